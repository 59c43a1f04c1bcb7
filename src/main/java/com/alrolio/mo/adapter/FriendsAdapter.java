/*
 * Binds friend rows with avatar, name and signature, and a tv_focus button that works in one of
 * two modes. In invite mode the button shows room_invite and reports the row's user and position
 * to an OnInviteClickListener. Otherwise the button reflects the islove value and reports the
 * position and a state of 0 or 1 to a UserAdapter.UserClickListener. Tapping the row starts a
 * one-to-one chat. Tapping the avatar opens a profile web page carrying the target id and the
 * current user's token. setInviteMode only affects rows bound after the call.
 */
package com.alrolio.mo.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.msg.ChatActivity;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.bean.FriendsBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.UserInfoUtils;

import java.util.List;

public class FriendsAdapter extends BaseQuickAdapter<FriendsBean.ObjBean, BaseViewHolder> {

    /**
     * Receives follow-button taps outside invite mode, through dealClick(position, state).
     */
    private UserAdapter.UserClickListener listener;

    /**
     * Chooses at bind time which of the two button behaviours a row gets.
     */
    private boolean inviteMode;
    private OnInviteClickListener inviteListener;

    public void setInviteMode(boolean inviteMode) {
        this.inviteMode = inviteMode;
    }

    public void setInviteClickListener(OnInviteClickListener inviteClickListener) {
        this.inviteListener = inviteClickListener;
    }

    public FriendsAdapter(int i, List<FriendsBean.ObjBean> objBeans) {
        super(i, objBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendsBean.ObjBean item) {

        String portrait = item.getPortrait();
        // With an empty portrait no load starts, and the image left by a recycled row is cleared.
        if (!TextUtils.isEmpty(portrait)) {
            Glide.with(mContext.getApplicationContext())
                    .load(CommonUtil.imageHttp(portrait, "https://api.example"))
                    .apply(OptionsUtils.circleHeadCrop())
                    .into((ImageView) helper.getView(R.id.iv_header));
        } else {
            Glide.with(mContext.getApplicationContext()).clear((ImageView) helper.getView(R.id.iv_header));
        }
        if (inviteMode) {
            helper.setText(R.id.tv_focus, mContext.getString(R.string.room_invite))
                    .setBackgroundRes(R.id.tv_focus, R.drawable.voice_avatar_more_btn_primary)
                    .setTextColor(R.id.tv_focus, ContextCompat.getColor(mContext, android.R.color.white));
            // The invite listener is checked at tap time, so rows bound before
            // setInviteClickListener still report once a listener is set. The position is read at
            // tap time rather than bind time, so it follows later inserts and removals.
            helper.getView(R.id.tv_focus).setOnClickListener(v -> {
                if (inviteListener != null) {
                    inviteListener.onInvite(item, helper.getAdapterPosition());
                }
            });
        } else {
            // Only "0" and "1" are handled. Any other value leaves the button's text and style as
            // they were from the row's previous bind.
            switch (item.getIslove()) {
                case "0":
                    helper.setText(R.id.tv_focus, mContext.getString(R.string.guan_zhu))
                            .setBackgroundRes(R.id.tv_focus, R.drawable.shape_round_tr_gray_50)
                            .setTextColor(R.id.tv_focus, ContextCompat.getColor(mContext, R.color.pink_theme));
                    break;
                case "1":
                    helper.setText(R.id.tv_focus, mContext.getString(R.string.haved_guan_zhu))
                            .setBackgroundRes(R.id.tv_focus, R.drawable.shape_round_tr_gray_50)
                            .setTextColor(R.id.tv_focus, ContextCompat.getColor(mContext, R.color.gray));
                    break;
            }
            helper.getView(R.id.tv_focus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // islove is read again at tap time, and the state passed is 0 for "0" and 1
                    // for "1". Any other value sends nothing.
                    if ("0".equals(item.getIslove())) {
                        listener.dealClick(helper.getAdapterPosition(), 0);
                    } else if ("1".equals(item.getIslove())) {
                        listener.dealClick(helper.getAdapterPosition(), 1);
                    }
                }
            });
        }

        helper.setText(R.id.tv_name, item.getName()).setText(R.id.tv_msg, item.getSign());
        // The chat is opened with the friend's id, the avatar path resolved by
        // CommonUtil.getImgPath, and the name.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.startC2CChat(mContext, item.getId(), CommonUtil.getImgPath(item.getPortrait()),
                        item.getName());
            }
        });

        // 点击头像打开个人详情页（携带当前用户 token）
        helper.getView(R.id.iv_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row without an id does not navigate. Otherwise the URL carries the target id
                // as puid and the token from UserInfoUtils as t.
                String targetId = item.getId();
                if (TextUtils.isEmpty(targetId)) return;
                String tk = UserInfoUtils.getToken_New();
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", "https://web.example/#/pages/user/profile/index?puid=" + targetId + "&t=" + tk);
                mContext.startActivity(intent);
            }
        });

    }

    public void setUserClickListener(UserAdapter.UserClickListener listener) {
        this.listener = listener;
    }

    public interface OnInviteClickListener {
        void onInvite(FriendsBean.ObjBean user, int position);
    }
}
