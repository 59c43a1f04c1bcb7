/*
 * Price reply whose payload may sit under data or obj. resolveData returns data whenever it is
 * non-null, so an empty data object still wins over a filled obj.
 */
package com.alrolio.mo.bean;

public class DwhjGamePriceBean {
    private boolean success;
    private int code;
    private DataBean data;
    private DataBean obj;

    public boolean isSuccess() { return success; }
    public int getCode() { return code; }

    public DataBean resolveData() { return data != null ? data : obj; }

    public static class DataBean {
        /**
         * The three price tiers are plain ints and read 0 when missing; desc is free text.
         */
        private int money;
        private int money10;
        private int money100;
        private String desc;

        public int getMoney() { return money; }
        public int getMoney10() { return money10; }
        public int getMoney100() { return money100; }
        public String getDesc() { return desc; }
    }
}
