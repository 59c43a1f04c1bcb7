/*
 * Binds users into rows for four relationship tabs chosen by the TAB_ constants: friends,
 * following, fans and blocklist. Each row shows an avatar (the default head image when none is
 * given), a name, a sex badge and an action button. The button's text and one of two styles are
 * chosen from the tab and the user's mutual flag. Taps on the button and the avatar are registered
 * as child clicks with the base adapter, so the host tells them apart by view id. setTab only
 * affects rows bound after the call.
 */
package com.alrolio.mo.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.FriendFollowBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;

import java.util.List;

public class FriendFollowAdapter extends BaseQuickAdapter<FriendFollowBean.User, BaseViewHolder> {

    public static final int TAB_FRIEND = 0;
    public static final int TAB_FOLLOW = 1;
    public static final int TAB_FANS = 2;
    public static final int TAB_BLACK = 3;

    /**
     * Holds one of the TAB_ constants. Any other value falls to the default branch, which shows
     * ffl_mutual in the mutual style.
     */
    private int tab;

    public FriendFollowAdapter(int layoutResId, @Nullable List<FriendFollowBean.User> data, int tab) {
        super(layoutResId, data);
        this.tab = tab;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendFollowBean.User item) {
        String avatar = FriendFollowBean.pickAvatar(item);
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(mContext.getApplicationContext())
                    .load(CommonUtil.imageHttp(avatar, "https://api.example"))
                    .apply(OptionsUtils.circleHeadCrop())
                    .into((ImageView) helper.getView(R.id.iv_header));
        } else {
            // Loading the default resource also replaces any avatar that a recycled row still
            // shows.
            Glide.with(mContext.getApplicationContext())
                    .load(R.mipmap.default_head)
                    .apply(OptionsUtils.circleHeadCrop())
                    .into((ImageView) helper.getView(R.id.iv_header));
        }
        helper.setText(R.id.tv_name, FriendFollowBean.pickName(item));

        // Only "1" after trimming counts as male, so " 1 " also shows the male badge.
        // String.valueOf turns a null sex into "null", which is not male. A null or empty sex
        // hides the badge. Any other non-empty value, such as "2", shows the female badge and
        // image.
        boolean isMale = "1".equals(String.valueOf(item.sex).trim());
        boolean sexEmpty = TextUtils.isEmpty(item.sex);
        helper.setVisible(R.id.fl_sex, !sexEmpty);
        if (!sexEmpty) {
            helper.setBackgroundRes(R.id.fl_sex, isMale ? R.drawable.bg_sex_male_circle : R.drawable.bg_sex_female_circle);
            helper.setImageResource(R.id.iv_sex, isMale ? R.mipmap.boy_img : R.mipmap.girl_img);
        }

        // Build per-row action text and style
        boolean mutual = item.mutual;
        String actionText;
        boolean showMutualStyle; // when true, use the mutual style; otherwise the primary button style
        // Friends tab always counts as mutual; other tabs depend on relation
        boolean effectiveMutual = mutual || tab == TAB_FRIEND;
        // Results by tab: friends always show ffl_mutual. On following and fans, a mutual user
        // shows ffl_mutual; otherwise following shows haved_guan_zhu and fans shows
        // ffl_follow_back in the primary style. The blocklist always shows ffl_unblock in the
        // primary style.
        switch (tab) {
            case TAB_FRIEND ://好友
                actionText = mContext.getString(R.string.ffl_mutual);
                showMutualStyle = true;
                break;
            case TAB_FOLLOW ://关注
                if (!effectiveMutual) {
                    actionText = mContext.getString(R.string.haved_guan_zhu);
                    showMutualStyle = false;
                } else {
                    actionText = mContext.getString(R.string.ffl_mutual);
                    showMutualStyle = true;
                }
                break;
            case TAB_FANS://粉丝
                if (!effectiveMutual) {
                    actionText = mContext.getString(R.string.ffl_follow_back);
                    showMutualStyle = false;
                } else {
                    actionText = mContext.getString(R.string.ffl_mutual);
                    showMutualStyle = true;
                }
                break;
            case TAB_BLACK://黑名单
                actionText = mContext.getString(R.string.ffl_unblock);
                showMutualStyle = false;
                break;
            default:
                actionText = mContext.getString(R.string.ffl_mutual);
                showMutualStyle = true;
                break;
        }
        helper.setText(R.id.tv_action, actionText);
        // Both branches set the background and the text colour, so a recycled button never keeps
        // the other style.
        if (showMutualStyle) {
            helper.setBackgroundRes(R.id.tv_action, R.drawable.bg_follow_mutual);
            helper.setTextColor(R.id.tv_action, Color.parseColor("#9C56FF"));
        } else {
            helper.setBackgroundRes(R.id.tv_action, R.drawable.voice_avatar_more_btn_primary);
            helper.setTextColor(R.id.tv_action, ContextCompat.getColor(mContext, android.R.color.white));
        }

        // action button click
        helper.addOnClickListener(R.id.tv_action);
        // avatar click
        helper.addOnClickListener(R.id.iv_header);
    }

}
