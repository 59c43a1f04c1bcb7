/*
 * Shows a paged, pull-to-refresh list of users loaded from a follow-list endpoint, for a "type"
 * argument of "0", "1" or "2". The type and a room-invite flag come from the fragment arguments;
 * type "0" is set up in defaultShow and types "1" and "2" in firstShow, both through dealActions.
 * dealActions binds the list, adapter and refresh listeners, then diffGetData calls
 * getGoodFriends, which maps each response row into a FriendsBean.ObjBean. The fields page, isMore
 * and isSave are shared by the refresh, load-more and response callbacks to choose replace or
 * append, roll back failed pages and block overlapping requests. In invite mode a row tap sends a
 * room invite; otherwise follow and unfollow taps post to a like endpoint and update the row's
 * islove flag.
 */
package com.alrolio.mo.activity.msg;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.FriendsAdapter;
import com.alrolio.mo.adapter.UserAdapter;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.FriendsBean;
import com.alrolio.mo.utils.GoActivityUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.sound.bean.HaoFriendBean;
import com.alrolio.sound.util.RoomInviteHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ContactsFragment extends BaseFragment {
    RecyclerView recycler;
    SmartRefreshLayout refresh;
    private FriendsAdapter fAdapter;
    private String type;
    /**
     * True while a follow-list request is pending. It is set just before the request and cleared
     * in both callbacks, and the refresh and load-more listeners skip their fetch while it is set.
     */
    private boolean isSave = false;
    /**
     * 1-based page number sent as "page". Refresh resets it to 1, load-more increments it before
     * fetching, and a load-more that fails or comes back empty decrements it again, so the next
     * load-more asks for the same page.
     */
    private int page = 1;
    /**
     * True when the current request is a load-more. Results are then appended, and errors show a
     * toast instead of replacing the whole list with a status view.
     */
    private boolean isMore = false;
    /** 邀请模式：点选联系人后发送房间邀请 */
    private boolean roomInviteMode;

    @Override
    public int getLayout() {
        return R.layout.fragment_contacts;
    }

    @Override
    public void initView(View view) {
        removeTopView();
        recycler = view.findViewById(R.id.recycler);
        refresh = view.findViewById(R.id.refresh);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {
        // Clears any status view left by setLoadShow, such as an error or empty message, before
        // fetching again.
        if (isLoadShow) {
            setLoadGone();
        }
        diffGetData();
    }

    @Override
    protected void firstShow() {
        Bundle arguments = getArguments();
        // Types "1" and "2" start loading here, while type "0" starts in defaultShow. Any other
        // type never calls dealActions.
        if (arguments != null) {
            type = arguments.getString("type");
            roomInviteMode = arguments.getBoolean("room_invite_mode", false);
        }
        if ("1".equals(type) || "2".equals(type)) {
            dealActions();
        }
    }

    @Override
    protected void defaultShow() {
        // Reads the arguments only if type has not been set yet, so a later call does not read
        // them again.
        if (type == null) {
            if (getArguments() != null) {
                type = getArguments().getString("type");
                roomInviteMode = getArguments().getBoolean("room_invite_mode", false);
            }
        }
        Log.d("ljs", "defaultShow" + type);
        if ("0".equals(type)) {
            dealActions();
        }
    }

    private void dealActions() {
        // Types outside "0" to "2" leave fAdapter null, and the listener block below is then
        // skipped.
        recycler.setLayoutManager(new LinearLayoutManager(mInstance));
        if ("0".equals(type) || "1".equals(type) || "2".equals(type)) {
            fAdapter = new FriendsAdapter(R.layout.item_contacts, null);
            fAdapter.setInviteMode(roomInviteMode);
            recycler.setAdapter(fAdapter);
        }
        // The listeners are attached before the first fetch, so the refresh layout already has
        // them when that request starts.
        refresh.setOnRefreshListener(onRefresh());
        refresh.setOnLoadMoreListener(loadMore());
        diffGetData();
        if (fAdapter != null) {
            // Invite mode and follow mode are exclusive. Only one kind of click listener is set on
            // the adapter.
            if (roomInviteMode) {
                fAdapter.setInviteClickListener((bean, position) -> {
                    RoomInviteHelper.sendRoomInvite(mInstance, bean.getId(), bean.getName());
                });
            } else {
                fAdapter.setUserClickListener(new UserAdapter.UserClickListener() {
                    @Override
                    public void dealClick(int posi, int what) {
                        // what is 0 for follow and 1 for unfollow, and any other value is ignored.
                        // Both actions send a logged-out user to login instead of posting.
                        if (what == 0) {//关注
                            if (UserInfoUtils.isLogin(mInstance)) {
                                guanZhu(posi);
                            } else {
                                GoActivityUtils.goLogin(mInstance);
                            }
                        } else if (what == 1) {//取消关注
                            if (UserInfoUtils.isLogin(mInstance)) {
                                qxGuanZhu(posi);
                            } else {
                                GoActivityUtils.goLogin(mInstance);
                            }
                        }
                    }
                });
            }
        }

    }

    private void getGoodFriends() {
        // If a request is still pending, this only shows the loading dialog and returns, so no
        // second request starts.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        if (!"0".equals(type) && !"1".equals(type) && !"2".equals(type)) {
            return;
        }
        String token = UserInfoUtils.getToken_New();
        if (TextUtils.isEmpty(token)) {
            ToastUtils.showToast("请先登录");
            return;
        }
        token = token.trim();
        // Normalizes a stored token that may already carry the scheme. For example, "  bearer abc"
        // is trimmed to "bearer abc", the case-insensitive prefix and the whitespace after it are
        // stripped to "abc", and the header becomes "Bearer abc".
        if (token.toLowerCase().startsWith("bearer")) {
            token = token.replaceFirst("(?i)^bearer\\s*", "");
        }
        String auth = "Bearer " + token;
        // The flag is set before the request is sent. Both callbacks clear it, which lets later
        // refreshes run.
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        int type8;
        // Types reaching this point are "0", "1" or "2", so parsing succeeds. A non-numeric type
        // would fall back to 0.
        try {
            type8 = Integer.parseInt(type);
        } catch (NumberFormatException e) {
            type8 = 0;
        }
        OkGo.<String>get("https://api.backend.example/api/v2/user/follow/list")
                .headers("Authorization", auth)
                .params("type", type8)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The dialog and isSave are reset before the isAdded check, so the flag is
                        // cleared even if the fragment was detached while waiting.
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        if (!isAdded()) return;
                        // A first-page failure shows the full error view (state 3). A failed
                        // load-more keeps the list, undoes the page increment and shows a toast.
                        if (!isMore) {
                            setLoadShow(getString(R.string.request_server_fail), 3, 0);
                        } else {
                            page--;
                            ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                        }
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        if (!isAdded()) return;
                        if (response == null) {
                            return;
                        }
                        try {
                            // Any parse or mapping exception falls through to the catch below,
                            // which shows state 2.
                            HaoFriendBean bean = new Gson().fromJson(s, HaoFriendBean.class);
                            if (bean.isSuccess()) {
                                if (isLoadShow) {
                                    setLoadGone();
                                }
                                HaoFriendBean.DataBean db = bean.getData();
                                // Missing data or a missing list yields an empty objs, and null
                                // rows are skipped, so only usable rows reach the adapter.
                                List<HaoFriendBean.DataBean.ListBean> rows =
                                        db != null ? db.getList() : null;
                                List<FriendsBean.ObjBean> objs = new ArrayList<>();
                                if (rows != null) {
                                    for (HaoFriendBean.DataBean.ListBean row : rows) {
                                        if (row != null) {
                                            objs.add(mapHaoFriendItemToObj(row));
                                        }
                                    }
                                }
                                // A missing or non-positive page size falls back to 20.
                                int pageSize = db != null && db.getPageSize() > 0
                                        ? db.getPageSize() : 20;
                                int totalExp = db != null ? db.getTotal() : 0;
                                // If the server reports a total, more pages exist while the rows
                                // requested so far are fewer than it. With total 45 and size 20,
                                // page 2 gives 40 < 45, so more load, and page 3 gives 60 < 45, so
                                // none do. Without a total, only a full page allows more: 20 rows
                                // allows it, 7 does not.
                                boolean canLoadMore = totalExp > 0
                                        ? page * pageSize < totalExp
                                        : objs.size() >= pageSize;
                                // The first page replaces the adapter data and a load-more appends
                                // to it. Both update whether load-more stays enabled.
                                if (objs.size() > 0) {
                                    if (!isMore) {
                                        fAdapter.setNewData(objs);
                                        refresh.setEnableLoadMore(canLoadMore);
                                    } else {
                                        fAdapter.addData(objs);
                                        refresh.setEnableLoadMore(canLoadMore);
                                    }
                                } else {
                                    if (!isMore) {
                                        // The empty message prefers the server's message, then
                                        // msg, then the local empty_data string.
                                        String emptyMessage = !TextUtils.isEmpty(bean.getMessage()) ? bean.getMessage() : !TextUtils.isEmpty(bean.getMsg()) ? bean.getMsg() : getString(R.string.empty_data);
                                        setLoadShow(emptyMessage, 1, 0);
                                    } else {
                                        // An empty load-more page ends paging and undoes the page
                                        // increment.
                                        refresh.setEnableLoadMore(false);
                                        page--;
                                    }
                                }
                            } else {
                                // An unsuccessful response shows the server's message or msg text,
                                // or an empty string if neither is set.
                                String message = !TextUtils.isEmpty(bean.getMessage()) ? bean.getMessage() : !TextUtils.isEmpty(bean.getMsg()) ? bean.getMsg() : "";
                                if (!isMore) {
                                    setLoadShow(message, 3, 0);
                                } else {
                                    page--;
                                    ToastUtils.showToast(mInstance, message);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // This catch shows state 2 with an empty text in both the first-page
                            // and load-more cases.
                            setLoadShow("", 2, 0);
                        }
                    }
                });
    }

    /**
     * Converts a follow-list row into the adapter's bean. The numeric id becomes a string and the
     * signature is left blank. For type "1" every row is marked islove "1"; other types take it
     * from the row's mutual flag.
     */
    private FriendsBean.ObjBean mapHaoFriendItemToObj(HaoFriendBean.DataBean.ListBean row) {
        FriendsBean.ObjBean o = new FriendsBean.ObjBean();
        o.setId(String.valueOf(row.getId()));
        o.setName(row.getName());
        o.setPortrait(row.getPortrait());
        o.setSign("");
        if ("1".equals(type)) {
            o.setIslove("1");
        } else {
            o.setIslove(row.isMutual() ? "1" : "0");
        }
        return o;
    }

    /**
     * Posts a follow (islike 1) for the user at list position posi. If the position is out of
     * range or its id is empty, a zhang_hu_yi_chang toast is shown and nothing is sent.
     */
    private void guanZhu(int posi) {
        String userid = "";
        if (fAdapter != null && posi >= 0 && posi < fAdapter.getData().size()) {
            userid = fAdapter.getData().get(posi).getId();
        }
        if (TextUtils.isEmpty(userid)) {
            ToastUtils.showToast(getString(R.string.zhang_hu_yi_chang));
            return;
        }
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("https://api.backend.example/api/Like/uplike")
                .params("id", mInstance.userid)
                .params("touid", userid)
                .params("islike", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        if (!isAdded()) return;
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        // The server's msg is shown whether or not the request succeeded. Success
                        // is the string "true", not a boolean.
                        if (response != null) {
                            try {
                                BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
                                    // The position is checked again because the list may have been
                                    // replaced or shortened while the request was pending.
                                    if (fAdapter != null && posi >= 0 && posi < fAdapter.getData().size()) {
                                        fAdapter.getData().get(posi).setIslove("1");
                                        fAdapter.notifyDataSetChanged();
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
     * Mirrors guanZhu but posts islike 0, and on success sets the row's islove to "0".
     */
    private void qxGuanZhu(int posi) {
        String userid = "";
        if (fAdapter != null && posi >= 0 && posi < fAdapter.getData().size()) {
            userid = fAdapter.getData().get(posi).getId();
        }
        if (TextUtils.isEmpty(userid)) {
            ToastUtils.showToast(getString(R.string.zhang_hu_yi_chang));
            return;
        }
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("https://api.backend.example/api/Like/uplike")
                .params("id", mInstance.userid)
                .params("touid", userid)
                .params("islike", 0)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        if (!isAdded()) return;
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
                                    // The position is rechecked here for the same reason as in
                                    // guanZhu.
                                    if (fAdapter != null && posi >= 0 && posi < fAdapter.getData().size()) {
                                        fAdapter.getData().get(posi).setIslove("0");
                                        fAdapter.notifyDataSetChanged();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private OnRefreshListener onRefresh() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // While a request is pending, the spinner is still closed so it does not hang, but
                // no new fetch starts.
                if (isSave) {
                    refreshLayout.finishRefresh();
                    return;
                }
                // Going back to page 1 and clearing isMore makes the response replace the list
                // instead of appending to it.
                page = 1;
                if (isMore) {
                    isMore = false;
                }
                diffGetData();
                // The refresh indicator closes right after the request is sent, and the loading
                // dialog covers the wait for the response.
                refreshLayout.finishRefresh();
            }
        };
    }

    private OnLoadMoreListener loadMore() {
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (isSave) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // The page is incremented before the request is sent. Failure or an empty page
                // rolls it back in getGoodFriends.
                page = page + 1;
                if (!isMore) {
                    isMore = true;
                }
                diffGetData();
                refreshLayout.finishLoadMore();
            }
        };
    }

    /**
     * Types other than "0", "1" and "2" trigger no request. getGoodFriends checks the same set
     * again.
     */
    private void diffGetData() {
        if ("0".equals(type) || "1".equals(type) || "2".equals(type)) {
            getGoodFriends();
        }
    }
}
