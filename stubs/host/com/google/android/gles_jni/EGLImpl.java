/*
 * Stand-in for the device's EGL. EGL10's constants (EGL_NO_CONTEXT, EGL_NO_SURFACE, ...) are made
 * through this class, whose real one needs the device's native library; javax.microedition.khronos
 * loads outside Robolectric's sandbox, so it can't be shadowed. A run hands the code its own EGL10.
 */
package com.google.android.gles_jni;

public class EGLImpl implements javax.microedition.khronos.egl.EGL {
}
