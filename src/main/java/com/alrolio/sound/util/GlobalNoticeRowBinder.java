/*
 * Fills a notice row's avatar, scrolling text and gift views, each looked up by id and skipped
 * when missing. bind takes an avatar URL, ready rich text and a gift URL. bindBanner takes the
 * avatar from the notice member's portrait and delegates text building and click spans to
 * GlobalNoticeBannerTextUtil. It then enables link clicks only when that step installed a
 * LinkMovementMethod, and always hides the gift view.
 */
package com.alrolio.sound.util;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.CustomFullNoticeBean;
import com.alrolio.sound.view.GlobalNoticeScrollTextView;

/**
 * 绑定横幅行的 avatar/text/gift。
 */
public final class GlobalNoticeRowBinder {

    private GlobalNoticeRowBinder() {
    }

    /**
     * Images load with Glide through the application context. An empty URL hides the view and sets
     * its drawable to null, so a reused row shows no earlier image.
     */
    public static void bind(View row, String avatarUrl, CharSequence richText, String giftIconUrl) {
        RoundedImageView avatar = row.findViewById(R.id.global_notice_avatar);
        GlobalNoticeScrollTextView text = row.findViewById(R.id.global_notice_text);
        ImageView gift = row.findViewById(R.id.global_notice_gift);

        if (avatar != null) {
            if (!TextUtils.isEmpty(avatarUrl)) {
                avatar.setVisibility(View.VISIBLE);
                Glide.with(avatar.getContext().getApplicationContext())
                        .load(CommonUtil.imageHttp(avatarUrl, ""))
                        .centerCrop()
                        .into(avatar);
            } else {
                avatar.setVisibility(View.GONE);
                avatar.setImageDrawable(null);
            }
        }

        if (text != null) {
            // The text is set as given; no inline icons or links are built here.
            text.setText(richText);
        }

        if (gift != null) {
            if (!TextUtils.isEmpty(giftIconUrl)) {
                gift.setVisibility(View.VISIBLE);
                Glide.with(gift.getContext().getApplicationContext())
                        .load(CommonUtil.imageHttp(giftIconUrl, ""))
                        .fitCenter()
                        .into(gift);
            } else {
                gift.setVisibility(View.GONE);
                gift.setImageDrawable(null);
            }
        }
    }

    /**
     * 横幅：头像绑 member.portrait；不做行内礼物图标。
     */
    public static void bindBanner(View row, CustomFullNoticeBean notice) {
        // Binds with no click listeners.
        bindBanner(row, notice, null, null);
    }

    /**
     * 横幅：头像绑 member.portrait；不做行内礼物图标。
     */
    public static void bindBanner(View row, CustomFullNoticeBean notice,
            OnGlobalNoticeProfileClickListener profileClickListener,
            OnGlobalNoticeRoomClickListener roomClickListener) {
        RoundedImageView avatar = row.findViewById(R.id.global_notice_avatar);
        GlobalNoticeScrollTextView text = row.findViewById(R.id.global_notice_text);
        ImageView gift = row.findViewById(R.id.global_notice_gift);
        // The notice must be non-null; a null member or portrait hides the avatar.
        String portrait = notice.getMember() != null ? notice.getMember().getPortrait() : null;

        if (avatar != null) {
            if (!TextUtils.isEmpty(portrait)) {
                avatar.setVisibility(View.VISIBLE);
                Glide.with(avatar.getContext().getApplicationContext())
                        .load(CommonUtil.imageHttp(portrait, ""))
                        .centerCrop()
                        .into(avatar);
            } else {
                avatar.setVisibility(View.GONE);
                avatar.setImageDrawable(null);
            }
        }

        if (text != null) {
            // Must run before the clickability step, which reads the movement method this call
            // leaves on the inner TextView.
            GlobalNoticeBannerTextUtil.bindBanner(text, notice, profileClickListener, roomClickListener);
            configureBannerTextClickability(text);
        }

        if (gift != null) {
            // Banner rows never show the separate gift image.
            gift.setVisibility(View.GONE);
            gift.setImageDrawable(null);
        }
    }

    private static void configureBannerTextClickability(GlobalNoticeScrollTextView text) {
        // Link clicks are enabled only when the inner TextView's movement method is a
        // LinkMovementMethod.
        boolean hasLinks = text.getTextView().getMovementMethod() instanceof LinkMovementMethod;
        text.setLinkClickable(hasLinks);
    }
}
