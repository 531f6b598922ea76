/*
 * Static settings fill three URL templates. showForum and showNews start this activity from
 * Game.activityInstance with the filled URL as the "url" extra, and onCreate loads it in a
 * JavaScript-enabled WebView. refreshUnreadNewsNumber reads the third template's reply on a
 * background thread into unreadNewsNumber.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Full-screen WebView on the game's forum or news page; also fetches the unread news count.
 */
public class InGameBrowser extends Activity {
    /**
     * Index into IGPFreemiumActivity.languageCodes, so it must stay within 0..15 or fill throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int language = 0;
    public static String gameCode = "D4SS";
    public static String gameVersion = "1.9.0";
    public static String countryCode = "";
    public static String userId = "";
    public static int unreadNewsNumber = 0;

    public static String forumUrlTemplate = "http://ads.example/forum/index.php?game=GAME_CODE&lang=LANGUAGE&ver=GAME_VERSION&country=COUNTRY&user=USER_ID";
    public static String newsUrlTemplate = "http://ads.example/news/index.php?game=GAME_CODE&lang=LANGUAGE&ver=GAME_VERSION&country=COUNTRY&user=USER_ID";
    public static String unreadNewsUrlTemplate = "http://ads.example/news/unread.php?game=GAME_CODE&lang=LANGUAGE&ver=GAME_VERSION&country=COUNTRY&user=USER_ID";

    private static String fill(String template) {
        // Values go in as they are, without URL encoding; with the defaults and language 0 the
        // query becomes game=D4SS&lang=EN&ver=1.9.0&country=&user=.
        return template.replace("GAME_CODE", gameCode).replace("LANGUAGE", IGPFreemiumActivity.languageCodes[language]).replace("GAME_VERSION", gameVersion).replace("COUNTRY", countryCode).replace("USER_ID", userId);
    }

    private static void show(String template) {
        Intent intent = new Intent(Game.activityInstance, InGameBrowser.class);
        intent.putExtra("url", fill(template));
        // Game.activityInstance must already be set when showForum or showNews is called.
        Game.activityInstance.startActivity(intent);
    }

    public static void showForum() {
        show(forumUrlTemplate);
    }

    public static void showNews() {
        show(newsUrlTemplate);
    }

    /**
     * The page answers with the count alone; anything else leaves the last count in place.
     */
    public static void refreshUnreadNewsNumber() {
        new Thread() {
            public void run() {
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(new URL(fill(unreadNewsUrlTemplate)).openStream()));
                    // A reply line " 3 " becomes 3 after trim; an empty reply gives a null line,
                    // and its exception is caught just like a parse failure.
                    unreadNewsNumber = Integer.parseInt(in.readLine().trim());
                    in.close();
                } catch (Exception e) {
                }
            }
        }.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view rather than in another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // The URL comes only from the intent extra that show puts in.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
