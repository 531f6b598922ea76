package com.solsatra.android.GAND.GloftD4SS;

import android.widget.Toast;

import com.solsatra.android.GAND.GloftD4SS.GLiveHTML.GLLiveActivity;

/**
 * Toast welcoming back the signed-in user; posted to the UI thread.
 */
final class WelcomeBackRunnable
    implements Runnable
{

    WelcomeBackRunnable()
    {
    }

    public final void run()
    {
        Toast.makeText(Game.activityInstance, Game.activityInstance.getString(R.string.welcome_back, GLLiveActivity.getUsername()), Toast.LENGTH_SHORT).show();
    }
}
