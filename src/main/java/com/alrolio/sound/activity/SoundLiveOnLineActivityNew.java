/*
 * Runs one voice room screen, from the intent extras to the exit. initData picks one of three
 * starts: restoring a minimised room, closing another minimised room first, or a plain join.
 * joinServer then binds the server's room state; on a first join, enterAudioRoom logs in and
 * creates or enters the audio room, which sets imReady. onRecvRoomCustomMsg parses incoming room
 * messages and routes them by cmd to the seats, chat, gifts and panels helpers, which are all
 * built around this activity. The leaving flag lets only one of minimize, exitRoom, forcedExit and
 * onDestroy's hand-off run, so the room is released or kept once.
 */
package com.alrolio.sound.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.tencent.trtc.TRTCCloudDef;
import com.alrolio.lib.trtc.VoiceRoomConfig;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.LoginInfo;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.CaiFuXinDongBangBean;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.databinding.FragmentSoundLiveNewBinding;
import com.alrolio.mo.utils.ApiJsonCompat;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.IMTYPE;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.VoiceRoomFloatOverlayManager;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.sound.bean.ChaKanMessageBean;
import com.alrolio.sound.bean.SeatBean;
import com.alrolio.sound.bean.SoundBoSeatBean;
import com.alrolio.sound.event.FaceEvent;
import com.alrolio.sound.event.RoomExitEvent;
import com.alrolio.sound.event.SmashGoldenEvent;
import com.alrolio.sound.myinterface.OnCaiFuXinDongBangListener;
import com.alrolio.sound.presenter.DefaultVoidRoomListener;
import com.alrolio.sound.presenter.VoiceLiveRoom;
import com.alrolio.sound.presenter.VoiceLiveRoomListener;
import com.alrolio.sound.presenter.VoiceLiveRoomListener.CreateRoomCallback;
import com.alrolio.sound.presenter.VoiceLiveRoomListener.EnterRoomCallback;
import com.alrolio.sound.presenter.VoiceLiveRoomListener.LoginCallback;
import com.alrolio.sound.util.RoomAudioMixerController;
import com.alrolio.sound.util.VoiceRoomFloatPublicChatBridge;
import com.alrolio.sound.util.VoiceRoomGameSwitcher;
import com.alrolio.sound.util.VoiceRoomPublicChatCache;
import com.alrolio.sound.view.MyGiftBottomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The voice room. Entry joins the room on the server, then logs in to instant messaging and enters
 * the audio room through VoiceLiveRoom; every room message comes back through its listener. Seats,
 * the public chat, gifts and the remaining panels live in the helpers named after this class.
 * Minimising keeps the audio room and hands it to the float overlay; exiting leaves it.
 */
