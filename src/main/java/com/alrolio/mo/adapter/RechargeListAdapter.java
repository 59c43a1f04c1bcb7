/*
 * Shows recharge options as a single-choice list: each row displays getGold and getMoney, and the
 * row at lastPressIndex is checked and drawn in #FDB800. A tap reports the position to the
 * AdapterClickListener, stores it as the selection and redraws every row, so the previous choice
 * is unchecked.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.bean.RechargeBean;
import com.alrolio.mo.interfaces.AdapterClickListener;

import java.util.List;

public class RechargeListAdapter extends RecyclerView.Adapter<RechargeListAdapter.ViewHolder> {

    private List<RechargeBean.ObjBean> data;
    private AdapterClickListener listener;
    private Context ctx;
    /**
     * -1 means no selection, so no position matches it and every row starts unchecked.
     */
    private int lastPressIndex = -1;

    public RechargeListAdapter(Context ctx, List<RechargeBean.ObjBean> list, AdapterClickListener listener) {
        this.ctx = ctx;
        this.data = list;
        this.listener = listener;
    }

    @Override
    public RechargeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recharge, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RechargeListAdapter.ViewHolder holder, final int position) {
        holder.tvUp.setText(data.get(position).getGold());
        holder.cbDown.setText("\uffe5 " + data.get(position).getMoney());
        // Checked state and both colors are set on every bind from lastPressIndex, so recycled
        // rows never keep another row's selection; unselected text is #333333 on top and #808080
        // below.
        holder.cbDown.setChecked(position == lastPressIndex);
        holder.tvUp.setTextColor(position == lastPressIndex ? Color.parseColor("#FDB800") : Color.parseColor("#333333"));
        holder.cbDown.setTextColor(position == lastPressIndex ? Color.parseColor("#FDB800") : Color.parseColor("#808080"));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout flItem;
        private CheckBox cbDown;
        private TextView tvUp;

        public ViewHolder(View view) {
            super(view);
            flItem = (FrameLayout) view.findViewById(R.id.fl_item);
            cbDown = (CheckBox) view.findViewById(R.id.cb_down);
            tvUp = (TextView) view.findViewById(R.id.tv_up);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is told first, then the selection moves. notifyDataSetChanged
                    // rebinds all rows because the previously selected position is not kept for a
                    // single-item update.
                    listener.onAdapterClick(getAdapterPosition(), null, 0);
                    lastPressIndex = getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }

    public List<RechargeBean.ObjBean> getData() {
        return data;
    }

    public void setData(List<RechargeBean.ObjBean> data) {
        // Clears and refills the list held since construction in place of swapping the reference,
        // so the caller's original list changes too; lastPressIndex is left as it was.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }
}
