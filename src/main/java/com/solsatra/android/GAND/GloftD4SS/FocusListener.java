/*
 * Shows the soft keyboard when a view gains focus; on focus loss it hides the keyboard and clears
 * the handler's text. Either way it then sets Game.confirmKeyAvailable to true.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class FocusListener
    implements android.view.View.OnFocusChangeListener
{

    FocusListener(Game game)
    {
        this.game = game;
    }

    public final void onFocusChange(View view, boolean hasFocus)
    {
        if (hasFocus)
        {
            // The input method service is taken from the shared static activity, not from the
            // view's context.
            InputMethodManager inputMethodManager = (InputMethodManager)Game.activityInstance.getSystemService("input_method");
			inputMethodManager.showSoftInput(view, 0);
        }
        else
        {
            InputMethodManager inputMethodManager = (InputMethodManager)Game.activityInstance.getSystemService("input_method");
            // Losing focus needs game.textEdit and its inputHandler to be non-null.
            inputMethodManager.hideSoftInputFromWindow(game.textEdit.getWindowToken(), 0);
            game.textEdit.inputHandler.updateText("");
        }
        Game.confirmKeyAvailable = true;
    }

    final Game game;
}
