/*
 * Models a room-list response with two parts side by side. One is banner, a list of image and url
 * pairs. The other is obj.no_host, a list of rooms, each exposing id, uid, roomid, title, imgurl,
 * className, userName, userHead, look and pwd through plain getters.
 */
package com.alrolio.sound.bean;

import java.util.List;

public class OnLivingListBean {
    private ObjBean obj;
    /**
     * banner sits at the top level beside obj, not inside it, so banners and rooms come from
     * separate getters.
     */
    private List<ObjDTOBanner> banner;

    public ObjBean getObj() { return obj; }
    public List<ObjDTOBanner> getBanner() { return banner; }

    public static class ObjDTO {
        /**
         * id and roomid are both kept; nothing in this class ties one to the other.
         */
        private int id;
        private int uid;
        private int roomid;
        private String title;
        private String imgurl;
        private String className;
        private String userName;
        private String userHead;
        private int look;
        private int pwd;

        public int getId() { return id; }
        public int getUid() { return uid; }
        public int getRoomid() { return roomid; }
        public String getTitle() { return title; }
        public String getImgurl() { return imgurl; }
        public String getClassName() { return className; }
        public String getUserName() { return userName; }
        public String getUserHead() { return userHead; }
        public int getLook() { return look; }
        public int getPwd() { return pwd; }
    }

    public static class ObjDTOBanner {
        private String image;
        private String url;

        public String getImage() { return image; }
        public String getUrl() { return url; }
    }

    public static class ObjBean {
        private List<ObjDTO> no_host;

        public List<ObjDTO> getNo_host() { return no_host; }
    }
}
