/*
 * Holds a login reply that may come in an older or newer shape: status as success or code, text as
 * message, msg or realMessage, and the user under obj or data. isLoginHttpSuccess decides the
 * outcome, and resolveUserPayload then yields one ObjBean whatever the shape, so callers test
 * success first and read the payload after. Every user field except d is a string, including
 * counts and balances, so numeric use needs parsing by the caller.
 */
package com.alrolio.mo.bean;

public class LoginBean {
    private boolean success;
    private int code;
    private String message;
    private String msg;
    private String realMessage;
    private ObjBean obj;
    private ObjBean data;

    /**
     * The three text getters return raw values. Unlike other replies, no method here picks among
     * them, so the caller chooses the order.
     */
    public String getMessage() { return message; }
    public String getMsg() { return msg; }
    public String getRealMessage() { return realMessage; }

    /** A login reply counts when success is set or code is 1 or 200. */
    public boolean isLoginHttpSuccess() { return success || code == 1 || code == 200; }

    /** The signed-in user: data, or obj in the older reply shape. */
    public ObjBean resolveUserPayload() { return data != null ? data : obj; }

    /**
     * User profile as a flat record. Setters let most fields of the held object be updated one by
     * one, while age, country, token, tokenNew and userSig have only getters and keep what was
     * filled in.
     */
    public static class ObjBean {
        private String id;
        private String name;
        private String portrait;
        private String sign;
        private String sex;
        private String age;
        private String country;
        private String phone;
        private String level;
        private String level_charm;
        private String gold;
        private String zan;
        private String funs;
        private String at;
        private String pay_pwd;
        private String lookcount;
        private String islive;
        private String duration;
        private String money;
        private String countrycode;
        private String lookmaxcount;
        private String birthday;
        private String spread;
        private String zonecount;
        /**
         * The only int field, so it reads as 0 when never filled, whereas the string fields read
         * as null.
         */
        private int d;
        /**
         * token, tokenNew and userSig have no setters, so updating the profile through setters
         * leaves them as they were.
         */
        private String token;
        private String tokenNew;
        private String userSig;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPortrait() { return portrait; }
        public void setPortrait(String portrait) { this.portrait = portrait; }
        public String getSign() { return sign; }
        public void setSign(String sign) { this.sign = sign; }
        public String getSex() { return sex; }
        public void setSex(String sex) { this.sex = sex; }
        public String getAge() { return age; }
        public String getCountry() { return country; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getLevel() { return level; }
        public void setLevel(String level) { this.level = level; }
        public String getLevel_charm() { return level_charm; }
        public void setLevel_charm(String level_charm) { this.level_charm = level_charm; }
        public String getGold() { return gold; }
        public void setGold(String gold) { this.gold = gold; }
        /**
         * These fields have setters but no getters, so values written here cannot be read back
         * through this class.
         */
        public void setZan(String zan) { this.zan = zan; }
        public void setFuns(String funs) { this.funs = funs; }
        public void setAt(String at) { this.at = at; }
        public void setPay_pwd(String pay_pwd) { this.pay_pwd = pay_pwd; }
        public String getLookcount() { return lookcount; }
        public void setLookcount(String lookcount) { this.lookcount = lookcount; }
        public void setIslive(String islive) { this.islive = islive; }
        public void setDuration(String duration) { this.duration = duration; }
        public void setMoney(String money) { this.money = money; }
        public void setCountrycode(String countrycode) { this.countrycode = countrycode; }
        public void setLookmaxcount(String lookmaxcount) { this.lookmaxcount = lookmaxcount; }
        public void setBirthday(String birthday) { this.birthday = birthday; }
        public void setSpread(String spread) { this.spread = spread; }
        public String getZonecount() { return zonecount; }
        public void setZonecount(String zonecount) { this.zonecount = zonecount; }
        public int getD() { return d; }
        public void setD(int d) { this.d = d; }
        public String getToken() { return token; }
        public String getTokenNew() { return tokenNew; }
        public String getUserSig() { return userSig; }
    }
}
