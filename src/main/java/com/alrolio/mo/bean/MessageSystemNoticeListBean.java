/*
 * Holds a system notice list reply, with the notices under data or, in the older shape, under obj;
 * getNoticeList returns data even when that list is empty and falls back to obj only when data is
 * null. Each DataBean implements the BaseRecyclerViewAdapterHelper MultiItemEntity interface, so a
 * multi-type adapter from that library calls getItemType for each row and uses the layout
 * registered for that number.
 */
package com.alrolio.mo.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MessageSystemNoticeListBean {
    private boolean success;
    private String message;
    private String msg;
    private List<DataBean> data;
    private List<DataBean> obj;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public String getMsg() { return msg; }

    /** The notices under data, or under obj in the older reply shape. */
    public List<DataBean> getNoticeList() { return data != null ? data : obj; }

    /**
     * Only nickname decides the layout: a null or "" nickname gives type 1, and any other text,
     * even a single space, gives 0, because TextUtils.isEmpty does not trim.
     */
    public static class DataBean implements MultiItemEntity {
        private int id;
        private int uid;
        private String type;
        private String title;
        private String desc;
        private String desc1;
        private String nickname;
        private String image;
        private String webUrl;
        private String createTime;

        public int getId() { return id; }
        public int getUid() { return uid; }
        public String getType() { return type; }
        public String getTitle() { return title; }
        public String getDesc() { return desc; }
        public String getDesc1() { return desc1; }
        public String getNickname() { return nickname; }
        public String getImage() { return image; }
        public String getWebUrl() { return webUrl; }
        public String getCreateTime() { return createTime; }

        /** A notice naming a user (peerage) uses layout 0; the others are image notices, layout 1. */
        @Override
        public int getItemType() { return TextUtils.isEmpty(nickname) ? 1 : 0; }
    }
}
