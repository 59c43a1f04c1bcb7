/*
 * Binds each contact to a list row. The follow button's text and colours come from the islove
 * flag. A tap on the row opens a one-to-one chat, and a tap on the avatar opens DynamicActivity
 * for the contact's lid. A tap on the follow button is passed to a UserAdapter.UserClickListener
 * together with the row's adapter position. setUserClickListener has to be called before a follow
 * button can be tapped, because that click calls the listener directly.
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
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.activity.msg.ChatActivity;
import com.alrolio.mo.bean.ContactBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;

import java.util.List;

public class ContactsAdapter extends BaseQuickAdapter<ContactBean.ObjBean, BaseViewHolder> {

    public ContactsAdapter(int layoutResId, List<ContactBean.ObjBean> data) {
        super(layoutResId, data);
    }

    /**
     * Set only through setUserClickListener. It receives 0 when the contact is not yet followed
     * and 1 when it is.
     */
    private UserAdapter.UserClickListener listener;

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ContactBean.ObjBean contact) {

        // Only "0" and "1" restyle tv_focus. Any other value leaves the text and colours that a
        // recycled row already had.
        switch (contact.getIslove()) {
            case "0":
                baseViewHolder.setText(R.id.tv_focus, mContext.getString(R.string.guan_zhu))
                        .setBackgroundRes(R.id.tv_focus, R.drawable.shape_round_tr_gray_50)
                        .setTextColor(R.id.tv_focus, ContextCompat.getColor(mContext, R.color.pink_theme));
                break;
            case "1":
                baseViewHolder.setText(R.id.tv_focus, mContext.getString(R.string.haved_guan_zhu))
                        .setBackgroundRes(R.id.tv_focus, R.drawable.shape_round_tr_gray_50)
                        .setTextColor(R.id.tv_focus, ContextCompat.getColor(mContext, R.color.gray));
                break;
        }


        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The chat peer is the contact's lid, and the member's portrait is turned into an
                // image path and passed along with the name.
                ChatActivity.startC2CChat(mContext, contact.getLid(), CommonUtil.getImgPath(contact.getMember().getPortrait()),contact.getMember().getName());
            }
        });

        baseViewHolder.getView(R.id.iv_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile screen gets the contact's lid under the extra key "id".
                Intent intent = new Intent(mContext, DynamicActivity.class);
                intent.putExtra("id", contact.getLid());
                mContext.startActivity(intent);

            }
        });

        baseViewHolder.getView(R.id.tv_focus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is read at tap time and the current adapter position is sent, so the
                // listener sees the row's state and place as they are when tapped.
                if ("0".equals(contact.getIslove())) {
                    listener.dealClick(baseViewHolder.getAdapterPosition(), 0);
                } else if ("1".equals(contact.getIslove())) {
                    listener.dealClick(baseViewHolder.getAdapterPosition(), 1);
                }
            }
        });


        ContactBean.ObjBean.MemberBean member = contact.getMember();
        // With no member, the avatar, name and message are left untouched and keep whatever the
        // recycled row showed.
        if (member != null) {

            // With an empty portrait nothing is loaded, and the image a recycled row held is
            // cleared.
            if (!TextUtils.isEmpty(member.getPortrait())) {
                // Portrait paths are resolved against a fixed image host and cropped to a circle.
                Glide.with(mContext.getApplicationContext())
                        .load(CommonUtil.imageHttp(member.getPortrait(), "https://images.example"))
                        .apply(OptionsUtils.circleHeadCrop())
                        .into((ImageView) baseViewHolder.getView(R.id.iv_header));
            } else {
                Glide.with(mContext.getApplicationContext()).clear((ImageView) baseViewHolder.getView(R.id.iv_header));
            }


            baseViewHolder.setText(R.id.tv_name, member.getName())
                    .setText(R.id.tv_msg, member.getSign());

        }


    }

    public void setUserClickListener(UserAdapter.UserClickListener listener) {
        this.listener = listener;
    }
}
