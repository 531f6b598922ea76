package com.solsatra.android.GAND.GloftD4SS;

import android.content.Context;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The framework's GLSurfaceView, driving the package's Renderer and taking its EGL context factory
 * and touch listener from ViewCallback and ViewTouchListener.
 */
class GLSurfaceView extends android.opengl.GLSurfaceView {

    GLSurfaceView(Context context) {
        super(context);
    }

    public void setRenderer(final com.solsatra.android.GAND.GloftD4SS.Renderer renderer) {
        super.setRenderer(new android.opengl.GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                renderer.onSurfaceCreated();
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int w, int h) {
                renderer.onSurfaceChanged(w, h);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                renderer.onDrawFrame();
            }
        });
    }

    public void setViewCallback(ViewCallback callback) {
        setEGLContextFactory(callback);
    }

    public void setViewTouchListener(ViewTouchListener listener) {
        setOnTouchListener(listener);
    }

    public void pauseRendering() {
        onPause();
    }

    public void resumeRendering() {
        onResume();
    }
}
