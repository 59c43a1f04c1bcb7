// Stand-in for the Tencent LiteAV SDK's TXCLog: writes to logcat while TXLiveBase's console is on.
package com.tencent.liteav.basic.log;

import android.util.Log;

import com.tencent.rtmp.TXLiveBase;

public class TXCLog {
    public static void d(String tag, String msg) {
        if (TXLiveBase.isConsoleEnabled()) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (TXLiveBase.isConsoleEnabled()) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (TXLiveBase.isConsoleEnabled()) {
            Log.e(tag, msg);
        }
    }
}
