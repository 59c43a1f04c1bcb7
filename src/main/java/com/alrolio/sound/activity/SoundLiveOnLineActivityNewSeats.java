/*
 * Keeps the seat grid in step with the room state: bind filters the seats and shows them, and
 * syncMyRole then sets this user's audio role, microphone and bottom buttons to match their seat.
 * A tap on a seat opens a menu or a card. Which one depends on whether the seat is empty, whether
 * it is one's own, and whether this user is a manager, owner or admin. Most choices become a
 * server seat action, and tellRoom binds the answer and broadcasts it as TYPE_SEAT_CHANGE. Room
 * states that arrive while a gift combo runs are parked in pending and are only applied when
 * flushPending is called. Faces, bans, volume levels and PK info change the adapter's overlays
 * without any server call.
 */
package com.alrolio.sound.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.trtc.TRTCCloudDef;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.utils.IMTYPE;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.sound.adapter.SeatAdapter;
import com.alrolio.sound.bean.FaceBean;
import com.alrolio.sound.bean.RoomPkInfoBean;
import com.alrolio.sound.bean.SeatBean;
import com.alrolio.sound.bean.SoundBoSeatBean;
import com.alrolio.sound.util.RoomAudioMixerController;
import com.alrolio.sound.view.AuthorCenterDialog;
import com.alrolio.sound.view.ManagerCenterDialog;
import com.alrolio.sound.view.ReportReasonBottomDialog;
import com.alrolio.sound.view.SoundBottomDialog;
import com.alrolio.sound.view.UserCutDownCenterDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The room's seats: their grid, taps on them and the seat actions, sent to the server and to the room. */
class SoundLiveOnLineActivityNewSeats {
    private final SoundLiveOnLineActivityNew a;
    /**
     * The seats the adapter actually displays; the adapter was built on this same list, so bind
     * refills it in place instead of replacing it, and seatAvatar uses its indexes as adapter
     * positions.
     */
    private final List<SoundBoSeatBean> shown = new ArrayList<>();
    private final SeatAdapter adapter;
    /**
     * Latest room state held back during a gift combo; a newer one overwrites it, so only the last
     * state is ever applied.
     */
    private SeatBean.ObjBean pending;
    /**
     * True when the parked state came from this user's own refresh, so flushPending must also
     * broadcast it; states from other members are only bound.
     */
    private boolean pendingMine;
    private boolean bottomRowCollapsed;
    /**
     * Role last handed to switchRole, so the role is switched only when sitting or standing
     * actually changes.
     */
    private boolean onSeat;
    /**
     * This user's own mic toggle, kept apart from a ban; it is reset when the user leaves the
     * seat, so the next seat starts with an open mic.
     */
    private boolean micClosed;

    SoundLiveOnLineActivityNewSeats(SoundLiveOnLineActivityNew a) {
        this.a = a;
        // The adapter's mute callback goes straight to muteRemoteAudio with the seat user's id and
        // the requested state.
        adapter = new SeatAdapter(a, shown, (uid, mute) -> a.room.muteRemoteAudio(uid, mute));
        GridLayoutManager glm = new GridLayoutManager(a, 4);
        // Four columns; an item of TYPE_HEAD takes the whole row and every other seat takes one
        // cell.
        adapter.setSpanSizeLookup((lm, pos) ->
                adapter.getItemViewType(pos) == SeatAdapter.TYPE_HEAD ? lm.getSpanCount() : 1);
        RecyclerView rv = a.binding.rlSeat;
        rv.setLayoutManager(glm);
        rv.setAdapter(adapter);
        // Removes item animations, so the frequent full redraws change the cells in place.
        rv.setItemAnimator(null);
        adapter.setOnItemChildClickListener((ad, view, position) -> onSeatTap(view, position));
    }

