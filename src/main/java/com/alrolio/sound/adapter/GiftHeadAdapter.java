/*
 * Draws the row of seat heads used to pick gift recipients. Each SoundBoSeatBean is either a
 * normal seat, with a circle-cropped avatar and its key label, or the "all" entry, with a colored
 * shape and the tv_content label instead. The check flag sets full or half opacity and, for normal
 * seats only, the selection frame. The layout id is passed in, but that layout must hold every
 * view id used here.
 */
package com.alrolio.sound.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.SoundBoSeatBean;

import java.util.List;

public class GiftHeadAdapter extends BaseQuickAdapter<SoundBoSeatBean, BaseViewHolder> {
    public GiftHeadAdapter(int layoutResId, @Nullable List<SoundBoSeatBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SoundBoSeatBean item) {
        String img = CommonUtil.imageHttp(item.getImg(), "");
        RoundedImageView iv = helper.getView(R.id.li_wu_head_item_iv);
        View selectFrame = helper.getView(R.id.li_wu_head_select_frame);
        TextView headItemNumTv = helper.getView(R.id.li_wu_head_item_num_tv);
        headItemNumTv.setText(item.getKey());
        boolean check = item.isCheck();
        // The frame appears only for a checked normal seat. The "all" entry shows its selection
        // through its shape color instead.
        selectFrame.setVisibility(check && !item.all ? View.VISIBLE : View.GONE);
        if (!check) {
            // Unchecked heads are dimmed to half opacity. The checked branch sets 1.0 again, which
            // every bind must do because rows are reused.
            iv.setAlpha(0.5f);
            headItemNumTv.setAlpha(0.5f);
            if (item.all) {
                // An unchecked "all" entry gets a gray shape in place of the avatar and yellow
                // label text. When checked, it gets a yellow shape and white text.
                helper.setImageResource(R.id.li_wu_head_item_iv, R.drawable.shape_gray);
                helper.setVisible(R.id.li_wu_head_item_num_tv, false);
                helper.setVisible(R.id.tv_content, true);
                helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.yellow));
            } else {
                helper.setVisible(R.id.li_wu_head_item_num_tv, true);
                helper.setVisible(R.id.tv_content, false);
                // Loading happens only for a non-empty URL, with a circle crop and the nopic
                // placeholder and error image. An empty URL shows nopic directly.
                if (!StringUtils.isEmpty(img)) {
                    RequestOptions options = RequestOptions.circleCropTransform()
                            .error(R.mipmap.nopic)
                            .placeholder(R.mipmap.nopic);
                    Glide.with(mContext).load(img).apply(options).into(iv);
                } else {
                    // Clearing first cancels any request still loading into this reused view, so a
                    // late result cannot replace the nopic image set next.
                    Glide.with(mContext).clear(iv);
                    iv.setImageResource(R.mipmap.nopic);
                }
            }
        } else {
            iv.setAlpha(1.0f);
            headItemNumTv.setAlpha(1.0f);
            if (item.all) {
                helper.setImageResource(R.id.li_wu_head_item_iv, R.drawable.shape_yellow);
                helper.setVisible(R.id.li_wu_head_item_num_tv, false);
                helper.setVisible(R.id.tv_content, true);
                helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.white));
            } else {
                helper.setVisible(R.id.li_wu_head_item_num_tv, true);
                helper.setVisible(R.id.tv_content, false);
                if (!StringUtils.isEmpty(img)) {
                    RequestOptions options = RequestOptions.circleCropTransform()
                            .error(R.mipmap.nopic)
                            .placeholder(R.mipmap.nopic);
                    Glide.with(mContext).load(img).apply(options).into(iv);
                } else {
                    Glide.with(mContext).clear(iv);
                    iv.setImageResource(R.mipmap.nopic);
                }
            }
        }

    }
}
