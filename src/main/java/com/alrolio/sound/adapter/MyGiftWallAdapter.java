/*
 * Binds gift-wall entries to rows showing the gift image, name, price with a unit suffix and
 * received count. Null items are skipped and leave the row's views as they were. Image URLs go
 * through CommonUtil.imageHttp before Glide loads them.
 */
package com.alrolio.sound.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.DynamicBean2;
import com.alrolio.mo.utils.CommonUtil;

public class MyGiftWallAdapter extends BaseQuickAdapter<DynamicBean2.MemberBean.GiftWall, BaseViewHolder> {
    public MyGiftWallAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean2.MemberBean.GiftWall item) {
        if (item != null) {
            String giftImgUrl = item.getImgurl();
            String giftName = item.getGift_name();
            String price = item.getReal_diamond();
            String gift_num = item.getNum();
            // An empty image or name clears that view. Price and count are always written as
            // received.
            if (!StringUtils.isEmpty(giftImgUrl)) {
                String absoluteUrl = CommonUtil.imageHttp(giftImgUrl, "");
                Glide.with(mContext).load(absoluteUrl).into((ImageView) helper.getView(R.id.pack_iv));
            } else {
                // Loading a null model cancels any earlier request on the recycled view. With no
                // fallback or error drawable set, the view ends up empty.
                Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.pack_iv));
            }
            if (!StringUtils.isEmpty(giftName)) {
                helper.setText(R.id.pack_name_tv, giftName);
            } else {
                helper.setText(R.id.pack_name_tv, "");
            }
            // Price and count are Strings joined as received, so a price of "520" shows with the
            // unit suffix and a count of "3" shows as "× 3".
            helper.setText(R.id.pack_price_tv, price + "钻石");
            helper.setText(R.id.pack_item_num_tv, "× " + gift_num);
        }
    }
}
