/*
 * Shows a profile card dialog for a user tapped on a voice-room seat, and sends the card's button
 * taps to an OnVoiceAvatarPopupClickListener. The host fills it in before showing it through
 * setBean, setListener, the name-colour setters and the seat-action setters. When the view is
 * built, the card is filled from the seat data and kept transparent, then a profile request is
 * sent. The response goes through applyChaKanData into pendingChaKanBean, and
 * bindChaKanToUiIfReady redraws every row from that data. The card becomes visible when that bind
 * finishes, when the request fails, or after a 600 ms fallback, whichever comes first. A sequence
 * counter drops stale responses, and the request tag is cancelled when the dialog is destroyed.
 */
package com.alrolio.sound.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.utils.AvatarFrameLoader;
import com.alrolio.mo.utils.CharmLevelIconUtil;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.FanBadgeUiHelper;
import com.alrolio.mo.utils.TextGradientUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.activity.SoundLiveOnLineActivityNew;
import com.alrolio.sound.bean.ChaKanMessageBean;
import com.alrolio.sound.bean.SoundBoSeatBean;
import com.alrolio.sound.myinterface.OnVoiceAvatarPopupClickListener;
import com.alrolio.sound.util.PublicChatPayloadUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 上麦位名片弹窗：昵称 / 粉丝公会 / 签名 / 性别年龄 / 地区与ID / 等级 / 动作按钮。
 */
public class VoiceAvatarPopupDialog extends DialogFragment {

    /** 默认背景图顶部透明区占比 */
    private static final float DEFAULT_BG_OPAQUE_TOP_RATIO = 0.10017889f;
    private static final String TAG = "VoiceAvatarPopupDialog";

    /**
     * Argument keys for the name-gradient start and end colours. onCreate reads them, and
     * applyNameTextGradientWithSeatFallback reads them again so that they win over the seat bean's
     * colours when both are set.
     */
    public static final String ARG_COLOR_CSS_S = "color_css_s";
    public static final String ARG_COLOR_CSS_E = "color_css_e";
    /**
     * Fixed size of the level-pill icons in dp. levelPillIconPx converts it to pixels, and both
     * pills use it so their icons match.
     */
    private static final float LEVEL_PILL_ICON_DP = 18f;
    /**
     * Delay before the title icon flashes. Each new schedule call restarts this delay, so a burst
     * of load callbacks gives a single flash.
     */
    private static final long JW_ICON_FLASH_DELAY_MS = 380L;

    private View flAvatarHost;
    private RoundedImageView ivAvatar;
    private ImageView ivBg;
    private ImageView ivRing;
    private ImageView ivMore;
    private TextView tvName;
    private LinearLayout llNicknameRow;
    private TextView tvNicknameLine;
    private TextView tvFansLine;
    private TextView tvSign;
    private LinearLayout llBadgeSexAge;
    private ImageView tvBadgeSexSymbol;
    private TextView tvBadgeSexAge;
    private TextView tvBadgeLocation;
    private TextView tvBadgeId;
    private TextView tvLevelValue;
    private TextView tvLevelMl;
    /**
     * 用户资料-勋章行。
     */
    private FrameLayout flLevelFanBadge;
    /**
     * 普通勋章 LV 图标的外层容器。
     */
    private FrameLayout flLevelFanBadgeIconWrap;
    /**
     * 普通勋章「级数胶囊 + 称号」的内层容器。
     */
    private View llLevelFanBadgeContent;
    private ImageView ivLevelFanBadgeIcon;
    private TextView tvLevelFanBadgeLv;
    private TextView tvLevelFanBadgeTitle;
    /**
     * 特殊勋章行：与普通勋章共用同一 {@link #flLevelFanBadge} 外壳，切换显隐。
     */
    private View flLevelFanBadgeSpecialRow;
    private FrameLayout llLevelFanBadgeSpecialPill;
    private ImageView ivLevelFanBadgeSpecialImg;
    private TextView tvLevelFanBadgeSpecialLevel;
    private TextView tvLevelFanBadgeSpecialTitle;
    /** 魅力等级行：平台魅力等级图标 */
    private ImageView lvJb;
    /** 图标：平台财富等级图标 */
    private ImageView lvJb1;
    /** 爵位图标 */
    private LinearLayout llJwIcon;
    private ImageView ivJwIcon;
    /**
     * The running flash AnimatorSet, kept so that a second flash is skipped while one plays and so
     * that stopJwIconFlashEffect can cancel it.
     */
    private Animator jwIconFlashAnimator;
    /**
     * One shared Runnable instance, because removeCallbacks only cancels a pending post when it is
     * given the same object that was posted.
     */
    private final Runnable jwIconFlashRunnable = this::playJwIconFlashOnce;
    /**
     * Wealth-level pill: it opens the level page on the wealth tab with tvLevelValue's text, and
     * its icon is lvJb1.
     */
    private LinearLayout llDj;
    /**
     * Charm-level pill: it opens the level page on the charm tab with tvLevelMl's text, and its
     * icon is lvJb.
     */
    private LinearLayout llLevelWealth;
    /** 暂无等级数值时显示「暂无等级」 */
    private TextView tvLevelEmpty;
    private FrameLayout flMsg;
    private FrameLayout flHeart;
    private ImageView imgDianzan;
    private FrameLayout flSmile;
    private FrameLayout flGift;

    /** 底部「下麦 / 抱上麦」 */
    private TextView tvXiamai;
    /**
     * Invite-to-seat button. It is shown only when the user is not on a seat and showInviteUpMic
     * is true.
     */
    private TextView tvBtSm;

    /**
     * Seat data given before the dialog is shown. It supplies the first name, avatar, sex, colours
     * and avatar frame until the profile response replaces them.
     */
    private SoundBoSeatBean bean;
    /**
     * Account id used in every listener callback and in the profile request. onCreateView
     * normalises it and writes it back into the bean.
     */
    private String uid;
    /** 点赞状态：UI 在收到 is_g 前后同步 */
    private boolean heartLiked;
    /**
     * Latest accepted profile response. It is kept after binding so that a late view creation can
     * still bind it, so the more menu can read ban, VIP and title fields from it, and so
     * setHeartLiked can keep is_g in step with it.
     */
    private ChaKanMessageBean pendingChaKanBean;
    private OnVoiceAvatarPopupClickListener listener;
    /** 丢弃过时资料请求，仅应用最后一次接口返回 */
    private int profileRequestSeq;
    /** 同一 URL 避免重复 Glide，且需支持占位图恢复 */
    private String boundPopupBgUrl;
    /**
     * Set once the card has been made visible. A recreated view then starts opaque instead of
     * hidden.
     */
    private boolean popupContentRevealed;
    /**
     * Name-gradient colours merged from all sources. An empty value never overwrites a colour that
     * is already set, so the last non-empty colour from any source stays.
     */
    private String nameColorStart;
    private String nameColorEnd;

    /**
     * Takes the uid and colours straight from the bean. The uid is only normalised later, in
     * onCreateView, so it may differ until the view exists.
     */
    public void setBean(SoundBoSeatBean bean) {
        this.bean = bean;
        if (bean != null) {
            uid = bean.getUid();
            rememberNameGradientColors(bean.getColor_css_s(), bean.getColor_css_e());
        }
    }

    /** 外部传入的昵称渐变色 */
    public void setNameGradientColors(String colorCssS, String colorCssE) {
        rememberNameGradientColors(colorCssS, colorCssE);
    }

