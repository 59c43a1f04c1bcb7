/*
 * Holds a reply listing users with name, portrait, sex and level, plus success and msg; sex and
 * level are ints, so they read 0 when never filled.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class LoveLookBean {
    private boolean success;
    private String msg;
    private List<ObjBean> obj;

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
    public List<ObjBean> getObj() { return obj; }

    public static class ObjBean {
        private String name;
        private String portrait;
        private int sex;
        private int level;

        public String getName() { return name; }
        public String getPortrait() { return portrait; }
        public int getSex() { return sex; }
        public int getLevel() { return level; }
    }
}
