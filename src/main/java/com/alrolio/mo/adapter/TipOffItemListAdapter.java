/*
 * Shows report reasons as a list of titles, each with a check circle whose state comes from the
 * item's isCheck flag.
 */
package com.alrolio.mo.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.ReortReasonBean;

import java.util.List;

public class TipOffItemListAdapter extends BaseQuickAdapter<ReortReasonBean.ObjBean, BaseViewHolder> {

    public TipOffItemListAdapter(int layoutResId, List<ReortReasonBean.ObjBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReortReasonBean.ObjBean item) {
        String title = item.getTitle();
        helper.setText(R.id.tip_off_item_1_tv, title);
        // Both branches set a background so a recycled row never keeps the other state. A change
        // to the flag shows only after the row is rebound.
        if (item.isCheck()) {
            ((ImageView) helper.getView(R.id.tip_off_item_1_iv)).setBackgroundResource(R.drawable.circle_checked);
        } else {
            ((ImageView) helper.getView(R.id.tip_off_item_1_iv)).setBackgroundResource(R.drawable.circle_no_check);
        }
    }
}
