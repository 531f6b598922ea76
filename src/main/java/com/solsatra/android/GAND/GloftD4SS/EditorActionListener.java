/*
 * Handles the keyboard's Done action on the game's text field by giving the field's current text
 * to its input handler and then sending an Enter key code.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class EditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{

    EditorActionListener(Game game)
    {
        this.game = game;
    }

    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)
    {
        // Devices given IME_ACTION_GO in GameMessageHandler do not match here.
        if (actionId == EditorInfo.IME_ACTION_DONE && game.textEdit != null && game.textEdit.inputHandler != null)
        {
            // The text is set before Enter so the handler acts on the field's latest contents.
            game.textEdit.inputHandler.setText(game.textEdit.getText().toString());
            game.textEdit.inputHandler.handleKeyCode(KeyEvent.KEYCODE_ENTER);
        }
        // Returning false lets the editor's default handling of the action still run.
        return false;
    }

    final Game game;
}
