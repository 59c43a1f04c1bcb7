/*
 * Fills the comment rows of a talk detail screen with the author name and time, a circular avatar
 * and the comment text. When a comment targets another user, the text is rebuilt as the reply
 * prefix, an at sign, the nickname and the content. Part of that text is then colored with a
 * foreground span.
 */
package com.alrolio.mo.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.TalkDetailsBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;

import java.util.List;

public class TalkDetailsAdapter extends BaseQuickAdapter<TalkDetailsBean.ObjBean.CommentsBean, BaseViewHolder> {
    public TalkDetailsAdapter(int layoutResId, List<TalkDetailsBean.ObjBean.CommentsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TalkDetailsBean.ObjBean.CommentsBean item) {
        helper.setText(R.id.tv_name, item.getMemb_nickname())
                .setText(R.id.tv_time, item.getZoco_time());
        //头像
        String memb_bigimg = item.getMemb_bigimg();
        // An empty avatar path goes to the other branch, which loads null with the same circle
        // options so a recycled row drops its old avatar.
        if (!TextUtils.isEmpty(memb_bigimg)) {
            Glide.with(mContext.getApplicationContext()).load(CommonUtil.imageHttp(memb_bigimg,
                    "https://api.example"))
                    .apply(OptionsUtils.circleHeadCrop())
                    .into((ImageView) helper.getView(R.id.riv));
        } else {
            Glide.with(mContext.getApplicationContext()).load((String) null)
                    .apply(OptionsUtils.circleHeadCrop())
                    .into((ImageView) helper.getView(R.id.riv));
        }
        // No target uid means a plain comment, shown as is.
        if (TextUtils.isEmpty(item.getTarget_uid())) {
            helper.setText(R.id.tv_content, item.getZoco_content());
        } else {
            //高亮
            SpannableString spanStr = new SpannableString(mContext.getString(R.string.hui_fu) + "@"
                    + item.getMemb_nickname() + ":" + item.getZoco_content());
            ForegroundColorSpan foregroundColorSpan =
                    new ForegroundColorSpan(mContext.getResources().getColor(R.color.user_color));
            // The span starts at fixed index 3 and ends 3 past the nickname length, end exclusive,
            // so a 4-character nickname colors indices 3 to 6.
            spanStr.setSpan(foregroundColorSpan, 3, item.getMemb_nickname().length() + 3,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_content, spanStr);
        }
    }
}
