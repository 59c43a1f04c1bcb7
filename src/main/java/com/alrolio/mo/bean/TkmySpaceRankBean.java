/*
 * Gives callers one row type for a ranking response whose rows may come as a data array or an obj
 * array. resolveRanks returns the data list itself when it has rows. Otherwise it copies each obj
 * row field by field into a DataBean, and it returns null when neither source yields a row. Unlike
 * the game envelopes, success here depends on the flag alone.
 */
package com.alrolio.mo.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 榜单：{@code data[]} 扁平；或 {@code obj[]}（需映射为 {@link DataBean}）。
 */
public class TkmySpaceRankBean {
    private int code;
    private String message;
    private String msg;
    private String realMessage;
    private boolean success;
    private List<DataBean> data;
    private List<ObjBean> obj;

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

    public boolean isSuccess() {
        // Returns the flag only; code is not consulted, so code 1 without success=true reads as
        // false.
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    /** 统一榜单行：优先 {@link #data}；否则由 {@link #obj} 转换 */
    public List<DataBean> resolveRanks() {
        // A non-empty data list is returned itself, not copied, so edits to it change this bean.
        // An empty data list is treated like a missing one, so obj gets a chance.
        if (data != null && !data.isEmpty()) {
            return data;
        }
        if (obj != null && !obj.isEmpty()) {
            // A new list sized to obj. Rows are copied field by field into DataBean, keeping rank
            // as sent rather than recomputing it from list position.
            List<DataBean> out = new ArrayList<>(obj.size());
            for (ObjBean o : obj) {
                // Null rows are skipped, so the output can be shorter than obj.
                if (o == null) {
                    continue;
                }
                DataBean t = new DataBean();
                t.setAvatar_frame(o.getAvatar_frame());
                t.setColor_css_e(o.getColor_css_e());
                t.setColor_css_s(o.getColor_css_s());
                t.setName(o.getName());
                t.setPortrait(o.getPortrait());
                t.setRank(o.getRank());
                t.setTotal_win(o.getTotal_win());
                t.setUid(o.getUid());
                t.setWin_times(o.getWin_times());
                out.add(t);
            }
            // When every obj row was null the result is null, not an empty list, matching the case
            // where neither list has rows. Callers must therefore null-check.
            return out.isEmpty() ? null : out;
        }
        return null;
    }

    /**
     * The row shape of the obj array. It has the same nine fields as DataBean, and resolveRanks
     * copies them one by one.
     */
    public static class ObjBean {
        private String avatar_frame;
        private String color_css_e;
        private String color_css_s;
        private String name;
        private String portrait;
        private int rank;
        private int total_win;
        private int uid;
        private int win_times;

        public String getAvatar_frame() {
            return avatar_frame;
        }

        public void setAvatar_frame(String avatar_frame) {
            this.avatar_frame = avatar_frame;
        }

        public String getColor_css_e() {
            return color_css_e;
        }

        public void setColor_css_e(String color_css_e) {
            this.color_css_e = color_css_e;
        }

        public String getColor_css_s() {
            return color_css_s;
        }

        public void setColor_css_s(String color_css_s) {
            this.color_css_s = color_css_s;
        }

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

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getTotal_win() {
            return total_win;
        }

        public void setTotal_win(int total_win) {
            this.total_win = total_win;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getWin_times() {
            return win_times;
        }

        public void setWin_times(int win_times) {
            this.win_times = win_times;
        }
    }

    /** {@code data} 数组单条（同 obj 字段） */
    public static class DataBean {

        /**
         * rank, total_win, uid and win_times are ints, so absent keys read as 0, while the string
         * fields stay null.
         */
        private String avatar_frame;
        private String color_css_e;
        private String color_css_s;
        private String name;
        private String portrait;
        private int rank;
        private int total_win;
        private int uid;
        private int win_times;

        public String getAvatar_frame() {
            return avatar_frame;
        }

        public void setAvatar_frame(String avatar_frame) {
            this.avatar_frame = avatar_frame;
        }

        public String getColor_css_e() {
            return color_css_e;
        }

        public void setColor_css_e(String color_css_e) {
            this.color_css_e = color_css_e;
        }

        public String getColor_css_s() {
            return color_css_s;
        }

        public void setColor_css_s(String color_css_s) {
            this.color_css_s = color_css_s;
        }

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

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getTotal_win() {
            return total_win;
        }

        public void setTotal_win(int total_win) {
            this.total_win = total_win;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getWin_times() {
            return win_times;
        }

        public void setWin_times(int win_times) {
            this.win_times = win_times;
        }
    }
}
