/*
 * Stand-in for the device's GL binding, which each EGL context holds; the real one needs the
 * device's native library. See EGLImpl.
 */
package com.google.android.gles_jni;

public class GLImpl {
}
