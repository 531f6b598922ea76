package com.solsatra.android.GAND.GloftD4SS.GLUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.solsatra.android.GAND.GloftD4SS.Game;

import java.util.UUID;

/**
 * Device identifiers for request URLs. Uses the context SUtils holds when init() runs.
 */
public class Device
{
    private static Context context;

    public static void init()
    {
        context = SUtils.getContext();
    }
    public static String getDeviceId()
    {
        return getAndroidId();
    }
    /**
     * Falls back to Game.getIdentifier() when there is no Android ID, so it is never null.
     */
    public static String getAndroidId()
    {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if ((id == null) || (id.length() == 0)) {
            id = Game.getIdentifier();
        }
        return id;
    }
    public static String getSerial()
    {
        return Build.SERIAL;
    }
    /**
     * A random UUID, made on the first call and kept in SharedPreferences from then on.
     */
    public static String getHDIDFV()
    {
        SharedPreferences prefs = context.getSharedPreferences("DevicePrefs", Context.MODE_PRIVATE);
        String hdidfv = prefs.getString("hdidfv", null);
        if (hdidfv == null)
        {
            hdidfv = UUID.randomUUID().toString();
            prefs.edit().putString("hdidfv", hdidfv).commit();
        }
        return hdidfv;
    }
}
