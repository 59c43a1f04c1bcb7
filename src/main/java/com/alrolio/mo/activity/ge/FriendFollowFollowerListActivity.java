/*
 * Shows one of four user lists (friends, followed users, fans, blocked users) in a single
 * RecyclerView whose rows come from one shared `data` list, cleared and refilled whenever the
 * active tab changes or the list is refreshed. initView must run before initData and
 * initListeners, because both use `binding` and `adapter`; initView builds the screen and reads
 * the starting tab from the intent, then initData fires the first request. The first three tabs
 * load in one request from the follow-list endpoint, while the blacklist is paged and can load
 * more. A row's action button either follows, unfollows or unblocks, and each success patches
 * `data` in place and moves the count in the header, with no reload.
 */
package com.alrolio.mo.activity.ge;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.adapter.FriendFollowAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BlackListRemoveBean;
import com.alrolio.mo.bean.FriendFollowBean;
import com.alrolio.mo.bean.FriendFollowBean.User;
import com.alrolio.mo.databinding.ActivityFriendFollowListBinding;
import com.alrolio.mo.utils.ApiJsonCompat;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.sound.bean.HaoFriendBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FriendFollowFollowerListActivity extends BaseActivity {
    /**
     * Intent extra holding the starting tab as one of the TAB_* values below; when it is absent
     * the friends tab is shown.
     */
    public static final String EXTRA_TAB = "tab";
    /**
     * The three non-blacklist values are also sent to the server unchanged as the follow-list
     * "type" parameter, so their numbers must match what that endpoint expects.
     */
    public static final int TAB_FRIEND = 0;
    public static final int TAB_FOLLOW = 1;
    public static final int TAB_FANS = 2;
    public static final int TAB_BLACK = 3;
    /**
     * Used both as the blacklist "pageSize" parameter and as the threshold that decides whether
     * another page may exist.
     */
    private static final int BLACK_PAGE_SIZE = 10;

    private ActivityFriendFollowListBinding binding;
    private FriendFollowAdapter adapter;
    /**
     * The single backing list handed to the adapter; every request and local edit mutates this
     * same instance, so it is never reassigned.
     */
    private final List<User> data = new ArrayList<>();
    private int tab = TAB_FRIEND;
    /**
     * Last total shown in the header, kept so removeItemLocally can decrement it without asking
     * the server again.
     */
    private int currentTotal = 0;
    /**
     * Page number of the last blacklist page that loaded successfully; load-more asks for this
     * plus one.
     */
    private int blackPage = 1;
    /**
     * This counts list requests, and a response is applied only if it belongs to the latest one.
     */
    private int listRequestSeq = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_follow_list;
    }

    @Override
    public void initView() {
        // The base container is emptied, and this screen's binding root then fills it at index 0
        // so it replaces the inherited content rather than stacking on it.
        layout_2.removeAllViews();
        binding = ActivityFriendFollowListBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        removeTitleView();
        View topView = getTopView(6);
        if (topView != null) {
            topView.setVisibility(View.VISIBLE);
            topView.setBackgroundColor(Color.WHITE);
        }
        Window window = getWindow();
        if (window != null) {
            // Lays the content out behind the status bar, while the light-status-bar appearance
            // asks for dark icons so they stay visible against the white top view.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
            if (insetsController != null) {
                insetsController.setAppearanceLightStatusBars(true);
            }
        }
        // Read before the adapter is built because the adapter takes the tab in its constructor
        // and styles rows from it.
        tab = getIntent().getIntExtra(EXTRA_TAB, TAB_FRIEND);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FriendFollowAdapter(R.layout.item_friend_follow, data, tab);
        // The footer is added once here and stays below the rows through every clear and refill of
        // `data`.
        adapter.addFooterView(buildFooterView());
        binding.rvList.setAdapter(adapter);
        refreshTabs();
    }

    @Override
    public void initData() {
        // Tabs are styled now and once more after the root view's next message-queue pass, so the
        // styling is applied again once the views are attached and laid out.
        refreshTabs();
        if (binding != null && binding.getRoot() != null) {
            binding.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    refreshTabs();
                }
            });
        }

        requestList();
    }

    @Override
    public void initListeners() {
        binding.ivBack.setOnClickListener(v -> finish());

        binding.tabFriend.setOnClickListener(v -> switchTab(TAB_FRIEND));
        binding.tabFollow.setOnClickListener(v -> switchTab(TAB_FOLLOW));
        binding.tabFans.setOnClickListener(v -> switchTab(TAB_FANS));
        binding.tabBlack.setOnClickListener(v -> switchTab(TAB_BLACK));

        // The refresh indicator is closed straight away, without waiting for the response; the
        // blacklist restarts from page 1, while the other tabs reload their whole list.
        binding.refresh.setOnRefreshListener(refreshLayout -> {
            if (tab == TAB_BLACK) {
                requestBlackList(1, false);
            } else {
                requestList();
            }
            refreshLayout.finishRefresh();
        });
        // Only the blacklist pages; on the other tabs a load-more gesture just closes the
        // indicator.
        binding.refresh.setOnLoadMoreListener(refreshLayout -> {
            if (tab == TAB_BLACK) {
                requestBlackList(blackPage + 1, true);
            }
            refreshLayout.finishLoadMore();
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a stale position, for example a click that arrives while `data`
                // has just been cleared by a new request.
                if (position < 0 || position >= data.size()) {
                    return;
                }
                User user = data.get(position);
                int id = view.getId();
                if (id == R.id.iv_header) {
                    // The avatar opens the profile, while the action button is dispatched by
                    // onActionClick according to the current tab.
                    openProfile(FriendFollowBean.pickId(user));
                } else if (id == R.id.tv_action) {
                    onActionClick(user, position);
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void refresh() {
        // Same routing as the pull-to-refresh listener: the blacklist starts again at page 1, and
        // any other tab reloads its whole list.
        if (tab == TAB_BLACK) {
            requestBlackList(1, false);
        } else {
            requestList();
        }
    }

    /**
     * A tap on the tab that is already active is ignored so it does not clear and reload the same
     * list.
     */
    private void switchTab(int newTab) {
        if (tab == newTab) {
            return;
        }
        tab = newTab;
        // The adapter is told first so that rows rebuilt by the request below use the new tab's
        // button style.
        adapter.setTab(tab);
        refreshTabs();
        requestList();
    }

    private void refreshTabs() {
        styleTab(binding.tabFriend, tab == TAB_FRIEND);
        styleTab(binding.tabFollow, tab == TAB_FOLLOW);
        styleTab(binding.tabFans, tab == TAB_FANS);
        styleTab(binding.tabBlack, tab == TAB_BLACK);
    }

    /**
     * The selected tab is drawn bold at 16sp in the dark text colour, and the others at 14sp in
     * the translucent colour; requestLayout lets the bar remeasure after the size change.
     */
    private void styleTab(TextView tv, boolean selected) {
        tv.setTextColor(ContextCompat.getColor(this,
                selected ? R.color.light_black_text : R.color.cl_80ffffff));
        tv.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, selected ? 16 : 14);
        tv.requestLayout();
    }

    private void requestList() {
        // Covers callers that reach this method while on the blacklist, such as initData when the
        // intent opened that tab, and sends them to page 1 of the paged request.
        if (tab == TAB_BLACK) {
            requestBlackList(1, false);
            return;
        }

        // The list is cleared and the counter bumped before the token check, so with no token the
        // screen is left empty and any older pending response is discarded.
        data.clear();
        adapter.notifyDataSetChanged();
        final int seq = ++listRequestSeq;

        String token = UserInfoUtils.getToken_New();
        if (TextUtils.isEmpty(token)) {
            ToastUtils.showToast(getString(R.string.i18n_please_login));
            return;
        }
        // Normalises the stored token, so " bearer abc" and "Bearerabc" both become "abc" before
        // the single prefix is added back below.
        token = token.trim().replaceFirst("(?i)^bearer\\s*", "");

        OkGo.get("https://api.service.example/api/v2/user/follow/list")
                .headers("Authorization", "Bearer " + token)
                .params("type", tab)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // With no response object the callback returns early, and neither the list
                        // nor the count is refreshed. A response to an older request is ignored.
                        if (response == null || seq != listRequestSeq) {
                            return;
                        }
                        // Falls back to the number of rows parsed when the server's total is zero
                        // or negative; for example, a total of 0 with 7 rows shows a count of 7.
                        int broverTotal = 0;
                        try {
                            HaoFriendBean resp = new Gson().fromJson(body, HaoFriendBean.class);
                            if (resp != null && resp.isSuccess() && resp.getData() != null) {
                                broverTotal = resp.getData().getTotal();
                                List<HaoFriendBean.DataBean.ListBean> list = resp.getData().getList();
                                if (list != null) {
                                    for (HaoFriendBean.DataBean.ListBean b : list) {
                                        if (b == null) {
                                            continue;
                                        }
                                        User u = new User();
                                        // Numeric ids and sex values are kept as strings on the
                                        // shared row type, the same form the blacklist mapping
                                        // produces.
                                        u.id = String.valueOf(b.getId());
                                        u.name = b.getName();
                                        u.portrait = b.getPortrait();
                                        u.sex = String.valueOf(b.getSex());
                                        u.mutual = b.isMutual();
                                        data.add(u);
                                    }
                                }
                                if (broverTotal <= 0) {
                                    broverTotal = data.size();
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure is only logged; the adapter is still refreshed and
                            // the count is set from whatever total was read before the failure, or
                            // 0.
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                        updateCount(broverTotal);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (seq != listRequestSeq) {
                            return;
                        }
                        // The count falls back to the rows currently held, which is 0 here because
                        // the list was cleared when the request started.
                        adapter.notifyDataSetChanged();
                        updateCount(data.size());
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }
                });
    }

    /**
     * Header text is the current tab's title followed by the total in brackets; a negative total,
     * as from a decrement below zero, is clamped to 0.
     */
    private void updateCount(int total) {
        currentTotal = Math.max(total, 0);
        String title;
        if (tab == TAB_FRIEND) {
            title = getString(R.string.wo_de_hao_you);
        } else if (tab == TAB_FOLLOW) {
            title = getString(R.string.ffl_my_follow);
        } else if (tab == TAB_FANS) {
            title = getString(R.string.ffl_my_fans);
        } else {
            title = getString(R.string.ffl_my_black);
        }
        binding.tvCount.setText(title + "(" + currentTotal + ")");
    }

    /**
     * Finds the first row whose picked id equals `uid` and removes only that one; the header total
     * drops by one whether or not a row was found.
     */
    private void removeItemLocally(String uid) {
        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            if (uid.equals(FriendFollowBean.pickId(data.get(i)))) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            data.remove(index);
            adapter.notifyItemRemoved(index);
            // Rows after the removed one shift up, so they are rebound too; for example, removing
            // index 1 from 5 rows leaves 4, and rows 1 to 3 are refreshed.
            adapter.notifyItemRangeChanged(index, data.size() - index);
        } else {
            adapter.notifyDataSetChanged();
        }
        updateCount(currentTotal - 1);
    }

    /**
     * Sets mutual on the first matching row only and rebinds just that row; when no row matches,
     * the whole list is rebound instead.
     */
    private void markMutualLocally(String uid) {
        for (int i = 0; i < data.size(); i++) {
            if (uid.equals(FriendFollowBean.pickId(data.get(i)))) {
                data.get(i).mutual = true;
                adapter.notifyItemChanged(i);
                return;
            }
        }
        adapter.notifyDataSetChanged();
    }

    private View buildFooterView() {
        TextView tv = new TextView(this);
        tv.setText(getString(R.string.ffl_no_more));
        tv.setTextSize(13);
        tv.setTextColor(0xFFBBBBBB);
        tv.setGravity(Gravity.CENTER);
        // Converts 24dp to pixels with the screen density; at a density of 3.0 the padding is 72
        // pixels above and below.
        int vPad = (int) (getResources().getDisplayMetrics().density * 24);
        tv.setPadding(0, vPad, 0, vPad);
        tv.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    private void requestBlackList(int page, boolean isLoadMore) {
        // Bumping the shared counter makes any pending follow-list response fail its check, so a
        // late follow response cannot fill the blacklist view.
        ++listRequestSeq;
        String auth = buildBearerAuthorization();
        if (TextUtils.isEmpty(auth)) {
            ToastUtils.showToast(getString(R.string.i18n_please_login));
            return;
        }
        // A load-more keeps the rows already shown and appends the new page; a fresh request
        // clears them first.
        if (!isLoadMore) {
            data.clear();
            adapter.notifyDataSetChanged();
        }
        OkGo.get("https://api.service.example/api/v2/user/blacklist/list")
                .headers("Authorization", auth)
                .params("page", page)
                .params("pageSize", BLACK_PAGE_SIZE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (response == null) {
                            return;
                        }
                        int broverTotal = 0;
                        int countThisPage = 0;
                        try {
                            com.alrolio.mo.bean.BlackListBean resp =
                                    new Gson().fromJson(body, com.alrolio.mo.bean.BlackListBean.class);
                            // Two response shapes are accepted: if `data` is present it is used
                            // and `obj` is ignored, otherwise rows and total come from `obj`, and
                            // both map to the same User fields.
                            if (resp != null && resp.isSuccess()) {
                                List<com.alrolio.mo.bean.BlackListBean.DataBean.ListBean> list = null;
                                if (resp.getData() != null) {
                                    broverTotal = resp.getData().getTotal();
                                    list = resp.getData().getList();
                                } else if (resp.getObj() != null) {
                                    broverTotal = resp.getObj().getTotal();
                                    List<com.alrolio.mo.bean.BlackListBean.ObjBean.ListBeanX> objList = resp.getObj().getList();
                                    if (objList != null) {
                                        for (com.alrolio.mo.bean.BlackListBean.ObjBean.ListBeanX b : objList) {
                                            if (b == null) {
                                                continue;
                                            }
                                            data.add(mapBlackItem(String.valueOf(b.getUid()),
                                                    b.getNickname(), b.getPortrait(), b.getSex()));
                                            countThisPage++;
                                        }
                                    }
                                }
                                if (list != null) {
                                    for (com.alrolio.mo.bean.BlackListBean.DataBean.ListBean b : list) {
                                        if (b == null) {
                                            continue;
                                        }
                                        data.add(mapBlackItem(String.valueOf(b.getUid()),
                                                b.getNickname(), b.getPortrait(), b.getSex()));
                                        countThisPage++;
                                    }
                                }
                                // The page number advances only after a successful parse, so a
                                // failed load-more asks for the same page again next time.
                                blackPage = page;
                                if (broverTotal <= 0) {
                                    broverTotal = data.size();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                        updateCount(broverTotal);
                        // More pages are offered only while fewer rows are held than the total and
                        // this page was full; with a total of 23, pages of 10 and 10 keep it on,
                        // and a last page of 3 (23 rows held) turns it off.
                        binding.refresh.setEnableLoadMore(data.size() < broverTotal && countThisPage >= BLACK_PAGE_SIZE);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        adapter.notifyDataSetChanged();
                        // The rows already loaded are kept, so the count shows how many are on
                        // screen.
                        updateCount(data.size());
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }
                });
    }

    /**
     * Blocked entries carry only id, nickname, portrait and sex, and `mutual` keeps the User
     * default.
     */
    private static User mapBlackItem(String uid, String nickname, String portrait, int sex) {
        User u = new User();
        u.id = uid;
        u.name = nickname;
        u.portrait = portrait;
        u.sex = String.valueOf(sex);
        return u;
    }

    private void removeBlack(String uid) {
        String auth = buildBearerAuthorization();
        if (TextUtils.isEmpty(auth)) {
            ToastUtils.showToast("请先登录");
            return;
        }
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            // Non-digit characters are stripped and the rest is sent as a number, so "u123"
            // becomes 123; if no digits are left, or the value exceeds a long, the id is sent as
            // the original string.
            json.put("bid", Long.parseLong(uid.replaceAll("\\D+", "")));
        } catch (Exception ignored) {
            try {
                json.put("bid", uid);
            } catch (Exception ignored2) {
                // If even the string fallback cannot be put, the request is abandoned before the
                // loading dialog is shown.
                return;
            }
        }
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("https://api.service.example/api/v2/user/blacklist/remove")
                .headers("Authorization", auth)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance,
                                FriendFollowFollowerListActivity.this.getResources().getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // The dialog is dismissed before any parsing, so a malformed body still
                        // closes it, and a parse exception is only logged.
                        ViewUtils.cancelLoadingDialog();
                        if (response == null) {
                            return;
                        }
                        try {
                            BlackListRemoveBean resp = new Gson().fromJson(body, BlackListRemoveBean.class);
                            // The server's `message` is preferred and `msg` is used if it is
                            // empty; when both are empty a local success or failure string is
                            // shown.
                            String msg = "";
                            if (resp != null) {
                                if (!TextUtils.isEmpty(resp.getMessage())) {
                                    msg = resp.getMessage();
                                } else if (!TextUtils.isEmpty(resp.getMsg())) {
                                    msg = resp.getMsg();
                                }
                            }
                            if (resp != null && resp.isSuccess()) {
                                removeItemLocally(uid);
                                ToastUtils.showToast(mInstance,
                                        TextUtils.isEmpty(msg) ? getString(R.string.ffl_unblocked) : msg);
                            } else {
                                ToastUtils.showToast(mInstance,
                                        TextUtils.isEmpty(msg) ? getString(R.string.cao_zuo_error) : msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * A row with no usable id is reported as an account problem and no request is sent.
     */
    private void onActionClick(User u, int position) {
        String id = FriendFollowBean.pickId(u);
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showToast(getString(R.string.zhang_hu_yi_chang));
            return;
        }
        if (tab == TAB_BLACK) {
            removeBlack(id);
        } else if (tab == TAB_FANS && !u.mutual) {
            guanZhu(id, position);
        } else {
            qxGuanZhu(id, position);
        }
    }

    /**
     * Returns an empty string when no token is stored, which callers treat as signed out;
     * otherwise the same prefix normalisation as in requestList is applied.
     */
    private String buildBearerAuthorization() {
        String token = UserInfoUtils.getToken_New();
        if (TextUtils.isEmpty(token)) {
            return "";
        }
        token = token.trim().replaceFirst("(?i)^bearer\\s*", "");
        return "Bearer " + token;
    }

    private void guanZhu(String uid, int position) {
        toggleFollow(uid, true);
    }

    private void qxGuanZhu(String uid, int position) {
        toggleFollow(uid, false);
    }

    /**
     * Posts one toggle request whose only body field is "toid", built with the same
     * digit-stripping rule as the unblock id, and updates rows from the outcome.
     */
    private void toggleFollow(String uid, boolean targetFollow) {
        String auth = buildBearerAuthorization();
        if (TextUtils.isEmpty(auth)) {
            ToastUtils.showToast(getString(R.string.i18n_please_login));
            return;
        }
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("toid", Long.parseLong(uid.replaceAll("\\D+", "")));
        } catch (Exception ignored) {
            try {
                json.put("toid", uid);
            } catch (Exception ignored2) {
                return;
            }
        }
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("https://api.service.example/api/v2/user/follow/toggle")
                .headers("Authorization", auth)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance,
                                FriendFollowFollowerListActivity.this.getResources().getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response == null) {
                            return;
                        }
                        ApiJsonCompat.FollowToggleResult result = ApiJsonCompat.parseFollowToggleResponse(body);
                        if (!result.success) {
                            ToastUtils.showToast(mInstance,
                                    TextUtils.isEmpty(result.msg) ? getString(R.string.cao_zuo_error) : result.msg);
                            return;
                        }
                        // The server's reported follow state wins when present; otherwise the
                        // requested direction is assumed to have taken effect.
                        boolean nowFollow = result.hasFollowState ? result.followed : targetFollow;
                        // A follow marks the row mutual so it stays in the list, while an unfollow
                        // clears mutual on the fans tab and removes the row on the other tabs.
                        if (nowFollow) {
                            markMutualLocally(uid);
                        } else if (tab == TAB_FANS) {
                            // Every row with this id is updated here, not just the first, and the
                            // row stays in the fans list because the user still follows back.
                            for (int i = 0; i < data.size(); i++) {
                                if (uid.equals(FriendFollowBean.pickId(data.get(i)))) {
                                    data.get(i).mutual = false;
                                    adapter.notifyItemChanged(i);
                                }
                            }
                        } else {
                            removeItemLocally(uid);
                        }
                        // A server message is shown when given; otherwise the toast names the
                        // final state, not the requested one.
                        String message = result.msg;
                        if (TextUtils.isEmpty(message)) {
                            message = getString(nowFollow ? R.string.guan_zhu_success : R.string.qu_xiao_guan_zhu_success);
                        }
                        ToastUtils.showToast(mInstance, message);
                    }
                });
    }

    /**
     * Nothing opens for an empty id; otherwise the profile page is loaded in the in-app web view
     * with the user id and the current token as query parameters.
     */
    private void openProfile(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Intent intent = new Intent(FriendFollowFollowerListActivity.this, WebViewActivity.class);
        intent.putExtra("url",
                "https://web.service.example/#/pages/user/profile/index?puid=" + uid + "&t=" + UserInfoUtils.getToken_New());
        startActivity(intent);
    }
}
