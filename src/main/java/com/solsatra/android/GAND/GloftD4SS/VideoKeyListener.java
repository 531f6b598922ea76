package com.solsatra.android.GAND.GloftD4SS;

import android.view.KeyEvent;
import android.view.View;

/**
 * Back on the video ends it and restores the web page.
 */
final class VideoKeyListener
    implements android.view.View.OnKeyListener
{

    VideoKeyListener(VideoPlaybackTask videoplaybacktask)
    {
        task = videoplaybacktask;
    }

    public final boolean onKey(View view, int i, KeyEvent keyevent)
    {
        // Acts on the release; the press goes on to the activity as usual.
        if (i == KeyEvent.KEYCODE_BACK && keyevent.getAction() == KeyEvent.ACTION_UP)
        {
            VideoErrorListener.endVideo(task);
            return true;
        }
        return false;
    }

    final VideoPlaybackTask task;
}
