/*
 * Carries a success flag, a message and a list of ObjBean records, each holding its time, status,
 * amount and type as Strings.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class WithdrawBean {
    private boolean success;
    private String msg;
    private List<ObjBean> obj;

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
    public List<ObjBean> getObj() { return obj; }

    public static class ObjBean {
        private String otime;
        private String status;
        /**
         * money is a String; parse it before any arithmetic.
         */
        private String money;
        private String type;

        public String getOtime() { return otime; }
        public String getStatus() { return status; }
        public String getMoney() { return money; }
        public String getType() { return type; }
    }
}
