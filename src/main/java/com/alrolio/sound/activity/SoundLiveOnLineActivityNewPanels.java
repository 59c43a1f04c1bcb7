/*
 * Holds the room's dialogs and side features, all opened through show, which does nothing while
 * the activity is finishing or its state is saved. User cards and their more-sheet lead to server
 * actions (admin, ban, kick, follow, blacklist) whose success callbacks tell the room over IM;
 * seat requests, hold-up invitations and seat swaps travel as room commands and C2C messages and
 * end in a.seats.seatAction. The apply list is kept here from incoming apply-related commands and
 * pushed into the apply dialog while it is open. PK state arrives through bindPk, which drives the
 * PK bar and passes the info to the seats; the open game is tracked in game and gameShown, so only
 * one game dialog shows at a time.
 */
package com.alrolio.sound.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.bean.MyDeHuiZhangBean;
import com.alrolio.mo.utils.ApiJsonCompat;
import com.alrolio.mo.utils.IMTYPE;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.view.GlideImageLoader2;
import com.alrolio.sound.adapter.NewGiftFragmentAdapter;
import com.alrolio.sound.bean.DialogOnlineBean;
import com.alrolio.sound.bean.FaceBean;
import com.alrolio.sound.bean.RoomOnlineBean;
import com.alrolio.sound.bean.RoomPkInfoBean;
import com.alrolio.sound.bean.SeatBean;
import com.alrolio.sound.bean.SoundBoSeatBean;
import com.alrolio.sound.event.FaceEvent;
import com.alrolio.sound.fragment.FragmentFace;
import com.alrolio.sound.myinterface.OnCenterOnlineClickListener;
import com.alrolio.sound.myinterface.OnVoiceAvatarPopupClickListener;
import com.alrolio.sound.util.RoomAudioMixerController;
import com.alrolio.sound.util.RoomInviteHelper;
import com.alrolio.sound.util.VoiceRoomGameSwitcher;
import com.alrolio.sound.view.ChatBottomDialog;
import com.alrolio.sound.view.DwhjBottomDialog;
import com.alrolio.sound.view.FuhuaWebBottomSheetDialog;
import com.alrolio.sound.view.InviteHoldUpSeatDialog;
import com.alrolio.sound.view.KongLongPengYouBottomDialog;
import com.alrolio.sound.view.MessageBottomDialog;
import com.alrolio.sound.view.MoreSetBottomDialog;
import com.alrolio.sound.view.MyHuiZhangDialog;
import com.alrolio.sound.view.PkAddTimeBottomDialog;
import com.alrolio.sound.view.PkCreateLayoutSpec;
import com.alrolio.sound.view.ReportReasonBottomDialog;
import com.alrolio.sound.view.RoomAudioMixerDialog;
import com.alrolio.sound.view.RoomBottomGjDialog;
import com.alrolio.sound.view.RoomCreatePkDialog;
import com.alrolio.sound.view.RoomSetBottomDialog;
import com.alrolio.sound.view.SeatTemplateSelectDialog;
import com.alrolio.sound.view.SmashGoldenDialogSelect;
import com.alrolio.sound.view.SoundOnlineCenterDialog;
import com.alrolio.sound.view.SwapSeatRequestDialog;
import com.alrolio.sound.view.TaikongManyouBottomDialog;
import com.alrolio.sound.view.TingNeiGongGaoDialog;
import com.alrolio.sound.view.VoiceApplyListDialog;
import com.alrolio.sound.view.VoiceAvatarMoreBottomDialog;
import com.alrolio.sound.view.VoiceAvatarPopupDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The room's other parts: user cards, the online list, seat requests, room settings and
 * announcement, the tool sheet with the mixer, badges and PK, the face panel and the games.
 */
class SoundLiveOnLineActivityNewPanels {
    /**
     * Values of the type field in swap C2C payloads: SWAP_APPLY starts a swap, SWAP_AGREE answers
     * it and SWAP_DONE completes it.
     */
    private static final String SWAP_APPLY = "seat_swap_apply";
    private static final String SWAP_AGREE = "seat_swap_agree";
    private static final String SWAP_DONE = "seat_swap_done";

    private final SoundLiveOnLineActivityNew a;
    /**
     * Pending seat requests as last told by the room, at most one per uid.
     */
    private final List<SeatBean.ObjBean.ApplySeatBean> applies = new ArrayList<>();
    /**
     * Names seen on user cards, used by nameOf for users without a seat.
     */
    private final Map<String, String> names = new HashMap<>();
    private VoiceApplyListDialog applyDialog;
    /**
     * The game dialog now open, or null; gameShown names its game and stays null for smash eggs.
     */
    private DialogFragment game;
    private VoiceRoomGameSwitcher.Game gameShown;
    /**
     * Last PK info, null before any arrives; used for template restrictions and adding time.
     */
    private RoomPkInfoBean pk;
    /**
     * Created on the first opening of the face panel and kept afterwards.
     */
    private ViewPager facePager;

    SoundLiveOnLineActivityNewPanels(SoundLiveOnLineActivityNew a) {
        this.a = a;
        a.binding.flContent.setVisibility(View.GONE);
        a.binding.roomBannerIndicatorContainer.setVisibility(View.GONE);
        // The room's game entries: smashing eggs, then the games of the switcher that open from here.
        a.binding.soundRoomBanner.setImageLoader(new GlideImageLoader2())
                .setImages(Arrays.asList(R.drawable.ic_smash_egg_start, R.mipmap.konglong_game_select, R.mipmap.tkmy1_img))
                .setOnBannerListener(position -> {
                    // Position 0 is smash eggs; 1 and 2 follow the order of the banner images.
                    if (position == 0) {
                        openSmashEggs();
                    } else {
                        openGame(position == 1 ? VoiceRoomGameSwitcher.Game.KLPY : VoiceRoomGameSwitcher.Game.TKMY);
                    }
                })
                .start();
    }

