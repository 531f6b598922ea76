/*
 * Static glue between the game activity and native code. The Java methods act on the single
 * Game.activityInstance and on the static Renderer.keyboard, and the native declarations at the
 * end are bound through JNI. Surface settings live in public static fields: 16-bit depth and
 * color, with no stencil, alpha or multisampling, until setViewSettings overwrites all five
 * together. Keyboard queries return 1 or 0 instead of booleans and do nothing when no keyboard
 * exists. getResource turns classpath resources into byte arrays.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.os.Build;
import android.view.ViewParent;

import com.solsatra.android.GAND.GloftD4SS.GL2JNIView.Renderer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;

public class GL2JNILib {

    static String resourcePath;

    public static int depthBits = 16;
    public static int colorBits = 16;
    public static int stencilBits = 0;
    public static int alphaBits = 0;
    public static int sampleCount = 0;
    
    /**
     * Creates the directory and any missing parents; the result of mkdirs is ignored, so an
     * existing directory passes silently, and exceptions are only printed.
     */
    private static void ensurePathExists(String path)
    {
        try{
            File f = new File(path);
            f.mkdirs();
        }catch(Exception e){
        	e.printStackTrace();
        }
    }

    /**
     * Needs createView to have run first, since it dereferences glView directly.
     */
    public static boolean setCurrentContext(int id) {

        return Game.activityInstance.glView.setCurrentContext2(id);

    }

    public static void setupPaths() {

      }

    public static void setViewSettings(int inDepthBits, int inColorBits, int inStencilBits, int inAlphaBits, int inSampleCount)
    {
        depthBits = inDepthBits;
        colorBits = inColorBits;
        stencilBits = inStencilBits;
        alphaBits = inAlphaBits;
        sampleCount = inSampleCount;
    }


    public static void createView() {

        // True only on API 15 and 16: API 14 gives false, 15 and 16 give true, 17 gives false.
        boolean translucent = (Build.VERSION.SDK_INT > 14) && (Build.VERSION.SDK_INT < 17);

        // The view is built with the application context, not the activity itself.
        Game.activityInstance.glView = new GL2JNIView(Game.activityInstance.getApplication(), translucent);

        // Replaces whatever the activity was showing with the new GL view.
        Game.activityInstance.setContentView(Game.activityInstance.glView);
    }

    /**
     * An activity of 0 ends input with finishInput. A value of 2 opens the keyboard with the third
     * argument true, and any other nonzero value opens it with false. Nothing happens without a
     * keyboard.
     */
    public static void setKeyboard(int activity, String title, int maxchars, int ok, int cancel, int del,
            int layout) {

        if (Renderer.keyboard != null) {

            if (activity != 0) {

                Renderer.keyboard.open(title, maxchars, activity == 2, ok, cancel, del, layout);

            } else {

                Renderer.keyboard.finishInput();
            }

        }
    }

    public static int isKeyboardRequired() {

        if (Renderer.keyboard != null && Renderer.keyboard.getActive()) return 1;

        return 0;
    }

    public static byte[] getKeyboardText() {

        // With no keyboard the caller still gets a one-byte array holding a NUL byte instead of an
        // empty array.
        byte[] text = {
            '\0'
        };

        // Surrounding whitespace is trimmed and the platform default charset encodes the text, so
        // an empty or blank text yields a zero-length array.
        if (Renderer.keyboard != null) text = Renderer.keyboard.getText().trim().getBytes();

        return text;
    }

    public static void setKeyboardText(String text)
    {
        if (Renderer.keyboard != null)
            Renderer.keyboard.updateText(text);
    }

    public static int isReturnkeyboard()
    {
        // Reports 1 only when a keyboard exists and has finished input.
        if(Renderer.keyboard != null && Renderer.keyboard.getFinished())
            return 1;
        else
            return 0;
    }
   
    public static void setResourcePath(String path) {
        resourcePath = path;
    }

    public static byte[] getResource(String path){
    	byte[] bytes = null;
    	try {
			// Only one leading dot is stripped, so "./data/a.bin" becomes "/data/a.bin", which
			// getResourceAsStream resolves from the classpath root. A path without the dot is left
			// as is and resolves relative to this class's package.
			if (path.startsWith("."))
				path = path.substring(1);
			DataInputStream dis = new DataInputStream(GL2JNILib.class.getResourceAsStream(path));
			// Read to the end: available() may count less than the whole resource.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 only at end of stream, so every chunk up to the end is appended.
			for (int count; (count = dis.read(buffer)) != -1; )
				out.write(buffer, 0, count);
			bytes = out.toByteArray();
			dis.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, a missing resource too, makes the caller receive null rather than a partial buffer.
			bytes = null;
		}
    	return bytes;
    }
    
    public static void enableAccelerometer(boolean enable, float updateFrequency) {
        // Only the enable flag reaches the activity.
        Game.activityInstance.setSensorListening(enable);
    }

    public static Keyboard getKeyboard()
    {
        return Renderer.keyboard;
    }

    /**
     * Every native declaration below needs its library loaded before the first call, or the JVM
     * throws UnsatisfiedLinkError.
     */
    public native static void stop();

    public native static void init();

    public native static void initGL();

    public native static void resize(int w, int h);

    public native static void step();

    public native static void destroy();

    public native static void pause();

    public native static void resume();

    public native static void stateChanged(boolean focused);

    public native static void touchEvent(int action, int pointerId, int touchX, int touchY);

    public native static int getNumExtraContext();

    public native static void setNumExtraContext(int count);

    public native static void getViewSettings();

    public native static void setPaths(String paths, String gameMemCard, String gameCaches);

    public native static void addIGPGems(int gemsAdded, String accessKey);

    public native static void nativeOnKeyDown(int key);

    public native static void nativeOnKeyUp(int key);

    public native static void nativeStartWalking(int forward, int side, int run);

    public native static void nativeStopWalking(int forward);

    public native static boolean nativeToggleHUD(boolean on);

    public native static void nativeShortcutToScreens(String s);

    public native static boolean processTouchpadAsPointer(int action, ViewParent glView, boolean inMenus);

    public native static void nativeDisableHardKeySimulation();

    public native static void accelerometerEvent(float x, float y, float z);

    public native static void orientationChanged(int orientation);

    public native static void selectMoreFreeGamesEvent(String url, String buttonLabel);

    public native static void keyboardFullStringPass(String sharedBuff, int buffLen, boolean keyboardClose);

    public native static void keyboardKeyPressed(char key, int type);

    public native static void onKeyboardFinish(String sharedBuff, int buffLen);

    public native static void GamepadKeyEvent(String interfaceId, String deviceProductName, int keyCode, boolean pressed);

    public native static void AnalogicStickEvent(String interfaceId, String deviceProductName, int stick, float orientX, float orientY);

    public native static void RemoveDevice(String deviceProductName);
}
