package com.solsatra.android.GAND.GloftD4SS;

import android.view.KeyEvent;

/**
 * The pad keys the game tells apart, each with the Android pad key code it stands for.
 */
public enum GamePadCode {
	KEY_A(KeyEvent.KEYCODE_BUTTON_A),
	KEY_B(KeyEvent.KEYCODE_BUTTON_B),
	KEY_X(KeyEvent.KEYCODE_BUTTON_X),
	KEY_Y(KeyEvent.KEYCODE_BUTTON_Y),
	KEY_L(KeyEvent.KEYCODE_BUTTON_L1),
	KEY_R(KeyEvent.KEYCODE_BUTTON_R1);

	public final int code;

	GamePadCode(int code) {
		this.code = code;
	}

	public final boolean matches(int keyCode) {
		return code == keyCode;
	}
}
