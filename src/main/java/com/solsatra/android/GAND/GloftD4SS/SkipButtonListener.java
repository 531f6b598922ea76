package com.solsatra.android.GAND.GloftD4SS;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch released on the skip button ends the video and restores the web page.
 */
final class SkipButtonListener
    implements android.view.View.OnTouchListener
{

    SkipButtonListener(VideoPlaybackTask videoplaybacktask)
    {
        task = videoplaybacktask;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        if (motionevent.getAction() == MotionEvent.ACTION_UP)
            VideoErrorListener.endVideo(task);
        return true;
    }

    final VideoPlaybackTask task;
}
