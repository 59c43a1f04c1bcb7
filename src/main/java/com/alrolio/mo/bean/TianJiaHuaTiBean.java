/*
 * Carries one DataBean with name, imgurl and zoneCount, all as text; the outer class adds nothing.
 */
package com.alrolio.mo.bean;

public class TianJiaHuaTiBean {
    public static class DataBean {
        private String name;
        private String imgurl;
        private String zoneCount;

        public String getName() { return name; }
        public String getImgurl() { return imgurl; }
        public String getZoneCount() { return zoneCount; }
    }
}
