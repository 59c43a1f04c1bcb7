/*
 * Draws a row of planet tabs from integer tab types. The selected tab shows its ring and a
 * full-opacity icon, while the other tabs hide the ring and draw the icon at 0.75 alpha. Selection
 * follows layout position and is changed through setSelectedPosition, which refreshes only the old
 * and new rows. Each tab's config names which ImageView inside the item receives its icon.
 */
package com.alrolio.sound.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.sound.util.TkmyPlanetConfig;
import com.alrolio.sound.util.TkmyPlanetIconUtil;

import java.util.List;

public class TkmyPlanetTabAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private int selectedPosition = -1;

    public TkmyPlanetTabAdapter(List<Integer> data) {
        super(R.layout.item_tkmy_planet_tab, data);
    }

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
    protected void convert(BaseViewHolder helper, Integer tabType) {
        View selectedRing = helper.getView(R.id.tkmy_tab_selected_ring);
        // Selection is matched against the holder's position, not against the tabType value.
        boolean checked = helper.getLayoutPosition() == selectedPosition;
        if (selectedRing != null) {
            selectedRing.setVisibility(checked ? View.VISIBLE : View.GONE);
        }

        TkmyPlanetConfig.TabItem tab = TkmyPlanetConfig.tabAt(tabType);
        if (tab != null) {
            // The view id comes from the config, so a layout without that id leaves the icon
            // unbound.
            ImageView iv = helper.getView(tab.tabIconId);
            if (iv != null) {
                iv.setAlpha(checked ? 1f : 0.75f);
                TkmyPlanetIconUtil.bindPlanetIcon(iv, tab.iconRes);
            }
        }
    }
}
