/*
 * Thread that waits while the device is in keyguard-restricted input mode and then posts an
 * ActivityResumer to the activity's UI thread.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.app.KeyguardManager;

final class KeyguardWaiter
    extends Thread
{

    KeyguardWaiter(IGPFreemiumActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void run()
    {
        // The empty loop below keeps polling, with no pause, until restricted input mode ends.
        KeyguardManager keyguardManager = (KeyguardManager)activity.getSystemService("keyguard");
        while (keyguardManager.inKeyguardRestrictedInputMode()) ;
        activity.runOnUiThread(new ActivityResumer(this));
    }

    IGPFreemiumActivity activity;
}
