/*
 * Holds static lookup tables for the eight stage planets and ten planet tabs, with accessors that
 * check bounds. A planet's position in STAGE_PLANETS is its stage index, which differs from its
 * id. Its cellIndex equals the index of the tab with the same title, and cellIndexForTitle relies
 * on this to map a tab title to a cell. BOTTOM_TAB_ITEMS reuses the first eight entries of
 * ALL_TAB_ITEMS, so both arrays share the same TabItem objects.
 */
package com.alrolio.sound.util;

import androidx.annotation.Nullable;

import com.alrolio.mo.R;

/**
 * Planet and tab-icon definitions for the tkmy game.
 */
public final class TkmyPlanetConfig {

    private TkmyPlanetConfig() {
    }

    /**
     * Immutable description of one stage planet. The constructor argument stageSlotRootId is
     * stored in the field stageSlotId.
     */
    public static final class Planet {
        public final int id;
        public final String title;
        public final int multiplier;
        public final int cellIndex;
        public final int iconRes;
        public final int stageSlotId;
        /**
         * Every entry in STAGE_PLANETS passes 0 here.
         */
        public final long defaultBetAmount;

        public Planet(int id, String title, int multiplier, int cellIndex,
                      int iconRes, int stageSlotRootId, long defaultBetAmount) {
            this.id = id;
            this.title = title;
            this.multiplier = multiplier;
            this.cellIndex = cellIndex;
            this.iconRes = iconRes;
            this.stageSlotId = stageSlotRootId;
            this.defaultBetAmount = defaultBetAmount;
        }
    }

    /**
     * Immutable tab entry. tabIconId is 0 for the two entries at index 8 and 9, which are not in
     * BOTTOM_TAB_ITEMS.
     */
    public static final class TabItem {
        public final int index;
        public final String title;
        public final int iconRes;
        public final int tabIconId;

        public TabItem(int index, String title, int iconRes, int tabIconId) {
            this.index = index;
            this.title = title;
            this.iconRes = iconRes;
            this.tabIconId = tabIconId;
        }
    }

    /**
     * Array order is stage order, and the ids 1 to 8 are not in order. For example, stage position
     * 4 holds id 5, "地球", multiplier 45 and cellIndex 0; the cellIndex values 0 to 7 each appear
     * exactly once.
     */
    public static final Planet[] STAGE_PLANETS = {
            new Planet(1, "爱星",     5,  4,  R.mipmap.tkmy_game_aixing,  R.id.tkmy_planet_slot_0, 0),
            new Planet(2, "红豆星",   5,  5,  R.mipmap.tkmy_game_hdx_img, R.id.tkmy_planet_slot_1, 0),
            new Planet(7, "机械星",   5,  6,  R.mipmap.tkmy_game_jxx,     R.id.tkmy_planet_slot_2, 0),
            new Planet(8, "紫星",     5,  7,  R.mipmap.tkmy_game_zx_img,  R.id.tkmy_planet_slot_3, 0),
            new Planet(5, "地球",     45, 0,  R.mipmap.tkmy_game_dq_img,  R.id.tkmy_planet_slot_4, 0),
            new Planet(4, "彩虹星",   25, 1,  R.mipmap.tkmy_game_chx,     R.id.tkmy_planet_slot_5, 0),
            new Planet(3, "金星",     15, 2,  R.mipmap.tkmy_game_jx,      R.id.tkmy_planet_slot_6, 0),
            new Planet(6, "海王星",   10, 3,  R.mipmap.tkmy_game_hwx,     R.id.tkmy_planet_slot_7, 0),
    };

    /**
     * "全部星球": [0]地球 [1]彩虹星 [2]金星 [3]海王星 [4]爱星 [5]红豆星 [6]机械星 [7]紫星 [8]月亮 [9]太阳
     */
    public static final TabItem[] ALL_TAB_ITEMS = {
            new TabItem(0, "地球",     R.mipmap.tkmy_game_dq_img, R.id.tkmy_tab_planet_iv_0),
            new TabItem(1, "彩虹星",   R.mipmap.tkmy_game_chx,    R.id.tkmy_tab_planet_iv_1),
            new TabItem(2, "金星",     R.mipmap.tkmy_game_jx,     R.id.tkmy_tab_planet_iv_2),
            new TabItem(3, "海王星",   R.mipmap.tkmy_game_hwx,    R.id.tkmy_tab_planet_iv_3),
            new TabItem(4, "爱星",     R.mipmap.tkmy_game_aixing, R.id.tkmy_tab_planet_iv_4),
            new TabItem(5, "红豆星",   R.mipmap.tkmy_game_hdx_img, R.id.tkmy_tab_planet_iv_5),
            new TabItem(6, "机械星",   R.mipmap.tkmy_game_jxx,    R.id.tkmy_tab_planet_iv_6),
            new TabItem(7, "紫星",     R.mipmap.tkmy_game_zx_img, R.id.tkmy_tab_planet_iv_7),
            new TabItem(8, "月亮",     R.mipmap.tkmy_game_yl,     0),
            new TabItem(9, "太阳",     R.mipmap.tkmy_game_ty,     0),
    };

