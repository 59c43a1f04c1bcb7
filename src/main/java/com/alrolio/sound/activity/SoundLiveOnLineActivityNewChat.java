/*
 * Keeps the room's public chat: a list of LivingChatMsg rows shared with SoundChatMessageAdapter,
 * which is notified after every change while the view is kept on the last shown row. Every
 * incoming row funnels into add, whether it comes from room IM commands (text, entry, collect),
 * plain text, rows parsed by BaseActivity or face-game results; restore instead swaps in a whole
 * cached list. Outgoing text, entry and collect messages are built as LiWuBean.DataBean payloads,
 * stamped with the sender's profile and sent as JSON through the activity's sendRaw. The owning
 * activity supplies the view binding, the seat state, the IM readiness flag and the other room
 * parts (panels, gifts).
 */
package com.alrolio.sound.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.mo.activity.live.TextMsgInputDialog;
import com.alrolio.mo.bean.ZuoqiEnterDataBean;
import com.alrolio.mo.utils.IMTYPE;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.VoiceRoomCustomMsgUtil;
import com.alrolio.sound.adapter.SoundChatMessageAdapter;
import com.alrolio.sound.bean.FaceBean;
import com.alrolio.sound.bean.LivingChatMsg;
import com.alrolio.sound.util.PublicChatPayloadUtil;

import java.util.ArrayList;
import java.util.List;

/** The public chat: its list and tabs, the input, and the room messages that become chat rows. */
class SoundLiveOnLineActivityNewChat {
    /**
     * The owning activity; every view, room part and outgoing message is reached through it.
     */
    private final SoundLiveOnLineActivityNew a;
    /**
     * Backing list the adapter was built on; it is changed in place and never replaced, so the
     * adapter keeps seeing the same list.
     */
    private final List<LivingChatMsg> list = new ArrayList<>();
    final SoundChatMessageAdapter adapter;
    /**
     * True while the public screen is closed; the room settings sheet reads it to show the
     * switch's current state.
     */
    boolean closed;

    SoundLiveOnLineActivityNewChat(SoundLiveOnLineActivityNew a) {
        this.a = a;
        adapter = new SoundChatMessageAdapter(a, list);
        LinearLayoutManager lm = new LinearLayoutManager(a);
        // Stacking from the end keeps a short list anchored at the bottom, as a chat expects.
        lm.setStackFromEnd(true);
        a.binding.soundLiveRv.setLayoutManager(lm);
        a.binding.soundLiveRv.setAdapter(adapter);
        a.binding.soundLiveRvAll.setVisibility(View.GONE);
        adapter.setPublicChatUserClickListener((uid, name) -> a.panels.showUserCard(uid, name));
        adapter.setIOnitemClickListener((view, position) -> {
            // The position is resolved through the adapter's displayed rows rather than used as an
            // index into list; a row without a user id opens no card.
            LivingChatMsg m = adapter.getDisplayMessageAt(position);
            if (m != null && !TextUtils.isEmpty(m.getUserid())) {
                a.panels.showUserCard(m.getUserid(), m.getUserName());
            }
        });
        a.binding.roomPublicChatTabRoom.setOnClickListener(v -> selectTab(SoundChatMessageAdapter.PUBLIC_TAB_ROOM));
        a.binding.roomPublicChatTabAll.setOnClickListener(v -> selectTab(SoundChatMessageAdapter.PUBLIC_TAB_ALL));
        // Selecting the room tab at start also sets both indicators and scrolls to the end.
        selectTab(SoundChatMessageAdapter.PUBLIC_TAB_ROOM);
    }

    private void selectTab(int tab) {
        adapter.setPublicChatTab(tab);
        boolean room = tab == SoundChatMessageAdapter.PUBLIC_TAB_ROOM;
        a.binding.viewRoomPublicChatTabRoomIndicator.setVisibility(room ? View.VISIBLE : View.INVISIBLE);
        a.binding.viewRoomPublicChatTabAllIndicator.setVisibility(room ? View.INVISIBLE : View.VISIBLE);
        a.binding.tvRoomPublicChatTabRoom.setSelected(room);
        a.binding.tvRoomPublicChatTabAll.setSelected(!room);
        // The switch can change which rows are shown, so the view moves to whatever is now the
        // last displayed row.
        scrollToEnd();
    }

