/*
 * Robolectric checks for Game's static device and service helpers: locale and country,
 * manufacturer codes, identifiers and runtime, dates and file paths, settings files, HTTP helpers,
 * lifecycle and focus forwarding to the engine, the pad timer, immersive mode, the wake lock and
 * system broadcasts. Each test launches the game first. Many then read engine calls through
 * calls(), which lifecycle filters down to pause, resume and stop. Tests that change shared JVM or
 * Android state (Locale, TimeZone, Build fields, system properties) put it back in finally blocks.
 * serve starts a catch-all local HTTP server that logs "METHOD URI" for each request, and await
 * polls background results for up to 5 s.
 */
package com.solsatra.android.GAND.GloftD4SS;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.input.InputManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.InputDevice;
import android.view.View;

import com.solsatra.android.GAND.GloftD4SS.GLUtils.SUtils;
import com.sun.net.httpserver.HttpServer;

import engine.Recorder;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.robolectric.shadows.InputDeviceBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

public class ServicesTest extends GameTest {
    /**
     * The flags the game is expected to keep on the decor view while resumed.
     */
    static final int IMMERSIVE = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;

    /**
     * Polls up to 100 × 50 ms and then returns the condition's final value, so callers can assert
     * it or ignore it.
     */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Thread.sleep(50);
        return done.getAsBoolean();
    }

    static List<String> lifecycle() {
        List<String> l = new ArrayList<String>();
        // matches() needs the whole string to match, so only bare pause, resume and stop calls
        // count; a call with arguments, such as "GL2JNILib.stateChanged true", is left out.
        for (String c : calls()) if (c.matches("GL2JNILib\\.(pause|resume|stop)")) l.add(c);
        return l;
    }

    static String read(String name) throws Exception {
        // Settings files live in the parent of the save folder and are read as UTF-8 text.
        return new String(Files.readAllBytes(new File(new File(SUtils.getSaveFolder()).getParentFile(), name).toPath()), "UTF-8");
    }

    static WifiManager wifi() {
        // The private static WifiManager that Game itself uses, read by reflection.
        return ReflectionHelpers.getStaticField(Game.class, "wifiManager");
    }

    void plugPad(String name) {
        // Registering the device as a joystick source is what makes the game see it as a pad.
        shadowOf(game.getSystemService(InputManager.class)).addInputDevice(
                InputDeviceBuilder.newBuilder().setId(7).setName(name).setSources(InputDevice.SOURCE_JOYSTICK).build());
    }

    /**
     * The handler runs on a server thread, so callers pass a thread-safe list. A response length
     * of 0 means the body is sent chunked.
     */
    static HttpServer serve(List<String> log, String reply) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            log.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write(reply.getBytes());
            ex.close();
        });
        server.start();
        return server;
    }

    void close() { // after a pause of the test's own: Android never pauses twice
        controller.stop().destroy();
        game = null;
    }

    @Test
    public void phoneLanguageAndCountryFollowTheLocale() throws Exception {
        launch(true);
        Locale saved = Locale.getDefault();
        try {
            // Each token is a two-letter language, "_", a two-letter country and the expected
            // index from character 5 on; for example, "zh_TW15" expects 15 while zh_HK expects 0,
            // and pt_BR expects 8 while pt_PT expects 0.
            for (String t : "en_US0 fr_FR1 de_DE2 it_IT3 es_ES4 ja_JP5 ko_KR6 zh_CN7 pt_BR8 ru_RU9 tr_TR10 ar_EG11 th_TH12 id_ID13 zh_TW15 zh_HK0 pt_PT0 nl_NL0".split(" ")) {
                Locale.setDefault(new Locale(t.substring(0, 2), t.substring(3, 5)));
                assertEquals(t, Integer.parseInt(t.substring(5)), Game.GetPhoneLanguage());
            }
            Locale.setDefault(Locale.GERMANY);
            // false ignores the SIM and uses the upper-case locale country.
            assertEquals("DE", Game.getDeviceCountry(false));
            TelephonyManager phone = game.getSystemService(TelephonyManager.class);
            shadowOf(phone).setSimCountryIso("fr");
            assertEquals("fr", Game.getDeviceCountry(true));
            shadowOf(phone).setSimCountryIso(new String("")); // no SIM country, as the system reads it
            // An empty SIM country falls back to the locale country.
            assertEquals("DE", Game.getDeviceCountry(true));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void manufacturerCodesAndControllerNameComeFromTheDevice() throws Exception {
        String maker = Build.MANUFACTURER, model = Build.MODEL;
        // Set before launch so the game sees them from the start; restored in finally because
        // Build is shared by every test.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Motorola");
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "MB525");
        try {
            launch(true);
            assertEquals(8, Game.getManufacture());
            // The comparison ignores case, as "motoROLA" shows.
            assertTrue(Game.isThisManufacturer("motoROLA"));
            assertFalse(Game.isThisManufacturer("Kindle Fire"));
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
            ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
        }
        // Each row is manufacturer, model, product and expected code. The two "t-mobile g2" rows
        // show that the product decides between 6 and 3 for that model.
        for (String row : "motorola,droid2,,7;motorola,xt910,,1;samsung,gt,,2;htc,t-mobile g2,htc_vision,6;htc,t-mobile g2,x,3;sony,x,,4;sharp,x,,5;lge,x,,0".split(";")) {
            String[] f = row.split(",");
            Game.deviceManufacturer = f[0];
            Game.deviceModel = f[1];
            Game.deviceProduct = f[2];
            assertEquals(row, Integer.parseInt(f[3]), Game.getManufacture());
        }
        // With no pad plugged in, the default name is returned. A plugged pad's name is returned
        // and also saved as the new default, hence the reset at the end.
        Game.defaultControllerName = "Broadcom Bluetooth HID";
        assertEquals("Broadcom Bluetooth HID", Game.GetControllerName());
        plugPad("Pad X");
        assertEquals("Pad X", Game.GetControllerName());
        assertEquals("Pad X", Game.defaultControllerName);
        Game.defaultControllerName = "Broadcom Bluetooth HID";
    }

    @Test
    public void identifiersAndRuntimeFallBackInOrder() throws Exception {
        launch(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress("aa:bb:cc:dd:ee:ff");
        shadowOf(wifi()).setConnectionInfo(info);
        // The fallback order is the ro.serialno property, then the Wi-Fi MAC when the serial reads
        // "unknown", then a fixed zero address when the MAC is null.
        ShadowSystemProperties.override("ro.serialno", "SER42");
        assertEquals("SER42", Game.getIdentifier());
        ShadowSystemProperties.override("ro.serialno", "unknown");
        assertEquals("aa:bb:cc:dd:ee:ff", Game.getIdentifier()); // no CPU serial on this machine
        shadowOf(wifi()).setConnectionInfo(ShadowWifiInfo.newInstance());
        shadowOf(wifi().getConnectionInfo()).setMacAddress(null);
        assertEquals("00:00:00:00:00:00", Game.getIdentifier());

        String serial = Build.SERIAL, vm = System.getProperty("java.vm.version");
        try {
            ReflectionHelpers.setStaticField(Build.class, "SERIAL", "SN77");
            // An empty cached value makes GetPhoneInfo fill it from Build.SERIAL; a non-empty
            // value is returned as it is.
            Game.imeiValue = "";
            Game.GetPhoneInfo();
            assertEquals("SN77", Game.GetIMEI());
            Game.imeiValue = "3569";
            assertEquals("3569", Game.GetIMEI());

            // With java.vm.version forced, the library property decides: libdvm.so gives Dalvik
            // and libart.so gives ART.
            System.setProperty("java.vm.version", "1.6.0");
            ShadowSystemProperties.override("persist.sys.dalvik.vm.lib", "libdvm.so");
            assertEquals("Dalvik", Game.getCurrentRuntimeValue());
            ShadowSystemProperties.override("persist.sys.dalvik.vm.lib", "libart.so");
            assertEquals("ART", Game.getCurrentRuntimeValue());
        } finally {
            Game.imeiValue = "";
            ReflectionHelpers.setStaticField(Build.class, "SERIAL", serial);
            System.setProperty("java.vm.version", vm);
        }
    }

    @Test
    public void datesDataFilesAndResourcesAreFound() throws Exception {
        launch(true);
        TimeZone zone = TimeZone.getDefault();
        // UTC keeps the expected milliseconds independent of the host's zone. A string with no
        // time part gives "0".
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("1388631845000", Game.NormalizeDate("2014-01-02 03:04:05"));
            assertEquals("0", Game.NormalizeDate("2014-01-02"));
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals(Environment.getExternalStorageDirectory() + "/solsatra/games/GloftD4SS", Game.GetObbPath());
        assertEquals("main.19032.com.solsatra.android.GAND.GloftD4SS.obb", Game.GetMainObbName());
        assertEquals("patch.19032.com.solsatra.android.GAND.GloftD4SS.obb", Game.GetPatchObbName());
        // A stored mainFileName takes precedence over the built name.
        game.getSharedPreferences("ExpansionPrefs", 0).edit().putString("mainFileName", "m.obb").commit();
        assertEquals("m.obb", Game.GetMainObbName());

        // The install time is in milliseconds; the result is whole seconds, so the trailing 999 ms
        // are dropped.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).firstInstallTime = 1400000000999L;
        assertEquals(1400000000L, Game.getInstallationDate());

        // A "./" path is looked up from the classpath root; a missing resource gives null.
        assertArrayEquals(GameTest.class.getResourceAsStream("/robolectric.properties").readAllBytes(),
                GL2JNILib.getResource("./robolectric.properties"));
        assertNull(GL2JNILib.getResource("./no/such/resource.bin"));
    }

    @Test
    public void settingsAreSavedBesideTheSaveFolder() throws Exception {
        launch(true);
        // With target N, these settings must still round-trip.
        game.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N; // refuses world-writable preferences
        Game.saveGPUProfile("high|2");
        Game.saveGPlusLogStatus(true);
        Game.saveLastBannedValues(false, true);
        Game.setGPRewardStatus(1);
        assertEquals("high|2", read("myProfile"));
        assertEquals("high|2", Game.readGPUProfile());
        assertTrue(Game.readGPlusLogStatus());
        assertFalse(Game.readLastGameBannedValue());
        assertTrue(Game.readLastSocialBannedValue());
        assertEquals(1, Game.getGPRewardStatus());
    }

    @Test
    public void missingOrBrokenSettingsReadAsDefaults() throws Exception {
        launch(true);
        File dir = new File(SUtils.getSaveFolder()).getParentFile();
        // With the files deleted and the preferences cleared, each read returns a default and
        // writes it back: "OUT" for the sign-in status and "NO|NO" for the banned values.
        for (String name : new String[] {"myProfile", "gPlusLogStatus", "bannedValueFile"}) new File(dir, name).delete();
        game.getSharedPreferences(Game.prefsName, 0).edit().clear().commit();
        assertEquals("-1", Game.readGPUProfile());
        assertFalse(Game.readGPlusLogStatus());
        assertEquals("OUT", read("gPlusLogStatus"));
        assertFalse(Game.readLastSocialBannedValue());
        assertEquals("NO|NO", read("bannedValueFile"));
        // "YES" with no "|" reads as game banned and social not banned.
        Files.write(new File(dir, "bannedValueFile").toPath(), "YES".getBytes());
        assertTrue(Game.readLastGameBannedValue());
        assertFalse(Game.readLastSocialBannedValue());
        // The reward status defaults to 2 when nothing is stored.
        assertEquals(2, Game.getGPRewardStatus());
    }

    @Test
    public void httpResponseSendsTheEncryptedQueryAndJoinsTheReply() throws Exception {
        launch(true);
        List<String> log = new CopyOnWriteArrayList<String>();
        HttpServer server = serve(log, "first\nsecond\n");
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/srv";
        try {
            // The reply's lines are joined with no separator, so "first\nsecond\n" gives
            // "firstsecond". A URL with no query returns null and sends nothing, which is why the
            // log holds a single request.
            assertEquals("firstsecond", Game.getHttpResponse(base + "?lg=EN&v=1.9"));
            assertNull(Game.getHttpResponse(base));
        } finally {
            server.stop(0);
        }
        assertEquals(1, log.size());
        // The query is sent as data=…&enc=1&type=android, with data encrypted under
        // Keyboard.encryptionKey and URL-safe Base64 encoded; decrypting it must give back the
        // original query.
        Matcher m = Pattern.compile("GET /srv\\?data=([A-Za-z0-9_=-]+)&enc=1&type=android").matcher(log.get(0));
        assertTrue(log.get(0), m.matches());
        Cipher aes = Cipher.getInstance("AES");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Keyboard.encryptionKey.getBytes("UTF-8"), "AES"));
        assertEquals("lg=EN&v=1.9", new String(aes.doFinal(Base64.getUrlDecoder().decode(m.group(1))), "UTF-8"));
        // The server is stopped by now, so the failed connection gives null rather than an
        // exception.
        assertNull(Game.getHttpResponse(base + "?lg=EN"));
    }

    @Test
    public void requestHttpSendsOneGetAndAnUnreachableHistoryLeavesZero() throws Exception {
        launch(true);
        List<String> log = new CopyOnWriteArrayList<String>();
        HttpServer server = serve(log, "ignored");
        try {
            Game.requestHttp("http://127.0.0.1:" + server.getAddress().getPort() + "/ping?x=1");
            // requestHttp returns before the request is sent, so the log is polled.
            await(() -> !log.isEmpty());
        } finally {
            server.stop(0);
        }
        assertEquals(List.of("GET /ping?x=1"), log);

        // With nothing reachable, the pending date ends up as "0" on a background thread.
        Game.lastPurchaseDate = "pending";
        Game.getLastPurchaseDateResponse();
        assertTrue(await(() -> "0".equals(Game.getLastPurchaseDate())));
    }

    @Test
    public void pauseResumeAndStopReachTheEngineButNoResumeBehindTheLockScreen() throws Exception {
        launch(true);
        Recorder.calls.clear();
        controller.pause();
        assertTrue(game.glPaused);
        controller.resume();
        assertFalse(game.glPaused);
        assertEquals(List.of("GL2JNILib.pause", "GL2JNILib.resume"), lifecycle());

        // Behind the lock screen, resume is not forwarded and glPaused stays true. The later pause
        // then sends nothing, because the engine is still paused, which leaves only one pause
        // before stop.
        shadowOf(game.getSystemService(KeyguardManager.class)).setinRestrictedInputMode(true);
        Recorder.calls.clear();
        controller.pause();
        controller.resume();
        assertTrue(game.glPaused);
        controller.pause();
        close();
        assertEquals(List.of("GL2JNILib.pause", "GL2JNILib.stop"), lifecycle());
    }

    @Test
    public void focusAndSurfaceReachTheEngine() throws Exception {
        launch(true);
        // Reset because an earlier test may have set it.
        Game.lowMemoryFlag = false;
        Recorder.calls.clear();
        controller.windowFocusChanged(false);
        assertTrue(game.glPaused);
        controller.windowFocusChanged(true);
        assertFalse(game.glPaused);
        // One focus loss and one focus gain give this exact sequence, with resume sent twice.
        assertEquals(List.of("GL2JNILib.pause", "GL2JNILib.resume", "GL2JNILib.resume"), lifecycle());
        // The renderer reports a new surface to the engine as a state change.
        game.glView.renderer.onSurfaceCreated(null, null);
        assertTrue(calls().contains("GL2JNILib.stateChanged true"));
    }

    @Test
    public void timerPollsThePadsWhileResumed() throws Exception {
        launch(true);
        Game.adServer.requestInProgress = true; // the tick's ad refresh asks no server
        plugPad("MOGA Pro");
        // The timer tick finds the pad and reports its name with 1; it runs off the test thread,
        // hence await.
        assertTrue(await(() -> calls().contains("Game.nativeSetPeripheralDevice MOGA Pro 1")));
        controller.pause();
        // Pausing cancels the timer and clears the field.
        assertNull(game.timer);
        close();
        // The pad singleton outlives the test, so its HUD is hidden again.
        GenericGamePad.getInstance().setHudVisible(false);
    }

    @Test
    public void immersiveModeIsKeptWhileResumed() throws Exception {
        launch(true);
        View decor = game.getWindow().getDecorView();
        assertEquals(IMMERSIVE, decor.getSystemUiVisibility());
        decor.setSystemUiVisibility(0);
        // While resumed, clearing the flags makes the visibility listener put them back; after
        // pause, they stay cleared.
        decor.dispatchSystemUiVisibilityChanged(0);
        assertEquals(IMMERSIVE, decor.getSystemUiVisibility());
        controller.pause();
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        assertEquals(0, decor.getSystemUiVisibility());
        close();
    }

    @Test
    public void keepScreenOnReportsOnlyRealChanges() throws Exception {
        launch(true);
        // true only when the state changes; a repeated request returns false. The wake lock
        // follows the state.
        assertTrue(Game.keepScreenOn(true));
        assertFalse(Game.keepScreenOn(true));
        assertTrue(Game.wakeLock.isHeld());
        assertTrue(Game.keepScreenOn(false));
        assertFalse(Game.keepScreenOn(false));
        assertFalse(Game.wakeLock.isHeld());
    }

    @Test
    public void orientationBackgroundWifiAndExitRequestsReachAndroid() throws Exception {
        launch(true);
        // With auto-rotation on, true requests orientation 6 (sensor landscape) and false requests
        // 0 (landscape).
        Settings.System.putInt(game.getContentResolver(), "accelerometer_rotation", 1);
        Game.setEnableOrientation(true);
        assertEquals(6, game.getRequestedOrientation());
        Game.setEnableOrientation(false);
        assertEquals(0, game.getRequestedOrientation());

        shadowOf(game).clearNextStartedActivities();
        // "lge" moves the task to the back; "sharp" instead starts the home screen, and Pause also
        // starts it, which gives the two home intents read below.
        Game.deviceManufacturer = "lge";
        Game.sendAppToBackground();
        assertTrue(shadowOf(game).isTaskMovedToBack());
        Game.deviceManufacturer = "sharp";
        Game.sendAppToBackground();
        Game.Pause();
        for (int i = 0; i < 2; i++) {
            Intent home = shadowOf(game).getNextStartedActivity();
            assertEquals(Intent.ACTION_MAIN, home.getAction());
            assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        }

        // 0 turns Wi-Fi off and 1 turns it on.
        Game.enableWifi(0);
        assertFalse(wifi().isWifiEnabled());
        Game.enableWifi(1);
        assertTrue(wifi().isWifiEnabled());

        Game.Exit(false);
        // Exit(false) kills the game's own process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void openBrowserOpensTheLinkOrShowsAToast() throws Exception {
        launch(true);
        String url = "http://127.0.0.1/news";
        Recorder.calls.clear();
        Game.openBrowser(url);
        // With no app able to open the link, the only effect is a toast through the engine.
        assertEquals(List.of("Game.nativeShowToast"), calls());

        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        Game.openBrowser(url);
        assertEquals(url, shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void systemEventsReachTheEngineOnlyWhileResumed() throws Exception {
        launch(true);
        // Wi-Fi on and a connected Wi-Fi network make the connectivity broadcast report "true
        // true".
        wifi().setWifiEnabled(true);
        int type = ConnectivityManager.TYPE_WIFI;
        shadowOf(game.getSystemService(ConnectivityManager.class)).setNetworkInfo(type,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        String[] actions = {Intent.ACTION_TIME_CHANGED, Intent.ACTION_DATE_CHANGED, Intent.ACTION_TIMEZONE_CHANGED,
                ConnectivityManager.CONNECTIVITY_ACTION, "android.intent.action.HDMI_PLUGGED"};
        Recorder.calls.clear();
        for (String action : actions) game.sendBroadcast(new Intent(action).putExtra("state", true));
        ShadowLooper.idleMainLooper();
        // Each of the three time actions gives nativeTimeChange; HDMI_PLUGGED with state true
        // gives nativeHdmiConnection true.
        assertEquals(List.of("Game.nativeTimeChange", "Game.nativeTimeChange", "Game.nativeTimeChange",
                "Game.nativeNewtorkChange true true", "Game.nativeHdmiConnection true"), calls());
        assertTrue(Game.nativeIsHdmiActive());
        // A different HDMI action turns the active flag off.
        game.sendBroadcast(new Intent("android.intent.action.HDMI_PLUG"));
        ShadowLooper.idleMainLooper();
        assertFalse(Game.nativeIsHdmiActive());

        controller.pause();
        Recorder.calls.clear();
        for (String action : actions) game.sendBroadcast(new Intent(action).putExtra("state", true));
        ShadowLooper.idleMainLooper();
        // After pause, none of these broadcasts reaches the engine.
        assertFalse(calls().toString().contains("Game.native"));
        close();
    }
}
