/*
 * Reply holder for a list of bank records; getObj returns the list as deserialized, or null when
 * it is absent.
 */
package com.alrolio.mo.bean;

import java.io.Serializable;
import java.util.List;

public class BankListBean {
    private boolean success;
    private String msg;
    private List<ObjBean> obj;

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
    public List<ObjBean> getObj() { return obj; }

    public static class ObjBean implements Serializable {
        private String id;
        private String type;
        private String number;
        private String card_name;
        /**
         * This field is public and has no getter, so callers read and write it directly.
         */
        public int pay_type;

        public String getId() { return id; }
        public String getType() { return type; }
        public String getNumber() { return number; }
        public String getCard_name() { return card_name; }
    }
}
