/*
 * Reply that reports only an outcome. It holds a success flag, a numeric code and three separate
 * text fields, with no payload.
 */
package com.alrolio.mo.bean;

public class CommoditiesBuyBean {
    private boolean success;
    private int code;
    private String message;
    private String msg;
    private String realMessage;

    public boolean isSuccess() { return success; }
    public int getCode() { return code; }
    public String getMessage() { return message; }
    public String getMsg() { return msg; }
    public String getRealMessage() { return realMessage; }
}
