/*
 * Holds one page of a gift bag reply in two parallel shapes, data and obj. Each shape has
 * has_more, page, page_size, total and a list of gifts with id, name, imgurl, num and gifurl. No
 * method picks between the shapes, so callers read the one the reply filled. DataBean and its
 * items have setters, so a page can be built or changed in memory, while ObjBean is read only.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class MyGiftBagBean {
    private DataBean data;
    private ObjBean obj;

    public DataBean getData() { return data; }
    public ObjBean getObj() { return obj; }

    /**
     * The paging values are plain ints and has_more is a boolean, so an unfilled page reads as
     * page 0 and total 0 with has_more false. has_more false therefore also appears when the field
     * was absent, not only on the last page.
     */
    public static class DataBean {
        private boolean has_more;
        private int page;
        private int page_size;
        private int total;
        private List<ListBean> list;

        public boolean isHas_more() { return has_more; }
        public void setHas_more(boolean has_more) { this.has_more = has_more; }
        public int getPage() { return page; }
        public void setPage(int page) { this.page = page; }
        public int getPage_size() { return page_size; }
        public void setPage_size(int page_size) { this.page_size = page_size; }
        public int getTotal() { return total; }
        public void setTotal(int total) { this.total = total; }
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        /**
         * num is an int count that reads 0 when unfilled; setNum changes it on this item only and
         * leaves the matching ObjBean item untouched.
         */
        public static class ListBean {
            private String id;
            private String name;
            private String imgurl;
            private int num;
            private String gifurl;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getImgurl() { return imgurl; }
            public void setImgurl(String imgurl) { this.imgurl = imgurl; }
            public int getNum() { return num; }
            public void setNum(int num) { this.num = num; }
            public String getGifurl() { return gifurl; }
            public void setGifurl(String gifurl) { this.gifurl = gifurl; }
        }
    }

    public static class ObjBean {
        private boolean has_more;
        private int page;
        private int page_size;
        private int total;
        private List<ListBeanX> list;

        public boolean isHas_more() { return has_more; }
        public int getPage() { return page; }
        public int getPage_size() { return page_size; }
        public int getTotal() { return total; }
        public List<ListBeanX> getList() { return list; }

        public static class ListBeanX {
            private String id;
            private String name;
            private String imgurl;
            private int num;
            private String gifurl;

            public String getId() { return id; }
            public String getName() { return name; }
            public String getImgurl() { return imgurl; }
            public int getNum() { return num; }
            public String getGifurl() { return gifurl; }
        }
    }
}
