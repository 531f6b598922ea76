package com.solsatra.android.GAND.GloftD4SS;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes move touches so the ad view does not see drags.
 */
final class AdTouchListener
    implements android.view.View.OnTouchListener
{

    AdTouchListener(AdServer adserver1)
    {
        adServer = adserver1;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // 2 is MotionEvent.ACTION_MOVE.
        if (motionevent.getAction() == 2)
            return true;
        else
            return false;
    }

    final AdServer adServer;
}
