/*
 * Reads a live list response whose shape varies: success may be any type, the list may sit under
 * data or under obj, and ids and flags may be numbers or strings. Loosely typed fields are held as
 * Object and converted on each read through ApiJsonCompat, with 0 or false passed as the fallback.
 * Each ObjDTOLiveData derives a voice room id in turn from a value set from outside, roomid, uid
 * and the seat members, preferring values that differ from the listing id. resolveDisplayUid,
 * resolveCheckPwdRoomId and resolveAuthorUserId build on that result. Password state comes from
 * has_pwd or, failing that, from the raw pwd value.
 */
package com.alrolio.sound.bean;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.alrolio.mo.utils.ApiJsonCompat;

import java.io.Serializable;
import java.util.List;

public class OnLivingListBeanNew2 {

    private String msg;
    /**
     * Held as Object because its JSON type is not fixed; only isSuccess interprets it.
     */
    private Object success;
    private Data data;
    /**
     * 直播列表也可能由 obj 返回
     */
    @SerializedName("obj")
    private Data obj;
    /**
     * Stays 0 when the response has no code.
     */
    private int code;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        // Any one signal is enough: for example, a code of 200 makes this true even when success
        // reads false.
        return ApiJsonCompat.parseBoolean(success, false) || code == 1 || code == 200;
    }

    public Data getData() {
        return data;
    }

    /**
     * 实际列表数据：data 的 live_data 非空时用 data，否则用 obj
     */
    public Data getEffectiveData() {
        // An empty or missing data list falls back to obj even when obj is null, so callers must
        // handle a null result.
        if (data != null && data.getLive_data() != null && !data.getLive_data().isEmpty()) {
            return data;
        }
        return obj;
    }


    /**
     * Shared shape for both data and obj; any list stays null when its key is absent.
     */
    public static class Data implements Serializable {

        private int limit;
        private List<ObjDTOLiveData> live_data;
        private List<ObjDTOActivity> activity;
        private List<ObjDTOBanner> banner;


        public int getLimit() {
            return limit;
        }

        public List<ObjDTOLiveData> getLive_data() {
            return live_data;
        }

        public List<ObjDTOActivity> getActivity() {
            return activity;
        }

        public List<ObjDTOBanner> getBanner() {
            return banner;
        }
    }


    /**
     * Banner entry with image and url text only.
     */
    public static class ObjDTOBanner implements Serializable {
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Activity entry with the same two fields as a banner.
     */
    public static class ObjDTOActivity implements Serializable {
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * One room in the list. Its ids may arrive as numbers or text, and the resolve methods below
     * turn them into room and user ids.
     */
    public static class ObjDTOLiveData implements Serializable {

        /** 列表 id */
        private Object id;
        /** 主播 uid，兼容多种键名 */
        @SerializedName(value = "uid", alternate = {"user_id", "host_uid", "host_id", "userId", "anchor_id"})
        private Object uid;
        private Object roomid;
        /**
         * Any one of the keys pwd, paw or password fills this field.
         */
        @SerializedName(value = "pwd", alternate = {"paw", "password"})
        private Object pwd;
        /** 外部补写的语音房 id，大于 0 时优先使用 */
        private transient int resolvedVoiceRoomId;
        /**
         * Object because it may arrive as a boolean, a number or text; isHas_pwd interprets it.
         */
        private Object has_pwd;
        private Object lcid;
        private String address;
        private String title;
        private String watch_number;
        private String is_t;
        private String type;
        private String hot_num;
        private String isLove;
        /**
         * Any of the three key spellings fills imgurl.
         */
        @SerializedName(value = "imgurl", alternate = {"img_url", "imgUrl"})
        private String imgurl;
        /**
         * Read by resolveHostUidFromSeatMember; stays null when the key is absent.
         */
        private List<SeatMemberItem> seatMember;
        /**
         * Any of the three key spellings fills this list of head images.
         */
        @SerializedName(value = "roomUserHead", alternate = {"room_user_head", "room_user_head_list"})
        private List<String> roomUserHead;


        public String getImgurl() {
            return imgurl;
        }

        public String getId() {
            // Trimmed text of the raw id; a null id gives an empty string rather than null.
            return id == null ? "" : String.valueOf(id).trim();
        }

        public int getRoomid() {
            // Parses roomid with 0 as the fallback, with no check against the listing id.
            return ApiJsonCompat.parseInt(roomid, 0);
        }

        /** 列表 id 的数值形式，无效时为 0 */
        public int resolveListingId() {
            // Every other resolver compares against this value, and 0 switches those comparisons
            // off.
            return ApiJsonCompat.parseInt(id, 0);
        }

        /**
         * A positive uid wins outright. Otherwise the voice id is used only when it differs from
         * the listing id, because resolveVoiceRoomId's last fallback can return the listing id
         * itself.
         */
        public int resolveDisplayUid() {
            int display = ApiJsonCompat.parseInt(uid, 0);
            if (display > 0) {
                return display;
            }
            int voice = resolveVoiceRoomId();
            int liv = resolveListingId();
            // Example: with no uid and a listing id of 7, a voice id of 7 gives 0 and a voice id
            // of 9 gives 9.
            if (voice > 0 && (liv <= 0 || voice != liv)) {
                return voice;
            }
            return 0;
        }

        /**
         * The field is transient, so neither Gson nor Java serialization restores it. Values of 0
         * or below leave the normal derivation in place.
         */
        public void setResolvedVoiceRoomId(int resolvedVoiceRoomId) {
            this.resolvedVoiceRoomId = resolvedVoiceRoomId;
        }

        /**
         * 查密码用的语音房 id；无效或与列表 id 相同时返回 0。
         */
        public int resolveCheckPwdRoomId() {
            int listingId = resolveListingId();
            int voice = resolveVoiceRoomId();
            // Example: listing 5, roomid 5, no uid and no seats make resolveVoiceRoomId fall back
            // to 5, which is rejected here, so the result is 0.
            if (voice > 0 && (listingId <= 0 || voice != listingId)) {
                return voice;
            }
            return 0;
        }

        /**
         * 语音房 id：依次取补写值、roomid、uid、麦位主播，尽量避开与列表 id 相同的值。
         */
        public int resolveVoiceRoomId() {
            // A value set from outside wins even when it equals the listing id.
            if (resolvedVoiceRoomId > 0) {
                return resolvedVoiceRoomId;
            }
            int listingId = resolveListingId();
            int rid = ApiJsonCompat.parseInt(roomid, 0);
            // When the listing id is 0 or below, any positive roomid is accepted, since there is
            // nothing to compare with.
            if (rid > 0 && (listingId <= 0 || rid != listingId)) {
                return rid;
            }
            int uidRoom = ApiJsonCompat.parseInt(uid, 0);
            if (uidRoom > 0 && (listingId <= 0 || uidRoom != listingId)) {
                return uidRoom;
            }
            // resolveHostUidFromSeatMember has already skipped the listing id, so its result needs
            // no further check.
            int seatHost = resolveHostUidFromSeatMember();
            if (seatHost > 0) {
                return seatHost;
            }
            // Last resort: accept roomid, then uid, even when they equal the listing id. Example:
            // listing 5 with roomid 5 returns 5, and all three missing returns 0.
            if (rid > 0) {
                return rid;
            }
            return uidRoom;
        }

        /**
         * 从麦位里取主播（admin==2），没有则取首个 admin==1 的用户；跳过与列表 id 相同的 uid。
         */
        public int resolveHostUidFromSeatMember() {
            // A null or empty seat list gives 0, so resolveVoiceRoomId moves on to its last
            // fallbacks.
            if (seatMember == null || seatMember.isEmpty()) {
                return 0;
            }
            int listingId = resolveListingId();
            int fallbackAdminUid = 0;
            // The first seat with admin 2 returns at once, and only the first seat with admin 1 is
            // remembered. Example: seats (uid 3, admin 1), (uid 4, admin 1), (uid 8, admin 2) give
            // 8; without the last seat they give 3.
            for (SeatMemberItem seat : seatMember) {
                if (seat == null || StringUtils.isEmpty(seat.getUid())) {
                    continue;
                }
                int seatUid = ApiJsonCompat.parseInt(seat.getUid(), 0);
                // Skips uids of 0 or below and any uid equal to the listing id.
                if (seatUid <= 0 || seatUid == listingId) {
                    continue;
                }
                // admin is text parsed with a fallback of 0, and 0 matches neither branch, so such
                // a seat is ignored.
                int admin = ApiJsonCompat.parseInt(seat.getAdmin(), 0);
                if (admin == 2) {
                    return seatUid;
                }
                if (admin == 1 && fallbackAdminUid <= 0) {
                    fallbackAdminUid = seatUid;
                }
            }
            return fallbackAdminUid;
        }

        /** 语音房 id，无则退回列表 id。 */
        public String resolveAuthorUserId() {
            // Returns text; when no positive voice id exists it returns the trimmed listing id,
            // which may be empty.
            int voice = resolveVoiceRoomId();
            if (voice > 0) {
                return String.valueOf(voice);
            }
            return getId();
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public int getLcid() {
            return ApiJsonCompat.parseInt(lcid, 0);
        }

        /**
         * Trimmed raw text of lcid, or an empty string when it is null, with no numeric
         * conversion.
         */
        public String getLcidRaw() {
            return lcid == null ? "" : String.valueOf(lcid).trim();
        }

        public void setLcid(Object lcid) {
            this.lcid = lcid;
        }

        public String getIs_t() {
            return is_t;
        }

        public String getIsLove() {
            return isLove;
        }

        /**
         * Example: has_pwd false with pwd "abc" still reports a password, because the pwd check
         * runs whenever has_pwd is not true.
         */
        public boolean isHas_pwd() {
            if (ApiJsonCompat.parseBoolean(has_pwd, false)) {
                return true;
            }
            return hasPwdFromLegacyField();
        }

        /** has_pwd 不为真时按 pwd 字段判断 */
        private boolean hasPwdFromLegacyField() {
            if (pwd == null) {
                return false;
            }
            // For text, blank values and "0" mean no password; " 0 " trims to "0" and so gives
            // false.
            if (pwd instanceof String) {
                String s = ((String) pwd).trim();
                return !s.isEmpty() && !"0".equals(s);
            }
            // Any non-text value, such as a number, is parsed with a fallback of 0, and a non-zero
            // result means a password.
            return ApiJsonCompat.parseInt(pwd, 0) != 0;
        }

        /**
         * Stores a boxed Boolean in the Object field, which isHas_pwd reads back through
         * parseBoolean.
         */
        public void setHas_pwd(boolean has_pwd) {
            this.has_pwd = has_pwd;
        }

        /** 列表中 pwd 字段非空且不为 0 则视为有密码 */
        public boolean hasListPwdForLocalCheck() {
            if (pwd == null) {
                return false;
            }
            if (pwd instanceof String) {
                String s = ((String) pwd).trim();
                return !s.isEmpty() && !"0".equals(s);
            }
            // Numbers are cut to int, so a pwd of 0.5 counts as no password here.
            if (pwd instanceof Number) {
                return ((Number) pwd).intValue() != 0;
            }
            // Any other type is judged by its text form; a boolean true reads "true" and counts as
            // a password.
            String s = String.valueOf(pwd).trim();
            return !s.isEmpty() && !"0".equals(s);
        }

        /** 列表中的原始 pwd 字符串 */
        public String resolveListPwdPlain() {
            // Non-text values become text through String.valueOf, so the result is whatever text
            // form the stored object gives.
            if (pwd == null) {
                return "";
            }
            return String.valueOf(pwd).trim();
        }

        /**
         * 用户输入（去首尾空白）与列表中的 pwd 一致时视为匹配。
         */
        public boolean matchesEnteredPwd(String enteredPlain) {
            // Null or empty input returns false before any comparison; otherwise the trimmed input
            // must equal the trimmed list text exactly, with case counting.
            if (StringUtils.isEmpty(enteredPlain)) {
                return false;
            }
            return enteredPlain.trim().equals(resolveListPwdPlain());
        }

        public String getHot_num() {
            return hot_num;
        }

        public String getAddress() {
            return address;
        }

        public String getWatch_number() {
            return watch_number;
        }

        public List<SeatMemberItem> getSeatMember() {
            return seatMember;
        }

        public List<String> getRoomUserHead() {
            return roomUserHead;
        }

        public void setRoomUserHead(List<String> roomUserHead) {
            this.roomUserHead = roomUserHead;
        }

    }

    /** 麦位用户。 */
    public static class SeatMemberItem implements Serializable {

        /**
         * Every field is text; only img, name, uid and admin have getters.
         */
        private String img;
        private String name;
        private String uid;
        private String admin;
        private String sex;
        private String charm;
        private String mike;
        private String seat;
        private String key;
        private String avatar_frame;
        private String showanim;
        private String vehicle;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        /**
         * Parsed to an int by resolveHostUidFromSeatMember; null or empty values are skipped
         * there.
         */
        public String getUid() {
            return uid;
        }

        /**
         * Text that resolveHostUidFromSeatMember parses: 2 marks the seat it returns first, and 1
         * marks the seat it keeps as a fallback.
         */
        public String getAdmin() {
            return admin;
        }
    }
}
