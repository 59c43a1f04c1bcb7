/*
 * Keeps a process-wide, thread-safe map from key to URL. put ignores an empty key or URL and
 * stores both trimmed, and get trims its key the same way, so " a " and "a" hit the same entry.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 聊天表情图片地址缓存：key -> URL，key 与 URL 均去除首尾空白后保存。
 */
public final class ChatFaceUrlCache {
    private static final ConcurrentHashMap<String, String> CACHE = new ConcurrentHashMap<>();

    private ChatFaceUrlCache() {
    }

    public static void put(String key, String url) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(url)) {
            return;
        }
        CACHE.put(key.trim(), url.trim());
    }

    public static String get(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return CACHE.get(key.trim());
    }
}