    /**
     * Merges each colour on its own. For example, a call with ("#f00", "") updates only the start
     * colour and keeps the earlier end colour.
     */
    private void rememberNameGradientColors(String colorCssS, String colorCssE) {
        if (!TextUtils.isEmpty(colorCssS)) {
            nameColorStart = colorCssS;
        }
        if (!TextUtils.isEmpty(colorCssE)) {
            nameColorEnd = colorCssE;
        }
    }

    public void setListener(OnVoiceAvatarPopupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are merged after any setBean colours that were applied before onCreate, so a
        // non-empty argument colour replaces the seat colour.
        Bundle args = getArguments();
        if (args != null) {
            rememberNameGradientColors(
                    args.getString(ARG_COLOR_CSS_S),
                    args.getString(ARG_COLOR_CSS_E));
        }
    }

    /**
     * Seat-position sentinel that counts as being on a seat but gives the leave-seat button a
     * different label.
     */
    private static final int SEAT_POS_JIAOCHANG = -2;

    /**
     * >= 0：在麦上，底部为「下麦」；{@link #SEAT_POS_JIAOCHANG}：另一种下麦文案；其余负数：不在麦上。
     */
    private int posSeatForDownMai = -1;
    /** 不在麦上时是否显示「抱上麦」 */
    private boolean showInviteUpMic;

    /**
     * May run before the view exists. applyMicSeatActionButtons then returns early, and
     * onCreateView calls it again once the buttons are bound.
     */
    public void setSeatPositionForDownMai(int seatPosInclusive) {
        posSeatForDownMai = seatPosInclusive;
        applyMicSeatActionButtons();
    }

