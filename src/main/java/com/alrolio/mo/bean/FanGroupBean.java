/*
 * Paged list of fan-group members, delivered under either data or obj. The two branches have the
 * same fields but separate class trees (DataBean, ListBean, BadgeStyleBean against ObjBean,
 * ListBeanX, BadgeStyleBeanX), so code written for one type cannot take the other. Only the data
 * branch has setters. Each member carries uid, name, portrait, days, level, a titile text and an
 * optional badge style.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class FanGroupBean {
    private DataBean data;
    private ObjBean obj;

    public DataBean getData() { return data; }
    public ObjBean getObj() { return obj; }

    /**
     * Mutable paging block; the setters let callers change page, pageSize and total on the
     * instance they hold.
     */
    public static class DataBean {
        private int page;
        private int pageSize;
        /**
         * No has-more flag is sent, so callers must work out whether pages remain from page,
         * pageSize and total.
         */
        private int total;
        /**
         * Null when absent, and the only DataBean field without a setter.
         */
        private List<ListBean> list;

        public int getPage() { return page; }
        public void setPage(int page) { this.page = page; }
        public int getPageSize() { return pageSize; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
        public int getTotal() { return total; }
        public void setTotal(int total) { this.total = total; }
        public List<ListBean> getList() { return list; }

        /**
         * One member row; every field has a setter, so a row can be built or edited in place.
         */
        public static class ListBean {
            private int uid;
            private String name;
            private String portrait;
            /**
             * days is a string kept as it was sent; nothing here turns it into a number.
             */
            private String days;
            private int level;
            /**
             * Spelled titile in both branches, so a rename must touch ListBean, ListBeanX and
             * every caller of their accessors.
             */
            private String titile;
            /**
             * Null when the member has no badge style, so callers check it before reading colours
             * or images.
             */
            private BadgeStyleBean badge_style;

            public int getUid() { return uid; }
            public void setUid(int uid) { this.uid = uid; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getPortrait() { return portrait; }
            public void setPortrait(String portrait) { this.portrait = portrait; }
            public String getDays() { return days; }
            public void setDays(String days) { this.days = days; }
            public int getLevel() { return level; }
            public void setLevel(int level) { this.level = level; }
            public String getTitile() { return titile; }
            public void setTitile(String titile) { this.titile = titile; }
            public BadgeStyleBean getBadge_style() { return badge_style; }
            public void setBadge_style(BadgeStyleBean badge_style) { this.badge_style = badge_style; }

            public static class BadgeStyleBean {
                /**
                 * All four style values are strings kept as sent; nothing here parses or validates
                 * them.
                 */
                private String bg_start;
                private String bg_end;
                private String icon;
                private String img_url;

                public String getBg_start() { return bg_start; }
                public void setBg_start(String bg_start) { this.bg_start = bg_start; }
                public String getBg_end() { return bg_end; }
                public void setBg_end(String bg_end) { this.bg_end = bg_end; }
                public String getIcon() { return icon; }
                public void setIcon(String icon) { this.icon = icon; }
                public String getImg_url() { return img_url; }
                public void setImg_url(String img_url) { this.img_url = img_url; }
            }
        }
    }

    /**
     * Read-only twin of DataBean for replies that use obj; it has no setters at all.
     */
    public static class ObjBean {
        private int page;
        private int pageSize;
        private int total;
        /**
         * Holds ListBeanX rows, not ListBean, so a list from this branch cannot be passed where
         * the data branch's type is expected.
         */
        private List<ListBeanX> list;

        public int getPage() { return page; }
        public int getPageSize() { return pageSize; }
        public int getTotal() { return total; }
        public List<ListBeanX> getList() { return list; }

        /**
         * Same fields as ListBean, so a change to one member shape has to be repeated here.
         */
        public static class ListBeanX {
            private int uid;
            private String name;
            private String portrait;
            private String days;
            private int level;
            private String titile;
            private BadgeStyleBeanX badge_style;

            public int getUid() { return uid; }
            public String getName() { return name; }
            public String getPortrait() { return portrait; }
            public String getDays() { return days; }
            public int getLevel() { return level; }
            public String getTitile() { return titile; }
            public BadgeStyleBeanX getBadge_style() { return badge_style; }

            public static class BadgeStyleBeanX {
                private String bg_start;
                private String bg_end;
                private String icon;
                private String img_url;

                public String getBg_start() { return bg_start; }
                public String getBg_end() { return bg_end; }
                public String getIcon() { return icon; }
                public String getImg_url() { return img_url; }
            }
        }
    }
}
