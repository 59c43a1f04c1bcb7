/*
 * Binds leaderboard rows. Ranks 1 to 3 show a badge image and hide the number, while other ranks
 * show the number as text. The name is given a horizontal gradient from the two colour fields,
 * with R.color.white passed as the fallback colour. The total win is shown as text, and the
 * portrait and avatar frame are loaded with Glide from URLs built by CommonUtil.imageHttp. Every
 * branch sets both visibility and content, so recycled rows never keep another rank's badge,
 * number or frame.
 */
package com.alrolio.sound.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.TkmySpaceRankBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.TextGradientUtil;
import com.alrolio.mo.view.GradientTextView;

import java.util.List;

/**
 * 排行榜列表（昵称使用渐变色）
 */
public class TkmySpaceRankAdapter extends BaseQuickAdapter<TkmySpaceRankBean.DataBean, BaseViewHolder> {

    public TkmySpaceRankAdapter(List<TkmySpaceRankBean.DataBean> data) {
        super(R.layout.item_tkmy_space_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TkmySpaceRankBean.DataBean item) {
        ImageView rankBadgeIv = helper.getView(R.id.tkmy_space_rank_badge_iv);
        TextView rankNumTv = helper.getView(R.id.tkmy_space_rank_num_tv);
        RoundedImageView portraitIv = helper.getView(R.id.tkmy_space_rank_portrait_iv);
        ImageView avatarFrameIv = helper.getView(R.id.tkmy_space_rank_avatar_frame_iv);
        GradientTextView nameTv = helper.getView(R.id.tkmy_space_rank_name_tv);
        TextView winTv = helper.getView(R.id.tkmy_space_rank_total_win_tv);

        int rank = item.getRank();
        if (rank >= 1 && rank <= 3) {
            rankBadgeIv.setVisibility(View.VISIBLE);
            rankBadgeIv.setImageResource(resolveRankBadge(rank));
            rankNumTv.setVisibility(View.GONE);
        } else {
            rankBadgeIv.setVisibility(View.GONE);
            rankNumTv.setVisibility(View.VISIBLE);
            // A rank of 0 or below shows an empty number.
            rankNumTv.setText(rank > 0 ? String.valueOf(rank) : "");
        }

        String name = item.getName();
        // A null name is shown as empty text.
        nameTv.setText(TextUtils.isEmpty(name) ? "" : name);
        // 将 color_css_s/e 渐变应用到昵称文字
        TextGradientUtil.applyHorizontal(nameTv, item.getColor_css_s(), item.getColor_css_e(), R.color.white);

        winTv.setText(String.valueOf(item.getTotal_win()));

        String portraitUrl = CommonUtil.imageHttp(item.getPortrait(), "");
        if (TextUtils.isEmpty(portraitUrl)) {
            // Clearing the image on an empty URL stops a recycled row from showing the previous
            // user's portrait.
            portraitIv.setImageDrawable(null);
        } else {
            Glide.with(portraitIv).load(portraitUrl).into(portraitIv);
        }

        String frameUrl = CommonUtil.imageHttp(item.getAvatar_frame(), "");
        if (TextUtils.isEmpty(frameUrl)) {
            // With no frame URL the frame view is hidden as well as emptied.
            avatarFrameIv.setVisibility(View.GONE);
            avatarFrameIv.setImageDrawable(null);
        } else {
            avatarFrameIv.setVisibility(View.VISIBLE);
            Glide.with(avatarFrameIv).load(frameUrl).into(avatarFrameIv);
        }
    }

    /**
     * Only called for ranks 1 to 3; any value other than 1 or 2 gets the third badge.
     */
    private static int resolveRankBadge(int rank) {
        if (rank == 1) {
            return R.mipmap.tkmy1_img;
        }
        if (rank == 2) {
            return R.mipmap.tkmy2_img;
        }
        return R.mipmap.tkmy3_img;
    }
}
