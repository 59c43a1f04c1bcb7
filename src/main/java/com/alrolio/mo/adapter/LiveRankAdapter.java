/*
 * Binds a ranking list of LiveRankBean.ObjBean entries into item_live_rank rows for a
 * RecyclerView. onCreateViewHolder inflates a row, VH caches its child views once, and
 * onBindViewHolder fills them by list position. Positions 0 to 2 show a medal image and a
 * background image instead of the numeric rank text; later positions show the one-based rank
 * number. Every row shows the portrait, the name, a sex icon, an LV level label whose background
 * is picked by level band, and a contribution line built around the entry's diamond total. The
 * adapter keeps the caller's list by reference, so changes to that list appear only after a notify
 * call.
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
import com.alrolio.mo.bean.live.LiveRankBean;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.view.RadiusImageView;

import java.util.List;

public class LiveRankAdapter extends RecyclerView.Adapter<LiveRankAdapter.VH> {

    private Context mCtx;
    /**
     * Stored by reference, not copied. getItemCount and every bind read it, so it must not be
     * null.
     */
    private List<LiveRankBean.ObjBean> mData;
    private final LayoutInflater inflater;

    public LiveRankAdapter(Context ctx, List<LiveRankBean.ObjBean> mData) {
        this.mCtx = ctx;
        this.mData = mData;
        // The inflater is derived once from the constructor context and reused for every row.
        inflater = LayoutInflater.from(mCtx);

    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, while the RecyclerView still does the attaching itself.
        return new VH(inflater.inflate(R.layout.item_live_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {

        // The top three rows get their sex icon and level text here. Later rows set the same
        // fields in the last branch, so every row writes them and a recycled holder never keeps
        // stale values.
        if (position < 3) {
            if (1 == mData.get(position).getSex()) {
                UiUtils.setImageUseGild(R.drawable.iv_sex_bog, holder.ivSex);
            } else
                UiUtils.setImageUseGild(R.drawable.iv_sex_girl, holder.ivSex);
            holder.tvLevel.setText("LV" + mData.get(position).getLevel());
        }
        // Each branch sets the visibility of tvRank, ivRank and rivBg explicitly. A holder bound
        // as rank 1 can be recycled into a plain row, and the reverse.
        if (position == 0) {
            holder.tvRank.setVisibility(View.GONE);
            holder.ivRank.setVisibility(View.VISIBLE);
            holder.rivBg.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank1, holder.ivRank);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank1_bg, holder.rivBg);

            // This per-rank background is overwritten further down by the level-band background.
            holder.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_level1));
            UiUtils.setImageUseGild(mData.get(position).getPortrait(), holder.riv);
            holder.tvName.setText(mData.get(position).getUsername());

            // The text is the gong_xian_le string, then the raw diamond total, then the
            // only_zhuanshi string, with no separators added.
            holder.tv_sendmoney.setText(mCtx.getString(R.string.gong_xian_le)+mData.get(position).getAllDiamond()+mCtx.getString(R.string.only_zhuanshi));

            // l is unboxed for the comparisons, so a null level would throw here. Bands are
            // checked from the highest down: level 25 fails 40 and 30, passes 20, and gets
            // c5_user_level3. Anything below 10, including negatives, falls to c5_user_level5.
            Integer l = mData.get(position).getLevel();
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


        } else if (1 == position) {
            holder.tvRank.setVisibility(View.GONE);
            holder.ivRank.setVisibility(View.VISIBLE);
            holder.rivBg.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank2, holder.ivRank);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank2_bg, holder.rivBg);
            holder.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_level2));
            UiUtils.setImageUseGild(mData.get(position).getPortrait(), holder.riv);
            holder.tvName.setText(mData.get(position).getUsername());

            holder.tv_sendmoney.setText(mCtx.getString(R.string.gong_xian_le)+mData.get(position).getAllDiamond()+mCtx.getString(R.string.only_zhuanshi));

            // These are the same level bands as the first row. All four copies in this method must
            // be kept in step when a threshold changes.
            Integer l = mData.get(position).getLevel();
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

        } else if (2 == position) {
            holder.tvRank.setVisibility(View.GONE);
            holder.ivRank.setVisibility(View.VISIBLE);
            holder.rivBg.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank3, holder.ivRank);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank3_bg, holder.rivBg);
            // Unlike ranks 1 and 2, rank 3 sets no per-rank level background, so only the band
            // background below applies.
            UiUtils.setImageUseGild(mData.get(position).getPortrait(), holder.riv);
            holder.tvName.setText(mData.get(position).getUsername());
            holder.tv_sendmoney.setText(mCtx.getString(R.string.gong_xian_le)+mData.get(position).getAllDiamond()+mCtx.getString(R.string.only_zhuanshi));

            Integer l = mData.get(position).getLevel();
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


        } else {


            // Plain rows show the rank number text and hide both the medal image and its
            // background.
            holder.tvRank.setVisibility(View.VISIBLE);
            holder.ivRank.setVisibility(View.GONE);
            holder.rivBg.setVisibility(View.GONE);
            UiUtils.setImageUseGild(mData.get(position).getPortrait(), holder.riv);
            holder.tvName.setText(mData.get(position).getUsername());
            // Positions are zero-based, so position 3 shows "4".
            holder.tvRank.setText((position + 1) + "");
            if (1 == mData.get(position).getSex()) {
                UiUtils.setImageUseGild(R.drawable.iv_sex_bog, holder.ivSex);
            } else
                UiUtils.setImageUseGild(R.drawable.iv_sex_girl, holder.ivSex);

            holder.tvLevel.setText("LV" + mData.get(position).getLevel());

            holder.tv_sendmoney.setText(mCtx.getString(R.string.gong_xian_le)+mData.get(position).getAllDiamond()+mCtx.getString(R.string.only_zhuanshi));

            Integer l = mData.get(position).getLevel();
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
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size; an empty list shows no rows and binding never runs.
        return mData.size();
    }

    /**
     * Holds the child views looked up once at creation, so binding avoids repeated findViewById
     * calls.
     */
    public class VH extends RecyclerView.ViewHolder {
        public TextView tv_sendmoney;
        public ImageView ivRank;
        public TextView tvRank;
        public RadiusImageView rivBg, riv;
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
            tv_sendmoney = itemView.findViewById(R.id.tv_sendmoney);
        }
    }
}