    public void setShowInviteUpMic(boolean showInviteUpMic) {
        this.showInviteUpMic = showInviteUpMic;
        applyMicSeatActionButtons();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflates without a parent, so the dialog window sizing set in onStart decides the root's
        // width and height.
        View root = inflater.inflate(R.layout.voice_avatar_popup_dialog_lay, null);
        // Turns off clipping on the root, the card and the avatar host, so the avatar and its
        // frame can draw past the card's top edge, which sits the avatar-overflow distance lower.
        if (root instanceof ViewGroup) {
            ((ViewGroup) root).setClipChildren(false);
            ((ViewGroup) root).setClipToPadding(false);
        }
        View card = root.findViewById(R.id.cl_popup_card);
        if (card != null) {
            card.setClipToOutline(false);
            if (card instanceof ViewGroup) {
                ((ViewGroup) card).setClipChildren(false);
                ((ViewGroup) card).setClipToPadding(false);
            }
        }
        flAvatarHost = root.findViewById(R.id.fl_avatar_host);
        if (flAvatarHost instanceof ViewGroup) {
            ((ViewGroup) flAvatarHost).setClipChildren(false);
            ((ViewGroup) flAvatarHost).setClipToPadding(false);
        }
        ivAvatar = root.findViewById(R.id.iv_avatar);
        ivBg = root.findViewById(R.id.iv_bg);
        ivRing = root.findViewById(R.id.iv_ring);
        ivMore = root.findViewById(R.id.iv_more);
        tvName = root.findViewById(R.id.tv_name);
        llNicknameRow = root.findViewById(R.id.ll_nickname_row);
        tvNicknameLine = root.findViewById(R.id.tv_nickname_line);
        tvFansLine = root.findViewById(R.id.tv_fans_line);
        tvSign = root.findViewById(R.id.tv_sign);
        llBadgeSexAge = root.findViewById(R.id.ll_badge_sex_age);
        tvBadgeSexSymbol = root.findViewById(R.id.tv_badge_sex_symbol);
        tvBadgeSexAge = root.findViewById(R.id.tv_badge_sex_age);
        tvBadgeLocation = root.findViewById(R.id.tv_badge_location);
        tvBadgeId = root.findViewById(R.id.tv_badge_id);
        tvLevelValue = root.findViewById(R.id.tv_level_value);
        tvLevelMl = root.findViewById(R.id.tv_level_ml);
        flLevelFanBadge = root.findViewById(R.id.fl_level_fan_badge);
        flLevelFanBadgeIconWrap = root.findViewById(R.id.fl_level_fan_badge_icon_wrap);
        llLevelFanBadgeContent = root.findViewById(R.id.ll_level_fan_badge_content);
        ivLevelFanBadgeIcon = root.findViewById(R.id.iv_level_fan_badge_icon);
        tvLevelFanBadgeTitle = root.findViewById(R.id.tv_level_fan_badge_title);
        tvLevelFanBadgeLv = root.findViewById(R.id.tv_level_fan_badge_lv);
        flLevelFanBadgeSpecialRow = root.findViewById(R.id.fl_special_badge_row);
        llLevelFanBadgeSpecialPill = root.findViewById(R.id.ll_special_pill);
        ivLevelFanBadgeSpecialImg = root.findViewById(R.id.iv_special_badge_img);
        tvLevelFanBadgeSpecialLevel = root.findViewById(R.id.tv_special_badge_level);
        tvLevelFanBadgeSpecialTitle = root.findViewById(R.id.tv_special_badge_title);
        lvJb = root.findViewById(R.id.lv_jb);
        lvJb1 = root.findViewById(R.id.lv_jb1);
        llJwIcon = root.findViewById(R.id.ll_jw_icon);
        ivJwIcon = root.findViewById(R.id.iv_jw_icon);
        llDj = root.findViewById(R.id.ll_dj);
        llLevelWealth = root.findViewById(R.id.ll_level_wealth);
        tvLevelEmpty = root.findViewById(R.id.tv_level_empty);
        tvXiamai = root.findViewById(R.id.tv_xiamai);
        tvBtSm = root.findViewById(R.id.tv_bt_sm);
        // Only needs the level-row views and tvLevelValue / tvLevelMl, which have all been looked
        // up above by this point.
        setupLevelRowClickListeners();
        flMsg = root.findViewById(R.id.fl_action_msg);
        flHeart = root.findViewById(R.id.fl_action_heart);
        imgDianzan = root.findViewById(R.id.img_dianzan);
        flSmile = root.findViewById(R.id.fl_action_smile);
        flGift = root.findViewById(R.id.fl_action_gift);
        // Seat-data first pass. It shows name, ID, avatar, a fans line of zero with no guild,
        // empty level pills and a sex badge with no age, all before any request returns.
        if (bean != null) {
            uid = PublicChatPayloadUtil.normalizeAccountId(bean.getUid());
            if (!TextUtils.isEmpty(uid)) {
                bean.setUid(uid);
            }
            bindNicknameWithSeatGradient(bean.getName());
            tvBadgeId.setText("ID:" + uid);
            String img = bean.getImg();
            if (img != null && !img.isEmpty()) {
                String imgUrl = CommonUtil.imageHttp(img, "");
                Glide.with(this).load(imgUrl).into(ivAvatar);
            }
            // For example, formatFansGuildLine(0, null) gives the fans label with 0 followed by
            // the placeholder guild text. A negative count is clamped to 0 and a guild name is
            // trimmed.
            tvFansLine.setText(formatFansGuildLine(0, null));
            tvLevelValue.setText("");
            if (tvLevelMl != null) {
                tvLevelMl.setText("");
            }
            applyLevelPillVisibility(0, 0);
            applySexAgeBadge(parseSeatSexInt(bean.getSex()), "");
        }
        String myUid = UserInfoUtils.getUserId(requireContext());
        // Compares the normalised uid with the logged-in id. An empty uid, as when there is no
        // bean, is never treated as the current user.
        boolean selfUser = !TextUtils.isEmpty(uid) && uid.equals(myUid);
        if (ivMore != null) {
            if (selfUser) {
                ivMore.setVisibility(View.GONE);
            } else {
                ivMore.setVisibility(View.VISIBLE);
                ivMore.setAlpha(1f);
                ivMore.setImageResource(R.drawable.voice_popup_icon_more);
                // Raises the more icon in Z and, after layout, brings it to the front, so it draws
                // and takes touches above the avatar and background that overlap it.
                ViewCompat.setTranslationZ(ivMore, 12f);
                ivMore.post(() -> {
                    ivMore.bringToFront();
                    ivMore.invalidate();
                });
            }
        }
        // With no seat bean there is no sex to read, so the badge starts as female with age 19
        // until the profile response replaces it.
        if (bean == null) {
            /** 默认女 19，接口成功后再按 sex 调整 */
            applySexAgeBadge(2, "19");
        }
        tvBadgeLocation.setText("火星");
        // Binds the seat's avatar frame now. bindChaKanToUiIfReady binds it again from the profile
        // data.
        bindPopupAvatarFrame(bean != null ? bean.getAvatar_frame() : null);
        // Tapping the avatar or its frame calls onMessageClick and then closes the dialog, the
        // same as the message button.
        View.OnClickListener onAvatarClick = v -> {
            if (listener != null) {
                listener.onMessageClick(uid);
            }
            dismiss();
        };
        if (ivAvatar != null) {
            ivAvatar.setClickable(true);
            ivAvatar.setOnClickListener(onAvatarClick);
        }
        if (ivRing != null) {
            ivRing.setClickable(true);
            ivRing.setOnClickListener(onAvatarClick);
        }
        // Applies the seat-action state set by the setters, now that tvXiamai and tvBtSm exist.
        applyMicSeatActionButtons();
        if (ivMore != null && ivMore.getVisibility() == View.VISIBLE) {
            // The click listener is set only when the icon is visible, so the current user cannot
            // open the more menu. The menu flags are resolved at tap time so that they use the
            // latest profile data.
            ivMore.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMoreClick(
                            uid,
                            resolveBanMikeForMoreMenu(),
                            resolveBanMouthForMoreMenu(),
                            resolveVipGuestForMoreMenu(),
                            resolveJwLevelForMoreMenu());
                }
                dismiss();
            });
        }
        flMsg.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMessageClick(uid);
            }
            dismiss();
        });
        // The like button does not close the dialog. The host is expected to answer with
        // setHeartLiked, which swaps the heart icon.
        flHeart.setOnClickListener(v -> {
            if (listener != null) {
                listener.onHeartClick(uid);
            }
        });
        flSmile.setOnClickListener(v -> {
            // Messaging oneself is refused with a toast, and the dialog stays open.
            if (isPopupSelfUser(uid)) {
                ToastUtils.showToast(getContext(), getString(R.string.chat_cannot_chat_with_self));
                return;
            }
            if (listener != null) {
                listener.onSmileClick(uid);
            }
            dismiss();
        });
        flGift.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGiftClick(uid);
            }
            dismiss();
        });
        // Binds a profile that applyChaKanData stored before the view existed. In that case its
        // earlier bind returned early because tvName was still null.
        bindChaKanToUiIfReady();
        if (bean == null) {
            tvLevelValue.setText("");
            if (tvLevelMl != null) {
                tvLevelMl.setText("");
            }
            applyLevelPillVisibility(0, 0);
        }
        // Hides the card until revealPopupContent runs, so the placeholder seat values do not
        // visibly jump to the profile values.
        if (!popupContentRevealed) {
            root.setAlpha(0f);
        }
        // After the first layout pass, this rebinds any stored profile, starts the request and
        // schedules the 600 ms reveal fallback in case the response is slow or never applies.
        root.post(() -> {
            bindChaKanToUiIfReady();
            ensureProfileLoaded();
            root.postDelayed(this::revealPopupContent, 600);
        });
        return root;
    }

    /**
     * 资料接口返回后（或超时后）再显示弹窗内容。
     */
    private void revealPopupContent() {
        // Can run several times, from the bind, from onError and from the fallback. The alpha
        // checks make repeated calls do nothing.
        popupContentRevealed = true;
        View view = getView();
        if (view != null && view.getAlpha() < 1f) {
            view.setAlpha(1f);
        }
        // The decor view's alpha is raised as well, in case the window itself was left
        // transparent.
        if (getDialog() != null && getDialog().getWindow() != null) {
            View decor = getDialog().getWindow().getDecorView();
            if (decor.getAlpha() < 1f) {
                decor.setAlpha(1f);
            }
        }
    }

    /** 是否已点赞 */
    public boolean isHeartLiked() {
        return heartLiked;
    }

    /**
     * Writes the state back into the stored profile as is_g 1 or 0. Without this, a later rebind
     * from pendingChaKanBean would put back the like state from the response and undo the host's
     * update.
     */
    public void setHeartLiked(boolean liked) {
        heartLiked = liked;
        if (pendingChaKanBean != null && pendingChaKanBean.getData() != null) {
            pendingChaKanBean.getData().setIs_g(liked ? 1 : 0);
        }
        // Before the view exists only the flag and the stored profile change. The icon picks up
        // the state at the next bind.
        if (imgDianzan == null) {
            return;
        }
        imgDianzan.setImageResource(
                liked ? R.drawable.voice_popup_icon_heart_liked : R.drawable.voice_popup_icon_heart);
    }

    private static String formatFansGuildLine(int fans, @Nullable String guildName) {
        String gh = TextUtils.isEmpty(guildName) ? "暂无" : guildName.trim();
        return "粉丝 " + Math.max(0, fans) + "  |  ★ " + gh;
    }

    /**
     * 应用资料接口返回的数据并刷新界面。
     */
    public void applyChaKanData(@Nullable ChaKanMessageBean bean) {
        // Rejects responses with no resolvable data. When the data only comes through resolveData,
        // it is copied into data so that every later getData call finds it.
        if (bean == null || bean.resolveData() == null) {
            return;
        }
        if (bean.getData() == null && bean.resolveData() != null) {
            bean.setData(bean.resolveData());
        }
        pendingChaKanBean = bean;
        scheduleBindChaKanToUi();
    }

    /**
     * Binds at once when there is no view, which then exits early until onCreateView, or when
     * layout has already happened. Otherwise it waits one frame so the bind runs after the first
     * layout.
     */
    private void scheduleBindChaKanToUi() {
        View root = getView();
        if (root == null) {
            bindChaKanToUiIfReady();
            return;
        }
        if (root.isLaidOut()) {
            bindChaKanToUiIfReady();
            return;
        }
        root.post(this::bindChaKanToUiIfReady);
    }

    private void bindChaKanToUiIfReady() {
        if (pendingChaKanBean == null || pendingChaKanBean.getData() == null || tvName == null) {
            return;
        }
        // The headline uses the profile nickname, then the seat name. If both are empty, the
        // existing text is kept rather than blanked.
        ChaKanMessageBean.DataBean d = pendingChaKanBean.getData();
        /** nickname 优先，为空时使用麦位 name */
        String displayName =
                !TextUtils.isEmpty(d.getNickname()) ?
        d.getNickname() : (bean != null ? bean.getName() : "");
        if (!TextUtils.isEmpty(displayName)) {
            tvName.setText(displayName);
        }
        // The second row under the name shows the profile's sign_str. It is hidden when that value
        // is blank.
        bindNicknameRow(d.getSign_str());
        applyNameTextGradientFromProfile(d);
        if (tvFansLine != null) {
            tvFansLine.setText(formatFansGuildLine(d.getFs_num(), d.getGh_nameDisplay()));
        }
        if (tvSign != null) {
            tvSign.setText(d.getSignDisplay());
        }

        String age = d.getAge();
        applySexAgeBadge(d.getSex(), age == null ? "" : age.trim());

        // Location falls back from country to regaddress, then to a fixed placeholder.
        String country = d.getCountry();
        if (TextUtils.isEmpty(country)) {
            country = d.getRegaddress();
        }
        tvBadgeLocation.setText(TextUtils.isEmpty(country) ? "火星" : country);

        // The number shown prefers ids when it is positive. For example, ids 0 with id 1234 shows
        // "ID:1234".
        int showId = d.getIds() > 0 ? d.getIds() : d.getId();
        tvBadgeId.setText("ID:" + showId);

        int cl = d.getLevel_charm();
        int wl = d.getLevel();
        // The text is set before applyLevelPillVisibility, which clears it again for any level of
        // 1 or less. For example, wealth 1 leaves tvLevelValue empty.
        tvLevelValue.setText(String.valueOf(wl));
        if (tvLevelMl != null) {
            tvLevelMl.setText(String.valueOf(cl));
        }
        applyLevelPillVisibility(wl, cl);
        // Must run after applyLevelPillVisibility, because it decides whether to load or clear
        // each icon from the pills' visibility.
        bindLevelIconsFromChaKanProfile(d);
        bindJwIconFromChaKanProfile(d);

        String portrait = d.getPortrait();
        if (!TextUtils.isEmpty(portrait)) {
            String url = CommonUtil.imageHttp(portrait, "");
            Glide.with(this).load(url).into(ivAvatar);
        }
        // The server's like state replaces the current one, and is also written back into the
        // stored data.
        setHeartLiked(d.getIs_g() == 1);
        bindLevelRowFanBadge(d.getBadge());
        bindProfilePopupBackground(d);
        bindPopupAvatarFrame(d.getAvatar_frame());
        // Reveals the card at once, not waiting for the 600 ms fallback.
        revealPopupContent();
    }

    /**
     * 头像框：拉接口前可传麦位里的 {@code avatar_frame}。
     */
    private void bindPopupAvatarFrame(@Nullable String avatarFrameJson) {
        if (ivRing == null || getContext() == null) {
            return;
        }
        // Passes the frame size in pixels from a dimension resource, so the frame image matches
        // the avatar frame area.
        int sz = getResources().getDimensionPixelSize(R.dimen.voice_popup_avatar_frame_size);
        AvatarFrameLoader.bind(ivRing, avatarFrameJson, sz);
    }

    /**
     * 用户资料背景：data_back 有效时加载该图；否则使用默认图 bg2。
     */
    private void bindProfilePopupBackground(@Nullable ChaKanMessageBean.DataBean d) {
        if (ivBg == null) {
            return;
        }
        // FIT_XY stretches either background to the image view's full size. The placeholder
        // background drawable is removed so only the image shows.
        ivBg.setScaleType(ImageView.ScaleType.FIT_XY);
        ivBg.setBackground(null);

        String dataBack = d != null ? d.getData_back() : null;
        // With no data_back, any pending background load is cancelled and the stored URL reset,
        // then the built-in image and its layout are used.
        if (TextUtils.isEmpty(dataBack)) {
            boundPopupBgUrl = null;
            Glide.with(this).clear(ivBg);
            ivBg.setImageResource(R.drawable.voice_popup_bg2);
            applyPopupBackgroundLayout(false);
            return;
        }

        String bgUrl = CommonUtil.imageHttp(dataBack.trim(), "");
        // The layout is switched before loading, so the avatar is already placed for the profile
        // background while the image downloads.
        applyPopupBackgroundLayout(true);
        // Skips reloading when the same URL is already shown. The drawable check makes sure a
        // cleared view still loads again.
        if (TextUtils.equals(boundPopupBgUrl, bgUrl) && ivBg.getDrawable() != null) {
            return;
        }
        boundPopupBgUrl = bgUrl;
        Glide.with(this)
                .load(bgUrl)
                .dontAnimate()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model,
                            @NonNull com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        if (!isAdded()) {
                            return false;
                        }
                        // On failure the stored URL is reset so a later bind retries. The fallback
                        // image and layout are applied, and returning true stops Glide from
                        // setting its own error image.
                        boundPopupBgUrl = null;
                        ivBg.setImageResource(R.drawable.voice_popup_bg2);
                        applyPopupBackgroundLayout(false);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model,
                            com.bumptech.glide.request.target.Target<Drawable> target, @NonNull DataSource dataSource,
                            boolean isFirstResource) {
                        // Returning false lets Glide put the loaded image into ivBg as normal.
                        return false;
                    }
                })
                .into(ivBg);
    }

    /**
     * 有资料背景时背景上边距为头像溢出高度；默认背景按顶部透明区比例收缩上边距。
     */
    private void applyPopupBackgroundLayout(boolean profileBackImage) {
        if (ivBg == null) {
            return;
        }
        int overflow = getResources().getDimensionPixelSize(R.dimen.voice_popup_avatar_overflow);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) ivBg.getLayoutParams();
        if (lp == null) {
            return;
        }
        if (profileBackImage) {
            if (lp.topMargin != overflow) {
                lp.topMargin = overflow;
                ivBg.setLayoutParams(lp);
            }
            alignAvatarToBgLine(true);
            return;
        }
        // Uses the parent card's measured height. Before layout it is 0, and the full overflow
        // margin is kept.
        int cardH = ivBg.getParent() instanceof View ? ((View) ivBg.getParent()).getHeight() : 0;
        int topMargin = overflow;
        if (cardH > 0) {
            // The divisor is 1 minus the transparent-top ratio. For example, overflow 40 px and
            // card height 200 px give 200 × 0.10017889 ≈ 20.04, then (40 − 20.04) / 0.8998 ≈
            // 22.19, which rounds to 22 and is clamped into the range 0 to 40.
            topMargin = Math.max(0, Math.min(overflow,
                    Math.round((overflow - cardH * DEFAULT_BG_OPAQUE_TOP_RATIO) / 0.8998211f)));
        }
        if (lp.topMargin != topMargin) {
            lp.topMargin = topMargin;
            ivBg.setLayoutParams(lp);
        }
        alignAvatarToBgLine(false);
    }

    /**
     * 有资料背景时头像中心对齐背景缘线，否则不加上边距。
     */
    private void alignAvatarToBgLine(boolean profileBackImage) {
        if (!profileBackImage) {
            applyAvatarHostTopMargin(0);
            return;
        }
        int overflow = getResources().getDimensionPixelSize(R.dimen.voice_popup_avatar_overflow);
        int frameSize = getResources().getDimensionPixelSize(R.dimen.voice_popup_avatar_frame_size);
        int lineBelowBgTop = getResources().getDimensionPixelSize(R.dimen.voice_popup_minicard_line_from_bg_top);
        // Puts the avatar's centre on the background's edge line. For example, overflow 40, line
        // offset 30 and frame size 80 give 40 + 30 − 40 = 30 px. Negative results clamp to 0.
        int avatarMarginTop = Math.max(0, overflow + lineBelowBgTop - frameSize / 2);
        applyAvatarHostTopMargin(avatarMarginTop);
    }

    private void applyAvatarHostTopMargin(int topMargin) {
        if (flAvatarHost == null) {
            return;
        }
        ViewGroup.MarginLayoutParams alp =
                (ViewGroup.MarginLayoutParams) flAvatarHost.getLayoutParams();
        // Leaves the layout params alone when the margin is unchanged, which avoids asking for a
        // new layout pass every time the profile is bound again.
        if (alp == null || alp.topMargin == topMargin) {
            return;
        }
        alp.topMargin = topMargin;
        flAvatarHost.setLayoutParams(alp);
        // Clears any Y translation, so the margin alone places the avatar.
        flAvatarHost.setTranslationY(0f);
    }

    private void setupLevelRowClickListeners() {
        if (llJwIcon != null) {
            llJwIcon.setOnClickListener(v -> openLevelWebPage("pages/user/juewei/index", null, null));
        }
        if (llDj != null) {
            llDj.setOnClickListener(v -> openLevelWebPage("pages/user/level-rule/index", "wealth", tvLevelValue));
        }
        if (llLevelWealth != null) {
            llLevelWealth.setOnClickListener(v -> openLevelWebPage("pages/user/level-rule/index", "charm", tvLevelMl));
        }
    }

    private void openLevelWebPage(@Nullable String routePath, @Nullable String tab, @Nullable TextView valueTv) {
        if (getContext() == null || TextUtils.isEmpty(routePath)) {
            return;
        }
        // Builds the page URL with "?" before the first query parameter and "&" before the rest.
        // For example, the level-rule route with tab "wealth" and level text "12" gives
        // ...?tab=wealth&level=12&t=<token>. An empty level text is left out.
        StringBuilder url = new StringBuilder("https://h5.example/#/").append(routePath);
        boolean hasQuery = routePath.contains("?");
        boolean firstParam = !hasQuery;
        if (!TextUtils.isEmpty(tab)) {
            url.append(firstParam ? "?" : "&").append("tab=").append(tab);
            firstParam = false;
        }
        if (valueTv != null && valueTv.getText() != null) {
            String level = valueTv.getText().toString().trim();
            if (!TextUtils.isEmpty(level)) {
                url.append(firstParam ? "?" : "&").append("level=").append(level);
                firstParam = false;
            }
        }
        // The token parameter is always added last, even when the stored token is empty.
        url.append(firstParam ? "?" : "&").append("t=").append(UserInfoUtils.getToken_New());

        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", url.toString());
        startActivity(intent);
        // Closes the card once the web page activity has been started.
        dismiss();
    }

    /**
     * 更多菜单的禁麦状态：在房间内由 Activity 判定，资料里的 is_ban_mike 作为默认值。
     */
    private boolean resolveBanMikeForMoreMenu() {
        // The profile's is_ban_mike value is only the default. Inside the live room activity, that
        // activity decides the final value for this uid.
        boolean ban = pendingChaKanBean != null && pendingChaKanBean.getData() != null
                ? pendingChaKanBean.getData().isIs_ban_mike()
                : false;
        if (getActivity() instanceof SoundLiveOnLineActivityNew) {
            return ((SoundLiveOnLineActivityNew) getActivity()).resolveRoomBanMikeForMenu(uid, ban);
        }
        return ban;
    }

    /**
     * 更多菜单的禁言状态：在房间内由 Activity 判定，资料里的 is_ban_mouth 作为默认值。
     */
    private boolean resolveBanMouthForMoreMenu() {
        // Same pattern as the mic-ban flag: the profile's is_ban_mouth value is passed as the
        // default, and the room activity's answer is returned when the dialog is hosted there.
        boolean ban = pendingChaKanBean != null && pendingChaKanBean.getData() != null
                ? pendingChaKanBean.getData().isIs_ban_mouth()
                : false;
        if (getActivity() instanceof SoundLiveOnLineActivityNew) {
            return ((SoundLiveOnLineActivityNew) getActivity()).resolveRoomBanMouthForMenu(uid, ban);
        }
        return ban;
    }

    /**
     * 是否为 VIP 嘉宾：有资料时取资料，否则由房间判断。
     */
    private boolean resolveVipGuestForMoreMenu() {
        // Unlike the ban flags, profile data wins here. The room activity is only asked when no
        // profile has been received.
        if (pendingChaKanBean != null && pendingChaKanBean.getData() != null) {
            return pendingChaKanBean.getData().isVip();
        }
        if (getActivity() instanceof SoundLiveOnLineActivityNew) {
            return ((SoundLiveOnLineActivityNew) getActivity()).isUidRoomVipGuest(uid);
        }
        return false;
    }

    private int resolveJwLevelForMoreMenu() {
        if (pendingChaKanBean != null && pendingChaKanBean.getData() != null) {
            // Negative title levels are sent as 0, and 0 is also sent before any profile arrives.
            return Math.max(0, pendingChaKanBean.getData().getJw_level());
        }
        return 0;
    }

    /** GET /api/v2/user/profile + Bearer，补全弹窗资料 */
    private void ensureProfileLoaded() {
        // A uid of "0" or an empty uid, or no stored token, means no request is sent. The card is
        // then shown only by the 600 ms fallback.
        if (TextUtils.isEmpty(uid) || "0".equals(uid)) {
            return;
        }
        String t = UserInfoUtils.getToken_New();
        if (TextUtils.isEmpty(t)) {
            return;
        }
        // Each request takes a new sequence number. Only the newest one may update the UI, and
        // onDestroyView moves the counter on so that requests already in flight are ignored.
        final int requestSeq = ++profileRequestSeq;
        String trimmed = t.trim();
        // Removes any "bearer" prefix in any letter case and the spaces after it, then adds
        // "Bearer ". For example, "bearer abc" and "abc" both become "Bearer abc".
        String authHeader = "Bearer " + (trimmed.toLowerCase().startsWith("bearer")
                ? trimmed.replaceFirst("(?i)^bearer\\s*", "") : trimmed);
        // The fragment is the request tag, so onDestroy can cancel the request with cancelTag.
        OkGo.get("https://service.example/api/v2/user/profile")
                .tag(this)
                .headers("Authorization", authHeader)
                .params("puid", uid)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        android.util.Log.w(TAG, "profile load failed: " + (e != null ? e.getMessage() : ""));
                        // A failed request shows the card only if it is still the newest one.
                        if (requestSeq == profileRequestSeq) {
                            revealPopupContent();
                        }
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (requestSeq != profileRequestSeq) {
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            ChaKanMessageBean resp = gson.fromJson(body, ChaKanMessageBean.class);
                            if (resp == null) {
                                return;
                            }
                            // A response is accepted when code is 1 or the success flag is true. A
                            // rejected response returns without showing the card and leaves that
                            // to the fallback.
                            if (resp.getCode() != 1 && !resp.isSuccess()) {
                                android.util.Log.w(TAG, "profile ignored code=" + resp.getCode()
                                        + " success=" + resp.isSuccess());
                                return;
                            }
                            ChaKanMessageBean.DataBean profile =
                                    PublicChatPayloadUtil.parseProfileDataBean(body, resp);
                            if (profile == null) {
                                return;
                            }
                            // The parsed profile is put into the response only when Gson did not
                            // fill data, so that applyChaKanData's null check passes.
                            if (resp.getData() == null) {
                                resp.setData(profile);
                            }
                            if (getActivity() instanceof SoundLiveOnLineActivityNew
                                    && !TextUtils.isEmpty(uid)) {
                                SoundLiveOnLineActivityNew host =
                                        (SoundLiveOnLineActivityNew) getActivity();
                                // Shares the fetched profile with the room activity before the
                                // dialog uses it.
                                host.cacheUserProfileFromAvatarPopup(uid, profile);
                            }
                            applyChaKanData(resp);
                        } catch (Exception e) {
                            // Parse failures are only logged, and the card then waits for the
                            // fallback reveal.
                            android.util.Log.e(TAG, "profile parse failed", e);
                        }
                    }
                });
    }

    private void bindNicknameRow(@Nullable String signStr) {
        if (llNicknameRow == null || tvNicknameLine == null) {
            return;
        }
        String nickname = signStr == null ? "" : signStr.trim();
        if (TextUtils.isEmpty(nickname)) {
            llNicknameRow.setVisibility(View.GONE);
            return;
        }
        tvNicknameLine.setText(nickname);
        llNicknameRow.setVisibility(View.VISIBLE);
    }

    /** 使用麦位数据的昵称与渐变色，不含弹窗资料接口 */
    private void bindNicknameWithSeatGradient(@Nullable String name) {
        if (tvName == null) {
            return;
        }

        tvName.setText(TextUtils.isEmpty(name) ? "" : name);
        applyNameTextGradientWithSeatFallback();
    }

    /**
     * Profile colours are merged into the remembered pair, so a profile with no colours keeps the
     * seat or argument gradient. The white colour resource is passed as the fallback.
     */
    private void applyNameTextGradientFromProfile(@Nullable ChaKanMessageBean.DataBean d) {
        if (tvName == null) {
            return;
        }
        String s = d != null ? d.getColor_css_s() : null;
        String e = d != null ? d.getColor_css_e() : null;
        if (!TextUtils.isEmpty(s)) {
            nameColorStart = s;
        }
        if (!TextUtils.isEmpty(e)) {
            nameColorEnd = e;
        }
        TextGradientUtil.applyHorizontal(
                tvName,
                nameColorStart,
                nameColorEnd,
                android.R.color.white,
                tvName.getText() != null ? tvName.getText().toString() : null);
    }

    private void applyNameTextGradientWithSeatFallback() {
        if (tvName == null) {
            return;
        }
        if (bean != null) {
            // Bean colours are merged first and argument colours second, so a non-empty argument
            // colour wins.
            rememberNameGradientColors(bean.getColor_css_s(), bean.getColor_css_e());
        }
        Bundle args = getArguments();
        if (args != null) {
            rememberNameGradientColors(
                    args.getString(ARG_COLOR_CSS_S),
                    args.getString(ARG_COLOR_CSS_E));
        }
        TextGradientUtil.applyHorizontal(
                tvName,
                nameColorStart,
                nameColorEnd,
                android.R.color.white,
                tvName.getText() != null ? tvName.getText().toString() : null);
    }

    /**
     * 用户资料：勋章行。
     * <ul>
     *   <li>普通勋章：LV 图标 + 级数 + 称号，背景取 bg_start/bg_end，图标取 icon。</li>
     *   <li>特殊勋章（is_special）：渲染 {@link #flLevelFanBadgeSpecialRow}，数据来自
     *       {@link ChaKanMessageBean.DataBean.BadgeBean}。</li>
     *   <li>{@code badge == null} 或字段全空：整行 GONE。</li>
     * </ul>
     */
    private void bindLevelRowFanBadge(@Nullable ChaKanMessageBean.DataBean.BadgeBean badge) {
        if (flLevelFanBadge == null) {
            return;
        }
        if (badge == null) {
            flLevelFanBadge.setVisibility(View.GONE);
            FanBadgeUiHelper.hideSpecial(flLevelFanBadgeSpecialRow, llLevelFanBadgeSpecialPill,
                    ivLevelFanBadgeSpecialImg, tvLevelFanBadgeSpecialLevel, tvLevelFanBadgeSpecialTitle);
            updateLevelRowEmptyHint();
            return;
        }
        // Any one of these fields is enough to show the row. A badge with no title, no icon, level
        // 0 and no colours hides the row just as a null badge does.
        boolean hasAnyField = badge.isSpecialBadge()
                || !TextUtils.isEmpty(badge.getTitile())
                || !TextUtils.isEmpty(badge.resolveIcon())
                || badge.getLevel() > 0
                || !TextUtils.isEmpty(badge.resolveBgStart())
                || !TextUtils.isEmpty(badge.resolveBgEnd());
        if (!hasAnyField) {
            flLevelFanBadge.setVisibility(View.GONE);
            FanBadgeUiHelper.hideSpecial(flLevelFanBadgeSpecialRow, llLevelFanBadgeSpecialPill,
                    ivLevelFanBadgeSpecialImg, tvLevelFanBadgeSpecialLevel, tvLevelFanBadgeSpecialTitle);
            updateLevelRowEmptyHint();
            return;
        }
        flLevelFanBadge.setVisibility(View.VISIBLE);
        // Glide is tied to the icon view when it exists, or else to the fragment once it is added.
        // If neither applies, the helper gets null.
        RequestManager glideMgr = null;
        if (ivLevelFanBadgeIcon != null) {
            glideMgr = Glide.with(ivLevelFanBadgeIcon);
        } else if (isAdded()) {
            glideMgr = Glide.with(this);
        }
        FanBadgeUiHelper.NormalFanBadgeViews normalViews = new FanBadgeUiHelper.NormalFanBadgeViews(
                flLevelFanBadge,
                flLevelFanBadgeIconWrap,
                llLevelFanBadgeContent);
        // Both the special and the normal row live in the same outer frame. This branch lays out
        // the special row and exits before any normal-badge binding.
        if (badge.isSpecialBadge()) {
            FanBadgeUiHelper.bindSpecial(flLevelFanBadgeSpecialRow, llLevelFanBadgeSpecialPill,
                    ivLevelFanBadgeSpecialImg, tvLevelFanBadgeSpecialLevel, tvLevelFanBadgeSpecialTitle,
                    normalViews,
                    badge.resolveBgStart(), badge.resolveBgEnd(), badge.resolveSpecialImgUrl(),
                    badge.getLevel(), badge.getTitile(), glideMgr, "");
            if (flLevelFanBadgeSpecialRow != null) {
                FanBadgeUiHelper.applyInlineLevelRowSpacing(flLevelFanBadge, flLevelFanBadgeSpecialRow, llLevelFanBadgeSpecialPill,
                        flLevelFanBadgeSpecialRow.findViewById(R.id.fl_special_img_wrap));
            }
            updateLevelRowEmptyHint();
            return;
        }
        // The normal path first undoes the special-row spacing and hides the special row, because
        // the same frame may still show a special badge from an earlier bind.
        FanBadgeUiHelper.resetInlineLevelRowSpacing(flLevelFanBadge, flLevelFanBadgeSpecialRow, llLevelFanBadgeSpecialPill,
                flLevelFanBadgeSpecialRow != null
                        ? flLevelFanBadgeSpecialRow.findViewById(R.id.fl_special_img_wrap)
                        : null);
        FanBadgeUiHelper.hideSpecial(flLevelFanBadgeSpecialRow, llLevelFanBadgeSpecialPill,
                ivLevelFanBadgeSpecialImg, tvLevelFanBadgeSpecialLevel, tvLevelFanBadgeSpecialTitle);
        if (llLevelFanBadgeContent != null) {
            llLevelFanBadgeContent.setVisibility(View.VISIBLE);
        }
        FanBadgeUiHelper.bind(flLevelFanBadge, flLevelFanBadgeIconWrap,
                ivLevelFanBadgeIcon, tvLevelFanBadgeLv, tvLevelFanBadgeTitle,
                badge.resolveBgStart(), badge.resolveBgEnd(), badge.resolveIcon(),
                badge.getLevel(), badge.getTitile(), glideMgr);
        // Every path through this method ends by refreshing the empty-levels hint, because the
        // badge row counts as level content.
        updateLevelRowEmptyHint();
    }

    /**
     * 性别年龄胶囊：按性别切换底图与性别图标（{@code mipmap/boy_img}、{@code girl_img}），并显示年龄。
     */
    private void applySexAgeBadge(int sex, String age) {
        if (llBadgeSexAge == null || tvBadgeSexSymbol == null || tvBadgeSexAge == null) {
            return;
        }
        String a = age == null ? "" : age.trim();
        // Sex 1 uses the male background and icon, and 2 the female ones. Any other value,
        // including 0 from a failed parse, keeps the female background and hides the icon.
        if (sex == 1) {
            llBadgeSexAge.setBackgroundResource(R.drawable.voice_popup_badge_sex_male_bg);
            tvBadgeSexSymbol.setImageResource(R.mipmap.boy_img);
            tvBadgeSexSymbol.setVisibility(View.VISIBLE);
        } else if (sex == 2) {
            llBadgeSexAge.setBackgroundResource(R.drawable.voice_popup_badge_sex_female_bg);
            tvBadgeSexSymbol.setImageResource(R.mipmap.girl_img);
            tvBadgeSexSymbol.setVisibility(View.VISIBLE);
        } else {
            llBadgeSexAge.setBackgroundResource(R.drawable.voice_popup_badge_sex_female_bg);
            tvBadgeSexSymbol.setVisibility(View.GONE);
        }
        tvBadgeSexAge.setText(a);
        // The 4 dp gap is converted to pixels and truncated. For example, at density 2.75 it
        // becomes 11 px. It is applied only when the sex icon is visible, so a badge with no icon
        // has no leading gap.
        int gapPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4f, tvBadgeSexAge.getResources().getDisplayMetrics());
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) tvBadgeSexAge.getLayoutParams();
        if (mlp != null) {
            if ((sex == 1 || sex == 2) && tvBadgeSexSymbol.getVisibility() == View.VISIBLE) {
                mlp.setMarginStart(gapPx);
            } else {
                mlp.setMarginStart(0);
            }
            tvBadgeSexAge.setLayoutParams(mlp);
        }
    }

    private void bindWealthLevelIcon(int level) {
        if (lvJb1 == null) {
            return;
        }
        lvJb1.setImageResource(CharmLevelIconUtil.getCharmLevelIconRes(level));
    }

    private void bindCharmLevelIcon(int level) {
        if (lvJb == null) {
            return;
        }
        lvJb.setImageResource(CharmLevelIconUtil.getCharmLevelIconRes(level));
    }

    /** 底部「下麦」或「抱上麦」 */
    private void applyMicSeatActionButtons() {
        if (tvXiamai == null || tvBtSm == null) {
            return;
        }
        // Both a seat index of 0 or more and the special sentinel count as on a seat, and share
        // the same button with a different label.
        boolean onMic = posSeatForDownMai >= 0 || posSeatForDownMai == SEAT_POS_JIAOCHANG;
        if (onMic) {
            tvXiamai.setVisibility(View.VISIBLE);
            tvBtSm.setVisibility(View.GONE);
            if (posSeatForDownMai == SEAT_POS_JIAOCHANG) {
                tvXiamai.setText(R.string.i18n_l_556ef32d48);
            } else {
                tvXiamai.setText(R.string.i18n_l_ab8f0892a6);
            }
            tvXiamai.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onXiaMaiClick(uid);
                }
                dismiss();
            });
            // The hidden button's listener is removed, so a stale callback can never fire for the
            // wrong state.
            tvBtSm.setOnClickListener(null);
            return;
        }
        if (showInviteUpMic) {
            tvXiamai.setVisibility(View.GONE);
            tvBtSm.setVisibility(View.VISIBLE);
            tvBtSm.setText(R.string.i18n_l_186ef365f2);
            tvBtSm.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onInviteUpMicClick(uid);
                }
                dismiss();
            });
            tvXiamai.setOnClickListener(null);
            return;
        }
        tvXiamai.setVisibility(View.GONE);
        tvBtSm.setVisibility(View.GONE);
        tvXiamai.setOnClickListener(null);
        tvBtSm.setOnClickListener(null);
    }

    private void bindJwIconFromChaKanProfile(@Nullable ChaKanMessageBean.DataBean d) {
        if (llJwIcon == null || ivJwIcon == null) {
            return;
        }
        if (d != null && !TextUtils.isEmpty(d.getJw_icon())) {
            llJwIcon.setVisibility(View.VISIBLE);
            String url = CommonUtil.imageHttp(d.getJw_icon().trim(), "");
            // The flash is scheduled both now and from both load callbacks. Because scheduling
            // restarts the delay, it plays once, 380 ms after the last of these calls.
            Glide.with(this)
                    .load(url)
                    .fitCenter()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model,
                                @NonNull com.bumptech.glide.request.target.Target<Drawable> target,
                                boolean isFirstResource) {
                            scheduleJwIconFlashEffect();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model,
                                com.bumptech.glide.request.target.Target<Drawable> target,
                                @NonNull DataSource dataSource, boolean isFirstResource) {
                            scheduleJwIconFlashEffect();
                            return false;
                        }
                    })
                    .into(ivJwIcon);
            scheduleJwIconFlashEffect();
        } else {
            // Stops any flash first, then hides and clears the icon, so the animation does not
            // leave the view scaled or faded.
            stopJwIconFlashEffect();
            llJwIcon.setVisibility(View.GONE);
            ivJwIcon.setImageDrawable(null);
        }
        updateLevelRowEmptyHint();
    }

    /** 延迟后播放一次爵位图标闪烁缩放动画 */
    private void scheduleJwIconFlashEffect() {
        // Hidden icons are never scheduled, and any earlier pending post is removed before the new
        // one is posted.
        if (llJwIcon == null || llJwIcon.getVisibility() != View.VISIBLE) {
            return;
        }
        llJwIcon.removeCallbacks(jwIconFlashRunnable);
        llJwIcon.postDelayed(jwIconFlashRunnable, JW_ICON_FLASH_DELAY_MS);
    }

    private void playJwIconFlashOnce() {
        // The guards skip a run after the fragment is detached or the icon is hidden, and never
        // start a second flash while one is still playing.
        if (!isAdded() || llJwIcon == null || llJwIcon.getVisibility() != View.VISIBLE) {
            return;
        }
        if (jwIconFlashAnimator != null && jwIconFlashAnimator.isRunning()) {
            return;
        }
        if (jwIconFlashAnimator != null) {
            jwIconFlashAnimator.cancel();
            jwIconFlashAnimator = null;
        }
        llJwIcon.setAlpha(1f);
        llJwIcon.setScaleX(1f);
        llJwIcon.setScaleY(1f);
        // The centre pivot is set only when the view has been measured. Before that the default
        // pivot is kept.
        if (llJwIcon.getWidth() > 0 && llJwIcon.getHeight() > 0) {
            llJwIcon.setPivotX(llJwIcon.getWidth() / 2f);
            llJwIcon.setPivotY(llJwIcon.getHeight() / 2f);
        }
        // Over 560 ms the icon fades to 15% opacity and grows to 122% size, then returns to
        // normal, with the decelerate curve applied.
        ObjectAnimator fadeFlash = ObjectAnimator.ofFloat(llJwIcon, View.ALPHA, 1f, 0.15f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(llJwIcon, View.SCALE_X, 1f, 1.22f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(llJwIcon, View.SCALE_Y, 1f, 1.22f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(fadeFlash, scaleX, scaleY);
        set.setDuration(560L);
        set.setInterpolator(new DecelerateInterpolator());
        jwIconFlashAnimator = set;
        set.start();
    }

    private void stopJwIconFlashEffect() {
        if (jwIconFlashAnimator != null) {
            jwIconFlashAnimator.cancel();
            jwIconFlashAnimator = null;
        }
        if (llJwIcon != null) {
            llJwIcon.removeCallbacks(jwIconFlashRunnable);
            llJwIcon.setAlpha(1f);
            llJwIcon.setScaleX(1f);
            llJwIcon.setScaleY(1f);
        }
    }

    private void bindLevelIconsFromChaKanProfile(@Nullable ChaKanMessageBean.DataBean d) {
        if (d == null) {
            return;
        }
        int charmLevel = d.getLevel_charm();
        int wealthLevel = d.getLevel();
        // Reads the visibility set by applyLevelPillVisibility. A hidden pill has its icon cleared
        // instead of loaded.
        boolean wealthPillShown = llDj != null && llDj.getVisibility() == View.VISIBLE;
        if (wealthPillShown && lvJb1 != null) {
            bindPopupLevelIcon(lvJb1, d.getLevel_icon(), wealthLevel);
        } else if (lvJb1 != null) {
            clearPopupLevelIcon(lvJb1);
        }
        boolean charmPillShown = llLevelWealth != null && llLevelWealth.getVisibility() == View.VISIBLE;
        if (charmPillShown && lvJb != null) {
            bindPopupLevelIcon(lvJb, d.getLevel_charm_icon(), charmLevel);
        } else if (lvJb != null) {
            clearPopupLevelIcon(lvJb);
        }
    }

    /**
     * 服务端 level_charm_icon / level_icon 优先；无图时用默认规则。
     * 两行图标尺寸一致（固定 LEVEL_PILL_ICON_DP + FIT_CENTER）。
     */
    private void bindPopupLevelIcon(@NonNull ImageView imageView, @Nullable String iconUrl, int etagLevel) {
        // The server image is loaded at a fixed square size with fit-center, so the wealth and
        // charm icons come out the same size.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int sizePx = levelPillIconPx();
        if (!TextUtils.isEmpty(iconUrl)) {
            String url = CommonUtil.imageHttp(iconUrl.trim(), "");
            Glide.with(this)
                    .load(url)
                    .override(sizePx, sizePx)
                    .fitCenter()
                    .into(imageView);
            return;
        }
        // Cancels any earlier Glide load first, so it cannot replace the built-in icon later.
        // Level 0 or below uses the level-1 icon.
        Glide.with(this).clear(imageView);
        imageView.setImageResource(CharmLevelIconUtil.getCharmLevelIconRes(Math.max(etagLevel, 1)));
    }

    private void clearPopupLevelIcon(@Nullable ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Glide.with(this).clear(imageView);
        imageView.setImageDrawable(null);
    }

    /**
     * Without a context, the raw 18 is returned as pixels. At density 3 the converted size is 54
     * px.
     */
    private int levelPillIconPx() {
        if (getContext() == null) {
            return (int) LEVEL_PILL_ICON_DP;
        }
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, LEVEL_PILL_ICON_DP, getResources().getDisplayMetrics());
    }

    /** 等级大于 1 时显示对应胶囊，否则隐藏并清空；全空用 tv_level_empty 提示 */
    private void applyLevelPillVisibility(int wealthLevel, int charmLevel) {
        if (llDj != null) {
            // Only levels above 1 show a pill. For example, wealth 1 and charm 5 hide the wealth
            // pill, clear its icon and text, and show the charm pill.
            boolean showWealth = wealthLevel > 1;
            llDj.setVisibility(showWealth ? View.VISIBLE : View.GONE);
            /** 胶囊宽度恢复为随内容收缩 */
            resetLevelPillWrapContent(llDj);
            if (!showWealth) {
                clearPopupLevelIcon(lvJb1);
                if (tvLevelValue != null) {
                    tvLevelValue.setText("");
                }
            }
        }
        if (llLevelWealth != null) {
            boolean showCharm = charmLevel > 1;
            llLevelWealth.setVisibility(showCharm ? View.VISIBLE : View.GONE);
            resetLevelPillWrapContent(llLevelWealth);
            if (!showCharm) {
                clearPopupLevelIcon(lvJb);
                if (tvLevelMl != null) {
                    tvLevelMl.setText("");
                }
            }
        }
        updateLevelRowEmptyHint();
    }

    /** 更新提示文案状态：全空用 tv_level_empty 提示，有数据隐藏。 */
    private void updateLevelRowEmptyHint() {
        if (tvLevelEmpty == null) {
            return;
        }
        // The hint shows only when the title icon, both level pills and the badge row are all
        // hidden.
        boolean hasAny = (llJwIcon != null && llJwIcon.getVisibility() == View.VISIBLE)
                || (llDj != null && llDj.getVisibility() == View.VISIBLE)
                || (llLevelWealth != null && llLevelWealth.getVisibility() == View.VISIBLE)
                || (flLevelFanBadge != null && flLevelFanBadge.getVisibility() == View.VISIBLE);
        tvLevelEmpty.setVisibility(hasAny ? View.GONE : View.VISIBLE);
    }

    /** 将胶囊恢复为随内容收缩，清除最小宽度 */
    private static void resetLevelPillWrapContent(@Nullable LinearLayout pill) {
        if (pill == null) {
            return;
        }
        // Clears the minimum width and sets the width back to wrap-content, so a pill shrinks to
        // fit its new contents.
        pill.setMinimumWidth(0);
        ViewGroup.LayoutParams lp = pill.getLayoutParams();
        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            pill.setLayoutParams(lp);
        }
    }

    /**
     * 麦位「性别」字段：1=男 2=女，解析失败为 0；仅用于胶囊图标与底色。
     */
    private static int parseSeatSexInt(@Nullable String sex) {
        // For example, " 2 " parses to 2, while "x" or an empty value gives 0.
        if (TextUtils.isEmpty(sex)) {
            return 0;
        }
        try {
            return Integer.parseInt(sex.trim());
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    private static int parseLevelInt(@Nullable String level) {
        if (TextUtils.isEmpty(level)) {
            return 0;
        }
        try {
            return Integer.parseInt(level.trim());
        } catch (NumberFormatException ignored) {
            try {
                return (int) Double.parseDouble(level.trim());
            } catch (NumberFormatException ignored2) {
                return 0;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The gradient is applied again here: profile colours if a profile is stored, otherwise
        // the seat and argument colours.
        if (pendingChaKanBean != null && pendingChaKanBean.getData() != null) {
            applyNameTextGradientFromProfile(pendingChaKanBean.getData());
        } else {
            applyNameTextGradientWithSeatFallback();
        }
        // Asks the host for the like state 120 ms after start. The callback checks again that the
        // dialog is still added and still has a listener and uid.
        if (listener != null && !TextUtils.isEmpty(uid)) {
            View root = getView();
            if (root != null) {
                root.postDelayed(() -> {
                    if (isAdded() && listener != null && !TextUtils.isEmpty(uid)) {
                        listener.onLikeStatusRequested(uid);
                    }
                }, 120);
            }
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // Transparent window background and no clipping on the decor view, so only the card draws
        // and the avatar can overflow it. The window is centred, full width and as tall as its
        // content.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.online_center_dialog);
        View decor = window.getDecorView();
        if (decor instanceof ViewGroup) {
            ((ViewGroup) decor).setClipChildren(false);
            ((ViewGroup) decor).setClipToPadding(false);
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private boolean isPopupSelfUser(@Nullable String puid) {
        // A uid of "0" or an empty uid, a missing context or an empty logged-in id all count as
        // not the current user. Both ids are trimmed before comparing.
        if (TextUtils.isEmpty(puid) || "0".equals(puid.trim())) {
            return false;
        }
        if (getContext() == null) {
            return false;
        }
        String myUid = UserInfoUtils.getUserId(getContext());
        if (TextUtils.isEmpty(myUid)) {
            return false;
        }
        return puid.trim().equals(myUid.trim());
    }

    @Override
    public void onDestroyView() {
        stopJwIconFlashEffect();
        // Moves the sequence on so that any profile response still in flight fails its check and
        // does not touch views that no longer exist.
        profileRequestSeq++;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancels every request tagged with this fragment. ensureProfileLoaded uses that tag.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
