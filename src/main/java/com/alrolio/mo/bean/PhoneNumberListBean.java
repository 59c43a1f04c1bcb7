/*
 * Holds a region code list, each item with cn_name and code; resolveList returns data even when it
 * is empty and falls back to obj only when data is null.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class PhoneNumberListBean {
    private boolean success;
    private List<ItemBean> data;
    private List<ItemBean> obj;

    public boolean isSuccess() { return success; }

    /** The regions under data, or under obj in the older reply shape. */
    public List<ItemBean> resolveList() { return data != null ? data : obj; }

    public static class ItemBean {
        private String cn_name;
        private String code;

        public String getCn_name() { return cn_name; }
        public String getCode() { return code; }
    }
}
