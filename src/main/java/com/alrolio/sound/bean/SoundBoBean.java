/*
 * Wraps a response whose obj payload is a SoundBoDetailsBean, alongside msg and attributes text.
 */
package com.alrolio.sound.bean;

import com.alrolio.mo.utils.ApiJsonCompat;

public class SoundBoBean {
    private String attributes;
    private SoundBoDetailsBean obj;
    private String msg;
    /**
     * Any JSON type is accepted here; isSuccess parses it with default false, so a missing success
     * reads as false.
     */
    private Object success;

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public SoundBoDetailsBean getObj() {
        return obj;
    }

    public void setObj(SoundBoDetailsBean obj) {
        this.obj = obj;
    }

    public boolean isSuccess() {
        return ApiJsonCompat.parseBoolean(success, false);
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
