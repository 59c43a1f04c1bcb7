/*
 * Holds a single path string that callers set and read.
 */
package com.alrolio.mo.bean;

public class PathBean {
    private String path;

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
}
