/*
 * Wraps Bugly crash reporting. init registers the SDK once with the application context and tags
 * reports with the stored user id, and setUserId updates that tag later. leaveBreadcrumb logs a
 * step to Logcat and stores it as custom report data, so a crash report shows the last step
 * reached. setUserId and leaveBreadcrumb send nothing to Bugly until init has run.
 */
package com.alrolio.mo.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Bugly 初始化 + 埋点，记录上一步便于崩溃归因。
 */
public final class BuglyInit {

    private static final String TAG = "LeaveBreadcrumb";
    /** Bugly 控制台应用 APP ID */
    private static final String APP_ID = "YOUR_BUGLY_APP_ID";
    private static final int DETAIL_MAX = 180;

    /**
     * Volatile so the unlocked checks see the value written inside the lock.
     */
    private static volatile boolean sInited;
    /**
     * Application context, so static use never holds an Activity.
     */
    private static Context sApp;

    private BuglyInit() {
    }

    public static void init(Context context) {
        if (context == null || sInited) {
            return;
        }
        // Double-checked: the outer test skips the lock once initialised, and this inner test
        // stops two racing threads from both initialising.
        synchronized (BuglyInit.class) {
            if (sInited) {
                return;
            }
            sApp = context.getApplicationContext();
            // 第三参 false：关闭 SDK debug 模式
            CrashReport.initCrashReport(sApp, APP_ID, false);
            sInited = true;
            String uid = UserInfoUtils.getUserId(sApp);
            // A user id of "0" is treated as no user and is not reported.
            if (!TextUtils.isEmpty(uid) && !"0".equals(uid)) {
                CrashReport.setUserId(uid);
            }
            Log.i(TAG, "Bugly init ok");
        }
    }

    /**
     * 设置 Bugly 用户 ID，便于控制台按用户筛选
     */
    public static void setUserId(String userId) {
        if (!sInited) {
            return;
        }
        if (TextUtils.isEmpty(userId) || "0".equals(userId)) {
            return;
        }
        // SDK errors are logged and never reach the caller.
        try {
            CrashReport.setUserId(userId);
        } catch (Throwable t) {
            Log.w(TAG, "setUserId fail", t);
        }
    }

    /**
     * @param step   短标签
     * @param detail 可选补充说明
     */
    public static void leaveBreadcrumb(String step, String detail) {
        String s = step == null ? "" : step.trim();
        String d = detail == null ? "" : detail.trim();
        // Detail is cut to 180 characters, e.g. a 250-character detail keeps its first 180.
        if (d.length() > DETAIL_MAX) {
            d = d.substring(0, DETAIL_MAX);
        }
        // The Logcat line is written even before init or with an empty step; the checks below only
        // gate the Bugly data.
        Log.i(TAG, s + (TextUtils.isEmpty(d) ? "" : (" | " + d)));
        if (!sInited || sApp == null || TextUtils.isEmpty(s)) {
            return;
        }
        try {
            // Each call overwrites the same three keys, so only the latest step is kept, stamped
            // with its time in epoch milliseconds.
            CrashReport.putUserData(sApp, "leave_last_step", s);
            CrashReport.putUserData(sApp, "leave_detail", d);
            CrashReport.putUserData(sApp, "leave_at_ms",
                    String.valueOf(System.currentTimeMillis()));
        } catch (Throwable t) {
            Log.w(TAG, "putUserData fail", t);
        }
    }
}
