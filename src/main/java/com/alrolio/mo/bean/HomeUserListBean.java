/*
 * User list reply with an int code, a msg and a data list of user cards. Each card has id, name,
 * image, sex, age, level and charm values with their images, plus vip and follow ints.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class HomeUserListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String name;
        private String image;
        private int sex;
        private int age;
        private int level;
        private String level_img;
        private int charm;
        private String level_charm_img;
        private int is_vip;
        /**
         * is_followed is the only mutable field; setIs_followed lets callers change a card's
         * follow state in place without a new request.
         */
        private int is_followed;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getImage() { return image; }
        public int getSex() { return sex; }
        public int getAge() { return age; }
        public int getLevel() { return level; }
        public String getLevel_img() { return level_img; }
        public int getCharm() { return charm; }
        public String getLevel_charm_img() { return level_charm_img; }
        public int getIs_vip() { return is_vip; }
        public int getIs_followed() { return is_followed; }
        public void setIs_followed(int is_followed) { this.is_followed = is_followed; }
    }
}