    void bind(SeatBean.ObjBean obj) {
        // A state without a seat list binds as an empty grid instead of failing.
        List<SoundBoSeatBean> all = obj.getSeat() != null ? obj.getSeat() : new ArrayList<>();
        List<SoundBoSeatBean> visible = new ArrayList<>();
        for (SoundBoSeatBean s : all) {
            if (s != null && !s.isSeatHidden()) {
                visible.add(s);
            }
        }
        // Collapsing drops the last four visible seats, but only when more than five are visible:
        // with 9 visible seats subList(0, 5) keeps 5, and with 5 or fewer nothing is dropped.
        if (bottomRowCollapsed && visible.size() > 5) {
            visible = new ArrayList<>(visible.subList(0, visible.size() - 4));
        }
        adapter.setSeatRoomState(obj);
        adapter.setSeatTemplateType(obj.getSeat_type());
        adapter.setRoomType(obj.getLcname());
        adapter.setRoomTopic(obj.getTopic());
        adapter.setBottomRowCollapsed(bottomRowCollapsed);
        adapter.setPkInfoOverlay(obj.getPkInfo());
        // The fold label and arrow below follow the flag, so they always match what was just
        // bound.
        shown.clear();
        shown.addAll(visible);
        adapter.setNewData(shown);
        a.binding.seatRowFoldLabelTv.setText(bottomRowCollapsed ? "展开" : "收起");
        a.binding.seatRowFoldArrowIv.setRotation(bottomRowCollapsed ? 180f : 0f);
        // The role is synced only once imReady is set, so binding before that point never switches
        // audio roles.
        if (a.imReady) {
            syncMyRole();
        }
        a.gifts.refreshHeads();
    }

    /** Seat state from another member; held back while this user's gift combo is running. */
    void onSeatState(SeatBean.ObjBean obj) {
        // While the combo runs, the state is parked with pendingMine false, because the member who
        // sent it already told the room.
        if (a.gifts.comboActive()) {
            pending = obj;
            pendingMine = false;
            return;
        }
        a.bindRoom(obj);
    }

    void flushPending() {
        if (pending != null) {
            // The field is cleared before bindRoom, so the same parked state can never be applied
            // twice.
            SeatBean.ObjBean p = pending;
            pending = null;
            a.bindRoom(p);
            if (pendingMine) {
                a.sendCmd(IMTYPE.TYPE_SEAT_CHANGE, p);
            }
            pendingMine = false;
        }
    }

    void toggleBottomRow() {
        // Without a room state the flag only takes effect at the next bind.
        bottomRowCollapsed = !bottomRowCollapsed;
        if (a.seatState != null) {
            bind(a.seatState);
        }
    }

    List<SoundBoSeatBean> seatList() {
        // Returns the live seat list of the room state, not a copy, so callers that edit a seat
        // edit the state itself; a missing state yields a fresh empty list.
        return a.seatState != null && a.seatState.getSeat() != null ? a.seatState.getSeat() : new ArrayList<>();
    }

    /**
     * Searches every seat, hidden ones included, and skips seats the adapter shows as vacant, so a
     * leftover uid on an empty seat is not taken as a seated user; an empty uid gives null.
     */
    SoundBoSeatBean seatOf(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        for (SoundBoSeatBean s : seatList()) {
            if (s != null && uid.equals(s.getUid()) && !isVacant(s)) {
                return s;
            }
        }
        return null;
    }

    boolean isVacant(SoundBoSeatBean s) {
        return adapter.isVacantForAvatarDisplay(s);
    }

    /** The avatar view of a seat, found by key or else by its user, for the gift animations. */
    View seatAvatar(int key, long uid) {
        // Returns the first seat that matches either the key or the uid; it returns null when no
        // seat matches or when that row has no view holder because it is not laid out.
        for (int i = 0; i < shown.size(); i++) {
            SoundBoSeatBean s = shown.get(i);
            if (String.valueOf(key).equals(s.getKey()) || String.valueOf(uid).equals(s.getUid())) {
                RecyclerView.ViewHolder h = a.binding.rlSeat.findViewHolderForAdapterPosition(i);
                return h == null ? null : h.itemView.findViewById(R.id.iv_head);
            }
        }
        return null;
    }

    /** Switches the audio role to follow whether this user sits on a seat. */
    void syncMyRole() {
        SoundBoSeatBean mine = seatOf(a.myUid);
        boolean nowOnSeat = mine != null;
        // A mike value of "0" marks the seat as banned; a banned user stays seated, but the mic
        // stays off.
        boolean banned = nowOnSeat && "0".equals(mine.getMike());
        if (nowOnSeat != onSeat) {
            onSeat = nowOnSeat;
            a.room.switchRole(onSeat);
            if (!onSeat) {
                micClosed = false;
            }
        }
        // The mic is live only when all three hold; for example, seated, mike "1" and micClosed
        // false gives enableMic(true) and a selected mic icon.
        a.room.enableMic(onSeat && !banned && !micClosed);
        RoomAudioMixerController.applyEarMonitor(a.room, null, onSeat);
        a.binding.roomBottomMicIv.setVisibility(onSeat ? View.VISIBLE : View.GONE);
        a.binding.roomBottomMicIv.setSelected(onSeat && !banned && !micClosed);
        a.binding.roomBottomFaceIv.setVisibility(onSeat ? View.VISIBLE : View.GONE);
    }

