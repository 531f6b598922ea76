/* Stand-in for the MOGA pad library (com.bda.controller): a pad state event, built by whoever acts as the pad. */
package com.bda.controller;

/**
 * A change of one of the pad's states (state 1 is the connection: action 1 connected, 0 or 2 disconnected).
 */
public class StateEvent
{
    final int state;
    final int action;

    public StateEvent(int state, int action)
    {
        this.state = state;
        this.action = action;
    }

    public int getState()
    {
        return state;
    }

    public int getAction()
    {
        return action;
    }
}
