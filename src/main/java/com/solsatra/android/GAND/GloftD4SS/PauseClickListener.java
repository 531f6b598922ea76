/*
 * Click handler that shows a "PAUSE JNI+V" toast and then pauses two callbacks, all taken from the
 * constructor.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

final class PauseClickListener implements View.OnClickListener {
  final Activity activity;
  final PauseCallback callback;
  final GameCallback gameCallback;

  PauseClickListener(Activity activity, PauseCallback callback, GameCallback gameCallback) {
    this.activity = activity;
    this.callback = callback;
    this.gameCallback = gameCallback;
  }

  @Override
  public final void onClick(View view) {
    // Every click shows one brief notice; repeated clicks queue one toast each.
    Toast.makeText(activity, "PAUSE JNI+V", Toast.LENGTH_SHORT).show();
    // PauseCallback runs before GameCallback. The constructor does not check for null, so a null
    // callback fails only when a click arrives.
    callback.onPause();
    gameCallback.onPause();
  }
}
