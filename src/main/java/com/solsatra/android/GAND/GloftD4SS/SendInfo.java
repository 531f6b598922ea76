package com.solsatra.android.GAND.GloftD4SS;

import android.content.Context;
import android.os.Environment;

import com.solsatra.android.GAND.GloftD4SS.GLUtils.SUtils;

/**
 * Gives the game's folder on external storage and its save folder.
 */
public class SendInfo
{
    static Context context;

    public static void setContext(Context c)
    {
        context = c;
    }
    public static String getSDFolder()
    {
        return Environment.getExternalStorageDirectory() + "/solsatra/games/GloftD4SS";
    }
    public static String getSaveFolder()
    {
        return SUtils.getSaveFolder();
    }
}
