/*
 * Shows a ranking strip of ZhiBoPaiHangBean.DataBean entries in item_rank_live rows and reports
 * row clicks through an optional IOnitemClickListener. Each row loads the entry's getPrice value
 * into riv_rank with setImageUseGild2. The first three positions also show a fixed badge image in
 * iv_rank, and later positions hide it. The click listener is attached during binding, so it must
 * be set before rows bind to take effect on them.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.ZhiBoPaiHangBean;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.view.RadiusImageView;

import java.util.List;

/****
 * 直播间_排行榜_适配器
 */
public class LiveRankAdapter2 extends RecyclerView.Adapter<LiveRankAdapter2.MyViewHolder> {

    private IOnitemClickListener mIOnitemClickListener;

    /**
     * Only rows bound after this call get a click handler. Rows already on screen get it at their
     * next bind.
     */
    public void setRankIOnitemClickListener(IOnitemClickListener listener) {
        this.mIOnitemClickListener = listener;
    }


    private Context mCtx;
    private List<ZhiBoPaiHangBean.DataBean> mData;
    private final LayoutInflater inflater;

    public LiveRankAdapter2(Context ctx, List<ZhiBoPaiHangBean.DataBean> data) {
        this.mCtx = ctx;
        this.mData = data;
        inflater = LayoutInflater.from(mCtx);
        // Calling size here means the list passed in must not be null.
        Log.i("AAAAA", "LiveRankAdapter  内容长度 :  " + mData.size());
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.item_rank_live, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {


        // Every branch sets the visibility of iv_rank, so a recycled top-three holder does not
        // keep its badge when reused for a later row.
        if (position == 0) {
            holder.iv_rank.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild2(mData.get(position).getPrice(), holder.riv_rank);
            UiUtils.setImageUseGild(R.drawable.iv_rank_one, holder.iv_rank);
        } else if (1 == position) {
            holder.iv_rank.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild2(mData.get(position).getPrice(), holder.riv_rank);
            UiUtils.setImageUseGild(R.drawable.iv_rank_two, holder.iv_rank);
        } else if (2 == position) {
            holder.iv_rank.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild2(mData.get(position).getPrice(), holder.riv_rank);
            UiUtils.setImageUseGild(R.drawable.iv_rank_three, holder.iv_rank);
        } else {
            UiUtils.setImageUseGild2(mData.get(position).getPrice(), holder.riv_rank);
            holder.iv_rank.setVisibility(View.GONE);
        }

        // With no listener set, no handler is attached in this bind.
        if (mIOnitemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the row view and the position captured at bind time, for example 2
                    // for the third row.
                    mIOnitemClickListener.onClick(holder.itemView, position);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RadiusImageView riv_rank;
        public ImageView iv_rank;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            riv_rank = itemView.findViewById(R.id.riv_rank);
            iv_rank = itemView.findViewById(R.id.iv_rank);
        }
    }
}
