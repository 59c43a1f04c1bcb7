/*
 * Fills jackpot rows with an image, a name and a money amount followed by a fixed suffix. A
 * missing image or name resets that view, so a reused row does not keep old content.
 */
package com.alrolio.sound.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.RecordBean;

public class JackPotListAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {
    public JackPotListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordBean item) {
        if (item!=null) {
            // The image and name are written when non-empty. Otherwise those views are cleared.
            if (!TextUtils.isEmpty(item.getImgurl())) {
                String url = CommonUtil.imageHttp(item.getImgurl(),"");
                ImageView imageView = (ImageView) helper.getView(R.id.jackpot_item_iv);
                Glide.with(mContext).load(url).into(imageView);
            } else {
                // A Glide request is still made with a null String model, and it replaces whatever
                // the reused image view was showing.
                Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.jackpot_item_iv));
            }
            if (!TextUtils.isEmpty(item.getName())){
                helper.setText(R.id.jackpot_item_tv1,item.getName());
            } else {
                helper.setText(R.id.jackpot_item_tv1,"");
            }
            // The money is joined as is with a space and the suffix. For example, 100 becomes "100
            // " followed by the suffix.
            helper.setText(R.id.jackpot_item_tv2,item.getMoney()+" 钻石");

        }
    }
}
