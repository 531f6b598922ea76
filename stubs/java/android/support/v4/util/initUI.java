/* Stand-in for the outside class android.support.v4.util.initUI that Game builds: it keeps the activity and does nothing else. */
package android.support.v4.util;

import android.app.Activity;

/**
 * Built by Game with the activity.
 */
public class initUI
{
    final Activity activity;

    public initUI(Activity activity)
    {
        this.activity = activity;
    }
}
