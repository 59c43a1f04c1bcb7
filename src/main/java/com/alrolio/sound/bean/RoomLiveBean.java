/*
 * Reads a room detail response whose numeric and boolean fields may arrive as numbers, text or
 * booleans. Those fields are held as Object and converted on each read through ApiJsonCompat, with
 * 0 or false as the fallback. Setters store typed values back into the same Object fields, so a
 * getter always parses whatever was last stored or read from JSON. hot_num keeps its raw Object
 * under several key names, and the seat list is read by SoundBoSeatListDeserializer. The nested
 * beans follow the same Object-plus-parse pattern.
 */
package com.alrolio.sound.bean;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.alrolio.mo.utils.ApiJsonCompat;

import java.util.List;

public class RoomLiveBean {

    private String attributes;
    private String msg;
    private ObjBean obj;
    /**
     * Object because its JSON type is not fixed; read through isSuccess.
     */
    private Object success;

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Only success is consulted, with no code check as in the list response, so a missing success
     * reads false.
     */
    public boolean isSuccess() {
        return ApiJsonCompat.parseBoolean(success, false);
    }

    /**
     * Stores a boxed Boolean, which parseBoolean reads back on the next isSuccess call.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Room data; every field stays null, or reads 0 or false through its getter, when its key is
     * absent.
     */
    public static class ObjBean {

        private String title;
        private String lcid;
        private String lcname;
        private String imgurl;
        /**
         * Nested object; stays null when absent, so callers must check getNo_mouth before using
         * it.
         */
        private NoMouthBean no_mouth;
        /**
         * 字段缺失或为 null 时视为 false
         */
        private Object go_out_live;
        private Object Live_house_people;
        private Object Live_user_pink;
        /**
         * Same rule: the capital F in the field name is part of the key that is read.
         */
        private FansBrandBean Fans_brand;
        private String fans_title;
        private MemberVipBean member_vip;
        /**
         * 人数字段，兼容多种键名
         */
        @SerializedName(value = "hot_num", alternate = {"Hot_num", "hotNum", "watch_number", "watchNumber", "look"})
        private Object hot_num;
        private Object is_love;
        private Object special;
        private Object screen;
        private Object quality;
        private String topic;
        /**
         * Gson hands this field to SoundBoSeatListDeserializer instead of its default list
         * handling, so any tolerance of odd seat shapes lives there.
         */
        @JsonAdapter(SoundBoSeatListDeserializer.class)
        private List<SoundBoSeatBean> seat;
        private List<String> public_message;
        private List<ApplySeatBean> apply_seats;
        private List<FansExpBean> fans_exp;

        /**
         * Reads 0 when is_love is absent, and also when it cannot be parsed, since 0 is the
         * fallback passed in.
         */
        public int getIs_love() {
            return ApiJsonCompat.parseInt(is_love, 0);
        }

        /**
         * Boxes the int into the Object field; getIs_love parses it back through ApiJsonCompat.
         */
        public void setIs_love(int is_love) {
            this.is_love = is_love;
        }

        /**
         * Unlike the other counters, this returns the raw Object, which may be a number, text or
         * null.
         */
        public Object getHot_num() {
            return hot_num;
        }

        public void setHot_num(Object hot_num) {
            this.hot_num = hot_num;
        }

        /**
         * Same parse-with-0 rule as getIs_love; screen and quality below follow it too.
         */
        public int getSpecial() {
            return ApiJsonCompat.parseInt(special, 0);
        }

        public void setSpecial(int special) {
            this.special = special;
        }

        public int getScreen() {
            return ApiJsonCompat.parseInt(screen, 0);
        }

        public void setScreen(int screen) {
            this.screen = screen;
        }

