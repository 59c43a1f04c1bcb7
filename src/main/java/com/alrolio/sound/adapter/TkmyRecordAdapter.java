/*
 * Binds each of the player's bet records with a formatted creation time, and a success or fail
 * label whose text and colour follow is_win. Each record also has a fixed row of eight cells. For
 * each cell it resolves an icon (animal or planet, chosen at construction), greys the icon unless
 * the cell was bet on or equals the result, and shows the cell's ring when the cell is in the set
 * from resolveHaloCells. The bet cells come from the record itself, while the result drives both
 * the grey check and the rings.
 */
package com.alrolio.sound.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.sound.bean.TkmyMyRecordBean;
import com.alrolio.sound.util.KlpyAnimalConfig;
import com.alrolio.sound.util.TkmyPlanetConfig;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 我的下注记录
 *
 * 开奖结果约定：
 * - 8：月亮 → 4、5、6、7 高亮
 * - 9：太阳 → 0、1、2、3 高亮
 * - 其他 N（在格子范围内）：N 高亮
 * 未下注且未开中的格子显示为灰色
 */
public class TkmyRecordAdapter extends BaseQuickAdapter<TkmyMyRecordBean.RecordItem, BaseViewHolder> {

    private static final DateTimeFormatter RECORD_TIME_FORMAT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Index i here and in PLANET_RING_IDS is the same cell; the loop walks both by this array's
     * length, so they must stay the same size.
     */
    private static final int[] PLANET_IV_IDS = {
            R.id.tkmy_record_planet_iv_0, R.id.tkmy_record_planet_iv_1,
            R.id.tkmy_record_planet_iv_2, R.id.tkmy_record_planet_iv_3,
            R.id.tkmy_record_planet_iv_4, R.id.tkmy_record_planet_iv_5,
            R.id.tkmy_record_planet_iv_6, R.id.tkmy_record_planet_iv_7
    };

    private static final int[] PLANET_RING_IDS = {
            R.id.tkmy_record_planet_ring_0, R.id.tkmy_record_planet_ring_1,
            R.id.tkmy_record_planet_ring_2, R.id.tkmy_record_planet_ring_3,
            R.id.tkmy_record_planet_ring_4, R.id.tkmy_record_planet_ring_5,
            R.id.tkmy_record_planet_ring_6, R.id.tkmy_record_planet_ring_7
    };

    /** result = 8（月亮）时高亮 4、5、6、7 */
    private static final int[] MOON_RESULT_HALO_CELLS = {4, 5, 6, 7};

    /** result = 9（太阳）时高亮 0、1、2、3 */
    private static final int[] SUN_RESULT_HALO_CELLS = {0, 1, 2, 3};

    /**
     * Saturation 0 removes all colour; the filter is built once and shared by every row.
     */
    private static final ColorMatrixColorFilter GRAY_FILTER;

    static {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        GRAY_FILTER = new ColorMatrixColorFilter(matrix);
    }

    /** true 时使用生肖图标，否则使用星球图标 */
    private final boolean useAnimalIcons;

    public TkmyRecordAdapter(List<TkmyMyRecordBean.RecordItem> data) {
        this(data, false);
    }

    public TkmyRecordAdapter(List<TkmyMyRecordBean.RecordItem> data, boolean useAnimalIcons) {
        super(R.layout.item_tkmy_record, data);
        this.useAnimalIcons = useAnimalIcons;
    }

    @Override
    protected void convert(BaseViewHolder helper, TkmyMyRecordBean.RecordItem item) {
        TextView dateTv = helper.getView(R.id.tkmy_record_date_tv);
        TextView statusTv = helper.getView(R.id.tkmy_record_status_tv);

        dateTv.setText(formatCreateDate(item.getCreate_time()));
        // Only is_win equal to 1 counts as success; 0 or any other value shows the fail text and
        // colour.
        if (item.getIs_win() == 1) {
            statusTv.setText(R.string.tkmy_record_success);
            statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.tkmy_planet_multiplier));
        } else {
            statusTv.setText(R.string.tkmy_record_fail);
            statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.tkmy_record_fail_text));
        }

        Set<Integer> betCells = item.resolveBetCells();
        int result = item.getResult();
        Set<Integer> haloCells = resolveHaloCells(result);

        for (int i = 0; i < PLANET_IV_IDS.length; i++) {
            ImageView iv = helper.getView(PLANET_IV_IDS[i]);
            View ringView = helper.getView(PLANET_RING_IDS[i]);

            int iconRes = resolveCellIconRes(i);
            // A cell without an icon also hides its ring and skips the grey handling.
            if (iconRes == 0) {
                iv.setImageDrawable(null);
                ringView.setVisibility(View.GONE);
                continue;
            }

            iv.setImageResource(iconRes);
            boolean isBet = betCells.contains(i);
            // A cell counts as won only when the result lies in 0..tabCount()-1 and equals the
            // cell index. For a result outside that range, cells stay coloured only if bet on,
            // even though resolveHaloCells may still ring them, as result 9 rings cells 0 to 3.
            boolean isWin = result >= 0 && result < TkmyPlanetConfig.tabCount() && result == i;
            if (isBet || isWin) {
                // The filter must be cleared explicitly because a recycled view may still carry
                // the grey filter.
                iv.clearColorFilter();
            } else {
                iv.setColorFilter(GRAY_FILTER);
            }

            ringView.setVisibility(haloCells.contains(i) ? View.VISIBLE : View.GONE);
        }
    }

    /** 返回单元格图标，找不到时为 0 */
    private int resolveCellIconRes(int cellIndex) {
        if (useAnimalIcons) {
            KlpyAnimalConfig.Animal animal = KlpyAnimalConfig.findByCellIndex(cellIndex);
            return animal == null ? 0 : animal.historyIconRes;
        }
        TkmyPlanetConfig.TabItem tabItem = TkmyPlanetConfig.tabByIndex(cellIndex);
        return tabItem == null ? 0 : tabItem.iconRes;
    }

    /**
     * Builds a new set on each call. 8 gives {4,5,6,7} and 9 gives {0,1,2,3}; these checks run
     * before the range check, so they apply whatever tabCount() is. A result of 2 gives {2} when
     * tabCount() exceeds 2, and -1 gives an empty set.
     */
    private static Set<Integer> resolveHaloCells(int result) {
        Set<Integer> cells = new HashSet<>();
        if (result == 8) {
            for (int idx : MOON_RESULT_HALO_CELLS) {
                cells.add(idx);
            }
        } else if (result == 9) {
            for (int idx : SUN_RESULT_HALO_CELLS) {
                cells.add(idx);
            }
        } else if (result >= 0 && result < TkmyPlanetConfig.tabCount()) {
            cells.add(result);
        }
        return cells;
    }

    /**
     * Parses an ISO-8601 timestamp with an offset and prints it in the record pattern using that
     * same offset, with no conversion to the device zone. Null or empty input gives "".
     */
    static String formatCreateDate(String isoTime) {
        if (TextUtils.isEmpty(isoTime)) {
            return "";
        }
        try {
            return OffsetDateTime.parse(isoTime).format(RECORD_TIME_FORMAT);
        } catch (Exception ignored) {
            // 解析失败时展示原始串
            return isoTime;
        }
    }
}
