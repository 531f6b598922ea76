package com.solsatra.android.GAND.GloftD4SS;

import android.view.KeyEvent;
import android.view.View;

/**
 * Turns Enter, Back and Search into a text submit to the input handler.
 */
final class KeyListener
    implements android.view.View.OnKeyListener
{
    final Game game;
    KeyListener(Game game)
    {
        this.game = game;
    }
    
    public final boolean onKey(View view, int i, KeyEvent keyevent)
    {
        // 66 is ENTER, 4 is BACK and 84 is SEARCH; they send on key down only.
        if ((i == 66 || i == 4 || i == 84) && keyevent.getAction() == 0)
        {
            Game.lastEventTime = System.currentTimeMillis();
            if (game.textEdit != null && game.textEdit.inputHandler != null)
            {
                game.textEdit.inputHandler.setText(game.textEdit.getText().toString());
                game.textEdit.inputHandler.handleKeyCode(66);
            }
        }
        // 67 is DEL on key down, which sends the same call TextChangeListener uses when no
        // character applies.
        if (i == 67 && keyevent.getAction() == 0)
            GL2JNILib.keyboardKeyPressed(' ', 0);
        // false lets the view handle the key as well.
        return false;
    }
}
