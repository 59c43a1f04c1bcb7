/*
 * Shows each face entry as an icon from the bean's drawable resource, with its name below it in
 * the item_live_face layout.
 */
package com.alrolio.sound.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.sound.bean.FaceBean;

import java.util.List;

public class FaceAdapter extends BaseQuickAdapter<FaceBean, BaseViewHolder> {

    public FaceAdapter(@Nullable List<FaceBean> data) {
        super(R.layout.item_live_face, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FaceBean item) {
        // The calls can be chained because each BaseViewHolder setter returns the holder.
        helper.setImageResource(R.id.iv_face, item.getBackgroundDrawable())
                .setText(R.id.tv_face, item.name);
    }
}
