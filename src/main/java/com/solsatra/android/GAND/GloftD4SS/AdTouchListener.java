/*
 * Touch listener that returns true only for ACTION_MOVE, which keeps moves from the view's own
 * touch handling; every other action is passed on.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.view.MotionEvent;
import android.view.View;

final class AdTouchListener
    implements android.view.View.OnTouchListener
{

    AdTouchListener(AdServer adServer)
    {
        this.adServer = adServer;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_MOVE)
            return true;
        else
            return false;
    }

    final AdServer adServer;
}
