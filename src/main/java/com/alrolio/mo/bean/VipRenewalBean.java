/*
 * Holds the outcome of a request: success, code, three separate message strings, and a DataBean
 * under data or obj.
 */
package com.alrolio.mo.bean;

public class VipRenewalBean {
    private boolean success;
    private int code;
    private String message;
    private String msg;
    private String realMessage;
    private DataBean data;
    private DataBean obj;

    public boolean isSuccess() { return success; }
    public int getCode() { return code; }
    public String getMessage() { return message; }
    public String getMsg() { return msg; }
    public String getRealMessage() { return realMessage; }
    public DataBean getData() { return data; }
    public DataBean getObj() { return obj; }

    public static class DataBean {
        private int gold;
        /**
         * gold and vip_end_time are ints here, so each must fit in 32 bits, and each defaults to
         * 0.
         */
        private int vip_end_time;

        public int getGold() { return gold; }
        public int getVip_end_time() { return vip_end_time; }
    }
}
