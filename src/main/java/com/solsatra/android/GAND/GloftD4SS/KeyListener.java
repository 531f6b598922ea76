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
    
    public final boolean onKey(View view, int keyCode, KeyEvent event)
    {
        // Enter, Back and Search send on key down only.
        if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH) && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            Game.lastEventTime = System.currentTimeMillis();
            if (game.textEdit != null && game.textEdit.inputHandler != null)
            {
                game.textEdit.inputHandler.setText(game.textEdit.getText().toString());
                game.textEdit.inputHandler.handleKeyCode(KeyEvent.KEYCODE_ENTER);
            }
        }
        // DEL on key down sends the same call TextChangeListener uses when no character applies.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN)
            GL2JNILib.keyboardKeyPressed(' ', 0);
        // false lets the view handle the key as well.
        return false;
    }
}
