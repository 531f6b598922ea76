/*
 * Sends characters typed into the text field to native code, one call per change, and skips
 * exactly one change after code sets Game.skipTextChange.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.text.Editable;
import android.text.TextWatcher;

final class TextChangeListener 
	implements TextWatcher
{
    final Game game;
    TextChangeListener(Game game)
    {
        this.game = game;
    }
    
    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        if (!Game.skipTextChange)
        {
            // Only insertions count (count > before); deletions send nothing here.
            if (s.length() > 0 && count > before)
                if (start + before >= s.length())
                {
                    // If the index falls past the end, a space with length 0 is sent instead.
                    GL2JNILib.keyboardKeyPressed(' ', 0);
                } else
                {
                    // Sends the character at start + before and the new length. Typing "c" after
                    // "ab" gives start 2 and before 0, so 'c' and 3 are sent.
                    GL2JNILib.keyboardKeyPressed(s.charAt(start + before), s.length());
                }
        } else
        {
            // Skips the one change caused by setting the text from code
            Game.skipTextChange = false;
        }
    }
}
