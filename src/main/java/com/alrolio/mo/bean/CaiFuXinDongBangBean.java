/*
 * Holds a ranking reply. data carries the ranked entries in list and the viewing user's own
 * standing in my. Unlike most reply beans here, it has setters for every field, so it can be built
 * in code as well as deserialized. The only outer getter is resolveData. Entries and MyBean share
 * most fields, but an entry has total and age, while MyBean has rank, gap and score.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class CaiFuXinDongBangBean {
    private boolean success;
    private int code;
    private String message;
    private String msg;
    private String realMessage;
    private DataBean data;

    public void setSuccess(boolean success) { this.success = success; }
    public void setCode(int code) { this.code = code; }
    public void setMessage(String message) { this.message = message; }
    public void setMsg(String msg) { this.msg = msg; }
    public void setRealMessage(String realMessage) { this.realMessage = realMessage; }
    public void setData(DataBean data) { this.data = data; }

    /**
     * There is no fallback to another key. This returns null when data was never set or was absent
     * from the reply.
     */
    public DataBean resolveData() { return data; }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * Holds the viewing user's own row, kept apart from list. It may be null when the reply
         * omits it.
         */
        private MyBean my;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }
        public MyBean getMy() { return my; }
        public void setMy(MyBean my) { this.my = my; }

        public static class ListBean {
            private int uid;
            /**
             * A long, so large totals do not overflow. For example, 3,000,000,000 fits here but
             * exceeds Integer.MAX_VALUE.
             */
            private long total;
            private int age;
            private int level;
            private int level_charm;
            private int sex;
            private String name;
            private String portrait;
            private String avatar_frame;
            /**
             * color_css_s and color_css_e are kept as the strings given; this class does not parse
             * them.
             */
            private String color_css_s;
            private String color_css_e;

            public int getUid() { return uid; }
            public void setUid(int uid) { this.uid = uid; }
            public long getTotal() { return total; }
            public void setTotal(long total) { this.total = total; }
            public void setAge(int age) { this.age = age; }
            public void setLevel(int level) { this.level = level; }
            public void setLevel_charm(int level_charm) { this.level_charm = level_charm; }
            public void setSex(int sex) { this.sex = sex; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getPortrait() { return portrait; }
            public void setPortrait(String portrait) { this.portrait = portrait; }
            public void setAvatar_frame(String avatar_frame) { this.avatar_frame = avatar_frame; }
            public String getColor_css_s() { return color_css_s; }
            public void setColor_css_s(String color_css_s) { this.color_css_s = color_css_s; }
            public String getColor_css_e() { return color_css_e; }
            public void setColor_css_e(String color_css_e) { this.color_css_e = color_css_e; }
        }

        public static class MyBean {
            private int uid;
            /**
             * Stored as an int with no default, so a reply without rank reads 0.
             */
            private int rank;
            /**
             * gap and score are longs for the same range reason as total on entries.
             */
            private long gap;
            private long score;
            private int level;
            private int level_charm;
            private int sex;
            private String name;
            private String portrait;
            private String avatar_frame;
            private String color_css_s;
            private String color_css_e;

            public int getUid() { return uid; }
            public void setUid(int uid) { this.uid = uid; }
            public int getRank() { return rank; }
            public void setRank(int rank) { this.rank = rank; }
            public void setGap(long gap) { this.gap = gap; }
            public long getScore() { return score; }
            public void setScore(long score) { this.score = score; }
            public void setLevel(int level) { this.level = level; }
            public void setLevel_charm(int level_charm) { this.level_charm = level_charm; }
            public void setSex(int sex) { this.sex = sex; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getPortrait() { return portrait; }
            public void setPortrait(String portrait) { this.portrait = portrait; }
            public String getAvatar_frame() { return avatar_frame; }
            public void setAvatar_frame(String avatar_frame) { this.avatar_frame = avatar_frame; }
            public String getColor_css_s() { return color_css_s; }
            public void setColor_css_s(String color_css_s) { this.color_css_s = color_css_s; }
            public String getColor_css_e() { return color_css_e; }
            public void setColor_css_e(String color_css_e) { this.color_css_e = color_css_e; }
        }
    }
}
