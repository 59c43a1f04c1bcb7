/*
 * Maps a charm level to one of 16 drawable tiers: tierIndex buckets the level, and
 * getCharmLevelIconRes reads the matching entry from the resource table. The table length and the
 * highest index tierIndex returns must stay in step.
 */
package com.alrolio.mo.utils;

import com.alrolio.mo.R;

/**
 * 魅力等级 → {@code res/drawable} 内 {@code charm_lv_tNN}。
 * <p>条位索引 {@code i} 对应资源 {@code charm_lv_t(i+1)}。
 * <p>等级阈值：1～4、5～9，之后每 10 级一档，140 及以上为最后一档。
 */
public final class CharmLevelIconUtil {

    private CharmLevelIconUtil() {}

    public static int getCharmLevelIconRes(int angelLevel) {
        // tierIndex only returns 0 to 15, so every int level maps to an entry of the 16-element
        // table.
        return CHARM_LV_LARGE_DRAWABLES[tierIndex(angelLevel)];
    }

    /** {@code CHARM_LV_LARGE_DRAWABLES[i]} ↔ {@code charm_lv_t(i+1)} */
    private static final int[] CHARM_LV_LARGE_DRAWABLES = new int[]{
            R.drawable.charm_lv_t01,
            R.drawable.charm_lv_t02,
            R.drawable.charm_lv_t03,
            R.drawable.charm_lv_t04,
            R.drawable.charm_lv_t05,
            R.drawable.charm_lv_t06,
            R.drawable.charm_lv_t07,
            R.drawable.charm_lv_t08,
            R.drawable.charm_lv_t09,
            R.drawable.charm_lv_t10,
            R.drawable.charm_lv_t11,
            R.drawable.charm_lv_t12,
            R.drawable.charm_lv_t13,
            R.drawable.charm_lv_t14,
            R.drawable.charm_lv_t15,
            R.drawable.charm_lv_t16,
    };

    /**
     * Examples: level 3 gives 0 (t01), 7 gives 1 (t02), 25 gives 3 (t04), and 140 or 999 gives 15
     * (t16); zero and negative levels fall into the first tier.
     */
    private static int tierIndex(int level) {
        if (level < 1) {
            return 0;
        }
        if (level <= 4) {
            return 0;
        }
        if (level <= 9) {
            return 1;
        }
        // From level 10 up to 139 each tier spans ten levels, so the index equals level / 10 + 1,
        // e.g. 10 gives 2 and 139 gives 14.
        if (level <= 19) {
            return 2;
        }
        if (level <= 29) {
            return 3;
        }
        if (level <= 39) {
            return 4;
        }
        if (level <= 49) {
            return 5;
        }
        if (level <= 59) {
            return 6;
        }
        if (level <= 69) {
            return 7;
        }
        if (level <= 79) {
            return 8;
        }
        if (level <= 89) {
            return 9;
        }
        if (level <= 99) {
            return 10;
        }
        if (level <= 109) {
            return 11;
        }
        if (level <= 119) {
            return 12;
        }
        if (level <= 129) {
            return 13;
        }
        if (level <= 139) {
            return 14;
        }
        // Every level from 140 upward, however large, shares the last tier.
        return 15;
    }
}
