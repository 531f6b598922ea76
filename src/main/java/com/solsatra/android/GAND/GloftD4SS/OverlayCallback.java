/*
 * Open and close hooks, held by the IGP and WS click listeners.
 */
package com.solsatra.android.GAND.GloftD4SS;

public interface OverlayCallback {
  void onOpen();

  void onClose();
}