    private void show(DialogFragment d, String tag) {
        // Showing a fragment after its host saved state throws, so the dialog is skipped instead.
        if (!a.isFinishing() && !a.getSupportFragmentManager().isStateSaved()) {
            d.show(a.getSupportFragmentManager(), tag);
        }
    }

    String nameOf(String uid) {
        // Seat name first, then a name remembered from a card; an unknown uid gives an empty
        // string.
        SoundBoSeatBean s = a.seats.seatOf(uid);
        if (s != null) {
            return s.getName();
        }
        String n = names.get(uid);
        return n == null ? "" : n;
    }

    // ---- user cards ----

    void showUserCard(String uid, String name) {
        // Empty and "0" uids open no card.
        if (TextUtils.isEmpty(uid) || "0".equals(uid)) {
            return;
        }
        SoundBoSeatBean seat = a.seats.seatOf(uid);
        // A user without a seat gets a bare bean holding only uid and name.
        if (seat == null) {
            seat = new SoundBoSeatBean();
            seat.setUid(uid);
            seat.setName(name);
        }
        // Only a non-empty name is remembered, so a later null name does not erase a known one.
        if (!TextUtils.isEmpty(name)) {
            names.put(uid, name);
        }
        showUserCard(seat);
    }

    /** The card of a user; managers (and the user on its own seat) get the mic action at its foot. */
    void showUserCard(SoundBoSeatBean bean) {
        String uid = bean.getUid();
        boolean seated = a.seats.seatOf(uid) != null;
        VoiceAvatarPopupDialog d = new VoiceAvatarPopupDialog();
        d.setBean(bean);
        // The down-mic action needs the seat key; a key that does not parse becomes 0.
        if (seated && (a.isManager() || a.myUid.equals(uid))) {
            d.setSeatPositionForDownMai(ApiJsonCompat.parseInt(bean.getKey(), 0));
        }
        // Invite-up is offered only to managers and only for users not seated.
        d.setShowInviteUpMic(!seated && a.isManager());
        d.setListener(new OnVoiceAvatarPopupClickListener() {
            @Override
            public void onMessageClick(String id) {
                openPrivateChat(id, nameOf(id));
            }

            @Override
            public void onLikeStatusRequested(String id) {
                // The heart is filled only when the status reports that this user follows the
                // other.
                a.api("/api/v2/user/room-status", o -> d.setHeartLiked(
                        ApiJsonCompat.parseRoomStatusSendPolicy(o.toString()).selfFollows == Boolean.TRUE), "uid", id);
            }

            @Override
            public void onSmileClick(String id) {
                openPrivateChat(id, nameOf(id));
            }

            @Override
            public void onHeartClick(String id) {
                follow(id, d);
            }

            @Override
            public void onGiftClick(String id) {
                a.gifts.showPanel(id);
            }

            @Override
            public void onInviteUpMicClick(String id) {
                JsonObject data = new JsonObject();
                data.addProperty("msg", "邀请你上麦");
                a.sendC2C(id, IMTYPE.TYPE_INVITE_HOLD_UP, data);
                ToastUtils.showToast("已发送上麦邀请");
            }

            @Override
            public void onXiaMaiClick(String id) {
                SoundBoSeatBean s = a.seats.seatOf(id);
                if (s != null) {
                    a.seats.seatAction("down", s.getKey(), id);
                }
            }

            @Override
            public void onEndRelationClick(String userId) {
                // Ending a relation runs the same follow toggle as the heart.
                follow(userId, d);
            }

            @Override
            public void onMoreClick(String id, boolean banMike, boolean banMouth, boolean vipGuest, int jwLevel) {
                // jwLevel is not passed on; the sheet opens in normal mode, not hidden-user mode.
                showMore(id, banMike, banMouth, vipGuest, false);
            }
        });
        show(d, "avatar_popup");
    }

    private void openPrivateChat(String uid, String name) {
        ChatInfo info = new ChatInfo();
        info.setType(1);
        info.setId(uid);
        info.setChatName(TextUtils.isEmpty(name) ? uid : name);
        SoundBoSeatBean s = a.seats.seatOf(uid);
        show(ChatBottomDialog.newInstance(info, s == null ? "" : s.getImg()), "room_chat_bottom");
    }

    /** The actions on a user from its card (or from the online list for hidden users). */
    private void showMore(String uid, boolean banMike, boolean banMouth, boolean vipGuest, boolean mysteriousOnly) {
        SoundBoSeatBean seat = a.seats.seatOf(uid);
        VoiceAvatarMoreBottomDialog d = new VoiceAvatarMoreBottomDialog();
        d.setMysteriousUserOnlyMode(mysteriousOnly);
        d.setSeatMuteBanned(banMike);
        d.setBanMouthBanned(banMouth);
        d.setVipGuest(vipGuest);
        // The admin flag comes from the room state's admin list, as "1" or "0".
        d.setAdminButtonByAdmin(isAdminUid(uid) ? "1" : "0");
        d.setShowModerateTargetActions(a.isManager());
        d.setShowRoomAdminSection(a.isManager());
        d.setShowSetAdminButton(a.isOwner());
        d.setShowAddBlackButton(true);
        // Swapping is offered only when both the target and this user hold a seat.
        d.setShowApplySwapSeatButton(seat != null && a.seats.isOnSeat());
        d.setActionClickListener(new VoiceAvatarMoreBottomDialog.OnActionClickListener() {
            @Override
            public void onSetVipClick() {
            }

            @Override
            public void onSetAdminClick() {
                setAdmin(uid, !isAdminUid(uid));
            }

            @Override
            public void onBanMouthClick() {
                ban(uid, "mouth", !banMouth);
            }

            @Override
            public void onSeatMuteClick() {
                // A seated user is muted on its seat; a user off seat gets a mike ban through the
                // ban API instead.
                if (seat != null) {
                    a.seats.seatAction(banMike ? "unmute" : "mute", seat.getKey(), uid);
                } else {
                    ban(uid, "mike", !banMike);
                }
            }

            @Override
            public void onKickOutClick() {
                kick(uid);
            }

            @Override
            public void onAddBlackClick() {
                a.api("/api/v2/user/blacklist/add", o -> ToastUtils.showToast("已拉黑"), "bid", uid);
            }

            @Override
            public void onBlockUserClick() {
                // Blocking mutes that user's remote audio through the room's audio engine on this
                // device.
                a.room.muteRemoteAudio(uid, true);
            }

            @Override
            public void onApplySwapSeatClick() {
                // The request carries the asker's own seat key; without a seat of its own nothing
                // is sent.
                SoundBoSeatBean mine = a.seats.seatOf(a.myUid);
                if (mine != null) {
                    JsonObject data = new JsonObject();
                    data.addProperty("type", SWAP_APPLY);
                    data.addProperty("key", mine.getKey());
                    data.addProperty("msg", UserInfoUtils.getUserInfo(a).getName() + " 申请与你换麦");
                    a.sendC2C(uid, IMTYPE.TYPE_APPLY_SWAP_SEAT, data);
                }
            }

            @Override
            public void onReportClick() {
                show(ReportReasonBottomDialog.newInstance(uid), "report");
            }
        });
        show(d, "avatar_more");
    }

