package com.solsatra.android.GAND.GloftD4SS;

import android.app.ProgressDialog;
import android.media.MediaPlayer;

/**
 * Restores the web page when the video ends.
 */
final class VideoCompletionListener
    implements android.media.MediaPlayer.OnCompletionListener
{

    VideoCompletionListener(VideoPlaybackTask videoplaybacktask, ProgressDialog progressdialog)
    {
        task = videoplaybacktask;
        dialog = progressdialog;
    }

    public final void onCompletion(MediaPlayer mediaplayer)
    {
        if (dialog.isShowing())
            dialog.dismiss();
        VideoErrorListener.endVideo(task);
    }

    final VideoPlaybackTask task;
    final ProgressDialog dialog;
}
