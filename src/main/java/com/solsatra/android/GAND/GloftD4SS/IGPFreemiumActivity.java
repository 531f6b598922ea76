/*
 * Builds the IGP address from IGPActivity.igpUrlTemplate by replacing placeholders, then loads it
 * in a JavaScript-enabled WebView inside a RelativeLayout. Page callbacks post a progress dialog
 * on start, dismiss it on finish, and toast load errors. The static isActive flag is set in
 * onCreate and cleared when the activity finishes or is destroyed, and onDestroy also clears
 * Game.igpOpened. Static helpers start reward fetches on new threads and report the reward flag
 * and a serial-based user id.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.solsatra.android.GAND.GloftD4SS.GLUtils.Device;
import com.solsatra.android.GAND.GloftD4SS.GLUtils.Encrypter;

import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

/**
 * The IGP page with video ads and rewards: the page built as in IGPActivity, shown with a
 * VideoAdInterface as its JavaScript interface.
 */
public class IGPFreemiumActivity extends Activity {
    /**
     * Indexed by Game.GetPhoneLanguage(); 14 is unused and reads as EN, 15 is traditional Chinese.
     */
    public static String[] languageCodes = {"EN", "FR", "DE", "IT", "SP", "JP", "KR", "CN", "BR", "RU", "TR", "AR", "TH", "ID", "EN", "ZT"};
    /**
     * Static, so one value is shared by every instance.
     */
    public static boolean isActive = false;
    /** The last value the page gave to setFlag. */
    static boolean flag = false;

    /**
     * Parallel to languageCodes: the same index picks the loading text, and index 14 reuses the
     * English string just as languageCodes reuses EN.
     */
    int[] loadingMessageIds = {R.string.loading, R.string.loading_fr, R.string.loading_de, R.string.loading_it, R.string.loading_sp, R.string.loading_jp, R.string.loading_kr, R.string.loading_cn, R.string.loading_br, R.string.loading_ru, R.string.loading_tr, R.string.loading_ar, R.string.loading_th, R.string.loading_id, R.string.loading, R.string.loading_zt};
    int langIndex = 0;
    RelativeLayout webContainer;
    WebView webView;
    RelativeLayout videoContainer;
    VideoView videoView;
    boolean fullscreenVideo = false;
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActive = true;
        if (getIntent().getExtras() != null) {
            // A missing "language" key makes getInt return 0.
            langIndex = getIntent().getExtras().getInt("language");
        }
        // An out-of-range language index falls back to 0 (EN).
        if (langIndex < 0 || langIndex >= languageCodes.length) {
            langIndex = 0;
        }
        // Screen height in pixels of the default display, put in for DEVICE_HEIGHT.
        int screenHeight = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        String url = IGPActivity.igpUrlTemplate.replace("LANGUAGE", languageCodes[langIndex]);
        url = url.replace("GAME_CODE", "D4SS");
        url = url.replace("COUNTRY_DETECTED", Locale.getDefault().getCountry());
        // Encrypter.crypt must return non-null here, since String.replace rejects a null
        // replacement.
        url = url.replace("UDIDPHONE", Encrypter.crypt(Device.getDeviceId()));
        url = url.replace("DEVICE_ANDROID", android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL);
        url = url.replace("FIRMWARE_ANDROID", android.os.Build.VERSION.RELEASE);
        url = url.replace("GAME_VERSION", "1.9.0");
        url = url.replace("DEVICE_HEIGHT", "" + screenHeight);
        // Spaces are removed from the whole URL, so MANUFACTURER "samsung" with MODEL "Galaxy
        // Nexus" ends up as "samsung_GalaxyNexus".
        url = url.replaceAll(" ", "") + "&enc=1";

        webContainer = new RelativeLayout(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposed to the page's JavaScript as the object named Android, and added before loadUrl
        // so the first page already sees it.
        webView.addJavascriptInterface(new VideoAdInterface(this, this, webContainer), "Android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The loading text is chosen by the same langIndex used for the URL language.
                runOnUiThread(new ProgressDialogShower(IGPFreemiumActivity.this, getString(loadingMessageIds[langIndex])));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                runOnUiThread(new ProgressDismisser(IGPFreemiumActivity.this));
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                runOnUiThread(new ToastShower(IGPFreemiumActivity.this, description));
            }
        });
        webContainer.addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setContentView(webContainer);
        webView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        new KeyguardWaiter(this).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The video is paused only while fullscreenVideo is set and a VideoView exists.
        if (fullscreenVideo && videoView != null) {
            videoView.pause();
        }
        if (webView != null) {
            webView.onPause();
        }
        // Clearing isActive here makes it false as soon as the activity starts finishing, before
        // onDestroy runs.
        if (isFinishing()) {
            isActive = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        runOnUiThread(new WebViewRemover(this));
        isActive = false;
        // Cleared on every destroy, whatever the reason for it.
        Game.igpOpened = false;
    }

    public static void retrieveItems(int lang, String gameCode, RewardCallback callback) {
        // Returns at once, and each call starts its own fetch thread.
        new Thread(new RewardsFetcher(gameCode, lang, callback)).start();
    }

    public static String getHttpResponse(String url) {
        return Game.getHttpResponse(url);
    }

    /**
     * Null when the image cannot be fetched or decoded.
     */
    static Bitmap downloadBitmap(IGPFreemiumActivity activity, String url) {
        try {
            InputStream in = new URL(url).openStream();
            // decodeStream gives null for data it cannot decode, and that null is returned as is.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    static void closeProgressDialog(IGPFreemiumActivity activity) {
        // Runs the dismisser directly on the calling thread, unlike the page callbacks, which post
        // it with runOnUiThread.
        new ProgressDismisser(activity).run();
    }

    public static String getRewardsAvailable() {
        return flag ? "1" : "0";
    }

    public static String getRewardsUser() {
        return Device.getSerial();
    }
}
