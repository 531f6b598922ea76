/*
 * Detaches the activity's web view from its container, destroys it and clears the field. If a step
 * throws, the later steps, including clearing the field, are skipped.
 */
package com.solsatra.android.GAND.GloftD4SS;

final class WebViewRemover
    implements Runnable
{
    final IGPFreemiumActivity activity;
    WebViewRemover(IGPFreemiumActivity activity)
    {
        this.activity = activity;
    }
    
    public final void run()
    {
        try
        {
            activity.webContainer.removeView(activity.webView);
            activity.webView.destroy();
            activity.webView.destroyDrawingCache();
            activity.webView = null;
        }
        catch(Exception e) {}
    }
}
