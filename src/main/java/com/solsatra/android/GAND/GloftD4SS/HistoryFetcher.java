/*
 * When run, sends one HTTP GET to a fixed purchase-history endpoint with one header supplied by
 * the caller. It reads the whole response body into Game.lastPurchaseDate. On any exception the
 * field is set to "0" instead.
 */
package com.solsatra.android.GAND.GloftD4SS;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class HistoryFetcher
    implements Runnable
{

    /**
     * s is the header name and s1 is its value; both are sent unchanged with the request.
     */
    HistoryFetcher(String s, String s1)
    {
        headerName = s;
        headerValue = s1;
    }

    public final void run()
    {
        try
        {
            HttpClient defaulthttpclient = new DefaultHttpClient();
            HttpGet httpget = new HttpGet("https://iap.publisher.example/freemium/purchases/history/me/?last_purchase&product=1687");
            httpget.addHeader(headerName, headerValue);
            HttpResponse httpresponse = defaulthttpclient.execute(httpget);
            BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(httpresponse.getEntity().getContent()));
            StringBuffer stringbuffer = new StringBuffer("");
            // Lines are appended with no separator, so a body of "a", newline, "b" is stored as
            // "ab".
            do
            {
                String s = bufferedreader.readLine();
                if (s != null)
                    stringbuffer.append(s);
                else
                {
                    bufferedreader.close();
                    stringbuffer.toString();
                    Game.lastPurchaseDate = stringbuffer.toString();
                    return;
                }
            } while (true);

        } catch (Exception e)
        {
            // Any failure, such as a network error or a missing response entity, still leaves the
            // field holding a value.
            Game.lastPurchaseDate = "0";
        }
    }

    String headerName;
    String headerValue;
}
