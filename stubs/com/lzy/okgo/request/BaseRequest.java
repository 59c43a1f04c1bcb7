// Stand-in for OkGo 2.x's com.lzy.okgo.request.BaseRequest: parameters, headers and tag of one call, sent through OkHttp.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseRequest<R extends BaseRequest<R>> {
    private final String url;
    private final String method;
    protected final HttpParams params = new HttpParams();
    private final HttpHeaders headers = new HttpHeaders();
    private Object tag;

    BaseRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value);
        return self();
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value);
        return self();
    }

    public R params(String key, long value, boolean... isReplace) {
        params.put(key, value);
        return self();
    }

    public R params(String key, double value, boolean... isReplace) {
        params.put(key, value);
        return self();
    }

    public R params(String key, File file) {
        params.put(key, file);
        return self();
    }

    public R params(Map<String, String> map) {
        params.paramsMap.putAll(map);
        return self();
    }

    public R params(HttpParams p) {
        params.paramsMap.putAll(p.paramsMap);
        return self();
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return self();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    /** The body to send, or null; may add query parameters to url. */
    abstract RequestBody body(HttpUrl.Builder url);

    /**
     * Sends the call on OkHttp's threads: I/O failures are retried OkGo's retry count times, then
     * callback.onSuccess or onError runs on the main thread. Cancelled calls report nothing.
     */
    public <T> void execute(AbsCallback<T> callback) {
        OkGo okGo = OkGo.getInstance();
        HttpUrl.Builder u = HttpUrl.get(OkGo.redirect(url)).newBuilder();
        RequestBody body = body(u);
        Request.Builder b = new Request.Builder().url(u.build()).method(method, body).tag(tag);
        for (Map.Entry<String, String> h : okGo.getCommonHeaders().headersMap.entrySet()) b.header(h.getKey(), h.getValue());
        for (Map.Entry<String, String> h : headers.headersMap.entrySet()) b.header(h.getKey(), h.getValue());
        Handler main = new Handler(Looper.getMainLooper());
        okGo.getOkHttpClient().newCall(b.build()).enqueue(new Callback() {
            int retries = okGo.getRetryCount();

            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                if (retries-- > 0) {
                    call.clone().enqueue(this);
                } else {
                    main.post(() -> callback.onError(call, null, e));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        ResponseBody rb = response.body();
                        Response buffered = response.newBuilder().body(ResponseBody.create(rb.contentType(), rb.bytes())).build();
                        Exception e = new IllegalStateException("HTTP " + response.code() + " " + response.message());
                        main.post(() -> callback.onError(call, buffered, e));
                        return;
                    }
                    T t = callback.convertSuccess(response);
                    main.post(() -> callback.onSuccess(t, call, response));
                } catch (Exception e) {
                    main.post(() -> callback.onError(call, response, e));
                }
            }
        });
    }
}
