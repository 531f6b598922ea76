/*
 * Runnable that shows the message as a short toast in the IGP activity; it needs a thread with a
 * looper, such as the UI thread.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.widget.Toast;

/**
 * Short toast for the IGP activity.
 */
final class ToastShower
    implements Runnable
{

    ToastShower(IGPFreemiumActivity activity, String message)
    {
        this.activity = activity;
        this.message = message;
    }

    public final void run()
    {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    IGPFreemiumActivity activity;
    String message;
}
