/*
 * Runs a bottom-sheet betting round inside a room. The user picks a chip value and taps a planet
 * slot to post a bet, while a three-second poll mirrors the server's period, remaining seconds,
 * per-cell bets and rule texts. A local timer counts the remaining seconds down. At zero it copies
 * currentBets into lastRoundBets, clears the stage, stops polling and fetches the period result.
 * That result appears on a self-closing overlay, after which polling, game info and the draw
 * history resume. The draw history also drives the planet tab icons, and side overlays show rank,
 * personal records, history and three rule texts. Requests are tagged with the fragment and
 * cancelled in onDestroyView, and PlayCallback shares the package-visible fields and methods.
 */
package com.alrolio.sound.view;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.util.ScaleType;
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
import com.alrolio.sound.adapter.TkmyKaiJiangRecordAdapter;
import com.alrolio.sound.adapter.TkmyRecordAdapter;
import com.alrolio.sound.adapter.TkmySpaceRankAdapter;
import com.alrolio.sound.bean.TkmyGameKaiJiangRecordBean;
import com.alrolio.sound.bean.TkmyMyRecordBean;
import com.alrolio.sound.util.TkmyPlanetConfig;
import com.alrolio.sound.util.TkmyPlanetIconUtil;
import com.alrolio.sound.util.VoiceRoomGameDialogAnim;
import com.alrolio.sound.util.VoiceRoomGameSwipeHelper;
import com.alrolio.sound.util.VoiceRoomGameSwitcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class TaikongManyouBottomDialog extends DialogFragment {

    /**
     * Preference file and key that keep the sound toggle across dialog instances. They are read in
     * onCreate and written on each tap of the toggle.
     */
    private static final String PREF_NAME = "tkmy_bottom_dialog";
    private static final String PREF_SOUND_ON = "sound_on";
    /** 太空漫游倒计时文案颜色 */
    private static final int COUNTDOWN_COLOR = Color.parseColor("#6FF1FB");
    private static final boolean FETCH_COUNTDOWN_API = true;
    private static final boolean FETCH_RANK_RECORD_API = true;
    private static final boolean SUBMIT_BETS_API = false;
    /**
     * Delay between game-info polls. Each poll re-arms itself after sending its request, so the
     * gap runs from one dispatch to the next.
     */
    private static final long POLL_INTERVAL_MS = 3000L;
    /** 倒计时归零后请求开奖延迟（毫秒） */
    private static final long OPEN_RESULT_DELAY_MS = 0L;

    /**
     * Chip amounts by chip index. Index i pairs with CHIP_ICON_RES[i], CHIP_ICON_UNSELECTED_RES[i]
     * and CHIP_IV_IDS[i], so these four arrays must keep the same length and order.
     */
    private static final int[] DEFAULT_CHIP_VALUES = {10, 100, 1000, 10000};
    /** 固定筹码图：10 / 100 / 1000 / 10000 */
    private static final int[] CHIP_ICON_RES = {
            R.mipmap.tkmy_game_10,
            R.mipmap.tkmy_game_100,
            R.mipmap.tkmy_game_1000,
            R.mipmap.tkmy_game_10000
    };
    /**
     * Ids of the four chip images inside chipRow; setupChipRow looks them up in this order.
     */
    private static final int[] CHIP_IV_IDS = {
            R.id.tkmy_chip_iv_0,
            R.id.tkmy_chip_iv_1,
            R.id.tkmy_chip_iv_2,
            R.id.tkmy_chip_iv_3
    };
    /**
     * Cache file name for the background animation. copyRawToCache returns an existing non-empty
     * file with this name without copying again, so the cached copy is reused across openings.
     */
    private static final String TKMY_QD_CACHE_NAME = "tkmy_qd_vap.mp4";
    /**
     * Length of the result overlay's auto-close timer, which dismisses the overlay and resumes the
     * round when it finishes.
     */
    private static final long RESULT_AUTO_CLOSE_MS = 3000L;

    /** 未选中筹码（_wxz 灰底版） */
    private static final int[] CHIP_ICON_UNSELECTED_RES = {
            R.mipmap.tkmy_game_10_wxz,
            R.mipmap.tkmy_game_100_wxz,
            R.mipmap.tkmy_game_1000_wxz,
            R.mipmap.tkmy_game_10000_wxz
    };

    /**
     * Receives the recharge tap as onAdapterClick(0, null, 3); with no listener set, the tap does
     * nothing.
     */
    private AdapterClickListener clickListener;
    /**
     * Room the bets go to. It must be set to a positive value before betting, since placeBet and
     * repeatLastBets reject zero or less with a toast.
     */
    private int roomId;

    public void setClickListener(AdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * Main-thread handler for the poll loop, the delayed result fetch and the history UI update.
     * stopPolling and cancelFetchOpenResult remove their own runnables from it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Bets of the open round keyed by planet id, not cell index. Each game-info reply replaces the
     * map from the server, repeat-bet adds to it, and the end of a round clears it.
     */
    final Map<Integer, Long> currentBets = new HashMap<>();
    /**
     * Copy of currentBets taken when the countdown ends or a play reply arrives.
     * resolveRoundBetTotal sums it for the result panel.
     */
    final Map<Integer, Long> lastRoundBets = new HashMap<>();
    /**
     * One parser shared by every reply handler here and by PlayCallback.
     */
    final com.google.gson.Gson gson = new com.google.gson.Gson();

    private TextView countdownTv;
    /**
     * Package-visible because PlayCallback writes the server balance into it.
     */
    TextView balanceTv;
    private ImageView soundToggleIv;

    private LinearLayout chipRow;
    /**
     * Cloned so that writes through this field never change the static defaults.
     */
    private int[] chipValues = DEFAULT_CHIP_VALUES.clone();
    /** 当前选中筹码下标；-1 表示未选（初始全灰底） */
    private int selectedChipIndex = -1;
    private ImageView[] chipImageViews;
    private ImageView[] tabPlanetImageViews;
    private TextView tabLatestNewTv;
    /**
     * Last non-null draw result list. setupPlanetTabRow redraws from it when the view is rebuilt
     * after a reply has already arrived.
     */
    private List<Integer> cachedKaiJiangResults;

    private MediaPlayer bgmPlayer;
    /**
     * Defaults to on; onCreate overwrites it from preferences.
     */
    private boolean soundOn = true;

    private View rankOverlay;
    private View recordOverlay;
    private View kaiJiangOverlay;
    private RecyclerView rankRv;
    private RecyclerView recordRv;
    private RecyclerView kaiJiangRv;
    private ImageView recordBackIv;
    private ImageView kaiJiangBackIv;
    private ImageView rankBackIv;
    private TkmySpaceRankAdapter rankAdapter;
    private TkmyRecordAdapter recordAdapter;
    private TkmyKaiJiangRecordAdapter kaiJiangAdapter;

    private View rulesOverlay;
    private TextView rulesContentTv;
    private ImageView rulesBgIv;
    private ImageView rulesBackIv;
    private String gameRulesDesc;
    private String gameRulesDesc1;
    private String gameRulesDesc2;
    /**
     * Background of the open rules panel, or 0 when the panel is hidden. applyRulesTexts uses it
     * to choose which of the three texts to refresh in place.
     */
    private int currentRulesBackgroundRes;

    private View resultOverlay;
    private TextView resultCountdownTv;
    private TextView resultBetAmountTv;
    private TextView resultWinAmountTv;
    private RoundedImageView resultPlanetIv;
    private TextView resultPlanetNameTv;
    private CountDownTimer resultAutoCloseTimer;

    private Runnable pollRunnable;
    private Runnable openResultRunnable;
    private CountDownTimer localCountdownTimer;

    /**
     * Seconds left in the round. It is set from the server's remain value and rewritten on each
     * local tick.
     */
    private int countdownSeconds;
    /** 当前期号，用于开奖结果请求的 period 字段 */
    private String currentPeriod;
    private AnimView bgVapPlayer;
    /** 下注未结算，勿重复请求 */
    private boolean betRequestInFlight;
    /**
     * Package-visible so that PlayCallback can clear it on both success and error.
     */
    boolean playRequestInFlight;

    /**
     * Same as newInstance(0). The direction is stored in the arguments and read back in onStart to
     * choose the enter animation.
     */
    public static TaikongManyouBottomDialog newInstance() {
        return newInstance(0);
    }

    /**
     * VoiceRoomGameDialogAnim writes the direction into the arguments bundle, so it survives
     * fragment recreation with the other arguments.
     */
    public static TaikongManyouBottomDialog newInstance(int switchDirection) {
        TaikongManyouBottomDialog fragment = new TaikongManyouBottomDialog();
        Bundle args = new Bundle();
        VoiceRoomGameDialogAnim.applySwitchDirectionArg(args, switchDirection);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the saved sound setting here, before the view exists, so that setupSoundToggle in
     * bindViews draws the matching icon.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        soundOn = requireContext()
                .getSharedPreferences(PREF_NAME, android.content.Context.MODE_PRIVATE)
                .getBoolean(PREF_SOUND_ON, true);
    }

    /**
     * The title feature is requested before inflating. bindViews then wires every view and starts
     * the first history request before onViewCreated runs.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View root = inflater.inflate(R.layout.dialog_tkmy_bottom, container, false);
        bindViews(root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The switcher is bound here and again in each onStart, using the same root view.
        bindGameSwitcher(view);
    }

    /**
     * Skipped while detached from an activity, because the switcher needs one.
     */
    private void bindGameSwitcher(@NonNull View root) {
        if (getActivity() == null) {
            return;
        }
        VoiceRoomGameSwitcher.bind(root, VoiceRoomGameSwitcher.Game.TKMY, getActivity());
    }

    /**
     * Looks up the views, wires the buttons, then runs the setup steps. chipImageViews is reset to
     * null first, so refreshChipIcons skips the chips until setupChipRow rebuilds the array at the
     * end of the setups. Finally it shows the locally stored balance and requests the draw
     * history.
     */
    private void bindViews(View root) {
        countdownTv = root.findViewById(R.id.tkmy_countdown_tv);
        balanceTv = root.findViewById(R.id.tkmy_balance_tv);
        soundToggleIv = root.findViewById(R.id.tkmy_sound_toggle_iv);
        chipRow = root.findViewById(R.id.tkmy_chip_row);
        chipImageViews = null;
        rankOverlay = root.findViewById(R.id.tkmy_rank_overlay);
        recordOverlay = root.findViewById(R.id.tkmy_record_overlay);
        kaiJiangOverlay = root.findViewById(R.id.tkmy_kaijiang_overlay);
        rulesOverlay = root.findViewById(R.id.tkmy_rules_overlay);
        rulesContentTv = root.findViewById(R.id.tkmy_rules_content_tv);
        rulesBgIv = root.findViewById(R.id.tkmy_rules_bg_iv);
        rulesBackIv = root.findViewById(R.id.tkmy_rules_back_iv);
        resultOverlay = root.findViewById(R.id.tkmy_result_overlay);
        resultCountdownTv = root.findViewById(R.id.tkmy_result_countdown_tv);
        resultBetAmountTv = root.findViewById(R.id.tkmy_result_bet_amount_tv);
        resultWinAmountTv = root.findViewById(R.id.tkmy_result_win_amount_tv);
        resultPlanetIv = root.findViewById(R.id.tkmy_result_planet_iv);
        resultPlanetNameTv = root.findViewById(R.id.tkmy_result_planet_name_tv);
        rankRv = root.findViewById(R.id.tkmy_rank_rv);
        recordRv = root.findViewById(R.id.tkmy_record_rv);
        kaiJiangRv = root.findViewById(R.id.tkmy_kaijiang_rv);
        recordBackIv = root.findViewById(R.id.tkmy_record_back_iv);
        kaiJiangBackIv = root.findViewById(R.id.tkmy_kaijiang_back_iv);
        rankBackIv = root.findViewById(R.id.tkmy_rank_back_iv);

        View closeIv = root.findViewById(R.id.tkmy_close_iv);
        if (closeIv != null) {
            // Uses the state-loss variant so that closing still works after the activity has saved
            // its state, where a plain dismiss would throw.
            closeIv.setOnClickListener(v -> dismissAllowingStateLoss());
        }
        View addIv = root.findViewById(R.id.tkmy_balance_add_iv);
        if (addIv != null) {
            addIv.setOnClickListener(v -> openRecharge());
        }
        View rankBtn = root.findViewById(R.id.tkmy_rank_btn);
        if (rankBtn != null) {
            rankBtn.setOnClickListener(v -> showRankOverlay());
        }
        View recordBtn = root.findViewById(R.id.tkmy_record_btn);
        if (recordBtn != null) {
            recordBtn.setOnClickListener(v -> showRecordOverlay());
        }
        View historyBtn = root.findViewById(R.id.tkmy_history_btn);
        if (historyBtn != null) {
            historyBtn.setOnClickListener(v -> showKaiJiangHistoryOverlay());
        }
        View cfIv = root.findViewById(R.id.img_cf);
        if (cfIv != null) {
            cfIv.setOnClickListener(v -> repeatLastBets());
        }
        View helpIv = root.findViewById(R.id.tkmy_help_iv);
        if (helpIv != null) {
            helpIv.setOnClickListener(v -> showPlanetRulesOverlay());
        }
        View ylIv = root.findViewById(R.id.img_yl);
        if (ylIv != null) {
            ylIv.setOnClickListener(v -> showMoonRulesOverlay());
        }
        View tyIv = root.findViewById(R.id.img_ty);
        if (tyIv != null) {
            tyIv.setOnClickListener(v -> showSunRulesOverlay());
        }
        setupSoundToggle();
        setupBgVapPlayer(root);
        setupPlanetStage(root);
        setupPlanetTabRow(root);
        setupRankRecordOverlays(root);
        setupKaiJiangHistoryOverlay(root);
        setupRulesOverlay(root);
        setupResultOverlay(root);
        setupChipRow();

        refreshBalanceFromLocal();

        // First history request for this view; onStart and finishResultFlowAndResume request it
        // again.
        fetchKaiJiangRecords();
    }

    private void openRecharge() {
        if (clickListener != null) {
            clickListener.onAdapterClick(0, null, 3);
        }
    }

    /**
     * Sets the icon from the loaded setting. Each tap flips soundOn, saves it with an asynchronous
     * apply, redraws the icon, and starts or stops the music to match.
     */
    private void setupSoundToggle() {
        updateSoundIcon();
        if (soundToggleIv != null) {
            soundToggleIv.setOnClickListener(v -> {
                soundOn = !soundOn;
                requireContext()
                        .getSharedPreferences(PREF_NAME, android.content.Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(PREF_SOUND_ON, soundOn)
                        .apply();
                updateSoundIcon();
                if (soundOn) {
                    startBgmIfNeeded();
                } else {
                    stopBgm();
                }
            });
        }
    }

    /**
     * Does nothing when sound is off or the fragment is detached. Otherwise it releases any
     * current player first, so repeated calls from onStart and the toggle never leave two players
     * running. MediaPlayer.create returns null when the resource can't be prepared, and that
     * leaves bgmPlayer null.
     */
    private void startBgmIfNeeded() {
        if (!soundOn || getContext() == null) {
            return;
        }
        stopBgm();
        try {
            bgmPlayer = MediaPlayer.create(getContext(), R.raw.tymy_dj);
            if (bgmPlayer != null) {
                bgmPlayer.setLooping(true);
                bgmPlayer.start();
            }
        } catch (Exception e) {
            stopBgm();
        }
    }

    /**
     * Stop and release each sit in their own try, so a stop that throws in a bad player state
     * still lets release run. The field is nulled either way so the next start creates a new
     * player.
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
     * Sets up a muted, stretch-to-fit background animation whose loop count is Integer.MAX_VALUE.
     * startBgVap is posted so it runs on a later main-loop pass, after the view has been attached.
     */
    private void setupBgVapPlayer(View root) {
        bgVapPlayer = root.findViewById(R.id.tkmy_vap_player);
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
     * The player takes a File, so the raw resource is first copied to the cache; on a copy failure
     * the player is hidden instead. The background configuration is applied before starting and
     * again on the next loop pass.
     */
    private void startBgVap() {
        if (bgVapPlayer == null || getContext() == null) {
            return;
        }
        try {
            File vapFile = copyRawToCache(getContext(), R.raw.tymy_qd, TKMY_QD_CACHE_NAME);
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
     * Returns the cached file when it exists with content. Otherwise it streams the raw resource
     * into it in 8 KB chunks. The try-with-resources closes both streams even when a read or write
     * throws, and the IOException is passed to the caller.
     */
    private static File copyRawToCache(Context context, int rawResId, String fileName) throws IOException {
        File file = new File(context.getCacheDir(), fileName);
        if (file.exists() && file.length() > 0) {
            return file;
        }
        try (InputStream in = context.getResources().openRawResource(rawResId);
             FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        }
        return file;
    }

    private void updateSoundIcon() {
        if (soundToggleIv != null) {
            soundToggleIv.setImageResource(soundOn
                    ? R.mipmap.tkmy_game_yx_open
                    : R.mipmap.tkmy_game_yx_close);
        }
    }

    /**
     * Binds each configured stage slot (icon, name with multiplier, current bet, tap to bet) and
     * skips indexes without a planet. It then raises the top row.
     */
    private void setupPlanetStage(View root) {
        for (int i = 0; i < TkmyPlanetConfig.stageCount(); i++) {
            TkmyPlanetConfig.Planet planet = TkmyPlanetConfig.planetAt(i);
            if (planet == null) {
                continue;
            }
            View slot = root.findViewById(planet.stageSlotId);
            bindPlanetSlot(slot, planet);
        }
        bringTopStageRowToFront(root);
    }

    /**
     * 上方第一行行星（0~3）抬层级，避免被第二行行星挡住。
     */
    private void bringTopStageRowToFront(View root) {
        View stageRootView = root.findViewById(R.id.tkmy_planet_stage);
        if (!(stageRootView instanceof ViewGroup)) {
            return;
        }
        ViewGroup stage = (ViewGroup) stageRootView;
        // Planets 0 to 3 form the top row.
        int topRowCount = 4;
        // The top row gets elevation and translationZ of 6 and is moved last in draw order. Later
        // rows are set back to 0, so a rebind never leaves a lower planet raised above them.
        for (int i = 0; i < topRowCount; i++) {
            TkmyPlanetConfig.Planet planet = TkmyPlanetConfig.planetAt(i);
            if (planet == null) {
                continue;
            }
            View slot = stage.findViewById(planet.stageSlotId);
            if (slot != null) {
                slot.setElevation(6f);
                slot.setTranslationZ(6f);
                slot.bringToFront();
            }
        }
        for (int i = topRowCount; i < TkmyPlanetConfig.stageCount(); i++) {
            TkmyPlanetConfig.Planet planet = TkmyPlanetConfig.planetAt(i);
            if (planet == null) {
                continue;
            }
            View slot = stage.findViewById(planet.stageSlotId);
            if (slot != null) {
                slot.setElevation(0f);
                slot.setTranslationZ(0f);
            }
        }
        // Redraws the stage so the new z-order takes effect.
        stage.invalidate();
    }

    /**
     * Looks for the tab row, then its wrapper, and finally falls back to the whole root. This lets
     * the tab ids resolve in whichever container the layout has. Icons start empty and are
     * refilled from the cached draw results, if there are any.
     */
    private void setupPlanetTabRow(View root) {
        View tabRow = root.findViewById(R.id.tkmy_planet_tab_row);
        if (tabRow == null) {
            tabRow = root.findViewById(R.id.tkmy_planet_tab_wrap);
        }
        if (tabRow == null) {
            tabRow = root;
        }
        tabLatestNewTv = tabRow.findViewById(R.id.tkmy_tab_planet_new_tv);
        int tabCount = TkmyPlanetConfig.tabCount();
        tabPlanetImageViews = new ImageView[tabCount];
        for (int i = 0; i < tabCount; i++) {
            TkmyPlanetConfig.TabItem item = TkmyPlanetConfig.tabAt(i);
            if (item == null) {
                continue;
            }
            ImageView iv = tabRow.findViewById(item.tabIconId);
            tabPlanetImageViews[i] = iv;
            if (iv != null) {
                iv.setImageDrawable(null);
            }
        }
        if (cachedKaiJiangResults != null && !cachedKaiJiangResults.isEmpty()) {
            updatePlanetTabRow(cachedKaiJiangResults);
        }
    }

    /**
     * 用开奖记录 resultList 刷新底部 tab 行星图标。
     */
    private void updatePlanetTabRow(@Nullable List<Integer> results) {
        // A non-null list replaces the cache. A null argument keeps the cache and redraws from it.
        if (results != null) {
            cachedKaiJiangResults = results;
        }
        if (tabPlanetImageViews == null) {
            return;
        }
        List<Integer> list = results != null ? results : cachedKaiJiangResults;
        // Tab i shows the tab item that tabByIndex gives for results[i]. A null or unknown result,
        // or a list shorter than the tabs, clears that tab. For example, results [3, 5] with six
        // tabs fill tabs 0 and 1 and clear tabs 2 to 5.
        for (int i = 0; i < tabPlanetImageViews.length; i++) {
            ImageView iv = tabPlanetImageViews[i];
            if (iv == null) {
                continue;
            }
            TkmyPlanetConfig.TabItem tab = null;
            if (list != null && i < list.size()) {
                Integer result = list.get(i);
                if (result != null) {
                    tab = TkmyPlanetConfig.tabByIndex(result);
                }
            }
            if (tab != null) {
                TkmyPlanetIconUtil.bindPlanetIcon(iv, tab.iconRes);
            } else {
                iv.setImageDrawable(null);
            }
        }
        // The newest-result marker shows only when the first result maps to a tab item.
        if (tabLatestNewTv != null) {
            boolean hasTab = list != null && !list.isEmpty()
                    && TkmyPlanetConfig.tabByIndex(list.get(0)) != null;
            tabLatestNewTv.setVisibility(hasTab ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A chip must be chosen first. The bet uses the chip's value on the planet's cell index; for
     * example, chip index 2 posts an amount of 1000 for any planet.
     */
    private void selectPlanet(TkmyPlanetConfig.Planet planet) {
        if (selectedChipIndex < 0 || selectedChipIndex >= chipValues.length) {
            ToastUtils.showShort("请先选择下注分数");
            return;
        }
        placeBet(planet.cellIndex, chipValues[selectedChipIndex]);
    }

    /**
     * The bet label reads currentBets by planet id and shows 0 when the planet is absent. The tap
     * listener is replaced on each rebind, which refreshPlanetSlots repeats after every change to
     * currentBets.
     */
    private void bindPlanetSlot(View slotView, TkmyPlanetConfig.Planet planet) {
        if (slotView == null) {
            return;
        }
        ImageView planetIv = slotView.findViewById(R.id.tkmy_planet_iv);
        TextView nameTv = slotView.findViewById(R.id.tkmy_planet_name_tv);
        TextView betTv = slotView.findViewById(R.id.tkmy_planet_bet_tv);
        if (planetIv != null) {
            TkmyPlanetIconUtil.bindPlanetIcon(planetIv, planet.iconRes);
        }
        if (nameTv != null) {
            TkmyPlanetIconUtil.bindPlanetName(nameTv, planet.title, planet.multiplier);
        }
        if (betTv != null) {
            long amount = currentBets.containsKey(planet.id) ? currentBets.get(planet.id) : 0L;
            betTv.setText(String.valueOf(amount));
            betTv.setBackgroundResource(R.drawable.bg_tkmy_bet_input);
        }
        slotView.setOnClickListener(v -> selectPlanet(planet));
    }

    /**
     * Skipped while the fragment has no view. The top row is raised again after the slots are
     * rebound.
     */
    private void refreshPlanetSlots() {
        View root = getView();
        if (root == null) {
            return;
        }
        for (int i = 0; i < TkmyPlanetConfig.stageCount(); i++) {
            TkmyPlanetConfig.Planet planet = TkmyPlanetConfig.planetAt(i);
            if (planet == null) {
                continue;
            }
            View slot = root.findViewById(planet.stageSlotId);
            bindPlanetSlot(slot, planet);
        }
        bringTopStageRowToFront(root);
    }

    /**
     * Both lists start empty and are filled when their overlay opens. The scrim and the back icon
     * share one close listener per overlay.
     */
    private void setupRankRecordOverlays(View root) {
        rankAdapter = new TkmySpaceRankAdapter(java.util.Collections.emptyList());
        recordAdapter = new TkmyRecordAdapter(java.util.Collections.emptyList());
        if (rankRv != null) {
            rankRv.setLayoutManager(new LinearLayoutManager(requireContext()));
            rankRv.setAdapter(rankAdapter);
        }
        if (recordRv != null) {
            recordRv.setLayoutManager(new LinearLayoutManager(requireContext()));
            recordRv.setAdapter(recordAdapter);
        }

        View.OnClickListener closeRank = v -> hideRankOverlay();
        View rankScrim = root.findViewById(R.id.tkmy_rank_dismiss_scrim);
        if (rankScrim != null) {
            rankScrim.setOnClickListener(closeRank);
        }
        if (rankBackIv != null) {
            rankBackIv.setOnClickListener(closeRank);
        }

        View.OnClickListener closeRecord = v -> hideRecordOverlay();
        View recordScrim = root.findViewById(R.id.tkmy_record_dismiss_scrim);
        if (recordScrim != null) {
            recordScrim.setOnClickListener(closeRecord);
        }
        if (recordBackIv != null) {
            recordBackIv.setOnClickListener(closeRecord);
        }
    }

    private void setupKaiJiangHistoryOverlay(View root) {
        kaiJiangAdapter = new TkmyKaiJiangRecordAdapter(java.util.Collections.emptyList());
        if (kaiJiangRv != null) {
            kaiJiangRv.setLayoutManager(new LinearLayoutManager(requireContext()));
            kaiJiangRv.setAdapter(kaiJiangAdapter);
        }
        // The scrim and the back icon share one close listener for the history overlay.
        View.OnClickListener closeKaiJiang = v -> hideKaiJiangHistoryOverlay();
        View kaiJiangScrim = root.findViewById(R.id.tkmy_kaijiang_dismiss_scrim);
        if (kaiJiangScrim != null) {
            kaiJiangScrim.setOnClickListener(closeKaiJiang);
        }
        if (kaiJiangBackIv != null) {
            kaiJiangBackIv.setOnClickListener(closeKaiJiang);
        }
    }

    private void setupRulesOverlay(View root) {
        View backIv = root.findViewById(R.id.tkmy_rules_back_iv);
        View scrim = root.findViewById(R.id.tkmy_rules_dismiss_scrim);
        View contentClip = root.findViewById(R.id.tkmy_rules_content_clip);
        View.OnClickListener close = v -> hideRulesOverlay();
        if (backIv != null) {
            backIv.setOnClickListener(close);
        }
        if (scrim != null) {
            scrim.setOnClickListener(close);
        }
        // The empty, clickable listener absorbs taps on the content, so only the scrim and the
        // back icon close the panel.
        if (contentClip != null) {
            contentClip.setClickable(true);
            contentClip.setOnClickListener(v -> {
            });
        }
    }

    private void setupResultOverlay(View root) {
        if (resultOverlay != null) {
            resultOverlay.setOnClickListener(v -> dismissResultOverlay());
        }
        View resultPanelWrap = root.findViewById(R.id.tkmy_result_panel_wrap);
        if (resultPanelWrap != null) {
            // Absorbs taps on the panel itself, so only taps on the surrounding overlay dismiss
            // the result early.
            resultPanelWrap.setOnClickListener(v -> {
            });
        }
    }

    /**
     * Each rules button pairs a background with one text. resolveRulesContent must map the same
     * backgrounds back to the same texts.
     */
    private void showPlanetRulesOverlay() {
        showRulesOverlay(R.mipmap.tkmy_game_gz_bg, gameRulesDesc);
    }

    private void showSunRulesOverlay() {
        showRulesOverlay(R.mipmap.tkmy_game_taiyang_bg, gameRulesDesc1);
    }

    private void showMoonRulesOverlay() {
        showRulesOverlay(R.mipmap.tkmy_game_yueliang_bg, gameRulesDesc2);
    }

    /**
     * Hides the other overlays first. A result in progress is dismissed through
     * dismissResultOverlay, which also ends the flow and resumes polling; otherwise only the
     * result view is hidden. Empty content shows a placeholder, and the scroll is reset to the top
     * on each open.
     */
    private void showRulesOverlay(int backgroundRes, @Nullable String content) {
        if (!isAdded() || rulesOverlay == null) {
            return;
        }
        hideRankOverlay();
        hideRecordOverlay();
        hideKaiJiangHistoryOverlay();
        if (resultFlowActive) {
            dismissResultOverlay();
        } else {
            hideResultOverlayUi();
        }
        currentRulesBackgroundRes = backgroundRes;
        if (rulesBgIv != null) {
            rulesBgIv.setImageResource(backgroundRes);
        }
        if (rulesContentTv != null) {
            rulesContentTv.setText(TextUtils.isEmpty(content) ? getString(R.string.tkmy_rules_placeholder) : content);
        }
        if (rulesBackIv != null) {
            rulesBackIv.setVisibility(View.VISIBLE);
        }
        rulesOverlay.setVisibility(View.VISIBLE);
        View scroll = rulesOverlay.findViewById(R.id.tkmy_rules_scroll);
        if (scroll != null) {
            scroll.scrollTo(0, 0);
        }
    }

    /**
     * Resetting the background to 0 tells applyRulesTexts that no panel is open.
     */
    private void hideRulesOverlay() {
        if (rulesOverlay != null) {
            rulesOverlay.setVisibility(View.GONE);
        }
        currentRulesBackgroundRes = 0;
    }

    /**
     * Stores the three texts from each game-info reply. If a rules panel is open, it refreshes
     * that panel's text in place, using the saved background to know which text it shows.
     */
    private void applyRulesTexts(@NonNull TkmyGameDeaBean.DataBean bean) {
        gameRulesDesc = bean.resolveDescText();
        gameRulesDesc1 = bean.resolveDesc1Text();
        gameRulesDesc2 = bean.resolveDesc2Text();
        if (rulesOverlay != null && rulesOverlay.getVisibility() == View.VISIBLE && currentRulesBackgroundRes != 0
                && rulesContentTv != null) {
            String text = resolveRulesContent(currentRulesBackgroundRes);
            rulesContentTv.setText(TextUtils.isEmpty(text) ? getString(R.string.tkmy_rules_placeholder) : text);
        }
    }

    @Nullable
    private String resolveRulesContent(int backgroundRes) {
        if (backgroundRes == R.mipmap.tkmy_game_taiyang_bg) {
            return gameRulesDesc1;
        }
        if (backgroundRes == R.mipmap.tkmy_game_yueliang_bg) {
            return gameRulesDesc2;
        }
        return gameRulesDesc;
    }

    /**
     * Builds chipImageViews with the length of CHIP_IV_IDS, leaving missing views as null, and
     * wires each tap to selectChip with its own index. It then starts with no chip chosen.
     */
    private void setupChipRow() {
        chipImageViews = new ImageView[CHIP_IV_IDS.length];
        for (int i = 0; i < CHIP_IV_IDS.length; i++) {
            ImageView iv = chipRow == null ? null : chipRow.findViewById(CHIP_IV_IDS[i]);
            chipImageViews[i] = iv;
            if (iv != null) {
                // A copy of the loop variable that the lambda can capture, since Java lambdas need
                // an effectively final value.
                final int index = i;
                iv.setOnClickListener(v -> selectChip(index));
            }
        }
        resetChipSelection();
    }

    /** 初始未选：全部灰底图 */
    private void resetChipSelection() {
        selectedChipIndex = -1;
        refreshChipIcons();
    }

    /**
     * The selected index gets its coloured icon and every other chip the grey one. With -1, all
     * chips are grey.
     */
    private void refreshChipIcons() {
        if (chipImageViews == null) {
            return;
        }
        for (int i = 0; i < chipImageViews.length; i++) {
            ImageView chipIv = chipImageViews[i];
            if (chipIv == null) {
                continue;
            }
            chipIv.setImageResource(i == selectedChipIndex
                    ? CHIP_ICON_RES[i]
                    : CHIP_ICON_UNSELECTED_RES[i]);
        }
    }

    /**
     * Out-of-range indexes are ignored, and tapping again does not deselect. A chip stays chosen
     * until resetChipSelection runs from clearCurrentBets or applyLayoutPreview.
     */
    private void selectChip(int index) {
        if (index < 0 || index >= CHIP_ICON_RES.length) {
            return;
        }
        selectedChipIndex = index;
        refreshChipIcons();
    }

    /**
     * Dropped while another bet or repeat is pending, when detached, or for a non-positive amount.
     * It also needs a positive room id and a login token. The request posts gid 1, roomid, amount
     * and cell as JSON. On success the returned gold is stored and shown, and fetchGameInfo
     * reloads the bets, so the slot total comes from the server rather than a local sum.
     */
    private void placeBet(int cellIndex, int amount) {
        if (betRequestInFlight || !isAdded() || amount <= 0) {
            return;
        }
        if (roomId <= 0) {
            ToastUtils.showShort("房间信息无效");
            return;
        }
        String authorization = buildAuthorization();
        if (TextUtils.isEmpty(authorization)) {
            ToastUtils.showShort("请先登录");
            return;
        }
        // Set before sending. Every callback path and the synchronous catch below clear it, so a
        // failure does not block betting for good.
        betRequestInFlight = true;
        try {
            JSONObject json = new JSONObject();
            json.put("gid", 1);
            json.put("roomid", roomId);
            json.put("amount", amount);
            json.put("cell", cellIndex);
            Log.e("result_amount", amount+"------");
            Log.e("result_amount", cellIndex+"------");
            OkGo.<String>post("https://api.example/api/v2/user/live/space/bet")
                    .tag(this)
                    .headers("Authorization", authorization)
                    .upJson(json)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String body, Call call, Response response) {
                            // Cleared before the attach check so that a reply arriving after
                            // detach still unblocks betting.
                            betRequestInFlight = false;
                            if (!isAdded()) {
                                return;
                            }
                            try {
                                TkmyGameXiaZhuBean bean = gson.fromJson(body, TkmyGameXiaZhuBean.class);
                                if (bean != null && bean.isSuccess()) {
                                    TkmyGameXiaZhuBean.DataBean data = bean.resolveData();
                                    if (data != null) {
                                        applyGoldBalance(data.getGold());
                                    }
                                    fetchGameInfo();
                                    return;
                                }
                                // A failed reply shows its own message when it has one, and the
                                // generic failure text otherwise.
                                String msg = bean == null ? null : bean.resolveMessage();
                                ToastUtils.showShort(TextUtils.isEmpty(msg) ? getString(R.string.request_server_fail) : msg);
                            } catch (Exception e) {
                                ToastUtils.showShort(getString(R.string.request_server_fail));
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            betRequestInFlight = false;
                            if (isAdded()) {
                                ToastUtils.showShort(getString(R.string.request_server_fail));
                            }
                        }
                    });
        } catch (Exception e) {
            betRequestInFlight = false;
            ToastUtils.showShort(getString(R.string.request_server_fail));
        }
    }

    /** cf：重复上一局下注 {@code /space/repeat-bet} */
    private void repeatLastBets() {
        // Shares betRequestInFlight with placeBet, so a single bet and a repeat can't be pending
        // at the same time.
        if (betRequestInFlight || !isAdded()) {
            return;
        }
        if (roomId <= 0) {
            ToastUtils.showShort("房间信息无效");
            return;
        }
        String authorization = buildAuthorization();
        if (TextUtils.isEmpty(authorization)) {
            ToastUtils.showShort("请先登录");
            return;
        }
        betRequestInFlight = true;
        // Sends roomid as a form parameter rather than JSON. Success with data applies the
        // repeated bets; success without data, or a failed reply, shows a toast.
        OkGo.<String>post("https://api.example/api/v2/user/live/space/repeat-bet")
                .tag(this)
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
                            if (bean != null && bean.isSuccess()) {
                                TkmyGameCfxzBean.DataBean data = bean.resolveData();
                                if (data == null) {
                                    ToastUtils.showShort(getString(R.string.request_server_fail));
                                    return;
                                }
                                applyRepeatBetResult(data);
                                return;
                            }
                            String msg = bean == null ? null : bean.resolveMessage();
                            ToastUtils.showShort(TextUtils.isEmpty(msg)
                                    ? getString(R.string.request_server_fail)
                                    : msg);
                        } catch (Exception e) {
                            ToastUtils.showShort(getString(R.string.request_server_fail));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        betRequestInFlight = false;
                        if (isAdded()) {
                            ToastUtils.showShort(getString(R.string.request_server_fail));
                        }
                    }
                });
    }

    /**
     * Takes the period when one is given, stores the new gold, then adds each returned planet bet
     * onto currentBets. Unknown planet ids and amounts of zero or less are skipped. For example,
     * 100 already on planet 2 plus a returned 300 shows 400 until fetchGameInfo replaces the map
     * with the server's figures.
     */
    private void applyRepeatBetResult(@NonNull TkmyGameCfxzBean.DataBean data) {
        if (!TextUtils.isEmpty(data.getPeriod())) {
            currentPeriod = data.getPeriod();
        }
        applyGoldBalance(data.getGold());
        Map<Integer, Long> bets = data.resolveBetsByPlanetId();
        if (bets != null && !bets.isEmpty()) {
            for (Map.Entry<Integer, Long> entry : bets.entrySet()) {
                TkmyPlanetConfig.Planet planet = TkmyPlanetConfig.findById(entry.getKey());
                if (planet == null) {
                    continue;
                }
                long amount = entry.getValue() == null ? 0L : entry.getValue();
                if (amount <= 0) {
                    continue;
                }
                long previous = currentBets.containsKey(entry.getKey()) ? currentBets.get(entry.getKey()) : 0L;
                currentBets.put(entry.getKey(), previous + amount);
            }
            refreshPlanetSlots();
        }
        fetchGameInfo();
    }

    /**
     * Package-visible for PlayCallback. It empties the bets, deselects the chip and redraws every
     * slot at 0.
     */
    final void clearCurrentBets() {
        currentBets.clear();
        resetChipSelection();
        refreshPlanetSlots();
    }

    /**
     * Each start rebinds the switcher and makes the window transparent, bottom-anchored and full
     * width. It then resets the preview, fetches game state, starts polling, reloads the history
     * and starts music.
     */
    @Override
    public void onStart() {
        super.onStart();
        View root = getView();
        if (root != null) {
            bindGameSwitcher(root);
        }
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        VoiceRoomGameDialogAnim.applyEnterWindowAnim(window, getArguments());
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int extraBgHeight = getResources().getDimensionPixelSize(R.dimen.tkmy_zy_bg_extra_height);
        // Multiplying before dividing keeps integer precision. For example, a 2400 px screen with
        // a 120 px extra gives 2400 * 68 / 100 = 1632, plus 120, so 1752 px.
        int dialogHeight = screenHeight * 68 / 100 + extraBgHeight;
        // Keeps the height at least 1 px.
        params.height = Math.max(dialogHeight, 1);
        window.setAttributes(params);
        applyLayoutPreview();
        fetchGameInfo();
        startPolling();
        fetchKaiJiangRecords();
        startBgmIfNeeded();
    }

    /**
     * Shows a 30-second placeholder and the stored balance, redraws the slots and clears the chip
     * choice. No timer starts until the first game-info reply supplies the real remaining time.
     */
    private void applyLayoutPreview() {
        countdownSeconds = 30;
        updateCountdownLabel(countdownSeconds);
        refreshBalanceFromLocal();
        refreshPlanetSlots();
        resetChipSelection();
    }

    /**
     * Only polling and music stop here. The local countdown and any result timer keep running
     * until onDestroyView cancels them.
     */
    @Override
    public void onStop() {
        stopPolling();
        stopBgm();
        super.onStop();
    }

    /**
     * Stops the animation, poll loop, both timers, the pending result fetch and the music. It
     * nulls the view references that the methods null-check, ends any result flow, and cancels
     * every request tagged with this fragment.
     */
    @Override
    public void onDestroyView() {
        stopBgVap();
        stopPolling();
        stopLocalCountdown();
        stopResultAutoCloseCountdown();
        cancelFetchOpenResult();
        stopBgm();
        bgVapPlayer = null;
        tabPlanetImageViews = null;
        tabLatestNewTv = null;
        rulesOverlay = null;
        rulesContentTv = null;
        rulesBgIv = null;
        rulesBackIv = null;
        recordBackIv = null;
        kaiJiangOverlay = null;
        kaiJiangRv = null;
        kaiJiangBackIv = null;
        kaiJiangAdapter = null;
        resultOverlay = null;
        resultCountdownTv = null;
        resultBetAmountTv = null;
        resultWinAmountTv = null;
        resultPlanetIv = null;
        resultPlanetNameTv = null;
        resultFlowActive = false;
        // Requests still in flight are cancelled, so their callbacks do not reach this fragment's
        // views.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    /**
     * Each run fetches game info and re-arms itself while added. Calling stopPolling first
     * prevents a second chain, and a run while detached does not re-arm, which ends the loop.
     */
    private void startPolling() {
        stopPolling();
        pollRunnable = () -> {
            if (isAdded()) {
                fetchGameInfo();
                startPolling();
            }
        };
        mainHandler.postDelayed(pollRunnable, POLL_INTERVAL_MS);
    }

    private void stopPolling() {
        if (pollRunnable != null) {
            mainHandler.removeCallbacks(pollRunnable);
            pollRunnable = null;
        }
    }

    /** 开奖流程中是否暂停游戏信息轮询 */
    private boolean resultFlowActive;
    /**
     * Result endpoint for one period, queried by fetchOpenResult with gid 1 and currentPeriod.
     */
    private static final String API_DECLARE_VOID =
            "https://api.example/api/v2/user/live/space/period-result";

    /**
     * Enters the result flow only once, since calls while it is active return early. Polling stops
     * for the duration. The fetch is posted with OPEN_RESULT_DELAY_MS, which is 0, so it runs on
     * the next main-loop pass.
     */
    private void scheduleFetchOpenResult() {
        if (resultFlowActive) {
            return;
        }
        cancelFetchOpenResult();
        stopPolling();
        resultFlowActive = true;
        openResultRunnable = () -> {
            // Cleared first, so cancelFetchOpenResult won't try to remove a runnable that has
            // already run.
            openResultRunnable = null;
            if (isAdded()) {
                fetchOpenResult();
            }
        };
        mainHandler.postDelayed(openResultRunnable, OPEN_RESULT_DELAY_MS);
    }

    private void cancelFetchOpenResult() {
        if (openResultRunnable != null) {
            mainHandler.removeCallbacks(openResultRunnable);
            openResultRunnable = null;
        }
    }

    /**
     * Without a period or a login, the flow ends at once and the round resumes. Only a successful
     * reply with data shows the overlay; any other outcome, including an error or a parse
     * exception, resumes the round directly.
     */
    private void fetchOpenResult() {
        if (!isAdded()) {
            return;
        }
        String period = currentPeriod;
        if (TextUtils.isEmpty(period)) {
            finishResultFlowAndResume();
            return;
        }
        String authorization = buildAuthorization();
        if (TextUtils.isEmpty(authorization)) {
            finishResultFlowAndResume();
            return;
        }
        OkGo.<String>get(API_DECLARE_VOID)
                .tag(this)
                .headers("Authorization", authorization)
                .params("gid", 1)
                .params("period", period)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            TkmyGameOpenJieGuoBean bean = gson.fromJson(body, TkmyGameOpenJieGuoBean.class);
                            if (bean != null && bean.isSuccess()) {
                                TkmyGameOpenJieGuoBean.DataBean data = bean.resolveData();
                                if (data == null) {
                                    finishResultFlowAndResume();
                                    return;
                                }
                                showResultOverlay(data);
                                return;
                            }
                            finishResultFlowAndResume();
                        } catch (Exception e) {
                            finishResultFlowAndResume();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (isAdded()) {
                            finishResultFlowAndResume();
                        }
                    }
                });
    }

    /**
     * Hides the other overlays, then fills the panel. It shows the bet total from lastRoundBets,
     * the win clamped at 0, the winning planet from tabByIndex(result), up to three top winners
     * and the balance. The auto-close timer then ends the flow; a missing overlay resumes the
     * round at once.
     */
    private void showResultOverlay(@NonNull TkmyGameOpenJieGuoBean.DataBean data) {
        if (!isAdded() || resultOverlay == null) {
            finishResultFlowAndResume();
            return;
        }
        hideRankOverlay();
        hideRecordOverlay();
        hideKaiJiangHistoryOverlay();
        hideRulesOverlay();
        if (resultBetAmountTv != null) {
            resultBetAmountTv.setText(String.valueOf(Math.max(0L, resolveRoundBetTotal())));
        }
        if (resultWinAmountTv != null) {
            resultWinAmountTv.setText(String.valueOf(Math.max(0, data.getWin_money())));
        }
        // An unknown result leaves the planet image and name empty.
        TkmyPlanetConfig.TabItem winPlanet = TkmyPlanetConfig.tabByIndex(data.getResult());
        if (resultPlanetIv != null) {
            if (winPlanet != null) {
                TkmyPlanetIconUtil.bindPlanetIcon(resultPlanetIv, winPlanet.iconRes);
            } else {
                resultPlanetIv.setImageDrawable(null);
            }
        }
        if (resultPlanetNameTv != null) {
            resultPlanetNameTv.setText(winPlanet == null ? "" : winPlanet.title);
        }
        bindResultMvpSlots(data.getTop3());
        updateBalanceAfterOpenResult(data);
        resultOverlay.setVisibility(View.VISIBLE);
        startResultAutoCloseCountdown();
    }

    /**
     * A positive gold from the result is shown at once. The member-info reply then refreshes the
     * stored balance whether or not gold was positive.
     */
    private void updateBalanceAfterOpenResult(@NonNull TkmyGameOpenJieGuoBean.DataBean data) {
        if (data.getGold() > 0) {
            applyGoldBalance(data.getGold());
        }
        fetchUserGoldFromServer();
    }

    /**
     * Posts only the user id, without an Authorization header. On a successful reply the gold
     * string is trimmed and parsed; errors and parse failures leave the current balance as it is.
     */
    private void fetchUserGoldFromServer() {
        if (!isAdded() || getContext() == null) {
            return;
        }
        String userId = UserInfoUtils.getUserId(getContext());
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        OkGo.<String>post("https://api.example/api/memberInfo")
                .tag(this)
                .params("id", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            VipInfoBean bean = gson.fromJson(body, VipInfoBean.class);
                            if (bean != null && bean.getSuccess() && bean.getObj() != null) {
                                String gold = bean.getObj().getGold();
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
     * Sums only positive amounts and returns 0 for an empty map. For example, {1: 100, 4: 1000}
     * gives 1100.
     */
    private long resolveRoundBetTotal() {
        long total = 0;
        for (Long amount : lastRoundBets.values()) {
            if (amount != null && amount > 0) {
                total += amount;
            }
        }
        return total;
    }

    /**
     * The three fixed slots take items 0 to 2 in order; a missing item hides its slot.
     */
    private void bindResultMvpSlots(@Nullable List<TkmyGameOpenJieGuoBean.DataBean.Top3Bean> top3) {
        View root = getView();
        if (root == null) {
            return;
        }
        bindResultMvpSlot(root.findViewById(R.id.tkmy_result_mvp_slot_1), itemAt(top3, 0));
        bindResultMvpSlot(root.findViewById(R.id.tkmy_result_mvp_slot_2), itemAt(top3, 1));
        bindResultMvpSlot(root.findViewById(R.id.tkmy_result_mvp_slot_3), itemAt(top3, 2));
    }

    /**
     * Returns null for a null list or an out-of-range index, so callers can pass a list of any
     * length.
     */
    @Nullable
    private static TkmyGameOpenJieGuoBean.DataBean.Top3Bean itemAt(
            @Nullable List<TkmyGameOpenJieGuoBean.DataBean.Top3Bean> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /**
     * A slot missing any of its three core views is left as it is. A null item, or one with no
     * name, no avatar URL and no positive win, hides the slot. Otherwise each part is shown only
     * when it has data, and negative wins are clamped to 0 and treated as none.
     */
    private void bindResultMvpSlot(@Nullable View slot,
                                   @Nullable TkmyGameOpenJieGuoBean.DataBean.Top3Bean item) {
        if (slot == null) {
            return;
        }
        RoundedImageView avatarIv = slot.findViewById(R.id.tkmy_result_mvp_avatar_iv);
        TextView nameTv = slot.findViewById(R.id.tkmy_result_mvp_name_tv);
        TextView diamondTv = slot.findViewById(R.id.tkmy_result_mvp_diamond_tv);
        View diamondRow = slot.findViewById(R.id.tkmy_result_mvp_diamond_row);
        if (avatarIv == null || nameTv == null || diamondTv == null) {
            return;
        }
        if (item == null) {
            slot.setVisibility(View.GONE);
            return;
        }
        String name = item.getName();
        boolean hasName = !TextUtils.isEmpty(name);
        String avatarUrl = CommonUtil.imageHttp(item.getPortrait(), "");
        boolean hasAvatar = !TextUtils.isEmpty(avatarUrl);
        int winMoney = Math.max(0, item.getWin_money());
        boolean hasDiamond = winMoney > 0;
        if (!hasName && !hasAvatar && !hasDiamond) {
            slot.setVisibility(View.GONE);
            return;
        }
        slot.setVisibility(View.VISIBLE);
        if (hasName) {
            nameTv.setVisibility(View.VISIBLE);
            nameTv.setText(name);
        } else {
            nameTv.setVisibility(View.GONE);
            nameTv.setText("");
        }
        if (hasAvatar) {
            avatarIv.setVisibility(View.VISIBLE);
            Glide.with(avatarIv).load(avatarUrl).into(avatarIv);
        } else {
            avatarIv.setVisibility(View.GONE);
            avatarIv.setImageDrawable(null);
        }
        if (diamondRow != null) {
            if (hasDiamond) {
                diamondRow.setVisibility(View.VISIBLE);
                diamondTv.setText(String.valueOf(winMoney));
            } else {
                diamondRow.setVisibility(View.GONE);
                diamondTv.setText("");
            }
        }
    }

    /**
     * Cancels any earlier timer, sets the first label, then ticks once a second for
     * RESULT_AUTO_CLOSE_MS and dismisses the overlay when it finishes.
     */
    private void startResultAutoCloseCountdown() {
        stopResultAutoCloseCountdown();
        if (resultCountdownTv != null) {
            resultCountdownTv.setText("5s");
        }
        resultAutoCloseTimer = new CountDownTimer(RESULT_AUTO_CLOSE_MS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isAdded() || resultCountdownTv == null) {
                    return;
                }
                // Rounds the remaining milliseconds up to whole seconds: 2400 ms shows 3s and 1001
                // ms shows 2s.
                int seconds = (int) ((millisUntilFinished + 999L) / 1000L);
                resultCountdownTv.setText(seconds + "s");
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

    /**
     * Only hides the view; it does not end the result flow.
     */
    private void hideResultOverlayUi() {
        if (resultOverlay != null) {
            resultOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the timer and hides the panel. It resumes the round only while a result flow is
     * active, so calling it with no flow does nothing more.
     */
    private void dismissResultOverlay() {
        stopResultAutoCloseCountdown();
        hideResultOverlayUi();
        if (resultFlowActive) {
            finishResultFlowAndResume();
        }
    }

    /** 开奖展示结束，进入下一期 */
    private void finishResultFlowAndResume() {
        // The flag is cleared before fetchGameInfo, so that reply can restart the countdown.
        // Polling and the history reload follow.
        resultFlowActive = false;
        refreshBalanceFromLocal();
        fetchGameInfo();
        startPolling();
        fetchKaiJiangRecords();
    }

    /**
     * Package-visible for PlayCallback. It does nothing without a login. Failed replies and parse
     * errors are ignored, so the screen keeps its last state until the next poll.
     */
    final void fetchGameInfo() {
        String authorization = buildAuthorization();
        if (TextUtils.isEmpty(authorization)) {
            return;
        }
        OkGo.<String>get("https://api.example/api/v2/user/live/space/current/2")
                .tag(this)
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
                            if (data != null) {
                                applyGameState(data);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
    }

    /**
     * Rules, period and bets are applied even during a result flow. The countdown is reset from
     * remain only when no flow is active, so a reply during the result display can't restart the
     * round.
     */
    private void applyGameState(@NonNull TkmyGameDeaBean.DataBean data) {
        applyRulesTexts(data);
        String period = data.getPeriod();
        if (!TextUtils.isEmpty(period)) {
            currentPeriod = period;
        }
        applyServerBets(data);
        if (resultFlowActive) {
            return;
        }
        countdownSeconds = data.getRemain();
        restartLocalCountdown();
    }

    /**
     * Rebuilds currentBets from scratch. For each stage planet, a positive server amount at its
     * cell index is stored under its planet id. For example, a planet with id 7 and cell 2 and a
     * server amount of 500 at cell 2 gives {7: 500}.
     */
    private void applyServerBets(@NonNull TkmyGameDeaBean.DataBean data) {
        currentBets.clear();
        for (int i = 0; i < TkmyPlanetConfig.stageCount(); i++) {
            TkmyPlanetConfig.Planet planet = TkmyPlanetConfig.planetAt(i);
            if (planet == null) {
                continue;
            }
            long amount = data.betAmountAt(planet.cellIndex);
            if (amount > 0) {
                currentBets.put(planet.id, amount);
            }
        }
        refreshPlanetSlots();
    }

    /**
     * A remaining time at or below zero snapshots and clears the bets and schedules the result
     * fetch straight away without a timer. For example, remain 12 runs a 12000 ms
     * timer that shows 12 down to 1, and then 0.
     */
    private void restartLocalCountdown() {
        // Stopping first means each game-info reply restarts the timer from the server's value
        // instead of stacking timers.
        stopLocalCountdown();
        updateCountdownLabel(countdownSeconds);
        if (countdownSeconds <= 0) {
            // Also guarded by resultFlowActive, so the snapshot and the result fetch start at most
            // once per flow.
            if (!resultFlowActive) {
                lastRoundBets.clear();
                lastRoundBets.putAll(currentBets);
                clearCurrentBets();
                scheduleFetchOpenResult();
            }
            return;
        }
        localCountdownTimer = new CountDownTimer(countdownSeconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds, so 11400 ms left shows 12.
                countdownSeconds = (int) ((millisUntilFinished + 999L) / 1000L);
                updateCountdownLabel(countdownSeconds);
            }

            @Override
            public void onFinish() {
                countdownSeconds = 0;
                updateCountdownLabel(0);
                // Copies the bets before clearing them, so the result panel totals the round that
                // just closed.
                lastRoundBets.clear();
                lastRoundBets.putAll(currentBets);
                clearCurrentBets();
                scheduleFetchOpenResult();
            }
        };
        localCountdownTimer.start();
    }

    private void stopLocalCountdown() {
        if (localCountdownTimer != null) {
            localCountdownTimer.cancel();
            localCountdownTimer = null;
        }
    }

    /**
     * The prefix is drawn in white and the seconds in COUNTDOWN_COLOR. Negative values show 0.
     */
    private void updateCountdownLabel(int seconds) {
        if (countdownTv == null) {
            return;
        }
        String prefix = getString(R.string.tkmy_countdown_prefix);
        String sec = String.valueOf(Math.max(seconds, 0));
        SpannableString span = new SpannableString(prefix + sec);
        span.setSpan(
                new ForegroundColorSpan(Color.WHITE),
                0,
                prefix.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(
                new ForegroundColorSpan(COUNTDOWN_COLOR),
                prefix.length(),
                span.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        countdownTv.setText(span);
    }

    /**
     * Package-visible for PlayCallback. It shows the stored gold string, or "0" when none is
     * stored.
     */
    final void refreshBalanceFromLocal() {
        if (balanceTv == null || getContext() == null) {
            return;
        }
        String gold = UserInfoUtils.getUserInfo(getContext(), "gold");
        balanceTv.setText(gold == null ? "0" : gold);
    }

    /**
     * Clamps negative values to 0 and saves the value in local user info, so
     * refreshBalanceFromLocal shows it later. It updates the label when one is bound.
     */
    private void applyGoldBalance(int gold) {
        if (getContext() == null) {
            return;
        }
        String value = String.valueOf(Math.max(0, gold));
        UserInfoUtils.saveUserInfo(getContext(), "gold", value);
        if (balanceTv != null) {
            balanceTv.setText(value);
        }
    }

    /**
     * Opening a side panel during a result ends the flow and resumes the round. The other panels
     * are hidden and the rank list is fetched again on every open.
     */
    private void showRankOverlay() {
        if (resultFlowActive) {
            dismissResultOverlay();
        }
        hideRecordOverlay();
        hideKaiJiangHistoryOverlay();
        hideRulesOverlay();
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

    /**
     * Like the rank panel, this ends any result flow, hides the other panels and refetches the
     * records on each open.
     */
    private void showRecordOverlay() {
        if (resultFlowActive) {
            dismissResultOverlay();
        }
        hideRankOverlay();
        hideKaiJiangHistoryOverlay();
        hideRulesOverlay();
        if (recordOverlay != null) {
            recordOverlay.setVisibility(View.VISIBLE);
        }
        if (recordBackIv != null) {
            recordBackIv.setVisibility(View.VISIBLE);
        }
        fetchRecords();
    }

    private void hideRecordOverlay() {
        if (recordOverlay != null) {
            recordOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Ends any result flow, hides the other panels and refetches the history, which also updates
     * the tab row.
     */
    private void showKaiJiangHistoryOverlay() {
        if (resultFlowActive) {
            dismissResultOverlay();
        }
        hideRankOverlay();
        hideRecordOverlay();
        hideRulesOverlay();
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

    /**
     * Accepts a reply with code 1 or isSuccess, and a null list empties the adapter. Other replies
     * and errors leave the previous list in place.
     */
    private void fetchRank() {
        String authorization = buildAuthorization();
        if (TextUtils.isEmpty(authorization) || rankAdapter == null) {
            return;
        }
        OkGo.<String>get("https://api.example/api/v2/user/live/space/rank/1")
                .tag(this)
                .headers("Authorization", authorization)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (!isAdded() || rankAdapter == null) {
                            return;
                        }
                        try {
                            TkmySpaceRankBean bean = gson.fromJson(body, TkmySpaceRankBean.class);
                            if (bean == null || !(bean.getCode() == 1 || bean.isSuccess())) {
                                return;
                            }
                            List<TkmySpaceRankBean.DataBean> items = bean.resolveRanks();
                            rankAdapter.setNewData(items == null ? java.util.Collections.emptyList() : items);
                        } catch (Exception ignored) {
                        }
                    }
                });
    }

    /**
     * Only isSuccess is accepted here. A null record list empties the adapter, and other replies
     * leave the previous list in place.
     */
    private void fetchRecords() {
        String authorization = buildAuthorization();
        if (TextUtils.isEmpty(authorization) || recordAdapter == null) {
            return;
        }
        OkGo.<String>get("https://api.example/api/v2/user/live/space/my-record/1")
                .tag(this)
                .headers("Authorization", authorization)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (!isAdded() || recordAdapter == null) {
                            return;
                        }
                        try {
                            TkmyMyRecordBean bean = gson.fromJson(body, TkmyMyRecordBean.class);
                            if (bean == null || !bean.isSuccess()) {
                                return;
                            }
                            List<TkmyMyRecordBean.RecordItem> items = bean.resolveRecords();
                            recordAdapter.setNewData(items == null ? java.util.Collections.emptyList() : items);
                        } catch (Exception ignored) {
                        }
                    }
                });
    }

    /**
     * Null lists become empty. The adapter and tab row are updated in a posted main-thread task
     * that checks isAdded again, and the tab row updates even while the history panel is closed.
     */
    private void fetchKaiJiangRecords() {
        String authorization = buildAuthorization();
        if (TextUtils.isEmpty(authorization)) {
            return;
        }
        OkGo.<String>get("https://api.example/api/v2/user/live/space/results/1")
                .tag(this)
                .headers("Authorization", authorization)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            TkmyGameKaiJiangRecordBean bean =
                                    gson.fromJson(body, TkmyGameKaiJiangRecordBean.class);
                            if (bean == null || !bean.isSuccess()) {
                                return;
                            }
                            List<Integer> results = bean.resolveResults();
                            if (results == null) {
                                results = java.util.Collections.emptyList();
                            }
                            List<TkmyGameKaiJiangRecordBean.KaiJiangRecordItem> items =
                                    bean.resolveRecordList();
                            if (items == null) {
                                items = java.util.Collections.emptyList();
                            }
                            final List<Integer> tabResults = results;
                            final List<TkmyGameKaiJiangRecordBean.KaiJiangRecordItem> listItems = items;
                            mainHandler.post(() -> {
                                if (!isAdded()) {
                                    return;
                                }
                                if (kaiJiangAdapter != null) {
                                    kaiJiangAdapter.setNewData(listItems);
                                }
                                updatePlanetTabRow(tabResults);
                            });
                        } catch (Exception ignored) {
                        }
                    }
                });
    }

    /** 去掉 token 自带的 bearer 前缀（不区分大小写），统一拼成 "Bearer xxx" */
    private String buildAuthorization() {
        // Returns null without a token. For example, "bearer abc" and "Bearer   abc" both become
        // "Bearer abc", and "abc" also becomes "Bearer abc".
        String token = UserInfoUtils.getToken_New();
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        String trimmed = token.trim();
        if (trimmed.toLowerCase().startsWith("bearer")) {
            trimmed = trimmed.replaceFirst("(?i)^bearer\\s*", "");
        }
        return "Bearer " + trimmed;
    }

    private void submitCurrentBets() {
    }

}
