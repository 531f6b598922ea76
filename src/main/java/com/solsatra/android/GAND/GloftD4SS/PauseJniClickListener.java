package com.solsatra.android.GAND.GloftD4SS;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

/**
 * InterruptionSimulator's "|| JNI" button.
 */
final class PauseJniClickListener implements View.OnClickListener {
  final Activity activity;
  final PauseCallback callback;

  PauseJniClickListener(Activity activity, PauseCallback callback) {
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public final void onClick(View view) {
    // Every click shows one brief notice; repeated clicks queue one toast each.
    Toast.makeText(activity, "PAUSE JNI", Toast.LENGTH_SHORT).show();
    callback.onPause();
  }
}
