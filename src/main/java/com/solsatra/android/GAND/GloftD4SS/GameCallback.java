/*
 * Pause and resume hooks, called second by the pause and resume click listeners.
 */
package com.solsatra.android.GAND.GloftD4SS;

public interface GameCallback {
  void onPause();

  void onResume();
}
