/*
 * Models a notice payload about a gift or box event, holding sender fields, two member records and
 * a room id, with alternate JSON keys on several fields. The kind of notice is decided from
 * payload_type, compared against three constants ignoring letter case, with cmd as a fallback for
 * one kind. Some getters combine fields: the display name, creation time and gift count each fall
 * back across several fields. toString prints only a subset.
 */
package com.alrolio.sound.bean;

import com.google.gson.annotations.SerializedName;

public class CustomFullNoticeBean {
    /**
     * These three values are compared case-insensitively, so "OPEN-BOX" also matches.
     */
    public static final String PAYLOAD_TYPE_OPEN_BOX = "open-box";
    public static final String PAYLOAD_TYPE_OPEN_GIFT = "open-gift";
    public static final String PAYLOAD_TYPE_PROBABILITY_NOTICE = "probability-notice";

    private int probabilityid;

    /**
     * Read directly as a public field; isProbabilityNotice checks it.
     */
    public String cmd;

    public int luck_type;

    private String name;
    private String luck_name;
    private String payload_type;
    private int time;
    private int ctime;
    @SerializedName(alternate = "giftPrice", value = "money")
    private int money;
    private String uid;
    private int type;
    @SerializedName(alternate = {"giftImage", "gift_image"}, value = "imgurl")
    private String imgurl;
    private String uname;
    private String content;
    private int num;
    private int give_count;
    private String prize;
    @SerializedName(alternate = {"giftName", "giftname"}, value = "gift_name")
    private String gift_name;
    private String box_name;
    @SerializedName(alternate = {"boxImg", "box_image"}, value = "box_img")
    private String box_img;
    private String content2;
    /**
     * Primary key is is_slef, with is_self and isSelf accepted as alternates.
     */
    @SerializedName(alternate = {"is_self", "isSelf"}, value = "is_slef")
    private int is_slef;
    private int is_hide;
    private MemberBean p_member;
    /**
     * The Java name is room_id but the primary JSON key is roomid; the accessors are getRoomid and
     * setRoomid.
     */
    @SerializedName(alternate = {"liveRoomId", "live_room_id", "room_id", "liveId", "live_id"}, value = "roomid")
    public int room_id;
    private MemberBean member;

    @Override
    public String toString() {
        // Omits content, p_member, payload_type and others. member prints with Object's default
        // toString, since MemberBean does not override it.
        return "{" +
                "probabilityid=" + probabilityid +
                ", name='" + name + '\'' +
                ", time=" + time +
                ", money=" + money +
                ", uid='" + uid + '\'' +
                ", type=" + type +
                ", imgurl='" + imgurl + '\'' +
                ", uname='" + uname + '\'' +
                ", member=" + member +
                '}';
    }

    public int getProbabilityid() {
        return probabilityid;
    }

    public void setProbabilityid(int probabilityid) {
        this.probabilityid = probabilityid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLuck_name() {
        return luck_name;
    }

    public void setLuck_name(String luck_name) {
        this.luck_name = luck_name;
    }

    public String getPayload_type() {
        return payload_type;
    }

    public void setPayload_type(String payload_type) {
        this.payload_type = payload_type;
    }

    /**
     * A probability-notice payload also counts as an open-box notice here.
     */
    public boolean isOpenBoxNotice() {
        return PAYLOAD_TYPE_OPEN_BOX.equalsIgnoreCase(payload_type)
                || PAYLOAD_TYPE_PROBABILITY_NOTICE.equalsIgnoreCase(payload_type);
    }

    public boolean isOpenGiftNotice() {
        return PAYLOAD_TYPE_OPEN_GIFT.equalsIgnoreCase(payload_type);
    }

    /**
     * True for any of the three payload types; null or other values give false.
     */
    public boolean isOpenBoxOrGiftNotice() {
        return isOpenBoxNotice() || isOpenGiftNotice();
    }

    /** payload_type 不匹配时，靠 cmd 兜底识别开箱循环通知。 */
    public boolean isProbabilityNotice() {
        // Unlike payload_type, cmd must match exactly, including case. For example, payload_type
        // null with cmd "PROBABILITY_NOTICE" returns true while isOpenBoxNotice stays false.
        return PAYLOAD_TYPE_PROBABILITY_NOTICE.equalsIgnoreCase(payload_type)
                || "PROBABILITY_NOTICE".equals(cmd);
    }

    public String getDisplayName() {
        // Order is gift_name, then name, then luck_name, then an empty string, so the result is
        // never null. Only null or empty counts as missing; whitespace-only text is returned.
        if (gift_name != null && !gift_name.isEmpty()) {
            return gift_name;
        }
        if (name != null && !name.isEmpty()) {
            return name;
        }
        return luck_name != null ? luck_name : "";
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getCtime() {
        // A ctime of 0 or below falls back to time. For example, ctime 0 and time 120 give 120.
        return ctime > 0 ? ctime : time;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getGive_count() {
        return give_count;
    }

    public void setGive_count(int give_count) {
        this.give_count = give_count;
    }

    public int getGiftCount() {
        // num is preferred, then give_count. If neither is positive the result is 0, so negative
        // counts never leak out. For example, num 0 and give_count 5 give 5.
        if (num > 0) return num;
        if (give_count > 0) return give_count;
        return 0;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getBox_name() {
        return box_name;
    }

    public void setBox_name(String box_name) {
        this.box_name = box_name;
    }

    public String getBox_img() {
        return box_img;
    }

    public void setBox_img(String box_img) {
        this.box_img = box_img;
    }

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public int getIs_slef() {
        return is_slef;
    }

    public void setIs_slef(int is_slef) {
        this.is_slef = is_slef;
    }

    public int getIs_hide() {
        return is_hide;
    }

    public void setIs_hide(int is_hide) {
        this.is_hide = is_hide;
    }

    /** 飞屏发送者隐身：is_hide==1 */
    public boolean isSenderProfileHidden() {
        // Only the exact value 1 counts as hidden.
        return is_hide == 1;
    }

    public MemberBean getP_member() {
        return p_member;
    }

    public void setP_member(MemberBean p_member) {
        this.p_member = p_member;
    }

    public int getRoomid() {
        return room_id;
    }

    public void setRoomid(int room_id) {
        this.room_id = room_id;
    }

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    /**
     * Shared shape for both member and p_member.
     */
    public static class MemberBean {

        private int id;
        private int ids;
        private String name;
        private String portrait;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIds() {
            return ids;
        }

        public void setIds(int ids) {
            this.ids = ids;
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
    }
}
