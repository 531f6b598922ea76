/*
 * Dismisses the activity's progress dialog if one exists, clears the field and requests garbage
 * collection, ignoring any exception.
 */
package com.solsatra.android.GAND.GloftD4SS;

final class ProgressDismisser
    implements Runnable
{

    ProgressDismisser(IGPFreemiumActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        try
        {
            if (activity.progressDialog != null)
                activity.progressDialog.dismiss();
            // The field is cleared even when there was no dialog, so later readers always see
            // null.
            activity.progressDialog = null;
            System.gc();
        }
        catch (Exception exception) { }
    }

    IGPFreemiumActivity activity;
}
