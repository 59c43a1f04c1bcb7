/*
 * Holds only the nested ObjBean: a visitor record with an id, an update time string, and a
 * MemberBean giving name, portrait and online state.
 */
package com.alrolio.mo.bean;

public class VisitorBean {
    public static class ObjBean {
        private String vimId;
        private String updated_at;
        /**
         * member may be null, so check it before reading its fields.
         */
        private MemberBean member;

        public String getVimId() { return vimId; }
        public String getUpdated_at() { return updated_at; }
        public MemberBean getMember() { return member; }

        public static class MemberBean {
            private String name;
            private String portrait;
            private String online;

            public String getName() { return name; }
            public String getPortrait() { return portrait; }
            public String getOnline() { return online; }
        }
    }
}
