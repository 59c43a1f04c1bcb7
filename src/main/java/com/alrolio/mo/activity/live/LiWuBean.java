/*
 * Gson-mapped data for gift lists and room messages: an envelope holding a success string, a msg
 * and an obj list of entries. Each entry carries gift fields, sender and recipient details, badge,
 * bubble, box and room fields, plus client-side state such as the select flag and give_count. Many
 * fields accept several JSON keys through SerializedName alternates, so differently shaped
 * payloads fill the same field. Entries are Serializable, which lets a list of them travel in a
 * Bundle, as LiWuDialog reads them. SendGiftRecipient holds one recipient of a send.
 */
package com.alrolio.mo.activity.live;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.alrolio.mo.bean.SendGiftBoxPushBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.CharmArrBean;
import com.alrolio.sound.bean.CharmArrListDeserializer;
import com.alrolio.sound.bean.LiWuLieBiaoBean;

import java.io.Serializable;
import java.util.List;

public class LiWuBean {
    private String success;
    private String msg;
    /**
     * When the JSON has no obj key, this stays null, since Gson leaves absent fields at their
     * defaults.
     */
    private List<DataBean> obj;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getObj() {
        return obj;
    }

    public void setObj(List<DataBean> obj) {
        this.obj = obj;
    }

    /** 送礼时的收礼对象快照 */
    public static final class SendGiftRecipient implements Serializable {
        /**
         * All fields are public and final, so a recipient snapshot cannot be reassigned after
         * construction.
         */
        public final String toName;
        public final String toUid;
        public final int giftNum;
        public final String giftPrice;
        public final boolean profileHidden;

        public SendGiftRecipient(String toName, String toUid, int giftNum, String giftPrice) {
            // The four-argument form leaves profileHidden false.
            this(toName, toUid, giftNum, giftPrice, false);
        }

        public SendGiftRecipient(String toName, String toUid, int giftNum, String giftPrice, boolean profileHidden) {
            this.toName = toName;
            this.toUid = toUid;
            // A count of zero or less becomes 1, so -3 or 0 gives 1 while 5 stays 5. giftPrice is
            // stored exactly as given, without parsing.
            this.giftNum = giftNum > 0 ? giftNum : 1;
            this.giftPrice = giftPrice;
            this.profileHidden = profileHidden;
        }
    }

    /**
     * DataBean has only the implicit no-argument constructor, so Gson creates it with field
     * initializers run. That keeps give_count at 1 and select at false until the JSON or calling
     * code sets them.
     */
    public static class DataBean implements Serializable {

        public String level;

        /**
         * The charm list is read through CharmArrListDeserializer instead of Gson's default list
         * handling.
         */
        @JsonAdapter(CharmArrListDeserializer.class)
        public List<CharmArrBean> charm_arr;
        public String cmd;
        public int luckType;


        @Override
        public String toString() {
            // A new Gson is built on each call and prints this entry as JSON. The transient
            // sendGiftRecipients are skipped, but client-side state such as select and give_count
            // is included.
            return new Gson().toJson(this);
        }

        private String uid;
        private String content;
        private String msgColor;
        private String funName;
        private String nameTo;
        private String banTalkTime;
        private String manager;
        private String nobiity;
        private String name;
        private String img;
        private String managerLevel;
        private String vitality_img;
        private String attr;
        private String glid;
        private String funsLevel;
        private String touser_name;
        private String touser_id;
        private String fansDiamond;

        /** 值为 1 时表示发送者隐藏资料 */
        @SerializedName(value = "is_hide", alternate = {"isHide"})
        private int is_hide;


