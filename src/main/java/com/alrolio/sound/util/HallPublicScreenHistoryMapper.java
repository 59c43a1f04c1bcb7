/*
 * Turns a list of raw room-history JSON items into chat rows for the public room screen, dropping
 * any item that has no message to show. mapItems walks the list in order and passes each JSON
 * object's text to mapItem. mapItem switches on the "cmd" field to a per-command builder and
 * returns null when the item should be skipped. Every row that survives goes through buildMessage,
 * which replaces null identity strings and stamps a sort time. resolveSortTimeSec uses a positive
 * ctime when the item has one, and otherwise a made-up time based on the item's position.
 * buildDedupeKey gives callers a per-row string for spotting duplicates; apart from one shared
 * Gson instance, no state is kept.
 */
package com.alrolio.sound.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.mo.bean.SendGiftBoxPushBean;
import com.alrolio.mo.utils.VoiceRoomCustomMsgUtil;
import com.alrolio.sound.adapter.SoundChatMessageAdapter;
import com.alrolio.sound.bean.LivingChatMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Maps history items into normal room chat rows in one shared mapper.
 */
public final class HallPublicScreenHistoryMapper {

    /**
     * One Gson instance shared by every static mapping call instead of one per item.
     */
    private static final Gson GSON = new Gson();

    private HallPublicScreenHistoryMapper() {
    }

    /**
     * Map history JsonElements to LivingChatMsg, preserving source order.
     */
    public static List<LivingChatMsg> mapItems(List<JsonElement> items) {
        // Always returns a new mutable list, which is empty when the input is null or empty.
        List<LivingChatMsg> out = new ArrayList<>();
        if (items == null || items.isEmpty()) {
            return out;
        }
        // Fallback times start items.size() seconds before now, so item i gets baseSec + i. With 3
        // items and now = 1000 the times are 997, 998 and 999, which keeps source order and stays
        // before the current second.
        long baseSec = System.currentTimeMillis() / 1000L - items.size();
        for (int i = 0; i < items.size(); i++) {
            JsonElement el = items.get(i);
            // Non-object elements are skipped but still use up an index, so later items keep their
            // position-based fallback time.
            if (el == null || !el.isJsonObject()) {
                continue;
            }
            // The element is turned back into text so that both the org.json and the Gson parsing
            // in mapItem can read it.
            LivingChatMsg msg = mapItem(el.toString(), i, baseSec + i);
            // Rows that the adapter's chat-tab check rejects are dropped here, after mapping.
            if (msg == null || SoundChatMessageAdapter.shouldHideInRoomChatTab(msg)) {
                continue;
            }
            out.add(msg);
        }
        return out;
    }

