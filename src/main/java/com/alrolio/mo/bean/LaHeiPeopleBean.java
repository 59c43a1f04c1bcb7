/*
 * Reply with the common success, code, message, msg and realMessage fields, plus a DataBean whose
 * single data field is a string.
 */
package com.alrolio.mo.bean;

public class LaHeiPeopleBean {
    private boolean success;
    private int code;
    private String message;
    private String msg;
    private String realMessage;
    private DataBean data;

    public boolean isSuccess() { return success; }
    public int getCode() { return code; }
    public String getMessage() { return message; }
    public String getMsg() { return msg; }
    public String getRealMessage() { return realMessage; }
    public DataBean getData() { return data; }

    /**
     * Null when the reply has no data object, so getData on the outer bean must be checked first.
     */
    public static class DataBean {
        private String data;

        public String getData() { return data; }
    }
}
