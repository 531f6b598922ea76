/*
 * Shows a long custom toast with the message on its own thread. It prepares a looper, inflates and
 * positions the toast view, shows it and schedules ToastDismisser after 20000 ms. It then runs the
 * looper until that dismisser quits it.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

final class ToastRunnable
    implements Runnable
{

    ToastRunnable(String message)
    {
        this.message = message;
    }

    public final void run()
    {
        // A looper must be prepared before new Handler() on this thread, and preparing twice on
        // one thread throws.
        Looper.prepare();
        View view = Game.activityInstance.getLayoutInflater().inflate(0x7f030020, null);
        ((TextView)view.findViewById(0x7f0b007f)).setText(message);
        Toast toast = new Toast(Game.activityInstance.getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        // Offsets are 0 horizontally and 130 vertically.
        toast.setGravity(49, 0, 130);
        toast.show();
        (new Handler()).postDelayed(new ToastDismisser(this, toast), 20000L);
        // Blocks here to deliver the delayed dismissal, which quits this looper.
        Looper.loop();
    }

    String message;
}