    private boolean isAdminUid(String uid) {
        if (a.seatState == null || a.seatState.getAdmin() == null) {
            return false;
        }
        for (SeatBean.ObjBean.RoomAdminBean b : a.seatState.getAdmin()) {
            // Only entries with admin role 1 count, their numeric id compared with uid as a
            // string.
            if (b != null && b.getAdminRole() == 1 && String.valueOf(b.getId()).equals(uid)) {
                return true;
            }
        }
        return false;
    }

    void setAdmin(String uid, boolean admin) {
        // The response's room state is bound first, when it parses, and then the room is told
        // about the change.
        a.api("/api/v2/user/live/admin", o -> {
            SeatBean.ObjBean obj = a.parseRoom(o);
            if (obj != null) {
                a.bindRoom(obj);
            }
            JsonObject m = new JsonObject();
            m.addProperty("cmd", IMTYPE.TYPE_HUOUSE_MANAGER);
            m.addProperty("id", uid);
            // The room message carries admin as a "1"/"0" string, while the request sends it as
            // 1/0.
            m.addProperty("admin", admin ? "1" : "0");
            a.sendRaw(IMTYPE.TYPE_HUOUSE_MANAGER, m.toString());
        }, "roomid", a.roomId, "uid", uid, "admin", admin ? 1 : 0);
    }

    /** A ban of a user's public chat or microphone, kept by the server in the room state and told to the room. */
    private void ban(String uid, String type, boolean ban) {
        a.api("/api/v2/user/live/ban", o -> {
            JsonObject d = new JsonObject();
            d.addProperty("id", uid);
            d.addProperty("type", type);
            d.addProperty("ban", ban ? "1" : "0");
            // Both mouth and mike bans go out as TYPE_SEAT_BAN_MIKE; the type field tells them
            // apart.
            a.sendCmd(IMTYPE.TYPE_SEAT_BAN_MIKE, d);
        }, "roomid", a.roomId, "uid", uid, "type", type, "ban", ban ? 1 : 0);
    }

    /** The server takes the user out of the room and off its seat; the room gets the new seats and the kick. */
    private void kick(String uid) {
        a.api("/api/v2/user/live/kick", o -> {
            // The seat state from the response goes to the room first, then the kick message
            // naming the user.
            a.seats.tellRoom(o);
            JsonObject m = new JsonObject();
            m.addProperty("cmd", IMTYPE.GET_OUT_ROOM);
            m.addProperty("id", uid);
            m.addProperty("msg", "你已被移出房间");
            a.sendRaw(IMTYPE.GET_OUT_ROOM, m.toString());
        }, "roomid", a.roomId, "uid", uid);
    }

    /** Follows or unfollows a user; the card's heart shows the result. */
    void follow(String uid, VoiceAvatarPopupDialog card) {
        a.api("/api/v2/user/follow/toggle", o -> {
            ApiJsonCompat.FollowToggleResult r = ApiJsonCompat.parseFollowToggleResponse(o.toString());
            if (card != null && card.isAdded()) {
                // When the response carries no follow state, the heart is shown as followed.
                card.setHeartLiked(!r.hasFollowState || r.followed);
            }
            if (!TextUtils.isEmpty(r.msg)) {
                ToastUtils.showToast(r.msg);
            }
        }, "toid", uid);
    }

    /** Collecting the room follows its owner and tells the room. */
    void collectRoom() {
        a.api("/api/v2/user/follow/toggle", o -> {
            ApiJsonCompat.FollowToggleResult r = ApiJsonCompat.parseFollowToggleResponse(o.toString());
            // Same rule as follow: a response without follow state counts as followed. The collect
            // button hides once followed, and only then does the room get the collect message;
            // joinServer(false) runs either way.
            boolean followed = !r.hasFollowState || r.followed;
            a.binding.soundLiveClone.setVisibility(followed ? View.GONE : View.VISIBLE);
            if (followed) {
                a.chat.sendCollect();
            }
            a.joinServer(false);
        }, "toid", a.ownerId);
    }

    // ---- online list and seat requests ----

