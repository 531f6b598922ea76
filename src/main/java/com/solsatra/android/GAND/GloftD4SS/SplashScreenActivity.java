package com.solsatra.android.GAND.GloftD4SS;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Welcome screen: a page saved on the device by cacheAndStart. Web links go to the browser; any
 * other link names a game screen, which the game is told to open as this screen closes.
 */
public class SplashScreenActivity extends Activity {
    public static String welcomeUrlTemplate = "http://ads.example/redir/android/welcome.php?from=D4SS&screen=SCREEN_ID";

    /**
     * Downloads the page on a new thread and opens this screen on it unless the download failed.
     */
    public static void cacheAndStart(final int screenId) {
        new Thread() {
            public void run() {
                String folder = SendInfo.getSaveFolder() + "/WelcomeScreens/";
                HTMLResourceDownloader downloader = new HTMLResourceDownloader(welcomeUrlTemplate.replace("SCREEN_ID", "" + screenId), folder, "welcome.html");
                downloader.download();
                if (!downloader.getFailed()) {
                    Intent intent = new Intent(Game.activityInstance, SplashScreenActivity.class);
                    intent.putExtra("page", "file://" + folder + "welcome.html");
                    Game.activityInstance.startActivity(intent);
                }
            }
        }.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    Game.openBrowser(url);
                } else {
                    // The name is what follows the last '/', e.g. "shop" for a relative href="shop".
                    Game.splashScreenFunc(url.substring(url.lastIndexOf('/') + 1));
                    finish();
                }
                return true;
            }
        });
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("page"));
    }
}
