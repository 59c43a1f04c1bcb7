/*
 * Binds live-room entries to a layout given by the caller, showing the cover image, the title and
 * an "ID:" label built from the numeric id. Null items are skipped, and their row keeps whatever
 * it showed before.
 */
package com.alrolio.sound.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.OnLivingListBean;

public class HomeAdapter extends BaseQuickAdapter<OnLivingListBean.ObjDTO, BaseViewHolder> {
    public HomeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnLivingListBean.ObjDTO item) {
        if (item != null) {
            Glide.with(mContext).load(CommonUtil.imageHttp(item.getImgurl(), "")).into((ImageView) helper.getView(R.id.iv_head));
            helper.setText(R.id.tv_name, item.getTitle());
            int id = item.getId();
            helper.setText(R.id.tv_id, "ID:" + id);
            RecyclerView recyclerView = helper.getView(R.id.rv_data);
            // Each bind gives the nested rv_data list a new vertical LinearLayoutManager built
            // from the adapter's context.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }
}
