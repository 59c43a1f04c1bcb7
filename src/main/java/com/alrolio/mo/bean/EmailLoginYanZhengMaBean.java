/*
 * Reply to a code request. Success is accepted on the flag or on code 1 or 200, and
 * resolveDataMessage picks the text to show.
 */
package com.alrolio.mo.bean;

import android.text.TextUtils;

import com.google.gson.JsonElement;

public class EmailLoginYanZhengMaBean {
    private boolean success;
    private int code;
    private String message;
    private String msg;
    private JsonElement data;

    public boolean isRequestSuccess() { return success || code == 1 || code == 200; }

    /** The text the server sends with the reply: a string data, else message, else msg. */
    public String resolveDataMessage() {
        // data is raw JSON, so only a non-empty primitive is used. An object, array or JSON null
        // falls through to message, and then to msg.
        if (data != null && data.isJsonPrimitive() && !TextUtils.isEmpty(data.getAsString())) {
            return data.getAsString();
        }
        return !TextUtils.isEmpty(message) ? message : msg;
    }
}
