/*
 * Reads RemoteImageManager.assetUrl and writes its outcome only into RemoteImageManager's static
 * fields, with no return value or callback.
 */
package com.solsatra.android.GAND.GloftD4SS.PushNotification;

import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Decodes the image at RemoteImageManager.assetUrl into asset, or sets loadFailed.
 */
class RemoteAssetLoader extends Thread {

	public void run() {
		try {
			InputStream in = new URL(RemoteImageManager.assetUrl).openStream();
			RemoteImageManager.asset = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
		}
		// Reached after the try, so a caught exception and an undecodable image both end here;
		// this class only ever sets loadFailed to true.
		if (RemoteImageManager.asset == null)
			RemoteImageManager.loadFailed = true;
	}
}
