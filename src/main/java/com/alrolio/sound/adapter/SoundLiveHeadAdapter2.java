/*
 * Binds a live room card with the cover image, host avatar, the title in both name fields and the
 * viewer count.
 */
package com.alrolio.sound.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.OnLivingListBean;

public class SoundLiveHeadAdapter2 extends BaseQuickAdapter<OnLivingListBean.ObjDTO,BaseViewHolder> {

    public SoundLiveHeadAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnLivingListBean.ObjDTO item) {
        if (item!=null){

                // Both image URLs go through CommonUtil.imageHttp before Glide loads them into the
                // card's views.
                Glide.with(mContext)
                        .load(CommonUtil.imageHttp(item.getImgurl(),""))
                        .into((RoundedImageView) helper.getView(R.id.sound_item_riv));

            int Look = item.getLook();
            Glide.with(mContext)
                    .load(CommonUtil.imageHttp(item.getUserHead(),""))
                    .into((ImageView) helper.getView(R.id.sound_item_tupian));

            String title = item.getTitle();
            // An empty title clears both name fields, so the view keeps no text from the row
            // it last showed.
            if (!TextUtils.isEmpty(title)){
                helper.setText(R.id.sound_item_name,title);
                helper.setText(R.id.sound_item_name1,title);
            } else {
                helper.setText(R.id.sound_item_name,"");
                helper.setText(R.id.sound_item_name1,"");
            }
            // Appending an empty string turns the count into text. Passing the int alone would
            // make setText treat it as a string resource id.
            helper.setText(R.id.sound_item_online_tv,Look+"");
        }

    }
}
