/*
 * Binds a list of gift entries to square grid cells. Each cell loads the gift image with Glide and
 * shows the price, the name and an optional attribute label. The selected entry gets a highlight
 * background. Selection is kept in each entry's select flag, not in the adapter, so the list
 * passed in is shared state. A tap clears every flag, sets one, redraws all cells and then reports
 * the tapped position to the listener. When a cell is recycled, its pending image load is cleared.
 */
package com.alrolio.mo.activity.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alrolio.mo.R;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.ScreenUtils;

import java.util.List;

public class LiWuAdapter extends RecyclerView.Adapter<LiWuAdapter.ViewHolder> {
    private Context mContext;
    private List<LiWuBean.DataBean> list;
    private LinearLayout.LayoutParams params;
    private AdapterClickListener listener;
    public LiWuAdapter(Context context, List<LiWuBean.DataBean> list, AdapterClickListener listener) {
        mContext = context;
        this.listener = listener;
        this.list = list;
        // Each cell's side is a quarter of the screen width after a 50 dp allowance. For example,
        // a 1080 px screen where 50 dp comes to 150 px gives (1080 - 150) / 4 = 232 px, because
        // integer division drops the fraction.
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int padding = ScreenUtils.dip2px(context, 50);
        int itemSize = (screenWidth - padding) / 4;
        // This one LayoutParams object is built once and given to every cell, so all cells share
        // the same size.
        params = new LinearLayout.LayoutParams(itemSize, itemSize);
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_li_wu, viewGroup, false);
        // The size goes on the inner ll_li_wu layout, not on the inflated root view.
        view.findViewById(R.id.ll_li_wu).setLayoutParams(params);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        Glide.with(mContext.getApplicationContext())
                .load(CommonUtil.imageHttp(list.get(position).getGiviDisplay(), ""))
                .apply(OptionsUtils.giftThumbOptions())
                .into(viewHolder.imageView);
        // This shows the raw unit price string; the give_count multiplier used by getGiviGoldTotal
        // is not applied here.
        viewHolder.textView.setText(list.get(position).getGiviGold());
        if (list.get(position).isSelect()) {
            viewHolder.layout.setBackgroundResource(R.drawable.gift_item_selected_bg);
        } else {
            viewHolder.layout.setBackgroundResource(0);
        }
        viewHolder.tvName.setText(list.get(position).getGiviName());
        String attr = list.get(position).getAttr();
        if (!TextUtils.isEmpty(attr)) {
            viewHolder.tvGiftAttr.setVisibility(View.VISIBLE);
            viewHolder.tvGiftAttr.setText(attr);
        } else {
            viewHolder.tvGiftAttr.setVisibility(View.GONE);
        }
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Tapping a cell that is already selected does nothing. Otherwise the flags are
                // reset across the whole list and notifyDataSetChanged redraws every background.
                // The listener then gets the position that was bound when this handler was set,
                // with 0 as the last argument.
                if (!list.get(position).isSelect()) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    list.get(position).setSelect(true);
                    notifyDataSetChanged();
                    listener.onAdapterClick(position, null, 0);
                }
            }
        });
    }

    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        try {
            // This cancels any image request still tied to this view, so a reused cell does not
            // briefly show an earlier gift's image. Any Throwable from Glide is swallowed.
            Glide.with(mContext.getApplicationContext()).clear(holder.imageView);
        } catch (Throwable ignored) {
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView textView;
        private TextView tvName;
        private TextView tvGiftAttr;
        private LinearLayout layout;
        public ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.ll_li_wu);
            imageView = itemView.findViewById(R.id.iv_li_wu);
            textView = itemView.findViewById(R.id.tv_li_wu);
            tvName = itemView.findViewById(R.id.tv_li_wu_name);
            tvGiftAttr = itemView.findViewById(R.id.tv_gift_attr);
        }
    }
}
