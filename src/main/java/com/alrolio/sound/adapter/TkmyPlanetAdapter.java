/*
 * Shows one betting block per bean, with the player's own bet amount, a planet icon and name, and
 * a dimmed alpha for unselected blocks. Tapping a block forwards its current position and bean to
 * an OnPlanetBetListener. The amount provider and the listener are both supplied through setters
 * and are null-checked where they are used, so either may be left unset. The planet config is
 * looked up by bean id first and by layout position second. If neither matches, the name falls
 * back to the trimmed title plus the text from resolveMultiplier.
 */
package com.alrolio.sound.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.DwhjGameDeaBean;
import com.alrolio.sound.util.TkmyPlanetConfig;
import com.alrolio.sound.util.TkmyPlanetIconUtil;

import java.util.List;

/**
 * 星球下注块列表
 */
public class TkmyPlanetAdapter extends BaseQuickAdapter<DwhjGameDeaBean.DataBean, BaseViewHolder> {

    /**
     * Receives the layout position at tap time and the bean stored at that position in the data
     * list.
     */
    public interface OnPlanetBetListener {
        void onPlanetBet(int position, DwhjGameDeaBean.DataBean bean);
    }

    /**
     * Keyed by bean id rather than list position, as convert passes item.getId().
     */
    public interface BetAmountProvider {
        long getBetAmount(int betPosition);
    }

    /**
     * -1 means nothing is selected; convert compares it with each holder's layout position to
     * choose full alpha.
     */
    private int selectedPosition = -1;

    private OnPlanetBetListener betListener;

    private BetAmountProvider betAmountProvider;

    public TkmyPlanetAdapter(List<DwhjGameDeaBean.DataBean> data) {
        super(R.layout.item_tkmy_planet, data);
    }

    public void setOnPlanetBetListener(OnPlanetBetListener listener) {
        this.betListener = listener;
    }

    public void setBetAmountProvider(BetAmountProvider provider) {
        this.betAmountProvider = provider;
    }

    /**
     * Rebinds only the previous and the new position, skipping either one when it lies outside
     * 0..getItemCount()-1. Passing -1 therefore refreshes only the row that loses the selection.
     */
    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        if (old >= 0 && old < getItemCount()) {
            notifyItemChanged(old);
        }
        if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, DwhjGameDeaBean.DataBean item) {
        ImageView planetIv = helper.getView(R.id.tkmy_planet_iv);
        TextView nameTv = helper.getView(R.id.tkmy_planet_name_tv);
        TextView betTv = helper.getView(R.id.tkmy_planet_bet_tv);
        String title = item.getTitle() == null ? "" : item.getTitle().trim();
        String multiplier = resolveMultiplier(item);
        // Without a provider every block shows 0.
        long selfAmount = betAmountProvider == null ? 0L : betAmountProvider.getBetAmount(item.getId());
        betTv.setText(String.valueOf(selfAmount));

        // 优先按 id 命中，避免返回顺序与显示顺序不一致时图标/名称错位
        TkmyPlanetConfig.Planet planet = TkmyPlanetConfig.findById(item.getId());
        if (planet == null) {
            // 兜底：按 layoutPosition 映射
            planet = TkmyPlanetConfig.planetAt(helper.getLayoutPosition());
        }
        if (planet != null) {
            TkmyPlanetIconUtil.bindPlanetIcon(planetIv, planet.iconRes);
            TkmyPlanetIconUtil.bindPlanetName(nameTv, planet.title, planet.multiplier);
        } else {
            // For title " A " with solid 2 this shows "A x2"; with an empty multiplier only "A" is
            // shown.
            nameTv.setText(TextUtils.isEmpty(multiplier) ? title : title + " " + multiplier);
        }

        // Unselected blocks are drawn at 0.92 alpha.
        float alpha = helper.getLayoutPosition() == selectedPosition ? 1f : 0.92f;
        helper.itemView.setAlpha(alpha);

        // The listener is reattached on every bind and reads the layout position at tap time, so a
        // moved row reports its current slot. The bounds check drops taps made while the position
        // is -1 or past the end of the data.
        helper.itemView.setOnClickListener(v -> {
            int pos = helper.getLayoutPosition();
            if (betListener != null && pos >= 0 && pos < getData().size()) {
                betListener.onPlanetBet(pos, getData().get(pos));
            }
        });
    }

    /** solid 优先；否则取 gl，缺少前缀时补 x */
    public static String resolveMultiplier(DwhjGameDeaBean.DataBean item) {
        // Worked cases: solid 3 gives "x3". When solid is not positive, gl " 1.5 " gives "x1.5",
        // while "X2" or "50%" is returned unchanged after trimming. A null item or an empty gl
        // gives "".
        if (item == null) {
            return "";
        }
        if (item.getSolid() > 0) {
            return "x" + item.getSolid();
        }
        String gl = item.getGl();
        if (TextUtils.isEmpty(gl)) {
            return "";
        }
        gl = gl.trim();
        if (gl.startsWith("x") || gl.startsWith("X") || gl.endsWith("%")) {
            return gl;
        }
        return "x" + gl;
    }
}