    boolean isOnSeat() {
        return onSeat;
    }

    /** This user's own microphone: closed shows on the seat as showanim "0". */
    void toggleMyMic() {
        // Works through seatOf, which returns the seat object inside the room state, so the
        // showanim change below goes into the state that broadcastSeats sends.
        SoundBoSeatBean mine = seatOf(a.myUid);
        if (mine == null) {
            ToastUtils.showToast("请先上麦");
            return;
        }
        // A ban wins over the user's own toggle, so a banned user cannot reopen the mic from here.
        if ("0".equals(mine.getMike())) {
            ToastUtils.showToast("你已被禁麦");
            return;
        }
        micClosed = !micClosed;
        a.room.muteLocalAudio(micClosed);
        mine.setShowanim(micClosed ? "0" : "1");
        broadcastSeats();
    }

    /**
     * Rebinds locally first, then sends the whole current room state to the other members.
     */
    void broadcastSeats() {
        if (a.seatState != null) {
            a.bindRoom(a.seatState);
            a.sendCmd(IMTYPE.TYPE_SEAT_CHANGE, a.seatState);
        }
    }

    /** A seat action on the server (up, down, lock, unlock, mute, unmute); the new state goes to the room. */
    void seatAction(String action, String key, String uid) {
        // A missing key is sent as "-1" and a missing uid as this user's uid; lock and unlock
        // calls pass null, so they carry this user's uid. The answer always goes through tellRoom.
        a.api("/api/v2/user/live/seat", this::tellRoom,
                "roomid", a.roomId, "action", action, "key", key == null ? "-1" : key, "uid", uid == null ? a.myUid : uid);
    }

    /** The room state that a server action answers: shown here and sent to the room. */
    void tellRoom(JsonObject o) {
        SeatBean.ObjBean obj = a.parseRoom(o);
        // An answer that does not parse is dropped, so nothing is bound or broadcast.
        if (obj != null) {
            a.bindRoom(obj);
            a.sendCmd(IMTYPE.TYPE_SEAT_CHANGE, obj);
        }
    }

    /** Leaving the room frees this user's seat on the server; the room learns it from here. */
    void leaveSeatOnExit() {
        SoundBoSeatBean mine = seatOf(a.myUid);
        // Acts only when this user is seated and imReady is set; it empties the seat inside the
        // room state and sends that state, without binding it locally.
        if (mine != null && a.imReady) {
            mine.setUid("0");
            mine.setName("");
            mine.setImg("");
            a.sendCmd(IMTYPE.TYPE_SEAT_CHANGE, a.seatState);
        }
    }

    /** Takes a free seat when the room's mic is free, otherwise asks the managers through the room. */
    void takeSeat(String key) {
        // Managers, a missing room state, or a free-mic switch of 1 take the seat at once; every
        // other case goes through applySeat.
        if (a.isManager() || a.seatState == null || a.seatState.getFreeMicSwitch() == 1) {
            seatAction("up", key, a.myUid);
            return;
        }
        a.panels.applySeat(key);
    }

    private void onSeatTap(View view, int position) {
        // Stale positions outside the shown list are ignored.
        if (position < 0 || position >= shown.size()) {
            return;
        }
        SoundBoSeatBean bean = shown.get(position);
        int id = view.getId();
        // The title and type views inside the head item open the notice, not a seat action.
        if (id == R.id.tv_room_title || id == R.id.tv_room_type) {
            a.panels.showNotice(view);
            return;
        }
        // Checks run in order: vacant seats first (managers get the menu even on a locked seat),
        // then one's own seat, then owner before admin, so an owner who is also an admin gets the
        // author card.
        if (isVacant(bean)) {
            if (a.isManager()) {
                showSeatMenu(bean);
            } else if (SeatAdapter.isSeatLocked(bean)) {
                ToastUtils.showToast("该麦位已锁定");
            } else {
                takeSeat(bean.getKey());
            }
        } else if (a.myUid.equals(bean.getUid())) {
            showOwnSeat(bean);
        } else if (a.isOwner()) {
            showAuthorCard(bean);
        } else if (a.isAdmin()) {
            showManagerCard(bean);
        } else {
            a.panels.showUserCard(bean);
        }
    }

