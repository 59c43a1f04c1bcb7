/*
 * Holds one recharge record in ObjBean with otime, status, money and type, all as text, so any
 * comparison or sum needs parsing first.
 */
package com.alrolio.mo.bean;

public class RechargeDetailBean {
    public static class ObjBean {
        private String otime;
        private String status;
        private String money;
        private String type;

        public String getOtime() { return otime; }
        public String getStatus() { return status; }
        public String getMoney() { return money; }
        public String getType() { return type; }
    }
}