public class SoundLiveOnLineActivityNew extends BaseActivity implements
        MyGiftBottomDialog.GiftPanelVisibilityHost, VoiceRoomGameSwitcher.Host {

    private static final String TAG = "SoundLiveOnLine";
    /**
     * Prefix that every api() path is appended to.
     */
    static final String API = "https://api.example";
    /** The dragon-egg game, a page of the app's web front end on the game pages' host; t is the user's token. */
    static final String DRAGON_EGG_PAGE = "https://h5.voiceroom.example/#/pages/game/dragon-egg/index?t=";
    /**
     * A role extra equal to this makes isOwner true even before any room state has arrived.
     */
    static final int ROLE_OWNER = 20;

    /** SPUtils key of the room id a user last opened as its owner. */
    public static String spKeyVoiceAnchorRoomId(String userId) {
        // The key holds the user id, so each account on a device keeps its own value; user "42"
        // gives "voice_anchor_room_id_42".
        return "voice_anchor_room_id_" + userId;
    }

    /** The catalogue's plain gifts, read by the gift tabs that get no list of their own. */
    public List<LiWuBean.DataBean> giftList = new ArrayList<>();

    FragmentSoundLiveNewBinding binding;
    VoiceLiveRoom room;
    final Gson gson = new Gson();
    /**
     * Zero when the room_id extra is missing, which initData treats as no room.
     */
    int roomId;
    int role;
    int sdkAppId;
    String userSig;
    /**
     * Starts from the user_id extra and is replaced by the room's uid on each bind; leaveServer
     * sends it as lid.
     */
    String ownerId;
    String roomName;
    String roomHead = "";
    /**
     * Sent as pwd on every join; a join reply that carries paw overwrites it.
     */
    String enterPwd;
    /**
     * Never read in this class except to be passed on in RoomExitEvent.
     */
    boolean flag;
    /**
     * When the owner enters the audio room, this chooses createRoom over enterAnchorRoom.
     */
    boolean first;
    String myUid;
    /**
     * Last room state set by bindRoom; it stays null until the first join succeeds, and the
     * ownership, admin and ban checks fall back when it is null.
     */
    SeatBean.ObjBean seatState;
    /**
     * Becomes true once the audio room is entered or restored; until then sendRaw drops messages
     * and minimize turns into a full exit.
     */
    boolean imReady;
    /**
     * Whether room audio is switched off locally; it is applied to the mixer again when the audio
     * room is entered.
     */
    boolean speakerOff;
    int onlineNum;
    /**
     * Set by the first of minimize, exitRoom or forcedExit; any later call, and onDestroy's
     * hand-off, then do nothing.
     */
    private boolean leaving;
    /**
     * Profiles handed over by the avatar popup, keyed by user id and read through profileOf.
     */
    private final Map<String, ChaKanMessageBean.DataBean> profiles = new HashMap<>();

    SoundLiveOnLineActivityNewSeats seats;
    SoundLiveOnLineActivityNewChat chat;
    SoundLiveOnLineActivityNewGifts gifts;
    SoundLiveOnLineActivityNewPanels panels;

    /** The audio room's listener: its messages, volumes and end; an IM force-offline logs out, as DefaultVoidRoomListener does. */
    private final VoiceLiveRoomListener roomListener = new DefaultVoidRoomListener() {
        @Override
        public void onRecvRoomCustomMsg(String data) {
            SoundLiveOnLineActivityNew.this.onRecvRoomCustomMsg(data);
        }

        /** Group text from the IM channel's CustomTextMsg, called by VoiceLiveRoomImpl by name. */
        public void onRecvRoomTextMsg(String groupID, String userID, String userName, String userAvatar, String msg) {
            chat.onPlainText(userID, userName, userAvatar, msg);
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            seats.onVolumes(userVolumes);
        }

        @Override
        public void onRoomDestroy(String roomID) {
            if (!isOwner()) {
                forcedExit("房间已关闭");
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sound_live_new;
    }

    @Override
    public void initView() {
        binding = FragmentSoundLiveNewBinding.bind(layout_2.getChildAt(0));
        removeTopView();
        Intent in = getIntent();
        sdkAppId = in.getIntExtra("sdk_app_id", 0);
        userSig = in.getStringExtra("user_sig");
        // A missing role defaults to 21, which is not ROLE_OWNER, so such a user counts as owner
        // only if the room's uid turns out to be theirs.
        role = in.getIntExtra("role", 21);
        roomId = in.getIntExtra("room_id", 0);
        ownerId = in.getStringExtra("user_id");
        roomName = in.getStringExtra("room_name");
        first = in.getBooleanExtra("first", false);
        flag = in.getBooleanExtra("flag", false);
        // The password may arrive as paw or as enter_pwd; paw wins when it is not empty.
        enterPwd = in.getStringExtra("paw");
        if (TextUtils.isEmpty(enterPwd)) {
            enterPwd = in.getStringExtra("enter_pwd");
        }
        myUid = UserInfoUtils.getUserId(this);
        // When the intent carries no signature, the one stored with the user info is used.
        if (TextUtils.isEmpty(userSig)) {
            userSig = UserInfoUtils.getUserInfo(this, "UserSig");
        }
        room = VoiceLiveRoom.sharedInstance(this);
        // The helpers are built here so that chat exists before its adapter is configured a few
        // lines below.
        seats = new SoundLiveOnLineActivityNewSeats(this);
        chat = new SoundLiveOnLineActivityNewChat(this);
        gifts = new SoundLiveOnLineActivityNewGifts(this);
        panels = new SoundLiveOnLineActivityNewPanels(this);
        binding.soundLiveTitleTv.setText(roomName == null ? "" : roomName);
        binding.soundLiveIdTv.setText("ID:" + roomId);
        binding.soundLiveSuoIv.setVisibility(in.getBooleanExtra("isPwd", false) ? View.VISIBLE : View.GONE);
        chat.adapter.setGlobalNoticeProfileClickListener(getGlobalNoticeBannerProfileClickListener());
        chat.adapter.setGlobalNoticeRoomClickListener(getGlobalNoticeBannerRoomClickListener());
        // Registers onGlobalImMsg with the base class's IM listener; the seat requests that
        // onRecvRoomCustomMsg skips are handled there.
        addCustonModleLisenter(this::onGlobalImMsg);
    }

    @Override
    public void initData() {
        // A missing room id arrives as 0, so this stops before any request is made.
        if (roomId <= 0) {
            ToastUtils.showToast("房间不存在");
            finish();
            return;
        }
        // seatState is still null at this point, so only a role of ROLE_OWNER stores the id.
        if (isOwner()) {
            SPUtils.getInstance().put(spKeyVoiceAnchorRoomId(myUid), roomId);
        }
        gifts.loadGifts();
        VoiceRoomFloatOverlayManager overlay = VoiceRoomFloatOverlayManager.getInstance();
        // A restore needs both the extra and a bridge that is still active for this very room;
        // otherwise the audio room is entered afresh.
        boolean restore = getIntent().getBooleanExtra("restore_from_float", false)
                && VoiceRoomFloatPublicChatBridge.getInstance().isActiveFor(roomId);
        if (restore) {
            // The audio room never left: take the listener back from the float and keep its chat.
            VoiceRoomFloatPublicChatBridge.getInstance().stop();
            chat.restore(VoiceRoomPublicChatCache.restore(roomId));
            room.setListener(roomListener);
            // Marked ready without logging in again, so joinServer(false) only rebinds the room
            // and messages can be sent at once.
            imReady = true;
            joinServer(false);
        } else if (overlay.getRoomId() > 0) {
            // Another room is still held in small, so it is exited first, and this room is joined
            // only in the callback.
            overlay.exitSmallRoom(false, () -> joinServer(true));
        } else {
            joinServer(true);
        }
    }

    @Override
    public void initListeners() {
        // The back arrow minimises the room; only the tuichu buttons leave it.
        binding.soundLiveBackIv.setOnClickListener(v -> minimize());
        binding.tuichu.setOnClickListener(v -> exitRoom());
        binding.tuichu1.setOnClickListener(v -> exitRoom());
        binding.roomBottomMessage.setOnClickListener(v -> chat.showInput());
        binding.roomBottomSendGiftIv.setOnClickListener(v -> gifts.showPanel(null));
        binding.roomBottomMicIv.setOnClickListener(v -> seats.toggleMyMic());
        binding.roomBottomSound.setOnClickListener(v -> toggleSpeaker());
        binding.roomBottomSound1.setOnClickListener(v -> toggleSpeaker());
        binding.roomBottomFaceIv.setOnClickListener(v -> panels.toggleFacePanel());
        binding.roomBottomGj.setOnClickListener(v -> panels.showTools());
        binding.roomBottomMore.setOnClickListener(v -> panels.showCharmSwitch());
        binding.roomBottomVoiceList.setOnClickListener(v -> panels.showApplyList());
        binding.tingneiMessageEntry.setOnClickListener(v -> panels.showRoomMessages());
        binding.tingneiMessageIv.setOnClickListener(v -> panels.showRoomMessages());
        binding.roomOnlineClickArea.setOnClickListener(v -> panels.showOnlineList());
        binding.tvAllPersion.setOnClickListener(v -> panels.showOnlineList());
        binding.soundLiveSetIv.setOnClickListener(v -> panels.showRoomSet());
        binding.soundLiveSetIv1.setOnClickListener(v -> panels.showRoomSet());
        binding.soundLiveClone.setOnClickListener(v -> panels.collectRoom());
        binding.soundRoomPai.setOnClickListener(v -> {
            Intent in = new Intent(this, RoomRankActviity.class);
            // The rank page gets the room id as a string extra named roomId.
            in.putExtra("roomId", String.valueOf(roomId));
            startActivity(in);
        });
        binding.roomPkAddTimeIv.setOnClickListener(v -> panels.showPkAddTime());
        binding.seatRowFoldToggle.setOnClickListener(v -> seats.toggleBottomRow());
    }

    @Override
    public void refresh() {
        // A refresh re-reads the room but never enters the audio room again.
        joinServer(false);
    }

    @Override
    public void onBackPressed() {
        // System back keeps the room in small, the same as the back arrow.
        minimize();
    }

    // ---- entry and exit ----

    boolean isOwner() {
        // The user is owner by role, or when the bound room's uid equals this user's id; for
        // example, role 21, myUid "42" and room uid "42" give true. Before the first bind, only
        // the role counts.
        return role == ROLE_OWNER || (!TextUtils.isEmpty(myUid) && seatState != null && myUid.equals(seatState.getUid()));
    }

    boolean isAdmin() {
        if (seatState == null || seatState.getAdmin() == null) {
            return false;
        }
        for (SeatBean.ObjBean.RoomAdminBean a : seatState.getAdmin()) {
            // Only entries with adminRole 1 count, matched on the string form of the id, so id 42
            // matches myUid "42"; null entries are skipped.
            if (a != null && a.getAdminRole() == 1 && String.valueOf(a.getId()).equals(myUid)) {
                return true;
            }
        }
        return false;
    }

    boolean isManager() {
        return isOwner() || isAdmin();
    }

    /** Joins (or re-reads) the room on the server; a first join goes on into the audio room. */
    void joinServer(boolean enterAudio) {
        // Posts roomid and pwd; a null password is sent as an empty string.
        api("/api/v2/user/live/join", o -> {
            SeatBean.ObjBean obj = parseRoom(o);
            if (obj == null) {
                // A reply with neither a data object nor an obj object changes nothing and does
                // not enter the audio room.
                return;
            }
            bindRoom(obj);
            // The extra fields are read from data when it is an object and otherwise from the
            // reply's root, whereas parseRoom falls back to obj instead.
            JsonObject d = o.has("data") && o.get("data").isJsonObject() ? o.getAsJsonObject("data") : o;
            // The room's own password, which the server tells its owner and admins.
            if (d.has("paw")) {
                enterPwd = str(d, "paw");
            }
            // The current count is passed as the fallback, so a missing or unreadable online_num
            // keeps the value already shown.
            onlineNum = ApiJsonCompat.parseInt(d.get("online_num"), onlineNum);
            binding.soundLiveOnlineNumTv.setText(String.valueOf(onlineNum));
            // The smash-egg prices, which the smash-egg game reads.
            SPUtils.getInstance().put("dan_money1", ApiJsonCompat.parseInt(d.get("dan_money1"), 0));
            SPUtils.getInstance().put("dan_money2", ApiJsonCompat.parseInt(d.get("dan_money2"), 0));
            // Once imReady is set, later joins never enter the audio room a second time.
            if (enterAudio && !imReady) {
                enterAudioRoom();
            }
        }, fail -> {
            // A failed first join closes the screen; a failed refresh leaves it open.
            if (enterAudio) {
                finish();
            }
        }, "roomid", roomId, "pwd", enterPwd == null ? "" : enterPwd);
    }

    SeatBean.ObjBean parseRoom(JsonObject o) {
        // Uses data when it is an object and obj otherwise; returns null when the chosen element
        // is absent or is not an object.
        JsonElement e = o.has("data") && o.get("data").isJsonObject() ? o.get("data") : o.get("obj");
        return e == null || !e.isJsonObject() ? null : gson.fromJson(e, SeatBean.ObjBean.class);
    }

    void bindRoom(SeatBean.ObjBean obj) {
        // Stored first so that isOwner and the helpers below see the new state.
        seatState = obj;
        // An empty title or uid keeps the previous value.
        if (!TextUtils.isEmpty(obj.getTitle())) {
            roomName = obj.getTitle();
            binding.soundLiveTitleTv.setText(roomName);
        }
        if (!TextUtils.isEmpty(obj.getUid())) {
            ownerId = obj.getUid();
        }
        // imgurl is used when it is not empty; otherwise live_portrait is taken as it is.
        roomHead = !TextUtils.isEmpty(obj.getImgurl()) ? obj.getImgurl() : obj.getLive_portrait();
        binding.soundLiveSuoIv.setVisibility(obj.isHasPwd() ? View.VISIBLE : View.GONE);
        binding.imgSuo.setVisibility(obj.isHasPwd() ? View.VISIBLE : View.GONE);
        binding.tvSoundTag.setText(obj.getLcname() == null ? "" : obj.getLcname());
        // The collect button is hidden for the owner and when is_love is 1.
        binding.soundLiveClone.setVisibility(isOwner() || obj.getIs_love() == 1 ? View.GONE : View.VISIBLE);
        binding.roomBottomVoiceList.setVisibility(View.VISIBLE);
        // An empty bgimg leaves the current background in place.
        if (!TextUtils.isEmpty(obj.getBgimg())) {
            Glide.with(this).load(CommonUtil.imageHttp(obj.getBgimg(), "")).into(binding.roomBgIv);
        }
        seats.bind(obj);
        panels.bindPk(obj.getPkInfo());
    }

    /**
     * isOwner is read after login to choose between creating the room, entering as owner and
     * entering as a listener, so it relies on the room bound by the join.
     */
    private void enterAudioRoom() {
        LoginBean.ObjBean me = UserInfoUtils.getUserInfo(this);
        LoginInfo info = new LoginInfo();
        info.sdkAppID = sdkAppId;
        info.userID = myUid;
        info.userSig = userSig;
        info.userName = me.getName();
        info.userAvatar = me.getPortrait();
        // The listener is set before login so that messages arriving during entry already reach
        // it.
        room.setListener(roomListener);
        room.login(info, new LoginCallback() {
            @Override
            public void onSuccess() {
                VoiceRoomConfig config = new VoiceRoomConfig();
                config.sdkAppId = sdkAppId;
                config.role = role;
                config.roomId = roomId;
                config.userId = myUid;
                config.userSig = userSig;
                String id = String.valueOf(roomId);
                if (isOwner()) {
                    CreateRoomCallback cb = new CreateRoomCallback() {
                        @Override
                        public void onSuccess(String roomID) {
                            onAudioEntered();
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            onAudioFailed(errorMsg);
                        }
                    };
                    // An owner's first entry creates the room; any other owner entry uses
                    // enterAnchorRoom. Every error on either path ends in onAudioFailed.
                    if (first) {
                        room.createRoom(id, config, cb);
                    } else {
                        room.enterAnchorRoom(id, config, cb);
                    }
                } else {
                    room.enterRoom(id, config, new EnterRoomCallback() {
                        @Override
                        public void onSuccess() {
                            onAudioEntered();
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            onAudioFailed(errorMsg);
                        }
                    });
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                onAudioFailed(errorMsg);
            }
        });
    }

    private void onAudioEntered() {
        // Set before anything is sent, because sendRaw drops messages while imReady is false.
        imReady = true;
        // Restores the saved mixer settings together with the current speaker state.
        RoomAudioMixerController.applySavedSettings(room, null, speakerOff);
        seats.syncMyRole();
        chat.sendEnterRoom();
        JsonObject d = new JsonObject();
        d.addProperty("online_num", onlineNum);
        // Sends the count from the join reply to the room.
        sendCmd(IMTYPE.TYPE_ONLINE_NUM, d);
    }

    private void onAudioFailed(String msg) {
        Log.e(TAG, "enter room failed: " + msg);
        ToastUtils.showToast(TextUtils.isEmpty(msg) ? "进入房间失败" : msg);
        // Reports the leave to the server before the screen closes.
        leaveServer();
        finish();
    }

    private void leaveServer() {
        // No callbacks are given, so a failure only shows the request toast.
        api("/api/Live/closeLive", null, null, "id", myUid, "lid", ownerId, "roomid", roomId);
    }

    /** Keeps the room in small: the audio room stays, the float overlay and its chat bridge take over. */
    void minimize() {
        if (leaving) {
            return;
        }
        // Without an audio room there is nothing to keep, so minimising becomes a full exit.
        if (!imReady) {
            exitRoom();
            return;
        }
        // Set before finish so that onDestroy does not repeat the hand-off.
        leaving = true;
        // The chat is cached and the bridge started under this room id, so a later restore can
        // pick both up.
        VoiceRoomPublicChatCache.replace(roomId, chat.messages());
        VoiceRoomFloatPublicChatBridge.getInstance().start(roomId);
        EventBus.getDefault().post(new RoomExitEvent(roomId, roomHead, roomName, ownerId, flag));
        finish();
    }

    /** Leaves the room: the owner closes it for everyone, then the audio room is exited. */
    void exitRoom() {
        if (leaving) {
            return;
        }
        leaving = true;
        // Only the owner broadcasts the exit, and only while sending is possible; the broadcast
        // goes out before the seat and the server are left.
        if (imReady && isOwner()) {
            JsonObject d = new JsonObject();
            d.addProperty("roomid", String.valueOf(roomId));
            d.addProperty("id", myUid);
            sendCmd(IMTYPE.TYPE_EXIT_GROUP, d);
        }
        seats.leaveSeatOnExit();
        leaveServer();
        // The screen finishes only in the overlay's callback; isOwner() is passed on to the
        // overlay.
        VoiceRoomFloatOverlayManager.getInstance().exitSmallRoom(isOwner(), this::finish);
    }

    /** The room was closed or this user was removed: leave without closing it for others. */
    void forcedExit(String toast) {
        if (leaving) {
            return;
        }
        leaving = true;
        if (!TextUtils.isEmpty(toast)) {
            ToastUtils.showToast(toast);
        }
        // Unlike exitRoom, this sends no exit broadcast, does not leave the seat here, and passes
        // false to the overlay.
        leaveServer();
        VoiceRoomFloatOverlayManager.getInstance().exitSmallRoom(false, this::finish);
    }

    void toggleSpeaker() {
        // The two icons swap visibility and both call this method, so either one undoes the other.
        speakerOff = !speakerOff;
        room.enableAudio(!speakerOff);
        binding.roomBottomSound.setVisibility(speakerOff ? View.GONE : View.VISIBLE);
        binding.roomBottomSound1.setVisibility(speakerOff ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The helpers are released on every destroy, whichever way the room was left.
        gifts.release();
        panels.release();
        // Runs only when no leaving path has run and the audio room is up; without imReady nothing
        // is kept.
        if (!leaving && imReady) {
            // Destroyed without a choice: keep the audio room in small, as back does.
            VoiceRoomPublicChatCache.replace(roomId, chat.messages());
            VoiceRoomFloatPublicChatBridge.getInstance().start(roomId);
            EventBus.getDefault().post(new RoomExitEvent(roomId, roomHead, roomName, ownerId, flag));
        }
        super.onDestroy();
    }

    // ---- server and room messages ----

    void api(String path, Consumer<JsonObject> ok, Object... kv) {
        // Same as the full form but without a failure callback; errors still show a toast.
        api(path, ok, null, kv);
    }

    /** POSTs kv pairs to the back end; ok gets the parsed reply when it reports success. */
    void api(String path, Consumer<JsonObject> ok, Consumer<String> fail, Object... kv) {
        PostRequest req = OkGo.post(API + path);
        // kv holds key and value pairs: keys must be Strings, null values become "", and a
        // trailing key with no value is skipped. For example, ("roomid", 12, "pwd", null) posts
        // roomid=12 and pwd="".
        for (int i = 0; i + 1 < kv.length; i += 2) {
            req.params((String) kv[i], kv[i + 1] == null ? "" : String.valueOf(kv[i + 1]));
        }
        req.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Replies that arrive after the screen is destroyed are dropped, so neither the UI
                // nor the callbacks are touched.
                if (isDestroyed()) {
                    return;
                }
                JsonObject o = null;
                try {
                    // A body that is not a JSON object leaves o null and takes the failure path.
                    o = new JsonParser().parse(s).getAsJsonObject();
                } catch (Exception ignored) {
                }
                // Success needs both a parsed object and the V2 success check on the raw text.
                if (o != null && ApiJsonCompat.isV2ApiSuccess(s)) {
                    if (ok != null) {
                        ok.accept(o);
                    }
                    return;
                }
                String msg = ApiJsonCompat.pickV2ApiMessage(s);
                // The server's message is shown when there is one, otherwise the generic failure
                // string; fail receives that same message.
                ToastUtils.showToast(TextUtils.isEmpty(msg) ? getString(R.string.request_server_fail) : msg);
                if (fail != null) {
                    fail.accept(msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (isDestroyed()) {
                    return;
                }
                ToastUtils.showToast(getString(R.string.request_server_fail));
                if (fail != null) {
                    // fail receives the exception's message, or "" when there is no exception.
                    fail.accept(e == null ? "" : e.getMessage());
                }
            }
        });
    }

    /** Sends {"cmd":cmd,"data":data} to the room; it comes back to this listener once sent. */
    void sendCmd(String cmd, Object data) {
        // data goes through Gson, so both a JsonObject and a bean work.
        JsonObject msg = new JsonObject();
        msg.addProperty("cmd", cmd);
        msg.add("data", gson.toJsonTree(data));
        sendRaw(cmd, msg.toString());
    }

    void sendRaw(String cmd, String json) {
        // Before the audio room is ready, the message is dropped without notice.
        if (imReady) {
            room.sendRoomCustomMsg(cmd, json, null);
        }
    }

    /**
     * Adds from to the caller's own data object, then wraps it with cmd and the room id; unlike
     * sendRaw, this does not check imReady.
     */
    void sendC2C(String uid, String cmd, JsonObject data) {
        JsonObject msg = new JsonObject();
        msg.addProperty("cmd", cmd);
        msg.addProperty("roomid", roomId);
        data.addProperty("from", myUid);
        msg.add("data", data);
        room.sendC2CCustomMsg(uid, msg.toString(), null);
    }

    void onRecvRoomCustomMsg(String data) {
        JsonObject o;
        try {
            // Payloads that cannot be parsed, or that are not objects, are ignored.
            o = new JsonParser().parse(data).getAsJsonObject();
        } catch (Exception e) {
            return;
        }
        // A missing or non-primitive cmd becomes "", which falls through to the default chat
        // branch.
        String cmd = o.has("cmd") && o.get("cmd").isJsonPrimitive() ? o.get("cmd").getAsString() : "";
        // Hold-up and swap requests arrive through BaseActivity's listener (onGlobalImMsg).
        if (isApplySwapSeatCmd(cmd) || isInviteHoldUpCmd(cmd) || isAcceptHoldUpCmd(cmd) || isRejectHoldUpCmd(cmd)) {
            return;
        }
        // The handlers get data when it is an object, and the whole message otherwise.
        JsonObject d = o.has("data") && o.get("data").isJsonObject() ? o.getAsJsonObject("data") : o;
        switch (cmd) {
            case IMTYPE.TYPE_SEAT_CHANGE:
                SeatBean.ObjBean obj = gson.fromJson(d, SeatBean.ObjBean.class);
                if (obj != null) {
                    seats.onSeatState(obj);
                }
                break;
            case IMTYPE.TYPE_ONLINE_NUM:
                onlineNum = ApiJsonCompat.parseInt(d.get("online_num"), onlineNum);
                binding.soundLiveOnlineNumTv.setText(String.valueOf(onlineNum));
                break;
            case IMTYPE.TYPE_EXIT_GROUP:
                if (!isOwner()) {
                    forcedExit("房间已关闭");
                }
                break;
            case IMTYPE.GET_OUT_ROOM:
            case IMTYPE.GET_OUT:
                // The target id is read from the root when the root has one, otherwise from data;
                // the message text is read only from the root.
                if (myUid.equals(str(o.has("id") ? o : d, "id"))) {
                    forcedExit(TextUtils.isEmpty(str(o, "msg")) ? "你已被移出房间" : str(o, "msg"));
                }
                break;
            case IMTYPE.TYPE_HUOUSE_MANAGER:
            case IMTYPE.TYPE_SET_ADMIN:
                // Admin changes are picked up by re-reading the room, because isAdmin reads the
                // admin list of the bound state.
                joinServer(false);
                break;
            case IMTYPE.TYPE_SEAT_BAN_MIKE:
                // A ban value of "1" gives true; any other value, including a missing one, gives
                // false.
                seats.onBan(str(d, "id"), str(d, "type"), "1".equals(str(d, "ban")));
                break;
            case IMTYPE.TYPE_APPLY_SEAT:
            case IMTYPE.TYPE_ADD_SEAT:
            case IMTYPE.TYPE_DEL_SEAT:
                panels.onApply(cmd, d);
                break;
            case IMTYPE.TYPE_NEW_PKINFO:
                panels.onPkInfo(d);
                break;
            case IMTYPE.TYPE_SEND_FACE_GIF:
                seats.onFace(o);
                break;
            case IMTYPE.TYPE_SEND_GIFT_NEW:
            case IMTYPE.TYPE_SEND_GIFT_STATE:
            case IMTYPE.TYPE_PACKAGE_GIFT:
            case IMTYPE.TYPE_SEND_GIFT_BOX:
                // The gift and chat handlers get the raw string, not the parsed object.
                gifts.onGiftMessage(cmd, data);
                break;
            default:
                chat.onRoomMessage(cmd, data);
                break;
        }
    }

    static String str(JsonObject o, String key) {
        // Returns "" when the object is null, the key is missing, or the value is an object, an
        // array or JSON null; a number such as 42 comes back as "42".
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    /** Messages that BaseActivity's IM listener sorts out for every screen. */
    private void onGlobalImMsg(String cmd, Object obj) {
        switch (cmd) {
            case "INVITE_HOLD_UP":
            case "ACCEPT_HOLD_UP":
            case "REJECT_HOLD_UP":
            case "APPLY_SWAP_SEAT":
                // obj is turned into text with String.valueOf before the panels see it.
                panels.onSeatRequest(cmd, String.valueOf(obj));
                break;
            case "ZUOQI_ENTER":
            case "BADGE_LIGHT":
            case "CHARMING_LAYOUT":
                chat.onGlobalRow(cmd, obj);
                break;
            // Other global commands are ignored on this screen.
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFaceEvent(FaceEvent event) {
        panels.onFace(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmashGolden(SmashGoldenEvent event) {
        if (event.type == SmashGoldenEvent.TYPE_ROOM_SET) {
            // A change to the room settings is applied by re-reading the room.
            joinServer(false);
        } else if (event.type == SmashGoldenEvent.TYPE_BACK) {
            panels.closeGame();
        }
    }

    // ---- members the room's dialogs and tabs call ----

    public boolean isGiftSendRequestInFlight() {
        return gifts.sending;
    }

    /** Applies the seat state that arrived while a gift combo was running. */
    public void flushPendingComboSeatState() {
        seats.flushPending();
    }

    public boolean resolveRoomBanMikeForMenu(String uid, boolean ban) {
        if (seatState == null) {
            // Without room state, the caller's value is returned unchanged.
            return ban;
        }
        SoundBoSeatBean s = seats.seatOf(uid);
        // With room state, the caller's value is ignored: the result is true if the uid is in the
        // room's ban list or the seat's mike is "0".
        return seatState.isUidInBanMikeUsers(uid) || (s != null && "0".equals(s.getMike()));
    }

    public boolean resolveRoomBanMouthForMenu(String uid, boolean ban) {
        return seatState == null ? ban : seatState.isUidInBanMouthUsers(uid);
    }

    public boolean isUidRoomVipGuest(String uid) {
        return seatState != null && seatState.isUidInVipList(uid);
    }

    public void cacheUserProfileFromAvatarPopup(String uid, ChaKanMessageBean.DataBean profile) {
        profiles.put(uid, profile);
    }

    ChaKanMessageBean.DataBean profileOf(String uid) {
        // Null when no popup has cached this user.
        return profiles.get(uid);
    }

    public void openUserProfileH5(int uid) {
        openNoticeProfilePage(uid);
    }

    /** The room's wealth (type 1) or heartbeat rank for period 0 day, 1 week, 2 hour, 3 last hour. */
    public void CaiFuXinDongBang(int type, int period, OnCaiFuXinDongBangListener listener) {
        // The period is clamped to 0..3 before lookup, so -1 asks for day and 7 asks for
        // last_hour.
        String[] periods = {"day", "week", "hour", "last_hour"};
        api("/api/v2/user/live/rank", o -> {
            // A successful reply that yields no bean is reported as an error with an empty
            // message; request failures pass on their own message.
            CaiFuXinDongBangBean bean = ApiJsonCompat.parseCaiFuXinDongBangResponse(o.toString());
            if (bean != null) {
                listener.onSuccess(bean);
            } else {
                listener.onError("");
            }
        }, listener::onError, "roomid", roomId, "type", type,
                "period", periods[Math.max(0, Math.min(3, period))]);
    }

    /**
     * The gift panel's host calls are all handed to the gifts helper.
     */
    @Override
    public void onGiftBottomPanelVisibilityChanged(boolean visible) {
        gifts.onPanelVisibility(visible);
    }

    @Override
    public boolean shouldKeepGiftWindowForVap() {
        return gifts.isVapPlaying();
    }

    @Override
    public void prepareGiftSvgaBeforeGiftPanelDismiss() {
        gifts.beforePanelDismiss();
    }

    @Override
    public void switchVoiceRoomGame(VoiceRoomGameSwitcher.Game target) {
        panels.openGame(target);
    }
}