        private int notice_ctime;
        /** 送礼数量 */
        public int give_count = 1;
        /** 多对象送礼的收礼对象，不参与序列化 */
        public transient List<SendGiftRecipient> sendGiftRecipients;
        /** 是否已选中 */
        private boolean select = false;
        private String giviId;
        private String giviName;
        /**
         * Any of these six keys fills giviDisplay. When a payload carries several of them, Gson
         * keeps the last one it reads.
         */
        @SerializedName(value = "giviDisplay", alternate = {"imgurl", "gift_icon", "gift_img", "gift_image", "image"})
        private String giviDisplay;
        private String giviGold;
        @SerializedName(value = "sold_level", alternate = "soldLevel")
        private int sold_level;
        private String created_at;
        private String updated_at;
        private String color_css_s;
        private String color_css_e;
        private String jw_icon;
        private String level_icon;
        private String level_charm;
        private String level_charm_icon;
        private String badge_icon;
        @SerializedName(value = "badge_img_url", alternate = {"img_url", "badgeImgUrl"})
        private String badge_img_url;
        /**
         * The bare alternates left and right also fill the badge colours. Any top-level left or
         * right key in an entry's JSON therefore lands in badge_bg_start or badge_bg_end.
         */
        @SerializedName(value = "badge_bg_start", alternate = {"badge_left", "left"})
        private String badge_bg_start;
        @SerializedName(value = "badge_bg_end", alternate = {"badge_right", "right"})
        private String badge_bg_end;
        private String badge_title;
        private int badge_level;
        @SerializedName(value = "bubble", alternate = {"chat_bubble", "chat_bubble_img", "screen_msg_bg"})
        private String bubble;//聊天气泡
        /**
         * The box, room id and room name fields below accept their listed spellings the same way.
         */
        @SerializedName(value = "box_img", alternate = {"boxImg", "box_image", "box_icon"})
        private String box_img;
        @SerializedName(value = "box_name", alternate = "boxName")
        private String box_name;
        /**
         * roomid is an int, so it needs a numeric JSON value; when the key is absent it stays 0.
         */
        @SerializedName(value = "roomid", alternate = {"room_id", "roomId"})
        private int roomid;
        @SerializedName(value = "room_name", alternate = {"roomName", "liveName", "live_name"})
        private String room_name;
        private String notice_lead_prefix;

        /**
         * Both display ids are primitive ints and stay 0 when the JSON omits them.
         */
        private int sender_display_id;
        private int recipient_display_id;

        public int getIs_hide() {
            return is_hide;
        }

        public void setIs_hide(int is_hide) {
            this.is_hide = is_hide;
        }

        public boolean isSenderProfileHidden() {
            // This is true only for exactly 1. A value of 0, 2, or a missing key (which leaves the
            // default 0) all mean not hidden. The field can come from either is_hide or isHide.
            return is_hide == 1;
        }

        public String getNameTo() {
            return nameTo;
        }

