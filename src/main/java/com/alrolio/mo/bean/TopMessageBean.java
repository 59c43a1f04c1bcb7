/*
 * Holds a response made of a success flag, a numeric code and one DataBean under either of two
 * keys. DataBean carries room id, title and follow fields and nests a ResultBean with profile,
 * level and color fields, whose images list holds ImageBean entries. No class here has setters or
 * constructors, so nothing in it assigns the fields, and an instance nobody has filled reads
 * false, 0 and null.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class TopMessageBean {
    private boolean success;
    private int code;
    /**
     * data and obj share the DataBean type, so callers read whichever key was filled; either one
     * may be null.
     */
    private DataBean data;
    private DataBean obj;

    public boolean isSuccess() { return success; }
    public int getCode() { return code; }
    public DataBean getData() { return data; }
    public DataBean getObj() { return obj; }

    public static class DataBean {
        private String roomid;
        private String room_title;
        private String portrait;
        private boolean in_room;
        private int is_followed;
        /**
         * Boxed Boolean, unlike the primitive in_room, so a value that was never set stays null,
         * and using it directly as a condition throws NullPointerException on unboxing.
         */
        private Boolean is_h;
        private ResultBean result;

        public String getRoomid() { return roomid; }
        public String getRoom_title() { return room_title; }
        public String getPortrait() { return portrait; }
        public boolean isIn_room() { return in_room; }
        public int getIs_followed() { return is_followed; }
        public Boolean getIs_h() { return is_h; }
        public ResultBean getResult() { return result; }
    }

    public static class ImageBean {
        private String image;

        public String getImage() { return image; }
    }

    /**
     * Repeats portrait, is_followed and is_h from DataBean as separate fields; nothing here keeps
     * the two copies equal.
     */
    public static class ResultBean {
        private String nickname;
        private String portrait;
        private String sign;
        private int sex;
        private int age;
        private String address;
        private int type;
        private int level;
        private String level_img;
        private int level_charm;
        private String level_charm_img;
        private String jw_icon;
        private String color_css_s;
        private String color_css_e;
        private int is_followed;
        private Boolean is_h;
        private int p_is_h;
        /**
         * May be null or empty; each ImageBean holds only an image string.
         */
        private List<ImageBean> images;

        public String getNickname() { return nickname; }
        public String getPortrait() { return portrait; }
        public String getSign() { return sign; }
        public int getSex() { return sex; }
        public int getAge() { return age; }
        public String getAddress() { return address; }
        public int getType() { return type; }
        public int getLevel() { return level; }
        public String getLevel_img() { return level_img; }
        public int getLevel_charm() { return level_charm; }
        public String getLevel_charm_img() { return level_charm_img; }
        public String getJw_icon() { return jw_icon; }
        public String getColor_css_s() { return color_css_s; }
        public String getColor_css_e() { return color_css_e; }
        public int getIs_followed() { return is_followed; }
        public Boolean getIs_h() { return is_h; }
        public int getP_is_h() { return p_is_h; }
        public List<ImageBean> getImages() { return images; }
    }
}
