/*
 * Runs a room betting game in a bottom dialog. The player picks one of three chips and taps animal
 * slots or the two group buttons to bet, and bets go to the server one request at a time. A
 * self-rescheduling poll feeds each game-state response into applyGameState, which moves the
 * screen between three phases: betting with a local countdown, a rotating marquee glow, and a
 * result step that fetches the period result with retries and shows an overlay that closes itself.
 * currentStype, resultFlowActive, currentPeriod, resultShownForPeriod and the two bet maps are
 * shared by these steps, and every network callback checks isAdded before it touches views.
 * onStart starts polling, and onStop and onDestroyView cancel timers and handler callbacks.
 */
package com.alrolio.sound.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.TkmyGameCfxzBean;
import com.alrolio.mo.bean.TkmyGameDeaBean;
import com.alrolio.mo.bean.TkmyGameOpenJieGuoBean;
import com.alrolio.mo.bean.TkmyGameXiaZhuBean;
import com.alrolio.mo.bean.TkmySpaceRankBean;
import com.alrolio.mo.bean.VipInfoBean;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.adapter.KlpyRecordAdapter;
import com.alrolio.sound.adapter.TkmyKaiJiangRecordAdapter;
import com.alrolio.sound.adapter.TkmySpaceRankAdapter;
import com.alrolio.sound.bean.TkmyGameKaiJiangRecordBean;
import com.alrolio.sound.bean.TkmyMyRecordBean;
import com.alrolio.sound.util.KlpyAnimalConfig;
import com.alrolio.sound.util.KlpyWinCellsUtil;
import com.alrolio.sound.util.VoiceRoomGameDialogAnim;
import com.alrolio.sound.util.VoiceRoomGameSwitcher;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 语音房小游戏底部面板：选择筹码下注、跑马灯、开奖结算与记录/排行/规则弹层。
 */
public class KongLongPengYouBottomDialog extends DialogFragment {

    /**
     * Phase codes matched against the stype of the game state; applyGameState treats any other
     * value as STYPE_BET.
     */
    private static final int STYPE_BET = 1;
    private static final int STYPE_MARQUEE = 2;
    private static final int STYPE_RESULT = 3;

    /** 开奖结果拉取的首次延迟、重试间隔与最大次数 */
    private static final long OPEN_RESULT_DELAY_MS = 0L;
    private static final long OPEN_RESULT_RETRY_INTERVAL_MS = 800L;
    /**
     * With three attempts, fetchOpenResult runs at attempt 0, 1 and 2. An unsettled result is
     * retried at attempts 0 and 1, while attempt 2 shows whatever the server returned.
     */
    private static final int OPEN_RESULT_MAX_ATTEMPTS = 3;

    /** 游戏信息轮询间隔 */
    private static final long POLL_INTERVAL_MS = 3000L;
    /**
     * Used during the marquee, while waiting on a phase change, and in the last three seconds of
     * betting; startPollingWithInterval raises any interval below 200 ms to 200 ms.
     */
    private static final long POLL_FAST_INTERVAL_MS = 800L;
    /**
     * Each tick moves the marquee glow one slot forward, so a full lap takes the slot count times
     * 140 ms.
     */
    private static final long MARQUEE_TICK_MS = 140L;
    /** 开奖阶段剩余秒数，用作结算弹层自动关闭时长 */
    private int resultPhaseRemainSec;

    /**
     * Auto-close duration used only when resultPhaseRemainSec is 0, i.e. when the result phase was
     * reached without applyGameState recording a remaining time.
     */
    private static final long RESULT_AUTO_CLOSE_MS = 5_000L;

    /**
     * Upper bound for the list built by prependHistoryResult; it equals the number of history
     * image views in HISTORY_IV_IDS.
     */
    private static final int HISTORY_DISPLAY_COUNT = 8;

    /** 筹码面额 50 / 500 / 5000 */
    private static final int[] CHIP_VALUES = {50, 500, 5000};
    private static final int CHIP_TEXT_SELECTED = 0xFFF89448;
    private static final int CHIP_TEXT_NORMAL = 0xFF1A5F9E;
    /**
     * History values that resolveHistoryIconRes maps straight to group icons instead of looking up
     * a single animal cell.
     */
    private static final int RESULT_MOON = 8;
    private static final int RESULT_SUN = 9;
    /**
     * Cell groups bet by the two group buttons; betSpecialGroup puts one chip on each cell, so a
     * 500 chip on four cells asks the player to confirm 2000.
     */
    private static final int[] MOON_CELLS =
            new int[]{4, 5, 6, 7};
    private static final int[] SUN_CELLS = new int[]{0, 1, 2, 3};
    /**
     * Preference key holding a yyyyMMdd date string; the bet confirmation is skipped only while
     * this string equals today's date, so it comes back on the next day.
     */
    private static final String SP_KLPY_BET_SKIP_CONFIRM_DAY = "klpy_bet_skip_confirm_day";
    /**
     * Tag used to find an already open confirm dialog in the child fragment manager, so repeated
     * taps do not stack dialogs.
     */
    private static final String BET_CONFIRM_TAG = "klpy_bet_confirm";
    private static final int[] CHIP_IDS = new int[]{
            R.id.klpy_chip_0, R.id.klpy_chip_1, R.id.klpy_chip_2
    };
    private static final int[] CHIP_BG_IDS = new int[]{
            R.id.klpy_chip_bg_0, R.id.klpy_chip_bg_1, R.id.klpy_chip_bg_2
    };
    private static final int[] CHIP_TV_IDS = new int[]{
            R.id.klpy_chip_tv_0, R.id.klpy_chip_tv_1, R.id.klpy_chip_tv_2
    };
    /**
     * Eight history slots, filled in list order from index 0, with index 0 holding the newest
     * result.
     */
    private static final int[] HISTORY_IV_IDS = new int[]{
            R.id.klpy_history_iv_0, R.id.klpy_history_iv_1, R.id.klpy_history_iv_2,
            R.id.klpy_history_iv_3, R.id.klpy_history_iv_4, R.id.klpy_history_iv_5,
            R.id.klpy_history_iv_6, R.id.klpy_history_iv_7
    };

    /**
     * Every delayed task (polling, marquee ticks, result retries, the delayed history refresh) is
     * posted here, and onDestroyView removes all of them at once.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Cells from a group bet waiting to be sent; only one bet request may be in flight, so
     * drainPendingBets sends the head and the success callback sends the next.
     */
    private final Queue<Integer> pendingBetCells = new ArrayDeque<>();
    /**
     * Amounts are keyed by animal id, not by cell index: applyServerBets reads by cellIndex but
     * stores under animal.id, and refreshAnimalBetLabels reads by animal.id.
     */
    private final Map<Integer, Long> currentBets = new HashMap<>();
    /** 下注阶段结束时的下注快照，结算弹层缺少下注总额时使用 */
    private final Map<Integer, Long> lastRoundBets = new HashMap<>();
    private final Gson gson = new Gson();

    /**
     * Host callback; the balance add button forwards its click through it and does nothing when
     * none is set.
     */
    private AdapterClickListener clickListener;
    private int roomId;
    /**
     * Index into CHIP_VALUES; selectedChipValue clamps it before use.
     */
    private int selectedChipIndex;
    private int currentStype = STYPE_BET;
    /**
     * True from sending a single or repeat bet until its callback runs; it blocks overlapping bet
     * requests and decides when queued cells may be sent.
     */
    private boolean betRequestInFlight;

    private TextView countdownTv;
    private TextView balanceTv;

    /**
     * Starts as the server's remaining seconds and is then lowered by the local CountDownTimer on
     * each tick.
     */
    private int countdownSeconds;
    private CountDownTimer localCountdownTimer;

    private Runnable pollRunnable;

    /**
     * Number of failed or unsettled result fetches in the current result flow; it is reset when
     * the flow starts or ends.
     */
    private int openResultAttempt;

    /**
     * Pending delayed result fetch; the runnable sets this field back to null when it runs, so a
     * non-null value means an attempt is still scheduled.
     */
    private Runnable openResultRunnable;

    private ImageView[] chipBgViews;
    private TextView[] chipTvViews;
    private ImageView[] marqueeGlowViews;
    private TextView historyNewTv;
    private ImageView[] historyImageViews;
    private int marqueeIndex;
    /**
     * A non-null value means the marquee is running, and startMarquee returns early on it so only
     * one tick loop exists.
     */
    private Runnable marqueeTickRunnable;

    /** 当前期号；resultShownForPeriod 记录已弹过结算的期号，避免同期重复弹结算 */
    private String currentPeriod;
    private String resultShownForPeriod;
    /** 开奖流程进行中：暂停轮询与下注 */
    private boolean resultFlowActive;

    private View resultOverlay;
    private TextView resultCountdownTv;
    private TextView resultBetAmountTv;
    private TextView resultWinAmountTv;
    private RoundedImageView resultPlanetIv;
    private TextView resultPlanetNameTv;
    private LinearLayout resultPlanetsContainer;

    private CountDownTimer resultAutoCloseTimer;

    private View recordOverlay;
    private RecyclerView recordRv;
    private ImageView recordBackIv;
    private TextView recordTabMineTv;
    private TextView recordTabGlobalTv;
    private TextView recordTabRankTv;
    private TextView recordTabRulesTv;
    private View recordHeaderRow;
    private RecyclerView recordRankRv;
    private View recordRulesScroll;
    private TextView recordRulesTv;
    /**
     * One adapter serves both the "mine" and "global" tabs; setGlobalWinningOnly switches how it
     * filters.
     */
    private KlpyRecordAdapter recordAdapter;
    private TkmySpaceRankAdapter recordRankAdapter;
    /** 0=我的记录 1=全局结果 2=排行 3=规则 */
    private int recordTabIndex;

    private String gameRulesDesc;

    private View rankOverlay;
    private RecyclerView rankRv;
    private ImageView rankBackIv;
    /**
     * Separate from recordRankAdapter although both are filled from the same rank request, so the
     * rank overlay and the record rank tab keep their own rows.
     */
    private TkmySpaceRankAdapter rankAdapter;

    private View kaiJiangOverlay;
    private RecyclerView kaiJiangRv;
    private ImageView kaiJiangBackIv;
    private TkmyKaiJiangRecordAdapter kaiJiangAdapter;
    /**
     * Last history list; it is not cleared in onDestroyView, so setupHistoryRow and onStart can
     * redraw it before a new fetch returns.
     */
    private List<Integer> cachedKaiJiangResults;

