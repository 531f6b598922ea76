/*
 * Runnable that asks the shared ad server to update the shared ad layout.
 */
package com.solsatra.android.GAND.GloftD4SS;

final class GameCallRunnable
    implements Runnable
{

    GameCallRunnable()
    {
    }

    public final void run()
    {
        Game.adServer.updateAds(Game.adLayout);
    }
}
