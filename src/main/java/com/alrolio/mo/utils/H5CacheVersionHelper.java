/*
 * Decides, at most about once a minute, whether the hosted H5 site has changed, and rewrites page
 * URLs so the WebView loads the new version. prepareLoad and prefetch both queue checkNow on one
 * shared single-thread executor. checkNow reads the stored fingerprint and last-check time from
 * SPUtils, fetches a fingerprint from a version JSON file or else from the site's index HTML,
 * stores it and reports whether it differs. prepareLoad then, on the main thread, clears the
 * WebView cache on change, appends the _hv and language parameters, and hands the URL to the
 * callback or loads it.
 */
package com.alrolio.mo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * H5 缓存版本检测
 * <p>
 * 在异步线程探测 H5 是否更新（最短间隔 1 分钟）：
 * 1) 优先拉取 h5_version.json 中的 version / build / v 字段（或整个文本）；
 * 2) 若无则拉取首页 HTML 指纹（ETag / Last-Modified / hash 资源名）；
 * 3) 指纹变化 → 清 WebView 缓存；页面地址追加 _hv= 指纹强制重新加载。
 */
public final class H5CacheVersionHelper {

    private static final String TAG = "H5CacheVersion";
    private static final String SP_FINGERPRINT = "h5_shell_fingerprint";
    private static final String SP_LAST_CHECK_MS = "h5_shell_last_check_ms";
    /**
     * A stored fingerprint younger than this is reused without any network request.
     */
    private static final long MIN_CHECK_INTERVAL_MS = 60_000L;
    private static final int CONNECT_TIMEOUT_MS = 2500;
    private static final int READ_TIMEOUT_MS = 2500;
    /**
     * Cap on how much of the index HTML is kept; readLimited applies it to decoded characters.
     */
    private static final int MAX_HTML_BYTES = 96 * 1024;

    /**
     * Captures the value of each src or href attribute pointing at a .js or .css file, query
     * string included, in single or double quotes.
     */
    private static final Pattern ASSET_HASH = Pattern.compile(
            "(?:src|href)=[\"']([^\"']+\\.(?:js|css)[^\"']*)[\"']",
            Pattern.CASE_INSENSITIVE);
    /**
     * Finds a run of 7 to 32 hex digits after a dot or dash, followed by .js, .css, a quote, ? or
     * #; e.g. app.3f9a1c2.js yields 3f9a1c2.
     */
    private static final Pattern HASH_TOKEN = Pattern.compile(
            "[.-]([a-fA-F0-9]{7,32})(?:\\.(?:js|css)|[\"'?#])");

    /**
     * One worker thread runs every queued check in submission order, whether it came from prefetch
     * or prepareLoad.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Lets only one checkNow do network work at a time; a caller that loses the race gets the
     * stored fingerprint with changed false.
     */
    private static final AtomicBoolean CHECKING = new AtomicBoolean(false);

    private H5CacheVersionHelper() {
    }

    /**
     * Lets the caller receive the final URL on the main thread instead of prepareLoad loading it
     * into the WebView.
     */
    public interface LoadCallback {
        /** 在主线程回调，传入处理后可直接加载的 URL */
        void onLoad(String loadUrl);
    }

