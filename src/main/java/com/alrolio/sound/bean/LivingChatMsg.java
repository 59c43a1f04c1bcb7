/*
 * Holds one chat list entry: sender, receiver name, message type and a LiWuBean.DataBean payload,
 * plus a sort time in Unix seconds. The constructor fixes that time from the payload's
 * notice_ctime when it is positive, and from the device clock otherwise. setSortTimeSec can
 * replace it later.
 */
package com.alrolio.sound.bean;

import com.alrolio.mo.activity.live.LiWuBean;

public class LivingChatMsg {
    private String userid;
    private String userName;
    private String userNameTo;
    private String msgType;
    private LiWuBean.DataBean message;
    /** 列表排序用的时刻（秒，Unix） */
    private long sortTimeSec;

    public LivingChatMsg(String userid, String userName, String userNameTo, String msgType, LiWuBean.DataBean message) {
        this.userid = userid;
        this.userName = userName;
        this.userNameTo = userNameTo;
        this.msgType = msgType;
        this.message = message;
        this.sortTimeSec = resolveInitialSortTimeSec(message);
    }

    /**
     * Example: notice_ctime 42 gives 42, while a null payload or a notice_ctime of 0 or below
     * falls back to currentTimeMillis divided by 1000, with milliseconds cut off.
     */
    private static long resolveInitialSortTimeSec(LiWuBean.DataBean data) {
        if (data != null && data.getNotice_ctime() > 0) {
            return data.getNotice_ctime();
        }
        return System.currentTimeMillis() / 1000L;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNameTo() {
        return userNameTo;
    }

    public void setUserNameTo(String userNameTo) {
        this.userNameTo = userNameTo;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public LiWuBean.DataBean getMessage() {
        return message;
    }

    public void setMessage(LiWuBean.DataBean message) {
        this.message = message;
    }

    public long getSortTimeSec() {
        return sortTimeSec;
    }

    public void setSortTimeSec(long sortTimeSec) {
        this.sortTimeSec = sortTimeSec;
    }
}
