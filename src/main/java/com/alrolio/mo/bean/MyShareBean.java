/*
 * Holds a reply listing share records, each with account, diamonds and time as text, plus success
 * and msg; nothing here sets the fields.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class MyShareBean {
    private boolean success;
    private String msg;
    private List<ObjBean> obj;

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
    public List<ObjBean> getObj() { return obj; }

    public static class ObjBean {
        private String account;
        private String diamonds;
        private String time;

        public String getAccount() { return account; }
        public String getDiamonds() { return diamonds; }
        public String getTime() { return time; }
    }
}
