package com.solsatra.android.GAND.GloftD4SS;

import android.widget.Toast;

/**
 * Short toast for the IGP activity; 0 is Toast.LENGTH_SHORT.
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
        Toast.makeText(activity, message, 0).show();
    }

    IGPFreemiumActivity activity;
    String message;
}
