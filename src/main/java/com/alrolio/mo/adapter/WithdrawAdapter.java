/*
 * convert fills each row from one WithdrawBean.ObjBean, putting otime, status, money and type into
 * tv_item1 through tv_item4 in that order. BaseQuickAdapter inflates the layout id given to the
 * constructor.
 */
package com.alrolio.mo.adapter;

import androidx.annotation.Nullable;

import com.alrolio.mo.R;
import com.alrolio.mo.bean.WithdrawBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/** One withdrawal per row in the four columns of item_detail4: time, status, amount, type. */
public class WithdrawAdapter extends BaseQuickAdapter<WithdrawBean.ObjBean, BaseViewHolder> {

    public WithdrawAdapter(int layoutResId, @Nullable List<WithdrawBean.ObjBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawBean.ObjBean item) {
        helper.setText(R.id.tv_item1, item.getOtime())
                .setText(R.id.tv_item2, item.getStatus())
                .setText(R.id.tv_item3, item.getMoney())
                .setText(R.id.tv_item4, item.getType());
    }
}
