package com.solsatra.android.GAND.GloftD4SS;

/**
 * The two sticks of the Xperia Play touchpad: STICK_MOVE on its left half, STICK_ATTACK on its
 * right half. The touchpad is taken to be as wide as the screen, Game.screenWidth.
 */
public enum XperiaStickHelper {
	STICK_MOVE(0),
	STICK_ATTACK(1);

	// Share of the half width that a full deflection takes.
	private static final float rangeShare = 0.5f;
	private final int stick;
	private boolean active = false;
	private int pointerId;
	private float centreX;
	private float centreY;

	XperiaStickHelper(int stick) {
		this.stick = stick;
	}

	public final boolean check(float x) {
		return (x < Game.screenWidth / 2.0f) == (stick == 0);
	}

	/**
	 * The first point in this stick's half becomes its centre; later points of the same pointer
	 * are sent as the offset from it, scaled to -1..1.
	 */
	public final void onRawMove(int pointerId, float x, float y) {
		if (!active) {
			if (!check(x)) {
				return;
			}
			active = true;
			this.pointerId = pointerId;
			centreX = x;
			centreY = y;
		}
		if (pointerId != this.pointerId) {
			return;
		}
		float range = Game.screenWidth / 2.0f * rangeShare;
		GenericGamePad.onMotionEvent(scale(x - centreX, range), scale(y - centreY, range), stick);
	}

	public final void onRawTouchUp() {
		active = false;
		GenericGamePad.onMotionEvent(0.0f, 0.0f, stick);
	}

	private static float scale(float offset, float range) {
		return Math.max(-1.0f, Math.min(1.0f, offset / range));
	}
}
