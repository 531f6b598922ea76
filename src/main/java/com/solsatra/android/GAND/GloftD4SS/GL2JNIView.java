package com.solsatra.android.GAND.GloftD4SS;

import android.content.Context;
import android.os.PowerManager;
import android.view.MotionEvent;

import com.solsatra.android.GAND.GloftD4SS.GLUtils.LowProfileListener;
import com.solsatra.android.GAND.GloftD4SS.GLUtils.Tracking;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * A GLSurfaceView that keeps its EGL context across pause and picks its config through
 * GL2JNIView$ConfigChooser. It forwards touches to native code, raw through nativeOnTouch or
 * through GL2JNILib.touchEvent, where two logical touch zones are kept.
 */
class GL2JNIView extends GLSurfaceView {
    public static boolean inFrame;
    public static boolean forceLandscape = false;
    private static final boolean debug = false;
    private static String logTag = "GL2JNIView";
    public static String appName = "DUNGEON_HUNTER9l";
    static int coverageBuffersAttr = 12512;
    static int coverageSamplesAttr = 12513;
    static int coverageSpecKey = 12514;
    static int coverageSpecValue = 12515;
    static int renderableTypeBit = 4;
    public static Context appContext = null;
    static boolean touchFlag = false;
    static boolean slideoutFlag = false;
    public static float touchScaleX = 0.0f;
    public static float touchScaleY = 0.0f;
    public static float touchOffsetX = 0.0f;
    public static float touchOffsetY = 0.0f;
    static int eglContextClientVersion = 12440;
    static int[] eglContextAttribs = new int[]{12375, 1, 12374, 1, 12344};
    private static int eglErrorCount = 0;
    public static boolean focused = true;
    public static boolean focusLostPending = false;
    EGL10 egl = null;
    EGLDisplay eglDisplay = null;
    EGLSurface eglSurface = null;
    EGLContext[] eglContexts = null;
    EGLSurface[] eglSurfaces = null;
    public boolean multiTouch = false;
    public int firstPointerId = 0;
    public int secondPointerId = 0;
    boolean zOrderOnTop = false;
    boolean invertedZones = false;
    TouchZone leftTouchZone = new TouchZone(this, 0.0f, 0.0f);
    TouchZone rightTouchZone = new TouchZone(this, 0.0f, 0.0f);
    protected GL2JNIView$Renderer renderer;

    // Returns false when pending EGL errors were drained on this call.
    static boolean checkEglError(String prompt, EGL10 egl) {
        boolean logMoreErrros;
        // Errors are drained only while the counter is zero. 12288 is EGL_SUCCESS, so the loop
        // pops queued errors until the queue is empty. More than 100 errors in a row returns true
        // early and leaves the counter above zero, so the next call skips draining and only resets
        // it.
        if (eglErrorCount == 0) {
            logMoreErrros = true;
            while (egl.eglGetError() != 12288) {
                if (++eglErrorCount > 100) {
                    return true;
                }
                logMoreErrros = false;
            }
        } else {
            logMoreErrros = true;
        }
        eglErrorCount = 0;
        return logMoreErrros;
    }

    public static int GetXperiaSlideout() {
        return slideoutFlag ? 1 : 0;
    }

    public GL2JNIView(Context context, boolean bTranslucent) {
        super(context);
        appContext = context;
        // Keeping the EGL context on pause lets the surface resume without rebuilding GL state. A
        // translucent view goes on top of the window with format -3, PixelFormat.TRANSLUCENT.
        setPreserveEGLContextOnPause(true);
        if (bTranslucent) {
            setZOrderOnTop(true);
            getHolder().setFormat(-3);
        }
        setViewCallback(new ViewCallback(this, (byte) 0));
        setViewTouchListener(new ViewTouchListener(this, (byte) 0));
        this.renderer = new GL2JNIView$Renderer(appContext, this);
        setEGLConfigChooser(new GL2JNIView$ConfigChooser((byte) 0));
        setRenderer(this.renderer);
    }

