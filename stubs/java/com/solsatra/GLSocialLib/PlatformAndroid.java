/* Stand-in for the publisher's social library (com.solsatra.GLSocialLib): it keeps the activity and does nothing else. */
package com.solsatra.GLSocialLib;

import android.app.Activity;

/**
 * Social platform entry point.
 */
public class PlatformAndroid
{
    final Activity activity;

    public PlatformAndroid(Activity activity)
    {
        this.activity = activity;
    }

    public static void nativeInit()
    {
    }
}
