/*
 * Holds a page of personal bet records and converts it into RecordItem values for display.
 * resolveRecords reads data.list when present, otherwise obj.list, and maps each non-null entry
 * through the matching RecordItem.from overload. Unlike the draw-history bean, it does not
 * deduplicate by period. It also does not fall back to obj when data.list is present but empty.
 * RecordItem also represents draw-history rows through fromKaiJiang, and its helpers turn my_cells
 * and win_cells into cell sets and per-cell amounts.
 */
package com.alrolio.sound.bean;

import android.text.TextUtils;

import com.alrolio.sound.util.KlpyWinCellsUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TkmyMyRecordBean {

    private int code;
    private String message;
    private String msg;
    private String realMessage;
    private DataBean data;
    private ObjBean obj;
    private boolean success;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getRealMessage() { return realMessage; }
    public void setRealMessage(String realMessage) { this.realMessage = realMessage; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public ObjBean getObj() { return obj; }
    public void setObj(ObjBean obj) { this.obj = obj; }
    /**
     * Reports success when either the success flag is true or code equals 1, so a response that
     * carries only code 1 still counts as successful.
     */
    public boolean isSuccess() { return success || code == 1; }
    public void setSuccess(boolean success) { this.success = success; }

    /**
     * 统一解析个人记录列表，兼容 data/list 与 obj/list 两种返回结构。
     */
    public List<RecordItem> resolveRecords() {
        List<RecordItem> out = new ArrayList<>();
        // Because of the else-if, obj is read only when data or data.list is null; an empty
        // data.list returns an empty result even if obj holds entries.
        if (data != null && data.getList() != null) {
            for (DataBean.ListBean item : data.getList()) {
                // Null entries are skipped; entries with a repeated or empty period are all kept.
                if (item != null) out.add(RecordItem.from(item));
            }
        } else if (obj != null && obj.getList() != null) {
            for (ObjBean.ListBeanX item : obj.getList()) {
                if (item != null) out.add(RecordItem.from(item));
            }
        }
        return out;
    }

    /**
     * RecordItem 统一个人记录数据结构，屏蔽 data/obj 两套相同字段的模型差异。
     */
    public static class RecordItem {
        private String create_time;
        /**
         * Taken from the server row for personal records; rows built by fromKaiJiang carry -1
         * here.
         */
        private int is_win;
        /**
         * Keys are cell indices written as strings, values are amounts; betAmountAtCell and
         * resolveBetCells read it in different ways.
         */
        private Map<String, Integer> my_cells;
        private int result;
        private int win_money;
        private String period;
        private List<Integer> win_cells;

        /**
         * 从 data.list 子项映射为统一记录模型。
         */
        public static RecordItem from(DataBean.ListBean item) {
            // Assigns references, so my_cells and win_cells are shared with the source row rather
            // than copied.
            RecordItem out = new RecordItem();
            out.create_time = item.getCreate_time();
            out.is_win = item.getIs_win();
            out.my_cells = item.getMy_cells();
            out.result = item.getResult();
            out.win_money = item.getWin_money();
            out.period = item.getPeriod();
            out.win_cells = item.getWin_cells();
            return out;
        }

        /**
         * 从 obj.list 子项映射为统一记录模型。
         */
        public static RecordItem from(ObjBean.ListBeanX item) {
            // Same field-by-field mapping as the DataBean overload, for rows that arrived under
            // obj.
            RecordItem out = new RecordItem();
            out.create_time = item.getCreate_time();
            out.is_win = item.getIs_win();
            out.my_cells = item.getMy_cells();
            out.result = item.getResult();
            out.win_money = item.getWin_money();
            out.period = item.getPeriod();
            out.win_cells = item.getWin_cells();
            return out;
        }

        /**
         * 将开奖记录项映射为统一记录结构（is_win 为 -1，无下注明细）。
         */
        public static RecordItem fromKaiJiang(String createTime, String period, int result, int winMoney, List<Integer> winCells) {
            RecordItem out = new RecordItem();
            out.create_time = createTime;
            out.is_win = -1;
            out.my_cells = null;
            out.result = result;
            // Negative amounts are clamped to 0, so -50 becomes 0, while both from overloads keep
            // win_money exactly as sent.
            out.win_money = Math.max(0, winMoney);
            out.period = period;
            out.win_cells = winCells;
            return out;
        }

        /**
         * 返回记录创建时间。
         */
        public String getCreate_time() { return create_time; }

        /**
         * 返回当期中奖标记。
         */
        public int getIs_win() { return is_win; }

        /**
         * 返回当期下注明细（键为方位，值为下注金额）。
         */
        public Map<String, Integer> getMy_cells() { return my_cells; }

        /**
         * 返回开奖结果值（原始 result 字段）。
         */
        public int getResult() { return result; }

        /**
         * 返回当期中奖金额。
         */
        public int getWin_money() { return win_money; }

        /**
         * 返回期号。
         */
        public String getPeriod() { return period; }

        /**
         * 返回开奖命中方位列表。
         */
        public List<Integer> getWin_cells() { return win_cells; }

        /**
         * 根据 `win_cells` 与开奖 `result` 解析开奖命中的方位集合。
         */
        public Set<Integer> resolveWinCells() {
            // Delegates entirely to KlpyWinCellsUtil.resolveWinCellSet and passes both the
            // win_cells list and the raw result.
            return KlpyWinCellsUtil.resolveWinCellSet(win_cells, result);
        }

        /**
         * 读取指定方位的下注金额，无有效值时返回 0。
         */
        public int betAmountAtCell(int cell) {
            if (my_cells == null || my_cells.isEmpty()) return 0;
            // Looks up the plain decimal string of cell, so a key stored as " 3" or "03" is not
            // found here, although resolveBetCells trims and parses keys and would count it.
            Integer value = my_cells.get(String.valueOf(cell));
            if (value == null) return 0;
            // A missing or negative stored amount reads as 0, so the result is never negative.
            return Math.max(0, value);
        }

        /**
         * 取期号的后 6 位；不超过 6 位时保留原值。
         */
        public String resolvePeriodTail6() {
            // Null or empty period gives empty text; the period is trimmed before its length is
            // measured.
            if (TextUtils.isEmpty(period)) return "";
            String raw = period.trim();
            if (raw.length() <= 6) return raw;
            // Keeps the last 6 characters, so "P000123456" gives "123456".
            return raw.substring(raw.length() - 6);
        }

        /**
         * 从个人记录明细中提取真实下注涉及的方位集合。
         */
        public Set<Integer> resolveBetCells() {
            Set<Integer> out = new HashSet<>();
            // With no bet detail, which is always the case for rows from fromKaiJiang, the set is
            // empty.
            if (my_cells == null || my_cells.isEmpty()) {
                return out;
            }
            for (Map.Entry<String, Integer> entry : my_cells.entrySet()) {
                if (entry == null || entry.getKey() == null) continue;
                try {
                    // Keys are trimmed before parsing, so " 3" counts as cell 3; keys that are not
                    // integers are skipped through the caught NumberFormatException.
                    int index = Integer.parseInt(entry.getKey().trim());
                    Integer betAmount = entry.getValue();
                    // Only indices 0 through 7 with a positive amount are kept; {"2":100, "9":50,
                    // "4":0} gives {2}.
                    if (index >= 0 && index < 8 && betAmount != null && betAmount > 0) {
                        out.add(index);
                    }
                } catch (NumberFormatException ignored) {
                }
            }
            return out;
        }
    }

    /**
     * Paged wrapper under data; page, page_size and total are bound here, but resolveRecords reads
     * only list.
     */
    public static class DataBean {
        private int page;
        private int page_size;
        private int total;
        private List<ListBean> list;

        public int getPage() { return page; }
        public void setPage(int page) { this.page = page; }
        public int getPage_size() { return page_size; }
        public void setPage_size(int page_size) { this.page_size = page_size; }
        public int getTotal() { return total; }
        public void setTotal(int total) { this.total = total; }
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        /**
         * One personal bet row under data.list; id, bet_money and is_combo are not carried into
         * RecordItem.
         */
        public static class ListBean {
            private int id;
            private String period;
            private int bet_money;
            private int is_win;
            private int win_money;
            private int result;
            private int is_combo;
            private String create_time;
            private List<Integer> win_cells;
            private Map<String, Integer> my_cells;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public String getPeriod() { return period; }
            public void setPeriod(String period) { this.period = period; }
            public int getBet_money() { return bet_money; }
            public void setBet_money(int bet_money) { this.bet_money = bet_money; }
            public int getIs_win() { return is_win; }
            public void setIs_win(int is_win) { this.is_win = is_win; }
            public int getWin_money() { return win_money; }
            public void setWin_money(int win_money) { this.win_money = win_money; }
            public int getResult() { return result; }
            public void setResult(int result) { this.result = result; }
            public int getIs_combo() { return is_combo; }
            public void setIs_combo(int is_combo) { this.is_combo = is_combo; }
            public String getCreate_time() { return create_time; }
            public void setCreate_time(String create_time) { this.create_time = create_time; }
            public List<Integer> getWin_cells() { return win_cells; }
            public void setWin_cells(List<Integer> win_cells) { this.win_cells = win_cells; }
            public Map<String, Integer> getMy_cells() { return my_cells; }
            public void setMy_cells(Map<String, Integer> my_cells) { this.my_cells = my_cells; }
        }
    }

    /**
     * Same paged shape as DataBean, bound from the obj key.
     */
    public static class ObjBean {
        private int page;
        private int page_size;
        private int total;
        private List<ListBeanX> list;

        public int getPage() { return page; }
        public void setPage(int page) { this.page = page; }
        public int getPage_size() { return page_size; }
        public void setPage_size(int page_size) { this.page_size = page_size; }
        public int getTotal() { return total; }
        public void setTotal(int total) { this.total = total; }
        public List<ListBeanX> getList() { return list; }
        public void setList(List<ListBeanX> list) { this.list = list; }

        /**
         * Row type under obj.list with the same fields as DataBean.ListBean.
         */
        public static class ListBeanX {
            private int id;
            private String period;
            private int bet_money;
            private int is_win;
            private int win_money;
            private int result;
            private int is_combo;
            private String create_time;
            private List<Integer> win_cells;
            private Map<String, Integer> my_cells;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public String getPeriod() { return period; }
            public void setPeriod(String period) { this.period = period; }
            public int getBet_money() { return bet_money; }
            public void setBet_money(int bet_money) { this.bet_money = bet_money; }
            public int getIs_win() { return is_win; }
            public void setIs_win(int is_win) { this.is_win = is_win; }
            public int getWin_money() { return win_money; }
            public void setWin_money(int win_money) { this.win_money = win_money; }
            public int getResult() { return result; }
            public void setResult(int result) { this.result = result; }
            public int getIs_combo() { return is_combo; }
            public void setIs_combo(int is_combo) { this.is_combo = is_combo; }
            public String getCreate_time() { return create_time; }
            public void setCreate_time(String create_time) { this.create_time = create_time; }
            public List<Integer> getWin_cells() { return win_cells; }
            public void setWin_cells(List<Integer> win_cells) { this.win_cells = win_cells; }
            public Map<String, Integer> getMy_cells() { return my_cells; }
            public void setMy_cells(Map<String, Integer> my_cells) { this.my_cells = my_cells; }
        }
    }
}
