/*
 * Reply holder for a blocked-user list that can come in two shapes: a total and a list under data,
 * or the same under obj. DataBean.ListBean and ObjBean.ListBeanX have identical fields but are
 * separate types, so code reading the list must try both getters and handle each type. Nothing
 * here picks one shape, and each getter returns null when its key is absent.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class BlackListBean {
    private boolean success;
    private DataBean data;
    private ObjBean obj;

    public boolean isSuccess() { return success; }
    public DataBean getData() { return data; }
    public ObjBean getObj() { return obj; }

    public static class DataBean {
        /**
         * total is stored as reported and is not tied to list.size(). An absent total reads 0.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() { return total; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String uid;
            private String nickname;
            private String portrait;
            /**
             * An int code; no mapping to a meaning is defined here.
             */
            private int sex;

            public String getUid() { return uid; }
            public String getNickname() { return nickname; }
            public String getPortrait() { return portrait; }
            public int getSex() { return sex; }
        }
    }

    public static class ObjBean {
        private int total;
        private List<ListBeanX> list;

        public int getTotal() { return total; }
        public List<ListBeanX> getList() { return list; }

        public static class ListBeanX {
            private String uid;
            private String nickname;
            private String portrait;
            private int sex;

            public String getUid() { return uid; }
            public String getNickname() { return nickname; }
            public String getPortrait() { return portrait; }
            public int getSex() { return sex; }
        }
    }
}
