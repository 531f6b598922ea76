/*
 * Requests reward items for a game from a rewards service, with the language and device and user
 * identifiers in the query, and parses the JSON reply. For status 0, each item's amount and
 * destination game code go to the callback's onGemsAdded. If there was at least one item, the
 * reply's message content then goes to onMessage. Any exception ends the work silently, and
 * garbage collection is requested at the end either way.
 */
package com.solsatra.android.GAND.GloftD4SS;

import com.solsatra.android.GAND.GloftD4SS.GLUtils.Device;

import org.json.JSONArray;
import org.json.JSONObject;

final class RewardsFetcher
    implements Runnable
{

    RewardsFetcher(String gameCode, int langIndex, RewardCallback callback)
    {
        this.gameCode = gameCode;
        this.langIndex = langIndex;
        this.callback = callback;
    }

    public final void run()
    {
        try
        {
            // langIndex selects the code from IGPFreemiumActivity.languageCodes; an index out of
            // range throws, and the catch below absorbs it.
            String response = IGPFreemiumActivity.getHttpResponse((new StringBuilder("https://ingameads.publisher.example/redir/rewards.php?action=retrieveItems&game_code=")).append(gameCode).append("&game_ver=").append("1.9.0l").append("&lang=").append(IGPFreemiumActivity.languageCodes[langIndex]).append("&androidid=").append(Device.getAndroidId()).append("&user=").append(Device.getSerial()).append("&hdidfv=").append(Device.getHDIDFV()).toString());
            // A null response skips parsing and all callbacks.
            if (response != null)
            {
                JSONObject jsonobject = new JSONObject(response);
                if (jsonobject.getInt("status") == 0)
                {
                    JSONArray jsonarray = jsonobject.getJSONArray("items");
                    // Items are handled in order. If one item is malformed, the items before it
                    // have already been credited and the items after it are not.
                    for (int i = 0; i < jsonarray.length(); i++)
                    {
                        JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                        int id = jsonobject1.getInt("id");
                        String type = jsonobject1.getString("type");
                        int amount = jsonobject1.getInt("amount");
                        int isInstall = jsonobject1.getInt("isInstall");
                        String destGameCode = jsonobject1.getString("destGameCode");
                        String creation = jsonobject1.getString("creation");
						callback.onGemsAdded(amount, destGameCode);
                    }

                    // The message is read only when the array is not empty; an empty array
                    // produces no callback at all.
                    if (jsonarray.length() != 0)
                    {
                        JSONObject jsonobject2 = jsonobject.getJSONObject("message");
                        String title = jsonobject2.getString("title");
                        String content = jsonobject2.getString("content");
                        callback.onMessage(content);
                    }
                }
                else
                {
                    // For a status other than 0 the message is read, but nothing is reported to
                    // the callback.
                    String message = jsonobject.getString("message");
                }
            }
        } catch (Exception e)
        {
        }
        System.gc();
    }

    String gameCode;
    int langIndex;
    RewardCallback callback;
}
