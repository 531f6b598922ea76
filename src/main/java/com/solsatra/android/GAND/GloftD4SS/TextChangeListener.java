package com.solsatra.android.GAND.GloftD4SS;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Forwards each inserted character to native code as it is typed.
 */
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

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        if (!Game.skipTextChange)
        {
            // Only insertions count (count k > before j); deletions send nothing here.
            if (charsequence.length() > 0 && k > j)
                if (i + j >= charsequence.length())
                {
                    GL2JNILib.keyboardKeyPressed(' ', 0);
                } else
                {
                    // Typing "c" after "ab" gives start 2, before 0, so charAt(2) is 'c' and the
                    // length sent is 3.
                    char l = charsequence.charAt(i + j);
                    int i1 = charsequence.length();
                    GL2JNILib.keyboardKeyPressed(l, i1);
                }
        } else
        {
            // Skips the one change caused by setting the text from code
            Game.skipTextChange = false;
        }
    }
}