    public void setClickListener(AdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Bets and repeat bets are refused with a toast unless this is positive.
     */
    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public static KongLongPengYouBottomDialog newInstance() {
        return newInstance(0);
    }

    /**
     * Stores the open direction in the arguments; onStart later passes the same arguments to
     * applyEnterWindowAnim.
     */
    public static KongLongPengYouBottomDialog newInstance(int openDirection) {
        KongLongPengYouBottomDialog dialog = new KongLongPengYouBottomDialog();
        Bundle args = new Bundle();
        VoiceRoomGameDialogAnim.applySwitchDirectionArg(args, openDirection);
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
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The no-title feature must be requested before content is set, which is why it runs
            // here and not in onStart.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_klpy_bottom, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindGameSwitcher(view);
    }

    /**
     * Called from both onViewCreated and onStart; does nothing when the fragment has no activity,
     * and sets the root scale back to 1 before binding the switcher.
     */
    private void bindGameSwitcher(@NonNull View view) {
        if (getActivity() == null) {
            return;
        }
        view.setScaleX(1f);
        view.setScaleY(1f);
        VoiceRoomGameSwitcher.bind(view, VoiceRoomGameSwitcher.Game.KLPY, getActivity());
    }

    private void bindViews(@NonNull View view) {
        countdownTv = view.findViewById(R.id.klpy_countdown_tv);
        balanceTv = view.findViewById(R.id.klpy_balance_tv);

        View closeIv = view.findViewById(R.id.klpy_close_iv);
        if (closeIv != null) {
            closeIv.setOnClickListener(v -> dismissAllowingStateLoss());
        }
        View addIv = view.findViewById(R.id.klpy_balance_add_iv);
        if (addIv != null) {
            addIv.setOnClickListener(v -> {
                if (clickListener != null) {
                    // Forwards the tap to the host listener, which decides what the add button
                    // does.
                    clickListener.onAdapterClick(0, v, 3);
                }
            });
        }
        View recordIv = view.findViewById(R.id.klpy_record_iv);
        if (recordIv != null) {
            recordIv.setOnClickListener(v -> showRecordOverlay());
        }
        View rankIv = view.findViewById(R.id.klpy_rank_iv);
        if (rankIv != null) {
            rankIv.setOnClickListener(v -> showRecordOverlay(2));
        }
        View repeatIv = view.findViewById(R.id.klpy_repeat_iv);
        if (repeatIv != null) {
            repeatIv.setOnClickListener(v -> repeatLastBets());
        }
        View vegBtn = view.findViewById(R.id.klpy_veg_carnival_btn);
        if (vegBtn != null) {
            // Group bets: this button uses MOON_CELLS and the next uses SUN_CELLS.
            vegBtn.setOnClickListener(v -> betSpecialGroup(MOON_CELLS));
        }
        View meatBtn = view.findViewById(R.id.klpy_meat_carnival_btn);
        if (meatBtn != null) {
            meatBtn.setOnClickListener(v -> betSpecialGroup(SUN_CELLS));
        }
        View historyBtn = view.findViewById(R.id.klpy_history_btn);
        if (historyBtn != null) {
            historyBtn.setOnClickListener(v -> showRecordOverlay(1));
        }

        // setupChips must run first because selectChip(0) needs the chip view arrays.
        // fetchKaiJiangRecords runs last so that historyImageViews already exist when its response
        // arrives. updateCountdownLabel(0) shows the betting prefix because currentStype starts at
        // STYPE_BET.
        setupChips(view);
        setupAnimalStage(view);
        setupResultOverlay(view);
        setupRecordOverlay(view);
        setupRankOverlay(view);
        setupKaiJiangHistoryOverlay(view);
        setupHistoryRow(view);
        refreshBalanceFromLocal();
        updateCountdownLabel(0);
        fetchKaiJiangRecords();
    }

    /**
     * If the row container is missing, the history views are searched from the root instead.
     * Images are cleared and the "new" label hidden, and then a cached list, if any, is drawn
     * again.
     */
    private void setupHistoryRow(@NonNull View root) {
        View row = root.findViewById(R.id.klpy_history_row);
        if (row == null) {
            row = root;
        }
        historyNewTv = row.findViewById(R.id.klpy_history_new_tv);
        historyImageViews = new ImageView[HISTORY_IV_IDS.length];
        for (int i = 0; i < HISTORY_IV_IDS.length; i++) {
            ImageView iv = row.findViewById(HISTORY_IV_IDS[i]);
            historyImageViews[i] = iv;
            if (iv != null) {
                iv.setImageDrawable(null);
            }
        }
        if (historyNewTv != null) {
            historyNewTv.setVisibility(View.GONE);
        }
        if (cachedKaiJiangResults != null && !cachedKaiJiangResults.isEmpty()) {
            updateHistoryRow(cachedKaiJiangResults);
        }
    }

    /**
     * Adapters start empty and the tab is set to 0 only for styling; nothing is fetched until
     * showRecordOverlay calls selectRecordTab.
     */
    private void setupRecordOverlay(@NonNull View root) {
        recordOverlay = root.findViewById(R.id.klpy_record_overlay);
        recordRv = root.findViewById(R.id.klpy_record_rv);
        recordBackIv = root.findViewById(R.id.klpy_record_back_iv);
        recordTabMineTv = root.findViewById(R.id.klpy_record_tab_mine);
        recordTabGlobalTv = root.findViewById(R.id.klpy_record_tab_global);
        recordTabRankTv = root.findViewById(R.id.klpy_record_tab_rank);
        recordTabRulesTv = root.findViewById(R.id.klpy_record_tab_rules);
        recordHeaderRow = root.findViewById(R.id.klpy_record_header_row);
        recordRankRv = root.findViewById(R.id.klpy_record_rank_rv);
        recordRulesScroll = root.findViewById(R.id.klpy_record_rules_scroll);
        recordRulesTv = root.findViewById(R.id.klpy_record_rules_tv);
        recordAdapter = new KlpyRecordAdapter(Collections.emptyList());
        recordRankAdapter = new TkmySpaceRankAdapter(Collections.emptyList());
        if (recordRv != null) {
            recordRv.setLayoutManager(new LinearLayoutManager(requireContext()));
            recordRv.setAdapter(recordAdapter);
        }
        if (recordRankRv != null) {
            recordRankRv.setLayoutManager(new LinearLayoutManager(requireContext()));
            recordRankRv.setAdapter(recordRankAdapter);
        }
        View.OnClickListener closeListener = v -> hideRecordOverlay();
        if (recordBackIv != null) {
            recordBackIv.setOnClickListener(closeListener);
        }
        if (recordTabMineTv != null) {
            recordTabMineTv.setOnClickListener(v -> selectRecordTab(0));
        }
        if (recordTabGlobalTv != null) {
            recordTabGlobalTv.setOnClickListener(v -> selectRecordTab(1));
        }
        if (recordTabRankTv != null) {
            recordTabRankTv.setOnClickListener(v -> selectRecordTab(2));
        }
        if (recordTabRulesTv != null) {
            recordTabRulesTv.setOnClickListener(v -> selectRecordTab(3));
        }
        recordTabIndex = 0;
        updateRecordTabUi();
        updateRecordContentVisibility();
    }

    /**
     * Tabs are 0 mine, 1 global, 2 rank, 3 rules. Tapping the current tab only restyles it when it
     * already has data, re-applying the filter for tabs 0 and 1; an empty current tab falls
     * through and fetches again. For example, reselecting tab 2 with no rank rows clears and
     * re-requests the ranking.
     */
    private void selectRecordTab(int tab) {
        if (tab < 0 || tab > 3) {
            return;
        }
        if (recordTabIndex == tab) {
            if (tab == 3) {
                updateRecordTabUi();
                updateRecordContentVisibility();
                bindRulesContent();
                return;
            }
            if (tab == 2) {
                if (recordRankAdapter != null && recordRankAdapter.getData() != null
                        && !recordRankAdapter.getData().isEmpty()) {
                    updateRecordTabUi();
                    updateRecordContentVisibility();
                    return;
                }
            } else if (recordAdapter != null && recordAdapter.getData() != null
                    && !recordAdapter.getData().isEmpty()) {
                recordAdapter.setGlobalWinningOnly(tab == 1);
                updateRecordTabUi();
                updateRecordContentVisibility();
                return;
            }
        }
        recordTabIndex = tab;
        updateRecordTabUi();
        updateRecordContentVisibility();
        if (recordTabIndex == 3) {
            bindRulesContent();
            // Rules text comes from the game state, so it is fetched only when still empty;
            // applyRulesTexts rebinds it if tab 3 is still showing when the response arrives.
            if (TextUtils.isEmpty(gameRulesDesc)) {
                fetchGameInfo();
            }
            return;
        }
        if (recordTabIndex == 2) {
            if (recordRankAdapter != null) {
                // Old rows are cleared before the fetch so another tab's data never shows under
                // the new tab; each fetch callback also drops its result if the tab has changed.
                recordRankAdapter.setNewData(Collections.emptyList());
            }
            fetchRecordRank();
            return;
        }
        if (recordAdapter != null) {
            recordAdapter.setGlobalWinningOnly(recordTabIndex == 1);
            recordAdapter.setNewData(Collections.emptyList());
        }
        if (recordTabIndex == 0) {
            fetchRecords();
        } else {
            fetchGlobalRecords();
        }
    }

    private void updateRecordTabUi() {
        applyRecordTabStyle(recordTabMineTv, recordTabIndex == 0);
        applyRecordTabStyle(recordTabGlobalTv, recordTabIndex == 1);
        applyRecordTabStyle(recordTabRankTv, recordTabIndex == 2);
        applyRecordTabStyle(recordTabRulesTv, recordTabIndex == 3);
    }

    /**
     * Shows exactly one of the list (with its header), the rank list or the rules scroll, and
     * scrolls the rules back to the top each time they are shown.
     */
    private void updateRecordContentVisibility() {
        boolean showRules = recordTabIndex == 3;
        boolean showRank = recordTabIndex == 2;
        boolean showList = recordTabIndex == 0 || recordTabIndex == 1;
        if (recordHeaderRow != null) {
            recordHeaderRow.setVisibility(showList ? View.VISIBLE : View.GONE);
        }
        if (recordRv != null) {
            recordRv.setVisibility(showList ? View.VISIBLE : View.GONE);
        }
        if (recordRankRv != null) {
            recordRankRv.setVisibility(showRank ? View.VISIBLE : View.GONE);
        }
        if (recordRulesScroll != null) {
            recordRulesScroll.setVisibility(showRules ? View.VISIBLE : View.GONE);
            if (showRules) {
                recordRulesScroll.scrollTo(0, 0);
            }
        }
    }

    private void bindRulesContent() {
        if (recordRulesTv == null) {
            return;
        }
        // Falls back to a placeholder string while the rules text is empty.
        recordRulesTv.setText(TextUtils.isEmpty(gameRulesDesc)
                ? getString(R.string.tkmy_rules_placeholder)
                : gameRulesDesc);
    }

    /**
     * Selected tabs get the highlight background and bold text; the others lose the background and
     * are drawn normal and slightly translucent.
     */
    private void applyRecordTabStyle(@Nullable TextView tab, boolean selected) {
        if (tab == null) {
            return;
        }
        if (selected) {
            tab.setBackgroundResource(R.drawable.bg_klpy_record_tab_selected);
            tab.setTextColor(0xFFFFFFFF);
            tab.setTypeface(tab.getTypeface(), Typeface.BOLD);
        } else {
            tab.setBackground(null);
            tab.setTextColor(0xE6FFFFFF);
            tab.setTypeface(tab.getTypeface(), Typeface.NORMAL);
        }
    }

    /**
     * Both the scrim and the back icon close the ranking overlay.
     */
    private void setupRankOverlay(@NonNull View root) {
        rankOverlay = root.findViewById(R.id.tkmy_rank_overlay);
        rankRv = root.findViewById(R.id.tkmy_rank_rv);
        rankBackIv = root.findViewById(R.id.tkmy_rank_back_iv);
        rankAdapter = new TkmySpaceRankAdapter(Collections.emptyList());
        if (rankRv != null) {
            rankRv.setLayoutManager(new LinearLayoutManager(requireContext()));
            rankRv.setAdapter(rankAdapter);
        }
        View.OnClickListener closeListener = v -> hideRankOverlay();
        View scrim = root.findViewById(R.id.tkmy_rank_dismiss_scrim);
        if (scrim != null) {
            scrim.setOnClickListener(closeListener);
        }
        if (rankBackIv != null) {
            rankBackIv.setOnClickListener(closeListener);
        }
        View panelWrap = root.findViewById(R.id.tkmy_rank_panel_wrap);
        if (panelWrap != null) {
            // An empty click listener makes the panel consume its own taps so they do not fall
            // through to the views behind it.
            panelWrap.setOnClickListener(v -> {
            });
        }
    }

    private void setupResultOverlay(@NonNull View root) {
        resultOverlay = root.findViewById(R.id.tkmy_result_overlay);
        resultCountdownTv = root.findViewById(R.id.tkmy_result_countdown_tv);
        resultBetAmountTv = root.findViewById(R.id.tkmy_result_bet_amount_tv);
        resultWinAmountTv = root.findViewById(R.id.tkmy_result_win_amount_tv);
        resultPlanetIv = root.findViewById(R.id.tkmy_result_planet_iv);
        resultPlanetNameTv = root.findViewById(R.id.tkmy_result_planet_name_tv);
        resultPlanetsContainer = root.findViewById(R.id.tkmy_result_planets_container);
        if (resultOverlay != null) {
            // Taps on the overlay are consumed; only the auto-close timer or a phase change hides
            // it.
            resultOverlay.setOnClickListener(v -> {
                // 吃点击，不关闭；关闭只靠自动倒计时
            });
        }
        View panelWrap = root.findViewById(R.id.tkmy_result_panel_wrap);
        if (panelWrap != null) {
            panelWrap.setOnClickListener(v -> {
            });
        }
    }

    private void setupChips(@NonNull View root) {
        chipBgViews = new ImageView[CHIP_IDS.length];
        chipTvViews = new TextView[CHIP_IDS.length];
        for (int i = 0; i < CHIP_IDS.length; i++) {
            // A final copy of the loop index is needed so each lambda selects its own chip.
            final int index = i;
            View chip = root.findViewById(CHIP_IDS[i]);
            chipBgViews[i] = root.findViewById(CHIP_BG_IDS[i]);
            chipTvViews[i] = root.findViewById(CHIP_TV_IDS[i]);
            if (chipTvViews[i] != null) {
                chipTvViews[i].setText(String.valueOf(CHIP_VALUES[i]));
            }
            if (chip != null) {
                chip.setOnClickListener(v -> selectChip(index));
            }
        }
        // The first chip is selected by default, so a bet always has a positive amount.
        selectChip(0);
    }

    /**
     * Out-of-range indexes are ignored. The background and text color of every chip are redrawn so
     * only the chosen one looks selected; chipBgViews and chipTvViews must already be filled by
     * setupChips.
     */
    private void selectChip(int index) {
        if (index < 0 || index >= CHIP_VALUES.length) {
            return;
        }
        selectedChipIndex = index;
        for (int i = 0; i < CHIP_VALUES.length; i++) {
            boolean selected = i == index;
            if (chipBgViews[i] != null) {
                chipBgViews[i].setImageResource(selected
                        ? R.mipmap.konglong_game_select
                        : R.mipmap.konglong_game_noselect);
            }
            if (chipTvViews[i] != null) {
                chipTvViews[i].setTextColor(selected ? CHIP_TEXT_SELECTED : CHIP_TEXT_NORMAL);
            }
        }
    }

    private int selectedChipValue() {
        int idx = Math.max(0, Math.min(selectedChipIndex, CHIP_VALUES.length - 1));
        return CHIP_VALUES[idx];
    }

    /**
     * For each stage animal with a slot in the layout, the method hides the glow, sets the icon,
     * hides the bet label and wires bet taps. The first four slots are shifted down 8 dp and the
     * rest 10 dp, the same for glow and icon. Slots missing from the layout leave a null entry in
     * marqueeGlowViews.
     */
    private void setupAnimalStage(@NonNull View root) {
        KlpyAnimalConfig.Animal[] stage = KlpyAnimalConfig.STAGE_ANIMALS;
        float density = root.getResources().getDisplayMetrics().density;
        marqueeGlowViews = new ImageView[stage.length];
        for (int i = 0; i < stage.length; i++) {
            KlpyAnimalConfig.Animal animal = stage[i];
            View slot = root.findViewById(animal.slotId);
            if (slot == null) {
                continue;
            }
            ImageView glow = slot.findViewById(R.id.klpy_animal_marquee_glow);
            marqueeGlowViews[i] = glow;
            if (glow != null) {
                glow.setVisibility(View.GONE);
                glow.setScaleX(0.92f);
                glow.setScaleY(0.92f);
                glow.setTranslationY((i < 4 ? 8f : 10f) * density);
            }
            ImageView iv = slot.findViewById(R.id.klpy_animal_iv);
            TextView betTv = slot.findViewById(R.id.klpy_animal_bet_tv);
            if (iv != null) {
                iv.setImageResource(animal.iconRes);
                iv.setScaleX(0.86f);
                iv.setScaleY(0.86f);
                iv.setTranslationX(0f);
                iv.setTranslationY((i < 4 ? 8f : 10f) * density);
                // After each layout the pivot is set to the bottom centre, so the 0.86 scale
                // shrinks the icon toward its base, and the bet label is placed again above it.
                iv.addOnLayoutChangeListener((v, l, t, ri, b, ol, ot, or, ob) -> {
                    v.setPivotX(v.getWidth() / 2f);
                    v.setPivotY(v.getHeight());
                    if (betTv != null) {
                        positionBetLabelAboveAnimal(iv, betTv);
                    }
                });
            }
            if (betTv != null) {
                betTv.setVisibility(View.GONE);
                betTv.setText("0");
                betTv.setTranslationY(0f);
                betTv.bringToFront();
            }
            // The chip value is read at tap time, so switching chips changes later taps only. The
            // slot and the icon share the same listener.
            View.OnClickListener betClick = v -> confirmThenPlaceBet(animal.cellIndex, selectedChipValue());
            slot.setOnClickListener(betClick);
            if (iv != null) {
                iv.setOnClickListener(betClick);
            }
        }
    }

    /** 下注标签固定在动物图标顶上方，二者分离 */
    private void positionBetLabelAboveAnimal(@NonNull ImageView iv, @NonNull TextView betTv) {
        // Hidden labels drop their offset. The work is posted so it runs after layout, and it
        // posts itself again until the label has a measured height.
        if (betTv.getVisibility() != View.VISIBLE) {
            betTv.setTranslationY(0f);
            return;
        }
        betTv.post(() -> {
            if (betTv.getVisibility() != View.VISIBLE || iv.getHeight() <= 0) {
                return;
            }
            if (betTv.getHeight() <= 0) {
                betTv.post(() -> positionBetLabelAboveAnimal(iv, betTv));
                return;
            }
            float density = iv.getResources().getDisplayMetrics().density;
            float scale = iv.getScaleY();
            float icon_t = iv.getTop() + iv.getTranslationY();
            float icon_h = iv.getHeight();
            // With the pivot at the bottom, the visible top of the scaled icon sits height times
            // (1 - scale) below its laid-out top. For example, top 100, translation 20, height 80
            // and scale 0.86 give 120 + 11.2 = 131.2; with a 5 px margin, a 30 px label and a
            // label top of 40, the label moves by 131.2 - 5 - 30 - 40 = 56.2.
            float icon_top = icon_t + icon_h * (1f - scale);
            float marginPx = 2f * density;
            float targetY = icon_top - marginPx - betTv.getHeight() - betTv.getTop();
            betTv.setTranslationY(targetY);
        });
    }

    /**
     * The confirmation shows the chip value times the number of cells; once confirmed, the queue
     * is replaced by this group and the first cell is sent.
     */
    private void betSpecialGroup(int[] cells) {
        if (!isBettingAllowed()) {
            return;
        }
        int amount = selectedChipValue();
        if (amount <= 0) {
            return;
        }
        confirmBetIfNeeded(amount * cells.length, () -> {
            // Clearing first keeps cells left from an earlier group from joining this one.
            pendingBetCells.clear();
            for (int cell : cells) {
                pendingBetCells.offer(cell);
            }
            drainPendingBets();
        });
    }

    /**
     * Sends at most one queued cell; the next one is sent from the success callback of placeBet,
     * so the group goes out strictly one request after another.
     */
    private void drainPendingBets() {
        if (betRequestInFlight || pendingBetCells.isEmpty()) {
            return;
        }
        Integer cell = pendingBetCells.poll();
        if (cell != null) {
            placeBet(cell, selectedChipValue());
        }
    }

    private void confirmThenPlaceBet(int cell, int amount) {
        if (!isBettingAllowed()) {
            return;
        }
        confirmBetIfNeeded(amount, () -> placeBet(cell, amount));
    }

    /**
     * Zero totals and detached fragments are ignored; otherwise the bet runs at once when the
     * player chose to skip confirmation today, or after the dialog is confirmed.
     */
    private void confirmBetIfNeeded(int totalAmount, @NonNull Runnable onConfirmed) {
        if (totalAmount <= 0 || !isAdded()) {
            return;
        }
        if (shouldSkipKlpyBetConfirmToday()) {
            onConfirmed.run();
            return;
        }
        showKlpyBetConfirmDialog(totalAmount, onConfirmed);
    }

    private boolean shouldSkipKlpyBetConfirmToday() {
        // The date is formatted with a fixed locale so the stored string and today's string always
        // use the same pattern.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        return today.equals(SPUtils.getInstance().getString(SP_KLPY_BET_SKIP_CONFIRM_DAY, ""));
    }

    private void markSkipKlpyBetConfirmToday() {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        SPUtils.getInstance().put(SP_KLPY_BET_SKIP_CONFIRM_DAY, today);
    }

    private void showKlpyBetConfirmDialog(int totalAmount, @NonNull Runnable onConfirmed) {
        if (!isAdded() || getContext() == null) {
            return;
        }
        // Returns while a confirm dialog with this tag is still open, so the second bet tap is
        // dropped rather than queued.
        if (getChildFragmentManager().findFragmentByTag(BET_CONFIRM_TAG) != null) {
            return;
        }
        KlpyBetConfirmDialog dialog = KlpyBetConfirmDialog.newInstance(totalAmount);
        dialog.setCallback(new KlpyBetConfirmDialog.Callback() {
            @Override
            public void onConfirm(boolean skipToday) {
                if (skipToday) {
                    markSkipKlpyBetConfirmToday();
                }
                onConfirmed.run();
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(getChildFragmentManager(), BET_CONFIRM_TAG);
    }

    private void placeBet(int cell, int amount) {
        // A phase change since the tap clears the queue, so the rest of a group is not sent
        // outside the betting phase.
        if (!isBettingAllowed()) {
            pendingBetCells.clear();
            return;
        }
        if (betRequestInFlight || !isAdded()) {
            // While another bet is in flight, the cell is queued and sent later by
            // drainPendingBets.
            if (!betRequestInFlight && amount > 0) {
                pendingBetCells.offer(cell);
            }
            return;
        }
        // A non-positive amount skips this cell and moves on to the next queued one.
        if (amount <= 0) {
            drainPendingBets();
            return;
        }
        // Room and login checks clear the queue, so a group stops at the first refusal.
        if (roomId <= 0) {
            ToastUtils.showToast(requireContext(), getString(R.string.klpy_room_invalid));
            pendingBetCells.clear();
            return;
        }
        String authorization = buildAuthorization();
        if (TextUtils.isEmpty(authorization)) {
            ToastUtils.showToast(requireContext(), getString(R.string.i18n_please_login));
            pendingBetCells.clear();
            return;
        }
        // Set before the request; the success, error and catch paths all reset it.
        betRequestInFlight = true;
        try {
            JSONObject body = new JSONObject();
            body.put("gid", 1);
            body.put("roomid", roomId);
            body.put("amount", amount);
            body.put("cell", cell);
            OkGo.post("https://apix.game-api.example/api/v2/user/live/space/bet")
                    .tag(KongLongPengYouBottomDialog.this)
                    .headers("Authorization", authorization)
                    .upJson(body)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String body, Call call, Response response) {
                            // The flag is reset before the isAdded check so a later bet is not
                            // blocked after the fragment is detached.
                            betRequestInFlight = false;
                            if (!isAdded()) {
                                return;
                            }
                            try {
                                TkmyGameXiaZhuBean bean = gson.fromJson(body, TkmyGameXiaZhuBean.class);
                                if (bean == null || !bean.isSuccess()) {
                                    String msg = bean == null ? null : bean.resolveMessage();
                                    ToastUtils.showToast(requireContext(),
                                            TextUtils.isEmpty(msg) ? getString(R.string.request_server_fail) : msg);
                                    pendingBetCells.clear();
                                } else {
                                    TkmyGameXiaZhuBean.DataBean data = bean.resolveData();
                                    if (data != null) {
                                        // The response carries the new balance and period;
                                        // fetchGameInfo then replaces the local bet labels with
                                        // the server totals through applyServerBets.
                                        applyGoldBalance(data.getGold());
                                        if (!TextUtils.isEmpty(data.getPeriod())) {
                                            currentPeriod = data.getPeriod();
                                        }
                                    }
                                    fetchGameInfo();
                                }
                            } catch (Exception e) {
                                ToastUtils.showToast(requireContext(), getString(R.string.request_server_fail));
                                pendingBetCells.clear();
                            }
                            // Runs after both success and a failed response; after a failure the
                            // queue is already cleared, so this call sends nothing.
                            drainPendingBets();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            betRequestInFlight = false;
                            // A network error drops the remaining group cells, and the toast is
                            // shown only if the fragment is still attached.
                            pendingBetCells.clear();
                            if (isAdded()) {
                                ToastUtils.showToast(requireContext(), getString(R.string.request_server_fail));
                            }
                        }
                    });
        } catch (Exception e) {
            // Catches failures while building the JSON body or starting the request, resetting the
            // flag and the queue just as the callbacks do.
            betRequestInFlight = false;
            pendingBetCells.clear();
            ToastUtils.showToast(requireContext(), getString(R.string.request_server_fail));
        }
    }

    /** 下注阶段重复上期下注 */
    private void repeatLastBets() {
        // Shares the in-flight flag with placeBet, so a repeat cannot overlap a single bet. It
        // sends the room as a form parameter rather than a JSON body.
        if (!isBettingAllowed() || betRequestInFlight || !isAdded()) {
            return;
        }
        if (roomId <= 0) {
            ToastUtils.showToast(requireContext(), getString(R.string.klpy_room_invalid));
            return;
        }
        String authorization = buildAuthorization();
        if (TextUtils.isEmpty(authorization)) {
            ToastUtils.showToast(requireContext(), getString(R.string.i18n_please_login));
            return;
        }
        betRequestInFlight = true;
        OkGo.post("https://apix.game-api.example/api/v2/user/live/space/repeat-bet")
                .tag(KongLongPengYouBottomDialog.this)
                .headers("Authorization", authorization)
                .params("roomid", roomId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        betRequestInFlight = false;
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            TkmyGameCfxzBean bean = gson.fromJson(body, TkmyGameCfxzBean.class);
                            if (bean == null || !bean.isSuccess()) {
                                String msg = bean == null ? null : bean.resolveMessage();
                                ToastUtils.showToast(requireContext(),
                                        TextUtils.isEmpty(msg) ? getString(R.string.request_server_fail) : msg);
                                return;
                            }
                            TkmyGameCfxzBean.DataBean data = bean.resolveData();
                            if (data == null) {
                                ToastUtils.showToast(requireContext(), getString(R.string.request_server_fail));
                                return;
                            }
                            applyRepeatBetResult(data);
                        } catch (Exception e) {
                            ToastUtils.showToast(requireContext(), getString(R.string.request_server_fail));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        betRequestInFlight = false;
                        if (isAdded()) {
                            ToastUtils.showToast(requireContext(), getString(R.string.request_server_fail));
                        }
                    }
                });
    }

    /** 把重复下注返回的各格金额累加到当前下注，再刷新游戏状态 */
    private void applyRepeatBetResult(@NonNull TkmyGameCfxzBean.DataBean data) {
        if (!TextUtils.isEmpty(data.getPeriod())) {
            currentPeriod = data.getPeriod();
        }
        applyGoldBalance(data.getGold());
        Map<Integer, Long> betsByPlanet = data.resolveBetsByPlanetId();
        if (betsByPlanet == null || betsByPlanet.isEmpty()) {
            fetchGameInfo();
            return;
        }
        // Ids unknown to KlpyAnimalConfig and non-positive amounts are skipped. For example, 500
        // already on an animal plus 500 returned gives a label of 1000 until fetchGameInfo brings
        // the server totals.
        for (Map.Entry<Integer, Long> entry : betsByPlanet.entrySet()) {
            if (KlpyAnimalConfig.findById(entry.getKey()) == null) {
                continue;
            }
            long add = entry.getValue() == null ? 0L : entry.getValue();
            if (add <= 0) {
                continue;
            }
            long sum = currentBets.containsKey(entry.getKey())
                    ? currentBets.get(entry.getKey()) : 0L;
            currentBets.put(entry.getKey(), sum + add);
        }
        refreshAnimalBetLabels();
        fetchGameInfo();
    }

    /**
     * Finds the slot views again on each call, so it does nothing once the fragment has no view.
     * Positive amounts show the label and reposition it; other amounts hide it and reset its text
     * and offset.
     */
    private void refreshAnimalBetLabels() {
        View root = getView();
        if (root == null) {
            return;
        }
        for (KlpyAnimalConfig.Animal animal : KlpyAnimalConfig.STAGE_ANIMALS) {
            View slot = root.findViewById(animal.slotId);
            if (slot == null) {
                continue;
            }
            ImageView iv = slot.findViewById(R.id.klpy_animal_iv);
            TextView betTv = slot.findViewById(R.id.klpy_animal_bet_tv);
            if (betTv != null) {
                Long amount = currentBets.get(animal.id);
                if (amount != null && amount > 0) {
                    betTv.setVisibility(View.VISIBLE);
                    betTv.setText(String.valueOf(amount));
                    if (iv != null) {
                        positionBetLabelAboveAnimal(iv, betTv);
                    }
                } else {
                    betTv.setVisibility(View.GONE);
                    betTv.setText("0");
                    betTv.setTranslationY(0f);
                }
            }
        }
    }

    /**
     * The two group values map to their own icons; any other value is looked up as a cell index,
     * and 0 means no icon.
     */
    private static int resolveHistoryIconRes(int value) {
        if (value == RESULT_MOON) {
            return R.mipmap.sucai_img;
        }
        if (value == RESULT_SUN) {
            return R.mipmap.roushi_img;
        }
        KlpyAnimalConfig.Animal animal = KlpyAnimalConfig.findByCellIndex(value);
        return animal == null ? 0 : animal.historyIconRes;
    }

    /**
     * A non-null list replaces the cache and a null list redraws the cache. Slots past the end of
     * the list or holding null are cleared, and the "new" label shows only when the first entry
     * resolves to an icon.
     */
    private void updateHistoryRow(@Nullable List<Integer> recentResults) {
        if (recentResults != null) {
            cachedKaiJiangResults = recentResults;
        }
        List<Integer> source = recentResults != null ? recentResults : cachedKaiJiangResults;
        if (source == null) {
            source = java.util.Collections.emptyList();
        }
        if (historyImageViews == null) {
            return;
        }
        for (int i = 0; i < historyImageViews.length; i++) {
            ImageView iv = historyImageViews[i];
            if (iv == null) {
                continue;
            }
            if (i >= source.size() || source.get(i) == null) {
                iv.setImageDrawable(null);
                continue;
            }
            int res = resolveHistoryIconRes(source.get(i));
            if (res != 0) {
                iv.setImageResource(res);
            } else {
                iv.setImageDrawable(null);
            }
        }
        if (historyNewTv != null) {
            boolean latestValid = !source.isEmpty() && source.get(0) != null
                    && resolveHistoryIconRes(source.get(0)) != 0;
            historyNewTv.setVisibility(latestValid ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the gold stored with the user info, or "0" when none is stored.
     */
    private void refreshBalanceFromLocal() {
        if (balanceTv == null || getContext() == null) {
            return;
        }
        String gold = UserInfoUtils.getUserInfo(getContext(), "gold");
        balanceTv.setText(gold != null ? gold : "0");
    }

    private void applyGoldBalance(int gold) {
        if (getContext() == null) {
            return;
        }
        // Negative gold is shown and saved as 0, and the value is stored so
        // refreshBalanceFromLocal shows it later.
        String goldText = String.valueOf(Math.max(0, gold));
        UserInfoUtils.saveUserInfo(getContext(), "gold", goldText);
        if (balanceTv != null) {
            balanceTv.setText(goldText);
        }
    }

    /**
     * Blank during the result phase. Otherwise the prefix depends on whether the phase is marquee
     * or betting, and only the seconds number is bold at 18 dp; with 7 seconds the text is the
     * prefix, "7" and the suffix, with both spans covering just the "7". Negative seconds are
     * shown as 0.
     */
    private void updateCountdownLabel(int seconds) {
        if (countdownTv == null) {
            return;
        }
        if (currentStype == STYPE_RESULT) {
            countdownTv.setText("");
            return;
        }
        int s = Math.max(0, seconds);
        String prefix = getString(currentStype == STYPE_MARQUEE
                ? R.string.klpy_countdown_drawing_prefix
                : R.string.klpy_countdown_select_prefix);
        String sec = String.valueOf(s);
        String suffix = getString(R.string.klpy_countdown_seconds_suffix);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(prefix);
        int secStart = ssb.length();
        ssb.append(sec);
        int secEnd = ssb.length();
        ssb.append(suffix);
        ssb.setSpan(new AbsoluteSizeSpan(18, true), secStart, secEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), secStart, secEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        countdownTv.setText(ssb);
    }

    /**
     * Betting needs an attached fragment, the local betting phase and no result flow; tap handlers
     * check it before the confirmation, and placeBet checks it again before sending.
     */
    private boolean isBettingAllowed() {
        return isAdded()
                && currentStype == STYPE_BET
                && !resultFlowActive;
    }

    /**
     * Fails silently; there is no error callback, and the next poll asks again.
     */
    private void fetchGameInfo() {
        String authorization = buildAuthorization();
        if (TextUtils.isEmpty(authorization)) {
            return;
        }
        OkGo.get("https://apix.game-api.example/api/v2/user/live/space/current/2")
                .tag(KongLongPengYouBottomDialog.this)
                .headers("Authorization", authorization)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            TkmyGameDeaBean bean = gson.fromJson(body, TkmyGameDeaBean.class);
                            if (bean == null || !bean.isSuccess()) {
                                return;
                            }
                            TkmyGameDeaBean.DataBean data = bean.resolveData();
                            if (data == null) {
                                return;
                            }
                            applyGameState(data);
                        } catch (Exception ignored) {
                        }
                    }
                });
    }

    /**
     * Central phase machine, called for every game-state response. It records the rules text and
     * the period, settles the result flow, moves the bet maps between the current round and the
     * last round, then starts the timers, marquee and polling for the new phase.
     */
    private void applyGameState(@NonNull TkmyGameDeaBean.DataBean data) {
        applyRulesTexts(data);
        String period = data.getPeriod();
        if (!TextUtils.isEmpty(period)) {
            currentPeriod = period;
        }
        int newStype = data.getStype();
        if (newStype != STYPE_BET && newStype != STYPE_MARQUEE && newStype != STYPE_RESULT) {
            newStype = STYPE_BET;
        }
        int remainSeconds = data.getRemain();

        // During a result flow, responses are ignored unless the server already reports betting;
        // that ends the flow early, marks the period as shown and hides the overlay.
        if (resultFlowActive) {
            if (newStype == STYPE_BET) {
                if (!TextUtils.isEmpty(currentPeriod)) {
                    resultShownForPeriod = currentPeriod;
                }
                resultFlowActive = false;
                openResultAttempt = 0;
                hideResultOverlayUi();
                stopResultAutoCloseCountdown();
                cancelFetchOpenResult();
            } else {
                return;
            }
        }

        // modeChanged decides whether timers restart; switchedToMarqueeOrResult is true only for
        // the step out of betting.
        boolean modeChanged = currentStype != newStype;
        boolean switchedToMarqueeOrResult = currentStype == STYPE_BET && newStype != STYPE_BET;

        if (newStype == STYPE_BET) {
            applyServerBets(data);
        } else {
            // Leaving betting copies the current bets into lastRoundBets for the result overlay.
            // If the dialog opens mid-round with no copy, the server's bets are loaded first and
            // copied. Labels are then cleared in both cases.
            if (switchedToMarqueeOrResult) {
                lastRoundBets.clear();
                lastRoundBets.putAll(currentBets);
            } else if (lastRoundBets.isEmpty()) {
                applyServerBets(data);
                lastRoundBets.clear();
                lastRoundBets.putAll(currentBets);
            }
            currentBets.clear();
            refreshAnimalBetLabels();
        }

        currentStype = newStype;
        countdownSeconds = remainSeconds;

        if (newStype == STYPE_MARQUEE) {
            startMarquee();
            // During the marquee the local countdown restarts only on entering the phase; later
            // polls just redraw the label.
            if (modeChanged) {
                restartLocalCountdown();
            } else {
                updateCountdownLabel(countdownSeconds);
            }
            startPolling();
        } else if (newStype == STYPE_RESULT) {
            stopMarquee();
            if (countdownTv != null) {
                countdownTv.setText("");
            }
            // A period already shown only needs fast polling until the next betting phase.
            // Otherwise the remaining seconds, at least 1, are kept on entering the phase as the
            // overlay's auto-close time (a remain of 6 closes it after 6 s), and the result fetch
            // starts.
            if (!TextUtils.isEmpty(currentPeriod)
                    && TextUtils.equals(currentPeriod, resultShownForPeriod)) {
                startPollingFast();
            } else {
                if (modeChanged) {
                    resultPhaseRemainSec = remainSeconds > 0 ? remainSeconds : 1;
                }
                scheduleFetchOpenResult();
            }
        } else {
            stopMarquee();
            // In the betting phase each response restarts the local countdown from the server's
            // remaining seconds, so the label follows the server on every poll.
            restartLocalCountdown();
            startPolling();
        }
    }

    private void applyRulesTexts(@NonNull TkmyGameDeaBean.DataBean data) {
        gameRulesDesc = data.resolveDescText();
        if (recordTabIndex == 3) {
            bindRulesContent();
        }
    }

    /**
     * Rebuilds currentBets from the server, reading each animal's cell and storing under its id;
     * zero amounts are left out so their labels hide.
     */
    private void applyServerBets(@NonNull TkmyGameDeaBean.DataBean data) {
        currentBets.clear();
        for (KlpyAnimalConfig.Animal animal : KlpyAnimalConfig.STAGE_ANIMALS) {
            long amount = data.betAmountAt(animal.cellIndex);
            if (amount > 0) {
                currentBets.put(animal.id, amount);
            }
        }
        refreshAnimalBetLabels();
    }

    private void restartLocalCountdown() {
        stopLocalCountdown();
        updateCountdownLabel(countdownSeconds);
        // Zero remaining time runs the end-of-phase steps at once, as onLocalCountdownFinished
        // does, instead of starting a timer.
        if (countdownSeconds <= 0) {
            if (currentStype == STYPE_BET) {
                lastRoundBets.clear();
                lastRoundBets.putAll(currentBets);
                currentBets.clear();
                refreshAnimalBetLabels();
            }
            if (currentStype == STYPE_MARQUEE) {
                stopMarquee();
            }
            fetchGameInfo();
            startPollingFast();
            return;
        }
        localCountdownTimer = new CountDownTimer(countdownSeconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the label reads 5 with 4200 ms left and only reaches 0 in onFinish.
                countdownSeconds = (int) ((millisUntilFinished + 999L) / 1000L);
                updateCountdownLabel(countdownSeconds);
            }

            @Override
            public void onFinish() {
                countdownSeconds = 0;
                updateCountdownLabel(0);
                onLocalCountdownFinished();
            }
        };
        localCountdownTimer.start();
    }

    /**
     * Ends the local phase without waiting for a poll: betting copies and clears its bets, the
     * marquee stops, and the state is fetched at once with fast polling to catch the server's
     * change.
     */
    private void onLocalCountdownFinished() {
        if (currentStype == STYPE_RESULT) {
            return;
        }
        if (currentStype == STYPE_BET) {
            lastRoundBets.clear();
            lastRoundBets.putAll(currentBets);
            currentBets.clear();
            refreshAnimalBetLabels();
        }
        if (currentStype == STYPE_MARQUEE) {
            stopMarquee();
        }
        fetchGameInfo();
        startPollingFast();
    }

    private void stopLocalCountdown() {
        if (localCountdownTimer != null) {
            localCountdownTimer.cancel();
            localCountdownTimer = null;
        }
    }

    /**
     * Polls every 3000 ms while betting has more than 3 seconds left, otherwise every 800 ms; a
     * betting countdown of 3 already uses 800 ms.
     */
    private void startPolling() {
        long delay = currentStype == STYPE_BET && countdownSeconds > 3
                ? POLL_INTERVAL_MS : POLL_FAST_INTERVAL_MS;
        startPollingWithInterval(delay);
    }

    private void startPollingFast() {
        startPollingWithInterval(POLL_FAST_INTERVAL_MS);
    }

    /**
     * Removes any earlier loop first so only one runs. Each run fetches the state and reschedules
     * through startPolling, which recomputes the interval, and the loop stops once a result flow
     * starts.
     */
    private void startPollingWithInterval(long intervalMs) {
        stopPolling();
        pollRunnable = () -> {
            if (!isAdded() || resultFlowActive) {
                return;
            }
            fetchGameInfo();
            startPolling();
        };
        mainHandler.postDelayed(pollRunnable, Math.max(200L, intervalMs));
    }

    private void stopPolling() {
        if (pollRunnable != null) {
            mainHandler.removeCallbacks(pollRunnable);
            pollRunnable = null;
        }
    }

    /**
     * Lights index 0 at once, then advances one slot per tick, wrapping from the last index back
     * to 0; the loop stops by itself once the phase is no longer marquee or the fragment is
     * detached.
     */
    private void startMarquee() {
        if (marqueeGlowViews == null || marqueeGlowViews.length == 0) {
            return;
        }
        if (marqueeTickRunnable != null) {
            return;
        }
        marqueeIndex = 0;
        applyMarqueeHighlight(0);
        marqueeTickRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isAdded() || currentStype != STYPE_MARQUEE || marqueeGlowViews == null) {
                    return;
                }
                marqueeIndex = (marqueeIndex + 1) % marqueeGlowViews.length;
                applyMarqueeHighlight(marqueeIndex);
                mainHandler.postDelayed(this, MARQUEE_TICK_MS);
            }
        };
        mainHandler.postDelayed(marqueeTickRunnable, MARQUEE_TICK_MS);
    }

    /**
     * Cancels the tick and hides all glows with alpha reset, so a restarted marquee begins clean.
     */
    private void stopMarquee() {
        if (marqueeTickRunnable != null) {
            mainHandler.removeCallbacks(marqueeTickRunnable);
            marqueeTickRunnable = null;
        }
        if (marqueeGlowViews != null) {
            for (ImageView glow : marqueeGlowViews) {
                if (glow == null) {
                    continue;
                }
                glow.setVisibility(View.GONE);
                glow.animate().cancel();
                glow.setAlpha(1f);
            }
        }
    }

    /**
     * The lit glow fades from 0.55 to full alpha over 80 ms; the others have their fade cancelled
     * and are hidden.
     */
    private void applyMarqueeHighlight(int lightIndex) {
        if (marqueeGlowViews == null) {
            return;
        }
        for (int i = 0; i < marqueeGlowViews.length; i++) {
            ImageView glow = marqueeGlowViews[i];
            if (glow == null) {
                continue;
            }
            boolean lit = i == lightIndex;
            if (lit) {
                glow.setVisibility(View.VISIBLE);
                glow.setAlpha(0.55f);
                glow.animate().alpha(1f).setDuration(80L).start();
            } else {
                glow.animate().cancel();
                glow.setVisibility(View.GONE);
                glow.setAlpha(1f);
            }
        }
    }

    /**
     * Starting the flow stops polling and the marquee and sets resultFlowActive, which blocks
     * betting, ignores new game states and makes a second call return early.
     */
    private void scheduleFetchOpenResult() {
        if (resultFlowActive) {
            return;
        }
        cancelFetchOpenResult();
        stopPolling();
        stopMarquee();
        resultFlowActive = true;
        openResultAttempt = 0;
        scheduleOpenResultAttempt(OPEN_RESULT_DELAY_MS);
    }

    /**
     * Replaces any pending attempt, so only one result fetch is ever scheduled; the runnable
     * returns if the flow ended before it ran.
     */
    private void scheduleOpenResultAttempt(long delayMs) {
        if (openResultRunnable != null) {
            mainHandler.removeCallbacks(openResultRunnable);
            openResultRunnable = null;
        }
        openResultRunnable = () -> {
            openResultRunnable = null;
            if (!isAdded() || !resultFlowActive) {
                return;
            }
            fetchOpenResult();
        };
        mainHandler.postDelayed(openResultRunnable, Math.max(0L, delayMs));
    }

    private void cancelFetchOpenResult() {
        if (openResultRunnable != null) {
            mainHandler.removeCallbacks(openResultRunnable);
            openResultRunnable = null;
        }
    }

    /**
     * Each failure counts one attempt. Below the maximum the next fetch runs 800 ms later; after
     * failures at attempts 0, 1 and 2 the count reaches 3 and the flow ends without an overlay.
     */
    private void retryOpenResultOrFinish() {
        if (!isAdded() || !resultFlowActive) {
            return;
        }
        openResultAttempt++;
        if (openResultAttempt < OPEN_RESULT_MAX_ATTEMPTS) {
            scheduleOpenResultAttempt(OPEN_RESULT_RETRY_INTERVAL_MS);
        } else {
            finishResultFlowAndResume();
        }
    }

    /** 拉取当期开奖结果，失败、无数据或未结算时重试，最多 3 次 */
    private void fetchOpenResult() {
        if (!isAdded() || !resultFlowActive) {
            return;
        }
        // Without a period or a login there is nothing to ask for, so the flow ends at once and
        // betting resumes.
        if (TextUtils.isEmpty(currentPeriod)) {
            finishResultFlowAndResume();
            return;
        }
        String authorization = buildAuthorization();
        if (TextUtils.isEmpty(authorization)) {
            finishResultFlowAndResume();
            return;
        }
        // The period is copied so the request stays tied to the period current when it was sent.
        String period = currentPeriod;
        OkGo.get("https://apix.game-api.example/api/v2/user/live/space/period-result")
                .tag(KongLongPengYouBottomDialog.this)
                .headers("Authorization", authorization)
                .params("gid", 1)
                .params("period", period)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (!isAdded() || !resultFlowActive) {
                            return;
                        }
                        try {
                            TkmyGameOpenJieGuoBean bean = gson.fromJson(body, TkmyGameOpenJieGuoBean.class);
                            if (bean == null || !bean.isSuccess()) {
                                retryOpenResultOrFinish();
                                return;
                            }
                            TkmyGameOpenJieGuoBean.DataBean data = bean.resolveData();
                            if (data == null) {
                                retryOpenResultOrFinish();
                                return;
                            }
                            // An unsettled result is retried only while attempts remain; on the
                            // last attempt (index 2) it is shown anyway.
                            if (!data.isSettled() && openResultAttempt < OPEN_RESULT_MAX_ATTEMPTS - 1) {
                                retryOpenResultOrFinish();
                                return;
                            }
                            showResultOverlay(data);
                        } catch (Exception ignored) {
                            retryOpenResultOrFinish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (isAdded() && resultFlowActive) {
                            retryOpenResultOrFinish();
                        }
                    }
                });
    }

    /**
     * Returns early if the overlay for this period is already up, and marks the period as shown so
     * later states do not fetch it again. Other overlays are hidden first. The bet total comes
     * from the server sum, or else from the lastRoundBets snapshot. After the win amount, winning
     * cells, MVPs, history and balance are filled in, the overlay is shown and the auto-close
     * timer starts.
     */
    private void showResultOverlay(@NonNull TkmyGameOpenJieGuoBean.DataBean data) {
        if (!isAdded() || resultOverlay == null) {
            finishResultFlowAndResume();
            return;
        }
        if (resultOverlay.getVisibility() == View.VISIBLE
                && !TextUtils.isEmpty(currentPeriod)
                && TextUtils.equals(currentPeriod, resultShownForPeriod)) {
            return;
        }
        if (!TextUtils.isEmpty(currentPeriod)) {
            resultShownForPeriod = currentPeriod;
        }
        hideRecordOverlay();
        hideRankOverlay();
        hideKaiJiangHistoryOverlay();
        if (resultBetAmountTv != null) {
            long betTotal = data.sumMyBets();
            if (betTotal <= 0) {
                betTotal = resolveRoundBetTotal();
            }
            resultBetAmountTv.setText(String.valueOf(Math.max(0L, betTotal)));
        }
        if (resultWinAmountTv != null) {
            resultWinAmountTv.setText(String.valueOf(Math.max(0, data.getWin_money())));
        }
        bindResultWinCells(data.resolveWinCells());
        bindResultMvpSlots(data.getTop3());
        // KlpyWinCellsUtil turns the result and win cells into the single value placed at the
        // front of the history row.
        int historyResult = KlpyWinCellsUtil.normalizeHistoryResult(data.getResult(), data.getWin_cells());
        prependHistoryResult(historyResult);
        updateBalanceAfterOpenResult(data);
        resultOverlay.setVisibility(View.VISIBLE);
        startResultAutoCloseCountdown();
    }

    /**
     * One winning cell is shown as icon plus name; several are shown as icons only, with 4 dp gaps
     * between them. Sizes are rounded to pixels, e.g. 22 dp at density 3 gives 66.5, stored as 66.
     */
    private void bindResultWinCells(@NonNull List<Integer> winCells) {
        if (resultPlanetsContainer == null || getContext() == null) {
            return;
        }
        resultPlanetsContainer.removeAllViews();
        if (winCells.isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int iconSize = (int) (22 * density + 0.5f);
        int gapPx = (int) (4 * density + 0.5f);
        if (winCells.size() == 1) {
            resultPlanetsContainer.addView(createResultPlanetItem(winCells.get(0), iconSize, density));
            return;
        }
        for (int i = 0; i < winCells.size(); i++) {
            if (i > 0) {
                View gap = new View(getContext());
                resultPlanetsContainer.addView(gap, new LinearLayout.LayoutParams(gapPx, 1));
            }
            resultPlanetsContainer.addView(createResultPlanetIcon(winCells.get(i), iconSize));
        }
    }

    @NonNull
    private LinearLayout createResultPlanetItem(int cellIndex, int iconSize, float density) {
        LinearLayout item = new LinearLayout(requireContext());
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.addView(createResultPlanetIcon(cellIndex, iconSize));
        TextView name = new TextView(getContext());
        LinearLayout.LayoutParams nameLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameLp.setMarginStart((int) (6 * density + 0.5f));
        name.setLayoutParams(nameLp);
        name.setIncludeFontPadding(false);
        name.setMaxLines(1);
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setTextColor(0xFFFFFFFF);
        name.setTextSize(12f);
        name.setText(resolveCellDisplayName(cellIndex));
        item.addView(name);
        return item;
    }

    @NonNull
    private RoundedImageView createResultPlanetIcon(int cellIndex, int iconSize) {
        RoundedImageView iv = new RoundedImageView(requireContext());
        iv.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
        iv.setOval(true);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int res = resolveCellHistoryIconRes(cellIndex);
        if (res != 0) {
            iv.setImageResource(res);
        } else {
            iv.setImageDrawable(null);
        }
        return iv;
    }

    /**
     * Unlike resolveHistoryIconRes, this has no case for the two group values, so those give 0 and
     * no icon here.
     */
    private static int resolveCellHistoryIconRes(int cellIndex) {
        KlpyAnimalConfig.Animal animal = KlpyAnimalConfig.findByCellIndex(cellIndex);
        return animal == null ? 0 : animal.historyIconRes;
    }

    @NonNull
    private String resolveCellDisplayName(int cellIndex) {
        KlpyAnimalConfig.Animal animal = KlpyAnimalConfig.findByCellIndex(cellIndex);
        return animal == null ? "" : animal.resolveTitle(getContext());
    }

    /**
     * Puts the new result first, then adds non-null cached results until there are eight; with a
     * full cache of eight, the new value plus the first seven remain.
     */
    private void prependHistoryResult(int result) {
        List<Integer> updated = new ArrayList<>(HISTORY_DISPLAY_COUNT);
        updated.add(result);
        if (cachedKaiJiangResults != null) {
            for (Integer item : cachedKaiJiangResults) {
                if (updated.size() >= HISTORY_DISPLAY_COUNT) {
                    break;
                }
                if (item != null) {
                    updated.add(item);
                }
            }
        }
        updateHistoryRow(updated);
    }

    /**
     * A positive gold value from the result is shown at once, and the balance is then read again
     * from the server.
     */
    private void updateBalanceAfterOpenResult(@NonNull TkmyGameOpenJieGuoBean.DataBean data) {
        if (data.getGold() > 0) {
            applyGoldBalance(data.getGold());
        }
        fetchUserGoldFromServer();
    }

    /**
     * Uses the stored user id rather than the bearer token; the gold string is trimmed and parsed,
     * and any failure is ignored.
     */
    private void fetchUserGoldFromServer() {
        if (!isAdded() || getContext() == null) {
            return;
        }
        String userId = UserInfoUtils.getUserId(getContext());
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        OkGo.post("https://apix.game-api.example/api/memberInfo")
                .tag(KongLongPengYouBottomDialog.this)
                .params("id", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            VipInfoBean info = gson.fromJson(body, VipInfoBean.class);
                            if (info != null && info.getSuccess() && info.getObj() != null) {
                                String gold = info.getObj().getGold();
                                if (!TextUtils.isEmpty(gold)) {
                                    applyGoldBalance(Integer.parseInt(gold.trim()));
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
    }

    /**
     * Sums the positive amounts in the last snapshot, e.g. 500 and 1000 give 1500.
     */
    private long resolveRoundBetTotal() {
        long total = 0L;
        for (Long amount : lastRoundBets.values()) {
            if (amount != null && amount > 0) {
                total += amount;
            }
        }
        return total;
    }

    /**
     * The three slots take entries 0 to 2 of top3; a missing entry gives null and hides that slot.
     */
    private void bindResultMvpSlots(@Nullable List<TkmyGameOpenJieGuoBean.DataBean.Top3Bean> top3) {
        View root = getView();
        if (root == null) {
            return;
        }
        bindResultMvpSlot(root.findViewById(R.id.tkmy_result_mvp_slot_1), getResultMvpBean(top3, 0));
        bindResultMvpSlot(root.findViewById(R.id.tkmy_result_mvp_slot_2), getResultMvpBean(top3, 1));
        bindResultMvpSlot(root.findViewById(R.id.tkmy_result_mvp_slot_3), getResultMvpBean(top3, 2));
    }

    @Nullable
    private static TkmyGameOpenJieGuoBean.DataBean.Top3Bean getResultMvpBean(
            @Nullable List<TkmyGameOpenJieGuoBean.DataBean.Top3Bean> top3,
            int index) {
        if (top3 == null || index < 0 || index >= top3.size()) {
            return null;
        }
        return top3.get(index);
    }

    private void bindResultMvpSlot(@Nullable View slot,
                                   @Nullable TkmyGameOpenJieGuoBean.DataBean.Top3Bean bean) {
        // The slot is left untouched when its avatar, name or amount view is missing, and hidden
        // when there is no entry or the entry has no name, portrait or positive win.
        if (slot == null) {
            return;
        }
        RoundedImageView avatar = slot.findViewById(R.id.tkmy_result_mvp_avatar_iv);
        TextView name = slot.findViewById(R.id.tkmy_result_mvp_name_tv);
        TextView diamondTv = slot.findViewById(R.id.tkmy_result_mvp_diamond_tv);
        View diamondRow = slot.findViewById(R.id.tkmy_result_mvp_diamond_row);
        if (avatar == null || name == null || diamondTv == null) {
            return;
        }
        if (bean == null) {
            slot.setVisibility(View.GONE);
            return;
        }
        String mvpName = bean.getName();
        boolean hasName = !TextUtils.isEmpty(mvpName);
        String portrait = CommonUtil.imageHttp(bean.getPortrait(), "");
        // The portrait counts only when CommonUtil.imageHttp returns a non-empty string.
        boolean hasPortrait = !TextUtils.isEmpty(portrait);
        int winMoney = Math.max(0, bean.getWin_money());
        boolean hasWin = winMoney > 0;
        if (!hasName && !hasPortrait && !hasWin) {
            slot.setVisibility(View.GONE);
            return;
        }
        slot.setVisibility(View.VISIBLE);
        if (hasName) {
            name.setVisibility(View.VISIBLE);
            name.setText(mvpName);
        } else {
            name.setVisibility(View.GONE);
            name.setText("");
        }
        if (hasPortrait) {
            avatar.setVisibility(View.VISIBLE);
            Glide.with(avatar).load(portrait).into(avatar);
        } else {
            avatar.setVisibility(View.GONE);
            avatar.setImageDrawable(null);
        }
        if (diamondRow != null) {
            if (hasWin) {
                diamondRow.setVisibility(View.VISIBLE);
                diamondTv.setText(String.valueOf(winMoney));
            } else {
                diamondRow.setVisibility(View.GONE);
                diamondTv.setText("");
            }
        }
    }

    /**
     * Runs for the phase's remaining seconds, or 5 s when none were recorded, and never for less
     * than 1 s; a remain of 6 gives 6000 ms and the label starts at "6s".
     */
    private void startResultAutoCloseCountdown() {
        stopResultAutoCloseCountdown();
        long ms = resultPhaseRemainSec > 0
                ? resultPhaseRemainSec * 1000L
                : RESULT_AUTO_CLOSE_MS;
        ms = Math.max(1000L, ms);
        int seconds = (int) ((ms + 999L) / 1000L);
        if (resultCountdownTv != null) {
            resultCountdownTv.setText(seconds + "s");
        }
        resultAutoCloseTimer = new CountDownTimer(ms, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isAdded() && resultCountdownTv != null) {
                    int sec = (int) ((millisUntilFinished + 999L) / 1000L);
                    resultCountdownTv.setText(sec + "s");
                }
            }

            @Override
            public void onFinish() {
                if (isAdded()) {
                    dismissResultOverlay();
                }
            }
        };
        resultAutoCloseTimer.start();
    }

    private void stopResultAutoCloseCountdown() {
        if (resultAutoCloseTimer != null) {
            resultAutoCloseTimer.cancel();
            resultAutoCloseTimer = null;
        }
    }

    private void hideResultOverlayUi() {
        if (resultOverlay != null) {
            resultOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Closing also ends the result flow if it is still active, which resumes polling.
     */
    private void dismissResultOverlay() {
        stopResultAutoCloseCountdown();
        hideResultOverlayUi();
        if (resultFlowActive) {
            finishResultFlowAndResume();
        }
    }

    /**
     * Marks the period as shown so its result is not fetched again, and sets the local phase to
     * betting until the next state arrives. It clears all result timers and the overlay, then
     * resumes polling and loads the history both now and again one second later.
     */
    private void finishResultFlowAndResume() {
        if (!TextUtils.isEmpty(currentPeriod)) {
            resultShownForPeriod = currentPeriod;
        }
        resultFlowActive = false;
        openResultAttempt = 0;
        currentStype = STYPE_BET;
        resultPhaseRemainSec = 0;
        stopMarquee();
        hideResultOverlayUi();
        stopResultAutoCloseCountdown();
        cancelFetchOpenResult();
        refreshBalanceFromLocal();
        fetchGameInfo();
        startPolling();
        fetchKaiJiangRecords();
        mainHandler.postDelayed(() -> {
            if (isAdded()) {
                fetchKaiJiangRecords();
            }
        }, 1000);
    }

    /**
     * Both the scrim and the back icon close the history overlay.
     */
    private void setupKaiJiangHistoryOverlay(@NonNull View root) {
        kaiJiangOverlay = root.findViewById(R.id.tkmy_kaijiang_overlay);
        kaiJiangRv = root.findViewById(R.id.tkmy_kaijiang_rv);
        kaiJiangBackIv = root.findViewById(R.id.tkmy_kaijiang_back_iv);
        kaiJiangAdapter = new TkmyKaiJiangRecordAdapter(Collections.emptyList(), true);
        if (kaiJiangRv != null) {
            kaiJiangRv.setLayoutManager(new LinearLayoutManager(requireContext()));
            kaiJiangRv.setAdapter(kaiJiangAdapter);
        }
        View.OnClickListener closeListener = v -> hideKaiJiangHistoryOverlay();
        View scrim = root.findViewById(R.id.tkmy_kaijiang_dismiss_scrim);
        if (scrim != null) {
            scrim.setOnClickListener(closeListener);
        }
        if (kaiJiangBackIv != null) {
            kaiJiangBackIv.setOnClickListener(closeListener);
        }
    }

    /**
     * Ends a running result flow first, then shows the ranking in place of the other overlays and
     * loads it.
     */
    private void showRankOverlay() {
        if (resultFlowActive) {
            dismissResultOverlay();
        }
        hideRecordOverlay();
        hideKaiJiangHistoryOverlay();
        if (rankOverlay != null) {
            rankOverlay.setVisibility(View.VISIBLE);
        }
        if (rankBackIv != null) {
            rankBackIv.setVisibility(View.VISIBLE);
        }
        fetchRank();
    }

    private void hideRankOverlay() {
        if (rankOverlay != null) {
            rankOverlay.setVisibility(View.GONE);
        }
    }

    private void showRecordOverlay() {
        showRecordOverlay(0);
    }

    /**
     * The tab is clamped to 0..3, and recordTabIndex is set to -1 so selectRecordTab always sees a
     * change and fetches fresh data.
     */
    private void showRecordOverlay(int tabIndex) {
        if (resultFlowActive) {
            dismissResultOverlay();
        }
        hideRankOverlay();
        hideKaiJiangHistoryOverlay();
        if (recordOverlay != null) {
            recordOverlay.setVisibility(View.VISIBLE);
        }
        if (recordBackIv != null) {
            recordBackIv.setVisibility(View.VISIBLE);
        }
        int target = Math.max(0, Math.min(3, tabIndex));
        recordTabIndex = -1;
        selectRecordTab(target);
    }

    private void hideRecordOverlay() {
        if (recordOverlay != null) {
            recordOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Ends a running result flow first, then shows the draw history over the other overlays and
     * reloads it.
     */
    private void showKaiJiangHistoryOverlay() {
        if (resultFlowActive) {
            dismissResultOverlay();
        }
        hideRankOverlay();
        hideRecordOverlay();
        if (kaiJiangOverlay != null) {
            kaiJiangOverlay.setVisibility(View.VISIBLE);
        }
        if (kaiJiangBackIv != null) {
            kaiJiangBackIv.setVisibility(View.VISIBLE);
        }
        fetchKaiJiangRecords();
    }

    private void hideKaiJiangHistoryOverlay() {
        if (kaiJiangOverlay != null) {
            kaiJiangOverlay.setVisibility(View.GONE);
        }
    }

    private void fetchRank() {
        String authorization = buildAuthorization();
        if (TextUtils.isEmpty(authorization) || rankAdapter == null) {
            return;
        }
        OkGo.get("https://apix.game-api.example/api/v2/user/live/space/rank/1")
                .tag(KongLongPengYouBottomDialog.this)
                .headers("Authorization", authorization)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (!isAdded() || rankAdapter == null) {
                            return;
                        }
                        try {
                            TkmySpaceRankBean bean = gson.fromJson(body, TkmySpaceRankBean.class);
                            // A response is accepted when its code is 1 or when isSuccess is true.
                            if (bean == null || (bean.getCode() != 1 && !bean.isSuccess())) {
                                return;
                            }
                            List<TkmySpaceRankBean.DataBean> list = bean.resolveRanks();
                            rankAdapter.setNewData(list != null ? list : Collections.emptyList());
                        } catch (Exception ignored) {
                        }
                    }
                });
    }

    private void fetchRecordRank() {
        String authorization = buildAuthorization();
        if (TextUtils.isEmpty(authorization) || recordRankAdapter == null) {
            return;
        }
        OkGo.get("https://apix.game-api.example/api/v2/user/live/space/rank/1")
                .tag(KongLongPengYouBottomDialog.this)
                .headers("Authorization", authorization)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // The result is dropped if the player has left the rank tab since the
                        // request.
                        if (!isAdded() || recordRankAdapter == null || recordTabIndex != 2) {
                            return;
                        }
                        try {
                            TkmySpaceRankBean bean = gson.fromJson(body, TkmySpaceRankBean.class);
                            if (bean == null || (bean.getCode() != 1 && !bean.isSuccess())) {
                                return;
                            }
                            List<TkmySpaceRankBean.DataBean> list = bean.resolveRanks();
                            recordRankAdapter.setNewData(list != null ? list : Collections.emptyList());
                        } catch (Exception ignored) {
                        }
                    }
                });
    }

    private void fetchRecords() {
        String authorization = buildAuthorization();
        if (TextUtils.isEmpty(authorization) || recordAdapter == null) {
            return;
        }
        OkGo.get("https://apix.game-api.example/api/v2/user/live/space/my-record/1")
                .tag(KongLongPengYouBottomDialog.this)
                .headers("Authorization", authorization)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // The rows are dropped unless the "mine" tab is still selected.
                        if (!isAdded() || recordAdapter == null || recordTabIndex != 0) {
                            return;
                        }
                        try {
                            TkmyMyRecordBean bean = gson.fromJson(body, TkmyMyRecordBean.class);
                            if (bean == null || !bean.isSuccess()) {
                                return;
                            }
                            List<TkmyMyRecordBean.RecordItem> list = bean.resolveRecords();
                            recordAdapter.setNewData(list != null ? list : Collections.emptyList());
                        } catch (Exception ignored) {
                        }
                    }
                });
    }

    private void fetchGlobalRecords() {
        String authorization = buildAuthorization();
        if (TextUtils.isEmpty(authorization) || recordAdapter == null) {
            return;
        }
        OkGo.get("https://apix.game-api.example/api/v2/user/live/space/results/1")
                .tag(KongLongPengYouBottomDialog.this)
                .headers("Authorization", authorization)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // The global results are turned into my-record items so the shared adapter
                        // can show them, and only while tab 1 is selected.
                        if (!isAdded() || recordAdapter == null || recordTabIndex != 1) {
                            return;
                        }
                        try {
                            TkmyGameKaiJiangRecordBean bean = gson.fromJson(
                                    body, TkmyGameKaiJiangRecordBean.class);
                            if (bean == null || (!bean.isSuccess() && bean.getCode() != 1)) {
                                return;
                            }
                            List<TkmyMyRecordBean.RecordItem> list = bean.resolveAsMyRecordItems();
                            recordAdapter.setNewData(list != null ? list : Collections.emptyList());
                        } catch (Exception ignored) {
                        }
                    }
                });
    }

    /**
     * Loads the draw history and posts one main-thread update that fills both the history row and
     * the history overlay list.
     */
    private void fetchKaiJiangRecords() {
        String authorization = buildAuthorization();
        if (TextUtils.isEmpty(authorization)) {
            return;
        }
        OkGo.get("https://apix.game-api.example/api/v2/user/live/space/results/1")
                .tag(KongLongPengYouBottomDialog.this)
                .headers("Authorization", authorization)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            TkmyGameKaiJiangRecordBean bean = gson.fromJson(
                                    body, TkmyGameKaiJiangRecordBean.class);
                            if (bean == null || (!bean.isSuccess() && bean.getCode() != 1)) {
                                return;
                            }
                            List<Integer> results = bean.resolveResults();
                            final List<Integer> finalResults = results != null ? results : Collections.emptyList();
                            List<TkmyGameKaiJiangRecordBean.KaiJiangRecordItem> records =
                                    bean.resolveRecordList();
                            final List<TkmyGameKaiJiangRecordBean.KaiJiangRecordItem> finalRecords =
                                    records != null ? records : Collections.emptyList();
                            mainHandler.post(() -> {
                                if (!isAdded()) {
                                    return;
                                }
                                updateHistoryRow(finalResults);
                                if (kaiJiangAdapter != null) {
                                    kaiJiangAdapter.setNewData(finalRecords);
                                }
                            });
                        } catch (Exception ignored) {
                        }
                    }
                });
    }

    /**
     * Returns null without a token. An existing bearer prefix is removed regardless of case, along
     * with the whitespace after it, so "bearer abc" and "abc" both become "Bearer abc".
     */
    @Nullable
    private String buildAuthorization() {
        String token = UserInfoUtils.getToken_New();
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        token = token.trim();
        if (token.toLowerCase().startsWith("bearer")) {
            token = token.replaceFirst("(?i)^bearer\\s*", "");
        }
        return "Bearer " + token;
    }

    @Override
    public void onStart() {
        super.onStart();
        View root = getView();
        if (root != null) {
            bindGameSwitcher(root);
        }
        // A result flow that survived onStop is resumed: a visible overlay gets a new full
        // auto-close timer, otherwise the result fetch is scheduled again.
        if (resultFlowActive) {
            if (resultOverlay != null && resultOverlay.getVisibility() == View.VISIBLE) {
                startResultAutoCloseCountdown();
            } else {
                scheduleOpenResultAttempt(OPEN_RESULT_DELAY_MS);
            }
        }
        refreshBalanceFromLocal();
        fetchGameInfo();
        startPolling();
        fetchKaiJiangRecords();
        if (cachedKaiJiangResults != null && !cachedKaiJiangResults.isEmpty()) {
            updateHistoryRow(cachedKaiJiangResults);
        }
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        VoiceRoomGameDialogAnim.applyEnterWindowAnim(window, getArguments());
        // The window sits at the bottom, full width and 78 percent of the screen height; a 2000 px
        // screen gives 1560 px.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        int screenH = getResources().getDisplayMetrics().heightPixels;
        params.height = Math.max(screenH * 78 / 100, 1);
        window.setAttributes(params);
    }

    /**
     * Stops timers and loops but keeps the result flow state and the pending requests, so onStart
     * can pick up where it left off.
     */
    @Override
    public void onStop() {
        stopLocalCountdown();
        stopPolling();
        stopMarquee();
        cancelFetchOpenResult();
        stopResultAutoCloseCountdown();
        super.onStop();
    }

    /**
     * Cancels every tagged request and every handler callback, then drops view and adapter
     * references. Callbacks that still run find null fields or a detached fragment and return.
     */
    @Override
    public void onDestroyView() {
        stopLocalCountdown();
        stopPolling();
        stopMarquee();
        cancelFetchOpenResult();
        stopResultAutoCloseCountdown();
        OkGo.getInstance().cancelTag(KongLongPengYouBottomDialog.this);
        mainHandler.removeCallbacksAndMessages(null);
        marqueeGlowViews = null;
        countdownTv = null;
        balanceTv = null;
        historyNewTv = null;
        historyImageViews = null;
        chipBgViews = null;
        chipTvViews = null;
        resultOverlay = null;
        resultCountdownTv = null;
        resultBetAmountTv = null;
        resultWinAmountTv = null;
        resultPlanetIv = null;
        resultPlanetNameTv = null;
        resultPlanetsContainer = null;
        recordOverlay = null;
        recordRv = null;
        recordBackIv = null;
        recordTabMineTv = null;
        recordTabGlobalTv = null;
        recordTabRankTv = null;
        recordTabRulesTv = null;
        recordHeaderRow = null;
        recordRankRv = null;
        recordRulesScroll = null;
        recordRulesTv = null;
        recordAdapter = null;
        recordRankAdapter = null;
        gameRulesDesc = null;
        kaiJiangOverlay = null;
        kaiJiangRv = null;
        kaiJiangBackIv = null;
        kaiJiangAdapter = null;
        rankOverlay = null;
        rankRv = null;
        rankBackIv = null;
        rankAdapter = null;
        super.onDestroyView();
    }
}
