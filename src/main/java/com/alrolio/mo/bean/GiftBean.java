/*
 * Gift list reply behind a success flag and msg. Each entry holds uid, gift_name, diamond and
 * gift_time, all as strings.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class GiftBean {
    private boolean success;
    private String msg;
    private List<ObjBean> obj;

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
    public List<ObjBean> getObj() { return obj; }

    public static class ObjBean {
        private String uid;
        private String gift_name;
        private String diamond;
        /**
         * gift_time is a string as sent; no date parsing happens here.
         */
        private String gift_time;

        public String getUid() { return uid; }
        public String getGift_name() { return gift_name; }
        public String getDiamond() { return diamond; }
        public String getGift_time() { return gift_time; }
    }
}
