// Stand-in for OkGo 2.x's com.lzy.okgo.request.GetRequest: parameters go in the query string.
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url, "GET");
    }

    @Override
    RequestBody body(HttpUrl.Builder url) {
        for (Map.Entry<String, Object> p : params.paramsMap.entrySet()) url.addQueryParameter(p.getKey(), String.valueOf(p.getValue()));
        return null;
    }
}