    /**
     * 配合 WebView：异步检测版本、必要时清缓存，再在主线程加载 URL。
     *
     * @param webView 可为 null；用于清缓存，callback 为 null 时也用于加载
     * @param rawUrl  原始页面地址
     */
    public static void prepareLoad(Context context, WebView webView, String rawUrl, LoadCallback callback) {
        // A null context or empty URL returns without queuing anything, so the callback is not
        // called at all.
        if (context == null || TextUtils.isEmpty(rawUrl)) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        EXECUTOR.execute(() -> {
            CheckResult result = checkNow(appContext);
            // Result handling moves to the main thread because WebView methods must be called
            // there.
            MAIN.post(() -> {
                if (result.changed && webView != null) {
                    try {
                        webView.clearCache(true);
                        Log.i(TAG, "H5 updated, clear WebView cache. fp=" + result.fingerprint);
                    } catch (Throwable t) {
                        Log.w(TAG, "clearCache fail", t);
                    }
                }
                // Example: with fingerprint 1a2b3c4d5e6f7a8b, origin/#/home becomes
                // origin/?_hv=1a2b3c4d5e6f7a8b#/home, and appendLanguage then adds ?l=... inside
                // the hash route.
                String finalUrl = applyShellVersionQuery(rawUrl, result.fingerprint);
                finalUrl = H5UrlHelper.appendLanguage(appContext, finalUrl);
                // The callback takes precedence; the WebView loads the URL itself only when no
                // callback is given.
                if (callback != null) {
                    callback.onLoad(finalUrl);
                } else if (webView != null) {
                    webView.loadUrl(finalUrl);
                }
            });
        });
    }

    /** 仅后台预检更新指纹（不阻塞页面） */
    public static void prefetch(Context context) {
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        // The result is dropped; the call only refreshes the stored fingerprint and check time
        // ahead of the next prepareLoad.
        EXECUTOR.execute(() -> checkNow(appContext));
    }

    private static CheckResult checkNow(Context context) {
        SPUtils sp = SPUtils.getInstance();
        String cached = sp.getString(SP_FINGERPRINT, "");
        long lastCheck = sp.getLong(SP_LAST_CHECK_MS, 0L);
        long now = System.currentTimeMillis();
        // Throttle: with a stored fingerprint and a check under 60 s ago no request is made; an
        // empty stored fingerprint bypasses the throttle.
        if (!TextUtils.isEmpty(cached) && now - lastCheck < MIN_CHECK_INTERVAL_MS) {
            return new CheckResult(cached, false);
        }
        // Claims the flag atomically; if another check holds it, this call returns the stored
        // value instead of waiting.
        if (!CHECKING.compareAndSet(false, true)) {
            return new CheckResult(cached, false);
        }
        try {
            String origin = resolveH5Origin();
            if (TextUtils.isEmpty(origin)) {
                return new CheckResult(cached, false);
            }
            String fp = fetchFingerprint(origin);
            // Recorded after every completed fetch, even an empty one, so with a stored
            // fingerprint a failing site is not queried again for a minute.
            sp.put(SP_LAST_CHECK_MS, System.currentTimeMillis());
            if (TextUtils.isEmpty(fp)) {
                return new CheckResult(cached, false);
            }
            // The first fingerprint ever seen is stored but not reported as changed, so the first
            // run never clears the cache; later runs report changed only when the value differs.
            boolean changed = !TextUtils.isEmpty(cached) && !cached.equals(fp);
            if (TextUtils.isEmpty(cached) || changed) {
                sp.put(SP_FINGERPRINT, fp);
            }
            if (changed) {
                Log.i(TAG, "detect H5 change: " + cached + " -> " + fp);
            } else {
                Log.i(TAG, "H5 fingerprint ok: " + fp);
            }
            return new CheckResult(fp, changed);
        } catch (Throwable t) {
            Log.w(TAG, "check fail", t);
            return new CheckResult(cached, false);
        } finally {
            // Released in finally so an exception cannot leave the flag set and block every later
            // check.
            CHECKING.set(false);
        }
    }

    /**
     * Cuts off the hash-route fragment of the configured site address and ensures a trailing
     * slash, so file names such as h5_version.json can be appended directly.
     */
    static String resolveH5Origin() {
        String url = "https://cdns.example/#/";
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int hash = url.indexOf('#');
        String base = hash >= 0 ? url.substring(0, hash) : url;
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return base;
    }

    private static String fetchFingerprint(String origin) {
        // A version file wins; its value is hashed into the same 16-hex-digit form as the HTML
        // fingerprint, so switching sources still compares like with like.
        String version = fetchVersionJson(origin + "h5_version.json");
        if (!TextUtils.isEmpty(version)) {
            return sha1Short(version);
        }
        return fetchShellFingerprint(origin);
    }

