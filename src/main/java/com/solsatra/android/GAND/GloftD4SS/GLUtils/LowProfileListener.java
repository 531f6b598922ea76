/*
 * Re-applies the immersive sticky flags to an activity's decor view. registerListener attaches a
 * listener that does this whenever the fullscreen flag is cleared, and onKeyDown does it after
 * volume keys. unRegisterListener detaches whatever listener is set.
 */
package com.solsatra.android.GAND.GloftD4SS.GLUtils;

import android.app.Activity;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

/**
 * Keeps an activity immersive (API 19+): hides the system bars again whenever they come back.
 */
public class LowProfileListener
    implements View.OnSystemUiVisibilityChangeListener
{
    final Activity activity;
    LowProfileListener(Activity activity)
    {
        this.activity = activity;
    }

    public final void onSystemUiVisibilityChange(int visibility)
    {
        // Only the fullscreen bit is tested, so bars that reappear while FULLSCREEN is still set
        // trigger nothing.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            makeActivityImmersive(activity);
        }
    }
    public static void makeActivityImmersive(Activity activity)
    {
        // Below API 19 this does nothing, so a registered listener has no effect there.
        if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }
    public static void registerListener(Activity activity)
    {
        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new LowProfileListener(activity));
    }
    public static void unRegisterListener(Activity activity)
    {
        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
    }
    /**
     * The volume keys bring the system bars back, so they are hidden again.
     */
    public static void onKeyDown(Activity activity, int keyCode)
    {
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP) || (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            makeActivityImmersive(activity);
        }
    }
}
