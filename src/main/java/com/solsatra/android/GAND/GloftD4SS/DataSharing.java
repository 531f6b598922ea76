package com.solsatra.android.GAND.GloftD4SS;

import android.content.Context;

/**
 * Keeps the context for data shared with the engine, and starts the engine's side of it.
 */
public class DataSharing
{
    private static Context context;

    public static void init(Context c)
    {
        context = c;
    }
    public static Context getContext()
    {
        return context;
    }
    public static void doNativeInit()
    {
        nativeInit();
    }
    private static native void nativeInit();
}
