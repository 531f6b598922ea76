package com.solsatra.android.GAND.GloftD4SS;

import android.app.ProgressDialog;
import android.media.MediaPlayer;

/**
 * Restores the web page after a video error.
 */
final class VideoErrorListener
    implements android.media.MediaPlayer.OnErrorListener
{
	final VideoPlaybackTask task;
	final ProgressDialog dialog;
    VideoErrorListener(VideoPlaybackTask task, ProgressDialog dialog)
    {
        this.task = task;
        this.dialog = dialog;
    }
    
    public final boolean onError(MediaPlayer player, int what, int extra)
    {
        if (dialog.isShowing())
            dialog.dismiss();
        endVideo(task);
        // true marks the error as handled, so the completion listener is not called.
        return true;
    }

    /**
     * Puts the web page back in place of the video; also used at the video's end, on Back and on
     * the skip button.
     */
    static void endVideo(VideoPlaybackTask task)
    {
        // Reset before the page is notified, so it can request another video.
        task.owner.activity.fullscreenVideo = false;
        task.owner.activity.setContentView(task.owner.activity.webContainer);
        task.owner.activity.videoView = null;
        // Calls callbackName() in the page.
        task.owner.activity.webView.loadUrl((new StringBuilder("javascript:")).append(task.callbackName).append("()").toString());
    }
}