    void showOnlineList() {
        a.api("/api/Live/roomidpeo", o -> {
            List<RoomOnlineBean.PersonBean> list =
                    RoomOnlineBean.resolvePersonList(a.gson.fromJson(o, RoomOnlineBean.class));
            SoundOnlineCenterDialog d = new SoundOnlineCenterDialog();
            // The admin flag goes to the dialog as a "1"/"0" string.
            d.setBeans(list, a.isAdmin() ? "1" : "0", a.isOwner(), a.roomId, a, a.ownerId, a.seatState);
            d.setListener(new OnCenterOnlineClickListener() {
                @Override
                public void onMysteriousAudienceManage(RoomOnlineBean.PersonBean anchor) {
                    // A hidden user whose uid cannot be resolved opens nothing; otherwise the
                    // sheet opens in hidden-user mode with the bans resolved for its menu.
                    String uid = anchor.resolveManageUid();
                    if (uid != null) {
                        showMore(uid, a.resolveRoomBanMikeForMenu(uid, false),
                                a.resolveRoomBanMouthForMenu(uid, false), false, true);
                    }
                }

                @Override
                public void onItemAudienceClick(DialogOnlineBean b) {
                    onOnlineAction(b.user_play_id, b.type);
                }

                @Override
                public void onClickClose() {
                    d.dismissAllowingStateLoss();
                }

                @Override
                public void onAudienceAvatarPopup(RoomOnlineBean.PersonBean anchor) {
                    // A null uid from resolveManageUid opens no card, by the empty check in
                    // showUserCard.
                    showUserCard(anchor.resolveManageUid(), null);
                }
            });
            show(d, "online");
        }, "roomid", a.roomId);
    }

    /** The online list's member card: 3 off the seat, 6/9 admin, 10 onto a seat, 11 out of the room. */
    private void onOnlineAction(String uid, int type) {
        SoundBoSeatBean s = a.seats.seatOf(uid);
        switch (type) {
            case 3:
                if (s != null) {
                    a.seats.seatAction("down", s.getKey(), uid);
                }
                break;
            case 6:
            case 9:
                // 6 grants admin and 9 revokes it.
                setAdmin(uid, type == 6);
                break;
            case 10:
                // The up action is sent without a seat key.
                a.seats.seatAction("up", null, uid);
                break;
            case 11:
                kick(uid);
                break;
            default:
                break;
        }
    }

    /** Asks the managers for a seat: the request joins every member's apply list. */
    void applySeat(String key) {
        LoginBean.ObjBean me = UserInfoUtils.getUserInfo(a);
        JsonObject d = new JsonObject();
        // Uptime in milliseconds is folded below Integer.MAX_VALUE by the modulo, so the cast to
        // int cannot overflow.
        d.addProperty("id", (int) (SystemClock.elapsedRealtime() % Integer.MAX_VALUE));
        // uid goes as a number, 0 when myUid does not parse.
        d.addProperty("uid", ApiJsonCompat.parseInt(a.myUid, 0));
        d.addProperty("name", me.getName());
        d.addProperty("portrait", me.getPortrait());
        d.addProperty("key", key);
        a.sendCmd(IMTYPE.TYPE_APPLY_SEAT, d);
        ToastUtils.showToast("已申请上麦，等待房主同意");
    }

    void onApply(String cmd, JsonObject d) {
        // Any apply-related command first drops that uid's earlier request; only TYPE_APPLY_SEAT
        // adds a new one, so every other command just removes it. Example: two applies from uid 5
        // leave one entry, the later one.
        int uid = ApiJsonCompat.parseInt(d.get("uid"), 0);
        applies.removeIf(x -> x.getUid() == uid);
        if (IMTYPE.TYPE_APPLY_SEAT.equals(cmd)) {
            SeatBean.ObjBean.ApplySeatBean b = new SeatBean.ObjBean.ApplySeatBean();
            b.setId(ApiJsonCompat.parseInt(d.get("id"), 0));
            b.setUid(uid);
            b.setName(SoundLiveOnLineActivityNew.str(d, "name"));
            b.setPortrait(SoundLiveOnLineActivityNew.str(d, "portrait"));
            b.setLocalInsertedElapsed(SystemClock.elapsedRealtime());
            applies.add(b);
        }
        if (applyDialog != null && applyDialog.isAdded()) {
            // The dialog holds a copy, so each change here must be pushed to it again.
            applyDialog.refreshApplySeats(new ArrayList<>(applies));
        }
    }

    private void removeApply(int uid) {
        JsonObject d = new JsonObject();
        d.addProperty("uid", uid);
        a.sendCmd(IMTYPE.TYPE_DEL_SEAT, d);
    }

    void showApplyList() {
        // Each call builds a new dialog; onApply refreshes only the latest one.
        applyDialog = new VoiceApplyListDialog();
        applyDialog.setApplySeats(new ArrayList<>(applies));
        applyDialog.setHostOrManager(a.isManager());
        applyDialog.setCurrentUid(a.myUid);
        applyDialog.setFreeMicEnabled(a.seatState != null && a.seatState.getFreeMicSwitch() == 1);
        applyDialog.setOnApplyCancelClickListener(item -> removeApply(item.getUid()));
        // A timeout removes the request the same way a cancel does.
        applyDialog.setOnApplyTimeoutListener((applyId, uid) -> removeApply(uid));
        applyDialog.setOnHostActionListener(new VoiceApplyListDialog.OnHostActionListener() {
            @Override
            public void onAgree(SeatBean.ObjBean.ApplySeatBean item) {
                // Agreeing seats the user, then sends TYPE_ADD_SEAT, which onApply handles by
                // removing that uid's request.
                a.seats.seatAction("up", null, String.valueOf(item.getUid()));
                JsonObject d = new JsonObject();
                d.addProperty("uid", item.getUid());
                a.sendCmd(IMTYPE.TYPE_ADD_SEAT, d);
            }

            @Override
            public void onReject(SeatBean.ObjBean.ApplySeatBean item) {
                removeApply(item.getUid());
            }
        });
        show(applyDialog, "apply_list");
    }

