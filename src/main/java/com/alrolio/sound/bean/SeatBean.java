/*
 * Models a seat-room response whose room payload may arrive under the key obj, data, or both.
 * getObj folds them into one ObjBean by filling obj's empty ban, mute, VIP and day_top3 lists from
 * data. Loosely typed JSON values are kept as Object or JsonElement fields and converted on every
 * read through ApiJsonCompat with a fixed default, so setters that take int or boolean just store
 * a boxed value that the getter parses again. Uid lookups and local ban edits share one matching
 * scheme, built from idText and parseUidLong, over lists whose items can be numbers or strings.
 */
package com.alrolio.sound.bean;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.alrolio.mo.utils.ApiJsonCompat;
import com.alrolio.mo.utils.NicknameGradientColors;

import java.util.ArrayList;
import java.util.List;

public class SeatBean {
    private String attributes;
    @SerializedName("obj")
    private ObjBean obj;
    /**
     * Gson fills obj and data independently from their own keys; data has no accessor of its own
     * and is reached only through the merge in getObj.
     */
    @SerializedName("data")
    private ObjBean data;
    /**
     * Kept as Object so a JSON boolean, number or string is accepted; isSuccess parses it with
     * false as the default, so a missing key reads as false.
     */
    private Object success;
    private String msg;

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public ObjBean getObj() {
        // Each call runs the merge, which writes data's lists into the obj instance itself, so
        // after one call obj keeps those references. Example: obj.ban_mike_users = [] and
        // data.ban_mike_users = [1001] give a result whose ban_mike_users is data's list [1001].
        // Scalar fields such as topic or hot_num come from obj alone whenever obj is present.
        return mergeSeatPayload(obj, data);
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * 合并 obj/data 麦位载荷：obj 中为空的禁麦/禁言/VIP/日榜列表用 data 中的补齐。
     */
    private static ObjBean mergeSeatPayload(ObjBean o, ObjBean d) {
        // With only one side present that side is returned as is, so a response carrying just data
        // still yields a payload; when both are null the result is null.
        if (o == null) {
            return d;
        }
        if (d == null) {
            return o;
        }
        // A list from data is taken only when obj's list is null or empty and data's has at least
        // one item. A non-empty obj list is never replaced, and the taken list is the same object,
        // not a copy.
        if (isBanUserListEmpty(o.getBan_mouth_users()) && !isBanUserListEmpty(d.getBan_mouth_users())) {
            o.setBan_mouth_users(d.getBan_mouth_users());
        }
        if (isBanUserListEmpty(o.getBan_mike_users()) && !isBanUserListEmpty(d.getBan_mike_users())) {
            o.setBan_mike_users(d.getBan_mike_users());
        }
        if (isBanUserListEmpty(o.getVip_list()) && !isBanUserListEmpty(d.getVip_list())) {
            o.setVip_list(d.getVip_list());
        }
        if (isBanUserListEmpty(o.getDay_top3()) && !isBanUserListEmpty(d.getDay_top3())) {
            o.setDay_top3(d.getDay_top3());
        }
        return o;
    }

    /**
     * Null and an empty list count the same; the helper serves all four merged lists, whatever
     * their element type.
     */
    private static boolean isBanUserListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public boolean isSuccess() {
        return ApiJsonCompat.parseBoolean(success, false);
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Room state shared by SeatBean and SeatGroupInfo; its ban, mute and VIP id lists can be
     * queried and edited locally by uid.
     */
    public static class ObjBean {
        private String topic;
        private String lcname;
        private Object special;
        private Object screen;
        private Object quality;
        private Object roomid;
        private String title;
        private String imgurl;
        private String bgimg;
        /**
         * 房间热度。
         */
        @SerializedName(value = "hot_num", alternate = {"Hot_num", "hotNum", "watch_number", "watchNumber", "look"})
        private int hot_num;
        /**
         * The seat array is read through SoundBoSeatListDeserializer instead of Gson's default
         * list handling, the same adapter SoundBoDetailsBean uses.
         */
        @JsonAdapter(SoundBoSeatListDeserializer.class)
        private List<SoundBoSeatBean> seat;
        /**
         * Read by getSeat_type with default -1 rather than the 0 most fields here use, so absence
         * stays distinguishable from a value of 0.
         */
        @SerializedName(value = "seat_type", alternate = {"seatType", "Seat_type", "seatTypeId", "mic_template"})
        private Object seat_type;
        private List<ApplySeatBean> apply_seats;
        private Object free_mic;
        private List<RoomAdminBean> admin;
        private Object pwd;
        private Object status;
        private String avatar_frame;
        /**
         * Kept as raw JSON; color_css_s and color_css_e act as explicit overrides that the getters
         * prefer when non-empty.
         */
        @SerializedName("color_css")
        private JsonElement color_css;
        private String color_css_s;
        private String color_css_e;
        @SerializedName("has_banned_seat")
        private Object has_banned_seat;
        @SerializedName("has_pwd")
        private Object has_pwd;
        private Object is_love;
        @SerializedName(value = "is_ban_mouth", alternate = {"isBanMouth", "ban_mouth"})
        private Object is_ban_mouth;

        public Object getFree_mic() {
            return free_mic;
        }

        public void setFree_mic(Object free_mic) {
            this.free_mic = free_mic;
        }

        /**
         * 房间级免费麦开关；数字或字符串均按 int 解析，缺省 0。
         */
        public int getFreeMicSwitch() {
            return ApiJsonCompat.parseInt(free_mic, 0);
        }

        /**
         * {@code is_ban_mouth} 按 int 解析，缺省 0。
         */
        public int getIs_ban_mouth() {
            return ApiJsonCompat.parseInt(is_ban_mouth, 0);
        }

        public void setIs_ban_mouth(Object is_ban_mouth) {
            this.is_ban_mouth = is_ban_mouth;
        }

        private String uid;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getSeat_type() {
            return ApiJsonCompat.parseInt(seat_type, -1);
        }

        public void setSeat_type(int seat_type) {
            // Stores a boxed Integer in the Object field; the getter parses it back like any JSON
            // value, and the other int and boolean setters here work the same way.
            this.seat_type = seat_type;
        }

        public String getAvatar_frame() {
            return avatar_frame;
        }

        public void setAvatar_frame(String avatar_frame) {
            this.avatar_frame = avatar_frame;
        }

        public JsonElement getColor_css() {
            return color_css;
        }

        public void setColor_css(JsonElement color_css) {
            this.color_css = color_css;
        }

        public String getColor_css_s() {
            if (!TextUtils.isEmpty(color_css_s)) {
                return color_css_s;
            }
            // A null or empty explicit start color falls through to pickStart on the raw
            // color_css, which may itself be null; getColor_css_e follows the same order with
            // pickEnd.
            return NicknameGradientColors.pickStart(color_css);
        }

        public void setColor_css_s(String color_css_s) {
            this.color_css_s = color_css_s;
        }

        public String getColor_css_e() {
            if (!TextUtils.isEmpty(color_css_e)) {
                return color_css_e;
            }
            return NicknameGradientColors.pickEnd(color_css);
        }

        public void setColor_css_e(String color_css_e) {
            this.color_css_e = color_css_e;
        }

        /** 是否存在任一被封麦位；解析一律走 {@link com.alrolio.mo.utils.ApiJsonCompat#parseBoolean(Object, boolean)} */
        public boolean isHasBannedSeat() {
            return ApiJsonCompat.parseBoolean(has_banned_seat, false);
        }

        public void setHas_banned_seat(boolean has_banned_seat) {
            this.has_banned_seat = has_banned_seat;
        }

        public int getStatus() {
            return ApiJsonCompat.parseInt(status, 0);
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Both setPwd overloads write the same field; a String argument, including a literal null,
         * selects the String overload.
         */
        public void setPwd(Object value) {
            this.pwd = value;
        }

        public boolean isHasPwd() {
            return ApiJsonCompat.parseBoolean(this.has_pwd, false);
        }

        /**
         * Same result as isHasPwd under the field-style name.
         */
        public boolean isHas_pwd() {
            return isHasPwd();
        }

        public void setHas_pwd(boolean has_pwd) {
            this.has_pwd = has_pwd;
        }

        private String live_portrait;

        public String getLive_portrait() {
            return live_portrait;
        }

        public void setLive_portrait(String live_portrait) {
            this.live_portrait = live_portrait;
        }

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

        /**
         * Unlike the Object fields, hot_num is a plain int parsed by Gson itself, so a missing key
         * leaves 0, while a non-numeric value makes parsing fail instead of falling back to a
         * default.
         */
        public int getHot_num() {
            return hot_num;
        }

        public void setHot_num(int hot_num) {
            this.hot_num = hot_num;
        }

        public String getPwd() {
            // Returns null only when pwd is null. A String comes back unchanged and any other
            // value goes through String.valueOf, so a Double 1234.0 comes back as "1234.0".
            return pwd == null ? null : (pwd instanceof String ? (String) pwd : String.valueOf(pwd));
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public String getLcname() {
            return lcname;
        }

        public void setLcname(String lcname) {
            this.lcname = lcname;
        }

        /**
         * {@code is_love} 按 int 解析（兼容字符串 {@code "0"/"1"}），缺省 0。
         */
        public int getIs_love() {
            return ApiJsonCompat.parseInt(is_love, 0);
        }

        /**
         * 区分「JSON 里未带 is_love（或为空串）」与「带了值」。
         */
        public boolean hasIsLoveInPayload() {
            // Whitespace-only text counts as absent, while any non-string value, even 0 or false,
            // counts as present; getIs_love alone cannot tell these apart because it falls back to
            // 0.
            if (is_love == null) {
                return false;
            }
            if (is_love instanceof String) {
                return !((String) is_love).trim().isEmpty();
            }
            return true;
        }

        public void setIs_love(Object is_love) {
            this.is_love = is_love;
        }

        private List<DayTop3Bean> day_top3;
        /**
         * List<?> lets each id keep whatever JSON type it arrived as; comparisons go through
         * idText, and local edits put Strings in place of matched items.
         */
        private List<?> ban_mike_users;
        @SerializedName("ban_mouth_users")
        private List<?> ban_mouth_users;
        private List<?> vip_list;

        public List<DayTop3Bean> getDay_top3() {
            return day_top3;
        }

        public void setDay_top3(List<DayTop3Bean> day_top3) {
            this.day_top3 = day_top3;
        }

        /**
         * 封麦用户 id 列表；元素可能为 int/long/String。
         */
        public List<?> getBan_mike_users() {
            return ban_mike_users;
        }

        public void setBan_mike_users(List<?> ban_mike_users) {
            this.ban_mike_users = ban_mike_users;
        }

        /**
         * 禁言用户 id 列表；与封麦列表类似。
         */
        public List<?> getBan_mouth_users() {
            return ban_mouth_users;
        }

        public void setBan_mouth_users(List<?> ban_mouth_users) {
            this.ban_mouth_users = ban_mouth_users;
        }

        public List<?> getVip_list() {
            return vip_list;
        }

        public void setVip_list(List<?> vip_list) {
            this.vip_list = vip_list;
        }

        /**
         * 检测指定 uid 是否在封麦列表中（列表项可能为数字/字符串）。
         * 规则：原串相同，或去掉非数字字符后相同，或数值相同，即视为同一用户。
         */
        public boolean isUidInBanMikeUsers(String targetUid) {
            return uidInIdList(ban_mike_users, targetUid);
        }

        /** 指定 uid 是否在禁言列表中 */
        public boolean isUidInBanMouthUsers(String targetUid) {
            return uidInIdList(ban_mouth_users, targetUid);
        }

        /**
         * 本地将某 uid 写入/移出封麦列表。
         * 列表项可能为 int/long/String，按原串或纯数字部分比较。
         */
        public void setUidBannedMike(String targetUid, boolean banned) {
            // The field is replaced by a fresh list on each call with a non-empty uid, so a list
            // that getObj's merge shared with data is not changed in place.
            ban_mike_users = mutateUidIdList(ban_mike_users, targetUid, banned);
        }

        /** 同上，写入/移出禁言列表 */
        public void setUidBannedMouth(String targetUid, boolean banned) {
            ban_mouth_users = mutateUidIdList(ban_mouth_users, targetUid, banned);
        }

        private static List<?> mutateUidIdList(List<?> source, String targetUid, boolean banned) {
            // A null or empty uid returns the same list object unchanged, even when banned is
            // true.
            if (TextUtils.isEmpty(targetUid)) {
                return source;
            }
            String targetTrim = targetUid.trim();
            // Holds every digit of the trimmed uid with all other characters removed, for example
            // "u1001" gives "1001"; it is empty when the uid has no digits.
            String targetLastFour = targetTrim.replaceAll("\\D+", "");
            ArrayList<Object> next = new ArrayList<>();
            // Every matching entry is dropped, so duplicates collapse. Entries that are null or
            // blank after idText are dropped too, and all others keep their original type and
            // order.
            if (source != null) {
                for (Object raw : source) {
                    if (raw == null) {
                        continue;
                    }
                    String idStr = idText(raw).trim();
                    if (TextUtils.isEmpty(idStr)) {
                        continue;
                    }
                    String idDigits = idStr.replaceAll("\\D+", "");
                    // Matching here uses exact text or equal digit strings only, with no numeric
                    // step, so an entry "01001" is kept when removing "1001" although uidInIdList
                    // treats the two as the same user.
                    boolean same = TextUtils.equals(targetTrim, idStr)
                            || (!TextUtils.isEmpty(targetLastFour) && TextUtils.equals(targetLastFour, idDigits));
                    if (!same) {
                        next.add(raw);
                    }
                }
            }
            // A ban appends one entry at the end: the digit string when there is one, else the
            // trimmed uid. Example: [1001.0, "2002"] with "1001" and banned true yields ["2002",
            // "1001"]; with banned false it yields ["2002"].
            if (banned) {
                next.add(!TextUtils.isEmpty(targetLastFour) ? targetLastFour : targetTrim);
            }
            return next;
        }

        /**
         * 检测指定 uid 是否在 VIP 列表中（vip_list 元素可能为 int/long/String）。
         * 规则同 {@link #isUidInBanMikeUsers(String)}。
         */
        public boolean isUidInVipList(String targetUid) {
            return uidInIdList(vip_list, targetUid);
        }

        /**
         * Scans in list order and returns true at the first match by exact trimmed text, by equal
         * digit strings, or by equal positive long values. Example: target "u1001" has digits
         * "1001" and long 1001; entry 1001.0 matches through its digits "1001", and entry "01001"
         * differs as text but parses to the same 1001.
         */
        private static boolean uidInIdList(List<?> source, String targetUid) {
            // A null or empty uid, or a null or empty list, is reported as not present without
            // scanning.
            if (TextUtils.isEmpty(targetUid) || source == null || source.isEmpty()) {
                return false;
            }
            String targetTrim = targetUid.trim();
            String targetLastFour = targetTrim.replaceAll("\\D+", "");
            long targetLong = parseUidLong(targetLastFour);
            for (Object raw : source) {
                if (raw == null) {
                    continue;
                }
                String idStr = idText(raw).trim();
                if (TextUtils.isEmpty(idStr)) {
                    continue;
                }
                if (TextUtils.equals(targetTrim, idStr)) {
                    return true;
                }
                String idDigits = idStr.replaceAll("\\D+", "");
                if (!TextUtils.isEmpty(targetLastFour) && TextUtils.equals(targetLastFour, idDigits)) {
                    return true;
                }
                // The numeric step runs only for positive values; parseUidLong gives 0 for an
                // empty string or digits too long for a long, so such ids can still match by text
                // but never by number.
                if (targetLong > 0) {
                    long idLong = parseUidLong(idDigits);
                    if (idLong > 0 && targetLong == idLong) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Zero is the no-value result, which is why callers compare only values above 0.
         */
        private static long parseUidLong(String digits) {
            if (TextUtils.isEmpty(digits)) {
                return 0L;
            }
            try {
                return Long.parseLong(digits);
            } catch (NumberFormatException ignored) {
                return 0L;
            }
        }

        private static String idText(Object raw) {
            // Whole-valued Double/Float ids (as Gson reads JSON numbers) are written without a
            // decimal part.
            if (raw instanceof Double || raw instanceof Float) {
                double d = ((Number) raw).doubleValue();
                // Infinity equals its own rint and is excluded here, and NaN fails the equality;
                // both fall through to String.valueOf.
                if (!Double.isInfinite(d) && d == Math.rint(d)) {
                    return String.valueOf((long) d);
                }
            }
            return String.valueOf(raw);
        }

        private RoomPkInfoBean pkInfo;

        public RoomPkInfoBean getPkInfo() {
            return pkInfo;
        }

        public void setPkInfo(RoomPkInfoBean pkInfo) {
            this.pkInfo = pkInfo;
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

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getBgimg() {
            return bgimg;
        }

        public void setBgimg(String bgimg) {
            this.bgimg = bgimg;
        }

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

        public static class ApplySeatBean {
            private String name;
            private String portrait;
            /**
             * Transient, so Gson neither reads nor writes it; it stays 0 until
             * setLocalInsertedElapsed is called.
             */
            private transient long localInsertedElapsed;

            @SerializedName(value = "id", alternate = {"apply_id"})
            private Object id;
            /**
             * Like id, these are parsed by the int getters with default 0, so a missing value and
             * a real 0 read the same.
             */
            private Object uid;
            private Object remaining;
            private Object status;

            public long getLocalInsertedElapsed() {
                return localInsertedElapsed;
            }

            public void setLocalInsertedElapsed(long localInsertedElapsed) {
                this.localInsertedElapsed = localInsertedElapsed;
            }

            public int getRemaining() {
                return ApiJsonCompat.parseInt(remaining, 0);
            }

            public void setRemaining(Object remaining) {
                this.remaining = remaining;
            }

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
        }

        public List<RoomAdminBean> getAdmin() {
            return admin;
        }

        public void setAdmin(List<RoomAdminBean> admin) {
            this.admin = admin;
        }

        public int getRoomid() {
            return ApiJsonCompat.parseInt(roomid, 0);
        }

        public void setRoomid(int roomid) {
            this.roomid = roomid;
        }

        public static class DayTop3Bean {
            private String portrait;
            private Object uid;

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public int getUid() {
                return ApiJsonCompat.parseInt(uid, 0);
            }

            public void setUid(Object uid) {
                this.uid = uid;
            }
        }

        public static class RoomAdminBean {

            private Object id;
            private String name;
            private String portrait;
            /**
             * The JSON key admin is mapped to adminRole; getAdminRole parses it with default 0.
             */
            @SerializedName("admin")
            private Object adminRole;
            private Object level;
            @SerializedName("level_charm")
            private Object level_charm;
            private Object sex;

            public int getId() {
                return ApiJsonCompat.parseInt(id, 0);
            }

            public void setId(Object id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public String getPortrait() {
                return portrait;
            }

            public int getAdminRole() {
                return ApiJsonCompat.parseInt(adminRole, 0);
            }
        }
    }
}
