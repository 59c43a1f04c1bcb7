/*
 * Binds backpack items to rows showing the image, display name, price, count and a selected
 * background. Names that start with the marker text show only the part after the colon. Selection
 * is read from each bean's checked flag on every bind, so whoever toggles that flag must refresh
 * the row for the background to change.
 */
package com.alrolio.sound.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.MyPackageBean;

import java.util.List;

public class MyPackageAdapter extends BaseQuickAdapter<MyPackageBean.ObjBean.PsackBean,BaseViewHolder> {

    public MyPackageAdapter(int layoutResId, List<MyPackageBean.ObjBean.PsackBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyPackageBean.ObjBean.PsackBean item) {
        if (item != null) {

            String giftImgUrl = item.getImgurl();
            String giftName = item.getName();
            int price = item.getMoney();
            int gift_num = item.getNum();

            // With no image URL no load is started, and any earlier request and image are cleared.
            if(!StringUtils.isEmpty(giftImgUrl)){
                String absoluteUrl = CommonUtil.imageHttp(giftImgUrl,"");
                Glide.with(mContext).load(absoluteUrl).into((ImageView) helper.getView(R.id.pack_iv));
            } else {
                // Clearing first cancels any pending request, so a late load cannot land on the
                // recycled view after it is emptied.
                Glide.with(mContext).clear((ImageView) helper.getView(R.id.pack_iv));
                ((ImageView) helper.getView(R.id.pack_iv)).setImageDrawable(null);
            }

            if (!StringUtils.isEmpty(giftName)){
                // A name of the form marker, colon, "Rose" splits into two fields and shows
                // "Rose". With no colon only one field exists and the full name stays. With extra
                // colons only the second field is shown.
                if(giftName.startsWith("礼物")){
                    String[] b=giftName.split(":");//通过 分隔符 分离字段，取第二个字段
                    helper.setText(R.id.pack_name_tv, b.length > 1 ? b[1] : giftName);
                }
                else {
                    helper.setText(R.id.pack_name_tv, giftName);
                }
            }

            // Price is an int shown as a plain number, and the count reads like "× 2".
            helper.setText(R.id.pack_price_tv,String.valueOf(price));
            helper.setText(R.id.pack_item_num_tv,"× " + gift_num);

            // The background is set or reset on every bind because holders are recycled, and a
            // leftover highlight would otherwise mark the wrong item.
            if (item.isChecked()) {
                helper.getView(R.id.v_parent_pack).setBackgroundResource(R.drawable.gift_item_selected_bg);
            } else {
                helper.getView(R.id.v_parent_pack).setBackgroundResource(0);
            }
        }
    }
}
