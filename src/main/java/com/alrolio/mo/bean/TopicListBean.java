/*
 * Holds only the nested ObjBean, a read-only record of id, name, imgurl, count and description,
 * all Strings, so count must be parsed before any numeric use.
 */
package com.alrolio.mo.bean;

public class TopicListBean {
    public static class ObjBean {
        private String id;
        private String name;
        private String imgurl;
        private String count;
        private String description;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getImgurl() { return imgurl; }
        public String getCount() { return count; }
        public String getDescription() { return description; }
    }
}
