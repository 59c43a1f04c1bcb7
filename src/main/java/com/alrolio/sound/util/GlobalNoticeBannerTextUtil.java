/*
 * Renders a full-screen notice bean into the global scrolling banner, and also builds its
 * plain-text form. bindBanner resets the view, then builds a LiWuBean.DataBean payload from the
 * notice. Activity-burst content is drawn as a coloured head plus an inline gift label. Otherwise
 * the big-gift binder and then the gift-box binder are tried, and if neither accepts the content
 * it is shown as plain text. The legacy text path builds a line from the bean's fields and passes
 * it through a fixed chain of rewrites for sender, opened-box and gained-gift wording, plus a
 * missing gift name and diamond amount. All methods are static, and the only state they share is
 * the view passed in.
 */
package com.alrolio.sound.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.sound.bean.CustomFullNoticeBean;
import com.alrolio.sound.bean.SoundBoSeatBean;
import com.alrolio.sound.view.GlobalNoticeScrollTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 全局通知滚动条：统一渲染（大礼物 / 活动 / 盲盒 / 解析失败回退）。
 */
public final class GlobalNoticeBannerTextUtil {

    /**
     * Captures the digits between an opening parenthesis and 钻, e.g. "(520钻" gives group 1 "520";
     * it is consulted only when the bean's money is not positive.
     */
    private static final Pattern DIAMOND_IN_TEXT = Pattern.compile("\\((\\d+)钻");

    private GlobalNoticeBannerTextUtil() {
    }

    /**
     * Passes null for both listeners, so on the activity path the profile link is never enabled.
     */
    public static void bindBanner(GlobalNoticeScrollTextView scrollView, CustomFullNoticeBean bean) {
        bindBanner(scrollView, bean, null, null);
    }

    public static void bindBanner(
            GlobalNoticeScrollTextView scrollView,
            CustomFullNoticeBean bean,
            OnGlobalNoticeProfileClickListener senderProfileListener,
            OnGlobalNoticeRoomClickListener roomClickListener) {
        // Clears the inline binder, the displayed text, the marquee timing and the movement method
        // first, so nothing from the previously shown notice carries over when this view is
        // reused.
        Context context = scrollView.getContext();
        TextView textView = scrollView.getTextView();

        GlobalNoticeInlineTextBinder.clear(textView);
        scrollView.resetDisplay();
        scrollView.resetMarqueeTiming();
        textView.setMovementMethod(null);

        LiWuBean.DataBean payload = buildBannerPayload(bean);
        String content = payload.getContent();
        // Empty content ends here with blank text, leaving the view in its reset state.
        if (TextUtils.isEmpty(content)) {
            scrollView.setText("");
            return;
        }

        int nameColor = ContextCompat.getColor(context, R.color.voice_room_luck_award_name_gold);
        int giftColor = ContextCompat.getColor(context, R.color.voice_room_luck_award_gift_blue);
        int textColor = ContextCompat.getColor(context, R.color.white);
        // Image URL used when the payload has no GiviDisplay value.
        String fallbackDraw = bean.getImgurl();

        // Activity-burst content takes priority; the big-gift and gift-box binders run only when
        // this is false.
        boolean activityBurst = LuckAwardMessageUtil.isActivityBurstContent(content);

        if (activityBurst) {
            // The payload is enriched again here. The name then falls back from the payload name,
            // to a name parsed from the content, to the member name or uid.
            LuckAwardMessageUtil.enrichFromContent(payload);
            LuckAwardMessageUtil.enrichFromFullNoticeBean(payload, bean);
            String name = payload.getName();
            if (TextUtils.isEmpty(name)) {
                name = LuckAwardMessageUtil.parseActivityUserName(content);
            }
            if (TextUtils.isEmpty(name)) {
                name = memberName(bean);
            }
            // The leading name is stripped from the body so the head spannable can draw it
            // separately in nameColor. If no gift label resolves from the payload or prefix, one
            // is built from the sanitized display name and the gift count.
            String prefixRaw = LuckAwardMessageUtil.resolveBodyWithoutLeadingName(payload, name);
            String giftLabel = LuckAwardMessageUtil.resolveActivityGiftLabel(payload, prefixRaw);
            if (TextUtils.isEmpty(giftLabel)) {
                giftLabel = LuckAwardMessageUtil.normalizeActivityGiftLabel(
                        LuckAwardMessageUtil.sanitizeOpenedGiftName(bean.getDisplayName()),
                        bean.getGiftCount());
            }
            String giftPrefix = LuckAwardMessageUtil.resolveActivityBodyPrefix(prefixRaw, giftLabel);
            // The uid prefers the trimmed payload uid, then the member id when positive; otherwise
            // it stays null.
            String senderUid = !TextUtils.isEmpty(payload.getUid()) ? payload.getUid().trim() : null;
            if (TextUtils.isEmpty(senderUid) && bean.getMember() != null && bean.getMember().getId() > 0) {
                senderUid = String.valueOf(bean.getMember().getId());
            }
            String drawUrl = !TextUtils.isEmpty(payload.getGiviDisplay())
                    ? payload.getGiviDisplay()
                    : fallbackDraw;
            android.text.SpannableString activityHead = LuckAwardMessageUtil.buildActivityBurstHeadSpannable(
                    name, giftPrefix, nameColor, textColor, senderUid, senderProfileListener);
            GlobalNoticeInlineTextBinder.bind(
                    textView, activityHead, giftLabel, giftColor, drawUrl, context);
            // Link handling needs a listener and a uid that is non-empty, not "0" and not
            // mysterious. Highlight colour 0 hides the tap highlight.
            if (senderProfileListener != null && !TextUtils.isEmpty(senderUid)
                    && !"0".equals(senderUid) && !SoundBoSeatBean.isMysteriousUid(senderUid)) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setHighlightColor(0);
            }
            // Open-box notices get the fixed gift-box marquee settings; other notices only resync
            // the display with the bound text.
            if (bean.isOpenBoxNotice()) {
                configureGiftBoxBannerScroll(scrollView);
            } else {
                scrollView.syncTextViewDisplay();
            }
            return;
        }

