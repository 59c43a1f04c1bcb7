/*
 * Shows short toasts from any thread using the application context. Calls made on the main looper
 * show at once, and the others are posted to it. The overloads without a context take theirs from
 * ContextUitls.getContext.
 */
package com.alrolio.mo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/** Short toasts, shown on the main thread; an empty message shows nothing. */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(String msg) {
        showToast(ContextUitls.getContext(), msg);
    }

    public static void showShort(String msg) {
        showToast(ContextUitls.getContext(), msg);
    }

    public static void showToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context means the toast holds no reference to the caller's activity.
        Context app = context.getApplicationContext();
        // Toasts are created on the main looper here, either directly or through the posted
        // runnable.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(app, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