    /** Hold-up invitations and swap requests between two members, as BaseActivity delivers them. */
    void onSeatRequest(String cmd, String raw) {
        JsonObject o;
        try {
            o = new JsonParser().parse(raw).getAsJsonObject();
        } catch (Exception e) {
            return;
        }
        // The payload may sit under data or be the object itself; from names the sender that
        // replies go to.
        JsonObject d = o.has("data") && o.get("data").isJsonObject() ? o.getAsJsonObject("data") : o;
        String sender = SoundLiveOnLineActivityNew.str(d, "from");
        switch (cmd) {
            case "INVITE_HOLD_UP": {
                InviteHoldUpSeatDialog dialog = InviteHoldUpSeatDialog.newInstance(SoundLiveOnLineActivityNew.str(d, "msg"));
                dialog.setOnActionListener(new InviteHoldUpSeatDialog.OnActionListener() {
                    @Override
                    public void onCancel() {
                        // Replies go back to the sender by C2C; without a from field no reply is
                        // sent.
                        reply(sender, IMTYPE.TYPE_REJECT_HOLD_UP, null);
                    }

                    @Override
                    public void onAgree() {
                        // Accepting seats this user first, then confirms to the inviter.
                        a.seats.seatAction("up", null, a.myUid);
                        reply(sender, IMTYPE.TYPE_ACCEPT_HOLD_UP, null);
                    }
                });
                show(dialog, "invite_hold_up");
                break;
            }
            case "ACCEPT_HOLD_UP":
                ToastUtils.showToast("对方已接受上麦邀请");
                break;
            case "REJECT_HOLD_UP":
                ToastUtils.showToast("对方拒绝了上麦邀请");
                break;
            default:
                // Every other command is treated as a swap message.
                onSwap(sender, d);
                break;
        }
    }

    /** A swap: the asked member leaves its seat for the asker, who then hands over its own. */
    private void onSwap(String sender, JsonObject d) {
        String type = SoundLiveOnLineActivityNew.str(d, "type");
        String key = SoundLiveOnLineActivityNew.str(d, "key");
        if (SWAP_APPLY.equals(type)) {
            SwapSeatRequestDialog dialog = SwapSeatRequestDialog.newInstance(a.roomId, SoundLiveOnLineActivityNew.str(d, "msg"));
            dialog.setOnActionListener(new SwapSeatRequestDialog.OnActionListener() {
                @Override
                public void onAgree(int roomId) {
                    // The asked member must hold a seat: it leaves it and sends its key back so
                    // the asker can take it.
                    SoundBoSeatBean mine = a.seats.seatOf(a.myUid);
                    if (mine == null) {
                        return;
                    }
                    a.seats.seatAction("down", mine.getKey(), a.myUid);
                    reply(sender, IMTYPE.TYPE_APPLY_SWAP_SEAT, swap(SWAP_AGREE, mine.getKey()));
                }

                @Override
                public void onReject(int roomId) {
                    reply(sender, IMTYPE.TYPE_APPLY_SWAP_SEAT, swap("seat_swap_reject", null));
                }
            });
            show(dialog, "swap_seat");
        } else if (SWAP_AGREE.equals(type)) {
            // The asker's seat is read before it moves up, so it still names the seat being left,
            // which SWAP_DONE hands to the other member.
            SoundBoSeatBean mine = a.seats.seatOf(a.myUid);
            a.seats.seatAction("up", key, a.myUid);
            if (mine != null) {
                reply(sender, IMTYPE.TYPE_APPLY_SWAP_SEAT, swap(SWAP_DONE, mine.getKey()));
            }
        } else if (SWAP_DONE.equals(type)) {
            // The asked member takes the seat the asker left.
            a.seats.seatAction("up", key, a.myUid);
        } else {
            // Any other type, seat_swap_reject included, is shown as a rejection.
            ToastUtils.showToast("对方拒绝了换麦");
        }
    }

    private static JsonObject swap(String type, String key) {
        JsonObject d = new JsonObject();
        d.addProperty("type", type);
        // A null key leaves the field out of the payload.
        if (key != null) {
            d.addProperty("key", key);
        }
        return d;
    }

    private void reply(String to, String cmd, JsonObject data) {
        if (TextUtils.isEmpty(to)) {
            return;
        }
        a.sendC2C(to, cmd, data == null ? new JsonObject() : data);
    }

    // ---- settings, announcement, messages ----

    void showRoomSet() {
        RoomSetBottomDialog d = new RoomSetBottomDialog();
        // The switch shows on while the public screen is open.
        d.setGp(!a.chat.closed);
        d.setShowModifyRoomEntry(a.isManager());
        // Uncollect is offered only to non-owners who have collected the room (is_love 1).
        d.setShowUncollectEntry(!a.isOwner() && a.seatState != null && a.seatState.getIs_love() == 1);
        d.setPublicChatSplitEnabled(a.chat.adapter.isPublicChatSplitEnabled());
        d.setClickListener(type -> {
            d.dismissAllowingStateLoss();
            switch (type) {
                case RoomSetBottomDialog.TEXT_TYPE_1:
                    show(ReportReasonBottomDialog.newInstance(a.ownerId), "report");
                    break;
                case RoomSetBottomDialog.TEXT_TYPE_3:
                    a.chat.setClosed(!a.chat.closed);
                    break;
                case RoomSetBottomDialog.TEXT_TYPE_4:
                    openSettings();
                    break;
                case RoomSetBottomDialog.TEXT_TYPE_5:
                    a.exitRoom();
                    break;
                case RoomSetBottomDialog.TEXT_TYPE_8:
                    RoomInviteHelper.bind(a.roomId, a.roomName, a.roomHead);
                    show(MessageBottomDialog.newInviteDialog(), "message");
                    break;
                case RoomSetBottomDialog.TEXT_TYPE_9:
                    // Uncollecting runs the same follow toggle, then shows the collect button
                    // again without reading the response.
                    a.api("/api/v2/user/follow/toggle", o -> {
                        a.binding.soundLiveClone.setVisibility(View.VISIBLE);
                        a.joinServer(false);
                    }, "toid", a.ownerId);
                    break;
                case RoomSetBottomDialog.TEXT_TYPE_10:
                    a.chat.setSplitEnabled(!a.chat.adapter.isPublicChatSplitEnabled());
                    break;
                default:
                    break;
            }
        });
        show(d, "room_set");
    }