        public int getQuality() {
            return ApiJsonCompat.parseInt(quality, 0);
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getLcid() {
            return lcid;
        }

        public void setLcid(String lcid) {
            this.lcid = lcid;
        }

        public String getLcname() {
            return lcname;
        }

        public void setLcname(String lcname) {
            this.lcname = lcname;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public NoMouthBean getNo_mouth() {
            return no_mouth;
        }

        public void setNo_mouth(NoMouthBean no_mouth) {
            this.no_mouth = no_mouth;
        }

        /**
         * Uses false as the fallback, which matches the rule stated on the field.
         */
        public boolean isGo_out_live() {
            return ApiJsonCompat.parseBoolean(go_out_live, false);
        }

        public void setGo_out_live(boolean go_out_live) {
            this.go_out_live = go_out_live;
        }

        /**
         * Parses the capitalised Live_house_people field with 0 as the fallback.
         */
        public int getLive_house_people() {
            return ApiJsonCompat.parseInt(Live_house_people, 0);
        }

        public void setLive_house_people(int live_house_people) {
            this.Live_house_people = live_house_people;
        }

        /**
         * Reads false when Live_user_pink is absent.
         */
        public boolean isLive_user_pink() {
            return ApiJsonCompat.parseBoolean(Live_user_pink, false);
        }

        public void setLive_user_pink(boolean live_user_pink) {
            this.Live_user_pink = live_user_pink;
        }

        public FansBrandBean getFans_brand() {
            return Fans_brand;
        }

        public void setFans_brand(FansBrandBean fans_brand) {
            this.Fans_brand = fans_brand;
        }

        public String getFans_title() {
            return fans_title;
        }

        public void setFans_title(String fans_title) {
            this.fans_title = fans_title;
        }

        public MemberVipBean getMember_vip() {
            return member_vip;
        }

        public void setMember_vip(MemberVipBean member_vip) {
            this.member_vip = member_vip;
        }

        /**
         * The list built by SoundBoSeatListDeserializer, or null when the key is absent.
         */
        public List<SoundBoSeatBean> getSeat() {
            return seat;
        }

        public void setSeat(List<SoundBoSeatBean> seat) {
            this.seat = seat;
        }

        public List<ApplySeatBean> getApply_seats() {
            return apply_seats;
        }

        public void setApply_seats(List<ApplySeatBean> apply_seats) {
            this.apply_seats = apply_seats;
        }

        public List<String> getPublic_message() {
            return public_message;
        }

        public void setPublic_message(List<String> public_message) {
            this.public_message = public_message;
        }

        public List<FansExpBean> getFans_exp() {
            return fans_exp;
        }

        public void setFans_exp(List<FansExpBean> fans_exp) {
            this.fans_exp = fans_exp;
        }

        /**
         * Nested bean for the no_mouth key.
         */
        public static class NoMouthBean {

            /**
             * long is a Java keyword, so the field is named longX and mapped to the JSON key long.
             */
            @SerializedName("long")
            private String longX;
            private Object time;

            public String getLongX() {
                return longX;
            }

            public void setLongX(String longX) {
                this.longX = longX;
            }

            /**
             * Parses time with 0 as the fallback; the unit is not stated here.
             */
            public int getTime() {
                return ApiJsonCompat.parseInt(time, 0);
            }

            public void setTime(int time) {
                this.time = time;
            }
        }

        /**
         * Fan badge values, each parsed with 0 as the fallback.
         */
        public static class FansBrandBean {

            private Object level;
            private Object exp;
            private Object time;

            public int getLevel() {
                return ApiJsonCompat.parseInt(level, 0);
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getExp() {
                return ApiJsonCompat.parseInt(exp, 0);
            }

            public void setExp(int exp) {
                this.exp = exp;
            }

            public int getTime() {
                return ApiJsonCompat.parseInt(time, 0);
            }

            public void setTime(int time) {
                this.time = time;
            }
        }

        /**
         * Level is parsed; picture and title stay plain text.
         */
        public static class MemberVipBean {

            private Object level;
            private String picture;
            private String title;

            public int getLevel() {
                return ApiJsonCompat.parseInt(level, 0);
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * One seat application. id, uid, status and remaining may arrive as numbers or text.
         */
        public static class ApplySeatBean {

            private Object id;
            private Object uid;
            private Object status;
            private String name;
            private String portrait;
            private Object remaining;

            public int getId() {
                return ApiJsonCompat.parseInt(id, 0);
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUid() {
                return ApiJsonCompat.parseInt(uid, 0);
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            /**
             * Parsed with 0 as the fallback, so an absent status cannot be told apart from a
             * status of 0.
             */
            public int getStatus() {
                return ApiJsonCompat.parseInt(status, 0);
            }

            public void setStatus(int status) {
                this.status = status;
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

            /**
             * Parsed with 0 as the fallback, like the other counters.
             */
            public int getRemaining() {
                return ApiJsonCompat.parseInt(remaining, 0);
            }

            /**
             * Unlike the other setters, this takes an Object, so any raw value can be stored;
             * getRemaining parses it on the next read.
             */
            public void setRemaining(Object remaining) {
                this.remaining = remaining;
            }
        }

        /**
         * One fan level entry; id, level and exp may arrive as numbers or text, and image is plain
         * text.
         */
        public static class FansExpBean {

            private Object id;
            private Object level;
            private String image;
            private Object exp;

            public int getId() {
                return ApiJsonCompat.parseInt(id, 0);
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getLevel() {
                return ApiJsonCompat.parseInt(level, 0);
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getExp() {
                return ApiJsonCompat.parseInt(exp, 0);
            }

            public void setExp(int exp) {
                this.exp = exp;
            }
        }
    }
}
