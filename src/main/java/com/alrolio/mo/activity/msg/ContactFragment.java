/*
 * Shows one paged list of users in the contacts screen, chosen by the "type" argument: "0" loads
 * friends into a FriendsAdapter with a clickable header, and "1" or "2" load one of two follow
 * lists into a ContactsAdapter. diffGetData routes every fetch to getFriends or getData, and these
 * share page, isMore and isSave: a refresh resets to page 1 and replaces the rows, while load-more
 * raises page, appends, and rolls page back on failure or an empty reply. Row clicks call guanZhu
 * or qxGuanZhu, which post a follow or unfollow and then flip that row's islove flag in place.
 */
package com.alrolio.mo.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.alrolio.mo.adapter.ContactsAdapter;
import com.alrolio.mo.adapter.FriendsAdapter;
import com.alrolio.mo.adapter.UserAdapter;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.ContactBean;
import com.alrolio.mo.bean.FriendsBean;
import com.alrolio.mo.utils.GoActivityUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ContactFragment extends BaseFragment {

    RecyclerView recycler;
    SmartRefreshLayout refresh;

    private ContactsAdapter adapter;
    private FriendsAdapter fAdapter;

    /**
     * Holds "0", "1" or "2" from the arguments; with any other value or no arguments, both
     * adapters stay null and diffGetData sends no request.
     */
    private String type;
    /**
     * Marks a list request as in flight. It is set before the post and cleared in both callbacks.
     * While it is set, a new fetch only shows the loading dialog again, and refresh or load-more
     * gestures close their spinner at once. The follow calls do not check it.
     */
    private boolean isSave = false;

    /**
     * The 1-based page number sent to the server. Load-more raises it before the request, and a
     * failed or empty load-more lowers it again so the next try asks for the same page: with page
     * 2 loaded, load-more asks for 3, gets nothing, and page goes back to 2.
     */
    private int page = 1;
    /**
     * True while the current request is a load-more. It decides whether results replace or append
     * rows, and whether a failure shows the full-page state or only a toast. Pull-to-refresh sets
     * it back to false.
     */
    private boolean isMore = false;
    /**
     * Click target inside the friends header; it stays null for types "1" and "2", so the header
     * listener is only set for friends.
     */
    View vHead;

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
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
        recycler.setLayoutManager(new LinearLayoutManager(mInstance));
        if ("0".equals(type)) {
            fAdapter = new FriendsAdapter(R.layout.item_contacts, null);
            recycler.setAdapter(fAdapter);

            // The header takes up adapter position 0 in front of the data rows, which is why the
            // friends click listener subtracts the header count.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.friend_head_lay, null);
            vHead = view.findViewById(R.id.v_friend_head_fl);
            fAdapter.addHeaderView(view);

        } else if ("1".equals(type) || "2".equals(type)) {
            adapter = new ContactsAdapter(R.layout.item_contacts, null);
            recycler.setAdapter(adapter);
        }

        // The listeners are attached before the first fetch, and both gestures go through
        // diffGetData just like the initial load.
        refresh.setOnRefreshListener(onRefresh());
        refresh.setOnLoadMoreListener(loadMore());

        diffGetData();

        if (vHead != null) {
            vHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), AddFriendMessageActivity.class);
                    startActivity(intent);
                }
            });
        }

    }

    @Override
    public void initListeners() {
        // The adapters are created in initData, so these click listeners are attached only when
        // that has already run. Action 0 follows and action 1 unfollows; both open the login
        // screen when no user is logged in.
        if (adapter != null) {
            adapter.setUserClickListener(new UserAdapter.UserClickListener() {
                @Override
                public void dealClick(int position, int action) {
                    if (action == 0) {
                        if (UserInfoUtils.isLogin(mInstance)) {
                            guanZhu(position);
                        } else {
                            GoActivityUtils.goLogin(mInstance);
                        }
                    } else if (action == 1) {
                        if (UserInfoUtils.isLogin(mInstance)) {
                            qxGuanZhu(position);
                        } else {
                            GoActivityUtils.goLogin(mInstance);
                        }
                    }
                }
            });
        }

        if (fAdapter != null) {
            fAdapter.setUserClickListener(new UserAdapter.UserClickListener() {
                @Override
                public void dealClick(int position, int action) {
                    if (action == 0) {
                        if (UserInfoUtils.isLogin(mInstance)) {
                            // The adapter position includes header rows, but getData() does not.
                            // With one header, a click at adapter position 3 becomes data index 2,
                            // which is the index that guanZhu and qxGuanZhu read from.
                            guanZhu(position - fAdapter.getHeaderLayoutCount());
                        } else {
                            GoActivityUtils.goLogin(mInstance);
                        }
                    } else if (action == 1) {
                        if (UserInfoUtils.isLogin(mInstance)) {
                            qxGuanZhu(position - fAdapter.getHeaderLayoutCount());
                        } else {
                            GoActivityUtils.goLogin(mInstance);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void refresh() {
        // Hides any empty or error state view, then fetches again with the current page and isMore
        // values; it does not reset them.
        if (isLoadShow) {
            setLoadGone();
        }
        diffGetData();
    }

    private void getFriends() {
        // A second call while a request is running only shows the dialog again and sends nothing.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;

        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));

        // Posts the logged-in user id and the current page. The reply is parsed as FriendsBean.
        OkGo.post("https://api.app.example/api/Like/allLike")
                .params("id", mInstance.userid)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        // isSave and the dialog are cleared before this check, so a response that
                        // arrives after the fragment is detached still unblocks later fetches but
                        // touches no views.
                        if (!isAdded()) return;
                        // When the first page fails, the whole list area is replaced by the state
                        // view (code 3). When a load-more fails, the loaded rows are kept, the
                        // user sees a toast, and page is rolled back.
                        if (!isMore) {
                            setLoadShow(getString(R.string.request_server_fail), 3, 1);
                        } else {
                            page--;
                            ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                        }
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        if (!isAdded()) return;

                        if (response != null) {
                            try {

                                Gson gson = new Gson();
                                FriendsBean l = gson.fromJson(body, FriendsBean.class);
                                if (l.isSuccess()) {
                                    if (isLoadShow) {
                                        setLoadGone();
                                    }
                                    // A non-empty first page replaces all rows and turns load-more
                                    // back on, since an earlier end of list may have turned it
                                    // off. A non-empty load-more page is appended.
                                    if (l.getObj() != null && l.getObj().size() > 0) {
                                        if (!isMore) {
                                            fAdapter.setNewData(l.getObj());
                                            refresh.setEnableLoadMore(true);
                                        } else {
                                            fAdapter.addData(l.getObj());
                                        }

                                    } else {
                                        // An empty first page shows the server message as state 1.
                                        // An empty load-more means the list has ended: a toast,
                                        // load-more turned off, and page lowered back to the last
                                        // page that had rows.
                                        if (!isMore) {
                                            setLoadShow(l.getMsg(), 1, 1);
                                        } else {
                                            ToastUtils.showToast(mInstance, l.getMsg());
                                            refresh.setEnableLoadMore(false);
                                            page--;
                                        }
                                    }
                                } else {
                                    // When the server reports failure, the same split applies: a
                                    // full-page state 3 for the first page, or a toast and a page
                                    // rollback for load-more.
                                    if (!isMore) {
                                        setLoadShow(l.getMsg(), 3, 1);
                                    } else {
                                        page--;
                                        ToastUtils.showToast(mInstance, l.getMsg());
                                    }
                                }

                            } catch (Exception e) {
                                // Any exception, including a null bean from an empty body, shows
                                // state 2 with no text, whether or not this was a load-more.
                                e.printStackTrace();
                                setLoadShow("", 2, 1);
                            }
                        }
                    }
                });
    }

    /**
     * tab 0 fetches the likeMeNew list and tab 1 fetches the iLikeNew list; diffGetData passes 1
     * for type "1" and 0 for type "2". Any other tab leaves the URL empty. Apart from ContactBean,
     * adapter and the last setLoadShow argument of 0, the flow matches getFriends.
     */
    private void getData(final int tab) {
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;

        String url = "";
        if (tab == 0) {
            url = "https://api.app.example/api/Like/likeMeNew";
        } else if (tab == 1) {
            url = "https://api.app.example/api/Like/iLikeNew";
        }
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post(url)
                .params("id", mInstance.userid)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        if (!isAdded()) return;
                        if (!isMore) {
                            setLoadShow(getString(R.string.request_server_fail), 3, 0);
                        } else {
                            page--;
                            ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                        }
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        // As in getFriends, the in-flight flag is cleared before the detached
                        // check so that later fetches are not blocked.
                        if (!isAdded()) return;

                        if (response != null) {
                            try {

                                Gson gson = new Gson();
                                ContactBean l = gson.fromJson(body, ContactBean.class);
                                if (l.isSuccess()) {
                                    if (isLoadShow) {
                                        setLoadGone();
                                    }
                                    // A first page replaces the rows and turns load-more back on;
                                    // a load-more page is appended.
                                    if (l.getObj() != null && l.getObj().size() > 0) {
                                        if (!isMore) {
                                            adapter.setNewData(l.getObj());
                                            refresh.setEnableLoadMore(true);
                                        } else {
                                            adapter.addData(l.getObj());
                                        }

                                    } else {
                                        // An empty first page shows state 1; an empty load-more
                                        // turns load-more off and rolls page back.
                                        if (!isMore) {
                                            setLoadShow(l.getMsg(), 1, 0);
                                        } else {
                                            ToastUtils.showToast(mInstance, l.getMsg());
                                            refresh.setEnableLoadMore(false);
                                            page--;
                                        }
                                    }
                                } else {
                                    if (!isMore) {
                                        setLoadShow(l.getMsg(), 3, 0);
                                    } else {
                                        page--;
                                        ToastUtils.showToast(mInstance, l.getMsg());
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                setLoadShow("", 2, 0);
                            }
                        }
                    }
                });
    }

    //关注
    private void guanZhu(final int posi) {
        // posi is a data index, not an adapter position. The target id comes from getId for friend
        // rows and from getLid for contact rows. An empty id shows a toast and sends no request.
        String fId = "";

        if ("0".equals(type)) {
            FriendsBean.ObjBean bean = fAdapter.getData().get(posi);
            fId = bean.getId();
        } else if ("1".equals(type) || "2".equals(type)) {
            ContactBean.ObjBean bean = adapter.getData().get(posi);
            fId = bean.getLid();
        }
        if (TextUtils.isEmpty(fId)) {
            ToastUtils.showToast(getString(R.string.zhang_hu_yi_chang));
            return;
        }
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Sends islike 1 for the current user id and the target id.
        OkGo.post("https://api.app.example/api/Like/uplike")
                .params("id", mInstance.userid)
                .params("touid", fId)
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
                    public void onSuccess(String body, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();

                        if (response != null) {
                            try {
                                Gson gson = new Gson();
                                BaseBean g = gson.fromJson(body, BaseBean.class);
                                ToastUtils.showToast(mInstance, g.getMsg());

                                // The reply's success field is compared to the string "true". If
                                // it matches, only the row at posi is set to islove "1", and the
                                // list is redrawn without reloading it.
                                if ("true".equals(g.getSuccess())) {
                                    if ("0".equals(type)) {
                                        FriendsBean.ObjBean bean = fAdapter.getData().get(posi);
                                        bean.setIslove("1");
                                        fAdapter.notifyDataSetChanged();
                                    } else if ("1".equals(type) || "2".equals(type)) {
                                        ContactBean.ObjBean bean = adapter.getData().get(posi);
                                        bean.setIslove("1");
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    //取消关注
    private void qxGuanZhu(final int posi) {
        // Same lookup and empty-id check as guanZhu; only the islike value sent and the islove
        // value written differ.
        String fId = "";
        if ("0".equals(type)) {
            FriendsBean.ObjBean bean = fAdapter.getData().get(posi);
            fId = bean.getId();
        } else if ("1".equals(type) || "2".equals(type)) {
            ContactBean.ObjBean bean = adapter.getData().get(posi);
            fId = bean.getLid();
        }
        if (TextUtils.isEmpty(fId)) {
            ToastUtils.showToast(getString(R.string.zhang_hu_yi_chang));
            return;
        }
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // islike 0 asks the same uplike endpoint to remove the follow.
        OkGo.post("https://api.app.example/api/Like/uplike")
                .params("id", mInstance.userid)
                .params("touid", fId)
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
                    public void onSuccess(String body, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();

                        if (response != null) {
                            try {
                                Gson gson = new Gson();
                                BaseBean g = gson.fromJson(body, BaseBean.class);
                                ToastUtils.showToast(mInstance, g.getMsg());

                                // When the reply succeeds, the row at posi is set to islove "0"
                                // and the list is redrawn.
                                if ("true".equals(g.getSuccess())) {
                                    if ("0".equals(type)) {
                                        FriendsBean.ObjBean bean = fAdapter.getData().get(posi);
                                        bean.setIslove("0");
                                        fAdapter.notifyDataSetChanged();
                                    } else if ("1".equals(type) || "2".equals(type)) {
                                        ContactBean.ObjBean bean = adapter.getData().get(posi);
                                        bean.setIslove("0");
                                        adapter.notifyDataSetChanged();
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
            public void onRefresh(final RefreshLayout refreshlayout) {
                // While a fetch is running, the pull gesture is ended without starting another
                // request.
                if (isSave) {
                    refreshlayout.finishRefresh();
                    return;
                }
                // Going back to page 1 with isMore false makes the reply replace all rows. The
                // spinner is closed right away, and the loading dialog shows progress instead.
                page = 1;
                if (isMore) {
                    isMore = false;
                }
                diffGetData();
                refreshlayout.finishRefresh();
            }
        };
    }

    private OnLoadMoreListener loadMore() {
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                if (isSave) {
                    refreshlayout.finishLoadMore();
                    return;
                }
                // The page is raised before the request is sent; the callbacks lower it again if
                // the page fails or comes back empty.
                page++;
                if (!isMore) {
                    isMore = true;
                }
                diffGetData();
                refreshlayout.finishLoadMore();
            }
        };
    }

    /**
     * Maps type to a request: "0" loads friends, "1" loads the iLikeNew list and "2" loads the
     * likeMeNew list. Any other value does nothing.
     */
    private void diffGetData() {
        if ("0".equals(type)) {
            getFriends();
        } else if ("1".equals(type)) {
            getData(1);
        } else if ("2".equals(type)) {
            getData(0);
        }
    }
}
