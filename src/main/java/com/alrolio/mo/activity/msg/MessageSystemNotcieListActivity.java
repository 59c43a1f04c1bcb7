/*
 * Shows the signed-in user's system notices in a pull-to-refresh list loaded from the sys-note
 * endpoint. initData, the refresh listener and refresh all call loadData. loadData builds a Bearer
 * Authorization header from the stored token, shows a loading dialog and sends a GET, and the
 * loading flag lets only one request run at a time. The callback parses the JSON with Gson and
 * either fills the adapter or calls setLoadShow. It passes 3 for failures and login prompts, 1 for
 * an empty list, and 2 when parsing or binding throws.
 */
package com.alrolio.mo.activity.msg;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.MessageSystemNoticeAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.MessageSystemNoticeListBean;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 消息 - 系统通知 列表（GET /index/sys-note）
 */
public class MessageSystemNotcieListActivity extends BaseActivity {

    private RecyclerView recycler;
    private SmartRefreshLayout refresh;
    private MessageSystemNoticeAdapter adapter;
    /**
     * True while a request is running. It is set just before the GET and cleared first in both
     * callbacks, so a load started meanwhile returns at once instead of sending a second request.
     */
    private boolean loading;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_system_notcie_list;
    }

    @Override
    protected void setStatusBar() {
    }

    @Override
    public void initView() {
        applyCompactTitleBarInsets();
        recycler = findViewById(R.id.recycler);
        refresh = findViewById(R.id.refresh);
        setPageTitle(getString(R.string.msg_system_notice));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; rows come only from setNewData once a fetch succeeds.
        adapter = new MessageSystemNoticeAdapter(null);
        recycler.setAdapter(adapter);
        // The whole list comes from one request with no paging, so only pull-down refresh is
        // enabled.
        refresh.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initListeners() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
                // Ends the pull animation right after the request is sent, without waiting for the
                // reply; the loading dialog covers the wait.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void refresh() {
        // Hides any error or empty state before retrying, so the new result decides what is shown.
        if (isLoadShow) {
            setLoadGone();
        }
        loadData();
    }

    private void loadData() {
        if (loading) {
            return;
        }
        String auth = buildBearerAuthorization();
        // With no stored token no header can be built, so the user is asked to log in again and no
        // request is sent.
        if (TextUtils.isEmpty(auth)) {
            setLoadShow(getString(R.string.chong_xin_login), 3);
            return;
        }
        loading = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.get("https://api.example/api/v2/index/sys-note")
                .headers("Authorization", auth)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String res, Call call, Response response) {
                        loading = false;
                        ViewUtils.cancelLoadingDialog();
                        // A null response is handled the same way as a network failure.
                        if (response == null) {
                            setLoadShow(getString(R.string.request_server_fail), 3);
                            return;
                        }
                        try {
                            MessageSystemNoticeListBean bean = new Gson()
                                    .fromJson(res, MessageSystemNoticeListBean.class);
                            // The server reports failure in the body. Its text comes from message,
                            // then from msg, and the generic failure string is used only when both
                            // are empty.
                            if (bean == null || !bean.isSuccess()) {
                                String msg = bean != null ? bean.getMessage() : "";
                                if (TextUtils.isEmpty(msg) && bean != null) {
                                    msg = bean.getMsg();
                                }
                                setLoadShow(
                                        TextUtils.isEmpty(msg)
                                                ? getString(R.string.request_server_fail)
                                                : msg,
                                        3);
                                return;
                            }
                            List<MessageSystemNoticeListBean.DataBean> list = bean.getNoticeList();
                            // A missing or empty list shows the no-data state and clears any rows
                            // left from an earlier load.
                            if (list == null || list.isEmpty()) {
                                setLoadShow(getString(R.string.zan_wu_shu_ju), 1);
                                adapter.setNewData(null);
                                return;
                            }
                            if (isLoadShow) {
                                setLoadGone();
                            }
                            adapter.setNewData(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Malformed JSON, or any exception while binding, shows state 2 with
                            // an empty message.
                            setLoadShow("", 2);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The flag and the dialog are cleared here as well, otherwise every later
                        // load would return early at the loading check.
                        loading = false;
                        ViewUtils.cancelLoadingDialog();
                        setLoadShow(getString(R.string.request_server_fail), 3);
                    }
                });
    }

    /**
     * Turns the stored token into a header with exactly one Bearer prefix. For example, " bearer
     * abc" is trimmed to "bearer   abc", the case-insensitive regex strips "bearer" and the spaces
     * after it, and the result is "Bearer abc", the same as for "abc". Returns null when no token
     * is stored.
     */
    private static String buildBearerAuthorization() {
        String t = UserInfoUtils.getToken_New();
        if (TextUtils.isEmpty(t)) {
            return null;
        }
        String trimmed = t.trim();
        if (trimmed.toLowerCase().startsWith("bearer")) {
            trimmed = trimmed.replaceFirst("(?i)^bearer\\s*", "");
        }
        return "Bearer " + trimmed;
    }
}
