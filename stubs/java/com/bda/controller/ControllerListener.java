/* Stand-in for the MOGA pad library (com.bda.controller): the listener the pad's events go to. */
package com.bda.controller;

/**
 * Receives the pad's key, stick and state events.
 */
public interface ControllerListener
{
    void onKeyEvent(KeyEvent event);

    void onMotionEvent(MotionEvent event);

    void onStateEvent(StateEvent event);
}
