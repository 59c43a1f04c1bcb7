/*
 * Lists LiveManagerBean entries, each row showing an avatar, a name, a sex icon and a level badge,
 * plus a cancel control that reports taps through IOnitemClickListener. The adapter reads the list
 * it was given on every bind and does not change it. The host decides what a cancel tap does.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.bean.LiveManagerBean;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.view.RadiusImageView;

import java.util.List;

/**
 * 直播间管理
 */
public class MyManagerAdapter extends RecyclerView.Adapter<MyManagerAdapter.VH> {
    private final LayoutInflater inflater;
    private Context mCtx;
    private List<LiveManagerBean.ObjBean> mData;
    /**
     * Optional; only rows bound after it is set get a cancel click handler, so set it before the
     * list is shown.
     */
    private IOnitemClickListener mIOnitemClickListener;

    public void setIOnitemClickListener(IOnitemClickListener IOnitemClickListener) {
        mIOnitemClickListener = IOnitemClickListener;
    }

    public MyManagerAdapter(Context ctx, List<LiveManagerBean.ObjBean> data) {
        mCtx = ctx;
        mData = data;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public MyManagerAdapter.VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // The second argument is the view type; every row uses item_manager regardless.
        return new MyManagerAdapter.VH(inflater.inflate(R.layout.item_manager, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyManagerAdapter.VH holder, int position) {
        UiUtils.setImageUseGild(mData.get(position).getPortrait(), holder.riv);
        holder.tvName.setText(mData.get(position).getName());
        // Sex value 1 picks iv_sex_bog; any other value picks iv_sex_girl.
        if (1 == mData.get(position).getSex()) {
            UiUtils.setImageUseGild(R.drawable.iv_sex_bog, holder.ivSex);
        } else {
            UiUtils.setImageUseGild(R.drawable.iv_sex_girl, holder.ivSex);
        }
        Integer l = mData.get(position).getLevel();

        // The badge text is "lv" followed by the number, e.g. "lv25".
        holder.tvLevel.setText("lv" + l);
        // Badge background by level band, checked from the top: 40 and up level1, 30-39 level2,
        // 20-29 level3, 10-19 level4, below 10 level5; e.g. level 25 fails the first two tests and
        // gets c5_user_level3.
        if (l >= 40) {
            holder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level1));
        } else if (l >= 30) {
            holder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level2));
        } else if (l >= 20) {
            holder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level3));

        } else if (l >= 10) {
            holder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level4));

        } else {
            holder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level5));

        }
        if (mIOnitemClickListener != null) {
            holder.tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the cancel view and the position captured when this row was bound.
                    mIOnitemClickListener.onClick(holder.tvCancle, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    //内部测VH
    public class VH extends RecyclerView.ViewHolder {
        public RadiusImageView riv;
        public TextView tvName;
        public ImageView ivSex;
        public TextView tvLevel;
        public ImageView ivFang;
        public TextView tvCancle;

        public VH(@NonNull View itemView) {
            super(itemView);
            riv = (RadiusImageView) itemView.findViewById(R.id.riv);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivSex = (ImageView) itemView.findViewById(R.id.iv_sex);
            tvLevel = (TextView) itemView.findViewById(R.id.tv_level);
            ivFang = (ImageView) itemView.findViewById(R.id.iv_fang);
            tvCancle = (TextView) itemView.findViewById(R.id.tv_cancle);

        }
    }
}
