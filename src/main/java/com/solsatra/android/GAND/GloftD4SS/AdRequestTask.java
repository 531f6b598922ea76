/*
 * Fills two URL templates held on the server object with locale, game, device and screen values
 * and stores the results back on that object. It then fetches the interstitial URL and offers each
 * returned URL to loadInterstitial until one reports success. When isPAU is on, this happens only
 * once the PAU booleans are set and ads are not disabled. requestInProgress is cleared at the end
 * whether or not a request was made, unless an exception escapes first.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.solsatra.android.GAND.GloftD4SS.GLUtils.Device;

import java.util.Locale;

final class AdRequestTask implements Runnable {
  final AdServer server;
  final String extraParams;

  AdRequestTask(AdServer server, String extraParams) {
    this.server = server;
    this.extraParams = extraParams;
  }

  @Override
  public final void run() {
    boolean shouldRequest = true;

    // If setPAUBooleans leaves pauBooleansSet false, shouldRequest ends false and nothing is
    // fetched on this run.
    if (AdServer.isPAU) {
      if (!AdServer.pauBooleansSet) {
        AdServer.setPAUBooleans();
      }
      shouldRequest = AdServer.pauBooleansSet && !AdServer.pauAdsDisabled;
    }

    if (shouldRequest) {
      Device.getDeviceId();
      String deviceModel = Build.MANUFACTURER + '_' + Build.MODEL;
      String osVersion = Build.VERSION.RELEASE;
      String countryCode = Locale.getDefault().getCountry();

      // Interstitial request URL
      server.interstitialUrl = server.interstitialUrlTemplate
              .replace("LANGUAGE", AdServer.languageCodes[AdServer.languageIndex])
              .replace("COUNTRY", Locale.getDefault().getCountry())
              .replace("GAME_CODE", AdServer.gameCode)
              .replace("ANDROIDID", Device.getDeviceId())
              .replace("UDID", Device.getSerial())
              .replace("HDIDFV", Device.getHDIDFV())
              .replace("DEVICE_NAME", deviceModel)
              .replace("FIRMWARE", osVersion)
              .replace("GAMEVERSION", AdServer.gameVersion)
              .replaceAll(" ", "");

      // String.replace swaps every literal occurrence of each token. The space strip covers the
      // whole filled template, so a model such as "Maker_Phone X" arrives as "Maker_PhoneX".
      // Suffixes appended from here on are not stripped.
      server.interstitialUrl = server.interstitialUrl + "&interstitials=1";
      server.interstitialUrl = server.interstitialUrl + (AdServer.isPAU ? "&is_pau=1" : "&is_pau=0");

      // extraParams is appended verbatim with no separator added, so any separator has to be
      // inside the string itself.
      if (extraParams != null) {
        server.interstitialUrl = server.interstitialUrl + extraParams;
      }

      // Ad page URL, including the usable screen size
      server.adUrl = server.adUrlTemplate
              .replace("VERSION", AdServer.gameVersion)
              .replace("LANG", AdServer.languageCodes[AdServer.languageIndex])
              .replace("COUNTRY", countryCode)
              .replace("FROM", AdServer.gameCode)
              .replace("DEVICE", deviceModel)
              .replace("FIRMWARE", osVersion)
              .replace("ANDROIDID", Device.getDeviceId())
              .replace("UDIDPHONE", Device.getSerial())
              .replace("HDIDFV", Device.getHDIDFV())
              .replaceAll(" ", "");

      server.adUrl = server.adUrl + (AdServer.isPAU ? "&is_pau=1" : "&is_pau=0");

      WindowManager windowManager = (WindowManager) server.context.getSystemService(Context.WINDOW_SERVICE);
      Display display = windowManager.getDefaultDisplay();
      int screenHeight = display.getHeight();
      int screenWidth = display.getWidth();

      // API levels 11 and 12 take 48 off the height, so 800 becomes 752. Otherwise, a lowercased
      // model string containing "kindle" takes 20 off.
      if (Build.VERSION.SDK_INT == 11 || Build.VERSION.SDK_INT == 12) {
        screenHeight -= 48;
      } else if (deviceModel.toLowerCase().contains("kindle")) {
        screenHeight -= 20;
      }

      server.adUrl = server.adUrl + "&width=" + screenWidth + "&height=" + screenHeight;

      // A null or "0" response loads nothing. Otherwise "INTERSTITIALS:a|b" becomes ["a","b"],
      // since "\\|" escapes the regex bar, and b is tried only if a fails to load.
      String response = AdServer.getHttpResponse(server.interstitialUrl);
      if (response != null && !response.equals("0")) {
        String[] urls = response
                .replace("INTERSTITIALS:", "")
                .split("\\|");

        boolean interstitialLoaded;
        for (int i = 0; i < urls.length; i++) {
          interstitialLoaded = server.loadInterstitial(urls[i]);
          if (interstitialLoaded) {
            break;
          }
        }
      }
    }

    server.requestInProgress = false;
  }
}
