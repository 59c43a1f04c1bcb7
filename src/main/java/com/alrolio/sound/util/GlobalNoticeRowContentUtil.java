/*
 * Turns a hall-wide full-screen gift notice into one display string and copies its sender,
 * recipient, gift, box and room fields onto a LiWuBean.DataBean. The notice is either a history
 * row (HistoryListBean.ObjBean) or a pushed CustomFullNoticeBean. Text comes from the raw content
 * when present, otherwise from the content2 JSON parsed with Gson. Open-gift and open-box pushes
 * are built from their structured fields, and content that lacks its recipient or tail after the
 * send-to marker is rebuilt. A NoticeFallback snapshot of the notice's flat fields fills gaps at
 * each stage, and the apply methods set the bean's hide flag first because the display-id helpers
 * read it back from the bean.
 */
package com.alrolio.sound.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.mo.bean.HistoryListBean;
import com.alrolio.mo.bean.HistoryNoticeContent2Bean;
import com.alrolio.sound.bean.CustomFullNoticeBean;

/**
 * 大厅全屏公告从 API content / content2 解析展示文案。
 */
public final class GlobalNoticeRowContentUtil {

    /**
     * Marker placed between a box name and the gift label. stripErroneousOpenPrefix removes it
     * when the notice carries no box data.
     */
    private static final String OPEN_PREFIX = "开出";
    /**
     * Separates sender from recipient. isSendToIncomplete and stripHiddenSenderIdInContent locate
     * only its first occurrence via indexOf.
     */
    private static final String SEND_TO = "送给";
    /**
     * One instance, reused by every parseContent2 call.
     */
    private static final Gson GSON = new Gson();

    /**
     * Holds only static helpers, so no instance is ever created.
     */
    private GlobalNoticeRowContentUtil() {
    }

    /**
     * A non-empty content wins over content2. It is trimmed, stripped of a stray open marker when
     * no box data exists, then finalized. Only an empty content falls back to rebuilding from
     * content2. With neither, the result is "". The content2 branch is returned as built, without
     * finalizeGlobalNoticeDisplayContent, so only the sender's id is affected by the hide flag
     * there.
     */
    public static String resolveDisplayContent(HistoryListBean.ObjBean bean) {
        // Only the exact value 1 counts as hidden. Any other is_hide value keeps the sender
        // profile visible.
        boolean hideSenderProfile = bean.getIs_hide() == 1;
        NoticeFallback fallback = fallbackFrom(bean);
        // This is null when content2 is empty or not valid JSON. sanitizeDirectGiftDisplayContent
        // and resolveBoxName both accept a null content2.
        HistoryNoticeContent2Bean content2 = parseContent2(bean.getContent2());
        if (!TextUtils.isEmpty(bean.getContent())) {
            String raw = sanitizeDirectGiftDisplayContent(bean.getContent().trim(), content2, fallback);
            return finalizeGlobalNoticeDisplayContent(raw, hideSenderProfile);
        }
        if (content2 != null) {
            return buildGiftToOtherContent(content2, fallback, hideSenderProfile);
        }
        return "";
    }

    /**
     * Text is chosen by notice type. Open-gift and open-box pushes are built from their own
     * fields. Other pushes follow content, then content2, like the row overload, except that
     * content flagged by needsGiftBoxBannerRepair is rebuilt first. Every branch ends in
     * finalizeGlobalNoticeDisplayContent, so the returned text never contains a parenthesised run
     * of digits.
     */
    public static String resolveDisplayContent(CustomFullNoticeBean bean) {
        boolean hideSenderProfile = bean.isSenderProfileHidden();
        String display;
        if (bean.isOpenGiftNotice()) {
            display = buildOpenGiftImContent(bean);
        } else if (bean.isOpenBoxNotice()) {
            display = buildOpenBoxImContent(bean);
        } else {
            HistoryNoticeContent2Bean content2 = parseContent2(bean.getContent2());
            if (!TextUtils.isEmpty(bean.getContent())) {
                String raw = bean.getContent().trim();
                // If the rebuild comes back empty, the text falls back to the same sanitizing used
                // for intact content.
                if (needsGiftBoxBannerRepair(raw)) {
                    String repaired = repairGiftBoxBannerContent(raw, bean, content2);
                    display = TextUtils.isEmpty(repaired)
                            ? sanitizeDirectGiftDisplayContent(raw, content2, fallbackFrom(bean))
                            : repaired;
                } else {
                    display = sanitizeDirectGiftDisplayContent(raw, content2, fallbackFrom(bean));
                }
            } else if (content2 != null) {
                // For a content2-only push, the hidden flag drops the id from the sender's
                // formatted name. The recipient is always formatted with its id before finalizing.
                display = buildGiftToOtherContent(content2, fallbackFrom(bean), bean.isSenderProfileHidden());
            } else {
                display = "";
            }
        }
        // Trims and cleans the sender block between "玩耍的" and the send-to marker. Finalize below
        // then removes every remaining (digits) group anyway.
        if (bean.isSenderProfileHidden() && !TextUtils.isEmpty(display)) {
            display = stripHiddenSenderIdInContent(display);
        }
        return finalizeGlobalNoticeDisplayContent(display != null ? display : "", hideSenderProfile);
    }

