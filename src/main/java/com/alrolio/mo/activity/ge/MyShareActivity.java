/*
 * Loads the current user's records page by page from the server into a list with a header.
 * Pull-to-refresh reloads from page 1 and load-more appends the next page. Both listeners go
 * through getData, which posts the user id and page and applies the reply. Three fields are shared
 * between them: isSave marks a request in flight, page is the page to ask for, and isMore says
 * whether the reply replaces or extends the list. After an empty or failed load-more, page is
 * stepped back so the next attempt asks for the same page.
 */
package com.alrolio.mo.activity.ge;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.MyShareAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.MyShareBean;
import com.alrolio.mo.databinding.ActivityMyShareBinding;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class MyShareActivity extends BaseActivity {
    private ActivityMyShareBinding binding;
    private MyShareAdapter adapter;
    /**
     * True from the moment a request is sent until its success or error callback runs; while it is
     * set, the listeners leave page and isMore unchanged and getData sends nothing new.
     */
    private boolean isSave = false;
    /**
     * Page number sent to the server, starting at 1; load-more raises it before the request, and
     * an empty or failed append lowers it again.
     */
    private int page = 1;
    /**
     * False while the first page is loaded (reply replaces the list), true for appended pages
     * (reply is added to the end).
     */
    private boolean isMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_share;
    }

    @Override
    public void initView() {
        setPageTitle(getString(R.string.wode_tui_guang));
        layout_2.removeAllViews();
        binding = ActivityMyShareBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initData() {
        binding.mysharerecycler.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.mysharerecycler.recycler.addItemDecoration(new DividerItemDecoration(mInstance, DividerItemDecoration.VERTICAL));
        // The adapter starts empty; the first successful reply fills it through setNewData.
        adapter = new MyShareAdapter(R.layout.item_my_share, null);
        binding.mysharerecycler.recycler.setAdapter(adapter);
        adapter.addHeaderView(getLayoutInflater().inflate(R.layout.header_my_share, null));
        // Starts the first load through the refresh listener, so page 1 is requested in replace
        // mode.
        binding.mysharerecycler.refresh.autoRefresh();
    }

    @Override
    public void initListeners() {
        binding.mysharerecycler.refresh.setOnRefreshListener(onRefresh());
        binding.mysharerecycler.refresh.setOnLoadMoreListener(loadMore());
    }

    @Override
    public void refresh() {
        // Hides the status view before retrying with whatever page and mode are current.
        if (isLoadShow)
            setLoadGone();
        getData();
    }

    private OnRefreshListener onRefresh() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!isSave) {
                    // A refresh restarts at page 1 in replace mode, but only when no request is
                    // running, so an in-flight append keeps its page.
                    page = 1;
                    if (isMore) isMore = false;
                }
                getData();
                // The indicator is closed at once instead of waiting for the reply; the loading
                // dialog covers the wait.
                refreshLayout.finishRefresh();
            }
        };
    }

    private OnLoadMoreListener loadMore() {
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!isSave) {
                    // Example: with page 1 shown, load-more sets page to 2 and isMore to true; if
                    // a request is still running, the counter is not advanced, so repeated
                    // triggers cannot skip a page.
                    page++;
                    if (!isMore) isMore = true;
                }
                getData();
                refreshLayout.finishLoadMore();
            }
        };
    }

    private void getData() {
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        // Set before sending, so refresh or load-more triggered during the request cannot change
        // page or start a second request.
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("https://api.app-backend.example/api/generalize")
                .params("id", userid)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        // Cleared before parsing, so even an unreadable reply lets the next
                        // request through.
                        isSave = false;
                        if (response != null) {
                            try {
                                MyShareBean shareBean = new Gson().fromJson(s, MyShareBean.class);
                                if (shareBean.isSuccess()) {
                                    if (isLoadShow)
                                        setLoadGone();
                                    if (shareBean.getObj() != null && shareBean.getObj().size() > 0) {
                                        // Replace mode swaps in the new list and turns load-more
                                        // back on, because an earlier empty page may have turned
                                        // it off.
                                        if (!isMore) {
                                            adapter.setNewData(shareBean.getObj());
                                            binding.mysharerecycler.refresh.setEnableLoadMore(true);
                                        } else {
                                            adapter.addData(shareBean.getObj());
                                        }
                                    } else {
                                        // Empty page: on the first page the server message goes to
                                        // the status view; when appending, paging is switched off
                                        // and page is stepped back, e.g. an empty page 3 leaves
                                        // page at 2.
                                        if (!isMore) {
                                            setLoadShow(shareBean.getMsg(), 1);
                                        } else {
                                            ToastUtils.showToast(mInstance, shareBean.getMsg());
                                            binding.mysharerecycler.refresh.setEnableLoadMore(false);
                                            page--;
                                        }
                                    }
                                } else {
                                    // Server-reported failure: the first page shows the status
                                    // view, while a failed append keeps the current list, steps
                                    // page back and toasts the message.
                                    if (!isMore) {
                                        setLoadShow(shareBean.getMsg(), 3);
                                    } else {
                                        page--;
                                        ToastUtils.showToast(mInstance, shareBean.getMsg());
                                    }
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                                // A parse error shows the status view with an empty message,
                                // whatever the mode.
                                setLoadShow("", 2);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        // A network error is split the same way as a server failure: status view
                        // for the first page, page rollback and a toast for an append.
                        if (!isMore)
                            setLoadShow(getString(R.string.request_server_fail), 3);
                        else {
                            page--;
                            ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                        }
                    }
                });
    }
}
