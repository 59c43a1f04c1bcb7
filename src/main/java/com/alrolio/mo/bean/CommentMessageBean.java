/*
 * Reply holder for a comment-message list. obj is a list of entries, each with a name and
 * portrait, content, a long time, a type, two ids and a nested ZoneBean whose single field is
 * imgrul.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class CommentMessageBean {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() { return obj; }

    public static class ObjBean {
        private String name;
        private String portrait;
        private String content;
        /**
         * A long; this class does not fix its unit.
         */
        private long time;
        private int type;
        private int zone_id;
        private int zoco_parentid;
        /**
         * May be null when the reply has no zone object, so check it before reading imgrul.
         */
        private ZoneBean zone;

        public String getName() { return name; }
        public String getPortrait() { return portrait; }
        public String getContent() { return content; }
        public long getTime() { return time; }
        public int getType() { return type; }
        public int getZone_id() { return zone_id; }
        public int getZoco_parentid() { return zoco_parentid; }
        public ZoneBean getZone() { return zone; }

        public static class ZoneBean {
            private String imgrul;

            public String getImgrul() { return imgrul; }
        }
    }
}
