package com.solsatra.android.GAND.GloftD4SS.PushNotification;

import android.content.Context;

/**
 * Push notification settings: the context given to Init, appName and automatic as the game sets
 * them, and assetName, the name of the remote image RemoteImageManager asks for.
 */
public class SimplifiedAndroidUtils {

	static Context context;
	public static String appName;
	public static boolean automatic;
	public static String assetName;

	public static void Init(Context c) {
		context = c;
	}
}
