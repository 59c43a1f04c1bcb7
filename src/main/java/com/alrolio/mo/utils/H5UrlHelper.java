/*
 * Builds H5 page URLs that carry the app's language as an l query parameter without duplicating
 * one already present. appendLanguage skips blank pages and non-web schemes, gets the code from
 * currentLanguageParam via LocaleHelper's stored or default locale, and passes it to
 * appendQueryParam.
 */
package com.alrolio.mo.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alrolio.mo.base.MyApplication;

public final class H5UrlHelper {

    private H5UrlHelper() {
    }

    /**
     * Falls back to the application instance when no context is given, and to zh-CN when neither
     * is available.
     */
    public static String currentLanguageParam(Context context) {
        Context appContext = context;
        if (appContext == null) {
            try {
                appContext = MyApplication.getInstance();
            } catch (Exception e) {
                return "zh-CN";
            }
        }
        if (appContext == null) {
            return "zh-CN";
        }
        return LocaleHelper.toLanguageSelectApi(LocaleHelper.resolveStoredOrDefault(appContext));
    }

    public static String appendQueryParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key) || value == null || hasQueryParam(url, key)) {
            return url;
        }
        String param = key + "=" + value;
        int hashIndex = url.indexOf('#');
        // For a hash route like #/page the parameter goes inside the fragment, where the route
        // reads it: x#/page?a=1 gives x#/page?a=1&l=en; any other fragment stays last, e.g.
        // x?a=1#top gives x?a=1&l=en#top.
        if (hashIndex >= 0 && hashIndex + 1 < url.length() && url.charAt(hashIndex + 1) == '/') {
            String base = url.substring(0, hashIndex);
            String fragment = url.substring(hashIndex);
            return base + fragment + (fragment.contains("?") ? "&" : "?") + param;
        }
        if (hashIndex >= 0) {
            String base = url.substring(0, hashIndex);
            String fragment = url.substring(hashIndex);
            return base + (base.contains("?") ? "&" : "?") + param + fragment;
        }
        return url + (url.contains("?") ? "&" : "?") + param;
    }

    public static String appendLanguage(Context context, String url) {
        if (TextUtils.isEmpty(url) || "about:blank".equals(url)) {
            return url;
        }
        String lower = url.toLowerCase();
        if (lower.startsWith("weixin:") || lower.startsWith("alipays:")
                || lower.startsWith("mailto:") || lower.startsWith("tel:") || lower.startsWith("intent:")) {
            return url;
        }
        return appendQueryParam(url, "l", currentLanguageParam(context));
    }

    private static boolean hasQueryParam(String url, String key) {
        // Checks the whole URL, fragment included, so an existing key= in either place prevents
        // appending.
        return url.contains("?" + key + "=") || url.contains("&" + key + "=");
    }
}
