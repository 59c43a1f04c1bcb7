/*
 * Holds a balance reply. money, least_money and refund are private text with getters, while gold
 * and score are public fields that are read and written directly and have no getter.
 */
package com.alrolio.mo.bean;

public class MyLeftBean {
    private boolean success;
    private String msg;
    private ObjBean obj;

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
    public ObjBean getObj() { return obj; }

    public static class ObjBean {
        private String money;
        private String least_money;
        private String refund;
        public String gold;
        public String score;

        public String getMoney() { return money; }
        public String getLeast_money() { return least_money; }
        public String getRefund() { return refund; }
    }
}
