/*
 * Parses the result of a request: success when the flag is set or code is 1 or 200, plus the first
 * non-empty error text.
 */
package com.alrolio.sound.bean;

import android.text.TextUtils;

public class LogoutTalkMaiZuoBean {
    private boolean success;
    private int code;
    private String message;
    private String msg;
    private String realMessage;

    public boolean isRequestOk() { return success || code == 1 || code == 200; }

    /** message, then msg, then realMessage. */
    public String pickErrMsg() {
        if (!TextUtils.isEmpty(message)) return message;
        // realMessage is returned when message and msg are both empty, even if it is null itself.
        return !TextUtils.isEmpty(msg) ? msg : realMessage;
    }
}
