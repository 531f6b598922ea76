package com.solsatra.android.GAND.GloftD4SS;

/**
 * Receives what RewardsFetcher finds: each credited item and the server's message.
 */
public interface RewardCallback {
  void onFinished();

  void onGemsAdded(int amount, String destGameCode);

  void onMessage(String message);
}