    /** The password the room's settings keep: the one entered here or told to a manager on joining when the room has one, else "0". */
    private String knownPwd() {
        // Example: a room with a password but an empty enterPwd gives "0", as does a room without
        // one.
        return a.seatState != null && a.seatState.isHasPwd() && !TextUtils.isEmpty(a.enterPwd) ? a.enterPwd : "0";
    }

    private void openSettings() {
        // Only managers with room state loaded can open the settings.
        if (!a.isManager() || a.seatState == null) {
            return;
        }
        Intent in = new Intent(a, SoundRoomSettingActivity.class);
        in.putExtra("room_name", a.roomName);
        in.putExtra("room_lab", a.seatState.getLcname());
        in.putExtra("paw", knownPwd());
        in.putExtra("top_pic", a.seatState.getTopic());
        in.putExtra("roomid", a.roomId);
        in.putExtra("special", a.seatState.getSpecial());
        in.putExtra("quality", a.seatState.getQuality());
        in.putExtra("roombg", a.seatState.getBgimg());
        a.startActivity(in);
    }

    /** The room announcement under its anchor; managers edit it through the room settings. */
    void showNotice(View anchor) {
        int[] loc = new int[2];
        // The dialog is placed from the anchor's screen position and height.
        anchor.getLocationOnScreen(loc);
        String topic = a.seatState == null ? "" : a.seatState.getTopic();
        TingNeiGongGaoDialog d = TingNeiGongGaoDialog.newInstance(topic, loc[0], loc[1], anchor.getHeight(), a.isManager());
        // An edit resubmits the whole form with the current name, known password, special and
        // quality (0 without room state) alongside the new topic.
        d.setEditSubmitListener((notice, callback) -> a.api("/api/Live/setliveform", o -> {
            callback.onSuccess();
            a.seats.refreshAfterGift();
        }, callback::onError, "roomid", a.roomId, "title", a.roomName, "topic", notice,
                "pwd", knownPwd(),
                "special", a.seatState == null ? 0 : a.seatState.getSpecial(),
                "quality", a.seatState == null ? 0 : a.seatState.getQuality()));
        show(d, "notice");
    }

    void showRoomMessages() {
        show(MessageBottomDialog.newRoomMessageDialog(), "message");
    }

    // ---- tools: speaker, effects, small window, badges, PK, mixer ----

    void showTools() {
        // The sheet starts from the current speaker and effects state; its third flag is always
        // false here.
        RoomBottomGjDialog d = RoomBottomGjDialog.newInstance(a.speakerOff, !a.gifts.effectsOff,
                false, a.isManager(), a.seats.isOnSeat());
        d.setOnGjItemClickListener(position -> {
            switch (position) {
                case RoomBottomGjDialog.ACTION_TOGGLE_MUTE:
                    a.toggleSpeaker();
                    break;
                case RoomBottomGjDialog.ACTION_TOGGLE_EFFECT:
                    // playEffect reads this flag on every gift, so the change applies to the next
                    // effect.
                    a.gifts.effectsOff = !a.gifts.effectsOff;
                    ToastUtils.showToast(a.getString(a.gifts.effectsOff ? R.string.room_effects_off : R.string.room_effects_on));
                    break;
                case RoomBottomGjDialog.ACTION_MINIMIZE:
                    a.minimize();
                    break;
                case RoomBottomGjDialog.ACTION_BADGE:
                    showBadges();
                    break;
                case RoomBottomGjDialog.ACTION_CLEAR_CHARM:
                    // The response is passed to tellRoom, as for a kick or a template change.
                    a.api("/api/v2/user/live/clear-charm", a.seats::tellRoom, "roomid", a.roomId);
                    break;
                default:
                    break;
            }
        });
        // PK and seat templates are offered only to the owner; the mixer to everyone.
        if (a.isOwner()) {
            d.setOnRedBluePkRunnable(this::showCreatePk);
            d.setOnMicTemplateOpenRunnable(this::showSeatTemplates);
        }
        d.setOnAudioMixerOpenRunnable(this::showMixer);
        show(d, "room_tools");
    }

    /** The owner's seat templates; the chosen one, the seat type the grid lays out, applies on the server. */
    private void showSeatTemplates() {
        SeatTemplateSelectDialog d = new SeatTemplateSelectDialog();
        // Templates restricted during PK are blocked while the PK UI is shown.
        d.setBlockPkRestrictedTemplates(RoomPkInfoBean.shouldShowPkUi(pk));
        d.setOnSeatTemplateConfirmListener((index, name) -> a.api("/api/v2/user/live/mic-template", a.seats::tellRoom,
                "roomid", a.roomId, "seat_type", index));
        show(d, "seat_template");
    }

    /** The charm values on the seats, shown or hidden on this device. */
    void showCharmSwitch() {
        MoreSetBottomDialog d = new MoreSetBottomDialog();
        // The openMZ preference defaults to shown; saving it rebinds the seats from the current
        // state so the change shows at once.
        d.setWhich(SPUtils.getInstance().getBoolean("openMZ", true));
        d.setClickListener(which -> {
            d.dismissAllowingStateLoss();
            SPUtils.getInstance().put("openMZ", which);
            if (a.seatState != null) {
                a.seats.bind(a.seatState);
            }
        });
        show(d, "charm_switch");
    }

