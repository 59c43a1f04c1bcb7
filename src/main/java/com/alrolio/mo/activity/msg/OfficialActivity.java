/*
 * Shows the notice list from the server in a RecyclerView, with pull-to-refresh and load-more
 * handled by a SmartRefreshLayout. Both gestures and the base activity's refresh hook lead to
 * getData. getData posts the user id and the current page, then either replaces the list or
 * appends to it. Three fields carry state between gestures and responses: page is the page to ask
 * for, isMore chooses append over replace, and isSave blocks a second request while one is
 * pending.
 */
package com.alrolio.mo.activity.msg;

import android.util.Log;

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
import com.alrolio.mo.adapter.OfficialAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.OfficialBean;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class OfficialActivity extends BaseActivity {

    RecyclerView recycler;

    SmartRefreshLayout refresh;

    /**
     * Created with no items; its contents change only through getData responses.
     */
    private OfficialAdapter adapter;

    /**
     * True from sending a request until its callback runs; getData and both gesture listeners
     * check it, so at most one request is pending.
     */
    private boolean isSave = false;
    /**
     * One-based page sent with each request; raised by load-more and reset to 1 by pull-down.
     */
    private int page = 1;

    /**
     * False means the next response replaces the list (first load or pull-down); true means it is
     * appended (load-more).
     */
    private boolean isMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_official;
    }

    @Override
    public void initView() {
        recycler = findViewById(R.id.recycler);
        refresh = findViewById(R.id.refresh);
        //设置标题
        setPageTitle(getString(R.string.guan_message));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OfficialAdapter(R.layout.item_tian_jia_hua_ti,null);
        recycler.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initListeners() {
        refresh.setOnRefreshListener(onRefresh());
        refresh.setOnLoadMoreListener(loadMore());
    }

    @Override
    public void refresh() {
        // Hides any empty or error view left by an earlier response before fetching again.
        if (isLoadShow) {
            setLoadGone();
        }
        getData();
    }

    private void getData() {
        // While a request is pending, only the loading dialog is shown again and nothing is sent,
        // so page stays matched to the page being fetched.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
        Log.e("userid_1", userid + "___________");
        Log.e("userid_2", page + "___________");
        OkGo.<String>post("https://api.example/api/Notice/noticeList")
                .params("id", userid)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        // A failed first page shows the error in the full-page load view. A failed
                        // later page keeps the list, shows a toast and undoes the page++ from
                        // loadMore: page 3 goes back to 2, so the next load-more asks for 3 again.
                        if (!isMore) {
                            setLoadShow(getString(R.string.request_server_fail),3);
                        }else {
                            page--;
                            ToastUtils.showToast(mInstance,getString(R.string.request_server_fail));
                        }
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        // isSave is already cleared above, so this early return does not block
                        // later requests.
                        if (response==null){
                            return;
                        }

                        try {
                            Gson gson = new Gson();
                            OfficialBean bean = gson.fromJson(s, OfficialBean.class);
                            if (bean.isSuccess()) {
                                //修改样式
                                if (isLoadShow) {
                                    setLoadGone();
                                }
                                // Non-empty data in replace mode also turns load-more back on,
                                // since an earlier empty page may have switched it off.
                                if (bean.getObj()!=null&&bean.getObj().size()>0) {
                                    if (!isMore){
                                        adapter.setNewData(bean.getObj());
                                        refresh.setEnableLoadMore(true);
                                    }else {
                                        adapter.addData(bean.getObj());
                                    }
                                }else {
                                    // An empty first page shows the server message as the load
                                    // view. An empty later page means the end was reached:
                                    // load-more is switched off and page is stepped back.
                                    if (!isMore){
                                        setLoadShow(bean.getMsg(),1);
                                    }else {
                                        ToastUtils.showToast(mInstance,bean.getMsg());
                                        refresh.setEnableLoadMore(false);
                                        page--;
                                    }
                                }
                            }else {
                                if (!isMore){
                                    setLoadShow(bean.getMsg(),3);
                                }else {
                                    page--;
                                    ToastUtils.showToast(mInstance,bean.getMsg());
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse failures land here, including a null bean from an empty body.
                            setLoadShow("",2);
                        }
                    }
                });
    }

    private OnRefreshListener onRefresh() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A gesture during a pending request only ends the animation and leaves page
                // unchanged.
                if (isSave) {
                    refreshLayout.finishRefresh();
                    return;
                }
                // A pull-down restarts from page 1 in replace mode.
                page = 1;
                if (isMore) {
                    isMore = false;
                }
                getData();
                // The spinner is stopped as soon as the request is sent, not when the response
                // arrives.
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
                // page is raised before the request; the failure and empty branches in getData
                // lower it again.
                page++;
                if (!isMore) {
                    isMore = true;
                }
                getData();
                refreshLayout.finishLoadMore();
            }
        };
    }

}
