package com.solsatra.android.GAND.GloftD4SS;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

/**
 * InterruptionSimulator's "|> V" button.
 */
final class ResumeVClickListener implements View.OnClickListener {
  final Activity activity;
  final GameCallback gameCallback;

  ResumeVClickListener(Activity activity, GameCallback gameCallback) {
    this.activity = activity;
    this.gameCallback = gameCallback;
  }

  @Override
  public final void onClick(View view) {
    // Every click shows one brief notice; repeated clicks queue one toast each.
    Toast.makeText(activity, "RESUME V", Toast.LENGTH_SHORT).show();
    gameCallback.onResume();
  }
}
