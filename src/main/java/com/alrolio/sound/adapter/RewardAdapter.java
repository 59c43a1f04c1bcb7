/*
 * Binds gift banners shown by RewardLayout. onInit fills a fresh banner, onUpdate merges a repeat
 * send into a banner already shown, addAnim plays the entry animation and outAnim supplies the
 * exit one. Each bound view carries its SendGiftBean as its tag, which addAnim reads back. The
 * bean's stored gift count is the running combo total that onUpdate adds to. checkUnique decides
 * which sends join one banner, and generateBean gives the layout a separate cloned object.
 */
package com.alrolio.sound.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.gift.AnimUtils;
import com.alrolio.mo.activity.live.gift.NumAnim;
import com.alrolio.mo.activity.live.gift.RewardLayout;
import com.alrolio.mo.activity.live.gift.SendGiftBean;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.sound.util.PublicChatMysteriousUtil;

import java.util.Map;
import java.util.WeakHashMap;

public class RewardAdapter implements RewardLayout.GiftAdapter<SendGiftBean> {

    /**
     * One NumAnim per banner view, created on the first combo update and reused after that. Weak
     * keys let an entry go once its view is no longer referenced elsewhere; addAnim does not use
     * this map.
     */
    private final Map<View, NumAnim> comboAnimations = new WeakHashMap<>();
    private final Context ctx;

    public RewardAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * When the count is shown, it starts at the send size: a send of 3 shows x3 and stores 3 as
     * the running count that onUpdate adds to. Entry banners hide the gift image and show the
     * welcome title, or nothing when it is empty. Other banners show the gift image and "送出"
     * followed by the gift name.
     */
    @Override
    public View onInit(View view, SendGiftBean giftBean) {
        ImageView giftImg = view.findViewById(R.id.iv_gift_img);
        ImageView mySendGiftAvatar = view.findViewById(R.id.riv_gift_my_avatar);
        TextView theGiftAmount = view.findViewById(R.id.tv_gift_amount);
        TextView mySendGiftName = view.findViewById(R.id.tv_user_name);
        TextView theGiftName = view.findViewById(R.id.tv_gift_name);

            if (giftBean.isHideGiftCount()) {
                theGiftAmount.setVisibility(View.GONE);
            } else {
                theGiftAmount.setVisibility(View.VISIBLE);
                theGiftAmount.setText("x" + giftBean.getTheSendGiftSize());
                giftBean.setTheGiftCount(giftBean.getTheSendGiftSize());
            }

        // Fills a new banner and tags the view with its bean, so addAnim reads this bean on a
        // view that only went through onInit.
        view.setTag(giftBean);
        bindGiftBannerAvatar(mySendGiftAvatar, giftBean);
        if (giftBean.isZuoqiEnterBanner()) {
            giftImg.setVisibility(View.GONE);
        } else {
            giftImg.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild(giftBean.getGiftImg(), giftImg);
        }
        mySendGiftName.setText(giftBean.getUserName());
        if (giftBean.isZuoqiEnterBanner()) {
            String welcomeTitle = giftBean.getZuoqiWelcomeTitle();
            theGiftName.setText(TextUtils.isEmpty(welcomeTitle) ? "" : welcomeTitle);
        } else {
            theGiftName.setText("送出 " + giftBean.getGiftName());
        }
        return view;
    }

