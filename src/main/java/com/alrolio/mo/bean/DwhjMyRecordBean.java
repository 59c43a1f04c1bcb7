/*
 * Record reply whose payload may arrive under data or obj. The private payload method picks one
 * source, and resolveRecords and resolvePageInfo both read through it, so they always use the same
 * source.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class DwhjMyRecordBean {
    private boolean success;
    private int code;
    private DataBean data;
    private DataBean obj;

    public boolean isSuccess() { return success; }
    public int getCode() { return code; }

    /**
     * data wins whenever it is non-null, even when its list is empty.
     */
    private DataBean payload() { return data != null ? data : obj; }

    public List<DataBean.ListBean> resolveRecords() {
        DataBean d = payload();
        // Returns null both when there is no payload and when the payload has no list.
        return d == null ? null : d.list;
    }

    /** Paging as the server gives it; null when the reply carries no has_more. */
    public PageInfo resolvePageInfo() {
        DataBean d = payload();
        if (d == null || d.has_more == null) return null;
        PageInfo p = new PageInfo();
        p.hasMore = d.has_more;
        return p;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * Boxed Boolean, so a missing has_more stays null instead of false. This lets
         * resolvePageInfo return null rather than report that no pages are left.
         */
        private Boolean has_more;

        public static class ListBean {
            private String title;
            private String image;
            private int num;
            private String create_time;

            public String getTitle() { return title; }
            public String getImage() { return image; }
            public int getNum() { return num; }
            public String getCreate_time() { return create_time; }
        }
    }

    public static class PageInfo {
        public boolean hasMore;
    }
}
