/*
 * Binds gift count options. Each row shows either the count as a number or a description text, and
 * never both.
 */
package com.alrolio.mo.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.GifCountBean;

import java.util.List;

public class PopGifCountAdapter extends BaseQuickAdapter<GifCountBean, BaseViewHolder> {

    public PopGifCountAdapter(List<GifCountBean> data) {
        super(R.layout.item_pop_gif_count, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GifCountBean item) {
        TextView tv_des = helper.getView(R.id.tv_des);
        TextView tv_count = helper.getView(R.id.tv_count);
        // A count of 0 marks a text-only entry
        if (item.count == 0) {
            // Both views get an explicit visibility in each branch because holders are recycled
            // between the two kinds of row.
            tv_count.setVisibility(View.GONE);
            tv_des.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_des, item.des);

        } else {
            // Any nonzero count, negatives included, is shown as its decimal text; a count of 99
            // shows "99".
            tv_count.setVisibility(View.VISIBLE);
            tv_des.setVisibility(View.GONE);
            helper.setText(R.id.tv_count, item.count + "");

        }
    }
}
