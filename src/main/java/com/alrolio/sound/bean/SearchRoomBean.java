/*
 * Holds a room search result: success, msg and obj, whose data list has one RoomLineBean per room
 * giving topic, imgurl, id, uid, title and pwd.
 */
package com.alrolio.sound.bean;

import java.util.List;

public class SearchRoomBean {
    private boolean success;
    private String msg;
    private ObjBean obj;

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
    public ObjBean getObj() { return obj; }

    public static class ObjBean {
        private List<RoomLineBean> data;

        public List<RoomLineBean> getData() { return data; }

        public static class RoomLineBean {
            private String topic;
            private String imgurl;
            private int id;
            private int uid;
            private String title;
            /**
             * pwd is an int, the same shape as pwd in OnLivingListBean.ObjDTO; this class fixes no
             * meaning for its values.
             */
            private int pwd;

            public String getTopic() { return topic; }
            public String getImgurl() { return imgurl; }
            public int getId() { return id; }
            public int getUid() { return uid; }
            public String getTitle() { return title; }
            public int getPwd() { return pwd; }
        }
    }
}
