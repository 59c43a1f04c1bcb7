/*
 * Plain holder with public count and des fields and no accessors.
 */
package com.alrolio.mo.bean;

public class GifCountBean {
    public int count;
    public String des;
}
