/*
 * Searches members by keyword plus sex and label filters and shows the paged results in a
 * pull-to-refresh list whose rows can follow or unfollow a user, open a page for their room id, or
 * enter their voice room. searchWithKeyword is the single path for loading: refresh, load-more and
 * setGender all adjust the shared page, isMore and kw fields and then call it. The isNet flag
 * allows only one search request in flight at a time. When a response arrives for a keyword that
 * is no longer current, it is dropped and the latest keyword is searched instead. initView must
 * run before initListeners, because the listeners use the refresh layout and adapter it creates.
 */
package com.alrolio.mo.activity.home.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.adapter.UserAdapter;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.UserBean;
import com.alrolio.mo.permission.VoiceRoomPermissionGate;
import com.alrolio.mo.utils.GoActivityUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.sound.activity.SoundLiveOnLineActivityNew;

import okhttp3.Call;
import okhttp3.Response;

public class UserFragment extends BaseFragment {
    /**
     * The gate is built on this fragment, so permission results reach it through
     * onRequestPermissionsResult below.
     */
    private final VoiceRoomPermissionGate voiceRoomGate = new VoiceRoomPermissionGate(this);
    private SmartRefreshLayout refresh;
    private RecyclerView recycler;
    private UserAdapter adapter;
    /**
     * Set when a search request is sent and cleared in both callbacks; while it is set, refresh
     * and load-more do nothing and new searches send no request.
     */
    private boolean isNet = false;
    /**
     * One-based page number sent to the server; load-more raises it before the request, and the
     * failure and empty paths lower it again.
     */
    private int page = 1;
    private boolean isMore = false;

    /**
     * Latest keyword asked for; callbacks compare it with the keyword their request carried.
     */
    private String kw = "";
    private String gender = "";
    private String label = "";

    @Override
    public int getLayout() {
        return R.layout.fragment_search;
    }

    @Override
    public void initView(View view) {
        refresh = view.findViewById(R.id.refresh);
        recycler = view.findViewById(R.id.recycler);
        removeTopView();
        recycler.setLayoutManager(new LinearLayoutManager(mInstance));
        // Starts with no data; rows arrive through setNewData or addData in the search callback.
        adapter = new UserAdapter(R.layout.item_user, null);
        recycler.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        refresh.setOnRefreshListener(onRefresh());
        refresh.setOnLoadMoreListener(loadMore());
        adapter.setUserClickListener(new UserAdapter.UserClickListener() {
            @Override
            public void dealClick(int posi, int type) {
                // Type 0 follows, 1 unfollows, 2 opens DynamicActivity with the row's room id, and
                // 3 enters the voice room; follow and unfollow first send a logged-out user to
                // login.
                switch (type) {
                    case 0:
                        if (UserInfoUtils.isLogin(mInstance)) {
                            guanZhu(posi);
                        } else {
                            GoActivityUtils.goLogin(mInstance);
                        }
                        break;
                    case 1:
                        if (UserInfoUtils.isLogin(mInstance)) {
                            qxGuanZhu(posi);
                        } else {
                            GoActivityUtils.goLogin(mInstance);
                        }
                        break;
                    case 2:
                        String roomid = "" + adapter.getData().get(posi).getRoomid();
                        Intent intent = new Intent(mInstance, DynamicActivity.class);
                        intent.putExtra("id", roomid);
                        startActivity(intent);
                        break;
                    case 3:
                        // A room id of zero or less means the user has no open room, so the toast
                        // is shown and no permission is asked for.
                        if (adapter == null || adapter.getData().size() == 0 || adapter.getData().get(posi).getRoomid() <= 0) {
                            ToastUtils.showToast("房主没有开房间");
                            return;
                        }
                        // The action may run only after the permission dialog closes, so the
                        // target method checks the index again at that point.
                        voiceRoomGate.runWhenGranted(() -> enterVoiceRoomFromSearchUser(posi));
                        break;
                }
            }
        });
    }

