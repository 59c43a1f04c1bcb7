/*
 * Holds one page of a friend list response: a success flag, two separate message fields, and paged
 * rows with id, name, portrait, sex and a mutual flag. It only exposes getters, with no fallback
 * between fields.
 */
package com.alrolio.sound.bean;

import java.util.List;

public class HaoFriendBean {
    private boolean success;
    /**
     * message and msg are separate fields; no fallback between them is made here.
     */
    private String message;
    private String msg;
    private DataBean data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int total;
        private int pageSize;
        private List<ListBean> list;

        public int getTotal() { return total; }
        public int getPageSize() { return pageSize; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String id;
            private String name;
            private String portrait;
            private String sex;
            /**
             * Per-row flag, read through isMutual.
             */
            private boolean mutual;

            public String getId() { return id; }
            public String getName() { return name; }
            public String getPortrait() { return portrait; }
            public String getSex() { return sex; }
            public boolean isMutual() { return mutual; }
        }
    }
}
