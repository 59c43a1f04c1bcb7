/*
 * Binds the user rows of a follow list: avatar, name, level and id, up to two interest tags, and a
 * follow button. The button's text, background and text color all follow the islove flag, where
 * "1" means already followed. Clicks are not handled here. Each click is passed to the
 * UserClickListener with the row's adapter position and a type code: 1 unfollow, 0 follow, 2
 * avatar, 3 whole row. The listener is set through setUserClickListener and must be set before any
 * row is tapped.
 */
package com.alrolio.mo.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.UserBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.UserInfoUtils;

import java.util.List;

/**
 * 关注列表Adapter
 */


public class UserAdapter extends BaseQuickAdapter<UserBean.ObjBean, BaseViewHolder> {
    /**
     * All three click handlers call it without a null check.
     */
    private UserClickListener listener;

    public UserAdapter(int layoutResId, List<UserBean.ObjBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final UserBean.ObjBean userObj) {
        //头像
        if (!TextUtils.isEmpty(userObj.getPortrait())) {
            Glide.with(mContext.getApplicationContext()).load(CommonUtil.imageHttp(userObj.getPortrait(), "https://api.example"))
                    .apply(OptionsUtils.circleHeadCrop()).into((ImageView) baseViewHolder.getView(R.id.iv_header));
        } else {
            // With no portrait, clearing the view stops a recycled row from showing someone else's
            // avatar.
            Glide.with(mContext.getApplicationContext()).clear((ImageView) baseViewHolder.getView(R.id.iv_header));
        }
        //昵称
        baseViewHolder.setText(R.id.tv_name, userObj.getName());
        //等级编号
        baseViewHolder.setText(R.id.tv_level_id, userObj.getLevelName() + "    ID:" + userObj.getId());
        //已关注和关注
        baseViewHolder.setText(R.id.tv_focus, "1".equals(userObj.getIslove()) ? mContext.getString(R.string.haved_guan_zhu) : mContext.getString(R.string.guan_zhu));
        List<String> interest = userObj.getInterest();
        // One interest shows only the first tag, and two or more show the first two while ignoring
        // the rest. A null list leaves both tag views as they were.
        if (interest != null) {//兴趣
            if (interest.size() == 1) {
                baseViewHolder.getView(R.id.tv_tag1).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.tv_tag2).setVisibility(View.GONE);
                baseViewHolder.setText(R.id.tv_tag1, interest.get(0));
            } else if (interest.size() >= 2) {
                baseViewHolder.getView(R.id.tv_tag1).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.tv_tag2).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_tag1, interest.get(0)).setText(R.id.tv_tag2, interest.get(1));
            }
        }
        //是否为自己
        if (UserInfoUtils.getUserId(mContext).equals(userObj.getId())) baseViewHolder.getView(R.id.tv_focus).setVisibility(View.GONE);
        else baseViewHolder.getView(R.id.tv_focus).setVisibility(View.VISIBLE);
        // A followed user gets the gray background and gray text, otherwise the other background
        // with white text, matching the label chosen above.
        baseViewHolder.setBackgroundRes(R.id.tv_focus, "1".equals(userObj.getIslove()) ? R.drawable.shape_round_tr_gray_50 : R.drawable.shape_round_zi_50)
                .setTextColor(R.id.tv_focus,
                        ContextCompat.getColor(mContext, "1".equals(userObj.getIslove()) ? R.color.gray : R.color.white));
        //关注
        baseViewHolder.getView(R.id.tv_focus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at click time rather than at bind, so the index
                // follows later inserts and removals. It can be RecyclerView.NO_POSITION (-1)
                // while the row is being removed.
                if ("1".equals(userObj.getIslove())) listener.dealClick(baseViewHolder.getAdapterPosition(), 1);//取关
                else listener.dealClick(baseViewHolder.getAdapterPosition(), 0);//关注
            }
        });
        //头像点击
        baseViewHolder.getView(R.id.iv_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.dealClick(baseViewHolder.getAdapterPosition(), 2);
            }
        });
        //item点击
        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.dealClick(baseViewHolder.getAdapterPosition(), 3);
            }
        });
    }

    /**
     * Replaces any earlier listener. The listener is read on every click, so a new one takes
     * effect without rebinding.
     */
    public void setUserClickListener(UserClickListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter does no following itself, so the implementer must update islove and rebind the
     * row for the button to change.
     */
    public interface UserClickListener {
        void dealClick(int pos, int type);
    }
}
