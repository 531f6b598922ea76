/* Stand-in for the MOGA pad library (com.bda.controller): a pad stick event, built by whoever acts as the pad. */
package com.bda.controller;

/**
 * The two sticks' positions, read by Android axis number: 0 and 1 the left stick, 11 and 14 the
 * right one.
 */
public class MotionEvent
{
    final float x;
    final float y;
    final float z;
    final float rz;

    public MotionEvent(float x, float y, float z, float rz)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        this.rz = rz;
    }

    public float getAxisValue(int axis)
    {
        switch (axis)
        {
        case 0:
            return x;
        case 1:
            return y;
        case 11:
            return z;
        case 14:
            return rz;
        default:
            return 0.0f;
        }
    }
}
