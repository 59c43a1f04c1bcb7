/*
 * Reply carrying one badge string in a DataBean that may sit under data or obj; nothing here picks
 * between the two.
 */
package com.alrolio.mo.bean;

public class FanUpdateBean {
    private DataBean data;
    private DataBean obj;

    public DataBean getData() { return data; }
    public DataBean getObj() { return obj; }

    public static class DataBean {
        private String badge;

        public String getBadge() { return badge; }
    }
}
