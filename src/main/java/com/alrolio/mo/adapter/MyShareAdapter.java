/*
 * For each ObjBean, BaseQuickAdapter inflates the row layout given to the constructor and calls
 * convert. convert copies three values into the row's views by id, so that layout must contain
 * tv_account, tv_diamonds and tv_time.
 */
package com.alrolio.mo.adapter;

import androidx.annotation.Nullable;

import com.alrolio.mo.R;
import com.alrolio.mo.bean.MyShareBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/** One invited user per row: account, diamonds earned from them, and time. */
public class MyShareAdapter extends BaseQuickAdapter<MyShareBean.ObjBean, BaseViewHolder> {

    public MyShareAdapter(int layoutResId, @Nullable List<MyShareBean.ObjBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyShareBean.ObjBean item) {
        helper.setText(R.id.tv_account, item.getAccount())
                .setText(R.id.tv_diamonds, item.getDiamonds())
                .setText(R.id.tv_time, item.getTime());
    }
}
