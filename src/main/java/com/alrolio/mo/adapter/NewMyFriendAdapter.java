/*
 * Shows friends from the IM SDK, binding each friend's profile nickname and face image into a row.
 */
package com.alrolio.mo.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.GlideRoundTransform;

import java.util.List;

/**
 * 我的好友
 */

public class NewMyFriendAdapter extends BaseQuickAdapter<V2TIMFriendInfo, BaseViewHolder> {


    public NewMyFriendAdapter(int layoutResId, @Nullable List<V2TIMFriendInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2TIMFriendInfo item) {

        // A null entry is skipped, leaving the recycled row's previous content.
        if (item == null) {
            return;
        }

        // Name and avatar come from the friend's full user profile, not from the friend entry
        // itself.
        V2TIMUserFullInfo data = item.getUserProfile();

        String name = data.getNickName();
        String url = data.getFaceUrl();

        helper.setText(R.id.new_friend_im_name_tv, name);

        // The default head image is both placeholder and error image, so rows without a usable
        // face URL still show an avatar.
        RequestOptions options = new RequestOptions()
                .error(com.tencent.qcloud.tim.uikit.R.drawable.default_head)
                .placeholder(com.tencent.qcloud.tim.uikit.R.drawable.default_head)
                .circleCrop()
                .transform(new GlideRoundTransform(mContext, (25)));


        Glide.with(mContext).load(url).apply(options).into(((ImageView) helper.getView(R.id.new_friend_im_iv)));


    }


}
