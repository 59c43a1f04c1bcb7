/*
 * Works out what can be tapped in a public-chat gift message: the sender's uid and name, and a
 * list of recipient targets, each holding a display name, a uid and a hidden flag. Recipients come
 * from the structured sendGiftRecipients list when that gives any targets. Otherwise a name string
 * is split into tokens and paired by position with uids from touser_id or charm_arr, and names
 * without a uid are looked up in the seat list. A recipient flagged as hidden by the payload, its
 * uid, its name or the seat list is shown under the hidden-user label.
 */
package com.alrolio.sound.util;

import android.text.TextUtils;

import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.sound.adapter.SeatAdapter;
import com.alrolio.sound.bean.CharmArrBean;
import com.alrolio.sound.bean.LivingChatMsg;
import com.alrolio.sound.bean.SoundBoSeatBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 公聊送礼文案点击：解析可点击的发送者/接收者 uid。
 */
public final class PublicChatGiftClickUtil {

    private PublicChatGiftClickUtil() {
    }

    /**
     * Returns null for a hidden payload. Otherwise it returns the trimmed message user id, or
     * failing that the trimmed payload uid, skipping empty values and "0".
     */
    public static String resolveSenderUid(LivingChatMsg model) {
        if (model == null) {
            return null;
        }
        if (PublicChatMysteriousUtil.isHiddenPayload(model.getMessage())) {
            return null;
        }
        if (!TextUtils.isEmpty(model.getUserid())
                && !"0".equals(model.getUserid().trim())) {
            return model.getUserid().trim();
        }
        LiWuBean.DataBean data = model.getMessage();
        if (data != null && !TextUtils.isEmpty(data.getUid())
                && !"0".equals(data.getUid().trim())) {
            return data.getUid().trim();
        }
        return null;
    }

    /**
     * The message user name takes priority over the payload name, and unlike the uid it is
     * returned untrimmed.
     */
    public static String resolveSenderName(LivingChatMsg model) {
        if (model == null) {
            return null;
        }
        if (!TextUtils.isEmpty(model.getUserName())) {
            return model.getUserName();
        }
        LiWuBean.DataBean data = model.getMessage();
        return data != null ? data.getName() : null;
    }

    /**
     * 接收者解析（兼容仅 {@code touser_name} 的批量礼物）。
     */
    public static List<PublicChatGiftRecipientTarget> resolveRecipientTargets(
            LiWuBean.DataBean data,
            LivingChatMsg model,
            List<SoundBoSeatBean> seatAdapterData) {
        // If the structured list gives at least one target, it is used and the name fields are
        // never read.
        List<PublicChatGiftRecipientTarget> fromJson = resolveTargetsFromSendGiftRecipients(data, seatAdapterData);
        if (!fromJson.isEmpty()) {
            return fromJson;
        }
        String rawNames = resolveRecipientName(model, data);
        if (TextUtils.isEmpty(rawNames)) {
            return Collections.emptyList();
        }
        String trimmedNames = rawNames.trim();
        // This exact names value produces no targets.
        if ("全麦".equals(trimmedNames)) {
            return Collections.emptyList();
        }
        List<String> nameParts = splitDelimitedTokens(trimmedNames);
        if (nameParts.isEmpty()) {
            return Collections.emptyList();
        }
        // Names and uids are paired by index. For example, names "A、B、C" with touser_id "12,0"
        // give A→12, B→null and C→none, so B and C fall back to the seat-list lookup by name.
        List<String> uidList = resolveRecipientUidList(data);
        List<PublicChatGiftRecipientTarget> targets = new ArrayList<>(nameParts.size());
        for (int i = 0; i < nameParts.size(); i++) {
            String name = nameParts.get(i);
            String uid = i < uidList.size() ? uidList.get(i) : null;
            if (TextUtils.isEmpty(uid)) {
                uid = resolveUidBySeatName(name, seatAdapterData);
            }
            boolean mysterious = isRecipientMysterious(name, uid, seatAdapterData);
            String displayName = mysterious ? "神秘人" : name;
            targets.add(new PublicChatGiftRecipientTarget(displayName, uid, mysterious));
        }
        return targets;
    }

    /**
     * Entries with neither a name nor a uid are skipped, and an entry with only a uid uses the uid
     * as its name. A hidden entry keeps its real uid, with the hidden flag set.
     */
    private static List<PublicChatGiftRecipientTarget> resolveTargetsFromSendGiftRecipients(
            LiWuBean.DataBean data,
            List<SoundBoSeatBean> seatAdapterData) {
        if (data == null || data.sendGiftRecipients == null || data.sendGiftRecipients.isEmpty()) {
            return Collections.emptyList();
        }
        List<PublicChatGiftRecipientTarget> targets = new ArrayList<>(data.sendGiftRecipients.size());
        for (LiWuBean.SendGiftRecipient recipient : data.sendGiftRecipients) {
            if (recipient == null) {
                continue;
            }
            String name = recipient.toName != null ? recipient.toName.trim() : "";
            String uid = recipient.toUid;
            boolean mysterious = recipient.profileHidden
                    || isRecipientMysterious(name, uid, seatAdapterData);
            String displayName = mysterious ? "神秘人" : name;
            if (TextUtils.isEmpty(displayName) && TextUtils.isEmpty(uid)) {
                continue;
            }
            if (TextUtils.isEmpty(displayName)) {
                displayName = !TextUtils.isEmpty(uid) ? uid : "";
            }
            targets.add(new PublicChatGiftRecipientTarget(displayName, uid, mysterious));
        }
        return targets;
    }

