/*
 * Profile reply with the common success, code, message, msg and realMessage fields. Its DataBean
 * gathers one user's identity, levels and their images, colour texts, social counters and status
 * ints.
 */
package com.alrolio.mo.bean;

public class GeRenMessageBean {
    private boolean success;
    private int code;
    private String message;
    private String msg;
    private String realMessage;
    private DataBean data;

    public boolean isSuccess() { return success; }
    public int getCode() { return code; }
    public String getMessage() { return message; }
    public String getMsg() { return msg; }
    public String getRealMessage() { return realMessage; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * id and ids are separate ints; both are read as sent and stay 0 when absent.
         */
        private int id;
        private int ids;
        private String nickname;
        private String portrait;
        private int sex;
        private int age;
        private String address;
        /**
         * gold is a String while the counters are ints, so it must be parsed before any
         * arithmetic.
         */
        private String gold;
        private int level;
        /**
         * level_charm is an int here, whereas DynamicBean2 keeps a field of the same name as a
         * String.
         */
        private int level_charm;
        private String level_img;
        private String level_charm_img;
        /**
         * The colour values are kept as raw strings; nothing here parses them.
         */
        private String color_css_s;
        private String color_css_e;
        /**
         * The four social counters are ints and read 0 when the reply leaves them out.
         */
        private int follow_count;
        private int fans_count;
        private int friend_count;
        private int visitor_count;
        /**
         * islive and role are plain ints with no named constants here, and 0 is also what a
         * missing key leaves.
         */
        private int islive;
        private int role;
        private int is_c;
        private int jw_level;

        public int getId() { return id; }
        public int getIds() { return ids; }
        public String getNickname() { return nickname; }
        public String getPortrait() { return portrait; }
        public int getSex() { return sex; }
        public int getAge() { return age; }
        public String getAddress() { return address; }
        public String getGold() { return gold; }
        public int getLevel() { return level; }
        public int getLevel_charm() { return level_charm; }
        public String getLevel_img() { return level_img; }
        public String getLevel_charm_img() { return level_charm_img; }
        public String getColor_css_s() { return color_css_s; }
        public String getColor_css_e() { return color_css_e; }
        public int getFollow_count() { return follow_count; }
        public int getFans_count() { return fans_count; }
        public int getFriend_count() { return friend_count; }
        public int getVisitor_count() { return visitor_count; }
        public int getIslive() { return islive; }
        public int getRole() { return role; }
        public int getIs_c() { return is_c; }
        public int getJw_level() { return jw_level; }
    }
}
