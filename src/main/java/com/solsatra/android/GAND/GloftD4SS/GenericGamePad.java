/*
 * Forwards gamepad input to native code through GL2JNILib. Keys are remapped to game codes, R and
 * L presses are throttled, stick positions are sent per stick index 0 or 1, and the native HUD
 * toggle runs only when the visibility changes. One shared instance holds the HUD flag. The static
 * lastKeyTime is shared by both throttle checks, so R and L presses draw from the same 600 ms
 * window.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.view.KeyEvent;

public class GenericGamePad {
	private static GenericGamePad instance;
	private boolean hudVisible = false;
	/**
	 * Time in ms of the last accepted R or L press. For example, R accepted at 1000 blocks an L
	 * press at 1400 (400 is not over 600) and lets one at 1700 through.
	 */
	static long lastKeyTime = 0;

	static public GenericGamePad getInstance(){
		if( instance == null ){
			instance = new GenericGamePad();
		}
		return instance;
	}

	private GenericGamePad() {

	}

	private static boolean canProcessKey(int keyCode) {
		boolean canProcess = true;

		long tNow = System.currentTimeMillis();
		if (GamePadCode.KEY_R.matches(keyCode) || GamePadCode.KEY_L.matches(keyCode)) {
			if (tNow - lastKeyTime > 600) {
				lastKeyTime = tNow;
			} else {
				canProcess = false;
			}
		}
		return canProcess;
	}

	public static void disableKeySimulation() {
		GL2JNILib.nativeDisableHardKeySimulation();
	}

	// dual motion event
	public static void onMotionEvent(float ax, float ay, float bx, float by) {
		GL2JNILib.AnalogicStickEvent("POWERA", "POWERA", 0, ax, ay);
		GL2JNILib.AnalogicStickEvent("POWERA", "POWERA", 1, bx, by);
	}

	//single motion event
	public static void onMotionEvent(float x, float y, int whichStick) {

		// Both axes exactly zero means a release, so zeros go to sticks 0 and 1 whatever
		// whichStick is, and neither stick stays deflected.
		if (x == 0.0f && y == 0.0f) {
			// simulate precise release of joystick
			GL2JNILib.AnalogicStickEvent("POWERA", "POWERA", 0, x, y);
			GL2JNILib.AnalogicStickEvent("POWERA", "POWERA", 1, x, y);
		} else {
			GL2JNILib.AnalogicStickEvent("POWERA", "POWERA", whichStick, x, y);
		}
	}

	//--------------------------------- Key input process -------------------------------------------------------------------------

	public final void sendKeyEvent(int keyCode, boolean pressed){

		int gameCode;

		// Only X, D-pad center, BACK and Y are remapped; every other key code is passed on
		// unchanged.
		switch (keyCode) {

		case KeyEvent.KEYCODE_BUTTON_X:
			gameCode = GamePadCode.KEY_X.code;
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			gameCode = GamePadCode.KEY_A.code;
			break; // Clicking with D-Pad
			// center(Confirm/ Enter)
		case KeyEvent.KEYCODE_BACK:
			gameCode = GamePadCode.KEY_B.code;
			break;
		case KeyEvent.KEYCODE_BUTTON_Y:
			gameCode = GamePadCode.KEY_Y.code;
			break;

		default: {
			gameCode = keyCode;
		}
		}
		long tNow = System.currentTimeMillis();
		boolean allow = true;
		// The gate uses the mapped code and counts presses only, so every release gets through.
		if (pressed && (GamePadCode.KEY_R.matches(gameCode) || GamePadCode.KEY_L.matches(gameCode))) {
			if (tNow - lastKeyTime > 600) {
				lastKeyTime = tNow;
			} else {
				allow = false;
			}
		}
		if (allow) {
			GL2JNILib.GamepadKeyEvent("POWERA", "POWERA INPUT", gameCode,
					pressed);
		}
	}


	public final void setHudVisible(boolean enabled) {
		// Repeated calls with the same value never reach native code; the flag is still stored on
		// every call.
		if (hudVisible != enabled) {
			GL2JNILib.nativeToggleHUD(enabled);
		}
		hudVisible = enabled;
	}

	public final boolean getHudVisible() {
		return hudVisible;
	}

}
