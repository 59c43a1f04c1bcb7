// Stand-in for com.zhangke.websocket.WebSocketHandler: holds the app's one WebSocketManager.
package com.zhangke.websocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class WebSocketHandler {
    private static WebSocketManager manager;

    /** Creates the manager on the first call; later calls return the same one. */
    public static synchronized WebSocketManager init(WebSocketSetting setting) {
        if (manager == null) manager = new WebSocketManager(setting);
        return manager;
    }

    /** Reconnects at once when connectivity changes, if the setting asks for it. */
    public static void registerNetworkChangedReceiver(Context context) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Runs on every connectivity broadcast, a lost network included, while the
                // library's receiver reconnects only once a network is connected.
                if (manager != null && manager.setting.reconnectWithNetworkChanged) manager.start();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
