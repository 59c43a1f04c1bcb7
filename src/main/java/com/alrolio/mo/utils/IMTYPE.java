/*
 * Holds public string constants that name message types for room events: text, emoji and gift
 * sends, room entry and exit, notices, seat and mic changes, raised hands, admin setup and PK
 * updates. Every value is a distinct literal, so a received type string can be told apart by
 * exact, case-sensitive comparison with these fields.
 */
package com.alrolio.mo.utils;

public class IMTYPE {

    public static final String TYPE_SEND_TEXT_STATE ="CUSTOM_SEND_TEXT";
    public static final String TYPE_SEND_FACE_GIF = "CUSTOM_SEND_FACE_GIF";
    public static final String TYPE_SEND_GIFT_STATE ="CUSTOM_SEND_GIFT";
    public static final String TYPE_SEND_GIFT_BOX ="SEND_GIFT_BOX";
    public static final String TYPE_ENTER_ROOM ="CUSTOM_ENTER_ROOM";
    public static final String TYPE_PACKAGE_GIFT = "CUSTOM_PACKAGE_GIFT";
    public static final String TYPE_LUCK_AWARD = "CUSTOM_LUCK_AWARD";
    public static final String TYPE_LUCK_NOTICE = "LUCK_NOTICE";
    public static final String TYPE_COLLECT_ROOM = "CUSTOM_COLLECT_ROOM";
    /**
     * The stored value differs from the field name, so any match against incoming messages must
     * use this exact string, not one built from the name.
     */
    public static final String TYPE_ONLINE_NUM = "OUT_ROOMIDNUM";
    public static final String TYPE_ROOM_INVITE_CARD = "CUSTOM_ROOM_INVITE_CARD";
    public static final String TYPE_FULL_NOTICE = "FULL_NOTICE";
    public static final String TYPE_FULLGP_NOTICE = "FULLGP_NOTICE";
    public static final String TYPE_EXIT_GROUP = "SENDROOID_CLOSE";
    /** 贡献榜实时推送 */
    public static final String TYPE_NEW_CHARM = "NEW_CHARM";
    public static final String TYPE_NEW_STATUS = "NEW_STATUS";
    /**
     * GET_OUT is a prefix of GET_OUT_ROOM, so telling the two apart needs a full equals test, not
     * startsWith.
     */
    public static final String GET_OUT = "GET_OUT";
    public static final String GET_OUT_ROOM = "GET_OUT_ROOM";
    /**
     * Unlike the other values this one is lower case, which matters under a case-sensitive
     * comparison.
     */
    public static final String TYPE_SEAT_CHANGE = "group_arr";

    public static final String TYPE_FREE_MIC = "FREE_MIC";//踢下麦
    public static final String TYPE_SEAT_BAN_MIKE = "BAN_MIKE";//禁言
    public static final String TYPE_SEAT_VOICE_ANIM = "SHOW_ANIM";//音量动画

    //举手
    public static final String TYPE_INVITE_HOLD_UP = "INVITE_HOLD_UP";//房主邀请上麦
    public static final String TYPE_ACCEPT_HOLD_UP = "ACCEPT_HOLD_UP";//用户接受
    public static final String TYPE_REJECT_HOLD_UP = "REJECT_HOLD_UP";//用户拒绝
    //申请上麦
    public static final String TYPE_APPLY_SEAT = "APPLY_SEAT";//约麦
    public static final String TYPE_ADD_SEAT = "ADD_SEAT";
    public static final String TYPE_DEL_SEAT = "DEL_SEAT";
    //房间管理员设置
    public static final String TYPE_HUOUSE_MANAGER = "HOUSE_MANAGER";
    public static final String TYPE_SET_ADMIN = "SET_ADMIN";//设置管理员
    public static final String TYPE_APPLY_SWAP_SEAT = "APPLY_SWAP_SEAT";//申请换麦
    public static final String TYPE_NEW_PKINFO = "NEW_PKINFO";//pk实时信息推送

    public static final String TYPE_SEND_GIFT_NEW = "SEND_GIFT_NEW";//新送礼消息
}