    void setSplitEnabled(boolean enabled) {
        // The tab row is shown only while the room/all split is on.
        adapter.setPublicChatSplitEnabled(enabled);
        a.binding.roomPublicChatTabRow.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /** Closing the public screen hides the chat list. */
    void setClosed(boolean closed) {
        this.closed = closed;
        a.binding.roomPublicChatListFade.setVisibility(closed ? View.GONE : View.VISIBLE);
        a.binding.soundLiveRv.setVisibility(closed ? View.GONE : View.VISIBLE);
    }

    List<LivingChatMsg> messages() {
        return list;
    }

    void restore(List<LivingChatMsg> cached) {
        // The cached rows are copied into list rather than replacing it, so the adapter's
        // reference stays valid.
        list.clear();
        list.addAll(cached);
        adapter.notifyDataSetChanged();
        scrollToEnd();
    }

    /**
     * Appends one chat row: a null payload adds nothing, null uid, name and nameTo become empty
     * strings, and type is stored on the row as given.
     */
    void add(String uid, String name, String nameTo, String type, LiWuBean.DataBean data) {
        if (data == null) {
            return;
        }
        list.add(new LivingChatMsg(uid == null ? "" : uid, name == null ? "" : name,
                nameTo == null ? "" : nameTo, type, data));
        // Only the new last row is reported, so existing rows are not rebound.
        adapter.notifyListItemInserted(list.size() - 1);
        scrollToEnd();
    }

    private void scrollToEnd() {
        // Uses the adapter's count, not list.size(), because the view scrolls through the
        // adapter's shown rows; with none shown nothing scrolls.
        int n = adapter.getItemCount();
        if (n > 0) {
            a.binding.soundLiveRv.scrollToPosition(n - 1);
        }
    }

    void showInput() {
        // A user in the room's ban-mouth list gets a toast and no dialog; before seat state
        // arrives the check is skipped.
        if (a.seatState != null && a.seatState.isUidInBanMouthUsers(a.myUid)) {
            ToastUtils.showToast("你已被禁言");
            return;
        }
        TextMsgInputDialog d = new TextMsgInputDialog(a, R.style.DialogTheme);
        // The dialog's danmu flag is dropped; only the text and its color are sent.
        d.setmOnTextSendListener((msg, danmuOpen, color) -> send(msg, color));
        d.show();
    }

    /** This user's text, with its sender identity, to the room. */
    void send(String text, String color) {
        // Nothing is sent before the IM side is ready; the user gets a toast instead.
        if (!a.imReady) {
            ToastUtils.showToast("正在进入房间，请稍候");
            return;
        }
        LiWuBean.DataBean d = new LiWuBean.DataBean();
        d.setContent(text);
        d.setTextColor(color);
        // The sender payload is filled from the stored login info and the profile the activity
        // holds for this user.
        PublicChatPayloadUtil.fillSenderPayload(d, UserInfoUtils.getUserInfo(a), a.profileOf(a.myUid));
        d.cmd = IMTYPE.TYPE_SEND_TEXT_STATE;
        a.sendRaw(d.cmd, a.gson.toJson(d));
    }

    /**
     * Same payload shape as send, with fixed content and the enter command; unlike send it does
     * not check imReady.
     */
    void sendEnterRoom() {
        LiWuBean.DataBean d = new LiWuBean.DataBean();
        PublicChatPayloadUtil.fillSenderPayload(d, UserInfoUtils.getUserInfo(a), a.profileOf(a.myUid));
        d.setContent("进入房间");
        d.cmd = IMTYPE.TYPE_ENTER_ROOM;
        a.sendRaw(d.cmd, a.gson.toJson(d));
    }

    void sendCollect() {
        LiWuBean.DataBean d = new LiWuBean.DataBean();
        PublicChatPayloadUtil.fillSenderPayload(d, UserInfoUtils.getUserInfo(a), a.profileOf(a.myUid));
        d.setContent("收藏了房间");
        d.cmd = IMTYPE.TYPE_COLLECT_ROOM;
        a.sendRaw(d.cmd, a.gson.toJson(d));
    }

    /** Text, entry and collect messages of the room. */
    void onRoomMessage(String cmd, String data) {
        // Any command other than these three is ignored.
        switch (cmd) {
            case IMTYPE.TYPE_SEND_TEXT_STATE: {
                // Mount entries, badges and charm rows wrapped in text arrive through BaseActivity.
                if (VoiceRoomCustomMsgUtil.isZuoqiEnterWrappedInCustomSendText(data)
                        || VoiceRoomCustomMsgUtil.isBadgeLightWrappedInCustomSendText(data)
                        || VoiceRoomCustomMsgUtil.isCharmingLayoutWrappedInCustomSendText(data)) {
                    return;
                }
                // A text row needs non-empty content: a failed parse (null) or empty text adds
                // nothing.
                LiWuBean.DataBean db = PublicChatPayloadUtil.parseImDataBean(data);
                if (db != null && !TextUtils.isEmpty(db.getContent())) {
                    add(db.getUid(), db.getName(), "", "TYPE_SEND_TEXT_STATE", db);
                }
                break;
            }
            case IMTYPE.TYPE_ENTER_ROOM:
            case IMTYPE.TYPE_COLLECT_ROOM: {
                LiWuBean.DataBean db = PublicChatPayloadUtil.parseImDataBean(data);
                if (db != null) {
                    boolean enter = IMTYPE.TYPE_ENTER_ROOM.equals(cmd);
                    // An entry or collect without content gets the fixed text for its command, so
                    // the row is never blank.
                    if (TextUtils.isEmpty(db.getContent())) {
                        db.setContent(enter ? "进入房间" : "收藏了房间");
                    }
                    add(db.getUid(), db.getName(), "", enter ? "TYPE_ENTER_ROOM" : "TYPE_COLLECT_ROOM", db);
                }
                break;
            }
            default:
                break;
        }
    }

    void onPlainText(String uid, String name, String avatar, String text) {
        // Empty text is dropped; the other fields are copied as they come, nulls included.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        LiWuBean.DataBean d = new LiWuBean.DataBean();
        d.setUid(uid);
        d.setName(name);
        d.setImg(avatar);
        d.setContent(text);
        add(uid, name, "", "TYPE_SEND_TEXT_STATE", d);
    }

    /** Mount entries and badge rows that BaseActivity parsed from the IM channel. */
    void onGlobalRow(String cmd, Object obj) {
        // A mount entry gives an enter row and, in addition, a banner in the gift strip.
        if ("ZUOQI_ENTER".equals(cmd) && obj instanceof ZuoqiEnterDataBean) {
            ZuoqiEnterDataBean z = (ZuoqiEnterDataBean) obj;
            LiWuBean.DataBean e = new LiWuBean.DataBean();
            e.setUid(z.uid);
            e.setName(z.name);
            e.setImg(z.portrait);
            e.setContent("进入房间");
            add(z.uid, z.name, "", "TYPE_ENTER_ROOM", e);
            a.gifts.showZuoqiBanner(z);
        } else if (obj instanceof LiWuBean.DataBean) {
            LiWuBean.DataBean b = (LiWuBean.DataBean) obj;
            // CHARMING_LAYOUT by command wins; for any other cmd the payload's own cmd tells an
            // upgrade from a light, and anything not an upgrade counts as a badge light.
            String type = "CHARMING_LAYOUT".equals(cmd) ? VoiceRoomCustomMsgUtil.MSG_TYPE_CHARMING_LAYOUT
                    : VoiceRoomCustomMsgUtil.MSG_TYPE_BADGE_UPGRADE.equals(b.cmd)
                    ? VoiceRoomCustomMsgUtil.MSG_TYPE_BADGE_UPGRADE : VoiceRoomCustomMsgUtil.MSG_TYPE_BADGE_LIGHT;
            add(b.getUid(), b.getName(), "", type, b);
        }
    }

    /** The result of a face game (rock-paper-scissors, dice, lots). */
    void onFaceResult(FaceBean f) {
        LiWuBean.DataBean d = new LiWuBean.DataBean();
        d.setUid(f.userId);
        d.setName(f.userName);
        d.setContent(f.gift_name);
        // The face options travel in the row's nameTo slot, and gift_name becomes the content.
        add(f.userId, f.userName, f.opts, "TYPE_SEND_FACE_GIF", d);
    }
}
