/*
 * Carries a success flag, a message and a list of ObjBean user records, read through getters only.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class UserBean {
    private boolean success;
    private String msg;
    private List<ObjBean> obj;

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
    public List<ObjBean> getObj() { return obj; }

    public static class ObjBean {
        private String id;
        private String name;
        private String portrait;
        private String levelName;
        /**
         * islove is the one field with a setter, so a record in the obj list can be changed in
         * place after it is read.
         */
        private String islove;
        /**
         * roomid is an int while id is a String, so the two compare only after conversion.
         */
        private int roomid;
        private List<String> interest;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getPortrait() { return portrait; }
        public String getLevelName() { return levelName; }
        public String getIslove() { return islove; }
        public void setIslove(String islove) { this.islove = islove; }
        public int getRoomid() { return roomid; }
        public List<String> getInterest() { return interest; }
    }
}
