/*
 * Exercises GL2JNIView and Game's view helpers, mostly after a launch. FakeEgl, a hand-written
 * EGL10, offers fixed config rows and logs each context, pbuffer, bind and destroy in call order;
 * ShadowGLES10's static renderer and extension strings decide what GetPhoneInfo and
 * onSurfaceCreated see. The renderer, context factory and config chooser that the view handed to
 * GLSurfaceView are read back from its private fields by reflection. Tests change shared statics
 * (view settings, GPU strings, gpuName), and restoreSettings puts them back after each test
 * because the other tests read the same statics.
 */
package com.solsatra.android.GAND.GloftD4SS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import engine.Recorder;

import gpu.ShadowGLES10;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class ViewTest extends GameTest {
    /** Attributes of a fake config, in the order of its table row. */
    static final int[] ATTRS = {12324, 12323, 12322, 12321, 12325, 12326,
            GL2JNIView.coverageBuffersAttr, GL2JNIView.coverageSamplesAttr};

    /** Config row: red, green, blue, alpha, depth, stencil, coverage buffers, coverage samples. */
    static class Config extends EGLConfig {
        /**
         * Holds one value per ATTRS entry at the same index; a row shorter than ATTRS throws
         * ArrayIndexOutOfBoundsException when a missing column is queried.
         */
        final int[] row;

        Config(int... row) {
            this.row = row;
        }
    }

    /** A fake EGL10 offering the given configs and logging what is made, bound and destroyed. */
    static class FakeEgl implements EGL10 {
        /**
         * Every create, bind and destroy method appends its tag and arguments flat, so a test
         * compares the whole sequence against one flat list.
         */
        final List<Object> log = new ArrayList<Object>();
        final EGLDisplay display = new EGLDisplay() { };
        /**
         * Returned for every eglQueryString name; the coverage test puts the NV coverage extension
         * here, and without it the chooser ignores coverage configs.
         */
        String extensions = "";
        /**
         * Not final, so the coverage test can swap the offered configs on the same fake.
         */
        Config[] configs;

        FakeEgl(Config... configs) {
            this.configs = configs;
        }

        /**
         * Calls the chooser directly with this fake and its display, so selection runs without any
         * surface or GL thread.
         */
        EGLConfig choose(GL2JNIView.ConfigChooser chooser) {
            return chooser.chooseConfig(this, display);
        }

        EGLConfig choose() {
            // The view settings are read while choosing, not when the chooser is built, as the
            // first test's getViewSettings call shows.
            return choose(new GL2JNIView.ConfigChooser());
        }

        /**
         * Ignores the spec and offers every config, leaving all filtering to the chooser; when out
         * is null, only the count is reported.
         */
        public boolean eglChooseConfig(EGLDisplay d, int[] spec, EGLConfig[] out, int size, int[] num) {
            num[0] = configs.length;
            if (out != null) System.arraycopy(configs, 0, out, 0, configs.length);
            return true;
        }

        public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int attribute, int[] value) {
            // Finds the attribute's column in ATTRS and reports that row entry; an attribute
            // absent from ATTRS leaves value[0] untouched, yet the call still returns true.
            for (int i = 0; i < ATTRS.length; i++) if (ATTRS[i] == attribute) value[0] = ((Config) c).row[i];
            return true;
        }

        public String eglQueryString(EGLDisplay d, int name) { return extensions; }
        public int eglGetError() { return 12288; }
        public boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext c) {
            // Logging both surfaces and the context lets a test tell a bind from an unbind with
            // EGL_NO_SURFACE and EGL_NO_CONTEXT.
            log.addAll(Arrays.asList("bind", draw, read, c));
            return true;
        }
        public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext share, int[] a) {
            EGLContext context = new EGLContext() {
                public javax.microedition.khronos.opengles.GL getGL() { return null; }
            };
            // Logs the share context, the second entry of the attribute list and the new context;
            // for the main context, the callback test expects EGL_NO_CONTEXT and 2.
            log.addAll(Arrays.asList("context", share, a[1], context));
            return context;
        }
        public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) {
            EGLSurface surface = new EGLSurface() { };
            // The attribute array itself is logged, and list equality compares arrays by identity,
            // so the callback test proves that this exact GL2JNIView.eglContextAttribs array was
            // passed.
            log.addAll(Arrays.asList("pbuffer", a, surface));
            return surface;
        }
        /**
         * Destroys log only the object, so the log's order shows whether the surface or the
         * context went first.
         */
        public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return log.add(c); }
        public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return log.add(s); }

        // Not called by the code under test.
        public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { return false; }
        public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { return null; }
        public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { return null; }
        public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int n, int[] num) { return false; }
        public EGLContext eglGetCurrentContext() { return null; }
        public EGLDisplay eglGetCurrentDisplay() { return null; }
        public EGLSurface eglGetCurrentSurface(int which) { return null; }
        public EGLDisplay eglGetDisplay(Object id) { return null; }
        public boolean eglInitialize(EGLDisplay d, int[] version) { return false; }
        public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { return false; }
        public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { return false; }
        public boolean eglReleaseThread() { return false; }
        public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return false; }
        public boolean eglTerminate(EGLDisplay d) { return false; }
        public boolean eglWaitGL() { return false; }
        public boolean eglWaitNative(int engine, Object p) { return false; }
    }

    /**
     * Looks the field up on GLSurfaceView itself, where it is declared, even though view is a
     * GL2JNIView; a renamed framework field makes the calling tests throw NoSuchFieldException.
     */
    static Object frameworkField(Object view, String name) throws Exception {
        Field f = android.opengl.GLSurfaceView.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(view);
    }

    android.opengl.GLSurfaceView.Renderer renderer() throws Exception {
        return (android.opengl.GLSurfaceView.Renderer) frameworkField(game.glView, "mRenderer");
    }

    @After
    public void restoreSettings() {
        // These values match ShadowGLES10's initial fields and the settings the config tests start
        // from.
        GL2JNILib.setViewSettings(16, 16, 0, 0, 0);
        ShadowGLES10.renderer = "Stand-in GPU";
        ShadowGLES10.extensions = "GL_OES_compressed_ETC1_RGB8_texture";
        Game.gpuName = "";
    }

    @Test
    public void createViewPutsTheGlViewWithRendererKeyboardAndSettingsChooserInTheWindow() throws Exception {
        launch(true);

        ViewGroup content = game.findViewById(android.R.id.content);
        assertSame(game.glView, content.getChildAt(0));
        assertNotNull(GL2JNILib.getKeyboard());
        assertSame(GL2JNILib.getKeyboard(), game.glView.renderer.getKeyboard());
        // ViewCallback is the factory the later callback test drives by hand.
        assertTrue(frameworkField(game.glView, "mEGLContextFactory") instanceof ViewCallback);

        Config rgb565 = new Config(5, 6, 5, 0, 24, 0, 0, 0);
        Config rgba8888 = new Config(8, 8, 8, 8, 24, 0, 0, 0);
        // Cleared so that only the calls made while choosing are compared.
        Recorder.calls.clear();
        // With 32 and 24, of two configs sharing depth 24 only the 8888 one qualifies; choosing
        // calls initGL and then getViewSettings.
        GL2JNILib.setViewSettings(32, 24, 0, 0, 0);
        Object chooser = frameworkField(game.glView, "mEGLConfigChooser");
        assertSame(rgba8888, new FakeEgl(rgb565, rgba8888).choose((GL2JNIView.ConfigChooser) chooser));
        assertEquals(Arrays.asList("GL2JNILib.initGL", "GL2JNILib.getViewSettings"), calls());
    }

    @Test
    public void rendererCallbacksSendStateSizeAndFramesToTheEngine() throws Exception {
        launch(true);
        // With both DXT1 and ETC1 offered, the expected textureFormat is 3, and the renderer
        // string becomes the GPU name.
        ShadowGLES10.renderer = "Adreno (TM) 330";
        ShadowGLES10.extensions = "GL_EXT_texture_compression_dxt1 GL_OES_compressed_ETC1_RGB8_texture";
        Recorder.calls.clear();

        renderer().onSurfaceCreated(null, null);
        assertEquals(Arrays.asList("GL2JNILib.stateChanged true"), calls());
        assertEquals(3, Game.textureFormat);
        assertEquals("Adreno (TM) 330", Game.GetPhoneGPUName());

        Recorder.calls.clear();
        // Portrait and landscape sizes both reach the engine as 1920 then 1080, the longer side
        // first.
        renderer().onSurfaceChanged(null, 1080, 1920);
        renderer().onSurfaceChanged(null, 1920, 1080);
        assertEquals(Arrays.asList("GL2JNILib.resize 1920 1080", "GL2JNILib.resize 1920 1080"), calls());

        // The stand-in prints each call as it records it: that shows inFrame during step().
        final boolean[] inFrameDuringStep = {true};
        // The flag starts true, so a frame that never prints step also fails assertFalse;
        // System.out is swapped only around onDrawFrame and restored in finally.
        PrintStream out = System.out;
        System.setOut(new PrintStream(out) {
            public void println(String s) {
                if (s.equals("engine: GL2JNILib.step")) inFrameDuringStep[0] = GL2JNIView.inFrame;
                super.println(s);
            }
        });
        try {
            Recorder.calls.clear();
            // Set before the frame: onDrawFrame clears inFrame while step runs, and it reads true
            // again once the frame returns.
            GL2JNIView.inFrame = true;
            renderer().onDrawFrame(null);
        } finally {
            System.setOut(out);
        }
        assertEquals(Arrays.asList("GL2JNILib.step"), calls());
        assertFalse(inFrameDuringStep[0]);
        assertTrue(GL2JNIView.inFrame);
    }

    @Test
    public void phoneInfoTakesTheFirstTextureFormatAndRefinesOnlyTegraWithoutA3() throws Exception {
        launch(true);
        // The strings are tried in turn, and the formats digits are expected to be 1, 2, 4, 4.
        // Although ETC1 is listed first in the first two strings, PVRTC gives 1 and ATC gives 2,
        // so the order of checks decides, not the order in the string.
        String etc1 = "GL_OES_compressed_ETC1_RGB8_texture ", formats = "";
        for (String extensions : new String[] {etc1 + "GL_IMG_texture_compression_pvrtc",
                etc1 + "GL_AMD_compressed_ATC_texture", etc1, "GL_OES_rgb8_rgba8"}) {
            ShadowGLES10.extensions = extensions;
            Game.GetPhoneInfo();
            formats += Game.textureFormat;
        }
        assertEquals("1244", formats);

        // A renderer that already names Tegra 3 is kept unchanged.
        ShadowGLES10.renderer = "NVIDIA Tegra 3";
        Game.GetPhoneInfo();
        assertEquals("NVIDIA Tegra 3", Game.gpuName);

        ShadowGLES10.renderer = "NVIDIA Tegra";
        Game.GetPhoneInfo();
        // The expectation is built from the host's own cpuArch and cpuPart, so it holds on any
        // machine: arm with part 0xc0f expects Tegra 4, 0xc09 expects Tegra 4i, and anything else
        // keeps the plain name.
        boolean arm = Game.cpuArch.startsWith("0x41");
        String expected = arm && Game.cpuPart.startsWith("0xc0f") ? "NVIDIA Tegra 4"
                : arm && Game.cpuPart.startsWith("0xc09") ? "NVIDIA Tegra 4i" : "NVIDIA Tegra";
        assertEquals(expected, Game.gpuName);
    }

    @Test
    public void pauseWaitsForTheFrameUnderWay() throws Exception {
        launch(true);
        Game.gpuName = "";
        final android.opengl.GLSurfaceView.Renderer renderer = renderer();
        // The GL thread draws its frame 150 ms after pause begins, and frameEnded is sampled right
        // after pause returns. It is therefore true only if pause blocked until step ran.
        GL2JNIView.inFrame = false;
        Thread glThread = new Thread(() -> {
            try {
                Thread.sleep(150);
            } catch (InterruptedException e) {
                return;
            }
            renderer.onDrawFrame(null);
        });
        Recorder.calls.clear();
        glThread.start();
        controller.pause();
        boolean frameEnded = calls().contains("GL2JNILib.step");
        // Waits at most 5 s for the GL thread, then tears the activity down within the test and
        // clears game.
        glThread.join(5000);
        controller.stop().destroy();
        game = null;

        assertTrue(frameEnded);
    }

    @Test
    public void configChooserPicksExactColourAndDepth24Then16AndThrowsWithoutConfigs() {
        // Under these settings, the 8888 config is never taken. Depth 24 beats depth 16 whichever
        // comes first, depth 16 is taken when no 24 is offered, and colorBits reads 24 and then 16
        // after those two choices.
        GL2JNILib.setViewSettings(16, 16, 0, 0, 0);
        Config rgba = new Config(8, 8, 8, 8, 24, 0, 0, 0);
        Config d16 = new Config(5, 6, 5, 0, 16, 0, 0, 0);
        Config d24 = new Config(5, 6, 5, 0, 24, 0, 0, 0);
        GL2JNIView.ConfigChooser chooser = new GL2JNIView.ConfigChooser();

        assertSame(d24, new FakeEgl(rgba, d16, d24).choose(chooser));
        assertEquals(24, GL2JNILib.colorBits);
        assertSame(d16, new FakeEgl(rgba, d16).choose(chooser));
        assertEquals(16, GL2JNILib.colorBits);
        // IllegalArgumentException comes both when only depth 8 remains and when no config is
        // offered at all.
        assertThrows(IllegalArgumentException.class, () -> new FakeEgl(rgba, new Config(5, 6, 5, 0, 8, 0, 0, 0)).choose(chooser));
        try {
            new FakeEgl().choose(chooser);
            fail("no config offered");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void configChooserHonoursAlphaStencilAndClosestCoverage() {
        Config rgb = new Config(8, 8, 8, 0, 24, 0, 0, 0);
        Config rgba = new Config(8, 8, 8, 8, 24, 0, 0, 0);
        // With 24, the alpha-less config wins even though the alpha one is offered first.
        GL2JNILib.setViewSettings(24, 16, 0, 0, 0);
        assertSame(rgb, new FakeEgl(rgba, rgb).choose());

        Config stencil8 = new Config(5, 6, 5, 0, 24, 8, 0, 0);
        // With stencil 8 asked, the stencil-8 config beats the stencil-0 one offered before it.
        GL2JNILib.setViewSettings(16, 16, 8, 0, 0);
        assertSame(stencil8, new FakeEgl(new Config(5, 6, 5, 0, 24, 0, 0, 0), stencil8).choose());

        Config none = new Config(5, 6, 5, 0, 24, 0, 0, 0);
        Config cov8 = new Config(5, 6, 5, 0, 24, 0, 1, 8);
        Config cov4 = new Config(5, 6, 5, 0, 24, 0, 1, 4);
        Config cov5 = new Config(5, 6, 5, 0, 24, 0, 1, 5);
        Config cov2 = new Config(5, 6, 5, 0, 24, 0, 2, 1);
        // Samples are matched by closeness to 5: 4 beats 8 (distance 1 against 3), and an exact 5
        // wins once offered. Without the NV extension, the plain config is taken.
        GL2JNILib.setViewSettings(16, 16, 0, 5, 1);
        FakeEgl nv = new FakeEgl(none, cov8, cov4, cov2);
        nv.extensions = "EGL_KHR_image EGL_NV_coverage_sample EGL_KHR_fence_sync";
        assertSame(cov4, nv.choose());
        nv.configs = new Config[] {none, cov8, cov5, cov4};
        assertSame(cov5, nv.choose());
        assertSame(none, new FakeEgl(none, cov8, cov5).choose());
    }

    @Test
    public void viewCallbackMakesTheContextsThatSetCurrentContextBinds() throws Exception {
        launch(true);
        FakeEgl fake = new FakeEgl();
        Config config = new Config();
        GL2JNIView view = game.glView;
        ViewCallback callback = (ViewCallback) frameworkField(view, "mEGLContextFactory");

        // Makes the main context with no share context, then its pbuffer, and keeps them at
        // eglContexts[0] and eglSurfaces[0].
        EGLContext main = callback.createContext(fake, fake.display, config);
        // The engine stand-in asks for no extra context: the main one, with its pbuffer, alone.
        assertEquals(Arrays.asList("context", EGL10.EGL_NO_CONTEXT, 2, main, "pbuffer", GL2JNIView.eglContextAttribs, view.eglSurfaces[0]), fake.log);
        assertSame(main, view.eglContexts[0]);
        fake.log.clear();

        // Index 0 binds the main pbuffer and context and -1 unbinds; index 1, with no context
        // made, returns false and leaves no bind in the log.
        assertTrue(GL2JNILib.setCurrentContext(0));
        assertTrue(GL2JNILib.setCurrentContext(-1));
        assertFalse(GL2JNILib.setCurrentContext(1));
        assertEquals(Arrays.asList("bind", view.eglSurfaces[0], view.eglSurfaces[0], main,
                "bind", EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT), fake.log);
        fake.log.clear();

        // The pbuffer is destroyed before the context.
        callback.destroyContext(fake, fake.display, main);
        assertEquals(Arrays.asList(view.eglSurfaces[0], main), fake.log);
    }

    @Test
    public void logoAndInstallSplashShowAndHideNeverTogether() throws Exception {
        launch(true);
        // Starts false so the last assertion proves hideLogo set it.
        Game.logoHidden = false;

        Game.showLogo();
        // The looper is idled before each check so that work queued on the main thread has run.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, Game.logoLayout.getVisibility());

        // Showing the install splash hides the logo, so the two are not visible together.
        Game.showInstallSplash();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, Game.logoLayout.getVisibility());
        assertEquals(View.VISIBLE, Game.installSplashLayout.getVisibility());

        Game.hideInstallSplash();
        Game.hideLogo();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, Game.installSplashLayout.getVisibility());
        // Hiding drops both images' drawables as well as the layouts.
        assertNull(((ImageView) Game.installSplashLayout.findViewById(R.id.installSplashImage)).getDrawable());
        assertNull(((ImageView) Game.logoLayout.findViewById(R.id.logoImage)).getDrawable());
        assertTrue(Game.logoHidden);
    }

    @Test
    public void popupShowsItsTextOnceUntilDismissed() throws Exception {
        launch(true);
        // Both the popup flag and the toast record are reset so the counts start at zero.
        Game.glPopupShowing = false;
        ShadowToast.reset();

        Game.GLPopup("Connection lost");
        // Sent while the first popup is up, Second is dropped rather than queued and is never
        // shown later.
        Game.GLPopup("Second");
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertTrue(ShadowToast.showedCustomToast("Connection lost", 0x7f0b007f));

        // Advancing the main looper 20 s lets the popup's timeout run, clearing glPopupShowing and
        // cancelling the toast.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        waitFor(() -> !Game.glPopupShowing);
        waitFor(() -> Shadows.shadowOf(ShadowToast.getLatestToast()).isCancelled());

        Game.GLPopup("Third");
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.showedCustomToast("Third", 0x7f0b007f));
        assertFalse(ShadowToast.showedCustomToast("Second", 0x7f0b007f));
    }

    /**
     * Polls c every 10 ms, up to 500 times (about 5 s), then asserts once more, so a condition
     * still false fails instead of hanging.
     */
    static void waitFor(BooleanSupplier c) throws InterruptedException {
        for (int i = 0; i < 500 && !c.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(c.getAsBoolean());
    }
}
