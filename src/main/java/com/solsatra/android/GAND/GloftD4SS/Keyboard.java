/*
 * Keeps the state of a text-entry box for the GL view and relays it between the game activity's
 * handler and native code. open stores geometry and text, marks the box active and posts message 2
 * on a first open or 4 when already active. updateText posts 4, and finishInput clears active,
 * posts 3 and reports to GL2JNILib. handleKeyCode turns ENTER, BACK and SEARCH into that finish,
 * depending on Game.textboxVisible and Game.legacyFlag.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.content.Context;
import android.view.KeyEvent;

public class Keyboard {

	Context context;
	
	static public String encryptionKey = "PLACEHOLDER_KEY_";

	static public final String ALLOWED_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz 1234567890.#$&*_-+/\\|";
	static public byte allowedBytes[];
	int x;
	int y;
	int width;
	int height;
	boolean active;
	boolean finished;
	String text = "";
	int maxLength;
	boolean isPassword = false;
	GL2JNIView view;

	public Keyboard(Context c, GL2JNIView v)
	{
		context = c;
		view = v;
		active = false;
		finished = false;
		
		maxLength = 250;
		x=0;
		y=0;
		width = 100;
		height = 50;
		
		// Refills the static allowedBytes on every construction; every allowed character is ASCII,
		// so each gives one byte.
		allowedBytes = ALLOWED_CHARS.getBytes();
	}

	private void setMaxLength(int max)
	{
		maxLength = max;
	}

	private void clearText()
	{
		text = "";
	}

	private static void onResume()
	{
	}

	String originalText = "";

	
	public final void finishInput() {
		active = false;
		finished = true;

		if (Game.activityInstance != null) {
			Game.activityInstance.handler.sendEmptyMessage(3);
		}

		// Reports originalText, the text given to open rather than the edited text, with 0 as the
		// second argument.
		GL2JNILib.onKeyboardFinish(originalText, 0);
	}

	public final void handleKeyCode(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_SEARCH:
			// MENU is ignored and SEARCH passes no text. ENTER and BACK pass the full string when
			// legacyFlag is set or a textbox is visible.
			switch (keyCode) {
			case KeyEvent.KEYCODE_MENU:
				return;
			default: {
				if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) {

					if (!Game.textboxVisible()) {

						if (Game.legacyFlag) {
							GL2JNILib.keyboardFullStringPass(text, text.length(), false);
						}
					} else {
						GL2JNILib.keyboardFullStringPass(text, text.length(), true);
					}
				}
			}
			}
			// With a textbox visible, the key only passes text and input stays open. Otherwise
			// input finishes, which is also the only effect of SEARCH.
			if (!Game.textboxVisible()) {
				finishInput();
			} else {
				return;
			}
			break;
		default:
			break;
		}
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final void open(String text, int maxLength, boolean passwordMode,
			int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;

		this.isPassword = passwordMode;

		// The condition reduces to legacyFlag and passwordMode both being true, and only then does
		// the box start empty. Otherwise the given text is kept and copied, so a null text throws
		// here.
		if (Game.legacyFlag && (!Game.legacyFlag || passwordMode)) {

			this.text = new String("");
			originalText = new String("");

		} else {

			this.text = text;
			originalText = new String(text);
		}
		
		if( active ){
			Game.skipTextChange = true;
			if (Game.activityInstance != null)
				Game.activityInstance.handler.sendEmptyMessage(4);
		}else if( Game.activityInstance != null ){
			Game.activityInstance.handler.sendEmptyMessage(2);	
		}

		// maxLength is taken only on the first open; reopening while active keeps the earlier
		// limit.
		if (!active) {
			active = true;
			finished = false;
			this.maxLength = maxLength;
		}
	}

	// Skips over all the preliminary checks for updating text.
	public final void updateText(String text) {
		this.text = text;
		if (Game.activityInstance != null) {
			Game.activityInstance.handler.sendEmptyMessage(4);
		}
	}

	public final boolean getFinished() {
		return finished;
	}

	public final boolean getActive() {
		return active;
	}

	public final String getText() {
		return text;
	}

	public final void closeIfRequested() {
		// Does nothing until the game reports itself initialized.
		if (!Game.initialized) {
			return;
		}
		finishInput();
	}

}
