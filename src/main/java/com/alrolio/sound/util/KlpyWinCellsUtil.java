/*
 * Turns a round's winning cells and result code into the cell indexes to highlight, and normalizes
 * results for the history list. Cells are 0-7, and results 8 and 9 stand for the moon group (cells
 * 4-7) and the sun group (cells 0-3). resolveWinCells keeps the in-range given cells, or falls
 * back to cells derived from the result. normalizeHistoryResult uses that to turn a row covering
 * exactly one group into that group's code.
 */
package com.alrolio.sound.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Resolve KLPY highlight cells from winCells + result (8 = moon, 9 = sun).
 */
public final class KlpyWinCellsUtil {

    public static final int RESULT_MOON = 8;
    public static final int RESULT_SUN = 9;

    private static final int[] MOON_CELLS = new int[]{4, 5, 6, 7};
    private static final int[] SUN_CELLS = new int[]{0, 1, 2, 3};

    private KlpyWinCellsUtil() {
    }

    /**
     * Prefer backend winCells; fallback to result group when cells are invalid.
     */
    @NonNull
    public static List<Integer> resolveWinCells(@Nullable List<Integer> winCells, int result) {
        // The filter keeps order and duplicates, and drops nulls and out-of-range cells.
        List<Integer> validCells = filterValidCells(winCells);
        if (!validCells.isEmpty()) {
            return validCells;
        }
        // For example, winCells [9, null] filters to empty, so result 3 gives [3], result 8 gives
        // [4, 5, 6, 7], and result 12 gives an empty list.
        return fallbackFromResult(result);
    }

    @NonNull
    public static Set<Integer> resolveWinCellSet(@Nullable List<Integer> winCells, int result) {
        // The set drops duplicates and order.
        return new HashSet<>(resolveWinCells(winCells, result));
    }

    /**
     * History list: map result to 8/9 only when row is exactly the moon/sun cell group.
     */
    public static int normalizeHistoryResult(int result, @Nullable List<Integer> winCells) {
        // The group codes are returned unchanged.
        if (result == RESULT_MOON || result == RESULT_SUN) {
            return result;
        }
        // Result 2 with winCells [7, 6, 5, 4] gives 8, [4, 5, 6] keeps 2, and result 5 with no
        // cells resolves to [5] and stays 5.
        List<Integer> cells = resolveWinCells(winCells, result);
        if (isExactGroup(cells, MOON_CELLS)) {
            return RESULT_MOON;
        }
        if (isExactGroup(cells, SUN_CELLS)) {
            return RESULT_SUN;
        }
        return result;
    }

    private static boolean isExactGroup(@NonNull List<Integer> cells, @NonNull int[] group) {
        // Checking both the list size and the set size rejects duplicates: [4, 4, 5, 6] has size 4
        // but its set has size 3.
        if (cells.size() != group.length) {
            return false;
        }
        Set<Integer> set = new HashSet<>(cells);
        if (set.size() != group.length) {
            return false;
        }
        for (int cell : group) {
            if (!set.contains(cell)) {
                return false;
            }
        }
        return true;
    }

    @NonNull
    private static List<Integer> filterValidCells(@Nullable List<Integer> winCells) {
        List<Integer> out = new ArrayList<>();
        if (winCells == null) {
            return out;
        }
        for (Integer cell : winCells) {
            // Only cell indexes 0 to 7 are kept.
            if (cell != null && cell >= 0 && cell <= 7) {
                out.add(cell);
            }
        }
        return out;
    }

    @NonNull
    private static List<Integer> fallbackFromResult(int result) {
        List<Integer> out = new ArrayList<>();
        if (result == RESULT_MOON) {
            for (int cell : MOON_CELLS) {
                out.add(cell);
            }
        } else if (result == RESULT_SUN) {
            for (int cell : SUN_CELLS) {
                out.add(cell);
            }
        } else if (result >= 0 && result <= 7) {
            out.add(result);
        }
        return out;
    }

    public static boolean isMoonResult(int result) {
        return result == RESULT_MOON;
    }

    public static boolean isSunResult(int result) {
        return result == RESULT_SUN;
    }
}
