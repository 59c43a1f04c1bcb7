/*
 * Holds the same account and plan data in two shapes: DataBean, with a setter for every field, and
 * ObjBean, which can only be read. Each carries name, portrait, gold, a VIP flag and end time, two
 * color strings, a prefix and a list of plan entries (ListBean or ListBeanX, which share the same
 * six String fields). The outer class exposes both through getters only, so callers choose which
 * of data or obj to read, and only a DataBean and its ListBean entries can be edited after they
 * are read.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class VipConfigBean {
    /**
     * Either field may be null when its key is absent; neither is derived from the other.
     */
    private DataBean data;
    private ObjBean obj;

    public DataBean getData() { return data; }
    public ObjBean getObj() { return obj; }

    public static class DataBean {
        private String name;
        private String portrait;
        /**
         * gold is a String, so arithmetic on it needs parsing first.
         */
        private String gold;
        /**
         * is_vip is an int flag rather than a boolean, and it defaults to 0.
         */
        private int is_vip;
        /**
         * vip_end_time is a long that defaults to 0 when never set.
         */
        private long vip_end_time;
        private String color_css_s;
        private String color_css_e;
        private String websitePrefix;
        private List<ListBean> list;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPortrait() { return portrait; }
        public void setPortrait(String portrait) { this.portrait = portrait; }
        public String getGold() { return gold; }
        public void setGold(String gold) { this.gold = gold; }
        public int getIs_vip() { return is_vip; }
        public void setIs_vip(int is_vip) { this.is_vip = is_vip; }
        public long getVip_end_time() { return vip_end_time; }
        public void setVip_end_time(long vip_end_time) { this.vip_end_time = vip_end_time; }
        public String getColor_css_s() { return color_css_s; }
        public void setColor_css_s(String color_css_s) { this.color_css_s = color_css_s; }
        public String getColor_css_e() { return color_css_e; }
        public void setColor_css_e(String color_css_e) { this.color_css_e = color_css_e; }
        public String getWebsitePrefix() { return websitePrefix; }
        public void setWebsitePrefix(String websitePrefix) { this.websitePrefix = websitePrefix; }
        public List<ListBean> getList() { return list; }
        /**
         * setList stores the given list reference as is, so later changes to that list show
         * through getList.
         */
        public void setList(List<ListBean> list) { this.list = list; }

        /**
         * ListBean and ListBeanX have the same fields but are distinct types, so a list of one
         * cannot be assigned to the other without copying.
         */
        public static class ListBean {
            private String id;
            private String name;
            private String days;
            private String price;
            private String badge;
            /**
             * sort is a String, so ordering by it is lexicographic unless it is parsed: "10" sorts
             * before "9".
             */
            private String sort;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getDays() { return days; }
            public void setDays(String days) { this.days = days; }
            public String getPrice() { return price; }
            public void setPrice(String price) { this.price = price; }
            public String getBadge() { return badge; }
            public void setBadge(String badge) { this.badge = badge; }
            public String getSort() { return sort; }
            public void setSort(String sort) { this.sort = sort; }
        }
    }

    public static class ObjBean {
        private String name;
        private String portrait;
        private String gold;
        private int is_vip;
        private long vip_end_time;
        private String color_css_s;
        private String color_css_e;
        private String websitePrefix;
        private List<ListBeanX> list;

        public String getName() { return name; }
        public String getPortrait() { return portrait; }
        public String getGold() { return gold; }
        public int getIs_vip() { return is_vip; }
        public long getVip_end_time() { return vip_end_time; }
        public String getColor_css_s() { return color_css_s; }
        public String getColor_css_e() { return color_css_e; }
        public String getWebsitePrefix() { return websitePrefix; }
        public List<ListBeanX> getList() { return list; }

        public static class ListBeanX {
            private String id;
            private String name;
            private String days;
            private String price;
            private String badge;
            private String sort;

            public String getId() { return id; }
            public String getName() { return name; }
            public String getDays() { return days; }
            public String getPrice() { return price; }
            public String getBadge() { return badge; }
            public String getSort() { return sort; }
        }
    }
}
