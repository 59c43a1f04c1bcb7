/*
 * OkHttp interceptor that watches every response status and triggers the session-expiry logout on
 * a 401.
 */
package com.alrolio.mo.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Every response passes through; an HTTP 401 means the session expired and logs the user out. */
public class ResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == 401) {
            SessionExpireHelper.logoutIfLoggedIn();
        }
        // The response is returned unchanged even on 401, so the caller's own error handling still
        // runs.
        return response;
    }
}