    private void showMixer() {
        RoomAudioMixerDialog d = RoomAudioMixerDialog.newInstance();
        d.setListener(new RoomAudioMixerDialog.Listener() {
            @Override
            public void onEarMonitorChanged(boolean enable) {
                // Each mixer change is applied at once to the room's audio; no mixer state is kept
                // in this class.
                RoomAudioMixerController.applyEarMonitor(a.room, null, a.seats.isOnSeat());
            }

            @Override
            public void onReverbChanged(boolean enabled) {
                RoomAudioMixerController.applyReverb(a.room, enabled);
            }

            @Override
            public void onMicBoostChanged(boolean enabled) {
                RoomAudioMixerController.applyMicBoost(a.room, enabled);
            }

            @Override
            public void onPlayoutVolumeChanged(int playoutVolume0To100) {
                RoomAudioMixerController.applyPlayoutVolume(a.room, null, playoutVolume0To100, a.speakerOff);
            }

            @Override
            public void onCaptureVolumeChanged(int captureVolume0To100) {
                RoomAudioMixerController.applyCaptureVolume(a.room, null, captureVolume0To100);
            }
        });
        show(d, "audio_mixer");
    }

    private void showBadges() {
        a.api("/api/v2/user/badge/my", o -> {
            MyHuiZhangDialog d = new MyHuiZhangDialog();
            MyDeHuiZhangBean badges = a.gson.fromJson(o, MyDeHuiZhangBean.class);
            d.setData(badges);
            // The sheet's one button wears the chosen badge, or takes it off when it is worn.
            d.setOnWearBadgeClickListener(id -> a.api(badges.getData().getList().stream()
                    .anyMatch(b -> b.getId() == id && b.getFlag() == 1)
                    ? "/api/v2/user/badge/unwear" : "/api/v2/user/badge/wear", r -> {
                d.dismissAllowingStateLoss();
                ToastUtils.showToast(ApiJsonCompat.pickV2ApiMessage(r.toString()));
            }, "card_id", id));
            show(d, "badges");
        });
    }

    /** The PK preview of the current seat template, with each side's seated users. */
    private void showCreatePk() {
        // The layout spec comes from the current seat type, 0 without room state.
        PkCreateLayoutSpec spec = PkCreateLayoutSpec.forSeatTemplate(a.seatState == null ? 0 : a.seatState.getSeat_type());
        int n = spec.slotsPerSide();
        String[] redP = new String[n], redN = new String[n], blueP = new String[n], blueN = new String[n];
        List<SoundBoSeatBean> seatList = a.seats.seatList();
        for (int i = 0; i < n; i++) {
            // Slots beyond a side's index list, and vacant seats, stay as empty strings.
            SoundBoSeatBean r = i < spec.redSeatIndices.length ? seatAt(seatList, spec.redSeatIndices[i]) : null;
            SoundBoSeatBean b = i < spec.blueSeatIndices.length ? seatAt(seatList, spec.blueSeatIndices[i]) : null;
            redP[i] = r == null ? "" : r.getImg();
            redN[i] = r == null ? "" : r.getName();
            blueP[i] = b == null ? "" : b.getImg();
            blueN[i] = b == null ? "" : b.getName();
        }
        RoomCreatePkDialog d = RoomCreatePkDialog.newInstance(spec, redP, redN, blueP, blueN);
        d.setOnCreatePkRequested(() -> pkAction("create", spec));
        show(d, "create_pk");
    }

    /**
     * Finds the occupied seat whose key equals the index; a vacant or missing key gives null.
     */
    private SoundBoSeatBean seatAt(List<SoundBoSeatBean> list, int key) {
        for (SoundBoSeatBean s : list) {
            if (s != null && String.valueOf(key).equals(s.getKey()) && !a.seats.isVacant(s)) {
                return s;
            }
        }
        return null;
    }

    void showPkAddTime() {
        // Owner only, and only once some PK info has arrived.
        if (pk == null || !a.isOwner()) {
            return;
        }
        PkAddTimeBottomDialog d = PkAddTimeBottomDialog.newInstance(pk.getRemainingAddTimeCount());
        // The action name is add_time_ followed by the chosen type.
        d.setOnPkAddTimeConfirmListener(actionType -> pkAction("add_time_" + actionType, null));
        show(d, "pk_add_time");
    }

    /** PK is run by the back end; its new state goes to the room as NEW_PKINFO. */
    private void pkAction(String action, PkCreateLayoutSpec spec) {
        a.api("/api/v2/user/live/pk", o -> {
            // Only a data object is relayed; any other response tells the room nothing.
            JsonObject d = o.has("data") && o.get("data").isJsonObject() ? o.getAsJsonObject("data") : null;
            if (d != null) {
                a.sendCmd(IMTYPE.TYPE_NEW_PKINFO, d);
            }
        }, "roomid", a.roomId, "action", action,
                "red_seats", spec == null ? "" : join(spec.redSeatIndices),
                "blue_seats", spec == null ? "" : join(spec.blueSeatIndices));
    }

    private static String join(int[] keys) {
        // Example: {1, 3, 5} gives "1,3,5" once the brackets and spaces of Arrays.toString are
        // stripped; an empty array gives "".
        String s = Arrays.toString(keys);
        return s.substring(1, s.length() - 1).replace(" ", "");
    }

    void onPkInfo(JsonObject d) {
        bindPk(a.gson.fromJson(d, RoomPkInfoBean.class));
    }

