/*
 * Binds notice rows that show a member's circle-cropped portrait, name, content text, an optional
 * image and a duration, loading images with Glide. convert sets the content text first, then fills
 * the other fields inside one try block. If any step throws, for example when getMem returns null,
 * the exception is printed and the row keeps only what was set before that step.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.HistoryListBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<HistoryListBean.ObjBean, BaseViewHolder> {


    /**
     * baseContext is not used; the layout is always item_notice, and the given list becomes the
     * adapter's data.
     */
    public NoticeAdapter(Context baseContext, List<HistoryListBean.ObjBean> list) {
        super(R.layout.item_notice, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryListBean.ObjBean item) {

        helper.setText(R.id.item_text, item.getContent());

        try {
            // Image paths are resolved through CommonUtil.imageHttp with a fixed base before Glide
            // loads them, and each image is loaded only when its path is non-empty.
            if (!TextUtils.isEmpty(item.getMem().getPortrait()))
                Glide.with(mContext.getApplicationContext()).load(CommonUtil.imageHttp(item.getMem().getPortrait(), "https://api.example")).apply(OptionsUtils.circleHeadCrop()).into((ImageView) helper.getView(R.id.item_headIcon));
            if (!TextUtils.isEmpty(item.getMem().getName()))
                helper.setText(R.id.item_name, item.getMem().getName() );

            if (!TextUtils.isEmpty(item.getContent()))
                helper.setText(R.id.item_text, item.getContent() );
            if (!TextUtils.isEmpty(item.getImgurl()))
                Glide.with(mContext.getApplicationContext()).load(CommonUtil.imageHttp(item.getImgurl(), "https://api.example")).into((ImageView) helper.getView(R.id.liwu_icon));
            // The duration is getLongX followed by a fixed suffix and is set even when the value
            // is zero.
            helper.setText(R.id.item_time, item.getLongX()+"分钟" );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
