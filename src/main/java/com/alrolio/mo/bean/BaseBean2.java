/*
 * Reads an upload reply whose fields vary in type. success and code are held as Object and
 * normalised through ApiJsonCompat, while data and obj stay raw JsonElements until resolveUrl
 * looks inside them. pickMessage merges the three message fields.
 */
package com.alrolio.mo.bean;

import android.text.TextUtils;

import com.alrolio.mo.utils.ApiJsonCompat;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class BaseBean2 {
    private Object success;
    private Object code;
    private String message;
    private String msg;
    private String realMessage;
    private JsonElement data;
    private JsonElement obj;

    /** Upload reply: success may be a boolean, number or string; without it, code 1 or 200 counts. */
    public boolean isOk() {
        if (success != null) {
            // When success is present, code is never consulted, even if it says 200.
            return ApiJsonCompat.parseBoolean(success, false);
        }
        // The default of 0 counts as not ok.
        int c = ApiJsonCompat.parseInt(code, 0);
        return c == 1 || c == 200;
    }

    /** realMessage, then message, then msg; never null. */
    public String pickMessage() {
        if (!TextUtils.isEmpty(realMessage)) return realMessage;
        if (!TextUtils.isEmpty(message)) return message;
        return msg == null ? "" : msg;
    }

    /** The uploaded file's address: data before obj, each a plain string or an object with url, path, img or image. */
    public String resolveUrl() {
        String url = urlOf(data);
        // A data value that trims to empty falls through to obj. For example, data = "  " trims to
        // "" and obj is used.
        return !TextUtils.isEmpty(url) ? url : urlOf(obj);
    }

    private static String urlOf(JsonElement el) {
        if (el == null || el.isJsonNull()) return null;
        // A JSON number or boolean is never taken as an address.
        if (el.isJsonPrimitive()) return el.getAsJsonPrimitive().isString() ? el.getAsString().trim() : null;
        if (!el.isJsonObject()) return null;
        JsonObject o = el.getAsJsonObject();
        for (String k : new String[]{"url", "path", "img", "image"}) {
            // Keys are tried in order, so when both url and path are set, url wins. The emptiness
            // test runs on the untrimmed value, so a value of only spaces returns "".
            if (o.has(k) && o.get(k).isJsonPrimitive() && !TextUtils.isEmpty(o.get(k).getAsString())) {
                return o.get(k).getAsString().trim();
            }
        }
        return null;
    }
}
