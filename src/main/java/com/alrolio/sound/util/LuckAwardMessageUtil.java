/*
 * Turns free-text luck, egg, activity-burst and gift-box broadcast strings into fields on a
 * LiWuBean.DataBean, and builds colored, partly clickable SpannableString banners from them. Text
 * is cut apart by locating Chinese keywords such as "开出了", "送出了", "玩耍的" and "送给", plus a few
 * regexes for counts, diamonds and "(digits)" user ids. Callers usually first test the text with
 * one of the is…Content checks, then parse it into GiftBoxGlobalNoticeParts or label strings, then
 * pass those to a build…Spannable method. Every method is static, and the only shared state is the
 * compiled patterns. Several public methods change the DataBean passed in, mostly by filling
 * fields that are still empty.
 */
package com.alrolio.sound.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.sound.bean.CustomFullNoticeBean;
import com.alrolio.sound.bean.SoundBoSeatBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 幸运礼物通知：空字段解析与展示拼装。
 */
public final class LuckAwardMessageUtil {

    /**
     * Captures the digits of a "(N钻石)" group; for "…(520钻石)" group 1 is "520". Only the first
     * match is used, by parseGiftGold.
     */
    private static final Pattern GOLD_PATTERN = Pattern.compile("\\((\\d+)钻石\\)");
    /**
     * Matches a trailing count marker x, X, × or * directly followed by digits at the very end,
     * with optional whitespace before it. For "玫瑰 x3", group 1 is "3" and the match starts at the
     * space, so cutting at start() leaves "玫瑰".
     */
    private static final Pattern ACTIVITY_GIFT_COUNT_X =
            Pattern.compile("(?i)\\s*[x×*](\\d+)$");
    /**
     * Trailing "*digits", optionally preceded by ")" and spaces, so that cutting at start() would
     * also drop the closing bracket before the star.
     */
    private static final Pattern ACTIVITY_GIFT_COUNT_STAR_TAIL =
            Pattern.compile("(?:\\)\\s*)?\\*(\\d+)$");
    /**
     * Plain trailing "*digits" with no other context; used after the x/× pattern has failed.
     */
    private static final Pattern ACTIVITY_GIFT_COUNT_STAR =
            Pattern.compile("\\*(\\d+)$");
    /** 礼物名后直接跟数量，如「天空的约定 64」 */
    private static final Pattern ACTIVITY_GIFT_COUNT_BARE_TAIL =
            Pattern.compile("^(.*\\D)\\s*(\\d+)$");
    /** 人品大爆发「开出了」后的钻石，如：豪车(💎15669900) */
    private static final Pattern ACTIVITY_GIFT_DIAMOND =
            Pattern.compile("\\(💎(\\d+)\\)");
    /** 成员段括号内用户ID，如：昵称A(1234567890) */
    private static final Pattern UID_IN_PARENS =
            Pattern.compile("\\((\\d+)\\)");
    /**
     * 成员段「昵称(数字)」（最短匹配）及其后的剩余部分。
     */
    private static final Pattern MEMBER_THEN_BOX =
            Pattern.compile("^(.+?\\(\\d+\\))\\s*(.*)$");

    /**
     * Fallback shape "recipient gift marker count": the first token has no spaces, the gift is
     * matched lazily, and the count must be the last thing. For "昵称B 玫瑰 x3" the groups are "昵称B",
     * "玫瑰" and "3".
     */
    private static final Pattern RECIPIENT_GIFT_WITH_COUNT =
            Pattern.compile("^(\\S+)\\s+(.+?)\\s+[*xX×](\\d+)$");

    private LuckAwardMessageUtil() {
    }

    /**
     * Fills the bean's name, gift name, count, gold and luck type from its content text, trying
     * several text shapes in order for each field. Each field is written only while it is still
     * empty, or for the count while it is 1 or less, so a second call leaves values that are
     * already set unchanged.
     */
    public static void enrichFromContent(LiWuBean.DataBean data) {
        if (data == null || TextUtils.isEmpty(data.getContent())) {
            return;
        }
        // The trimmed copy is used only for parsing; the bean's content itself is not modified.
        String content = data.getContent().trim();
        if (TextUtils.isEmpty(data.getName())) {
            // The egg shape "恭喜<name>砸…" is tried first; the activity-burst and big-gift shapes
            // are fallbacks. For "恭喜昵称A砸金蛋获得了…" this yields "昵称A".
            String name = parseUserName(content);
            if (TextUtils.isEmpty(name) && isActivityBurstContent(content)) {
                name = parseActivityUserName(content);
            }
            if (TextUtils.isEmpty(name) && isBigGiftSelfNoticeContent(content)) {
                name = parseBigGiftSelfUserName(content);
            }
            if (!TextUtils.isEmpty(name)) {
                data.setName(name);
            }
        }
        if (TextUtils.isEmpty(data.getGiviName())) {
            // parseGiftName reads the text after "获得了" up to the next "("; for "…获得了玫瑰(10钻石)" it
            // gives "玫瑰".
            String giftName = parseGiftName(content);
            if (TextUtils.isEmpty(giftName) && content.contains("开出了")) {
                giftName = parseActivityGiftName(content);
            }
            if (TextUtils.isEmpty(giftName) && content.contains("送出了")) {
                giftName = parseBigGiftSelfGiftLabel(content);
            }
            if (!TextUtils.isEmpty(giftName)) {
                data.setGiviName(giftName);
            }
        }
        // A count of 0 or 1 is treated as unset. For "…开出了玫瑰 x5" the parsed 5 replaces it; if
        // nothing can be parsed, parseActivityGiftCount returns 0 and the field is kept.
        if (data.give_count <= 1 && content.contains("开出了")) {
            int count = parseActivityGiftCount(content);
            if (count > 0) {
                data.give_count = count;
            }
        }
        if (data.give_count <= 1 && content.contains("送出了")) {
            String segment = parseBigGiftSelfGiftLabel(content);
            // parseActivityGiftCount only reads text after "开出了", so the label after "送出了" is
            // given that prefix first. For "昵称A出手阔绰送出了跑车*3" the segment "跑车*3" becomes "开出了跑车*3",
            // which gives 3.
            int count = parseActivityGiftCount(segment != null ? "开出了" + segment : content);
            if (count > 0) {
                data.give_count = count;
            }
        }
        if (TextUtils.isEmpty(data.getGiviGold())) {
            // A "(N钻石)" value is preferred; burst text falls back to the digits of "(💎N)".
            String gold = parseGiftGold(content);
            if (TextUtils.isEmpty(gold) && content.contains("开出了")) {
                gold = parseActivityGiftDiamond(content);
            }
            if (!TextUtils.isEmpty(gold)) {
                data.setGiviGold(gold);
            }
        }
        // Silver-egg text is checked first, so content that names both a silver and a gold egg
        // gets type 1. Content with no egg keyword leaves the type at 0.
        if (data.luckType == 0) {
            if (content.contains("砸银蛋")) {
                data.luckType = 1;
            } else if (content.contains("砸金蛋") || content.contains("砸钻石蛋") || content.contains("砸黄金蛋")) {
                data.luckType = 2;
            }
        }
    }

    /** 是否已有可直接排版的结构化字段 */
    public static boolean hasStructuredDisplayFields(LiWuBean.DataBean data) {
        // Only the name and the gift name are required; count and gold are not checked.
        if (data == null) {
            return false;
        }
        return !TextUtils.isEmpty(data.getName())
                && !TextUtils.isEmpty(data.getGiviName());
    }

    /**
     * 取原文中去掉开头用户名后的正文。
     */
    public static String resolveBodyWithoutLeadingName(LiWuBean.DataBean data, String headName) {
        if (data == null) {
            return null;
        }
        // Fills the bean from its content first, so this lookup also changes the bean.
        enrichFromContent(data);
        String content = data.getContent();
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        String full = content.trim();
        // The head is removed only when it is literally at the start. If removing it leaves
        // nothing, the whole text is returned rather than an empty string. For content "昵称A 获得了玫瑰"
        // and head "昵称A" the result is "获得了玫瑰".
        if (!TextUtils.isEmpty(headName) && full.startsWith(headName)) {
            String rest = full.substring(headName.length()).trim();
            if (!TextUtils.isEmpty(rest)) {
                return rest;
            }
        }
        return full;
    }

