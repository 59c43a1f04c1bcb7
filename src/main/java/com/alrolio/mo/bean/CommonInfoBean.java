/*
 * Generic reply with a success flag, a msg text and an untyped obj payload that the caller must
 * inspect or cast itself.
 */
package com.alrolio.mo.bean;

public class CommonInfoBean {
    private boolean success;
    private String msg;
    private Object obj;

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
    public Object getObj() { return obj; }
}
