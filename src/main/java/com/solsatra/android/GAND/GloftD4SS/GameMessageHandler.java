/*
 * Handles the game's UI messages on the handler's thread in two independent passes. First, an int
 * "messageType" in the data bundle shows or hides the logo and install splash layouts. Then
 * msg.what drives text entry: 2 fills, configures and focuses the text field from Game.keyboard, 3
 * makes the activity immersive and hides the text layout, and 4 refreshes the text while editing.
 * A single message can act in both passes.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import com.solsatra.android.GAND.GloftD4SS.GLUtils.LowProfileListener;

final class GameMessageHandler extends Handler
{
    final Game game;
    /**
     * With the no-argument Handler constructor, messages run on the looper of the thread that
     * creates this handler.
     */
    GameMessageHandler(Game game)
    {
        super();
        this.game = game;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        // Messages whose bundle holds no "messageType" skip the first switch.
        int msgType = msg.getData().getInt("messageType", Game.NO_MESSAGE);
        if (msgType != Game.NO_MESSAGE)
            switch (msgType)
            {
                case Game.MSG_SHOW_LOGO:
                    Game.logoLayout.setVisibility(View.VISIBLE);
                    break;

                case Game.MSG_HIDE_LOGO:
                    Game.logoLayout.setVisibility(View.GONE);
                    ((ImageView)Game.logoLayout.findViewById(R.id.logoImage)).setImageDrawable(null);
                    Game.logoHidden = true;
                    break;

                case Game.MSG_SHOW_INSTALL_SPLASH:
                    // The logo is hidden first, so it and the install splash are not shown
                    // together.
                    if (Game.logoLayout.getVisibility() == View.VISIBLE)
                        Game.logoLayout.setVisibility(View.GONE);
                    Game.installSplashLayout.setVisibility(View.VISIBLE);
                    break;

                case Game.MSG_HIDE_INSTALL_SPLASH:
                    Game.installSplashLayout.setVisibility(View.GONE);
                    ((ImageView)Game.installSplashLayout.findViewById(R.id.installSplashImage)).setImageDrawable(null);
                    break;
            }
        if (msg != null)
            switch (msg.what)
            {
                case 2:
                    // Message 2 does nothing unless all four objects exist.
                    if (game.textLayout != null && game.textEdit != null && Game.keyboard != null && Game.keyboard.text != null)
                    {
                        // Set just before setText, so TextChangeListener skips the change this
                        // call causes instead of sending it to native code.
                        Game.skipTextChange = true;
                        game.textEdit.setText(Game.keyboard.text);

                        // Amazon devices get different IME options from other devices. Outside
                        // legacy mode each value also carries the 0x10000000 bit, so 6 becomes
                        // 0x10000006.
                        if (!Game.legacyFlag)
                        {
                            if (Game.isAmazonDevice())
                                game.textEdit.setImeOptions(0x10000002);
                            else
                                game.textEdit.setImeOptions(0x10000006);
                        }
                        else
                        if (Game.isAmazonDevice())
                            game.textEdit.setImeOptions(2);
                        else
                            game.textEdit.setImeOptions(6);

                        // Password fields get a fixed input type and masked text. Other fields get
                        // Game.inputTypeFlags and single-line display.
                        if (Game.keyboard.isPassword)
                        {
                            game.textEdit.setInputType(129);
                            game.textEdit.setTransformationMethod(new PasswordTransformationMethod());
                        }
                        else
                        {
                            game.textEdit.setInputType(Game.inputTypeFlags);
                            game.textEdit.setTransformationMethod(new SingleLineTransformationMethod());
                        }
                        // Replaces any earlier filters with a single length limit taken from
                        // keyboard.maxLength.
                        game.textEdit.setFilters(new InputFilter[] {
                            new android.text.InputFilter.LengthFilter(Game.keyboard.maxLength)
                        });
                        game.textEdit.setEnabled(true);
                        // When the text box is not shown, the layout is INVISIBLE rather than
                        // GONE, so it still keeps its space in the layout.
                        game.textLayout.setVisibility(Game.textboxVisible() ? View.VISIBLE : View.INVISIBLE);
                        game.textEdit.setVisibility(View.VISIBLE);
                        if (Game.textboxVisible())
                            game.textEdit.setSelection(Game.keyboard.getText().length());
                        game.textLayout.setFocusable(true);
                        // The layout is made focusable and focused before the edit requests focus,
                        // so the edit ends up holding focus.
                        game.textLayout.requestFocus();
                        game.textEdit.requestFocus();
                    }
                    break;

                case 3:
                    LowProfileListener.makeActivityImmersive(Game.activityInstance);
                    LowProfileListener.registerListener(Game.activityInstance);
                    if (game.textLayout != null)
                        game.textLayout.setVisibility(View.GONE);
                    break;

                // Refreshes the text while editing is under way. Unlike case 2, skipTextChange
                // is not set, so TextChangeListener sees these changes.
                case 4:
                    if (game.textEdit != null && Game.keyboard != null && Game.keyboard.text != null)
                    {
                        String s = new String(Game.keyboard.text);
                        // Empty keyboard text clears the field, and a shown box has its whole text
                        // replaced. A hidden box outside legacy mode appends instead: a field
                        // holding "ab" plus text "c" gives "abc". A hidden box in legacy mode
                        // keeps its text.
                        if (Game.keyboard.text.length() == 0)
                            game.textEdit.setText("");
                        else
                        if (Game.textboxVisible())
                            game.textEdit.setText(s);
                        else
                        if (!Game.legacyFlag && !Game.textboxVisible())
                            game.textEdit.append(s);

                        // The input type and transformation are set again as in message 2 whenever
                        // the field exists, even if its text did not change.
                        if (Game.keyboard.isPassword)
                        {
                            game.textEdit.setInputType(129);
                            game.textEdit.setTransformationMethod(new PasswordTransformationMethod());
                        }
                        else
                        {
                            game.textEdit.setInputType(Game.inputTypeFlags);
                            game.textEdit.setTransformationMethod(new SingleLineTransformationMethod());
                        }
                    }
                    break;
            }
    }
}
