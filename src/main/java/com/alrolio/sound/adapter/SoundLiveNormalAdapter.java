/*
 * Binds a live room card like the head adapter, but puts the title and the host's user name in
 * separate fields. Every card also gets an animated sound-wave image.
 */
package com.alrolio.sound.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.OnLivingListBean;

public class SoundLiveNormalAdapter extends BaseQuickAdapter<OnLivingListBean.ObjDTO,BaseViewHolder> {

    public SoundLiveNormalAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnLivingListBean.ObjDTO item) {
        if (item!=null){
            Glide.with(mContext)
                    .load(CommonUtil.imageHttp(item.getImgurl(),""))
                    .into((RoundedImageView) helper.getView(R.id.sound_item_riv));
            Glide.with(mContext)
                    .load(CommonUtil.imageHttp(item.getUserHead(),""))
                    .into((ImageView) helper.getView(R.id.sound_item_tupian));
            // Title and user name are set as given, with no empty check, so a null value shows as
            // empty text.
            helper.setText(R.id.sound_item_name,item.getTitle());
            helper.setText(R.id.sound_item_name1,item.getUserName());
            int Look = item.getLook();

            // The count is concatenated into a string because setText with a bare int looks up a
            // string resource.
            helper.setText(R.id.sound_item_online_tv,Look+"");
            //音浪
            ImageView sound_item_is_gif = (ImageView)helper.getView(R.id.iv_gif);
            // Both callbacks return false, so Glide handles success and failure as usual and sets
            // the loaded result into the view. The listener adds no behavior of its own.
            Glide.with(mContext).load(R.drawable.music_gif).listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(sound_item_is_gif);
        }
    }
}
