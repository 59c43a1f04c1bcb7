/*
 * Holds a single read-only price string in the nested DataBean.
 */
package com.alrolio.mo.activity.live;

public class ZhiBoPaiHangBean {
    public static class DataBean {
        private String price;

        public String getPrice() { return price; }
    }
}
