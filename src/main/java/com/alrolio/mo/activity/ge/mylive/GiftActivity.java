/*
 * Shows gift records for userid as a paged pull-to-refresh list under a fixed header. Pull-down
 * and load-more both end in getData, which posts the user id and page number and then replaces or
 * appends the adapter rows depending on isMore. The listeners set page and isMore before a
 * request, and the response callback steps page back when a further page fails or is empty. isSave
 * lets only one request run at a time.
 */
package com.alrolio.mo.activity.ge.mylive;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.GiftAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.GiftBean;
import com.alrolio.mo.databinding.ActivityGiftBinding;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 礼物列表界面
 */
public class GiftActivity extends BaseActivity {

    private GiftAdapter adapter;
    RecyclerView recycler;
    private ActivityGiftBinding binding;
    /**
     * Set while a list request is in flight; both callbacks clear it.
     */
    private boolean isSave = false;
    /**
     * Page sent with the next request: reset to 1 on pull-down, raised by one on load-more.
     */
    private int page = 1;
    /**
     * False when the result should replace the list, true when it should be appended to it.
     */
    private boolean isMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift;
    }

    @Override
    public void initView() {
        // Swaps the contents of the base container layout_2 for this screen's layout, stretched to
        // fill it.
        layout_2.removeAllViews();
        binding = ActivityGiftBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(),0,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        recycler = binding.giftRecycler.recycler;
        setPageTitle(getString(R.string.gift_details));
    }

    @Override
    public void initData() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(mInstance, DividerItemDecoration.VERTICAL));
        adapter = new GiftAdapter(R.layout.item_detail4, null);
        recycler.setAdapter(adapter);
        View header = LayoutInflater.from(mInstance).inflate(R.layout.header_gift,null);
        adapter.addHeaderView(header);
        // The first load goes through the refresh layout's listener, which resets page and isMore,
        // rather than calling getData directly.
        binding.giftRecycler.refresh.autoRefresh();
    }

    @Override
    public void initListeners() {
        binding.giftRecycler.refresh.setOnRefreshListener(onRefresh());
        binding.giftRecycler.refresh.setOnLoadMoreListener(loadMore());
    }

    @Override
    public void refresh() {
        // Retries the current page with the current isMore after hiding the load-state view.
        if (isLoadShow) {
            setLoadGone();
        }
        getData();
    }
    private void getData() {
        // With a request running, the loading dialog is shown again and nothing new is posted.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        PostRequest req = OkGo.post("https://api.service.example/api/liveGiftlist").params("id", userid).params("page", page);
        req.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                // A failed further page only toasts and steps page back, so the next load-more
                // asks for it again: a failed page 3 leaves page at 2.
                if (!isMore) {
                    setLoadShow(getString(R.string.request_server_fail), 3);
                } else {
                    page--;
                    ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                if (response != null) {
                    try {
                        GiftBean bean = new Gson().fromJson(s, GiftBean.class);
                        if (bean.isSuccess()) {
                            if (isLoadShow) {
                                setLoadGone();
                            }
                            if (bean.getObj() != null && bean.getObj().size() > 0) {
                                adapter.setUserId(UserInfoUtils.getUserId(mInstance));
                                if (!isMore) {
                                    adapter.setNewData(bean.getObj());
                                    // Load-more is switched back on because an earlier empty page
                                    // may have disabled it.
                                    binding.giftRecycler.refresh.setEnableLoadMore(true);
                                } else {
                                    adapter.addData(bean.getObj());
                                }
                            } else {
                                // An empty further page marks the end of the list: load-more is
                                // disabled and page returns to the last page that had rows.
                                if (!isMore) {
                                    setLoadShow(bean.getMsg(), 1);
                                } else {
                                    binding.giftRecycler.refresh.setEnableLoadMore(false);
                                    page--;
                                }
                            }
                        } else {
                            if (!isMore) {
                                setLoadShow(bean.getMsg(), 3);
                            } else {
                                page--;
                                ToastUtils.showToast(mInstance, bean.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure shows the load-state view even during load-more, and
                        // page is not stepped back.
                        setLoadShow("", 2);
                    }
                }
            }
        });
    }

    private OnRefreshListener onRefresh() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A gesture made while a request runs is ended without reloading.
                if (isSave) {
                    refreshLayout.finishRefresh();
                    return;
                }
                page = 1;
                if (isMore) {
                    isMore = false;
                }
                getData();
                // The refresh animation ends right after posting; the loading dialog covers the
                // wait for the response.
                refreshLayout.finishRefresh();
            }
        };
    }

    private OnLoadMoreListener loadMore() {
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isSave) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Advanced before the request; getData steps it back if this page fails or is
                // empty.
                page = page + 1;
                if (!isMore) {
                    isMore = true;
                }
                getData();
                refreshLayout.finishLoadMore();
            }
        };
    }
}
