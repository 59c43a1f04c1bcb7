/*
 * Reads a page of global box records that may arrive under either data or obj, and gives the row
 * list and whether more pages follow. Its row bean has setters, so
 * BoxDetailsMyRecordBean.toGlobalUiItem can fill it from a personal record and both lists can
 * share one row shape.
 */
package com.alrolio.sound.bean;

import java.util.List;

public class BoxDetailsQuanFuRecordBean {
    private boolean success;
    private int code;
    private DataBean data;
    private DataBean obj;

    /**
     * A response counts as successful when success is true or code is 1 or 200.
     */
    public boolean isApiOk() { return success || code == 1 || code == 200; }

    /**
     * data is preferred; obj is used only when data is missing, and null comes back when both are
     * missing.
     */
    private DataBean payload() { return data != null ? data : obj; }

    public List<DataBean.ListBean> resolveList() {
        DataBean d = payload();
        return d == null ? null : d.list;
    }

    /** has_more when the server sends it; otherwise a page with records may have more behind it. */
    public boolean resolveHasMore() {
        DataBean d = payload();
        if (d == null) return false;
        // Without has_more, any non-empty page means more may follow, so paging stops at the first
        // empty page; an explicit has_more always wins.
        return d.has_more != null ? d.has_more : d.list != null && !d.list.isEmpty();
    }

    public static class DataBean {
        private List<ListBean> list;
        private Boolean has_more;

        /**
         * These setters are used to build rows from personal records as well as parsed ones;
         * create_time is kept as an int.
         */
        public static class ListBean {
            private String user_name;
            private String user_image;
            private String box_image;
            private String gift_img;
            private int type;
            private int create_time;

            public String getUser_name() { return user_name; }
            public void setUser_name(String user_name) { this.user_name = user_name; }
            public String getUser_image() { return user_image; }
            public void setUser_image(String user_image) { this.user_image = user_image; }
            public String getBox_image() { return box_image; }
            public void setBox_image(String box_image) { this.box_image = box_image; }
            public String getGift_img() { return gift_img; }
            public void setGift_img(String gift_img) { this.gift_img = gift_img; }
            public int getType() { return type; }
            public void setType(int type) { this.type = type; }
            public int getCreate_time() { return create_time; }
            public void setCreate_time(int create_time) { this.create_time = create_time; }
        }
    }
}
