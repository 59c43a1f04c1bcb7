/*
 * Reply with the common success, code, message, msg and realMessage fields, plus a DataBean that
 * holds one more message text.
 */
package com.alrolio.mo.bean;

public class DongTaiXiQiReportBean {
    private boolean success;
    private int code;
    private String message;
    private String msg;
    private String realMessage;
    private DataBean data;
    private DataBean obj;

    public boolean isSuccess() { return success; }
    public int getCode() { return code; }
    public String getMessage() { return message; }
    public String getMsg() { return msg; }
    public String getRealMessage() { return realMessage; }
    public DataBean getData() { return data; }
    public DataBean getObj() { return obj; }

    /**
     * Used by both data and obj; either may be null, and nothing here picks between them.
     */
    public static class DataBean {
        private String message;

        public String getMessage() { return message; }
    }
}