    /**
     * Refreshes a banner already on screen for a matching send. With the count hidden, it only
     * rebinds the avatar and image, plus the name and title for entry banners, and re-tags the
     * view. In that case the combo count, its animation and the refresh time stay untouched.
     */
    @Override
    public View onUpdate(View view, SendGiftBean giftBean) {
        ImageView giftImg = view.findViewById(R.id.iv_gift_img);
        ImageView mySendGiftAvatar = view.findViewById(R.id.riv_gift_my_avatar);
        TextView theGiftAmount = view.findViewById(R.id.tv_gift_amount);
        TextView mySendGiftName = view.findViewById(R.id.tv_user_name);
        TextView theGiftName = view.findViewById(R.id.tv_gift_name);

            if (giftBean.isHideGiftCount()) {
                theGiftAmount.setVisibility(View.GONE);
                bindGiftBannerAvatar(mySendGiftAvatar, giftBean);
                if (giftBean.isZuoqiEnterBanner()) {
                    giftImg.setVisibility(View.GONE);
                    mySendGiftName.setText(giftBean.getUserName());
                    String welcomeTitle = giftBean.getZuoqiWelcomeTitle();
                    theGiftName.setText(TextUtils.isEmpty(welcomeTitle) ? "" : welcomeTitle);
                } else {
                    giftImg.setVisibility(View.VISIBLE);
                    UiUtils.setImageUseGild(giftBean.getGiftImg(), giftImg);
                }

                view.setTag(giftBean);
            } else {
                theGiftAmount.setVisibility(View.VISIBLE);
                // Adds the new send to the stored total: a stored 3 plus a send of 2 gives x5, and
                // 5 is written back below so the next update adds onto it.
                int curGiftCount = giftBean.getTheSendGiftSize() + Integer.valueOf(giftBean.getTheGiftCount());
                theGiftAmount.setText("x" + curGiftCount);
                // Reuses this view's animator, so repeated combos on one banner do not each create
                // a new one.
                NumAnim numAnim = comboAnimations.get(view);
                if (numAnim == null) {
                    numAnim = new NumAnim();
                    comboAnimations.put(view, numAnim);
                }
                numAnim.start(theGiftAmount);
                giftBean.setTheGiftCount(curGiftCount);
                // 在这里设置当前时间
                giftBean.setTheLatestRefreshTime(System.currentTimeMillis());
                view.setTag(giftBean);
            }
            return view;
    }

    /**
     * Relies on the tag set by onInit or onUpdate. A missing tag falls to the else branch and
     * plays the count animation.
     */
    @Override
    public void addAnim(View view) {
        SendGiftBean giftBean = (SendGiftBean) view.getTag();
        TextView giftCount = view.findViewById(R.id.tv_gift_amount);
        ImageView giftImg = view.findViewById(R.id.iv_gift_img);
        Animation fromLeft = AnimUtils.getInAnimation(ctx);
        // A second instance, so the gift image can carry its own listener apart from the whole
        // view's slide.
        Animation fromLeftLong = AnimUtils.getInAnimation(ctx);
        if (giftBean != null && giftBean.isHideGiftCount()) {
            view.startAnimation(fromLeft);
            // Entry banners have their gift image hidden, so only the whole banner slides in.
            if (((SendGiftBean) view.getTag()).isZuoqiEnterBanner()) {
                return;
            }

            giftImg.startAnimation(fromLeftLong);
        } else {
            NumAnim numAnim = new NumAnim();
            fromLeftLong.setStartTime(500L);
            // Hides the count while the image slides in, then shows it and plays the number
            // animation once the slide ends, so the number appears after the image.
            fromLeftLong.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                    giftCount.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    giftCount.setVisibility(View.VISIBLE);
                    numAnim.start(giftCount);
                }
            });
            view.startAnimation(fromLeft);
            giftImg.startAnimation(fromLeftLong);
        }
    }

    @Override
    public AnimationSet outAnim() {
        return AnimUtils.getOutAnimation(ctx);
    }

    @Override
    public boolean checkUnique(SendGiftBean d1, SendGiftBean d2) {
        // Two sends share one banner when both gift id and user id are equal. Since equals is
        // called on d1's ids, those ids must not be null.
        return d1.getTheGiftId().equals(d2.getTheGiftId()) &&
                d1.getTheUserId().equals(d2.getTheUserId());
    }

    @Override
    public SendGiftBean generateBean(SendGiftBean bean) {
        // Returns the clone, or null after printing the stack trace if the bean cannot be cloned.
        SendGiftBean sendGiftBean = null;
        try {
            sendGiftBean = (SendGiftBean) bean.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return sendGiftBean;
    }

    @Override
    public void onComboEnd(SendGiftBean bean) {
        // You can do something when the combo number disappear.
    }

    @Override
    public void onKickEnd(SendGiftBean bean) {
        // You can do something when kicked by new Item.
    }

    /**
     * 给进场横幅头像赋值。
     */
    private void bindGiftBannerAvatar(ImageView imageView, SendGiftBean giftBean) {
        // Mysterious senders use their own image when one is set and fall back to the shared
        // mysterious avatar drawable. Other senders load their image as given, even when it is
        // empty.
        if (giftBean.isMysteriousSender()) {
            String mysteriousAvatar = giftBean.getUserImg();
            if (!TextUtils.isEmpty(mysteriousAvatar)) {
                UiUtils.setImageUseGild(mysteriousAvatar, imageView);
            } else {
                UiUtils.setImageUseGild(PublicChatMysteriousUtil.MYSTERIOUS_AVATAR_DRAWABLE_RES, imageView);
            }
            return;
        }
        UiUtils.setImageUseGild(giftBean.getUserImg(), imageView);
    }
}
