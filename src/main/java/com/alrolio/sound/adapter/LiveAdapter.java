/*
 * Binds live-room cards to a layout given by the caller, showing the room cover, the host avatar,
 * the room title, the host name and the online count. Null items are skipped, and their row keeps
 * whatever it showed before.
 */
package com.alrolio.sound.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.OnLivingListBean;

public class LiveAdapter extends BaseQuickAdapter<OnLivingListBean.ObjDTO, BaseViewHolder> {
    public LiveAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnLivingListBean.ObjDTO item) {
        if (item != null) {
            Glide.with(mContext).load(CommonUtil.imageHttp(item.getImgurl(), "")).into((RoundedImageView) helper.getView(R.id.sound_item_riv));
            Glide.with(mContext).load(CommonUtil.imageHttp(item.getUserHead(), "")).into((ImageView) helper.getView(R.id.sound_item_tupian));
            helper.setText(R.id.sound_item_name, item.getTitle());
            helper.setText(R.id.sound_item_name1, item.getUserName());
            int look = item.getLook();
            // The count is joined to an empty string so it is set as text. For example, 25 becomes
            // "25". An int passed to setText would be read as a string resource id instead.
            helper.setText(R.id.sound_item_online_tv, "" + look);
        }
    }
}
