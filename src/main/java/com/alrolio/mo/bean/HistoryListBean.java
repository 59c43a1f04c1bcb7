/*
 * Only a nested ObjBean is defined. It holds one history record: user and room ids, money, content
 * texts, gift and box names and images, and the sending member as mem.
 */
package com.alrolio.mo.bean;

import com.google.gson.annotations.SerializedName;

public class HistoryListBean {
    public static class ObjBean {
        private int uid;
        private int roomid;
        private int money;
        /**
         * long is a Java keyword, so the field is named longX, and Gson's SerializedName maps the
         * JSON key long onto it; getLongX returns its value.
         */
        @SerializedName("long")
        private int longX;
        /**
         * is_hide is an int and stays 0 when absent.
         */
        private int is_hide;
        private String content;
        private String content2;
        private String imgurl;
        private String gift_name;
        private String box_name;
        private String box_img;
        /**
         * Null when the record has no mem object; MemBean holds id, ids, name and portrait.
         */
        private MemBean mem;

        public int getUid() { return uid; }
        public int getRoomid() { return roomid; }
        public int getMoney() { return money; }
        public int getLongX() { return longX; }
        public int getIs_hide() { return is_hide; }
        public String getContent() { return content; }
        public String getContent2() { return content2; }
        public String getImgurl() { return imgurl; }
        public String getGift_name() { return gift_name; }
        public String getBox_name() { return box_name; }
        public String getBox_img() { return box_img; }
        public MemBean getMem() { return mem; }

        public static class MemBean {
            private int id;
            private int ids;
            private String name;
            private String portrait;

            public int getId() { return id; }
            public int getIds() { return ids; }
            public String getName() { return name; }
            public String getPortrait() { return portrait; }
        }
    }
}