    /**
     * Returns null for a missing, state-only or unknown cmd, for a missing or empty payload, and
     * for any exception, which the outer catch swallows.
     */
    private static LivingChatMsg mapItem(String historyJson, int index, long fallbackSortTimeSec) {
        try {
            JSONObject root = new JSONObject(historyJson.trim());
            String cmd = root.optString("cmd", "").trim();
            if (TextUtils.isEmpty(cmd)) {
                return null;
            }
            if (isStateOnlyCmd(cmd)) {
                return null;
            }
            switch (cmd) {
                // The wrapper checks run in order: the isZuoqiEnterWrappedInCustomSendText case is
                // discarded, badge and charming wrappers go to their own mappers, and only what is
                // left is treated as plain text.
                case "CUSTOM_SEND_TEXT": {
                    if (VoiceRoomCustomMsgUtil.isZuoqiEnterWrappedInCustomSendText(historyJson)) {
                        return null;
                    }
                    if (VoiceRoomCustomMsgUtil.isBadgeLightWrappedInCustomSendText(historyJson)) {
                        return mapBadgeMessage(historyJson, resolveSortTimeSec(root, fallbackSortTimeSec));
                    }
                    if (VoiceRoomCustomMsgUtil.isCharmingLayoutWrappedInCustomSendText(historyJson)) {
                        return mapCharmingMessage(historyJson, resolveSortTimeSec(root, fallbackSortTimeSec));
                    }
                    LiWuBean.DataBean payload = PublicChatPayloadUtil.parseImDataBean(historyJson);
                    // A text row needs non-empty content.
                    if (payload == null || TextUtils.isEmpty(payload.getContent())) {
                        return null;
                    }
                    // Payloads whose sender name equals this fixed literal never become rows.
                    if ("\u516c\u544a".equals(payload.getName())) {
                        return null;
                    }
                    return buildMessage(payload.getUid(), payload.getName(), "", "TYPE_SEND_TEXT_STATE", payload, resolveSortTimeSec(root, fallbackSortTimeSec));
                }
                case "SEND_GIFT_NEW": {
                    LiWuBean.DataBean payload = SendGiftNewImMapper.toLiWuDataBean(historyJson);
                    if (payload == null) {
                        return null;
                    }
                    return buildMessage(payload.getUid(), payload.getName(), payload.getNameTo(), "TYPE_SEND_GIFT_STATE", payload, resolveSortTimeSec(root, fallbackSortTimeSec));
                }
                case "CUSTOM_PACKAGE_GIFT":
                case "CUSTOM_SEND_GIFT": {
                    // Tries the shared IM payload parser first, then falls back to binding the
                    // whole item JSON with Gson.
                    LiWuBean.DataBean payload = PublicChatPayloadUtil.parseImDataBean(historyJson);
                    if (payload == null) {
                        payload = GSON.fromJson(historyJson, LiWuBean.DataBean.class);
                    }
                    if (payload == null) {
                        return null;
                    }
                    return buildMessage(payload.getUid(), payload.getName(), payload.getNameTo(), "TYPE_SEND_GIFT_STATE", payload, resolveSortTimeSec(root, fallbackSortTimeSec));
                }
                case "SEND_GIFT_BOX": {
                    return mapGiftBoxMessage(historyJson, resolveSortTimeSec(root, fallbackSortTimeSec));
                }
                case "CUSTOM_COLLECT_ROOM": {
                    // Binds the whole item, then fills a missing uid, name or content from
                    // top-level fields or a default text.
                    LiWuBean.DataBean payload = GSON.fromJson(historyJson, LiWuBean.DataBean.class);
                    if (payload == null) {
                        return null;
                    }
                    if (payload.getUid() == null || payload.getUid().isEmpty()) {
                        // optInt gives 0 for an absent or non-numeric uid, so only a positive
                        // top-level uid is copied in, as its decimal string.
                        int top = root.optInt("uid", 0);
                        if (top > 0) {
                            payload.setUid(String.valueOf(top));
                        }
                    }
                    if (TextUtils.isEmpty(payload.getName())) {
                        payload.setName(root.optString("name", ""));
                    }
                    if (TextUtils.isEmpty(payload.getContent())) {
                        payload.setContent("\u6536\u85cf\u4e86\u623f\u95f4");
                    }
                    return buildMessage(payload.getUid(), payload.getName(), "", "TYPE_COLLECT_ROOM", payload, resolveSortTimeSec(root, fallbackSortTimeSec));
                }
                // Commands not listed above are not shown.
                default:
                    return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A box with no data or an empty reward_list_new gives null; otherwise a new payload carries
     * the sender fields, and the whole box data is attached as giftBoxPushData.
     */
    private static LivingChatMsg mapGiftBoxMessage(String historyJson, long sortTimeSec) {
        SendGiftBoxPushBean pushBean = GSON.fromJson(historyJson, SendGiftBoxPushBean.class);
        if (pushBean == null || pushBean.getData() == null) {
            return null;
        }
        SendGiftBoxPushBean.DataBean data = pushBean.getData();
        if (data.getReward_list_new() == null || data.getReward_list_new().isEmpty()) {
            return null;
        }
        LiWuBean.DataBean liWuBean = new LiWuBean.DataBean();
        liWuBean.setUid(String.valueOf(data.getUid()));
        liWuBean.setName(data.getName());
        liWuBean.setImg(data.getPortrait());
        liWuBean.setIs_hide(data.getIs_hide());
        liWuBean.cmd = "SEND_GIFT_BOX";
        liWuBean.giftBoxPushData = data;
        return buildMessage(liWuBean.getUid(), liWuBean.getName(), "", "TYPE_SEND_GIFT_BOX", liWuBean, sortTimeSec);
    }

    private static LivingChatMsg mapBadgeMessage(String historyJson, long sortTimeSec) {
        LiWuBean.DataBean payload = VoiceRoomCustomMsgUtil.toBadgeLightPublicChatPayload(historyJson);
        if (payload == null) {
            return null;
        }
        // TYPE_BADGE_UPGRADE is kept when the converter set it as cmd; any other cmd becomes
        // TYPE_BADGE_LIGHT.
        String msgType = "TYPE_BADGE_UPGRADE".equals(payload.cmd) ? "TYPE_BADGE_UPGRADE" : "TYPE_BADGE_LIGHT";
        fillBadgeContentIfNeeded(payload, msgType);
        return buildMessage(payload.getUid(), payload.getName(), "", msgType, payload, sortTimeSec);
    }

    private static LivingChatMsg mapCharmingMessage(String historyJson, long sortTimeSec) {
        LiWuBean.DataBean payload = VoiceRoomCustomMsgUtil.toCharmingLayoutPublicChatPayload(historyJson);
        if (payload == null) {
            return null;
        }
        if (TextUtils.isEmpty(payload.getContent())) {
            // Only runs when content is empty. Badge level 1 picks the first title literal and any
            // other level the second; content is a fixed prefix, then the name, then the title.
            String title = (payload.getBadge_level() == 1) ? "\u9b45\u529b\u7b49\u7ea7\u5347\u81f3" : "\u8d22\u5bcc\u7b49\u7ea7\u5347\u81f3";
            String name = TextUtils.isEmpty(payload.getName()) ? "" : payload.getName();
            payload.setContent("\u606d\u559c " + name + title);
        }
        return buildMessage(payload.getUid(), payload.getName(), "", "TYPE_CHARMING_LAYOUT", payload, sortTimeSec);
    }

    /**
     * Leaves existing content alone; when it is empty, upgrade rows and light rows each get their
     * own action literal after the name.
     */
    private static void fillBadgeContentIfNeeded(LiWuBean.DataBean payload, String msgType) {
        if (!TextUtils.isEmpty(payload.getContent())) {
            return;
        }
        String badgeName = TextUtils.isEmpty(payload.getName()) ? "" : payload.getName();
        String action = "TYPE_BADGE_UPGRADE".equals(msgType) ? "\u5347\u7ea7\u5230\u4e86" : "\u83b7\u5f97";
        payload.setContent("\u606d\u559c " + badgeName + action);
    }

    /**
     * A null uid, name or nameTo becomes an empty string; the payload is passed on unchanged.
     */
    private static LivingChatMsg buildMessage(String uid, String name, String nameTo, String msgType, LiWuBean.DataBean payload, long sortTimeSec) {
        String safeUid = uid == null ? "" : uid;
        String safeName = name == null ? "" : name;
        String safeNameTo = nameTo == null ? "" : nameTo;
        LivingChatMsg msg = new LivingChatMsg(safeUid, safeName, safeNameTo, msgType, payload);
        msg.setSortTimeSec(sortTimeSec);
        return msg;
    }

    /**
     * Tries the top-level ctime, then data.ctime, then the positional fallback. For example
     * {"ctime":0,"data":{"ctime":50}} gives 50, and with neither positive the fallback is used.
     */
    private static long resolveSortTimeSec(JSONObject historyRoot, long fallbackSortTimeSec) {
        long sortTimeSec = optPositiveLong(historyRoot, "ctime");
        if (sortTimeSec <= 0L) {
            JSONObject payloadObj = historyRoot.optJSONObject("data");
            if (payloadObj != null) {
                sortTimeSec = optPositiveLong(payloadObj, "ctime");
            }
        }
        if (sortTimeSec > 0L) {
            return sortTimeSec;
        }
        return fallbackSortTimeSec;
    }

    /**
     * Takes numbers or numeric strings. Absent, null, non-positive, blank or unparsable values all
     * give 0, which callers read as no time. The string "12.5" fails Long.parseLong and gives 0,
     * while the number 12.5 is cut down to 12.
     */
    private static long optPositiveLong(JSONObject obj, String key) {
        if (!obj.has(key) || obj.isNull(key)) {
            return 0L;
        }
        try {
            Object raw = obj.get(key);
            if (raw instanceof Number) {
                long value = ((Number) raw).longValue();
                return value > 0L ? value : 0L;
            }
            String text = String.valueOf(raw).trim();
            if (TextUtils.isEmpty(text)) {
                return 0L;
            }
            long parsed = Long.parseLong(text);
            return parsed > 0L ? parsed : 0L;
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Commands in this list make mapItem return null before its switch, so they never produce a
     * row.
     */
    private static boolean isStateOnlyCmd(String cmd) {
        return "OUT_ROOMIDNUM".equals(cmd)
                || "SHOW_ANIM".equals(cmd)
                || "group_arr".equals(cmd)
                || "BAN_MIKE".equals(cmd)
                || "NEW_STATUS".equals(cmd)
                || "APPLY_SEAT".equals(cmd)
                || "FREE_MIC".equals(cmd)
                || "DEL_SEAT".equals(cmd)
                || "ADD_SEAT".equals(cmd)
                || "NEW_CHARM".equals(cmd)
                || "NEW_PKINFO".equals(cmd)
                || "SET_ADMIN".equals(cmd)
                || "HOUSE_MANAGER".equals(cmd)
                || "CUSTOM_ENTER_ROOM".equals(cmd)
                || "CUSTOM_LUCK_AWARD".equals(cmd)
                || "FULL_NOTICE".equals(cmd)
                || "FULLGP_NOTICE".equals(cmd)
                || "LUCK_NOTICE".equals(cmd)
                || "PROBABILITY_NOTICE".equals(cmd);
    }

    /**
     * Joins fields with "|", and a null item gives "". Text, collect-room and unknown types use
     * content and sort time; gifts add the recipient, gift name and count; gift boxes use the box
     * name.
     */
    public static String buildDedupeKey(LivingChatMsg item) {
        if (item == null) {
            return "";
        }
        String type = item.getMsgType() == null ? "" : item.getMsgType();
        LiWuBean.DataBean message = item.getMessage();
        String uid = item.getUserid() == null ? "" : item.getUserid();
        long sortTimeSec = item.getSortTimeSec();
        switch (type) {
            case "TYPE_SEND_TEXT_STATE":
                return type + "|" + uid + "|" + (message != null && message.getContent() != null ? message.getContent() : "") + "|" + sortTimeSec;
            case "TYPE_SEND_GIFT_STATE": {
                String giftName = message == null || message.getGiviName() == null ? "" : message.getGiviName();
                String toName = item.getUserNameTo() == null ? "" : item.getUserNameTo();
                // A row with no message counts as giving 0.
                int giveCount = message == null ? 0 : message.give_count;
                return type + "|" + uid + "|" + toName + "|" + giftName + "|" + giveCount + "|" + sortTimeSec;
            }
            case "TYPE_SEND_GIFT_BOX": {
                String boxName = message != null && message.giftBoxPushData != null && message.giftBoxPushData.getBox_name() != null
                        ? message.giftBoxPushData.getBox_name()
                        : "";
                return type + "|" + uid + "|" + boxName + "|" + sortTimeSec;
            }
            case "TYPE_BADGE_UPGRADE":
            case "TYPE_BADGE_LIGHT":
            // Badge and charming keys leave out the sort time, so two rows with the same type,
            // uid, level and content give the same key whenever they were sent.
            case "TYPE_CHARMING_LAYOUT": {
                String content = message != null && message.getContent() != null ? message.getContent() : "";
                int badgeLevel = message == null ? 0 : message.getBadge_level();
                return type + "|" + uid + "|" + badgeLevel + "|" + content;
            }
            case "TYPE_COLLECT_ROOM":
                return type + "|" + uid + "|" + (message != null && message.getContent() != null ? message.getContent() : "") + "|" + sortTimeSec;
            default:
                return type + "|" + uid + "|" + (message != null && message.getContent() != null ? message.getContent() : "") + "|" + sortTimeSec;
        }
    }
}
