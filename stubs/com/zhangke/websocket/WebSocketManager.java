// Stand-in for com.zhangke.websocket.WebSocketManager: one web socket on OkHttp, with heartbeat and reconnect.
package com.zhangke.websocket;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.OkGo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketManager {
    private static final String TAG = "WebSocketManager";
    final WebSocketSetting setting;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    private WebSocket socket;
    /** 0 not connected, 1 connecting, 2 connected. */
    private volatile int state;

    WebSocketManager(WebSocketSetting setting) {
        this.setting = setting;
    }

    public int getState() {
        return state;
    }

    /** Connects unless connected or connecting; the URL goes through OkGo.redirect. */
    public synchronized void start() {
        if (state != 0) return;
        state = 1;
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(setting.connectTimeout, TimeUnit.MILLISECONDS)
                    .pingInterval(setting.connectionLostTimeout, TimeUnit.SECONDS)
                    .build();
        }
        socket = client.newWebSocket(new Request.Builder().url(OkGo.redirect(setting.connectUrl)).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                state = 2;
                Log.d(TAG, "connected " + ws.request().url());
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                // Incoming text is only logged here, while the library hands each message to the
                // listeners added to the manager.
                Log.d(TAG, "received " + text);
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                lost(ws);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                Log.d(TAG, "failed " + t);
                lost(ws);
            }
        });
    }

    private synchronized void lost(WebSocket ws) {
        if (ws != socket) return;
        state = 0;
        main.postDelayed(this::start, setting.reconnectFrequency * 1000L);
    }
}
