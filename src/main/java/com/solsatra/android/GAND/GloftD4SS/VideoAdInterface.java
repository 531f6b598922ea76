/*
 * Methods callable from page script. setFlag sets the activity flag only for the exact string
 * "true". Unless a fullscreen video is already playing, playVideo downloads the thumbnail and
 * posts a VideoPlaybackTask to the UI thread.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

final class VideoAdInterface
{

    VideoAdInterface(IGPFreemiumActivity activity, Context context, ViewGroup container)
    {
        this.activity = activity;
        this.context = context;
        this.container = container;
    }
    @JavascriptInterface
	public void setFlag(String value)
    {
        // Any other value, including null or "TRUE", sets the flag to false.
        if (value != null && value.equals("true"))
            activity.flag = true;
        else
            activity.flag = false;
    }

	@JavascriptInterface
    public void playVideo(String videoUrl, String linkUrl, String callbackName, String thumbnailUrl)
    {
        if (!activity.fullscreenVideo)
        {
            // The download runs on the calling script-bridge thread before posting. A null bitmap
            // means the task adds no skip button.
            Bitmap bitmap = IGPFreemiumActivity.downloadBitmap(activity, thumbnailUrl);
            // The task takes (video, callback, link), so the callback goes before the link here.
            activity.runOnUiThread(new VideoPlaybackTask(this, videoUrl, callbackName, linkUrl, bitmap));
        }
    }

    final IGPFreemiumActivity activity;
    Context context;
    ViewGroup container;
}
