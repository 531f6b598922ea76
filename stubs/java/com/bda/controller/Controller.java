/* Stand-in for the MOGA pad library (com.bda.controller): the controller keeps the listener it is given; no pad is ever found here. */
package com.bda.controller;

import android.content.Context;
import android.os.Handler;

/**
 * The pad controller, one per activity.
 */
public class Controller
{
    final Context context;
    public ControllerListener listener;
    public Handler handler;
    public boolean paused;

    Controller(Context context)
    {
        this.context = context;
    }

    public static Controller getInstance(Context context)
    {
        return new Controller(context);
    }

    /** There is nothing to set up here. */
    public void init()
    {
    }

    /** Keeps the listener that pad events go to, and the handler they come on. */
    public void setListener(ControllerListener listener, Handler handler)
    {
        this.listener = listener;
        this.handler = handler;
    }

    public void onPause()
    {
        paused = true;
    }

    public void onResume()
    {
        paused = false;
    }

    /** Drops the listener. */
    public void exit()
    {
        listener = null;
        handler = null;
    }
}
