/*
 * Read-only holder of a response's success flag, code, message and two DataBean slots, data and
 * obj, that each carry just a badge string; unset fields read false, 0 or null.
 */
package com.alrolio.mo.bean;

public class FanUpdateBean {
    private boolean success;
    private int code;
    private String msg;
    private DataBean data;
    private DataBean obj;

    public boolean isSuccess() { return success; }
    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }
    public DataBean getObj() { return obj; }

    public static class DataBean {
        private String badge;

        public String getBadge() { return badge; }
    }
}