    private static String fetchVersionJson(String url) {
        HttpURLConnection conn = null;
        try {
            conn = openNoCache(url);
            int code = conn.getResponseCode();
            // Any non-2xx status returns null, which sends fetchFingerprint to the HTML fallback.
            if (code < 200 || code >= 300) {
                return null;
            }
            String json = readLimited(conn.getInputStream(), 4096);
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            // Keys are tried in the order version, build, v; e.g. {"build": 123} yields 123.
            String version = extractJsonString(json, "version");
            if (TextUtils.isEmpty(version)) {
                version = extractJsonString(json, "build");
            }
            if (TextUtils.isEmpty(version)) {
                version = extractJsonString(json, "v");
            }
            if (TextUtils.isEmpty(version)) {
                // With none of the keys present, the whole trimmed body becomes the version, so
                // any edit to the file counts as a new version.
                version = json.trim();
            }
            return version;
        } catch (Throwable t) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String fetchShellFingerprint(String origin) {
        HttpURLConnection conn = null;
        try {
            conn = openNoCache(origin);
            int code = conn.getResponseCode();
            // If the site root is not 2xx, index.html is tried once; the first connection is
            // closed here because the finally block only closes the one left in conn.
            if (code < 200 || code >= 300) {
                conn.disconnect();
                conn = openNoCache(origin + "index.html");
                code = conn.getResponseCode();
                if (code < 200 || code >= 300) {
                    return null;
                }
            }
            String etag = conn.getHeaderField("ETag");
            String lastModified = conn.getHeaderField("Last-Modified");
            String html = readLimited(conn.getInputStream(), MAX_HTML_BYTES);
            String assetHash = collectAssetHashes(html);
            // Example: ETag e1, no Last-Modified and asset hash 3f9a1c2 give e1||3f9a1c2.
            String raw = safe(etag) + "|" + safe(lastModified) + "|" + assetHash;
            String source;
            // The combined string is used only when at least one part is non-empty; a bare ||
            // means none was, and the whole HTML is hashed instead.
            if (!"||".equals(raw) && (!TextUtils.isEmpty(assetHash) || !TextUtils.isEmpty(etag)
                    || !TextUtils.isEmpty(lastModified))) {
                source = raw;
            } else {
                // 没有可用的头信息或资源 hash 时，退回整页 HTML
                if (TextUtils.isEmpty(html)) {
                    return null;
                }
                source = html;
            }
            return sha1Short(source);
        } catch (Throwable t) {
            Log.w(TAG, "fetchShellFingerprint fail", t);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static HttpURLConnection openNoCache(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
        conn.setReadTimeout(READ_TIMEOUT_MS);
        conn.setInstanceFollowRedirects(true);
        conn.setRequestMethod("GET");
        // These headers together with setUseCaches(false) keep HTTP caches from answering with a
        // stale copy.
        conn.setRequestProperty("Cache-Control", "no-cache");
        conn.setRequestProperty("Pragma", "no-cache");
        conn.setUseCaches(false);
        return conn;
    }

    /**
     * Builds a comma-separated list of every hex token in each asset path, or the last path
     * segment when a path has none; e.g. /js/app.3f9a1c2.js and /css/base.css give
     * 3f9a1c2,base.css.
     */
    private static String collectAssetHashes(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Matcher m = ASSET_HASH.matcher(html);
        while (m.find()) {
            String path = m.group(1);
            if (path == null) {
                continue;
            }
            Matcher hashM = HASH_TOKEN.matcher(path);
            boolean hasHash = false;
            while (hashM.find()) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(hashM.group(1));
                hasHash = true;
            }
            if (!hasHash) {
                int q = path.lastIndexOf('/');
                if (q >= 0) {
                    path = path.substring(q + 1);
                }
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(path);
            }
        }
        return sb.toString();
    }

    /**
     * 在页面 URL 上追加/替换 _hv 查询参数，保证 WebView 不命中旧 HTML。
     */
    public static String applyShellVersionQuery(String rawUrl, String fingerprint) {
        if (TextUtils.isEmpty(rawUrl)) {
            return "";
        }
        if (TextUtils.isEmpty(fingerprint)) {
            return rawUrl;
        }
        // The fragment is split off so _hv lands in the query before #, which the server sees,
        // rather than inside the hash route.
        int hash = rawUrl.indexOf('#');
        String base = hash >= 0 ? rawUrl.substring(0, hash) : rawUrl;
        String fragment = hash >= 0 ? rawUrl.substring(hash) : "";
        // Removing an existing _hv first makes repeated calls replace the value instead of adding
        // a second one.
        base = stripQueryParam(base, "_hv");
        StringBuilder next = new StringBuilder(base);
        if (base.contains("?")) {
            next.append("&");
        } else {
            next.append("?");
        }
        next.append("_hv=").append(fingerprint).append(fragment);
        return next.toString();
    }

    /**
     * Drops empty pairs and each pair starting with name=; e.g. ?a=1&_hv=x&&b=2 becomes ?a=1&b=2,
     * and ?_hv=x leaves no query at all.
     */
    private static String stripQueryParam(String url, String name) {
        int q = url.indexOf('?');
        if (q < 0) {
            return url;
        }
        String path = url.substring(0, q);
        String query = url.substring(q + 1);
        StringBuilder kept = new StringBuilder();
        for (String pair : query.split("&")) {
            if (TextUtils.isEmpty(pair)) {
                continue;
            }
            if (pair.startsWith(name + "=")) {
                continue;
            }
            if (kept.length() > 0) {
                kept.append('&');
            }
            kept.append(pair);
        }
        if (kept.length() == 0) {
            return path;
        }
        return path + "?" + kept;
    }

    /**
     * Regex lookup rather than a JSON parser: returns the first non-empty quoted string for the
     * key, else the first run of digits; for "v": 1.5 only 1 is returned.
     */
    private static String extractJsonString(String json, String key) {
        Pattern p = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"([^\"]+)\"");
        Matcher m = p.matcher(json);
        if (m.find()) {
            return m.group(1);
        }
        Pattern numP = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*([0-9]+)");
        Matcher nm = numP.matcher(json);
        if (nm.find()) {
            return nm.group(1);
        }
        return null;
    }

    /**
     * Decodes as UTF-8 and keeps at most maxBytes characters; the loop stops once the cap is
     * reached, and closing the reader also closes the stream.
     */
    private static String readLimited(InputStream in, int maxBytes) throws Exception {
        if (in == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            char[] buf = new char[2048];
            int total = 0;
            int n;
            while ((n = br.read(buf)) != -1 && total < maxBytes) {
                int remain = maxBytes - total;
                int write = Math.min(n, remain);
                sb.append(buf, 0, write);
                total += write;
            }
        }
        return sb.toString();
    }

    /**
     * Returns the first 8 digest bytes as 16 lowercase hex digits; if SHA-1 is unavailable, falls
     * back to the decimal String.hashCode of the input.
     */
    private static String sha1Short(String raw) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] bytes = md.digest(raw.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < Math.min(8, bytes.length); i++) {
                sb.append(String.format("%02x", bytes[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(raw.hashCode());
        }
    }

    private static String safe(String s) {
        return s == null ? "" : s.trim();
    }

    private static final class CheckResult {
        final String fingerprint;
        final boolean changed;

        CheckResult(String fingerprint, boolean changed) {
            // A null fingerprint becomes empty, so applyShellVersionQuery leaves the URL
            // unchanged.
            this.fingerprint = fingerprint == null ? "" : fingerprint;
            this.changed = changed;
        }
    }
}
