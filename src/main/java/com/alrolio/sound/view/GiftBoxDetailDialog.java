/*
 * Shows a bottom-sheet dialog for lucky gift boxes with four tabs: each box's prize pool, the
 * rules text, the user's own draw records and server-wide draw records. The caller first hands in
 * a list of boxes and a starting index. The sub-tabs and pool title are built from that list until
 * the prize-rules request returns; after that they come from the server's boxes, matched to the
 * caller's choice by name. Each record tab loads its first page the first time it is shown and
 * pages further through pull-to-refresh and load-more, each with its own page counter and loading
 * flags. Every request carries a Bearer header built from the stored token, and all of them are
 * tagged with the dialog so they can be cancelled together when the view is destroyed.
 */
package com.alrolio.sound.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.adapter.LuckyGiftBoxGlobalRecordAdapter;
import com.alrolio.sound.bean.BoxDetailsMyRecordBean;
import com.alrolio.sound.bean.BoxDetailsPrizeRulesBean;
import com.alrolio.sound.bean.BoxDetailsQuanFuRecordBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 幸运礼盒：礼盒详情弹窗（奖池、规则、我的记录、全服记录）。
 */
public class GiftBoxDetailDialog extends DialogFragment {

    /**
     * Tab indices used by selectMainTab and updateContentVisibility to pick which of the four
     * panels is visible and what gets bound for it.
     */
    private static final int TAB_POOL = 0;
    private static final int TAB_RULE = 1;
    private static final int TAB_MY_RECORD = 2;
    private static final int TAB_GLOBAL_RECORD = 3;
    /**
     * A prize page holds PRIZE_PAGE_SIZE items laid out in rows of PRIZE_COLUMNS, so six items
     * fill two rows of three.
     */
    private static final int PRIZE_COLUMNS = 3;
    private static final int PRIZE_PAGE_SIZE = 6;

    private TextView tvTabPool;
    private TextView tvTabRule;
    private TextView tvTabMyRecord;
    private TextView tvTabGlobalRecord;
    private HorizontalScrollView hsvSubTabs;
    private LinearLayout llSubTabs;
    private LinearLayout llPoolPanel;
    private TextView tvPoolTitle;
    private ViewPager vpPrize;
    private LinearLayout llPrizeDots;
    private ScrollView svRulePanel;
    private LinearLayout llRuleList;
    private LinearLayout llGlobalRecordPanel;
    private SmartRefreshLayout srlGlobalRecord;
    private RecyclerView rvGlobalRecord;
    private LinearLayout llMyRecordPanel;
    private SmartRefreshLayout srlMyRecord;
    private RecyclerView rvMyRecord;

    private static final String API_PRIZE_RULES = "https://api.service.example/api/v2/index/giftlistBox";
    private static final String API_GLOBAL_RECORD = "https://api.service.example/api/v2/Live/allBoxRecords";
    private static final String API_MY_RECORD = "https://api.service.example/api/v2/Live/myBoxRecords";

    /**
     * Non-null boxes supplied by setLuckyBoxData; they label the sub-tabs and the pool title
     * before, or instead of, the server's box list.
     */
    private final List<LiWuBean.DataBean> preferredBoxes = new ArrayList<>();
    /**
     * Boxes from the prize-rules response; once non-empty, they take over from preferredBoxes for
     * sub-tabs and pool content.
     */
    private final List<BoxDetailsPrizeRulesBean.DataBean.GiftBoxesBean> apiBoxes = new ArrayList<>();
    private final List<String> apiRules = new ArrayList<>();
    /**
     * Backing lists shared with the two record adapters, which are built over these same
     * instances; each change is followed by notifyDataSetChanged.
     */
    private final List<BoxDetailsQuanFuRecordBean.DataBean.ListBean> globalRecords = new ArrayList<>();
    private final List<BoxDetailsQuanFuRecordBean.DataBean.ListBean> myRecords = new ArrayList<>();

    private PrizePagerAdapter prizePagerAdapter;
    private LuckyGiftBoxGlobalRecordAdapter globalRecordAdapter;
    private LuckyGiftBoxGlobalRecordAdapter myRecordAdapter;

    /**
     * preferredBoxIndex keeps the clamped index the caller asked for, so the name lookup after the
     * API call can fall back to it.
     */
    private int preferredBoxIndex = 0;
    /**
     * Zero means no explicit height; resolveCoverHeightPx then works one out.
     */
    private int coverHeightPx;

    private int mainTabIndex = TAB_POOL;
    /**
     * Indexes preferredBoxes until server boxes arrive, and then indexes apiBoxes.
     */
    private int selectedBoxIndex = 0;

    /**
     * Last page that was successfully applied; load-more asks for the page after it, and a refresh
     * resets it to 1.
     */
    private int globalRecordPage = 1;
    private boolean globalRecordHasMore = true;
    /**
     * globalRecordLoading blocks overlapping requests, and globalRecordLoaded records that at
     * least one page has been parsed, so reopening the tab does not reload it.
     */
    private boolean globalRecordLoading;
    private boolean globalRecordLoaded;

    private int myRecordPage = 1;
    private boolean myRecordHasMore = true;
    private boolean myRecordLoading;
    private boolean myRecordLoaded;

