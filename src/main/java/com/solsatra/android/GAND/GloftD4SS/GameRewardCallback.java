/*
 * Reward callback for the game: gem grants go to native code through GL2JNILib.addIGPGems,
 * messages are shown with Game.GLPopup, and onFinished does nothing.
 */
package com.solsatra.android.GAND.GloftD4SS;

final class GameRewardCallback
    implements RewardCallback
{

    GameRewardCallback(Game game)
    {
        this.game = game;
    }

    public final void onFinished()
    {
    }

    public final void onGemsAdded(int amount, String destGameCode)
    {
        GL2JNILib.addIGPGems(amount, destGameCode);
    }

    public final void onMessage(String message)
    {
        Game.GLPopup(message);
    }

    final Game game;
}
