/*
 * Full-screen activity that shows a web page in a WebView and hands control back to the game
 * activity. onCreate reads the screen size and builds the page URL by replacing tokens in
 * igpUrlTemplate: language code, game code, country, encrypted device id, maker and model,
 * firmware, version and screen height. It then strips spaces, appends enc=1, loads the URL and
 * adds the WebView at full screen size. IgpWebViewClient decides which links leave the page and
 * keeps canGoBack current, and the BACK key uses canGoBack to choose between web history and
 * returnToGame. The view, layout, URL and flags are static fields, so they outlive any one
 * instance.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.solsatra.android.GAND.GloftD4SS.GLUtils.Device;
import com.solsatra.android.GAND.GloftD4SS.GLUtils.Encrypter;
import com.solsatra.android.GAND.GloftD4SS.GLUtils.SUtils;

import java.util.Locale;

public class IGPActivity extends Activity {
	public static WebView webView;
	public static boolean active = false;
	public static boolean canGoBack = false;
	public static int language = 0;
	public static boolean windowFocused = false;


	/**
	 * Defaults used until onCreate reads the display; screenHeight also fills the DEVICE_HEIGHT
	 * token.
	 */
	static int screenWidth = 480;
	static int screenHeight = 800;
	
	public static String igpUrlTemplate = "http://ads.example/redir/android/index.php?from=GAME_CODE&lg=LANGUAGE&udid=UDIDPHONE&d=DEVICE_ANDROID&f=FIRMWARE_ANDROID&ver=GAME_VERSION&country=COUNTRY_DETECTED&height=DEVICE_HEIGHT";	
	public static String currentUrl = "";
	public static String backUrl = "http://signal-back.com";
	public static String gameInfoUrl = "http://ads.example/redir/android/index.php?page=gameinformation";		
	public static String redirectUrl = "http://ads.example/redir/?from=";
    public static RelativeLayout layout;
    
    /**
     * Parallel to languageCodes: an index from 0 to 8 selects both a flag drawable and the
     * LANGUAGE token, so the two arrays must keep the same order and length.
     */
    public static int[] flagResourceIds = {com.solsatra.android.GAND.GloftD4SS.R.drawable.flag_en, com.solsatra.android.GAND.GloftD4SS.R.drawable.flag_fr, com.solsatra.android.GAND.GloftD4SS.R.drawable.flag_de, com.solsatra.android.GAND.GloftD4SS.R.drawable.flag_it, com.solsatra.android.GAND.GloftD4SS.R.drawable.flag_sp, com.solsatra.android.GAND.GloftD4SS.R.drawable.flag_jp, com.solsatra.android.GAND.GloftD4SS.R.drawable.flag_kr, com.solsatra.android.GAND.GloftD4SS.R.drawable.flag_cn, com.solsatra.android.GAND.GloftD4SS.R.drawable.flag_br};
	public static String[] languageCodes = {"EN", "FR", "DE", "IT", "SP", "JP", "KR", "CN", "BR"};

	private Display display;
    
    public IGPActivity() {
        // Registers this activity with SUtils at construction, before onCreate runs.
        SUtils.setContext(this);
    }
    
    private void openYoutubeLink(final String originalUrl) {
    	final Intent nativeAppIntent = new Intent("android.intent.action.VIEW", Uri.parse(originalUrl));
    	// Flag 65536 is PackageManager.MATCH_DEFAULT_ONLY. If no activity can take the
    	// vnd.youtube: intent, the scheme is stripped and the remaining id is opened as a web
    	// watch page instead.
    	startActivity(this.getPackageManager().queryIntentActivities(nativeAppIntent, 65536).size() != 0 ? nativeAppIntent : new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=" + originalUrl.replace("vnd.youtube:", ""))));
    }
    
    public static native void nativeInit();    

    /**
     * Builds the same URL as onCreate but with a caller-given game code, and needs webView and
     * layout to exist already. n is not clamped, so a value outside 0 to 8 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static void startIGP(final int n, final String gameID) {
    	windowFocused = true;
        language = n;
        String deviceID = null;
        deviceID = Device.getDeviceId();
        if (deviceID == null) {
        	deviceID = "GLOFT_EMU_001";
        }
        final String countryCode = Locale.getDefault().getCountry();
        final String deviceModel = android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL;
        final String firmwareVersion = android.os.Build.VERSION.RELEASE;
        final String encryptedUDID = Encrypter.crypt(deviceID);
        currentUrl = igpUrlTemplate.replace("LANGUAGE", languageCodes[language]);
        currentUrl = currentUrl.replace("GAME_CODE", gameID);
        currentUrl = currentUrl.replace("COUNTRY_DETECTED", countryCode);
        currentUrl = currentUrl.replace("UDIDPHONE", encryptedUDID);
        currentUrl = currentUrl.replace("DEVICE_ANDROID", deviceModel);
        currentUrl = currentUrl.replace("FIRMWARE_ANDROID", firmwareVersion);
        currentUrl = currentUrl.replace("GAME_VERSION", "1.9.0");
        currentUrl = currentUrl.replace("DEVICE_HEIGHT", "" + screenHeight);
        
        currentUrl = currentUrl.replaceAll(" ", "");
        
        currentUrl += "&enc=1";
        
        webView.loadUrl(currentUrl);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        layout.addView(webView, lp);
        webView.requestFocus();    	

    }
    
    /**
     * The game activity is started and this one finished before the WebView is detached. If layout
     * is still null, the caught exception therefore skips only the detach.
     */
    public final void returnToGame(){
    	try {
    		active = false;
	        Intent gameIntent = new Intent(this, Game.class);
	        startActivity(gameIntent);
	        this.finish();
	        layout.removeView(webView);
    	} catch( Exception e ){
    		
    	}
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       	// Without a running game activity the page is never built, and control goes straight back
       	// through returnToGame.
       	if (Game.activityInstance == null) {
    		this.returnToGame();
        }else{
        	//set Fullscreen mode
        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    		
        	//get the screen dimensions
            display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            // Read before the URL and the layout params are built, since both use these sizes.
            screenHeight = display.getHeight();
            screenWidth = display.getWidth();
        	
    		layout = new RelativeLayout(this);
    		
    		webView = new WebView(this);
    		WebSettings ws = webView.getSettings();
    		ws.setJavaScriptEnabled(true);
    		ws.setAppCacheEnabled(false);
    		ws.setSupportZoom(false);
    		ws.setDefaultTextEncodingName("utf-8");
    		ws.setLightTouchEnabled(true);
    		ws.setLoadsImagesAutomatically(true);
    		webView.setWebViewClient(new IgpWebViewClient());
    		webView.setVerticalScrollBarEnabled(false);
    		setContentView(layout);
    		
            int paramLanguage;
            Intent sender = getIntent();
            // getInt returns 0 when extras exist without a language key, so such an intent selects
            // index 0. An intent with no extras reuses the last static language.
            if( sender.getExtras() != null ){
            	paramLanguage = sender.getExtras().getInt("language");
            }else{
            	paramLanguage = language;
            }	            

            // Out-of-range values fall back to 0; for example 9 or -1 gives index 0, the first
            // entry of languageCodes.
            final int clamp = (paramLanguage < 0 || paramLanguage >= languageCodes.length) ? 0 : paramLanguage;
            windowFocused = true;
            language = clamp;
            String deviceID = null;
    		
    		deviceID = Device.getDeviceId();
            if (deviceID == null) {
            	deviceID = "GLOFT_EMU_001";
            }
            
            final String countryCode = Locale.getDefault().getCountry();
            final String deviceModel = android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL;
            final String firmwareVersion = android.os.Build.VERSION.RELEASE;
            final String encryptedUDID = Encrypter.crypt(deviceID);
            currentUrl = igpUrlTemplate.replace("LANGUAGE", languageCodes[language]);
            currentUrl = currentUrl.replace("GAME_CODE", "D4SS");
            currentUrl = currentUrl.replace("COUNTRY_DETECTED", countryCode);
            currentUrl = currentUrl.replace("UDIDPHONE", encryptedUDID);
            currentUrl = currentUrl.replace("DEVICE_ANDROID", deviceModel);
            currentUrl = currentUrl.replace("FIRMWARE_ANDROID", firmwareVersion);
            currentUrl = currentUrl.replace("GAME_VERSION", "1.9.0");
            currentUrl = currentUrl.replace("DEVICE_HEIGHT", "" + screenHeight);
    		    		
            // replaceAll takes a regex, here a single space, and removes every space, so a model
            // of two space-separated words becomes one token.
            currentUrl = currentUrl.replaceAll(" ", "");
            
            currentUrl += "&enc=1";
                
            webView.loadUrl(currentUrl);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
            layout.addView(webView, lp);
            webView.requestFocus();    	
            
    		// Marks the page as showing; returnToGame clears it.
    		active = true;
    	}
    }

    
    @Override
    protected void onDestroy() {
		super.onDestroy();
	}        

	@Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // A long press of MENU is reported as not handled; every other long press is consumed.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // MENU down starts tracking and is consumed so the system can later deliver onKeyLongPress
        // for it. Other key downs return false for default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Start tracking its long press
            event.startTracking();
            return true;
        }
        return false;
    }    
	
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {  
    	// BACK walks the page history while onPageFinished last reported earlier pages, and
    	// otherwise leaves the page. Every other key up is consumed.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		
    		if(canGoBack)
    		{
				webView.goBack();
    			return false;
    		}
    		returnToGame();
    		return false;
    	}
        
    	return true;
        
    }
	
	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	windowFocused = hasFocus;
	}

    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onStart() {
            super.onStart();
    }

    @Override
    protected void onStop(){
       super.onStop();
    }

    /**
     * Sends backUrl, YouTube, market and redirect links out of the page; other pages load in place.
     */
    private final class IgpWebViewClient extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // backUrl is matched as a prefix, so any path under it also returns to the game.
            // Returning true in the three handled cases stops the WebView from loading the URL
            // itself.
            if (url.startsWith(backUrl)) {
                returnToGame();
            } else if (url.startsWith("vnd.youtube:")) {
                openYoutubeLink(url);
            } else if (url.startsWith("market:") || url.startsWith(redirectUrl)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                return false;
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Refreshed after every finished load so the BACK key sees the current history.
            canGoBack = view.canGoBack();
        }
    }
}
