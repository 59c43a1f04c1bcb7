/*
 * Holds a message envelope made of msgType, sender and receiver names, a user id and a type,
 * wrapped around a MessageBean with the message's display data. That data covers sender identity,
 * level fields, text and colour, a target user, and gift fields. MessageBean.toString turns the
 * whole object into JSON with Gson, and its charm_arr list is read through
 * CharmArrListDeserializer by way of the JsonAdapter annotation. getGiviGoldTotal works out one
 * send's total cost from the price string giviGold and give_count.
 */
package com.alrolio.mo.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.CharmArrBean;
import com.alrolio.sound.bean.CharmArrListDeserializer;

import java.util.List;

/**
 * Outer envelope: message is the only nested object, and every other field is a plain string.
 */
public class SendMessageBean {

    private MessageBean message;
    private String msgType;
    private String userName;
    private String userNameTo;
    private String userid;
    private String type;

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Most fields are strings even where they hold numbers such as levels or amounts, so any
     * numeric use needs parsing, as getGiviGoldTotal does for giviGold.
     */
    public static class MessageBean {

        private String uid;
        private String img;
        /**
         * level, cmd, charm_arr, luckType and give_count are public and can be written directly,
         * skipping any accessor; the remaining fields are private.
         */
        public String level;
        private String nobiity;
        private String name;
        private String nameTo;
        private String content;
        private String msgColor;
        private String funsLevel;
        private String banTalkTime;
        private String touser_name;
        private String touser_id;
        private String manager;
        private String funName;
        private String fansDiamond;
        private String managerLevel;
        private String vitality_img; // 礼物动画
        public String cmd;
        /**
         * When Gson reads JSON into this class, it uses CharmArrListDeserializer for this field
         * instead of its default list handling.
         */
        @JsonAdapter(CharmArrListDeserializer.class)
        public List<CharmArrBean> charm_arr;

        public int luckType;

        private String glid;
        /**
         * Starts false and changes only through setSelect; as a primitive it is always included in
         * the toString JSON.
         */
        private boolean select = false;

        private String giviId;//房间送礼成功后返回的送出礼物id
        private String giviName;//房间送礼成功后返回的送出的礼物名称
        private String giviDisplay;//房间送礼成功后返回的送出禮物显示的名称
        private String giviGold;//房间送礼成功后返回的送出的礼物价格
        /**
         * Starts at 1 for a newly built bean; getGiviGoldTotal counts a negative value here as 0.
         */
        public int give_count = 1;//礼物送的数量
        private String created_at;
        private String updated_at;

        @Override
        public String toString() {
            // Creates a new Gson on each call and writes out every field, public ones included;
            // with Gson's default settings, null fields are left out.
            return new Gson().toJson(this);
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
         * Alias for msgColor: getTextColor and getMsgColor read the same field, and setTextColor
         * overwrites whatever setMsgColor stored.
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

        public String getGlid() {
            return glid;
        }

        public void setGlid(String glid) {
            this.glid = glid;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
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

        /** 单次送礼总金币（单价×数量，负数量按0计，溢出时返回Long.MAX_VALUE） */
        public String getGiviGoldTotal() {
            // giviGold is parsed into a long through CommonUtil, with 0 passed as the fallback
            // argument for that call.
            long price = CommonUtil.parseMoneyAmountLong(giviGold, 0L);
            // Example: giviGold "120" with give_count 3 gives "360"; give_count -2 becomes 0, so
            // the total is "0".
            long n = give_count >= 0 ? (long) give_count : 0L;
            try {
                // multiplyExact throws on long overflow instead of wrapping, and the catch below
                // turns that case into Long.MAX_VALUE as a string.
                return String.valueOf(Math.multiplyExact(price, n));
            } catch (ArithmeticException e) {
                return String.valueOf(Long.MAX_VALUE);
            }
        }

        public void setGiviGold(String giviGold) {
            this.giviGold = giviGold;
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
    }
}
