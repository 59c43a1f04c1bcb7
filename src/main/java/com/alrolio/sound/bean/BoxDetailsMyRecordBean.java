/*
 * Reads a page of this user's box records, which may arrive under either data or obj, and gives
 * the list and a has-more flag. It also converts each record into the row bean of the global
 * record list, so both lists can share one row shape.
 */
package com.alrolio.sound.bean;

import java.util.List;

public class BoxDetailsMyRecordBean {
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
        // Without has_more, a page of 3 records gives true and an empty page gives false, so
        // paging stops at the first empty page.
        return d.has_more != null ? d.has_more : d.list != null && !d.list.isEmpty();
    }

    /** My own record in the row shape of the global record list; null for a null record. */
    public static BoxDetailsQuanFuRecordBean.DataBean.ListBean toGlobalUiItem(DataBean.ListBean record) {
        if (record == null) return null;
        // The six fields are copied one for one; the private record fields can be read here
        // because the record class is nested in this class.
        BoxDetailsQuanFuRecordBean.DataBean.ListBean item = new BoxDetailsQuanFuRecordBean.DataBean.ListBean();
        item.setUser_name(record.user_name);
        item.setUser_image(record.user_image);
        item.setBox_image(record.box_image);
        item.setGift_img(record.gift_img);
        item.setType(record.type);
        item.setCreate_time(record.create_time);
        return item;
    }

    public static class DataBean {
        private List<ListBean> list;
        private Boolean has_more;

        public static class ListBean {
            private String user_name;
            private String user_image;
            private String box_image;
            private String gift_img;
            private int type;
            private int create_time;
        }
    }
}
