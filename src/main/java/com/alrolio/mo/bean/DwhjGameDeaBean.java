/*
 * Reply listing the gift entries of a pool, which may arrive under data or obj. resolvePoolGifts
 * returns data when it is non-null and non-empty; otherwise it returns obj, which may itself be
 * null or empty.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class DwhjGameDeaBean {
    private boolean success;
    private int code;
    private List<DataBean> data;
    private List<DataBean> obj;

    public boolean isSuccess() { return success; }
    public int getCode() { return code; }

    /** Pool gifts from data, or from obj when data brings none. */
    public List<DataBean> resolvePoolGifts() { return data != null && !data.isEmpty() ? data : obj; }

    /**
     * One pool entry. money is kept as the string that was sent, so callers parse it themselves;
     * id and solid are ints that stay 0 when absent.
     */
    public static class DataBean {
        private int id;
        private String title;
        private String image;
        private String money;
        private String gl;
        private int solid;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getImage() { return image; }
        public String getMoney() { return money; }
        public String getGl() { return gl; }
        public int getSolid() { return solid; }
    }
}
