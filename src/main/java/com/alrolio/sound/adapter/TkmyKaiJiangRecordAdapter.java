/*
 * Binds each row of the draw-record list with an alternating background, the formatted time and
 * period, and an icon for the draw result. The icon id comes from resolveIconRes. It holds either
 * an animal's history icon or a planet tab icon, depending on the useAnimalIcons flag fixed at
 * construction. In animal mode, results 8 and 9 are first mapped to single cells. When no icon is
 * found, the image is cleared so a recycled row does not keep an earlier row's icon.
 */
package com.alrolio.sound.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.sound.bean.TkmyGameKaiJiangRecordBean;
import com.alrolio.sound.util.KlpyAnimalConfig;
import com.alrolio.sound.util.TkmyPlanetConfig;
import com.alrolio.sound.util.TkmyPlanetIconUtil;

import java.util.List;

/**
 * 开奖记录列表
 * <p>
 * 每行显示结果星球；useAnimalIcons 为 true 时显示对应结果生肖头像
 */
public class TkmyKaiJiangRecordAdapter extends BaseQuickAdapter<TkmyGameKaiJiangRecordBean.KaiJiangRecordItem, BaseViewHolder> {

    /**
     * In animal mode a RESULT_MOON value is drawn with the animal at this cell index, so a result
     * of 8 shows cell 4's icon.
     */
    private static final int MOON_REP_CELL = 4;

    /**
     * In animal mode a RESULT_SUN value is drawn with the animal at cell 0.
     */
    private static final int SUN_REP_CELL = 0;

    private static final int RESULT_MOON = 8;

    private static final int RESULT_SUN = 9;

    /**
     * Fixed for the adapter's lifetime; it selects the lookup in resolveIconRes and whether the
     * icon is set directly or through TkmyPlanetIconUtil.
     */
    private final boolean useAnimalIcons;

    public TkmyKaiJiangRecordAdapter(List<TkmyGameKaiJiangRecordBean.KaiJiangRecordItem> data) {
        // Defaults to planet icons.
        this(data, false);
    }

    public TkmyKaiJiangRecordAdapter(List<TkmyGameKaiJiangRecordBean.KaiJiangRecordItem> data,
                                     boolean useAnimalIcons) {
        super(R.layout.item_tkmy_kaijiang_record, data);
        this.useAnimalIcons = useAnimalIcons;
    }

    @Override
    protected void convert(BaseViewHolder helper, TkmyGameKaiJiangRecordBean.KaiJiangRecordItem item) {
        // RecyclerView reports a negative adapter position while a holder has no current position,
        // so the layout position is used then to keep the stripe parity defined.
        int adapterPosition = helper.getAdapterPosition();
        // item 背景隔行换色
        adapterPosition = adapterPosition < 0 ? helper.getLayoutPosition() : adapterPosition;
        // Rows 0 and 2 get row_a and rows 1 and 3 get row_b; the background is reset on every bind
        // because item views are reused.
        boolean isEvenRow = adapterPosition % 2 == 0;
        helper.itemView.setBackgroundResource(isEvenRow ? R.drawable.bg_tkmy_kaijiang_record_row_a : R.drawable.bg_tkmy_kaijiang_record_row_b);

        helper.setText(R.id.tkmy_kaijiang_time_tv, TkmyGameKaiJiangRecordBean.formatDisplayTime(item.getCreate_time()));
        helper.setText(R.id.tkmy_kaijiang_period_tv, TkmyGameKaiJiangRecordBean.formatDisplayPeriod(item.getPeriod()));

        ImageView iconIv = helper.getView(R.id.tkmy_kaijiang_planet_iv);
        int iconRes = resolveIconRes(item.getResult());
        // A value of 0 means no matching animal or tab was found.
        if (iconRes != 0) {
            if (useAnimalIcons) {
                // 生肖图标：直接显示原图
                iconIv.setImageResource(iconRes);
            } else {
                TkmyPlanetIconUtil.bindPlanetIcon(iconIv, iconRes);
            }
        } else {
            iconIv.setImageDrawable(null);
        }
    }

    /**
     * Returns a drawable id, or 0 when nothing matches. In animal mode 8 looks up cell 4, 9 looks
     * up cell 0, and any other value is looked up as its own cell. In planet mode every value,
     * including 8 and 9, goes straight to tabByIndex.
     */
    private int resolveIconRes(int result) {
        if (useAnimalIcons) {
            if (result == RESULT_MOON) {
                KlpyAnimalConfig.Animal animal = KlpyAnimalConfig.findByCellIndex(MOON_REP_CELL);
                return animal == null ? 0 : animal.historyIconRes;
            }
            if (result == RESULT_SUN) {
                KlpyAnimalConfig.Animal animal = KlpyAnimalConfig.findByCellIndex(SUN_REP_CELL);
                return animal == null ? 0 : animal.historyIconRes;
            }
            KlpyAnimalConfig.Animal animal = KlpyAnimalConfig.findByCellIndex(result);
            return animal == null ? 0 : animal.historyIconRes;
        }
        TkmyPlanetConfig.TabItem tabItem = TkmyPlanetConfig.tabByIndex(result);
        return tabItem == null ? 0 : tabItem.iconRes;
    }
}
