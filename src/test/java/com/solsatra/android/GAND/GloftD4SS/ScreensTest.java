/*
 * Robolectric checks for the game's web-driven screens: the promo page, the free-games page with
 * its video ads, the forum and news browser, the saved welcome screen and the sign-in screen, plus
 * the reward callback. Each test first calls launchGame, then drives a screen by calling Game's
 * static launchers or building the activity directly, and asserts on the URLs loaded, the intents
 * started and the engine calls recorded. serve lazily starts one local HttpServer per test and
 * logs every request URI in requests. Work that the code moves to background threads is awaited by
 * taking a threads() snapshot before the call and passing it to awaitThreads afterwards.
 * stopServer runs after every test and restores the static templates and InGameBrowser fields that
 * tests overwrite.
 */
package com.solsatra.android.GAND.GloftD4SS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.solsatra.android.GAND.GloftD4SS.GLUtils.Device;
import com.solsatra.android.GAND.GloftD4SS.GLUtils.Encrypter;
import com.solsatra.android.GAND.GloftD4SS.GLiveHTML.GLLiveActivity;
import com.sun.net.httpserver.HttpServer;

import engine.Recorder;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class ScreensTest extends GameTest {
    /**
     * A small fixed image body for places where the client has to fetch an image; the welcome test
     * checks only that the saved copy is not empty.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    /**
     * Read once when the class loads, so stopServer can put back the templates that tests point at
     * the local server.
     */
    static final String UNREAD = InGameBrowser.unreadNewsUrlTemplate;
    static final String WELCOME = SplashScreenActivity.welcomeUrlTemplate;
    /**
     * Stays null until the first serve call in a test, which is why stopServer checks it before
     * stopping.
     */
    HttpServer server;
    /**
     * Request URIs in arrival order. The handler adds to this list on a server thread, hence the
     * synchronized block. JUnit makes a new instance per test, so the list starts empty each time,
     * and whole-list assertions fail on any extra or repeated request.
     */
    final List<String> requests = new ArrayList<String>();

    /** Serves body at path on 127.0.0.1; answers the server's base URL. */
    String serve(String path, final byte[] body) throws Exception {
        // Port 0 lets the OS pick a free port. Later serve calls in the same test reuse this
        // server, so a page and its image share one base URL.
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.start();
        }
        // One context per path. HttpServer rejects a path that is registered twice, so each test
        // serves distinct paths.
        server.createContext(path, ex -> {
            synchronized (requests) {
                requests.add(ex.getRequestURI().toString());
            }
            // The body length is known up front, so it is sent as the Content-Length. Closing the
            // stream ends the exchange.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        // Only the scheme, host and port are returned; callers append the path themselves.
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
        // These statics outlive the test instance and would otherwise leak the local URLs and
        // values into later tests.
        InGameBrowser.unreadNewsUrlTemplate = UNREAD;
        SplashScreenActivity.welcomeUrlTemplate = WELCOME;
        InGameBrowser.gameVersion = "1.9.0";
        InGameBrowser.countryCode = InGameBrowser.userId = "";
    }

    static Set<Thread> threads() {
        return new HashSet<Thread>(Thread.getAllStackTraces().keySet());
    }

    /** Waits (bounded) for the worker threads started since before, then runs the UI thread's work. */
    static void awaitThreads(Set<Thread> before) throws InterruptedException {
        // One shared 5 s deadline covers all joins, so the total wait stays near 5 s however many
        // threads there are. Math.max(1, …) matters because join(0) would wait forever; once the
        // deadline has passed, each remaining thread gets 1 ms.
        long end = System.currentTimeMillis() + 5000;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Only threads created after the snapshot that carry the default "Thread-N" name are
            // awaited. Server and looper threads are skipped.
            if (!before.contains(t) && t.getName().startsWith("Thread-")) {
                t.join(Math.max(1, end - System.currentTimeMillis()));
            }
        }
        // Results that the workers posted back to the main thread run only when the main looper is
        // idled.
        ShadowLooper.idleMainLooper();
    }

    void launchGame() throws Exception {
        launch(true);
        // Drains every activity started during launch, so later nextStarted calls see only what
        // the test itself triggers.
        while (nextStarted() != null) { }
    }

    Intent nextStarted() {
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void promoPageLoadsItsTemplateAndSendsItsLinksOut() throws Exception {
        launchGame();
        // A static flag that may still be set by an earlier test.
        IGPActivity.canGoBack = false;
        // An index with no language of its own; the expected URL shows it falls back to lg=EN.
        Intent intent = new Intent(game, IGPActivity.class).putExtra("language", 42);
        IGPActivity igp = Robolectric.buildActivity(IGPActivity.class, intent).create().get();
        WebView view = IGPActivity.webView;
        ShadowWebView web = shadowOf(view);
        // The height is read the same way the page reads it, so the height parameter matches.
        int height = igp.getWindowManager().getDefaultDisplay().getHeight();
        // Every space is stripped from the built URL before "&enc=1" is appended, so a model name
        // such as "A B" would show up as "AB".
        assertEquals(("http://ads.example/redir/android/index.php?from=D4SS&lg=EN&udid=" + Encrypter.crypt(Device.getDeviceId())
                + "&d=" + Build.MANUFACTURER + "_" + Build.MODEL + "&f=" + Build.VERSION.RELEASE + "&ver=1.9.0&country="
                + Locale.getDefault().getCountry() + "&height=" + height).replace(" ", "") + "&enc=1", web.getLastLoadedUrl());

        WebViewClient client = web.getWebViewClient();
        // Each pair is the link the page asks for and the data expected in the ACTION_VIEW intent.
        // The video-scheme link is rewritten to an http watch URL; the store and redirect links
        // are passed on unchanged.
        String[][] outside = {{"vnd.youtube:abc", "http://www.youtube.com/watch?v=abc"},
                {"market://details?id=x", "market://details?id=x"},
                {IGPActivity.redirectUrl + "D4SS", IGPActivity.redirectUrl + "D4SS"}};
        for (String[] link : outside) {
            assertTrue(client.shouldOverrideUrlLoading(view, link[0]));
            Intent sent = shadowOf(igp).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, sent.getAction());
            assertEquals(link[1], sent.getDataString());
        }
        // false lets the WebView load the page itself, so no intent is started.
        assertFalse(client.shouldOverrideUrlLoading(view, "http://ads.example/page2"));
        // Any URL under backUrl is intercepted and sends the player back to Game.
        assertTrue(client.shouldOverrideUrlLoading(view, IGPActivity.backUrl + "/x"));
        assertEquals(Game.class.getName(), shadowOf(igp).getNextStartedActivity().getComponent().getClassName());

        // Two history entries make going back possible. What Back does then depends on the URL
        // last reported by onPageFinished: after page2 it goes back once inside the view and
        // starts nothing; after the first URL it starts Game and finishes.
        web.pushEntryToHistory(web.getLastLoadedUrl());
        web.pushEntryToHistory("http://ads.example/page2");
        client.onPageFinished(view, "http://ads.example/page2");
        igp.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web.getGoBackInvocations());
        assertNull(shadowOf(igp).getNextStartedActivity());
        client.onPageFinished(view, web.getLastLoadedUrl());
        igp.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(Game.class.getName(), shadowOf(igp).getNextStartedActivity().getComponent().getClassName());
        assertTrue(igp.isFinishing());
    }

    @Test
    public void freeGamesPagePlaysItsVideosAndReportsBackWhenClosed() throws Exception {
        launchGame();
        // Both statics are reset because earlier tests may leave them set.
        Game.igpOpened = false;
        GL2JNIView.focusLostPending = false;
        String thumb = serve("/skip.png", PNG) + "/skip.png";
        // The second launch with the page already open starts nothing, which shows that the first
        // launch marks the page as open.
        Game.launchIGP(3);
        Intent intent = nextStarted();
        assertEquals(IGPFreemiumActivity.class.getName(), intent.getComponent().getClassName());
        Game.launchIGP(3);
        assertNull(nextStarted());
        ActivityController<IGPFreemiumActivity> page = Robolectric.buildActivity(IGPFreemiumActivity.class, intent).create().start();
        // The game is paused and loses focus, as it would when the new page covers it.
        controller.pause().windowFocusChanged(false);
        IGPFreemiumActivity igp = page.get();
        ShadowWebView web = shadowOf(igp.webView);
        // Language index 3 gives lg=IT here and the Italian loading text below.
        assertTrue(web.getLastLoadedUrl().contains("lg=IT"));
        // The progress dialog is shown through the main looper, so the looper is idled before the
        // latest dialog is read.
        web.getWebViewClient().onPageStarted(igp.webView, web.getLastLoadedUrl(), null);
        ShadowLooper.idleMainLooper();
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(igp.getString(R.string.loading_it), shadowOf(loading).getMessage());
        web.getWebViewClient().onPageFinished(igp.webView, web.getLastLoadedUrl());
        ShadowLooper.idleMainLooper();
        assertFalse(loading.isShowing());

        // "Android" is the name under which the page's script reaches this interface.
        VideoAdInterface js = (VideoAdInterface) web.getJavascriptInterface("Android");
        js.setFlag("true");
        ViewGroup content = igp.findViewById(android.R.id.content);
        // Four rounds, each ending the video a different way: completion, a playback error, Back
        // on the video view, and a tap on the container's second child. Each round must restore
        // the web container and call the page's callback as "javascript:adDone()".
        for (int end = 0; end < 4; end++) {
            // The last argument is an image URL on the local server; once fetched, it becomes the
            // container's second child, which round 3 taps.
            js.playVideo("http://127.0.0.1/ad.mp4", "http://link", "adDone", thumb);
            ShadowLooper.idleMainLooper();
            VideoView video = igp.videoView;
            assertSame(igp.videoContainer, content.getChildAt(0));
            assertSame(video, igp.videoContainer.getChildAt(0));
            assertEquals("http://127.0.0.1/ad.mp4", shadowOf(video).getVideoURIString());
            // Playback starts only once the prepared listener fires.
            shadowOf(video).getOnPreparedListener().onPrepared(null);
            assertTrue(video.isPlaying());
            if (end == 0) shadowOf(video).getOnCompletionListener().onCompletion(null);
            if (end == 1) shadowOf(video).getOnErrorListener().onError(null, 1, 0);
            if (end == 2) video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            if (end == 3) igp.videoContainer.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
            assertSame(igp.webContainer, content.getChildAt(0));
            assertEquals("javascript:adDone()", web.getLastLoadedUrl());
        }

        igp.onBackPressed();
        assertTrue(igp.isFinishing());
        // Recorded calls are cleared while the page is still paused, so the check below sees only
        // what the game's resume and the page's destruction produce.
        page.pause();
        Recorder.calls.clear();
        controller.resume().windowFocusChanged(true);
        page.stop().destroy();
        assertFalse(Game.igpOpened);
        // The free-games event is reported once, with the device serial, when the game comes back
        // from the page; the later pause and resume must not report it again.
        assertTrue(calls().contains("GL2JNILib.selectMoreFreeGamesEvent 1 " + Build.SERIAL));
        Recorder.calls.clear();
        controller.pause().resume();
        assertFalse(calls().contains("GL2JNILib.selectMoreFreeGamesEvent 1 " + Build.SERIAL));
    }

    @Test
    public void rewardsReachTheEngineAndThePopupButNothingWithoutAnAnswer() throws Exception {
        launchGame();
        Game.glPopupShowing = false;
        controller.pause();
        Recorder.calls.clear();
        // The snapshot is taken before resume so that any worker it starts is awaited.
        Set<Thread> before = threads();
        controller.resume();
        awaitThreads(before);
        // With nothing answering, resuming credits no gems and shows no popup.
        for (String call : calls()) assertFalse(call, call.startsWith("GL2JNILib.addIGPGems"));
        assertFalse(Game.glPopupShowing);

        // Each onGemsAdded passes its amount and game code to the engine unchanged. onMessage
        // shows its toast from another thread, so the toast is polled for up to 50 × 100 ms.
        RewardCallback callback = new GameRewardCallback(game);
        callback.onGemsAdded(50, "D4SS");
        callback.onGemsAdded(20, "OTHER");
        callback.onMessage("Gems credited");
        assertTrue(calls().containsAll(Arrays.asList("GL2JNILib.addIGPGems 50 D4SS", "GL2JNILib.addIGPGems 20 OTHER")));
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) Thread.sleep(100);
        Toast popup = ShadowToast.getLatestToast();
        // The text is read from the popup's custom view, not from the toast's plain text.
        assertEquals("Gems credited", ((TextView) popup.getView().findViewById(0x7f0b007f)).getText().toString());
    }

    @Test
    public void forumAndNewsOpenOnTheirLanguageAndTheUnreadCountIsFetched() throws Exception {
        launchGame();
        InGameBrowser.unreadNewsNumber = 0;
        // Each placeholder in the template is replaced by the matching argument of
        // refreshUnreadNewsNumber; language 2 becomes DE, as the logged request shows.
        InGameBrowser.unreadNewsUrlTemplate = serve("/unread", "7\n".getBytes())
                + "/unread?game=GAME_CODE&lang=LANGUAGE&ver=GAME_VERSION&country=COUNTRY&user=USER_ID";
        Set<Thread> before = threads();
        Game.refreshUnreadNewsNumber(2, "D4SS", "1.9.1", "FR", "u7");
        awaitThreads(before);
        // The served "7\n" is read as the number 7, so the line break does not break parsing.
        assertEquals(7, InGameBrowser.unreadNewsNumber);
        assertEquals(Arrays.asList("/unread?game=D4SS&lang=DE&ver=1.9.1&country=FR&user=u7"), requests);

        // Forum and news reuse the game code, version, country and user from the refresh call and
        // take only the language from their own argument: 3 gives IT, 16 gives EN.
        Game.launchForum(3);
        assertEquals("http://ads.example/forum/index.php?game=D4SS&lang=IT&ver=1.9.1&country=FR&user=u7", shownUrl(nextStarted()));
        Game.launchNews(16);
        assertEquals("http://ads.example/news/index.php?game=D4SS&lang=EN&ver=1.9.1&country=FR&user=u7", shownUrl(nextStarted()));
    }

    /**
     * Builds the browser activity from the intent and returns the URL loaded by its first content
     * child, which must be a WebView.
     */
    static String shownUrl(Intent intent) {
        assertEquals(InGameBrowser.class.getName(), intent.getComponent().getClassName());
        InGameBrowser page = Robolectric.buildActivity(InGameBrowser.class, intent).create().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void welcomeScreenIsSavedWithItsImagesAndItsLinksLeadOn() throws Exception {
        launchGame();
        Game.welcomeShown = false;
        // The page refers to its image by absolute URL on the same server.
        String base = serve("/img/banner.png", PNG);
        serve("/welcome", ("<html><body>\n<img src=\"" + base + "/img/banner.png\" usemap=\"#m\">\n"
                + "<map name=\"m\"><area href=\"shop\"></map>\n</body></html>\n").getBytes());
        SplashScreenActivity.welcomeUrlTemplate = base + "/welcome?screen=SCREEN_ID";
        Set<Thread> before = threads();
        Game.launchWelcomeScreen(4);
        awaitThreads(before);
        // SCREEN_ID is replaced by the number passed to launchWelcomeScreen.
        assertTrue(requests.contains("/welcome?screen=4"));
        String folder = SendInfo.getSaveFolder() + "/WelcomeScreens/";
        assertTrue(new File(folder, "banner.png").length() > 0);
        String saved = new String(Files.readAllBytes(new File(folder, "welcome.html").toPath()));
        assertTrue(saved, saved.contains("<img src=\"banner.png\" usemap=\"#m\">"));

        Intent intent = nextStarted();
        assertEquals("file://" + folder + "welcome.html", intent.getStringExtra("page"));
        SplashScreenActivity screen = Robolectric.buildActivity(SplashScreenActivity.class, intent).create().get();
        WebView view = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file://" + folder + "welcome.html", shadowOf(view).getLastLoadedUrl());
        WebViewClient client = shadowOf(view).getWebViewClient();

        String link = "http://site.example/offer";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // A registered handler makes the external link resolvable; without one there would be
        // nothing to start.
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), browser);
        assertTrue(client.shouldOverrideUrlLoading(view, link));
        // An external link opens in another app and leaves the screen open.
        assertEquals(link, nextStarted().getDataString());
        assertFalse(screen.isFinishing());
        // A relative link resolves inside the saved folder; its name goes to the engine as a
        // shortcut and the screen closes.
        assertTrue(client.shouldOverrideUrlLoading(view, "file://" + folder + "shop"));
        assertTrue(calls().contains("GL2JNILib.nativeShortcutToScreens shop"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void signInScreenGetsItsExtrasAndCredentialsAreKeptAndCleared() throws Exception {
        launchGame();
        // Language -1 is sent as 0, and the page name is passed on; Game is brought to the front
        // with CLEAR_TOP.
        Game.launchGLLiveHTML5(-1, "createaccount");
        Intent signIn = nextStarted();
        assertEquals(GLLiveActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals(0, signIn.getIntExtra("language", -1));
        assertEquals("53665", signIn.getStringExtra("gginame"));
        assertEquals("createaccount", signIn.getStringExtra("goto_page"));
        assertTrue((signIn.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // As asserted, "inbox" is not passed on as goto_page.
        Game.launchGLLiveHTML5(2, "inbox");
        signIn = nextStarted();
        assertEquals(2, signIn.getIntExtra("language", -1));
        assertFalse(signIn.hasExtra("goto_page"));

        Game.logoutGLLive();
        // With no user stored, welcomeBackUser shows no toast.
        Game.welcomeBackUser();
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());
        Game.loginGLLive("bob", "pw");
        signIn = nextStarted();
        assertEquals("bob", signIn.getStringExtra("username"));
        assertEquals("pw", signIn.getStringExtra("password"));
        // Creating the sign-in activity from an intent that carries credentials stores the
        // username as the current user.
        Robolectric.buildActivity(GLLiveActivity.class, signIn).create();
        assertEquals("bob", Game.getUser_2());
        Game.setGLiveCredentials("ann", "secret");
        assertEquals("ann", Game.getUser_2());
        assertEquals("secret", Game.getPass());
        Game.welcomeBackUser();
        ShadowLooper.idleMainLooper();
        assertEquals(game.getString(R.string.welcome_back, "ann"), ShadowToast.getTextOfLatestToast());
        // Logout leaves empty strings, not null.
        Game.logoutGLLive();
        assertEquals("", Game.getUser_2());
        assertEquals("", Game.getPass());
    }

    @Test
    public void welcomePageWithoutImagesShowsNothingAndOnlyTheFirstLaunchFetches() throws Exception {
        launchGame();
        Game.welcomeShown = false;
        // The page's only image, x.png, is not served, so no welcome screen can be built.
        SplashScreenActivity.welcomeUrlTemplate = serve("/welcome", "<html><img src=\"x.png\"></html>\n".getBytes())
                + "/welcome?screen=SCREEN_ID";
        Set<Thread> before = threads();
        Game.launchWelcomeScreen(1);
        // Only the first launch fetches; the second sends no request, as the request log shows.
        Game.launchWelcomeScreen(2);
        awaitThreads(before);
        assertEquals(Arrays.asList("/welcome?screen=1"), requests);
        assertNull(nextStarted());
    }

    @Test
    public void videoWithoutItsImageHasNoSkipButtonAndASecondVideoWaitsForItsEnd() throws Exception {
        launchGame();
        // Built without extras and never started; the video interface works on a created page.
        ActivityController<IGPFreemiumActivity> page = Robolectric.buildActivity(IGPFreemiumActivity.class).create();
        IGPFreemiumActivity igp = page.get();
        VideoAdInterface js = (VideoAdInterface) shadowOf(igp.webView).getJavascriptInterface("Android");
        // The image URL points at an unserved path on a live server, so no skip button is added
        // and the container keeps a single child.
        js.playVideo("http://127.0.0.1/a.mp4", "", "done", serve("/skip.png", PNG) + "/missing.png");
        VideoView first = igp.videoView;
        assertEquals(1, igp.videoContainer.getChildCount());
        // A second video asked for while the first one is showing does not replace it: the view
        // and its URI stay those of the first.
        js.playVideo("http://127.0.0.1/b.mp4", "", "done", "");
        assertSame(first, igp.videoView);
        assertEquals("http://127.0.0.1/a.mp4", shadowOf(first).getVideoURIString());
        page.destroy();
    }
}
