/*
 * Layout that sends every key event to the game: ACTION_DOWN goes to onKeyDown and any other
 * action goes to onKeyUp.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.view.KeyEvent;
import android.widget.RelativeLayout;

final class GameLayout extends RelativeLayout {
    private Game game;

    GameLayout(Game game) {
        super(game);
        this.game = game;
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        if (this.game != null)
            if (event.getAction() == KeyEvent.ACTION_DOWN)
                this.game.onKeyDown(event.getKeyCode(), event);
            else
                this.game.onKeyUp(event.getKeyCode(), event);
        // Always returns true, even when game is null, so child views never receive key events.
        return true;
    }
}
