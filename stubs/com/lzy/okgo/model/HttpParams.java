// Stand-in for OkGo 2.x's com.lzy.okgo.model.HttpParams: request parameters by name, a File value being an upload.
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;

public class HttpParams {
    public final LinkedHashMap<String, Object> paramsMap = new LinkedHashMap<>();

    /**
     * isReplace is ignored here, so every put replaces the key's value, unlike OkGo, where false
     * adds another value under the key.
     */
    public void put(String key, String value, boolean... isReplace) {
        paramsMap.put(key, value);
    }

    public void put(String key, int value, boolean... isReplace) {
        paramsMap.put(key, value);
    }

    public void put(String key, long value, boolean... isReplace) {
        paramsMap.put(key, value);
    }

    public void put(String key, double value, boolean... isReplace) {
        paramsMap.put(key, value);
    }

    public void put(String key, File file) {
        paramsMap.put(key, file);
    }
}
