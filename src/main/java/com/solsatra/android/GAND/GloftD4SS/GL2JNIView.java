/*
 * Hosts the game's OpenGL ES 2 surface and passes its input, focus and surface events to native
 * code through GL2JNILib and nativeOnTouch. The constructor installs a context factory, a touch
 * listener, the ConfigChooser and the Renderer. GLSurfaceView then calls chooseConfig, which runs
 * GL2JNILib.initGL and getViewSettings and then reads GL2JNILib's settings fields to pick an EGL
 * config. Renderer forwards surface creation, resizing in landscape order and each frame step to
 * GL2JNILib. onTouchEvent turns MotionEvents into up, down and move calls for touch ids 0 and 1,
 * optionally through two TouchZone objects, and onWindowFocusChanged pauses and resumes native
 * code through flags shared with Game.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.os.PowerManager;
import android.view.Display;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.solsatra.android.GAND.GloftD4SS.GLUtils.LowProfileListener;
import com.solsatra.android.GAND.GloftD4SS.GLUtils.Tracking;

import java.util.StringTokenizer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * A GLSurfaceView that keeps its EGL context across pause and picks its config through
 * ConfigChooser. It forwards touches to native code, raw through nativeOnTouch or
 * through GL2JNILib.touchEvent, where two logical touch zones are kept.
 */
class GL2JNIView extends GLSurfaceView {
    /**
     * onDrawFrame clears this before GL2JNILib.step and sets it after, so it is false while a step
     * runs and true between frames once the first frame has finished.
     */
    public static boolean inFrame;
    public static boolean forceLandscape = false;
    private static final boolean debug = false;
    private static String logTag = "GL2JNIView";
    public static String appName = "DUNGEON_HUNTER9l";
    /**
     * These four values are used only as EGL attribute keys and values. coverageBuffersAttr and
     * coverageSamplesAttr are queried per config in findMatchingConfig and listed in
     * configAttribs, and coverageSpecKey and coverageSpecValue form one key/value pair in
     * configSpecWithCoverage.
     */
    static int coverageBuffersAttr = 12512;
    static int coverageSamplesAttr = 12513;
    static int coverageSpecKey = 12514;
    static int coverageSpecValue = 12515;
    /**
     * Both config specs in ConfigChooser put this bit under EGL_RENDERABLE_TYPE, so
     * eglChooseConfig returns only configs that can render OpenGL ES 2.
     */
    static int renderableTypeBit = EGL14.EGL_OPENGL_ES2_BIT;
    public static Context appContext = null;
    /**
     * When true, onTouchEvent also sends each non-touchpad event to nativeOnTouch, and then runs
     * the GL2JNILib path as usual.
     */
    static boolean touchFlag = false;
    /**
     * Read only through GetXperiaSlideout, which turns it into 1 or 0.
     */
    static boolean slideoutFlag = false;
    public static float touchScaleX = 0.0f;
    public static float touchScaleY = 0.0f;
    public static float touchOffsetX = 0.0f;
    public static float touchOffsetY = 0.0f;
    static int eglContextClientVersion = EGL14.EGL_CONTEXT_CLIENT_VERSION;
    static int[] eglContextAttribs = new int[]{EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1, EGL10.EGL_NONE};
    /**
     * Shared by every checkEglError call. It stays above zero only after a drain that passed 100
     * errors, and the next call then resets it to zero.
     */
    private static int eglErrorCount = 0;
    /**
     * Set by onWindowFocusChanged to the new focus state, except on a call that lowMemoryFlag cuts
     * short.
     */
    public static boolean focused = true;
    public static boolean focusLostPending = false;
    /**
     * setCurrentContext2 indexes eglSurfaces and eglContexts with one index, so the two arrays are
     * kept in parallel. All of these start null, and a call with index 0 or more before they are
     * filled ends in its catch and returns false.
     */
    EGL10 egl = null;
    EGLDisplay eglDisplay = null;
    EGLSurface eglSurface = null;
    EGLContext[] eglContexts = null;
    EGLSurface[] eglSurfaces = null;
    /**
     * Used only on the touchpad path. A two-pointer MOVE stores index 1's id as firstPointerId and
     * index 0's id as secondPointerId and sets multiTouch. ACTION_UP clears multiTouch.
     */
    public boolean multiTouch = false;
    public int firstPointerId = 0;
    public int secondPointerId = 0;
    boolean zOrderOnTop = false;
    /**
     * Set when, with zone inversion on, a new pointer lands at index 0. It is cleared by the next
     * pointer landing at index 1 or by ACTION_UP.
     */
    boolean invertedZones = false;
    /**
     * The left zone is always reported to GL2JNILib as touch id 0 and the right zone as touch id
     * 1. Both start at (0, 0).
     */
    TouchZone leftTouchZone = new TouchZone(this, 0.0f, 0.0f);
    TouchZone rightTouchZone = new TouchZone(this, 0.0f, 0.0f);
    /**
     * Built in the constructor and handed to setRenderer.
     */
    protected Renderer renderer;

