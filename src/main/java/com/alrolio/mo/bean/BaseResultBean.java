/*
 * Response envelope holding a success flag, message, numeric code and untyped attributes.
 */
package com.alrolio.mo.bean;

public class BaseResultBean<T> {
    public boolean success;
    public String msg;
    public int code;
    public Object attributes;
}
