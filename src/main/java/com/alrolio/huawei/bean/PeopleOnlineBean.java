/*
 * Holds a parsed online-users response: a success flag and a code, then two payloads, data and
 * obj, each with a VIP flag and a list of entries. Each entry has a uid, a line number and a
 * folded flag. There are only getters, so the fields are filled by something that writes fields
 * directly, such as a JSON parser that maps the snake_case names.
 */
package com.alrolio.huawei.bean;

import java.util.List;

public class PeopleOnlineBean {
    private boolean success;
    private int code;
    private DataBean data;
    private ObjBean obj;

    public boolean isSuccess() { return success; }
    public int getCode() { return code; }
    public DataBean getData() { return data; }
    public ObjBean getObj() { return obj; }

    public static class DataBean {
        private int is_vip;
        private List<ListBean> list;

        public int getIs_vip() { return is_vip; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String uid;
            private int line;
            private boolean is_folded;

            public String getUid() { return uid; }
            public int getLine() { return line; }
            public boolean isIs_folded() { return is_folded; }
        }
    }

    /**
     * Has the same fields as DataBean, with its own nested entry type ListBeanX.
     */
    public static class ObjBean {
        private int is_vip;
        private List<ListBeanX> list;

        public int getIs_vip() { return is_vip; }
        public List<ListBeanX> getList() { return list; }

        public static class ListBeanX {
            private String uid;
            private int line;
            private boolean is_folded;

            public String getUid() { return uid; }
            public int getLine() { return line; }
            public boolean isIs_folded() { return is_folded; }
        }
    }
}