    // Returns false when pending EGL errors were drained on this call.
    static boolean checkEglError(String prompt, EGL10 egl) {
        // Two worked cases. With two errors queued, the loop counts to 2 and sets the flag false,
        // the reset clears the counter, and the call returns false. With nothing queued, it
        // returns true.
        boolean logMoreErrros;
        // Errors are drained only while the counter is zero. The loop
        // pops queued errors until the queue is empty. More than 100 errors in a row returns true
        // early and leaves the counter above zero, so the next call skips draining and only resets
        // it.
        if (eglErrorCount == 0) {
            logMoreErrros = true;
            while (egl.eglGetError() != EGL10.EGL_SUCCESS) {
                if (++eglErrorCount > 100) {
                    return true;
                }
                logMoreErrros = false;
            }
        } else {
            logMoreErrros = true;
        }
        // Every path except the early return reaches this reset. A normal drain and a skipped call
        // both leave the counter at zero.
        eglErrorCount = 0;
        return logMoreErrros;
    }

    /**
     * Exposes slideoutFlag as an int, 1 when set and 0 otherwise.
     */
    public static int GetXperiaSlideout() {
        return slideoutFlag ? 1 : 0;
    }

    /**
     * appContext must be stored before the Renderer is built, because the Renderer receives it.
     * The Renderer constructor also reads Game.activityInstance's display, so
     * Game.activityInstance must be set before this view is created.
     */
    public GL2JNIView(Context context, boolean bTranslucent) {
        super(context);
        appContext = context;
        // Keeping the EGL context on pause lets the surface resume without rebuilding GL state. A
        // translucent view goes on top of the window with a translucent format.
        setPreserveEGLContextOnPause(true);
        if (bTranslucent) {
            setZOrderOnTop(true);
            getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
        // GLSurfaceView accepts a context factory and a config chooser only before setRenderer and
        // throws afterwards. That is why setRenderer runs last.
        setEGLContextFactory(new ViewCallback(this));
        setOnTouchListener(new ViewTouchListener(this));
        this.renderer = new Renderer(appContext, this);
        setEGLConfigChooser(new ConfigChooser());
        setRenderer(this.renderer);
    }

    /**
     * Repeats the constructor's translucency, context factory, touch listener, renderer and config
     * chooser setup in the same order, without setPreserveEGLContextOnPause.
     */
    private void configureView(boolean bTranslucent) {
        if (bTranslucent) {
            setZOrderOnTop(true);
            getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
        setEGLContextFactory(new ViewCallback(this));
        setOnTouchListener(new ViewTouchListener(this));
        this.renderer = new Renderer(appContext, this);
        setEGLConfigChooser(new ConfigChooser());
        setRenderer(this.renderer);
    }

    /**
     * The first argument is the action code as onTouchEvent sends it: 0 for up, 1 for down, 2 for
     * move. It is followed by the x and y, truncated to int, and a pointer id.
     */
    public static native void nativeOnTouch(int i, int i2, int i3, int i4);

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * A negative index releases the current context and surfaces from the calling thread. Any
     * other index binds eglSurfaces[index] as both draw and read surface with eglContexts[index],
     * then drains pending EGL errors. It returns eglMakeCurrent's result, and returns false for
     * any exception, such as an index past either array.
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

    /**
     * The event takes one of two paths. A touchpad event while Game.sonyTouchSupported is set
     * drives the XperiaStickHelper sticks. Any other event may first go raw to nativeOnTouch, and
     * then goes to GL2JNILib.touchEvent as touch ids 0 and 1, through the TouchZones when
     * Game.isNeedUsedTouchZone is true.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Game records the time of the last finger lift.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Game.lastEventTime = System.currentTimeMillis();
        }
        // Touchpad events drive the two Xperia sticks only when Game.sonyTouchSupported. Otherwise
        // they fall through to the generic path, which has its own touchpad branch.
        if (InputDevice.SOURCE_TOUCHPAD == event.getSource() && Game.sonyTouchSupported) {
            int pointerId = 0;
            int action = event.getAction();
            int pointerCount = event.getPointerCount();
            // A MOVE passes every pointer's position to both sticks, and each stick's onRawMove
            // receives the pointer id.
            if (action == MotionEvent.ACTION_MOVE) {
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
                    // The catch sits inside the loop, so an exception from either stick for one
                    // pointer still lets the remaining pointers be processed.
                    try {
                        XperiaStickHelper.STICK_MOVE.onRawMove(pointerId, event.getX(i), event.getY(i));
                        XperiaStickHelper.STICK_ATTACK.onRawMove(pointerId, event.getX(i), event.getY(i));
                    } catch (Exception e) {
                    }
                }
            }
            // onRawTouchUp takes no pointer, so an UP carrying n pointers releases each stick n
            // times.
            if (action == MotionEvent.ACTION_UP) {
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
            if (touchFlag) {
                int actionCode = event.getAction();
                int multiTouchActionCode = actionCode & MotionEvent.ACTION_MASK;
                int multiTouchCount = event.getPointerCount();
                // Worked example: a second finger going down at index 1 gives the action 0x0105.
                // Masking with ACTION_MASK yields 5, ACTION_POINTER_DOWN, and (0x0105 & 0xff00) >>
                // 8 yields index 1.
                int multiTouchPId = (MotionEvent.ACTION_POINTER_INDEX_MASK & actionCode) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                // UP, DOWN and MOVE are compared against the unmasked action, whose index bits are
                // zero for these three, while the pointer cases below use the masked code.
                if (actionCode == MotionEvent.ACTION_UP) {
                    for (int i3 = 0; i3 < multiTouchCount; i3++) {
                        int pointerId3 = event.getPointerId(i3);
                        nativeOnTouch(0, (int) event.getX(i3), (int) event.getY(i3), pointerId3);
                    }
                }
                if (actionCode == MotionEvent.ACTION_DOWN) {
                    // DOWN always reports id 0 for the first pointer, without reading
                    // getPointerId.
                    nativeOnTouch(1, (int) event.getX(0), (int) event.getY(0), 0);
                }
                if (actionCode == MotionEvent.ACTION_MOVE) {
                    for (int i4 = 0; i4 < multiTouchCount; i4++) {
                        int pointerId4 = event.getPointerId(i4);
                        nativeOnTouch(2, (int) event.getX(i4), (int) event.getY(i4), pointerId4);
                    }
                }
                if (multiTouchActionCode == MotionEvent.ACTION_POINTER_UP) {
                    int pointerId5 = event.getPointerId(multiTouchPId);
                    nativeOnTouch(0, (int) event.getX(multiTouchPId), (int) event.getY(multiTouchPId), pointerId5);
                }
                if (multiTouchActionCode == MotionEvent.ACTION_POINTER_DOWN) {
                    int pointerId6 = event.getPointerId(multiTouchPId);
                    nativeOnTouch(1, (int) event.getX(multiTouchPId), (int) event.getY(multiTouchPId), pointerId6);
                }
            }
            // The action is decoded again for the GL2JNILib path, which runs whether or not
            // touchFlag sent the event to nativeOnTouch. The check that the index is at most 1
            // passes for UP, DOWN and MOVE, whose index bits are zero, and drops pointer events at
            // index 2 or above.
            int actionCode2 = event.getAction();
            int multiTouchActionCode2 = actionCode2 & MotionEvent.ACTION_MASK;
            int multiTouchCount2 = event.getPointerCount();
            int multiTouchPId2 = (MotionEvent.ACTION_POINTER_INDEX_MASK & actionCode2) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            // Ending a gesture releases both touch ids 0 and 1 at the first pointer's position. In
            // zone mode both zones are also deactivated and reset, and inversion is cleared, so
            // the next DOWN starts from a clean state.
            if (actionCode2 == MotionEvent.ACTION_UP && multiTouchPId2 <= 1) {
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
            // On a touchpad source, every pointer is reported at the position of pointer index 0
            // with event.getAction() passed unchanged, pointer index bits included, one call per
            // pointer id.
            if (InputDevice.SOURCE_TOUCHPAD == event.getSource()) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                int pointerCount2 = event.getPointerCount();
                for (int i5 = 0; i5 < pointerCount2; i5++) {
                    GL2JNILib.touchEvent(event.getAction(), x, y, event.getPointerId(i5));
                }
            } else {
                // Without zones, each pointer sends a move, code 2, under its own pointer id.
                if (actionCode2 == MotionEvent.ACTION_MOVE && multiTouchPId2 <= 1) {
                    if (!Game.isNeedUsedTouchZone()) {
                        for (int i6 = 0; i6 < multiTouchCount2; i6++) {
                            int pointerId7 = event.getPointerId(i6);
                            GL2JNILib.touchEvent(2, (int) event.getX(i6), (int) event.getY(i6), pointerId7);
                        }
                    } else {
                        // Each pointer is tested against the right zone first, then the left zone.
                        // A pointer inside an active zone drags it. Otherwise inversion restarts
                        // the left zone there with a down and a move on id 0. If exactly one zone
                        // is active, the code releases id 0, resets the left zone and presses id 1
                        // to start the right zone at that point. When both zones or neither are
                        // active, the pointer is ignored.
                        for (int i7 = 0; i7 < multiTouchCount2; i7++) {
                            int currentX = (int) event.getX(i7);
                            int currentY = (int) event.getY(i7);
                            if (this.rightTouchZone.active && this.rightTouchZone.contains(currentX, currentY)) {
                                this.rightTouchZone.moveTo(currentX, currentY);
                                GL2JNILib.touchEvent(2, currentX, currentY, 1);
                            } else if (this.leftTouchZone.active && this.leftTouchZone.contains(currentX, currentY)) {
                                this.leftTouchZone.moveTo(currentX, currentY);
                                GL2JNILib.touchEvent(2, currentX, currentY, 0);
                            } else if (Game.isNeedInvertTouchZone()) {
                                this.leftTouchZone.moveTo(currentX, currentY);
                                GL2JNILib.touchEvent(1, currentX, currentY, 0);
                                GL2JNILib.touchEvent(2, currentX, currentY, 0);
                            } else if ((this.leftTouchZone.active && !this.rightTouchZone.active) || (!this.leftTouchZone.active && this.rightTouchZone.active)) {
                                GL2JNILib.touchEvent(0, currentX, currentY, 0);
                                this.leftTouchZone.active = false;
                                this.leftTouchZone.reset();
                                GL2JNILib.touchEvent(1, currentX, currentY, 1);
                                this.rightTouchZone.active = true;
                                this.rightTouchZone.moveTo(currentX, currentY);
                            }
                        }
                    }
                }
                // Without zones, the pointer index, not its id, is sent as the touch id. With
                // zones, the lifted point releases whichever active zone contains it, left checked
                // first. A point inside neither zone sends nothing.
                if (multiTouchActionCode2 == MotionEvent.ACTION_POINTER_UP && multiTouchPId2 <= 1) {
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
                // In zone mode the first finger always starts the left zone and is reported as
                // touch id 0.
                if (actionCode2 == MotionEvent.ACTION_DOWN && multiTouchPId2 <= 1) {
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
                // The new point goes to the first inactive zone, left as id 0 and then right as id
                // 1. With both zones already active, nothing is sent. With inversion on, a finger
                // landing at index 0 makes the code take its coordinates from index 1 instead. The
                // next finger landing at index 1 then reads index 0 and clears the inversion.
                if (multiTouchActionCode2 == MotionEvent.ACTION_POINTER_DOWN && multiTouchPId2 <= 1) {
                    if (!Game.isNeedUsedTouchZone()) {
                        GL2JNILib.touchEvent(1, (int) event.getX(multiTouchPId2), (int) event.getY(multiTouchPId2), multiTouchPId2);
                    } else {
                        float lastX5 = event.getX(multiTouchPId2);
                        float lastY5 = event.getY(multiTouchPId2);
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
        // Returning true marks every event as handled, whichever branch ran.
        return true;
    }

    /**
     * The order of steps matters. The GPU-specific GL pause or resume and the immersive mode setup
     * run before the lowMemoryFlag check, so they happen even on a focus change that flag
     * swallows. The native pause and resume come last, after the screen-state check.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (!hasWindowFocus) {
            // When the lowercased Game.gpuName contains the substring tested here, GLSurfaceView's
            // own onPause or onResume is called directly on focus loss or gain. Game.gpuName must
            // be non-null here.
            if (Game.gpuName.toLowerCase().indexOf("tegra") != -1) {
                super.onPause();
            }
        } else if (Game.gpuName.toLowerCase().indexOf("tegra") != -1) {
            super.onResume();
        }
        if (hasWindowFocus && Game.activityInstance != null && Game.logoHidden) {
            LowProfileListener.makeActivityImmersive(Game.activityInstance);
            LowProfileListener.registerListener(Game.activityInstance);
        }
        if (IGPFreemiumActivity.isActive) {
            focusLostPending = true;
        }
        // lowMemoryFlag swallows exactly one focus change. The flag is cleared and the method
        // returns before focused, tracking or native pause and resume are touched.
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
        // "power" is the power service name. A focus gain with the screen off skips the native
        // resume below and the glPaused bookkeeping. Game.activityInstance must be non-null from
        // this point on.
        boolean screenOn = ((PowerManager) Game.activityInstance.getSystemService("power")).isScreenOn();
        if (hasWindowFocus && screenOn) {
            GL2JNILib.resume();
            // The welcome screen is relaunched only on the first focus gain after Game.resumedFlag
            // was set. Clearing the flag keeps later focus gains from launching it again.
            if (Game.resumedFlag && Game.welcomeShown) {
                Game.launchWelcomeScreen(Game.welcomeScreenId);
            }
            Game.resumedFlag = false;
        }
        // glPaused keeps native pause and resume paired. Two focus losses in a row call pause
        // once, and a gain calls this resume only when a pause came before it. This resume can run
        // in addition to the unconditional one above.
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

    /**
     * chooseConfig sets the color sizes, the stencil minimum and the coverage target from
     * GL2JNILib's settings, lists the configs that match one of the two specs, and lets
     * findMatchingConfig pick one at depth 24 and then at depth 16.
     */
    static class ConfigChooser implements EGLConfigChooser {
        /**
         * Both specs ask for at least 4 bits each of red, green and blue and an ES 2 renderable
         * type; the first also carries the coverage key and value.
         */
        private static  int[] configSpecWithCoverage = new int[]{EGL10.EGL_RED_SIZE, 4, EGL10.EGL_GREEN_SIZE,
                4, EGL10.EGL_BLUE_SIZE, 4, EGL10.EGL_RENDERABLE_TYPE, GL2JNIView.renderableTypeBit,
                GL2JNIView.coverageSpecKey, GL2JNIView.coverageSpecValue, EGL10.EGL_NONE};
        private static  int[] configSpec = new int[]{EGL10.EGL_RED_SIZE, 4, EGL10.EGL_GREEN_SIZE, 4, EGL10.EGL_BLUE_SIZE, 4,
                EGL10.EGL_RENDERABLE_TYPE, GL2JNIView.renderableTypeBit, EGL10.EGL_NONE};
        /**
         * configAttribs and configAttribNames are read together by index in logConfigs and
         * printConfig, so an entry added to one array needs its counterpart at the same position
         * in the other.
         */
        private static final int[] configAttribs = new int[]{
                    12321, 12322, 12323, 12324, 12325, 12326,
                    12327, 12328, 12329, 12330,
                    12331, 12332,
                    12333, 12334,
                    12335, 12336,
                    12337, 12338,
                    12339, 12340,
                    12343, 12342,
                    12341,
                    12345, 12346,
                    12347, 12348,
                    12349, 12350,
                    12351, 12352,
                    12354,
                    GL2JNIView.coverageBuffersAttr,
                    GL2JNIView.coverageSamplesAttr};
        private static final String[] configAttribNames = new String[]{
                    "EGL_ALPHA_SIZE", "EGL_BLUE_SIZE", "EGL_GREEN_SIZE",
                "EGL_RED_SIZE", "EGL_DEPTH_SIZE", "EGL_STENCIL_SIZE", "EGL_CONFIG_CAVEAT",
                        "EGL_CONFIG_ID", "EGL_LEVEL", "EGL_MAX_PBUFFER_HEIGHT",
                "EGL_MAX_PBUFFER_PIXELS", "EGL_MAX_PBUFFER_WIDTH",
                "EGL_NATIVE_RENDERABLE", "EGL_NATIVE_VISUAL_ID",
                "EGL_NATIVE_VISUAL_TYPE", "EGL_PRESERVED_RESOURCES",
                "EGL_SAMPLES", "EGL_SAMPLE_BUFFERS",
                "EGL_SURFACE_TYPE", "EGL_TRANSPARENT_TYPE",
                "EGL_TRANSPARENT_RED_VALUE", "EGL_TRANSPARENT_GREEN_VALUE",
                        "EGL_TRANSPARENT_BLUE_VALUE",
                "EGL_BIND_TO_TEXTURE_RGB", "EGL_BIND_TO_TEXTURE_RGBA",
                "EGL_MIN_SWAP_INTERVAL", "EGL_MAX_SWAP_INTERVAL",
                        "EGL_LUMINANCE_SIZE", "EGL_ALPHA_MASK_SIZE",
                "EGL_COLOR_BUFFER_TYPE", "EGL_RENDERABLE_TYPE",
                "EGL_CONFORMANT",
                        "EGL_COVERAGE_BUFFERS_NV",
                        "EGL_COVERAGE_SAMPLES_NV"};
        /**
         * Set on every chooseConfig call. The red, green, blue and alpha sizes must match exactly,
         * depth and stencil are minimums, and coverageSamples is the coverage target
         * findMatchingConfig aims for.
         */
        protected int redSize;
        protected int greenSize;
        protected int blueSize;
        protected int alphaSize;
        protected int depthSize;
        protected int stencilSize;
        protected int coverageSamples;
        /**
         * A one-slot output buffer that every getConfigAttrib call reuses, so each result must be
         * read before the next query overwrites it.
         */
        private int[] attribValue = new int[1];

        /**
         * Returns the queried value, or 0 when the query fails. A missing attribute therefore
         * reads as 0 and fails any positive minimum or exact size it is tested against.
         */
        private int getConfigAttrib(EGL10 egl, EGLDisplay display,
                                    EGLConfig config, int attribute, int defaultValue) {
            if (egl.eglGetConfigAttrib(display, config, attribute, this.attribValue)) {
                return this.attribValue[0];
            }
            return 0;
        }

        /**
         * Keeps configs with exact RGBA sizes and at least the requested depth and stencil. It
         * returns the first whose coverage, buffers times samples, equals coverageSamples.
         * Otherwise the closest positive coverage wins: with 5 wanted, 4 beats 8. If none is
         * positive, the first match is returned, and null if nothing passed the size filter.
         * With hasCoverage false every coverage counts as 0.
         */
        private EGLConfig findMatchingConfig(EGL10 egl, EGLDisplay display,
                                             EGLConfig[] configs, boolean hasCoverage) {
            int foundMatchCount = 0;
            // Sized to the input array so every config can fit. foundMatchCount marks how much of
            // it is filled.
            EGLConfig[] matchedConfigs = new EGLConfig[configs.length];
            int depth;
            int stencil;
            int r;
            int g;
            int b;
            int a;
            for (EGLConfig config : configs) {
                depth = this.getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
                stencil = this.getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
                // Depth and stencil are tested first, so color sizes are queried only for configs
                // that pass them.
                if (depth >= this.depthSize && stencil >= this.stencilSize) {
                    r = this.getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
                    g = this.getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
                    b = this.getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
                    a = this.getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
                    if (r == this.redSize && g == this.greenSize && b == this.blueSize && a == this.alphaSize) {
                        matchedConfigs[foundMatchCount] = config;
                        ++foundMatchCount;
                    }
                }
            }
            if (foundMatchCount == 0) {
                return null;
            }

            EGLConfig bestConfig = matchedConfigs[0];
            // Starting at Integer.MAX_VALUE lets the first positive coverage win. The strict
            // comparison below keeps the earlier config on ties: with 4 wanted, coverages 2 and 6
            // are both 2 away, and whichever came first stays.
            int currentBestDt = Integer.MAX_VALUE;

            for (int i = 0; i < foundMatchCount; ++i) {
                EGLConfig matchedConfig = matchedConfigs[i];

                int coverageDataToMatch = 0;
                if (hasCoverage) {
                    coverageDataToMatch = this.getConfigAttrib(egl, display, matchedConfig, GL2JNIView.coverageBuffersAttr, 0) * this.getConfigAttrib(egl, display, matchedConfig, GL2JNIView.coverageSamplesAttr, 0);
                }

                // With hasCoverage false, every coverage is 0, so a target of 0 returns the first
                // match here, and any other target falls through to bestConfig, which stays the
                // first match.
                if (this.coverageSamples == coverageDataToMatch) {
                    return matchedConfig;
                }

                if (coverageDataToMatch > 0 && Math.abs(coverageDataToMatch - this.coverageSamples) < currentBestDt) {
                    currentBestDt = Math.abs(coverageDataToMatch - this.coverageSamples);
                    bestConfig = matchedConfig;
                }
            }

            return bestConfig;
        }

        /**
         * Queries each listed attribute for every config. When a query fails, the EGL error queue
         * is emptied until it reports success, so the failure does not reach the next
         * checkEglError.
         */
        private void logConfigs(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
            for (EGLConfig config : configs) {
                int[] value = new int[1];

                for(int i = 0; i < configAttribs.length; ++i) {
                    int attribute = configAttribs[i];
                    String name = configAttribNames[i];
                    if (!egl.eglGetConfigAttrib(display, config, attribute, value)) {
                        int error;
                        do {
                            error = egl.eglGetError();
                        } while(error != EGL10.EGL_SUCCESS);
                    }
                }
            }

        }

        /**
         * Does the same per-attribute query and error drain as logConfigs, for a single config.
         */
        private static void printConfig(EGL10 egl, EGLDisplay display,
                                        EGLConfig config) {
            int[] value = new int[1];

            for(int i = 0; i < configAttribs.length; ++i) {
                int attribute = configAttribs[i];
                String name = configAttribNames[i];
                if (!egl.eglGetConfigAttrib(display, config, attribute, value)) {
                    int error;
                    do {
                        error = egl.eglGetError();
                    } while(error != EGL10.EGL_SUCCESS);
                }
            }

        }

        /**
         * GL2JNILib.initGL and getViewSettings run before any GL2JNILib settings field is read
         * below. Any of the three exceptions thrown here leaves GLSurfaceView without a config.
         */
        @Override
        public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            GL2JNILib.initGL();
            GL2JNILib.getViewSettings();
            String extensions = egl.eglQueryString(display, EGL10.EGL_EXTENSIONS);
            StringTokenizer tok = new StringTokenizer(extensions);

            boolean extNvCoverageSampleEnabled;
            String token;
            // Scans the space-separated EGL_EXTENSIONS string for EGL_NV_coverage_sample. Once the token is found, the flag stays true.
            for(extNvCoverageSampleEnabled = false; tok.hasMoreTokens(); extNvCoverageSampleEnabled = token.equals("EGL_NV_coverage_sample") ? true : extNvCoverageSampleEnabled) {
                token = tok.nextToken();
            }

            // Drains any errors left over from the initialization calls, so later checks report
            // only errors from this method.
            GL2JNIView.checkEglError("chooseConfig (init)", egl);
            // depthBits selects the color layout. 24 gives RGB 8/8/8 with no alpha, 32 gives RGBA
            // 8/8/8/8, and any other value gives RGB 5/6/5 with no alpha, which findMatchingConfig
            // then requires exactly.
            switch(GL2JNILib.depthBits) {
                case 24:
                    this.alphaSize = 0;
                    this.redSize = 8;
                    this.greenSize = 8;
                    this.blueSize = 8;
                    break;
                case 32:
                    this.alphaSize = 8;
                    this.redSize = 8;
                    this.greenSize = 8;
                    this.blueSize = 8;
                    break;
                default:
                    this.redSize = 5;
                    this.greenSize = 6;
                    this.blueSize = 5;
                    this.alphaSize = 0;
            }

            // These fields become the minimum depth, the minimum stencil and the coverage target
            // that findMatchingConfig compares against.
            this.depthSize = GL2JNILib.colorBits;
            this.stencilSize = GL2JNILib.stencilBits;
            this.coverageSamples = GL2JNILib.alphaBits;
            boolean useCoverage = false;
            // Coverage configs are tried only when sampleCount is exactly 1. Otherwise, or if
            // none exist, the plain spec is used. useCoverage is then cleared so the listing
            // call uses the same spec as the counting call.
            if (GL2JNILib.sampleCount == 1) {
                useCoverage = true;
            }

            int[] num_config = new int[1];
            // Passing a null config array only counts the matching configs into num_config. The
            // count for the coverage spec is taken even when useCoverage is false, and is replaced
            // just below in that case.
            egl.eglChooseConfig(display, configSpecWithCoverage, null, 0, num_config);
            GL2JNIView.checkEglError("chooseConfig (get)", egl);
            int numConfigs = num_config[0];
            if (numConfigs <= 0 || !useCoverage) {
                useCoverage = false;
                egl.eglChooseConfig(display, configSpec, null, 0, num_config);
                GL2JNIView.checkEglError("chooseConfig (get)", egl);
                numConfigs = num_config[0];
            }

            // When even the plain spec matches nothing, an IllegalArgumentException is thrown
            // before any config is listed.
            if (numConfigs <= 0) {
                throw new IllegalArgumentException("No configs match configSpec");
            } else {
                // The array is sized to the count from the earlier query, and this call fills it
                // with the spec that produced that count.
                EGLConfig[] configs = new EGLConfig[numConfigs];
                if (useCoverage) {
                    egl.eglChooseConfig(display, configSpecWithCoverage, configs, numConfigs, num_config);
                } else {
                    egl.eglChooseConfig(display, configSpec, configs, numConfigs, num_config);
                }

                GL2JNIView.checkEglError("chooseConfig (list)", egl);
                // Depth is tried as 24 and then 16, overriding the depth set above, and
                // colorBits records the value tried. If both fail, no config is chosen.
                GL2JNILib.colorBits = 24;
                this.depthSize = 24;
                // Coverage attributes are read per config only when EGL_NV_coverage_sample
                // appeared in the extension string. Otherwise every coverage counts as 0.
                EGLConfig config = this.findMatchingConfig(egl, display, configs, extNvCoverageSampleEnabled);
                if (config == null) {
                    GL2JNILib.colorBits = 16;
                    this.depthSize = 16;
                    config = this.findMatchingConfig(egl, display, configs, extNvCoverageSampleEnabled);
                }

                GL2JNIView.checkEglError("chooseConfig (end)", egl);
                // Reached with null only when both the 24-bit and the 16-bit depth passes found no
                // exact color match, in which case an IllegalArgumentException is thrown.
                if (config == null) {
                    throw new IllegalArgumentException("No config chosen");
                }
                return config;
            }
        }
    }

    /**
     * Every field except view is static, so each Renderer constructor overwrites screenWidth,
     * screenHeight, keyboard, rendererContext and rendererView for the whole class.
     */
    public static class Renderer implements GLSurfaceView.Renderer {
        public static int screenWidth;
        public static int screenHeight;
        public GL2JNIView view = null;
        public static Keyboard keyboard = null;
        public static Context rendererContext = null;
        public static GL2JNIView rendererView = null;

        /**
         * Game.activityInstance must be set before this runs. screenWidth and screenHeight hold
         * the default display's size at construction time, and a new Keyboard is built for this
         * view and stored in the static field.
         */
        public Renderer(Context context, GL2JNIView view) {
            rendererContext = context;
            Display displayInfo =
                    Game.activityInstance.getWindowManager().getDefaultDisplay();
            screenWidth = displayInfo.getWidth();
            screenHeight = displayInfo.getHeight();

            this.view = view;
            rendererView = view;
            keyboard = new Keyboard(rendererContext, view);
        }

        /**
         * Updates only the screen size. The static context, view and keyboard keep whatever an
         * earlier Renderer stored, and this instance's view stays null.
         */
        public Renderer() {
            Display displayInfo =
                    Game.activityInstance.getWindowManager().getDefaultDisplay();
            screenWidth = displayInfo.getWidth();
            screenHeight = displayInfo.getHeight();
        }

        private static void onSurfaceLost() {
        }

        /**
         * Called on the GL thread when a context is created. Because the context is preserved on
         * pause, a plain resume does not normally repeat these calls.
         */
        @Override
        public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
            GL2JNILib.stateChanged(true);
            Game.GetPhoneInfo();
        }

        @Override
        public final void onSurfaceChanged(GL10 gl, int w, int h) {
            // Always passes the larger side first. Both 800 by 480 and 480 by 800 give resize(800,
            // 480), and a square surface passes the same value twice.
            if (w > h) {
                GL2JNILib.resize(w, h);
            } else {
                GL2JNILib.resize(h, w);
            }
        }

        @Override
        public final void onDrawFrame(GL10 gl) {
            GL2JNIView.inFrame = false;
            GL2JNILib.step();
            GL2JNIView.inFrame = true;
        }

        /**
         * Returns the static keyboard, which is the one built by the most recent Renderer
         * constructed with a view.
         */
        public final Keyboard getKeyboard() {
            return keyboard;
        }
    }
}
