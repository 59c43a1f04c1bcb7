/*
 * Listens for the shared voice room's custom messages and turns the ones meant for the public chat
 * into cached entries for the floating window. start records the room id and registers this
 * singleton as the room listener, while stop only zeroes the id, so later callbacks are dropped by
 * the id check rather than detached. Each message is first tested as a kick aimed at the local
 * user, which is handled on the main thread and never cached. Anything else goes through a chain
 * of parsers and a cmd switch, and every resulting bean passes through append, which filters it
 * before writing to VoiceRoomPublicChatCache.
 */
package com.alrolio.sound.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.mo.bean.SendGiftBoxPushBean;
import com.alrolio.mo.bean.ZuoqiEnterDataBean;
import com.alrolio.mo.utils.ContextUitls;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.VoiceRoomCustomMsgUtil;
import com.alrolio.sound.adapter.SoundChatMessageAdapter;
import com.alrolio.sound.bean.LivingChatMsg;
import com.alrolio.sound.event.RoomExitEvent;
import com.alrolio.sound.presenter.DefaultVoidRoomListener;
import com.alrolio.sound.presenter.VoiceLiveRoom;
import com.alrolio.sound.presenter.VoiceLiveRoomImpl;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 监听 {@link VoiceLiveRoomImpl} 的房间自定义消息，解析后写入公聊缓存，供小窗展示。
 */
public final class VoiceRoomFloatPublicChatBridge extends DefaultVoidRoomListener {
    private static final String TAG = "VoiceRoomFloatChat";
    /**
     * Eagerly built singleton; the private constructor keeps this the only instance that start
     * registers as a listener.
     */
    private static final VoiceRoomFloatPublicChatBridge INSTANCE = new VoiceRoomFloatPublicChatBridge();
    private static final Gson GSON = new Gson();

    public static VoiceRoomFloatPublicChatBridge getInstance() {
        return INSTANCE;
    }

    /**
     * Room whose messages are cached, or 0 when inactive; volatile so a write from start, stop or
     * the kick runnable is seen by onRecvRoomCustomMsg, which may run on another thread.
     */
    private volatile int activeRoomId;

    private VoiceRoomFloatPublicChatBridge() {
    }

    /**
     * Non-positive ids are ignored and leave any earlier active id in place. The id is set before
     * registering so the first callback already passes the id check; if the shared room is null
     * the id is still set but no listener is attached.
     */
    public void start(int roomId) {
        if (roomId <= 0) {
            return;
        }
        activeRoomId = roomId;
        VoiceLiveRoom room = VoiceLiveRoomImpl.sharedInstance(ContextUitls.getContext());
        if (room != null) {
            room.setListener(this);
            Log.i(TAG, "start bridge roomId=" + roomId);
        }
    }

    public void stop() {
        // Calling stop twice does nothing extra: the second call sees 0 and returns without
        // logging. The listener stays registered with the room and just ignores callbacks while
        // the id is 0.
        if (activeRoomId == 0) {
            return;
        }
        Log.i(TAG, "stop bridge roomId=" + activeRoomId);
        activeRoomId = 0;
    }

    public boolean isActiveFor(int roomId) {
        return activeRoomId > 0 && activeRoomId == roomId;
    }

    @Override
    public void onRecvRoomCustomMsg(String data) {
        // The volatile is read once so a stop during parsing cannot change which room the entry is
        // written to.
        int roomId = activeRoomId;
        if (roomId <= 0 || TextUtils.isEmpty(data)) {
            return;
        }
        // Throwable is caught so a bad payload or a failing parser never propagates back into the
        // room listener.
        try {
            if (handleGetOutRoomIfNeeded(data)) {
                return;
            }
            cachePublicChatFromRoomMsg(roomId, data);
        } catch (Throwable e) {
            Log.e(TAG, "cachePublicChatFromRoomMsg fail", e);
        }
    }

