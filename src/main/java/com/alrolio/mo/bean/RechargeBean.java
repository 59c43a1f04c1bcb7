/*
 * Carries gold and money as text in ObjBean; the outer class adds nothing.
 */
package com.alrolio.mo.bean;

public class RechargeBean {
    public static class ObjBean {
        private String gold;
        private String money;

        public String getGold() { return gold; }
        public String getMoney() { return money; }
    }
}
