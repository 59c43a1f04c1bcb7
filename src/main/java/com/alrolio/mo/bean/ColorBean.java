/*
 * Holds a clolor string and a chose flag, both read-only here with no setters.
 */
package com.alrolio.mo.bean;

public class ColorBean {
    private String clolor;
    private boolean chose;

    public String getClolor() { return clolor; }
    public boolean isChose() { return chose; }
}
