/*
 * Binds each RecordBean of a history list to the record_item_lay_2 row through BaseQuickAdapter,
 * which calls convert once per row with the holder and the item. Each row shows an image, a name,
 * the money amount with a fixed suffix, and a quantity badge.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.RecordBean;

import java.util.List;

public class RoundHistoryAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {
    public RoundHistoryAdapter(Context context, List<RecordBean> data) {
        super(R.layout.record_item_lay_2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordBean item) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.getImgurl())) {
                String url = CommonUtil.imageHttp(item.getImgurl(), "");
                ImageView imageView = helper.getView(R.id.record_item_iv);
                Glide.with(mContext).load(url).into(imageView);
            } else {
                // Loading null instead of skipping the load makes Glide drop whatever image a
                // recycled row still held.
                Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.record_item_iv));
            }
            if(!TextUtils.isEmpty(item.getName())) {
                helper.setText(R.id.record_item_tv1, item.getName());
            } else {
                // Set explicitly so a recycled row does not keep the previous item's name.
                helper.setText(R.id.record_item_tv1, "");
            }
            helper.setText(R.id.record_item_tv2, item.getMoney() + " 钻石");
            // The badge shows only for a positive count, so num 3 shows "x3", while zero or a
            // negative count hides it.
            if (item.num > 0) {
                helper.setVisible(R.id.record_num, true);
                helper.setText(R.id.record_num, "x" + item.num);
            } else {
                helper.setVisible(R.id.record_num, false);
            }
        }
    }
}
