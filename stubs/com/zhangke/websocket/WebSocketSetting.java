// Stand-in for com.zhangke.websocket.WebSocketSetting: the connection settings the app sets.
package com.zhangke.websocket;

public class WebSocketSetting {
    String connectUrl;
    int connectTimeout;
    int connectionLostTimeout;
    int reconnectFrequency;
    boolean reconnectWithNetworkChanged;

    public void setConnectUrl(String url) {
        connectUrl = url;
    }

    /** Milliseconds. */
    public void setConnectTimeout(int ms) {
        connectTimeout = ms;
    }

    /** Heartbeat interval in seconds: a ping goes out this often and a missing pong drops the link. */
    public void setConnectionLostTimeout(int seconds) {
        connectionLostTimeout = seconds;
    }

    /** Seconds between a lost connection and the next attempt. */
    public void setReconnectFrequency(int seconds) {
        reconnectFrequency = seconds;
    }

    public void setReconnectWithNetworkChanged(boolean reconnect) {
        reconnectWithNetworkChanged = reconnect;
    }
}
