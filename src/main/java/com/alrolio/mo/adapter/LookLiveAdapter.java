/*
 * Shows a ranked list of LoveLookBean.ObjBean entries, reusing the item_live_rank row layout.
 * Positions 0 to 2 show a medal image and a background image and hide the rank number; later
 * positions show the one-based rank number instead. Every row sets the name from getName, a sex
 * icon, the LV level text with a background chosen by level band, and the portrait. VH looks up
 * the same row views as the other ranking adapter except the contribution text, which this adapter
 * never fills.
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
import com.alrolio.mo.bean.LoveLookBean;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.view.RadiusImageView;

import java.util.List;

public class LookLiveAdapter extends RecyclerView.Adapter<LookLiveAdapter.VH> {
    private Context mCtx;
    /**
     * Stored by reference, so the adapter shows later changes to the caller's list only after a
     * notify call. It must not be null, since getItemCount reads its size.
     */
    private List<LoveLookBean.ObjBean> mData;
    private final LayoutInflater inflater;

    public LookLiveAdapter(Context ctx, List<LoveLookBean.ObjBean> data) {
        this.mCtx = ctx;
        this.mData = data;
        inflater = LayoutInflater.from(mCtx);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This is the same layout as the other ranking adapter, so the view ids looked up in VH
        // must exist there.
        return new VH(inflater.inflate(R.layout.item_live_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (position == 0) {
            holder.ivRank.setVisibility(View.VISIBLE);
            holder.tvRank.setVisibility(View.GONE);
            // a recycled holder may have hidden the background
            holder.rivBg.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank1, holder.ivRank);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank1, holder.rivBg);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank1_bg, holder.rivBg);
            holder.tvName.setText(mData.get(position).getName());
            // Any sex value other than 1, including 0, gets the girl icon.
            if (1 == mData.get(position).getSex()) {
                UiUtils.setImageUseGild(R.drawable.iv_sex_bog, (holder.ivSex));
            } else
                UiUtils.setImageUseGild(R.drawable.iv_sex_girl, holder.ivSex);
            holder.tvLevel.setText("LV" + mData.get(position).getLevel());
            // Bands are checked from the highest down: 40 or more gives c5_user_level1, 30 to 39
            // gives level2, 20 to 29 gives level3, 10 to 19 gives level4, and anything below 10
            // gives level5. For example, 35 fails the first test and passes the second.
            int l = mData.get(position).getLevel();
            if (l >= 40) {
                holder.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level1));
            } else if (l >= 30) {
                holder.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level2));
            } else if (l >= 20) {
                holder.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level3));
            } else if (l >= 10) {
                holder.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level4));

            } else {
                holder.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level5));

            }
            UiUtils.setImageUseGild(mData.get(position).getPortrait(), (holder.riv));
        } else if (1 == position) {
            // Same as the first row but with the rank-2 medal and background. Visibility is reset
            // on every bind for recycled holders.
            holder.ivRank.setVisibility(View.VISIBLE);
            holder.tvRank.setVisibility(View.GONE);
            holder.rivBg.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank2, holder.ivRank);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank2_bg, holder.rivBg);
            holder.tvName.setText(mData.get(position).getName());
            if (1 == mData.get(position).getSex()) {
                UiUtils.setImageUseGild(R.drawable.iv_sex_bog, (holder.ivSex));
            } else
                UiUtils.setImageUseGild(R.drawable.iv_sex_girl, holder.ivSex);
            holder.tvLevel.setText("LV" + mData.get(position).getLevel());
            int l = mData.get(position).getLevel();
            if (l >= 40) {
                holder.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level1));
            } else if (l >= 30) {
                holder.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level2));
            } else if (l >= 20) {
                holder.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level3));
            } else if (l >= 10) {
                holder.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level4));

            } else {
                holder.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level5));

            }

            UiUtils.setImageUseGild(mData.get(position).getPortrait(), (holder.riv));

        } else if (2 == position) {
            // Third place. The level bands and portrait match the other branches, so a threshold
            // change must be made in all four.
            holder.ivRank.setVisibility(View.VISIBLE);
            holder.tvRank.setVisibility(View.GONE);
            holder.rivBg.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank3, holder.ivRank);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank3_bg, holder.rivBg);
            holder.tvName.setText(mData.get(position).getName());
            if (1 == mData.get(position).getSex()) {
                UiUtils.setImageUseGild(R.drawable.iv_sex_bog, (holder.ivSex));
            } else
                UiUtils.setImageUseGild(R.drawable.iv_sex_girl, holder.ivSex);

            holder.tvLevel.setText("LV" + mData.get(position).getLevel());
            int l = mData.get(position).getLevel();
            if (l >= 40) {
                holder.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level1));
            } else if (l >= 30) {
                holder.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level2));
            } else if (l >= 20) {
                holder.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level3));
            } else if (l >= 10) {
                holder.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level4));

            } else {
                holder.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level5));

            }
            UiUtils.setImageUseGild(mData.get(position).getPortrait(), (holder.riv));

        } else {
            // Plain rows hide the medal image and its background and show the rank number.
            holder.ivRank.setVisibility(View.GONE);
            holder.tvRank.setVisibility(View.VISIBLE);
            holder.rivBg.setVisibility(View.GONE);


            if (1 == mData.get(position).getSex()) {
                UiUtils.setImageUseGild(R.drawable.iv_sex_bog, (holder.ivSex));
            } else
                UiUtils.setImageUseGild(R.drawable.iv_sex_girl, holder.ivSex);
            // The zero-based position plus one, so position 3 reads "4".
            holder.tvRank.setText((position + 1) + "");
            holder.tvName.setText(mData.get(position).getName());
            holder.tvLevel.setText("LV" + mData.get(position).getLevel());
            int l = mData.get(position).getLevel();
            if (l >= 40) {
                holder.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level1));
            } else if (l >= 30) {
                holder.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level2));
            } else if (l >= 20) {
                holder.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level3));
            } else if (l >= 10) {
                holder.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level4));

            } else {
                holder.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level5));

            }

            // As in every branch, the portrait is loaded into riv from the entry's getPortrait
            // value.
            UiUtils.setImageUseGild(mData.get(position).getPortrait(), (holder.riv));

        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows.
        return mData.size();
    }

    /**
     * Caches the child views once per inflated row. The tv_sendmoney view in this layout is not
     * looked up here.
     */
    public class VH extends RecyclerView.ViewHolder {

        public ImageView ivRank;
        public TextView tvRank;
        public RadiusImageView rivBg;
        public RadiusImageView riv;
        public TextView tvName;
        public ImageView ivSex;
        public TextView tvLevel;

        public VH(@NonNull View itemView) {
            super(itemView);
            ivRank = itemView.findViewById(R.id.iv_rank);
            tvRank = itemView.findViewById(R.id.tv_rank);
            rivBg = itemView.findViewById(R.id.riv_bg);
            riv = itemView.findViewById(R.id.riv);
            tvName = itemView.findViewById(R.id.tv_name);
            ivSex = itemView.findViewById(R.id.iv_Sex);
            tvLevel = itemView.findViewById(R.id.tv_level);
        }
    }
}
