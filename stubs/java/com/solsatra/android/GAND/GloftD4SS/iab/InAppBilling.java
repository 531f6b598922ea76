/* Stand-in for the publisher's in-app billing library: it keeps the activity; nothing is ever bought here. */
package com.solsatra.android.GAND.GloftD4SS.iab;

import android.app.Activity;

/**
 * In-app billing entry point.
 */
public class InAppBilling
{
    static Activity activity;

    public static void init(Activity activity)
    {
        InAppBilling.activity = activity;
    }
}
