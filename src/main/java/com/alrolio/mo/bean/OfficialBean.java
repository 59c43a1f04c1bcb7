/*
 * Holds a reply listing official notices, each with title, imgurl, noticeUrl and updated_at as
 * text, plus success and msg; every field is read only here.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class OfficialBean {
    private boolean success;
    private String msg;
    private List<ObjBean> obj;

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
    public List<ObjBean> getObj() { return obj; }

    public static class ObjBean {
        private String title;
        private String imgurl;
        private String noticeUrl;
        private String updated_at;

        public String getTitle() { return title; }
        public String getImgurl() { return imgurl; }
        public String getNoticeUrl() { return noticeUrl; }
        public String getUpdated_at() { return updated_at; }
    }
}
