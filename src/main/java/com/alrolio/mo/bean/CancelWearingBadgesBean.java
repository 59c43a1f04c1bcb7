/*
 * Reply to taking off a badge. data is an untyped Object whose shape is whatever the deserializer
 * produced.
 */
package com.alrolio.mo.bean;

import android.text.TextUtils;

public class CancelWearingBadgesBean {
    private boolean success;
    private int code;
    private String message;
    private String msg;
    private String realMessage;
    private Object data;

    public boolean isSuccess() { return success; }
    public int getCode() { return code; }
    public Object getData() { return data; }

    /** message, then msg, then realMessage. */
    public String pickMsg() {
        if (!TextUtils.isEmpty(message)) return message;
        if (!TextUtils.isEmpty(msg)) return msg;
        // Unlike the two checks above, realMessage is returned even when empty or null, so the
        // result can be null.
        return realMessage;
    }
}