    /**
     * {@code GET_OUT_ROOM}：id 与本机 uid 一致时 Toast、退出语音房、停止桥接并发送退出事件。
     *
     * @return true 表示已按踢出处理，不再走公聊缓存
     */
    private boolean handleGetOutRoomIfNeeded(String data) {
        // A payload that is not a JSON object falls to the catch and returns false, so it still
        // reaches the caching path, which has its own guards.
        try {
            JSONObject json = new JSONObject(data);
            if (!"GET_OUT_ROOM".equals(json.optString("cmd"))) {
                return false;
            }
            // id may be a JSON number or string; String.valueOf makes 1001 and "1001" both equal a
            // local uid of "1001", and an explicit JSON null counts as absent.
            Object idObj = json.opt("id");
            if (idObj == null || JSONObject.NULL.equals(idObj)) {
                return false;
            }
            String targetUid = String.valueOf(idObj).trim();
            String myUid = UserInfoUtils.getUserId(ContextUitls.getContext());
            if (TextUtils.isEmpty(myUid) || !myUid.equals(targetUid)) {
                return false;
            }
            String hintText = json.optString("msg", "").trim();
            // A missing or blank msg falls back to the default hint.
            final String toastText = TextUtils.isEmpty(hintText) ? "网络波动" : hintText;
            // Toast, exit and event run on the main looper; true is returned at once, so the kick
            // message is never cached even before the exit has run.
            new Handler(Looper.getMainLooper()).post(() -> {
                ToastUtil.toastShortMessage(toastText);
                try {
                    VoiceLiveRoom room = VoiceLiveRoomImpl.sharedInstance(ContextUitls.getContext());
                    if (room != null) {
                        room.exitRoom(null);
                    }
                } catch (Throwable e) {
                    Log.e(TAG, "GET_OUT_ROOM exitRoom fail", e);
                }
                stop();
                RoomExitEvent ev = new RoomExitEvent(true);
                ev.setExit(true);
                EventBus.getDefault().post(ev);
            });
            return true;
        } catch (Exception e) {
            Log.e(TAG, "handleGetOutRoomIfNeeded fail", e);
            return false;
        }
    }

