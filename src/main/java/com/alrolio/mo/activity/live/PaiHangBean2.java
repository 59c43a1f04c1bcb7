/*
 * Holds a ranking response: a success flag, a message and a list of entries. Each entry has a user
 * id, name, portrait, sex, level, charm level, diamond total and two flags. love and isGongXian
 * have setters, so a shown list can change them after parsing.
 */
package com.alrolio.mo.activity.live;

import java.util.List;

public class PaiHangBean2 {
    private boolean success;
    private String msg;
    private List<ObjBean> obj;

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
    public List<ObjBean> getObj() { return obj; }

    public static class ObjBean {
        private String uid;
        private String username;
        private String portrait;
        private int sex;
        /**
         * Declared Integer, unlike the other numbers, so a missing level stays null; unboxing it
         * into an int then throws NullPointerException.
         */
        private Integer level;
        private String level_charm;
        private String allDiamond;
        private int love;
        private String isGongXian;

        public String getUid() { return uid; }
        public String getUsername() { return username; }
        public String getPortrait() { return portrait; }
        public int getSex() { return sex; }
        public Integer getLevel() { return level; }
        public String getLevel_charm() { return level_charm; }
        public String getAllDiamond() { return allDiamond; }
        public int getLove() { return love; }
        public void setLove(int love) { this.love = love; }
        public String getIsGongXian() { return isGongXian; }
        public void setIsGongXian(String isGongXian) { this.isGongXian = isGongXian; }
    }
}