    /**
     * Null or empty input gives "". Otherwise the output always has every parenthesised digit run
     * removed and is trimmed, whatever the hide flag. Example: "A(123) 送给 B(456) 礼物" becomes "A 送给
     * B 礼物".
     */
    private static String finalizeGlobalNoticeDisplayContent(String content, boolean hideSenderProfile) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String out = content;
        if (hideSenderProfile) {
            out = stripHiddenSenderIdInContent(out);
        }
        return stripParentheticalUserId(out);
    }

    /**
     * Exposes the private incompleteness check unchanged.
     */
    public static boolean needsGiftBoxBannerRepairPublic(String content) {
        return needsGiftBoxBannerRepair(content);
    }

    /**
     * A null content is treated as "". Text needing no repair is returned trimmed but otherwise as
     * received. Repaired text is not passed through finalize, so ids added by
     * formatNameWithDisplayId remain.
     */
    public static String repairDisplayContentPublic(CustomFullNoticeBean bean) {
        String raw = bean.getContent() != null ? bean.getContent().trim() : "";
        if (!needsGiftBoxBannerRepair(raw)) {
            return raw;
        }
        return repairGiftBoxBannerContent(raw, bean, parseContent2(bean.getContent2()));
    }

    /**
     * The order of checks matters. Empty text gives false. Activity burst copy gives false, so
     * self-open text is never rebuilt. Big-gift text is repaired only when its send-to part is
     * incomplete. Other text with an incomplete send-to gives true. Text without "玩耍的" gives
     * false. Text containing "玩耍的" that LuckAwardMessageUtil does not recognise as gift-box copy
     * gives true.
     */
    private static boolean needsGiftBoxBannerRepair(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        if (LuckAwardMessageUtil.isActivityBurstContent(content)) {
            return false;
        }
        if (LuckAwardMessageUtil.isBigGiftGlobalNoticeContent(content)) {
            return isSendToIncomplete(content);
        }
        if (isSendToIncomplete(content)) {
            return true;
        }
        if (!content.contains("玩耍的")) {
            return false;
        }
        return !LuckAwardMessageUtil.isGiftBoxGlobalNoticeContent(content);
    }

    /** 「送给」之后缺少接收方或开出内容时视为文案不完整。 */
    private static boolean isSendToIncomplete(String content) {
        // Examples, assuming neither big-gift nor gift-box copy: "X 送给" → true (ends with the
        // marker); "X 送给 Y" → true (nothing opened after Y); "X 送给 Y 开出 Z" → false; "X 开出 Z" →
        // false (no marker at all).
        if (!content.contains(SEND_TO)) {
            return false;
        }
        // Catches the marker at the end, ignoring trailing whitespace, before the substring below
        // would yield an empty tail.
        if (endsWithSendTo(content)) {
            return true;
        }
        String afterSendTo = content.substring(content.indexOf(SEND_TO) + SEND_TO.length()).trim();
        if (TextUtils.isEmpty(afterSendTo)) {
            return true;
        }
        // Big-gift copy with any non-empty text after the marker counts as complete, even without
        // an open marker.
        if (LuckAwardMessageUtil.isBigGiftGlobalNoticeContent(content)) {
            return false;
        }
        return !LuckAwardMessageUtil.isGiftBoxGlobalNoticeContent(content)
                && !afterSendTo.contains(OPEN_PREFIX)
                && !afterSendTo.contains("开出了");
    }

    /**
     * Tries three tiers in order: a rebuild from content2, a rebuild from the notice's structured
     * fields, then appending only the missing tail to the raw text. Each tier is used only when it
     * produces non-empty text. The content2 tier formats the sender with its id whatever the hide
     * flag; finalize strips it later in resolveDisplayContent.
     */
    private static String repairGiftBoxBannerContent(String raw, CustomFullNoticeBean bean,
                                                     HistoryNoticeContent2Bean content2) {
        if (content2 != null) {
            String repaired = shouldUseOpenGiftCopy(bean, content2)
                    ? buildBigGiftToOtherContent(content2, fallbackFrom(bean))
                    : buildGiftToOtherContent(content2, fallbackFrom(bean));
            if (!TextUtils.isEmpty(repaired)) {
                return repaired;
            }
        }
        // Structured fields count only when Member is present together with at least one of
        // P_member, gift name, box name or display name.
        if (hasStructuredOpenBoxFields(bean)) {
            // Open-gift copy carries no box name or open marker. Open-box copy may switch to the
            // self-open activity wording inside buildOpenBoxImContent.
            String fromFields = shouldUseOpenGiftCopy(bean, content2)
                    ? buildOpenGiftToOtherFromFields(bean)
                    : buildOpenBoxImContent(bean);
            if (!TextUtils.isEmpty(fromFields)) {
                return fromFields;
            }
        }
        // This is the last resort. It can only be empty when the trimmed raw text is empty and
        // nothing is appended.
        return appendGiftBoxTailFromNotice(raw.trim(), bean);
    }

    private static boolean hasStructuredOpenBoxFields(CustomFullNoticeBean bean) {
        if (bean.getMember() == null) {
            return false;
        }
        return bean.getP_member() != null
                || !TextUtils.isEmpty(bean.getGift_name())
                || !TextUtils.isEmpty(bean.getBox_name())
                || !TextUtils.isEmpty(bean.getDisplayName());
    }

    /**
     * Appends only what the base text lacks. The recipient is added when the base ends with the
     * send-to marker and P_member exists. The box name is added when the base does not contain it,
     * then the gift label when the gift is not found. Example: base "R 玩耍的 A 送给", recipient B, box
     * "Box1", gift "G" → "R 玩耍的 A 送给 B Box1 开出 " plus the normalized label for G.
     */
    private static String appendGiftBoxTailFromNotice(String base, CustomFullNoticeBean bean) {
        StringBuilder sb = new StringBuilder(base);
        if (endsWithSendTo(base) && bean.getP_member() != null) {
            appendSpaced(sb, formatNoticeMember(bean.getP_member()));
        }
        String boxName = resolveOpenBoxName(bean);
        if (!TextUtils.isEmpty(boxName) && !base.contains(boxName)) {
            appendSpaced(sb, boxName);
        }
        String giftPart = !TextUtils.isEmpty(bean.getGift_name())
                ? bean.getGift_name().trim()
                : safe(bean.getDisplayName());
        if (!TextUtils.isEmpty(giftPart) && !base.contains(giftPart)) {
            // The open marker goes in only when a box name exists, so a plain gift tail reads "...
            // B label".
            if (!TextUtils.isEmpty(boxName)) {
                appendSpaced(sb, OPEN_PREFIX);
            }
            appendSpaced(sb,
                    LuckAwardMessageUtil.normalizeActivityGiftLabel(giftPart, bean.getGiftCount()));
        }
        return sb.toString().trim();
    }

    /**
     * Trims first so trailing spaces after the marker still count as ending with it.
     */
    private static boolean endsWithSendTo(String content) {
        String trimmed = content.trim();
        return trimmed.endsWith(SEND_TO.trim()) || trimmed.endsWith(SEND_TO);
    }

    /**
     * Open-gift and open-box pushes go to dedicated writers that read Member and P_member
     * directly. Every other push goes through the shared writer, with the notice's Member as the
     * sender source. Each path sets the bean's hide flag before any display id is written.
     */
    public static void applyNoticeToDataBean(LiWuBean.DataBean bean, CustomFullNoticeBean notice) {
        if (notice.isOpenGiftNotice()) {
            applyOpenGiftNoticeToDataBean(bean, notice);
            return;
        }
        if (notice.isOpenBoxNotice()) {
            applyOpenBoxNoticeToDataBean(bean, notice);
            return;
        }
        applySenderHideMeta(bean, notice);
        String displayContent = resolveDisplayContent(notice);
        NoticeFallback fallback = fallbackFrom(notice);
        HistoryNoticeContent2Bean content2 = parseContent2(notice.getContent2());
        String rawContent = notice.getContent();
        applyNoticeToDataBeanInternal(bean, displayContent, rawContent, content2, fallback, notice.getMember());
    }

    /**
     * 开盒公告写入 DataBean：发送方取 Member，接收方取 P_member，另带盒名、盒图与礼物字段。
     */
    private static void applyOpenBoxNoticeToDataBean(LiWuBean.DataBean bean, CustomFullNoticeBean notice) {
        // The hide flag is set first because applyMemberDisplayMeta reads it back from the bean
        // and skips the sender's display id when it is hidden.
        applySenderHideMeta(bean, notice);
        String displayContent = resolveDisplayContent(notice);
        NoticeFallback fallback = fallbackFrom(notice);
        bean.setContent(displayContent);

        // Each sender field is written only from a positive id or a non-empty value, so existing
        // bean values survive blanks in the push.
        if (notice.getMember() != null) {
            if (notice.getMember().getId() > 0) {
                bean.setUid(String.valueOf(notice.getMember().getId()));
            }
            if (!TextUtils.isEmpty(notice.getMember().getName())) {
                bean.setName(notice.getMember().getName());
            }
            if (!TextUtils.isEmpty(notice.getMember().getPortrait())) {
                bean.setImg(notice.getMember().getPortrait());
            }
            applyMemberDisplayMeta(bean, notice.getMember(), true);
        }
        // The recipient id needs a positive id. Names are written independently, so a recipient
        // with a name but id 0 still fills both name fields.
        if (notice.getP_member() != null && notice.getP_member().getId() > 0) {
            bean.setTouser_id(String.valueOf(notice.getP_member().getId()));
            applyMemberDisplayMeta(bean, notice.getP_member(), false);
        }
        if (notice.getP_member() != null && !TextUtils.isEmpty(notice.getP_member().getName())) {
            bean.setTouser_name(notice.getP_member().getName());
            bean.setNameTo(notice.getP_member().getName());
        }

        // A count of zero or less leaves give_count alone. The fallback carries the same count, so
        // applyFallbackMeta cannot fill it either.
        int count = notice.getGiftCount();
        if (count > 0) {
            bean.give_count = count;
        }
        if (!TextUtils.isEmpty(notice.getGift_name())) {
            bean.setGiviName(notice.getGift_name());
        }
        if (!TextUtils.isEmpty(notice.getImgurl())) {
            bean.setGiviDisplay(notice.getImgurl());
        }
        if (!TextUtils.isEmpty(notice.getBox_img())) {
            bean.setBox_img(notice.getBox_img());
        }
        if (!TextUtils.isEmpty(notice.getBox_name())) {
            bean.setBox_name(notice.getBox_name());
        }
        if (notice.getMoney() > 0) {
            bean.setGiviGold(String.valueOf(notice.getMoney()));
        }
        // Only positive timestamps are copied. This field is set for open-box pushes only.
        if (notice.getCtime() > 0) {
            bean.setNotice_ctime(notice.getCtime());
        }
        // Runs after the direct fields, so it only fills what is still empty. Passing null
        // content2 skips the gift-price step.
        applyFallbackMeta(bean, fallback, null);
        // Without content2, the room name can only come from the "玩耍的" prefix of the display text,
        // then from Uname below.
        applyRoomMeta(bean, fallback, null, displayContent);
        if (TextUtils.isEmpty(bean.getRoom_name()) && !TextUtils.isEmpty(notice.getUname())) {
            String roomName = LuckAwardMessageUtil.parseRoomNameFromGiftBoxPrefix(notice.getUname().trim());
            if (!TextUtils.isEmpty(roomName)) {
                bean.setRoom_name(roomName);
            }
        }
        // Uname is stored trimmed as the lead prefix. It is also the first segment of text built
        // from fields.
        if (!TextUtils.isEmpty(notice.getUname())) {
            bean.setNotice_lead_prefix(notice.getUname().trim());
        }
        GlobalNoticePushLogger.logOpenBoxDisplay(notice, displayContent);
    }

    /**
     * 开礼物公告文案：优先 content2，其次无需修复的 content，否则用 Uname、Member、P_member 等字段拼装。
     */
    private static String buildOpenGiftImContent(CustomFullNoticeBean bean) {
        HistoryNoticeContent2Bean content2 = parseContent2(bean.getContent2());
        if (content2 != null) {
            // content2 wins over everything else. The sender's id is dropped from the built text
            // when the push hides the sender.
            return buildBigGiftToOtherContent(content2, fallbackFrom(bean), bean.isSenderProfileHidden());
        }
        if (!TextUtils.isEmpty(bean.getContent())) {
            String raw = bean.getContent().trim();
            // Raw content is used as-is only when it is neither big-gift self copy nor flagged for
            // repair. Otherwise the text is assembled from fields.
            if (!LuckAwardMessageUtil.isBigGiftSelfNoticeContent(raw)
                    && !needsGiftBoxBannerRepair(raw)) {
                return raw;
            }
        }
        return buildOpenGiftToOtherFromFields(bean);
    }

    /**
     * Mirrors the open-box writer but writes no box image, box name or timestamp. It also passes
     * the parsed content2 to applyRoomMeta, so a liveName there can set the room name.
     */
    private static void applyOpenGiftNoticeToDataBean(LiWuBean.DataBean bean, CustomFullNoticeBean notice) {
        applySenderHideMeta(bean, notice);
        String displayContent = resolveDisplayContent(notice);
        NoticeFallback fallback = fallbackFrom(notice);
        bean.setContent(displayContent);

        if (notice.getMember() != null) {
            if (notice.getMember().getId() > 0) {
                bean.setUid(String.valueOf(notice.getMember().getId()));
            }
            if (!TextUtils.isEmpty(notice.getMember().getName())) {
                bean.setName(notice.getMember().getName());
            }
            if (!TextUtils.isEmpty(notice.getMember().getPortrait())) {
                bean.setImg(notice.getMember().getPortrait());
            }
            applyMemberDisplayMeta(bean, notice.getMember(), true);
        }
        if (notice.getP_member() != null && notice.getP_member().getId() > 0) {
            bean.setTouser_id(String.valueOf(notice.getP_member().getId()));
            applyMemberDisplayMeta(bean, notice.getP_member(), false);
        }
        if (notice.getP_member() != null && !TextUtils.isEmpty(notice.getP_member().getName())) {
            bean.setTouser_name(notice.getP_member().getName());
            bean.setNameTo(notice.getP_member().getName());
        }

        int count = notice.getGiftCount();
        if (count > 0) {
            bean.give_count = count;
        }
        if (!TextUtils.isEmpty(notice.getGift_name())) {
            bean.setGiviName(notice.getGift_name());
        }
        if (!TextUtils.isEmpty(notice.getImgurl())) {
            bean.setGiviDisplay(notice.getImgurl());
        }
        if (notice.getMoney() > 0) {
            bean.setGiviGold(String.valueOf(notice.getMoney()));
        }
        applyFallbackMeta(bean, fallback, null);
        // The "玩耍的" parse uses the display text here, not the raw content.
        applyRoomMeta(bean, fallback, parseContent2(notice.getContent2()), displayContent);
        if (TextUtils.isEmpty(bean.getRoom_name()) && !TextUtils.isEmpty(notice.getUname())) {
            String roomName = LuckAwardMessageUtil.parseRoomNameFromGiftBoxPrefix(notice.getUname().trim());
            if (!TextUtils.isEmpty(roomName)) {
                bean.setRoom_name(roomName);
            }
        }
        if (!TextUtils.isEmpty(notice.getUname())) {
            bean.setNotice_lead_prefix(notice.getUname().trim());
        }
        GlobalNoticePushLogger.logOpenBoxDisplay(notice, displayContent);
    }

    /** 同步发送者隐身标记。 */
    private static void applySenderHideMeta(LiWuBean.DataBean bean, CustomFullNoticeBean notice) {
        bean.setIs_hide(notice.getIs_hide());
    }

    /**
     * Produces Uname, then the sender (name only when hidden), then the send-to marker and
     * recipient when P_member exists, then the gift label, with no box name or open marker.
     * Example: Uname "U", hidden sender "A", no P_member, gift "G" → "U A" plus the label for G.
     */
    private static String buildOpenGiftToOtherFromFields(CustomFullNoticeBean bean) {
        StringBuilder sb = new StringBuilder();
        appendSegmentRaw(sb, bean.getUname());
        appendSpaced(sb, formatNoticeMember(bean.getMember(), bean.isSenderProfileHidden()));
        if (bean.getP_member() != null) {
            appendSpaced(sb, SEND_TO);
            appendSpaced(sb, formatNoticeMember(bean.getP_member()));
        }
        String giftPart = !TextUtils.isEmpty(bean.getGift_name())
                ? bean.getGift_name().trim()
                : safe(bean.getDisplayName());
        appendSpaced(sb, LuckAwardMessageUtil.normalizeActivityGiftLabel(giftPart, bean.getGiftCount()));
        return sb.toString().trim();
    }

    /**
     * Delegates unchanged, so the sender keeps its display id.
     */
    private static String buildBigGiftToOtherContent(HistoryNoticeContent2Bean c,
                                                     NoticeFallback fallback) {
        return buildGiftToOtherContent(c, fallback);
    }

    private static String buildBigGiftToOtherContent(HistoryNoticeContent2Bean c,
                                                     NoticeFallback fallback,
                                                     boolean hideSenderMiddleBadge) {
        return buildGiftToOtherContent(c, fallback, hideSenderMiddleBadge);
    }

    /**
     * Treated as open-gift only when all four box sources are empty: content2 box name and image,
     * and fallback box name and image.
     */
    private static boolean isOpenGiftContent2(HistoryNoticeContent2Bean c, NoticeFallback fallback) {
        return TextUtils.isEmpty(c.getBox_name())
                && TextUtils.isEmpty(fallback.box_name)
                && TextUtils.isEmpty(fallback.box_img)
                && TextUtils.isEmpty(c.getBox_image());
    }

    /**
     * Returns true for open-gift pushes, for raw text recognised as big-gift self or global copy,
     * or for content2 with no box data. It returns false otherwise, including when content2 is
     * null.
     */
    private static boolean shouldUseOpenGiftCopy(CustomFullNoticeBean bean,
                                                 HistoryNoticeContent2Bean content2) {
        if (bean.isOpenGiftNotice()) {
            return true;
        }
        String raw = bean.getContent() != null ? bean.getContent().trim() : "";
        if (LuckAwardMessageUtil.isBigGiftSelfNoticeContent(raw)) {
            return true;
        }
        if (LuckAwardMessageUtil.isBigGiftGlobalNoticeContent(raw)) {
            return true;
        }
        return content2 != null && isOpenGiftContent2(content2, fallbackFrom(bean));
    }

    /**
     * 开盒公告：Uname + 发送方 +（送给 接收方）+ 盒名 + 开出 + 礼物；自开时改用活动文案。
     */
    private static String buildOpenBoxImContent(CustomFullNoticeBean bean) {
        // Self-opens leave before anything is built and use the activity wording.
        if (isSelfOpenBoxNotice(bean)) {
            return buildSelfOpenBoxActivityContent(bean);
        }
        StringBuilder sb = new StringBuilder();
        appendSegmentRaw(sb, bean.getUname());
        appendSpaced(sb, formatNoticeMember(bean.getMember(), bean.isSenderProfileHidden()));
        // Reaching here means is_slef is 0 and P_member is non-null. The recipient segment
        // therefore appears whenever the recipient has a non-empty name.
        if (bean.getIs_slef() == 0 && bean.getP_member() != null) {
            appendSpaced(sb, SEND_TO);
            appendSpaced(sb, formatNoticeMember(bean.getP_member()));
        }
        // An empty box name is skipped by appendSpaced, but the open marker is still added.
        // Example: no box → "U A 送给 B 开出" plus the label.
        appendSpaced(sb, resolveOpenBoxName(bean));
        appendSpaced(sb, OPEN_PREFIX);
        String giftPart = !TextUtils.isEmpty(bean.getGift_name())
                ? bean.getGift_name().trim()
                : safe(bean.getDisplayName());
        appendSpaced(sb, LuckAwardMessageUtil.normalizeActivityGiftLabel(giftPart, bean.getGiftCount()));
        return sb.toString().trim();
    }

    /** is_slef 非 0、无 P_member，或 P_member.id 与 Member.id 相同时视为自开。 */
    private static boolean isSelfOpenBoxNotice(CustomFullNoticeBean bean) {
        if (bean.getIs_slef() != 0) {
            return true;
        }
        if (bean.getP_member() == null) {
            return true;
        }
        CustomFullNoticeBean.MemberBean member = bean.getMember();
        CustomFullNoticeBean.MemberBean pMember = bean.getP_member();
        // With is_slef 0 and a recipient, the notice is self only when Member exists and both ids
        // are equal and positive. A null Member counts as not self.
        return member != null && pMember.getId() > 0 && member.getId() == pMember.getId();
    }

    private static String buildSelfOpenBoxActivityContent(CustomFullNoticeBean bean) {
        // Raw text is kept only when it passes the clean check. Anything else is recomposed from
        // fields.
        String raw = bean.getContent() != null ? bean.getContent().trim() : "";
        if (isCleanSelfActivityBurstContent(raw, bean)) {
            return raw;
        }
        return composeSelfActivityBurstContent(bean);
    }

    /** 自开应为：昵称 在 盲盒名 中人品大爆发，开出了 礼物。 */
    private static boolean isCleanSelfActivityBurstContent(String raw, CustomFullNoticeBean bean) {
        // Raw text counts as clean only when all of these hold. It is activity-burst copy with
        // neither the send-to marker nor "玩耍的". It has a non-empty tail after the first "开出了". The
        // tail contains the gift, when one is known, and does not repeat the box name. It does not
        // contain "(memberId)". Example: tail "G(55)" with member id 55 → false, so the text is
        // recomposed.
        if (!LuckAwardMessageUtil.isActivityBurstContent(raw)) {
            return false;
        }
        if (raw.contains(SEND_TO) || raw.contains("玩耍的")) {
            return false;
        }
        String giftPart = !TextUtils.isEmpty(bean.getGift_name())
                ? bean.getGift_name().trim()
                : safe(bean.getDisplayName());
        int openIdx = raw.indexOf("开出了");
        if (openIdx < 0) {
            return false;
        }
        String tail = raw.substring(openIdx + "开出了".length()).trim();
        if (TextUtils.isEmpty(tail)) {
            return false;
        }
        if (!TextUtils.isEmpty(giftPart) && !tail.contains(giftPart)) {
            return false;
        }
        String boxName = safe(bean.getBox_name());
        if (!TextUtils.isEmpty(boxName) && tail.contains(boxName)) {
            return false;
        }
        return bean.getMember() == null || bean.getMember().getId() <= 0
                || !tail.contains("(" + bean.getMember().getId() + ")");
    }

    /**
     * The member name may be "". With a box name: "A 在 Box 中人品大爆发，开出了" plus the label. Without
     * one, no space follows the name: "A在活动中人品大爆发，开出了" plus the label. The label is omitted when
     * no gift name or display name exists.
     */
    private static String composeSelfActivityBurstContent(CustomFullNoticeBean bean) {
        String memberName = resolveSelfOpenBoxDisplayName(bean);
        String giftPart = !TextUtils.isEmpty(bean.getGift_name())
                ? bean.getGift_name().trim()
                : safe(bean.getDisplayName());
        String boxName = resolveOpenBoxName(bean);
        StringBuilder sb = new StringBuilder();
        sb.append(memberName);
        if (!TextUtils.isEmpty(boxName)) {
            sb.append(" 在 ").append(boxName).append(" 中人品大爆发，开出了");
        } else {
            sb.append("在活动中人品大爆发，开出了");
        }
        if (!TextUtils.isEmpty(giftPart)) {
            sb.append(' ').append(
                    LuckAwardMessageUtil.normalizeActivityGiftLabel(giftPart, bean.getGiftCount()));
        }
        return sb.toString().trim();
    }

    /**
     * Tries Member's trimmed name first, then a name parsed from the raw content by
     * LuckAwardMessageUtil, else "".
     */
    private static String resolveSelfOpenBoxDisplayName(CustomFullNoticeBean bean) {
        if (bean.getMember() != null && !TextUtils.isEmpty(bean.getMember().getName())) {
            return bean.getMember().getName().trim();
        }
        String fromContent = LuckAwardMessageUtil.parseActivityUserName(bean.getContent());
        if (!TextUtils.isEmpty(fromContent)) {
            return fromContent;
        }
        return "";
    }

    /**
     * Only box_name is consulted. A blank value gives "", which the builders skip.
     */
    private static String resolveOpenBoxName(CustomFullNoticeBean bean) {
        if (!TextUtils.isEmpty(bean.getBox_name())) {
            return bean.getBox_name().trim();
        }
        return "";
    }

    /**
     * Always shows the display id.
     */
    private static String formatNoticeMember(CustomFullNoticeBean.MemberBean member) {
        return formatNoticeMember(member, false);
    }

    /**
     * A null member or blank name gives "", so appendSpaced drops the whole segment. When hidden,
     * only the trimmed name is returned.
     */
    private static String formatNoticeMember(CustomFullNoticeBean.MemberBean member,
                                             boolean hideDisplayId) {
        if (member == null || TextUtils.isEmpty(member.getName())) {
            return "";
        }
        if (hideDisplayId) {
            return member.getName().trim();
        }
        return GlobalNoticeMemberDisplayUtil.formatNameWithDisplayId(
                member.getName(), member.getId(), member.getIds());
    }

    /**
     * The hide flag is set before the shared writer, which reads it back when deciding whether to
     * record the sender's display id.
     */
    public static void applyRowToDataBean(LiWuBean.DataBean bean, HistoryListBean.ObjBean row) {
        bean.setIs_hide(row.getIs_hide());
        String displayContent = resolveDisplayContent(row);
        NoticeFallback fallback = fallbackFrom(row);
        HistoryNoticeContent2Bean content2 = parseContent2(row.getContent2());
        String rawContent = row.getContent();
        applyNoticeToDataBeanInternal(bean, displayContent, rawContent, content2, fallback, row.getMem());
    }

    /**
     * content2 metadata is used only when the raw content is empty and content2 parsed, matching
     * the branch resolveDisplayContent took. Otherwise the sender comes from the fallback uid and
     * the member object. Fallback filling follows, then room data parsed from the raw content
     * rather than the display text.
     */
    private static void applyNoticeToDataBeanInternal(LiWuBean.DataBean bean,
                                                      String displayContent,
                                                      String rawContent,
                                                      HistoryNoticeContent2Bean content2,
                                                      NoticeFallback fallback,
                                                      Object senderMemberForDisplayId) {
        bean.setContent(displayContent);
        if (TextUtils.isEmpty(rawContent) && content2 != null) {
            applyContent2Meta(bean, content2, fallback);
        } else {
            applySelfGiftMeta(bean, fallback, senderMemberForDisplayId);
        }
        applyFallbackMeta(bean, fallback, content2);
        applyRoomMeta(bean, fallback, content2, rawContent);
    }

    /**
     * Always shows the sender's display id.
     */
    private static String buildGiftToOtherContent(HistoryNoticeContent2Bean c, NoticeFallback fallback) {
        return buildGiftToOtherContent(c, fallback, false);
    }

    /**
     * Segment order is str1, liveName, str2 (kept with its own spacing), sender, send-to marker,
     * recipient, optional box name with open marker, and gift label. The send-to marker is written
     * even when the recipient segment is empty. Example with no box data: "S1 L 玩耍的 A 送给 B" plus
     * the label, where A and B are the formatted names.
     */
    private static String buildGiftToOtherContent(HistoryNoticeContent2Bean c,
                                                  NoticeFallback fallback,
                                                  boolean hideSenderMiddleBadge) {
        StringBuilder sb = new StringBuilder();
        appendSegment(sb, c.getStr1());
        appendSpaced(sb, c.getLiveName());
        appendSegmentRaw(sb, c.getStr2());
        appendSpaced(sb, formatNoticeUser(c.getMember(), hideSenderMiddleBadge));
        appendSpaced(sb, SEND_TO);
        appendSpaced(sb, formatNoticeUser(c.getP_member(), false));
        String boxName = resolveBoxName(c, fallback);
        if (!TextUtils.isEmpty(boxName)) {
            appendSpaced(sb, boxName);
            appendSpaced(sb, OPEN_PREFIX);
        }
        // content2's gift name wins over the fallback; null becomes "".
        String giftPart = !TextUtils.isEmpty(c.getGiftname()) ? c.getGiftname().trim() : safe(fallback.gift_name);
        appendSpaced(sb, LuckAwardMessageUtil.normalizeActivityGiftLabel(giftPart, resolveGiftCount(c, fallback)));
        return sb.toString().trim();
    }

    /**
     * The sender block writes only positive ids and non-empty values. The box name falls back to
     * the notice's flat field. The lead prefix repeats the head of the content2-built text.
     */
    private static void applyContent2Meta(LiWuBean.DataBean bean,
                                          HistoryNoticeContent2Bean content2,
                                          NoticeFallback fallback) {
        if (content2.getMember() != null) {
            if (content2.getMember().getId() > 0) {
                bean.setUid(String.valueOf(content2.getMember().getId()));
            }
            if (!TextUtils.isEmpty(content2.getMember().getName())) {
                bean.setName(content2.getMember().getName());
            }
            if (!TextUtils.isEmpty(content2.getMember().getPortrait())) {
                bean.setImg(content2.getMember().getPortrait());
            }
            applyMemberDisplayMeta(bean, content2.getMember(), true);
        }
        if (content2.getP_member() != null && content2.getP_member().getId() > 0) {
            bean.setTouser_id(String.valueOf(content2.getP_member().getId()));
            applyMemberDisplayMeta(bean, content2.getP_member(), false);
        }
        // Uses content2's num when positive, else the fallback count.
        int count = resolveGiftCount(content2, fallback);
        if (count > 0) {
            bean.give_count = count;
        }
        if (!TextUtils.isEmpty(content2.getGiftname())) {
            bean.setGiviName(content2.getGiftname());
        }
        if (!TextUtils.isEmpty(content2.getGiftImage())) {
            bean.setGiviDisplay(content2.getGiftImage());
        }
        if (!TextUtils.isEmpty(content2.getBox_image())) {
            bean.setBox_img(content2.getBox_image());
        }
        if (!TextUtils.isEmpty(content2.getBox_name())) {
            bean.setBox_name(content2.getBox_name());
        } else if (!TextUtils.isEmpty(fallback.box_name)) {
            bean.setBox_name(fallback.box_name);
        }
        if (content2.getGiftPrice() > 0) {
            bean.setGiviGold(String.valueOf(content2.getGiftPrice()));
        }
        bean.setNotice_lead_prefix(buildContent2LeadPrefix(content2));
    }

    /**
     * Not trimmed, so a trailing space carried by str2 stays in the lead prefix.
     */
    private static String buildContent2LeadPrefix(HistoryNoticeContent2Bean c) {
        StringBuilder sb = new StringBuilder();
        appendSegment(sb, c.getStr1());
        appendSpaced(sb, c.getLiveName());
        appendSegmentRaw(sb, c.getStr2());
        return sb.toString();
    }

    /**
     * Only the two shown member types are read. Any other object, including null, contributes
     * nothing beyond the fallback uid.
     */
    private static void applySelfGiftMeta(LiWuBean.DataBean bean,
                                          NoticeFallback fallback,
                                          Object senderMemberForDisplayId) {
        // This overwrites any uid the bean held. The member's id below applies only when this left
        // the uid empty.
        if (fallback.uid > 0) {
            bean.setUid(String.valueOf(fallback.uid));
        }
        if (senderMemberForDisplayId instanceof HistoryListBean.ObjBean.MemBean) {
            HistoryListBean.ObjBean.MemBean mem =
                    (HistoryListBean.ObjBean.MemBean) senderMemberForDisplayId;
            if (TextUtils.isEmpty(bean.getName()) && !TextUtils.isEmpty(mem.getName())) {
                bean.setName(mem.getName());
            }
            if (TextUtils.isEmpty(bean.getImg()) && !TextUtils.isEmpty(mem.getPortrait())) {
                bean.setImg(mem.getPortrait());
            }
            if (mem.getId() > 0 && TextUtils.isEmpty(bean.getUid())) {
                bean.setUid(String.valueOf(mem.getId()));
            }
            // A display number is recorded only for a visible sender with at least one positive
            // id.
            if (!bean.isSenderProfileHidden() && (mem.getIds() > 0 || mem.getId() > 0)) {
                bean.setSender_display_id(
                        GlobalNoticeMemberDisplayUtil.resolveParentheticalDisplayNumber(mem.getId(), mem.getIds()));
            }
        } else if (senderMemberForDisplayId instanceof CustomFullNoticeBean.MemberBean) {
            CustomFullNoticeBean.MemberBean mem =
                    (CustomFullNoticeBean.MemberBean) senderMemberForDisplayId;
            if (TextUtils.isEmpty(bean.getName()) && !TextUtils.isEmpty(mem.getName())) {
                bean.setName(mem.getName());
            }
            if (TextUtils.isEmpty(bean.getImg()) && !TextUtils.isEmpty(mem.getPortrait())) {
                bean.setImg(mem.getPortrait());
            }
            if (mem.getId() > 0 && TextUtils.isEmpty(bean.getUid())) {
                bean.setUid(String.valueOf(mem.getId()));
            }
            if (!bean.isSenderProfileHidden() && (mem.getIds() > 0 || mem.getId() > 0)) {
                bean.setSender_display_id(
                        GlobalNoticeMemberDisplayUtil.resolveParentheticalDisplayNumber(mem.getId(), mem.getIds()));
            }
        }
    }

    /**
     * Each field is filled only when still empty or non-positive. Fallback money takes precedence
     * over content2's gift price for the gold value.
     */
    private static void applyFallbackMeta(LiWuBean.DataBean bean, NoticeFallback fallback,
                                          HistoryNoticeContent2Bean content2) {
        if (TextUtils.isEmpty(bean.getUid()) && fallback.uid > 0) {
            bean.setUid(String.valueOf(fallback.uid));
        }
        if (TextUtils.isEmpty(bean.getGiviName()) && !TextUtils.isEmpty(fallback.gift_name)) {
            bean.setGiviName(fallback.gift_name);
        }
        if (bean.give_count <= 0 && fallback.count > 0) {
            bean.give_count = fallback.count;
        }
        if (TextUtils.isEmpty(bean.getGiviDisplay()) && !TextUtils.isEmpty(fallback.imgurl)) {
            bean.setGiviDisplay(fallback.imgurl);
        }
        if (TextUtils.isEmpty(bean.getBox_img()) && !TextUtils.isEmpty(fallback.box_img)) {
            bean.setBox_img(fallback.box_img);
        }
        if (TextUtils.isEmpty(bean.getBox_name()) && !TextUtils.isEmpty(fallback.box_name)) {
            bean.setBox_name(fallback.box_name);
        }
        if (TextUtils.isEmpty(bean.getGiviGold()) && fallback.money > 0) {
            bean.setGiviGold(String.valueOf(fallback.money));
        }
        if (content2 != null && TextUtils.isEmpty(bean.getGiviGold()) && content2.getGiftPrice() > 0) {
            bean.setGiviGold(String.valueOf(content2.getGiftPrice()));
        }
    }

    /**
     * A positive room id always overwrites. content2's liveName always overwrites the room name.
     * Otherwise, when the name is still empty and content exists, the text up to and including the
     * first "玩耍的" is parsed. Example: "R 玩耍的 A 送给 B" → "R 玩耍的" goes to
     * parseRoomNameFromGiftBoxPrefix.
     */
    private static void applyRoomMeta(LiWuBean.DataBean bean,
                                      NoticeFallback fallback,
                                      HistoryNoticeContent2Bean content2,
                                      String content) {
        if (fallback.roomid > 0) {
            bean.setRoomid(fallback.roomid);
        }
        if (content2 != null && !TextUtils.isEmpty(content2.getLiveName())) {
            bean.setRoom_name(content2.getLiveName().trim());
        }
        if (!TextUtils.isEmpty(bean.getRoom_name()) || TextUtils.isEmpty(content)) {
            return;
        }
        int idx = content.indexOf("玩耍的");
        // A marker at index 0 has no room text before it, so it is ignored as well as a missing
        // one.
        if (idx <= 0) {
            return;
        }
        String prefix = content.substring(0, idx + "玩耍的".length());
        String roomName = LuckAwardMessageUtil.parseRoomNameFromGiftBoxPrefix(prefix);
        if (!TextUtils.isEmpty(roomName)) {
            bean.setRoom_name(roomName);
        }
    }

    /**
     * The row form takes the count from getLongX and the uid as a number directly.
     */
    private static NoticeFallback fallbackFrom(HistoryListBean.ObjBean bean) {
        NoticeFallback f = new NoticeFallback();
        f.gift_name = bean.getGift_name();
        f.box_name = bean.getBox_name();
        f.box_img = bean.getBox_img();
        f.imgurl = bean.getImgurl();
        f.roomid = bean.getRoomid();
        f.count = bean.getLongX();
        f.money = bean.getMoney();
        f.uid = bean.getUid();
        return f;
    }

    /**
     * The push carries uid as a string. Non-numeric or overflowing text is swallowed and leaves 0.
     * Any uid of 0 or less then falls back to Member's id. Example: "abc" → 0 → Member id 42.
     */
    private static NoticeFallback fallbackFrom(CustomFullNoticeBean bean) {
        NoticeFallback f = new NoticeFallback();
        f.gift_name = bean.getGift_name();
        f.box_name = bean.getBox_name();
        f.box_img = bean.getBox_img();
        f.imgurl = bean.getImgurl();
        f.roomid = bean.getRoomid();
        f.count = bean.getGiftCount();
        f.money = bean.getMoney();
        if (!TextUtils.isEmpty(bean.getUid())) {
            try {
                f.uid = Integer.parseInt(bean.getUid().trim());
            } catch (Exception ignored) {
            }
        }
        if (f.uid <= 0 && bean.getMember() != null) {
            f.uid = bean.getMember().getId();
        }
        return f;
    }

    /**
     * Returns null for empty input and for any parse failure, so callers only need a null check.
     */
    public static HistoryNoticeContent2Bean parseContent2(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json.trim(), HistoryNoticeContent2Bean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Example: num 0 with fallback count 5 → 5. Both non-positive → 0, which callers treat as no
     * count.
     */
    private static int resolveGiftCount(HistoryNoticeContent2Bean c, NoticeFallback fallback) {
        if (c.getNum() > 0) {
            return c.getNum();
        }
        if (fallback.count > 0) {
            return fallback.count;
        }
        return 0;
    }

    /**
     * Always shows the display id.
     */
    private static String formatNoticeUser(HistoryNoticeContent2Bean.MemberBean member) {
        return formatNoticeUser(member, false);
    }

    /**
     * A null member or blank name gives "", which appendSpaced skips. When hidden, only the
     * trimmed name is returned.
     */
    private static String formatNoticeUser(HistoryNoticeContent2Bean.MemberBean member,
                                           boolean hidePublicSenderProfile) {
        if (member == null || TextUtils.isEmpty(member.getName())) {
            return "";
        }
        if (hidePublicSenderProfile) {
            return member.getName().trim();
        }
        return GlobalNoticeMemberDisplayUtil.formatNameWithDisplayId(
                member.getName(), member.getId(), member.getIds());
    }

    /**
     * 按隐身标记整理礼物文案中的「昵称(id)」。
     */
    private static String applyDisplayIdsInGiftContent(String display,
                                                       HistoryNoticeContent2Bean c,
                                                       boolean hidePublicSenderProfile) {
        // The result equals finalizeGlobalNoticeDisplayContent for the same text and flag, so
        // every (digits) group is removed.
        return finalizeGlobalNoticeDisplayContent(display, hidePublicSenderProfile);
    }

    /**
     * 把 content 里与当前 content2 人名一致的「昵称(id)」换成昵称；找不到时去掉所有括号数字。
     */
    private static String replaceMemberParentheticalId(String display,
                                                         HistoryNoticeContent2Bean.MemberBean member) {
        // The member must be non-null. The method tries "name(uid)" first, then
        // "name(displayNumber)" when the number differs. A match replaces every copy of that exact
        // pair and leaves other ids. A blank name or no match strips all ids. Example: name "A",
        // uid 7, display number 9, "A(9) 送给 B(3)" → "A 送给 B(3)".
        if (TextUtils.isEmpty(member.getName())) {
            return stripParentheticalUserId(display);
        }
        String name = member.getName().trim();
        int uid = member.getId();
        int userId = GlobalNoticeMemberDisplayUtil.resolveParentheticalDisplayNumber(uid, member.getIds());
        if (uid > 0) {
            String enc = name + "(" + uid + ")";
            if (display.contains(enc)) {
                return display.replace(enc, name);
            }
        }
        if (userId > 0 && userId != uid) {
            String user = name + "(" + userId + ")";
            if (display.contains(user)) {
                return display.replace(user, name);
            }
        }
        return stripParentheticalUserId(display);
    }

    /**
     * A null member is ignored. A hidden sender gets no display id. A resolved id of zero or less
     * writes nothing, leaving any earlier value.
     */
    private static void applyMemberDisplayMeta(LiWuBean.DataBean bean,
                                               HistoryNoticeContent2Bean.MemberBean member,
                                               boolean sender) {
        if (member == null) {
            return;
        }
        if (sender && bean.isSenderProfileHidden()) {
            return;
        }
        int userId = GlobalNoticeMemberDisplayUtil.resolveDisplayId(member);
        if (userId <= 0) {
            return;
        }
        if (sender) {
            bean.setSender_display_id(userId);
        } else {
            bean.setRecipient_display_id(userId);
        }
    }

    /**
     * Same rules for the push's member type.
     */
    private static void applyMemberDisplayMeta(LiWuBean.DataBean bean,
                                               CustomFullNoticeBean.MemberBean member,
                                               boolean sender) {
        if (member == null) {
            return;
        }
        if (sender && bean.isSenderProfileHidden()) {
            return;
        }
        int userId = GlobalNoticeMemberDisplayUtil.resolveDisplayId(member);
        if (userId <= 0) {
            return;
        }
        if (sender) {
            bean.setSender_display_id(userId);
        } else {
            bean.setRecipient_display_id(userId);
        }
    }

    /** 只去掉「玩耍的」与「送给」之间发送方的 (id)；找不到这两段时去掉全部括号数字。 */
    static String stripHiddenSenderIdInContent(String content) {
        // Uses first occurrences only. The trimmed sender block is joined without spaces. Example:
        // "R 玩耍的 A(7) 送给 B(3)" → "R 玩耍的A送给 B(3)". A missing "玩耍的", or a send-to marker before it,
        // strips every id instead.
        int senderEnd = content.indexOf("玩耍的");
        int sendToIdx = content.indexOf(SEND_TO);
        if (senderEnd < 0 || sendToIdx <= senderEnd) {
            return stripParentheticalUserId(content);
        }
        int senderStart = senderEnd + "玩耍的".length();
        String head = content.substring(0, senderStart);
        String senderBlock = content.substring(senderStart, sendToIdx).trim();
        String tail = content.substring(sendToIdx);
        return head + stripParentheticalUserId(senderBlock) + tail;
    }

    /** 去掉「任意昵称(数字) 」-> 「任意昵称 」，保留皮名（特效名）。 */
    static String stripParentheticalUserId(String content) {
        // Only ASCII parentheses wrapping digits are removed. Example: "A(12) x(ab)" → "A x(ab)".
        // Inner double spaces such as "X (12) Y" → "X  Y" remain.
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return content.replaceAll("\\(\\d+\\)", "").trim();
    }

    /**
     * Trims the part first, so leading and trailing whitespace never reaches the builder.
     */
    private static void appendSegment(StringBuilder sb, String part) {
        if (TextUtils.isEmpty(part)) {
            return;
        }
        appendSpaced(sb, part.trim());
    }

    /** 保留片段原有空白，仅在两段之间缺空格时补一个。 */
    private static void appendSegmentRaw(StringBuilder sb, String part) {
        // A separator is added only when the builder is non-empty, does not end in whitespace, and
        // the part does not start with a plain space. Example: "S1 L" plus "玩耍的 " → "S1 L 玩耍的 ",
        // and the next appendSpaced adds no extra space.
        if (TextUtils.isEmpty(part)) {
            return;
        }
        if (sb.length() > 0 && !endsWithSpace(sb) && !part.startsWith(" ")) {
            sb.append(' ');
        }
        sb.append(part);
    }

    /**
     * A whitespace-only part is not empty to TextUtils, so it still adds one separator space and
     * then nothing.
     */
    private static void appendSpaced(StringBuilder sb, String part) {
        if (TextUtils.isEmpty(part)) {
            return;
        }
        if (sb.length() > 0 && !endsWithSpace(sb)) {
            sb.append(' ');
        }
        sb.append(part.trim());
    }

    /**
     * Any Unicode whitespace counts, not just the plain space.
     */
    private static boolean endsWithSpace(StringBuilder sb) {
        if (sb.length() == 0) {
            return false;
        }
        return Character.isWhitespace(sb.charAt(sb.length() - 1));
    }

    /**
     * content2 may be null. Its box name wins over the fallback, and both are trimmed.
     */
    private static String resolveBoxName(HistoryNoticeContent2Bean c, NoticeFallback fallback) {
        if (c != null && !TextUtils.isEmpty(c.getBox_name())) {
            return c.getBox_name().trim();
        }
        if (!TextUtils.isEmpty(fallback.box_name)) {
            return fallback.box_name.trim();
        }
        return "";
    }

    /**
     * 无盒名、无盒图且 content 无「盲盒」「礼盒」字样时，剥掉误带的「开出」段。
     */
    private static String sanitizeDirectGiftDisplayContent(String raw,
                                                           HistoryNoticeContent2Bean c,
                                                           NoticeFallback fallback) {
        // Example with no box data: "A 送给 B 开出 G" → "A 送给 B G". Text naming a box type is kept as
        // received.
        if (hasGiftBoxData(c, fallback) || hasGiftBoxMarkerInText(raw)) {
            return raw;
        }
        return stripErroneousOpenPrefix(raw);
    }

    /**
     * Box data means a box name from content2 or the fallback, or a box image from either.
     */
    private static boolean hasGiftBoxData(HistoryNoticeContent2Bean c, NoticeFallback fallback) {
        return !TextUtils.isEmpty(resolveBoxName(c, fallback))
                || !TextUtils.isEmpty(fallback.box_img)
                || (c != null && !TextUtils.isEmpty(c.getBox_image()));
    }

    private static boolean hasGiftBoxMarkerInText(String raw) {
        return raw.contains("盲盒") || raw.contains("礼盒");
    }

    /**
     * Removes only a marker followed by a space, then collapses space runs and trims. Examples: "A
     * 开出 G" → "A G"; "开出 G" → "G"; "A 开出了 G" and "A 开出G" stay unchanged.
     */
    private static String stripErroneousOpenPrefix(String raw) {
        if (!raw.contains(OPEN_PREFIX)) {
            return raw;
        }
        String out = raw.replace(" " + OPEN_PREFIX + " ", " ");
        if (out.contains(OPEN_PREFIX + " ")) {
            out = out.replace(OPEN_PREFIX + " ", "");
        }
        return out.replaceAll(" +", " ").trim();
    }

    /**
     * Turns null into "" for the contains and length checks that follow.
     */
    private static String safe(String value) {
        return value != null ? value : "";
    }

    /** content 缺字段时用于补全的公告原始字段。 */
    private static final class NoticeFallback {
        String box_img;
        String box_name;
        /**
         * Gift count from the row's longX or the push's gift count. 0 means unknown.
         */
        int count;
        String gift_name;
        String imgurl;
        int money;
        int roomid;
        /**
         * 0 means no usable uid. Every reader checks for a positive value before using it.
         */
        int uid;
    }
}
