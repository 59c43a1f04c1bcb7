/*
 * Lists friend applications from the IM SDK, showing a nickname, an avatar and a status area of
 * three views: an accept button (tv1), a refuse button (tv2) and a status text (tv3). Which of the
 * three are visible depends on the application's type. Tapping accept or refuse calls the SDK's
 * friendship manager. On a non-null success result the row switches in place to a status text;
 * errors leave the row as it was.
 */
package com.alrolio.mo.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.GlideRoundTransform;

import java.util.List;

/**
 * 新的好友申请
 */

public class NewFriendListAdapter extends BaseQuickAdapter<V2TIMFriendApplication, BaseViewHolder> {


    public NewFriendListAdapter(int layoutResId, @Nullable List<V2TIMFriendApplication> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2TIMFriendApplication item) {

        // A null entry is skipped, leaving the recycled row showing what it was last bound to.
        if (item == null) {
            return;
        }

        helper.setText(R.id.item_add_user_name_tv, item.getNickname());

        // Type 1 shows the accept and refuse buttons; types 3 and 2 hide both and show tv3 with
        // haved_tongyi or dengdai_yanzheng; any other type leaves the three views as they were.
        switch (item.getType()) {
            case 1:
                helper.getView(R.id.item_add_state_tv1).setVisibility(View.VISIBLE);
                helper.getView(R.id.item_add_state_tv2).setVisibility(View.VISIBLE);
                helper.getView(R.id.item_add_state_tv3).setVisibility(View.GONE);
                break;

            case 3:

                helper.getView(R.id.item_add_state_tv1).setVisibility(View.GONE);
                helper.getView(R.id.item_add_state_tv2).setVisibility(View.GONE);
                helper.getView(R.id.item_add_state_tv3).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_add_state_tv3, mContext.getString(R.string.haved_tongyi));


                break;
            case 2:


                helper.getView(R.id.item_add_state_tv1).setVisibility(View.GONE);
                helper.getView(R.id.item_add_state_tv2).setVisibility(View.GONE);
                helper.getView(R.id.item_add_state_tv3).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_add_state_tv3, mContext.getString(R.string.dengdai_yanzheng));
                break;
        }

        String url = item.getFaceUrl();

        // The default head image is both placeholder and error image, so a missing or failing face
        // URL still shows an avatar.
        RequestOptions options = new RequestOptions()
                .error(com.tencent.qcloud.tim.uikit.R.drawable.default_head)
                .placeholder(com.tencent.qcloud.tim.uikit.R.drawable.default_head)
                .circleCrop()
                .transform(new GlideRoundTransform(mContext, (25)));


        Glide.with(mContext).load(url).apply(options).into(((ImageView) helper.getView(R.id.item_add_user_iv)));

        // Refuses through the SDK; the row changes only in the callback, so nothing happens on
        // screen until the SDK reports success.
        helper.getView(R.id.item_add_state_tv2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //拒绝
                V2TIMManager.getFriendshipManager().refuseFriendApplication(item, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                    @Override
                    public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                        if (v2TIMFriendOperationResult != null) {

                            // Hides both buttons and shows have_jujue in tv3, so the application
                            // cannot be answered again from this row.
                            helper.getView(R.id.item_add_state_tv1).setVisibility(View.GONE);
                            helper.getView(R.id.item_add_state_tv2).setVisibility(View.GONE);
                            helper.getView(R.id.item_add_state_tv3).setVisibility(View.VISIBLE);
                            helper.setText(R.id.item_add_state_tv3, mContext.getString(R.string.have_jujue));



                        }
                    }


                    // Errors are dropped here and in the accept callback: the buttons stay visible
                    // and the user can tap again.
                    @Override
                    public void onError(int i, String s) {

                    }
                });
            }
        });

        helper.getView(R.id.item_add_state_tv1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepts with 1 as the second argument; on success the row shows haved_tongyi,
                // the same text a type 3 application is bound with.
                V2TIMManager.getFriendshipManager().acceptFriendApplication(item, 1, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                    @Override
                    public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                        if (v2TIMFriendOperationResult != null) {

                            helper.getView(R.id.item_add_state_tv1).setVisibility(View.GONE);
                            helper.getView(R.id.item_add_state_tv2).setVisibility(View.GONE);
                            helper.getView(R.id.item_add_state_tv3).setVisibility(View.VISIBLE);


                            helper.setText(R.id.item_add_state_tv3, mContext.getString(R.string.haved_tongyi));
                        }
                    }



                    @Override
                    public void onError(int i, String s) {

                    }
                });
            }
        });
    }


}