    /**
     * Checks the uid first, then the normalized name, then the seat list.
     */
    private static boolean isRecipientMysterious(String name, String uid, List<SoundBoSeatBean> seatAdapterData) {
        if (SoundBoSeatBean.isMysteriousUid(uid)) {
            return true;
        }
        if ("神秘人".equals(SeatAdapter.normalizeSeatDisplayNameForPk(name))) {
            return true;
        }
        return PublicChatMysteriousUtil.isMysteriousGiftTarget(seatAdapterData, uid);
    }

    /**
     * 首个接收者 uid；无 uid 或为 0 时 {@link #resolveRecipientTargets} 仍可返回仅名称的目标（不可点击）。
     */
    public static String resolveRecipientUid(LiWuBean.DataBean data) {
        // Without seat data, a recipient known only by name cannot get a uid from the seat list.
        return resolveRecipientUid(data, null);
    }

    /**
     * @param seatAdapterData 麦序列表，用于将仅带 touser_name 的批量礼物接收者解析为可点击 uid
     * @return 可点击的首个接收者 uid；无可用 uid 时返回 null
     */
    public static String resolveRecipientUid(
            LiWuBean.DataBean data,
            List<SoundBoSeatBean> seatAdapterData) {
        // The message is passed as null, so recipient names come only from the payload fields.
        List<PublicChatGiftRecipientTarget> targets = resolveRecipientTargets(data, null, seatAdapterData);
        if (targets.isEmpty()) {
            return null;
        }
        PublicChatGiftRecipientTarget first = targets.get(0);
        // Only the first target is considered, even when later ones could be tapped.
        return first.isClickable() ? first.getUid() : null;
    }

    private static List<String> resolveRecipientUidList(LiWuBean.DataBean data) {
        if (data == null) {
            return Collections.emptyList();
        }
        // Invalid touser_id tokens are kept as null slots so later uids keep their positions. If
        // none are valid, the uids are taken from charm_arr instead.
        if (!TextUtils.isEmpty(data.getTouser_id())) {
            List<String> uids = splitDelimitedTokens(data.getTouser_id());
            List<String> filtered = new ArrayList<>();
            boolean anyValid = false;
            for (String uid : uids) {
                if (isValidRecipientUid(uid)) {
                    filtered.add(uid);
                    anyValid = true;
                } else {
                    filtered.add(null);
                }
            }
            if (anyValid) {
                return filtered;
            }
        }
        // charm_arr uids are added as one flat list across all entries with invalid ones dropped,
        // so their positions need not line up with the name tokens.
        List<String> resolved = new ArrayList<>();
        if (data.charm_arr != null) {
            for (CharmArrBean charm : data.charm_arr) {
                if (charm == null) {
                    continue;
                }
                for (String uid : charm.resolveTargetUids()) {
                    if (isValidRecipientUid(uid)) {
                        resolved.add(uid);
                    }
                }
            }
        }
        return resolved;
    }

    /**
     * Compares the trimmed name with each seat's normalized name, and the first matching seat with
     * a valid uid wins.
     */
    private static String resolveUidBySeatName(String recipientName, List<SoundBoSeatBean> seatAdapterData) {
        if (TextUtils.isEmpty(recipientName) || seatAdapterData == null || seatAdapterData.isEmpty()) {
            return null;
        }
        String target = recipientName.trim();
        for (SoundBoSeatBean bean : seatAdapterData) {
            if (bean == null) {
                continue;
            }
            String listName = SeatAdapter.normalizeSeatDisplayNameForPk(bean.getName());
            if (target.equals(listName) && isValidRecipientUid(bean.getUid())) {
                return bean.getUid().trim();
            }
        }
        return null;
    }

    /**
     * Priority order is the message's target name, then the payload nameTo, then touser_name, each
     * trimmed.
     */
    public static String resolveRecipientName(LivingChatMsg model, LiWuBean.DataBean data) {
        if (model != null && !TextUtils.isEmpty(model.getUserNameTo())) {
            return model.getUserNameTo().trim();
        }
        if (data != null && !TextUtils.isEmpty(data.getNameTo())) {
            return data.getNameTo().trim();
        }
        if (data != null && !TextUtils.isEmpty(data.getTouser_name())) {
            return data.getTouser_name().trim();
        }
        return null;
    }

    /** 按逗号、顿号、分号或空格拆分成多个非空片段 */
    private static List<String> splitDelimitedTokens(String raw) {
        // For example, "a，b、c; d" becomes "a,b,c,,d", and dropping the empty piece leaves a, b, c
        // and d.
        String normalized = raw.trim()
                .replace("，", ",")
                .replace("、", ",")
                .replace(";", ",")
                .replace(" ", ",");
        String[] parts = normalized.split(",");
        List<String> tokens = new ArrayList<>();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part.trim())) {
                tokens.add(part.trim());
            }
        }
        return tokens;
    }

    /**
     * A uid is valid if it is non-empty, is not "0" once trimmed, and is not a mysterious uid.
     */
    private static boolean isValidRecipientUid(String uid) {
        return !TextUtils.isEmpty(uid)
                && !"0".equals(uid.trim())
                && !SoundBoSeatBean.isMysteriousUid(uid);
    }
}
