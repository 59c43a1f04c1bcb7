/*
 * Runs a bottom-sheet game dialog where each play request returns prizes and a new gold balance,
 * over a looping muted background animation and background music. It also offers four side panels:
 * rules, the user's paged records, a ranking and a prize pool. bindViews wires every click
 * handler, restores the effect and sound toggles from SharedPreferences, and starts the background
 * animation, music and price request. A round runs startPlayGame, then onPlayGameSuccess, then
 * playCjtxThenShowReward, then the draw animation's completion or failure callback, then
 * finishPlayRoundAndShowReward and finally showRewardOverlay; playRequestInFlight rejects new taps
 * until the round ends. Every request is tagged with the fragment and cancelled in onDestroyView,
 * which also releases the players and clears the view references.
 */
package com.alrolio.sound.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.bean.DwhjGameDeaBean;
import com.alrolio.mo.bean.DwhjGamePriceBean;
import com.alrolio.mo.bean.DwhjMyRecordBean;
import com.alrolio.mo.bean.DwhjRankBean;
import com.alrolio.mo.bean.PlayHuaGameBean;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.adapter.DwhjPoolAdapter;
import com.alrolio.sound.adapter.DwhjPrizeAdapter;
import com.alrolio.sound.adapter.DwhjRankAdapter;
import com.alrolio.sound.adapter.DwhjRecordAdapter;
import com.alrolio.sound.event.PackageEvent;
import com.alrolio.sound.util.VoiceRoomGameDialogAnim;
import com.alrolio.sound.util.VoiceRoomGameSwipeHelper;
import com.alrolio.sound.util.VoiceRoomGameSwitcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class DwhjBottomDialog extends DialogFragment {

    /**
     * Cache file names for the raw animation resources, which are copied to files because
     * AnimView.startPlay takes a File; copyRawToCache reuses an existing non-empty file with the
     * same name instead of copying again.
     */
    private static final String QDHJ_CACHE_NAME = "qdhj_vap.mp4";
    private static final String CJTX_CACHE_NAME = "cjtx_vap.mp4";
    /**
     * SharedPreferences file and keys for the effect and sound toggles; loadTogglePrefs treats a
     * missing key as true.
     */
    private static final String PREF_NAME = "dwhj_bottom_dialog";
    private static final String KEY_EFFECT_ENABLED = "effect_enabled";
    private static final String KEY_SOUND_ENABLED = "sound_enabled";
    /**
     * Values sent as num_type in the play request; lastPlayedNumType keeps the last one sent so
     * the play-again button repeats the same kind of play.
     */
    private static final int NUM_TYPE_ONCE = 1;
    private static final int NUM_TYPE_TEN = 2;
    private static final int NUM_TYPE_HUNDRED = 3;
    /** 奖励列表每页 3x2 */
    private static final int REWARD_PRIZE_COLUMNS = 3;
    private static final int REWARD_PRIZE_ROWS = 2;
    /**
     * Six prizes per page: buildPrizePages splits a list of 14 prizes into pages of 6, 6 and 2,
     * and bindPrizePage fills each page's slots in order.
     */
    private static final int REWARD_PRIZE_PAGE_SIZE = REWARD_PRIZE_COLUMNS * REWARD_PRIZE_ROWS;
    /**
     * Slot view ids inside item_dwhj_prize_page, in fill order; the length of this array, not
     * REWARD_PRIZE_PAGE_SIZE, bounds the loop in bindPrizePage, so the two must stay equal or
     * prizes are dropped or slots stay empty.
     */
    private static final int[] REWARD_PRIZE_SLOT_IDS = new int[]{
            R.id.dwhj_prize_slot_0, R.id.dwhj_prize_slot_1, R.id.dwhj_prize_slot_2,
            R.id.dwhj_prize_slot_3, R.id.dwhj_prize_slot_4, R.id.dwhj_prize_slot_5};
    /**
     * Alpha given to the side columns and the middle price row while the reward panel shows;
     * restoreRewardBottomButtonStyle sets them back to 1.
     */
    private static final float REWARD_SIDE_BUTTON_ALPHA = 0.42f;
    /**
     * Column count shared by the record grid and the pool grid; it also sets how far from the
     * bottom the record list asks for the next page (two rows, so 6 items).
     */
    private static final int RECORD_GRID_SPAN_COUNT = 3;

    /**
     * The background player loops muted for the life of the view, while the draw player plays once
     * per round and its end opens the reward panel.
     */
    private AnimView bgVapPlayer;
    private AnimView cjtxVapPlayer;
    private ImageView effectToggleIv;
    private ImageView soundToggleIv;
    private TextView diamondTv;
    private TextView price1Tv;
    private TextView price10Tv;
    private TextView price100Tv;
    /**
     * Created on demand and released by stopBgm and stopCjyx, so each is null whenever nothing
     * plays; every start method releases the previous player before creating a new one.
     */
    private MediaPlayer bgmPlayer;
    private MediaPlayer cjyxPlayer;

    /**
     * Defaults only; loadTogglePrefs overwrites both from preferences before any audio or
     * animation starts.
     */
    private boolean effectEnabled = true;
    private boolean soundEnabled = true;
    private View bottomBar;
    private View wd10Iv;
    private View rewardOverlay;
    private TextView rulesContentTv;
    private String gameRulesDesc;
    private HorizontalScrollView rewardPrizeScroll;
    private LinearLayout rewardPrizePages;
    private TextView rewardTotalTv;
    private ImageView playAgainIv;
    private View actionRow;
    private View wd1Col;
    private View wd100Col;
    private View wd10PriceRow;
    /**
     * Starts as the single play so play-again works even before any round was played.
     */
    private int lastPlayedNumType = NUM_TYPE_ONCE;
    /**
     * Set when a play request is sent and cleared when the round fails or the reward is about to
     * show; startPlayGame ignores taps while it is true.
     */
    private boolean playRequestInFlight;
    /**
     * True only while the draw animation runs for a successful request; onCjtxPlaybackFinished
     * reads it to decide whether the end of the animation opens the reward panel.
     */
    private boolean waitingRewardAfterCjtx;
    /**
     * The server result held between the successful response and the end of the draw animation;
     * finishPlayRoundAndShowReward takes it and clears the field.
     */
    private PlayHuaGameBean.DataBean pendingRewardData;
    private View dialogCloseIv;
    private View rulesOverlay;
    private View recordOverlay;
    private RecyclerView recordRv;
    private View rankOverlay;
    private RecyclerView rankRv;
    private View poolOverlay;
    private RecyclerView poolRv;
    private DwhjRecordAdapter recordAdapter;
    private DwhjRankAdapter rankAdapter;
    private DwhjPoolAdapter poolAdapter;
    /**
     * The prizes shown in the reward panel, kept so the pages can be rebuilt when the scroller's
     * width changes.
     */
    private List<PlayHuaGameBean.DataBean.PrizesBean> pendingRewardPrizes;
    private boolean recordDataLoaded;
    /**
     * Rank and pool data are fetched on opening their panel until one fetch sets these flags,
     * after which later opens reuse the adapter's data.
     */
    private boolean rankDataLoaded;
    private boolean poolDataLoaded;
    /**
     * Record paging: recordLoading blocks overlapping requests, recordPage is the last page
     * applied, and recordHasMore stops the scroll listener once the last page is known.
     */
    private boolean recordLoading;
    private int recordPage = 1;
    private boolean recordHasMore = true;

    public static DwhjBottomDialog newInstance() {
        return newInstance(0);
    }

    /**
     * The switch direction goes into the arguments through VoiceRoomGameDialogAnim;
     * applyStableWindowSize passes the same arguments back to it to choose the window's enter
     * animation.
     */
    public static DwhjBottomDialog newInstance(int switchDirection) {
        DwhjBottomDialog dialog = new DwhjBottomDialog();
        Bundle args = new Bundle();
        VoiceRoomGameDialogAnim.applySwitchDirectionArg(args, switchDirection);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content view is set, so it is
        // done before inflation.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_dwhj_bottom, container, false);
        // All wiring, toggle restoring and startup playback happen here during inflation, before
        // onViewCreated runs.
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindGameSwitcher(view);
    }

    /**
     * Resets the root's scale to 1 and hands it to VoiceRoomGameSwitcher; it runs from
     * onViewCreated and again on every onStart, and returns without binding when the fragment has
     * no activity.
     */
    private void bindGameSwitcher(@NonNull View dialogRoot) {
        if (getActivity() == null) {
            return;
        }
        dialogRoot.setScaleX(1f);
        dialogRoot.setScaleY(1f);
        VoiceRoomGameSwitcher.bind(dialogRoot, VoiceRoomGameSwitcher.Game.DWHJ, getActivity());
    }

    /**
     * Looks up every view and attaches its listeners; an id missing from the layout leaves its
     * field null, which is why nearly every later method checks for null. It ends by restoring the
     * toggles and starting the background animation, the music and the price request, so these run
     * once for each created view.
     */
    private void bindViews(@NonNull View view) {
        bgVapPlayer = view.findViewById(R.id.dwhj_vap_player);
        cjtxVapPlayer = view.findViewById(R.id.dwhj_cjtx_vap_player);
        dialogCloseIv = view.findViewById(R.id.dwhj_close_iv);
        effectToggleIv = view.findViewById(R.id.dwhj_effect_toggle_iv);
        soundToggleIv = view.findViewById(R.id.dwhj_sound_toggle_iv);
        diamondTv = view.findViewById(R.id.dwhj_diamond_tv);
        price1Tv = view.findViewById(R.id.price1);
        price10Tv = view.findViewById(R.id.price10);
        price100Tv = view.findViewById(R.id.price100);
        View wd1Iv = view.findViewById(R.id.dwhj_wd1_iv);
        wd10Iv = view.findViewById(R.id.dwhj_wd10_iv);
        bottomBar = view.findViewById(R.id.dwhj_bottom_bar);
        View wd100Iv = view.findViewById(R.id.dwhj_wd100_iv);
        actionRow = view.findViewById(R.id.dwhj_action_row);
        wd1Col = view.findViewById(R.id.dwhj_wd1_col);
        wd100Col = view.findViewById(R.id.dwhj_wd100_col);
        wd10PriceRow = view.findViewById(R.id.dwhj_wd10_price_row);
        View playAgainRoot = view.findViewById(R.id.dwhj_reward_play_again_iv);
        // The field is set only when the view is an ImageView; otherwise playAgainIv stays null
        // and play-again is neither wired nor shown.
        if (playAgainRoot instanceof ImageView) {
            playAgainIv = (ImageView) playAgainRoot;
        }
        rewardOverlay = view.findViewById(R.id.dwhj_reward_overlay);
        rewardPrizeScroll = view.findViewById(R.id.dwhj_reward_prize_scroll);
        rewardPrizePages = view.findViewById(R.id.dwhj_reward_prize_pages);
        rewardTotalTv = view.findViewById(R.id.dwhj_reward_total_tv);
        View rewardDismissScrim = view.findViewById(R.id.dwhj_reward_dismiss_scrim);
        View rewardArtWrap = view.findViewById(R.id.dwhj_reward_art_wrap);
        // Taps on the scrim, the art frame or the prize scroller all close the reward panel.
        View.OnClickListener dismissRewardListener = v -> dismissRewardOverlay();
        if (rewardDismissScrim != null) {
            rewardDismissScrim.setOnClickListener(dismissRewardListener);
        }
        if (rewardArtWrap != null) {
            rewardArtWrap.setOnClickListener(dismissRewardListener);
        }
        if (rewardPrizeScroll != null) {
            rewardPrizeScroll.setOnClickListener(dismissRewardListener);
        }
        // Shows the locally cached gold; applyGoldBalance replaces it with the server value after
        // a play.
        refreshDiamondBalance();
        if (dialogCloseIv != null) {
            // Allowing state loss lets the close tap dismiss without throwing even after the
            // host's state has been saved.
            dialogCloseIv.setOnClickListener(v -> dismissAllowingStateLoss());
        }
        rulesOverlay = view.findViewById(R.id.dwhj_rules_overlay);
        rulesContentTv = view.findViewById(R.id.dwhj_rules_content_tv);
        View rulesCloseIv = view.findViewById(R.id.dwhj_rules_close_iv);
        View rulesDismissScrim = view.findViewById(R.id.dwhj_rules_dismiss_scrim);
        View rulesArtWrap = view.findViewById(R.id.dwhj_rules_art_wrap);
        View rulesContentClip = view.findViewById(R.id.dwhj_rules_content_clip);
        View.OnClickListener hideRulesListener = v -> hideRulesOverlay();
        if (rulesDismissScrim != null) {
            rulesDismissScrim.setOnClickListener(hideRulesListener);
        }
        if (rulesArtWrap != null) {
            rulesArtWrap.setOnClickListener(hideRulesListener);
        }
        // The empty listener makes the content area consume taps, so taps there do not fall
        // through to the dismissing scrim and art frame around it.
        if (rulesContentClip != null) {
            rulesContentClip.setClickable(true);
            rulesContentClip.setOnClickListener(v -> {
            });
        }
        if (rulesCloseIv != null) {
            rulesCloseIv.setOnClickListener(v -> hideRulesOverlay());
        }
        View rulesIv = view.findViewById(R.id.dwhj_rules_iv);
        if (rulesIv != null) {
            rulesIv.setOnClickListener(v -> showRulesOverlay());
        }
        recordOverlay = view.findViewById(R.id.dwhj_record_overlay);
        recordRv = view.findViewById(R.id.dwhj_record_rv);
        View recordCloseIv = view.findViewById(R.id.dwhj_record_close_iv);
        View recordDismissScrim = view.findViewById(R.id.dwhj_record_dismiss_scrim);
        View recordArtWrap = view.findViewById(R.id.dwhj_record_art_wrap);
        View recordListClip = view.findViewById(R.id.dwhj_record_list_clip);
        View.OnClickListener hideRecordListener = v -> hideRecordOverlay();
        if (recordDismissScrim != null) {
            recordDismissScrim.setOnClickListener(hideRecordListener);
        }
        if (recordArtWrap != null) {
            recordArtWrap.setOnClickListener(hideRecordListener);
        }
        if (recordListClip != null) {
            recordListClip.setClickable(true);
            recordListClip.setOnClickListener(v -> {
            });
        }
        if (recordRv != null) {
            // The record grid starts empty; fetchRecords fills it each time the panel opens.
            recordRv.setLayoutManager(new GridLayoutManager(getContext(), RECORD_GRID_SPAN_COUNT));
            recordAdapter = new DwhjRecordAdapter(Collections.emptyList());
            recordRv.setAdapter(recordAdapter);
            recordRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Only downward scrolls count, and no page is asked for while one is loading,
                    // after the last page, or once the adapter is gone.
                    if (dy <= 0 || recordLoading || !recordHasMore || recordAdapter == null) {
                        return;
                    }
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (!(layoutManager instanceof GridLayoutManager)) {
                        return;
                    }
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    // With 30 items the threshold is 30 - 6 = 24, so once position 24 or later is
                    // visible the next page is requested; fetchRecords itself drops the call when
                    // a page is already loading.
                    int lastVisible = gridLayoutManager.findLastVisibleItemPosition();
                    int totalItemCount = gridLayoutManager.getItemCount();
                    // 距离底部不足两行时加载下一页
                    if (lastVisible >= totalItemCount - RECORD_GRID_SPAN_COUNT * 2) {
                        fetchRecords(recordPage + 1, false);
                    }
                }
            });
        }
        if (recordCloseIv != null) {
            recordCloseIv.setOnClickListener(v -> hideRecordOverlay());
        }
        View recordIv = view.findViewById(R.id.dwhj_record_iv);
        if (recordIv != null) {
            recordIv.setOnClickListener(v -> showRecordOverlay());
        }
        rankOverlay = view.findViewById(R.id.dwhj_rank_overlay);
        rankRv = view.findViewById(R.id.dwhj_rank_rv);
        View rankCloseIv = view.findViewById(R.id.dwhj_rank_close_iv);
        View rankDismissScrim = view.findViewById(R.id.dwhj_rank_dismiss_scrim);
        View rankArtWrap = view.findViewById(R.id.dwhj_rank_art_wrap);
        View rankListClip = view.findViewById(R.id.dwhj_rank_list_clip);
        View.OnClickListener hideRankListener = v -> hideRankOverlay();
        if (rankDismissScrim != null) {
            rankDismissScrim.setOnClickListener(hideRankListener);
        }
        if (rankArtWrap != null) {
            rankArtWrap.setOnClickListener(hideRankListener);
        }
        if (rankListClip != null) {
            rankListClip.setClickable(true);
            rankListClip.setOnClickListener(v -> {
            });
        }
        if (rankRv != null) {
            rankRv.setLayoutManager(new LinearLayoutManager(getContext()));
            rankAdapter = new DwhjRankAdapter(Collections.emptyList());
            rankRv.setAdapter(rankAdapter);
            // Rows without a positive uid are ignored; others open that user's profile in the web
            // view.
            rankAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                DwhjRankBean.DataBean item = rankAdapter.getItem(position);
                if (item != null && item.getUid() > 0) {
                    openRankUserProfile(item.getUid());
                }
            });
        }
        if (rankCloseIv != null) {
            rankCloseIv.setOnClickListener(v -> hideRankOverlay());
        }
        View rankIv = view.findViewById(R.id.dwhj_rank_iv);
        if (rankIv != null) {
            rankIv.setOnClickListener(v -> showRankOverlay());
        }
        poolOverlay = view.findViewById(R.id.dwhj_pool_overlay);
        poolRv = view.findViewById(R.id.dwhj_pool_rv);
        View poolCloseIv = view.findViewById(R.id.dwhj_pool_close_iv);
        View poolDismissScrim = view.findViewById(R.id.dwhj_pool_dismiss_scrim);
        View poolArtWrap = view.findViewById(R.id.dwhj_pool_art_wrap);
        View poolListClip = view.findViewById(R.id.dwhj_pool_list_clip);
        View.OnClickListener hidePoolListener = v -> hidePoolOverlay();
        if (poolDismissScrim != null) {
            poolDismissScrim.setOnClickListener(hidePoolListener);
        }
        if (poolArtWrap != null) {
            poolArtWrap.setOnClickListener(hidePoolListener);
        }
        if (poolListClip != null) {
            poolListClip.setClickable(true);
            poolListClip.setOnClickListener(v -> {
            });
        }
        if (poolRv != null) {
            // The pool uses the same three-column grid as the records but has no paging.
            poolRv.setLayoutManager(new GridLayoutManager(getContext(), RECORD_GRID_SPAN_COUNT));
            poolAdapter = new DwhjPoolAdapter(Collections.emptyList());
            poolRv.setAdapter(poolAdapter);
        }
        if (poolCloseIv != null) {
            poolCloseIv.setOnClickListener(v -> hidePoolOverlay());
        }
        View poolIv = view.findViewById(R.id.dwhj_pool_iv);
        if (poolIv != null) {
            poolIv.setOnClickListener(v -> showPoolOverlay());
        }
        if (effectToggleIv != null) {
            // Each toggle flips its flag, writes both flags to preferences, then applies the new
            // state to the icon and the running playback.
            effectToggleIv.setOnClickListener(v -> {
                effectEnabled = !effectEnabled;
                saveTogglePrefs();
                applyEffectState();
            });
        }
        if (soundToggleIv != null) {
            soundToggleIv.setOnClickListener(v -> {
                soundEnabled = !soundEnabled;
                saveTogglePrefs();
                applySoundState();
            });
        }
        if (wd1Iv != null) {
            wd1Iv.setOnClickListener(v -> startPlayGame(NUM_TYPE_ONCE));
        }
        if (wd10Iv != null) {
            wd10Iv.setOnClickListener(v -> startPlayGame(NUM_TYPE_TEN));
        }
        if (wd100Iv != null) {
            wd100Iv.setOnClickListener(v -> startPlayGame(NUM_TYPE_HUNDRED));
        }
        if (playAgainIv != null) {
            // Repeats the kind of the last play; startPlayGame records it again on every call.
            playAgainIv.setOnClickListener(v -> startPlayGame(lastPlayedNumType));
        }
        // Both prize containers are given a transparent background.
        if (rewardPrizeScroll != null) {
            rewardPrizeScroll.setBackgroundColor(0);
            // Each page is sized to the scroller's width in renderPrizePages, so the pages are
            // rebuilt whenever that width changes while prizes are held.
            rewardPrizeScroll.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                if (pendingRewardPrizes != null && (right - left) != (oldRight - oldLeft)) {
                    renderPrizePages(pendingRewardPrizes);
                }
            });
        }
        if (rewardPrizePages != null) {
            rewardPrizePages.setBackgroundColor(0);
        }
        // The flags are loaded before applyToggleUi so the icons and the audio follow the saved
        // state.
        loadTogglePrefs();
        applyToggleUi();
        setupBgVapPlayer();
        setupCjtxVapPlayer();
        fetchGamePrice();
        startBgmIfNeeded();
    }

    /**
     * A missing cached value shows as 0.
     */
    private void refreshDiamondBalance() {
        if (getContext() == null || diamondTv == null) {
            return;
        }
        String gold = UserInfoUtils.getUserInfo(getContext(), "gold");
        diamondTv.setText(gold == null ? "0" : gold);
    }

    /**
     * Starts one play round. Taps are ignored while a request is in flight or the fragment is
     * detached, and a missing token only shows the login prompt. Otherwise the round is marked in
     * flight, the reward panel is closed and the action row hidden before the request goes out. A
     * response that arrives while the fragment is attached ends in onPlayGameSuccess or
     * onPlayGameFailed.
     */
    private void startPlayGame(int numType) {
        if (playRequestInFlight || !isAdded()) {
            return;
        }
        String authorization = buildAuthorization();
        if (TextUtils.isEmpty(authorization)) {
            ToastUtils.showShort(getString(R.string.i18n_please_login));
            return;
        }
        playRequestInFlight = true;
        lastPlayedNumType = numType;
        hideRewardPanelOnly();
        setOpeningBottomUiVisible(false);
        JSONObject body = new JSONObject();
        try {
            body.put("num_type", numType);
            body.put("gid", 1);
        } catch (Exception e) {
            playRequestInFlight = false;
            return;
        }
        OkGo.<String>post("https://api.voiceroom.example/api/v2/user/live/play-game")
                .tag(this)
                .headers("Authorization", authorization)
                .upJson(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            PlayHuaGameBean bean = new Gson().fromJson(body, PlayHuaGameBean.class);
                            if (bean == null) {
                                onPlayGameFailed(null);
                                return;
                            }
                            // A response counts as a success when code is 1 or isSuccess is true.
                            // Otherwise msg, or message when msg is empty, is shown as the failure
                            // text, and onPlayGameFailed falls back to the generic string when
                            // both are empty.
                            if (bean.getCode() != 1 && !bean.isSuccess()) {
                                String reason = bean.getMsg();
                                if (TextUtils.isEmpty(reason)) {
                                    reason = bean.getMessage();
                                }
                                onPlayGameFailed(reason);
                                return;
                            }
                            // A null result from resolveData is handled the same way as an
                            // unparseable body.
                            PlayHuaGameBean.DataBean data = bean.resolveData();
                            if (data == null) {
                                onPlayGameFailed(null);
                                return;
                            }
                            onPlayGameSuccess(data);
                        } catch (Exception ignored) {
                            onPlayGameFailed(null);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network and HTTP errors show the generic failure text; when the fragment
                        // is already detached nothing is reset.
                        super.onError(call, response, e);
                        if (isAdded()) {
                            onPlayGameFailed(null);
                        }
                    }
                });
    }

    /**
     * Stores the result for the reward panel, applies the returned gold balance at once and posts
     * the package event before the draw animation starts, so balance and package updates do not
     * wait for the animation or depend on the effect toggle.
     */
    private void onPlayGameSuccess(@NonNull PlayHuaGameBean.DataBean data) {
        pendingRewardData = data;
        applyGoldBalance(data.getGold());
        notifyPackReload();
        playCjtxThenShowReward();
    }

    /**
     * Posts a PackageEvent with a fixed code to the default EventBus; the subscribers decide what
     * to reload.
     */
    private void notifyPackReload() {
        EventBus.getDefault().post(new PackageEvent(90005));
    }

    /**
     * Clears all round state and shows the action row again so the user can retry; a null or empty
     * message falls back to the generic failure string.
     */
    private void onPlayGameFailed(@Nullable String message) {
        playRequestInFlight = false;
        waitingRewardAfterCjtx = false;
        pendingRewardData = null;
        setOpeningBottomUiVisible(true);
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        } else {
            ToastUtils.showShort(getString(R.string.dwhj_request_failed));
        }
    }

    /**
     * Negative balances are clamped to 0, so -5 is stored and shown as 0; the value is written
     * back to the cached user info so later refreshDiamondBalance calls see it.
     */
    private void applyGoldBalance(int gold) {
        if (getContext() == null) {
            return;
        }
        String goldText = String.valueOf(Math.max(0, gold));
        UserInfoUtils.saveUserInfo(getContext(), "gold", goldText);
        if (diamondTv != null) {
            diamondTv.setText(goldText);
        }
    }

    /**
     * Plays the draw animation before the reward. With no pending data the round simply ends. When
     * effects are off, the player is missing or the fragment is detached, the reward shows at
     * once. Otherwise waitingRewardAfterCjtx is set before playback, and the listener's completion
     * or failure callback finishes the round.
     */
    private void playCjtxThenShowReward() {
        if (pendingRewardData == null) {
            playRequestInFlight = false;
            setOpeningBottomUiVisible(true);
            return;
        }
        setOpeningBottomUiVisible(false);
        if (!effectEnabled || cjtxVapPlayer == null || getContext() == null) {
            finishPlayRoundAndShowReward();
            return;
        }
        waitingRewardAfterCjtx = true;
        // Clears any earlier draw playback without restarting background music, because the draw
        // sound replaces the music below.
        stopCjtxVap(false);
        try {
            File cjtxFile = copyRawToCache(getContext(), R.raw.cjtx, CJTX_CACHE_NAME);
            // The mute state follows the sound toggle at start; applySoundState changes it if the
            // toggle flips during the animation.
            cjtxVapPlayer.setMute(!soundEnabled);
            cjtxVapPlayer.setVisibility(View.VISIBLE);
            cjtxVapPlayer.startPlay(cjtxFile);
            // With sound on, the background music is released and the draw sound plays instead;
            // stopCjtxVap(true) restarts the music when the animation ends.
            if (soundEnabled) {
                stopBgm();
                startCjyxIfNeeded();
            }
        } catch (IOException e) {
            // If the raw file cannot be copied, the animation is skipped and the reward shows
            // directly; that path also clears waitingRewardAfterCjtx.
            finishPlayRoundAndShowReward();
        }
    }

    /**
     * Ends the round by clearing both flags and taking the pending data, so a later call finds
     * null and shows nothing.
     */
    private void finishPlayRoundAndShowReward() {
        waitingRewardAfterCjtx = false;
        playRequestInFlight = false;
        PlayHuaGameBean.DataBean data = pendingRewardData;
        pendingRewardData = null;
        if (data != null) {
            showRewardOverlay(data);
        }
    }

    /**
     * Renders the prize pages and the total, shows the panel and hides the four other panels,
     * which keeps the close button invisible. The main bottom bar is hidden, while the action row
     * is shown with dimmed side buttons and play-again in place of the middle button.
     */
    private void showRewardOverlay(@NonNull PlayHuaGameBean.DataBean data) {
        if (rewardOverlay == null) {
            return;
        }
        pendingRewardPrizes = data.getPrizes();
        renderPrizePages(pendingRewardPrizes);
        if (rewardTotalTv != null) {
            // Negative totals show as 0.
            rewardTotalTv.setText(getString(R.string.dwhj_gift_total_fmt, Math.max(0, data.getTotal_gift())));
        }
        rewardOverlay.setVisibility(View.VISIBLE);
        // The other panels are hidden only after the reward panel is visible, so their own
        // updateDialogCloseVisibility calls already see it and keep the close button hidden.
        hideRecordOverlay();
        hideRankOverlay();
        hidePoolOverlay();
        hideRulesOverlay();
        updateDialogCloseVisibility();
        if (bottomBar != null) {
            bottomBar.setVisibility(View.GONE);
        }
        setOpeningBottomUiVisible(true);
        applyRewardBottomButtonStyle();
        if (playAgainIv != null) {
            playAgainIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the action row is switched here; the reward panel handles bottomBar itself.
     */
    private void setOpeningBottomUiVisible(boolean visible) {
        if (actionRow != null) {
            actionRow.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void applyRewardBottomButtonStyle() {
        setViewTreeAlpha(wd1Col, REWARD_SIDE_BUTTON_ALPHA);
        setViewTreeAlpha(wd100Col, REWARD_SIDE_BUTTON_ALPHA);
        setViewTreeAlpha(wd10PriceRow, REWARD_SIDE_BUTTON_ALPHA);
        if (wd10Iv != null) {
            wd10Iv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Undoes applyRewardBottomButtonStyle and also forces the middle price row visible and hides
     * play-again; hideRewardPanelOnly calls it every time, even when no reward was showing.
     */
    private void restoreRewardBottomButtonStyle() {
        setViewTreeAlpha(wd1Col, 1f);
        setViewTreeAlpha(wd100Col, 1f);
        setViewTreeAlpha(wd10PriceRow, 1f);
        if (wd10Iv != null) {
            wd10Iv.setVisibility(View.VISIBLE);
        }
        if (wd10PriceRow != null) {
            wd10PriceRow.setVisibility(View.VISIBLE);
        }
        if (playAgainIv != null) {
            playAgainIv.setVisibility(View.GONE);
        }
    }

    /**
     * Alpha is set on the given view only; its children are drawn through it and appear faded
     * without their own alpha changing.
     */
    private static void setViewTreeAlpha(@Nullable View view, float alpha) {
        if (view == null) {
            return;
        }
        view.setAlpha(alpha);
    }

    /**
     * Always returns at least one page: a null or empty list gives a single empty page, so the
     * panel shows a page of empty slots. Each page is a copy of its slice, for example 7 prizes
     * give pages of 6 and 1.
     */
    @NonNull
    private List<List<PlayHuaGameBean.DataBean.PrizesBean>> buildPrizePages(
            @Nullable List<PlayHuaGameBean.DataBean.PrizesBean> prizes) {
        List<List<PlayHuaGameBean.DataBean.PrizesBean>> pages = new ArrayList<>();
        if (prizes == null || prizes.isEmpty()) {
            pages.add(Collections.emptyList());
            return pages;
        }
        for (int start = 0; start < prizes.size(); start += REWARD_PRIZE_PAGE_SIZE) {
            int end = Math.min(start + REWARD_PRIZE_PAGE_SIZE, prizes.size());
            pages.add(new ArrayList<>(prizes.subList(start, end)));
        }
        return pages;
    }

    /**
     * Rebuilds every page from scratch, each exactly as wide as the scroller so one page fills the
     * view, then scrolls back to the first page.
     */
    private void renderPrizePages(@Nullable List<PlayHuaGameBean.DataBean.PrizesBean> prizes) {
        if (rewardPrizePages == null) {
            return;
        }
        rewardPrizePages.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(rewardPrizePages.getContext());
        List<List<PlayHuaGameBean.DataBean.PrizesBean>> pages = buildPrizePages(prizes);
        int pageWidth = rewardPrizeScroll != null ? rewardPrizeScroll.getWidth() : 0;
        if (pageWidth <= 0) {
            // 尚未完成布局，等测量出宽度后再渲染
            if (rewardPrizeScroll != null) {
                // Each retry runs the whole method again, clearing the container and posting again
                // while the width is still zero.
                rewardPrizeScroll.post(() -> renderPrizePages(prizes));
            }
            return;
        }
        for (List<PlayHuaGameBean.DataBean.PrizesBean> page : pages) {
            View pageView = inflater.inflate(R.layout.item_dwhj_prize_page, rewardPrizePages, false);
            LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(pageWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            pageView.setLayoutParams(pageParams);
            bindPrizePage(pageView, page);
            rewardPrizePages.addView(pageView);
        }
        if (rewardPrizeScroll != null) {
            rewardPrizeScroll.scrollTo(0, 0);
        }
    }

    /**
     * Fills every slot id in order and passes null for slots past the end of the page's list; a
     * page of 2 prizes binds slots 0 and 1 and passes null to slots 2 to 5.
     */
    private void bindPrizePage(@NonNull View pageView, @NonNull List<PlayHuaGameBean.DataBean.PrizesBean> prizes) {
        for (int i = 0; i < REWARD_PRIZE_SLOT_IDS.length; i++) {
            View slot = pageView.findViewById(REWARD_PRIZE_SLOT_IDS[i]);
            PlayHuaGameBean.DataBean.PrizesBean prize = i < prizes.size() ? prizes.get(i) : null;
            DwhjPrizeAdapter.bindPrizeView(slot, prize);
        }
    }

    /**
     * Closes the reward panel and returns the bottom area to its normal layout without touching
     * round state, so it is also used before a new play and when another panel opens.
     */
    private void hideRewardPanelOnly() {
        if (rewardOverlay != null) {
            rewardOverlay.setVisibility(View.GONE);
        }
        if (dialogCloseIv != null) {
            updateDialogCloseVisibility();
        }
        if (bottomBar != null) {
            bottomBar.setVisibility(View.VISIBLE);
        }
        restoreRewardBottomButtonStyle();
    }

    /**
     * The handler shared by all of the reward panel's dismiss taps.
     */
    private void dismissRewardOverlay() {
        hideRewardPanelOnly();
    }

    /**
     * Each show method closes the reward panel if it is visible and hides the other panels first,
     * so panels opened through them never overlap. Unlike rank and pool, records reload from page
     * one on every open.
     */
    private void showRecordOverlay() {
        if (!isAdded() || recordOverlay == null) {
            return;
        }
        if (rewardOverlay != null && rewardOverlay.getVisibility() == View.VISIBLE) {
            hideRewardPanelOnly();
        }
        hideRulesOverlay();
        hideRankOverlay();
        hidePoolOverlay();
        recordOverlay.setVisibility(View.VISIBLE);
        updateDialogCloseVisibility();
        if (recordRv != null) {
            recordRv.scrollToPosition(0);
        }
        // Paging is reset before the refresh; fetchRecords with refresh=true ignores recordHasMore
        // but still returns early while an earlier page is loading.
        recordPage = 1;
        recordHasMore = true;
        fetchRecords(recordPage, true);
    }

    private void hideRecordOverlay() {
        if (recordOverlay != null) {
            recordOverlay.setVisibility(View.GONE);
        }
        updateDialogCloseVisibility();
    }

    /**
     * Ranks are fetched on open until one fetch succeeds; after that an open only scrolls the list
     * to the top.
     */
    private void showRankOverlay() {
        if (!isAdded() || rankOverlay == null) {
            return;
        }
        if (rewardOverlay != null && rewardOverlay.getVisibility() == View.VISIBLE) {
            hideRewardPanelOnly();
        }
        hideRulesOverlay();
        hideRecordOverlay();
        hidePoolOverlay();
        rankOverlay.setVisibility(View.VISIBLE);
        updateDialogCloseVisibility();
        if (rankRv != null) {
            rankRv.scrollToPosition(0);
        }
        if (!rankDataLoaded) {
            fetchRanks();
        }
    }

    private void hideRankOverlay() {
        if (rankOverlay != null) {
            rankOverlay.setVisibility(View.GONE);
        }
        updateDialogCloseVisibility();
    }

    /**
     * Needs a positive id and a stored token; both go into the profile page's query string, which
     * opens in WebViewActivity.
     */
    private void openRankUserProfile(int userId) {
        if (getContext() == null || userId <= 0) {
            return;
        }
        String token = UserInfoUtils.getToken_New();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", "https://h5.voiceroom.example/#/pages/user/profile/index?puid=" + userId + "&t=" + token);
        startActivity(intent);
    }

    /**
     * While any of the five panels is visible the close button is made INVISIBLE, which keeps its
     * space, so each panel must be closed through its own controls.
     */
    private void updateDialogCloseVisibility() {
        if (dialogCloseIv == null) {
            return;
        }
        boolean overlayVisible = isRulesOverlayVisible()
                || isRecordOverlayVisible()
                || isRankOverlayVisible()
                || isPoolOverlayVisible()
                || (rewardOverlay != null && rewardOverlay.getVisibility() == View.VISIBLE);
        dialogCloseIv.setVisibility(overlayVisible ? View.INVISIBLE : View.VISIBLE);
    }

    private boolean isRecordOverlayVisible() {
        return recordOverlay != null && recordOverlay.getVisibility() == View.VISIBLE;
    }

    /**
     * The rules text comes from the price response; applyRulesContent runs again here in case that
     * response arrived after the view was bound, and it keeps any text already set when none is
     * known.
     */
    private void showRulesOverlay() {
        if (!isAdded() || rulesOverlay == null) {
            return;
        }
        if (rewardOverlay != null && rewardOverlay.getVisibility() == View.VISIBLE) {
            hideRewardPanelOnly();
        }
        hideRecordOverlay();
        hideRankOverlay();
        hidePoolOverlay();
        rulesOverlay.setVisibility(View.VISIBLE);
        updateDialogCloseVisibility();
        applyRulesContent();
        View scroll = rulesOverlay.findViewById(R.id.dwhj_rules_scroll);
        if (scroll != null) {
            scroll.scrollTo(0, 0);
        }
    }

    private void hideRulesOverlay() {
        if (rulesOverlay != null) {
            rulesOverlay.setVisibility(View.GONE);
        }
        updateDialogCloseVisibility();
    }

    private boolean isRulesOverlayVisible() {
        return rulesOverlay != null && rulesOverlay.getVisibility() == View.VISIBLE;
    }

    private boolean isRankOverlayVisible() {
        return rankOverlay != null && rankOverlay.getVisibility() == View.VISIBLE;
    }

    /**
     * Same flow as the rank panel: the pool list is fetched on open until one fetch marks it
     * loaded.
     */
    private void showPoolOverlay() {
        if (!isAdded() || poolOverlay == null) {
            return;
        }
        if (rewardOverlay != null && rewardOverlay.getVisibility() == View.VISIBLE) {
            hideRewardPanelOnly();
        }
        hideRulesOverlay();
        hideRecordOverlay();
        hideRankOverlay();
        poolOverlay.setVisibility(View.VISIBLE);
        updateDialogCloseVisibility();
        if (poolRv != null) {
            poolRv.scrollToPosition(0);
        }
        if (!poolDataLoaded) {
            fetchPoolGifts();
        }
    }

    private void hidePoolOverlay() {
        if (poolOverlay != null) {
            poolOverlay.setVisibility(View.GONE);
        }
        updateDialogCloseVisibility();
    }

    private boolean isPoolOverlayVisible() {
        return poolOverlay != null && poolOverlay.getVisibility() == View.VISIBLE;
    }

    /**
     * Network errors and exceptions are silent and leave poolDataLoaded false, so the next open
     * tries again.
     */
    private void fetchPoolGifts() {
        String authorization = buildAuthorization();
        if (TextUtils.isEmpty(authorization)) {
            return;
        }
        OkGo.<String>get("https://api.voiceroom.example/api/v2/user/live/gamedea/1")
                .tag(this)
                .headers("Authorization", authorization)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (!isAdded() || poolAdapter == null) {
                            return;
                        }
                        try {
                            List<DwhjGameDeaBean.DataBean> gifts = parsePoolGiftsResponse(body);
                            // A null parse result still counts as loaded, so an empty or
                            // unreadable body shows an empty list and is not fetched again on
                            // later opens.
                            poolAdapter.setNewData(gifts != null ? gifts : Collections.emptyList());
                            poolDataLoaded = true;
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    /**
     * Two passes. First the typed bean is accepted when code is 1 or isSuccess is true and
     * resolvePoolGifts gives a non-empty list. Otherwise the raw JSON is read by hand, taking data
     * first and then obj. For example, a body with code 1, no data field and an obj array succeeds
     * through obj.
     */
    @Nullable
    private List<DwhjGameDeaBean.DataBean> parsePoolGiftsResponse(@Nullable String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        Gson gson = new Gson();
        try {
            DwhjGameDeaBean bean = gson.fromJson(body, DwhjGameDeaBean.class);
            if (bean != null && (bean.getCode() == 1 || bean.isSuccess())) {
                List<DwhjGameDeaBean.DataBean> gifts = bean.resolvePoolGifts();
                if (gifts != null && !gifts.isEmpty()) {
                    return gifts;
                }
            }
        } catch (Exception ignored) {
        }
        // 兜底：手动解析 data / obj 字段
        try {
            JsonObject root = new JsonParser().parse(body).getAsJsonObject();
            // A code other than 1 rejects the body, but a body without a code field is still read;
            // a code that is not a number throws and yields null.
            if (root.has("code") && root.get("code").getAsInt() != 1) {
                return null;
            }
            List<DwhjGameDeaBean.DataBean> gifts = parsePoolGiftElement(gson, root.get("data"));
            if (gifts != null && !gifts.isEmpty()) {
                return gifts;
            }
            return parsePoolGiftElement(gson, root.get("obj"));
        } catch (Exception ignored) {
            return null;
        }
    }

    @Nullable
    private List<DwhjGameDeaBean.DataBean> parsePoolGiftElement(@NonNull Gson gson, @Nullable JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonArray()) {
            return gson.fromJson(element, new TypeToken<List<DwhjGameDeaBean.DataBean>>() {
            }.getType());
        }
        if (element.isJsonObject()) {
            DwhjGameDeaBean.DataBean gift = gson.fromJson(element, DwhjGameDeaBean.DataBean.class);
            if (gift == null) {
                return null;
            }
            List<DwhjGameDeaBean.DataBean> list = new ArrayList<>();
            list.add(gift);
            return list;
        }
        return null;
    }

    /**
     * Same pattern as the pool fetch: errors, exceptions and rejected codes are silent and leave
     * rankDataLoaded false so the next open retries, while a null rank list counts as loaded and
     * shows empty.
     */
    private void fetchRanks() {
        String authorization = buildAuthorization();
        if (TextUtils.isEmpty(authorization)) {
            return;
        }
        OkGo.<String>get("https://api.voiceroom.example/api/v2/user/live/game-rank/1")
                .tag(this)
                .headers("Authorization", authorization)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (!isAdded() || rankAdapter == null) {
                            return;
                        }
                        try {
                            DwhjRankBean bean = new Gson().fromJson(body, DwhjRankBean.class);
                            if (bean == null || !(bean.getCode() == 1 || bean.isSuccess())) {
                                return;
                            }
                            List<DwhjRankBean.DataBean> ranks = bean.resolveRanks();
                            rankAdapter.setNewData(ranks != null ? ranks : Collections.emptyList());
                            rankDataLoaded = true;
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    /**
     * Loads one record page. refresh=true replaces the list and is used when the panel opens;
     * refresh=false appends and is used by the scroll listener with recordPage + 1. A failed or
     * rejected page leaves recordPage unchanged, so the next scroll asks for the same page again.
     */
    private void fetchRecords(int page, boolean refresh) {
        if (recordLoading || (!refresh && !recordHasMore)) {
            return;
        }
        String authorization = buildAuthorization();
        if (TextUtils.isEmpty(authorization)) {
            return;
        }
        recordLoading = true;
        OkGo.<String>get("https://api.voiceroom.example/api/v2/user/live/game-my-record/1")
                .tag(this)
                .headers("Authorization", authorization)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // The loading flag is cleared before the attached check, so a late
                        // response cannot leave paging blocked.
                        recordLoading = false;
                        if (!isAdded() || recordAdapter == null) {
                            return;
                        }
                        try {
                            DwhjMyRecordBean bean = new Gson().fromJson(body, DwhjMyRecordBean.class);
                            if (bean == null || !(bean.getCode() == 1 || bean.isSuccess())) {
                                return;
                            }
                            List<DwhjMyRecordBean.DataBean.ListBean> records = bean.resolveRecords();
                            DwhjMyRecordBean.PageInfo pageInfo = bean.resolvePageInfo();
                            // recordPage moves forward only on an accepted response.
                            recordPage = page;
                            // Without page info, more pages are assumed while pages come back
                            // non-empty; an empty page 4 sets recordHasMore false and stops
                            // further requests.
                            if (pageInfo != null) {
                                recordHasMore = pageInfo.hasMore;
                            } else {
                                recordHasMore = records != null && !records.isEmpty();
                            }
                            // On a refresh a null list clears the grid; when appending, an empty
                            // page leaves the list unchanged.
                            if (refresh) {
                                recordAdapter.setNewData(records != null ? records : Collections.emptyList());
                            } else if (records != null && !records.isEmpty()) {
                                recordAdapter.addData(records);
                            }
                            recordDataLoaded = true;
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        recordLoading = false;
                    }
                });
    }

    /**
     * Returns null when no token is stored. Otherwise the token is trimmed and any leading bearer
     * prefix is removed in any case along with the spaces after it, so "bearer abc", "Bearer  abc"
     * and "abc" all become "Bearer abc".
     */
    @Nullable
    private String buildAuthorization() {
        String token = UserInfoUtils.getToken_New();
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        token = token.trim();
        // 去掉已有的 Bearer 前缀，避免重复
        if (token.toLowerCase().startsWith("bearer")) {
            token = token.replaceFirst("(?i)^bearer\\s*", "");
        }
        return "Bearer " + token;
    }

    /**
     * Fetches prices and rules text once for each created view; failures are silent and leave the
     * price views and the rules text as they were.
     */
    private void fetchGamePrice() {
        String authorization = buildAuthorization();
        if (TextUtils.isEmpty(authorization)) {
            return;
        }
        OkGo.<String>get("https://api.voiceroom.example/api/v2/user/live/game/1")
                .tag(this)
                .headers("Authorization", authorization)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            DwhjGamePriceBean bean = new Gson().fromJson(body, DwhjGamePriceBean.class);
                            if (bean == null || !(bean.getCode() == 1 || bean.isSuccess())) {
                                return;
                            }
                            DwhjGamePriceBean.DataBean data = bean.resolveData();
                            if (data != null) {
                                applyGamePrice(data);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
    }

    /**
     * Writes the three prices and stores the trimmed rules text; an empty description sets
     * gameRulesDesc to null, and applyRulesContent then keeps whatever text the rules view already
     * has.
     */
    private void applyGamePrice(@NonNull DwhjGamePriceBean.DataBean data) {
        if (price1Tv != null) {
            price1Tv.setText(String.valueOf(data.getMoney()));
        }
        if (price10Tv != null) {
            price10Tv.setText(String.valueOf(data.getMoney10()));
        }
        if (price100Tv != null) {
            price100Tv.setText(String.valueOf(data.getMoney100()));
        }
        String desc = data.getDesc();
        gameRulesDesc = TextUtils.isEmpty(desc) ? null : desc.trim();
        applyRulesContent();
    }

    private void applyRulesContent() {
        if (rulesContentTv == null || TextUtils.isEmpty(gameRulesDesc)) {
            return;
        }
        rulesContentTv.setText(gameRulesDesc);
    }

    /**
     * The background animation loops Integer.MAX_VALUE times and is always muted; its start is
     * deferred through the view's message queue, and configureVapBackground is applied before
     * start, right after start, and once more on the next message.
     */
    private void setupBgVapPlayer() {
        if (bgVapPlayer == null || getContext() == null) {
            return;
        }
        bgVapPlayer.setScaleType(ScaleType.FIT_XY);
        bgVapPlayer.setLoop(Integer.MAX_VALUE);
        bgVapPlayer.setMute(true);
        VoiceRoomGameSwipeHelper.configureVapBackground(bgVapPlayer);
        bgVapPlayer.post(this::startBgVap);
    }

    /**
     * If copying the raw resource fails, the background view is hidden and no retry is made.
     */
    private void startBgVap() {
        if (bgVapPlayer == null || getContext() == null) {
            return;
        }
        try {
            File vapFile = copyRawToCache(getContext(), R.raw.qdhj, QDHJ_CACHE_NAME);
            bgVapPlayer.setVisibility(View.VISIBLE);
            VoiceRoomGameSwipeHelper.configureVapBackground(bgVapPlayer);
            bgVapPlayer.startPlay(vapFile);
            bgVapPlayer.post(() -> VoiceRoomGameSwipeHelper.configureVapBackground(bgVapPlayer));
        } catch (IOException e) {
            bgVapPlayer.setVisibility(View.GONE);
        }
    }

    private void stopBgVap() {
        if (bgVapPlayer != null) {
            bgVapPlayer.stopPlay();
            bgVapPlayer.setVisibility(View.GONE);
        }
    }

    /**
     * The draw animation plays once. Its listener posts to the view on both completion and
     * failure, so onCjtxPlaybackFinished runs on the main thread either way and a failed animation
     * still ends the round.
     */
    private void setupCjtxVapPlayer() {
        if (cjtxVapPlayer == null) {
            return;
        }
        cjtxVapPlayer.setScaleType(ScaleType.FIT_XY);
        cjtxVapPlayer.setLoop(1);
        cjtxVapPlayer.setAnimListener(new IAnimListener() {
            @Override
            public boolean onVideoConfigReady(AnimConfig animConfig) {
                return true;
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoRender(int frameIndex, AnimConfig config) {
            }

            @Override
            public void onVideoComplete() {
                if (cjtxVapPlayer != null) {
                    cjtxVapPlayer.post(() -> onCjtxPlaybackFinished());
                }
            }

            @Override
            public void onVideoDestroy() {
            }

            @Override
            public void onFailed(int errorType, String errorMsg) {
                if (cjtxVapPlayer != null) {
                    cjtxVapPlayer.post(() -> onCjtxPlaybackFinished());
                }
            }
        });
    }

    /**
     * The waiting flag is read before stopCjtxVap so the decision reflects the round as it was
     * when playback ended; stopping also restarts background music when sound is on. With no round
     * waiting it only cleans up.
     */
    private void onCjtxPlaybackFinished() {
        boolean shouldShowReward = waitingRewardAfterCjtx;
        stopCjtxVap(true);
        if (shouldShowReward) {
            finishPlayRoundAndShowReward();
        }
    }

    private void stopCjtxVap() {
        stopCjtxVap(true);
    }

    /**
     * Stops the draw animation and its sound; resumeBgm=false is used when a new draw starts and
     * when the view is destroyed, so the music is not restarted in those cases.
     */
    private void stopCjtxVap(boolean resumeBgm) {
        if (cjtxVapPlayer != null) {
            cjtxVapPlayer.stopPlay();
            cjtxVapPlayer.setVisibility(View.GONE);
        }
        stopCjyx();
        if (resumeBgm && soundEnabled) {
            startBgmIfNeeded();
        }
    }

    /**
     * Turning effects off stops a running draw animation, which restarts background music when
     * sound is on.
     */
    private void applyEffectState() {
        if (effectToggleIv != null) {
            effectToggleIv.setImageResource(effectEnabled ? R.mipmap.dx_open_img : R.mipmap.dx_close_img);
        }
        if (!effectEnabled) {
            stopCjtxVap();
        }
    }

    /**
     * With sound on, the draw sound takes priority while the draw animation view is visible, and
     * otherwise background music restarts. With sound off, both audio players are released and the
     * draw animation is muted.
     */
    private void applySoundState() {
        if (soundToggleIv != null) {
            soundToggleIv.setImageResource(soundEnabled ? R.mipmap.yx_open_img : R.mipmap.yx_close_img);
        }
        if (soundEnabled) {
            if (cjtxVapPlayer != null && cjtxVapPlayer.getVisibility() == View.VISIBLE) {
                stopBgm();
                cjtxVapPlayer.setMute(false);
                startCjyxIfNeeded();
            } else {
                startBgmIfNeeded();
            }
        } else {
            stopBgm();
            stopCjyx();
            if (cjtxVapPlayer != null) {
                cjtxVapPlayer.setMute(true);
            }
        }
    }

    private void applyToggleUi() {
        applyEffectState();
        applySoundState();
    }

    /**
     * Reads through the application context, so every dialog instance shares the same two flags; a
     * missing key defaults to on.
     */
    private void loadTogglePrefs() {
        if (getContext() == null) {
            return;
        }
        SharedPreferences preferences = getContext().getApplicationContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        effectEnabled = preferences.getBoolean(KEY_EFFECT_ENABLED, true);
        soundEnabled = preferences.getBoolean(KEY_SOUND_ENABLED, true);
    }

    /**
     * Both flags are always written together; apply() writes in the background without blocking
     * the tap.
     */
    private void saveTogglePrefs() {
        if (getContext() == null) {
            return;
        }
        getContext().getApplicationContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_EFFECT_ENABLED, effectEnabled)
                .putBoolean(KEY_SOUND_ENABLED, soundEnabled)
                .apply();
    }

    /**
     * Releases any existing player before creating a new looping one, so two music players never
     * run at once. MediaPlayer.create returns null when the resource cannot be prepared, which
     * just leaves the music off.
     */
    private void startBgmIfNeeded() {
        if (!soundEnabled || getContext() == null) {
            return;
        }
        stopBgm();
        try {
            bgmPlayer = MediaPlayer.create(getContext(), R.raw.qpyx);
            if (bgmPlayer != null) {
                bgmPlayer.setLooping(true);
                bgmPlayer.start();
            }
        } catch (Exception ignored) {
            stopBgm();
        }
    }

    /**
     * Stop and release are wrapped separately so a player in a bad state is still released, and
     * the field is cleared in every case.
     */
    private void stopBgm() {
        if (bgmPlayer == null) {
            return;
        }
        try {
            if (bgmPlayer.isPlaying()) {
                bgmPlayer.stop();
            }
        } catch (Exception ignored) {
        }
        try {
            bgmPlayer.release();
        } catch (Exception ignored) {
        }
        bgmPlayer = null;
    }

    /**
     * One-shot draw sound; its completion listener releases the player once it finishes.
     */
    private void startCjyxIfNeeded() {
        if (!soundEnabled || getContext() == null) {
            return;
        }
        stopCjyx();
        try {
            cjyxPlayer = MediaPlayer.create(getContext(), R.raw.cjyx);
            if (cjyxPlayer != null) {
                cjyxPlayer.setOnCompletionListener(mp -> stopCjyx());
                cjyxPlayer.start();
            }
        } catch (Exception ignored) {
            stopCjyx();
        }
    }

    /**
     * Same teardown as stopBgm, with the completion listener from startCjyxIfNeeded removed first.
     */
    private void stopCjyx() {
        if (cjyxPlayer == null) {
            return;
        }
        try {
            cjyxPlayer.setOnCompletionListener(null);
            if (cjyxPlayer.isPlaying()) {
                cjyxPlayer.stop();
            }
        } catch (Exception ignored) {
        }
        try {
            cjyxPlayer.release();
        } catch (Exception ignored) {
        }
        cjyxPlayer = null;
    }

    /**
     * Copies a raw resource into the cache directory once; an existing non-empty file is returned
     * untouched. Read or write failures throw IOException, which both callers handle by skipping
     * or hiding the animation.
     */
    @NonNull
    private static File copyRawToCache(@NonNull Context context, int rawResId, @NonNull String cacheName) throws IOException {
        File outFile = new File(context.getCacheDir(), cacheName);
        if (outFile.exists() && outFile.length() > 0) {
            return outFile;
        }
        try (InputStream inputStream = context.getResources().openRawResource(rawResId);
             FileOutputStream outputStream = new FileOutputStream(outFile)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.flush();
        }
        return outFile;
    }

    /**
     * The window size is applied here and again on every onStart.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyStableWindowSize();
    }

    /**
     * Rebinds the game switcher and reapplies the window size each time the dialog becomes
     * visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        View root = getView();
        if (root != null) {
            bindGameSwitcher(root);
        }
        applyStableWindowSize();
    }

    /**
     * Pins the dialog to the bottom at full width over a transparent window background, with the
     * enter animation chosen from the stored switch direction.
     */
    private void applyStableWindowSize() {
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        VoiceRoomGameDialogAnim.applyEnterWindowAnim(window, getArguments());
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 58% of the screen height with a floor of 1 pixel; the multiply comes before the divide,
        // so a 2400 px display gives 2400 * 58 / 100 = 1392 px.
        params.height = Math.max(getResources().getDisplayMetrics().heightPixels * 58 / 100, 1);
        window.setAttributes(params);
    }

    /**
     * Cancels every request tagged with this fragment before anything else, then stops both
     * animations and releases both audio players. Views, adapters and pending reward data are
     * cleared so the fragment no longer holds the destroyed view tree, while the toggle flags,
     * loaded flags and paging counters keep their values.
     */
    @Override
    public void onDestroyView() {
        OkGo.getInstance().cancelTag(this);
        stopBgVap();
        stopCjtxVap(false);
        stopBgm();
        stopCjyx();
        bgVapPlayer = null;
        cjtxVapPlayer = null;
        price1Tv = null;
        price10Tv = null;
        price100Tv = null;
        diamondTv = null;
        rewardOverlay = null;
        rewardPrizeScroll = null;
        rewardPrizePages = null;
        rewardTotalTv = null;
        playAgainIv = null;
        actionRow = null;
        wd1Col = null;
        wd100Col = null;
        wd10PriceRow = null;
        wd10Iv = null;
        dialogCloseIv = null;
        rulesOverlay = null;
        rulesContentTv = null;
        gameRulesDesc = null;
        recordOverlay = null;
        recordRv = null;
        recordAdapter = null;
        rankOverlay = null;
        rankRv = null;
        rankAdapter = null;
        poolOverlay = null;
        poolRv = null;
        poolAdapter = null;
        pendingRewardPrizes = null;
        pendingRewardData = null;
        super.onDestroyView();
    }
}
