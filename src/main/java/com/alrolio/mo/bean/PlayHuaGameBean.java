/*
 * Holds a game result reply with status as success and code, text as message or msg, and the
 * result under data or obj, which resolveData picks, preferring data when it is non-null. The
 * result has gold, total_gift and prizes, each prize with image, money and num. isSuccess here
 * reads only success, so a caller that wants code 1 to count must check getCode itself.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class PlayHuaGameBean {
    private boolean success;
    private int code;
    private String message;
    private String msg;
    private DataBean data;
    private DataBean obj;

    public boolean isSuccess() { return success; }
    public int getCode() { return code; }
    public String getMessage() { return message; }
    public String getMsg() { return msg; }

    public DataBean resolveData() { return data != null ? data : obj; }

    public static class DataBean {
        private int gold;
        private int total_gift;
        private List<PrizesBean> prizes;

        public int getGold() { return gold; }
        public int getTotal_gift() { return total_gift; }
        public List<PrizesBean> getPrizes() { return prizes; }

        public static class PrizesBean {
            private String image;
            private int money;
            private int num;

            public String getImage() { return image; }
            public int getMoney() { return money; }
            public int getNum() { return num; }
        }
    }
}
