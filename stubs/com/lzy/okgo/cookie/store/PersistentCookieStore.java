// Stand-in for OkGo 2.x's com.lzy.okgo.cookie.store.PersistentCookieStore: cookies kept per host in SharedPreferences.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieJar {
    private final SharedPreferences sp = OkGo.getContext().getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Map<String, Cookie> all = load(url);
        for (Cookie c : cookies) all.put(c.name(), c);
        Set<String> kept = new HashSet<>();
        for (Cookie c : all.values()) if (c.expiresAt() > System.currentTimeMillis()) kept.add(c.toString());
        sp.edit().putStringSet(url.host(), kept).apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> out = new ArrayList<>();
        for (Cookie c : load(url).values()) {
            if (c.expiresAt() > System.currentTimeMillis() && c.matches(url)) out.add(c);
        }
        return out;
    }

    private Map<String, Cookie> load(HttpUrl url) {
        Map<String, Cookie> m = new LinkedHashMap<>();
        for (String s : sp.getStringSet(url.host(), Collections.emptySet())) {
            Cookie c = Cookie.parse(url, s);
            if (c != null) m.put(c.name(), c);
        }
        return m;
    }
}
