/*
 * Binds each account-detail record to a list row, writing its time, status, amount and type into
 * four text views in that order; BaseQuickAdapter calls convert once per displayed row and reuses
 * recycled views.
 */
package com.alrolio.mo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.RechargeDetailBean;

import java.util.List;

public class AccountDetailAdapter extends BaseQuickAdapter<RechargeDetailBean.ObjBean, BaseViewHolder> {
    public AccountDetailAdapter(int layoutResId, List<RechargeDetailBean.ObjBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeDetailBean.ObjBean item) {
        helper.setText(R.id.tv_item1, item.getOtime())
                .setText(R.id.tv_item2, item.getStatus())
                .setText(R.id.tv_item3, item.getMoney())
                .setText(R.id.tv_item4, item.getType());
    }
}