    /**
     * 进入语音房，由 {@link VoiceRoomPermissionGate#runWhenGranted} 在获得权限后调用。
     *
     * @param posi 在 {@link #adapter} 中的下标，调用时再次校验
     */
    private void enterVoiceRoomFromSearchUser(int posi) {
        if (adapter == null || adapter.getData().size() == 0) {
            ToastUtils.showToast("房主没有开房间");
            return;
        }
        // A new search can replace the list while permission is pending, so posi is checked
        // against the current data before it is used.
        if (posi < 0 || posi >= adapter.getData().size() || adapter.getData().get(posi).getRoomid() <= 0) {
            ToastUtils.showToast("房主没有开房间");
            return;
        }
        UserBean.ObjBean bean = adapter.getData().get(posi);
        Intent intent = new Intent(getActivity(), SoundLiveOnLineActivityNew.class);
        String userSig = UserInfoUtils.getUserInfo(mInstance, "UserSig");
        // SDKAppID 占位，需填入实际值
        intent.putExtra("sdk_app_id", 0);
        intent.putExtra("user_sig", userSig);
        intent.putExtra("app_scene", 3);
        intent.putExtra("role", 21);
        // The user id travels as a string, while the room id stays numeric.
        intent.putExtra("user_id", String.valueOf(bean.getId()));
        intent.putExtra("room_id", bean.getRoomid());
        intent.putExtra("room_name", bean.getName());
        intent.putExtra("first", false);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The gate handles its own request codes and returns true for them; any other result goes
        // to the superclass.
        if (voiceRoomGate.handleFragmentResult(requestCode, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void refresh() {
        if (isLoadShow)
            setLoadGone();
        // Starts again from the first page in replace mode, with the stored keyword and filters.
        page = 1;
        isMore = false;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        searchWithKeyword(kw);
    }

    @Override
    public void searchWithKeyword(String keyword) {
        // The keyword is stored before the busy check, so later refreshes and filter changes reuse
        // it. A new keyword starts again from the first page.
        if (!TextUtils.equals(kw, keyword)) {
            page = 1;
            isMore = false;
        }
        kw = keyword;
        // While a request is in flight, a new call only stores the keyword and shows the dialog.
        // No second request is sent now; the pending callback sends it again if the keyword changed.
        if (isNet) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isNet = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Sends the current user id, the page as a string and the stored filters; filters not yet
        // set go as empty strings.
        PostRequest request = OkGo.post("https://api.example/api/SearchMember")
                .params("id", mInstance.userid)
                .params("page", "" + page)
                .params("search", keyword)
                .params("label", label)
                .params("sex", gender);
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // isNet is cleared before the isAdded check, so a fragment that was detached
                // mid-request does not stay blocked.
                isNet = false;
                ViewUtils.cancelLoadingDialog();
                if (!isAdded()) return;
                // Example: "a" is sent for page 1, and the user then types "ab" while it is in
                // flight, which sets kw to "ab" and page to 1 without a request. When the reply
                // for "a" arrives, the keywords differ, so it is dropped and "ab" is searched.
                if (!TextUtils.equals(keyword, kw)) {
                    searchWithKeyword(kw);
                    return;
                }
                // On the first page the failure shows the full status view. On load-more the page
                // is lowered instead, so a failed page 3 leaves page at 2 and the next load-more
                // asks for 3 again.
                if (!isMore) {
                    setLoadShow(getString(R.string.request_server_fail), 3, 0);
                } else {
                    page--;
                    ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                isNet = false;
                ViewUtils.cancelLoadingDialog();
                if (!isAdded()) return;
                if (!TextUtils.equals(keyword, kw)) {
                    searchWithKeyword(kw);
                    return;
                }
                try {
                    UserBean bean = new Gson().fromJson(s, UserBean.class);
                    if (bean.isSuccess()) {
                        if (isLoadShow)
                            setLoadGone();
                        // A first page replaces the list and turns load-more back on, since an
                        // earlier empty page may have turned it off; later pages are appended.
                        if (bean.getObj() != null && bean.getObj().size() > 0) {
                            if (!isMore) {
                                adapter.setNewData(bean.getObj());
                                refresh.setEnableLoadMore(true);
                            } else {
                                adapter.addData(bean.getObj());
                            }
                        } else {
                            // An empty first page clears the list and shows the server message. An
                            // empty later page turns load-more off and lowers the page.
                            if (!isMore) {
                                adapter.setNewData(null);
                                setLoadShow(bean.getMsg(), 1, 0);
                            } else {
                                ToastUtils.showToast(mInstance, "暂无更多数据");
                                refresh.setEnableLoadMore(false);
                                page--;
                            }
                        }
                    } else {
                        if (!isMore) {
                            setLoadShow(bean.getMsg(), 3, 0);
                        } else {
                            page--;
                            ToastUtils.showToast(mInstance, bean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON, or an empty body that parses to null, ends here and shows
                    // the status view with an empty message.
                    e.printStackTrace();
                    setLoadShow("", 2, 0);
                }
            }
        });
    }

    private OnRefreshListener onRefresh() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the spinner at once without touching the page while a search is still
                // pending.
                if (isNet) {
                    refreshLayout.finishRefresh();
                    return;
                }
                page = 1;
                if (isMore) isMore = false;
                searchWithKeyword(kw);
                // The pull spinner ends right after the request is sent; the loading dialog shows
                // progress until the reply arrives.
                refreshLayout.finishRefresh();
            }
        };
    }

    private OnLoadMoreListener loadMore() {
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (isNet) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Raised before the request; the callbacks lower it again if the page fails or
                // comes back empty.
                page++;
                if (!isMore) isMore = true;
                searchWithKeyword(kw);
                refreshLayout.finishLoadMore();
            }
        };
    }

    private void guanZhu(int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Follows the row's user: islike 1 on the same endpoint that qxGuanZhu calls with 0.
        PostRequest request = OkGo.post("https://api.example/api/Like/uplike")
                .params("id", mInstance.userid)
                .params("touid", adapter.getData().get(posi).getId())
                .params("islike", 1);
        request.execute(new StringCallback() {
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
                // The server message is always shown as a toast; only a success value of "true"
                // marks the row as followed and redraws the list.
                if (response != null) {
                    try {
                        BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                        ToastUtils.showToast(mInstance, bean.getMsg());
                        if ("true".equals(bean.getSuccess())) {
                            adapter.getData().get(posi).setIslove("1");
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Mirror of guanZhu that sends islike 0 and, on success, sets islove to "0".
     */
    private void qxGuanZhu(int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        PostRequest request = OkGo.post("https://api.example/api/Like/uplike")
                .params("id", mInstance.userid)
                .params("touid", adapter.getData().get(posi).getId())
                .params("islike", 0);
        request.execute(new StringCallback() {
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
                            adapter.getData().get(posi).setIslove("0");
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Re-runs the current keyword with the new sex and label filters. Page and load-more mode
     * start again from the first page.
     */
    public void setGender(String sex, String lab) {
        // The filters are stored in fields, so this search and every later refresh, load-more or
        // keyword search sends them.
        gender = sex;
        label = lab;
        page = 1;
        isMore = false;
        searchWithKeyword(kw);
    }
}
