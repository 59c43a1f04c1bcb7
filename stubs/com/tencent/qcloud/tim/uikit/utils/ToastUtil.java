// Stand-in for TUIKit's ToastUtil: a short toast on the main thread.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void toastShortMessage(String message) {
        Context context = TUIKit.getAppContext();
        if (context != null) {
            // Each call here posts a fresh toast and never cancels the one already showing, so
            // quick calls queue up; TUIKit's ToastUtil cancels the previous toast before it shows
            // a new one.
            MAIN.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
        }
    }
}
