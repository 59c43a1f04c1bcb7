/*
 * Holds a reply with success and one ObjBean of notice text, an int noticeCount, topic and
 * customerService; noticeCount reads 0 when never filled.
 */
package com.alrolio.mo.bean;

public class MsgNoticeBean {
    private boolean success;
    private ObjBean obj;

    public boolean isSuccess() { return success; }
    public ObjBean getObj() { return obj; }

    public static class ObjBean {
        private String notice;
        private int noticeCount;
        private String topic;
        private String customerService;

        public String getNotice() { return notice; }
        public int getNoticeCount() { return noticeCount; }
        public String getTopic() { return topic; }
        public String getCustomerService() { return customerService; }
    }
}
