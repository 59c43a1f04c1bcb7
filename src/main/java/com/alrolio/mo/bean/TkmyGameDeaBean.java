/*
 * Holds a game round reply in which success or code 1 counts as success. resolveData returns data
 * or, when data is null, obj, which carries period, stype, remain, three description texts and
 * my_bets.
 */
package com.alrolio.mo.bean;

import java.util.Map;

public class TkmyGameDeaBean {
    private boolean success;
    private int code;
    private DataBean data;
    private DataBean obj;

    public boolean isSuccess() { return success || code == 1; }

    public DataBean resolveData() { return data != null ? data : obj; }

    public static class DataBean {
        private String period;
        private int stype;
        private int remain;
        private String desc;
        private String desc1;
        private String desc2;
        private Map<String, Long> my_bets;

        public String getPeriod() { return period; }
        public int getStype() { return stype; }
        public int getRemain() { return remain; }

        /** My bet on a cell; my_bets is keyed by the cell index as text, as in the open-result reply. */
        public long betAmountAt(int cell) {
            // Example: with my_bets {"3": 500}, cell 3 gives 500 and cell 4 gives 0. A stored -20
            // gives 0, and a null map gives 0 for every cell.
            Long v = my_bets == null ? null : my_bets.get(String.valueOf(cell));
            return v == null ? 0 : Math.max(0, v);
        }

        public String resolveDescText() { return trimToNull(desc); }

        public String resolveDesc1Text() { return trimToNull(desc1); }

        public String resolveDesc2Text() { return trimToNull(desc2); }

        /**
         * Example: "  round  " becomes "round", while "   " and null both become null.
         */
        private static String trimToNull(String s) { return s == null || s.trim().isEmpty() ? null : s.trim(); }
    }
}
