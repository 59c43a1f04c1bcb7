/*
 * Binds official message rows. Each row shows an image or a placeholder, a title, a formatted
 * update time, and a click handler that opens the item's notice page in WebViewActivity. Every
 * bind sets each of these views again, so a recycled holder shows only the current item.
 */
package com.alrolio.mo.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.bean.OfficialBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;

import java.util.List;

public class OfficialAdapter extends BaseQuickAdapter<OfficialBean.ObjBean, BaseViewHolder> {

    public OfficialAdapter(int res, List<OfficialBean.ObjBean> list) {
        super(res, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfficialBean.ObjBean item) {
        // The image is loaded only when a URL is present; an empty URL shows the placeholder.
        if (!TextUtils.isEmpty(item.getImgurl()))
            Glide.with(mContext.getApplicationContext()).load(CommonUtil.imageHttp(item.getImgurl(), "https://api.example")).apply(OptionsUtils.defaultOptions()).into((ImageView) helper.getView(R.id.iv_tj_hua_ti));
        else {
            // Clearing first cancels any Glide request still pending for this recycled view, so an
            // earlier item's image cannot replace the placeholder once it is set.
            Glide.with(mContext.getApplicationContext()).clear((ImageView) helper.getView(R.id.iv_tj_hua_ti));
            helper.setImageResource(R.id.iv_tj_hua_ti, R.drawable.tj_hua_ti_placeholder);
        }
        helper.setText(R.id.tv_tj_hua_ti, item.getTitle());
        // getUpdated_at is formatted by CommonUtil.getStrTime with the yyyy-MM-dd HH:mm pattern.
        helper.setText(R.id.tv_tjht_count, CommonUtil.getStrTime(item.getUpdated_at(), "yyyy-MM-dd HH:mm"));
        // Each bind installs a new listener that replaces the previous one and captures this row's
        // item, so a click opens the URL of the item shown now.
        helper.getView(R.id.ll_tj_hua_ti).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The page title comes from a string resource, not from the item, and the URL
                // extra is the item's notice URL.
                intent.putExtra("title", mContext.getString(R.string.xiao_xi_nei_rong));
                intent.putExtra("url", item.getNoticeUrl());
                mContext.startActivity(intent);
            }
        });
    }
}
