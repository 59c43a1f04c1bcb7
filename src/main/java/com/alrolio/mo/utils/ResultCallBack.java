/*
 * Bridges OkGo responses to two callbacks. convertSuccess reads the body and checks the server's
 * success flag through ApiJsonCompat. It then either parses the body with Gson into T or throws a
 * ServerError carrying the code and message. OkGo then calls either onSuccess, which forwards to
 * onResultData, or onError. onError turns a ServerError or a transport failure into onResultError.
 */
package com.alrolio.mo.utils;

import android.content.Context;

import com.alrolio.mo.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * An OkGo callback that parses the answer into T (the type argument of the subclass) when the
 * server reports success (success true, or code 1 or 200), and otherwise reports the server's
 * code and message. With showError the message of a failure is shown as a toast.
 */
public abstract class ResultCallBack<T> extends AbsCallback<T> {
    /**
     * Set at construction; the no-argument constructor leaves failures silent.
     */
    private final boolean showError;

    public ResultCallBack() {
        this(false);
    }

    public ResultCallBack(boolean showError) {
        this.showError = showError;
    }

    protected abstract void onResultData(T result);

    /** code is the server's code, the HTTP status, or -1 when no answer came. */
    protected void onResultError(int code, String msg) {
        if (showError) {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        // A response body can be read only once, so it is kept as a string and reused for both the
        // check and the parse.
        String body = response.body().string();
        if (!ApiJsonCompat.isV2ApiSuccess(body)) {
            int code = -1;
            try {
                // Bodies that are not JSON objects throw here and leave code at -1.
                JsonElement c = JsonParser.parseString(body).getAsJsonObject().get("code");
                code = ApiJsonCompat.parseInt(c, -1);
            } catch (RuntimeException ignored) {
                // not a JSON object
            }
            throw new ServerError(code, ApiJsonCompat.pickV2ApiMessage(body));
        }
        // T is read from the generic superclass, so this must be a direct subclass with a concrete
        // type argument, e.g. new ResultCallBack<User>() { ... }. Otherwise the cast or the lookup
        // fails.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // The whole body is parsed into T, not one field of it.
        return new Gson().fromJson(body, type);
    }

    @Override
    public void onSuccess(T t, Call call, Response response) {
        onResultData(t);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        if (e instanceof ServerError) {
            onResultError(((ServerError) e).code, e.getMessage());
            return;
        }
        Context context = ContextUitls.getContext();
        // Transport failures report the HTTP status when a response exists and -1 otherwise. They
        // carry the generic failure string, or null when ContextUitls was never initialised.
        onResultError(response != null ? response.code() : -1,
                context != null ? context.getString(R.string.request_server_fail) : null);
    }

    /**
     * Private carrier that lets convertSuccess pass the server code through to onError.
     */
    private static final class ServerError extends Exception {
        final int code;

        ServerError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