    /** Bottom tab bar shows only planet tabs (index 0..7 of the 10 tab items). */
    public static final TabItem[] BOTTOM_TAB_ITEMS = {
            ALL_TAB_ITEMS[0],
            ALL_TAB_ITEMS[1],
            ALL_TAB_ITEMS[2],
            ALL_TAB_ITEMS[3],
            ALL_TAB_ITEMS[4],
            ALL_TAB_ITEMS[5],
            ALL_TAB_ITEMS[6],
            ALL_TAB_ITEMS[7],
    };

    /**
     * Returns 8 for the current table.
     */
    public static int stageCount() {
        return STAGE_PLANETS.length;
    }

    /**
     * Returns 8: only the planet tabs, without the last two entries of ALL_TAB_ITEMS.
     */
    public static int tabCount() {
        return BOTTOM_TAB_ITEMS.length;
    }

    /**
     * Returns 10, because it counts ALL_TAB_ITEMS including index 8 and 9.
     */
    public static int allPlanetIndexCount() {
        return ALL_TAB_ITEMS.length;
    }

    /**
     * The position is a stage index, not an id; anything outside 0 to 7 gives null.
     */
    @Nullable
    public static Planet planetAt(int position) {
        if (position < 0 || position >= STAGE_PLANETS.length) {
            return null;
        }
        return STAGE_PLANETS[position];
    }

    /**
     * Only bottom-bar positions 0 to 7 resolve, so tabAt(8) is null while tabByIndex(8) returns
     * the "月亮" entry.
     */
    @Nullable
    public static TabItem tabAt(int index) {
        if (index < 0 || index >= BOTTOM_TAB_ITEMS.length) {
            return null;
        }
        return BOTTOM_TAB_ITEMS[index];
    }

    /** Resolves a planet tab by {@link TabItem#index} (0..9, includes 月亮/太阳). */
    @Nullable
    public static TabItem tabByIndex(int tabIndex) {
        if (tabIndex < 0 || tabIndex >= ALL_TAB_ITEMS.length) {
            return null;
        }
        TabItem item = ALL_TAB_ITEMS[tabIndex];
        // Each entry's index equals its array position, so this returns the entry for every value
        // from 0 to 9. The check returns null if that ever stops being true.
        if (item != null && item.index == tabIndex) {
            return item;
        }
        return null;
    }

    /**
     * Linear search by id; for example findById(5) returns "地球", found at stage position 4, and an
     * unknown id gives null.
     */
    @Nullable
    public static Planet findById(int id) {
        for (Planet planet : STAGE_PLANETS) {
            if (planet.id == id) {
                return planet;
            }
        }
        return null;
    }

    /**
     * Out-of-range stage indexes give -1 instead of null; for example stage 4 gives 0 and stage 8
     * gives -1.
     */
    public static int cellIndexForStagePlanet(int stageIndex) {
        Planet planet = planetAt(stageIndex);
        return planet != null ? planet.cellIndex : -1;
    }

    /**
     * Cell indexes 0 to 7 each match one planet; any other value gives null.
     */
    @Nullable
    public static Planet findByCellIndex(int cellIndex) {
        for (Planet planet : STAGE_PLANETS) {
            if (planet.cellIndex == cellIndex) {
                return planet;
            }
        }
        return null;
    }

    /**
     * Titles must match exactly, and only bottom tabs are searched, so "月亮" and "太阳" give -1. The
     * returned tab index equals the cellIndex of the planet with the same title; for example "金星"
     * gives 2.
     */
    public static int cellIndexForTitle(@Nullable String title) {
        if (title == null) {
            return -1;
        }
        for (TabItem tab : BOTTOM_TAB_ITEMS) {
            if (title.equals(tab.title)) {
                return tab.index;
            }
        }
        return -1;
    }

}
