/* Stand-in for the publisher's sign-in screen (GLLive): it only saves the credentials it is given,
   in SharedPreferences, and finishes. */
package com.solsatra.android.GAND.GloftD4SS.GLiveHTML;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.solsatra.android.GAND.GloftD4SS.GLUtils.SUtils;

/**
 * Sign-in screen; the saved user name and password are "" when none.
 */
public class GLLiveActivity extends Activity
{
    static final String PREFS_NAME = "GLLive";

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra("username"))
            saveUsername(intent.getStringExtra("username"));
        if (intent.hasExtra("password"))
            savePassword(intent.getStringExtra("password"));
        finish();
    }

    static SharedPreferences prefs()
    {
        return SUtils.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveUsername(String username)
    {
        prefs().edit().putString("username", username).commit();
    }

    public static void savePassword(String password)
    {
        prefs().edit().putString("password", password).commit();
    }

    public static String getUsername()
    {
        return prefs().getString("username", "");
    }

    public static String getPassword()
    {
        return prefs().getString("password", "");
    }

    public static void setMPLogout()
    {
        prefs().edit().clear().commit();
    }
}
