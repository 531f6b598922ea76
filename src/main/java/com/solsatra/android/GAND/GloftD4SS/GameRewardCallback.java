package com.solsatra.android.GAND.GloftD4SS;

/**
 * Routes reward results to native code and the game popup.
 */
final class GameRewardCallback
    implements RewardCallback
{

    GameRewardCallback(Game game1)
    {
        game = game1;
    }

    public final void onFinished()
    {
    }

    public final void onGemsAdded(int i, String s)
    {
        // Amount first, then the destination game code.
        GL2JNILib.addIGPGems(i, s);
    }

    public final void onMessage(String s)
    {
        Game.GLPopup(s);
    }

    final Game game;
}