    /**
     * Copies structured notice fields into the bean. Both data and notice must be non-null, since
     * neither is checked. Names, image, gold and gift name are filled only when empty, but a
     * positive gift count from the notice always overwrites give_count.
     */
    public static void enrichFromFullNoticeBean(LiWuBean.DataBean data, CustomFullNoticeBean notice) {
        if (TextUtils.isEmpty(data.getName()) && notice.getMember() != null) {
            data.setName(notice.getMember().getName());
        }
        if (TextUtils.isEmpty(data.getNameTo()) && notice.getP_member() != null) {
            // The emptiness of nameTo alone decides whether both touser_name and nameTo get the
            // partner member's name.
            data.setTouser_name(notice.getP_member().getName());
            data.setNameTo(notice.getP_member().getName());
        }
        if (TextUtils.isEmpty(data.getGiviName())) {
            // gift_name is preferred, with displayName as the fallback; both are stripped of the
            // "打开" prefix and the "盲盒" suffix.
            String gift = sanitizeOpenedGiftName(notice.getGift_name());
            if (TextUtils.isEmpty(gift)) {
                gift = sanitizeOpenedGiftName(notice.getDisplayName());
            }
            if (!TextUtils.isEmpty(gift)) {
                data.setGiviName(gift);
            }
        } else {
            // A gift name that is already present is still normalized; "打开幸运盲盒" becomes "幸运".
            data.setGiviName(sanitizeOpenedGiftName(data.getGiviName()));
        }
        int count = notice.getGiftCount();
        if (count > 0) {
            data.give_count = count;
        }
        if (TextUtils.isEmpty(data.getGiviDisplay()) && !TextUtils.isEmpty(notice.getImgurl())) {
            data.setGiviDisplay(notice.getImgurl());
        }
        if (TextUtils.isEmpty(data.getGiviGold()) && notice.getMoney() > 0) {
            data.setGiviGold(String.valueOf(notice.getMoney()));
        }
        if (notice.isSenderProfileHidden()) {
            data.setIs_hide(notice.getIs_hide());
        }
    }

    /** 去掉礼物名的「打开」前缀与「盲盒」后缀 */
    public static String sanitizeOpenedGiftName(String giftName) {
        // Null or empty input returns "" rather than null, so callers can concatenate the result
        // directly.
        if (TextUtils.isEmpty(giftName)) {
            return "";
        }
        String name = giftName.trim();
        if (name.startsWith("打开")) {
            // Both markers are two characters long, hence the fixed offset of 2; "打开 星空盲盒" becomes
            // "星空".
            name = name.substring(2).trim();
        }
        if (name.endsWith("盲盒")) {
            name = name.substring(0, name.length() - 2).trim();
        }
        return name;
    }

    /** 礼物标签是否已自带数量标记 */
    private static boolean containsGiftCountMarker(String label) {
        if (TextUtils.isEmpty(label)) {
            return false;
        }
        // A marker counts only when whitespace comes before it: "玫瑰 x3" is detected, but "玫瑰x3" is
        // not.
        return label.contains(" x") || label.contains(" X")
                || label.contains(" *") || label.contains(" ×");
    }

    /**
     * 将前有空白、后接数字的 x/× 数量标记替换为「 *」，不影响用户名中的 x。
     */
    public static String replaceCountXWithStar(String text) {
        if (TextUtils.isEmpty(text)) {
            // Null becomes "" and empty input is returned as is.
            return text == null ? "" : text;
        }
        // Whitespace followed by x or × and then a digit is replaced by " *". "玫瑰 x3" becomes "玫瑰
        // *3", while "Max9" is unchanged because the x is not preceded by whitespace.
        return text.replaceAll("(?i)\\s[x×](?=\\d)", " *");
    }

    /**
     * 规范化活动连送片段：主体为「礼物名 *数量」，去掉钻石括号与重复数量标记。
     */
    public static String normalizeActivityGiftLabel(String giftSeg, int giveCount) {
        if (TextUtils.isEmpty(giftSeg)) {
            return "";
        }
        String gift = giftSeg.trim();
        // A zero or negative count becomes 0, so no " *N" is added unless the text itself carries
        // a count.
        int resolvedCount = giveCount > 0 ? giveCount : 0;
        // A count parsed from the text overrides giveCount. For ("玫瑰 x3", 1) the count becomes 3
        // and the gift "玫瑰", giving "玫瑰 *3".
        Matcher cm = ACTIVITY_GIFT_COUNT_X.matcher(gift);
        if (cm.find()) {
            int parsed = parsePositiveInt(cm.group(1));
            if (parsed > 0) {
                resolvedCount = parsed;
            }
            gift = gift.substring(0, cm.start()).trim();
        } else {
            Matcher sm = ACTIVITY_GIFT_COUNT_STAR_TAIL.matcher(gift);
            if (sm.find()) {
                int parsed = parsePositiveInt(sm.group(1));
                if (parsed > 0) {
                    resolvedCount = parsed;
                }
                gift = gift.substring(0, sm.start()).trim();
            } else {
                // Digits at the end after a non-digit are taken as the count. "天空的约定 64" gives
                // gift "天空的约定" and count 64; "玫瑰520" would give "玫瑰" and 520. A label made only of
                // digits does not match.
                Matcher bare = ACTIVITY_GIFT_COUNT_BARE_TAIL.matcher(gift.trim());
                if (bare.matches()) {
                    int parsed = parsePositiveInt(bare.group(2));
                    // A parsed value of 0, as in "玫瑰 0", leaves both the gift text and the count
                    // unchanged.
                    if (parsed > 0) {
                        gift = bare.group(1).trim();
                        resolvedCount = parsed;
                    }
                }
            }
        }
        // The diamond group is cut only when something comes before it, so a label that starts
        // with "(💎" keeps it.
        int diamond = gift.indexOf("(💎");
        if (diamond > 0) {
            gift = gift.substring(0, diamond).trim();
        }
        // Box wording is stripped after the count is removed. "打开星空盲盒 x2" becomes "星空盲盒", then
        // "星空", and finally "星空 *2".
        gift = sanitizeOpenedGiftName(gift);
        if (TextUtils.isEmpty(gift)) {
            return "";
        }
        // A count of 1 is still added, so ("玫瑰", 1) gives "玫瑰 *1"; only a count of 0 leaves the
        // bare name.
        if (resolvedCount >= 1) {
            return gift + " *" + resolvedCount;
        }
        return gift;
    }

    /**
     * True only for a non-empty label that contains neither "打开" nor "盲盒" anywhere;
     * sanitizeOpenedGiftName removes these words only at the ends.
     */
    private static boolean isCleanActivityGiftSegment(String label) {
        if (TextUtils.isEmpty(label)) {
            return false;
        }
        return !label.contains("打开") && !label.contains("盲盒");
    }

    /**
     * 人品大爆发横幅：只截取到「开出了」为止。
     */
    public static String enrichActivityBurstBannerText(String content,
                                                       CustomFullNoticeBean full) {
        // For burst content the text is kept up to and including the three characters of "开出了";
        // any other content is returned unchanged.
        if (isActivityBurstContent(content)) {
            int burst = content.indexOf("开出了");
            if (burst >= 0) {
                return content.substring(0, burst + 3);
            }
        }
        return content;
    }

    public static boolean isActivityBurstMessage(LiWuBean.DataBean data) {
        return data != null && isActivityBurstContent(data.getContent());
    }

