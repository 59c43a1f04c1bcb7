/*
 * Repairs an IM full-screen notice bean in place using rows from the history list API.
 * enrichFromApiRows picks one row with findMatchingRow, which checks sender, box and gift. It
 * first copies that row's hide flag and clears the sender id from the content. Only when
 * isImBannerContentComplete reports the content incomplete does applyRowToImNotice fill the
 * remaining gaps. Bean fields are filled only while empty or non-positive; content is the one
 * field that can be overwritten, under the shouldReplaceContent rules. Each step reports whether
 * it changed the bean.
 */
package com.alrolio.sound.util;

import android.text.TextUtils;

import com.alrolio.mo.bean.HistoryListBean;
import com.alrolio.mo.bean.HistoryNoticeContent2Bean;
import com.alrolio.sound.bean.CustomFullNoticeBean;

import java.util.List;

/**
 * 自定义消息缺字段时，按历史记录 API 还原完整文案（礼物名、盒名等）。
 */
public final class GlobalNoticeImEnricher {

    private GlobalNoticeImEnricher() {
    }

    /**
     * Returns true if any field of the bean was changed, including the hide flag when the content
     * was already complete.
     */
    public static boolean enrichFromApiRows(CustomFullNoticeBean bean, List<HistoryListBean.ObjBean> apiRows) {
        if (apiRows == null || apiRows.isEmpty()) {
            return false;
        }
        HistoryListBean.ObjBean match = findMatchingRow(bean, apiRows);
        if (match == null) {
            return false;
        }
        // The hide flag is applied even when the content needs no repair, so anonymity is set on
        // every matched row.
        boolean changed = applySenderHideFromRow(bean, match);
        if (isImBannerContentComplete(bean)) {
            return changed;
        }
        // applyRowToImNotice sits on the left of the || so it always runs; changed only widens the
        // result.
        return applyRowToImNotice(bean, match) || changed;
    }

