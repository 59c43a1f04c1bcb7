/*
 * Badge reply carrying a badge text with total and weekly fan counts. It declares two same-shaped
 * classes, one under data and one under obj, and nothing here chooses between them, so callers
 * check both.
 */
package com.alrolio.mo.bean;

public class FanBadgeBean {
    private DataBean data;
    private ObjBean obj;

    public DataBean getData() { return data; }
    public ObjBean getObj() { return obj; }

    public static class DataBean {
        private String badge;
        private int fans_total;
        private int fans_week;

        public String getBadge() { return badge; }
        public int getFans_total() { return fans_total; }
        public int getFans_week() { return fans_week; }
    }

    /**
     * Mirrors DataBean field for field; the counts read 0 when absent.
     */
    public static class ObjBean {
        private String badge;
        private int fans_total;
        private int fans_week;

        public String getBadge() { return badge; }
        public int getFans_total() { return fans_total; }
        public int getFans_week() { return fans_week; }
    }
}
