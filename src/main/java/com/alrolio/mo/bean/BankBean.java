/*
 * Reply holder for one bank record. success and msg describe the call, and obj holds the card's
 * type, number and card_name, or null when the reply has none.
 */
package com.alrolio.mo.bean;

public class BankBean {
    private boolean success;
    private String msg;
    private ObjBean obj;

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
    public ObjBean getObj() { return obj; }

    public static class ObjBean {
        private String type;
        private String number;
        private String card_name;

        public String getType() { return type; }
        public String getNumber() { return number; }
        public String getCard_name() { return card_name; }
    }
}