    /** The manager's menu of an empty seat. */
    private void showSeatMenu(SoundBoSeatBean bean) {
        // Both states are captured when the menu opens; the labels and the mute and lock actions
        // use these values, not a fresh read at click time.
        boolean locked = SeatAdapter.isSeatLocked(bean);
        boolean muted = "0".equals(bean.getMike());
        SoundBottomDialog d = new SoundBottomDialog();
        d.setStrSeat(locked ? a.getString(R.string.voice_unlock_seat) : "锁麦");
        d.setStrVoice(muted ? a.getString(R.string.voice_unmute_seat) : "禁麦");
        d.setShowLockAll(a.isOwner());
        d.setStrLockAll(allLocked() ? "全部解锁" : "全部锁麦");
        d.setClickListener(type -> {
            d.dismissAllowingStateLoss();
            switch (type) {
                case SoundBottomDialog.TEXT_TYPE_1:
                    a.panels.showOnlineList();
                    break;
                case SoundBottomDialog.TEXT_TYPE_2:
                    // Mute and unmute carry the uid stored on the vacant seat.
                    seatAction(muted ? "unmute" : "mute", bean.getKey(), bean.getUid());
                    break;
                case SoundBottomDialog.TEXT_TYPE_3:
                    seatAction(locked ? "unlock" : "lock", bean.getKey(), null);
                    break;
                case SoundBottomDialog.TEXT_TYPE_4:
                    seatAction("up", bean.getKey(), a.myUid);
                    break;
                case SoundBottomDialog.TEXT_TYPE_5:
                    // Unlike the other actions, lock-all reads allLocked again at click time, so
                    // it acts on the current state.
                    lockAll(!allLocked());
                    break;
                default:
                    break;
            }
        });
        d.show(a.getSupportFragmentManager(), "seat_menu");
    }