    private void cachePublicChatFromRoomMsg(int roomId, String data) {
        // cmd stays empty for non-JSON input; the three parsers below still run on the raw string
        // before cmd is consulted.
        String cmd = "";
        try {
            cmd = new JSONObject(data).optString("cmd");
        } catch (Exception ignored) {
        }
        // Parsers are tried in a fixed order (parseZuoqiEnterPayload, then badge, then charming
        // layout) and the first non-null result is cached and returns, so a payload matching
        // several is cached once.
        ZuoqiEnterDataBean zq = VoiceRoomCustomMsgUtil.parseZuoqiEnterPayload(data);
        if (zq != null) {
            LiWuBean.DataBean enter = new LiWuBean.DataBean();
            enter.setUid(zq.uid);
            enter.setName(zq.name);
            enter.setContent("进入房间");
            enter.setImg(zq.portrait);
            append(roomId, enter.getUid(), enter.getName(), "", "TYPE_ENTER_ROOM", enter);
            return;
        }
        LiWuBean.DataBean badge = VoiceRoomCustomMsgUtil.toBadgeLightPublicChatPayload(data);
        if (badge != null) {
            // badge.cmd of TYPE_BADGE_UPGRADE selects the upgrade type; any other value, null
            // included, gives TYPE_BADGE_LIGHT.
            String badgeType = "TYPE_BADGE_UPGRADE".equals(badge.cmd) ? "TYPE_BADGE_UPGRADE" : "TYPE_BADGE_LIGHT";
            if (TextUtils.isEmpty(badge.getContent())) {
                // Default text only when content is empty: name X with an upgrade gives "恭喜
                // X升级到了", and an empty name with a light gives "恭喜 获得".
                String disp = !TextUtils.isEmpty(badge.getName()) ? badge.getName() : "";
                badge.setContent("恭喜 " + disp + ("TYPE_BADGE_UPGRADE".equals(badgeType) ? "升级到了" : "获得"));
            }
            append(roomId, badge.getUid(), badge.getName(), "", badgeType, badge);
            return;
        }
        LiWuBean.DataBean charming = VoiceRoomCustomMsgUtil.toCharmingLayoutPublicChatPayload(data);
        if (charming != null) {
            append(roomId, charming.getUid(), charming.getName(), "", "TYPE_CHARMING_LAYOUT", charming);
            return;
        }
        if (cmd == null || cmd.isEmpty()) {
            return;
        }
        switch (cmd) {
            case "SEND_GIFT_BOX":
                cacheGiftBoxPublicChat(roomId, data);
                break;
            case "SEND_GIFT_NEW":
            case "CUSTOM_SEND_GIFT":
            case "CUSTOM_PACKAGE_GIFT": {
                LiWuBean.DataBean parsed = null;
                // SEND_GIFT_NEW always goes through SendGiftNewImMapper; the two other cmds are
                // read by Gson first and only switch to the mapper when giviName came back empty
                // and the mapper yields a bean.
                if ("SEND_GIFT_NEW".equals(cmd)) {
                    parsed = SendGiftNewImMapper.toLiWuDataBean(data);
                } else {
                    parsed = GSON.fromJson(data, LiWuBean.DataBean.class);
                    if (parsed != null && TextUtils.isEmpty(parsed.getGiviName())) {
                        LiWuBean.DataBean newStyleDb = SendGiftNewImMapper.toLiWuDataBean(data);
                        if (newStyleDb != null) {
                            parsed = newStyleDb;
                        }
                    }
                }
                // Gift-box reward notices are left out here; TYPE_SEND_GIFT_BOX entries are built
                // only from SEND_GIFT_BOX.
                if (parsed != null && !SoundChatMessageAdapter.isGiftBoxRewardPublicChatNotice(parsed)) {
                    // Gift entries are the only ones that pass a receiver name; every other path
                    // passes an empty nameTo.
                    append(roomId, parsed.getUid(), parsed.getName(), parsed.getNameTo(), "TYPE_SEND_GIFT_STATE", parsed);
                }
                break;
            }
            case "CUSTOM_ENTER_ROOM": {
                LiWuBean.DataBean enterBean = GSON.fromJson(data, LiWuBean.DataBean.class);
                if (enterBean != null) {
                    if (TextUtils.isEmpty(enterBean.getContent())) {
                        enterBean.setContent("进入房间");
                    }
                    append(roomId, enterBean.getUid(), enterBean.getName(), "", "TYPE_ENTER_ROOM", enterBean);
                }
                break;
            }
            case "CUSTOM_COLLECT_ROOM": {
                LiWuBean.DataBean collectBean = GSON.fromJson(data, LiWuBean.DataBean.class);
                if (collectBean != null) {
                    if (TextUtils.isEmpty(collectBean.getContent())) {
                        collectBean.setContent("收藏了房间");
                    }
                    append(roomId, collectBean.getUid(), collectBean.getName(), "", "TYPE_COLLECT_ROOM", collectBean);
                }
                break;
            }
            case "CUSTOM_SEND_TEXT": {
                // Wrapped payloads never reach the plain-text branch, so if none of the nested
                // parsers yields a bean the message is dropped rather than shown as raw text.
                if (VoiceRoomCustomMsgUtil.isZuoqiEnterWrappedInCustomSendText(data)
                        || VoiceRoomCustomMsgUtil.isBadgeLightWrappedInCustomSendText(data)
                        || VoiceRoomCustomMsgUtil.isCharmingLayoutWrappedInCustomSendText(data)) {
                    ZuoqiEnterDataBean z = VoiceRoomCustomMsgUtil.parseZuoqiEnterPayload(data);
                    if (z != null) {
                        LiWuBean.DataBean e = new LiWuBean.DataBean();
                        e.setUid(z.uid);
                        e.setName(z.name);
                        e.setContent("进入房间");
                        append(roomId, e.getUid(), e.getName(), "", "TYPE_ENTER_ROOM", e);
                    } else {
                        LiWuBean.DataBean badge2 = VoiceRoomCustomMsgUtil.toBadgeLightPublicChatPayload(data);
                        if (badge2 != null) {
                            String bt = "TYPE_BADGE_UPGRADE".equals(badge2.cmd) ? "TYPE_BADGE_UPGRADE" : "TYPE_BADGE_LIGHT";
                            append(roomId, badge2.getUid(), badge2.getName(), "", bt, badge2);
                        } else {
                            LiWuBean.DataBean cb = VoiceRoomCustomMsgUtil.toCharmingLayoutPublicChatPayload(data);
                            if (cb != null) {
                                append(roomId, cb.getUid(), cb.getName(), "", "TYPE_CHARMING_LAYOUT", cb);
                            }
                        }
                    }
                } else {
                    // Ordinary text goes through PublicChatPayloadUtil; a null result caches
                    // nothing.
                    LiWuBean.DataBean db = PublicChatPayloadUtil.parseImDataBean(data);
                    if (db != null) {
                        append(roomId, db.getUid(), db.getName(), "", "TYPE_SEND_TEXT_STATE", db);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /** 宝箱推送带有奖励列表时，写入公聊缓存。 */
    private void cacheGiftBoxPublicChat(int roomId, String json) {
        try {
            SendGiftBoxPushBean push = GSON.fromJson(json, SendGiftBoxPushBean.class);
            if (push == null || push.getData() == null) {
                return;
            }
            SendGiftBoxPushBean.DataBean boxData = push.getData();
            // A box push with no reward_list_new is not cached; shouldPersist checks the same list
            // again at the cache boundary.
            if (boxData.getReward_list_new() == null || boxData.getReward_list_new().isEmpty()) {
                return;
            }
            LiWuBean.DataBean roomChat = new LiWuBean.DataBean();
            roomChat.setUid(String.valueOf(boxData.getUid()));
            roomChat.setName(boxData.getName());
            roomChat.setImg(boxData.getPortrait());
            roomChat.setGiviName(boxData.getBox_name());
            roomChat.setGiviDisplay(boxData.getBox_image());
            roomChat.cmd = "SEND_GIFT_BOX";
            roomChat.giftBoxPushData = boxData;
            append(roomId, roomChat.getUid(), roomChat.getName(), "", "TYPE_SEND_GIFT_BOX", roomChat);
        } catch (Exception e) {
            Log.e(TAG, "cacheGiftBoxPublicChat fail", e);
        }
    }

    private static void append(int roomId, String uid, String name, String nameTo, String type, LiWuBean.DataBean data) {
        if (roomId <= 0 || data == null || TextUtils.isEmpty(type)) {
            return;
        }
        LivingChatMsg msg = new LivingChatMsg(
                uid == null ? "" : uid,
                name == null ? "" : name,
                nameTo == null ? "" : nameTo,
                type,
                data);
        // Messages without a positive sort time get the current time in seconds; 12,345,678 ms
        // becomes 12,345 s by integer division.
        if (msg.getSortTimeSec() <= 0) {
            msg.setSortTimeSec(System.currentTimeMillis() / 1000);
        }
        // Entries that SoundChatMessageAdapter says to hide in the room chat tab are never cached.
        if (SoundChatMessageAdapter.shouldHideInRoomChatTab(msg)) {
            return;
        }
        if (!shouldPersist(type, msg)) {
            return;
        }
        VoiceRoomPublicChatCache.append(roomId, msg);
        Log.i(TAG, "append roomId=" + roomId + " type=" + type + " name=" + name + " content=" + data.getContent());
    }

    /**
     * Returns false for lucky-award entries, text entries whose user name is 公告, and gift-box
     * entries whose message lacks a non-empty reward list; everything else is kept.
     */
    private static boolean shouldPersist(String type, LivingChatMsg msg) {
        if ("TYPE_LUCK_AWARD".equals(type)) {
            return false;
        }
        if ("TYPE_SEND_TEXT_STATE".equals(type) && msg != null && "公告".equals(msg.getUserName())) {
            return false;
        }
        if ("TYPE_SEND_GIFT_BOX".equals(type) && (msg == null || msg.getMessage() == null
                || msg.getMessage().giftBoxPushData == null
                || msg.getMessage().giftBoxPushData.getReward_list_new() == null
                || msg.getMessage().giftBoxPushData.getReward_list_new().isEmpty())) {
            return false;
        }
        return true;
    }
}
