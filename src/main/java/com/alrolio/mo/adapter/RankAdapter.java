/*
 * Fills a RecyclerView ranking list from a list of PaiHangBean2.ObjBean rows, using one layout for
 * position 0, separate layouts for positions 1 and 2, and a shared layout for every later
 * position. getItemViewType maps a position to an ITEM_TYPE ordinal, onCreateViewHolder turns that
 * ordinal into a layout and holder class, and onBindViewHolder picks its branch by holder class,
 * so the three methods must stay in step. Every branch fills the same fields from the row:
 * portrait, name, getAllDiamond text, LV level with a tier background, the getLove state of tv_at,
 * and a sex icon. Taps on the portrait and on tv_at go to one shared IOnitemClickListener along
 * with the row position.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.PaiHangBean2;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.view.RadiusImageView;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Built once from mCtx in the constructor and reused for every inflate in onCreateViewHolder.
     */
    private final LayoutInflater inflater;
    private Context mCtx;
    /**
     * Holds the caller's list by reference, not a copy, so edits to that list appear once the
     * adapter is notified; getItemCount and every bind read it directly by position.
     */
    private List<PaiHangBean2.ObjBean> mData;
    /**
     * Null until setRankIOnitemClickListener is called; while it is null, bound rows get no click
     * handlers.
     */
    private IOnitemClickListener mIOnitemClickListener;

    /**
     * Only the ordinals are used, as view-type ints; getItemViewType and onCreateViewHolder both
     * call ordinal(), so reordering the constants changes the ints but keeps the two methods
     * matched. ITEM_TYPE2 is the type for positions 3 and up, not for position 2.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE1, ITEM_TYPE2, ITEM_TYPE3, ITEM_TYPE4
    }

    public RankAdapter(Context context, List<PaiHangBean2.ObjBean> data) {
        mCtx = context;
        mData = data;
        inflater = LayoutInflater.from(mCtx);
    }

    /**
     * Call this before rows are bound: onBindViewHolder checks the field at bind time, so rows
     * already on screen get no click handlers until they are bound again.
     */
    public void setRankIOnitemClickListener(IOnitemClickListener listener) {
        mIOnitemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Worked mapping: position 0 gives ITEM_TYPE1 (ordinal 0), 1 gives ITEM_TYPE3 (2), 2 gives
        // ITEM_TYPE4 (3), and 3, 4 and on give ITEM_TYPE2 (1). The first three rows are placed by
        // fixed position, not by any field of the row.
        if (position == 0)
            return ITEM_TYPE.ITEM_TYPE1.ordinal();
        else if (1 == position)
            return ITEM_TYPE.ITEM_TYPE3.ordinal();
        else if (2 == position)
            return ITEM_TYPE.ITEM_TYPE4.ordinal();
        else
            return ITEM_TYPE.ITEM_TYPE2.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each ordinal picks a layout and a holder: 0 uses item_rank_heads with HeadViewHolder, 1
        // uses item_rank_normals with MyViewHolder, 2 uses item_rank_rank2 with MyViewHolder2, and
        // 3 uses item_rank_rank3 with MyViewHolder3. attachToRoot is false because RecyclerView
        // attaches the item view itself.
        if (viewType == ITEM_TYPE.ITEM_TYPE1.ordinal())
            return new HeadViewHolder(inflater.inflate(R.layout.item_rank_heads, parent, false));
        else if (viewType == ITEM_TYPE.ITEM_TYPE2.ordinal())
            return new MyViewHolder(inflater.inflate(R.layout.item_rank_normals, parent, false));
        else if (viewType == ITEM_TYPE.ITEM_TYPE3.ordinal())
            return new MyViewHolder2(inflater.inflate(R.layout.item_rank_rank2, parent, false));
        else if (viewType == ITEM_TYPE.ITEM_TYPE4.ordinal())
            return new MyViewHolder3(inflater.inflate(R.layout.item_rank_rank3, parent, false));
        else
            return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The four holder classes all extend RecyclerView.ViewHolder directly and none extends
        // another, so exactly one instanceof branch matches each holder and the order of the tests
        // does not change the result.
        if (holder instanceof HeadViewHolder) {
            // Row at position 0 with the head layout; the portrait string goes to
            // UiUtils.setImageUseGild, which fills riv.
            String pic = mData.get(position).getPortrait();
            UiUtils.setImageUseGild(pic, ((HeadViewHolder) holder).riv);
            ((HeadViewHolder) holder).tv_name.setText(mData.get(position).getUsername());
            ((HeadViewHolder) holder).tv_sendmoney.setText(mCtx.getString(R.string.shou_huo) + mData.get(position).getAllDiamond() + mCtx.getString(R.string.only_zhuanshi));
            // Any nonzero getLove value picks the haved_guan_zhu text, the c20_unat_bg background
            // and the rank_unat color; only 0 picks guan_zhu, c20_at_bg and rank_at. Text,
            // background and color are all set on every bind, so a recycled view never keeps the
            // previous row's state.
            int isAttention = mData.get(position).getLove();
            ((HeadViewHolder) holder).tv_at.setText(mCtx.getString(isAttention != 0 ? R.string.haved_guan_zhu : R.string.guan_zhu));
            ((HeadViewHolder) holder).tv_at.setBackground(mCtx.getDrawable(isAttention != 0 ? R.drawable.c20_unat_bg : R.drawable.c20_at_bg));
            ((HeadViewHolder) holder).tv_at.setTextColor(mCtx.getResources().getColor(isAttention != 0 ? R.color.rank_unat : R.color.rank_at));
            ((HeadViewHolder) holder).tv_level.setText("LV" + mData.get(position).getLevel());
            // Level tiers: 40 and up uses c5_user_level1, 30 to 39 uses level2, 20 to 29 uses
            // level3, 10 to 19 uses level4, and anything below 10, negatives included, uses
            // level5. For example, level 35 fails the first test, passes the second and gets
            // c5_user_level2.
            Integer level = mData.get(position).getLevel();
            if (level >= 40) {
                ((HeadViewHolder) holder).tv_level.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level1));
            } else if (level >= 30) {
                ((HeadViewHolder) holder).tv_level.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level2));
            } else if (level >= 20) {
                ((HeadViewHolder) holder).tv_level.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level3));
            } else if (level >= 10) {
                ((HeadViewHolder) holder).tv_level.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level4));
            } else {
                ((HeadViewHolder) holder).tv_level.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level5));
            }
            // Only a sex value of exactly 1 shows iv_sex_bog; 0, 2 or any other value falls
            // through to iv_sex_girl.
            if (1 == mData.get(position).getSex()) {
                UiUtils.setImageUseGild(R.drawable.iv_sex_bog, ((HeadViewHolder) holder).iv_Sex);
            } else {
                UiUtils.setImageUseGild(R.drawable.iv_sex_girl, ((HeadViewHolder) holder).iv_Sex);
            }
            // Both taps go to the same listener, which tells them apart by the view argument: riv
            // for the portrait, tv_at for the other button. Each bind sets a new anonymous
            // listener over the old one, so the position captured is the one just bound.
            if (mIOnitemClickListener != null) {
                ((HeadViewHolder) holder).riv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIOnitemClickListener.onClick(((HeadViewHolder) holder).riv, position);
                    }
                });
                ((HeadViewHolder) holder).tv_at.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIOnitemClickListener.onClick(((HeadViewHolder) holder).tv_at, position);
                    }
                });
            }
        } else if (holder instanceof MyViewHolder2) {
            ((MyViewHolder2) holder).tvRank.setVisibility(View.GONE);
            ((MyViewHolder2) holder).ivRank.setVisibility(View.VISIBLE);
            ((MyViewHolder2) holder).rivBg.setVisibility(View.VISIBLE);
            // The visibility calls above hide the numeric tvRank and show the ivRank badge and the
            // rivBg frame, which get the iv_live_rank2 images here. Visibility is set on every
            // bind and not taken from the layout's defaults.
            UiUtils.setImageUseGild(R.drawable.iv_live_rank2, ((MyViewHolder2) holder).ivRank);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank2_bg, ((MyViewHolder2) holder).rivBg);
            ((MyViewHolder2) holder).tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_level2));
            // From here on this branch fills the same fields as the head row, read from the same
            // row by position.
            UiUtils.setImageUseGild(mData.get(position).getPortrait(), ((MyViewHolder2) holder).riv);
            ((MyViewHolder2) holder).tvName.setText(mData.get(position).getUsername());
            ((MyViewHolder2) holder).tv_sendmoney.setText(mCtx.getString(R.string.shou_huo) + mData.get(position).getAllDiamond() + mCtx.getString(R.string.only_zhuanshi));
            ((MyViewHolder2) holder).tvLevel.setText("LV" + mData.get(position).getLevel());
            // Same getLove rule as the head row; it is applied to tv_at after the level tier is
            // set.
            int isAttention = mData.get(position).getLove();
            Integer level = mData.get(position).getLevel();
            // Same tier thresholds as the head row, applied to tvLevel.
            if (level >= 40) {
                ((MyViewHolder2) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level1));
            } else if (level >= 30) {
                ((MyViewHolder2) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level2));
            } else if (level >= 20) {
                ((MyViewHolder2) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level3));
            } else if (level >= 10) {
                ((MyViewHolder2) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level4));
            } else {
                ((MyViewHolder2) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level5));
            }
            ((MyViewHolder2) holder).tv_at.setText(mCtx.getString(isAttention != 0 ? R.string.haved_guan_zhu : R.string.guan_zhu));
            ((MyViewHolder2) holder).tv_at.setBackgroundDrawable(mCtx.getDrawable(isAttention != 0 ? R.drawable.c20_unat_bg : R.drawable.c20_at_bg));
            ((MyViewHolder2) holder).tv_at.setTextColor(mCtx.getResources().getColor(isAttention != 0 ? R.color.rank_unat : R.color.rank_at));
            // Same rule as the head row: only a value of exactly 1 shows iv_sex_bog.
            if (1 == mData.get(position).getSex()) {
                UiUtils.setImageUseGild(R.drawable.iv_sex_bog, ((MyViewHolder2) holder).ivSex);
            } else {
                UiUtils.setImageUseGild(R.drawable.iv_sex_girl, ((MyViewHolder2) holder).ivSex);
            }
            // Same click wiring as the head row, reporting this holder's riv or tv_at with the
            // bound position.
            if (mIOnitemClickListener != null) {
                ((MyViewHolder2) holder).riv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIOnitemClickListener.onClick(((MyViewHolder2) holder).riv, position);
                    }
                });
                ((MyViewHolder2) holder).tv_at.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIOnitemClickListener.onClick(((MyViewHolder2) holder).tv_at, position);
                    }
                });
            }
        } else if (holder instanceof MyViewHolder3) {
            ((MyViewHolder3) holder).tvRank.setVisibility(View.GONE);
            ((MyViewHolder3) holder).ivRank.setVisibility(View.VISIBLE);
            ((MyViewHolder3) holder).rivBg.setVisibility(View.VISIBLE);
            // Row at position 2: the same visibility swap as position 1, but with the
            // iv_live_rank3 badge and frame images.
            UiUtils.setImageUseGild(R.drawable.iv_live_rank3, ((MyViewHolder3) holder).ivRank);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank3_bg, ((MyViewHolder3) holder).rivBg);
            UiUtils.setImageUseGild(mData.get(position).getPortrait(), ((MyViewHolder3) holder).riv);
            ((MyViewHolder3) holder).tvName.setText(mData.get(position).getUsername());
            ((MyViewHolder3) holder).tv_sendmoney.setText(mCtx.getString(R.string.shou_huo) + mData.get(position).getAllDiamond() + mCtx.getString(R.string.only_zhuanshi));
            ((MyViewHolder3) holder).tvLevel.setText("LV" + mData.get(position).getLevel());
            // Same tier thresholds as the other rows; the getLove state of tv_at follows, under
            // the same nonzero rule.
            Integer level = mData.get(position).getLevel();
            if (level >= 40) {
                ((MyViewHolder3) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level1));
            } else if (level >= 30) {
                ((MyViewHolder3) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level2));
            } else if (level >= 20) {
                ((MyViewHolder3) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level3));
            } else if (level >= 10) {
                ((MyViewHolder3) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level4));
            } else {
                ((MyViewHolder3) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level5));
            }
            int isAttention = mData.get(position).getLove();
            ((MyViewHolder3) holder).tv_at.setText(mCtx.getString(isAttention != 0 ? R.string.haved_guan_zhu : R.string.guan_zhu));
            ((MyViewHolder3) holder).tv_at.setBackground(mCtx.getDrawable(isAttention != 0 ? R.drawable.c20_unat_bg : R.drawable.c20_at_bg));
            ((MyViewHolder3) holder).tv_at.setTextColor(mCtx.getResources().getColor(isAttention != 0 ? R.color.rank_unat : R.color.rank_at));
            // Sex icon under the same exactly-1 rule as the other rows.
            if (1 == mData.get(position).getSex()) {
                UiUtils.setImageUseGild(R.drawable.iv_sex_bog, ((MyViewHolder3) holder).ivSex);
            } else {
                UiUtils.setImageUseGild(R.drawable.iv_sex_girl, ((MyViewHolder3) holder).ivSex);
            }
            // Same click wiring, reporting this holder's riv or tv_at with the bound position.
            if (mIOnitemClickListener != null) {
                ((MyViewHolder3) holder).riv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIOnitemClickListener.onClick(((MyViewHolder3) holder).riv, position);
                    }
                });
                ((MyViewHolder3) holder).tv_at.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIOnitemClickListener.onClick(((MyViewHolder3) holder).tv_at, position);
                    }
                });
            }
        } else if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).tvRank.setVisibility(View.VISIBLE);
            ((MyViewHolder) holder).ivRank.setVisibility(View.GONE);
            ((MyViewHolder) holder).rivBg.setVisibility(View.GONE);
            // Rows from position 3 on: the visibility calls above show a number in place of the
            // image badge, and tvRank gets position plus 1 further down, so position 3 shows "4"
            // and position 9 shows "10".
            UiUtils.setImageUseGild(mData.get(position).getPortrait(), ((MyViewHolder) holder).riv);
            ((MyViewHolder) holder).tvName.setText(mData.get(position).getUsername());
            ((MyViewHolder) holder).tvLevel.setText("LV" + mData.get(position).getLevel());
            // Same tier thresholds as the top rows, applied to this row's tvLevel.
            Integer level = mData.get(position).getLevel();
            if (level >= 40) {
                ((MyViewHolder) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level1));
            } else if (level >= 30) {
                ((MyViewHolder) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level2));
            } else if (level >= 20) {
                ((MyViewHolder) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level3));
            } else if (level >= 10) {
                ((MyViewHolder) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level4));
            } else {
                ((MyViewHolder) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level5));
            }
            ((MyViewHolder) holder).tvRank.setText((position + 1) + "");
            // Same exactly-1 rule for the sex icon.
            if (1 == mData.get(position).getSex()) {
                UiUtils.setImageUseGild(R.drawable.iv_sex_bog, ((MyViewHolder) holder).ivSex);
            } else {
                UiUtils.setImageUseGild(R.drawable.iv_sex_girl, ((MyViewHolder) holder).ivSex);
            }
            ((MyViewHolder) holder).tvLevel.setText("LV" + mData.get(position).getLevel());
            ((MyViewHolder) holder).tv_sendmoney.setText(mCtx.getString(R.string.shou_huo) + mData.get(position).getAllDiamond() + mCtx.getString(R.string.only_zhuanshi));
            // Same nonzero getLove rule for the text, background and color of tv_at.
            int isAttention = mData.get(position).getLove();
            ((MyViewHolder) holder).tv_at.setText(mCtx.getString(isAttention != 0 ? R.string.haved_guan_zhu : R.string.guan_zhu));
            ((MyViewHolder) holder).tv_at.setBackground(mCtx.getDrawable(isAttention != 0 ? R.drawable.c20_unat_bg : R.drawable.c20_at_bg));
            ((MyViewHolder) holder).tv_at.setTextColor(mCtx.getResources().getColor(isAttention != 0 ? R.color.rank_unat : R.color.rank_at));
            // Same click wiring, reporting riv or tv_at with the bound position.
            if (mIOnitemClickListener != null) {
                ((MyViewHolder) holder).riv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIOnitemClickListener.onClick(((MyViewHolder) holder).riv, position);
                    }
                });
                ((MyViewHolder) holder).tv_at.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIOnitemClickListener.onClick(((MyViewHolder) holder).tv_at, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per list entry, with no header or footer: an empty list shows nothing, a list of
        // one shows only the head row, and a list of three or fewer uses only the top layouts.
        return mData.size();
    }

    /**
     * Holder for the item_rank_heads layout; views are looked up once here. The bind reads riv,
     * tv_name, iv_Sex, tv_level, tv_sendmoney and tv_at, so the layout must define those ids or
     * findViewById leaves the fields null.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_rank;
        public RadiusImageView riv_bg;
        public RadiusImageView riv;
        public TextView tv_name;
        public ImageView iv_Sex;
        public TextView tv_level;
        public TextView tv_sendmoney;
        public TextView tv_at;

        public HeadViewHolder(View itemView) {
            super(itemView);
            iv_rank = itemView.findViewById(R.id.iv_rank);
            riv_bg = itemView.findViewById(R.id.riv_bg);
            riv = itemView.findViewById(R.id.riv);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_Sex = itemView.findViewById(R.id.iv_Sex);
            tv_level = itemView.findViewById(R.id.tv_level);
            tv_sendmoney = itemView.findViewById(R.id.tv_sendmoney);
            tv_at = itemView.findViewById(R.id.tv_at);

        }
    }

    /**
     * Holder for item_rank_normals. MyViewHolder2 and MyViewHolder3 below look up the same ids,
     * and every non-head bind branch touches all nine views, so each of the three layouts must
     * define every one of these ids.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivRank;
        public TextView tvRank;
        public RadiusImageView rivBg;
        public RadiusImageView riv;
        public TextView tvName;
        public ImageView ivSex;
        public TextView tvLevel;
        public TextView tv_sendmoney;
        public TextView tv_at;

        public MyViewHolder(View view) {
            super(view);
            ivRank = view.findViewById(R.id.iv_rank);
            tvRank = view.findViewById(R.id.tv_rank);
            rivBg = view.findViewById(R.id.riv_bg);
            riv = view.findViewById(R.id.riv);
            tvName = view.findViewById(R.id.tv_name);
            ivSex = view.findViewById(R.id.iv_Sex);
            tvLevel = view.findViewById(R.id.tv_level);
            tv_sendmoney = view.findViewById(R.id.tv_sendmoney);
            tv_at = view.findViewById(R.id.tv_at);
        }
    }

    /**
     * A class of its own, not a subclass of MyViewHolder, so the instanceof tests in
     * onBindViewHolder can single out the position 1 row.
     */
    public class MyViewHolder2 extends RecyclerView.ViewHolder {
        public ImageView ivRank;
        public TextView tvRank;
        public RadiusImageView rivBg;
        public RadiusImageView riv;
        public TextView tvName;
        public ImageView ivSex;
        public TextView tvLevel;
        public TextView tv_sendmoney;
        public TextView tv_at;

        public MyViewHolder2(View view) {
            super(view);
            ivRank = view.findViewById(R.id.iv_rank);
            tvRank = view.findViewById(R.id.tv_rank);
            rivBg = view.findViewById(R.id.riv_bg);
            riv = view.findViewById(R.id.riv);
            tvName = view.findViewById(R.id.tv_name);
            ivSex = view.findViewById(R.id.iv_Sex);
            tvLevel = view.findViewById(R.id.tv_level);
            tv_sendmoney = view.findViewById(R.id.tv_sendmoney);
            tv_at = view.findViewById(R.id.tv_at);
        }
    }

    /**
     * Likewise a class of its own, so the row at position 2 gets its own bind branch with the
     * rank3 images.
     */
    public class MyViewHolder3 extends RecyclerView.ViewHolder {
        public ImageView ivRank;
        public TextView tvRank;
        public RadiusImageView rivBg;
        public RadiusImageView riv;
        public TextView tvName;
        public ImageView ivSex;
        public TextView tvLevel;
        public TextView tv_sendmoney;
        public TextView tv_at;

        public MyViewHolder3(View view) {
            super(view);
            ivRank = view.findViewById(R.id.iv_rank);
            tvRank = view.findViewById(R.id.tv_rank);
            rivBg = view.findViewById(R.id.riv_bg);
            riv = view.findViewById(R.id.riv);
            tvName = view.findViewById(R.id.tv_name);
            ivSex = view.findViewById(R.id.iv_Sex);
            tvLevel = view.findViewById(R.id.tv_level);
            tv_sendmoney = view.findViewById(R.id.tv_sendmoney);
            tv_at = view.findViewById(R.id.tv_at);
        }
    }
}
