/*
 * Turns a notice bean whose content parses as a gift-box global notice into a colored, clickable
 * line in a TextView, and returns false, leaving the view untouched, when parsing fails. The
 * content is parsed into parts and user ids are filled in. An open-gift label is resolved and a
 * structured spannable is built, with the label optionally merged into it.
 * GlobalNoticeInlineTextBinder then receives the text together with the gift display, box image
 * and box label. Link movement is enabled last so clickable spans respond to taps.
 */
package com.alrolio.sound.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.LiWuBean;

/**
 * 盲盒全站飘屏：解析 content，绑定结构化文案、开箱语、礼物图、盒图与盒名。
 */
public final class GlobalNoticeGiftBoxUiBinder {

    private GlobalNoticeGiftBoxUiBinder() {
    }

    /**
     * Same as the six-argument form with prefixGiftBadge set to false, so the open-gift label is
     * left to GlobalNoticeInlineTextBinder.
     */
    public static boolean bind(TextView messageView, LiWuBean.DataBean bean, Context context,
            OnGlobalNoticeProfileClickListener profileListener,
            OnGlobalNoticeRoomClickListener roomClickListener) {
        return bind(messageView, bean, context, profileListener, roomClickListener, false);
    }

    public static boolean bind(TextView messageView, LiWuBean.DataBean bean, Context context,
            OnGlobalNoticeProfileClickListener profileListener,
            OnGlobalNoticeRoomClickListener roomClickListener,
            boolean prefixGiftBadge) {
        LuckAwardMessageUtil.GiftBoxGlobalNoticeParts parts =
                LuckAwardMessageUtil.parseGiftBoxGlobalNotice(bean.getContent());
        // Null parts means the content is not in gift-box notice form; the caller gets false and
        // can render the notice another way.
        if (parts == null) {
            return false;
        }

        int nameColor = ContextCompat.getColor(context, R.color.voice_room_luck_award_name_gold);
        int openGoldColor = ContextCompat.getColor(context, R.color.voice_room_luck_award_gift_blue);
        int whiteColor = ContextCompat.getColor(context, R.color.white);
        int roomNameColor = ContextCompat.getColor(context, R.color.voice_room_global_notice_room_name);

        // Runs before the label and the spannable are built, since both read parts and bean
        // afterwards.
        LuckAwardMessageUtil.enrichGiftBoxUserIds(bean, parts);

        // A missing or non-positive give_count counts as one gift, e.g. 0 becomes 1 and 5 stays 5.
        int giftCount = bean.give_count > 0 ? bean.give_count : 1;
        String openGiftLabel = LuckAwardMessageUtil.resolveBannerOpenGiftLabel(parts, bean, giftCount);
        SpannableString structured = LuckAwardMessageUtil.buildGiftBoxGlobalNoticeSpannable(parts, nameColor,
                whiteColor, roomNameColor, bean, profileListener, roomClickListener, prefixGiftBadge);
        // With the badge prefix, the label is appended into the structured text and then nulled so
        // the inline binder does not draw it a second time.
        if (prefixGiftBadge && structured != null && !TextUtils.isEmpty(openGiftLabel)) {
            structured = appendBannerOpenGiftLabel(structured, openGiftLabel, openGoldColor);
            openGiftLabel = null;
        }

        // Base color for any text that has no ForegroundColorSpan of its own.
        messageView.setTextColor(whiteColor);

        String boxLabel = resolveBoxLabel(parts, bean);
        GlobalNoticeInlineTextBinder.bind(messageView, structured, openGiftLabel, openGoldColor,
                bean.getGiviDisplay(), bean.getBox_img(), boxLabel, context);

        // LinkMovementMethod lets clickable spans receive taps; a highlight color of 0 removes the
        // pressed-link background.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setHighlightColor(0);
        return true;
    }

    /** 开箱语接在结构化文案之后，必要时先补一个空格 */
    private static SpannableString appendBannerOpenGiftLabel(SpannableString structured, String label,
            int color) {
        SpannableStringBuilder editable = new SpannableStringBuilder(structured);
        // No space is added to empty text or text already ending in whitespace, so "A sent X" plus
        // "opened" gives "A sent X opened" with only "opened" colored.
        if (editable.length() > 0 && !Character.isWhitespace(editable.charAt(editable.length() - 1))) {
            editable.append(' ');
        }
        int start = editable.length();
        editable.append(label);
        editable.setSpan(new ForegroundColorSpan(color), start, editable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return new SpannableString(editable);
    }

    /**
     * The parsed boxSuffix wins over the bean's box name and both are trimmed; null when both are
     * empty, while a whitespace-only value trims to "".
     */
    private static String resolveBoxLabel(LuckAwardMessageUtil.GiftBoxGlobalNoticeParts parts, LiWuBean.DataBean bean) {
        if (!TextUtils.isEmpty(parts.boxSuffix)) {
            return parts.boxSuffix.trim();
        }
        if (!TextUtils.isEmpty(bean.getBox_name())) {
            return bean.getBox_name().trim();
        }
        return null;
    }
}
