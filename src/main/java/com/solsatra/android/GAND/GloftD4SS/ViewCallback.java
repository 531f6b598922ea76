package com.solsatra.android.GAND.GloftD4SS;

import android.opengl.GLSurfaceView.EGLContextFactory;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Makes the main ES 2 context and the engine's extra contexts, which share its objects. Each
 * context gets a 1x1 pbuffer so GL2JNIView.setCurrentContext2 can bind it on any thread; index 0
 * is the main context.
 */
class ViewCallback implements EGLContextFactory {
    private final GL2JNIView view;

    ViewCallback(GL2JNIView view) {
        this.view = view;
    }

    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
        int[] attribs = new int[]{GL2JNIView.eglContextClientVersion, 2, EGL10.EGL_NONE};
        int count = GL2JNILib.getNumExtraContext() + 1;
        view.egl = egl;
        view.eglDisplay = display;
        view.eglContexts = new EGLContext[count];
        view.eglSurfaces = new EGLSurface[count];
        for (int i = 0; i < count; i++) {
            view.eglContexts[i] = egl.eglCreateContext(display, config, i == 0 ? EGL10.EGL_NO_CONTEXT : view.eglContexts[0], attribs);
            view.eglSurfaces[i] = egl.eglCreatePbufferSurface(display, config, GL2JNIView.eglContextAttribs);
        }
        return view.eglContexts[0];
    }

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        for (int i = 0; i < view.eglContexts.length; i++) {
            egl.eglDestroySurface(display, view.eglSurfaces[i]);
            egl.eglDestroyContext(display, view.eglContexts[i]);
        }
    }
}
