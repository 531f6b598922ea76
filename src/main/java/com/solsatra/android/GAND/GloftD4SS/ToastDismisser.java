package com.solsatra.android.GAND.GloftD4SS;

import android.os.Looper;
import android.widget.Toast;

/**
 * Ends the popup posted by ToastRunnable.
 */
final class ToastDismisser
    implements Runnable
{

    ToastDismisser(ToastRunnable parent, Toast toast)
    {
        this.parent = parent;
        this.toast = toast;
    }

    public final void run()
    {
        // Clears the popup flag before the toast is cancelled, then lets ToastRunnable's thread end.
        Game.glPopupShowing = false;
        toast.cancel();
        Looper.myLooper().quitSafely();
    }

    final ToastRunnable parent;
    final Toast toast;
}
