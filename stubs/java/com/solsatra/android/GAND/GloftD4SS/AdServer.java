/* Stand-in for the publisher's ads SDK (AdServer): builds its requests with AdRequestTask and shows
   the pages it is given in a WebView on the ad layout. The URL templates point at example hosts. */
package com.solsatra.android.GAND.GloftD4SS;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Ad server: requests run on a background thread; pages are shown on the UI thread.
 */
public class AdServer
{
    public static String interstitialUrlTemplate = "http://ads.example/redir/interstitials.php?lg=LANGUAGE&country=COUNTRY&game=GAME_CODE&androidid=ANDROIDID&udid=UDID&hdidfv=HDIDFV&d=DEVICE_NAME&f=FIRMWARE&ver=GAMEVERSION";
    public static String adUrlTemplate = "http://ads.example/redir/freecash.php?ver=VERSION&lg=LANG&country=COUNTRY&from=FROM&d=DEVICE&f=FIRMWARE&androidid=ANDROIDID&udid=UDIDPHONE&hdidfv=HDIDFV";
    public static String[] languageCodes = IGPFreemiumActivity.languageCodes;
    public static String gameCode = "D4SS";
    public static String gameVersion = "1.9.0l";
    public static int languageIndex;
    public static boolean isPAU;
    public static boolean pauBooleansSet;
    public static boolean pauAdsDisabled;

    final Activity context;
    ViewGroup layout;
    String interstitialUrl;
    String adUrl;
    volatile boolean requestInProgress;
    volatile boolean freeCashReady;

    /** The two numbers are not used here. */
    public AdServer(Activity activity, int kind, int position)
    {
        context = activity;
    }

    public void setLayout(ViewGroup layout)
    {
        this.layout = layout;
    }

    public void setIsPAU(boolean pau)
    {
        isPAU = pau;
    }

    /** Marks the flags as loaded; ads stay on. */
    public static void setPAUBooleans()
    {
        pauBooleansSet = true;
    }

    public static String getHttpResponse(String url)
    {
        return Game.getHttpResponse(url);
    }

    public void updateAds(ViewGroup layout)
    {
        setLayout(layout);
        loadFreeCash();
    }

    /** AdRequestTask clears requestInProgress when it ends. */
    public void loadFreeCash()
    {
        if (requestInProgress)
            return;
        requestInProgress = true;
        final AdRequestTask task = new AdRequestTask(this, null);
        new Thread()
        {
            public void run()
            {
                task.run();
                freeCashReady = adUrl != null;
            }
        }.start();
    }

    public boolean loadInterstitial(String url)
    {
        show(url);
        return true;
    }

    public void showFreeCash()
    {
        show(adUrl);
    }

    public void hide()
    {
        context.runOnUiThread(new Runnable()
        {
            public void run()
            {
                layout.removeAllViews();
            }
        });
    }

    private void show(final String url)
    {
        context.runOnUiThread(new Runnable()
        {
            public void run()
            {
                WebView webView = new WebView(context);
                webView.setOnTouchListener(new AdTouchListener(AdServer.this));
                webView.loadUrl(url);
                layout.removeAllViews();
                layout.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }
}
