/*
 * Carries a success flag, a message and a list of ObjBean rank entries with name, portrait, sex,
 * level and a diamond total held as a String.
 */
package com.alrolio.mo.bean.live;

import java.util.List;

public class LiveRankBean {
    private boolean success;
    private String msg;
    private List<ObjBean> obj;

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
    public List<ObjBean> getObj() { return obj; }

    public static class ObjBean {
        private String username;
        private String portrait;
        private int sex;
        /**
         * level is a boxed Integer that may be null, and assigning it to an int throws
         * NullPointerException; sex is a primitive and reads 0 instead.
         */
        private Integer level;
        private String allDiamond;

        public String getUsername() { return username; }
        public String getPortrait() { return portrait; }
        public int getSex() { return sex; }
        public Integer getLevel() { return level; }
        public String getAllDiamond() { return allDiamond; }
    }
}
