package com.solsatra.android.GAND.GloftD4SS.GLUtils;

/**
 * Counts game launches by kind; flags set since the last launch are cleared by the next one.
 */
public class Tracking
{
    static int flags;
    static int launchCount;
    static int lastLaunchType;

    public static void init()
    {
        flags = 0;
        launchCount = 0;
    }
    public static void setFlag(int flag)
    {
        flags |= flag;
    }
    public static void onLaunchGame(int type)
    {
        launchCount++;
        lastLaunchType = type;
        flags = 0;
    }
}
