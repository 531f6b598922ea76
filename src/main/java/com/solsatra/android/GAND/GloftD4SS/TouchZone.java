package com.solsatra.android.GAND.GloftD4SS;

/**
 * One finger's zone on the view: a circle that follows the finger, with a radius of a quarter of
 * the view's width.
 */
class TouchZone {
    private static final float radiusShare = 0.25f;
    private final GL2JNIView view;
    private final float startX;
    private final float startY;
    private float x;
    private float y;
    boolean active = false;

    TouchZone(GL2JNIView view, float x, float y) {
        this.view = view;
        this.startX = x;
        this.startY = y;
        this.x = x;
        this.y = y;
    }

    void moveTo(float x, float y) {
        this.x = x;
        this.y = y;
    }

    void reset() {
        moveTo(startX, startY);
    }

    boolean contains(float x, float y) {
        float radius = view.getWidth() * radiusShare;
        float dx = x - this.x;
        float dy = y - this.y;
        return dx * dx + dy * dy <= radius * radius;
    }
}
