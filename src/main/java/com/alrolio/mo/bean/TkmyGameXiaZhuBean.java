/*
 * Holds a bet reply whose status, text and payload may come in either shape. isSuccess accepts
 * success or code 1, resolveData prefers data over obj, and the result carries gold and period.
 */
package com.alrolio.mo.bean;

import android.text.TextUtils;

public class TkmyGameXiaZhuBean {
    private boolean success;
    private int code;
    private String message;
    private String msg;
    private String realMessage;
    private DataBean data;
    private DataBean obj;

    public boolean isSuccess() { return success || code == 1; }

    public DataBean resolveData() { return data != null ? data : obj; }

    /** message, then msg, then realMessage. */
    public String resolveMessage() {
        if (!TextUtils.isEmpty(message)) return message;
        // Example: message "" and msg "x" give "x"; when both are empty, the result falls to
        // realMessage, which may be null.
        return !TextUtils.isEmpty(msg) ? msg : realMessage;
    }

    public static class DataBean {
        private int gold;
        private String period;

        public int getGold() { return gold; }
        public String getPeriod() { return period; }
    }
}
