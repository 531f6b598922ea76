/*
 * Resolves where a remote image lives and then waits briefly for it to arrive as a bitmap.
 * GetRemoteAsset resets the shared asset and loadFailed fields and calls GetAssetURL. GetAssetURL
 * gets a base URL from GetEnvironment, which reads the "pandora" value from the config server and
 * caches it. It then queries that base's locate endpoint to build assetUrl. A RemoteAssetLoader
 * thread is started only when a URL was built, and the caller polls the shared fields for its
 * outcome.
 */
package com.solsatra.android.GAND.GloftD4SS.PushNotification;

import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteImageManager {

	static final String eveServerUrl = "https://config-service.example:20001";
	/**
	 * Created lazily and only ever keyed by "pandora"; a null result is stored too, but a null or
	 * empty entry still counts as a miss.
	 */
	private static HashMap<String, String> configCache;
	/**
	 * Volatile so the polling loop sees writes made on another thread.
	 */
	static volatile Bitmap asset = null;
	static String assetUrl = null;
	static volatile boolean loadFailed = false;

	public static Bitmap GetAsset() {
		return asset;
	}

	private static String GetAssetURL() {
		String finalUrl = null;
		HttpEntity entity;
		String appRequest = "YOUR_CLIENT_ID";
		String url = GetEnvironment(appRequest);
		if (url != null && !url.isEmpty()) {
			try {
				HttpClient client = new DefaultHttpClient();
				HttpGet request = new HttpGet(url + "/locate?service=asset");
				HttpResponse response = client.execute(request);
				if ((entity = response.getEntity()) != null)
					finalUrl = "https://" + EntityUtils.toString(entity) + "/assets/" + appRequest + "/" + SimplifiedAndroidUtils.assetName;
			} catch (UnknownHostException e) {
			} catch (Exception e) {
			}
		}

		return finalUrl;
	}

	private static String GetEnvironment(String appRequest) {
		String url = null;
		if (appRequest == null || appRequest.isEmpty())
			return url;

		if (configCache == null) {
			configCache = new HashMap<String, String>();
		}

		// A cached non-empty value skips the network request entirely.
		url = configCache.get("pandora");
		if (url != null && !url.isEmpty())
			return url;

		HttpURLConnection conn = null;
		try {
			URL eveUrl = new URL(eveServerUrl + "/config/" + appRequest);
			conn = (HttpURLConnection) eveUrl.openConnection();
			int responseCode = conn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				InputStream is = conn.getInputStream();
				BufferedReader in = new BufferedReader(new InputStreamReader(is));
				String inputLine;
				StringBuffer response = new StringBuffer();
				while ((inputLine = in.readLine()) != null) {
					response.append(inputLine);
					// The carriage returns appended here count as whitespace to the JSON parser.
					response.append('\r');
				}
				in.close();

				try {
					JSONObject jObject = new JSONObject(response.toString());
					url = jObject.getString("pandora");
				} catch (JSONException jejException) {

					// Falls back to a top-level array and reads "pandora" from its first element.
					try {
						JSONArray jArray = new JSONArray(response.toString());
						Object jsonObj = jArray.get(0);
						JSONObject jObject = new JSONObject(jsonObj.toString());
						url = jObject.getString("pandora");
					} catch (JSONException jaeException) {

					}
				}

				configCache.put("pandora", url);
			}
		} catch (UnknownHostException e) {
			// config host not reachable
		} catch (Exception e) {
			// unknown exception
		} finally {
			// Also closes the reader's stream when reading fails.
			if (conn != null)
				conn.disconnect();
		}

		return url;
	}

	/* Starts loading the remote asset and polls up to 10 times for the result. */
	public static boolean GetRemoteAsset() {
		asset = null;
		loadFailed = false;

		assetUrl = GetAssetURL();
		if (assetUrl != null && !assetUrl.isEmpty()) {
			RemoteAssetLoader loader = new RemoteAssetLoader();
			loader.start();

			int attempt = 0;
			// Checks at most 10 times with a 250 ms sleep between checks, so it waits about 2.5
			// seconds at most; an interrupted sleep still counts as a check.
			do {
				try {
					++attempt;
					if (asset == null && !loadFailed) {
						Thread.sleep(250);
					} else {
						break;
					}
				} catch (Exception e) {
				}
			} while (attempt < 10);
		}

		// Reports false if nothing arrived within the window, even if loading finishes later.
		return asset != null;
	}
}
