package com.solsatra.android.GAND.GloftD4SS;

/**
 * The pad keys the game tells apart, each with the Android pad key code it stands for.
 */
public enum GamePadCode {
	KEY_A(96),
	KEY_B(97),
	KEY_X(99),
	KEY_Y(100),
	KEY_L(102),
	KEY_R(103);

	public final int code;

	GamePadCode(int code) {
		this.code = code;
	}

	public final boolean matches(int keyCode) {
		return code == keyCode;
	}
}
