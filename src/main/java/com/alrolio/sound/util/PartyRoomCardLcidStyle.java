/*
 * Maps a room lcid to an immutable set of three values for a party room card: a background
 * drawable, a people-icon drawable and an ARGB accent colour. Instances are created only through
 * resolve and purpleDefault, and each call returns a new object.
 */
package com.alrolio.sound.util;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.alrolio.mo.R;

/**
 * 派对房卡片底图、派对号左侧图标、标签色与房间 {@code lcid} 绑定。
 * <p>
 * 约定：{@code 3} 蓝色 · {@code 4} 粉色 · {@code 5} 绿色 · {@code 7} 绿色；
 * 其余用紫调默认。
 */
public final class PartyRoomCardLcidStyle {

    /**
     * Background drawable or mipmap resource for the card; for the default style it comes from
     * mipmap rather than drawable.
     */
    @DrawableRes
    public final int backgroundRes;
    @DrawableRes
    public final int peopleIconRes;
    /** 标签实心色 */
    @ColorInt
    public final int accentColor;

    /**
     * Private, so resolve and purpleDefault are the only ways to get a style.
     */
    private PartyRoomCardLcidStyle(@DrawableRes int backgroundRes, @DrawableRes int peopleIconRes, @ColorInt int accentColor) {
        this.backgroundRes = backgroundRes;
        this.peopleIconRes = peopleIconRes;
        this.accentColor = accentColor;
    }

    /**
     * 按 {@code lcid} 解析样式：3/4/5/7 用对应样式，否则用紫调默认。
     */
    public static PartyRoomCardLcidStyle resolve(int lcid) {
        // Cases 5 and 7 return identical resources and colour. Any other value, including 0 or a
        // negative id, falls through to the purple default.
        switch (lcid) {
            case 3:
                return new PartyRoomCardLcidStyle(
                        R.drawable.bg_lanse,
                        R.drawable.youzhi_people_tb_nanshen,
                        0xFF5B9FED);
            case 4:
                return new PartyRoomCardLcidStyle(
                        R.drawable.bg_fense,
                        R.drawable.youzhi_people_tb_nvshen,
                        0xFFFF7EB3);
            case 5:
                return new PartyRoomCardLcidStyle(
                        R.drawable.bg_green,
                        R.drawable.youzhi_people_tb_liaotian_geren,
                        0xFF6BCB77);
            case 7:
                return new PartyRoomCardLcidStyle(
                        R.drawable.bg_green,
                        R.drawable.youzhi_people_tb_liaotian_geren,
                        0xFF6BCB77);
            default:
                return purpleDefault();
        }
    }

    /**
     * Also used directly by callers that have no lcid. Colour 0xFFA360FF is fully opaque because
     * the alpha byte is FF.
     */
    public static PartyRoomCardLcidStyle purpleDefault() {
        return new PartyRoomCardLcidStyle(
                R.mipmap.back_first,
                R.mipmap.ge2,
                0xFFA360FF);
    }
}
