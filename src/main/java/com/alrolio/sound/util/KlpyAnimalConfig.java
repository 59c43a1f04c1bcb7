/*
 * A fixed table of eight animals for a game stage. Each entry ties together an id, title string,
 * multiplier, cell index, two icons and a slot view id. Array position is the stage index.
 * Positions 0-3 hold cells 4-7 at multiplier 5, and positions 4-7 hold cells 0-3 at multipliers
 * 45, 25, 15 and 10. Lookups work by stage index, cell index or id, and ids and cell indexes are
 * each unique in the table.
 */
package com.alrolio.sound.util;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.alrolio.mo.R;

/**
 * 8-animal metadata: title/multiplier/cell/iconRes/bottom history icon/slot view id.
 */
public final class KlpyAnimalConfig {

    /**
     * An immutable entry: every field is final and set only in the constructor.
     */
    public static final class Animal {
        public final int id;
        @StringRes
        public final int titleRes;
        public final int multiplier;
        public final int cellIndex;
        @DrawableRes
        public final int iconRes;
        @DrawableRes
        public final int historyIconRes;
        @IdRes
        public final int slotId;

        public Animal(int id,
                      @StringRes int titleRes,
                      int multiplier,
                      int cellIndex,
                      @DrawableRes int iconRes,
                      @DrawableRes int historyIconRes,
                      @IdRes int slotId) {
            this.id = id;
            this.titleRes = titleRes;
            this.multiplier = multiplier;
            this.cellIndex = cellIndex;
            this.iconRes = iconRes;
            this.historyIconRes = historyIconRes;
            this.slotId = slotId;
        }

        /**
         * A null context gives "" instead of throwing.
         */
        public String resolveTitle(@Nullable Context context) {
            if (context == null) {
                return "";
            }
            return context.getString(titleRes);
        }
    }

    /**
     * Stage order differs from both id order and cell order; for example stage 4 is id 5 at cell
     * 0.
     */
    public static final Animal[] STAGE_ANIMALS = {
            new Animal(1, R.string.klpy_animal_rabbit, 5, 4, R.mipmap.game_xiaotu, R.mipmap.tuzi_bottom_img, R.id.klpy_animal_slot_0),
            new Animal(2, R.string.klpy_animal_sheep, 5, 5, R.mipmap.game_xiaoyang, R.mipmap.yang_bottom_img, R.id.klpy_animal_slot_1),
            new Animal(7, R.string.klpy_animal_deer, 5, 6, R.mipmap.game_xiaolu, R.mipmap.lu_bottom_img, R.id.klpy_animal_slot_2),
            new Animal(8, R.string.klpy_animal_panda, 5, 7, R.mipmap.game_xiongmao, R.mipmap.xiongmao_bottom_img, R.id.klpy_animal_slot_3),
            new Animal(5, R.string.klpy_animal_panther, 45, 0, R.mipmap.game_heibao, R.mipmap.mao_bottom_img, R.id.klpy_animal_slot_4),
            new Animal(4, R.string.klpy_animal_wolf, 25, 1, R.mipmap.game_lang, R.mipmap.lang_bottom_img, R.id.klpy_animal_slot_5),
            new Animal(3, R.string.klpy_animal_tiger, 15, 2, R.mipmap.game_tiger, R.mipmap.tiger_bottom_img, R.id.klpy_animal_slot_6),
            new Animal(6, R.string.klpy_animal_bear, 10, 3, R.mipmap.game_zongxiong, R.mipmap.zongxiong_bottom_img, R.id.klpy_animal_slot_7)
    };

    private KlpyAnimalConfig() {
    }

    /**
     * Always 8 for this table.
     */
    public static int stageCount() {
        return STAGE_ANIMALS.length;
    }

    @Nullable
    public static Animal animalAt(int stageIndex) {
        // An index outside 0-7 gives null instead of throwing.
        if (stageIndex < 0 || stageIndex >= STAGE_ANIMALS.length) {
            return null;
        }
        return STAGE_ANIMALS[stageIndex];
    }

    @Nullable
    public static Animal findByCellIndex(int cellIndex) {
        // Linear scan returning the match or null; findByCellIndex(2) gives the tiger entry with
        // id 3 and multiplier 15.
        for (Animal animal : STAGE_ANIMALS) {
            if (animal.cellIndex == cellIndex) {
                return animal;
            }
        }
        return null;
    }

    @Nullable
    public static Animal findById(int animalId) {
        // findById(7) gives the deer entry at stage 2; an unknown id gives null.
        for (Animal animal : STAGE_ANIMALS) {
            if (animal.id == animalId) {
                return animal;
            }
        }
        return null;
    }
}
