/*
 * Holds a reply listing users with id, name, portrait, sex and level, plus success and msg;
 * nothing here sets the fields, so they are read only.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class LiveManagerBean {
    private boolean success;
    private String msg;
    private List<ObjBean> obj;

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
    public List<ObjBean> getObj() { return obj; }

    public static class ObjBean {
        private int id;
        private String name;
        private String portrait;
        private int sex;
        /**
         * A boxed Integer, unlike the int fields, so it stays null when never filled, and callers
         * must check it before unboxing.
         */
        private Integer level;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getPortrait() { return portrait; }
        public int getSex() { return sex; }
        public Integer getLevel() { return level; }
    }
}
