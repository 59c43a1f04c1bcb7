/*
 * Room list reply with an int code, a msg and a data list. It has no success flag, so callers
 * judge the outcome from code.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class HomeRoomListBean {
    private int code;
    private String msg;
    private List<ItemBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<ItemBean> getData() { return data; }

    public static class ItemBean {
        private int id;
        private int uid;
        private String title;
        private String cover;
        private int online_count;
        /**
         * has_pwd is a real boolean and reads false when the key is absent.
         */
        private boolean has_pwd;

        public int getId() { return id; }
        public int getUid() { return uid; }
        public String getTitle() { return title; }
        public String getCover() { return cover; }
        public int getOnline_count() { return online_count; }
        public boolean isHas_pwd() { return has_pwd; }
    }
}
