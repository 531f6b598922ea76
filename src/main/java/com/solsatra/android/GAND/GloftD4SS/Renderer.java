package com.solsatra.android.GAND.GloftD4SS;

/**
 * The game's renderer as GLSurfaceView drives it: the GL objects stay out of its calls.
 */
interface Renderer {
    void onSurfaceCreated();

    void onSurfaceChanged(int w, int h);

    void onDrawFrame();

    Keyboard getKeyboard();
}
