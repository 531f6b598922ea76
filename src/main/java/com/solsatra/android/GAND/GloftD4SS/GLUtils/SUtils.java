package com.solsatra.android.GAND.GloftD4SS.GLUtils;

import android.content.Context;

import java.io.File;

/**
 * Holds the context the game's helpers use, and gives its save folder and stored preferences.
 */
public class SUtils
{
    private static Context context;

    public static void setContext(Context c)
    {
        context = c;
    }
    public static Context getContext()
    {
        return context;
    }
    public static void init()
    {
        new File(getSaveFolder()).mkdirs();
    }
    /**
     * The app's files folder + "/saves/"; Game.saveGPUProfile relies on the "saves/" ending.
     */
    public static String getSaveFolder()
    {
        return context.getFilesDir().getAbsolutePath() + "/saves/";
    }
    /**
     * "" when the key is not in that preferences file.
     */
    public static String getPreferenceString(String key, String prefsName)
    {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, "");
    }
}