        if (tryBindBigGiftBanner(scrollView, textView, payload, context, senderProfileListener, roomClickListener)) {
            return;
        }

        if (tryBindGiftBoxBanner(scrollView, textView, payload, context, senderProfileListener, roomClickListener)) {
            return;
        }

        // No binder accepted the content, so it is shown as plain text with no spans and no link
        // handling.
        scrollView.setText(content);
    }

    /** 先套用通知字段，再确定显示内容并补全解析结果。 */
    private static LiWuBean.DataBean buildBannerPayload(CustomFullNoticeBean bean) {
        // Content precedence: resolveDisplayContent wins over field content, which wins over
        // resolveLegacy. resolveLegacy runs only when applyNoticeToDataBean left the content
        // empty, and the payload is overwritten only with a non-empty value.
        LiWuBean.DataBean payload = new LiWuBean.DataBean();
        GlobalNoticeRowContentUtil.applyNoticeToDataBean(payload, bean);
        String content = payload.getContent();
        if (TextUtils.isEmpty(content)) {
            content = resolveLegacy(bean);
        }
        String resolved = GlobalNoticeRowContentUtil.resolveDisplayContent(bean);
        if (!TextUtils.isEmpty(resolved)) {
            content = resolved;
        }
        if (!TextUtils.isEmpty(content)) {
            payload.setContent(content);
        }
        LuckAwardMessageUtil.enrichFromContent(payload);
        LuckAwardMessageUtil.enrichFromFullNoticeBean(payload, bean);
        return payload;
    }

    private static boolean tryBindBigGiftBanner(
            GlobalNoticeScrollTextView scrollView,
            TextView textView,
            LiWuBean.DataBean payload,
            Context context,
            OnGlobalNoticeProfileClickListener senderProfileListener,
            OnGlobalNoticeRoomClickListener roomClickListener) {
        // Returns false without touching the view, so bindBanner falls through to the gift-box
        // attempt.
        if (!LuckAwardMessageUtil.isBigGiftGlobalNoticeContent(payload.getContent())) {
            return false;
        }
        LuckAwardMessageUtil.enrichFromContent(payload);
        if (GlobalNoticeBigGiftUiBinder.bind(
                textView, payload, context, senderProfileListener, roomClickListener, true)) {
            configureGiftBoxBannerScroll(scrollView);
            return true;
        }
        return false;
    }

    private static boolean tryBindGiftBoxBanner(
            GlobalNoticeScrollTextView scrollView,
            TextView textView,
            LiWuBean.DataBean payload,
            Context context,
            OnGlobalNoticeProfileClickListener senderProfileListener,
            OnGlobalNoticeRoomClickListener roomClickListener) {
        // The first attempt binds the payload as it is. Only if that fails, and the payload or
        // content is recognised as a gift box, is the payload enriched from its content and bound
        // a second time.
        if (GlobalNoticeGiftBoxUiBinder.bind(
                textView, payload, context, senderProfileListener, roomClickListener, true)) {
            configureGiftBoxBannerScroll(scrollView);
            return true;
        }
        if (!LuckAwardMessageUtil.isGiftBoxGlobalNotice(payload)
                && !LuckAwardMessageUtil.isGiftBoxGlobalNoticeContent(payload.getContent())) {
            return false;
        }
        LuckAwardMessageUtil.enrichFromContent(payload);
        if (GlobalNoticeGiftBoxUiBinder.bind(
                textView, payload, context, senderProfileListener, roomClickListener, true)) {
            configureGiftBoxBannerScroll(scrollView);
            return true;
        }
        return false;
    }

    /**
     * Forces a marquee that does not repeat and stops after two forward passes. The four timing
     * values 400L, 12f, 0L and 3000L are interpreted by the scroll view; requestMarqueeRefresh
     * then applies the new settings.
     */
    private static void configureGiftBoxBannerScroll(GlobalNoticeScrollTextView scrollView) {
        scrollView.prepareInlineGiftText();
        scrollView.setForceMarquee(true);
        scrollView.setMarqueeRepeatEnabled(false);
        scrollView.setMarqueeMaxForwardPasses(2);
        scrollView.setMarqueeTiming(400L, 12f, 0L, 3000L);
        scrollView.requestMarqueeRefresh();
    }

    /**
     * Returns the shared display content when it is non-empty, otherwise the legacy rebuild, which
     * may be an empty string.
     */
    public static String resolve(CustomFullNoticeBean bean) {
        String shared = GlobalNoticeRowContentUtil.resolveDisplayContent(bean);
        if (!TextUtils.isEmpty(shared)) {
            return shared;
        }
        return resolveLegacy(bean);
    }

    /**
     * Order matters: the sender is inserted after 玩耍的 first, so the later rewrites keep it in
     * their head. The suffix step is skipped for gift-box and activity-burst content.
     */
    private static String resolveLegacy(CustomFullNoticeBean bean) {
        String base = resolveBaseText(bean);
        if (TextUtils.isEmpty(base)) {
            return "";
        }

        String enriched = enrichSenderAfterPlay(base, bean);
        enriched = repairOpenedBoxBanner(enriched, bean);
        enriched = repairGiftBoxGainedBanner(enriched, bean);
        enriched = LuckAwardMessageUtil.enrichActivityBurstBannerText(enriched, bean);
        if (!LuckAwardMessageUtil.isGiftBoxGlobalNoticeContent(enriched)
                && !LuckAwardMessageUtil.isActivityBurstContent(enriched)) {
            enriched = appendMissingSuffix(enriched, bean);
        }
        return enriched;
    }

    /**
     * Base precedence: trimmed content, then trimmed uname, then for LUCK_NOTICE either
     * "name荣升为luck" or the luck name alone, then a gift and diamond line. The result is empty when
     * none of these applies.
     */
    private static String resolveBaseText(CustomFullNoticeBean bean) {
        String displayContent = safe(bean.getContent());
        if (!TextUtils.isEmpty(displayContent)) {
            return displayContent;
        }

        String uname = safe(bean.getUname());
        if (!TextUtils.isEmpty(uname)) {
            return uname;
        }

        if ("LUCK_NOTICE".equals(bean.cmd) && !TextUtils.isEmpty(safe(bean.getLuck_name()))) {
            String userName = memberName(bean);
            String luckName = safe(bean.getLuck_name());
            return TextUtils.isEmpty(userName) ? luckName : (userName + "荣升为" + luckName);
        }

        String giftName = safe(bean.getDisplayName());
        // The text argument is empty here, so the diamond amount can only come from money.
        String diamond = resolveDiamondPart(bean, "");
        if (TextUtils.isEmpty(giftName) && TextUtils.isEmpty(diamond)) {
            return "";
        }
        // Example: if the sanitized name is Rose and money is 10, the result is "获得了Rose(10钻石)".
        return appendMissingSuffix("", bean);
    }

    /**
     * 「玩耍的」后缺少发送者时补上用户名。
     */
    private static String enrichSenderAfterPlay(String text, CustomFullNoticeBean bean) {
        // The text is left unchanged when there is no 玩耍的, no sender name, a name (formatted or
        // raw member name) already follows the marker, or the name appears anywhere in the text.
        if (!text.contains("玩耍的")) {
            return text;
        }
        String senderLabel = formatSenderLabel(bean);
        if (TextUtils.isEmpty(senderLabel)) {
            return text;
        }
        if (hasSenderImmediatelyAfterPlay(text, senderLabel)) {
            return text;
        }
        String rawName = bean.getMember() != null ? safe(bean.getMember().getName()) : "";
        if (!TextUtils.isEmpty(rawName) && hasSenderImmediatelyAfterPlay(text, rawName)) {
            return text;
        }
        if (text.contains(senderLabel)) {
            return text;
        }
        int idx = text.indexOf("玩耍的");
        if (idx < 0) {
            return text;
        }
        // Example: "A玩耍的 获得了X" with name Bob becomes "A玩耍的 Bob 获得了X"; an empty tail just appends "
        // Bob".
        int after = idx + "玩耍的".length();
        String head = text.substring(0, after);
        String tail = text.substring(after).trim();
        if (TextUtils.isEmpty(tail)) {
            return head + " " + senderLabel;
        }
        return head + " " + senderLabel + " " + tail;
    }

    /**
     * 「获得了打开…」改写为「… 盲盒名 开出 礼物名 *数量」。
     */
    private static String repairOpenedBoxBanner(String text, CustomFullNoticeBean bean) {
        // Text already in sent or opened form is returned as is.
        if (text.contains("送给") || text.contains(" 开出 ") || text.startsWith("开出 ")
                || text.contains("开出了")) {
            return text;
        }
        int opened = text.indexOf("获得了打开");
        if (opened < 0) {
            return text;
        }

        String boxName = "";
        // The gift name comes from the sanitized display name, else from the sanitized text after
        // 获得了打开.
        String giftName = LuckAwardMessageUtil.sanitizeOpenedGiftName(bean.getDisplayName());
        String tail = text.substring(opened + "获得了打开".length()).trim();
        if (TextUtils.isEmpty(giftName)) {
            giftName = LuckAwardMessageUtil.sanitizeOpenedGiftName(tail);
        }
        if (!TextUtils.isEmpty(bean.getBox_name())) {
            boxName = bean.getBox_name().trim();
        }

        String openedPart = "开出 " + giftName;
        // The count is num when above 1, else gift count when above 1. It is appended as " *n"
        // unless the name already holds " x" or " *".
        if (bean.getNum() > 1 && !giftName.contains(" x") && !giftName.contains(" *")) {
            openedPart += " *" + bean.getNum();
        } else if (bean.getGiftCount() > 1 && !giftName.contains(" x") && !giftName.contains(" *")) {
            openedPart += " *" + bean.getGiftCount();
        }

        String head = text.substring(0, opened).trim();

        // Example: head Bob, box Lucky, gift Rose and num 3 give "Bob Lucky 开出 Rose *3"; without a
        // box name the box part is omitted.
        String line;
        if (TextUtils.isEmpty(boxName)) {
            line = head + " " + openedPart;
        } else {
            line = head + " " + boxName + " " + openedPart;
        }
        return LuckAwardMessageUtil.replaceCountXWithStar(line);
    }

    /**
     * 「玩耍的 … 获得了 …」改写为「… 盲盒名 开出 礼物名」。
     */
    private static String repairGiftBoxGainedBanner(String text, CustomFullNoticeBean bean) {
        // Runs only for 玩耍的 text that is not activity-burst and not already in sent, opened or
        // 获得了打开 form. Lines produced by repairOpenedBoxBanner contain " 开出 " and are therefore
        // skipped.
        if (!text.contains("玩耍的")
                || LuckAwardMessageUtil.isActivityBurstContent(text)
                || text.contains("送给")
                || text.contains(" 开出 ")
                || text.startsWith("开出 ")
                || text.contains("开出了")
                || text.contains("获得了打开")) {
            return text;
        }

        String boxName = "";
        if (!TextUtils.isEmpty(bean.getBox_name())) {
            boxName = bean.getBox_name().trim();
        }

        int playIdx = text.indexOf("玩耍的");
        // 获得了 is searched from the marker onward. If it is absent, indexOf gives -1, which is
        // below playIdx, so the text is kept.
        int gainIdx = text.indexOf("获得了", playIdx);
        if (gainIdx < playIdx) {
            return text;
        }

        String head = text.substring(0, gainIdx).trim();
        String tail = text.substring(gainIdx + "获得了".length()).trim();
        String giftName = LuckAwardMessageUtil.sanitizeOpenedGiftName(bean.getDisplayName());
        if (TextUtils.isEmpty(giftName)) {
            giftName = LuckAwardMessageUtil.sanitizeOpenedGiftName(tail);
        }
        // With no gift name from either the bean or the tail, the original text is kept.
        if (TextUtils.isEmpty(giftName)) {
            return text;
        }

        String openedPart = LuckAwardMessageUtil.normalizeActivityGiftLabel(
                giftName, bean.getGiftCount());
        // The 开出 prefix is added only when the normalized label lacks it.
        if (!openedPart.startsWith("开出")) {
            openedPart = "开出 " + openedPart;
        }

        String line;
        if (TextUtils.isEmpty(boxName)) {
            line = head + " " + openedPart;
        } else {
            line = head + " " + boxName + " " + openedPart;
        }
        return line;
    }

    /**
     * Looks at the trimmed text after the first 玩耍的. Returns false when the marker or name is
     * missing, and true when that text starts with the name.
     */
    private static boolean hasSenderImmediatelyAfterPlay(String text, String senderName) {
        int idx = text.indexOf("玩耍的");
        if (idx < 0 || TextUtils.isEmpty(senderName)) {
            return false;
        }
        String tail = text.substring(idx + "玩耍的".length()).trim();
        if (tail.startsWith(senderName)) {
            return true;
        }
        int nameIdx = tail.indexOf(senderName);
        if (nameIdx != 0) {
            return false;
        }
        if (tail.length() == senderName.length()) {
            return true;
        }
        char next = tail.charAt(senderName.length());
        return next == ' ' || next == '(';
    }

    private static String formatSenderLabel(CustomFullNoticeBean bean) {
        // Returns the member name, else the trimmed uid, else an empty string.
        String name = memberName(bean);
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name;
    }

    /**
     * Appends the sanitized gift name when it is absent, preceded by 获得了 unless the text already
     * has it. Then appends "(n钻石)" unless the text already contains 钻.
     */
    private static String appendMissingSuffix(String text, CustomFullNoticeBean bean) {
        String giftName = LuckAwardMessageUtil.sanitizeOpenedGiftName(bean.getDisplayName());
        String diamond = resolveDiamondPart(bean, text);

        String out = text;
        if (!TextUtils.isEmpty(giftName) && !out.contains(giftName)) {
            StringBuilder sb = new StringBuilder(out);
            if (!out.contains("获得了")) {
                sb.append("获得了");
            }
            sb.append(giftName);
            out = sb.toString();
        }
        if (!TextUtils.isEmpty(diamond)
                && !out.contains("钻石") && !out.contains("钻")) {
            out = out + "(" + diamond + ")";
        }
        return out;
    }

    /**
     * Positive money wins; otherwise the amount comes from "(n钻" in the text, e.g. "(88钻" gives
     * "88钻石". With neither, the result is empty.
     */
    private static String resolveDiamondPart(CustomFullNoticeBean bean, String text) {
        if (bean.getMoney() > 0) {
            return bean.getMoney() + "钻石";
        }
        Matcher m = DIAMOND_IN_TEXT.matcher(text);
        if (m.find()) {
            return m.group(1) + "钻石";
        }
        return "";
    }

    /**
     * Returns the untrimmed member name when it is non-empty, otherwise the trimmed uid or an
     * empty string.
     */
    private static String memberName(CustomFullNoticeBean bean) {
        if (bean.getMember() != null && !TextUtils.isEmpty(bean.getMember().getName())) {
            return bean.getMember().getName();
        }
        return safe(bean.getUid());
    }

    private static String safe(String value) {
        // Null becomes an empty string, so callers can test emptiness after trimming.
        return value == null ? "" : value.trim();
    }

    /**
     * 供外部判断是否已启用 LinkSpan。
     */
    public static boolean hasLinkSpans(GlobalNoticeScrollTextView scrollView) {
        // A null view yields false; otherwise true only when the movement method is a
        // LinkMovementMethod.
        if (scrollView == null) {
            return false;
        }
        return scrollView.getTextView().getMovementMethod() instanceof LinkMovementMethod;
    }
}
