/*
 * Shows a short "WS" toast on each click, using the activity it was built with. Both fields are
 * final and set once by the constructor.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

final class WsClickListener implements View.OnClickListener {
  final Activity activity;
  final OverlayCallback overlayCallback;

  WsClickListener(Activity activity, OverlayCallback overlayCallback) {
    this.activity = activity;
    this.overlayCallback = overlayCallback;
  }

  @Override
  public final void onClick(View view) {
    // Each click shows one brief notice built from the stored activity.
    Toast.makeText(activity, "WS", Toast.LENGTH_SHORT).show();
    OverlayCallback overlayCallback = this.overlayCallback;
  }
}
