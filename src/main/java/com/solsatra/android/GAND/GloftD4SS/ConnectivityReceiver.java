/*
 * Routes system broadcasts to static native hooks on Game by action string alone. Clock changes
 * carry no data, connectivity changes send Wi-Fi and network state read at that moment rather than
 * taken from the intent, and any other action is ignored.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards time, network and HDMI changes from Game.connectivityFilter to native code.
 */
final class ConnectivityReceiver
    extends BroadcastReceiver
{
    final Game game;
    ConnectivityReceiver(Game game)
    {
        this.game = game;
    }

    public final void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if (("android.intent.action.TIMEZONE_CHANGED".equals(action)) || ("android.intent.action.TIME_SET".equals(action)) || ("android.intent.action.DATE_CHANGED".equals(action)))
        {
            Game.nativeTimeChange();
        }
        else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action))
        {
            Game.nativeNewtorkChange(Game.isWifiEnabled(), Game.isNetworkAvailable());
        }
        else if (("android.intent.action.HDMI_PLUG".equals(action)) || ("android.intent.action.HDMI_PLUGGED".equals(action)))
        {
            // Stored on Game before the native call so Java code reading hdmiActive agrees with
            // what native code was told; a missing "state" extra counts as unplugged.
            Game.hdmiActive = intent.getBooleanExtra("state", false);
            Game.nativeHdmiConnection(Game.hdmiActive);
        }
    }
}
