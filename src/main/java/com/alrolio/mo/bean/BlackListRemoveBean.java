/*
 * Holds a reply's success flag and its message and msg texts, read through getters.
 */
package com.alrolio.mo.bean;

public class BlackListRemoveBean {
    private boolean success;
    private String message;
    private String msg;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public String getMsg() { return msg; }
}