    /** The PK bar, scores and timer while a PK runs. */
    void bindPk(RoomPkInfoBean info) {
        pk = info;
        // The PK views are hidden and the info passed to the seats even when no PK shows; scores
        // and timer are set only while one does.
        boolean on = RoomPkInfoBean.shouldShowPkUi(info);
        int vis = on ? View.VISIBLE : View.GONE;
        a.binding.roomPkBarTrack.setVisibility(vis);
        a.binding.roomPkBottomStripHolder.setVisibility(vis);
        a.binding.roomPkSeatZone.setVisibility(vis);
        a.binding.roomPkTimerChip.setVisibility(vis);
        a.binding.roomPkAddTimeIv.setVisibility(on && a.isOwner() ? View.VISIBLE : View.GONE);
        a.seats.setPk(info);
        if (!on) {
            return;
        }
        // Negative scores count as 0.
        int red = Math.max(0, info.getRed_score());
        int blue = Math.max(0, info.getBlue_score());
        a.binding.roomPkRedScoreTv.setText(String.valueOf(red));
        a.binding.roomPkBlueScoreTv.setText(String.valueOf(blue));
        float total = red + blue;
        // The fills share the bar by score, with 0:0 giving both weight 1, an even split. Example:
        // 30 and 10 give weights 0.75 and 0.25.
        setWeight(a.binding.roomPkRedFill, total == 0 ? 1 : red / total);
        setWeight(a.binding.roomPkBlueFill, total == 0 ? 1 : blue / total);
        // Seconds are shown as mm:ss; 125 becomes 02:05.
        a.binding.roomPkTimerTv.setText(String.format("%02d:%02d", info.getSecond() / 60, info.getSecond() % 60));
        int victory = info.getVictoryOrMinusOne();
        // A win badge shows only in the punishment phase, victory 1 on red and 2 on blue.
        a.binding.roomPkWinBadgeRed.setVisibility(RoomPkInfoBean.isPunishmentPhase(info) && victory == 1 ? View.VISIBLE : View.GONE);
        a.binding.roomPkWinBadgeBlue.setVisibility(RoomPkInfoBean.isPunishmentPhase(info) && victory == 2 ? View.VISIBLE : View.GONE);
    }

    private static void setWeight(View v, float weight) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // A weight only applies inside a LinearLayout; other parents leave the view unchanged.
        if (lp instanceof android.widget.LinearLayout.LayoutParams) {
            ((android.widget.LinearLayout.LayoutParams) lp).weight = weight;
            v.setLayoutParams(lp);
        }
    }

    // ---- faces and games ----

    /** The face panel, its plain faces and its game faces, for a user on a seat. */
    void toggleFacePanel() {
        // A second tap on an open panel hides it.
        if (a.binding.flContent.getVisibility() == View.VISIBLE) {
            a.binding.flContent.setVisibility(View.GONE);
            return;
        }
        if (facePager == null) {
            facePager = new ViewPager(a);
            // A ViewPager needs an id for its fragments to attach to, hence the generated one.
            facePager.setId(View.generateViewId());
            List<Fragment> pages = Arrays.asList(FragmentFace.instance(0), FragmentFace.instance(1));
            facePager.setAdapter(new NewGiftFragmentAdapter(a.getSupportFragmentManager(), pages));
            a.binding.flContent.addView(facePager, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        a.binding.flContent.setVisibility(View.VISIBLE);
    }

    /** A face tapped in the panel goes to the room, which shows it on this user's seat. */
    void onFace(FaceEvent event) {
        // Only events of type 90004 carrying a FaceBean are handled; the panel closes on any such
        // event, even when the user is off seat.
        if (event.getType() != 90004 || !(event.into instanceof FaceBean)) {
            return;
        }
        a.binding.flContent.setVisibility(View.GONE);
        if (!a.seats.isOnSeat()) {
            ToastUtils.showToast("请先上麦");
            return;
        }
        FaceBean f = (FaceBean) event.into;
        // The face is stamped with this user's id and name before it goes to the room.
        f.userId = a.myUid;
        f.userName = UserInfoUtils.getUserInfo(a).getName();
        a.sendRaw(f.cmd, a.gson.toJson(f));
    }

    /** Opens a game, sliding from the side of the one it replaces. */
    void openGame(VoiceRoomGameSwitcher.Game target) {
        // Slide direction: 0 with no game shown (also after smash eggs), 1 when the target comes
        // later in the Game order, -1 when earlier or the same.
        int dir = gameShown == null ? 0 : target.ordinal() > gameShown.ordinal() ? 1 : -1;
        DialogFragment next;
        switch (target) {
            case DWHJ:
                next = DwhjBottomDialog.newInstance(dir);
                break;
            case KLPY:
                KongLongPengYouBottomDialog k = KongLongPengYouBottomDialog.newInstance(dir);
                k.setRoomId(a.roomId);
                next = k;
                break;
            case TKMY:
                TaikongManyouBottomDialog t = TaikongManyouBottomDialog.newInstance(dir);
                t.setRoomId(a.roomId);
                next = t;
                break;
            case DRAGON_EGG:
                next = FuhuaWebBottomSheetDialog.newInstance(SoundLiveOnLineActivityNew.DRAGON_EGG_PAGE + UserInfoUtils.getToken_New(), dir);
                break;
            default:
                // An unlisted target returns before closeGame, leaving the current game open.
                return;
        }
        // The old game closes only once the new one is built.
        closeGame();
        game = next;
        gameShown = target;
        show(next, "game");
    }

    /** The smashing-eggs game, opened from the room's banner. */
    void openSmashEggs() {
        closeGame();
        SmashGoldenDialogSelect d = new SmashGoldenDialogSelect();
        d.setRoomId(a.roomId);
        // The dialog's own close click runs closeGame.
        d.setmClick(this::closeGame);
        game = d;
        // gameShown stays null so the next game opens with direction 0.
        gameShown = null;
        show(d, "game");
    }

    void closeGame() {
        if (game != null && game.isAdded()) {
            // Dismissing with state loss allowed lets a game close even after state was saved.
            game.dismissAllowingStateLoss();
        }
        game = null;
        gameShown = null;
    }

    void release() {
        closeGame();
    }
}
