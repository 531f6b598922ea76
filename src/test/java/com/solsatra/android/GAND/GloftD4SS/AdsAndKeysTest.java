/*
 * Exercises the ad, key-sharing, push-image and interruption code against a local HTTP server that
 * is started before each test and stopped after it. The server records every request URI and
 * answers /i with the interstitials field, /img.png with png and /locate with assetHost, with an
 * empty body otherwise; tests set those fields before they trigger a request. startServer also
 * points AdServer's two URL templates at the server and resets its PAU flags, so every test starts
 * from the same ad state. awaitAds then waits for the background request to settle and drains the
 * main looper before a test asserts.
 */
package com.solsatra.android.GAND.GloftD4SS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.Display;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solsatra.android.GAND.GloftD4SS.GLUtils.Device;
import com.solsatra.android.GAND.GloftD4SS.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftD4SS.PushNotification.RemoteImageManager;
import com.sun.net.httpserver.HttpServer;

import engine.Recorder;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class AdsAndKeysTest extends GameTest {
    /**
     * KeyProvider is registered under this authority in the key tests, and KEYS is the only path
     * it accepts; the refusal test shows that /other is rejected.
     */
    static final String AUTHORITY = "com.solsatra.android.GAND.GloftD4SS.KeyProvider";
    static final Uri KEYS = Uri.parse("content://" + AUTHORITY + "/key");

    HttpServer server;
    String base;
    /**
     * Synchronized because the server's handler thread appends while the test thread reads the
     * size and the entries.
     */
    final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /**
     * These three are volatile because the test thread writes them and the server thread reads
     * them when a request arrives; the default "0" is the reply the Kindle test expects to show
     * nothing.
     */
    volatile String interstitials = "0";
    volatile byte[] png;
    volatile String assetHost;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port; base is built from the port actually bound, so
        // tests never rely on a fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.equals("/i") ? interstitials.getBytes("UTF-8")
                    : path.equals("/img.png") ? png
                    : path.equals("/locate") ? assetHost.getBytes("UTF-8") : new byte[0];
            // In this server API a length of 0 selects chunked mode, so the empty bodies still end
            // correctly when close() runs.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The uppercase words are placeholders the ad code fills in; the first test traces them,
        // e.g. LANGUAGE and COUNTRY become FR under Locale.FRANCE and DEVICE_NAME becomes abc_X1
        // for manufacturer "abc" and model "X 1".
        AdServer.interstitialUrlTemplate = base + "/i?lg=LANGUAGE&c=COUNTRY&g=GAME_CODE&a=ANDROIDID"
                + "&u=UDID&h=HDIDFV&d=DEVICE_NAME&f=FIRMWARE&v=GAMEVERSION";
        AdServer.adUrlTemplate = base + "/f?v=VERSION&lg=LANG&c=COUNTRY&g=FROM&d=DEVICE&f=FIRMWARE"
                + "&a=ANDROIDID&u=UDIDPHONE&h=HDIDFV";
        // AdServer's statics survive from one test to the next in the same JVM, and the PAU test
        // changes them, so they are reset here.
        AdServer.isPAU = false;
        AdServer.pauBooleansSet = false;
        AdServer.pauAdsDisabled = false;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Waits (bounded) for the ad request thread to end, then runs what it posted. */
    static void awaitAds() throws InterruptedException {
        AdServer s = Game.adServer;
        // Polls until no request is running and freeCashReady agrees with whether adUrl has been
        // set, giving up after 200 × 25 ms = 5 s; a timeout does not fail here, so the asserts
        // that follow report it.
        for (int i = 0; i < 200 && (s.requestInProgress || s.freeCashReady != (s.adUrl != null)); i++) {
            Thread.sleep(25);
        }
        // Runs the work the request thread posted to the main thread, such as adding the WebView
        // to adLayout, so the assertions see it.
        ShadowLooper.idleMainLooper();
    }

    /** The URL the ad layer shows, or null when it is empty. */
    static String shownUrl() {
        return Game.adLayout.getChildCount() == 0
                ? null : shadowOf((WebView) Game.adLayout.getChildAt(0)).getLastLoadedUrl();
    }

    /**
     * Writes a private static field; the instance passed to set is null because the field is
     * static.
     */
    static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    @Test
    public void startAndTimerTickRequestAdsFromTheTemplatesAndShowTheFirstInterstitial() throws Exception {
        Locale saved = Locale.getDefault();
        try {
            // The default locale is shared by the whole JVM, so it is restored in finally and
            // cannot leak into later tests.
            Locale.setDefault(Locale.FRANCE);
            ShadowBuild.setManufacturer("abc");
            ShadowBuild.setModel("X 1");
            interstitials = "INTERSTITIALS:" + base + "/a|" + base + "/b";
            launch(true);
            awaitAds();

            assertEquals(1, AdServer.languageIndex);
            // Both expected URLs share these three ids, but the interstitial template puts them
            // after the game code and the ad template puts them after the firmware.
            String ids = "&a=" + Device.getDeviceId() + "&u=" + Device.getSerial() + "&h=" + Device.getHDIDFV();
            String os = Build.VERSION.RELEASE;
            // The expected device name joins manufacturer and model with "_" and drops the model's
            // space ("X 1" gives X1); the interstitial URL also gains &interstitials=1&is_pau=0.
            assertEquals(base + "/i?lg=FR&c=FR&g=" + AdServer.gameCode + ids + "&d=abc_X1&f=" + os
                    + "&v=" + AdServer.gameVersion + "&interstitials=1&is_pau=0", Game.adServer.interstitialUrl);
            Display d = game.getWindowManager().getDefaultDisplay();
            // The ad URL is expected to end with &is_pau=0 and the default display's width and
            // height.
            assertEquals(base + "/f?v=" + AdServer.gameVersion + "&lg=FR&c=FR&g=" + AdServer.gameCode
                    + "&d=abc_X1&f=" + os + ids + "&is_pau=0&width=" + d.getWidth() + "&height=" + d.getHeight(),
                    Game.adServer.adUrl);
            // Only one request reaches the server, and it is sent as /i?data=... rather than as
            // the filled-in template; adUrl is built but not fetched.
            assertEquals(1, requests.size());
            assertTrue(requests.get(0).startsWith("/i?data="));
            // The reply lists URLs after "INTERSTITIALS:" separated by "|", and the first one, /a,
            // is the one shown.
            assertEquals(base + "/a", shownUrl());

            // Changing the reply before the tick shows that onTimerTick makes a new request and
            // shows the first URL of the new reply.
            interstitials = "INTERSTITIALS:" + base + "/c|" + base + "/d";
            game.onTimerTick();
            awaitAds();
            assertEquals(2, requests.size());
            assertEquals(base + "/c", shownUrl());
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void adRequestDropsTheHeightOnKindlesAndShowsNothingForAReplyOfZero() throws Exception {
        ShadowBuild.setModel("Kindle Fire");
        interstitials = "0";
        launch(true);
        awaitAds();

        Display d = game.getWindowManager().getDefaultDisplay();
        // For a Kindle model the height sent is expected to be the display height minus 20, e.g.
        // 800 becomes 780.
        assertTrue(Game.adServer.adUrl.endsWith("&width=" + d.getWidth() + "&height=" + (d.getHeight() - 20)));
        assertEquals(1, requests.size());
        assertNull(shownUrl());
    }

    @Test
    public void pauWithAdsDisabledRequestsNothingAndFreeCashShowsOnlyOnceLoaded() throws Exception {
        // With PAU set and ads disabled, neither the start nor showFreeCash is expected to contact
        // the server or show anything.
        AdServer.isPAU = true;
        AdServer.pauAdsDisabled = true;
        launch(true);
        awaitAds();

        assertTrue(requests.isEmpty());
        assertFalse(Game.checkFreeCashReady());
        Game.showFreeCash();
        ShadowLooper.idleMainLooper();
        assertNull(shownUrl());

        // Once ads are enabled again, a timer tick makes the request, both URLs carry is_pau=1,
        // and showFreeCash loads adUrl itself into the ad layer.
        AdServer.pauAdsDisabled = false;
        game.onTimerTick();
        awaitAds();
        assertEquals(1, requests.size());
        assertTrue(Game.adServer.interstitialUrl.endsWith("&interstitials=1&is_pau=1"));
        assertTrue(Game.adServer.adUrl.contains("&is_pau=1&width="));
        assertTrue(Game.checkFreeCashReady());
        Game.showFreeCash();
        ShadowLooper.idleMainLooper();
        assertEquals(Game.adServer.adUrl, shownUrl());

        Game.hideAds();
        ShadowLooper.idleMainLooper();
        assertNull(shownUrl());
        // IsPAU is expected to map 0 to false and 1 to true.
        Game.IsPAU(0);
        assertFalse(AdServer.isPAU);
        Game.IsPAU(1);
        assertTrue(AdServer.isPAU);
    }

    @Test
    public void keyProviderSharesKeysThroughItsUriAndNotifiesObservers() {
        Robolectric.setupContentProvider(KeyProvider.class, AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        final List<Uri> changes = new ArrayList<Uri>();
        // The observer is registered with descendants included, so a change reported on a row URI
        // such as KEYS/1 is counted too.
        resolver.registerContentObserver(KEYS, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                changes.add(uri);
            }
        });
        ContentValues values = new ContentValues();
        values.put("key", "gems");
        values.put("value", "5");
        Uri row = resolver.insert(KEYS, values);
        assertTrue(row.toString().startsWith(KEYS + "/"));

        values.put("value", "7");
        String[] gems = {"gems"};
        // The selection "key=?" with the argument gems matches exactly one row, the one inserted
        // above.
        assertEquals(1, resolver.update(KEYS, values, "key=?", gems));
        try (Cursor c = resolver.query(KEYS, new String[] {"value"}, "key=?", gems, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("7", c.getString(0));
        }
        assertEquals(1, resolver.delete(KEYS, "key=?", gems));
        try (Cursor c = resolver.query(KEYS, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
        assertEquals(KeyProvider.CONTENT_TYPE_DIR, resolver.getType(KEYS));
        // Three notifications are expected: the insert, the update and the delete. The queries and
        // getType add none.
        assertEquals(3, changes.size());
    }

    @Test
    public void keyProviderRefusesOtherUrisAndDuplicateKeys() {
        Robolectric.setupContentProvider(KeyProvider.class, AUTHORITY);
        final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        final Uri other = Uri.parse("content://" + AUTHORITY + "/other");
        final ContentValues values = new ContentValues();
        values.put("key", "gems");

        // An unknown URI gives null from getType but an IllegalArgumentException from query,
        // insert, update and delete.
        assertNull(resolver.getType(other));
        assertThrows(IllegalArgumentException.class, () -> resolver.query(other, null, null, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(other, values));
        assertThrows(IllegalArgumentException.class, () -> resolver.update(other, values, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.delete(other, null, null));

        resolver.insert(KEYS, values);
        // A second insert with the same key is expected to fail with SQLException, so each key can
        // be stored only once.
        assertThrows(SQLException.class, () -> resolver.insert(KEYS, values));
    }

    @Test
    public void pushImageLoaderDecodesTheImageAtTheAssetUrl() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 2 × 3 image is encoded so that the decoded size proves the bitmap came from this body.
        ImageIO.write(new BufferedImage(2, 3, BufferedImage.TYPE_INT_RGB), "png", out);
        png = out.toByteArray();
        // Clearing asset first means a non-null result can only come from this load.
        setStatic(RemoteImageManager.class, "asset", null);
        setStatic(RemoteImageManager.class, "assetUrl", base + "/img.png");
        // The loader class is loaded by name through its no-argument constructor; calling run()
        // rather than start() runs the download on the test thread, so GetAsset can be read right
        // after.
        Constructor<?> loader = Class.forName(RemoteImageManager.class.getPackage().getName() + ".RemoteAssetLoader")
                .getDeclaredConstructor();
        loader.setAccessible(true);
        ((Thread) loader.newInstance()).run();

        Bitmap asset = RemoteImageManager.GetAsset();
        assertEquals(2, asset.getWidth());
        assertEquals(3, asset.getHeight());
    }

    @Test
    public void failedPushImageLoadEndsTheWaitWithFalse() throws Exception {
        // The socket is bound to a free port and then closed, so assetHost names a port nothing
        // listens on and connecting to it should be refused at once.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        assetHost = "127.0.0.1:" + closed.getLocalPort();
        closed.close();
        HashMap<String, String> config = new HashMap<String, String>();
        // configCache maps "pandora" to the local server, which the test expects to receive
        // /locate?service=asset and to answer with assetHost.
        config.put("pandora", base);
        setStatic(RemoteImageManager.class, "configCache", config);
        try {
            long start = System.nanoTime();
            assertFalse(RemoteImageManager.GetRemoteAsset());
            // Requiring less than 2 s means the failed load must end the wait, not run out a
            // timer.
            assertTrue((System.nanoTime() - start) / 1000000 < 2000);
            assertTrue(requests.contains("/locate?service=asset"));
            assertNull(RemoteImageManager.GetAsset());
        } finally {
            // Cleared in finally so later tests do not reuse this configuration.
            setStatic(RemoteImageManager.class, "configCache", null);
        }
    }

    @Test
    public void interruptionSimulatorAddsItsButtonsOnceAndEachClickShowsItsToastAndFiresItsCallbacks() throws Exception {
        // initialized is reset so that init adds the buttons again in this test's activity.
        setStatic(InterruptionSimulator.class, "initialized", false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> fired = new ArrayList<>();
        // Each proxy records a call as its prefix plus the method name, so the callbacks fired by
        // one click can be compared as a single joined string.
        PauseCallback jni = (PauseCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {PauseCallback.class}, (proxy, method, args) -> fired.add("JNI " + method.getName()));
        GameCallback v = (GameCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {GameCallback.class}, (proxy, method, args) -> fired.add("V " + method.getName()));
        InterruptionSimulator.init(activity, v, jni, null);
        // The second init, passed nulls, must not add another bar (content keeps one child), and
        // the clicks still reach the callbacks from the first init.
        InterruptionSimulator.init(activity, null, null, null);

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        ViewGroup bar = (ViewGroup) content.getChildAt(0);
        // The arrays run in parallel: button i must show toasts[i] and fire callbacks[i] in that
        // order, with JNI before V for the combined buttons and nothing fired for WS and IGP.
        String[] toasts = {"PAUSE JNI", "RESUME JNI", "PAUSE V", "RESUME V", "PAUSE JNI+V", "RESUME JNI+V", "WS", "IGP"};
        String[] callbacks = {"JNI onPause", "JNI onResume", "V onPause", "V onResume",
                "JNI onPause, V onPause", "JNI onResume, V onResume", "", ""};
        assertEquals(toasts.length, bar.getChildCount());
        for (int i = 0; i < toasts.length; i++) {
            fired.clear();
            bar.getChildAt(i).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertEquals(callbacks[i], String.join(", ", fired));
        }
    }

    @Test
    public void eachStartOfGameInitialisesDataSharing() throws Exception {
        // Both contexts are cleared so the assertion proves the launch set them.
        DataSharing.init(null);
        SUtils.setContext(null);
        launch(true);
        assertSame(game.getApplicationContext(), DataSharing.getContext().getApplicationContext());
        assertEquals(1, Collections.frequency(calls(), "DataSharing.nativeInit"));

        // After a stop, the record is cleared and the activity restarted; one more nativeInit
        // shows that each start initialises data sharing again.
        controller.pause().stop();
        Recorder.calls.clear();
        controller.restart().resume();
        assertEquals(1, Collections.frequency(calls(), "DataSharing.nativeInit"));
    }
}
