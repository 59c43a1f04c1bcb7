/*
 * Describes one seat cell: who sits there, how the seat and its avatar frame look, and its mute,
 * hide and ban markers. It implements the adapter library's MultiItemEntity, so getItemType picks
 * the view type of the cell in a list. Values that may come as numbers or strings, such as
 * is_ban_mouth, is_hide and roll, are stored as Object and parsed on read. The avatar frame and
 * nickname colors come from explicit strings first and from raw JSON elements otherwise. The face
 * resource name is resolved to a mipmap id through the context from ContextUitls.
 */
package com.alrolio.sound.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;
import com.alrolio.mo.utils.ApiJsonCompat;
import com.alrolio.mo.utils.ContextUitls;
import com.alrolio.mo.utils.NicknameGradientColors;

/**
 * 麦位
 */
public class SoundBoSeatBean implements MultiItemEntity {
    /** 座位号 */
    private String key;
    /** 序号 */
    private String seat;
    private String uid;
    private String admin;
    private String sex;

    /** 魅力值 */
    private String charm;
    /** 等级 */
    private String level;

    /**
     * 禁言标识；值为 1 时表示禁言，可能以数字或字符串下发。
     */
    @SerializedName(value = "is_ban_mouth", alternate = {"isBanMouth", "ban_mouth"})
    private Object is_ban_mouth;

    /** 值为 1 时表示麦位隐藏 */
    @SerializedName(value = "is_hide", alternate = {"isHide"})
    private Object is_hide;

    /**
     * Many key spellings map here. The field stays raw JSON because getAvatar_frame hands it to
     * ApiJsonCompat.resolveAvatarFrameUrl when neither the webp nor the png string is set.
     */
    @SerializedName(value = "avatar_frame", alternate = {"avatarFrame", "frame", "head_frame", "headFrame", "txk", "avatar_frame_url", "frame_url"})
    private JsonElement avatar_frame;
    @SerializedName(value = "avatar_frame_webp", alternate = {"avatarFrameWebp", "frame_webp", "webp_url"})
    private String avatar_frame_webp;
    @SerializedName(value = "avatar_frame_png", alternate = {"avatarFramePng", "frame_png", "png_url"})
    private String avatar_frame_png;
    private String name;
    @SerializedName("color_css")
    private JsonElement color_css;
    @SerializedName(value = "color_css_s", alternate = {"colorCssS", "color_css_start", "nickname_color_s"})
    private String color_css_s;
    @SerializedName(value = "color_css_e", alternate = {"colorCssE", "color_css_end", "nickname_color_e"})
    private String color_css_e;
    private String showanim;
    /** 禁麦标识 */
    private String mike;
    /**
     * Stored as any JSON type; isRoll parses it with default false.
     */
    private Object roll;
    public boolean all;

    @Override
    public int getItemType() {
        // With uniform cells on, every seat reports type 1. Otherwise only a key exactly equal to
        // "0" gives 0; a null key or "00" gives 1.
        if (useUniformSeatCells) {
            return 1;
        }
        return !"0".equals(getKey()) ? 1 : 0;
    }

    public boolean isRoll() {
        return ApiJsonCompat.parseBoolean(roll, false);
    }

    public void setRoll(boolean roll) {
        this.roll = roll;
    }

    public String getShowanim() {
        return showanim;
    }

    public void setShowanim(String showanim) {
        this.showanim = showanim;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * 为 true 时所有麦位（包括 key 为 "0" 的麦位）都使用同一种条目类型，见 {@link #getItemType()}。
     */
    private boolean useUniformSeatCells;

    public void setUseUniformSeatCells(boolean useUniformSeatCells) {
        this.useUniformSeatCells = useUniformSeatCells;
    }

    public boolean isUseUniformSeatCells() {
        return useUniformSeatCells;
    }

    public String getCharm() {
        return charm;
    }

    public void setCharm(String charm) {
        this.charm = charm;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Has no JSON annotation, but as a non-transient field Gson would still fill it from a key
     * named isCheck.
     */
    boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getAvatar_frame() {
        // 优先使用 avatar_frame_webp，再用 png；最后由 avatar_frame 解析
        if (!TextUtils.isEmpty(avatar_frame_webp)) {
            // Explicit strings are trimmed on return; a whitespace-only value is not empty to
            // TextUtils.isEmpty, so it wins and yields an empty string.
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
    /** 直接设置头像框地址；为空时清除。 */
    public void setAvatar_frame_url(String avatarFrameUrl) {
        // Writes only avatar_frame, so while avatar_frame_webp or avatar_frame_png is non-empty,
        // getAvatar_frame keeps returning that value instead.
        if (TextUtils.isEmpty(avatarFrameUrl)) {
            this.avatar_frame = null;
        } else {
            this.avatar_frame = new JsonPrimitive(avatarFrameUrl.trim());
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * 顶层 s/e 优先，否则从 {@link #color_css} 解析。
     */
    public int[] resolveNicknameGradient() {
        // getColor_css_s and getColor_css_e already fall back to pickStart and pickEnd, so the
        // first two arguments may themselves come from color_css.
        return NicknameGradientColors.resolvePair(getColor_css_s(), getColor_css_e(), color_css);
    }

    public String getUid() {
        return uid;
    }

    /** 固定神秘人占位麦（与 {@code uid=-1} 约定） */
    public static boolean isMysteriousUid(String uid) {
        // Only a value that parses to -1 matches; anything that falls back to the default 0 does
        // not.
        return ApiJsonCompat.parseInt(uid, 0) == -1;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMike() {
        return mike;
    }

    public void setMike(String mike) {
        this.mike = mike;
    }

    public String getIs_ban_mouth() {
        // Returns the stored value as trimmed text without parsing, so a stored Double 1.0 gives
        // "1.0", while isBanMouth parses the same value and compares it with 1.
        return is_ban_mouth == null ? null : String.valueOf(is_ban_mouth).trim();
    }

    public void setIs_ban_mouth(Object is_ban_mouth) {
        this.is_ban_mouth = is_ban_mouth;
    }

    public boolean isBanMouth() {
        return ApiJsonCompat.parseInt(is_ban_mouth, 0) == 1;
    }

    public int getIs_hide() {
        return ApiJsonCompat.parseInt(is_hide, 0);
    }

    public void setIs_hide(Object is_hide) {
        this.is_hide = is_hide;
    }

    /** is_hide 为 1 时麦位隐藏 */
    public boolean isSeatHidden() {
        return getIs_hide() == 1;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getFaceDrawable() {
        int faceDrawable;
        try {
            // getIdentifier searches the app package's mipmap resources and returns 0 when the
            // name is not found, so both 0 and the -1 from the catch mean no drawable.
            faceDrawable = ContextUitls.getContext().getResources().getIdentifier(face, "mipmap", ContextUitls.getContext().getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            faceDrawable = -1;
        }

        return faceDrawable;
    }

    /**
     * mipmap 资源名，见 {@link #getFaceDrawable()}
     */
    public String face;
    public String svga;

}
