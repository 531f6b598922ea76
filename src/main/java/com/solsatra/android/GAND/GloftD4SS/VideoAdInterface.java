package com.solsatra.android.GAND.GloftD4SS;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

/**
 * JavaScript bridge for the IGP web page's video ads and flag.
 */
final class VideoAdInterface
{

    VideoAdInterface(IGPFreemiumActivity igpfreemiumactivity, Context context1, ViewGroup viewgroup)
    {
        activity = igpfreemiumactivity;
        context = context1;
        container = viewgroup;
    }
    @JavascriptInterface
	public void setFlag(String s)
    {
        // Only the exact string "true" sets the flag; null or any other value clears it.
        if (s != null && s.equals("true"))
            activity.flag = true;
        else
            activity.flag = false;
    }

	@JavascriptInterface
    public void playVideo(String s, String s1, String s2, String s3)
    {
        // Ignored while a fullscreen video is already playing.
        if (!activity.fullscreenVideo)
        {
            // The thumbnail downloads on the calling thread; view work is posted to the UI thread.
            Bitmap bitmap = IGPFreemiumActivity.downloadBitmap(activity, s3);
            // The task takes (video, callback, link), so s2 and s1 are swapped here.
            activity.runOnUiThread(new VideoPlaybackTask(this, s, s2, s1, bitmap));
        }
    }

    final IGPFreemiumActivity activity;
    Context context;
    ViewGroup container;
}
