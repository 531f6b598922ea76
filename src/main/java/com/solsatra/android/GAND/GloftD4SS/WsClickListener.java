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
    // Duration 0 is Toast.LENGTH_SHORT; each click shows one brief notice built from the stored
    // activity.
    Toast.makeText(activity, "WS", 0).show();
    OverlayCallback overlayCallback = this.overlayCallback;
  }
}
