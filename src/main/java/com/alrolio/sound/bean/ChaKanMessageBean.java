/*
 * Models a server response envelope (code, message text, success flag) that carries a user profile
 * under either `data` or an untyped `obj`, with nested types for the profile, its badge and the
 * badge's style. Gson fills the fields, and the alternate names on many fields let several server
 * spellings land in one field. Many getters return more than the raw field. The avatar frame comes
 * from one of three sources in order. Age and fan count are accepted as numbers or text. Badge
 * colours and images fall back from flat badge fields to the nested style. Display getters
 * substitute placeholder text for missing signature and guild name.
 */
package com.alrolio.sound.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;
import com.alrolio.mo.utils.ApiJsonCompat;

public class ChaKanMessageBean {

    /**
     * Set from the response; code, message, msg, realMessage and success are plain values with no
     * logic attached here.
     */
    private int code;
    private String message;
    private String msg;
    private String realMessage;
    private DataBean data;
    /**
     * Untyped second slot for the profile payload. Declared as Object, so Gson fills it with
     * whatever shape the JSON has (for a JSON object, a map) rather than a DataBean.
     */
    private Object obj;
    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRealMessage() {
        return realMessage;
    }

    public void setRealMessage(String realMessage) {
        this.realMessage = realMessage;
    }

