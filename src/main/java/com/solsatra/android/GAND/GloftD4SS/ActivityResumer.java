/*
 * Runs on the UI thread once KeyguardWaiter finds the keyguard gone, resuming the activity's
 * fullscreen video if any, then its web view, and then calling the page's onResume script
 * function.
 */
package com.solsatra.android.GAND.GloftD4SS;

final class ActivityResumer
    implements Runnable
{

    ActivityResumer(KeyguardWaiter waiter)
    {
        this.waiter = waiter;
    }

    public final void run()
    {
        if (waiter.activity.fullscreenVideo && waiter.activity.videoView != null)
        {
            try
            {
                // Any exception from resume is ignored, so the web view below is still resumed.
                waiter.activity.videoView.resume();
            }
            catch (Exception exception) { }
        }
        if (waiter.activity.webView != null)
        {
            waiter.activity.webView.onResume();
            waiter.activity.webView.resumeTimers();
            waiter.activity.webView.loadUrl("javascript:onResume()");
        }
    }

    KeyguardWaiter waiter;
}
