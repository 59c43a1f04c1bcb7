/*
 * Detail reply for one item: a success flag plus a DataBean. The DataBean holds the owner id,
 * name, image, address, a ready-made time text, several counters and flags, a label list and a
 * nested userInfo with name, portrait and level.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class DTXiQiBean {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() { return success; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * uid is a long here, while other beans in this package use int ids, so values past the
         * int range are kept.
         */
        private long uid;
        private String name;
        private String imgurl;
        private String address;
        private String time_txt;
        /**
         * islike and islove are ints rather than booleans; a key missing from the reply leaves
         * them at 0.
         */
        private int islike;
        private int islove;
        private int love_count;
        private int zone_count;
        /**
         * Null when the reply has no label key, so callers must check it before iterating.
         */
        private List<LabelBean> label;
        private UserInfoBean userInfo;

        public long getUid() { return uid; }
        public String getName() { return name; }
        public String getImgurl() { return imgurl; }
        public String getAddress() { return address; }
        public String getTime_txt() { return time_txt; }
        public int getIslike() { return islike; }
        public int getIslove() { return islove; }
        public int getLove_count() { return love_count; }
        public int getZone_count() { return zone_count; }
        public List<LabelBean> getLabel() { return label; }
        public UserInfoBean getUserInfo() { return userInfo; }

        public static class LabelBean {
            private String id;
            private String name;

            public String getId() { return id; }
            public String getName() { return name; }
        }

        public static class UserInfoBean {
            private String name;
            private String portrait;
            private int level;

            public String getName() { return name; }
            public String getPortrait() { return portrait; }
            public int getLevel() { return level; }
        }
    }
}
