package com.solsatra.android.GAND.GloftD4SS;

import android.widget.Toast;

/**
 * Short toast for the IGP activity; 0 is Toast.LENGTH_SHORT.
 */
final class ToastShower
    implements Runnable
{

    ToastShower(IGPFreemiumActivity igpfreemiumactivity, String s)
    {
        activity = igpfreemiumactivity;
        message = s;
    }

    public final void run()
    {
        Toast.makeText(activity, message, 0).show();
    }

    IGPFreemiumActivity activity;
    String message;
}
