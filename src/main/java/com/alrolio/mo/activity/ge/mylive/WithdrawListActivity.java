/*
 * Shows a paged list of withdrawal records under a fixed header, fetched from the server one page
 * at a time. initView swaps in the binding and picks up the recycler. initData sets up the adapter
 * and header before the first getData, and initListeners connects pull-to-refresh and load-more.
 * Both listeners share the page counter, the isMore mode flag and the isSave in-flight flag with
 * getData. isMore chooses between replacing the list and appending to it, and isSave blocks
 * another request until a callback clears it. An appended page that fails or comes back empty is
 * rolled back, so the same page number is asked for again.
 */
package com.alrolio.mo.activity.ge.mylive;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.WithdrawAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.WithdrawBean;
import com.alrolio.mo.databinding.ActivityWithdrawListBinding;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class WithdrawListActivity extends BaseActivity {

    private ActivityWithdrawListBinding binding;
    private WithdrawAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_list;
    }

    @Override
    public void initView() {
        // The base layout's content is swapped for this screen's binding root, inserted at index 0
        // and filling both width and height.
        layout_2.removeAllViews();
        binding = ActivityWithdrawListBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // initData uses this field, so it relies on initView having run before it.
        recycler = binding.withRecycler.recycler;
        setPageTitle(getString(R.string.ti_xian_min_xi));
    }

    @Override
    public void initData() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(mInstance, DividerItemDecoration.VERTICAL));
        // The adapter starts with no data; rows only arrive through setNewData or addData in
        // getData's success callback.
        adapter = new WithdrawAdapter(R.layout.item_detail4, null);
        recycler.setAdapter(adapter);
        // The header is inflated without a parent and added through the adapter, so it sits above
        // the first record row.
        adapter.addHeaderView(LayoutInflater.from(mInstance).inflate(R.layout.header_withdraw_list, null));
        getData();
    }

    @Override
    public void initListeners() {
        binding.withRecycler.refresh.setOnRefreshListener(onRefresh());
        binding.withRecycler.refresh.setOnLoadMoreListener(loadMore());
    }

    @Override
    public void refresh() {
        // Clears any shown load-state view, then refetches the current page in the current replace
        // or append mode.
        if (isLoadShow) {
            setLoadGone();
        }
        getData();
    }

    RecyclerView recycler;
    /**
     * True from the moment a request is sent until either callback runs; while it is set, getData
     * only shows the loading dialog and sends nothing.
     */
    private boolean isSave = false;
    /**
     * 1-based page number sent to the server; load-more advances it before the request, and a
     * failed or empty append steps it back.
     */
    private int page = 1;
    /**
     * False means the next result replaces the list; true means it is appended below the existing
     * rows.
     */
    private boolean isMore = false;

    private void getData() {
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("https://api.app.example/api/User/refund")
                .params("id", userid)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        if (response != null) {
                            try {
                                WithdrawBean bean = new Gson().fromJson(s, WithdrawBean.class);
                                if (bean.isSuccess()) {
                                    if (isLoadShow) {
                                        setLoadGone();
                                    }
                                    // A non-empty page either replaces the list and re-enables
                                    // load-more, or is appended. For example, after page 1's rows,
                                    // load-more sets page to 2 and isMore to true, and page 2's
                                    // rows are added below.
                                    if (bean.getObj() != null && bean.getObj().size() > 0) {
                                        if (!isMore) {
                                            adapter.setNewData(bean.getObj());
                                            binding.withRecycler.refresh.setEnableLoadMore(true);
                                        } else {
                                            adapter.addData(bean.getObj());
                                        }
                                    } else {
                                        // An empty first page shows the load-state view with code
                                        // 1 and the server message. An empty appended page turns
                                        // load-more off and steps page back, for example from 3 to
                                        // 2, the last page that had rows.
                                        if (!isMore) {
                                            setLoadShow(bean.getMsg(), 1);
                                        } else {
                                            ToastUtils.showToast(mInstance, bean.getMsg());
                                            binding.withRecycler.refresh.setEnableLoadMore(false);
                                            page--;
                                        }
                                    }
                                } else {
                                    // A refusal shows code 3 on the first page; on an appended
                                    // page it rolls page back, so the next load-more asks for the
                                    // same number again.
                                    if (!isMore) {
                                        setLoadShow(bean.getMsg(), 3);
                                    } else {
                                        page--;
                                        ToastUtils.showToast(mInstance, bean.getMsg());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A body Gson cannot map, or a null bean, throws inside the try
                                // and lands here, showing code 2 with an empty message.
                                setLoadShow("", 2);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        // A network failure is handled like a server refusal: code 3 with the
                        // generic message on the first page, or a toast and a page rollback when
                        // appending.
                        if (!isMore) {
                            setLoadShow(getString(R.string.request_server_fail), 3);
                        } else {
                            page--;
                            ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                        }
                    }
                });
    }

    private OnRefreshListener onRefresh() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 in replace mode unless a request is in flight.
                if (!isSave) {
                    page = 1;
                    if (isMore) {
                        isMore = false;
                    }
                }
                getData();
                // finishRefresh runs right away, so the pull spinner stops while the request is
                // still pending; the loading dialog shows the progress instead.
                refreshLayout.finishRefresh();
            }
        };
    }

    private OnLoadMoreListener loadMore() {
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // While a request is in flight the counters stay untouched, and the getData call
                // below only shows the loading dialog; otherwise page advances and the mode
                // switches to append.
                if (!isSave) {
                    page = page + 1;
                    if (!isMore) {
                        isMore = true;
                    }
                }
                getData();
                refreshLayout.finishLoadMore();
            }
        };
    }
}
