/*
 * Binds RecordEggBean.ObjBean.DataBean rows in the same way as RecordListAdapter: the image goes
 * through CommonUtil.imageHttp and Glide, the name and the money text follow, and an x-count badge
 * appears when num is positive.
 */
package com.alrolio.sound.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.RecordEggBean;

public class RecordListAdapter2 extends BaseQuickAdapter<RecordEggBean.ObjBean.DataBean, BaseViewHolder> {

    public RecordListAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordEggBean.ObjBean.DataBean item) {
        if (item != null) {
            // imgurl is read as a field here, while name and money come from getters.
            if (!TextUtils.isEmpty(item.imgurl)) {
                String imageUrl = CommonUtil.imageHttp(item.imgurl, "");
                ImageView ivImg = helper.getView(R.id.record_item_iv);
                Glide.with(mContext).load(imageUrl).into(ivImg);
            } else {
                // A null model clears record_item_iv, so a reused row shows no leftover image.
                Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.record_item_iv));
            }

            if (!TextUtils.isEmpty(item.getName())) {
                helper.setText(R.id.record_item_tv1, item.getName());
            } else {
                // An empty or null name writes an empty string instead of leaving the previous
                // row's text in place.
                helper.setText(R.id.record_item_tv1, "");
            }

            // Written for every non-null item; money 30 shows 30 钻石.
            helper.setText(R.id.record_item_tv2, item.getMoney() + " 钻石");


            // num 2 reveals record_num with x2; zero or a negative value hides it.
            if (item.num > 0) {
                helper.setVisible(R.id.record_num, true);
                helper.setText(R.id.record_num, "x" + item.num);
            } else {
                helper.setVisible(R.id.record_num, false);
            }
        }
    }
}
