/*
 * Shows betting-round history rows with a time, a harvest amount, the round tail and up to eight
 * animal slots taken from KlpyAnimalConfig.STAGE_ANIMALS. In normal mode each slot shows its bet
 * amount and a ring on winning cells. Cells with neither a bet nor a win are grayed.
 * setGlobalWinningOnly switches to a mode where only winning slots stay visible, in full color
 * without rings or bet badges, and rebinds the whole list.
 */
package com.alrolio.sound.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.sound.bean.TkmyMyRecordBean;
import com.alrolio.sound.util.KlpyAnimalConfig;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Set;

public class KlpyRecordAdapter extends BaseQuickAdapter<TkmyMyRecordBean.RecordItem, BaseViewHolder> {

    /**
     * The newline in the pattern puts the date and the time on separate lines of the time cell.
     */
    private static final DateTimeFormatter TIME_FORMAT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd\nHH:mm:ss");

    /**
     * Slot ids are in display order, and slot i shows STAGE_ANIMALS[i], so the loop stops at
     * whichever of the two arrays is shorter.
     */
    private static final int[] ANIMAL_SLOT_IDS = new int[]{
            R.id.klpy_record_animal_0,
            R.id.klpy_record_animal_1,
            R.id.klpy_record_animal_2,
            R.id.klpy_record_animal_3,
            R.id.klpy_record_animal_4,
            R.id.klpy_record_animal_5,
            R.id.klpy_record_animal_6,
            R.id.klpy_record_animal_7
    };

    /**
     * A matrix with zero saturation turns icons grayscale, and this one filter is shared by every
     * row.
     */
    private static final ColorMatrixColorFilter GRAY_FILTER;

    static {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        GRAY_FILTER = new ColorMatrixColorFilter(matrix);
    }

    private boolean globalWinningOnly;

    public KlpyRecordAdapter(List<TkmyMyRecordBean.RecordItem> data) {
        super(R.layout.item_klpy_record, data);
    }

    /** 为 true 时只显示中奖格，其余隐藏 */
    public void setGlobalWinningOnly(boolean globalWinningOnly) {
        // An unchanged value returns early, which avoids a full rebind through
        // notifyDataSetChanged.
        if (this.globalWinningOnly == globalWinningOnly) {
            return;
        }
        this.globalWinningOnly = globalWinningOnly;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TkmyMyRecordBean.RecordItem item) {
        TextView timeTv = helper.getView(R.id.klpy_record_time_tv);
        TextView harvestTv = helper.getView(R.id.klpy_record_harvest_tv);
        TextView roundTv = helper.getView(R.id.klpy_record_round_tv);

        timeTv.setText(formatCreateDate(item.getCreate_time()));
        // A negative win amount is shown as 0.
        harvestTv.setText(String.valueOf(Math.max(0, item.getWin_money())));
        roundTv.setText(item.resolvePeriodTail6());

        Set<Integer> betCells = item.resolveBetCells();
        Set<Integer> winCells = item.resolveWinCells();

        // Rows at positions 1, 3, 5 and so on get the stripe, while even positions pass 0, which
        // removes any background a reused row had.
        int position = helper.getAdapterPosition();
        helper.itemView.setBackgroundResource(position % 2 == 1
                ? R.drawable.bg_klpy_record_stripe
                : 0);

        KlpyAnimalConfig.Animal[] row = KlpyAnimalConfig.STAGE_ANIMALS;
        for (int i = 0; i < ANIMAL_SLOT_IDS.length && i < row.length; i++) {
            View slot = helper.getView(ANIMAL_SLOT_IDS[i]);
            if (slot == null) {
                continue;
            }
            KlpyAnimalConfig.Animal animal = row[i];
            boolean win = winCells.contains(animal.cellIndex);
            // A hidden slot skips the rest of the loop. Every shown slot is set back to VISIBLE
            // because rows are reused.
            if (globalWinningOnly && !win) {
                slot.setVisibility(View.GONE);
                continue;
            }
            slot.setVisibility(View.VISIBLE);
            ImageView iconIv = slot.findViewById(R.id.klpy_record_animal_iv);
            View ring = slot.findViewById(R.id.klpy_record_animal_ring);
            TextView betTv = slot.findViewById(R.id.klpy_record_animal_bet_tv);
            // The bet badge is the parent of the bet text, found only when betTv exists and its
            // parent is a View.
            View betBadge = betTv != null ? betTv.getParent() instanceof View
                    ? (View) betTv.getParent()
                    : null : null;

            if (iconIv != null) {
                iconIv.setImageResource(animal.historyIconRes);
                if (globalWinningOnly) {
                    iconIv.clearColorFilter();
                } else if (betCells.contains(animal.cellIndex) || win) {
                    iconIv.clearColorFilter();
                } else {
                    iconIv.setColorFilter(GRAY_FILTER);
                }
            }
            if (ring != null) {
                ring.setVisibility(!globalWinningOnly && win ? View.VISIBLE : View.GONE);
            }
            if (betBadge != null) {
                betBadge.setVisibility(globalWinningOnly ? View.GONE : View.VISIBLE);
            }
            // In winning-only mode the bet text is left untouched, since its badge is hidden
            // anyway.
            if (betTv != null && !globalWinningOnly) {
                betTv.setText(String.valueOf(item.betAmountAtCell(animal.cellIndex)));
            }
        }
    }

    /**
     * Parses an ISO-8601 timestamp with an offset into a date and a time on two lines, and returns
     * "" for empty or null input. If parsing fails, the trimmed value is split at its first inner
     * space, so "A B" becomes "A", a newline, then "B". A value without an inner space has every
     * 'T' replaced with a newline instead.
     */
    private static String formatCreateDate(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return "";
        }
        try {
            return OffsetDateTime.parse(raw).format(TIME_FORMAT);
        } catch (Exception e) {
            String trimmed = raw.trim();
            int space = trimmed.indexOf(' ');
            if (space > 0 && space < trimmed.length() - 1) {
                return trimmed.substring(0, space) + "\n" + trimmed.substring(space + 1).trim();
            }
            return trimmed.replace('T', '\n');
        }
    }
}
