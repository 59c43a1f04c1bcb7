/*
 * Turns a server-side session end into one trip to the login screen. logoutIfKickedByIm and
 * logoutIfLoggedIn may run on any thread: they check UserInfoUtils.isLogin, post to the main
 * looper, check again and call forceLogoutToLogin, which does the work there. The static
 * loggingOut flag, also read through isLoggingOut, drops repeat calls. A delayed main-thread post
 * clears it two seconds after the login activity is started.
 */
package com.alrolio.mo.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alrolio.sound.activity.LoginFirstActivity;

/**
 * Signs the user out when the session ends on the server side (the web pages' logout, the IM
 * server's kick, an HTTP 401): leaves the voice room, clears the stored user and shows the login
 * screen as the only one.
 */
public class SessionExpireHelper {
    /**
     * Handler on the main looper. Both the posted logout and the clearing of loggingOut run
     * through it, so the flag is read and written on one thread as long as callers of
     * forceLogoutToLogin keep to the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean loggingOut;

    /** True from a forced logout until the login screen has had time to open. */
    public static boolean isLoggingOut() {
        return loggingOut;
    }

    /** Main thread. A second call while one is under way does nothing. */
    public static void forceLogoutToLogin(Context context) {
        if (loggingOut) {
            return;
        }
        // The flag is set before any other step, so a call made while the voice room is closing or
        // the activity is starting returns at once.
        loggingOut = true;
        // A failure to leave the voice room is logged and swallowed, so the stored user is still
        // reset and the login screen still opens.
        try {
            VoiceRoomFloatOverlayManager.getInstance().exitSmallRoom(true);
        } catch (Throwable e) {
            Log.e("SessionExpireHelper", "release voice room on logout failed", e);
        }
        UserInfoUtils.resetUserInfo(context);
        Intent intent = new Intent(context, LoginFirstActivity.class);
        // CLEAR_TASK with NEW_TASK finishes every activity in the task, so back cannot return to a
        // signed-in screen. NEW_TASK also lets a non-activity context start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The flag stays up for 2000 ms instead of being cleared at once, so calls that arrive
        // while the login screen opens are ignored.
        MAIN.postDelayed(() -> loggingOut = false, 2000);
    }

    /** The IM server signed this device out (another login, or the user sig expired). */
    public static void logoutIfKickedByIm() {
        logoutIfLoggedIn();
    }

    /** From any thread: logs out when a user is signed in. */
    static void logoutIfLoggedIn() {
        Context context = ContextUitls.getContext();
        // This cheap check runs on the calling thread. Nothing is posted when no context is
        // available or nobody is signed in.
        if (context == null || !UserInfoUtils.isLogin(context)) {
            return;
        }
        MAIN.post(() -> {
            // Checked again on the main thread, because another posted logout may have reset the
            // user between the post and this run.
            if (UserInfoUtils.isLogin(context)) {
                forceLogoutToLogin(context);
            }
        });
    }
}
