/*
 * Gson-mapped holder for one notice's content: two MemberBean references, gift, box and luck
 * details, two free text fields and a count. Fields have no initialisers, so keys missing from the
 * JSON leave ints at 0 and references at null, and callers cannot tell an absent giftPrice from a
 * price of 0.
 */
package com.alrolio.mo.bean;

import com.google.gson.annotations.SerializedName;

public class HistoryNoticeContent2Bean {

    /**
     * member and p_member both use MemberBean and start null; either may be absent on its own, so
     * check each before reading its id or name.
     */
    private MemberBean member;
    // The server sends this flag under several spellings
    @SerializedName(value = "is_slef", alternate = {"is_self", "isSelf"})
    private int is_slef;
    private MemberBean p_member;
    private String box_image;
    private String giftImage;
    /**
     * Primitive int, so a JSON value with a fractional part or beyond int range makes Gson fail
     * rather than round it.
     */
    private int giftPrice;
    private String luck_name;
    private int luck_type;
    private String giftname;
    private String giftGifurl;
    private String box_name;
    private String str2;
    private String str1;
    /**
     * Defaults to 0 when absent; no code here checks that it is positive.
     */
    private int num;
    private String liveName;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getStr1() {
        return str1;
    }

    public void setStr1(String str1) {
        this.str1 = str1;
    }

    public String getStr2() {
        return str2;
    }

    public void setStr2(String str2) {
        this.str2 = str2;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getBox_name() {
        return box_name;
    }

    public void setBox_name(String box_name) {
        this.box_name = box_name;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    /**
     * Returns the flag whichever spelling the JSON used; if several appear, Gson keeps the last
     * one read, and when it serialises this bean it writes the value under is_slef only.
     */
    public int getIs_slef() {
        return is_slef;
    }

    public void setIs_slef(int is_slef) {
        this.is_slef = is_slef;
    }

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public MemberBean getP_member() {
        return p_member;
    }

    public void setP_member(MemberBean p_member) {
        this.p_member = p_member;
    }

    public String getBox_image() {
        return box_image;
    }

    public void setBox_image(String box_image) {
        this.box_image = box_image;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getLuck_name() {
        return luck_name;
    }

    public void setLuck_name(String luck_name) {
        this.luck_name = luck_name;
    }

    public int getLuck_type() {
        return luck_type;
    }

    public void setLuck_type(int luck_type) {
        this.luck_type = luck_type;
    }

    public String getGiftGifurl() {
        return giftGifurl;
    }

    public void setGiftGifurl(String giftGifurl) {
        this.giftGifurl = giftGifurl;
    }

    /**
     * Shared by member and p_member; id and ids are separate ints with nothing here relating them,
     * while name and portrait stay null when absent.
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
