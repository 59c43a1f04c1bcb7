/*
 * Minimal reply holder that keeps success as a String, not a boolean, alongside msg.
 */
package com.alrolio.mo.bean;

public class BaseBean {
    private String success;
    private String msg;

    public String getSuccess() { return success; }
    public String getMsg() { return msg; }
}
