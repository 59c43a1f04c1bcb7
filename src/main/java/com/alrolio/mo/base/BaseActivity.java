/*
 * Wraps every subclass screen in shared chrome: a status-bar spacer, a title bar, a loading/empty
 * overlay and a global notice banner, then runs the subclass hooks in a fixed order. For its whole
 * lifetime it registers an IM custom-message listener that parses each JSON payload. Recognised
 * global notices go into a queue for the banner, and decoded commands are forwarded to listeners
 * added with addCustonModleLisenter. Queued notices are shown one at a time: startAni binds and
 * animates the banner, and a Handler tick every 10 seconds takes the next queued notice until the
 * queue is empty. It also recreates the screen after a language change, hides the keyboard on taps
 * outside an EditText, and styles the status bar and title bar insets.
 */
package com.alrolio.mo.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.IMMessageMgr;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.bean.HistoryListBean;
import com.alrolio.mo.bean.ZuoqiEnterDataBean;
import com.alrolio.mo.utils.ActivityUtils;
import com.alrolio.mo.utils.ApiJsonCompat;
import com.alrolio.mo.utils.LocaleHelper;
import com.alrolio.mo.utils.ScreenUtils;
import com.alrolio.mo.utils.Store;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.utils.VoiceRoomCustomMsgUtil;
import com.alrolio.mo.utils.VoiceRoomFloatOverlayManager;
import com.alrolio.sound.activity.SoundLiveOnLineActivityNew;
import com.alrolio.sound.bean.CustomFullNoticeBean;
import com.alrolio.sound.bean.SoundBoSeatBean;
import com.alrolio.sound.util.GlobalNoticeBannerTextUtil;
import com.alrolio.sound.util.GlobalNoticeImEnricher;
import com.alrolio.sound.util.GlobalNoticePushLogger;
import com.alrolio.sound.util.GlobalNoticeRowBinder;
import com.alrolio.sound.util.GlobalNoticeRowContentUtil;
import com.alrolio.sound.util.LuckAwardMessageUtil;
import com.alrolio.sound.util.OnGlobalNoticeProfileClickListener;
import com.alrolio.sound.util.OnGlobalNoticeRoomClickListener;
import com.alrolio.sound.view.GlobalNoticeScrollTextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the layout and the init hooks. onCreate calls them only after the base layout
 * and every base view has been looked up, so subclass code may use topView, layout_2 and the
 * notice views from initView on.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** 腾讯 IM 自定义消息监听（全员公告等） */
    private V2TIMAdvancedMsgListener timMessageListener;

    protected View topView;
    protected RelativeLayout layout_2;
    private LinearLayout loadLayout;
    private TextView hintText;
    /**
     * Set to true by both setLoadShow overloads and to false by setLoadGone, so it reflects
     * whether the loading/error overlay is currently shown.
     */
    public boolean isLoadShow = false;
    private ImageView ivLoad;
    ImageView notice_iv;
    ImageView notice_iv2;
    //全屏公告
    boolean isPlay;
    //全屏公告
    AnimatorSet bouncer = new AnimatorSet();
    /**
     * Holds the banner AnimatorSet that is currently running. Each run replaces it, and addAnim
     * cancels the old one before starting again, so only one banner animation drives vNotice at a
     * time.
     */
    AnimatorSet mAnimator;
    /**
     * Root of the global notice banner. It starts GONE in onCreate and is shown only while a
     * banner animation runs.
     */
    protected ConstraintLayout vNotice;
    /**
     * When this row exists it is the view that notices are bound into; vNotice is used only as a
     * fallback target.
     */
    protected View noticeRow;
    private ImageView noticeBgImage;

    /**
     * Serves both as the Handler message code and, written as TYPE - TYPE (which is 0), as the
     * threshold for "queue not empty".
     */
    private static final int TYPE = 100;
    /**
     * Delay in milliseconds (10 s) between the start of one queued banner and the start of the
     * next.
     */
    private static final int TIMES = 10000;
    /**
     * FIFO queue of pending notices. startAni removes the head once it is shown, so any remaining
     * entries have not been displayed yet.
     */
    protected List<CustomFullNoticeBean> listBeans = new ArrayList<>();
    /**
     * Created while the activity is constructed on the main thread, so handleMessage and the
     * startAni calls it makes run on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TYPE:
                    // A size above 0 means another notice arrived during the last banner. startAni
                    // shows it and schedules the next tick. An empty queue ends the chain and
                    // clears isPlay, so the next incoming notice starts at once.
                    if (listBeans.size() > TYPE - TYPE) {
                        startAni(listBeans.get(0));
                    } else {
                        isPlay = false;
                    }
                    break;
            }
        }
    };
    private LinearLayout topLayout;
    private LinearLayout souLayout;
    private View lineView;
    private ImageView backImage;
    private TextView titleText;
    private TextView menuText;
    /**
     * Read again in onResume, so a login change made on another screen is picked up when this one
     * returns to the foreground.
     */
    public String userid;
    public Activity mInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //解决软键盘挡住输入框
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Runs before setContentView so the window already draws behind the status bar; the spacer
        // sized below then keeps content clear of it.
        setStatusBar();
        setContentView(R.layout.activity_base);
        // Registers this activity in the shared stack that onEvent later queries with isTop and
        // that onDestroy removes it from.
        ActivityUtils.getInstance().addActivity(this);

        initSDK();

        //注册接收消息事件
        EventBus.getDefault().register(this);
        // Re-applies the saved locale to this activity's resources before any string lookups in
        // the subclass hooks.
        LocaleHelper.applyToResources(this);
        mInstance = this;
        topView = findViewById(R.id.view_base_top);


        // Because setStatusBar makes the layout extend under the status bar, the spacer gets
        // exactly the status-bar height to push the title bar below it.
        int height = ScreenUtils.getStatusBarHeight(this);
        topView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));


        layout_2 = findViewById(R.id.rl_base_content);
        loadLayout = findViewById(R.id.ll_base_loadding);
        ivLoad = findViewById(R.id.iv_load);
        hintText = findViewById(R.id.tv_base_hint);
        backImage = findViewById(R.id.iv_base_back);

        titleText = findViewById(R.id.tv_base_title);
        menuText = findViewById(R.id.tv_base_menu);
        lineView = findViewById(R.id.view_top_line);

        souLayout = findViewById(R.id.ll_base_sou_suo);
        topLayout = findViewById(R.id.ll_base_top);

        vNotice = findViewById(R.id.full_notice_fl);
        noticeRow = findViewById(R.id.global_notice_bg);
        noticeBgImage = findViewById(R.id.global_notice_bg_image);
        notice_iv = findViewById(R.id.global_notice_avatar);
        notice_iv2 = findViewById(R.id.global_notice_gift);
        // The banner begins hidden at translation 0, which is the starting point the entry
        // animation moves away from.
        if (vNotice != null) {
            vNotice.setVisibility(android.view.View.GONE);
            vNotice.setTranslationX(0);
        }

        // Inflated without a parent and then added at index 0, so it is the first child of
        // layout_2; any later children of layout_2 draw above it.
        View view = android.view.View.inflate(this, getLayoutId(), null);
        layout_2.addView(view,0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // userid is filled before the hooks run, so initView and initData can use it.
        userid = UserInfoUtils.getUserId(this);

        // The order is fixed: views first, then data loading, then listeners. A subclass that
        // binds listeners in initData may touch views that initView has not prepared yet if it
        // reorders this.
        initView();
        initData();
        initListeners();

        backImage.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        });

        // Tapping the loading/error overlay calls the subclass refresh, which is where
        // retry-after-error logic is expected to live.
        loadLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                refresh();
            }
        });

        // 添加全局 AdvancedMsgListener，不影响其他监听器
         timMessageListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                Log.e("AAAA", "onNewMessages==次数");
                // Only custom-element messages carry the JSON payloads handled here; text, image
                // and other element types are ignored.
                if (msg == null || msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    return;
                }
                // 直接获取 byte 数组处理
                V2TIMCustomElem customElem = msg.getCustomElem();
                byte[] data = customElem != null ? msg.getCustomElem().getData() : null;
                if (data == null || data.length == 0) {
                    return;
                }
                // Decodes the bytes with the platform default charset, which is UTF-8 on Android.
                String rawPayload = new String(data);
                Log.e("AAAA", "全屏通知==" + BaseActivity.this.getClass());
                Log.e("AAAA", "全屏通知==" + rawPayload);
                GlobalNoticePushLogger.logOpenBoxRawIfPresent("timCustom preParse", rawPayload);
                try {
                    Gson gson = new Gson();
                    // Parsing data as Object makes Gson produce generic maps and lists. Branches
                    // that need a typed bean re-serialize it with toJson and parse it again.
                    Type type = new TypeToken<IMMessageMgr.CommonJson<Object>>() {}.getType();
                    IMMessageMgr.CommonJson<Object> commonJson = gson.fromJson(rawPayload, type);
                    String messageCmd = commonJson != null ? commonJson.cmd : null;
                    if ("FULL_NOTICE".equals(messageCmd) || "LUCK_NOTICE".equals(messageCmd)
                            || "PROBABILITY_NOTICE".equals(messageCmd)
                            || "CUSTOM_LUCK_AWARD".equals(messageCmd)) {
                        GlobalNoticePushLogger.logImRaw("timCustom cmd=" + messageCmd, rawPayload);
                    }
                    // Logs only. It uses substring heuristics and never changes what listeners
                    // receive.
                    logFollowRelationCmdIfMatched(msg, rawPayload, commonJson != null ? commonJson.cmd : null);
                    // This broadcast is extra. If the payload also has a non-empty cmd, the
                    // fallback dispatch below notifies the same listeners a second time under that
                    // cmd.
                    if (ApiJsonCompat.isFollowStatusUpdatePayload(rawPayload)) {
                        for (INewCustomMsgLisenter lisenter : mMsgLisenterList) {
                            lisenter.onRecvMsg("follow_status_update", rawPayload);
                        }
                    }
                    // A recognised notice is queued for the banner before any command dispatch. It
                    // is also reused as the object that the fallback dispatch hands to listeners.
                    CustomFullNoticeBean globalNoticeBean = resolveGlobalNoticeBean(rawPayload, commonJson);
                    if (globalNoticeBean != null) {
                        GlobalNoticePushLogger.logImMessageMeta(BaseActivity.this.getClass().getSimpleName(), msg, globalNoticeBean.cmd, rawPayload);
                        GlobalNoticePushLogger.logFullNoticeBean("timCustom parsed", globalNoticeBean);
                        Log.i("BaseActivity", "cmd=" + globalNoticeBean.cmd + " message="
                                + new Gson().toJson(globalNoticeBean));
                        processFullGroupNotice(globalNoticeBean);
                    }
                    // The flags record whether a specific branch below has already notified
                    // listeners. The generic fallback fires only when none of them did, so no
                    // message reaches listeners twice through these branches.
                    if (commonJson != null && !TextUtils.isEmpty(commonJson.cmd)) {
                        CustomFullNoticeBean fullNoticeBean = globalNoticeBean;
                        boolean zuoqiEnterDispatched = false;
                        boolean badgeLightDispatched = false;
                        boolean charmingLayoutDispatched = false;
                        boolean applySwapSeatDispatched = false;
                        boolean inviteHoldUpDispatched = false;
                        boolean acceptHoldUpDispatched = false;
                        boolean rejectHoldUpDispatched = false;
                        // resolveGlobalNoticeBean does not recognise this cmd, so fullNoticeBean
                        // is normally null here. The bean built from data is passed to listeners
                        // by the fallback only and is not queued for the banner.
                        if ("FULLGP_NOTICE".equals(commonJson.cmd)) {
                            if (fullNoticeBean == null) {
                                // 不改变原 json，直接通过 toJson 再 fromJson
                                String innerJson = new Gson().toJson(commonJson.data);
                                fullNoticeBean = new Gson().fromJson(innerJson, CustomFullNoticeBean.class);
                                if (fullNoticeBean != null) {
                                    fullNoticeBean.cmd = commonJson.cmd;
                                }
                            }
                        } else if ("CUSTOM_SEND_TEXT".equals(commonJson.cmd) && commonJson.data != null) {
                            String dataJson = new Gson().toJson(commonJson.data);
                            try {
                                JsonElement el = new JsonParser().parse(dataJson);
                                JsonObject inner = el.getAsJsonObject();
                                // A nested {"cmd":"zuoqi","type":"enter"} becomes a
                                // ZuoqiEnterDataBean. Missing fields are filled from alternate
                                // keys and then normalized before listeners see it.
                                if (inner.has("cmd") && "zuoqi".equals(inner.get("cmd").getAsString())
                                        && inner.has("type") && "enter".equals(inner.get("type").getAsString())) {
                                    ZuoqiEnterDataBean zuoqiEnter = new Gson().fromJson(dataJson, ZuoqiEnterDataBean.class);
                                    fillZuoqiEnterBeanFromJson(inner, zuoqiEnter);
                                    VoiceRoomCustomMsgUtil.normalizeZuoqiEnter(zuoqiEnter);
                                    // 载荷解析成功即视为已分发，回调内异常也不再走通用分发
                                    zuoqiEnterDispatched = true;
                                    for (INewCustomMsgLisenter lisenter : mMsgLisenterList) {
                                        lisenter.onRecvMsg("ZUOQI_ENTER", zuoqiEnter);
                                    }
                                } else if (inner.has("cmd") && "badge".equals(inner.get("cmd").getAsString())
                                        && inner.has("type")
                                        && ("badge_light".equals(inner.get("type").getAsString())
                                                || "badge_upgrade".equals(inner.get("type").getAsString()))) {
                                    // The converter expects the full message envelope, so the
                                    // original wrapper is rebuilt around dataJson, for example
                                    // {"cmd":"CUSTOM_SEND_TEXT","data":{"cmd":"badge","type":"badge_light",…}}.
                                    String wrapped = "{\"cmd\":\"CUSTOM_SEND_TEXT\",\"data\":" + dataJson + "}";
                                    LiWuBean.DataBean badgeChange = VoiceRoomCustomMsgUtil
                                            .toBadgeLightPublicChatPayload(wrapped);
                                    // A null conversion leaves the flag false, so listeners still
                                    // get the generic ("CUSTOM_SEND_TEXT", fullNoticeBean) call.
                                    if (badgeChange != null) {
                                        badgeLightDispatched = true;
                                        for (INewCustomMsgLisenter lisenter : mMsgLisenterList) {
                                            lisenter.onRecvMsg("BADGE_LIGHT", badgeChange);
                                        }
                                    }
                                } else if (inner.has("cmd") && "badge".equals(inner.get("cmd").getAsString())
                                        && inner.has("type")
                                        && "charming_layout".equals(inner.get("type").getAsString())) {
                                    String wrapped = "{\"cmd\":\"CUSTOM_SEND_TEXT\",\"data\":" + dataJson + "}";
                                    LiWuBean.DataBean charmingBadge = VoiceRoomCustomMsgUtil
                                            .toCharmingLayoutPublicChatPayload(wrapped);
                                    if (charmingBadge != null) {
                                        charmingLayoutDispatched = true;
                                        for (INewCustomMsgLisenter lisenter : mMsgLisenterList) {
                                            lisenter.onRecvMsg("CHARMING_LAYOUT", charmingBadge);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // A malformed nested payload leaves every flag false, so the
                                // generic fallback below still runs for this message.
                                Log.e("BaseActivity", "parse CUSTOM_SEND_TEXT nested: " + e.getMessage());
                            }
                        } else if (isApplySwapSeatCmd(commonJson.cmd)) {
                            for (INewCustomMsgLisenter lisenter : mMsgLisenterList) {
                                lisenter.onRecvMsg("APPLY_SWAP_SEAT", rawPayload);
                            }
                            applySwapSeatDispatched = true;
                        } else if (isInviteHoldUpCmd(commonJson.cmd)) {
                            for (INewCustomMsgLisenter lisenter : mMsgLisenterList) {
                                lisenter.onRecvMsg("INVITE_HOLD_UP", rawPayload);
                            }
                            inviteHoldUpDispatched = true;
                        } else if (isAcceptHoldUpCmd(commonJson.cmd)) {
                            for (INewCustomMsgLisenter lisenter : mMsgLisenterList) {
                                lisenter.onRecvMsg("ACCEPT_HOLD_UP", rawPayload);
                            }
                            acceptHoldUpDispatched = true;
                        } else if (isRejectHoldUpCmd(commonJson.cmd)) {
                            for (INewCustomMsgLisenter lisenter : mMsgLisenterList) {
                                lisenter.onRecvMsg("REJECT_HOLD_UP", rawPayload);
                            }
                            rejectHoldUpDispatched = true;
                        }
                        // The object passed here is fullNoticeBean and may be null. For example, a
                        // payload {"cmd":"GIFT",…} that is not a notice reaches listeners as
                        // ("GIFT", null).
                        if (!zuoqiEnterDispatched && !badgeLightDispatched && !charmingLayoutDispatched
                                && !applySwapSeatDispatched && !inviteHoldUpDispatched
                                && !acceptHoldUpDispatched && !rejectHoldUpDispatched) {
                            for (INewCustomMsgLisenter lisenter : mMsgLisenterList) {
                                lisenter.onRecvMsg(commonJson.cmd, fullNoticeBean);
                            }
                        }
                    } else if (globalNoticeBean != null) {
                        // Reached for cmd-less flat payloads that resolveGlobalNoticeBean
                        // recognised. Their cmd was set to LUCK_NOTICE there, so listeners receive
                        // ("LUCK_NOTICE", bean).
                        for (INewCustomMsgLisenter lisenter : mMsgLisenterList) {
                            lisenter.onRecvMsg(globalNoticeBean.cmd, globalNoticeBean);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // Only JsonSyntaxException is caught at this level. The nested
                    // CUSTOM_SEND_TEXT parsing and resolveGlobalNoticeBean catch their own
                    // exceptions.
                    e.printStackTrace();
                }
            }
        };
        //添加全局消息监听回调
        V2TIMManager.getMessageManager().addAdvancedMsgListener(timMessageListener);

        // 全员公告/爆奖条点击进个人页
        View.OnClickListener noticeBarClickListener = v -> handleNoticeClick();
        // These click listeners only fire while the views are clickable.
        // configureGlobalNoticeOverlayClickability turns clickability off for banners that carry
        // their own link spans, and restoreGlobalNoticeOverlayClickability turns it back on.
        if (vNotice != null) {
            vNotice.setOnClickListener(noticeBarClickListener);
            vNotice.setClickable(true);
        }
        if (noticeRow != null) {
            noticeRow.setOnClickListener(noticeBarClickListener);
            noticeRow.setClickable(true);
        }
    }

    /**
     * 消息监听类型
     */
    public interface INewCustomMsgLisenter {
        /**
         * cmd is either the payload's own cmd or a synthetic key. obj depends on that key: a raw
         * String for follow_status_update and the seat or hold-up keys, a ZuoqiEnterDataBean for
         * ZUOQI_ENTER, a LiWuBean.DataBean for BADGE_LIGHT and CHARMING_LAYOUT, otherwise a
         * CustomFullNoticeBean or null.
         */
        void onRecvMsg(String cmd, Object obj);
    }

    /**
     * Dispatch walks this list with for-each, so a listener must not add or remove listeners from
     * inside onRecvMsg. The list is cleared in onDestroy.
     */
    private final List<INewCustomMsgLisenter> mMsgLisenterList = new ArrayList<>();

    /** 座驾进场消息：按备选字段补全缺失的座驾名、欢迎语、uid 与昵称 */
    private static void fillZuoqiEnterBeanFromJson(JsonObject obj, ZuoqiEnterDataBean bean) {
        // Only fields that Gson left empty are filled. A value that cannot be read as a string,
        // such as a nested object, is skipped and the next fallback is tried.
        if (obj == null || bean == null) {
            return;
        }
        if (TextUtils.isEmpty(bean.ride_name)) {
            // The first non-empty key in this order wins. For example,
            // {"juewei_name":"","rank_name":"Gold"} sets ride_name to "Gold".
            String[] keys = {"rideName", "juewei_name", "rank_name"};
            for (String key : keys) {
                if (obj.has(key) && !obj.get(key).isJsonNull()) {
                    try {
                        String value = obj.get(key).getAsString();
                        if (!TextUtils.isEmpty(value)) {
                            bean.ride_name = value;
                            break;
                        }
                    } catch (Exception ignored) {}
                }
            }
        }
        if (TextUtils.isEmpty(bean.welcome_title) && obj.has("welcomeTitle")
                && !obj.get("welcomeTitle").isJsonNull()) {
            try {
                bean.welcome_title = obj.get("welcomeTitle").getAsString();
            } catch (Exception ignored) {}
        }
        if (TextUtils.isEmpty(bean.uid) && obj.has("uid") && !obj.get("uid").isJsonNull()) {
            try {
                bean.uid = obj.get("uid").getAsString();
            } catch (Exception ignored) {}
        }
        if (TextUtils.isEmpty(bean.name) && obj.has("name") && !obj.get("name").isJsonNull()) {
            try {
                bean.name = obj.get("name").getAsString();
            } catch (Exception ignored) {}
        }
        // memberInfo is taken from the raw JSON only when it is an object, so the uid and name
        // lookups below can read it safely.
        if (bean.memberInfo == null && obj.has("memberInfo") && obj.get("memberInfo").isJsonObject()) {
            bean.memberInfo = obj.get("memberInfo");
        }
        if (bean.memberInfo != null && bean.memberInfo.isJsonObject()) {
            JsonObject member = bean.memberInfo.getAsJsonObject();
            if (TextUtils.isEmpty(bean.uid)) {
                String[] keys = {"id", "uid", "ids"};
                for (String key : keys) {
                    if (member.has(key) && !member.get(key).isJsonNull()) {
                        try {
                            String value = member.get(key).getAsString();
                            // "0" counts as no id. With memberInfo {"id":0,"uid":" 57 "} the id is
                            // skipped and uid becomes "57" after trimming.
                            if (!TextUtils.isEmpty(value) && !"0".equals(value.trim())) {
                                bean.uid = value.trim();
                                break;
                            }
                        } catch (Exception ignored) {}
                    }
                }
            }
            if (TextUtils.isEmpty(bean.name)) {
                try {
                    // nickname is preferred over name. If both keys are missing, bean.name stays
                    // empty.
                    if (member.has("nickname") && !member.get("nickname").isJsonNull()) {
                        bean.name = member.get("nickname").getAsString();
                    } else if (member.has("name") && !member.get("name").isJsonNull()) {
                        bean.name = member.get("name").getAsString();
                    }
                } catch (Exception ignored) {}
            }
        }
    }

    /** 关注/互关相关 IM 消息的日志标签 */
    private static final String TAG_FOLLOW_RELATION_CMD = "FollowRelationCmd";

    /**
     * Diagnostic only: it logs follow-related messages with their conversation type and peer, and
     * never returns or changes anything.
     */
    private void logFollowRelationCmdIfMatched(V2TIMMessage msg, String rawPayload, String parsedCmd) {
        if (!isFollowRelationCmdPayload(parsedCmd, rawPayload)) {
            return;
        }
        // Empty strings stand in when msg is null, so the log line is still built.
        String sender = "";
        String convType = "";
        String peerId = "";
        if (msg != null) {
            sender = msg.getSender();
            if (!TextUtils.isEmpty(msg.getGroupID())) {
                convType = "GROUP";
                peerId = msg.getGroupID();
            } else {
                convType = "C2C";
                // In one-to-one chats the peer is the userID, falling back to the sender when
                // userID is empty.
                peerId = !TextUtils.isEmpty(msg.getUserID()) ? msg.getUserID() : msg.getSender();
            }
        }
        Log.i(TAG_FOLLOW_RELATION_CMD,
                "recv follow-relation CMD activity=" + getClass().getSimpleName()
                        + " convType=" + convType
                        + " peer=" + peerId
                        + " sender=" + sender
                        + " cmd=" + parsedCmd
                        + " raw=" + rawPayload);
    }

    /**
     * Heuristic match. The cmd is checked by case-insensitive substrings, and the raw payload is
     * then searched for quoted key names. For example, cmd "USER_FRIEND_ADD" matches through
     * "friend", and payload {"is_h":1} matches through "\"is_h\"".
     */
    private static boolean isFollowRelationCmdPayload(String parsedCmd, String rawPayload) {
        if (!TextUtils.isEmpty(parsedCmd)) {
            String cmdLower = parsedCmd.toLowerCase();
            if (cmdLower.contains("follow") || cmdLower.contains("mutual")
                    || cmdLower.contains("guan") || cmdLower.contains("friend")
                    || parsedCmd.contains("关注") || parsedCmd.contains("互关")
                    || "follow_status_update".equals(parsedCmd)) {
                return true;
            }
        }
        if (TextUtils.isEmpty(rawPayload)) {
            return false;
        }
        String lower = rawPayload.toLowerCase();
        return lower.contains("\"is_h\"")
                || lower.contains("\"is_l\"")
                || lower.contains("\"is_count\"")
                || lower.contains("\"mutual\"")
                || lower.contains("\"followed\"")
                || lower.contains("\"isg\"")
                || lower.contains("\"is_g\"")
                || lower.contains("follow_status_update")
                || rawPayload.contains("关注")
                || rawPayload.contains("互关");
    }

    /**
     * 申请交换座位 IM cmd，兼容下划线与短横线变体。
     */
    public static boolean isApplySwapSeatCmd(String cmd) {
        if (TextUtils.isEmpty(cmd)) {
            return false;
        }
        // Trims, lower-cases and turns dashes into underscores before comparing. For example, "
        // Swap-Seat-Apply " becomes "swap_seat_apply" and matches.
        String n = cmd.trim().toLowerCase().replace('-', '_');
        return "APPLY_SWAP_SEAT".equalsIgnoreCase(cmd)
                || "APPLY_SWAP_SEAT".equalsIgnoreCase(cmd)
                || "apply_swap_seat".equals(n)
                || "swap_seat_apply".equals(n);
    }

    /** type 是否为 {@code seat_swap_apply} */
    public static boolean isApplySwapSeatType(String type) {
        // The comparison is trimmed and case-insensitive, and null yields false.
        return type != null && "seat_swap_apply".equalsIgnoreCase(type.trim());
    }

    public static boolean isInviteHoldUpCmd(String cmd) {
        if (TextUtils.isEmpty(cmd)) {
            return false;
        }
        // Exact but case-insensitive match with no trimming, so " INVITE_HOLD_UP" with a leading
        // space does not match.
        return "INVITE_HOLD_UP".equalsIgnoreCase(cmd) || "INVITE_HOLD_UP".equalsIgnoreCase(cmd);
    }

    public static boolean isAcceptHoldUpCmd(String cmd) {
        if (TextUtils.isEmpty(cmd)) {
            return false;
        }
        // Same rule as isInviteHoldUpCmd: case-insensitive, untrimmed.
        return "ACCEPT_HOLD_UP".equalsIgnoreCase(cmd) || "ACCEPT_HOLD_UP".equalsIgnoreCase(cmd);
    }

    public static boolean isRejectHoldUpCmd(String cmd) {
        if (TextUtils.isEmpty(cmd)) {
            return false;
        }
        // Same rule as isInviteHoldUpCmd: case-insensitive, untrimmed.
        return "REJECT_HOLD_UP".equalsIgnoreCase(cmd) || "REJECT_HOLD_UP".equalsIgnoreCase(cmd);
    }

    /**
     * Returns a banner bean only for the three wrapped notice cmds, or for cmd-less flat
     * open-box/probability or peerage payloads that contain a member. Every other payload, and any
     * parse failure, yields null.
     */
    private CustomFullNoticeBean resolveGlobalNoticeBean(String rawPayload, IMMessageMgr.CommonJson<Object> commonJson) {
        if (TextUtils.isEmpty(rawPayload)) {
            return null;
        }
        try {
            // A root that is not a JSON object, such as an array, throws here and ends in the
            // catch below, which returns null.
            JsonObject root = new JsonParser().parse(rawPayload).getAsJsonObject();
            String cmd = commonJson != null ? commonJson.cmd : null;
            // Falls back to the root cmd when the typed parse left it empty.
            if (TextUtils.isEmpty(cmd) && root.has("cmd") && !root.get("cmd").isJsonNull()) {
                cmd = root.get("cmd").getAsString();
            }
            boolean wrappedNoticeCmd = "FULL_NOTICE".equals(cmd)
                    || "LUCK_NOTICE".equals(cmd)
                    || "PROBABILITY_NOTICE".equals(cmd);
            // If the wrapped payload cannot be parsed, control falls through. The later branches
            // require an empty cmd, so the method then returns null.
            if (wrappedNoticeCmd) {
                CustomFullNoticeBean bean = parseNoticePayload(root, commonJson != null ? commonJson.data : null);
                if (bean != null) {
                    bean.cmd = cmd;
                    return bean;
                }
            }
            // Flat open-box payloads have no cmd. They are tagged LUCK_NOTICE so the banner, click
            // handling and dispatch treat them as notices, but only when a member is present.
            if (TextUtils.isEmpty(cmd) && isOpenBoxFlatNoticeJson(root)) {
                CustomFullNoticeBean bean = parseCustomFullNoticeBean(root);
                if (bean != null && bean.getMember() != null) {
                    bean.cmd = "LUCK_NOTICE";
                    return bean;
                }
            }
            // Checked after open-box on purpose, and isPeerageFlatNoticeJson itself excludes
            // open-box roots, so one payload cannot match both branches.
            if (TextUtils.isEmpty(cmd) && isPeerageFlatNoticeJson(root)) {
                CustomFullNoticeBean bean = parseCustomFullNoticeBean(root);
                if (bean != null && bean.getMember() != null) {
                    bean.cmd = "LUCK_NOTICE";
                    return bean;
                }
            }
        } catch (Exception e) {
            Log.e("BaseActivity", "resolveGlobalNoticeBean: " + e.getMessage());
        }
        return null;
    }

    /** 裸 JSON 爆奖类（含 luck_name、member、uname） */
    private static boolean isFlatLuckNoticeJson(JsonObject obj) {
        // Only the presence of the three keys is checked, not their values.
        return obj.has("luck_name") && obj.has("member") && obj.has("uname");
    }

    private static boolean isOpenBoxFlatNoticeJson(JsonObject obj) {
        // A missing or null type means the payload is not an open-box notice.
        if (obj == null || !obj.has("type") || obj.get("type").isJsonNull()) {
            return false;
        }
        try {
            String type = obj.get("type").getAsString();
            return "open-box".equalsIgnoreCase(type)
                    || "probability-notice".equalsIgnoreCase(type);
        } catch (Exception e) {
            // A type that cannot be read as a string lands here and counts as not open-box.
            return false;
        }
    }

    private static boolean isPeerageFlatNoticeJson(JsonObject obj) {
        // 开箱 payload 为 type=open-box，不得误判为 peerage
        if (obj == null || isOpenBoxFlatNoticeJson(obj)) {
            return false;
        }
        if (isFlatLuckNoticeJson(obj)) {
            return true;
        }
        // Without luck_name, a payload still counts as peerage when it has member and uname and
        // its type is "juewei" in any letter case.
        if (obj.has("member") && obj.has("uname") && obj.has("type") && !obj.get("type").isJsonNull()) {
            try {
                return "juewei".equalsIgnoreCase(obj.get("type").getAsString());
            } catch (Exception ignored) {
                return false;
            }
        }
        return false;
    }

    private static CustomFullNoticeBean parseCustomFullNoticeBean(JsonElement dataEl) {
        if (dataEl == null || !dataEl.isJsonObject()) {
            return null;
        }
        try {
            // Works on a deep copy, so removing type and coercing numbers never changes the root
            // that the caller may inspect again.
            JsonObject copy = dataEl.getAsJsonObject().deepCopy();
            String type = null;
            if (copy.has("type") && copy.get("type").isJsonPrimitive()
                    && copy.get("type").getAsJsonPrimitive().isString()) {
                type = copy.get("type").getAsString();
                if ("open-box".equalsIgnoreCase(type)
                        || "open-gift".equalsIgnoreCase(type)
                        || "probability-notice".equalsIgnoreCase(type)) {
                    GlobalNoticePushLogger.logOpenBoxPayload("parseCustomFullNoticeBean", copy.toString());
                }
                // type is removed before Gson maps the object. The original value survives only as
                // payload_type, and only for the three recognised values.
                copy.remove("type");
            }
            // Lets string-encoded numbers fit numeric bean fields. For example, "roomid":"123"
            // becomes 123 before mapping.
            coerceJsonNumberField(copy, "roomid");
            coerceJsonNumberField(copy, "room_id");
            coerceJsonNumberField(copy, "ctime");
            CustomFullNoticeBean bean = new Gson().fromJson(copy, CustomFullNoticeBean.class);
            // open-box and open-gift return early. probability-notice sets its payload_type and
            // then reaches the same return, so the outcome is the same.
            if (bean != null && "open-box".equalsIgnoreCase(type)) {
                bean.setPayload_type("open-box");
                return bean;
            }
            if (bean != null && "open-gift".equalsIgnoreCase(type)) {
                bean.setPayload_type("open-gift");
                return bean;
            }
            if (bean != null && "probability-notice".equalsIgnoreCase(type)) {
                bean.setPayload_type("probability-notice");
            }
            return bean;
        } catch (Exception e) {
            Log.e("BaseActivity", "parseCustomFullNoticeBean: " + e.getMessage());
            return null;
        }
    }

    /**
     * Only non-empty string primitives are rewritten. " 42 " becomes 42, while "abc" throws
     * NumberFormatException, is ignored, and stays a string.
     */
    private static void coerceJsonNumberField(JsonObject obj, String key) {
        if (!obj.has(key) || obj.get(key).isJsonNull() || !obj.get(key).isJsonPrimitive()) {
            return;
        }
        try {
            JsonPrimitive prim = obj.get(key).getAsJsonPrimitive();
            if (prim.isString()) {
                String raw = prim.getAsString();
                if (!TextUtils.isEmpty(raw)) {
                    obj.addProperty(key, Long.parseLong(raw.trim()));
                }
            }
        } catch (Exception ignored) {
            // 解析失败保留原字段
        }
    }

    /**
     * Payload sources are tried in order: the typed data already parsed, then a data object in the
     * raw root, then the root itself if it is a flat peerage notice.
     */
    private CustomFullNoticeBean parseNoticePayload(JsonObject root, Object data) {
        try {
            if (data != null) {
                String dataJson = new Gson().toJson(data);
                return parseCustomFullNoticeBean(new JsonParser().parse(dataJson));
            }
            if (root.has("data") && root.get("data").isJsonObject()) {
                return parseCustomFullNoticeBean(root.get("data"));
            }
            if (isPeerageFlatNoticeJson(root)) {
                return parseCustomFullNoticeBean(root);
            }
        } catch (Exception e) {
            Log.e("BaseActivity", "parseNoticePayload: " + e.getMessage());
        }
        return null;
    }

    //全员消息
    public void processFullGroupNotice(CustomFullNoticeBean msg) {
        Log.e("AAAA", "收到消息--isPlay==" + isPlay);
        Log.e("AAAA", "收到消息--次数==");
        // Starts at once only when nothing is queued and nothing is flagged as playing. Otherwise
        // the notice is appended and picked up by a later Handler tick. Trace: first notice A is
        // added and shown, and startAni removes it (queue 0). B arrives, is added (queue 1), and
        // is shown by the tick 10 s later.
        if (listBeans.size() <= 0 && !isPlay) {
            listBeans.add(msg);

            Log.e("AAAA", " ======================== ");
            Log.e("AAAA", "开启动画  标题 == " + msg.getName());
            Log.e("AAAA", "开启动画  标题 == " + msg.getUname());
            Log.e("AAAA", " ======================== ");

            startAni(listBeans.get(0));
        } else {
            listBeans.add(msg);
        }
    }

    /**
     * The notice most recently passed to startAni. Click handling, API enrichment, banner refresh
     * and the limited-marquee decision all read it.
     */
    private CustomFullNoticeBean currentNoticeBean;

    private void handleNoticeClick() {
        // Only the three broadcast notice kinds open a profile. FULLGP_NOTICE and other banners
        // ignore clicks.
        if (currentNoticeBean == null) return;
        String cmd = currentNoticeBean.cmd;
        if (!"LUCK_NOTICE".equals(cmd) && !"FULL_NOTICE".equals(cmd)
                && !"PROBABILITY_NOTICE".equals(cmd)) {
            return;
        }
        int userId = resolveNoticeMemberId(currentNoticeBean);
        if (userId > 0) {
            openNoticeProfilePage(userId);
        }
    }

    /**
     * The member id wins when positive, then a parseable uid. Otherwise the result is 0, and
     * callers treat 0 as "no target". For example, member id 0 with uid " 88 " gives 88.
     */
    private static int resolveNoticeMemberId(CustomFullNoticeBean bean) {
        if (bean.getMember() != null && bean.getMember().getId() > 0) {
            return bean.getMember().getId();
        }
        if (!TextUtils.isEmpty(bean.getUid())) {
            try {
                return Integer.parseInt(bean.getUid().trim());
            } catch (Exception ignored) {}
        }
        return 0;
    }

    /** H5 个人主页 {@code ?puid=} */
    protected void openNoticeProfilePage(int targetUserId) {
        // Ids of 0 or below are ignored, so an unresolved notice opens nothing.
        if (targetUserId <= 0) return;
        String userPageUrl = "https://cdns.app.example/#/pages/user/profile/index"
                + "?puid=" + targetUserId + "&t=" + UserInfoUtils.getToken_New();
        // If this screen is already the web view, it navigates in place instead of stacking
        // another copy.
        if (this instanceof WebViewActivity) {
            ((WebViewActivity) this).navigateToUrl(userPageUrl);
            return;
        }
        Intent in = new Intent(this, WebViewActivity.class);
        in.putExtra("url", userPageUrl);
        startActivity(in);
    }

    /**
     * 全局公告 banner 头像/昵称点击 → 个人主页。
     * 子页面可覆写以自定义跳转逻辑。
     */
    protected OnGlobalNoticeProfileClickListener getGlobalNoticeBannerProfileClickListener() {
        // Empty, "0" and mysterious uids are ignored. A uid that is not an integer makes parseInt
        // throw, and that is swallowed.
        return uid -> {
            if (TextUtils.isEmpty(uid) || "0".equals(uid.trim())
                    || SoundBoSeatBean.isMysteriousUid(uid)) {
                return;
            }
            try {
                openNoticeProfilePage(Integer.parseInt(uid.trim()));
            } catch (Exception ignored) {
                // 非法 uid 不处理
            }
        };
    }

    /**
     * 全局公告 banner 房间名点击 → 进入语音房。
     * 悬浮中的房间与目标房不同时，先退出当前房再进目标房；相同时从悬浮窗恢复。
     */
    protected OnGlobalNoticeRoomClickListener getGlobalNoticeBannerRoomClickListener() {
        // Subclasses can override this to change where a room-name tap leads.
        return this::enterVoiceRoomFromGlobalNotice;
    }

    /**
     * Uses the floating room overlay to choose the path. If active room 12 differs from target 34,
     * it exits 12 first and starts 34 without restore. If active and target are both 34, it
     * restores from the floating window. With no active room (0), it starts normally.
     */
    private void enterVoiceRoomFromGlobalNotice(int targetRoomId, String roomTitle) {
        if (targetRoomId <= 0 || isFinishing()) {
            return;
        }
        VoiceRoomFloatOverlayManager overlay = VoiceRoomFloatOverlayManager.getInstance();
        int activeRoomId = overlay.getRoomId();
        if (activeRoomId > 0 && activeRoomId != targetRoomId) {
            // The overlay exit reports completion through a callback, so the new room is started
            // from there on the UI thread, only after the old room has left.
            overlay.exitSmallRoom(false, () ->
                    runOnUiThread(() -> startVoiceRoomFromGlobalNotice(targetRoomId, roomTitle, false)));
            return;
        }
        boolean restoreFromFloat = activeRoomId > 0 && activeRoomId == targetRoomId;
        startVoiceRoomFromGlobalNotice(targetRoomId, roomTitle, restoreFromFloat);
    }

    private void startVoiceRoomFromGlobalNotice(int targetRoomId, String roomTitle, boolean restoreFromFloat) {
        // Checked again because this can run asynchronously after the exit callback, when the
        // activity may already be finishing.
        if (targetRoomId <= 0 || isFinishing()) {
            return;
        }
        Intent in = new Intent(this, SoundLiveOnLineActivityNew.class);
        in.putExtra("sdk_app_id", 1600150100);
        in.putExtra("user_sig", UserInfoUtils.getUserInfo(this, "UserSig"));
        in.putExtra("app_scene", 3);
        in.putExtra("role", 21);
        in.putExtra("user_id", "");
        in.putExtra("room_id", targetRoomId);
        // A null title is sent as an empty string so the room screen always receives a string
        // extra.
        in.putExtra("room_name", roomTitle != null ? roomTitle : "");
        in.putExtra("first", false);
        in.putExtra("flag", false);
        in.putExtra("from_sound_home_tuijian", true);
        in.putExtra("enter_pwd", "");
        // The extra is added only when restoring, so a normal entry carries no restore_from_float
        // key at all.
        if (restoreFromFloat) {
            in.putExtra("restore_from_float", true);
        }
        startActivity(in);
    }

    /**
     * 横幅内的链接段自行处理点击；外层容器与背景图不再拦截点击。
     */
    private void configureGlobalNoticeOverlayClickability(View noticeRoot) {
        // Detects whether the bound banner text contains link spans; only then is the scroll text
        // made link-clickable.
        GlobalNoticeScrollTextView scrollText = noticeRoot.findViewById(R.id.global_notice_text);
        boolean hasLink = GlobalNoticeBannerTextUtil.hasLinkSpans(scrollText);
        // The containers stop taking clicks so taps reach the spans inside the text instead of the
        // whole-bar profile click set in onCreate.
        if (vNotice != null) {
            vNotice.setClickable(false);
            vNotice.setFocusable(false);
        }
        if (noticeRow != null) {
            noticeRow.setClickable(false);
            noticeRow.setFocusable(false);
        }
        if (noticeBgImage != null) {
            noticeBgImage.setOnClickListener(null);
            noticeBgImage.setClickable(false);
            noticeBgImage.setFocusable(false);
        }
        if (scrollText != null) {
            scrollText.setLinkClickable(hasLink);
        }
    }

    /** 全员公告拉取 API 列表后补全头像/昵称（IM 仅有 uid/房间 id 时） */
    protected boolean enrichCurrentGlobalNoticeFromApi(List<HistoryListBean.ObjBean> rows) {
        // Nothing to enrich without a current notice or API rows. Otherwise the enricher decides
        // the result, and the caller is expected to refresh the banner when it returns true.
        if (currentNoticeBean == null || rows == null || rows.isEmpty()) {
            return false;
        }
        return GlobalNoticeImEnricher.enrichFromApiRows(currentNoticeBean, rows);
    }

    /** 异步补充用户资料后刷新 banner（不重置滚动动画） */
    protected void refreshCurrentGlobalNoticeBanner() {
        // Only rebinds a banner that is currently visible. A notice that has already been hidden
        // is left alone.
        if (currentNoticeBean == null || vNotice == null || vNotice.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only the three broadcast kinds use the rich banner binding; other kinds keep their
        // simple row.
        if ("FULL_NOTICE".equals(currentNoticeBean.cmd) || "LUCK_NOTICE".equals(currentNoticeBean.cmd)
                || "PROBABILITY_NOTICE".equals(currentNoticeBean.cmd)) {
            View target = noticeRow != null ? noticeRow : vNotice;
            if (target != null) {
                GlobalNoticeRowBinder.bindBanner(target, currentNoticeBean,
                        getGlobalNoticeBannerProfileClickListener(),
                        getGlobalNoticeBannerRoomClickListener());
                configureGlobalNoticeOverlayClickability(target);
                // Restarts the marquee measurement and re-attaches the limited-exit callback
                // without touching the translation animation, so the banner does not jump.
                refreshGlobalNoticeBannerMarquee(target);
            }
        }
    }

    /**
     * Undoes configureGlobalNoticeOverlayClickability so the whole bar handles taps again. It runs
     * on every hide and for non-broadcast banners.
     */
    private void restoreGlobalNoticeOverlayClickability() {
        if (noticeBgImage != null) {
            noticeBgImage.setOnClickListener(null);
            noticeBgImage.setClickable(false);
        }
        if (vNotice != null) {
            vNotice.setClickable(true);
            vNotice.setFocusable(true);
        }
        if (noticeRow != null) {
            noticeRow.setClickable(true);
            noticeRow.setFocusable(true);
        }
    }

    /** 全员公告浮层置顶 */
    protected void ensureGlobalNoticeOverlayOnTop() {
        if (vNotice == null) {
            return;
        }
        // Raising elevation and calling bringToFront makes the banner draw above sibling views
        // that the subclass added later; invalidating the parent forces a redraw with the new
        // order.
        vNotice.setElevation(getResources().getDimension(R.dimen.voice_room_global_notice_elevation));
        vNotice.bringToFront();
        android.view.ViewParent parent = vNotice.getParent();
        if (parent instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) parent).invalidate();
        }
    }

    /**
     * Guards the limited-banner exit so it runs only once per banner. hideGlobalNoticeBanner
     * resets it.
     */
    private boolean globalNoticeMarqueeExitTriggered;
    /**
     * The single pending exit action, shared by the 45 s timeout, the 5 s no-text timeout and the
     * marquee-completed listener. Clearing it cancels all of them.
     */
    private Runnable globalNoticeMarqueeExitRunnable;
    /**
     * Translation coordinates saved for the exit, which the exit runnable reads when it finally
     * runs.
     */
    private float marqueeLimitedCenterTx;
    private float marqueeLimitedExitTx;

    /** 限时退场横幅的最长等待时间 */
    private static final long MARQUEE_LIMITED_BANNER_MAX_WAIT_MS = 45_000L;


    public void addAnim() {
        if (vNotice == null) return;
        // Cancelling the old set fires its onAnimationCancel, which hides the banner and clears
        // callbacks. That is why visibility is set to VISIBLE only after this step.
        vNotice.animate().cancel();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        vNotice.setTranslationX(0);
        vNotice.setVisibility(android.view.View.VISIBLE);
        // 等待 layout 完成后再获取宽度
        vNotice.post(() -> {
            // Runs inside post so vNotice has been laid out and has a real width for the
            // translation maths.
            refreshGlobalNoticeBannerMarquee(vNotice);
            runGlobalNoticeBannerAnim();
        });
    }

    private void refreshGlobalNoticeBannerMarquee(View root) {
        if (root == null) {
            return;
        }
        // Returns quietly when the bound layout has no scroll text view.
        GlobalNoticeScrollTextView scrollText = root.findViewById(R.id.global_notice_text);
        if (scrollText != null) {
            scrollText.requestMarqueeRefresh();
            reattachMarqueeLimitedExitListener(scrollText);
        }
    }

    /** 滚动刷新后重新挂载限时退场回调 */
    private void reattachMarqueeLimitedExitListener(@Nullable GlobalNoticeScrollTextView scrollText) {
        // Nothing is re-attached once the exit has already fired or when no limited-exit action is
        // pending.
        if (scrollText == null || globalNoticeMarqueeExitTriggered || globalNoticeMarqueeExitRunnable == null) {
            return;
        }
        // The marquee completion listener is attached only while the banner is visible and the
        // current notice uses the limited-exit mode.
        if (vNotice != null && vNotice.getVisibility() == android.view.View.VISIBLE
                && isMarqueeLimitedGlobalNotice()) {
            scrollText.setOnMarqueeCompletedListener(globalNoticeMarqueeExitRunnable);
        }
    }

    private void runGlobalNoticeBannerAnim() {
        if (vNotice == null) return;
        // The laid-out width is preferred, with the measured width as a fallback.
        int width = vNotice.getWidth();
        if (width <= 0) {
            width = vNotice.getMeasuredWidth();
        }
        // A banner with no width cannot be animated meaningfully, so it is hidden instead.
        if (width <= 0) {
            hideGlobalNoticeBanner();
            return;
        }
        int screenW = getResources().getDisplayMetrics().widthPixels;
        // fromTx = 入场起点
        float fromTx = 0; // xml 默认位置
        // toTx = 跑马灯位置：条居中
        float toTx = -(screenW + width) / 2f;
        // endTx = 出场终点：条右侧 -> 屏幕左侧外
        float endTx = toTx - screenW - width;

        // Worked numbers: with screenW 1080 px and width 900 px, the banner moves 0 → -990 on
        // entry and ends at -990 - 1080 - 900 = -2970 on exit.
        ObjectAnimator inAnim = ObjectAnimator.ofFloat(vNotice, "translationX", fromTx, toTx);
        inAnim.setDuration(1500);

        // Limited banners stop at toTx and leave on an event instead of on a fixed schedule.
        if (isMarqueeLimitedGlobalNotice()) {
            runMarqueeLimitedBannerAnim(inAnim, toTx, endTx);
            return;
        }

        // From and to are the same value, so this step just holds the banner still for 3 s between
        // entry and exit.
        ObjectAnimator rollAnim = ObjectAnimator.ofFloat(vNotice, "translationX", toTx, toTx);
        rollAnim.setDuration(3000);
        ObjectAnimator outAnim = ObjectAnimator.ofFloat(vNotice, "translationX", toTx, endTx);
        outAnim.setDuration(1500);

        // Set on the AnimatorSet, the interpolator applies to each child animation, so entry and
        // exit both decelerate.
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        mAnimator = new AnimatorSet();
        mAnimator.setInterpolator(interpolator);
        mAnimator.playSequentially(inAnim, rollAnim, outAnim);
        // Ending and cancelling both hide the banner and reset its clickability, so an interrupted
        // run never leaves it on screen.
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hideGlobalNoticeBanner();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                hideGlobalNoticeBanner();
            }
        });
        mAnimator.start();
        // isPlay is set only after a successful start; the zero-width path above leaves it
        // unchanged.
        isPlay = true;
    }

    /**
     * 入场后停在居中位置，滚动完成或到达最长等待时间后退场。
     */
    private void runMarqueeLimitedBannerAnim(@NonNull ObjectAnimator inAnim, float centerTx, float exitTx) {
        // Drops any exit callback left from a previous limited banner before arming a new one.
        clearGlobalNoticeMarqueeExitCallbacks();
        globalNoticeMarqueeExitTriggered = false;
        marqueeLimitedCenterTx = centerTx;
        marqueeLimitedExitTx = exitTx;
        // The lambda reads the fields when it runs, not when it is created.
        Runnable exitAction = globalNoticeMarqueeExitRunnable =
                () -> triggerGlobalNoticeMarqueeExit(marqueeLimitedCenterTx, marqueeLimitedExitTx);

        GlobalNoticeScrollTextView scrollText = findGlobalNoticeScrollText();
        reattachMarqueeLimitedExitListener(scrollText);
        // Hard cap: if the marquee never reports completion, the banner still leaves after 45 s.
        vNotice.postDelayed(globalNoticeMarqueeExitRunnable, MARQUEE_LIMITED_BANNER_MAX_WAIT_MS);

        // Arms the 5 s exit only when the layout has no scroll text to report completion.
        inAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 无滚动文本时，入场结束 5 秒后退场
                if (scrollText == null) {
                    vNotice.postDelayed(exitAction, 5_000L);
                }
            }
        });

        mAnimator = new AnimatorSet();
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.play(inAnim);
        // Only cancel is handled here. When the entry finishes normally the banner stays at the
        // centre until the exit action runs.
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                clearGlobalNoticeMarqueeExitCallbacks();
                hideGlobalNoticeBanner();
            }
        });
        mAnimator.start();
        isPlay = true;
    }

    private void triggerGlobalNoticeMarqueeExit(float fromTx, float endTx) {
        if (globalNoticeMarqueeExitTriggered || vNotice == null) {
            return;
        }
        // Set before anything else so a second trigger, from the timeout or the marquee, does
        // nothing.
        globalNoticeMarqueeExitTriggered = true;
        // Removes the other pending trigger and detaches the marquee listener, so the exit
        // animation starts only once.
        clearGlobalNoticeMarqueeExitCallbacks();
        ObjectAnimator outAnim = ObjectAnimator.ofFloat(vNotice, "translationX", fromTx, endTx);
        outAnim.setDuration(1500);
        outAnim.setInterpolator(new DecelerateInterpolator());
        mAnimator = new AnimatorSet();
        mAnimator.play(outAnim);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hideGlobalNoticeBanner();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                hideGlobalNoticeBanner();
            }
        });
        mAnimator.start();
    }

    private boolean isMarqueeLimitedGlobalNotice() {
        // Without a current notice, the normal fixed-duration animation is used.
        if (currentNoticeBean == null) {
            return false;
        }
        // 开盒公告限时退场
        if (currentNoticeBean.isOpenBoxNotice()) {
            return true;
        }
        String content = GlobalNoticeRowContentUtil.resolveDisplayContent(currentNoticeBean);
        // 活动爆奖走入场 → 停留 → 退场
        if (LuckAwardMessageUtil.isActivityBurstContent(content)) {
            return false;
        }
        return LuckAwardMessageUtil.isGiftBoxGlobalNoticeContent(content)
                || LuckAwardMessageUtil.isBigGiftGlobalNoticeContent(content);
    }

    @Nullable
    private GlobalNoticeScrollTextView findGlobalNoticeScrollText() {
        // Looks in the same view that startAni binds into, so the listener goes onto the text view
        // that is actually showing.
        View root = noticeRow != null ? noticeRow : vNotice;
        if (root == null) {
            return null;
        }
        return root.findViewById(R.id.global_notice_text);
    }

    private void clearGlobalNoticeMarqueeExitCallbacks() {
        if (vNotice != null && globalNoticeMarqueeExitRunnable != null) {
            vNotice.removeCallbacks(globalNoticeMarqueeExitRunnable);
        }
        // The field is nulled even when vNotice is null, so reattachMarqueeLimitedExitListener
        // cannot re-attach a stale action.
        globalNoticeMarqueeExitRunnable = null;
        GlobalNoticeScrollTextView scrollText = findGlobalNoticeScrollText();
        if (scrollText != null) {
            scrollText.setOnMarqueeCompletedListener(null);
        }
    }

    private void hideGlobalNoticeBanner() {
        clearGlobalNoticeMarqueeExitCallbacks();
        // Reset so that the next limited banner can trigger its own exit.
        globalNoticeMarqueeExitTriggered = false;
        if (vNotice == null) return;
        vNotice.setVisibility(android.view.View.GONE);
        // Translation returns to 0, the starting point the next entry animation expects.
        vNotice.setTranslationX(0);
        restoreGlobalNoticeOverlayClickability();
    }


    public void addCustonModleLisenter(INewCustomMsgLisenter lisenter) {
        // The same listener can be added twice, and would then receive every message twice.
        mMsgLisenterList.add(lisenter);
    }

    public void removeCustonModleLisenter(INewCustomMsgLisenter lisenter) {
        // Removes only one occurrence. It must not be called from inside onRecvMsg, because
        // dispatch iterates this list.
        mMsgLisenterList.remove(lisenter);
    }

    public void startAni(CustomFullNoticeBean msg) {
        // Set first because the binding, the click handlers and the animation choice all read
        // currentNoticeBean.
        currentNoticeBean = msg;
        GlobalNoticePushLogger.logBannerShow(getClass().getSimpleName(), msg);
        // These three broadcast kinds get the rich banner with profile and room links; every other
        // cmd gets the simple avatar, text and image row.
        boolean isFullGp = "FULL_NOTICE".equals(msg.cmd)
                || "LUCK_NOTICE".equals(msg.cmd)
                || "PROBABILITY_NOTICE".equals(msg.cmd);
        String imgurl = msg.getMember() != null ? msg.getMember().getPortrait() : null;
        // When the background image view exists it carries the artwork. For FULLGP_NOTICE the
        // image is cleared and the row gets a shape background instead.
        if (noticeBgImage != null) {
            if (isFullGp) {
                noticeBgImage.setImageResource(R.mipmap.quanfugonggao_bg);
                noticeBgImage.setVisibility(android.view.View.VISIBLE);
            } else if ("FULLGP_NOTICE".equals(msg.cmd)) {
                noticeBgImage.setImageDrawable(null);
                if (noticeRow != null) {
                    noticeRow.setBackgroundResource(R.drawable.notice_shape);
                }
            } else {
                noticeBgImage.setImageResource(R.mipmap.quanfugonggao_bg);
                noticeBgImage.setVisibility(android.view.View.VISIBLE);
            }
        } else {
            if (noticeRow != null) {
                if (isFullGp) {
                    noticeRow.setBackgroundResource(R.mipmap.quanfugonggao_bg);
                } else if ("FULLGP_NOTICE".equals(msg.cmd)) {
                    noticeRow.setBackgroundResource(R.drawable.notice_shape);
                }
            }
        }
        // For broadcast kinds the row background is cleared after the branch above, so only the
        // image view or the bound layout supplies the artwork.
        if (noticeRow != null && isFullGp) {
            noticeRow.setBackgroundResource(0);
        }

        android.view.View target = noticeRow != null ? noticeRow : vNotice;
        if (target != null) {
            if (isFullGp) {
                GlobalNoticeRowBinder.bindBanner(target, msg,
                        getGlobalNoticeBannerProfileClickListener(),
                        getGlobalNoticeBannerRoomClickListener());
                configureGlobalNoticeOverlayClickability(target);
            } else {
                GlobalNoticeRowBinder.bind(target, imgurl,
                        GlobalNoticeBannerTextUtil.resolve(msg), msg.getImgurl());
                restoreGlobalNoticeOverlayClickability();
            }
        }

        // Runs after binding so the posted width measurement sees the final content; the banner is
        // then raised above sibling views.
        addAnim();
        ensureGlobalNoticeOverlayOnTop();

        // A size above 0 means the notice being shown is still at the head, so it is removed and
        // the next tick is scheduled 10 s out. When the queue is empty, isPlay is cleared here,
        // though a successful posted start sets it again.
        if (listBeans.size() > TYPE - TYPE) {
            listBeans.remove(0);
            mHandler.sendEmptyMessageDelayed(TYPE, TIMES);
        } else {
            isPlay = false;
        }
    }

    //--------------------------------TRTCCloudListener

    public TRTCCloud mTRTCCloud;                         // TRTC SDK 实例对象
    public TRTCCloudDef.TRTCParams mTRTCParams;          // TRTC SDK 视频通话房间进入所必须的参数

    /**
     * 按需初始化 TRTC（只在明确需要直播功能时调用）
     */
    protected void initTRTCIfNeeded() {
        // Created lazily, so screens that never call this hold no TRTC instance.
        if (mTRTCCloud == null) {
            try {
                mTRTCCloud = TRTCCloud.sharedInstance(this);
            } catch (Exception e) {
                Log.e("BaseActivity", "初始化 TRTC 失败: " + e.getMessage());
            }
        }
    }

    public TRTCCloudListener mTRTCListener;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the user id on every resume so it tracks login changes made elsewhere.
        userid = UserInfoUtils.getUserId(this);
        LogUtils.dTag("current_page", "name == " + this.getClass().getSimpleName());
        // A language change received while this screen was in the background is applied now, with
        // a recreate.
        if (pendingLanguageRecreate) {
            pendingLanguageRecreate = false;
            ViewUtils.cancelLoadingDialog();
            recreate();
        }
    }

    public void setPageTitle(String s) {
        titleText.setText(s);
    }

    public void setPageTitle(int id) {
        setPageTitle(getString(id));
    }


    /**
     * @param which      0--返回按钮 1--顶部线 2--topLayout  3--topView 4--菜单
     * @param visibility
     */

    public void setTopVis(int which, int visibility) {
        // Index mapping for this method: 0 back, 1 line, 2 title bar, 3 status spacer, 4 menu.
        // Other values are ignored.
        switch (which) {
            case 0:
                backImage.setVisibility(visibility);
                break;
            case 1:
                lineView.setVisibility(visibility);
                break;
            case 2:
                topLayout.setVisibility(visibility);
                break;
            case 3:
                topView.setVisibility(visibility);
                break;
            case 4:
                menuText.setVisibility(visibility);
                break;
        }
    }

    /**
     * Hides both the status-bar spacer and the title bar, so content starts at the very top of the
     * window.
     */
    protected void removeTopView() {
        topView.setVisibility(android.view.View.GONE);
        topLayout.setVisibility(android.view.View.GONE);
    }

    /**
     * Also hides the status bar itself; a swipe brings it back temporarily.
     */
    protected void applyWebViewImmersiveUi() {
        removeTopView();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(window, window.getDecorView());
        if (controller != null) {
            controller.hide(WindowInsetsCompat.Type.statusBars());
            controller.setSystemBarsBehavior(
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    /**
     * 隐藏标题栏。
     */
    protected void removeTitleView() {
        topLayout.setVisibility(android.view.View.GONE);
    }

    /**
     * 顶栏：状态栏透传到页面 + 轻量标题栏（仅返回按钮）。
     */
    protected void applyCompactTitleBarInsets() {
        // The spacer is collapsed to height 0 as well as hidden, so it cannot reserve space
        // through its layout params.
        if (topView != null) {
            topView.setVisibility(android.view.View.GONE);
            ViewGroup.LayoutParams topParams = topView.getLayoutParams();
            if (topParams != null) {
                topParams.height = 0;
                topView.setLayoutParams(topParams);
            }
        }
        if (topLayout != null) {
            ViewGroup.MarginLayoutParams lp =
                    (ViewGroup.MarginLayoutParams) topLayout.getLayoutParams();
            if (lp != null) {
                lp.topMargin = 0;
                topLayout.setLayoutParams(lp);
            }
        }
        applyTransparentStatusBarImmersive();
        // Falls back to 24 dp when the measured status-bar height is 0 or below.
        int statusBarPx = ScreenUtils.getStatusBarHeight(this);
        if (statusBarPx <= 0) {
            statusBarPx = SizeUtils.dp2px(24f);
        }
        if (topLayout != null) {
            // The title bar is 48 dp of content plus the status-bar inset.
            applyTitleBarStatusBarInset(topLayout, SizeUtils.dp2px(48f), statusBarPx);
        }
        setBarBg();
        applyCompactBackButtonStyle();
    }

    /** 状态栏透明沉浸 */
    private void applyTransparentStatusBarImmersive() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        WindowInsetsControllerCompat insetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        if (insetsController == null) {
            return;
        }
        insetsController.setAppearanceLightStatusBars(true);
    }

    /** 为顶部留白：把状态栏高度叠在 contentHeight 之上 */
    private void applyTitleBarStatusBarInset(View titleBar, int contentHeightPx, int statusBarPx) {
        // Worked numbers: at density 3, 48 dp is 144 px. With a 72 px status bar the bar becomes
        // 216 px tall with 72 px of top padding, so its content sits below the status bar.
        int inset = Math.max(statusBarPx, 0);
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        if (params != null) {
            params.height = contentHeightPx + inset;
            titleBar.setLayoutParams(params);
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), inset,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    private void applyCompactBackButtonStyle() {
        if (backImage == null) {
            return;
        }
        // The touch target is 44 dp square. 15 dp of padding on each side leaves 14 dp of content
        // width, and the icon is capped at 10 × 18 dp inside it.
        int size = SizeUtils.dp2px(44f);
        int pad = SizeUtils.dp2px(15f);
        backImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        backImage.setAdjustViewBounds(true);
        backImage.setMaxWidth(SizeUtils.dp2px(10f));
        backImage.setMaxHeight(SizeUtils.dp2px(18f));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) backImage.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(size, size);
        } else {
            lp.width = size;
            lp.height = size;
        }
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        backImage.setLayoutParams(lp);
        backImage.setPadding(pad, 0, pad, 0);
    }

    protected void setBarBg() {
        // Overridable; applyCompactTitleBarInsets calls it to repaint the title bar after resizing
        // it.
        topLayout.setBackgroundColor(getColor(R.color.white));
    }

    /**
     * Index mapping for this method: 0 back, 1 title, 2 menu, 3 search row, 4 line, 5 title bar, 6
     * status spacer. Other values return null. This differs from the indices of setTopVis.
     */
    public android.view.View getTopView(int which) {
        switch (which) {
            case 0:
                return backImage;
            case 1:
                return titleText;
            case 2:
                return menuText;
            case 3:
                return souLayout;
            case 4:
                return lineView;
            case 5:
                return topLayout;
            case 6:
                return topView;
        }
        return null;
    }


    public void setLoadShow(String hint) {
        // Shows the overlay with the given hint but leaves the icon as it was.
        loadLayout.setVisibility(android.view.View.VISIBLE);
        hintText.setText(hint);
        isLoadShow = true;
    }
    /**
     * type 1, 2 and 3 choose a default text (no data, server error, request failed) and a matching
     * icon. Any other type leaves the icon unchanged, and an empty hint then stays "".
     */
    public void setLoadShow(String hint, int type) {
        loadLayout.setVisibility(android.view.View.VISIBLE);
        String s = "";

        switch (type) {
            case 1:
                s = getString(R.string.zan_wu_shu_ju);
                break;
            case 2:
                s = getString(R.string.fu_wu_yi_chang);
                break;
            case 3:
                s = getString(R.string.qing_qiu_fail);
                break;
        }

        // A caller's non-empty hint wins. For example, setLoadShow("", 2) shows the server-error
        // text and icon.
        if (TextUtils.isEmpty(hint)) {
            hint = s;
        }

        hintText.setText(hint);
        isLoadShow = true;

        switch (type) {
            case 1:
                ivLoad.setImageResource(R.mipmap.nodata);
                break;
            case 2:
                ivLoad.setImageResource(R.mipmap.servererror);
                break;
            case 3:
                ivLoad.setImageResource(R.mipmap.error4);
                break;
        }

    }

    public void setLoadGone() {
        loadLayout.setVisibility(android.view.View.GONE);
        isLoadShow = false;
    }

    /**
     * Finishes the current screen, so Back does not return to it.
     */
    public void goToNextActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
        finish();
    }

    public void goToActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    private void initSDK() {
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results that the floating overlay manager claims stop here; all others go to
        // the default handling and to fragments.
        if (VoiceRoomFloatOverlayManager.getInstance().handlePermissionResult(requestCode, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 移除全局 AdvancedMsgListener
        if (timMessageListener != null) {
            // Detaching the IM listener stops messages from being dispatched into a destroyed
            // activity.
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(timMessageListener);
            timMessageListener = null;
        }

        ActivityUtils.getInstance().removeActivity(this);
        //反注册
        EventBus.getDefault().unregister(this);
        // Cleared last, after IM delivery has been detached.
        mMsgLisenterList.clear();
    }

    /**
     * 内容铺到状态栏下方，状态栏使用深色图标。
     */
    protected void setStatusBar() {
        // Edge-to-edge: content draws under the status bar, and the light-appearance flag selects
        // dark status-bar icons.
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowCompat.setDecorFitsSystemWindows(window, false);
        WindowInsetsControllerCompat insetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        if (insetsController != null) {
            insetsController.setAppearanceLightStatusBars(true);
        }
    }


    /**
     * Sets a vendor-specific dark-icon flag on the window by reflection. It returns true only when
     * every reflective step succeeded, and false for a null window or any exception.
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // The flag is passed as both value and mask to set it; passing 0 as the value with
                // the same mask clears it.
                if (dark) {
                    //状态栏透明且黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Toggles a dark-icon bit in vendor-specific window attributes by reflection, then re-applies
     * the attributes. It returns false when the fields are missing or any step throws.
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // OR sets the bit and AND with its complement clears it, so other bits in the
                // flags field are kept.
                if (dark) {
                    //状态栏透明且黑色字体
                    value |= bit;
                } else {
                    //清除黑色字体
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 获取TextView中的字符串
     */
    protected String text(TextView textView) {
        // Trimmed, so input that is only whitespace becomes "".
        return textView.getText().toString().trim();
    }

    //隐藏键盘（点击空白处隐藏键盘）
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard closes at the start of a tap outside the
        // focused field. The event is still dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Bounds are strict, in window coordinates. For an EditText at left 100 and width 200, taps
     * with x strictly between 100 and 300 keep the keyboard; a tap exactly on the edge closes it.
     */
    protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // A tap inside the field makes it focusable again and keeps the keyboard open.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyboard(IBinder token) {
        // A null token, when no focused view is attached, is ignored.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    // ==================== 多语言支持 ====================

    private boolean pendingLanguageRecreate;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before anything is created, so every resource lookup in this
        // activity uses the saved locale.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // Only EVENT_REFRESH_LANGUAGE is handled; other string events are ignored.
        switch (msg) {
            case "EVENT_REFRESH_LANGUAGE":
                LocaleHelper.applyToResources(this);
                // The top screen recreates immediately. Screens below it set a flag and recreate
                // in their next onResume, which avoids rebuilding hidden screens all at once.
                if (ActivityUtils.getInstance().isTop(this)) {
                    pendingLanguageRecreate = false;
                    ViewUtils.cancelLoadingDialog();
                    recreate();
                } else {
                    pendingLanguageRecreate = true;
                }
                break;
        }
    }

    /**
     * Re-applies the locale to the resources without recreating the activity, so views already
     * shown keep their old text until they are rebound.
     */
    public void changeAppLanguage() {
        LocaleHelper.applyToResources(this);
        Log.i("BASE", "当前语言  ： " + Store.getLanguageLocal(this));
        ViewUtils.cancelLoadingDialog();
    }

    // ==================== 抽象方法 ====================

    public abstract int getLayoutId();

    /**
     * Called after the subclass layout has been added to layout_2; findViewById for subclass views
     * works from here.
     */
    public abstract void initView();

    /**
     * Called after initView, with userid already set.
     */
    public abstract void initData();

    /**
     * Called last of the three hooks, before the base back and reload handlers are attached.
     */
    public abstract void initListeners();

    /**
     * Called when the loading/error overlay is tapped.
     */
    public abstract void refresh();
}
