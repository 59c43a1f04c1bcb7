/*
 * Ranking reply. resolveRanks returns data whenever it is non-null, even if it is empty, and falls
 * back to obj otherwise; DwhjGameDeaBean differs because it also falls back when data is empty.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class DwhjRankBean {
    private boolean success;
    private int code;
    private List<DataBean> data;
    private List<DataBean> obj;

    public boolean isSuccess() { return success; }
    public int getCode() { return code; }

    public List<DataBean> resolveRanks() { return data != null ? data : obj; }

    public static class DataBean {
        private int uid;
        private int rank;
        private String name;
        private String portrait;
        private String avatar_frame;
        /**
         * total_gift is a long, while uid and rank are ints that read 0 when absent.
         */
        private long total_gift;

        public int getUid() { return uid; }
        public int getRank() { return rank; }
        public String getName() { return name; }
        public String getPortrait() { return portrait; }
        public String getAvatar_frame() { return avatar_frame; }
        public long getTotal_gift() { return total_gift; }
    }
}
