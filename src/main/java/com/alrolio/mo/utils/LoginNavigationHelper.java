/*
 * Decides where the user goes after login. When the user info flag d equals 1, it opens a WebView
 * on an H5 complete-profile page that carries the user's token; otherwise it opens MainActivity.
 * Each navigate method starts the new screen with NEW_TASK and CLEAR_TASK and then finishes the
 * calling context if it is an Activity. After the profile page, navigateToHomeAfterProfileComplete
 * can merge name, portrait, sex and d from a JSON string into the saved user info. It then sets d
 * to 0 in both stored forms and goes home.
 */
package com.alrolio.mo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.bean.LoginBean;

import org.json.JSONObject;

/**
 * 登录成功且需完善个人信息时打开 H5 补资料页，否则进入首页。
 */
public final class LoginNavigationHelper {

    private static final String COMPLETE_PROFILE_PATH = "pages/user/welcome-profile/index";

    private LoginNavigationHelper() {
    }

    public static void navigateAfterLogin(Context context, LoginBean.ObjBean userInfo) {
        if (shouldOpenCompleteProfile(userInfo)) {
            String url = buildCompleteProfileUrl(context, userInfo);
            // With no usable token there is no URL, so the user goes home instead of to the
            // profile page.
            if (TextUtils.isEmpty(url)) {
                openHome(context);
                finishSourceIfNeeded(context);
                return;
            }
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", "完善资料");
            // NEW_TASK with CLEAR_TASK clears the existing task, so Back does not return to the
            // login screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            finishSourceIfNeeded(context);
            return;
        }
        openHome(context);
        finishSourceIfNeeded(context);
    }

    /** 清除 d=1 标记后进首页 */
    public static void navigateToHomeAfterProfileComplete(Context context) {
        clearCompleteProfileFlag(context);
        openHome(context);
        finishSourceIfNeeded(context);
    }

    /** @param profileJson 用户资料 JSON，非 JSON 时忽略 */
    public static void navigateToHomeAfterProfileComplete(Context context, String profileJson) {
        // The JSON is applied before the flag is cleared, so a d value sent in the JSON is
        // overwritten with 0.
        applyProfileJsonIfPresent(context, profileJson);
        clearCompleteProfileFlag(context);
        openHome(context);
        finishSourceIfNeeded(context);
    }

    private static void clearCompleteProfileFlag(Context context) {
        LoginBean.ObjBean userInfo = UserInfoUtils.getUserInfo(context);
        if (userInfo == null) {
            // With no saved info, a new bean holding only its defaults plus d = 0 is saved.
            userInfo = new LoginBean.ObjBean();
        }
        userInfo.setD(0);
        UserInfoUtils.saveUserInfo(context, userInfo);
        // d is kept both inside the saved user object and as a separate "d" parameter, so both are
        // reset.
        UserInfoUtils.setUserInfoParam(context, "0", "d");
    }

    public static boolean shouldOpenCompleteProfile(LoginBean.ObjBean userInfo) {
        // Only exactly 1 opens the profile page; 0, any other value or null info go home.
        return userInfo != null && userInfo.getD() == 1;
    }

    public static String buildCompleteProfileUrl(LoginBean.ObjBean userInfo) {
        return buildCompleteProfileUrl(null, userInfo);
    }

    public static String buildCompleteProfileUrl(Context context, LoginBean.ObjBean userInfo) {
        String token = resolveH5Token(userInfo);
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        // The token is URI-encoded because it sits in the query after the hash; for example "a+b"
        // becomes "a%2Bb".
        String url = "https://h5.example" + "/#/" + COMPLETE_PROFILE_PATH + "?t=" + Uri.encode(token);
        return H5UrlHelper.appendLanguage(context, url);
    }

    /**
     * Lookup order: the bean's new token, then the bean's token, then the saved new token, then
     * the saved token. Empty strings are skipped at each step.
     */
    static String resolveH5Token(LoginBean.ObjBean userInfo) {
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getTokenNew())) {
                return userInfo.getTokenNew();
            }
            if (!TextUtils.isEmpty(userInfo.getToken())) {
                return userInfo.getToken();
            }
        }
        String tokenNew = UserInfoUtils.getToken_New();
        if (!TextUtils.isEmpty(tokenNew)) {
            return tokenNew;
        }
        return UserInfoUtils.getToken();
    }

    private static void openHome(Context context) {
        // Applies the stored language before MainActivity starts, so it opens in the saved locale.
        LocaleHelper.applyToResources(context);
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private static void applyProfileJsonIfPresent(Context context, String profileJson) {
        if (TextUtils.isEmpty(profileJson)) {
            return;
        }
        try {
            // Input that is not a JSON object throws a JSONException, which the catch below
            // absorbs, leaving saved info unchanged.
            JSONObject json = new JSONObject(profileJson.trim());
            LoginBean.ObjBean userInfo = UserInfoUtils.getUserInfo(context);
            if (userInfo == null) {
                userInfo = new LoginBean.ObjBean();
            }
            // Each has check means a missing key keeps the saved value rather than blanking it.
            if (json.has("name")) {
                userInfo.setName(json.optString("name"));
            }
            if (json.has("portrait")) {
                userInfo.setPortrait(json.optString("portrait"));
            }
            if (json.has("sex")) {
                userInfo.setSex(json.optString("sex"));
            }
            if (json.has("d")) {
                // optInt returns 0 when d is not a number, which also clears the flag.
                userInfo.setD(json.optInt("d"));
            }
            UserInfoUtils.saveUserInfo(context, userInfo);
        } catch (Exception ignored) {
            // 非 JSON 内容，忽略解析错误
        }
    }

    private static void finishSourceIfNeeded(Context context) {
        // A non-Activity context, such as the application, only starts the new screen and has
        // nothing to finish.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
