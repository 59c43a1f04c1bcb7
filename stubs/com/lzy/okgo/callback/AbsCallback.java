// Stand-in for OkGo 2.x's com.lzy.okgo.callback.AbsCallback: turns the response into T off the main thread, then reports on it.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * OkGo's callback also has onBefore, onAfter, cache and progress hooks, which this stub lacks.
 */
public abstract class AbsCallback<T> {
    /** Runs on the network thread for a 2xx response. */
    public abstract T convertSuccess(Response response) throws Exception;

    /** Main thread, after convertSuccess. */
    public abstract void onSuccess(T t, Call call, Response response);

    /**
     * Main thread: the connection failed after the retries (response null), the status was not
     * 2xx (response holds the buffered error body), or convertSuccess threw.
     */
    public void onError(Call call, Response response, Exception e) {
    }
}
