package com.solsatra.android.GAND.GloftD4SS;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Submits the text box contents when the IME reports its done action.
 */
final class EditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{

    EditorActionListener(Game game)
    {
        this.game = game;
    }

    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        // 6 is IME_ACTION_DONE; devices given action 2 (go) in GameMessageHandler do not match
        // here.
        if (i == 6 && game.textEdit != null && game.textEdit.inputHandler != null)
        {
            game.textEdit.inputHandler.setText(game.textEdit.getText().toString());
            game.textEdit.inputHandler.handleKeyCode(66);
        }
        // false keeps the default editor-action handling.
        return false;
    }

    final Game game;
}
