/*
 * Holds a tab list reply that may arrive in either of two shapes, with the tabs under data or obj
 * and the error text under message or msg; the three methods hide which shape came.
 */
package com.alrolio.mo.bean;

import android.text.TextUtils;

import java.util.List;

public class LiveTabBean_New {
    private boolean success;
    private int code;
    private String message;
    private String msg;
    private List<DataBean> data;
    private List<DataBean> obj;

    /**
     * Either flag is enough: success false with code 1 still counts as success.
     */
    public boolean isSuccess() { return success || code == 1; }

    /** The tabs under data, or under obj when data brings none. */
    public List<DataBean> getEffectiveData() { return data != null && !data.isEmpty() ? data : obj; }

    /**
     * message wins when it is non-empty; with message empty and msg unset, the result is null.
     */
    public String pickErrMsg() { return !TextUtils.isEmpty(message) ? message : msg; }

    public static class DataBean {
        private int id;
        private String name;
        private boolean check;

        public int getId() { return id; }
        public String getName() { return name; }
        public boolean isCheck() { return check; }
        public void setCheck(boolean check) { this.check = check; }
    }
}
