/*
 * Carries only a success flag, which is false when it was never set.
 */
package com.alrolio.mo.bean;

public class ResultBean {
    private boolean success;

    public boolean isSuccess() { return success; }
}