    /**
     * Looks only at vacant seats whose key is not "0"; it is true when none of them is unlocked,
     * which includes a room with no such seats at all.
     */
    private boolean allLocked() {
        for (SoundBoSeatBean s : seatList()) {
            if (s != null && !"0".equals(s.getKey()) && isVacant(s) && !SeatAdapter.isSeatLocked(s)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends one request per seat that needs to change; each answer passes through tellRoom, so
     * locking four seats binds and broadcasts four times.
     */
    private void lockAll(boolean lock) {
        for (SoundBoSeatBean s : seatList()) {
            if (s != null && !"0".equals(s.getKey()) && isVacant(s) && SeatAdapter.isSeatLocked(s) != lock) {
                seatAction(lock ? "lock" : "unlock", s.getKey(), null);
            }
        }
    }

    /** This user's own seat: leave it, lock it (managers) or switch the microphone. */
    private void showOwnSeat(SoundBoSeatBean bean) {
        UserCutDownCenterDialog d = new UserCutDownCenterDialog();
        d.setBean(bean, a.isOwner());
        d.setDownClickListener((uid, type, key) -> {
            d.dismissAllowingStateLoss();
            // Type 1 leaves the seat, type 2 toggles the mic, and type 3 locks or unlocks only
            // when the user is a manager; any other type only closes the dialog.
            if (type == 1) {
                seatAction("down", key, uid);
            } else if (type == 2) {
                toggleMyMic();
            } else if (type == 3 && a.isManager()) {
                seatAction(SeatAdapter.isSeatLocked(bean) ? "unlock" : "lock", key, null);
            }
        });
        d.show(a.getSupportFragmentManager(), "cut_down");
    }

    private void showAuthorCard(SoundBoSeatBean bean) {
        AuthorCenterDialog d = new AuthorCenterDialog();
        d.setBean(bean);
        // Both cards hand their choice to onCardAction, so an action added there is available from
        // both cards.
        d.setAuthorClickListener((uid, type, key) -> {
            d.dismissAllowingStateLoss();
            onCardAction(bean, uid, type, key);
        });
        d.show(a.getSupportFragmentManager(), "author_card");
    }

    private void showManagerCard(SoundBoSeatBean bean) {
        ManagerCenterDialog d = new ManagerCenterDialog();
        d.setBean(bean);
        d.setManagerClickListener((uid, type, key) -> {
            d.dismissAllowingStateLoss();
            onCardAction(bean, uid, type, key);
        });
        d.show(a.getSupportFragmentManager(), "manager_card");
    }

    /** The TYPE_ codes of the author and manager cards, which share their numbering. */
    private void onCardAction(SoundBoSeatBean bean, String uid, int type, String key) {
        switch (type) {
            case ManagerCenterDialog.TYPE_JU_BAO:
                ReportReasonBottomDialog.newInstance(uid).show(a.getSupportFragmentManager(), "report");
                break;
            case ManagerCenterDialog.TYPE_SEND_GIFT:
                a.gifts.showPanel(uid);
                break;
            case ManagerCenterDialog.TYPE_CUT_DOWN:
                seatAction("down", key, uid);
                break;
            case ManagerCenterDialog.TYPE_JIN_MIKE:
                // Toggles against the seat's mike value as it was when the card opened.
                seatAction("0".equals(bean.getMike()) ? "unmute" : "mute", key, uid);
                break;
            case ManagerCenterDialog.TYPE_JIN_SEAT:
                seatAction(SeatAdapter.isSeatLocked(bean) ? "unlock" : "lock", key, null);
                break;
            case ManagerCenterDialog.TYPE_ADD_ADMIN:
                // An admin value of "1" means the user is an admin now, so the request removes the
                // role; any other value grants it.
                a.panels.setAdmin(uid, !"1".equals(bean.getAdmin()));
                break;
            case ManagerCenterDialog.TYPE_HOME:
                Intent in = new Intent(a, DynamicActivity.class);
                // The tapped user's uid travels as the "id" extra of DynamicActivity.
                in.putExtra("id", uid);
                a.startActivity(in);
                break;
            case ManagerCenterDialog.TYPE_FOLLOW:
                a.panels.follow(uid, null);
                break;
            default:
                break;
        }
    }

    /** Ban of a user's microphone ("mike") or public chat ("mouth"), kept in the room state. */
    void onBan(String uid, String type, boolean ban) {
        // Nothing is recorded without a room state or a uid.
        if (a.seatState == null || TextUtils.isEmpty(uid)) {
            return;
        }
        // Any type other than "mouth" is stored as a microphone ban.
        if ("mouth".equals(type)) {
            a.seatState.setUidBannedMouth(uid, ban);
        } else {
            a.seatState.setUidBannedMike(uid, ban);
        }
        bind(a.seatState);
    }

    /** A face sent by a seated user shows on that seat; the games' results also go to the chat. */
    void onFace(JsonObject o) {
        // Nothing happens when the face does not parse or its sender holds no seat.
        FaceBean f = a.gson.fromJson(o, FaceBean.class);
        SoundBoSeatBean s = f == null ? null : seatOf(f.userId);
        if (s == null) {
            return;
        }
        if (f.type == FaceBean.TYPE_FACE_DENG) {
            s.svga = f.svga;
        } else if (f.type == FaceBean.TYPE_FACE_QIAN) {
            s.setRoll(true);
        } else {
            s.face = f.background;
        }
        adapter.notifyDataSetChanged();
        // The face is cleared after roll_time milliseconds, but never sooner than 2000: a
        // roll_time of 0 waits 2000 ms and one of 3500 waits 3500 ms. Common faces and
        // TYPE_FACE_DENG are not passed on to the chat.
        a.binding.rlSeat.postDelayed(() -> {
            s.face = null;
            s.svga = null;
            s.setRoll(false);
            adapter.notifyDataSetChanged();
            if (f.type != FaceBean.TYPE_FACE_COMMON && f.type != FaceBean.TYPE_FACE_DENG) {
                a.chat.onFaceResult(f);
            }
        }, Math.max(f.roll_time, 2000));
    }

    void onVolumes(List<TRTCCloudDef.TRTCVolumeInfo> volumes) {
        Set<String> speaking = new HashSet<>();
        if (volumes != null) {
            for (TRTCCloudDef.TRTCVolumeInfo v : volumes) {
                // Volumes of 10 or less count as silence; an entry with an empty userId is taken
                // as this user. A null list clears every speaking mark.
                if (v != null && v.volume > 10) {
                    speaking.add(TextUtils.isEmpty(v.userId) ? a.myUid : v.userId);
                }
            }
        }
        adapter.setSpeakingUids(speaking);
    }

    /**
     * Sets the overlay and redraws every cell without rebuilding the seat list.
     */
    void setPk(RoomPkInfoBean info) {
        adapter.setPkInfoOverlay(info);
        adapter.notifyDataSetChanged();
    }

    /** After a gift (the seats' charm) or a new notice: read the room again and tell the room, after any combo. */
    void refreshAfterGift() {
        a.api("/api/Live/getRoomidInfo", o -> {
            SeatBean.ObjBean obj = a.parseRoom(o);
            if (obj == null) {
                return;
            }
            // During a combo the result is parked with pendingMine true, so flushPending also
            // broadcasts it; it replaces any state a member sent earlier.
            if (a.gifts.comboActive()) {
                pending = obj;
                pendingMine = true;
            } else {
                a.bindRoom(obj);
                a.sendCmd(IMTYPE.TYPE_SEAT_CHANGE, obj);
            }
        }, "roomid", a.roomId);
    }
}
