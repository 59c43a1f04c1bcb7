/*
 * Holds a comment thread reply. Each DataBean is a top-level comment with its author in
 * UserInfoBean. Its list holds the replies, each with reply_name and a slimmer UserInfoBeanX
 * author carrying only name and portrait. A caller walks data, then each entry's list, to build a
 * thread, and either list may be null when it was never filled.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class PLListXiQiBean {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() { return success; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /**
         * Top-level ids are long while reply ids are text, so code that compares or passes both
         * kinds must convert one of them.
         */
        private long id;
        private String content;
        private String time;
        private UserInfoBean user_info;
        private List<ListBean> list;

        public long getId() { return id; }
        public String getContent() { return content; }
        public String getTime() { return time; }
        public UserInfoBean getUser_info() { return user_info; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String id;
            private String content;
            private String time;
            private String reply_name;
            private UserInfoBeanX user_info;

            public String getId() { return id; }
            public String getContent() { return content; }
            public String getTime() { return time; }
            public String getReply_name() { return reply_name; }
            public UserInfoBeanX getUser_info() { return user_info; }

            public static class UserInfoBeanX {
                private String name;
                private String portrait;

                public String getName() { return name; }
                public String getPortrait() { return portrait; }
            }
        }

        /**
         * Author of a top-level comment. sex, level, level_img and gh_name have setters so they
         * can be changed on the held object, while name, portrait and age can only be read.
         */
        public static class UserInfoBean {
            private String name;
            private String portrait;
            private int age;
            private int sex;
            private int level;
            private String level_img;
            private String gh_name;

            public String getName() { return name; }
            public String getPortrait() { return portrait; }
            public int getAge() { return age; }
            public int getSex() { return sex; }
            public void setSex(int sex) { this.sex = sex; }
            public int getLevel() { return level; }
            public void setLevel(int level) { this.level = level; }
            public String getLevel_img() { return level_img; }
            public void setLevel_img(String level_img) { this.level_img = level_img; }
            public String getGh_name() { return gh_name; }
            public void setGh_name(String gh_name) { this.gh_name = gh_name; }
        }
    }
}
