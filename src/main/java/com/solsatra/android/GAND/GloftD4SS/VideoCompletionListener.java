/*
 * Dismisses the progress dialog if it is still up, then hands the task to
 * VideoErrorListener.endVideo, the same call the skip button and back key make.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.app.ProgressDialog;
import android.media.MediaPlayer;

/**
 * Restores the web page when the video ends.
 */
final class VideoCompletionListener
    implements android.media.MediaPlayer.OnCompletionListener
{

    VideoCompletionListener(VideoPlaybackTask task, ProgressDialog dialog)
    {
        this.task = task;
        this.dialog = dialog;
    }

    public final void onCompletion(MediaPlayer player)
    {
        // The check skips dismissing a dialog that is already closed.
        if (dialog.isShowing())
            dialog.dismiss();
        VideoErrorListener.endVideo(task);
    }

    final VideoPlaybackTask task;
    final ProgressDialog dialog;
}