    public void setData(String type, List<?> list) {
    }

    /** 礼盒列表；默认选中 clickedIndex（越界时取边界值） */
    public void setLuckyBoxData(List<LiWuBean.DataBean> boxes, int clickedIndex) {
        // Null entries are dropped, so every index into preferredBoxes points at a real box.
        preferredBoxes.clear();
        if (boxes != null) {
            for (LiWuBean.DataBean box : boxes) {
                if (box != null) {
                    preferredBoxes.add(box);
                }
            }
        }
        // With no boxes both indices fall back to 0, and later lookups treat them as out of range.
        if (preferredBoxes.isEmpty()) {
            preferredBoxIndex = 0;
            selectedBoxIndex = 0;
            return;
        }
        // Clamps the clicked index into range. With three boxes, 5 becomes 2 and -1 becomes 0. The
        // sub-tabs are built from this data in onViewCreated, so it must be set before the view is
        // created.
        preferredBoxIndex = Math.max(0, Math.min(clickedIndex, preferredBoxes.size() - 1));
        selectedBoxIndex = preferredBoxIndex;
    }

    /** 弹窗高度（像素），不大于 0 时自动计算 */
    public void setCoverHeightPx(int heightPx) {
        // Negative input is stored as 0, which makes resolveCoverHeightPx compute the height
        // itself.
        this.coverHeightPx = Math.max(0, heightPx);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a title-less dialog with the bottom_dialog style; onStart then pins the window to
        // the bottom edge.
        setStyle(STYLE_NO_TITLE, R.style.bottom_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_lucky_gift_box, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.iv_lucky_gift_box_back).setOnClickListener(v -> dismiss());

        tvTabPool = view.findViewById(R.id.tv_lucky_tab_pool);
        tvTabRule = view.findViewById(R.id.tv_lucky_tab_rule);
        tvTabMyRecord = view.findViewById(R.id.tv_lucky_tab_my_record);
        tvTabGlobalRecord = view.findViewById(R.id.tv_lucky_tab_global_record);
        hsvSubTabs = view.findViewById(R.id.hsv_lucky_gift_box_sub_tabs);
        llSubTabs = view.findViewById(R.id.ll_lucky_gift_box_sub_tabs);
        llPoolPanel = view.findViewById(R.id.ll_lucky_pool_panel);
        tvPoolTitle = view.findViewById(R.id.tv_lucky_pool_title);
        vpPrize = view.findViewById(R.id.vp_lucky_prize);
        llPrizeDots = view.findViewById(R.id.ll_lucky_prize_dots);
        svRulePanel = view.findViewById(R.id.sv_lucky_rule_panel);
        llRuleList = view.findViewById(R.id.ll_lucky_rule_list);
        llGlobalRecordPanel = view.findViewById(R.id.ll_lucky_global_record_panel);
        srlGlobalRecord = view.findViewById(R.id.srl_lucky_global_record);
        rvGlobalRecord = view.findViewById(R.id.rv_lucky_global_record);
        llMyRecordPanel = view.findViewById(R.id.ll_lucky_my_record_panel);
        srlMyRecord = view.findViewById(R.id.srl_lucky_my_record);
        rvMyRecord = view.findViewById(R.id.rv_lucky_my_record);

        // The pager adapter must exist before selectMainTab below, because bindSelectedPool
        // returns early while prizePagerAdapter is null.
        prizePagerAdapter = new PrizePagerAdapter();
        vpPrize.setAdapter(prizePagerAdapter);
        vpPrize.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the dot indicator in step with swipes; bindSelectedPool resets it whenever
                // the prize set changes.
                refreshPrizeDots(position);
            }
        });

        // The record lists are wired before any tab is selected, so a record tab opened later
        // already has its adapter and listeners.
        setupGlobalRecordList();
        setupMyRecordList();

        tvTabPool.setOnClickListener(v -> selectMainTab(TAB_POOL));
        tvTabRule.setOnClickListener(v -> selectMainTab(TAB_RULE));
        tvTabMyRecord.setOnClickListener(v -> selectMainTab(TAB_MY_RECORD));
        tvTabGlobalRecord.setOnClickListener(v -> selectMainTab(TAB_GLOBAL_RECORD));

        // Sub-tabs are built from the caller's boxes first so the pool tab has names right away;
        // fetchPrizeRules later replaces them with the server's list.
        buildSubTabsFromPreferred();
        // Selecting the pool tab binds its title from the preferred box and shows the empty-pool
        // page until the prize-rules response arrives.
        selectMainTab(TAB_POOL);
        fetchPrizeRules();
    }

    private void setupGlobalRecordList() {
        // Setup is skipped if the context or any view is missing, which leaves globalRecordAdapter
        // null; later code checks for that.
        if (getContext() == null || rvGlobalRecord == null || srlGlobalRecord == null) {
            return;
        }
        globalRecordAdapter = new LuckyGiftBoxGlobalRecordAdapter(globalRecords);
        rvGlobalRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        rvGlobalRecord.setAdapter(globalRecordAdapter);
        srlGlobalRecord.setRefreshHeader(new MaterialHeader(getContext())
                .setColorSchemeColors(Color.parseColor("#B8A0FF")));
        // Pull-to-refresh reloads from page 1. Load-more asks for the next page, unless the last
        // response said there was none, in which case it just closes the footer.
        srlGlobalRecord.setOnRefreshListener(refreshLayout -> fetchGlobalRecords(true));
        srlGlobalRecord.setOnLoadMoreListener(refreshLayout -> {
            if (!globalRecordHasMore) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            fetchGlobalRecords(false);
        });
    }

    private void setupMyRecordList() {
        // Same wiring as the global list, but over myRecords, the records endpoint for the current
        // user, and its own paging state.
        if (getContext() == null || rvMyRecord == null || srlMyRecord == null) {
            return;
        }
        myRecordAdapter = new LuckyGiftBoxGlobalRecordAdapter(myRecords);
        rvMyRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMyRecord.setAdapter(myRecordAdapter);
        srlMyRecord.setRefreshHeader(new MaterialHeader(getContext())
                .setColorSchemeColors(Color.parseColor("#B8A0FF")));
        srlMyRecord.setOnRefreshListener(refreshLayout -> fetchMyRecords(true));
        srlMyRecord.setOnLoadMoreListener(refreshLayout -> {
            if (!myRecordHasMore) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            fetchMyRecords(false);
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set in onStart because the dialog's window is only available once
        // the dialog exists; without this the dialog would use the style's default size and
        // position.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window == null || getContext() == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Full width and the resolved height make the dialog cover the area chosen by
        // resolveCoverHeightPx, anchored to the bottom.
        layoutParams.height = resolveCoverHeightPx();
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onDestroyView() {
        // Cancels every request tagged with this dialog so no callback runs against views that
        // have already been torn down.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    /**
     * Picks the height in order: the explicit value, then the measured height of the parent
     * fragment's gift_dialog_panel, then half the screen. For example, with no explicit value and
     * no parent panel, a 2400-pixel-tall display gives 1200.
     */
    private int resolveCoverHeightPx() {
        if (coverHeightPx > 0) {
            return coverHeightPx;
        }
        if (getParentFragment() != null && getParentFragment().getView() != null) {
            View gift = getParentFragment().getView().findViewById(R.id.gift_dialog_panel);
            // The panel height counts only once the panel has been laid out; before layout
            // getHeight() is 0, so the half-screen fallback applies.
            if (gift != null && gift.getHeight() > 0) {
                return gift.getHeight();
            }
        }
        return (int) (getResources().getDisplayMetrics().heightPixels * 0.5f);
    }

    private void selectMainTab(int index) {
        mainTabIndex = index;
        applyMainTabStyle(tvTabPool, index == TAB_POOL);
        applyMainTabStyle(tvTabRule, index == TAB_RULE);
        applyMainTabStyle(tvTabMyRecord, index == TAB_MY_RECORD);
        applyMainTabStyle(tvTabGlobalRecord, index == TAB_GLOBAL_RECORD);
        // Sub-tabs show only on the pool tab and only when some box list, from the server or the
        // caller, is non-empty.
        boolean showSubTabs = index == TAB_POOL && (!apiBoxes.isEmpty() || !preferredBoxes.isEmpty());
        if (hsvSubTabs != null) {
            hsvSubTabs.setVisibility(showSubTabs ? View.VISIBLE : View.GONE);
        }
        updateContentVisibility();
    }

    private void applyMainTabStyle(TextView tab, boolean selected) {
        if (tab == null) {
            return;
        }
        if (selected) {
            tab.setBackgroundResource(R.drawable.lucky_gift_box_main_tab_selected_bg);
            tab.setTextColor(Color.WHITE);
        } else {
            // Unselected tabs lose their background drawable and use a translucent white text
            // colour.
            tab.setBackground(null);
            tab.setTextColor(Color.parseColor("#CCFFFFFF"));
        }
    }

    /**
     * Shows only the panel for mainTabIndex and then binds it. Pool and rules are rebound from
     * memory each time their tab is shown, and the record tabs trigger a first load if needed.
     */
    private void updateContentVisibility() {
        if (llPoolPanel != null) {
            llPoolPanel.setVisibility(mainTabIndex == TAB_POOL ? View.VISIBLE : View.GONE);
        }
        if (svRulePanel != null) {
            svRulePanel.setVisibility(mainTabIndex == TAB_RULE ? View.VISIBLE : View.GONE);
        }
        if (llMyRecordPanel != null) {
            llMyRecordPanel.setVisibility(mainTabIndex == TAB_MY_RECORD ? View.VISIBLE : View.GONE);
        }
        if (llGlobalRecordPanel != null) {
            llGlobalRecordPanel.setVisibility(mainTabIndex == TAB_GLOBAL_RECORD ? View.VISIBLE : View.GONE);
        }
        if (mainTabIndex == TAB_POOL) {
            bindSelectedPool();
        } else if (mainTabIndex == TAB_RULE) {
            bindRules();
        } else if (mainTabIndex == TAB_MY_RECORD) {
            ensureMyRecordsLoaded();
        } else if (mainTabIndex == TAB_GLOBAL_RECORD) {
            ensureGlobalRecordsLoaded();
        }
    }

    /**
     * Loads page 1 only on the first visit. Because globalRecordLoaded is set only after a
     * successful parse, a failed first load is retried the next time the tab is opened.
     */
    private void ensureGlobalRecordsLoaded() {
        if (globalRecordLoaded || globalRecordLoading) {
            return;
        }
        fetchGlobalRecords(true);
    }

    private void ensureMyRecordsLoaded() {
        if (myRecordLoaded || myRecordLoading) {
            return;
        }
        fetchMyRecords(true);
    }

    private void fetchGlobalRecords(final boolean isRefresh) {
        // Returns if a request is already pending, so a refresh and a load-more never run at the
        // same time for this list.
        if (globalRecordLoading || getContext() == null) {
            return;
        }
        String authorization = buildAuthorization();
        // With no token, no request is sent; the refresh and load-more indicators are closed so
        // they do not spin.
        if (TextUtils.isEmpty(authorization)) {
            finishGlobalRecordRefresh(false);
            return;
        }

        // A refresh always asks for page 1, and load-more asks for the page after the last applied
        // one; after page 2, that is page 3. globalRecordPage is updated only on success, so a
        // failed load-more retries the same page.
        final int requestPage = isRefresh ? 1 : globalRecordPage + 1;
        globalRecordLoading = true;
        OkGo.get(API_GLOBAL_RECORD)
                .tag(GiftBoxDetailDialog.this)
                .headers("Authorization", authorization)
                .params("page", requestPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The flag is cleared before the isAdded check so a response that arrives
                        // after detaching cannot leave the list blocked.
                        globalRecordLoading = false;
                        if (!isAdded()) {
                            return;
                        }
                        applyGlobalRecordsResponse(s, isRefresh, requestPage);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        globalRecordLoading = false;
                        if (!isAdded()) {
                            return;
                        }
                        finishGlobalRecordRefresh(false);
                    }
                });
    }

    /**
     * Same request flow as fetchGlobalRecords, but against the user's own records endpoint with
     * the myRecord paging fields.
     */
    private void fetchMyRecords(final boolean isRefresh) {
        if (myRecordLoading || getContext() == null) {
            return;
        }
        String authorization = buildAuthorization();
        if (TextUtils.isEmpty(authorization)) {
            finishMyRecordRefresh(false);
            return;
        }

        final int requestPage = isRefresh ? 1 : myRecordPage + 1;
        myRecordLoading = true;
        OkGo.get(API_MY_RECORD)
                .tag(GiftBoxDetailDialog.this)
                .headers("Authorization", authorization)
                .params("page", requestPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        myRecordLoading = false;
                        if (!isAdded()) {
                            return;
                        }
                        applyMyRecordsResponse(s, isRefresh, requestPage);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        myRecordLoading = false;
                        if (!isAdded()) {
                            return;
                        }
                        finishMyRecordRefresh(false);
                    }
                });
    }

    /**
     * An empty body, a failed parse, or a response that isApiOk rejects closes the indicators
     * unsuccessfully and leaves the list and page counter unchanged.
     */
    private void applyGlobalRecordsResponse(String body, boolean isRefresh, int requestPage) {
        if (TextUtils.isEmpty(body)) {
            finishGlobalRecordRefresh(false);
            return;
        }
        try {
            BoxDetailsQuanFuRecordBean bean = new Gson().fromJson(body, BoxDetailsQuanFuRecordBean.class);
            if (bean == null || !bean.isApiOk()) {
                finishGlobalRecordRefresh(false);
                return;
            }

            List<BoxDetailsQuanFuRecordBean.DataBean.ListBean> records = bean.resolveList();
            // The old rows are cleared only after a valid response, so a failed refresh keeps the
            // previous rows on screen.
            if (isRefresh) {
                globalRecords.clear();
            }
            if (records != null) {
                for (BoxDetailsQuanFuRecordBean.DataBean.ListBean record : records) {
                    if (record != null) {
                        globalRecords.add(record);
                    }
                }
            }

            globalRecordPage = requestPage;
            // The server's hasMore flag decides whether load-more stays active.
            globalRecordHasMore = bean.resolveHasMore();
            globalRecordLoaded = true;
            if (globalRecordAdapter != null) {
                globalRecordAdapter.notifyDataSetChanged();
            }
            if (srlGlobalRecord != null) {
                srlGlobalRecord.finishRefresh(true);
                if (globalRecordHasMore) {
                    // Clears any earlier no-more-data state, so a refresh after reaching the end
                    // lets load-more work again.
                    srlGlobalRecord.setNoMoreData(false);
                    srlGlobalRecord.finishLoadMore();
                } else {
                    srlGlobalRecord.finishLoadMoreWithNoMoreData();
                }
            }
        } catch (Exception ignore) {
            finishGlobalRecordRefresh(false);
        }
    }

    private void applyMyRecordsResponse(String body, boolean isRefresh, int requestPage) {
        if (TextUtils.isEmpty(body)) {
            finishMyRecordRefresh(false);
            return;
        }
        try {
            BoxDetailsMyRecordBean bean = new Gson().fromJson(body, BoxDetailsMyRecordBean.class);
            if (bean == null || !bean.isApiOk()) {
                finishMyRecordRefresh(false);
                return;
            }

            List<BoxDetailsMyRecordBean.DataBean.ListBean> records = bean.resolveList();
            if (isRefresh) {
                myRecords.clear();
            }
            if (records != null) {
                for (BoxDetailsMyRecordBean.DataBean.ListBean record : records) {
                    // Each of the user's records is converted to the global record item type so
                    // the same adapter class can show both lists; records that convert to null are
                    // skipped.
                    BoxDetailsQuanFuRecordBean.DataBean.ListBean uiItem = BoxDetailsMyRecordBean.toGlobalUiItem(record);
                    if (uiItem != null) {
                        myRecords.add(uiItem);
                    }
                }
            }

            myRecordPage = requestPage;
            myRecordHasMore = bean.resolveHasMore();
            myRecordLoaded = true;
            if (myRecordAdapter != null) {
                myRecordAdapter.notifyDataSetChanged();
            }
            if (srlMyRecord != null) {
                srlMyRecord.finishRefresh(true);
                if (myRecordHasMore) {
                    srlMyRecord.setNoMoreData(false);
                    srlMyRecord.finishLoadMore();
                } else {
                    srlMyRecord.finishLoadMoreWithNoMoreData();
                }
            }
        } catch (Exception ignore) {
            finishMyRecordRefresh(false);
        }
    }

    /**
     * Finishes both the refresh and load-more animations because the caller cannot tell which
     * gesture started the request.
     */
    private void finishGlobalRecordRefresh(boolean success) {
        if (srlGlobalRecord == null) {
            return;
        }
        srlGlobalRecord.finishRefresh(success);
        srlGlobalRecord.finishLoadMore(success);
    }

    private void finishMyRecordRefresh(boolean success) {
        if (srlMyRecord == null) {
            return;
        }
        srlMyRecord.finishRefresh(success);
        srlMyRecord.finishLoadMore(success);
    }

    /**
     * Guards fetchPrizeRules against overlapping requests; both callbacks clear it.
     */
    private boolean requestInFlight;

    /** 拉取各礼盒奖池与规则 */
    private void fetchPrizeRules() {
        if (requestInFlight || getContext() == null) {
            return;
        }
        String authorization = buildAuthorization();
        // Without a token the dialog keeps showing the caller's boxes and the empty rules hint.
        if (TextUtils.isEmpty(authorization)) {
            return;
        }
        requestInFlight = true;
        OkGo.get(API_PRIZE_RULES)
                .tag(GiftBoxDetailDialog.this)
                .headers("Authorization", authorization)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        requestInFlight = false;
                        if (!isAdded()) {
                            return;
                        }
                        applyPrizeRulesResponse(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On error the flag is cleared and nothing else changes, so the
                        // preferred-box sub-tabs and any earlier server data stay as they are.
                        requestInFlight = false;
                    }
                });
    }

    private void applyPrizeRulesResponse(String body) {
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            BoxDetailsPrizeRulesBean bean = new Gson().fromJson(body, BoxDetailsPrizeRulesBean.class);
            if (bean == null || !bean.isApiOk()) {
                return;
            }

            // Both lists are replaced in full by the response; null boxes and blank rules are
            // dropped, and rules are trimmed.
            apiBoxes.clear();
            List<BoxDetailsPrizeRulesBean.DataBean.GiftBoxesBean> boxes = bean.resolveGiftBoxes();
            if (boxes != null) {
                for (BoxDetailsPrizeRulesBean.DataBean.GiftBoxesBean box : boxes) {
                    if (box != null) {
                        apiBoxes.add(box);
                    }
                }
            }

            apiRules.clear();
            List<String> rules = bean.resolveRules();
            if (rules != null) {
                for (String rule : rules) {
                    if (!TextUtils.isEmpty(rule)) {
                        apiRules.add(rule.trim());
                    }
                }
            }

            // The index is remapped before the tabs are rebuilt because selectedBoxIndex pointed
            // into preferredBoxes and must now point into apiBoxes.
            selectedBoxIndex = resolveSelectedBoxIndexAfterApi();
            buildSubTabsFromApi();
            // Rebinds whichever tab is open, so the pool or rules panel shows the new data at
            // once.
            updateContentVisibility();
        } catch (Exception ignore) {
            // 解析失败时保留当前数据
        }
    }

    /**
     * Maps the current preferred selection to a server box by exact name match. For example, with
     * preferred boxes [A, B, C], B selected, and server boxes [C, B], it returns 1. With no name
     * or no match it returns 0, the first server box.
     */
    private int resolveSelectedBoxIndexAfterApi() {
        if (apiBoxes.isEmpty()) {
            return 0;
        }
        int targetIndex = selectedBoxIndex;
        // An out-of-range selection falls back to the caller's originally clicked box.
        if (targetIndex < 0 || targetIndex >= preferredBoxes.size()) {
            targetIndex = preferredBoxIndex;
        }
        String targetTitle = null;
        if (targetIndex >= 0 && targetIndex < preferredBoxes.size()) {
            LiWuBean.DataBean preferred = preferredBoxes.get(targetIndex);
            if (preferred != null) {
                targetTitle = preferred.getGiviName();
            }
        }
        if (!TextUtils.isEmpty(targetTitle)) {
            for (int i = 0; i < apiBoxes.size(); i++) {
                BoxDetailsPrizeRulesBean.DataBean.GiftBoxesBean box = apiBoxes.get(i);
                if (box != null && targetTitle.equals(box.getTitle())) {
                    return i;
                }
            }
        }
        return 0;
    }

    // --- Sub tabs ---

    private void buildSubTabsFromPreferred() {
        if (llSubTabs == null || getContext() == null) {
            return;
        }
        // Old tabs are removed first so a rebuild never leaves duplicates.
        llSubTabs.removeAllViews();
        if (preferredBoxes.isEmpty()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < preferredBoxes.size(); i++) {
            LiWuBean.DataBean box = preferredBoxes.get(i);
            View item = inflater.inflate(R.layout.item_lucky_gift_box_sub_tab, llSubTabs, false);
            TextView title = item.findViewById(R.id.tv_lucky_sub_tab_title);
            // A missing name falls back to a fixed label plus the 1-based position, so the third
            // box ends in 3.
            String name = box != null && !TextUtils.isEmpty(box.getGiviName())
                    ? box.getGiviName()
                    : ("礼盒" + (i + 1));
            title.setText(name);
            final int index = i;
            // A tap only changes the selected box and rebinds the pool; it does not change the
            // main tab.
            item.setOnClickListener(v -> {
                selectedBoxIndex = index;
                refreshSubTabStyles();
                bindSelectedPool();
            });
            llSubTabs.addView(item);
        }
        refreshSubTabStyles();
    }

    private void buildSubTabsFromApi() {
        if (llSubTabs == null || getContext() == null) {
            return;
        }
        llSubTabs.removeAllViews();
        // With no server boxes, the caller's boxes are shown again so the tab strip is never left
        // empty while they exist.
        if (apiBoxes.isEmpty()) {
            buildSubTabsFromPreferred();
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < apiBoxes.size(); i++) {
            BoxDetailsPrizeRulesBean.DataBean.GiftBoxesBean box = apiBoxes.get(i);
            View item = inflater.inflate(R.layout.item_lucky_gift_box_sub_tab, llSubTabs, false);
            TextView title = item.findViewById(R.id.tv_lucky_sub_tab_title);
            String name = box != null && !TextUtils.isEmpty(box.getTitle())
                    ? box.getTitle()
                    : ("礼盒" + (i + 1));
            title.setText(name);
            final int index = i;
            item.setOnClickListener(v -> {
                selectedBoxIndex = index;
                refreshSubTabStyles();
                bindSelectedPool();
            });
            llSubTabs.addView(item);
        }
        refreshSubTabStyles();
        // Only this build scrolls to the selection, because the remapped index can point past the
        // visible part of the strip.
        scrollSubTabIntoView(selectedBoxIndex);
    }

    private void refreshSubTabStyles() {
        if (llSubTabs == null) {
            return;
        }
        for (int i = 0; i < llSubTabs.getChildCount(); i++) {
            View item = llSubTabs.getChildAt(i);
            TextView title = item.findViewById(R.id.tv_lucky_sub_tab_title);
            View indicator = item.findViewById(R.id.v_lucky_sub_tab_indicator);
            // The selected tab is white at 15sp with its indicator shown; the others use a muted
            // colour at 14sp.
            boolean selected = i == selectedBoxIndex;
            if (title != null) {
                title.setTextColor(selected ? Color.WHITE : Color.parseColor("#98A4D6"));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 15f : 14f);
            }
            if (indicator != null) {
                // INVISIBLE rather than GONE keeps the indicator's space, so tab heights do not
                // shift when the selection changes.
                indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    private void scrollSubTabIntoView(int index) {
        if (hsvSubTabs == null || llSubTabs == null || index < 0 || index >= llSubTabs.getChildCount()) {
            return;
        }
        final View target = llSubTabs.getChildAt(index);
        // Posted to run after layout, since the new child's getLeft() is 0 until the strip has
        // been measured.
        hsvSubTabs.post(() -> {
            // Leaves 24dp before the target and never scrolls below 0. With a density of 2, a tab
            // at left 40 gives 40 - 48 = -8, so the scroll goes to 0.
            int scrollX = Math.max(0, target.getLeft() - dp(24));
            hsvSubTabs.smoothScrollTo(scrollX, 0);
        });
    }

    // --- Pool ---

    private void bindSelectedPool() {
        if (tvPoolTitle == null || prizePagerAdapter == null) {
            return;
        }
        // Uses the server box name when there is one, otherwise the caller's box name, and drops
        // the name prefix from the title when both are empty.
        BoxDetailsPrizeRulesBean.DataBean.GiftBoxesBean box = resolveSelectedApiBox();
        String boxName = null;
        if (box != null && !TextUtils.isEmpty(box.getTitle())) {
            boxName = box.getTitle();
        } else {
            boxName = resolvePreferredBoxName();
        }
        if (TextUtils.isEmpty(boxName)) {
            tvPoolTitle.setText("礼品及中奖概率公示");
        } else {
            tvPoolTitle.setText(boxName + "礼品及中奖概率公示");
        }
        List<BoxDetailsPrizeRulesBean.DataBean.GiftBoxesBean.ChildListBean> prizes =
                box != null && box.getChild_list() != null ? box.getChild_list() : new ArrayList<>();
        prizePagerAdapter.setPrizes(prizes);
        // Jumps to the first page without animation so that switching boxes never opens mid-way
        // through another box's pages.
        vpPrize.setCurrentItem(0, false);
        rebuildPrizeDots(prizePagerAdapter.getCount());
        refreshPrizeDots(0);
    }

    /**
     * Returns null before server data arrives; an out-of-range selection falls back to the first
     * server box rather than failing.
     */
    private BoxDetailsPrizeRulesBean.DataBean.GiftBoxesBean resolveSelectedApiBox() {
        if (apiBoxes.isEmpty()) {
            return null;
        }
        if (selectedBoxIndex >= 0 && selectedBoxIndex < apiBoxes.size()) {
            return apiBoxes.get(selectedBoxIndex);
        }
        return apiBoxes.get(0);
    }

    /**
     * Returns an empty string, not null, when there is no usable name; bindSelectedPool treats
     * both the same.
     */
    private String resolvePreferredBoxName() {
        if (selectedBoxIndex >= 0 && selectedBoxIndex < preferredBoxes.size()) {
            LiWuBean.DataBean box = preferredBoxes.get(selectedBoxIndex);
            if (box != null && !TextUtils.isEmpty(box.getGiviName())) {
                return box.getGiviName();
            }
        }
        return "";
    }

    // --- Rule ---

    private void bindRules() {
        if (llRuleList == null || getContext() == null) {
            return;
        }
        // The list is rebuilt from apiRules each time the rules tab is shown, so it always
        // reflects the latest response.
        llRuleList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With no rules, one centred hint padded by 24dp is shown instead of an empty panel.
        if (apiRules.isEmpty()) {
            TextView empty = new TextView(getContext());
            empty.setText("暂无规则");
            empty.setTextColor(Color.parseColor("#99FFFFFF"));
            empty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            empty.setGravity(Gravity.CENTER);
            empty.setPadding(0, dp(24), 0, dp(24));
            llRuleList.addView(empty);
            return;
        }
        for (String ruleText : apiRules) {
            View ruleItem = inflater.inflate(R.layout.item_lucky_gift_box_rule, llRuleList, false);
            TextView ruleTextView = ruleItem.findViewById(R.id.tv_lucky_rule_text);
            ruleTextView.setText(ruleText);
            llRuleList.addView(ruleItem);
        }
    }

    // --- Prize dots ---

    private void rebuildPrizeDots(int pageCount) {
        if (llPrizeDots == null || getContext() == null) {
            return;
        }
        llPrizeDots.removeAllViews();
        // Dots are hidden for zero or one page, since there is nothing to page between.
        if (pageCount <= 1) {
            llPrizeDots.setVisibility(View.GONE);
            return;
        }
        llPrizeDots.setVisibility(View.VISIBLE);
        // Each dot is 6dp square with 4dp on each side, and the first dot starts selected to match
        // page 0.
        int size = dp(6);
        int margin = dp(4);
        for (int i = 0; i < pageCount; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            dot.setLayoutParams(params);
            dot.setBackgroundResource(i == 0
                    ? R.drawable.lucky_gift_box_dot_selected
                    : R.drawable.lucky_gift_box_dot_normal);
            llPrizeDots.addView(dot);
        }
    }

    /**
     * Marks only the dot at position as selected; a position past the last dot leaves every dot
     * unselected.
     */
    private void refreshPrizeDots(int position) {
        if (llPrizeDots == null) {
            return;
        }
        for (int i = 0; i < llPrizeDots.getChildCount(); i++) {
            View dot = llPrizeDots.getChildAt(i);
            dot.setBackgroundResource(i == position
                    ? R.drawable.lucky_gift_box_dot_selected
                    : R.drawable.lucky_gift_box_dot_normal);
        }
    }

    private String buildAuthorization() {
        // Prefers the newer token and falls back to the older one; with neither it returns null,
        // which callers treat as not signed in.
        String token = UserInfoUtils.getToken_New();
        if (TextUtils.isEmpty(token)) {
            token = UserInfoUtils.getToken();
        }
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        String normalized = token.trim();
        // Strips any existing bearer prefix, in any case and with any following whitespace, so the
        // scheme is never doubled. For example, " bearer  abc " is trimmed, the prefix removed,
        // and "Bearer abc" returned.
        if (normalized.toLowerCase().startsWith("bearer")) {
            normalized = normalized.replaceFirst("(?i)^bearer\\s*", "");
        }
        return "Bearer " + normalized;
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. At a density of 2.75, dp(6) is 16.5,
     * which rounds to 17.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Pages the selected box's prizes, PRIZE_PAGE_SIZE per page, building every page in code.
     */
    private final class PrizePagerAdapter extends PagerAdapter {
        /**
         * Holds its own copy of the non-null prizes, so later changes to the box's list do not
         * affect the pages until setPrizes is called again.
         */
        private final List<BoxDetailsPrizeRulesBean.DataBean.GiftBoxesBean.ChildListBean> prizes = new ArrayList<>();

        void setPrizes(List<BoxDetailsPrizeRulesBean.DataBean.GiftBoxesBean.ChildListBean> data) {
            prizes.clear();
            if (data != null) {
                for (BoxDetailsPrizeRulesBean.DataBean.GiftBoxesBean.ChildListBean prize : data) {
                    if (prize != null) {
                        prizes.add(prize);
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // An empty list still yields one page so the empty hint can be shown. Otherwise the
            // count rounds up: 7 prizes give (7 + 5) / 6 = 2 pages.
            if (prizes.isEmpty()) {
                return 1;
            }
            return (prizes.size() + PRIZE_PAGE_SIZE - 1) / PRIZE_PAGE_SIZE;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the ViewPager drop and rebuild every page after
            // notifyDataSetChanged, so a box switch never shows the previous box's prizes.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The page root view is both added to the container and returned as the key, which is
            // what isViewFromObject and destroyItem expect.
            ContextSafePage page = buildPrizePage(container, position);
            container.addView(page.root);
            return page.root;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        private ContextSafePage buildPrizePage(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            ScrollView scrollView = new ScrollView(container.getContext());
            // fillViewport lets the empty hint stretch to the page height, and the ScrollView lets
            // a page taller than the pager scroll vertically.
            scrollView.setFillViewport(true);
            scrollView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
            scrollView.setVerticalScrollBarEnabled(false);
            scrollView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            LinearLayout pageRoot = new LinearLayout(container.getContext());
            pageRoot.setOrientation(LinearLayout.VERTICAL);
            pageRoot.setPadding(0, 0, 0, dp(8));
            pageRoot.setClipToPadding(false);
            pageRoot.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            scrollView.addView(pageRoot);

            if (prizes.isEmpty()) {
                TextView emptyHint = new TextView(container.getContext());
                emptyHint.setText("暂无奖池");
                emptyHint.setTextColor(Color.parseColor("#99FFFFFF"));
                emptyHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                emptyHint.setGravity(Gravity.CENTER);
                pageRoot.addView(emptyHint, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new ContextSafePage(scrollView);
            }

            // Takes this page's slice of the prizes. With 8 prizes, page 1 covers indices 6 and 7.
            int start = position * PRIZE_PAGE_SIZE;
            int end = Math.min(start + PRIZE_PAGE_SIZE, prizes.size());
            LinearLayout row = null;
            for (int i = start; i < end; i++) {
                // A new row starts every PRIZE_COLUMNS items, counted from the start of the page,
                // so each page begins with a fresh row.
                if ((i - start) % PRIZE_COLUMNS == 0) {
                    row = new LinearLayout(container.getContext());
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setWeightSum(PRIZE_COLUMNS);
                    pageRoot.addView(row, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                View item = inflater.inflate(R.layout.item_lucky_gift_box_prize, row, false);
                bindPrizeItem(item, prizes.get(i));
                // Width 0 with weight 1 splits each row into equal columns regardless of what the
                // items contain.
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f);
                if (row != null) {
                    row.addView(item, itemParams);
                }
            }
            int added = end - start;
            // With two items left in a row, one filler is added so the last row keeps the same
            // column widths as full rows.
            int remainder = added % PRIZE_COLUMNS;
            if (remainder != 0 && row != null) {
                // 最后一行不足时用空白占位，保持列宽一致
                for (int i = remainder; i < PRIZE_COLUMNS; i++) {
                    View filler = new View(container.getContext());
                    row.addView(filler, new LinearLayout.LayoutParams(
                            0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                }
            }
            return new ContextSafePage(scrollView);
        }

        /**
         * Missing fields fall back to an empty name, a money value of "0", and a rate placeholder;
         * the rate is trimmed before display.
         */
        private void bindPrizeItem(View item, BoxDetailsPrizeRulesBean.DataBean.GiftBoxesBean.ChildListBean prize) {
            ImageView ivPrize = item.findViewById(R.id.iv_lucky_prize_image);
            TextView tvName = item.findViewById(R.id.tv_lucky_prize_name);
            TextView tvMoney = item.findViewById(R.id.tv_lucky_prize_money);
            TextView tvRate = item.findViewById(R.id.tv_lucky_prize_rate);

            tvName.setText(TextUtils.isEmpty(prize.getTitle()) ? "" : prize.getTitle());
            tvMoney.setText(TextUtils.isEmpty(prize.getMoney()) ? "0" : prize.getMoney());
            String rate = prize.getGl();
            if (TextUtils.isEmpty(rate)) {
                tvRate.setText("中奖概率: --");
            } else {
                tvRate.setText("中奖概率: " + rate.trim());
            }

            if (getContext() != null) {
                // Glide is given the application context, so the load is not tied to the
                // fragment's lifecycle, and the default image is used both while loading and on
                // error.
                Glide.with(getContext().getApplicationContext())
                        .load(CommonUtil.imageHttp(prize.getImage(), ""))
                        .placeholder(R.mipmap.default_image)
                        .error(R.mipmap.default_image)
                        .into(ivPrize);
            }
        }
    }

    /**
     * Wraps the root view of a built prize page; instantiateItem unwraps it before adding it to
     * the container.
     */
    private static final class ContextSafePage {
        final View root;

        ContextSafePage(View root) {
            this.root = root;
        }
    }
}
