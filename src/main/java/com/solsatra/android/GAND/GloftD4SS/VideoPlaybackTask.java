/*
 * Switches the activity from its web content to a fullscreen video on the UI thread. It marks
 * video as fullscreen and replaces the content view with a new container holding a VideoView. It
 * shows a loading dialog, sets the video URI, and attaches prepared, error, completion and key
 * listeners, plus an optional thumbnail button with a skip listener. Those listeners reach the
 * activity later through owner.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

final class VideoPlaybackTask
    implements Runnable
{

    VideoPlaybackTask(VideoAdInterface owner, String videoUrl, String callbackName, String linkUrl, Bitmap thumbnail)
    {
        this.owner = owner;
        this.videoUrl = videoUrl;
        this.callbackName = callbackName;
        this.linkUrl = linkUrl;
        this.thumbnail = thumbnail;
    }

    public final void run()
    {
        // Set first, so playVideo ignores further requests and ActivityResumer resumes this video.
        owner.activity.fullscreenVideo = true;
        owner.activity.videoContainer = new RelativeLayout(owner.context);
        // The web container stops being the content view here; VideoErrorListener.endVideo puts it
        // back.
        owner.activity.setContentView(owner.activity.videoContainer);
        owner.activity.videoView = new VideoView(owner.context);
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(-1, -1);
        layoutparams.addRule(13);
        owner.activity.videoContainer.addView(owner.activity.videoView, layoutparams);
        // The loading text is picked by langIndex from loadingMessageIds. The same dialog goes to
        // the prepared, error and completion listeners, so whichever fires can dismiss it.
        ProgressDialog progressdialog = ProgressDialog.show(owner.activity, null, owner.activity.getString(owner.activity.loadingMessageIds[owner.activity.langIndex]));
        progressdialog.setCancelable(true);
        // With no media controller, no playback controls are shown.
        owner.activity.videoView.setMediaController(null);
        owner.activity.videoView.setVideoURI(Uri.parse(videoUrl));
        // Focus lets the VideoView receive key events for VideoKeyListener.
        owner.activity.videoView.requestFocus();
        owner.activity.videoView.setOnPreparedListener(new PreparedListener(this, progressdialog));
        owner.activity.videoView.setOnErrorListener(new VideoErrorListener(this, progressdialog));
        
        owner.activity.videoView.setOnCompletionListener(new VideoCompletionListener(this, progressdialog));
        owner.activity.videoView.setOnKeyListener(new VideoKeyListener(this));
        // The button exists only when a thumbnail was downloaded.
        if (thumbnail != null)
        {
            ImageButton imagebutton = new ImageButton(owner.context);
            imagebutton.setImageBitmap(thumbnail);
            imagebutton.setBackgroundColor(0);
            imagebutton.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
            imagebutton.setPadding(0, 0, 0, 0);
            // Converts 70 to pixels with unit 1 and the display metrics, giving a square button
            // with side i.
            int i = (int)TypedValue.applyDimension(1, 70F, owner.activity.getResources().getDisplayMetrics());
            android.widget.RelativeLayout.LayoutParams layoutparams1 = new android.widget.RelativeLayout.LayoutParams(i, i);
            layoutparams1.addRule(10);
            layoutparams1.addRule(11);
            owner.activity.videoContainer.addView(imagebutton, layoutparams1);
            // Touches on the thumbnail go to SkipButtonListener, which is given this task.
            imagebutton.setOnTouchListener(new SkipButtonListener(this));
        }
    }

    final VideoAdInterface owner;
    final String videoUrl;
    final String callbackName;
    final String linkUrl;
    final Bitmap thumbnail;
}
