package com.solsatra.android.GAND.GloftD4SS;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Sends one GET to the url on its own thread; the answer is dropped.
 */
final class HttpRequestThread
    extends Thread
{
    final String url;
    HttpRequestThread(String url)
    {
        this.url = url;
    }

    public final void run()
    {
        try
        {
            new DefaultHttpClient().execute(new HttpGet(url));
        }
        catch (Exception ex) {}
    }
}
