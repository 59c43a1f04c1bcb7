/*
 * Binds a ranking list of PaiHangBean2.ObjBean entries into a RecyclerView. Positions 0, 1 and 2
 * each get their own layout and holder, and every later row shares a numbered layout.
 * getItemViewType turns the position into an ITEM_TYPE ordinal, and onCreateViewHolder inflates
 * the matching layout and holder. onBindViewHolder then picks its branch by holder class and fills
 * the avatar, name, level badge, sex icon, allDiamond line and tv_at state from mData at that
 * position. The list and the optional click listener are shared fields read on every bind, so rows
 * bound while no listener is set get no click handlers.
 */
package com.alrolio.sound.adapter;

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

public class NewLeftRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as the reference passed to the constructor. getItemCount and each bind read it
     * directly, so its size sets the row count and its order sets which entry appears at each
     * position.
     */
    private List<PaiHangBean2.ObjBean> mData;
    private Context mCtx;
    /**
     * Built once from the constructor's context and reused by onCreateViewHolder for all four
     * layouts.
     */
    private final LayoutInflater inflater;
    /**
     * Optional and may stay null, in which case binds attach no click handlers. The anonymous
     * handlers read this field at click time, not at bind time.
     */
    private IOnitemClickListener mIOnitemClickListener;

    /**
     * Affects rows bound from now on; rows bound earlier while the field was null keep no handlers
     * until they are bound again.
     */
    public void setRankIOnitemClickListener(IOnitemClickListener mIOnitemClickListener) {
        this.mIOnitemClickListener = mIOnitemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions map to ordinals: 0 gives ITEM_TYPE1 (0), 1 gives ITEM_TYPE3 (2), 2 gives
        // ITEM_TYPE4 (3), and any other position, e.g. 7, gives ITEM_TYPE2 (1). With fewer than
        // three entries, only the first of these special types occur.
        if (position == 0) {
            return ITEM_TYPE.ITEM_TYPE1.ordinal();
        } else if (1 == position) {
            return ITEM_TYPE.ITEM_TYPE3.ordinal();
        } else if (2 == position) {
            return ITEM_TYPE.ITEM_TYPE4.ordinal();
        }
        return ITEM_TYPE.ITEM_TYPE2.ordinal();
    }

    /**
     * The context is kept for the strings, drawables and colors read during binds.
     */
    public NewLeftRankAdapter(Context mCtx, List<PaiHangBean2.ObjBean> mData) {
        this.mCtx = mCtx;
        this.mData = mData;
        inflater = LayoutInflater.from(mCtx);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Compares against ordinal() just as getItemViewType does, so the two stay in step even if
        // the enum constants are reordered.
        if (viewType == ITEM_TYPE.ITEM_TYPE1.ordinal()) {
            return new HeadViewHolder(inflater.inflate(R.layout.item_rank_heads, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE2.ordinal()) {
            return new MyViewHolder(inflater.inflate(R.layout.item_rank_normals, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE3.ordinal()) {
            return new MyViewHolder2(inflater.inflate(R.layout.item_rank_rank2, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE4.ordinal()) {
            return new MyViewHolder3(inflater.inflate(R.layout.item_rank_rank3, parent, false));
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Routes by holder class. The four holder classes each extend RecyclerView.ViewHolder
        // directly, so at most one instanceof test matches and the order of the tests does not
        // matter. Every branch reads mData.get(position), so position must be below mData.size().
        if (holder instanceof HeadViewHolder) {
            String imgURl = mData.get(position).getPortrait();
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            // The portrait string goes to UiUtils.setImageUseGild as it is, with no empty check or
            // CommonUtil.imageHttp step as in the record adapters.
            UiUtils.setImageUseGild(imgURl, headViewHolder.riv);

            headViewHolder.tv_name.setText(mData.get(position).getUsername());
            // Text is the song_chu string, the allDiamond value and the only_zhuanshi string
            // joined with no separator; an allDiamond of 120 puts 120 directly between the two
            // strings.
            headViewHolder.tv_sendmoney.setText(mCtx.getString(R.string.song_chu) + mData.get(position).getAllDiamond() + mCtx.getString(R.string.only_zhuanshi));
            //是否已经关注过,0 未关注  1已经关注
            int love = mData.get(position).getLove();
            // love 0 selects guan_zhu, c20_at_bg and rank_at together; any other value selects
            // haved_guan_zhu, c20_unat_bg and rank_unat. Text, background and color are all set on
            // every bind, so a recycled row does not keep an earlier entry's state.
            headViewHolder.tv_at.setText(mCtx.getString(love == 0 ? R.string.guan_zhu : R.string.haved_guan_zhu));
            headViewHolder.tv_at.setBackground(mCtx.getDrawable(love == 0 ? R.drawable.c20_at_bg : R.drawable.c20_unat_bg));
            headViewHolder.tv_at.setTextColor(mCtx.getResources().getColor(love == 0 ? R.color.rank_at : R.color.rank_unat));
            // A level of 25 shows LV25.
            headViewHolder.tv_level.setText("LV" + mData.get(position).getLevel());
            Integer level = mData.get(position).getLevel();
            // Thresholds are tested from the highest down and the first match wins: 40 and above
            // gives c5_user_level1, 30–39 level2, 20–29 level3, 10–19 level4, and anything below
            // 10 level5. For example, 25 fails 40 and 30 and lands on level3.
            if (level >= 40) {
                headViewHolder.tv_level.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level1));
            } else if (level >= 30) {
                headViewHolder.tv_level.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level2));
            } else if (level >= 20) {
                headViewHolder.tv_level.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level3));
            } else if (level >= 10) {
                headViewHolder.tv_level.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level4));
            } else {
                headViewHolder.tv_level.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level5));
            }

            // Only sex 1 picks iv_sex_bog; 0, 2 or any other value picks iv_sex_girl.
            if (1 == mData.get(position).getSex()) {
                UiUtils.setImageUseGild(R.drawable.iv_sex_bog, headViewHolder.iv_Sex);
            } else {
                UiUtils.setImageUseGild(R.drawable.iv_sex_girl, headViewHolder.iv_Sex);
            }
            // Each handler passes the clicked view and this bind's position, so the receiver tells
            // an avatar tap from a tv_at tap by the view it receives.
            if (mIOnitemClickListener != null) {
                headViewHolder.riv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIOnitemClickListener.onClick(((HeadViewHolder) holder).riv, position);

                    }
                });
                headViewHolder.tv_at.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIOnitemClickListener.onClick(((HeadViewHolder) holder).tv_at, position);
                    }
                });
            }
        } else if (holder instanceof MyViewHolder2) {
            MyViewHolder2 myViewHolder2 = (MyViewHolder2) holder;
            // Position 1's layout hides the numeric rank and shows the fixed rank2 badge and its
            // background image; the branch for position 3 onward does the reverse.
            myViewHolder2.tvRank.setVisibility(View.GONE);
            myViewHolder2.ivRank.setVisibility(View.VISIBLE);
            myViewHolder2.rivBg.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank2, myViewHolder2.ivRank);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank2_bg, myViewHolder2.rivBg);

            myViewHolder2.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_level2));
            UiUtils.setImageUseGild(mData.get(position).getPortrait(), myViewHolder2.riv);
            myViewHolder2.tvName.setText(mData.get(position).getUsername());
            myViewHolder2.tv_sendmoney.setText(mCtx.getString(R.string.song_chu) + mData.get(position).getAllDiamond() + mCtx.getString(R.string.only_zhuanshi));
            myViewHolder2.tvLevel.setText("LV" + mData.get(position).getLevel());

            //是否已经关注过,0 未关注  1已经关注
            int love = mData.get(position).getLove();

            // Same thresholds as the head row; a level of exactly 30 fails the 40 test and gets
            // c5_user_level2.
            Integer level = mData.get(position).getLevel();
            if (level >= 40) {
                myViewHolder2.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level1));
            } else if (level >= 30) {
                myViewHolder2.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level2));
            } else if (level >= 20) {
                myViewHolder2.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level3));
            } else if (level >= 10) {
                myViewHolder2.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level4));
            } else {
                myViewHolder2.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level5));
            }

            myViewHolder2.tv_at.setText(mCtx.getString(love == 0 ? R.string.guan_zhu : R.string.haved_guan_zhu));///--关注
            myViewHolder2.tv_at.setBackgroundDrawable(mCtx.getDrawable(love == 0 ? R.drawable.c20_at_bg : R.drawable.c20_unat_bg));
            myViewHolder2.tv_at.setTextColor(mCtx.getResources().getColor(love == 0 ? R.color.rank_at : R.color.rank_unat));

            if (1 == mData.get(position).getSex()) {
                UiUtils.setImageUseGild(R.drawable.iv_sex_bog, myViewHolder2.ivSex);
            } else {
                UiUtils.setImageUseGild(R.drawable.iv_sex_girl, myViewHolder2.ivSex);
            }
            // Same handler scheme as the head row: avatar and tv_at both report the position
            // captured at this bind.
            if (mIOnitemClickListener != null) {
                myViewHolder2.riv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIOnitemClickListener.onClick(((MyViewHolder2) holder).riv, position);
                    }
                });
                myViewHolder2.tv_at.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIOnitemClickListener.onClick(((MyViewHolder2) holder).tv_at, position);
                    }
                });
            }
        } else if (holder instanceof MyViewHolder3) {
            MyViewHolder3 myViewHolder3 = (MyViewHolder3) holder;
            // Position 2 follows position 1's pattern with the rank3 badge and background images.
            myViewHolder3.tvRank.setVisibility(View.GONE);
            myViewHolder3.ivRank.setVisibility(View.VISIBLE);
            myViewHolder3.rivBg.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank3, myViewHolder3.ivRank);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank3_bg, myViewHolder3.rivBg);
            UiUtils.setImageUseGild(mData.get(position).getPortrait(), myViewHolder3.riv);
            myViewHolder3.tvName.setText(mData.get(position).getUsername());
            myViewHolder3.tv_sendmoney.setText(mCtx.getString(R.string.song_chu) + mData.get(position).getAllDiamond() + mCtx.getString(R.string.only_zhuanshi));
            myViewHolder3.tvLevel.setText("LV" + mData.get(position).getLevel());

            Integer level = mData.get(position).getLevel();
            if (level >= 40) {
                myViewHolder3.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level1));
            } else if (level >= 30) {
                myViewHolder3.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level2));
            } else if (level >= 20) {
                myViewHolder3.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level3));
            } else if (level >= 10) {
                myViewHolder3.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level4));
            } else {
                myViewHolder3.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level5));
            }

            //是否已经关注过,0 未关注  1已经关注
            int love = mData.get(position).getLove();
            myViewHolder3.tv_at.setText(mCtx.getString(love == 0 ? R.string.guan_zhu : R.string.haved_guan_zhu));
            myViewHolder3.tv_at.setBackground(mCtx.getDrawable(love == 0 ? R.drawable.c20_at_bg : R.drawable.c20_unat_bg));
            myViewHolder3.tv_at.setTextColor(mCtx.getResources().getColor(love == 0 ? R.color.rank_at : R.color.rank_unat));

            if (1 == mData.get(position).getSex()) {
                UiUtils.setImageUseGild(R.drawable.iv_sex_bog, myViewHolder3.ivSex);
            } else {
                UiUtils.setImageUseGild(R.drawable.iv_sex_girl, myViewHolder3.ivSex);
            }
            // Handlers are attached only while a listener is set, and they report the clicked view
            // with this bind's position.
            if (mIOnitemClickListener != null) {
                myViewHolder3.riv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIOnitemClickListener.onClick(((MyViewHolder3) holder).riv, position);
                    }
                });
                myViewHolder3.tv_at.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIOnitemClickListener.onClick(((MyViewHolder3) holder).tv_at, position);
                    }
                });
            }
        } else if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Rows from position 3 on show the rank as text and hide the badge image and its
            // background, which the top-three layouts use instead.
            myViewHolder.tvRank.setVisibility(View.VISIBLE);
            myViewHolder.ivRank.setVisibility(View.GONE);
            myViewHolder.rivBg.setVisibility(View.GONE);
            UiUtils.setImageUseGild(mData.get(position).getPortrait(), myViewHolder.riv);
            myViewHolder.tvName.setText(mData.get(position).getUsername());
            myViewHolder.tvLevel.setText("LV" + mData.get(position).getLevel());

            Integer level = mData.get(position).getLevel();
            if (level >= 40) {
                myViewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level1));
            } else if (level >= 30) {
                myViewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level2));
            } else if (level >= 20) {
                myViewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level3));
            } else if (level >= 10) {
                myViewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level4));
            } else {
                myViewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level5));
            }


            // Rank text is the one-based position: position 3 shows 4, and position 9 shows 10. It
            // comes from the adapter position, not from any field of the entry, so the order of
            // mData decides the shown rank.
            myViewHolder.tvRank.setText(position + 1 + "");
            if (1 == mData.get(position).getSex()) {
                UiUtils.setImageUseGild(R.drawable.iv_sex_bog, myViewHolder.ivSex);
            } else {
                UiUtils.setImageUseGild(R.drawable.iv_sex_girl, myViewHolder.ivSex);
            }
            myViewHolder.tvLevel.setText("LV" + mData.get(position).getLevel());
            myViewHolder.tv_sendmoney.setText(mCtx.getString(R.string.song_chu) + mData.get(position).getAllDiamond() + mCtx.getString(R.string.only_zhuanshi));
            //是否已经关注过,0 未关注  1已经关注
            int love = mData.get(position).getLove();
            myViewHolder.tv_at.setText(mCtx.getString(love == 0 ? R.string.guan_zhu : R.string.haved_guan_zhu));
            myViewHolder.tv_at.setBackground(mCtx.getDrawable(love == 0 ? R.drawable.c20_at_bg : R.drawable.c20_unat_bg));


            myViewHolder.tv_at.setTextColor(mCtx.getResources().getColor(love == 0 ? R.color.rank_at : R.color.rank_unat));
            // Same handler scheme as the other branches: both views report the bound position.
            if (mIOnitemClickListener != null) {
                myViewHolder.riv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIOnitemClickListener.onClick(((MyViewHolder) holder).riv, position);

                    }
                });
                myViewHolder.tv_at.setOnClickListener(new View.OnClickListener() {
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
        // An empty list yields no rows. One entry yields only the head row, and two entries add
        // the ITEM_TYPE3 row.
        return mData.size();
    }

    /**
     * Only ordinal() of these constants is used, as the view-type int: ITEM_TYPE1 is position 0,
     * ITEM_TYPE3 and ITEM_TYPE4 are positions 1 and 2, and ITEM_TYPE2 is every later row.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE1,
        ITEM_TYPE2,
        ITEM_TYPE3,
        ITEM_TYPE4
    }

    /**
     * Holder for item_rank_normals rows. It looks up each child once at creation so binds reuse
     * the references. Each id must exist in that layout, because the bind calls methods on every
     * field it uses.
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
     * Holder for item_rank_heads at position 0. It also looks up iv_rank and riv_bg, which the
     * head bind leaves as the layout defines them, and it has no tv_rank field.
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

        public HeadViewHolder(View view) {
            super(view);
            iv_rank = view.findViewById(R.id.iv_rank);
            riv_bg = view.findViewById(R.id.riv_bg);
            riv = view.findViewById(R.id.riv);
            tv_name = view.findViewById(R.id.tv_name);
            iv_Sex = view.findViewById(R.id.iv_Sex);
            tv_level = view.findViewById(R.id.tv_level);
            tv_sendmoney = view.findViewById(R.id.tv_sendmoney);
            tv_at = view.findViewById(R.id.tv_at);
        }
    }

    /**
     * Holder for item_rank_rank2 at position 1, with the same ids and fields as MyViewHolder; its
     * distinct class is what sends it to the position-1 branch in onBindViewHolder.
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
     * Holder for item_rank_rank3 at position 2, with the same field set as MyViewHolder2; only its
     * class routes it to the position-2 branch.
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
