/*
 * Minimal reply carrying only a success flag and a msg text.
 */
package com.alrolio.mo.bean;

public class DataObjBean {
    private boolean success;
    private String msg;

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
}