    /**
     * IM 的 content 可能未带上匿名标记；以历史接口 {@code is_hide=1} 为准隐藏送礼者。
     */
    private static boolean applySenderHideFromRow(CustomFullNoticeBean bean, HistoryListBean.ObjBean match) {
        // Only a row with is_hide of 1 has an effect; a row with 0 never clears the bean's hide
        // flag.
        if (match.getIs_hide() != 1) {
            return false;
        }
        boolean changed = false;
        if (bean.getIs_hide() != 1) {
            bean.setIs_hide(1);
            changed = true;
        }
        String content = bean.getContent();
        if (!TextUtils.isEmpty(content)) {
            String hidden = GlobalNoticeRowContentUtil.stripHiddenSenderIdInContent(content.trim());
            // Compares against the trimmed content, so content differing only by surrounding
            // whitespace is left as it is.
            if (!hidden.equals(content.trim())) {
                bean.setContent(hidden);
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Checks run in order. Content that contains the gift name is complete unless it needs repair.
     * Activity-burst content that needs no repair is complete when there is no box name or it
     * mentions the box. Big-gift self notices are always complete. Anything else must be
     * non-empty, need no repair, and be in big-gift or gift-box notice form.
     */
    public static boolean isImBannerContentComplete(CustomFullNoticeBean bean) {
        String content = safe(bean.getContent());
        String gift = safe(bean.getGift_name());
        if (!TextUtils.isEmpty(gift) && !TextUtils.isEmpty(content) && content.contains(gift)) {
            return !GlobalNoticeRowContentUtil.needsGiftBoxBannerRepairPublic(content);
        }
        if (LuckAwardMessageUtil.isActivityBurstContent(content)
                && !GlobalNoticeRowContentUtil.needsGiftBoxBannerRepairPublic(content)) {
            String box = safe(bean.getBox_name());
            return TextUtils.isEmpty(box) || content.contains(box);
        }
        if (LuckAwardMessageUtil.isBigGiftSelfNoticeContent(content)) {
            return true;
        }
        return !TextUtils.isEmpty(content)
                && !GlobalNoticeRowContentUtil.needsGiftBoxBannerRepairPublic(content)
                && (LuckAwardMessageUtil.isBigGiftGlobalNoticeContent(content)
                        || LuckAwardMessageUtil.isGiftBoxGlobalNoticeContent(content));
    }

    /**
     * Scans rows in list order and the first hit wins. With a gift name, a row passing the sender
     * and box checks must carry the same gift name or mention it in its display content, and null
     * is returned without trying the other passes. Without a gift name, isMatchingNoticeRow
     * decides first. Content that needs repair then falls back to the first row passing only the
     * sender and box checks.
     */
    public static HistoryListBean.ObjBean findMatchingRow(CustomFullNoticeBean bean,
            List<HistoryListBean.ObjBean> apiRows) {
        // An unknown sender resolves to 0, which turns the sender filter off.
        int senderId = resolveSenderId(bean);
        String giftName = safe(bean.getGift_name());
        String boxName = safe(bean.getBox_name());

        if (!TextUtils.isEmpty(giftName)) {
            for (HistoryListBean.ObjBean row : apiRows) {
                if (row == null || !senderMatches(senderId, row)) {
                    continue;
                }
                if (!boxCompatible(boxName, row)) {
                    continue;
                }
                if (!giftName.equals(safe(row.getGift_name()))) {
                    String display = GlobalNoticeRowContentUtil.resolveDisplayContent(row);
                    if (TextUtils.isEmpty(display) || !display.contains(giftName)) {
                        continue;
                    }
                }
                return row;
            }
            return null;
        }

        for (HistoryListBean.ObjBean row : apiRows) {
            if (row == null || !senderMatches(senderId, row)) {
                continue;
            }
            if (!boxCompatible(boxName, row)) {
                continue;
            }
            if (isMatchingNoticeRow(bean, row)) {
                return row;
            }
        }
        if (GlobalNoticeRowContentUtil.needsGiftBoxBannerRepairPublic(safe(bean.getContent()))) {
            for (HistoryListBean.ObjBean row : apiRows) {
                if (row != null && senderMatches(senderId, row) && boxCompatible(boxName, row)) {
                    return row;
                }
            }
        }
        return null;
    }

    /**
     * An empty box name accepts any row. A row with its own box name must equal it exactly;
     * otherwise its display content must contain the name or be empty. For example, "Gold" matches
     * a row with no box name whose display text mentions "Gold".
     */
    private static boolean boxCompatible(String boxName, HistoryListBean.ObjBean row) {
        if (TextUtils.isEmpty(boxName)) {
            return true;
        }
        String rowBox = safe(row.getBox_name());
        if (!TextUtils.isEmpty(rowBox)) {
            return boxName.equals(rowBox);
        }
        String display = GlobalNoticeRowContentUtil.resolveDisplayContent(row);
        return TextUtils.isEmpty(display) || display.contains(boxName);
    }

    /** senderId 未知或该行无 uid 时视为匹配，否则按 uid 比较。 */
    private static boolean senderMatches(int senderId, HistoryListBean.ObjBean row) {
        if (senderId <= 0) {
            return true;
        }
        // A row uid of 0 or less counts as unknown and matches any sender.
        return row.getUid() <= 0 || row.getUid() == senderId;
    }

    /**
     * Fills only missing bean fields from the row, apart from content, and returns whether
     * anything was set.
     */
    public static boolean applyRowToImNotice(CustomFullNoticeBean bean, HistoryListBean.ObjBean row) {
        boolean changed = false;
        String displayContent = GlobalNoticeRowContentUtil.resolveDisplayContent(row);
        if (!TextUtils.isEmpty(displayContent) && shouldReplaceContent(bean, displayContent)) {
            bean.setContent(displayContent);
            changed = true;
        }
        if (TextUtils.isEmpty(bean.getContent2()) && !TextUtils.isEmpty(row.getContent2())) {
            bean.setContent2(row.getContent2());
            changed = true;
        }
        // Prefers the bean's content2, which after the copy above equals the row's value whenever
        // the bean had none.
        HistoryNoticeContent2Bean c2 = GlobalNoticeRowContentUtil.parseContent2(
                TextUtils.isEmpty(bean.getContent2()) ? row.getContent2() : bean.getContent2());
        if (c2 != null) {
            // The name is built as trimmed str1, a space, trimmed liveName, then str2 as is, e.g.
            // "Hi", "Bob", "!" gives "Hi Bob!".
            if (TextUtils.isEmpty(bean.getUname())) {
                StringBuilder uname = new StringBuilder();
                if (!TextUtils.isEmpty(c2.getStr1())) {
                    uname.append(c2.getStr1().trim());
                }
                if (!TextUtils.isEmpty(c2.getLiveName())) {
                    if (uname.length() > 0) {
                        uname.append(' ');
                    }
                    uname.append(c2.getLiveName().trim());
                }
                if (!TextUtils.isEmpty(c2.getStr2())) {
                    uname.append(c2.getStr2());
                }
                if (uname.length() > 0) {
                    bean.setUname(uname.toString());
                    changed = true;
                }
            }
            // The content2 member is taken first; the row's mem below only fills the member if it
            // is still null.
            if (c2.getMember() != null && bean.getMember() == null) {
                bean.setMember(convertMember(c2.getMember()));
                changed = true;
            }
            if (c2.getP_member() != null && bean.getP_member() == null) {
                bean.setP_member(convertMember(c2.getP_member()));
                changed = true;
            }
        }
        if (TextUtils.isEmpty(bean.getGift_name()) && !TextUtils.isEmpty(row.getGift_name())) {
            bean.setGift_name(row.getGift_name());
            changed = true;
        }
        if (TextUtils.isEmpty(bean.getBox_name()) && !TextUtils.isEmpty(row.getBox_name())) {
            bean.setBox_name(row.getBox_name());
            changed = true;
        }
        if (TextUtils.isEmpty(bean.getBox_img()) && !TextUtils.isEmpty(row.getBox_img())) {
            bean.setBox_img(row.getBox_img());
            changed = true;
        }
        // The image url is copied only when the gift names do not conflict, so a row for another
        // gift does not supply its picture.
        if (TextUtils.isEmpty(bean.getImgurl()) && !TextUtils.isEmpty(row.getImgurl())
                && giftsCompatible(bean, row)) {
            bean.setImgurl(row.getImgurl());
            changed = true;
        }
        if (bean.getMoney() <= 0 && row.getMoney() > 0) {
            bean.setMoney(row.getMoney());
            changed = true;
        }
        if (row.getRoomid() > 0 && bean.getRoomid() <= 0) {
            bean.setRoomid(row.getRoomid());
            changed = true;
        }
        if (bean.getMember() == null && row.getMem() != null) {
            bean.setMember(convertMember(row.getMem()));
            changed = true;
        }
        // The gift-box form is checked before big-gift, so content matching both gets "open-box"
        // and the second block is skipped.
        if (TextUtils.isEmpty(bean.getPayload_type()) && !TextUtils.isEmpty(displayContent)
                && LuckAwardMessageUtil.isGiftBoxGlobalNoticeContent(displayContent)) {
            bean.setPayload_type("open-box");
            changed = true;
        }
        if (TextUtils.isEmpty(bean.getPayload_type()) && !TextUtils.isEmpty(displayContent)
                && LuckAwardMessageUtil.isBigGiftGlobalNoticeContent(displayContent)) {
            bean.setPayload_type("open-gift");
            changed = true;
        }
        if (row.getIs_hide() == 1 && bean.getIs_hide() != 1) {
            bean.setIs_hide(1);
            changed = true;
        }
        return changed;
    }

    /**
     * Keeps current content when it is identical, or when it is already a gift-box or big-gift
     * notice needing no repair. Replaces it when it is empty, contained in the candidate, or needs
     * repair. Otherwise the candidate must be more than 8 characters longer, e.g. current 20 with
     * candidate 29 replaces, with 28 it does not.
     */
    private static boolean shouldReplaceContent(String current, String candidate) {
        if (TextUtils.isEmpty(current)) {
            return true;
        }
        String cur = current.trim();
        String cand = candidate.trim();
        if (cur.equals(cand)) {
            return false;
        }
        if (GlobalNoticeRowContentUtil.needsGiftBoxBannerRepairPublic(cur)) {
            // continue: IM 截断，用 API 补全
        } else if (LuckAwardMessageUtil.isGiftBoxGlobalNoticeContent(cur)
                || LuckAwardMessageUtil.isBigGiftGlobalNoticeContent(cur)) {
            return false;
        }
        if (cand.contains(cur)) {
            return true;
        }
        if (GlobalNoticeRowContentUtil.needsGiftBoxBannerRepairPublic(cur)) {
            return true;
        }
        return cand.length() > cur.length() + 8;
    }

    /**
     * When the bean has a gift name, a candidate that does not mention it is never used.
     */
    private static boolean shouldReplaceContent(CustomFullNoticeBean bean, String displayContent) {
        String gift = safe(bean.getGift_name());
        if (!TextUtils.isEmpty(gift) && !displayContent.contains(gift)) {
            return false;
        }
        return shouldReplaceContent(bean.getContent(), displayContent);
    }

    /**
     * Empty bean content accepts any row with display text and compatible gifts; otherwise the two
     * texts must contain one another. Failing that, a shared marker or a sender match can still
     * qualify the row.
     */
    private static boolean isMatchingNoticeRow(CustomFullNoticeBean bean, HistoryListBean.ObjBean row) {
        String displayContent = GlobalNoticeRowContentUtil.resolveDisplayContent(row);
        if (TextUtils.isEmpty(displayContent)) {
            return false;
        }
        if (!giftsCompatible(bean, row)) {
            return false;
        }
        String bc = safe(bean.getContent());
        if (TextUtils.isEmpty(bc)) {
            return true;
        }
        String bcTrim = bc.trim();
        String displayTrim = displayContent.trim();
        if (displayTrim.contains(bcTrim) || bcTrim.contains(displayTrim)) {
            return true;
        }
        if (bcTrim.contains("玩耍的") && displayTrim.contains("玩耍的")) {
            // Takes bean content from the first "玩耍的" to its end, and that tail must appear in the
            // row text.
            String toy = bcTrim.substring(bcTrim.indexOf("玩耍的"));
            if (!displayTrim.contains(toy)) {
                return false;
            }
            return TextUtils.isEmpty(bean.getGift_name()) || TextUtils.isEmpty(row.getGift_name())
                    || bean.getGift_name().equals(row.getGift_name());
        }
        if (GlobalNoticeRowContentUtil.needsGiftBoxBannerRepairPublic(bcTrim)) {
            if (bean.getMember() != null && !TextUtils.isEmpty(bean.getMember().getName())) {
                String name = bean.getMember().getName().trim();
                // The sender token is the name followed by the id in parentheses when the id is
                // positive, e.g. "Lily(42)", else the bare name.
                String token = bean.getMember().getId() > 0
                        ? name + "(" + bean.getMember().getId() + ")" : name;
                if (displayTrim.contains(token)) {
                    return true;
                }
            }
            int senderId = resolveSenderId(bean);
            if (senderId > 0 && row.getUid() == senderId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gifts conflict only when both trimmed names are non-empty and differ; a missing name on
     * either side is compatible.
     */
    private static boolean giftsCompatible(CustomFullNoticeBean bean, HistoryListBean.ObjBean row) {
        String bg = safe(bean.getGift_name());
        String rg = safe(row.getGift_name());
        if (!TextUtils.isEmpty(bg) && !TextUtils.isEmpty(rg)) {
            return bg.equals(rg);
        }
        return true;
    }

    /**
     * The member id wins when positive. Otherwise the uid string is parsed, e.g. " 123 " gives
     * 123, and any parse failure gives 0.
     */
    private static int resolveSenderId(CustomFullNoticeBean bean) {
        if (bean.getMember() != null && bean.getMember().getId() > 0) {
            return bean.getMember().getId();
        }
        if (!TextUtils.isEmpty(bean.getUid())) {
            try {
                return Integer.parseInt(bean.getUid().trim());
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    /**
     * Copies id, ids, name and portrait from a history row member into a new notice member.
     */
    private static CustomFullNoticeBean.MemberBean convertMember(HistoryListBean.ObjBean.MemBean row) {
        CustomFullNoticeBean.MemberBean m = new CustomFullNoticeBean.MemberBean();
        m.setId(row.getId());
        m.setIds(row.getIds());
        m.setName(row.getName());
        m.setPortrait(row.getPortrait());
        return m;
    }

    /**
     * Same copy as above, from a content2 member.
     */
    private static CustomFullNoticeBean.MemberBean convertMember(HistoryNoticeContent2Bean.MemberBean row) {
        CustomFullNoticeBean.MemberBean m = new CustomFullNoticeBean.MemberBean();
        m.setId(row.getId());
        m.setIds(row.getIds());
        m.setName(row.getName());
        m.setPortrait(row.getPortrait());
        return m;
    }

    /**
     * Maps null to "" and trims, so callers can use isEmpty, contains and equals without null
     * checks.
     */
    private static String safe(String value) {
        return value == null ? "" : value.trim();
    }
}
