package com.solsatra.android.GAND.GloftD4SS;

import android.view.KeyEvent;
import android.widget.RelativeLayout;

/**
 * Root layout that sends every key event to the game.
 */
final class GameLayout extends RelativeLayout {
    private Game game;

    GameLayout(Game paramGame) {
        super(paramGame);
        this.game = paramGame;
    }

    /**
     * super is not called, so child views do not get keys through it. Action 0 (down) goes to
     * onKeyDown; any other action goes to onKeyUp.
     */
    public boolean dispatchKeyEvent(KeyEvent paramKeyEvent) {
        if (this.game != null)
            if (paramKeyEvent.getAction() == 0)
                this.game.onKeyDown(paramKeyEvent.getKeyCode(), paramKeyEvent);
            else
                this.game.onKeyUp(paramKeyEvent.getKeyCode(), paramKeyEvent);
        // Always reports the event as handled, even when game is null.
        return true;
    }
}
