package com.solsatra.android.GAND.GloftD4SS;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

/**
 * InterruptionSimulator's "|> JNI" button.
 */
final class ResumeJniClickListener implements View.OnClickListener {
  final Activity activity;
  final PauseCallback callback;

  ResumeJniClickListener(Activity activity, PauseCallback callback) {
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public final void onClick(View view) {
    // Duration 0 is Toast.LENGTH_SHORT, so every click shows one brief notice; repeated clicks
    // queue one toast each.
    Toast.makeText(activity, "RESUME JNI", 0).show();
    callback.onResume();
  }
}
