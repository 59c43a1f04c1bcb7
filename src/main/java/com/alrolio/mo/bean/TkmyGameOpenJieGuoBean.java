/*
 * Models a round-result response whose payload may arrive under data or obj. resolveData returns
 * data when it is non-null, and otherwise builds a DataBean from obj: it copies the scalar fields,
 * passes the my_bets map and win_cells list along by reference, and rebuilds each top3 row as a
 * DataBean.Top3Bean. DataBean adds two derived reads: sumMyBets totals the positive bet amounts,
 * and resolveWinCells hands win_cells and result to KlpyWinCellsUtil. Callers are expected to use
 * resolveData before either, since ObjBean offers neither.
 */
package com.alrolio.mo.bean;

import com.alrolio.sound.util.KlpyWinCellsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TkmyGameOpenJieGuoBean {
    private int code;
    private String message;
    private String msg;
    private String realMessage;
    private DataBean data;
    private ObjBean obj;
    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRealMessage() {
        return realMessage;
    }

    public String getMessage() {
        return message;
    }

    public void setRealMessage(String realMessage) {
        this.realMessage = realMessage;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public boolean isSuccess() {
        // True when the flag is set or code equals 1.
        return success || code == 1;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /** @return {@link #data} or a mapped {@link DataBean} from {@link #obj} when data is absent */
    public DataBean resolveData() {
        // data wins whenever it is non-null, even if all its fields hold defaults. obj is
        // consulted only when data is null, and null comes back only when both are null.
        if (data != null) {
            return data;
        }
        if (obj == null) {
            return null;
        }
        // This is built fresh on every call, so setters on the returned object change neither obj
        // nor data.
        DataBean d = new DataBean();
        d.setIs_combo(obj.getIs_combo());
        d.setIs_win(obj.getIs_win());
        d.setResult(obj.getResult());
        d.setSettled(obj.isSettled());
        d.setWin_money(obj.getWin_money());
        d.setGold(obj.getGold());
        // win_cells and my_bets are passed by reference, so the new DataBean shares those
        // collections with obj, and editing one changes the other.
        d.setWin_cells(obj.getWin_cells());
        d.setMy_bets(obj.getMy_bets());
        // top3 is rebuilt entry by entry because Top3BeanX and Top3Bean are separate types with
        // the same four fields. Null entries are skipped, so [a, null, b] gives two entries, and a
        // null obj.top3 leaves top3 null rather than empty.
        if (obj.top3 != null) {
            java.util.List<DataBean.Top3Bean> t3 = new java.util.ArrayList<>();
            for (ObjBean.Top3BeanX x : obj.top3) {
                if (x == null) {
                    continue;
                }
                DataBean.Top3Bean t = new DataBean.Top3Bean();
                t.setName(x.getName());
                t.setPortrait(x.getPortrait());
                t.setUid(x.getUid());
                t.setWin_money(x.getWin_money());
                t3.add(t);
            }
            d.setTop3(t3);
        }
        return d;
    }

    /**
     * Mirrors DataBean for payloads under obj, without sumMyBets or resolveWinCells; reach those
     * through resolveData.
     */
    public static class ObjBean {
        private int is_combo;
        private int is_win;
        private Map<String, Integer> my_bets;
        private int result;
        private boolean settled;
        private int win_money;
        private int gold;
        private java.util.List<Top3BeanX> top3;
        private java.util.List<Integer> win_cells;

        public int getIs_combo() {
            return is_combo;
        }

        public void setIs_combo(int is_combo) {
            this.is_combo = is_combo;
        }

        public int getIs_win() {
            return is_win;
        }

        public void setIs_win(int is_win) {
            this.is_win = is_win;
        }

        public Map<String, Integer> getMy_bets() {
            return my_bets;
        }

        public void setMy_bets(Map<String, Integer> my_bets) {
            this.my_bets = my_bets;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public boolean isSettled() {
            return settled;
        }

        public void setSettled(boolean settled) {
            this.settled = settled;
        }

        public int getWin_money() {
            return win_money;
        }

        public void setWin_money(int win_money) {
            this.win_money = win_money;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public java.util.List<Top3BeanX> getTop3() {
            return top3;
        }

        public void setTop3(java.util.List<Top3BeanX> top3) {
            this.top3 = top3;
        }

        public java.util.List<Integer> getWin_cells() {
            return win_cells;
        }

        public void setWin_cells(java.util.List<Integer> win_cells) {
            this.win_cells = win_cells;
        }

        /**
         * A top-three row in obj form, which resolveData copies field by field into
         * DataBean.Top3Bean.
         */
        public static class Top3BeanX {
            private String name;
            private String portrait;
            private int uid;
            private int win_money;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public int getWin_money() {
                return win_money;
            }

            public void setWin_money(int win_money) {
                this.win_money = win_money;
            }
        }
    }

    /**
     * The unified result payload returned by resolveData. Its int fields read as 0 and settled
     * reads false when the JSON omits them, while the collections stay null.
     */
    public static class DataBean {
        private int is_combo;
        private int is_win;
        private Map<String, Integer> my_bets;
        private int result;
        private boolean settled;
        private int win_money;
        private int gold;
        private java.util.List<Top3Bean> top3;
        private java.util.List<Integer> win_cells;

        public int getIs_combo() {
            return is_combo;
        }

        public void setIs_combo(int is_combo) {
            this.is_combo = is_combo;
        }

        public int getIs_win() {
            return is_win;
        }

        public void setIs_win(int is_win) {
            this.is_win = is_win;
        }

        public Map<String, Integer> getMy_bets() {
            return my_bets;
        }

        public void setMy_bets(Map<String, Integer> my_bets) {
            this.my_bets = my_bets;
        }

        /** 已下注合计（只计大于 0 的金额） */
        public long sumMyBets() {
            // A null or empty map gives 0. The sum is kept in a long, so many large int amounts
            // cannot overflow int. Null and non-positive values are skipped; for example,
            // {"1":100,"2":0,"3":-5,"4":null} sums to 100.
            if (my_bets == null || my_bets.isEmpty()) {
                return 0L;
            }
            long s = 0L;
            for (Integer v : my_bets.values()) {
                if (v != null && v > 0) {
                    s += v;
                }
            }
            return s;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public boolean isSettled() {
            return settled;
        }

        public void setSettled(boolean settled) {
            this.settled = settled;
        }

        public int getWin_money() {
            return win_money;
        }

        public void setWin_money(int win_money) {
            this.win_money = win_money;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public java.util.List<Top3Bean> getTop3() {
            return top3;
        }

        public void setTop3(java.util.List<Top3Bean> top3) {
            this.top3 = top3;
        }

        public java.util.List<Integer> getWin_cells() {
            return win_cells;
        }

        public void setWin_cells(java.util.List<Integer> win_cells) {
            this.win_cells = win_cells;
        }

        /**
         * 由 {@code win_cells} 与 {@code result} 解析要点亮的格子索引。
         */
        public java.util.List<Integer> resolveWinCells() {
            // Passes the raw win_cells list and result to KlpyWinCellsUtil on every call. Nothing
            // is cached, so a later setWin_cells or setResult changes the next result.
            return com.alrolio.sound.util.KlpyWinCellsUtil.resolveWinCells(win_cells, result);
        }

        /**
         * A top-three row in data form, with the same four fields as ObjBean.Top3BeanX.
         */
        public static class Top3Bean {
            private String name;
            private String portrait;
            private int uid;
            private int win_money;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public int getWin_money() {
                return win_money;
            }

            public void setWin_money(int win_money) {
                this.win_money = win_money;
            }
        }
    }
}
