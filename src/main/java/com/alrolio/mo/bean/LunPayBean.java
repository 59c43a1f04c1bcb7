/*
 * Carries only pay_url inside ObjBean, read through its getter; the outer class adds nothing.
 */
package com.alrolio.mo.bean;

public class LunPayBean {
    public static class ObjBean {
        private String pay_url;

        public String getPay_url() { return pay_url; }
    }
}
