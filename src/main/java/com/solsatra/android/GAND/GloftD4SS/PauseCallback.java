/*
 * Pause and resume hooks, called first by the two click listeners.
 */
package com.solsatra.android.GAND.GloftD4SS;

public interface PauseCallback {
  void onPause();

  void onResume();
}
