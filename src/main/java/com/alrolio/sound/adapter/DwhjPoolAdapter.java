/*
 * Binds each pool entry to the item_dwhj_pool row, showing its title, its money text and a gift
 * icon loaded with Glide. A missing title shows blank and missing money shows "0", so the row
 * never displays a null.
 */
package com.alrolio.sound.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.DwhjGameDeaBean;
import com.alrolio.mo.utils.CommonUtil;

import java.util.List;

public class DwhjPoolAdapter extends BaseQuickAdapter<DwhjGameDeaBean.DataBean, BaseViewHolder> {
    public DwhjPoolAdapter(List<DwhjGameDeaBean.DataBean> data) {
        super(R.layout.item_dwhj_pool, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DwhjGameDeaBean.DataBean item) {
        ImageView giftIconIv = helper.getView(R.id.dwhj_gift_icon_iv);
        TextView titleTv = helper.getView(R.id.dwhj_pool_title_tv);
        TextView moneyTv = helper.getView(R.id.dwhj_pool_money_tv);
        String title = item.getTitle();
        titleTv.setText(TextUtils.isEmpty(title) ? "" : title);
        String money = item.getMoney();
        moneyTv.setText(TextUtils.isEmpty(money) ? "0" : money);
        String imgUrl = CommonUtil.imageHttp(item.getImage(), "");
        // When no URL is built, the drawable is cleared because RecyclerView reuses rows, and a
        // reused row would otherwise keep the previous entry's icon.
        if (TextUtils.isEmpty(imgUrl)) {
            giftIconIv.setImageDrawable(null);
        } else {
            Glide.with(giftIconIv).load(imgUrl).into(giftIconIv);
        }
    }
}
