/*
 * Renders leaderboard rows with a rank badge, the name, the total gift count, a portrait and an
 * optional avatar-frame overlay. convert reads each field and falls back to blank text, a cleared
 * image or a hidden view when data is missing. It leaves the badge background to resolveRankBadge.
 */
package com.alrolio.sound.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.DwhjRankBean;
import com.alrolio.mo.utils.CommonUtil;

import java.util.List;

public class DwhjRankAdapter extends BaseQuickAdapter<DwhjRankBean.DataBean, BaseViewHolder> {
    public DwhjRankAdapter(List<DwhjRankBean.DataBean> data) {
        super(R.layout.item_dwhj_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DwhjRankBean.DataBean item) {
        TextView rankBadgeTv = helper.getView(R.id.dwhj_rank_badge_tv);
        RoundedImageView portraitIv = helper.getView(R.id.dwhj_rank_portrait_iv);
        ImageView avatarFrameIv = helper.getView(R.id.dwhj_rank_avatar_frame_iv);
        TextView nameTv = helper.getView(R.id.dwhj_rank_name_tv);
        TextView totalGiftTv = helper.getView(R.id.dwhj_rank_total_gift_tv);

        int rank = item.getRank();
        // A rank of 0 or below gets empty badge text, but the badge still receives the default
        // background from resolveRankBadge.
        rankBadgeTv.setText(rank > 0 ? String.valueOf(rank) : "");
        rankBadgeTv.setBackgroundResource(resolveRankBadge(rank));

        String name = item.getName();
        nameTv.setText(TextUtils.isEmpty(name) ? "" : name);
        totalGiftTv.setText(String.valueOf(item.getTotal_gift()));

        String portraitUrl = CommonUtil.imageHttp(item.getPortrait(), "");
        if (TextUtils.isEmpty(portraitUrl)) {
            portraitIv.setImageDrawable(null);
        } else {
            Glide.with(portraitIv).load(portraitUrl).into(portraitIv);
        }

        String frameUrl = CommonUtil.imageHttp(item.getAvatar_frame(), "");
        // Without a frame URL the overlay is hidden and its drawable is cleared, so a reused row
        // does not keep an earlier user's frame.
        if (TextUtils.isEmpty(frameUrl)) {
            avatarFrameIv.setVisibility(View.GONE);
            avatarFrameIv.setImageDrawable(null);
        } else {
            avatarFrameIv.setVisibility(View.VISIBLE);
            Glide.with(avatarFrameIv).load(frameUrl).into(avatarFrameIv);
        }
    }

    /**
     * Ranks 1, 2 and 3 each map to their own badge drawable, and every other value, including 0
     * and negatives, gets the default. For example, rank 4 returns bg_dwhj_rank_badge_default and
     * rank 2 returns bg_dwhj_rank_badge_2.
     */
    @DrawableRes
    private static int resolveRankBadge(int rank) {
        if (rank == 1) {
            return R.drawable.bg_dwhj_rank_badge_1;
        }
        if (rank == 2) {
            return R.drawable.bg_dwhj_rank_badge_2;
        }
        if (rank == 3) {
            return R.drawable.bg_dwhj_rank_badge_3;
        }
        return R.drawable.bg_dwhj_rank_badge_default;
    }
}
