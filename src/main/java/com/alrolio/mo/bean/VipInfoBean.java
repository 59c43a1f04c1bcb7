/*
 * Holds a success flag, a message and one ObjDTO profile record. Every ObjDTO field is a String,
 * counts and age included. Most fields have setters, so a record can be edited in place after it
 * is read; sign, phone, regaddress and interest can only be read.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class VipInfoBean {
    private boolean success;
    private String msg;
    private ObjDTO obj;

    /**
     * The boolean getter is named getSuccess rather than isSuccess, unlike the other response
     * beans, so callers must use this name.
     */
    public boolean getSuccess() { return success; }
    public String getMsg() { return msg; }
    public ObjDTO getObj() { return obj; }

    public static class ObjDTO {
        private String id;
        private String characterNum;
        private String name;
        private String portrait;
        private String sign;
        private String sex;
        /**
         * age is a String, so a numeric comparison needs parsing, and Integer.parseInt throws on a
         * null or non-numeric value.
         */
        private String age;
        private String phone;
        private String country;
        private String regaddress;
        private String level;
        private String levelCharm;
        private String gold;
        /**
         * islive is a String flag, not a boolean, so compare it with equals rather than ==.
         */
        private String islive;
        /**
         * The four counts are Strings as well, so as text "9" compares greater than "10".
         */
        private String zonecount;
        private String lovecount;
        private String fancount;
        private String lookcount;
        /**
         * interest has no setter, and getInterest returns the stored list itself, so edits to that
         * list change this record.
         */
        private List<String> interest;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getCharacterNum() { return characterNum; }
        public void setCharacterNum(String characterNum) { this.characterNum = characterNum; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPortrait() { return portrait; }
        public void setPortrait(String portrait) { this.portrait = portrait; }
        public String getSign() { return sign; }
        public String getSex() { return sex; }
        public void setSex(String sex) { this.sex = sex; }
        public String getAge() { return age; }
        public void setAge(String age) { this.age = age; }
        public String getPhone() { return phone; }
        public String getCountry() { return country; }
        public void setCountry(String country) { this.country = country; }
        public String getRegaddress() { return regaddress; }
        public String getLevel() { return level; }
        public void setLevel(String level) { this.level = level; }
        public String getLevelCharm() { return levelCharm; }
        public void setLevelCharm(String levelCharm) { this.levelCharm = levelCharm; }
        public String getGold() { return gold; }
        public void setGold(String gold) { this.gold = gold; }
        public String getIslive() { return islive; }
        public void setIslive(String islive) { this.islive = islive; }
        public String getZonecount() { return zonecount; }
        public void setZonecount(String zonecount) { this.zonecount = zonecount; }
        public String getLovecount() { return lovecount; }
        public void setLovecount(String lovecount) { this.lovecount = lovecount; }
        public String getFancount() { return fancount; }
        public void setFancount(String fancount) { this.fancount = fancount; }
        public String getLookcount() { return lookcount; }
        public void setLookcount(String lookcount) { this.lookcount = lookcount; }
        public List<String> getInterest() { return interest; }
    }
}
