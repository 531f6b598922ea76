/* Stand-in for the publisher's Facebook library (com.solsatra.GLSocialLib.facebook): it keeps what it is given and does nothing else. */
package com.solsatra.GLSocialLib.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Facebook entry point.
 */
public class FacebookAndroidGLSocialLib
{
    final Activity activity;
    final Context context;

    public FacebookAndroidGLSocialLib(Activity activity, Context context)
    {
        this.activity = activity;
        this.context = context;
    }

    public static void nativeInit()
    {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }
}
