/*
 * Holds a draw-history response and flattens it into one record model for display. The list may
 * arrive under data or obj. readRawRecordList tries data first and falls back to obj only when
 * data produced nothing. resolveRecordList then drops records whose period is empty or repeated,
 * keeping first-seen order. resolveResults and resolveAsMyRecordItems both start from that
 * deduplicated list, so they share its filtering. The static formatters trim a timestamp and a
 * period for display and need no instance.
 */
package com.alrolio.sound.bean;

import android.text.TextUtils;

import com.alrolio.sound.util.KlpyWinCellsUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TkmyGameKaiJiangRecordBean {

    private int code;
    private String message;
    private String msg;
    private String realMessage;
    /**
     * Primary source of records; when its list yields at least one item, obj is not read at all.
     */
    private DataBean data;
    /**
     * Fallback record source, read only when data is null, has a null list, or its list held only
     * null entries.
     */
    private ObjBean obj;
    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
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
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * 统一读取接口中的开奖记录，并按期号去重（丢弃空期号）。
     */
    public List<KaiJiangRecordItem> resolveRecordList() {
        // An empty raw list is returned as is; readRawRecordList always builds a new list, so the
        // caller owns it.
        List<KaiJiangRecordItem> raw = readRawRecordList();
        if (raw.isEmpty()) return raw;
        // LinkedHashMap keeps response order, so the first record seen for a period wins and later
        // duplicates are dropped; periods A, B, A and an empty one give [A, B].
        Map<String, KaiJiangRecordItem> uniq = new LinkedHashMap<>();
        for (KaiJiangRecordItem item : raw) {
            if (item == null) continue;
            // A null period becomes empty text, so the emptiness check below filters it instead of
            // letting it become a map key.
            String period = item.getPeriod() != null ? item.getPeriod() : "";
            if (TextUtils.isEmpty(period) || uniq.containsKey(period)) continue;
            uniq.put(period, item);
        }
        // Returns a fresh list copied from the map values, in first-seen order.
        return new ArrayList<>(uniq.values());
    }

    /**
     * 将开奖记录转换为近期结果值，最多取 8 条。
     */
    public List<Integer> resolveResults() {
        List<Integer> out = new ArrayList<>();
        // Recomputes the deduplicated list on every call and stops after 8 entries, so the values
        // are the first 8 unique periods in response order.
        for (KaiJiangRecordItem item : resolveRecordList()) {
            if (out.size() >= 8) break;
            // Each value comes from KlpyWinCellsUtil.normalizeHistoryResult, which receives both
            // the raw result and the win_cells list of the record.
            out.add(KlpyWinCellsUtil.normalizeHistoryResult(item.getResult(), item.getWin_cells()));
        }
        return out;
    }

    private List<KaiJiangRecordItem> readRawRecordList() {
        List<KaiJiangRecordItem> out = new ArrayList<>();
        // data and obj are never merged: obj is consulted only when the data pass added no items.
        if (data != null && data.getList() != null) {
            for (DataBean.ListBean bean : data.getList()) {
                KaiJiangRecordItem item = toRecordItem(bean);
                if (item != null) out.add(item);
            }
        }
        if (out.isEmpty() && obj != null && obj.getList() != null) {
            for (ObjBean.ListBeanX bean : obj.getList()) {
                KaiJiangRecordItem item = toRecordItem(bean);
                if (item != null) out.add(item);
            }
        }
        return out;
    }

    /**
     * Copies only the fields KaiJiangRecordItem has; is_eat and is_win of the source row are not
     * carried over.
     */
    private static KaiJiangRecordItem toRecordItem(DataBean.ListBean bean) {
        if (bean == null) return null;
        KaiJiangRecordItem item = new KaiJiangRecordItem();
        item.setCreate_time(bean.getCreate_time());
        item.setPeriod(bean.getPeriod());
        item.setResult(bean.getResult());
        item.setWin_money(bean.getWin_money());
        item.setWin_cells(bean.getWin_cells());
        return item;
    }

    /**
     * Same mapping as the DataBean overload; the two source row types have identical fields but no
     * common type, so each needs its own overload.
     */
    private static KaiJiangRecordItem toRecordItem(ObjBean.ListBeanX bean) {
        if (bean == null) return null;
        KaiJiangRecordItem item = new KaiJiangRecordItem();
        item.setCreate_time(bean.getCreate_time());
        item.setPeriod(bean.getPeriod());
        item.setResult(bean.getResult());
        item.setWin_money(bean.getWin_money());
        item.setWin_cells(bean.getWin_cells());
        return item;
    }

    /**
     * 将开奖记录适配为与个人记录相同的数据结构。
     */
    public List<TkmyMyRecordBean.RecordItem> resolveAsMyRecordItems() {
        List<TkmyMyRecordBean.RecordItem> out = new ArrayList<>();
        // Works on the deduplicated list, so periods in the output are unique; fromKaiJiang gives
        // every row is_win -1 and no bet detail.
        for (KaiJiangRecordItem item : resolveRecordList()) {
            if (item == null) continue;
            out.add(TkmyMyRecordBean.RecordItem.fromKaiJiang(
                    item.getCreate_time(),
                    item.getPeriod(),
                    item.getResult(),
                    item.getWin_money(),
                    item.getWin_cells()));
        }
        return out;
    }

    /**
     * 将开奖记录日期时间裁剪为 8 位，仅保留 `20:31:30` 这样的时分秒内容。
     */
    public static String formatDisplayTime(String createTime) {
        // Null or empty input gives empty text, never null.
        if (TextUtils.isEmpty(createTime)) return "";
        String raw = createTime.trim();
        // With a space, the part after the first space is kept and cut to 8 characters; "abc
        // 20:31:30.5" gives "20:31:30", and "abc 20:31" gives "20:31".
        int spaceIndex = raw.indexOf(' ');
        if (spaceIndex >= 0 && spaceIndex < raw.length() - 1) {
            raw = raw.substring(spaceIndex + 1).trim();
            return raw.length() >= 8 ? raw.substring(0, 8) : raw;
        }
        // Without a space, text of 8 or more characters that contains a colon is cut to its first
        // 8, so "20:31:30.5" gives "20:31:30"; other text, such as "203130", comes back trimmed
        // but otherwise unchanged.
        if (raw.length() >= 8 && raw.indexOf(':') >= 0 && raw.length() >= 8) {
            return raw.substring(0, 8);
        }
        return raw;
    }

    /**
     * 开奖期号在页面显示时去掉前 8 位；不超过 8 位时保留原值。
     */
    public static String formatDisplayPeriod(String period) {
        if (TextUtils.isEmpty(period)) return "";
        String raw = period.trim();
        // Trimmed text of 8 characters or fewer is kept whole; longer text loses its first 8
        // characters, so "ABCDEFGH0012" gives "0012".
        if (raw.length() <= 8) return raw;
        return raw.substring(8);
    }

    /**
     * KaiJiangRecordItem 定义统一的开奖记录数据模型。
     */
    public static class KaiJiangRecordItem {
        private String create_time;
        private String period;
        private int result;
        private int win_money;
        /**
         * Passed through by reference from the source row and may be null when the response had no
         * win_cells.
         */
        private List<Integer> win_cells;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public int getWin_money() {
            return win_money;
        }

        public void setWin_money(int win_money) {
            this.win_money = win_money;
        }

        public List<Integer> getWin_cells() {
            return win_cells;
        }

        public void setWin_cells(List<Integer> win_cells) {
            this.win_cells = win_cells;
        }
    }

    /**
     * Shape of the data object in the response; the parent reads only its list.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One draw row as sent under data.list; is_eat and is_win are bound here, but toRecordItem
         * does not copy them.
         */
        public static class ListBean {
            private String create_time;
            private int is_eat;
            private int is_win;
            private String period;
            private int result;
            private int win_money;
            private List<Integer> win_cells;

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getIs_eat() {
                return is_eat;
            }

            public void setIs_eat(int is_eat) {
                this.is_eat = is_eat;
            }

            public int getIs_win() {
                return is_win;
            }

            public void setIs_win(int is_win) {
                this.is_win = is_win;
            }

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public int getResult() {
                return result;
            }

            public void setResult(int result) {
                this.result = result;
            }

            public int getWin_money() {
                return win_money;
            }

            public void setWin_money(int win_money) {
                this.win_money = win_money;
            }

            public List<Integer> getWin_cells() {
                return win_cells;
            }

            public void setWin_cells(List<Integer> win_cells) {
                this.win_cells = win_cells;
            }
        }
    }

    /**
     * Same shape as DataBean under the obj key; its row type ListBeanX repeats ListBean's fields.
     */
    public static class ObjBean {
        private List<ListBeanX> list;

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        public static class ListBeanX {
            private String create_time;
            private int is_eat;
            private int is_win;
            private String period;
            private int result;
            private int win_money;
            private List<Integer> win_cells;

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getIs_eat() {
                return is_eat;
            }

            public void setIs_eat(int is_eat) {
                this.is_eat = is_eat;
            }

            public int getIs_win() {
                return is_win;
            }

            public void setIs_win(int is_win) {
                this.is_win = is_win;
            }

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public int getResult() {
                return result;
            }

            public void setResult(int result) {
                this.result = result;
            }

            public int getWin_money() {
                return win_money;
            }

            public void setWin_money(int win_money) {
                this.win_money = win_money;
            }

            public List<Integer> getWin_cells() {
                return win_cells;
            }

            public void setWin_cells(List<Integer> win_cells) {
                this.win_cells = win_cells;
            }
        }
    }
}
