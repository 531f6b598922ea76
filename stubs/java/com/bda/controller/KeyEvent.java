/* Stand-in for the MOGA pad library (com.bda.controller): a pad key event, built by whoever acts as the pad. */
package com.bda.controller;

/**
 * A key of the pad going down (action 0) or up (action 1).
 */
public class KeyEvent
{
    final long eventTime;
    final int action;
    final int keyCode;

    public KeyEvent(long eventTime, int action, int keyCode)
    {
        this.eventTime = eventTime;
        this.action = action;
        this.keyCode = keyCode;
    }

    public long getEventTime()
    {
        return eventTime;
    }

    public int getAction()
    {
        return action;
    }

    public int getKeyCode()
    {
        return keyCode;
    }
}
