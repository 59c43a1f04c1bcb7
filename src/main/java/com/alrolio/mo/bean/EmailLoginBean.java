/*
 * Login reply that counts as successful when success is true or when code is 1 or 200. It yields
 * the user payload from data, or from obj when data is null.
 */
package com.alrolio.mo.bean;

public class EmailLoginBean {
    private boolean success;
    private int code;
    private String msg;
    private LoginBean.ObjBean obj;
    private LoginBean.ObjBean data;

    public String getMsg() { return msg; }

    public boolean isLoginHttpSuccess() { return success || code == 1 || code == 200; }

    public LoginBean.ObjBean resolveUserPayload() { return data != null ? data : obj; }
}
