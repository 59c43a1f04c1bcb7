/*
 * Fills each row of the comment list with the commenter's name and round avatar, the comment text,
 * a comment-or-reply label, a formatted time, and a preview image taken from the item's zone
 * entry. The adapter starts with no data, so items are supplied later through BaseQuickAdapter.
 * Images are loaded with Glide on the application context, from paths resolved by
 * CommonUtil.imageHttp.
 */
package com.alrolio.mo.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.CommentMessageBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.TimeUtils;

/**
 * 描述：评论 @ 我的适配器
 */
public class CommentMessageAdapter extends BaseQuickAdapter<CommentMessageBean.ObjBean, BaseViewHolder> {


    public CommentMessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentMessageBean.ObjBean item) {
        // A null item leaves the recycled row exactly as it was.
        if (item != null) {
            String name = item.getName();
            // An empty name, content or time leaves its text view untouched, so the view keeps
            // whatever it held before.
            if (!TextUtils.isEmpty(name)) {
                helper.setText(R.id.item_comment_title_name_tv, name);
            }
            String portrait = item.getPortrait();
            if (!TextUtils.isEmpty(portrait)) {
                Glide.with(mContext.getApplicationContext())
                        .load(CommonUtil.imageHttp(portrait, "https://media.example"))
                        .apply(OptionsUtils.circleHeadCrop())
                        .into((ImageView) helper.getView(R.id.item_comment_iv));
            } else {
                // Clearing cancels any pending load and empties the view, so a reused row does not
                // keep another item's avatar.
                Glide.with(mContext.getApplicationContext()).clear((ImageView) helper.getView(R.id.item_comment_iv));
            }

            String content = item.getContent();
            if (!TextUtils.isEmpty(content)) {
                helper.setText(R.id.item_comment_details_tv, content);
            }

            int zoco_parentid = item.getZoco_parentid();
            // A zero parent id selects the pl_you_z string, and any other id selects hf_you_z.
            if (0 == zoco_parentid) {
                helper.setText(R.id.item_comment_state_tv, mContext.getString(R.string.pl_you_z));
            } else {
                helper.setText(R.id.item_comment_state_tv, mContext.getString(R.string.hf_you_z));
            }

            // The numeric time is turned into a string before TimeUtils.stampToDateSecond formats
            // it.
            String time = TimeUtils.stampToDateSecond(String.valueOf(item.getTime()));
            if (!TextUtils.isEmpty(time)) {
                helper.setText(R.id.item_comment_time_tv, time);
            }

            int type = item.getType();
            // 0：文本；1：图片；2：视频。
            if (0 == type) {
                // Text items hide the play icon and clear the preview, so no image from a recycled
                // row remains.
                helper.getView(R.id.item_comment_play_iv).setVisibility(View.GONE);
                Glide.with(mContext.getApplicationContext()).clear((ImageView) helper.getView(R.id.item_comment_image_iv));
            } else if (1 == type) {
                helper.getView(R.id.item_comment_play_iv).setVisibility(View.GONE);
                // Image and video items read the preview path from getZone(); an empty path skips
                // the load and leaves any earlier image in place.
                String imgrul = item.getZone().getImgrul();
                if (!TextUtils.isEmpty(imgrul)) {
                    Glide.with(mContext.getApplicationContext())
                            .load(CommonUtil.imageHttp(imgrul, "https://media.example"))
                            .apply(OptionsUtils.transform(mContext, SizeUtils.dp2px(2)))
                            .into((ImageView) helper.getView(R.id.item_comment_image_iv));
                }
            } else if (2 == type) {
                // Video items differ from image items only in showing the play icon over the same
                // preview; any other type value changes neither view.
                helper.getView(R.id.item_comment_play_iv).setVisibility(View.VISIBLE);
                String imgrul = item.getZone().getImgrul();
                if (!TextUtils.isEmpty(imgrul)) {
                    Glide.with(mContext.getApplicationContext())
                            .load(CommonUtil.imageHttp(imgrul, "https://media.example"))
                            .apply(OptionsUtils.transform(mContext, SizeUtils.dp2px(2)))
                            .into((ImageView) helper.getView(R.id.item_comment_image_iv));
                }
            }
        }
    }
}
