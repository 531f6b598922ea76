package com.solsatra.android.GAND.GloftD4SS;

import android.app.KeyguardManager;

/**
 * Waits off the UI thread for the lock screen to clear before resuming media.
 */
final class KeyguardWaiter
    extends Thread
{

    KeyguardWaiter(IGPFreemiumActivity igpfreemiumactivity)
    {
        super();
        activity = igpfreemiumactivity;
    }

    public final void run()
    {
        KeyguardManager keyguardmanager = (KeyguardManager)activity.getSystemService("keyguard");
        while (keyguardmanager.inKeyguardRestrictedInputMode()) ;
        activity.runOnUiThread(new ActivityResumer(this));
    }

    IGPFreemiumActivity activity;
}
