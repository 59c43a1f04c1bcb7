// Stand-in for OkGo 2.x (com.lzy.okgo.OkGo), served by no registry: the members the app calls, on OkHttp 3.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo {
    private static OkGo instance;
    private static Application context;
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private OkHttpClient client;
    private int retryCount;

    /** Starts from fresh global settings. */
    public static void init(Application app) {
        context = app;
        instance = new OkGo();
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) instance = new OkGo();
        return instance;
    }

    public static Application getContext() {
        return context;
    }

    /**
     * The one switch to a stand-in server: with the system property alrolio.server set (e.g.
     * http://127.0.0.1:8900), the scheme, host and port of url are replaced by its own, path and
     * query kept; ws/wss URLs come back as http/https, which OkHttp's web socket accepts.
     */
    public static String redirect(String url) {
        String server = System.getProperty("alrolio.server");
        HttpUrl to = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        HttpUrl from = HttpUrl.parse(url.replaceFirst("^(?i)ws", "http"));
        if (to == null || from == null) return url;
        return from.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url, "POST");
    }

    public static PostRequest put(String url) {
        return new PostRequest(url, "PUT");
    }

    /** Logs every call's method, URL and status at level through java.util.logging's tag logger. */
    public OkGo debug(String tag, Level level, boolean isPrintException) {
        // Only method, URL and status are logged here, unlike OkGo, whose logging interceptor also
        // prints headers and bodies.
        Logger log = Logger.getLogger(tag);
        return addInterceptor(chain -> {
            Request q = chain.request();
            try {
                Response r = chain.proceed(q);
                log.log(level, q.method() + " " + q.url() + " -> " + r.code());
                return r;
            } catch (IOException e) {
                log.log(level, q.method() + " " + q.url() + " failed", isPrintException ? e : null);
                throw e;
            }
        });
    }

    public synchronized OkGo setConnectTimeout(long ms) {
        builder.connectTimeout(ms, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized OkGo setReadTimeOut(long ms) {
        builder.readTimeout(ms, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized OkGo setWriteTimeOut(long ms) {
        builder.writeTimeout(ms, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    /** Nothing is cached: NO_CACHE is the only mode, and every request goes to the network. */
    public OkGo setCacheMode(CacheMode mode) {
        return this;
    }

    /** Cache lifetime; without a cache it has nothing to bound. */
    public OkGo setCacheTime(long ms) {
        return this;
    }

    public synchronized OkGo addInterceptor(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        client = null;
        return this;
    }

    /** Times a call that fails with an I/O error is sent again before onError. */
    public OkGo setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public synchronized OkGo setCookieStore(PersistentCookieStore store) {
        builder.cookieJar(store);
        client = null;
        return this;
    }

    /** Headers sent with every request; a request's own header of the same name wins. */
    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.headersMap.putAll(headers.headersMap);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = builder.build();
        return client;
    }

    /** Cancels the queued and running calls tagged with tag; their callbacks are not called. */
    public void cancelTag(Object tag) {
        for (Call c : getOkHttpClient().dispatcher().queuedCalls()) if (tag.equals(c.request().tag())) c.cancel();
        for (Call c : getOkHttpClient().dispatcher().runningCalls()) if (tag.equals(c.request().tag())) c.cancel();
    }
}
