/*
 * Friend list reply: a success flag, a msg and a list of entries with id, name, portrait, sign and
 * an islove flag.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class FriendsBean {
    private boolean success;
    private String msg;
    private List<ObjBean> obj;

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
    public List<ObjBean> getObj() { return obj; }

    /**
     * Unlike most list rows in this package, every field has a setter, so callers can build or
     * edit rows directly.
     */
    public static class ObjBean {
        private String id;
        private String name;
        private String portrait;
        private String sign;
        /**
         * islove is a String, not an int or a boolean, so callers must compare its text.
         */
        private String islove;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPortrait() { return portrait; }
        public void setPortrait(String portrait) { this.portrait = portrait; }
        public String getSign() { return sign; }
        public void setSign(String sign) { this.sign = sign; }
        public String getIslove() { return islove; }
        public void setIslove(String islove) { this.islove = islove; }
    }
}