    /**
     * Repeats the constructor's setup except setPreserveEGLContextOnPause. appContext must already
     * be set, because the renderer is built from it.
     */
    private void configureView(boolean bTranslucent) {
        boolean z = bTranslucent;
        if (z) {
            setZOrderOnTop(true);
            getHolder().setFormat(-3);
        }
        setViewCallback(new ViewCallback(this, (byte) 0));
        setViewTouchListener(new ViewTouchListener(this, (byte) 0));
        this.renderer = new GL2JNIView$Renderer(appContext, this);
        setEGLConfigChooser(new GL2JNIView$ConfigChooser((byte) 0));
        setRenderer(this.renderer);
    }

    public static native void nativeOnTouch(int i, int i2, int i3, int i4);

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * A negative index unbinds, with no surface and no context. Otherwise the surface and context
     * at the same index are bound, so eglSurfaces and eglContexts must be filled in parallel. Any
     * exception, such as an index past either array, gives false.
     */
    public final boolean setCurrentContext2(int index) {
        boolean bResult;
        try {
            if (index < 0) {
                bResult = this.egl.eglMakeCurrent(this.eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            } else {
                bResult = this.egl.eglMakeCurrent(this.eglDisplay, this.eglSurfaces[index], this.eglSurfaces[index], this.eglContexts[index]);
                checkEglError("setCurrentContext(" + index + ")", this.egl);
            }
        } catch (Exception e) {
            bResult = false;
        }
        return bResult;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Action 1 is ACTION_UP, so Game records the time of the last finger lift.
        if (event.getAction() == 1) {
            Game.lastEventTime = System.currentTimeMillis();
        }
        // 1048584 is InputDevice.SOURCE_TOUCHPAD. Touchpad events drive the two Xperia sticks only
        // when Game.sonyTouchSupported. Otherwise they fall through to the generic path, which has
        // its own touchpad branch.
        if (1048584 == event.getSource() && Game.sonyTouchSupported) {
            int pointerId = 0;
            int action = event.getAction();
            int pointerCount = event.getPointerCount();
            if (action == 2) {
                // With two pointers, the id at index 1 becomes firstPointerId and the id at index
                // 0 becomes secondPointerId. multiTouch stays set until an ACTION_UP.
                if (pointerCount == 2) {
                    this.firstPointerId = event.getPointerId(1);
                    this.secondPointerId = event.getPointerId(0);
                    this.multiTouch = true;
                }
                for (int i = 0; i < pointerCount; i++) {
                    pointerId = event.getPointerId(i);
                    // When one of a pair has lifted, the remaining pointer goes to the move stick
                    // if STICK_MOVE accepts its x. The gamepad axis of the other pointer is then
                    // zeroed.
                    if (pointerCount == 1 && this.multiTouch) {
                        if (XperiaStickHelper.STICK_MOVE.check(event.getX(i))) {
                            pointerId = this.firstPointerId;
                            GenericGamePad.getInstance();
                            GenericGamePad.onMotionEvent(0.0f, 0.0f, this.secondPointerId);
                        } else {
                            pointerId = this.secondPointerId;
                            GenericGamePad.getInstance();
                            GenericGamePad.onMotionEvent(0.0f, 0.0f, this.firstPointerId);
                        }
                    }
                    // A failure in one stick is ignored, so the remaining pointers in the event
                    // are still processed.
                    try {
                        XperiaStickHelper.STICK_MOVE.onRawMove(pointerId, event.getX(i), event.getY(i));
                        XperiaStickHelper.STICK_ATTACK.onRawMove(pointerId, event.getX(i), event.getY(i));
                    } catch (Exception e) {
                    }
                }
            }
            // On ACTION_UP both sticks are released once per pointer in the event, and the pairing
            // is cleared.
            if (action == 1) {
                this.multiTouch = false;
                for (int i2 = 0; i2 < pointerCount; i2++) {
                    try {
                        event.getX(i2);
                        event.getY(i2);
                        XperiaStickHelper.STICK_MOVE.onRawTouchUp();
                        event.getX(i2);
                        event.getY(i2);
                        XperiaStickHelper.STICK_ATTACK.onRawTouchUp();
                    } catch (Exception e2) {
                    }
                }
            }
        } else {
            // With touchFlag set, events also go raw to nativeOnTouch (0 up, 1 down, 2 move).
            // These calls come in addition to the GL2JNILib.touchEvent calls below, not instead of
            // them.
            if (touchFlag) {
                int actionCode = event.getAction();
                // The low byte is the action and bits 8-15 are the pointer index. For example, 261
                // (0x105) is pointer-down (5) for index 1.
                int multiTouchActionCode = actionCode & 255;
                int multiTouchCount = event.getPointerCount();
                int multiTouchPId = (65280 & actionCode) >> 8;
                if (actionCode == 1) {
                    for (int i3 = 0; i3 < multiTouchCount; i3++) {
                        int pointerId3 = event.getPointerId(i3);
                        nativeOnTouch(0, (int) event.getX(i3), (int) event.getY(i3), pointerId3);
                    }
                }
                if (actionCode == 0) {
                    nativeOnTouch(1, (int) event.getX(0), (int) event.getY(0), 0);
                }
                if (actionCode == 2) {
                    for (int i4 = 0; i4 < multiTouchCount; i4++) {
                        int pointerId4 = event.getPointerId(i4);
                        nativeOnTouch(2, (int) event.getX(i4), (int) event.getY(i4), pointerId4);
                    }
                }
                if (multiTouchActionCode == 6) {
                    int pointerId5 = event.getPointerId(multiTouchPId);
                    nativeOnTouch(0, (int) event.getX(multiTouchPId), (int) event.getY(multiTouchPId), pointerId5);
                }
                if (multiTouchActionCode == 5) {
                    int pointerId6 = event.getPointerId(multiTouchPId);
                    nativeOnTouch(1, (int) event.getX(multiTouchPId), (int) event.getY(multiTouchPId), pointerId6);
                }
            }
            int actionCode2 = event.getAction();
            int multiTouchActionCode2 = actionCode2 & 255;
            int multiTouchCount2 = event.getPointerCount();
            int multiTouchPId2 = (65280 & actionCode2) >> 8;
            // Only pointer indices 0 and 1 are handled, so a third finger is ignored. On full
            // release, logical pointers 0 and 1 both get an up at the first pointer's position. In
            // touch-zone mode both zones are cleared as well.
            if (actionCode2 == 1 && multiTouchPId2 <= 1) {
                if (Game.isNeedUsedTouchZone()) {
                    float lastX2 = event.getX(0);
                    float lastY2 = event.getY(0);
                    GL2JNILib.touchEvent(0, (int) lastX2, (int) lastY2, 0);
                    GL2JNILib.touchEvent(0, (int) lastX2, (int) lastY2, 1);
                    this.leftTouchZone.active = false;
                    this.leftTouchZone.reset();
                    this.rightTouchZone.active = false;
                    this.rightTouchZone.reset();
                    this.invertedZones = false;
                } else {
                    GL2JNILib.touchEvent(0, (int) event.getX(0), (int) event.getY(0), 0);
                    GL2JNILib.touchEvent(0, (int) event.getX(0), (int) event.getY(0), 1);
                }
            }
            // Touchpad events send the raw action at the primary pointer's position once per
            // pointer. Only the pointer id differs between the calls.
            if (1048584 == event.getSource()) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                int pointerCount2 = event.getPointerCount();
                for (int i5 = 0; i5 < pointerCount2; i5++) {
                    GL2JNILib.touchEvent(event.getAction(), x, y, event.getPointerId(i5));
                }
            } else {
                // In touch-zone mode, logical pointer 0 is leftTouchZone and pointer 1 is
                // rightTouchZone, whatever the Android pointer id. A move goes to whichever active
                // zone contains it, checking the right zone first.
                if (actionCode2 == 2 && multiTouchPId2 <= 1) {
                    if (!Game.isNeedUsedTouchZone()) {
                        for (int i6 = 0; i6 < multiTouchCount2; i6++) {
                            int pointerId7 = event.getPointerId(i6);
                            GL2JNILib.touchEvent(2, (int) event.getX(i6), (int) event.getY(i6), pointerId7);
                        }
                    } else {
                        for (int i7 = 0; i7 < multiTouchCount2; i7++) {
                            int currentX = (int) event.getX(i7);
                            int currentY = (int) event.getY(i7);
                            if (this.rightTouchZone.active && this.rightTouchZone.contains((float) currentX, (float) currentY)) {
                                this.rightTouchZone.moveTo((float) currentX, (float) currentY);
                                GL2JNILib.touchEvent(2, currentX, currentY, 1);
                            } else if (this.leftTouchZone.active && this.leftTouchZone.contains((float) currentX, (float) currentY)) {
                                this.leftTouchZone.moveTo((float) currentX, (float) currentY);
                                GL2JNILib.touchEvent(2, currentX, currentY, 0);
                            } else if (Game.isNeedInvertTouchZone()) {
                                this.leftTouchZone.moveTo((float) currentX, (float) currentY);
                                GL2JNILib.touchEvent(1, currentX, currentY, 0);
                                GL2JNILib.touchEvent(2, currentX, currentY, 0);
                            } else if ((this.leftTouchZone.active && !this.rightTouchZone.active) || (!this.leftTouchZone.active && this.rightTouchZone.active)) {
                                GL2JNILib.touchEvent(0, currentX, currentY, 0);
                                this.leftTouchZone.active = false;
                                this.leftTouchZone.reset();
                                GL2JNILib.touchEvent(1, currentX, currentY, 1);
                                this.rightTouchZone.active = true;
                                this.rightTouchZone.moveTo((float) currentX, (float) currentY);
                            }
                        }
                    }
                }
                // A secondary lift ends only the zone containing the lift point. If neither zone
                // contains it, nothing is sent and the zone stays active until the full ACTION_UP.
                if (multiTouchActionCode2 == 6 && multiTouchPId2 <= 1) {
                    if (!Game.isNeedUsedTouchZone()) {
                        GL2JNILib.touchEvent(0, (int) event.getX(multiTouchPId2), (int) event.getY(multiTouchPId2), multiTouchPId2);
                    } else {
                        float lastX3 = event.getX(multiTouchPId2);
                        float lastY3 = event.getY(multiTouchPId2);
                        if (this.leftTouchZone.active && this.leftTouchZone.contains(lastX3, lastY3)) {
                            GL2JNILib.touchEvent(0, (int) lastX3, (int) lastY3, 0);
                            this.leftTouchZone.active = false;
                            this.leftTouchZone.reset();
                        } else if (this.rightTouchZone.active && this.rightTouchZone.contains(lastX3, lastY3)) {
                            GL2JNILib.touchEvent(0, (int) lastX3, (int) lastY3, 1);
                            this.rightTouchZone.active = false;
                            this.rightTouchZone.reset();
                        }
                    }
                }
                // The first finger down always takes the left zone as logical pointer 0.
                if (actionCode2 == 0 && multiTouchPId2 <= 1) {
                    if (!Game.isNeedUsedTouchZone()) {
                        GL2JNILib.touchEvent(1, (int) event.getX(0), (int) event.getY(0), 0);
                    } else {
                        float lastX4 = event.getX(0);
                        float lastY4 = event.getY(0);
                        this.leftTouchZone.active = true;
                        this.leftTouchZone.moveTo(lastX4, lastY4);
                        GL2JNILib.touchEvent(1, (int) lastX4, (int) lastY4, 0);
                    }
                }
                if (multiTouchActionCode2 == 5 && multiTouchPId2 <= 1) {
                    if (!Game.isNeedUsedTouchZone()) {
                        GL2JNILib.touchEvent(1, (int) event.getX(multiTouchPId2), (int) event.getY(multiTouchPId2), multiTouchPId2);
                    } else {
                        float lastX5 = event.getX(multiTouchPId2);
                        float lastY5 = event.getY(multiTouchPId2);
                        // With inversion on, a new pointer at index 0 uses index 1's position and
                        // sets invertedZones. The next pointer-down at index 1 then uses index 0's
                        // position and clears the flag.
                        if (Game.isNeedInvertTouchZone()) {
                            if (multiTouchPId2 == 0) {
                                this.invertedZones = true;
                                lastX5 = event.getX(1);
                                lastY5 = event.getY(1);
                            }
                            if (this.invertedZones && multiTouchPId2 == 1) {
                                this.invertedZones = false;
                                lastX5 = event.getX(0);
                                lastY5 = event.getY(0);
                            }
                        }
                        // A new touch takes the left zone if it is free, otherwise the right one.
                        // If both are taken, the touch is dropped.
                        if (!this.leftTouchZone.active) {
                            this.leftTouchZone.active = true;
                            this.leftTouchZone.moveTo(lastX5, lastY5);
                            GL2JNILib.touchEvent(1, (int) lastX5, (int) lastY5, 0);
                        } else if (!this.rightTouchZone.active) {
                            this.rightTouchZone.active = true;
                            this.rightTouchZone.moveTo(lastX5, lastY5);
                            GL2JNILib.touchEvent(1, (int) lastX5, (int) lastY5, 1);
                        }
                    }
                }
            }
        }
        // Every event is reported as consumed.
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // On Tegra GPUs, the surface is also paused and resumed with window focus.
        if (!hasWindowFocus) {
            if (Game.gpuName.toLowerCase().indexOf("tegra") != -1) {
                super.onPause();
            }
        } else if (Game.gpuName.toLowerCase().indexOf("tegra") != -1) {
            super.onResume();
        }
        if (hasWindowFocus && Game.activityInstance != null && Game.purchaseFlag) {
            LowProfileListener.makeActivityImmersive(Game.activityInstance);
            LowProfileListener.registerListener(Game.activityInstance);
        }
        if (IGPFreemiumActivity.isActive) {
            focusLostPending = true;
        }
        // A pending low-memory flag swallows exactly one focus change. The flag is cleared and
        // nothing below runs, so focused keeps its old value.
        if (Game.lowMemoryFlag) {
            Game.lowMemoryFlag = false;
            return;
        }
        focused = hasWindowFocus;
        super.onWindowFocusChanged(hasWindowFocus);
        if (!hasWindowFocus) {
            Tracking.setFlag(16);
        } else {
            Tracking.onLaunchGame(2);
        }
        // Resume needs both focus and a lit screen. Regaining focus with the screen off does not
        // resume.
        boolean screenOn = ((PowerManager) Game.activityInstance.getSystemService("power")).isScreenOn();
        if (hasWindowFocus && screenOn) {
            GL2JNILib.resume();
            if (Game.resumedFlag && Game.welcomeShown) {
                Game.launchWelcomeScreen(Game.welcomeScreenId);
            }
            Game.resumedFlag = false;
        }
        // glPaused pairs the pause and resume calls below, so each is sent only on a state change
        // and only once GL is initialized and the screen is on. The resume above ignores glPaused,
        // so regaining focus while paused calls GL2JNILib.resume() twice.
        if (!Game.activityInstance.glInitialized || !screenOn) {
            return;
        }
        if (hasWindowFocus && Game.activityInstance.glPaused) {
            Game.activityInstance.glPaused = false;
            GL2JNILib.resume();
        } else if (!hasWindowFocus && !Game.activityInstance.glPaused) {
            Game.activityInstance.glPaused = true;
            GL2JNILib.pause();
        }
    }
}
