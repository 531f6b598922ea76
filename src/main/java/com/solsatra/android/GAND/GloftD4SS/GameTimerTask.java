/*
 * TimerTask that calls the game's onTimerTick each time the timer fires, on the timer's own
 * thread.
 */
package com.solsatra.android.GAND.GloftD4SS;

import java.util.TimerTask;

final class GameTimerTask
    extends TimerTask
{
    final Game game;
    GameTimerTask(Game game)
    {
        super();
        this.game = game;
    }
    
    public final void run()
    {
        game.onTimerTick();
    }
}
