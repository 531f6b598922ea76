/*
 * Lets a GL2JNIView get touches through a listener, and its onTouchEvent result decides whether
 * each event is consumed.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands each touch to the view's own onTouchEvent.
 */
class ViewTouchListener implements View.OnTouchListener {
    private final GL2JNIView view;

    ViewTouchListener(GL2JNIView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return view.onTouchEvent(event);
    }
}
