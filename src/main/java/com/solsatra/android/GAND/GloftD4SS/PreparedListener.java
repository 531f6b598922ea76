/*
 * When the media is prepared, dismisses the loading dialog if it is still showing and starts the
 * activity's video view.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.app.ProgressDialog;
import android.media.MediaPlayer;

final class PreparedListener
    implements android.media.MediaPlayer.OnPreparedListener
{

    PreparedListener(VideoPlaybackTask task, ProgressDialog dialog)
    {
        this.task = task;
        this.dialog = dialog;
    }

    public final void onPrepared(MediaPlayer player)
    {
        if (dialog.isShowing())
            dialog.dismiss();
        // Uses the activity's current videoView field, which VideoPlaybackTask set before it
        // attached this listener.
        task.owner.activity.videoView.start();
    }

    final VideoPlaybackTask task;
    final ProgressDialog dialog;
}
