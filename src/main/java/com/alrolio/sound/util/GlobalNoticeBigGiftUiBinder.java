/*
 * Binds a big-gift broadcast into a TextView as coloured, clickable spans. Self-gift content goes
 * to bindSelfBigGift, which writes the sender name, the fixed phrase 出手阔绰，送出了 and then the gift
 * label. Other content is parsed by parseBigGiftGlobalNotice; a null parse returns false so the
 * caller can try another renderer. In banner mode the gift label is appended as a coloured span
 * instead of being passed to the inline binder with the gift image.
 */
package com.alrolio.sound.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.sound.view.GlobalNoticeScrollTextView;

/**
 * 全局通知滚动条：大礼物广播。
 */
public final class GlobalNoticeBigGiftUiBinder {

    private GlobalNoticeBigGiftUiBinder() {
    }

    public static boolean bind(
            TextView textView,
            LiWuBean.DataBean bean,
            Context context,
            OnGlobalNoticeProfileClickListener senderProfileListener,
            OnGlobalNoticeRoomClickListener roomClickListener) {
        // Non-banner call: the gift label and image URL stay separate arguments to the inline
        // binder.
        return bind(textView, bean, context, senderProfileListener, roomClickListener, false);
    }

    /**
     * @param bannerMode 滚动横幅：礼物标签直接追加为着色 span，不再单独绑定礼物图。
     */
    public static boolean bind(
            TextView textView,
            LiWuBean.DataBean bean,
            Context context,
            OnGlobalNoticeProfileClickListener senderProfileListener,
            OnGlobalNoticeRoomClickListener roomClickListener,
            boolean bannerMode) {
        // Self-gift content is checked first and never reaches the global parse.
        if (LuckAwardMessageUtil.isBigGiftSelfNoticeContent(bean.getContent())) {
            return bindSelfBigGift(textView, bean, context, senderProfileListener, bannerMode);
        }
        LuckAwardMessageUtil.GiftBoxGlobalNoticeParts parts =
                LuckAwardMessageUtil.parseBigGiftGlobalNotice(bean.getContent());
        if (parts == null) {
            return false;
        }

        int nameColor = ContextCompat.getColor(context, R.color.voice_room_luck_award_name_gold);
        int giftColor = ContextCompat.getColor(context, R.color.voice_room_luck_award_gift_blue);
        int textColor = ContextCompat.getColor(context, R.color.white);
        int roomColor = ContextCompat.getColor(context, R.color.voice_room_global_notice_room_name);

        LuckAwardMessageUtil.enrichGiftBoxUserIds(bean, parts);

        // A give_count of zero or less counts as 1.
        int giftAmount = bean.give_count > 0 ? bean.give_count : 1;
        String directGiftSuffix = LuckAwardMessageUtil.resolveBannerDirectGiftLabel(
                parts, bean, giftAmount);

        SpannableString notice = LuckAwardMessageUtil.buildGiftBoxGlobalNoticeSpannable(
                parts, nameColor, textColor, roomColor, bean, senderProfileListener, roomClickListener,
                bannerMode);
        String suffix = bean.getGiviDisplay();
        // The label is appended only to a non-null notice with a non-empty label. The label and
        // image URL are then nulled, so the inline binder adds neither a second time.
        if (bannerMode && notice != null && !TextUtils.isEmpty(directGiftSuffix)) {
            notice = appendBannerGiftLabel(notice, directGiftSuffix, giftColor);
            directGiftSuffix = null;
            suffix = null;
        }

        textView.setTextColor(textColor);
        GlobalNoticeInlineTextBinder.bind(
                textView, notice, directGiftSuffix, giftColor, suffix, null, null, context);
        // On this path link handling is enabled whenever binding succeeds, whether or not a
        // listener was given.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(0);
        return true;
    }

    private static boolean bindSelfBigGift(
            TextView textView,
            LiWuBean.DataBean bean,
            Context context,
            OnGlobalNoticeProfileClickListener senderProfileListener,
            boolean bannerMode) {
        String content = bean.getContent();
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        int nameColor = ContextCompat.getColor(context, R.color.voice_room_luck_award_name_gold);
        int giftColor = ContextCompat.getColor(context, R.color.voice_room_luck_award_gift_blue);
        int textColor = ContextCompat.getColor(context, R.color.white);

        LuckAwardMessageUtil.enrichFromContent(bean);
        String uname = bean.getName();
        // The name falls back from the enriched payload name to one parsed from the content. The
        // label falls back from the self-gift parse to resolveActivityGiftLabel.
        if (TextUtils.isEmpty(uname)) {
            uname = LuckAwardMessageUtil.parseBigGiftSelfUserName(content);
        }
        String giftLabel = LuckAwardMessageUtil.parseBigGiftSelfGiftLabel(content);
        if (TextUtils.isEmpty(giftLabel)) {
            giftLabel = LuckAwardMessageUtil.resolveActivityGiftLabel(bean, content);
        }

        SpannableString notice = LuckAwardMessageUtil.buildBigGiftSelfHeadSpannable(
                uname, "出手阔绰，送出了 ", nameColor, textColor, bean, senderProfileListener);
        textView.setTextColor(textColor);
        GlobalNoticeInlineTextBinder.bind(
                textView, notice, giftLabel, giftColor, bean.getGiviDisplay(), context);
        // Otherwise the movement method is cleared, so no leftover link handling stays on the
        // view.
        if (shouldEnableProfileLink(bean, senderProfileListener)) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(0);
        } else {
            textView.setMovementMethod(null);
        }
        // Only in banner mode, and only when the parent is the scroll view, is a marquee refresh
        // requested for the new text.
        if (bannerMode && textView.getParent() instanceof GlobalNoticeScrollTextView) {
            ((GlobalNoticeScrollTextView) textView.getParent()).requestMarqueeRefresh();
        }
        return true;
    }

    private static boolean shouldEnableProfileLink(
            LiWuBean.DataBean bean, OnGlobalNoticeProfileClickListener senderProfileListener) {
        // A link is enabled only with a listener, a visible sender profile and a uid that is
        // non-empty and not "0" after trimming.
        if (senderProfileListener == null || bean.isSenderProfileHidden()) {
            return false;
        }
        String uid = bean.getUid();
        return !TextUtils.isEmpty(uid) && !"0".equals(uid.trim());
    }

    private static SpannableString appendBannerGiftLabel(
            SpannableString source, String label, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(source);
        // Inserts one space unless the source is empty or already ends in whitespace. Example:
        // "Bob sent" with "Rose *2" gives "Bob sent Rose *2". The colour covers only the label,
        // and SPAN_EXCLUSIVE_EXCLUSIVE keeps it from spreading to text inserted at the label's
        // edges.
        if (builder.length() > 0
                && !Character.isWhitespace(builder.charAt(builder.length() - 1))) {
            builder.append(' ');
        }
        int start = builder.length();
        builder.append(label);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(),
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return new SpannableString(builder);
    }
}