        public void setNameTo(String nameTo) {
            this.nameTo = nameTo;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMsgColor() {
            return msgColor;
        }

        public void setMsgColor(String msgColor) {
            this.msgColor = msgColor;
        }

        public String getFunName() {
            return funName;
        }

        public void setFunName(String funName) {
            this.funName = funName;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getNobiity() {
            return nobiity;
        }

        public void setNobiity(String nobiity) {
            this.nobiity = nobiity;
        }

        public String getManager() {
            return manager;
        }

        public void setManager(String manager) {
            this.manager = manager;
        }

        /**
         * getTextColor and setTextColor read and write the same msgColor field as getMsgColor and
         * setMsgColor, so the two pairs can be used interchangeably. In JSON the value still uses
         * the msgColor key.
         */
        public String getTextColor() {
            return msgColor;
        }

        public void setTextColor(String textColor) {
            this.msgColor = textColor;
        }

        public String getFunsLevel() {
            return funsLevel;
        }

        public void setFunsLevel(String funsLevel) {
            this.funsLevel = funsLevel;
        }

        public String getTouser_name() {
            return touser_name;
        }

        public void setTouser_name(String touser_name) {
            this.touser_name = touser_name;
        }

        public String getTouser_id() {
            return touser_id;
        }

        public void setTouser_id(String touser_id) {
            this.touser_id = touser_id;
        }

        public String getBanTalkTime() {
            return banTalkTime;
        }

        public void setBanTalkTime(String banTalkTime) {
            this.banTalkTime = banTalkTime;
        }

        public String getFansDiamond() {
            return fansDiamond;
        }

        public void setFansDiamond(String fansDiamond) {
            this.fansDiamond = fansDiamond;
        }

        public String getManagerLevel() {
            return managerLevel;
        }

        public void setManagerLevel(String managerLevel) {
            this.managerLevel = managerLevel;
        }

        public String getVitality_img() {
            return vitality_img;
        }

        public void setVitality_img(String vitality_img) {
            this.vitality_img = vitality_img;
        }

        public String getAttr() {
            return attr;
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }

        public String getGlid() {
            return glid;
        }

        public void setGlid(String glid) {
            this.glid = glid;
        }

        public int getNotice_ctime() {
            return notice_ctime;
        }

        public void setNotice_ctime(int notice_ctime) {
            this.notice_ctime = notice_ctime;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            // LiWuAdapter writes this flag when a cell is tapped, and LiWuDialog reads it to find
            // a gift that is already selected. Because the field is not transient, it is kept when
            // the entry is serialized, for example into a Bundle.
            this.select = select;
        }

        /**
         * giftBox has no SerializedName, so only a giftBox key fills it, while giftBoxReward below
         * accepts five spellings.
         */
        private boolean giftBox;
        @SerializedName(value = "gift_box_reward", alternate = {"is_box_reward", "box_reward", "from_gift_box", "is_gift_box_reward"})
        private boolean giftBoxReward;
        /** 礼物盒子推送数据 */
        public SendGiftBoxPushBean.DataBean giftBoxPushData;
        private List<LiWuLieBiaoBean.ObjBean.ListBean.GiftBoxChildBean> giftBoxChildren;


        public boolean isGiftBox() {
            return giftBox;
        }

        public void setGiftBox(boolean giftBox) {
            this.giftBox = giftBox;
        }

        public boolean isGiftBoxReward() {
            return giftBoxReward;
        }

        public void setGiftBoxReward(boolean giftBoxReward) {
            this.giftBoxReward = giftBoxReward;
        }

        public List<LiWuLieBiaoBean.ObjBean.ListBean.GiftBoxChildBean> getGiftBoxChildren() {
            return giftBoxChildren;
        }

        public void setGiftBoxChildren(List<LiWuLieBiaoBean.ObjBean.ListBean.GiftBoxChildBean> giftBoxChildren) {
            // This stores the given list itself, so later changes to that list show through
            // getGiftBoxChildren.
            this.giftBoxChildren = giftBoxChildren;
        }

        public String getGiviId() {
            return giviId;
        }

        public void setGiviId(String giviId) {
            this.giviId = giviId;
        }

        public String getGiviName() {
            return giviName;
        }

        public void setGiviName(String giviName) {
            this.giviName = giviName;
        }

        public String getGiviDisplay() {
            return giviDisplay;
        }

        public void setGiviDisplay(String giviDisplay) {
            this.giviDisplay = giviDisplay;
        }

        public String getGiviGold() {
            return giviGold;
        }

        /**
         * 单价乘以送礼数量，溢出时返回 Long.MAX_VALUE。
         */
        public String getGiviGoldTotal() {
            // The unit price is parsed by CommonUtil.parseMoneyAmountLong, with 0 passed as the
            // fallback value.
            long unitGold = CommonUtil.parseMoneyAmountLong(giviGold, 0L);
            // A negative give_count counts as 0. Since give_count starts at 1, an entry whose JSON
            // lacks that key totals one unit price.
            long count = give_count >= 0 ? give_count : 0;
            final long total;
            try {
                // For example, a unit of 520 with give_count 10 gives "5200", and with give_count
                // -2 gives "0". LiWuDialog compares this total against its zuan amount before
                // forwarding a send.
                total = Math.multiplyExact(unitGold, count);
            } catch (ArithmeticException e) {
                return String.valueOf(Long.MAX_VALUE);
            }
            return String.valueOf(total);
        }

        public void setGiviGold(String giviGold) {
            this.giviGold = giviGold;
        }

        public int getSold_level() {
            return sold_level;
        }

        public void setSold_level(int sold_level) {
            // Only calls through this setter are clamped. Gson writes the field directly, so a
            // negative sold_level from JSON is kept as is.
            this.sold_level = Math.max(0, sold_level);
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getColor_css_s() {
            return color_css_s;
        }

        public void setColor_css_s(String color_css_s) {
            this.color_css_s = color_css_s;
        }

        public String getColor_css_e() {
            return color_css_e;
        }

        public void setColor_css_e(String color_css_e) {
            this.color_css_e = color_css_e;
        }

        public String getJw_icon() {
            return jw_icon;
        }

        public void setJw_icon(String jw_icon) {
            this.jw_icon = jw_icon;
        }

        public String getLevel_icon() {
            return level_icon;
        }

        public void setLevel_icon(String level_icon) {
            this.level_icon = level_icon;
        }

        public String getLevel_charm() {
            return level_charm;
        }

        public void setLevel_charm(String level_charm) {
            this.level_charm = level_charm;
        }

        public String getLevel_charm_icon() {
            return level_charm_icon;
        }

        public void setLevel_charm_icon(String level_charm_icon) {
            this.level_charm_icon = level_charm_icon;
        }

        public String getBadge_icon() {
            return badge_icon;
        }

        public void setBadge_icon(String badge_icon) {
            this.badge_icon = badge_icon;
        }

        public String getBadge_img_url() {
            return badge_img_url;
        }

        public void setBadge_img_url(String badge_img_url) {
            this.badge_img_url = badge_img_url;
        }

        /** 返回去除首尾空白的特效徽章图地址；为空时返回 null */
        public String resolveBadgeSpecialImgUrl() {
            // Both null and "" give null here. A value of only spaces passes this check, though,
            // and comes back as "" after trimming.
            if (TextUtils.isEmpty(badge_img_url)) {
                return null;
            }
            return badge_img_url.trim();
        }

        /** 是否为特效徽章 */
        public boolean isSpecialBadge() {
            // The check is made on the trimmed value, so null, "" and "   " all mean not special,
            // while " a.png " counts as special.
            return !TextUtils.isEmpty(resolveBadgeSpecialImgUrl());
        }

        public String getBadge_bg_start() {
            return badge_bg_start;
        }

        public void setBadge_bg_start(String badge_bg_start) {
            this.badge_bg_start = badge_bg_start;
        }

        public String getBadge_bg_end() {
            return badge_bg_end;
        }

        public void setBadge_bg_end(String badge_bg_end) {
            this.badge_bg_end = badge_bg_end;
        }

        public String getBadge_title() {
            return badge_title;
        }

        public void setBadge_title(String badge_title) {
            this.badge_title = badge_title;
        }

        public int getBadge_level() {
            return badge_level;
        }

        public void setBadge_level(int badge_level) {
            this.badge_level = badge_level;
        }

        public String getBubble() {
            return bubble;
        }

        public void setBubble(String bubble) {
            this.bubble = bubble;
        }

        public String getBox_img() {
            return box_img;
        }

        public void setBox_img(String box_img) {
            this.box_img = box_img;
        }

        public String getBox_name() {
            return box_name;
        }

        public void setBox_name(String box_name) {
            this.box_name = box_name;
        }

        public int getRoomid() {
            return roomid;
        }

        public void setRoomid(int roomid) {
            this.roomid = roomid;
        }

        public String getRoom_name() {
            return room_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public String getNotice_lead_prefix() {
            return notice_lead_prefix;
        }

        public void setNotice_lead_prefix(String notice_lead_prefix) {
            this.notice_lead_prefix = notice_lead_prefix;
        }

        /**
         * These display id accessors store whatever int they are given, with no clamping, unlike
         * setSold_level.
         */
        public int getSender_display_id() {
            return sender_display_id;
        }

        public void setSender_display_id(int sender_display_id) {
            this.sender_display_id = sender_display_id;
        }

        public int getRecipient_display_id() {
            return recipient_display_id;
        }

        public void setRecipient_display_id(int recipient_display_id) {
            this.recipient_display_id = recipient_display_id;
        }
    }
}
