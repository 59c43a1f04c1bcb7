/*
 * Runs a one-to-one IM chat screen and, in nested classes, the conversation list pages. On each
 * resume the chat screen rebuilds the chat layout from the chat_info argument, styles the title
 * bar with the peer's avatar, a follow icon and a more-actions button, and adds send gates to the
 * input layout. A room-status request about the peer sets the shared fields that drive the in-room
 * tip bar, the profile card, the follow icon and the send policy: block relation, mutual follow,
 * and a local quota of seven text messages per round when the two users do not follow each other.
 * IM new-message callbacks and follow_status_update pushes trigger a fresh room-status request or
 * restore the quota. MsgFragment and NewMsgFragment both wire their conversation lists through
 * ConversationSessionBinder. NewMsgFragment also manages header rows, the empty state, keyboard
 * insets and the window's soft-input mode for the message tab.
 */
package com.alrolio.mo.activity.msg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IInputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ChatFaceUrlCache;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ImageViewDetailsActivity;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.bean.LaHeiPeopleBean;
import com.alrolio.mo.bean.MsgNoticeBean;
import com.alrolio.mo.bean.TopMessageBean;
import com.alrolio.mo.bean.VipInfoBean;
import com.alrolio.mo.bean.XiaoZhuShouHideBean;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.utils.ApiJsonCompat;
import com.alrolio.mo.utils.CharmLevelIconUtil;
import com.alrolio.mo.utils.ChatKeyboardHeightPopup;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.ImLoginReadyEvent;
import com.alrolio.mo.utils.JwIconFlashEffectHelper;
import com.alrolio.mo.utils.NicknameGradientColors;
import com.alrolio.mo.utils.ScreenUtils;
import com.alrolio.mo.utils.SensitiveWordFilter;
import com.alrolio.mo.utils.SoundCtrol;
import com.alrolio.mo.utils.TextGradientUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.view.GradientTextView;
import com.alrolio.sound.activity.SoundLiveOnLineActivityNew;
import com.alrolio.sound.event.MessageEvent;
import com.alrolio.sound.util.RoomInviteCardMessageHelper;
import com.alrolio.sound.util.RoomInviteConversationUiHelper;
import com.alrolio.sound.util.RoomInviteHelper;
import com.alrolio.sound.view.ChatBottomDialog;
import com.alrolio.sound.view.ReportReasonBottomDialog;
import com.alrolio.sound.view.VoiceAvatarMoreBottomDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalChatFragment extends BaseFragment {

    /**
     * Fixed uid of the customer-service account, compared after trimming in
     * isRestrictedPeerProfileUid. For this peer the profile page, follow icon, more menu and
     * profile card are all suppressed. NewMsgFragment uses the same constant to open the
     * customer-service chat.
     */
    public static final String CUSTOMER_SERVICE_UID = "100000";

    /** TRTC SDKAppID，需按实际应用配置 */
    private static final int TRTC_SDK_APP_ID = 0;

    /**
     * Set in initChat from the chat_panel view, so it stays null until the first resume that finds
     * a chat_info argument; almost every helper returns early while it is null.
     */
    private ChatLayout mChatLayout;
    /**
     * Taken from mChatLayout after setChatInfo; the follow icon, the more button, the nickname and
     * the peer avatar are all placed inside this bar.
     */
    private TitleBarLayout mTitleBar;
    /**
     * Re-read from the arguments on every onResume; its id is the peer uid used for every request,
     * gate and avatar lookup in this class.
     */
    private ChatInfo      mChatInfo;
    /**
     * Root view saved in initView; initChat looks up the chat panel from it, so initView must run
     * before the first resume.
     */
    private View           mBaseView;
    /**
     * Created on demand by ensurePrivateChatMoreIcon and reused while it is still a child of the
     * title bar's right group.
     */
    private ImageView     mPrivateChatMoreIcon;
    /**
     * Tagged "chat_title_peer_avatar" so ensureTitlePeerAvatar can find it again in the left group
     * instead of adding a second copy.
     */
    private ImageView     mTitlePeerAvatar;

    /** 我是否已关注对方；房间状态返回后有效 */
    private Boolean mPeerSelfFollows;
    /** 已触发「用户房间状态」请求后，未返回前为 false，避免误显示关注图标 */
    private boolean mPeerRoomStatusLoaded;
    /**
     * Set just before the follow request is sent and cleared in both callbacks, so repeated taps
     * on the follow icon cannot send overlapping requests.
     */
    private boolean mFollowToggleSubmitting;
    /** follow_status_update 推送监听是否已注册 */
    private boolean mFollowStatusPushListenerRegistered;
    /**
     * Kept so onDestroy can pass the same instance to removeCustonModleLisenter on the hosting
     * BaseActivity.
     */
    private BaseActivity.INewCustomMsgLisenter mFollowStatusPushListener;

    /**
     * Derived in applyPrivateChatSendPolicy (and forced true for customer service). When true,
     * images may be sent and text is not counted against the local quota.
     */
    private boolean mPeerMutualFollow;
    /** 拉黑关系 p_is_h：0 无，1 我拉黑对方，2 对方拉黑我 */
    private int mPeerBlockRelation;
    /** 未互关时本地剩余文字条数（仅非互关生效） */
    private int      mLocalTextRemain;
    /**
     * Registered with TUIKit in setupPrivateChatImListener; since initChat runs on every resume,
     * any earlier instance is removed before a new one is added, and onDestroy removes the last
     * one.
     */
    private IMEventListener mPrivateChatImListener;
    private VipInfoBean.ObjDTO mData;
    /**
     * Text messages the user may send to a peer who does not follow back before that peer sends a
     * text again; a peer text reply or a failed history load restores this full count.
     */
    private static final int NON_MUTUAL_TEXT_QUOTA_PER_ROUND = 7;
    /**
     * Log tag shared by the quota, follow-push and send-policy log lines.
     */
    private static final String TAG_PRIVATE_CHAT_QUOTA = "PrivateChatQuota";
    /**
     * Created by startChatKeyboardHeightMonitor and released by stopChatKeyboardHeightMonitor,
     * which every start calls first so only one popup exists at a time.
     */
    private ChatKeyboardHeightPopup mChatKeyboardPopup;
    /**
     * Last bottom margin written to the input layout by applyChatInputBottomInset, or -1 when none
     * has been written since the last stop. It holds the navigation-bar fallback as well as
     * keyboard heights, so once any positive value is stored, the insets listener and the posted
     * runnable skip their fallback calls.
     */
    private int mChatLastImeInsetPx = -1;

    /**
     * Created the first time the JW pill is shown, then retargeted to the pill on later binds;
     * onDestroy stops it.
     */
    private JwIconFlashEffectHelper mPeerJwFlashHelper;

    @Override
    public int getLayout() {
        return R.layout.chat_fragment_personal;
    }

    RelativeLayout rl1;//外框
    ConstraintLayout v_guan;
    ConstraintLayout v_hu_dong;
    ConstraintLayout v_list;

    @Override
    public void initView(View contentView) {
        v_guan = contentView.findViewById(R.id.v_guan);
        v_hu_dong = contentView.findViewById(R.id.v_hu_dong);
        v_list = contentView.findViewById(R.id.v_list);
        rl1 = contentView.findViewById(R.id.rl1);
        mBaseView = contentView;
        removeTitleView();
        collapseStatusBarPlaceholder();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Arguments must be set before the fragment resumes; without a chat_info Serializable the
        // method returns and the chat stays uninitialised.
        mChatInfo = (ChatInfo) getArguments().getSerializable("chat_info");
        if (mChatInfo == null) {
            return;
        }
        // initChat runs on every resume, not once, so each setup step it calls either replaces its
        // earlier listener or guards against running twice.
        initChat();
    }

    /**
     * Configures the message list, bubbles and avatar cache, then hands the ChatInfo to the
     * layout, then installs the send gates and listeners, styles the title bar and insets, and
     * finally requests the peer's room status. The gates read fields that only the room-status
     * response fills, so until it returns they let messages through.
     */
    private void initChat() {
        mChatLayout = mBaseView.findViewById(R.id.chat_panel);
        // initDefault must run before anything else here, since the message layout, input layout
        // and title bar read below come from the initialised chat layout.
        mChatLayout.initDefault();
        // 翻译加载中时显示转圈
        mChatLayout.setTranslateLoadingListener(loading -> {
            if (getActivity() == null || getActivity().isFinishing()) return;
            if (loading) {
                ViewUtils.createLoadingDialog(getActivity(), getString(R.string.loading));
            } else {
                ViewUtils.cancelLoadingDialog();
            }
        });
        MessageLayout messageLayout = mChatLayout.getMessageLayout();
        messageLayout.setAvatar(R.mipmap.user_header);
        messageLayout.setBackgroundColor(ContextCompat.getColor(mInstance, com.alrolio.mo.R.color.chat_background_color));
        messageLayout.setAvatarRadius(20);

        // 气泡：用 Drawable.newDrawable() 复制一份再设给 SDK，不共享同一 Drawable 状态
        Drawable right = ContextCompat.getDrawable(mInstance, R.drawable.chat_bubble_myself);
        // When the drawable has no constant state, the original instance is passed through instead
        // of a copy.
        Drawable rightCopy = right != null && right.getConstantState() != null
                ? right.getConstantState().newDrawable() : right;
        Drawable left = ContextCompat.getDrawable(mInstance, R.drawable.chat_other_bg);
        Drawable leftCopy = left != null && left.getConstantState() != null
                ? left.getConstantState().newDrawable() : left;
        messageLayout.setRightBubble(rightCopy);
        messageLayout.setLeftBubble(leftCopy);
        // A tap on a room-invite card in the message list opens that room; the numeric room id is
        // turned into a string because openVoiceRoomByRoomId parses and validates it.
        RoomInviteCardMessageHelper.attach(messageLayout,
                (roomId, roomTitle, ownerUid) -> openVoiceRoomByRoomId(String.valueOf(roomId), ownerUid, roomTitle));
        // Runs before setChatInfo, so ChatFaceUrlCache already holds the user's own portrait and
        // any portrait passed in the arguments when the layout receives the chat.
        seedChatFaceUrlCache();

        mChatLayout.setChatInfo(mChatInfo);

        // The image gate and the text handler are installed before any room status is known; both
        // return true while mPeerRoomStatusLoaded is false.
        setupPrivateChatMoreActionGate();
        setupPrivateChatTextSendGate();
        // Both listeners are set up on every resume; setupPrivateChatImListener swaps out its
        // earlier instance and ensureFollowStatusPushListener registers only once per fragment.
        setupPrivateChatImListener();
        ensureFollowStatusPushListener();

        mTitleBar = mChatLayout.getTitleBar();
        applyChatTitleBarStyle();
        applyChatLayoutSystemBarInsets();
        // The customer-service peer never shows the profile card; fetchPeerRoomStatus hides it
        // again and skips the network request for that uid.
        if (isRestrictedPeerProfileUid(mChatInfo.getId())) {
            hidePrivateChatPeerProfileCard();
        }
        // Resets mPeerRoomStatusLoaded to false until the response arrives, which keeps the follow
        // icon hidden and the send gates permissive meanwhile.
        fetchPeerRoomStatus();

        //自定义标题栏的返回按钮事件
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRoomBottomChatMode()) {
                    dismissRoomBottomChatSheet();
                    return;
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        // 长按消息弹出菜单，点击头像打开资料页
        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }
            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                // A null message gives a null uid, which openUserProfileH5 ignores along with
                // empty and customer-service uids.
                String uid = messageInfo == null ? null : messageInfo.getFromUser();
                openUserProfileH5(uid);
            }
        });
    }

    /**
     * Gives the title bar the chat background colour and a black back arrow, then rebuilds the
     * right-side icons and the left-aligned nickname with the peer avatar.
     */
    private void applyChatTitleBarStyle() {
        if (mTitleBar == null || getActivity() == null) {
            return;
        }
        mTitleBar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.chat_background_color));
        ImageView leftIcon = mTitleBar.getLeftIcon();
        if (leftIcon != null) {
            // SRC_IN keeps the arrow's shape but paints every opaque pixel black, whatever colour
            // the bundled icon had.
            leftIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        }
        applyPrivateChatFollowIcon();
        applyPrivateChatTitleNicknameLayout();
    }

    /** 顶栏右侧：关注图标与「更多」按钮 */
    private void applyPrivateChatFollowIcon() {
        // Called from several places (title styling, send-policy updates, follow success, the
        // customer-service path), so it rebuilds the right side from scratch each time: hides the
        // right text title, clears the bar's own right-click listener and reapplies visibility and
        // listeners from the current fields.
        if (mTitleBar == null || !isAdded()) {
            return;
        }
        LinearLayout rightGroup = mTitleBar.getRightGroup();
        ImageView rightIcon = mTitleBar.getRightIcon();
        TextView  rightTitle = mTitleBar.getRightTitle();
        if (rightGroup == null || rightIcon == null) {
            return;
        }
        if (rightTitle != null) {
            rightTitle.setVisibility(View.GONE);
        }
        // Only the follow icon and the more button should react to taps; the title bar's shared
        // right-click listener is cleared so it cannot trigger as well.
        mTitleBar.setOnRightClickListener(null);

        // With no chat or a customer-service peer, the whole right group is hidden and both icons
        // lose their listeners.
        if (mChatInfo == null || isRestrictedPeerProfileUid(mChatInfo.getId())) {
            rightGroup.setVisibility(View.GONE);
            rightIcon.setOnClickListener(null);
            if (mPrivateChatMoreIcon != null) {
                mPrivateChatMoreIcon.setOnClickListener(null);
                mPrivateChatMoreIcon.setVisibility(View.GONE);
            }
            return;
        }
        rightGroup.setVisibility(View.VISIBLE);
        ensurePrivateChatMoreIcon(rightGroup);
        // True while the room status is still loading or when the user already follows the peer,
        // so the heart icon appears only once the answer is known to be "not following".
        boolean hideFollow = shouldHidePrivateChatFollowIcon();
        // Sizes are in dp and converted per call; at density 3.0 this gives an 84 px square icon.
        int size = dp(28);
        ViewGroup.LayoutParams lp = rightIcon.getLayoutParams();
        if (lp != null) {
            lp.width = size;
            lp.height = size;
            rightIcon.setLayoutParams(lp);
        }
        rightIcon.setImageResource(R.mipmap.hear);
        // Clears any tint earlier code may have applied, so the heart resource shows in its own
        // colours.
        rightIcon.setColorFilter(null);
        rightIcon.setVisibility(hideFollow ? View.GONE : View.VISIBLE);
        if (hideFollow) {
            rightIcon.setOnClickListener(null);
        } else {
            rightIcon.setClickable(true);
            rightIcon.setOnClickListener(v -> followPrivateChatPeer());
        }
        // The more button is shown for every non-restricted peer, independent of the follow state.
        if (mPrivateChatMoreIcon != null) {
            int moreSize = dp(20);
            ViewGroup.LayoutParams moreLp = mPrivateChatMoreIcon.getLayoutParams();
            if (moreLp != null) {
                moreLp.width = moreSize;
                moreLp.height = moreSize;
                mPrivateChatMoreIcon.setLayoutParams(moreLp);
            }
            mPrivateChatMoreIcon.setVisibility(View.VISIBLE);
            mPrivateChatMoreIcon.setOnClickListener(v -> showPrivateChatMoreActions());
        }
    }

    /** 顶栏右侧「更多」按钮，不存在时创建并加入右侧分组 */
    private void ensurePrivateChatMoreIcon(LinearLayout rightGroup) {
        if (mPrivateChatMoreIcon != null && mPrivateChatMoreIcon.getParent() == rightGroup) {
            int moreSize = dp(20);
            ViewGroup.LayoutParams lp = mPrivateChatMoreIcon.getLayoutParams();
            if (lp != null) {
                lp.width = moreSize;
                lp.height = moreSize;
                mPrivateChatMoreIcon.setLayoutParams(lp);
            }
            mPrivateChatMoreIcon.setImageResource(com.alrolio.mo.R.drawable.voice_popup_icon_more);
            mPrivateChatMoreIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            return;
        }
        // The old view is removed from its previous parent before a new ImageView replaces the
        // field, so no stale button stays attached to an earlier title bar.
        if (mPrivateChatMoreIcon != null && mPrivateChatMoreIcon.getParent() instanceof ViewGroup) {
            ((ViewGroup) mPrivateChatMoreIcon.getParent()).removeView(mPrivateChatMoreIcon);
        }
        ImageView more = new ImageView(rightGroup.getContext());
        int moreSize = dp(20);
        LinearLayout.LayoutParams moreLp = new LinearLayout.LayoutParams(moreSize, moreSize);
        moreLp.setMarginStart(dp(10));
        more.setLayoutParams(moreLp);
        more.setScaleType(ImageView.ScaleType.FIT_CENTER);
        more.setImageResource(com.alrolio.mo.R.drawable.voice_popup_icon_more);
        more.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        more.setContentDescription(null);
        rightGroup.addView(more);
        mPrivateChatMoreIcon = more;
    }

    /**
     * Shows the shared avatar bottom dialog with every room-management section switched off. Only
     * report and block do anything here: report opens the reason dialog for the peer, and block
     * sends the blacklist request.
     */
    private void showPrivateChatMoreActions() {
        if (getActivity() == null || mChatInfo == null) {
            return;
        }
        // The peer uid is trimmed once and captured by the dialog callbacks, so later changes to
        // mChatInfo do not affect an open dialog.
        String peerUid = mChatInfo.getId() == null ? "" : mChatInfo.getId().trim();
        if (TextUtils.isEmpty(peerUid) || isRestrictedPeerProfileUid(peerUid)) {
            return;
        }
        VoiceAvatarMoreBottomDialog dialog = new VoiceAvatarMoreBottomDialog();
        dialog.setShowRoomAdminSection(false);
        dialog.setShowJwKickAndBanMouthOnly(false);
        dialog.setShowAddBlackButton(false);
        dialog.setShowApplySwapSeatButton(false);
        dialog.setShowModerateTargetActions(false);
        dialog.setShowSetAdminButton(false);
        dialog.setActionClickListener(new VoiceAvatarMoreBottomDialog.OnActionClickListener() {
            @Override
            public void onReportClick() {
                if (getActivity() == null) {
                    return;
                }
                ReportReasonBottomDialog reportDialog = ReportReasonBottomDialog.newInstance(peerUid);
                reportDialog.show(getActivity().getSupportFragmentManager(), "private_chat_report");
            }

            @Override
            public void onAddBlackClick() {
            }

            @Override
            public void onBlockUserClick() {
                postPrivateChatBlockUser(peerUid);
            }

            @Override
            public void onApplySwapSeatClick() {
            }

            @Override
            public void onKickOutClick() {
            }

            @Override
            public void onBanMouthClick() {
            }

            @Override
            public void onSetVipClick() {
            }

            @Override
            public void onSetAdminClick() {
            }

            @Override
            public void onSeatMuteClick() {
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "private_chat_more_actions");
    }

    /** 拉黑：POST v2/user/blacklist/add，body bid */
    private void postPrivateChatBlockUser(String targetUid) {
        if (TextUtils.isEmpty(targetUid)) {
            ToastUtils.showShort("用户信息异常");
            return;
        }
        String myUid = UserInfoUtils.getUserId(mInstance);
        // Both uids are trimmed before comparison, so " 123" and "123" count as the same user.
        if (!TextUtils.isEmpty(myUid) && TextUtils.equals(myUid.trim(), targetUid.trim())) {
            ToastUtils.showShort("不能拉黑自己");
            return;
        }
        String authorization = ConversationPeopleOnlineHelper.buildBearerAuthorization();
        if (TextUtils.isEmpty(authorization)) {
            ToastUtils.showShort("请先登录");
            return;
        }
        // The bid is the uid's digits only: "u12345" becomes "12345". A uid with no digits falls
        // back to the trimmed uid, and a bid of "0" is rejected as invalid.
        String bidStr = targetUid.trim().replaceAll("\\D+", "");
        if (TextUtils.isEmpty(bidStr)) {
            bidStr = targetUid.trim();
        }
        if (TextUtils.isEmpty(bidStr) || "0".equals(bidStr)) {
            ToastUtils.showShort("用户信息异常");
            return;
        }
        JSONObject params = new JSONObject();
        // Digits that overflow a long (more than 19 of them) make parseLong throw, and the bid is
        // then sent as a string; a JSONException on either put cancels the request silently.
        try {
            try {
                params.put("bid", Long.parseLong(bidStr));
            } catch (NumberFormatException e) {
                params.put("bid", bidStr);
            }
        } catch (JSONException e) {
            return;
        }
        OkGo.<String>post("https://api.app.example/api/v2/user/blacklist/add")
                .headers("Authorization", authorization)
                .upJson(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // Response callbacks can arrive after the fragment is detached, when
                        // getString and toasts would fail, so both callbacks check isAdded first.
                        if (!isAdded()) return;
                        handlePrivateChatLaHeiResponse(body);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (!isAdded()) return;
                        // An error response may still carry the server's JSON, so the body is read
                        // and parsed like a success; only an empty or unreadable body falls back
                        // to the generic failure toast.
                        String body = null;
                        if (response != null && response.body() != null) {
                            try {
                                body = response.body().string();
                            } catch (Exception ignored) {
                            }
                        }
                        if (!TextUtils.isEmpty(body)) {
                            handlePrivateChatLaHeiResponse(body);
                        } else {
                            ToastUtils.showShort(getString(R.string.request_server_fail));
                        }
                    }
                });
    }

    private void handlePrivateChatLaHeiResponse(String bodyStr) {
        if (TextUtils.isEmpty(bodyStr)) {
            ToastUtils.showShort(getString(R.string.request_server_fail));
            return;
        }
        try {
            LaHeiPeopleBean lb = new Gson().fromJson(bodyStr, LaHeiPeopleBean.class);
            if (lb == null) {
                ToastUtils.showShort(getString(R.string.request_server_fail));
                return;
            }
            boolean ok = lb.isSuccess() || lb.getCode() == 1;
            String msg = null;
            if (!TextUtils.isEmpty(lb.getMessage())) {
                msg = lb.getMessage();
            } else if (!TextUtils.isEmpty(lb.getMsg())) {
                msg = lb.getMsg();
            } else if (!TextUtils.isEmpty(lb.getRealMessage())) {
                msg = lb.getRealMessage();
            }
            if (ok) {
                if (TextUtils.isEmpty(msg) && lb.getData() != null
                        && !TextUtils.isEmpty(lb.getData().getData())) {
                    msg = lb.getData().getData();
                }
                ToastUtils.showShort(TextUtils.isEmpty(msg) ? "已拉黑" : msg);
                mPeerBlockRelation = 1;
            } else {
                ToastUtils.showShort(TextUtils.isEmpty(msg) ? getString(R.string.request_server_fail) : msg);
            }
        } catch (Exception e) {
            ToastUtils.showShort(getString(R.string.request_server_fail));
        }
    }

    /**
     * 客服、房间状态尚未返回或已关注对方时，不显示关注入口。
     */
    private boolean shouldHidePrivateChatFollowIcon() {
        if (mChatInfo == null || isRestrictedPeerProfileUid(mChatInfo.getId())) {
            return true;
        }
        if (!mPeerRoomStatusLoaded) {
            return true;
        }
        return Boolean.TRUE.equals(mPeerSelfFollows);
    }

    /**
     * Guards against a pending request and against a follow icon that should be hidden, strips any
     * "Bearer" prefix from the stored token, and posts the follow-toggle request with the peer as
     * "toid". On success it may mark the peer as followed and always refetches the room status so
     * mutual-follow state and the quota follow the server.
     */
    private void followPrivateChatPeer() {
        if (mFollowToggleSubmitting || mChatInfo == null || getActivity() == null) {
            return;
        }
        if (shouldHidePrivateChatFollowIcon()) {
            return;
        }
        String peerUid = mChatInfo.getId() == null ? "" : mChatInfo.getId().trim();
        if (TextUtils.isEmpty(peerUid) || isRestrictedPeerProfileUid(peerUid)) {
            return;
        }
        String accessToken = UserInfoUtils.getToken_New();
        if (TextUtils.isEmpty(accessToken)) {
            ToastUtils.showShort("请先登录");
            return;
        }
        // The stored token may or may not already carry the scheme; "Bearer abc" and "bearer
        // abc" both reduce to "abc", and the header is rebuilt as "Bearer abc" so the prefix is
        // never doubled.
        String token = accessToken.trim();
        if (token.toLowerCase().startsWith("bearer")) {
            token = token.replaceFirst("(?i)^bearer\\s*", "");
        }
        // "toid" is sent as a number when the uid contains digits; an overflowing number falls
        // back to the raw uid string, and a JSON failure on that fallback aborts without sending.
        String pidDigits = peerUid.replaceAll("\\D+", "");
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(pidDigits)) {
                json.put("toid", Long.parseLong(pidDigits));
            } else {
                json.put("toid", peerUid);
            }
        } catch (Exception e) {
            try {
                json.put("toid", peerUid);
            } catch (JSONException ignored) {
                return;
            }
        }
        // Set only after every early return, so a rejected call never leaves the flag stuck at
        // true.
        mFollowToggleSubmitting = true;
        OkGo.<String>post("https://api.app.example/api/v2/user/follow/toggle")
                .headers("Authorization", "Bearer " + token)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        mFollowToggleSubmitting = false;
                        ApiJsonCompat.FollowToggleResult result = ApiJsonCompat.parseFollowToggleResponse(body);
                        if (!result.success) {
                            ToastUtils.showShort(TextUtils.isEmpty(result.msg) ? "关注失败" : result.msg);
                            return;
                        }
                        // A response without a follow state counts as "followed". With
                        // hasFollowState true and followed false, the icon is left alone and the
                        // default message is the failure text.
                        boolean follow = !result.hasFollowState || result.followed;
                        if (follow) {
                            mPeerSelfFollows = true;
                            applyPrivateChatFollowIcon();
                        }
                        String msg = result.msg;
                        if (TextUtils.isEmpty(msg)) {
                            msg = follow ? "关注成功" : "操作失败";
                        }
                        ToastUtils.showShort(msg);
                        // The toggle may change mutual-follow status, which controls images and
                        // the text quota, so the room status is loaded again rather than guessed
                        // locally.
                        fetchPeerRoomStatus();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mFollowToggleSubmitting = false;
                        ToastUtils.showShort("关注失败");
                    }
                });
    }

    /** 私聊顶栏：昵称靠左排在返回键与对方头像之后，点击打开资料 H5 */
    private void applyPrivateChatTitleNicknameLayout() {
        if (mTitleBar == null) {
            return;
        }
        TextView title = mTitleBar.getMiddleTitle();
        if (title == null) {
            return;
        }
        if (mChatInfo != null && !TextUtils.isEmpty(mChatInfo.getChatName())) {
            title.setText(mChatInfo.getChatName());
        }
        if (mChatInfo != null && isRestrictedPeerProfileUid(mChatInfo.getId())) {
            title.setClickable(false);
            title.setOnClickListener(null);
        } else {
            title.setClickable(true);
            title.setOnClickListener(v -> openPeerProfileH5());
        }
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) title.getLayoutParams();
        if (rlp == null) {
            return;
        }
        // addRule with 0 removes the centring rule; without this the title would stay centred
        // regardless of the start alignment below.
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_START);
        rlp.addRule(RelativeLayout.CENTER_VERTICAL);
        rlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        title.setLayoutParams(rlp);
        LinearLayout leftGroup = mTitleBar.getLeftGroup();
        ImageView leftIcon = mTitleBar.getLeftIcon();
        if (leftGroup == null || leftIcon == null) {
            return;
        }
        ensureTitlePeerAvatar(leftGroup, leftIcon);
        // Reads the layout params again when it runs, because by then they may have been replaced;
        // it does nothing while the left group has zero width.
        Runnable applyOffset = () -> {
            ViewGroup.LayoutParams p = title.getLayoutParams();
            if (!(p instanceof RelativeLayout.LayoutParams) || leftGroup.getWidth() <= 0) {
                return;
            }
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) p;
            rp.leftMargin = leftGroup.getWidth() + dp(8);
            title.setLayoutParams(rp);
        };
        // The group's width is known only after layout, so the margin is applied in a post and, if
        // the width is still zero, retried once more; after that second attempt the margin is left
        // unchanged.
        leftGroup.post(() -> {
            applyOffset.run();
            if (leftGroup.getWidth() <= 0) {
                leftGroup.post(applyOffset);
            }
        });
    }

    /** 在顶栏返回图标之后插入对方头像 */
    private void ensureTitlePeerAvatar(LinearLayout leftGroup, ImageView leftIcon) {
        if (getActivity() == null) {
            return;
        }
        View popupAvatar = leftGroup.findViewWithTag("chat_title_peer_avatar");
        if (popupAvatar instanceof ImageView) {
            mTitlePeerAvatar = (ImageView) popupAvatar;
        }
        if (mTitlePeerAvatar == null) {
            mTitlePeerAvatar = new ImageView(getActivity());
            mTitlePeerAvatar.setTag("chat_title_peer_avatar");
            int size = dp(41);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMarginStart(dp(8));
            mTitlePeerAvatar.setLayoutParams(lp);
            mTitlePeerAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mTitlePeerAvatar.setContentDescription("对方头像");
            // Example: with the back icon at index 0 the avatar is inserted at index 1; if the
            // icon is not found, the avatar is appended after the last child.
            int index = leftGroup.indexOfChild(leftIcon);
            if (index < 0) {
                index = leftGroup.getChildCount();
            } else {
                index++;
            }
            leftGroup.addView(mTitlePeerAvatar, index);
        } else if (mTitlePeerAvatar.getParent() instanceof ViewGroup
                && mTitlePeerAvatar.getParent() != leftGroup) {
            ((ViewGroup) mTitlePeerAvatar.getParent()).removeView(mTitlePeerAvatar);
            int index = leftGroup.indexOfChild(leftIcon);
            if (index < 0) {
                index = leftGroup.getChildCount();
            } else {
                index++;
            }
            leftGroup.addView(mTitlePeerAvatar, index);
        }
        bindPeerAvatar(mTitlePeerAvatar);
    }

    /**
     * Converts dp to pixels and truncates: dp(20) at density 2.75 is 55.0, giving 55 px; at
     * density 1.5, dp(41) is 61.5, giving 61 px.
     */
    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    private void openPeerProfileH5() {
        openUserProfileH5(mChatInfo == null ? "" : mChatInfo.getId());
    }

    /** 客服固定 uid，不打开资料页、不参与拉黑等操作 */
    static boolean isRestrictedPeerProfileUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        return CUSTOMER_SERVICE_UID.equals(uid.trim());
    }

    /** 打开用户资料 H5 页 */
    private void openUserProfileH5(String uid) {
        if (mInstance == null || TextUtils.isEmpty(uid) || isRestrictedPeerProfileUid(uid)) {
            return;
        }
        Intent intent = new Intent(mInstance, WebViewActivity.class);
        if (uid.equals(mInstance.userid)) {
            intent.putExtra("url", "https://h5.app.example/#/pages/user/profile/index?t="
                    + UserInfoUtils.getToken_New());
        } else {
            intent.putExtra("url", "https://h5.app.example/#/pages/user/profile/index?puid="
                    + uid + "&t=" + UserInfoUtils.getToken_New());
        }
        startActivity(intent);
    }

    /**
     * 显示私聊顶栏下方提示条。
     */
    private void showPrivateTipBar() {
        if (mChatLayout == null) {
            return;
        }
        View tipBar = mChatLayout.findViewById(com.tencent.qcloud.tim.uikit.R.id.chat_private_tip_bar);
        if (tipBar == null) {
            return;
        }
        tipBar.setVisibility(View.VISIBLE);
        ImageView avatar = tipBar.findViewById(com.tencent.qcloud.tim.uikit.R.id.chat_private_tip_avatar);
        bindPeerAvatar(avatar);
        View action = tipBar.findViewById(com.tencent.qcloud.tim.uikit.R.id.chat_private_tip_action);
        if (action != null) {
            action.setOnClickListener(v ->
                    ToastUtils.showShort("功能开发中"));
        }
    }

    /** 加载对方头像：优先用传入的头像地址，其次接口或 IM 资料 */
    private void bindPeerAvatar(ImageView avatar) {
        if (avatar == null || mChatInfo == null || TextUtils.isEmpty(mChatInfo.getId())) {
            return;
        }
        String peerUid = mChatInfo.getId();
        if (isRestrictedPeerProfileUid(peerUid)) {
            avatar.setClickable(false);
            avatar.setOnClickListener(null);
        } else {
            avatar.setClickable(true);
            avatar.setOnClickListener(v -> openPeerProfileH5());
        }
        String extraHead = getArguments() == null ? "" : getArguments().getString("extra_peer_head");
        if (!TextUtils.isEmpty(extraHead) && getActivity() != null) {
            // rememberPeerFaceUrl also refreshes the whole message list, so every call here
            // re-binds the visible bubbles.
            rememberPeerFaceUrl(peerUid, extraHead);
            Glide.with(getActivity())
                    .load(CommonUtil.imageHttp(extraHead, ""))
                    .circleCrop()
                    .placeholder(R.mipmap.user_header)
                    .error(R.mipmap.user_header)
                    .into(avatar);
            return;
        }
        if (isRestrictedPeerProfileUid(peerUid)) {
            loadPeerAvatarFromTim(peerUid, avatar);
            return;
        }
        // No onError is overridden, so a failed or empty memberInfo response leaves the avatar
        // showing whatever it already had.
        OkGo.<String>post("https://api.app.example/api/memberInfo")
                .params("id", peerUid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // The callback can outlive the fragment; without an activity there is no
                        // Glide context, so the result is dropped.
                        if (response == null || getActivity() == null || avatar.getContext() == null) {
                            return;
                        }
                        try {
                            VipInfoBean bean = new Gson().fromJson(body, VipInfoBean.class);
                            if (bean != null && bean.getSuccess() && bean.getObj() != null
                                    && !TextUtils.isEmpty(bean.getObj().getPortrait())) {
                                rememberPeerFaceUrl(peerUid, bean.getObj().getPortrait());
                                Glide.with(getActivity())
                                        .load(CommonUtil.imageHttp(bean.getObj().getPortrait(), ""))
                                        .circleCrop()
                                        .placeholder(R.mipmap.user_header)
                                        .error(R.mipmap.user_header)
                                        .into(avatar);
                            }
                        } catch (Exception ignore) {
                            // ignore
                        }
                    }
                });
    }

    /**
     * Stores the user's own portrait and, when provided, the peer portrait from the arguments in
     * ChatFaceUrlCache, keyed by uid and normalised through CommonUtil.imageHttp the same way the
     * other avatar loaders store them.
     */
    private void seedChatFaceUrlCache() {
        if (getActivity() == null) {
            return;
        }
        String selfUid = UserInfoUtils.getUserId(getActivity());
        String selfPortrait = UserInfoUtils.getUserInfo(getActivity(), "portrait");
        if (!TextUtils.isEmpty(selfUid) && !TextUtils.isEmpty(selfPortrait)) {
            ChatFaceUrlCache.put(selfUid, CommonUtil.imageHttp(selfPortrait, ""));
        }
        if (mChatInfo == null || TextUtils.isEmpty(mChatInfo.getId())) {
            return;
        }
        String extraHead = getArguments() == null ? "" : getArguments().getString("extra_peer_head");
        if (!TextUtils.isEmpty(extraHead)) {
            ChatFaceUrlCache.put(mChatInfo.getId(), CommonUtil.imageHttp(extraHead, ""));
        }
    }

    /**
     * Empty uid or URL is ignored; otherwise the cache entry is overwritten and the message
     * adapter is fully refreshed so existing bubbles pick up the new face.
     */
    private void rememberPeerFaceUrl(String uid, String faceUrl) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(faceUrl)) {
            return;
        }
        ChatFaceUrlCache.put(uid, CommonUtil.imageHttp(faceUrl, ""));
        refreshMessageAvatars();
    }

    /**
     * notifyDataSetChanged re-binds every visible row; the method is a no-op before initChat has
     * set the chat layout.
     */
    private void refreshMessageAvatars() {
        if (mChatLayout == null || mChatLayout.getMessageLayout() == null) {
            return;
        }
        RecyclerView.Adapter adapter = mChatLayout.getMessageLayout().getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Queries the IM SDK for one user profile and uses the first entry's face URL. An error or an
     * empty face URL shows the default header image; an empty list leaves the view unchanged.
     */
    private void loadPeerAvatarFromTim(String peerUid, ImageView avatar) {
        if (getActivity() == null) {
            return;
        }
        List<String> userIds = new ArrayList<>();
        userIds.add(peerUid);
        V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onError(int code, String desc) {
                if (getActivity() == null || avatar.getContext() == null) {
                    return;
                }
                avatar.setImageResource(R.mipmap.user_header);
            }

            @Override
            public void onSuccess(List<V2TIMUserFullInfo> infoList) {
                if (getActivity() == null || avatar.getContext() == null || infoList == null || infoList.isEmpty()) {
                    return;
                }
                String faceUrl = infoList.get(0).getFaceUrl();
                if (TextUtils.isEmpty(faceUrl)) {
                    avatar.setImageResource(R.mipmap.user_header);
                    return;
                }
                rememberPeerFaceUrl(peerUid, faceUrl);
                Glide.with(getActivity())
                        .load(CommonUtil.imageHttp(faceUrl, ""))
                        .circleCrop()
                        .placeholder(R.mipmap.user_header)
                        .error(R.mipmap.user_header)
                        .into(avatar);
            }
        });
    }

    /** GET room-status?uid=对方用户ID，刷新在房提示条、资料卡与发送策略 */
    private void fetchPeerRoomStatus() {
        if (mChatLayout == null || mChatInfo == null || TextUtils.isEmpty(mChatInfo.getId())) {
            return;
        }
        String peerUid = mChatInfo.getId();
        if (isRestrictedPeerProfileUid(peerUid)) {
            hidePrivateChatPeerProfileCard();
            hidePrivateChatInRoomBar();
            mPeerMutualFollow = true;
            mPeerSelfFollows = true;
            mPeerBlockRelation = 0;
            mPeerRoomStatusLoaded = true;
            applyPrivateChatFollowIcon();
            return;
        }
        // Reset before the request so the follow icon hides and the send gates relax until this
        // response arrives.
        mPeerRoomStatusLoaded = false;
        String accessToken = UserInfoUtils.getToken_New();
        if (TextUtils.isEmpty(accessToken)) {
            hidePrivateChatPeerProfileCard();
            hidePrivateChatInRoomBar();
            finishPeerRoomStatusPolicy(null, null, null);
            return;
        }
        // Same prefix normalisation as in followPrivateChatPeer: a stored "Bearer xyz" and a bare
        // "xyz" both produce the header "Bearer xyz".
        String token = accessToken.trim();
        if (token.toLowerCase().startsWith("bearer")) {
            token = token.replaceFirst("(?i)^bearer\\s*", "");
        }
        String auth = "Bearer " + token;
        OkGo.<String>get("https://api.app.example/api/v2/user/room-status")
                .params("uid", peerUid)
                .headers("Authorization", auth)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // Neither a null response nor a missing activity gives a usable result,
                        // but the policy step still runs with nulls so the loaded flag is set.
                        if (response == null || getActivity() == null) {
                            hidePrivateChatInRoomBar();
                            hidePrivateChatPeerProfileCard();
                            finishPeerRoomStatusPolicy(null, null, null);
                            return;
                        }
                        try {
                            TopMessageBean topBean = new Gson().fromJson(body, TopMessageBean.class);
                            TopMessageBean.DataBean data = resolveRoomStatusData(topBean);
                            if (data == null) {
                                hidePrivateChatInRoomBar();
                                hidePrivateChatPeerProfileCard();
                                // The raw body is still passed on, so ApiJsonCompat can read
                                // policy fields even when the bean did not match the expected
                                // shape.
                                finishPeerRoomStatusPolicy(null, null, body);
                                return;
                            }
                            applyPrivateChatInRoomBar(data, peerUid);
                            View profileCard = findPeerProfileCard();
                            // The nested result may be missing from the data bean;
                            // resolveRoomStatusResult then parses it straight from the body.
                            TopMessageBean.ResultBean roomResult = resolveRoomStatusResult(body, data);
                            // The policy runs before the card is bound, so the send gates and
                            // follow icon are up to date by the time the card appears.
                            finishPeerRoomStatusPolicy(data, roomResult, body);
                            if (isRestrictedPeerProfileUid(peerUid)) {
                                hidePrivateChatPeerProfileCard();
                            } else if (profileCard != null && roomResult != null) {
                                bindPrivateChatPeerProfile(profileCard, roomResult);
                            } else {
                                hidePrivateChatPeerProfileCard();
                            }
                        } catch (Exception ignore) {
                            hidePrivateChatInRoomBar();
                            hidePrivateChatPeerProfileCard();
                            finishPeerRoomStatusPolicy(null, null, null);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hidePrivateChatInRoomBar();
                        hidePrivateChatPeerProfileCard();
                        finishPeerRoomStatusPolicy(null, null, null);
                    }
                });
    }

    /**
     * A response is accepted when the success flag is set or its code is 1 or 200; for example,
     * success false with code 0 yields null. The payload is taken from "data" when present,
     * otherwise from "obj".
     */
    private static TopMessageBean.DataBean resolveRoomStatusData(TopMessageBean bean) {
        if (bean == null) {
            return null;
        }
        if (!bean.isSuccess() && bean.getCode() != 1 && bean.getCode() != 200) {
            return null;
        }
        if (bean.getData() != null) {
            return bean.getData();
        }
        return bean.getObj();
    }

    /**
     * Prefers the result already inside the data bean; otherwise parses the body and looks for an
     * object named "result" inside "data", or inside "obj" when "data" is missing or not an
     * object. Example: {"obj":{"result":{...}}} yields the result parsed from obj. Any parse error
     * returns null.
     */
    private static TopMessageBean.ResultBean resolveRoomStatusResult(String body, TopMessageBean.DataBean data) {
        if (data != null && data.getResult() != null) {
            return data.getResult();
        }
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            JsonObject root = new JsonParser().parse(body).getAsJsonObject();
            JsonElement nested = root.get("data");
            if (nested == null || !nested.isJsonObject()) {
                nested = root.get("obj");
            }
            if (nested != null && nested.isJsonObject()) {
                JsonElement result = nested.getAsJsonObject().get("result");
                if (result != null && result.isJsonObject()) {
                    return new Gson().fromJson(result, TopMessageBean.ResultBean.class);
                }
            }
        } catch (Exception ignore) {
            // ignore
        }
        return null;
    }

    private View findPeerProfileCard() {
        if (mChatLayout == null) {
            return null;
        }
        return mChatLayout.findViewById(R.id.chat_peer_profile_card);
    }

    private void hidePrivateChatPeerProfileCard() {
        if (mChatLayout == null) {
            return;
        }
        View card = findPeerProfileCard();
        if (card != null) {
            card.setVisibility(View.GONE);
        }
    }

    private void hidePrivateChatInRoomBar() {
        if (mChatLayout == null) {
            return;
        }
        View tipBar = mChatLayout.findViewById(com.tencent.qcloud.tim.uikit.R.id.chat_private_tip_bar);
        if (tipBar != null) {
            tipBar.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the photo, capture, video and file actions on, then installs an image gate. A block
     * relation in either direction refuses with its own toast; otherwise images are allowed only
     * when both users follow each other, and a refusal shows the mutual-follow toast.
     */
    private void setupPrivateChatMoreActionGate() {
        if (mChatLayout == null) {
            return;
        }
        IInputLayout inputLayout = mChatLayout.getInputLayout();
        inputLayout.disableSendPhotoAction(false);
        inputLayout.disableCaptureAction(false);
        inputLayout.disableVideoRecordAction(false);
        inputLayout.disableSendFileAction(false);
        inputLayout.setSendImageActionGate(() -> {
            if (!allowPrivateChatByBlockRelation()) {
                return false;
            }
            if (mPeerMutualFollow) {
                return true;
            }
            ToastUtils.showToast(mInstance, getString(R.string.chat_mutual_follow_required_for_image));
            return false;
        });
    }

    /**
     * Replaces the input layout's send path: each outgoing message passes the block and quota
     * gates, then the sensitive-word filter, and is then handed to the chat layout. Only text
     * messages reduce the local quota, and that happens right after the send call, whatever its
     * later result.
     */
    private void setupPrivateChatTextSendGate() {
        if (mChatLayout == null) {
            return;
        }
        mChatLayout.getInputLayout().setMessageHandler(messageInfo -> {
            if (!allowPrivateChatSend(messageInfo)) {
                return;
            }
            MessageInfo sendInfo = applySensitiveWordFilter(messageInfo);
            mChatLayout.sendMessage(sendInfo, false);
            if (isTextMessage(sendInfo)) {
                consumePrivateChatTextQuota();
            }
        });
    }

    /** 单聊文本发送前过滤敏感词 */
    private static MessageInfo applySensitiveWordFilter(MessageInfo messageInfo) {
        if (!isTextMessage(messageInfo)) {
            return messageInfo;
        }
        Object extra = messageInfo.getExtra();
        if (!(extra instanceof String)) {
            return messageInfo;
        }
        String text = (String) extra;
        if (TextUtils.isEmpty(text)) {
            return messageInfo;
        }
        String filtered = SensitiveWordFilter.filter(text);
        if (TextUtils.equals(text, filtered)) {
            return messageInfo;
        }
        return MessageInfoUtil.buildTextMessage(filtered);
    }

    private static boolean isTextMessage(MessageInfo messageInfo) {
        return messageInfo != null && messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT;
    }

    /**
     * The block check applies to every message type, while the quota applies only to text; images
     * and files that reach this handler are not counted.
     */
    private boolean allowPrivateChatSend(MessageInfo messageInfo) {
        if (!allowPrivateChatByBlockRelation()) {
            return false;
        }
        if (isTextMessage(messageInfo)) {
            return allowPrivateChatTextSend();
        }
        return true;
    }

    /**
     * 是否允许私信发送。
     * 房间状态未返回前放行；{@code p_is_h=0} 视为未限制；仅 1=我拉黑对方、2=对方拉黑我 时禁止。
     */
    private boolean allowPrivateChatByBlockRelation() {
        // This check comes first, so any mPeerBlockRelation value, including one set by a
        // successful block request, is ignored while a room-status request is in flight.
        if (!mPeerRoomStatusLoaded) {
            return true;
        }
        if (mPeerBlockRelation == 1) {
            ToastUtils.showToast(mInstance, getString(R.string.chat_blocked_by_me));
            return false;
        }
        if (mPeerBlockRelation == 2) {
            ToastUtils.showToast(mInstance, getString(R.string.chat_blocked_by_peer));
            return false;
        }
        return true;
    }

    /**
     * Trace: loaded, not mutual, mLocalTextRemain 3 returns true; the same with 0 shows the limit
     * toast and returns false. Before loading or for mutual followers it always returns true.
     */
    private boolean allowPrivateChatTextSend() {
        if (!mPeerRoomStatusLoaded) {
            return true;
        }
        if (mPeerMutualFollow) {
            return true;
        }
        if (!shouldApplyLocalTextLimit()) {
            return true;
        }
        if (mLocalTextRemain > 0) {
            return true;
        }
        ToastUtils.showToast(mInstance, getString(R.string.chat_non_mutual_follow_text_limit));
        return false;
    }

    /**
     * The quota applies only once room status is known and the users are not mutual followers; all
     * quota methods check this so mutual followers are never counted.
     */
    private boolean shouldApplyLocalTextLimit() {
        return mPeerRoomStatusLoaded && !mPeerMutualFollow;
    }

    /** 文本交给 SDK 发送后本地扣减（成功/失败不回滚） */
    private void consumePrivateChatTextQuota() {
        if (!shouldApplyLocalTextLimit()) {
            return;
        }
        if (mLocalTextRemain > 0) {
            mLocalTextRemain--;
        }
    }

    /** 监听 TIM 新消息：关注状态推送时刷新房间状态，对方文本回复时重置剩余条数 */
    private void setupPrivateChatImListener() {
        if (mPrivateChatImListener != null) {
            TUIKit.removeIMEventListener(mPrivateChatImListener);
        }
        mPrivateChatImListener = new IMEventListener() {
            @Override
            public void onNewMessages(List<V2TIMMessage> messages) {
                if (messages == null || mChatInfo == null || TextUtils.isEmpty(mChatInfo.getId())) {
                    return;
                }
                String peerId = mChatInfo.getId();
                // The user's own id is read once per batch and used to tell the user's own
                // messages apart from the peer's replies.
                String selfId = UserInfoUtils.getUserId(mInstance);
                for (V2TIMMessage message : messages) {
                    if (isFollowStatusUpdatePush(message)) {
                        Log.i(TAG_PRIVATE_CHAT_QUOTA, "follow_status_update push, refresh room-status is_h");
                        fetchPeerRoomStatus();
                        continue;
                    }
                    if (isPeerTextMessage(message, peerId, selfId)) {
                        resetLocalTextQuotaOnPeerReply();
                    }
                }
            }
        };
        TUIKit.addIMEventListener(mPrivateChatImListener);
    }

    /**
     * Only custom-element messages with a non-empty payload are checked; the bytes are decoded
     * with the platform default charset and handed to ApiJsonCompat to decide whether they are a
     * follow-status update.
     */
    private static boolean isFollowStatusUpdatePush(V2TIMMessage message) {
        if (message == null) {
            return false;
        }
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && message.getCustomElem() != null) {
            byte[] data = message.getCustomElem().getData();
            if (data != null && data.length != 0) {
                return containsFollowStatusUpdate(new String(data));
            }
        }
        return false;
    }

    private static boolean containsFollowStatusUpdate(String payload) {
        return ApiJsonCompat.isFollowStatusUpdatePayload(payload);
    }

    /** 经 BaseActivity 自定义消息监听接收 follow_status_update */
    private void ensureFollowStatusPushListener() {
        if (mFollowStatusPushListenerRegistered || !(getActivity() instanceof BaseActivity)) {
            return;
        }
        mFollowStatusPushListenerRegistered = true;
        mFollowStatusPushListener = (key, data) -> {
            if (!"follow_status_update".equals(key)) {
                return;
            }
            Log.i(TAG_PRIVATE_CHAT_QUOTA, "follow_status_update push (BaseActivity), refresh is_h");
            fetchPeerRoomStatus();
        };
        ((BaseActivity) getActivity()).addCustonModleLisenter(mFollowStatusPushListener);
    }

    /**
     * A message counts as the peer's reply only if it was not sent by the user, has no group id,
     * comes from exactly peerId (no trimming; userID first, then sender) and is a plain text
     * element.
     */
    private static boolean isPeerTextMessage(V2TIMMessage message, String peerId, String selfId) {
        if (message == null || TextUtils.isEmpty(peerId)) {
            return false;
        }
        if (TextUtils.equals(selfId, message.getSender())) {
            return false;
        }
        if (!TextUtils.isEmpty(message.getGroupID())) {
            return false;
        }
        String fromUser = !TextUtils.isEmpty(message.getUserID()) ? message.getUserID()
                : message.getSender();
        if (!peerId.equals(fromUser)) {
            return false;
        }
        return isTextTimMessage(message);
    }

    private static boolean isTextTimMessage(V2TIMMessage message) {
        return message != null && message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
    }

    /**
     * Called for each peer text reply; for mutual followers the quota is not tracked, so nothing
     * changes.
     */
    private void resetLocalTextQuotaOnPeerReply() {
        if (!shouldApplyLocalTextLimit()) {
            return;
        }
        mLocalTextRemain = NON_MUTUAL_TEXT_QUOTA_PER_ROUND;
        Log.i(TAG_PRIVATE_CHAT_QUOTA, "peer replied, reset local remain=" + mLocalTextRemain);
    }

    /**
     * Removing the listener and clearing the field keeps a later setup from trying to remove an
     * already removed instance.
     */
    private void teardownPrivateChatImListener() {
        if (mPrivateChatImListener != null) {
            TUIKit.removeIMEventListener(mPrivateChatImListener);
            mPrivateChatImListener = null;
        }
    }

    /** 进入私聊时拉本地历史，计算当前回合剩余条数（仅非互关） */
    private void initLocalTextQuotaFromHistory() {
        if (!shouldApplyLocalTextLimit()) {
            return;
        }
        if (mChatInfo == null || TextUtils.isEmpty(mChatInfo.getId())) {
            return;
        }
        String peerId = mChatInfo.getId();
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setUserID(peerId);
        option.setCount(100);
        option.setGetType(3);
        V2TIMManager.getMessageManager().getHistoryMessageList(option
                , new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                        // The callback may come after the fragment has left its activity; the
                        // result is then dropped instead of changing the quota.
                        if (getActivity() == null) {
                            return;
                        }
                        mLocalTextRemain = NON_MUTUAL_TEXT_QUOTA_PER_ROUND;
                        Log.w(TAG_PRIVATE_CHAT_QUOTA, "load history fail code=" + code + " desc=" + desc);
                    }

                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        if (getActivity() == null) {
                            return;
                        }
                        mLocalTextRemain = computeLocalTextRemainFromHistory(messages, peerId);
                        Log.i(TAG_PRIVATE_CHAT_QUOTA, "init local remain from history=" + mLocalTextRemain);
                    }
                });
    }

    /**
     * 按时间顺序统计对方最后一条文本之后我发出的文本条数；返回剩余条数 0~7。
     */
    private int computeLocalTextRemainFromHistory(List<V2TIMMessage> messages, String peerId) {
        if (messages == null || messages.isEmpty()) {
            return NON_MUTUAL_TEXT_QUOTA_PER_ROUND;
        }
        String selfId = UserInfoUtils.getUserId(mInstance);
        List<V2TIMMessage> ordered = new ArrayList<>(messages);
        Collections.sort(ordered, (a, b) -> Long.compare(a.getTimestamp(), b.getTimestamp()));
        int remain = NON_MUTUAL_TEXT_QUOTA_PER_ROUND;
        for (V2TIMMessage message : ordered) {
            if (!isTextTimMessage(message)) {
                continue;
            }
            if (TextUtils.equals(selfId, message.getSender())) {
                remain--;
            } else if (!TextUtils.isEmpty(message.getSender())) {
                remain = NON_MUTUAL_TEXT_QUOTA_PER_ROUND;
            }
        }
        return Math.max(0, remain);
    }

    /**
     * Order matters: the send policy sets the follow fields while mPeerRoomStatusLoaded is still
     * false, so its own icon refresh keeps the heart hidden. Only after the flag is set does the
     * second applyPrivateChatFollowIcon call show it; the quota is then rebuilt from history.
     */
    private void finishPeerRoomStatusPolicy(TopMessageBean.DataBean data,
            TopMessageBean.ResultBean result,
            String body) {
        applyPrivateChatSendPolicy(data, result, body);
        mPeerRoomStatusLoaded = true;
        applyPrivateChatFollowIcon();
        if (shouldApplyLocalTextLimit()) {
            initLocalTextQuotaFromHistory();
        }
    }

    /**
     * Each field comes from ApiJsonCompat's parse of the raw body when that reports it, otherwise
     * from the parsed beans. When neither source has data, the peer counts as not mutual, not
     * blocked and not followed.
     */
    private void applyPrivateChatSendPolicy(TopMessageBean.DataBean data,
            TopMessageBean.ResultBean result,
            String body) {
        ApiJsonCompat.RoomStatusSendPolicy apiPolicy = ApiJsonCompat.parseRoomStatusSendPolicy(body);
        if (apiPolicy.hasMutualFollow) {
            mPeerMutualFollow = apiPolicy.mutualFollow;
        } else {
            mPeerMutualFollow = resolveMutualFollow(data, result);
        }
        if (apiPolicy.hasPeerBlockRelation) {
            mPeerBlockRelation = apiPolicy.peerBlockRelation;
        } else {
            mPeerBlockRelation = resolvePeerBlockRelation(result);
        }
        if (apiPolicy.selfFollows != null) {
            mPeerSelfFollows = apiPolicy.selfFollows;
        } else {
            mPeerSelfFollows = resolveSelfFollows(data, result);
        }
        applyPrivateChatFollowIcon();
        if (mPeerMutualFollow) {
            Log.i(TAG_PRIVATE_CHAT_QUOTA, "mutual follow, text unlimited");
        }
        Log.i(TAG_PRIVATE_CHAT_QUOTA, "p_is_h=" + mPeerBlockRelation);
    }

    /**
     * is_followed equal to 1 means followed. The data bean wins whenever it is present, even if
     * only the nested result carries a 1; with both absent the answer is FALSE.
     */
    private static Boolean resolveSelfFollows(TopMessageBean.DataBean data,
            TopMessageBean.ResultBean result) {
        if (data != null) {
            return data.getIs_followed() == 1;
        }
        if (result != null) {
            return result.getIs_followed() == 1;
        }
        return Boolean.FALSE;
    }

    /**
     * Reads the Boolean is_h from the nested result first, then from the data bean; a null in
     * both, or both absent, means not mutual.
     */
    private static boolean resolveMutualFollow(TopMessageBean.DataBean data,
            TopMessageBean.ResultBean result) {
        if (result != null && result.getIs_h() != null) {
            return Boolean.TRUE.equals(result.getIs_h());
        }
        if (data != null && data.getIs_h() != null) {
            return Boolean.TRUE.equals(data.getIs_h());
        }
        return false;
    }

    /** 仅 {@code p_is_h} 为 1（我拉黑对方）或 2（对方拉黑我）时视为拉黑 */
    private static int resolvePeerBlockRelation(TopMessageBean.ResultBean result) {
        if (result == null) {
            return 0;
        }
        int relation = result.getP_is_h();
        if (relation == 1 || relation == 2) {
            return relation;
        }
        return 0;
    }

    /**
     * Shows the tip bar only while the peer is in a room, with that room's title in the text. The
     * avatar uses the top-level portrait, then the nested result's portrait, and otherwise the
     * bindPeerAvatar lookup chain. The action button opens the peer's room by its room id.
     */
    private void applyPrivateChatInRoomBar(TopMessageBean.DataBean d, String peerUid) {
        View tipBar = mChatLayout.findViewById(com.tencent.qcloud.tim.uikit.R.id.chat_private_tip_bar);
        if (tipBar == null) {
            return;
        }
        if (!d.isIn_room()) {
            tipBar.setVisibility(View.GONE);
            return;
        }
        tipBar.setVisibility(View.VISIBLE);
        TextView tv = tipBar.findViewById(com.tencent.qcloud.tim.uikit.R.id.chat_private_tip_text);
        if (tv != null) {
            String title = TextUtils.isEmpty(d.getRoom_title()) ? "" : d.getRoom_title();
            // An empty room title still produces the surrounding text, with nothing between the
            // brackets' opening and the trailing phrase.
            tv.setText("我正在房间[" + title + " 共度美好时光]");
        }

        ImageView avatar = tipBar.findViewById(com.tencent.qcloud.tim.uikit.R.id.chat_private_tip_avatar);
        String portrait = d.getPortrait();
        if (TextUtils.isEmpty(portrait) && d.getResult() != null) {
            portrait = d.getResult().getPortrait();
        }
        if (avatar != null && !TextUtils.isEmpty(portrait) && getActivity() != null) {
            rememberPeerFaceUrl(peerUid, portrait);
            Glide.with(getActivity())
                    .load(CommonUtil.imageHttp(portrait, ""))
                    .circleCrop()
                    .placeholder(com.tencent.qcloud.tim.uikit.R.drawable.default_user_icon)
                    .error(com.tencent.qcloud.tim.uikit.R.drawable.default_user_icon)
                    .into(avatar);
        } else {
            // Covers both a missing view and a missing portrait; bindPeerAvatar itself returns at
            // once for a null view, and for a real view may start a memberInfo request.
            bindPeerAvatar(avatar);
        }
        if (avatar != null) {
            if (isRestrictedPeerProfileUid(peerUid)) {
                avatar.setClickable(false);
                avatar.setOnClickListener(null);
            } else {
                avatar.setClickable(true);
                avatar.setOnClickListener(v -> openPeerProfileH5());
            }
        }

        View act = tipBar.findViewById(com.tencent.qcloud.tim.uikit.R.id.chat_private_tip_action);
        if (act instanceof TextView) {
            ((TextView) act).setText("去找TA");
        }
        if (act != null) {
            act.setOnClickListener(v ->
                    openVoiceRoomByRoomId(d.getRoomid(), peerUid, d.getRoom_title()));
        }
    }

    /**
     * 绑定私聊对方资料卡：昵称、性别、年龄、地区、等级胶囊、签名与动态/相册。
     */
    private void bindPrivateChatPeerProfile(View root, TopMessageBean.ResultBean result) {
        if (mChatInfo != null && isRestrictedPeerProfileUid(mChatInfo.getId())) {
            root.setVisibility(View.GONE);
            return;
        }
        root.setVisibility(View.VISIBLE);
        TextView tvName = root.findViewById(R.id.chat_peer_profile_name);
        TextView tvSign = root.findViewById(R.id.chat_peer_profile_sign);
        TextView tvAge = root.findViewById(R.id.chat_peer_pill_age);
        TextView tvJwLevel = root.findViewById(R.id.chat_peer_pill_jw_level);
        TextView tvLoc = root.findViewById(R.id.chat_peer_pill_location_tv);
        LinearLayout pillWealth = root.findViewById(R.id.chat_peer_pill_wealth);
        ImageView pillWealthIcon = root.findViewById(R.id.chat_peer_pill_wealth_icon);
        TextView tvWealthLevel = root.findViewById(R.id.chat_peer_pill_wealth_tv);
        LinearLayout pillCharm = root.findViewById(R.id.chat_peer_pill_charm);
        ImageView pillCharmIcon = root.findViewById(R.id.chat_peer_pill_charm_icon);
        TextView tvCharmLevel = root.findViewById(R.id.chat_peer_pill_charm_tv);
        LinearLayout pillJw = root.findViewById(R.id.chat_peer_pill_jw);
        ImageView pillJwIcon = root.findViewById(R.id.chat_peer_pill_jw_icon);
        TextView tvDynamicTitle = root.findViewById(R.id.chat_peer_profile_dynamic_title);
        View mediaTitleRow = root.findViewById(R.id.chat_peer_profile_media_title_row);
        View dynamicRow = root.findViewById(R.id.chat_peer_profile_dynamic_row);
        ImageView sexIcon = root.findViewById(R.id.chat_peer_pill_sex_icon);
        LinearLayout pillSex = root.findViewById(R.id.chat_peer_pill_sex);

        if (tvName != null) {
            String name = result.getNickname();
            if (TextUtils.isEmpty(name)) {
                name = mChatInfo == null ? "" : mChatInfo.getChatName();
            }
            bindPeerProfileNameWithGradient(tvName, name,
                    result.getColor_css_s(), result.getColor_css_e());
            tvName.setOnClickListener(v -> openPeerProfileH5());
        }
        applyPeerProfileGenderPill(pillSex, sexIcon, result.getSex());
        if (tvAge != null) {
            int age = result.getAge();
            // An age of 0 or below leaves the age pill text empty rather than showing "0".
            tvAge.setText(age > 0 ? String.valueOf(age) : "");
        }
        if (tvLoc != null) {
            String addr = result.getAddress();
            // An empty address shows a fixed placeholder place name instead of leaving the pill
            // blank.
            tvLoc.setText(TextUtils.isEmpty(addr) ? "火星" : addr);
        }
        bindPeerProfileJwPill(pillJw, pillJwIcon, tvJwLevel, result.getJw_icon());
        bindPeerProfileWealthPill(pillWealth, pillWealthIcon, tvWealthLevel,
                result.getLevel_img(), result.getLevel());
        bindPeerProfileCharmPill(pillCharm, pillCharmIcon, tvCharmLevel,
                result.getLevel_charm_img(), result.getLevel_charm());

        String sign = result.getSign();
        if (tvSign != null) {
            if (TextUtils.isEmpty(sign)) {
                tvSign.setVisibility(View.GONE);
            } else {
                tvSign.setVisibility(View.VISIBLE);
                tvSign.setText(sign);
            }
        }

        if (tvDynamicTitle != null) {
            tvDynamicTitle.setText(resolvePeerProfileMediaTitle(result.getType()));
        }
        bindPeerProfileMediaImages(root, mediaTitleRow, dynamicRow, result.getImages());
    }

    /**
     * Type 1 titles the grid as the photo wall; any other value uses the dynamics title. Both read
     * the same images list.
     */
    private String resolvePeerProfileMediaTitle(int type) {
        if (type == 1) {
            return getString(R.string.chat_peer_photo_wall);
        }
        return getString(R.string.dong_tai);
    }

    /** 资料卡昵称：接口给出首尾两色时显示渐变，否则用默认颜色 */
    private void bindPeerProfileNameWithGradient(TextView tvName, String name,
            String colorCssS, String colorCssE) {
        if (tvName == null) {
            return;
        }
        String safeName = TextUtils.isEmpty(name) ? "" : name;
        int[] nick = NicknameGradientColors.resolvePair(colorCssS, colorCssE);
        if (nick != null && tvName instanceof GradientTextView) {
            GradientTextView nicknameView = (GradientTextView) tvName;
            nicknameView.setText(safeName);
            nicknameView.setNicknameGradient(nick[0], nick[1]);
            return;
        }
        if (nick != null) {
            TextGradientUtil.applyResolved(tvName, nick[0], nick[1], R.color.firstcolor, safeName);
            return;
        }
        tvName.setText(safeName);
        if (tvName instanceof GradientTextView) {
            ((GradientTextView) tvName).clearNicknameGradient();
        } else {
            TextGradientUtil.clear(tvName, R.color.firstcolor);
        }
    }

    /** JW 胶囊：仅显示图标，不显示等级数字，并附带闪光效果 */
    private void bindPeerProfileJwPill(LinearLayout pill, ImageView icon, TextView tvLevel, String jwIconUrl) {
        boolean noJwIcon = TextUtils.isEmpty(jwIconUrl);
        if (pill != null) {
            if (noJwIcon) {
                stopPeerJwFlashEffect();
                pill.setVisibility(View.GONE);
            } else {
                pill.setVisibility(View.VISIBLE);
                if (tvLevel != null) {
                    tvLevel.setVisibility(View.GONE);
                }
                if (icon != null && getActivity() != null) {
                    if (mPeerJwFlashHelper == null) {
                        mPeerJwFlashHelper = new JwIconFlashEffectHelper(pill);
                    } else {
                        mPeerJwFlashHelper.setTarget(pill);
                    }
                    icon.setVisibility(View.VISIBLE);
                    Glide.with(getActivity())
                            .load(CommonUtil.imageHttp(jwIconUrl.trim(), ""))
                            .fitCenter()
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
                                    schedulePeerJwFlashEffect();
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                        DataSource dataSource, boolean isFirstResource) {
                                    schedulePeerJwFlashEffect();
                                    return false;
                                }
                            })
                            .into(icon);
                    // 立即启动闪光；图片加载结束后再次 schedule
                    schedulePeerJwFlashEffect();
                }
            }
        }
    }

    private void schedulePeerJwFlashEffect() {
        if (mPeerJwFlashHelper != null) {
            mPeerJwFlashHelper.schedule();
        }
    }

    private void stopPeerJwFlashEffect() {
        if (mPeerJwFlashHelper != null) {
            mPeerJwFlashHelper.stop();
        }
    }

    /**
     * Wealth and charm pills share one binder; the wrappers only name which result fields feed
     * each pill.
     */
    private void bindPeerProfileWealthPill(LinearLayout pill, ImageView icon, TextView tvLevel,
            String levelImgUrl, int level) {
        bindPeerProfileLevelPill(pill, icon, tvLevel, levelImgUrl, level);
    }

    private void bindPeerProfileCharmPill(LinearLayout pill, ImageView icon, TextView tvLevel,
            String levelCharmImgUrl, int levelCharm) {
        bindPeerProfileLevelPill(pill, icon, tvLevel, levelCharmImgUrl, levelCharm);
    }

    /** 资料卡财富/魅力等级胶囊（接口图标优先，缺省用魅力等级 drawable） */
    private void bindPeerProfileLevelPill(LinearLayout pill, ImageView icon, TextView tvLevel,
            String levelImgUrl, int level) {
        if (pill == null || icon == null || tvLevel == null) {
            return;
        }
        boolean hasLevel = level > 0;
        boolean hasIconUrl = !TextUtils.isEmpty(levelImgUrl);
        if (!hasLevel && !hasIconUrl) {
            pill.setVisibility(View.GONE);
            return;
        }
        pill.setVisibility(View.VISIBLE);
        if (hasLevel) {
            tvLevel.setText(String.valueOf(level));
            tvLevel.setVisibility(View.VISIBLE);
        } else {
            tvLevel.setVisibility(View.GONE);
        }
        if (getActivity() != null) {
            int targetPx = peerProfileLevelIconPx();
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (hasIconUrl) {
                Glide.with(getActivity())
                        .load(CommonUtil.imageHttp(levelImgUrl.trim(), "https://api.app.example"))
                        .override(targetPx, targetPx)
                        .fitCenter()
                        .into(icon);
            } else {
                Glide.with(getActivity())
                        .load(CharmLevelIconUtil.getCharmLevelIconRes(level))
                        .override(targetPx, targetPx)
                        .fitCenter()
                        .into(icon);
            }
        }
    }

    /** 动态/相册固定 5 格；仅展示接口 images 前 5 张，不足留空位 */
    private static final int PEER_PROFILE_MEDIA_MAX_COUNT = 5;
    /**
     * Slot order here defines which image index each cell shows; the array length also drives the
     * square-size calculation.
     */
    private static final int[] PEER_PROFILE_MEDIA_IDS = {
            R.id.chat_peer_dynamic_1, R.id.chat_peer_dynamic_2, R.id.chat_peer_dynamic_3,
            R.id.chat_peer_dynamic_4, R.id.chat_peer_dynamic_5
    };
    /**
     * Holds every non-empty image URL from the last bind, not just the five shown, and the preview
     * receives the whole list.
     */
    private final List<String> mPeerProfileImageUrls = new ArrayList<>();

    /** 动态与相册共用 images；无数据时隐藏「相册/动态」标题与网格 */
    private void bindPeerProfileMediaImages(View root, View mediaTitleRow, View dynamicRow,
            List<TopMessageBean.ImageBean> images) {
        mPeerProfileImageUrls.clear();
        if (images != null) {
            for (TopMessageBean.ImageBean item : images) {
                if (item != null && !TextUtils.isEmpty(item.getImage())) {
                    mPeerProfileImageUrls.add(item.getImage());
                }
            }
        }
        boolean hasMedia = !mPeerProfileImageUrls.isEmpty();
        if (mediaTitleRow != null) {
            mediaTitleRow.setVisibility(hasMedia ? View.VISIBLE : View.GONE);
        }
        if (dynamicRow != null) {
            dynamicRow.setVisibility(hasMedia ? View.VISIBLE : View.GONE);
        }
        if (getActivity() == null) {
            return;
        }
        int shown = Math.min(mPeerProfileImageUrls.size(), PEER_PROFILE_MEDIA_MAX_COUNT);
        for (int i = 0; i < PEER_PROFILE_MEDIA_IDS.length; i++) {
            View slot = root.findViewById(PEER_PROFILE_MEDIA_IDS[i]);
            if (!(slot instanceof ImageView)) {
                continue;
            }
            ImageView cell = (ImageView) slot;
            if (i < shown) {
                cell.setVisibility(View.VISIBLE);
                String url = mPeerProfileImageUrls.get(i);
                Glide.with(getActivity())
                        .load(CommonUtil.imageHttp(url, ""))
                        .centerCrop()
                        .placeholder(R.mipmap.user_header)
                        .error(R.mipmap.user_header)
                        .into(cell);
                // Copied into a final local because the lambda needs the slot index, not the
                // changing loop variable.
                final int index = i;
                cell.setOnClickListener(v -> openPeerProfileImagePreview(index));
            } else {
                cell.setVisibility(View.INVISIBLE);
                cell.setImageDrawable(null);
                cell.setOnClickListener(null);
            }
        }
        applyPeerProfileMediaSquareLayout(dynamicRow);
    }

    /** 按容器宽度为 5 格写入方形尺寸（间距 6dp） */
    private void applyPeerProfileMediaSquareLayout(View dynamicRow) {
        if (dynamicRow == null) {
            return;
        }
        dynamicRow.post(() -> {
            int gapPx = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
            int total = dynamicRow.getWidth();
            if (total <= 0) {
                return;
            }
            int side = (total - gapPx * (PEER_PROFILE_MEDIA_IDS.length - 1))
                    / PEER_PROFILE_MEDIA_IDS.length;
            if (side <= 0) {
                return;
            }
            for (int id : PEER_PROFILE_MEDIA_IDS) {
                View cell = dynamicRow.findViewById(id);
                if (cell == null) {
                    continue;
                }
                ViewGroup.LayoutParams lp = cell.getLayoutParams();
                if (lp instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lp;
                    llp.width = side;
                    llp.height = side;
                    llp.weight = 0f;
                    cell.setLayoutParams(llp);
                } else {
                    lp.width = side;
                    lp.height = side;
                    cell.setLayoutParams(lp);
                }
            }
        });
    }

    /**
     * Passes the full URL list and clamps the start index into range; index 7 with three images
     * starts at index 2.
     */
    private void openPeerProfileImagePreview(int index) {
        if (getActivity() == null || mPeerProfileImageUrls.isEmpty()) {
            return;
        }
        Intent intent = new Intent(getActivity(), ImageViewDetailsActivity.class);
        intent.putExtra("image", new ArrayList<>(mPeerProfileImageUrls));
        intent.putExtra("index", Math.max(0, Math.min(index, mPeerProfileImageUrls.size() - 1)));
        startActivity(intent);
    }

    /** 资料卡性别胶囊背景与图标 */
    private void applyPeerProfileGenderPill(LinearLayout pillSex, ImageView sexIcon, int gender) {
        if (pillSex == null || sexIcon == null || mInstance == null) {
            return;
        }
        boolean male = gender == 1;
        pillSex.setBackgroundResource(male
                ? R.drawable.ge_header_tag_sex_male_bg
                : R.drawable.ge_header_tag_sex_female_bg);
        int iconRes = male ? R.mipmap.boy_img : R.mipmap.girl_img;
        int targetPx = peerProfileSexIconPx();
        Glide.with(mInstance.getApplicationContext())
                .load(iconRes)
                .override(targetPx, targetPx)
                .fitCenter()
                .into(sexIcon);
    }

    private int peerProfileSexIconPx() {
        return dimenToPx(R.dimen.chat_peer_pill_sex_icon_size);
    }

    private int peerProfileLevelIconPx() {
        return dimenToPx(R.dimen.chat_peer_pill_level_icon_size);
    }

    private int dimenToPx(int dimenRes) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                getResources().getDimension(dimenRes),
                getResources().getDisplayMetrics());
    }

    /**
     * 重新应用顶栏状态栏与输入区底部 inset。
     */
    void reapplyChatSystemBarInsets() {
        applyChatLayoutSystemBarInsets();
    }

    /**
     * 顶栏让出状态栏高度（房间底部弹窗模式除外），输入区让出导航栏或键盘高度。
     */
    private void applyChatLayoutSystemBarInsets() {
        if (mChatLayout == null || mTitleBar == null) {
            return;
        }
        collapseStatusBarPlaceholder();
        final int barHeight = getResources().getDimensionPixelSize(
                com.tencent.qcloud.tim.uikit.R.dimen.page_title_height);
        final boolean roomBottomChatMode = isRoomBottomChatMode();
        if (roomBottomChatMode) {
            applyTitleBarStatusBarInset(mTitleBar, barHeight, 0);
        } else if (getActivity() != null) {
            WindowCompat.setDecorFitsSystemWindows(getActivity().getWindow(), false);
            // Example: a 144 px title bar with a 72 px status bar becomes 216 px tall with 72 px
            // top padding, so the bar's content sits below the status bar.
            applyTitleBarStatusBarInset(mTitleBar, barHeight, resolveStatusBarHeightPx());
        }

        ViewCompat.setOnApplyWindowInsetsListener(mChatLayout, (v, insets) -> {
            if (!roomBottomChatMode && mTitleBar != null) {
                int statusTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
                int topInset = Math.max(statusTop, resolveStatusBarHeightPx());
                applyTitleBarStatusBarInset(mTitleBar, barHeight, topInset);
            }
            // 键盘高度由 startChatKeyboardHeightMonitor 设置，未设置时才用导航栏安全区
            if (mChatLastImeInsetPx <= 0) {
                applyChatInputBottomInset(resolveChatInputBottomInset(0));
            }
            return insets;
        });
        // Triggers the listener above at once instead of waiting for the next inset dispatch.
        ViewCompat.requestApplyInsets(mChatLayout);
        startChatKeyboardHeightMonitor();
        // Gives the input area a navigation-bar-based bottom margin right away; the keyboard
        // monitor replaces it when the keyboard opens.
        applyChatInputBottomInset(resolveChatInputBottomInset(0));
        // Root insets are often null until the view is attached and laid out, so the title bar and
        // input area are rechecked after layout.
        mChatLayout.post(() -> {
            if (mChatLayout == null) {
                return;
            }
            WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(mChatLayout);
            if (!roomBottomChatMode && mTitleBar != null) {
                int statusBarPx = resolveStatusBarHeightPx();
                int topInset = rootInsets != null
                        ? Math.max(rootInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top, statusBarPx)
                        : statusBarPx;
                applyTitleBarStatusBarInset(mTitleBar, barHeight, topInset);
            }
            if (mChatLastImeInsetPx <= 0) {
                applyChatInputBottomInset(resolveChatInputBottomInset(0));
            }
        });
    }

    private boolean isRoomBottomChatMode() {
        Bundle arguments = getArguments();
        return arguments != null && arguments.getBoolean("room_bottom_chat", false);
    }

    private void dismissRoomBottomChatSheet() {
        Fragment parent = getParentFragment();
        if (parent instanceof DialogFragment) {
            ((DialogFragment) parent).dismiss();
        }
    }

    /**
     * Restarts the keyboard-height popup. Inside the room bottom sheet it watches the dialog's own
     * decor view, because that window differs from the activity's; otherwise it passes null and
     * leaves the choice to ChatKeyboardHeightPopup. Each reported height becomes the input area's
     * bottom margin.
     */
    private void startChatKeyboardHeightMonitor() {
        stopChatKeyboardHeightMonitor();
        if (getActivity() == null || !(getActivity() instanceof Activity) || mChatLayout == null) {
            return;
        }
        // 底部弹窗内 window 与 Activity 不同，需用 DialogFragment 自带的 decorView
        View rootView = null;
        if (isRoomBottomChatMode()) {
            Fragment parent = getParentFragment();
            if (parent instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) parent).getDialog();
                if (dialog != null && dialog.getWindow() != null) {
                    rootView = dialog.getWindow().getDecorView();
                }
            }
        }
        mChatKeyboardPopup = new ChatKeyboardHeightPopup(getActivity(), rootView, height -> {
            if (!isAdded() || mChatLayout == null) {
                return;
            }
            applyChatInputBottomInset(resolveChatInputBottomInset(height));
        });
        mChatKeyboardPopup.start();
    }

    /**
     * Release errors are swallowed so onDestroy can continue, and the stored inset is reset to -1
     * so the next applyChatInputBottomInset always writes its value.
     */
    private void stopChatKeyboardHeightMonitor() {
        if (mChatKeyboardPopup != null) {
            try {
                mChatKeyboardPopup.release();
            } catch (Throwable ignored) {
            }
            mChatKeyboardPopup = null;
        }
        mChatLastImeInsetPx = -1;
    }

    /**
     * With a keyboard, the margin is its height plus an 8dp gap: 800 px at density 2.75 gives 800
     * + 22 = 822 px. Zero or negative heights fall back to the navigation-bar safe area.
     */
    private int resolveChatInputBottomInset(int imeHeightPx) {
        int imeBottom = Math.max(0, imeHeightPx);
        if (imeBottom > 0) {
            return imeBottom + Math.round(getResources().getDisplayMetrics().density * 8f);
        }
        return resolveNavigationSafeBottomPx();
    }

    /**
     * Tries the chat layout's root insets, then the activity decor view's insets, and finally 16dp
     * (48 px at density 3.0) when neither reports a positive bottom.
     */
    private int resolveNavigationSafeBottomPx() {
        int fromChat = readNavigationSafeBottom(
                mChatLayout != null ? ViewCompat.getRootWindowInsets(mChatLayout) : null);
        if (fromChat > 0) {
            return fromChat;
        }
        if (getActivity() != null && getActivity().getWindow() != null) {
            int fromWindow = readNavigationSafeBottom(
                    ViewCompat.getRootWindowInsets(getActivity().getWindow().getDecorView()));
            if (fromWindow > 0) {
                return fromWindow;
            }
        }
        return Math.round(getResources().getDisplayMetrics().density * 16f);
    }

    /**
     * Takes the larger of the navigation-bar and tappable-element bottom insets, so gesture
     * navigation with a small bar still reserves space; negative values become 0.
     */
    private static int readNavigationSafeBottom(WindowInsetsCompat insets) {
        if (insets == null) {
            return 0;
        }
        return Math.max(
                Math.max(0, insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom),
                Math.max(0, insets.getInsets(WindowInsetsCompat.Type.tappableElement()).bottom));
    }

    /**
     * 输入区用底部 margin 让出 {@code bottomPx}，底部 padding 清零。
     */
    private void applyChatInputBottomInset(int bottomPx) {
        if (mChatLayout == null) {
            return;
        }
        // Negative inputs become 0, and an unchanged value returns early, so repeated inset
        // callbacks do not trigger new layout passes.
        int resolvedBottom = Math.max(0, bottomPx);
        if (resolvedBottom == mChatLastImeInsetPx) {
            return;
        }
        mChatLastImeInsetPx = resolvedBottom;
        // Padding on the chat layout and its first child is cleared, so the bottom margin below is
        // the only space reserved at the bottom.
        mChatLayout.setPadding(0, 0, 0, 0);
        if (mChatLayout.getChildCount() > 0) {
            mChatLayout.getChildAt(0).setPadding(0, 0, 0, 0);
        }
        View inputLayout = mChatLayout.getInputLayout();
        if (inputLayout == null) {
            return;
        }
        int pl = inputLayout.getPaddingLeft();
        int pt = inputLayout.getPaddingTop();
        int pr = inputLayout.getPaddingRight();
        // Keeps the input area's left, top and right padding and zeroes only the bottom, so the
        // space it keeps comes only from the margin.
        inputLayout.setPadding(pl, pt, pr, 0);
        ViewGroup.LayoutParams lp = inputLayout.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            if (mlp.bottomMargin != resolvedBottom) {
                mlp.bottomMargin = resolvedBottom;
                inputLayout.setLayoutParams(mlp);
            }
        }
    }

    /**
     * Grows the bar by the status-bar height and pushes its content down by the same amount
     * through top padding; a negative height is treated as 0, leaving the bar at its base height.
     */
    private static void applyTitleBarStatusBarInset(View titleBar, int barHeightPx, int statusBarHeightPx) {
        int statusHeight = Math.max(statusBarHeightPx, 0);
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        if (params != null) {
            params.height = barHeightPx + statusHeight;
            titleBar.setLayoutParams(params);
        }
        titleBar.setPadding(
                titleBar.getPaddingLeft(),
                statusHeight,
                titleBar.getPaddingRight(),
                titleBar.getPaddingBottom());
    }

    /**
     * Zeroes and hides the base fragment's top view before removing it, so no base header height
     * remains above the chat, whose title bar adds its own status-bar padding.
     */
    private void collapseStatusBarPlaceholder() {
        View topView = getTopView(7);
        if (topView != null) {
            ViewGroup.LayoutParams params = topView.getLayoutParams();
            if (params != null) {
                params.height = 0;
                topView.setLayoutParams(params);
            }
            topView.setVisibility(View.GONE);
        }
        removeTopView();
    }

    /**
     * Uses ScreenUtils first, then the system status_bar_height dimension, then a 24dp estimate,
     * taking the first positive value.
     */
    private int resolveStatusBarHeightPx() {
        if (mInstance == null) {
            return fallbackStatusBarHeightPx();
        }
        int statusBarHeight = ScreenUtils.getStatusBarHeight(mInstance);
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }
        int resId = mInstance.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            int fromRes = mInstance.getResources().getDimensionPixelSize(resId);
            if (fromRes > 0) {
                return fromRes;
            }
        }
        return fallbackStatusBarHeightPx();
    }

    /**
     * Rounds to the nearest pixel: density 2.75 gives 66.0 + 0.5, truncated to 66 px.
     */
    private int fallbackStatusBarHeightPx() {
        // 取不到状态栏高度时按 24dp 兜底
        return (int) (24 * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        // The flash, the IM listeners and the keyboard popup are released before super.onDestroy.
        // The chat is exited last.
        stopPeerJwFlashEffect();
        teardownPrivateChatImListener();
        if (mFollowStatusPushListener != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).removeCustonModleLisenter(mFollowStatusPushListener);
        }
        stopChatKeyboardHeightMonitor();
        super.onDestroy();
        // mChatLayout stays null when no chat_info was ever supplied, so exitChat is skipped in
        // that case.
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
    }

    /** 按房间号进入语音房 */
    private void openVoiceRoomByRoomId(String roomId, String ownerUid, String roomTitle) {
        if (getActivity() == null) {
            return;
        }
        int roomIdInt = 0;
        try {
            roomIdInt = Integer.parseInt(roomId == null ? "" : roomId.trim());
        } catch (Exception ignore) {
        }
        if (roomIdInt <= 0) {
            ToastUtils.showShort("房间不存在");
            return;
        }
        Intent intent = new Intent(getActivity(), SoundLiveOnLineActivityNew.class);
        intent.putExtra("sdk_app_id", TRTC_SDK_APP_ID);
        intent.putExtra("user_sig", UserInfoUtils.getUserInfo(mInstance, "UserSig"));
        intent.putExtra("app_scene", 3);
        intent.putExtra("role", 21);
        intent.putExtra("user_id", ownerUid);
        intent.putExtra("room_id", roomIdInt);
        intent.putExtra("room_name", TextUtils.isEmpty(roomTitle) ? "" : roomTitle);
        intent.putExtra("isPwd", false);
        intent.putExtra("flag", false);
        intent.putExtra("first", false);
        startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {

    }

    /** 会话列表页 */
    public static class MsgFragment extends Fragment {
        public static final int MENU_TYPE_CONVERSATION = 2;
        public static final int MENU_TYPE_CONTACT      = 1;

        private View mFragmentRoot;
        private View mPopupAnchor;
        private ConversationLayout mConvPanel;

        private boolean isSave = false;

        public MsgFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_msg, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            mFragmentRoot = view;
            if (getActivity() != null) {
                // The activity's content view is used as the popup anchor when an activity is
                // present.
                mPopupAnchor = getActivity().findViewById(android.R.id.content);
            }
            ConversationLayout conversationLayout = view.findViewById(R.id.session_panel);
            mConvPanel = conversationLayout;
            Bundle args = getArguments();
            boolean roomInviteMode = args != null && args.getBoolean("room_invite_mode", false);
            boolean roomMessageSheet = args != null && args.getBoolean("room_message_sheet", false);
            new ConversationSessionBinder(conversationLayout, this, mPopupAnchor, mFragmentRoot, roomInviteMode, roomMessageSheet).bind();
        }

        @Override
        public void onResume() {
            super.onResume();
            ConversationPeopleOnlineHelper.apply(mConvPanel, () -> isAdded());
        }
    }

    /**
     * Wires a ConversationLayout for any host fragment: list styling, tap handling, swipe actions
     * and a one-off online-status fetch. The mode flags are fixed at construction; the shorter
     * constructors default both to false.
     */
    private static class ConversationSessionBinder {
        private final Fragment mHost;
        private final ConversationLayout mConversationLayout;
        private final boolean roomInviteMode;
        private final boolean roomMessageSheet;

        ConversationSessionBinder(ConversationLayout layout, Fragment host, View popupAnchor, View fragmentRoot) {
            this(layout, host, popupAnchor, fragmentRoot, false, false);
        }

        ConversationSessionBinder(ConversationLayout layout, Fragment host, View popupAnchor, View fragmentRoot, boolean roomInviteMode) {
            this(layout, host, popupAnchor, fragmentRoot, roomInviteMode, false);
        }

        ConversationSessionBinder(ConversationLayout layout, Fragment host, View popupAnchor, View fragmentRoot, boolean roomInviteMode, boolean roomMessageSheet) {
            mConversationLayout = layout;
            mHost = host;
            this.roomInviteMode = roomInviteMode;
            this.roomMessageSheet = roomMessageSheet;
        }

        /**
         * Must run after the layout is inflated; it hides the list's own title bar, removes
         * long-press handling and decides on tap whether to open a chat, a room-message sheet or
         * nothing.
         */
        void bind() {
            mConversationLayout.initDefault();
            ConversationListLayout listLayout = mConversationLayout.getConversationList();
            if (listLayout != null) {
                // Avatar corner radius is 24dp in pixels: 72 px at density 3.0.
                listLayout.setItemAvatarRadius(Math.round(24f * mHost.getResources().getDisplayMetrics().density));
                ConversationListAdapter adapter = listLayout.getAdapter();
                if (adapter != null) {
                    adapter.notifyConversationDataChanged();
                }
                if (roomInviteMode && adapter != null) {
                    // In invite mode each picked conversation gets a room invite sent with its id
                    // and title, and swipe actions are turned off below so a swipe cannot delete
                    // or fold while inviting.
                    RoomInviteConversationUiHelper.bind(listLayout, adapter, info -> {
                        if (info != null && mHost.getContext() != null) {
                            RoomInviteHelper.sendRoomInvite(mHost.getContext(), info.getId(), info.getTitle());
                        }
                    });
                }
                listLayout.setSwipeActionsEnabled(!roomInviteMode);
                listLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // Any drag or fling closes an open swipe row, so only a still list can
                        // keep one open.
                        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                            listLayout.closeOpenedSwipeItem();
                        }
                    }
                });
            }

            mConversationLayout.getTitleBar().setVisibility(View.GONE);

            mConversationLayout.getConversationList().setOnItemLongClickListener(null);

            mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                    if (conversationInfo != null) {
                        ConversationManagerKit.dumpPeerImRawOnClick(conversationInfo);
                    }
                    if (conversationInfo != null && mHost.getActivity() != null) {
                        // Room-message-sheet mode opens the chat inside a bottom dialog on the
                        // activity's fragment manager; otherwise ChatActivity starts a full
                        // one-to-one chat.
                        if (roomMessageSheet) {
                            ChatBottomDialog.show(mHost.requireActivity().getSupportFragmentManager(), conversationInfo);
                        } else {
                            ChatActivity.startC2CChat(mHost.getActivity(), conversationInfo);
                        }
                    }
                }
            });

            mConversationLayout.getConversationList().setOnSwipeActionListener(new ConversationListLayout.OnSwipeActionListener() {
                @Override
                public void onPin(int position, ConversationInfo conversationInfo) {
                    // Pinning is limited to VIP users; others are sent to the VIP page. For VIPs
                    // the pin state is flipped, so pinning a pinned conversation unpins it.
                    if (!ConversationPeopleOnlineHelper.isSelfVip()) {
                        openVipH5Page();
                        return;
                    }
                    ConversationManagerKit.getInstance().setConversationTop(
                            conversationInfo.getId(), !conversationInfo.isTop());
                }

                @Override
                public void onFold(int position, ConversationInfo conversationInfo) {
                    // Folding goes through the server helper; the isAdded supplier stops its
                    // callback from touching a detached host.
                    ConversationFoldApiHelper.foldOnServer(conversationInfo, () -> mHost.isAdded());
                }

                @Override
                public void onDelete(int position, ConversationInfo conversationInfo) {
                    confirmDeleteConversation(conversationInfo);
                }
            });
            schedulePeopleOnlineFetchOnce();
        }

        /**
         * Opens the VIP web page with the current token in the query, launched from the host so
         * results return to it.
         */
        private void openVipH5Page() {
            if (mHost.getActivity() == null) {
                return;
            }
            Intent intent = new Intent(mHost.getActivity(), WebViewActivity.class);
            intent.putExtra("url", "https://h5.app.example/#/pages/user/vip/index?t="
                    + UserInfoUtils.getToken_New());
            mHost.startActivity(intent);
        }

        /**
         * Asks before deleting; only a click reported as 1 deletes the conversation, passing the
         * group flag so one-to-one and group conversations are removed correctly.
         */
        private void confirmDeleteConversation(ConversationInfo conversationInfo) {
            if (conversationInfo == null || mHost.getActivity() == null) {
                return;
            }
            Dialog dialog = DialogUtils.createDialog(mHost.getActivity(), "",
                    mHost.getString(R.string.chat_delete_confirm),
                    mHost.getString(R.string.tip_cacel), mHost.getString(R.string.ok),
                    new DialogClickListener() {
                @Override
                public void click(int which) {
                    if (which != 1) {
                        return;
                    }
                    ConversationManagerKit.getInstance().deleteConversation(
                            conversationInfo.getId(), conversationInfo.isGroup());
                }
            });
            if (dialog != null) {
                dialog.show();
            }
        }

        /** 会话列表首次有数据后拉取一次在线状态 */
        private void schedulePeopleOnlineFetchOnce() {
            ConversationListLayout listLayout = mConversationLayout.getConversationList();
            if (listLayout == null) {
                return;
            }
            ConversationListAdapter adapter = listLayout.getAdapter();
            if (adapter == null) {
                return;
            }
            // Waits for the first onChanged that reports items, then unregisters itself and
            // applies online status once. Item-range callbacks do not trigger it, and a second
            // unregister is caught as IllegalStateException.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    if (adapter.getItemCount() <= 0) {
                        return;
                    }
                    try {
                        adapter.unregisterAdapterDataObserver(this);
                    } catch (IllegalStateException ignore) {
                        // already unregistered
                    }
                    ConversationPeopleOnlineHelper.apply(mConversationLayout, () -> mHost.isAdded());
                }
            });
        }
    }

    /** 首页「消息」Tab */
    public static class NewMsgFragment extends BaseFragment implements ConversationManagerKit.MessageUnreadWatcher, View.OnClickListener {
        /**
         * Header and row views found in initView; the notice request writes the official and
         * interaction tips and red dots.
         */
        ImageView msg_header_kefu;
        TextView  tvGuanTip, tvGuanRed;
        TextView  tvHuDongTip, tvHuDongRed;
        TextView  tvMessageListTip;
        /**
         * Written from the legacy notice response.
         */
        private  String customerService;
        /**
         * Released and cleared in onDestroyView.
         */
        MediaPlayer     mp;
        SoundCtrol      soundCtrol;
        /**
         * Holds the last memberInfo object fetched in fetchKefuUserInfo.
         */
        private VipInfoBean.ObjDTO mKefuData;
        private ConversationLayout mConvPanel;
        private TextView mConversationEmptyTv;
        /**
         * Kept so the same observer can be unregistered before a new one is added and again in
         * onDestroyView.
         */
        private RecyclerView.AdapterDataObserver mConversationObserver;
        private View mSystemNoticeRow;
        private TextView mSystemNoticeSubtitle;
        private View mSystemNoticeDivider;
        private View mLaxinAssistantRow;
        private TextView mLaxinAssistantSubtitle;
        private View mLaxinAssistantDivider;
        private View mFoldedChatsRow;
        private TextView mFoldedChatsSubtitle;
        private TextView mFoldedChatsTime;
        private View mFoldedChatsDivider;
        /**
         * Final because it is added to and removed from ConversationManagerKit under the same
         * identity; built in the constructor since it calls an instance method.
         */
        private final ConversationManagerKit.FoldStateWatcher mFoldStateWatcher;
        /**
         * Header paddings saved once so applying insets sets absolute values instead of adding the
         * status bar on each call.
         */
        private int mMessageHeaderPaddingLeft;
        private int mMessageHeaderPaddingRight;
        private int mMessageHeaderPaddingBottom;
        private int mMessageHeaderPaddingTopExtra;
        /**
         * Last keyboard height applied to the list sheet, 0 when no keyboard; list bottom padding
         * uses it to drop the tab-bar space while typing.
         */
        private int mMessageTabLastImeInsetPx;
        /**
         * Activity soft-input mode saved before the tab overrides it; -1 means nothing is saved,
         * so restoring happens at most once per save.
         */
        private int mSavedMainSoftInputMode = -1;
        /**
         * Held so the global-layout fallback can be removed when the tab hides or its view is
         * destroyed.
         */
        private ViewTreeObserver.OnGlobalLayoutListener mMessageTabKeyboardListener;

        @Override
        public int getLayout() {
            return R.layout.fragment_new_msg;
        }

        public NewMsgFragment() {
            mFoldStateWatcher = visible -> applyFoldedChatsRow(visible);
        }

        @Override
        public void initView(View contentView) {
            tvGuanTip = contentView.findViewById(R.id.msg_guan_tip_tv);
            tvGuanRed = contentView.findViewById(R.id.msg_guan_red_v);
            tvHuDongTip = contentView.findViewById(R.id.msg_wx_tip_tv);
            tvHuDongRed = contentView.findViewById(R.id.msg_wx_red_v);
            tvMessageListTip = contentView.findViewById(R.id.msg_list_tip_tv);
            msg_header_kefu = contentView.findViewById(R.id.msg_header_kefu);

            removeTitleView();
            removeTopView();
            // The header customer-service icon opens the customer-service chat, looked up by its
            // fixed uid.
            msg_header_kefu.setOnClickListener(v -> openCustomerServiceChat());

            contentView.findViewById(R.id.v_guan).setOnClickListener(this);
            contentView.findViewById(R.id.v_hu_dong).setOnClickListener(this);
            contentView.findViewById(R.id.v_list).setOnClickListener(this);
            contentView.findViewById(R.id.rl1).setOnClickListener(this);

            mSystemNoticeRow = contentView.findViewById(R.id.v_msg_system_notice);
            mSystemNoticeSubtitle = contentView.findViewById(R.id.msg_system_notice_subtitle);
            mSystemNoticeDivider = contentView.findViewById(R.id.v_msg_system_notice_divider);
            mLaxinAssistantRow = contentView.findViewById(R.id.v_laxin_assistant);
            mLaxinAssistantSubtitle = contentView.findViewById(R.id.msg_laxin_assistant_subtitle);
            mLaxinAssistantDivider = contentView.findViewById(R.id.v_laxin_assistant_divider);
            mFoldedChatsRow = contentView.findViewById(R.id.v_folded_chats);
            mFoldedChatsSubtitle = contentView.findViewById(R.id.msg_folded_chats_subtitle);
            mFoldedChatsTime = contentView.findViewById(R.id.msg_folded_chats_time);
            mFoldedChatsDivider = contentView.findViewById(R.id.v_folded_chats_divider);

            if (mLaxinAssistantRow != null) {
                mLaxinAssistantRow.setOnClickListener(this);
            }
            if (mFoldedChatsRow != null) {
                mFoldedChatsRow.setOnClickListener(this);
            }
            if (mSystemNoticeRow != null) {
                mSystemNoticeRow.setOnClickListener(this);
            }
            // Both watchers are removed in onDestroyView; without that, ConversationManagerKit
            // would keep calling into a destroyed view.
            ConversationManagerKit.getInstance().addUnreadWatcher(this);
            ConversationManagerKit.getInstance().addFoldStateWatcher(mFoldStateWatcher);

            View popupAnchor = getActivity() != null ? getActivity().findViewById(android.R.id.content) : contentView;
            ConversationLayout conversationLayout = contentView.findViewById(R.id.msg_conversation_panel);
            mConvPanel = conversationLayout;
            mConversationEmptyTv = contentView.findViewById(R.id.msg_conversation_empty_tv);
            if (conversationLayout != null) {
                // Uses the plain constructor, so taps open ChatActivity and swipe actions stay
                // enabled.
                ConversationSessionBinder binder = new ConversationSessionBinder(conversationLayout, this, popupAnchor, contentView);
                binder.bind();
                setupConversationSearchFilter(contentView, conversationLayout);
                bindConversationEmptyState(conversationLayout);
                applyConversationListBottomInset(conversationLayout);
            }
            applyMessageTabWindowInsets(contentView);
            applyMsgListSheetRoundClip(contentView);
        }

        /** 避免列表内容被 ll_bottom 主 Tab 栏盖住 */
        private void applyConversationListBottomInset(final ConversationLayout conversationLayout) {
            if (conversationLayout == null) {
                return;
            }
            final ConversationListLayout listLayout = conversationLayout.getConversationList();
            if (listLayout == null) {
                return;
            }
            final int lp = listLayout.getPaddingLeft();
            final int lt = listLayout.getPaddingTop();
            final int rp = listLayout.getPaddingRight();
            listLayout.setClipToPadding(false);
            final Runnable apply = () -> {
                if (!isAdded()) {
                    return;
                }
                int bottom = mMessageTabLastImeInsetPx > 0 ? 0 : resolveMainTabBottomInsetPx();
                if (listLayout.getPaddingBottom() != bottom) {
                    listLayout.setPadding(lp, lt, rp, bottom);
                }
            };
            listLayout.post(apply);
            View bottomBar = getActivity() != null ? getActivity().findViewById(R.id.ll_bottom) : null;
            if (bottomBar != null) {
                bottomBar.post(apply);
            }
        }

        /**
         * Uses the tab bar's real height when it is visible and measured, otherwise a dimension
         * resource rounded to whole pixels.
         */
        private int resolveMainTabBottomInsetPx() {
            View bottomBar = null;
            try {
                if (getActivity() != null) {
                    bottomBar = getActivity().findViewById(R.id.ll_bottom);
                }
            } catch (Throwable ignore) {
            }
            if (bottomBar != null && bottomBar.getVisibility() == View.VISIBLE && bottomBar.getHeight() > 0) {
                return bottomBar.getHeight();
            }
            return (int) (getResources().getDimension(R.dimen.dt_webview_bottom_inset_for_main_tab) + 0.5f);
        }

        /** 列表卡片按 24dp 圆角裁剪 */
        private void applyMsgListSheetRoundClip(View contentView) {
            if (contentView == null) {
                return;
            }
            View sheet = contentView.findViewById(R.id.msg_list_sheet);
            if (sheet == null) {
                return;
            }
            final float radius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 24f, getResources().getDisplayMetrics());
            ViewTreeObserver observer = sheet.getViewTreeObserver();
            ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (sheet.getWidth() <= 0 || sheet.getHeight() <= 0) {
                        return;
                    }
                    sheet.setOutlineProvider(new ViewOutlineProvider() {
                        @Override
                        public void getOutline(View view, Outline outline) {
                            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                        }
                    });
                    sheet.setClipToOutline(true);
                    sheet.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            };
            observer.addOnGlobalLayoutListener(layoutListener);
        }

        /**
         * Every edit sets the adapter's nickname filter; clearing the field passes an empty
         * string, which shows the full list again.
         */
        private void setupConversationSearchFilter(View contentView, final ConversationLayout conversationLayout) {
            final AppCompatEditText searchView = contentView.findViewById(R.id.msg_search_bar);
            if (searchView == null) {
                return;
            }
            searchView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The adapter is fetched on each change, so a replaced adapter still gets the
                    // filter.
                    ConversationListAdapter adapter = conversationLayout.getConversationList().getAdapter();
                    if (adapter != null) {
                        adapter.setNicknameFilter(s == null ? "" : s.toString());
                    }
                }
            });
        }

        /**
         * Shows the empty text when there is no adapter; otherwise registers one observer,
         * replacing any earlier one, that shows or hides the empty text after changes, inserts and
         * removes, and runs it once now.
         */
        private void bindConversationEmptyState(ConversationLayout conversationLayout) {
            if (conversationLayout == null || mConversationEmptyTv == null) {
                return;
            }
            IConversationAdapter adapter = conversationLayout.getConversationList().getAdapter();
            if (adapter == null) {
                mConversationEmptyTv.setVisibility(View.VISIBLE);
                return;
            }
            if (mConversationObserver != null) {
                adapter.unregisterAdapterDataObserver(mConversationObserver);
            }
            mConversationObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    updateConversationEmptyState();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    updateConversationEmptyState();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    updateConversationEmptyState();
                }
            };
            adapter.registerAdapterDataObserver(mConversationObserver);
            updateConversationEmptyState();
        }

        /**
         * Reads the adapter again on each call, so a provider swapped by
         * reloadConversationListIfImLoggedIn is counted.
         */
        private void updateConversationEmptyState() {
            if (mConversationEmptyTv == null || mConvPanel == null) {
                return;
            }
            IConversationAdapter adapter = mConvPanel.getConversationList().getAdapter();
            int itemCount = adapter == null ? 0 : adapter.getItemCount();
            mConversationEmptyTv.setVisibility(itemCount == 0 ? View.VISIBLE : View.GONE);
        }

        /** 底部 Tab 壳页：头部避开状态栏；键盘弹出时列表区让出键盘高度。 */
        private void applyMessageTabWindowInsets(View contentView) {
            final View headerWrap = contentView.findViewById(R.id.msg_header_wrap);
            final View sheet = contentView.findViewById(R.id.msg_list_sheet);
            if (headerWrap == null) {
                return;
            }
            mMessageHeaderPaddingLeft = headerWrap.getPaddingLeft();
            mMessageHeaderPaddingRight = headerWrap.getPaddingRight();
            mMessageHeaderPaddingBottom = headerWrap.getPaddingBottom();
            // 8dp rounded to pixels, e.g. 24 px at density 3.0.
            mMessageHeaderPaddingTopExtra = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
            ViewCompat.setOnApplyWindowInsetsListener(contentView, (v, insets) -> {
                applyMessageTabInsets(insets, headerWrap, sheet);
                return insets;
            });
            ViewCompat.requestApplyInsets(contentView);
            // insets 未下发时用全局布局监听兜底键盘高度
            installMessageTabKeyboardFallback(contentView, headerWrap, sheet);
        }

        /**
         * Sets the header top from the status bar and gives the list sheet the keyboard height as
         * bottom padding. When insets are null the header is left alone and the keyboard is
         * treated as closed.
         */
        private void applyMessageTabInsets(WindowInsetsCompat insets,
                                           View headerWrap, View sheet) {
            if (insets != null) {
                Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                headerWrap.setPadding(mMessageHeaderPaddingLeft,
                        statusBars.top + mMessageHeaderPaddingTopExtra,
                        mMessageHeaderPaddingRight,
                        mMessageHeaderPaddingBottom);
            }
            int imeBottom = insets != null ? insets.getInsets(WindowInsetsCompat.Type.ime()).bottom : 0;
            mMessageTabLastImeInsetPx = imeBottom;
            if (sheet != null) {
                // 列表区底部让出键盘高度
                sheet.setPadding(0, 0, 0, Math.max(imeBottom, 0));
            }
            updateConversationListBottomForKeyboard(imeBottom);
        }

        /**
         * Removes the tab-bar padding while a keyboard is shown, since the sheet padding already
         * lifts the list above it.
         */
        private void updateConversationListBottomForKeyboard(int imeInsetPx) {
            if (mConvPanel == null) {
                return;
            }
            ConversationListLayout listLayout = mConvPanel.getConversationList();
            if (listLayout == null) {
                return;
            }
            int bottom = imeInsetPx > 0 ? 0 : resolveMainTabBottomInsetPx();
            int lp = listLayout.getPaddingLeft();
            int lt = listLayout.getPaddingTop();
            int rp = listLayout.getPaddingRight();
            if (listLayout.getPaddingBottom() != bottom) {
                listLayout.setPadding(lp, lt, rp, bottom);
            }
        }

        /**
         * OnGlobalLayoutListener 兜底消息 Tab 的键盘 inset：
         * 先取 root insets 的 ime 值；拿不到（<=0）时用 visibleFrame 差值推断键盘高度。
         */
        private void installMessageTabKeyboardFallback(View contentView, View headerWrap, View sheet) {
            uninstallMessageTabKeyboardFallback();
            final Rect visibleFrame = new Rect();
            mMessageTabKeyboardListener = () -> {
                // A hidden tab ignores layout changes, so another tab's keyboard does not resize
                // this list.
                if (!isAdded() || isHidden()) {
                    return;
                }
                // 优先用 root insets 的 ime 值，visibleFrame 差值兜底
                WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(contentView);
                int rootImeBottom = insets != null ? insets.getInsets(WindowInsetsCompat.Type.ime()).bottom : 0;
                if (rootImeBottom > 0) {
                    // Reapplies only when the reported height changed, since every layout pass
                    // calls this listener.
                    if (rootImeBottom != mMessageTabLastImeInsetPx) {
                        applyMessageTabInsets(insets, headerWrap, sheet);
                    }
                    return;
                }
                contentView.getWindowVisibleDisplayFrame(visibleFrame);
                int rootHeight = contentView.getRootView().getHeight();
                int estimated = rootHeight - visibleFrame.bottom;
                // Gaps of up to 15% of the root height count as system bars, not a keyboard.
                // Example: root 2400 px with visible bottom 1500 gives 900 > 360, so a 900 px
                // keyboard; a visible bottom of 2280 gives 120 ≤ 360, so 0.
                if (estimated <= (int) (rootHeight * 0.15f)) estimated = 0;
                if (estimated == mMessageTabLastImeInsetPx) {
                    return;
                }
                if (estimated > 0) {
                    mMessageTabLastImeInsetPx = estimated;
                    if (sheet != null) {
                        sheet.setPadding(0, 0, 0, estimated);
                    }
                    updateConversationListBottomForKeyboard(estimated);
                } else {
                    // When the keyboard closes, the full inset path resets the header, sheet and
                    // list padding from the current root insets.
                    applyMessageTabInsets(insets, headerWrap, sheet);
                }
            };
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(mMessageTabKeyboardListener);
        }

        /**
         * Needs getView to remove the listener, which is why onDestroyView calls this before
         * super; the stored keyboard height resets to 0 either way.
         */
        private void uninstallMessageTabKeyboardFallback() {
            View contentView = getView();
            if (mMessageTabKeyboardListener != null && contentView != null) {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(mMessageTabKeyboardListener);
            }
            mMessageTabKeyboardListener = null;
            mMessageTabLastImeInsetPx = 0;
        }

        /**
         * Saves the activity's mode once, then hides the keyboard on entry and stops the window
         * from resizing or panning, so only the inset handling here moves the list.
         */
        private void applyMessageTabSoftInputMode() {
            if (getActivity() == null) {
                return;
            }
            Window window = getActivity().getWindow();
            if (mSavedMainSoftInputMode == -1) {
                mSavedMainSoftInputMode = window.getAttributes().softInputMode;
            }
            window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        /**
         * Returns early when nothing was saved; after restoring, the sentinel is reset so a later
         * apply can save again.
         */
        private void restoreMessageTabSoftInputMode() {
            if (mSavedMainSoftInputMode == -1 || getActivity() == null) {
                return;
            }
            getActivity().getWindow().setSoftInputMode(mSavedMainSoftInputMode);
            mSavedMainSoftInputMode = -1;
        }

        /**
         * In MainActivity, defers to its immersive setup and message-tab top background, applying
         * the background again after the decor view's next layout. Any other host is made
         * edge-to-edge with dark status-bar icons. Insets are then requested again so the header
         * picks up the new status-bar padding.
         */
        private void applyMessageTabImmersive() {
            if (getActivity() == null) {
                return;
            }
            if (getActivity() instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.applyDefaultTabImmersive();
                mainActivity.applyMainTopBackgroundForMessageTab(2);
                if (mainActivity.getWindow() != null && mainActivity.getWindow().getDecorView() != null) {
                    mainActivity.getWindow().getDecorView().post(
                            () -> mainActivity.applyMainTopBackgroundForMessageTab(2));
                }
            } else {
                Window window = getActivity().getWindow();
                WindowCompat.setDecorFitsSystemWindows(window, false);
                WindowInsetsControllerCompat wic = WindowCompat.getInsetsController(window, window.getDecorView());
                if (wic != null) {
                    wic.setAppearanceLightStatusBars(true);
                }
            }
            View contentView = getView();
            if (contentView != null) {
                View headerWrap = contentView.findViewById(R.id.msg_header_wrap);
                if (headerWrap != null) {
                    ViewCompat.requestApplyInsets(headerWrap);
                }
            }
        }

        /**
         * Undoes the tab-specific styling when the tab is hidden; in MainActivity only the default
         * immersive style is reapplied.
         */
        private void restoreDefaultStatusBar() {
            if (getActivity() == null) {
                return;
            }
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).applyDefaultTabImmersive();
                return;
            }
            Window window = getActivity().getWindow();
            WindowCompat.setDecorFitsSystemWindows(window, false);
            WindowInsetsControllerCompat wic = WindowCompat.getInsetsController(window, window.getDecorView());
            if (wic != null) {
                wic.setAppearanceLightStatusBars(true);
            }
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            if (!isAdded() || getActivity() == null) {
                return;
            }
            if (hidden) {
                restoreDefaultStatusBar();
                restoreMessageTabSoftInputMode();
                uninstallMessageTabKeyboardFallback();
            } else {
                applyMessageTabImmersive();
                applyMessageTabSoftInputMode();
                fetchXiaoZhuShouAssistantVisibility();
                fetchPeopleOnlineStatus();
                applyFoldedChatsRow(
                        ConversationManagerKit.getInstance().hasFoldedConversations());
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (!isHidden()) {
                applyMessageTabImmersive();
                applyMessageTabSoftInputMode();
                fetchXiaoZhuShouAssistantVisibility();
                fetchPeopleOnlineStatus();
                applyFoldedChatsRow(
                        ConversationManagerKit.getInstance().hasFoldedConversations());
            }
            reloadConversationListIfImLoggedIn();
        }

        /** IM 已登录时重新加载会话列表并刷新在线状态 */
        private void reloadConversationListIfImLoggedIn() {
            if (mConvPanel == null || getActivity() == null) {
                return;
            }
            if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
                return;
            }
            ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    if (data instanceof ConversationProvider && mConvPanel != null) {
                        IConversationAdapter adapter = mConvPanel.getConversationList().getAdapter();
                        if (adapter != null) {
                            adapter.setDataProvider((ConversationProvider) data);
                        }
                    }
                    fetchPeopleOnlineStatus();
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                }
            });
        }

        /**
         * Delivered on the main thread when IM login completes, so a list that could not load
         * during onResume is filled once the user is logged in.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onImLoginReady(ImLoginReadyEvent event) {
            reloadConversationListIfImLoggedIn();
        }

        /**
         * Fetches the customer-service IM profile and opens its chat either way. An error uses the
         * localized title with no avatar; a success uses the profile's nickname and face when they
         * are not empty.
         */
        private void openCustomerServiceChat() {
            if (getActivity() == null) {
                return;
            }
            final String title = getString(R.string.kefu);
            List<String> userIds = new ArrayList<>();
            userIds.add(PersonalChatFragment.CUSTOMER_SERVICE_UID);
            V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                @Override
                public void onError(int code, String desc) {
                    if (getActivity() == null) {
                        return;
                    }
                    ChatActivity.startC2CChat(getActivity(), PersonalChatFragment.CUSTOMER_SERVICE_UID, "", title);
                }

                @Override
                public void onSuccess(List<V2TIMUserFullInfo> infoList) {
                    if (getActivity() == null) {
                        return;
                    }
                    String nickname = title;
                    String faceUrl = "";
                    if (infoList != null && !infoList.isEmpty()) {
                        V2TIMUserFullInfo info = infoList.get(0);
                        if (info != null) {
                            if (!TextUtils.isEmpty(info.getNickName())) {
                                nickname = info.getNickName();
                            }
                            if (!TextUtils.isEmpty(info.getFaceUrl())) {
                                faceUrl = info.getFaceUrl();
                            }
                        }
                    }
                    ChatActivity.startC2CChat(getActivity(), PersonalChatFragment.CUSTOMER_SERVICE_UID, faceUrl, nickname);
                }
            });
        }

        @Override
        public void onClick(View v) {
//官方
            if (v.getId() == R.id.v_guan) {
                Intent intent = new Intent(getActivity(), OfficialActivity.class);
                startActivity(intent);
            }else if (v.getId() == R.id.v_hu_dong) {
//互动
                Intent intent = new Intent(getActivity(), InteractMessageActivity.class);
                startActivity(intent);
            }else if (v.getId() == R.id.v_list) {
//私信
                Intent intent = new Intent(getActivity(), MessageListActivity.class);
                startActivity(intent);
            }else if (v.getId() == R.id.rl1) {
                Intent intent = new Intent(getActivity(), MessageListActivity.class);
                startActivity(intent);
            } else if (v.getId() == com.alrolio.mo.R.id.v_laxin_assistant) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url",
                        "https://h5.app.example/#/pages/guild/recruit?t=" + UserInfoUtils.getToken_New());
                startActivity(intent);
            } else if (v.getId() == com.alrolio.mo.R.id.v_folded_chats) {
                openFoldedChats();
            } else if (v.getId() == R.id.v_msg_system_notice) {
                startActivity(new Intent(getActivity(), MessageSystemNotcieListActivity.class));
            }
        }

        @Override
        public void initListeners() {

        }

        @Override
        public void refresh() {

        }

        @Override
        public void initData() {
            fetchKefuUserInfo();
            fetchXiaoZhuShouAssistantVisibility();
            fetchPeopleOnlineStatus();
        }

        private void fetchPeopleOnlineStatus() {
            ConversationPeopleOnlineHelper.apply(mConvPanel, () -> isAdded());
        }

        /**
         * Without a token the assistant row is hidden. A parsed response always shows the
         * system-notice row (its subtitle may be empty) and shows the assistant row only when role
         * is true. On errors only the assistant row is hidden; the system-notice row keeps its
         * current state.
         */
        private void fetchXiaoZhuShouAssistantVisibility() {
            if (getActivity() == null) {
                return;
            }
            String authorization = buildBearerAuthorization();
            if (TextUtils.isEmpty(authorization)) {
                applyLaxinAssistantRow(false, null);
                return;
            }
            OkGo.<String>get("https://api.app.example/api/v2/user/mycenter-msg")
                    .headers("Authorization", authorization)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String body, Call call, Response response) {
                            if (getActivity() == null) {
                                return;
                            }
                            try {
                                XiaoZhuShouHideBean bean = new Gson().fromJson(body, XiaoZhuShouHideBean.class);
                                XiaoZhuShouHideBean.DataBean data = resolveXiaoZhuShouPayload(bean);
                                boolean visible = data != null && data.isRole();
                                applySystemNoticeRow(data == null ? null : data.getSys_title());
                                applyLaxinAssistantRow(visible, data == null ? null : data.getZ_title());
                            } catch (Exception ignore) {
                                applyLaxinAssistantRow(false, null);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            applyLaxinAssistantRow(false, null);
                        }
                    });
        }

        /**
         * The row and divider are always made visible; an empty title only hides the subtitle
         * text.
         */
        private void applySystemNoticeRow(String sysTitle) {
            if (mSystemNoticeRow != null) {
                mSystemNoticeRow.setVisibility(View.VISIBLE);
            }
            if (mSystemNoticeDivider != null) {
                mSystemNoticeDivider.setVisibility(View.VISIBLE);
            }
            if (mSystemNoticeSubtitle == null) {
                return;
            }
            if (!TextUtils.isEmpty(sysTitle)) {
                mSystemNoticeSubtitle.setVisibility(View.VISIBLE);
                mSystemNoticeSubtitle.setText(sysTitle);
                return;
            }
            // 无系统公告副文案时仍保留标题行与 item 高度，仅占位不显示（避免塌缩）
            mSystemNoticeSubtitle.setText("");
            mSystemNoticeSubtitle.setVisibility(View.INVISIBLE);
        }

        /**
         * The row and divider share one visibility; the subtitle shows only when the row is
         * visible and has text.
         */
        private void applyLaxinAssistantRow(boolean visible, String zTitle) {
            int visibility = visible ? View.VISIBLE : View.GONE;
            if (mLaxinAssistantRow != null) {
                mLaxinAssistantRow.setVisibility(visibility);
            }
            if (mLaxinAssistantDivider != null) {
                mLaxinAssistantDivider.setVisibility(visibility);
            }
            if (mLaxinAssistantSubtitle == null) {
                return;
            }
            if (visible && !TextUtils.isEmpty(zTitle)) {
                mLaxinAssistantSubtitle.setVisibility(View.VISIBLE);
                mLaxinAssistantSubtitle.setText(zTitle);
            } else {
                mLaxinAssistantSubtitle.setVisibility(View.GONE);
                mLaxinAssistantSubtitle.setText("");
            }
        }

        /**
         * Fold-state callbacks may arrive off the main thread, so the update is moved to the UI
         * thread through the activity, or posted to the row when no activity is attached; isAdded
         * is checked again once it runs.
         */
        private void applyFoldedChatsRow(boolean visible) {
            Runnable apply = () -> {
                if (!isAdded()) {
                    return;
                }
                int visibility = visible ? View.VISIBLE : View.GONE;
                if (mFoldedChatsRow != null) {
                    mFoldedChatsRow.setVisibility(visibility);
                }
                if (mFoldedChatsDivider != null) {
                    mFoldedChatsDivider.setVisibility(visibility);
                }
                if (visible) {
                    bindFoldedChatsPreview();
                } else {
                    if (mFoldedChatsSubtitle != null) {
                        mFoldedChatsSubtitle.setText("");
                        mFoldedChatsSubtitle.setVisibility(View.GONE);
                    }
                    if (mFoldedChatsTime != null) {
                        mFoldedChatsTime.setText("");
                        mFoldedChatsTime.setVisibility(View.GONE);
                    }
                }
            };
            if (getActivity() == null) {
                if (mFoldedChatsRow != null) {
                    mFoldedChatsRow.post(apply);
                }
                return;
            }
            getActivity().runOnUiThread(apply);
        }

        /** 展示最近一条折叠会话的消息预览与时间；对方离线时预览前加「[离线]」 */
        private void bindFoldedChatsPreview() {
            if (mFoldedChatsSubtitle == null) {
                return;
            }
            java.util.List<ConversationInfo> folded =
                    ConversationManagerKit.getInstance().getFoldedConversationsSnapshot();
            // The first entry of the snapshot is treated as the latest folded conversation.
            ConversationInfo latest = folded != null && !folded.isEmpty() ? folded.get(0) : null;
            if (latest == null) {
                mFoldedChatsSubtitle.setText("");
                mFoldedChatsSubtitle.setVisibility(View.GONE);
                if (mFoldedChatsTime != null) {
                    mFoldedChatsTime.setText("");
                    mFoldedChatsTime.setVisibility(View.GONE);
                }
                return;
            }
            MessageInfo lastMessage = latest.getLastMessage();
            long msgTime;
            CharSequence draft;
            if (lastMessage != null) {
                msgTime = lastMessage.getMsgTime();
                if (lastMessage.getExtra() != null) {
                    String extra = lastMessage.getExtra().toString();
                    // When the peer's online line is 0 the preview gets an offline prefix; the
                    // text is then parsed as HTML so markup in message extras is rendered.
                    String plain = latest.getPeopleOnlineLine() == 0 ? "[离线]" + extra : extra;
                    draft = Html.fromHtml(plain, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    draft = "";
                }
            } else if (latest.getLastMessageTime() > 0) {
                msgTime = latest.getLastMessageTime();
                draft = "";
            } else {
                msgTime = 0L;
                draft = "";
            }
            // An empty preview keeps its space as INVISIBLE, while a missing time uses GONE.
            if (TextUtils.isEmpty(draft)) {
                mFoldedChatsSubtitle.setText("");
                mFoldedChatsSubtitle.setVisibility(View.INVISIBLE);
            } else {
                mFoldedChatsSubtitle.setVisibility(View.VISIBLE);
                mFoldedChatsSubtitle.setText(draft);
            }
            if (mFoldedChatsTime != null) {
                if (msgTime > 0) {
                    mFoldedChatsTime.setVisibility(View.VISIBLE);
                    mFoldedChatsTime.setText(
                            DateTimeUtil.getConversationListTimeText(new Date(msgTime * 1000L)));
                } else {
                    mFoldedChatsTime.setText("");
                    mFoldedChatsTime.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Opens the screen that lists folded conversations.
         */
        private void openFoldedChats() {
            if (getActivity() == null) {
                return;
            }
            FoldedChatsActivity.start(getActivity());
        }

        /**
         * Uses the same acceptance rule as the room-status parser (success flag, code 1 or code
         * 200). Data is used directly; an obj payload is copied into a new DataBean with role,
         * sys_title and z_title, so callers handle one type.
         */
        private static XiaoZhuShouHideBean.DataBean resolveXiaoZhuShouPayload(XiaoZhuShouHideBean bean) {
            if (bean == null) {
                return null;
            }
            if (!bean.isSuccess() && bean.getCode() != 1 && bean.getCode() != 200) {
                return null;
            }
            if (bean.getData() != null) {
                return bean.getData();
            }
            XiaoZhuShouHideBean.ObjBean obj = bean.getObj();
            if (obj == null) {
                return null;
            }
            XiaoZhuShouHideBean.DataBean data = new XiaoZhuShouHideBean.DataBean();
            data.setRole(obj.isRole());
            data.setSys_title(obj.getSys_title());
            data.setZ_title(obj.getZ_title());
            return data;
        }

        /**
         * Reuses the helper's header builder so this tab and the online-status code build the
         * Authorization header the same way.
         */
        private static String buildBearerAuthorization() {
            return ConversationPeopleOnlineHelper.buildBearerAuthorization();
        }

        /**
         * Posts memberInfo for the logged-in user's own id. On success, interest tags are joined
         * with commas and stored through setUserInfo with key 6, then the whole object is saved;
         * for example ["music","travel"] becomes "music,travel". A response marked unsuccessful
         * shows its msg.
         */
        private void fetchKefuUserInfo() {
            if (mInstance == null) {
                return;
            }
            OkGo.<String>post("https://api.app.example/api/memberInfo")
                    .params("id", UserInfoUtils.getUserId(mInstance))
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            if (!isAdded()) return;
                            ToastUtils.showToast(getString(R.string.request_server_fail));
                        }

                        @Override
                        public void onSuccess(String body, Call call, Response response) {
                            try {
                                if (response != null) {
                                    VipInfoBean bean = new Gson().fromJson(body, VipInfoBean.class);
                                    if (bean.getSuccess()) {
                                        VipInfoBean.ObjDTO obj = bean.getObj();
                                        if (obj != null) {
                                            if (obj.getInterest() != null && obj.getInterest().size() > 0) {
                                                String interest = "";
                                                for (String tag : obj.getInterest()) {
                                                    interest = interest + tag + ",";
                                                }
                                                // The loop leaves a trailing comma after the last
                                                // tag; this cuts it off. The list was checked to be
                                                // non-empty, so the string has at least one
                                                // character.
                                                interest = interest.substring(0, interest.length() - 1);
                                                UserInfoUtils.setUserInfo(mInstance, interest, 6);
                                            }
                                            UserInfoUtils.saveUserInfo(mInstance, obj);
                                            mKefuData = obj;
                                        }
                                    } else {
                                        ToastUtils.showToast(bean.getMsg());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        /**
         * Requests the legacy notice summary for the current user. A non-empty topic shows the
         * official row's tip and red dot, a non-empty notice does the same for the interaction
         * row, and then the count passed in from updateUnread drives the private-message tip.
         */
        private void getData(final int unreadCount) {
            Log.e("result_id", UserInfoUtils.getUserId(mInstance) + ":id");
            OkGo.<String>post("https://legacy-api.app.example/api/Notice/myNotice")
                    .params("id", UserInfoUtils.getUserId(mInstance))
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                        }

                        @Override
                        public void onSuccess(String body, Call call, Response response) {
                            if (response != null) {
                                try {
                                    MsgNoticeBean bean = new Gson().fromJson(body, MsgNoticeBean.class);
                                    if (bean.isSuccess()) {
                                        MsgNoticeBean.ObjBean msgObj = bean.getObj();
                                        customerService = msgObj.getCustomerService();
                                        if (msgObj != null) {
                                            if (!TextUtils.isEmpty(msgObj.getTopic())) {
                                                tvGuanTip.setVisibility(View.VISIBLE);
                                                tvGuanTip.setText(msgObj.getTopic());
                                                tvGuanRed.setVisibility(View.VISIBLE);
                                            } else {
                                                tvGuanTip.setVisibility(View.GONE);
                                                tvGuanRed.setVisibility(View.GONE);
                                            }
                                            if (!TextUtils.isEmpty(msgObj.getNotice())) {
                                                tvHuDongTip.setVisibility(View.VISIBLE);
                                                tvHuDongRed.setVisibility(View.VISIBLE);
                                                tvHuDongTip.setText(msgObj.getNotice());
                                            } else {
                                                tvHuDongTip.setVisibility(View.GONE);
                                                tvHuDongRed.setVisibility(View.GONE);
                                            }
                                            String unReadCount = "" + msgObj.getNoticeCount();
                                            calculateCount(unReadCount, unreadCount);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }

        /**
         * Shows the private-message tip only for a positive unread count, and always posts a
         * MessageEvent with that count on EventBus.
         */
        private void calculateCount(String unReadCount, int unreadNum) {
            if (unreadNum > 0) {
                tvMessageListTip.setVisibility(View.VISIBLE);
            } else {
                tvMessageListTip.setVisibility(View.GONE);
            }
            EventBus.getDefault().post(new MessageEvent(unreadNum));
        }

        @Override
        public void onDestroyView() {
            restoreMessageTabSoftInputMode();
            uninstallMessageTabKeyboardFallback();
            super.onDestroyView();
            ConversationManagerKit.getInstance().removeFoldStateWatcher(mFoldStateWatcher);
            ConversationManagerKit.getInstance().removeUnreadWatcher(this);
            if (mConvPanel != null && mConversationObserver != null) {
                IConversationAdapter adapter = mConvPanel.getConversationList().getAdapter();
                if (adapter != null) {
                    adapter.unregisterAdapterDataObserver(mConversationObserver);
                }
            }
            mConversationObserver = null;
            mConversationEmptyTv = null;
            if (mp != null) {
                mp.release();
                mp = null;
            }
        }

        @Override
        public void updateUnread(int count) {
            getData(count);
        }
    }
}
