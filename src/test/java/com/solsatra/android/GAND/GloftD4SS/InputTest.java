/*
 * Drives key, touch, stick, pad, sensor and text-box input into a launched Game and compares the
 * recorded engine calls, each a string of class.method and arguments, with expected lists. start()
 * launches the game, cancels its timer so device polling happens only through explicit onTimerTick
 * calls, opens the key gates and clears the record. The helpers build KeyEvents, multi-pointer
 * MotionEvents, joystick samples with history, and input devices registered with the shadow
 * InputManager. calls(...) filters the record to the named methods and keeps their order, and
 * resetStatics restores the static flags that tests change, because statics outlive each activity.
 */
package com.solsatra.android.GAND.GloftD4SS;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.input.InputManager;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;

import com.bda.controller.Controller;
import com.bda.controller.StateEvent;

import engine.Recorder;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.InputDeviceBuilder;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

public class InputTest extends GameTest {
    /**
     * These are the prefixes of recorded lines. Gamepad keys and MOGA stick moves are tagged
     * POWERA POWERA, while moves from the plugged USB GAME PAD carry its name followed by the
     * "ime" value that start() stores as the default input method.
     */
    static final String PAD = "GL2JNILib.GamepadKeyEvent POWERA POWERA INPUT ";
    static final String MOGA = "GL2JNILib.AnalogicStickEvent POWERA POWERA ";
    static final String STICK = "GL2JNILib.AnalogicStickEvent USB GAME PAD ime ";
    static final String T = "GL2JNILib.touchEvent ";
    /**
     * DOWN2 and UP2 carry pointer index 1 in the action's index bits (1 shifted left by 8 is
     * 0x100); UP1 has index 0, meaning the first finger lifts.
     */
    static final int DOWN2 = MotionEvent.ACTION_POINTER_DOWN | 0x100, UP2 = MotionEvent.ACTION_POINTER_UP | 0x100;
    static final int UP1 = MotionEvent.ACTION_POINTER_UP;

    /** A launched game whose 10 s timer is stopped (the tests poll through onTimerTick themselves). */
    void start() throws Exception {
        launch(true);
        game.timer.cancel();
        // These settings open the confirm-key debounce and the 600 ms shoulder gate, so the first
        // key of each test is never held back.
        Game.confirmKeyAvailable = true;
        GenericGamePad.lastKeyTime = 0;
        GenericGamePad.getInstance().setHudVisible(false);
        // The stick lines (STICK) expect this value after the pad's name.
        Settings.Secure.putString(game.getContentResolver(), "default_input_method", "ime");
        Recorder.calls.clear();
    }

    /**
     * Some tests set these flags, and they are static, so they are reset after every test;
     * useTextbox is private and set through reflection.
     */
    @After
    public void resetStatics() {
        GL2JNIView.touchFlag = false;
        Game.sonyTouchSupported = false;
        Game.legacyFlag = false;
        ReflectionHelpers.setStaticField(Game.class, "useTextbox", false);
    }

    /** The recorded calls to the named engine methods, in order. */
    static List<String> calls(String... methods) {
        List<String> out = new ArrayList<String>();
        for (String line : calls())
            if (asList(methods).contains(line.split("[. ]")[1])) out.add(line);
        return out;
    }