    /** 是否为人品大爆发活动文案。 */
    public static boolean isActivityBurstContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        // "人品大爆发" is required, together with either "活动中" or "中人品大爆发".
        return content.contains("人品大爆发")
                && (content.contains("活动中")
                || content.contains("中人品大爆发"));
    }

    /**
     * 出手阔绰类播报：同时含「出手阔绰」与「送出了」。
     */
    public static boolean isBigGiftSelfNoticeContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        return content.contains("出手阔绰") && content.contains("送出了");
    }

    /**
     * 大礼物全员通知：出手阔绰类，或含「玩耍的」「送给」且不含盒子字样。
     */
    public static boolean isBigGiftGlobalNoticeContent(String content) {
        // Self-style notices are accepted before the burst exclusion is checked. Other "玩耍的 … 送给"
        // texts qualify only when they have no "盲盒" or "礼盒" word, which leaves boxed texts to
        // isGiftBoxGlobalNoticeContent.
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        if (isBigGiftSelfNoticeContent(content)) {
            return true;
        }
        if (isActivityBurstContent(content)) {
            return false;
        }
        return content.contains("玩耍的") && content.contains("送给")
                && !hasGiftBoxMarkerInContent(content);
    }

    public static boolean isBigGiftGlobalNotice(LiWuBean.DataBean data) {
        return data != null && isBigGiftGlobalNoticeContent(data.getContent());
    }

    public static String parseBigGiftSelfUserName(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        int excel = content.indexOf("出手阔绰");
        // The marker must have text before it. When it is at index 0 or absent, the "恭喜…砸" egg
        // shape is tried instead.
        if (excel > 0) {
            String name = content.substring(0, excel).trim();
            return TextUtils.isEmpty(name) ? null : name;
        }
        return parseUserName(content);
    }

    public static String parseBigGiftSelfGiftLabel(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        int send = content.indexOf("送出了");
        if (send < 0) {
            return null;
        }
        // "送出了" is three characters long, so the label starts three characters after its index.
        String label = content.substring(send + 3).trim();
        return TextUtils.isEmpty(label) ? null : label;
    }

    /**
     * 出手阔绰横幅：名字段用名字色，其后文字用尾部颜色。
     */
    public static SpannableString buildBigGiftSelfHeadSpannable(String head,
                                                                String tail,
                                                                int nameColor,
                                                                int tailColor) {
        // With no bean and no listener, applyGiftBoxNameSpan can only color the name, so nothing
        // is clickable.
        return buildBigGiftSelfHeadSpannable(head, tail, nameColor, tailColor, null, null);
    }

    public static SpannableString buildBigGiftSelfHeadSpannable(String head,
                                                                String tail,
                                                                int nameColor,
                                                                int tailColor,
                                                                LiWuBean.DataBean data,
                                                                OnGlobalNoticeProfileClickListener listener) {
        // The head is trimmed but the tail is not, and no separator is added, so any space between
        // them must come from the tail.
        String headTrim = head == null ? "" : head.trim();
        String full = headTrim + tail;
        SpannableString spannable = new SpannableString(full);
        if (!TextUtils.isEmpty(headTrim)) {
            String uid = data != null ? data.getUid() : null;
            // A name is clickable unless the bean marks the sender as hidden. With a null bean,
            // the null uid still keeps the span color-only.
            boolean clickable = data == null || !data.isSenderProfileHidden();
            applyGiftBoxNameSpan(spannable, 0, headTrim.length(), nameColor,
                    uid, listener, clickable);
        }
        // The tail is colored only when it is non-empty.
        if (headTrim.length() < full.length()) {
            spannable.setSpan(new ForegroundColorSpan(tailColor),
                    headTrim.length(), full.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * 解析「玩耍的 … 送给 …」大礼物全员通知（不含出手阔绰类）。
     */
    public static GiftBoxGlobalNoticeParts parseBigGiftGlobalNotice(
            String content) {
        // Handles "<prefix>玩耍的<sender>送给<recipient> <gift>" texts. Self-style notices pass
        // isBigGiftGlobalNoticeContent, so they are rejected here explicitly. For
        // "在房间R玩耍的昵称A(123)送给昵称B(456) 跑车 x2" the parts are prefix "在房间R玩耍的", sender "昵称A(123)",
        // recipient "昵称B(456)", gift "跑车 x2" and room "房间R".
        if (!isBigGiftGlobalNoticeContent(content)
                || isBigGiftSelfNoticeContent(content)) {
            return null;
        }
        int playIdx = content.indexOf("玩耍的");
        int sendIdx = content.indexOf("送给");
        if (playIdx < 0 || sendIdx <= playIdx) {
            return null;
        }
        String prefix = content.substring(0, sendIdx).trim();
        int senderStart = playIdx + "玩耍的".length();
        String prefixHead = prefix.substring(0, senderStart);
        String sender = prefix.substring(senderStart).trim();
        String afterSend = content.substring(sendIdx + "送给".length()).trim();
        RecipientGiftSplit recipientGift = splitRecipientAndDirectGift(afterSend);
        String recipient = recipientGift.recipient;
        if (TextUtils.isEmpty(recipient)) {
            return null;
        }
        String gift = recipientGift.giftLabel;
        // A leading "开出 " (three characters) or "开出" (two) is removed so the label holds only the
        // gift.
        if (gift.startsWith("开出 ")) {
            gift = gift.substring(3).trim();
        } else if (gift.startsWith("开出")) {
            gift = gift.substring(2).trim();
        }
        String roomName = parseRoomNameFromGiftBoxPrefix(prefixHead);
        // This shape has no box suffix, so "" is passed.
        return new GiftBoxGlobalNoticeParts(prefixHead, sender, recipient, "",
                gift, roomName);
    }

    /**
     * 横幅直接展示用礼物标签（不含「玩耍的…送给…」）。
     */
    public static String resolveBannerDirectGiftLabel(GiftBoxGlobalNoticeParts parsed,
                                                      LiWuBean.DataBean data,
                                                      int amount) {
        // The label parsed from the text is preferred, with the bean's sanitized gift name as the
        // fallback. parsed must be non-null.
        String gift = parsed.openGiftLabel != null ? parsed.openGiftLabel.trim() : "";
        if (TextUtils.isEmpty(gift) && data != null) {
            gift = sanitizeOpenedGiftName(data.getGiviName());
        }
        if (TextUtils.isEmpty(gift)) {
            return "";
        }
        // A count is added only when amount is above 1 and the label has no spaced marker yet;
        // ("玫瑰", 3) gives "玫瑰 *3". Otherwise " x"/" ×" markers are just rewritten as " *".
        if (amount > 1 && !containsGiftCountMarker(gift)) {
            return normalizeActivityGiftLabel(gift, amount);
        }
        return replaceCountXWithStar(gift);
    }

    /**
     * Splits the text after "送给" into recipient and gift in three tries. First "昵称(digits)"
     * followed by the rest, then the spaced "name gift xN" shape rewritten as "gift *N", then a
     * split at the first space. Text without a space becomes the recipient with an empty gift.
     */
    private static RecipientGiftSplit splitRecipientAndDirectGift(String afterSend) {
        String text = afterSend.trim();
        Matcher memberMatcher = MEMBER_THEN_BOX.matcher(text);
        if (memberMatcher.matches()) {
            String recipient = memberMatcher.group(1) != null
                    ? memberMatcher.group(1).trim() : "";
            String gift = memberMatcher.group(2) != null
                    ? memberMatcher.group(2).trim() : "";
            return new RecipientGiftSplit(recipient, gift);
        }
        Matcher legacyMatcher = RECIPIENT_GIFT_WITH_COUNT.matcher(text);
        if (legacyMatcher.matches()) {
            String recipient = legacyMatcher.group(1) != null
                    ? legacyMatcher.group(1).trim() : "";
            String gift = legacyMatcher.group(2) != null
                    ? legacyMatcher.group(2).trim() : "";
            String count = legacyMatcher.group(3) != null
                    ? legacyMatcher.group(3).trim() : "1";
            if (!TextUtils.isEmpty(recipient) && !TextUtils.isEmpty(gift)) {
                return new RecipientGiftSplit(recipient, gift + " *" + count);
            }
        }
        int sp = text.indexOf(' ');
        if (sp > 0) {
            return new RecipientGiftSplit(text.substring(0, sp).trim(),
                    text.substring(sp + 1).trim());
        }
        return new RecipientGiftSplit(text, "");
    }

    public static String parseActivityUserName(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // The name is the text before the first "在", and "在" at index 0 gives null. A nickname
        // that itself contains "在" is cut at that character.
        int inIdx = content.indexOf("在");
        if (inIdx <= 0) {
            return null;
        }
        String name = content.substring(0, inIdx).trim();
        return TextUtils.isEmpty(name) ? null : name;
    }

    /**
     * 人品大爆发礼物标签：礼物名 + *数量。
     */
    public static String resolveActivityGiftLabel(LiWuBean.DataBean data,
                                                  String contentBeforeGiftBox) {
        // Without a bean the count is 0, so only a count written in the text ends up in the label.
        if (data == null) {
            return normalizeActivityGiftLabel(
                    parseActivityGiftSegment(contentBeforeGiftBox), 0);
        }
        // Fills the bean from its content first, so give_count and the gift name may be set by
        // this call.
        enrichFromContent(data);
        String giftSeg = parseActivityGiftSegment(
                TextUtils.isEmpty(contentBeforeGiftBox)
                        ? data.getContent()
                        : contentBeforeGiftBox);
        // A missing count defaults to 1, so a non-empty label from this path always ends with "
        // *N".
        int count = data.give_count > 0 ? data.give_count : 1;
        String label = normalizeActivityGiftLabel(giftSeg, count);
        // An empty label is also treated as unclean here. Either case falls back to the bean's
        // gift name; with no usable gift name the result is "".
        if (!isCleanActivityGiftSegment(label)) {
            String fromGive = sanitizeOpenedGiftName(data.getGiviName());
            if (!TextUtils.isEmpty(fromGive)) {
                return normalizeActivityGiftLabel(fromGive, count);
            }
            if (!isCleanActivityGiftSegment(label)) {
                return "";
            }
        }
        return label;
    }

    /** 用户名之前的正文；找不到用户名时截取到「开出了」为止。 */
    public static String resolveActivityBodyPrefix(String displayContent, String headName) {
        if (TextUtils.isEmpty(displayContent)) {
            return "";
        }
        // The text before the head name is returned only when the name occurs after position 0. A
        // name at the very start falls through to the "开出了" cut.
        if (!TextUtils.isEmpty(headName) && displayContent.contains(headName)) {
            int headIdx = displayContent.indexOf(headName);
            if (headIdx > 0) {
                return displayContent.substring(0, headIdx).trim();
            }
        }
        int burstIdx = displayContent.indexOf("开出了");
        if (burstIdx >= 0) {
            return displayContent.substring(0, burstIdx + "开出了".length()).trim();
        }
        return displayContent.trim();
    }

    /**
     * Colors three runs of the burst text in place: the user name, the text between the name and
     * the gift, and the gift segment after "开出了". It returns null when the text is not burst
     * content or the name or gift cannot be found.
     */
    public static SpannableString buildActivityBurstInlineSpannable(String displayContent,
                                                                    int userNameColor,
                                                                    int giftNameColor,
                                                                    int giftCountColor) {
        if (TextUtils.isEmpty(displayContent) || !isActivityBurstContent(displayContent)) {
            return null;
        }
        String userName = parseActivityUserName(displayContent);
        String giftSeg = parseActivityGiftSegment(displayContent);
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(giftSeg)) {
            return null;
        }
        int userStart = displayContent.indexOf(userName);
        if (userStart < 0) {
            return null;
        }
        SpannableString out = new SpannableString(displayContent);
        int userEnd = userStart + userName.length();
        out.setSpan(new ForegroundColorSpan(userNameColor), userStart, userEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // giftSeg is a trimmed piece of displayContent, so indexOf finds it; the middle run is
        // colored only when the gift starts after the name.
        int giftStart = displayContent.indexOf(giftSeg);
        if (giftStart > userEnd) {
            out.setSpan(new ForegroundColorSpan(giftCountColor), userEnd, giftStart,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        out.setSpan(new ForegroundColorSpan(giftNameColor), giftStart,
                giftStart + giftSeg.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return out;
    }

    /**
     * 人品大爆发：用户名 + 尾部文字（如「开出了」）。
     */
    public static SpannableString buildActivityBurstHeadSpannable(String prefix,
                                                                  String startFixed,
                                                                  int nameColor,
                                                                  int levelColor) {
        // Without a user id or listener the name is colored but not clickable.
        return buildActivityBurstHeadSpannable(prefix, startFixed, nameColor, levelColor, null, null);
    }

    public static SpannableString buildActivityBurstHeadSpannable(String prefix,
                                                                  String startFixed,
                                                                  int nameColor,
                                                                  int levelColor,
                                                                  String userId,
                                                                  OnGlobalNoticeProfileClickListener listener) {
        String headName = prefix == null ? "" : prefix.trim();
        String tail = startFixed == null ? "" : startFixed;
        // Null parts count as empty, and null is returned only when both are empty.
        if (TextUtils.isEmpty(headName) && TextUtils.isEmpty(tail)) {
            return null;
        }
        String fullText = headName + tail;
        SpannableString spannable = new SpannableString(fullText);
        if (!TextUtils.isEmpty(headName)) {
            // Unlike the self-notice builder, no hidden-sender test is made here. Clicking still
            // needs a non-empty id, a listener and an id that SoundBoSeatBean.isMysteriousUid does
            // not flag.
            applyGiftBoxNameSpan(spannable, 0, headName.length(), nameColor, userId, listener, true);
        }
        if (headName.length() < fullText.length()) {
            spannable.setSpan(new ForegroundColorSpan(levelColor),
                    headName.length(),
                    fullText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * 是否为盲盒/礼盒开出类全员通知。
     */
    public static boolean isGiftBoxGlobalNotice(LiWuBean.DataBean data) {
        return data != null && isGiftBoxGlobalNoticeContent(data.getContent());
    }

    public static boolean isGiftBoxGlobalNoticeContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        // Requires "玩耍的" and excludes burst text. A match then needs one of four shapes: "送给" plus
        // an open keyword plus a box word; "盲盒" plus an open keyword; "获得了打开"; or "获得了" after
        // "玩耍的" that is not followed by "打开".
        if (content.contains("玩耍的") && !isActivityBurstContent(content)) {
            if (content.contains("送给") && indexOfOpenKeyword(content) >= 0) {
                // When "送给" is present, a box word is required; boxless send texts are left to
                // isBigGiftGlobalNoticeContent, which requires the opposite.
                return hasGiftBoxMarkerInContent(content);
            }
            if (content.contains("盲盒") && indexOfOpenKeyword(content) >= 0) {
                return true;
            }
            if (content.contains("获得了打开")) {
                return true;
            }
            return indexOfGiftBoxGainedKeyword(content) >= 0;
        }
        return false;
    }

    /** 是否含「盲盒」或「礼盒」字样。 */
    private static boolean hasGiftBoxMarkerInContent(String content) {
        return content.contains("盲盒") || content.contains("礼盒");
    }

    private static int indexOfGiftBoxGainedKeyword(String content) {
        int playIdx = content.indexOf("玩耍的");
        if (playIdx < 0) {
            return -1;
        }
        // Searching from "玩耍的" ignores any earlier "获得了". The check against playIdx also covers
        // the -1 that indexOf returns when nothing is found.
        int gainedIdx = content.indexOf("获得了", playIdx);
        if (gainedIdx < playIdx) {
            return -1;
        }
        // 「获得了打开 …」不算作此关键字
        if (content.startsWith("获得了打开", gainedIdx)) {
            return -1;
        }
        return gainedIdx;
    }

    /**
     * 拆解盲盒全员通知：前缀（到「玩耍的」为止）、发送者、接收者、盒子后缀与开出礼物。
     */
    public static GiftBoxGlobalNoticeParts parseGiftBoxGlobalNotice(String content) {
        // Splits a box notice at its open keyword. For "在房间R玩耍的昵称A(123)送给昵称B(456)幸运盲盒开出了玫瑰" the
        // result is prefix "在房间R玩耍的", sender "昵称A(123)", recipient "昵称B(456)", suffix "幸运盲盒",
        // label "开出 玫瑰" and room "房间R".
        if (!isGiftBoxGlobalNoticeContent(content)) {
            return null;
        }
        int openIdx = indexOfOpenKeyword(content);
        if (openIdx < 0) {
            return null;
        }
        String prefix = content.substring(0, openIdx).trim();
        String openLabel = normalizeOpenGiftLabel(content.substring(openIdx).trim());

        // The classifier only proves "玩耍的" exists somewhere, and it may come after the open
        // keyword, so it is searched again within the prefix.
        int playIdx = prefix.indexOf("玩耍的");
        if (playIdx < 0) {
            return null;
        }

        int sendIdx = prefix.indexOf("送给");
        String prefixHead = prefix.substring(0, playIdx + "玩耍的".length());
        String sender;
        String recipient;
        String boxSuffix;
        // Three sender shapes follow. With "送给", the recipient and box suffix come from the text
        // after it. Without it, text before the first "盲盒" is the sender. Otherwise the member is
        // split from a trailing suffix.
        if (sendIdx > playIdx) {
            sender = prefix.substring(playIdx + "玩耍的".length(), sendIdx).trim();
            String afterSend = prefix.substring(sendIdx + "送给".length()).trim();
            if (TextUtils.isEmpty(sender) || TextUtils.isEmpty(afterSend)) {
                return null;
            }
            MemberBoxSplit recipientBox = splitMemberAndBoxSuffix(afterSend);
            recipient = recipientBox.member;
            boxSuffix = recipientBox.boxSuffix;
            if (TextUtils.isEmpty(recipient)) {
                return null;
            }
        } else {
            // For "…玩耍的昵称A幸运盲盒开出了…" the sender is "昵称A" and the suffix "幸运盲盒", starting at the box
            // word.
            int giftBoxIdx = prefix.indexOf("盲盒", playIdx);
            if (giftBoxIdx > playIdx) {
                sender = prefix.substring(playIdx + "玩耍的".length(), giftBoxIdx).trim();
                recipient = "";
                boxSuffix = prefix.substring(giftBoxIdx).trim();
            } else {
                // For "…玩耍的昵称A(123) 礼盒获得了玫瑰" the member split gives sender "昵称A(123)" and suffix
                // "礼盒".
                String afterPlay = prefix.substring(playIdx + "玩耍的".length()).trim();
                MemberBoxSplit memberBox = splitMemberAndBoxSuffix(afterPlay);
                sender = memberBox.member;
                recipient = "";
                boxSuffix = memberBox.boxSuffix;
            }
        }
        if (TextUtils.isEmpty(sender)) {
            return null;
        }

        String roomName = parseRoomNameFromGiftBoxPrefix(prefixHead);
        return new GiftBoxGlobalNoticeParts(prefixHead, sender, recipient, boxSuffix, openLabel, roomName);
    }

    /** 拆分成员段与其后的盒子后缀；无「昵称(数字)」时按最后一个空格拆分。 */
    private static MemberBoxSplit splitMemberAndBoxSuffix(String afterPlay) {
        // The bracketed form is matched lazily, so the first "(digits)" ends the member. Without
        // one, the last space splits it: "昵称 A 礼盒" gives "昵称 A" and "礼盒".
        String text = afterPlay.trim();
        Matcher matcher = MEMBER_THEN_BOX.matcher(text);
        if (matcher.matches()) {
            String suffix = matcher.group(2) != null ? matcher.group(2).trim() : "";
            return new MemberBoxSplit(matcher.group(1).trim(), suffix);
        }
        int sp = text.lastIndexOf(' ');
        if (sp > 0) {
            return new MemberBoxSplit(
                    text.substring(0, sp).trim(),
                    text.substring(sp).trim());
        }
        return new MemberBoxSplit(text.trim(), "");
    }

    public static String parseRoomNameFromGiftBoxPrefix(String prefix) {
        if (TextUtils.isEmpty(prefix)) {
            return null;
        }
        // The room is the text between the first "在" and "玩耍的". A "玩耍的" at index 0, or "在" missing
        // or last, yields null. Because the first "在" is used, "在在线房玩耍的" gives "在线房".
        int playIdx = prefix.indexOf("玩耍的");
        if (playIdx <= 0) {
            return null;
        }
        String beforePlay = prefix.substring(0, playIdx).trim();
        int markIdx = beforePlay.indexOf('在');
        if (markIdx < 0 || markIdx >= beforePlay.length() - 1) {
            return null;
        }
        String roomName = beforePlay.substring(markIdx + 1).trim();
        return TextUtils.isEmpty(roomName) ? null : roomName;
    }

    /** 解析昵称后括号内 uid（取最后一处），如：昵称(1234567890) → 1234567890 */
    public static String parseUidFromNameSegment(String segment) {
        if (TextUtils.isEmpty(segment)) {
            return null;
        }
        String seg = segment.trim();
        // Every "(digits)" group is scanned and the last one wins: "昵称(1)(123)" gives "123".
        // Groups with non-digits are ignored.
        Matcher matcher = UID_IN_PARENS.matcher(seg);
        String last = null;
        while (matcher.find()) {
            last = matcher.group(1);
        }
        return last;
    }

    /**
     * 缺少发送者/接收者 id 时，从解析出的成员段括号中补全。
     */
    public static void enrichGiftBoxUserIds(LiWuBean.DataBean data,
            GiftBoxGlobalNoticeParts parsed) {
        // Both arguments must be non-null. Ids are filled only when empty; an empty recipient
        // parses to null and leaves touser_id as it is.
        if (TextUtils.isEmpty(data.getUid())) {
            String uid = parseUidFromNameSegment(parsed.sender);
            if (!TextUtils.isEmpty(uid)) {
                data.setUid(uid);
            }
        }
        if (TextUtils.isEmpty(data.getTouser_id())) {
            String touser = parseUidFromNameSegment(parsed.recipient);
            if (!TextUtils.isEmpty(touser)) {
                data.setTouser_id(touser);
            }
        }
    }

    /**
     * 全员通知：名字高亮，房间名单独着色（可点击），其余为默认正文色。
     *
     * @param openGiftNameColor 用户名颜色
     * @param prefixDefaultColor 除名字与房间名外的默认正文色
     */
    public static SpannableString buildGiftBoxGlobalNoticeSpannable(
            GiftBoxGlobalNoticeParts parsed,
            int openGiftNameColor,
            int prefixDefaultColor) {
        // Room text takes the default body color here, no listeners are attached, and the
        // non-compact layout is used.
        return buildGiftBoxGlobalNoticeSpannable(parsed, openGiftNameColor,
                prefixDefaultColor, prefixDefaultColor, null, null, null);
    }

    public static SpannableString buildGiftBoxGlobalNoticeSpannable(
            GiftBoxGlobalNoticeParts parsed,
            int openGiftNameColor,
            int prefixDefaultColor,
            int roomNameColor,
            LiWuBean.DataBean data,
            OnGlobalNoticeProfileClickListener profileListener) {
        return buildGiftBoxGlobalNoticeSpannable(parsed, openGiftNameColor,
                prefixDefaultColor, roomNameColor, data, profileListener, null);
    }

    public static SpannableString buildGiftBoxGlobalNoticeSpannable(
            GiftBoxGlobalNoticeParts parsed,
            int openGiftNameColor,
            int prefixDefaultColor,
            int roomNameColor,
            LiWuBean.DataBean data,
            OnGlobalNoticeProfileClickListener profileListener,
            OnGlobalNoticeRoomClickListener roomListener) {
        return buildGiftBoxGlobalNoticeSpannable(parsed, openGiftNameColor,
                prefixDefaultColor, roomNameColor, data, profileListener,
                roomListener, false);
    }

    /**
     * Rebuilds the notice as "<prefix> <sender>[ 送给 <recipient>][ <box suffix>]" and then colors
     * it. Names get the name color or a profile click span, the room gets its own color or a room
     * click span, and everything else gets the default color. compactBanner takes the names from
     * bean fields first.
     */
    public static SpannableString buildGiftBoxGlobalNoticeSpannable(
            GiftBoxGlobalNoticeParts parsed,
            int openGiftNameColor,
            int prefixDefaultColor,
            int roomNameColor,
            LiWuBean.DataBean data,
            OnGlobalNoticeProfileClickListener profileListener,
            OnGlobalNoticeRoomClickListener roomListener,
            boolean compactBanner) {
        if (parsed == null) {
            return null;
        }
        String sender = compactBanner
                ? resolveBannerCompactMemberName(data, parsed.sender, true)
                : parsed.sender;
        // A hidden sender shows the bean's name, then the stripped parsed text, then "神秘人", with
        // any "(uid)" removed. Other senders and the recipient have their "(uid)" group removed.
        if (data != null && isHiddenGlobalNoticeSender(data, parsed.sender)) {
            sender = GlobalNoticeRowContentUtil.stripParentheticalUserId(
                    resolveHiddenGlobalNoticeSenderName(data, sender));
        } else if (data != null) {
            sender = applyGlobalNoticeDisplayIdToSegment(sender, data.getUid(),
                    data.getSender_display_id());
        }
        String recipient = compactBanner
                ? resolveBannerCompactMemberName(data, parsed.recipient, false)
                : parsed.recipient;
        if (data != null) {
            recipient = applyGlobalNoticeDisplayIdToSegment(recipient,
                    data.getTouser_id(), data.getRecipient_display_id());
        }
        String effectivePrefix = compactBanner
                ? resolveBannerDisplayPrefix(data, parsed)
                : resolveEffectiveGiftBoxPrefix(data, parsed);
        // The room name comes from the chosen prefix, not from parsed.roomName, so it always
        // refers to text that is actually shown.
        String roomName = parseRoomNameFromGiftBoxPrefix(effectivePrefix);
        String boxTail = TextUtils.isEmpty(parsed.boxSuffix) ? "" : " " + parsed.boxSuffix;
        String fullText;
        if (TextUtils.isEmpty(recipient)) {
            // For prefix "在房间R玩耍的", sender "昵称A", recipient "昵称B" and suffix "幸运盲盒" the text
            // becomes "在房间R玩耍的 昵称A 送给 昵称B 幸运盲盒".
            fullText = joinGiftBoxText(effectivePrefix, sender + boxTail);
        } else {
            fullText = joinGiftBoxText(effectivePrefix, sender + " 送给 " + recipient + boxTail);
        }
        SpannableString spannable = new SpannableString(fullText);
        // Ids come from the bean when set and not "0", otherwise from the "(digits)" groups of the
        // raw parsed segments, since the shown names have those groups removed.
        String senderUid = resolveGiftBoxSenderUid(data, parsed);
        String recipientUid = resolveGiftBoxRecipientUid(data, parsed);

        // The sender is searched after "玩耍的" so that the same text inside the room name is not
        // matched. The fallbacks are after the prefix length and then the first non-space
        // character after the prefix.
        int nameStart = indexOfNameAfterMarker(fullText, sender, "玩耍的");
        if (nameStart < 0) {
            nameStart = indexOfNameAfterPrefix(fullText, sender, effectivePrefix);
        }
        if (nameStart < 0) {
            nameStart = skipLeadingWhitespace(fullText, Math.min(effectivePrefix.length(), fullText.length()));
        }
        // If the fallback position does not hold the sender text, the range collapses to zero
        // width and applyGiftBoxNameSpan adds nothing.
        int nameEnd = Math.min(fullText.length(), nameStart + sender.length());
        boolean nameMatchedAtStart = nameEnd > nameStart
                && (nameStart + sender.length()) <= fullText.length()
                && fullText.regionMatches(nameStart, sender, 0, sender.length());
        if (!nameMatchedAtStart) {
            nameEnd = nameStart;
        }
        // The sender becomes clickable only with a listener and when not hidden; the recipient
        // always passes true below.
        boolean senderClickable = profileListener != null
                && !isHiddenGlobalNoticeSender(data, parsed.sender);
        applyGiftBoxNameSpan(spannable, nameStart, nameEnd, openGiftNameColor,
                senderUid, profileListener, senderClickable);

        if (!TextUtils.isEmpty(recipient)) {
            // The recipient is searched after "送给", then after the sender. As a last resort it is
            // assumed to start four characters, the length of " 送给 ", past the sender.
            int recipientStart = indexOfNameAfterMarker(fullText, recipient, "送给");
            if (recipientStart < 0) {
                recipientStart = fullText.indexOf(recipient, nameEnd);
            }
            if (recipientStart < 0) {
                recipientStart = nameEnd + " 送给 ".length();
            }
            int recipientEnd = Math.min(fullText.length(), recipientStart + recipient.length());
            boolean recipientMatchedAtStart = recipientEnd > recipientStart
                    && (recipientStart + recipient.length()) <= fullText.length()
                    && fullText.regionMatches(recipientStart, recipient, 0, recipient.length());
            if (!recipientMatchedAtStart) {
                recipientEnd = recipientStart;
            }
            applyGiftBoxNameSpan(spannable, recipientStart, recipientEnd, openGiftNameColor,
                    recipientUid, profileListener, true);

            // Everything before the sender takes the default color except the room name, which is
            // styled afterwards.
            if (nameStart > 0) {
                applyGiftBoxPrefixDefaultColor(spannable, effectivePrefix, roomName,
                        nameStart, prefixDefaultColor);
            }
            if (recipientEnd < fullText.length()) {
                spannable.setSpan(new ForegroundColorSpan(prefixDefaultColor),
                        recipientEnd, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (nameEnd < recipientStart) {
                spannable.setSpan(new ForegroundColorSpan(prefixDefaultColor),
                        nameEnd, recipientStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The room span is applied last, on the first place the room name occurs in the whole
            // text.
            applyGiftBoxRoomNameColor(spannable, effectivePrefix, roomName, roomNameColor,
                    data, roomListener);
        } else {
            if (nameStart > 0) {
                applyGiftBoxPrefixDefaultColor(spannable, effectivePrefix, roomName,
                        nameStart, prefixDefaultColor);
            }
            // Without a recipient, everything after the sender, including the box suffix, takes
            // the default color.
            if (nameEnd < fullText.length()) {
                spannable.setSpan(new ForegroundColorSpan(prefixDefaultColor),
                        nameEnd, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            applyGiftBoxRoomNameColor(spannable, effectivePrefix, roomName, roomNameColor,
                    data, roomListener);
        }
        return spannable;
    }

    /**
     * A sender counts as hidden when the bean flags it, when the segment without "(uid)" is "神秘人",
     * or when the bean's name is "神秘人". data may be null.
     */
    static boolean isHiddenGlobalNoticeSender(LiWuBean.DataBean data, String rawSender) {
        if (data != null && data.isSenderProfileHidden()) {
            return true;
        }
        // stripUidParentheses needs a non-null string, so null becomes "".
        String stripped = stripUidParentheses(rawSender == null ? "" : rawSender);
        if ("神秘人".equals(stripped)) {
            return true;
        }
        return data != null && !TextUtils.isEmpty(data.getName())
                && "神秘人".equals(data.getName().trim());
    }

    private static String resolveHiddenGlobalNoticeSenderName(LiWuBean.DataBean data,
                                                              String senderDisplay) {
        // The bean's name wins, then the segment without the id, then the literal "神秘人".
        if (data != null && !TextUtils.isEmpty(data.getName())) {
            return data.getName().trim();
        }
        String stripped = GlobalNoticeRowContentUtil.stripParentheticalUserId(senderDisplay);
        if (!TextUtils.isEmpty(stripped)) {
            return stripped;
        }
        return "神秘人";
    }

    /** 去掉名字段中括号内的用户 id。 */
    static String applyGlobalNoticeDisplayIdToSegment(String segment, String uid,
                                                      int displayId) {
        // Empty input gives ""; otherwise the "(uid)" group is removed by
        // GlobalNoticeRowContentUtil.
        if (TextUtils.isEmpty(segment)) {
            return "";
        }
        return GlobalNoticeRowContentUtil.stripParentheticalUserId(segment);
    }

    private static int parseUidFromNameSegmentAsInt(String segment) {
        String uidStr = parseUidFromNameSegment(segment);
        if (TextUtils.isEmpty(uidStr)) {
            return 0;
        }
        try {
            // Ids too large for int, such as 9999999999, throw here and give 0, the same result as
            // a missing id.
            return Integer.parseInt(uidStr.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 取到「玩耍的」为止的前缀：content 解析结果不短于 notice lead 时优先，其次 notice lead，最后用解析结果。
     */
    private static String resolveEffectiveGiftBoxPrefix(LiWuBean.DataBean data,
            GiftBoxGlobalNoticeParts parsed) {
        // The prefix taken from the content wins when it is at least as long as the lead prefix.
        // For "在房间R玩耍的" (7 characters) against a lead of "房间R玩耍的" (6) the content version is used.
        String fromContent = data != null && !TextUtils.isEmpty(data.getContent())
                ? extractPlayPrefix(data.getContent()) : null;
        String fromLead = data != null && !TextUtils.isEmpty(data.getNotice_lead_prefix())
                ? normalizePlayPrefix(data.getNotice_lead_prefix()) : null;
        if (!TextUtils.isEmpty(fromContent)
                && (TextUtils.isEmpty(fromLead) || fromContent.length() >= fromLead.length())) {
            return fromContent;
        }
        if (!TextUtils.isEmpty(fromLead)) {
            return fromLead;
        }
        // The parsed prefix is used only when neither source yields text.
        return parsed.prefix;
    }

    private static String resolveBannerDisplayPrefix(LiWuBean.DataBean data,
            GiftBoxGlobalNoticeParts parsed) {
        // The room-only short prefix is used only when every full prefix source is empty.
        String parsedPrefix = resolveEffectiveGiftBoxPrefix(data, parsed);
        if (!TextUtils.isEmpty(parsedPrefix)) {
            return parsedPrefix;
        }
        return resolveBannerCompactPrefix(data, parsed);
    }

    private static String resolveBannerCompactPrefix(LiWuBean.DataBean data,
            GiftBoxGlobalNoticeParts parsed) {
        // The bean's room name is preferred, then the parsed room, then the room read from the
        // parsed prefix. A trailing space is added to separate it from the sender.
        if (data != null && !TextUtils.isEmpty(data.getRoom_name())) {
            return data.getRoom_name().trim() + " ";
        }
        if (!TextUtils.isEmpty(parsed.roomName)) {
            return parsed.roomName.trim() + " ";
        }
        String fromPrefix = parseRoomNameFromGiftBoxPrefix(parsed.prefix);
        if (!TextUtils.isEmpty(fromPrefix)) {
            return fromPrefix + " ";
        }
        return "";
    }

    private static String resolveBannerCompactMemberName(LiWuBean.DataBean data,
            String parsedSegment, boolean sender) {
        if (data != null) {
            // Senders use the bean's name; recipients use nameTo and then touser_name. Otherwise
            // the parsed segment without its "(digits)" group is used.
            if (sender && !TextUtils.isEmpty(data.getName())) {
                return data.getName().trim();
            }
            if (!sender && !TextUtils.isEmpty(data.getNameTo())) {
                return data.getNameTo().trim();
            }
            if (!sender && !TextUtils.isEmpty(data.getTouser_name())) {
                return data.getTouser_name().trim();
            }
        }
        return stripUidParentheses(parsedSegment);
    }

    private static String stripUidParentheses(String segment) {
        // Only a final "(digits)" group is removed, and only when "(" is not at index 0.
        // "昵称A(123)" gives "昵称A", while "(123)" and "昵称(abc)" are kept. The segment must be
        // non-null.
        int paren = segment.lastIndexOf('(');
        if (paren > 0 && segment.endsWith(")")) {
            String uid = segment.substring(paren + 1, segment.length() - 1).trim();
            if (!uid.isEmpty() && uid.chars().allMatch(Character::isDigit)) {
                return segment.substring(0, paren).trim();
            }
        }
        return segment.trim();
    }

    private static String normalizePlayPrefix(String lead) {
        String prefix = lead.trim();
        // Cuts just after "玩耍的"; a lead without it is returned trimmed but whole.
        int playIdx = prefix.indexOf("玩耍的");
        if (playIdx >= 0) {
            return prefix.substring(0, playIdx + "玩耍的".length());
        }
        return prefix;
    }

    private static String extractPlayPrefix(String content) {
        // Only text before the open keyword is searched, so this returns null when "玩耍的" appears
        // only after that keyword.
        int openIdx = indexOfOpenKeyword(content);
        if (openIdx < 0) {
            return null;
        }
        String prefix = content.substring(0, openIdx).trim();
        int playIdx = prefix.indexOf("玩耍的");
        if (playIdx < 0) {
            return null;
        }
        return prefix.substring(0, playIdx + "玩耍的".length());
    }

    private static String joinGiftBoxText(String prefix, String body) {
        if (TextUtils.isEmpty(prefix)) {
            return body;
        }
        if (TextUtils.isEmpty(body)) {
            return prefix;
        }
        // A single space is inserted only when neither side already has whitespace at the join.
        // "房间R " plus "昵称A" is joined as is, while "房间R" plus "昵称A" gets a space.
        if (Character.isWhitespace(prefix.charAt(prefix.length() - 1))
                || Character.isWhitespace(body.charAt(0))) {
            return prefix + body;
        }
        return prefix + " " + body;
    }

    private static int indexOfNameAfterMarker(String fullText, String name, String marker) {
        if (TextUtils.isEmpty(name)) {
            return -1;
        }
        int markerStart = fullText.indexOf(marker);
        // The search starts after the first occurrence of the marker, or from 0 when the marker is
        // absent.
        int from = markerStart >= 0 ? markerStart + marker.length() : 0;
        return fullText.indexOf(name, from);
    }

    private static int indexOfNameAfterPrefix(String fullText, String name, String prefix) {
        if (TextUtils.isEmpty(name)) {
            return -1;
        }
        // The start is capped at the text length so that a prefix longer than the text does not
        // skip past the end.
        int from = TextUtils.isEmpty(prefix) ? 0 : Math.min(prefix.length(), fullText.length());
        return fullText.indexOf(name, from);
    }

    private static int skipLeadingWhitespace(String fullText, int from) {
        // A negative start is raised to 0; if only whitespace remains, the text length is
        // returned.
        int index = Math.max(0, from);
        while (index < fullText.length() && Character.isWhitespace(fullText.charAt(index))) {
            index++;
        }
        return index;
    }

    private static void applyGiftBoxPrefixDefaultColor(SpannableString spannable,
                                                        String prefix,
                                                        String roomName,
                                                        int prefixEnd,
                                                        int prefixDefaultColor) {
        if (prefixEnd <= 0) {
            return;
        }
        if (TextUtils.isEmpty(roomName)) {
            spannable.setSpan(new ForegroundColorSpan(prefixDefaultColor),
                    0,
                    prefixEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return;
        }
        // Offsets found in the prefix are reused as offsets in the spannable, which holds because
        // joinGiftBoxText puts the prefix at the start of the full text.
        int roomIdx = prefix.indexOf(roomName);
        if (roomIdx < 0) {
            spannable.setSpan(new ForegroundColorSpan(prefixDefaultColor),
                    0,
                    prefixEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return;
        }
        // The room range is capped at prefixEnd so that default coloring never reaches the sender.
        int roomEnd = Math.min(prefixEnd, roomIdx + roomName.length());
        if (roomIdx > 0) {
            spannable.setSpan(new ForegroundColorSpan(prefixDefaultColor),
                    0,
                    roomIdx,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (roomEnd < prefixEnd) {
            spannable.setSpan(new ForegroundColorSpan(prefixDefaultColor),
                    roomEnd,
                    prefixEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static void applyGiftBoxRoomNameColor(SpannableString spannable,
                                                  String prefix,
                                                  String roomName,
                                                  int roomNameColor,
                                                  LiWuBean.DataBean data,
                                                  OnGlobalNoticeRoomClickListener roomListener) {
        if (TextUtils.isEmpty(roomName)) {
            return;
        }
        // The room is located in the whole text, so its first occurrence gets the span.
        int roomIdx = spannable.toString().indexOf(roomName);
        if (roomIdx < 0) {
            return;
        }
        int roomEnd = roomIdx + roomName.length();
        int roomId = resolveNoticeRoomId(data);
        // A room is clickable only with a positive room id and a listener. The shown name prefers
        // the bean's room_name over the text parsed from the notice.
        if (roomId > 0 && roomListener != null) {
            String displayRoomName = data != null && !TextUtils.isEmpty(data.getRoom_name())
                    ? data.getRoom_name()
                    : roomName;
            spannable.setSpan(new GlobalNoticeRoomClickSpan(roomId, displayRoomName, roomNameColor, roomListener),
                    roomIdx,
                    roomEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return;
        }
        spannable.setSpan(new ForegroundColorSpan(roomNameColor),
                roomIdx,
                roomEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static int resolveNoticeRoomId(LiWuBean.DataBean data) {
        // A null bean gives room id 0, which makes the room color-only.
        return data != null ? data.getRoomid() : 0;
    }

    private static void applyGiftBoxNameSpan(SpannableString spannable, int start, int end,
                                           int nameColor, String userId,
                                           OnGlobalNoticeProfileClickListener listener,
                                           boolean clickable) {
        // An empty or reversed range, as produced for an unmatched name, adds no span.
        if (end <= start) {
            return;
        }
        // A click span needs the clickable flag, a non-empty id, a listener, and an id that
        // SoundBoSeatBean.isMysteriousUid does not flag; otherwise only the color is applied.
        if (clickable && !TextUtils.isEmpty(userId) && listener != null
                && !SoundBoSeatBean.isMysteriousUid(userId)) {
            spannable.setSpan(new GlobalNoticeProfileClickSpan(userId, nameColor, listener),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return;
        }
        spannable.setSpan(new ForegroundColorSpan(nameColor),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static String resolveGiftBoxSenderUid(LiWuBean.DataBean data,
            GiftBoxGlobalNoticeParts parsed) {
        // A uid of "0" is treated as missing, and the id is then read from the sender's "(digits)"
        // group.
        if (data != null && !TextUtils.isEmpty(data.getUid())
                && !"0".equals(data.getUid().trim())) {
            return data.getUid().trim();
        }
        return parseUidFromNameSegment(parsed.sender);
    }

    private static String resolveGiftBoxRecipientUid(LiWuBean.DataBean data,
            GiftBoxGlobalNoticeParts parsed) {
        // Same rule for the recipient: a touser_id of "0" falls back to the recipient segment.
        if (data != null && !TextUtils.isEmpty(data.getTouser_id())
                && !"0".equals(data.getTouser_id().trim())) {
            return data.getTouser_id().trim();
        }
        return parseUidFromNameSegment(parsed.recipient);
    }

    private static int indexOfOpenKeyword(String content) {
        // Keywords are tried in a fixed priority order, not by position. "开出了" is checked before
        // its shorter form "开出", and "获得了" counts only after "玩耍的" and not before "打开".
        int idx = content.indexOf("开出了");
        if (idx >= 0) {
            return idx;
        }
        idx = content.indexOf("开出");
        if (idx >= 0) {
            return idx;
        }
        idx = content.indexOf("获得了打开");
        if (idx >= 0) {
            return idx;
        }
        return indexOfGiftBoxGainedKeyword(content);
    }

    /**
     * Rewrites any open wording into the "开出 <gift>" form. "获得了打开幸运盲盒" becomes "开出 幸运" and "开出了玫瑰"
     * becomes "开出 玫瑰". A label already starting with "开出" is kept unchanged, and the "盲盒" suffix
     * is removed only in the "获得了" branches.
     */
    private static String normalizeOpenGiftLabel(String afterOpen) {
        String body = afterOpen.trim();
        if (body.startsWith("获得了打开")) {
            body = body.substring(5).trim();
        } else if (body.startsWith("获得了")) {
            body = body.substring(3).trim();
        } else if (body.startsWith("开出了")) {
            return "开出 " + body.substring(3).trim();
        } else if (body.startsWith("开出")) {
            return body;
        } else {
            return "开出 " + body;
        }
        if (body.endsWith("盲盒")) {
            body = body.substring(0, body.length() - 2).trim();
        }
        return "开出 " + body;
    }

    /** 数量大于 1 且标签未自带数量时，拼上数量。 */
    public static String resolveGiftBoxOpenGiftLabel(String openGiftLabel, int amount) {
        // Labels that already start with "开出" pass normalization unchanged. For ("开出 玫瑰", 3) the
        // body "玫瑰" gives "开出 玫瑰 *3"; with an amount of 1 or less, or an existing spaced marker,
        // only " x" is rewritten to " *".
        String label = normalizeOpenGiftLabel(openGiftLabel);
        if (amount <= 1 || containsGiftCountMarker(label)) {
            return replaceCountXWithStar(label);
        }
        String body = label.startsWith("开出")
                ? label.substring("开出".length()).trim() : label;
        String giftName = sanitizeOpenedGiftName(body);
        if (TextUtils.isEmpty(giftName)) {
            return replaceCountXWithStar(label);
        }
        return "开出 " + normalizeActivityGiftLabel(giftName, amount);
    }

    /** 横幅用开出礼物标签：开出内容缺礼物名时再用 giviName 补全。 */
    public static String resolveBannerOpenGiftLabel(GiftBoxGlobalNoticeParts parsed,
                                                     LiWuBean.DataBean data,
                                                     int amount) {
        // Content ending in "开出了" with nothing after it parses to "开出 ", which resolves to "开出"
        // and counts as incomplete. The bean's gift name, for example "玫瑰", then gives "开出 玫瑰".
        String openGiftLabel = resolveGiftBoxOpenGiftLabel(parsed.openGiftLabel, amount);
        if (!isIncompleteOpenGiftLabel(openGiftLabel) || data == null) {
            return openGiftLabel;
        }
        String giviName = sanitizeOpenedGiftName(data.getGiviName());
        if (!TextUtils.isEmpty(giviName)) {
            return resolveGiftBoxOpenGiftLabel("开出 " + giviName, amount);
        }
        return openGiftLabel;
    }

    private static boolean isIncompleteOpenGiftLabel(String label) {
        if (TextUtils.isEmpty(label)) {
            return true;
        }
        String trimmed = label.trim();
        // A label is incomplete when it is empty or consists only of the open verb.
        return "开出".equals(trimmed) || "开出了".equals(trimmed);
    }

    /**
     * Result of splitRecipientAndDirectGift; the gift label may be "" when the text had no space.
     */
    private static final class RecipientGiftSplit {
        final String recipient;
        final String giftLabel;

        RecipientGiftSplit(String recipient, String giftLabel) {
            this.recipient = recipient;
            this.giftLabel = giftLabel;
        }
    }

    /** 盲盒全员公告拆解结果 */
    public static final class GiftBoxGlobalNoticeParts {
        /**
         * prefix ends with "玩耍的"; sender and recipient may still hold their "(uid)" groups;
         * recipient is "" when nobody was named; openGiftLabel is in the "开出 …" form for box
         * notices; roomName may be null.
         */
        public final String prefix;
        public final String sender;
        public final String recipient;
        public final String boxSuffix;
        public final String openGiftLabel;
        public final String roomName;

        public GiftBoxGlobalNoticeParts(String prefix, String sender, String recipient, String boxSuffix,
                                        String openGiftLabel, String roomName) {
            this.prefix = prefix;
            this.sender = sender;
            this.recipient = recipient;
            // A null suffix is stored as "" so the builders can concatenate it without printing
            // null.
            this.boxSuffix = boxSuffix != null ? boxSuffix : "";
            this.openGiftLabel = openGiftLabel;
            this.roomName = roomName;
        }
    }

    /**
     * Result of splitMemberAndBoxSuffix; boxSuffix is "" when no split point was found.
     */
    private static final class MemberBoxSplit {
        final String member;
        final String boxSuffix;

        MemberBoxSplit(String member, String boxSuffix) {
            this.member = member;
            this.boxSuffix = boxSuffix;
        }
    }

    private static String parseActivityGiftSegment(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // Everything after the first "开出了", trimmed; null when the keyword is missing or nothing
        // follows it.
        int burstIdx = content.indexOf("开出了");
        if (burstIdx < 0) {
            return null;
        }
        String rest = content.substring(burstIdx + "开出了".length()).trim();
        return TextUtils.isEmpty(rest) ? null : rest;
    }

    private static String parseActivityGiftName(String content) {
        String giftSeg = parseActivityGiftSegment(content);
        if (TextUtils.isEmpty(giftSeg)) {
            return null;
        }
        // A diamond group after the name is cut first, so "豪车(💎100)" gives "豪车" without further
        // cleaning. Otherwise count markers are removed and the rest is sanitized: "打开星空盲盒 x2"
        // gives "星空".
        Matcher m = ACTIVITY_GIFT_DIAMOND.matcher(giftSeg);
        if (m.find()) {
            int idx = m.start();
            if (idx > 0) {
                return giftSeg.substring(0, idx).trim();
            }
        }
        Matcher cm = ACTIVITY_GIFT_COUNT_X.matcher(giftSeg);
        if (cm.find()) {
            return sanitizeOpenedGiftName(giftSeg.substring(0, cm.start()).trim());
        }
        Matcher sm = ACTIVITY_GIFT_COUNT_STAR.matcher(giftSeg);
        if (sm.find()) {
            return sanitizeOpenedGiftName(giftSeg.substring(0, sm.start()).trim());
        }
        Matcher bare = ACTIVITY_GIFT_COUNT_BARE_TAIL.matcher(giftSeg.trim());
        if (bare.matches()) {
            return sanitizeOpenedGiftName(bare.group(1).trim());
        }
        return sanitizeOpenedGiftName(giftSeg);
    }

    private static int parseActivityGiftCount(String content) {
        String giftSeg = parseActivityGiftSegment(content);
        if (TextUtils.isEmpty(giftSeg)) {
            return 0;
        }
        // Same order as the gift-name parse, so a label's name and count are split at the same
        // point. "玫瑰 x3" gives 3, "天空的约定 64" gives 64, and text with no count gives 0.
        Matcher cm = ACTIVITY_GIFT_COUNT_X.matcher(giftSeg);
        if (cm.find()) {
            return parsePositiveInt(cm.group(1));
        }
        Matcher sm = ACTIVITY_GIFT_COUNT_STAR.matcher(giftSeg);
        if (sm.find()) {
            return parsePositiveInt(sm.group(1));
        }
        Matcher bare = ACTIVITY_GIFT_COUNT_BARE_TAIL.matcher(giftSeg.trim());
        if (bare.matches()) {
            return parsePositiveInt(bare.group(2));
        }
        return 0;
    }

    private static String parseActivityGiftDiamond(String content) {
        String giftSeg = parseActivityGiftSegment(content);
        if (TextUtils.isEmpty(giftSeg)) {
            return null;
        }
        Matcher m = ACTIVITY_GIFT_DIAMOND.matcher(giftSeg);
        if (m.find()) {
            // Returns the digits as text, for example "15669900" from "(💎15669900)", or null if
            // absent.
            return m.group(1);
        }
        return null;
    }

    private static int parsePositiveInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // Zero, negative and overflowing values such as "3000000000" all give 0, which callers
            // treat as no count.
            int n = Integer.parseInt(value.trim());
            return n > 0 ? n : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String parseUserName(String content) {
        int congrats = content.indexOf("恭喜");
        // "砸" is searched from "恭喜" onward, and requiring it beyond congrats + 2 rules out an
        // empty name. For "恭喜昵称A砸金蛋" the result is "昵称A". content must be non-null.
        int smash = content.indexOf("砸", congrats >= 0 ? congrats : 0);
        if (congrats >= 0 && smash > congrats + 2) {
            return content.substring(congrats + 2, smash).trim();
        }
        return null;
    }

    private static String parseGiftName(String content) {
        int gainedIdx = content.indexOf("获得了");
        if (gainedIdx < 0) {
            return null;
        }
        int start = gainedIdx + 3;
        int paren = content.indexOf('(', start);
        // The name ends at the first "(" after "获得了". If the bracket comes right after it, as in
        // "获得了(10钻石)", the whole rest "(10钻石)" is returned.
        if (paren > start) {
            return content.substring(start, paren).trim();
        }
        String rest = content.substring(start).trim();
        return TextUtils.isEmpty(rest) ? null : rest;
    }

    private static String parseGiftGold(String content) {
        // Only the first "(N钻石)" group counts, returned as digit text.
        Matcher m = GOLD_PATTERN.matcher(content);
        if (m.find()) {
            return m.group(1);
        }
        return null;
    }
}
