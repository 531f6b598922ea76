/* Stand-in for the publisher's tracking library (com.solsatra.glotv3): it keeps the activity and does nothing else. */
package com.solsatra.glotv3;

import android.app.Activity;

/**
 * Tracking entry point.
 */
public class PortingJNIv3
{
    static Activity activity;

    public static void Init(Activity activity)
    {
        PortingJNIv3.activity = activity;
    }
}
