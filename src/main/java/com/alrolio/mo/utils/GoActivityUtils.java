/*
 * Static helpers that open app screens: the login activity, and the wallet page shown in the
 * in-app web view with the current token in its address.
 */
package com.alrolio.mo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alrolio.mo.activity.user.LoginActivity;
import com.alrolio.mo.activity.user.WebViewActivity;

public class GoActivityUtils {

    /**
     * 跳转登录
     */
    public static void goLogin(Context context) {
        Intent jumpIntent = new Intent(context, LoginActivity.class);
        context.startActivity(jumpIntent);
    }
    public static void openWallet(Context context) {
        // 钱包页为 H5 页面，把 token 通过 t 参数传给 H5
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", "https://cdns.example/#/pages/user/wallet/index?t=" + UserInfoUtils.getToken_New());
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context, such as the application, needs a
            // new task, or Android refuses the start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
