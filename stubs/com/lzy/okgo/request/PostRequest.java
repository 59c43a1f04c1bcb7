// Stand-in for OkGo 2.x's com.lzy.okgo.request.PostRequest (OkGo.put uses it too): a JSON body, a form, or multipart when files are added.
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PostRequest extends BaseRequest<PostRequest> {
    private String json;
    private boolean multipart;

    public PostRequest(String url, String method) {
        super(url, method);
    }

    public PostRequest upJson(JSONObject json) {
        this.json = json.toString();
        return this;
    }

    public PostRequest isMultipart(boolean multipart) {
        this.multipart = multipart;
        return this;
    }

    /** With a JSON body the parameters go in the query string. */
    @Override
    RequestBody body(HttpUrl.Builder url) {
        Map<String, Object> ps = params.paramsMap;
        if (json != null) {
            for (Map.Entry<String, Object> p : ps.entrySet()) url.addQueryParameter(p.getKey(), String.valueOf(p.getValue()));
            return RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        }
        if (multipart || ps.values().stream().anyMatch(v -> v instanceof File)) {
            MultipartBody.Builder m = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> p : ps.entrySet()) {
                if (p.getValue() instanceof File) {
                    File f = (File) p.getValue();
                    String type = URLConnection.guessContentTypeFromName(f.getName());
                    m.addFormDataPart(p.getKey(), f.getName(), RequestBody.create(MediaType.get(type == null ? "application/octet-stream" : type), f));
                } else {
                    m.addFormDataPart(p.getKey(), String.valueOf(p.getValue()));
                }
            }
            return ps.isEmpty() ? RequestBody.create(null, new byte[0]) : m.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> p : ps.entrySet()) form.add(p.getKey(), String.valueOf(p.getValue()));
        return form.build();
    }
}
