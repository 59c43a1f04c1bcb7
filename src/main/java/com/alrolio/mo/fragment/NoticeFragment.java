/*
 * Loads system notices with an authenticated GET and shows them in a pull-to-refresh list with
 * load-more disabled. initView triggers the first load, and pull-down and refresh() reload;
 * loadData uses the loading flag so only one request runs at a time. buildBearerAuthorization
 * turns the stored token into the Authorization header, and without a token the fragment shows a
 * re-login message instead of calling the server. Responses are parsed with Gson into
 * MessageSystemNoticeListBean and either replace the adapter's data or switch the load view to an
 * error or empty message.
 */
package com.alrolio.mo.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.MessageSystemNoticeAdapter;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.bean.MessageSystemNoticeListBean;
import com.alrolio.mo.utils.UserInfoUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NoticeFragment extends BaseFragment {

    private MessageSystemNoticeAdapter adapter;
    SmartRefreshLayout notice_refresh;
    RecyclerView notice_rv;
    /**
     * True while a request is in flight; both callbacks clear it before their isAdded check, so it
     * is reset even after the fragment is detached.
     */
    private boolean loading;

    @Override
    public int getLayout() {
        return R.layout.fragment_notice;
    }

    @Override
    public void initView(View view) {
        notice_refresh = view.findViewById(R.id.notice_refresh);
        notice_rv = view.findViewById(R.id.notice_rv);
        removeTopView();
        notice_refresh.setRefreshHeader(new MaterialHeader(getActivity())
                .setColorSchemeColors(getActivity().getResources().getColor(R.color.rank_yellow)));
        notice_refresh.setEnableLoadMore(false);
        loadData();
    }

    @Override
    public void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        notice_rv.setLayoutManager(layoutManager);

        // Starts with no data; loadData supplies rows through setNewData.
        adapter = new MessageSystemNoticeAdapter(null);
        notice_rv.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        notice_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
                // Closes the header right after starting the request; the callbacks close it again
                // 200 ms after the response.
                refreshlayout.finishRefresh();
            }
        });
    }

    @Override
    public void refresh() {
        loadData();
    }

    private void loadData() {
        // Repeated calls while a request is pending return at once.
        if (loading) {
            return;
        }
        String authorization = buildBearerAuthorization();
        if (TextUtils.isEmpty(authorization)) {
            // With no token, stops the header after 200 ms and shows the re-login message without
            // sending a request, leaving loading false.
            notice_refresh.finishRefresh(200);
            setLoadShow(getString(R.string.chong_xin_login), 3, 0);
            return;
        }
        loading = true;
        GetRequest request = OkGo.get("https://api.chatroom.example/api/v2/index/sys-note")
                .headers("Authorization", authorization);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                loading = false;
                // Skips all UI work once the fragment is no longer attached.
                if (!isAdded()) return;
                notice_refresh.finishRefresh(200);
                if (response == null) {
                    setLoadShow(getString(R.string.request_server_fail), 3, 0);
                    return;
                }
                try {
                    Gson gson = new Gson();
                    MessageSystemNoticeListBean listBean = gson.fromJson(body,
                            MessageSystemNoticeListBean.class);
                    // The error text falls back from getMessage to getMsg to request_server_fail;
                    // a null bean goes straight to the last.
                    if (listBean == null || !listBean.isSuccess()) {
                        String msg = listBean != null ? listBean.getMessage() : "";
                        if (TextUtils.isEmpty(msg) && listBean != null) {
                            msg = listBean.getMsg();
                        }
                        if (TextUtils.isEmpty(msg)) {
                            msg = getString(R.string.request_server_fail);
                        }
                        setLoadShow(msg, 3, 0);
                        return;
                    }
                    List<MessageSystemNoticeListBean.DataBean> list = listBean.getNoticeList();
                    // A missing or empty list clears old rows and shows the no-data text.
                    if (list == null || list.isEmpty()) {
                        adapter.setNewData(null);
                        setLoadShow(getString(R.string.zan_wu_shu_ju), 1, 0);
                        return;
                    }
                    // Hides the load view, if it is showing, before the rows go in.
                    if (isLoadShow) {
                        setLoadGone();
                    }
                    adapter.setNewData(list);
                } catch (Exception e) {
                    // Any parse or binding failure shows the load view with empty text.
                    e.printStackTrace();
                    setLoadShow("", 2, 0);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception exception) {
                super.onError(call, response, exception);
                loading = false;
                if (!isAdded()) return;
                notice_refresh.finishRefresh(200);
                setLoadShow(getString(R.string.request_server_fail), 3, 0);
            }
        });
    }

    /**
     * Authorization 必须是标准的 {@code Bearer <jwt>}，且仅一个 Bearer 前缀。
     * 兼容本地已存的「Bearer xxx」、大小写差异，避免出现「Bearer Bearer xxx」。
     */
    private static String buildBearerAuthorization() {
        String raw = UserInfoUtils.getToken_New();
        if (TextUtils.isEmpty(raw)) {
            // Null tells loadData to show the re-login message.
            return null;
        }
        raw = raw.trim();
        String jwt = raw;
        // Strips a leading bearer in any case plus the whitespace after it: "  bearer abc " trims
        // to "bearer abc", becomes "abc", and is returned as "Bearer abc"; a bare "abc" is just
        // prefixed.
        if (jwt.toLowerCase().startsWith("bearer")) {
            jwt = jwt.replaceFirst("(?i)^bearer\\s*", "");
        }
        return "Bearer " + jwt;
    }
}
