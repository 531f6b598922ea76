/*
 * Replaces the activity's progress dialog: it closes any current dialog, then shows a new
 * cancelable dialog with the message and no title, and stores it on the activity.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.app.ProgressDialog;

final class ProgressDialogShower
    implements Runnable
{

    ProgressDialogShower(IGPFreemiumActivity activity, String message)
    {
        this.activity = activity;
        this.message = message;
    }

    public final void run()
    {
        try
        {
            // If any step throws, the exception is ignored and progressDialog keeps whatever value
            // it had at that point.
            IGPFreemiumActivity.closeProgressDialog(activity);
            activity.progressDialog = ProgressDialog.show(activity, null, message);
            activity.progressDialog.setCancelable(true);
        }
        catch (Exception exception) { }
    }

    IGPFreemiumActivity activity;
    String message;
}