    static KeyEvent key(int code, int deviceId, int scanCode) {
        // The device id and scan code let a test mark where a key comes from: device 7 is the pad
        // that pad() plugs in, and scan code 304 marks Back as pressed on a pad button.
        return new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 0, 0, deviceId, scanCode);
    }

    boolean down(int code) {
        return game.onKeyDown(code, key(code, 0, 0));
    }

    boolean up(int code) {
        return game.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    /** Sends the GL view a touch of pointers 0, 1.. at x, y pairs. */
    void touch(int source, int action, float... xy) {
        touchFrom(0, source, action, xy);
    }

    /** Sends the GL view a touch of pointers firstId, firstId + 1.. at x, y pairs. */
    void touchFrom(int firstId, int source, int action, float... xy) {
        // xy holds x, y pairs, so three pairs give three pointers; an odd trailing value is
        // ignored.
        int n = xy.length / 2;
        PointerProperties[] p = new PointerProperties[n];
        PointerCoords[] c = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            p[i] = new PointerProperties();
            p[i].id = firstId + i;
            // Axis 0 is AXIS_X and axis 1 is AXIS_Y.
            c[i] = axes(0, xy[2 * i], 1, xy[2 * i + 1]);
        }
        game.glView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, p, c, 0, 0, 1, 1, 0, 0, source, 0));
    }

    void tap(int action, float... xy) {
        touch(InputDevice.SOURCE_TOUCHSCREEN, action, xy);
    }

    /** Pairs of axis and value. */
    static PointerCoords axes(float... pairs) {
        PointerCoords c = new PointerCoords();
        // Axis ids arrive as floats and are cast back, e.g. axes(0, 0.5f, 1, -0.5f) sets X to 0.5
        // and Y to -0.5.
        for (int i = 0; i < pairs.length; i += 2) c.setAxisValue((int) pairs[i], pairs[i + 1]);
        return c;
    }

    /** Sends Game a stick move from pad 7; earlier samples become the event's history. */
    void stick(PointerCoords... samples) {
        PointerProperties[] p = {new PointerProperties()};
        // Device id 7 and the joystick source make the event look as if it came from the pad that
        // pad() plugs in.
        MotionEvent e = MotionEvent.obtain(0, 0, ACTION_MOVE, 1, p, new PointerCoords[] {samples[0]}, 0, 0, 1, 1,
                7, 0, InputDevice.SOURCE_JOYSTICK, 0);
        // Each addBatch moves the previous current coordinates into the history, so samples[0]
        // becomes the oldest history entry and the last sample becomes the current one.
        for (int i = 1; i < samples.length; i++) e.addBatch(i, new PointerCoords[] {samples[i]}, 0);
        // The device is attached so the handler can read its axis ranges, including the flat
        // value.
        shadowOf(e).setDevice(InputDevice.getDevice(7));
        game.dispatchGenericMotionEvent(e);
    }

    /** Plugs in a device with the given axes (range -1..1, flat 0.1). */
    void plug(int id, String name, int sources, int... axisList) {
        InputDeviceBuilder b = InputDeviceBuilder.newBuilder().setId(id).setName(name).setSources(sources);
        // The flat 0.1 is the dead zone the stick tests rely on: inputs of 0.05 and -0.08 come out
        // as 0.
        for (int a : axisList) b.addMotionRange(a, InputDevice.SOURCE_JOYSTICK, -1, 1, 0.1f, 0, 0);
        // Once registered, the device is returned by InputDevice.getDevice(id) and seen by the
        // timer's device scan.
        shadowOf(game.getSystemService(InputManager.class)).addInputDevice(b.build());
    }

    /** The engine asks for the text box (0 ends it, 1 opens it, 2 opens it for a password). */
    static void keyboard(int mode, String text) {
        GL2JNILib.setKeyboard(mode, text, 20, 0, 0, 0, 0);
        // Runs the UI work the call posted, so the text box is set up before the test reads it.
        idleMainLooper();
    }

    void pad(int... axisList) {
        plug(7, "USB GAME PAD", InputDevice.SOURCE_JOYSTICK, axisList);
    }

    /** The game's sensor manager, with an accelerometer. */
    SensorManager sensors() {
        SensorManager sensors = (SensorManager) game.getSystemService("sensor");
        // getDefaultSensor(1) then finds this sensor, since TYPE_ACCELEROMETER is 1.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        return sensors;
    }

    @Test
    public void keysReachTheEngine() throws Exception {
        start();
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        assertTrue(Game.adLayout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_X)));
        Game.adLayout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_X));

        // KEYCODE_A (29) goes to nativeOnKeyDown and nativeOnKeyUp, but BUTTON_X (99), even when
        // it arrives through adLayout, is sent as a gamepad key.
        assertEquals(asList("GL2JNILib.nativeOnKeyDown 29", "GL2JNILib.nativeOnKeyUp 29", PAD + "99 true",
                PAD + "99 false"), calls("nativeOnKeyDown", "nativeOnKeyUp", "GamepadKeyEvent"));
    }

    @Test
    public void padKeysAreRemappedBackFromThePadIs109AndSystemKeysAreLeftAlone() throws Exception {
        start();
        // The pad is plugged in and a tick lets the game track device 7 before any keys arrive;
        // the record is cleared so only the key results are compared.
        pad(0, 1);
        game.onTimerTick();
        Recorder.calls.clear();

        // Expected results: DPAD_CENTER (23) gives pad key 96, Back with scan code 304 gives 97,
        // keycode 0 gives 108, Back from device 7 gives 109, and a plain Back reaches
        // nativeOnKeyDown 4.
        down(KeyEvent.KEYCODE_DPAD_CENTER);
        game.onKeyDown(4, key(4, 0, 304)); // Back from a pad button
        down(0);
        game.onKeyDown(4, key(4, 7, 0)); // Back from the tracked pad
        down(4);
        // With ||, a true result would skip the later calls and fail the assert, so passing means
        // all four calls ran and each returned false; none of them shows up in the record.
        assertFalse(down(24) || down(25) || down(27) || up(27)); // volume and camera

        assertEquals(asList(PAD + "96 true", PAD + "97 true", PAD + "108 true", PAD + "109 true",
                "GL2JNILib.nativeOnKeyDown 4"), calls("nativeOnKeyDown", "GamepadKeyEvent"));
    }

    @Test
    public void confirmKeyIsDebouncedUntilItsRelease() throws Exception {
        start();
        // Confirm arrives as 23 and is sent as 96. While it is held, a press of 96 is refused;
        // after the release, the next 96 goes through.
        assertTrue(down(23));
        assertFalse(down(96));
        up(23);
        down(96);

        assertEquals(asList(PAD + "96 true", PAD + "96 false", PAD + "96 true"), calls("GamepadKeyEvent"));
    }

    @Test
    public void shoulderKeysAreGatedFor600ms() throws Exception {
        start();
        // 103 passes, and its release is recorded too. 102 within 600 ms is dropped, 99 is not
        // gated, and 102 passes once 650 ms have gone by.
        down(103);
        up(103);
        down(102);
        down(99);
        Thread.sleep(650); // the gate reads the real clock
        down(102);

        assertEquals(asList(PAD + "103 true", PAD + "103 false", PAD + "99 true", PAD + "102 true"),
                calls("GamepadKeyEvent"));
    }

    @Test
    public void touchesReachTheEngine() throws Exception {
        start();
        tap(ACTION_DOWN, 10, 20);
        tap(DOWN2, 10, 20, 200, 40);
        tap(ACTION_MOVE, 11, 21, 201, 41);
        tap(UP2, 11, 21, 201, 41);
        tap(ACTION_UP, 11, 21);

        // The expected lines give the action (1 down, 2 move, 0 up), x, y and pointer id; the
        // final one-pointer ACTION_UP is expected to end both ids 0 and 1 at that pointer's
        // coordinates.
        assertEquals(asList(T + "1 10 20 0", T + "1 200 40 1", T + "2 11 21 0", T + "2 201 41 1", T + "0 201 41 1",
                T + "0 11 21 0", T + "0 11 21 1"), calls("touchEvent"));
    }

    @Test
    public void touchZonesOnMotorolaModels() throws Exception {
        start();
        // On mb525 a lone finger moving from x=15 to x=300 is expected to report as id 0 lifting
        // and id 1 pressing, and its UP ends both ids; on droid2 the same move is expected as a
        // fresh down followed by a move, both as id 0.
        Game.deviceModel = "mb525";
        tap(ACTION_DOWN, 10, 20);
        tap(DOWN2, 10, 20, 200, 40);
        tap(ACTION_MOVE, 15, 25, 205, 45);
        tap(UP2, 15, 25, 205, 45);
        tap(ACTION_MOVE, 300, 25);
        tap(ACTION_UP, 300, 25);
        Game.deviceModel = "droid2";
        tap(ACTION_DOWN, 10, 20);
        tap(ACTION_MOVE, 300, 25);

        assertEquals(asList(T + "1 10 20 0", T + "1 200 40 1", T + "2 15 25 0", T + "2 205 45 1", T + "0 205 45 1",
                T + "0 300 25 0", T + "1 300 25 1", T + "0 300 25 0", T + "0 300 25 1",
                T + "1 10 20 0", T + "1 300 25 0", T + "2 300 25 0"), calls("touchEvent"));
    }

    @Test
    public void touchFlagAlsoSendsRawTouches() throws Exception {
        start();
        GL2JNIView.touchFlag = true;
        tap(ACTION_DOWN, 10, 20);
        tap(ACTION_UP, 12, 22);

        assertEquals(asList("GL2JNIView.nativeOnTouch 1 10 20 0", "GL2JNIView.nativeOnTouch 0 12 22 0"),
                calls("nativeOnTouch"));
        // The raw nativeOnTouch calls come on top of touchEvent, which still gets three lines: the
        // down, then ups for ids 0 and 1.
        assertEquals(3, calls("touchEvent").size());
    }

    @Test
    public void theSecondFingerLeftAloneIsReadAtItsIndex() throws Exception {
        start();
        Game.deviceModel = "mb525";
        GL2JNIView.touchFlag = true;
        tap(ACTION_DOWN, 10, 20);
        tap(DOWN2, 10, 20, 200, 40);
        tap(UP1, 10, 20, 200, 40); // the first finger lifts: the second, id 1, is now at index 0
        touchFrom(1, InputDevice.SOURCE_TOUCHSCREEN, ACTION_MOVE, 205, 45);
        touchFrom(1, InputDevice.SOURCE_TOUCHSCREEN, ACTION_UP, 205, 45);
        // Once index 0 holds id 1, its move and up are expected to be read at that index and
        // reported as id 1; the raw call for the up also carries id 1.
        assertEquals(asList(T + "1 10 20 0", T + "1 200 40 1", T + "0 10 20 0", T + "2 205 45 1", T + "0 205 45 0",
                T + "0 205 45 1"), calls("touchEvent"));
        assertEquals("GL2JNIView.nativeOnTouch 0 205 45 1", calls("nativeOnTouch").get(4));

        GL2JNIView.touchFlag = false;
        // With the Sony touchpad the finger with id 1 goes from 40,100 to 80,60 while at index 0,
        // and it is expected to give the same stick 0 value of 0.5, -0.5 as in the single-finger
        // touchpad test.
        Game.sonyTouchSupported = true;
        Recorder.calls.clear();
        touch(InputDevice.SOURCE_TOUCHPAD, ACTION_MOVE, 240, 100, 40, 100);
        touchFrom(1, InputDevice.SOURCE_TOUCHPAD, ACTION_MOVE, 80, 60);
        touchFrom(1, InputDevice.SOURCE_TOUCHPAD, ACTION_UP, 80, 60);
        assertEquals(asList(MOGA + "0 0 0", MOGA + "1 0 0", MOGA + "0 0 0", MOGA + "1 0 0", MOGA + "0 0 0",
                MOGA + "1 0 0", MOGA + "0 0.5 -0.5", MOGA + "0 0 0", MOGA + "1 0 0", MOGA + "0 0 0", MOGA + "1 0 0"),
                calls("AnalogicStickEvent"));
    }

    @Test
    public void xperiaTouchpadDrivesTheSticks() throws Exception {
        start();
        Game.sonyTouchSupported = true;
        touch(InputDevice.SOURCE_TOUCHPAD, ACTION_MOVE, 40, 100);
        touch(InputDevice.SOURCE_TOUCHPAD, ACTION_MOVE, 80, 60);
        touch(InputDevice.SOURCE_TOUCHPAD, ACTION_UP, 80, 60);

        // The first touchpad move reports both sticks at rest; moving 40 px right and 40 px up
        // then gives 0.5, -0.5 on stick 0, and the up resets both sticks. No touchEvent is sent
        // for touchpad input.
        assertEquals(asList(MOGA + "0 0 0", MOGA + "1 0 0", MOGA + "0 0.5 -0.5", MOGA + "0 0 0", MOGA + "1 0 0",
                MOGA + "0 0 0", MOGA + "1 0 0"), calls("AnalogicStickEvent"));
        assertEquals(asList(), calls("touchEvent"));
    }

    @Test
    public void sticksReachTheEngine() throws Exception {
        start();
        pad(0, 1, 11, 14);
        // Axes 0 and 1 form stick 0 and axes 11 (Z) and 14 (RZ) form stick 1; axis 17 (LTRIGGER)
        // at 1 is expected to press key 104, and that key is sent before the sticks.
        stick(axes(0, 0.5f, 1, -0.5f, 11, 0.25f, 14, 1, 17, 1));

        assertEquals(asList(PAD + "104 true", STICK + "0 0.5 -0.5", STICK + "1 0.25 1"),
                calls("GamepadKeyEvent", "AnalogicStickEvent"));
    }

    @Test
    public void stickHistoryGoesFirstWithTheDeadZoneApplied() throws Exception {
        start();
        pad(0, 1, 11, 14);
        // In the history sample X = 0.05 is inside the 0.1 flat and becomes 0. In the current
        // sample axis 11 at -0.08 also becomes 0, and the axes left unset read as 0.
        stick(axes(0, 0.05f, 1, -1, 11, 0.5f, 14, -0.5f), axes(0, 1, 11, -0.08f));

        assertEquals(asList(STICK + "0 0 -1", STICK + "1 0.5 -0.5", STICK + "0 1 0", STICK + "1 0 0"),
                calls("AnalogicStickEvent"));
    }

    @Test
    public void withoutAxis14TheSecondStickIsAxes12And13AndGasBrakeArePressed() throws Exception {
        start();
        pad(0, 1, 12, 13);
        // Without axis 14, stick 1 is read from axes 12 (RX) and 13 (RY). BRAKE (23) and GAS (22)
        // at 1 are each expected as a press of 104 or 105 and an immediate release, both sent
        // after the sticks.
        stick(axes(12, 0.5f, 13, -0.5f, 23, 1));
        stick(axes(22, 1));

        assertEquals(asList(STICK + "0 0 0", STICK + "1 0.5 -0.5", PAD + "104 true", PAD + "104 false",
                STICK + "0 0 0", STICK + "1 0 0", PAD + "105 true", PAD + "105 false"),
                calls("GamepadKeyEvent", "AnalogicStickEvent"));
    }

    @Test
    public void timerReportsAPadAndItsLoss() throws Exception {
        start();
        pad(0, 1);
        // Only the device named USB GAME PAD is expected to be reported: the other joystick and
        // the keyboard-only MOGA device add nothing. After removal the pad is reported as 0 and
        // the HUD is turned off, and the third tick adds no calls.
        plug(8, "Other Controller", InputDevice.SOURCE_JOYSTICK, 0, 1);
        plug(9, "MOGA keys", InputDevice.SOURCE_KEYBOARD);
        game.onTimerTick();
        shadowOf(game.getSystemService(InputManager.class)).removeInputDevice(7);
        game.onTimerTick();
        game.onTimerTick();

        assertEquals(asList("GL2JNILib.nativeToggleHUD true", "Game.nativeSetPeripheralDevice USB GAME PAD 1",
                "Game.nativeSetPeripheralDevice USB GAME PAD 0", "GL2JNILib.nativeToggleHUD false"),
                calls("nativeToggleHUD", "nativeSetPeripheralDevice"));
    }

    @Test
    public void mogaPadReachesTheEngine() throws Exception {
        start();
        // POWERA's static state is reset so onCreate connects from scratch.
        POWERA.connected = false;
        POWERA.controllerListener.lastPowerAState = false;
        POWERA.onCreate(game, 19);
        Controller pad = ReflectionHelpers.getStaticField(POWERA.class, "controller");
        // State event (1, 1) is expected to connect the pad and turn the HUD on; (1, 2) turns it
        // off, and a later onCreate with 21 disconnects the pad and drops the controller.
        pad.listener.onStateEvent(new StateEvent(1, 1));
        assertTrue(POWERA.isConnected());
        pad.listener.onKeyEvent(new com.bda.controller.KeyEvent(0, 0, 96));
        pad.listener.onKeyEvent(new com.bda.controller.KeyEvent(0, 1, 96));
        // One motion event is expected to feed both sticks: 0.5, -0.5 to stick 0 and 0.25, 1 to
        // stick 1.
        pad.listener.onMotionEvent(new com.bda.controller.MotionEvent(0.5f, -0.5f, 0.25f, 1));
        pad.listener.onStateEvent(new StateEvent(1, 2));
        POWERA.onCreate(game, 21);

        assertFalse(POWERA.isConnected());
        assertNull(ReflectionHelpers.getStaticField(POWERA.class, "controller"));
        assertEquals(asList("GL2JNILib.nativeToggleHUD true", PAD + "96 true", PAD + "96 false", MOGA + "0 0.5 -0.5",
                MOGA + "1 0.25 1", "GL2JNILib.nativeToggleHUD false"), calls());
    }

    @Test
    public void accelerometerJoltReachesTheEngine() throws Exception {
        start();
        SensorManager sensors = sensors();
        GL2JNILib.enableAccelerometer(true, 0);
        // 9.80665 is one standard gravity; only the reading of 13 is expected to reach the engine.
        for (float y : new float[] {9.80665f, 13})
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(1)).setValues(new float[] {0, y, 0}).build());

        assertEquals(asList("GL2JNILib.accelerometerEvent 0 13 0"), calls("accelerometerEvent"));
    }

    @Test
    public void accelerometerListenerFollowsPauseResumeAndDisable() throws Exception {
        start();
        SensorManager sensors = sensors();
        GL2JNILib.enableAccelerometer(true, 0);
        // The listener is expected to be registered on enable, removed on pause, added again on
        // resume and removed on disable.
        assertEquals(1, shadowOf(sensors).getListeners().size());
        controller.pause();
        assertEquals(0, shadowOf(sensors).getListeners().size());
        controller.resume();
        assertEquals(1, shadowOf(sensors).getListeners().size());
        GL2JNILib.enableAccelerometer(false, 0);
        assertEquals(0, shadowOf(sensors).getListeners().size());
    }

    @Test
    public void textEntryReachesTheEngine() throws Exception {
        start();
        keyboard(1, "abc");
        // In mode 1 the text box takes the engine's text but the layout stays INVISIBLE, because
        // useTextbox is false.
        assertEquals(1, GL2JNILib.isKeyboardRequired());
        assertEquals("abc", game.textEdit.getText().toString());
        assertEquals(View.INVISIBLE, game.textLayout.getVisibility());
        game.textEdit.append("d");
        // Action 6 is IME_ACTION_DONE; afterwards the engine can read "abcd", while
        // onKeyboardFinish is expected to receive the original "abc".
        game.textEdit.onEditorAction(6);
        assertEquals(1, GL2JNILib.isReturnkeyboard());
        assertEquals("abcd", new String(GL2JNILib.getKeyboardText()));
        idleMainLooper();

        assertEquals(asList("GL2JNILib.keyboardKeyPressed d 4", "GL2JNILib.onKeyboardFinish abc 0"),
                calls("keyboardKeyPressed", "onKeyboardFinish", "keyboardFullStringPass"));
        assertEquals(View.GONE, game.textLayout.getVisibility());
        assertEquals(0, GL2JNILib.isKeyboardRequired());
    }

    @Test
    public void enterPassesTheFullStringInLegacyAndTextboxModes() throws Exception {
        start();
        // In legacy mode Enter passes the full string and ends the keyboard request.
        Game.legacyFlag = true;
        keyboard(1, "abc");
        game.textEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(0, GL2JNILib.isKeyboardRequired());
        idleMainLooper();
        Game.legacyFlag = false;
        ReflectionHelpers.setStaticField(Game.class, "useTextbox", true);
        keyboard(1, "xy");
        assertEquals(View.VISIBLE, game.textLayout.getVisibility());
        game.textEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        // The LinkedHashSet drops repeated identical calls but keeps their first order, so the
        // comparison does not depend on how often each was recorded.
        assertEquals(asList("GL2JNILib.keyboardFullStringPass abc 3 false", "GL2JNILib.keyboardFullStringPass xy 2 true"),
                new ArrayList<String>(new LinkedHashSet<String>(calls("keyboardFullStringPass"))));
        // In textbox mode Enter passes the string with true and the keyboard stays required.
        assertEquals(1, GL2JNILib.isKeyboardRequired());
    }

    @Test
    public void passwordModeMakesAPasswordFieldAndTheEngineCanCloseIt() throws Exception {
        start();
        keyboard(2, "abc");
        // 129 is TYPE_CLASS_TEXT (1) plus TYPE_TEXT_VARIATION_PASSWORD (128).
        assertEquals(129, game.textEdit.getInputType());
        assertTrue(game.textEdit.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Mode 0 from the engine hides the layout, sets the return flag and reports the text with
        // onKeyboardFinish.
        keyboard(0, "");

        assertEquals(View.GONE, game.textLayout.getVisibility());
        assertEquals(1, GL2JNILib.isReturnkeyboard());
        assertEquals(asList("GL2JNILib.onKeyboardFinish abc 0"), calls("onKeyboardFinish"));
    }

    @Test
    public void pausingGameClosesTheKeyboard() throws Exception {
        start();
        keyboard(1, "abc");
        controller.pause();
        idleMainLooper();

        assertEquals(0, GL2JNILib.isKeyboardRequired());
        assertEquals(View.GONE, game.textLayout.getVisibility());
        assertTrue(calls("onKeyboardFinish").contains("GL2JNILib.onKeyboardFinish abc 0"));
        // The activity is resumed so the teardown's pause step starts from a resumed activity.
        controller.resume();
    }
}
