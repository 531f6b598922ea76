package com.solsatra.android.GAND.GloftD4SS;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * The game's text box; the Keyboard it is attached to takes what is typed in it.
 */
class gEditText
    extends EditText
{
    Keyboard inputHandler;

    gEditText(Context context)
    {
        super(context);
    }

    /**
     * The layout already holds this box; only the keyboard is kept.
     */
    final void attach(FrameLayout layout, Keyboard keyboard)
    {
        inputHandler = keyboard;
    }
}
