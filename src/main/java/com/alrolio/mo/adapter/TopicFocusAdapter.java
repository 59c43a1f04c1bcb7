/*
 * Renders topics with a cover, a name and a content count, and opens TopicActivity when a row is
 * tapped. The tapped topic's id, name, image path and description are passed to that screen as
 * intent extras.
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
import com.alrolio.mo.activity.home.search.TopicActivity;
import com.alrolio.mo.bean.TopicListBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;

import java.util.List;

public class TopicFocusAdapter extends BaseQuickAdapter<TopicListBean.ObjBean, BaseViewHolder> {
    public TopicFocusAdapter(int layoutResId, List<TopicListBean.ObjBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TopicListBean.ObjBean item) {
        //封面
        if (!TextUtils.isEmpty(item.getImgurl())) {
            Glide.with(mContext.getApplicationContext()).load(CommonUtil.imageHttp(item.getImgurl(), "https://api.example"))
                    .apply(OptionsUtils.defaultOptions()).into((ImageView) helper.getView(R.id.iv_tj_hua_ti));
        } else {
            // With no cover, the Glide request for this view is cleared first, so a late result
            // from the row's previous item cannot overwrite the placeholder set next.
            ImageView cover = helper.getView(R.id.iv_tj_hua_ti);
            Glide.with(mContext.getApplicationContext()).clear(cover);
            cover.setImageResource(R.drawable.tj_hua_ti_placeholder);
        }
        //标题
        helper.setText(R.id.tv_tj_hua_ti, item.getName())
                .setText(R.id.tv_tjht_count, item.getCount() + mContext.getString(R.string.tiao_xin_nei_rong));
        //点击
        helper.getView(R.id.ll_tj_hua_ti).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extra keys "id", "title", "image" and "intro" are the names the receiving
                // activity has to read. Because item is final, the listener refers to the item
                // bound in this convert call.
                Intent intent = new Intent(mContext, TopicActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("title", item.getName());
                intent.putExtra("image", item.getImgurl());
                intent.putExtra("intro", item.getDescription());
                mContext.startActivity(intent);
            }
        });
    }
}