    /**
     * Returns only the `data` field. Callers that must also accept a profile sent in `obj` should
     * use resolveData instead.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Resolves the nested profile from {@code data}, falling back to {@code obj}.
     */
    public DataBean resolveData() {
        // `data` wins whenever present, so `obj` is consulted only when `data` is null.
        if (data != null) {
            return data;
        }
        if (obj == null) {
            return null;
        }
        // Covers the case where a DataBean was placed into obj directly through setObj.
        if (obj instanceof DataBean) {
            return (DataBean) obj;
        }
        // For any other shape, such as a Gson-built map, the value is written back to JSON and
        // re-read as a DataBean, so DataBean's field names and alternates apply. Any conversion
        // failure yields null rather than an exception.
        try {
            return new Gson()
                    .fromJson(new Gson().toJson(obj), DataBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {
        private boolean is_vip;
        private int jw_level;
        private String data_back;//背景谈窗
        @SerializedName(alternate = {"avatarFrame", "frame", "head_frame", "headFrame", "txk", "avatar_frame_url",
                "frame_url"}, value = "avatar_frame")
        private JsonElement avatar_frame;//头像框（支持字符串或对象）
        @SerializedName(alternate = {"avatarFrameWebp", "frame_webp", "webp_url"}, value = "avatar_frame_webp")
        private String avatar_frame_webp;//头像框 webp 地址
        @SerializedName(alternate = {"avatarFramePng", "frame_png", "png_url"}, value = "avatar_frame_png")
        private String avatar_frame_png;//头像框 png 地址
        private String country;
        private int id;
        private String nickname;
        private String portrait;
        private int sex;
        @SerializedName(alternate = {"signature", "personal_sign", "intro"}, value = "sign")
        private String sign;
        private String sign_str;
        private String color_css_s;
        private String color_css_e;
        @SerializedName(alternate = {"chat_bubble", "chat_bubble_img", "screen_msg_bg"}, value = "bubble")
        private String bubble;
        @SerializedName(alternate = {"bubbleIos", "ios_bubble"}, value = "bubble_ios")
        private String bubble_ios;
        private int ids;
        private int level;
        private int level_charm;
        /**
         * Object so that both numeric and text ages deserialize; getAge normalises it.
         */
        private Object age;
        private BadgeBean badge;
        @SerializedName(alternate = {"fans_num", "fan_num", "fsNum"}, value = "fs_num")
        private Object fansNum;
        @SerializedName(alternate = {"ghName", "guild_name", "gonghui_name"}, value = "gh_name")
        private String gh_name;
        /**
         * Mapped only from the key is_g, with no alternates.
         */
        @SerializedName("is_g")
        private int isG;
        private String jw_icon;
        @SerializedName(alternate = "isHide", value = "is_hide")
        private int is_hide;
        @SerializedName(alternate = {"level_charm_img", "levelCharmIcon"}, value = "level_charm_icon")
        private String level_charm_icon;
        @SerializedName(alternate = {"level_img", "levelIcon"}, value = "level_icon")
        private String level_icon;

        /** 禁麦 */
        private boolean is_ban_mike;
        /** 禁言 */
        private boolean is_ban_mouth;

        public boolean isIs_vip() {
            return is_vip;
        }

        /**
         * 与 {@link #isIs_vip()} 等价。
         */
        public boolean isVip() {
            return is_vip;
        }

        public void setIs_vip(boolean is_vip) {
            this.is_vip = is_vip;
        }

        public int getJw_level() {
            return jw_level;
        }

        public void setJw_level(int jw_level) {
            this.jw_level = jw_level;
        }

        public String getData_back() {
            return data_back;
        }

        public void setData_back(String data_back) {
            this.data_back = data_back;
        }



        /**
         * Resolution order is webp URL, then png URL, then the raw avatar_frame element handed to
         * ApiJsonCompat.resolveAvatarFrameUrl. The first non-empty URL field wins and is returned
         * trimmed. For example, with webp empty and png " a.png", the result is "a.png".
         */
        public String getAvatar_frame() {
            if (!TextUtils.isEmpty(avatar_frame_webp)) {
                return avatar_frame_webp.trim();
            }
            if (!TextUtils.isEmpty(avatar_frame_png)) {
                return avatar_frame_png.trim();
            }
            return ApiJsonCompat.resolveAvatarFrameUrl(avatar_frame);
        }

        public void setAvatar_frame(JsonElement avatar_frame) {
            this.avatar_frame = avatar_frame;
        }

        /**
         * Stores the URL as a JsonPrimitive so getAvatar_frame's last step sees a string element;
         * an empty or null URL clears the frame. The webp and png fields are untouched, so if
         * either is set the getter still returns it instead of this URL.
         */
        public void setAvatar_frame_url(String url) {
            if (TextUtils.isEmpty(url)) {
                this.avatar_frame = null;
            } else {
                this.avatar_frame = new JsonPrimitive(url.trim());
            }
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public boolean isIs_ban_mike() {
            return is_ban_mike;
        }

        public void setIs_ban_mike(boolean is_ban_mike) {
            this.is_ban_mike = is_ban_mike;
        }

        public boolean isIs_ban_mouth() {
            return is_ban_mouth;
        }

        public void setIs_ban_mouth(boolean is_ban_mouth) {
            this.is_ban_mouth = is_ban_mouth;
        }

        public String getJw_icon() {
            return jw_icon;
        }

        public void setJw_icon(String jw_icon) {
            this.jw_icon = jw_icon;
        }

        public String getSign_str() {
            return sign_str;
        }

        public void setSign_str(String sign_str) {
            this.sign_str = sign_str;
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

        public String getBubble() {
            return bubble;
        }

        public void setBubble(String bubble) {
            this.bubble = bubble;
        }

        public String getBubble_ios() {
            return bubble_ios;
        }

        public void setBubble_ios(String bubble_ios) {
            this.bubble_ios = bubble_ios;
        }

        public int getIds() {
            return ids;
        }

        public void setIds(int ids) {
            this.ids = ids;
        }

        /**
         * A number is truncated to its int part, so a Gson-parsed 18.0 becomes "18". Any other
         * value is converted to text and trimmed, and empty text returns null. For example, " 20 "
         * yields "20".
         */
        public String getAge() {
            if (age == null) {
                return null;
            }
            if (age instanceof Number) {
                return String.valueOf(((Number) age).intValue());
            }
            String s = String.valueOf(age).trim();
            return s.isEmpty() ? null : s;
        }

        public void setAge(Object age) {
            this.age = age;
        }

        public BadgeBean getBadge() {
            return badge;
        }

        public void setBadge(BadgeBean badge) {
            this.badge = badge;
        }

        public int getFs_num() {
            // Delegates to ApiJsonCompat.parseInt with 0 as the fallback argument, since fansNum
            // may hold a number, text or null.
            return ApiJsonCompat.parseInt(fansNum, 0);
        }

        public void setFs_num(int fs_num) {
            // Stores a boxed Integer, which getFs_num parses back through the same path.
            this.fansNum = fs_num;
        }

        public String getGh_name() {
            return gh_name;
        }

        /** 公会名展示：无数据时占位文案 */
        public String getGh_nameDisplay() {
            // Null or empty names give a fixed placeholder; any other name is returned trimmed.
            if (TextUtils.isEmpty(gh_name)) {
                return "暂无";
            }
            return gh_name.trim();
        }

        public void setGh_name(String gh_name) {
            this.gh_name = gh_name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_hide() {
            return is_hide;
        }

        public void setIs_hide(int is_hide) {
            this.is_hide = is_hide;
        }

        /** 隐身：is_hide==1 */
        public boolean isProfileHidden() {
            // Only the exact value 1 counts as hidden; 0, 2 or any other value reads as visible.
            return is_hide == 1;
        }

        public int getIs_g() {
            return isG;
        }

        public void setIs_g(int is_g) {
            this.isG = is_g;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getLevel_charm() {
            return level_charm;
        }

        public void setLevel_charm(int level_charm) {
            this.level_charm = level_charm;
        }

        public String getLevel_charm_icon() {
            return level_charm_icon;
        }

        public void setLevel_charm_icon(String level_charm_icon) {
            this.level_charm_icon = level_charm_icon;
        }

        public String getLevel_icon() {
            return level_icon;
        }

        public void setLevel_icon(String level_icon) {
            this.level_icon = level_icon;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        /** 个性签名：无数据时占位文案 */
        public String getSignDisplay() {
            // Three cases yield the placeholder: null or empty, whitespace only (empty after
            // trimming), and the literal text null in any letter case. For example, " NULL " trims
            // to "NULL" and is treated as unset.
            if (TextUtils.isEmpty(sign)) {
                return "暂未设置个性签名";
            }
            String t = sign.trim();
            if (t.isEmpty() || "null".equalsIgnoreCase(t)) {
                return "暂未设置个性签名";
            }
            return t;
        }

        public String getRegaddress() {
            return regaddress;
        }

        public void setRegaddress(String regaddress) {
            this.regaddress = regaddress;
        }

        private String regaddress;//地址


        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }


        /**
         * Badge display data. Many values exist both as flat fields here and inside badge_style,
         * and the resolve methods pick between them.
         */
        public static class BadgeBean {
            private String img_url;//铭牌图片
            @SerializedName(alternate = "cardImage", value = "card_image")
            private String card_image;//铭牌图
            private int level;//等级
            /**
             * The Java field keeps the key titile as primary, with title accepted as an alternate.
             */
            @SerializedName(alternate = "title", value = "titile")
            private String titile;//铭牌小飞机等级标题，不带图标
            private String bg_end;//结束色值
            private String bg_start;//开始色值
            private String left;
            private String right;
            private String icon;
            @SerializedName(alternate = "badgeStyle", value = "badge_style")
            private BadgeStyleBean badge_style;//铭牌小飞机标题及颜色
            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            /**
             * 特权身份数据格式：
             * 优先使用 badge.badge_style.img_url 作为图片地址；为空时降级到 badge.img_url。
             */
            public String resolveSpecialImgUrl() {
                // The style's image wins over the flat img_url. Returns null, never an empty
                // string, when neither is set.
                if (badge_style != null && !TextUtils.isEmpty(badge_style.getImg_url())) {
                    return badge_style.getImg_url();
                }
                if (!TextUtils.isEmpty(img_url)) {
                    return img_url;
                }
                return null;
            }

            /**
             * True whenever either image URL is present, so a badge with only the flat img_url
             * also counts.
             */
            public boolean isSpecialBadge() {
                return !TextUtils.isEmpty(resolveSpecialImgUrl());
            }

            public String getCard_image() {
                return card_image;
            }

            public void setCard_image(String card_image) {
                this.card_image = card_image;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getTitile() {
                return titile;
            }

            public void setTitile(String titile) {
                this.titile = titile;
            }

            public String getBg_end() {
                return bg_end;
            }

            public void setBg_end(String bg_end) {
                this.bg_end = bg_end;
            }

            public String getBg_start() {
                return bg_start;
            }

            public void setBg_start(String bg_start) {
                this.bg_start = bg_start;
            }

            public String getLeft() {
                return left;
            }

            public void setLeft(String left) {
                this.left = left;
            }

            public String getRight() {
                return right;
            }

            public void setRight(String right) {
                this.right = right;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public BadgeStyleBean getBadge_style() {
                return badge_style;
            }

            public void setBadge_style(BadgeStyleBean badge_style) {
                this.badge_style = badge_style;
            }

            /** 平铺 left/bg_start 优先，否则取 badge_style */
            public String resolveBgStart() {
                // Order is left, bg_start, then the style's left and bg_start via resolveLeft. For
                // example, with left empty, bg_start "#FF0000" and a style left set, the result is
                // "#FF0000". May return null or an empty style value.
                if (!TextUtils.isEmpty(left)) return left;
                if (!TextUtils.isEmpty(bg_start)) return bg_start;
                return badge_style != null ? badge_style.resolveLeft() : null;
            }

            /**
             * Mirror of resolveBgStart for the other end: right, bg_end, then the style's right
             * and bg_end.
             */
            public String resolveBgEnd() {
                if (!TextUtils.isEmpty(right)) return right;
                if (!TextUtils.isEmpty(bg_end)) return bg_end;
                return badge_style != null ? badge_style.resolveRight() : null;
            }

            /**
             * 等级文字色：取渐变右端 {@code right}/{@code bg_end}。
             */
            public String resolveLevelColor() {
                // Because it delegates to resolveBgEnd, it also falls through to badge_style's
                // right and bg_end when both flat fields are empty.
                return resolveBgEnd();
            }

            /**
             * Order is flat icon, then the style's icon, then card_image, which is returned as-is
             * and may be null.
             */
            public String resolveIcon() {
                if (!TextUtils.isEmpty(icon)) return icon;
                if (badge_style != null && !TextUtils.isEmpty(badge_style.getIcon())) {
                    return badge_style.getIcon();
                }
                return card_image;
            }


            /**
             * Nested style block; its resolve methods supply the last fallback for BadgeBean's
             * colour lookups.
             */
            public static class BadgeStyleBean {
                private String img_url;//铭牌图片
                private String bg_end;
                private String bg_start;
                private String left;//固定颜色 左
                private String right;//固定颜色 右
                private String icon;
                public String getImg_url() {
                    return img_url;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public String getBg_end() {
                    return bg_end;
                }

                public void setBg_end(String bg_end) {
                    this.bg_end = bg_end;
                }

                public String getBg_start() {
                    return bg_start;
                }

                public void setBg_start(String bg_start) {
                    this.bg_start = bg_start;
                }

                public String getLeft() {
                    return left;
                }

                public void setLeft(String left) {
                    this.left = left;
                }

                public String getRight() {
                    return right;
                }

                public void setRight(String right) {
                    this.right = right;
                }

                public String resolveLeft() {
                    // Returns bg_start whenever left is empty, even if bg_start is itself empty or
                    // null.
                    if (!TextUtils.isEmpty(left)) return left;
                    return bg_start;
                }

                public String resolveRight() {
                    if (!TextUtils.isEmpty(right)) return right;
                    return bg_end;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

            }

        }

    }
}
