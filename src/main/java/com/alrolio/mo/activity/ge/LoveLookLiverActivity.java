/*
 * Shows a paged list, fetched from the server for the id passed in the intent, with
 * pull-to-refresh and load-more. Every request goes through getData, and the isSave flag allows
 * only one request at a time. The shared page and isMore fields tell getData which page to request
 * and whether to append to the list or replace it. On load-more the page is raised before the
 * request and lowered again if that page fails or comes back empty, so the next attempt asks for
 * the same page. An empty or failed first page is shown through the base class's load view; a
 * later page reports through a toast.
 */
package com.alrolio.mo.activity.ge;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.LookLiveAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.LoveLookBean;
import com.alrolio.mo.databinding.ActivityMyManagerBinding;
import com.alrolio.mo.utils.ContextUitls;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LoveLookLiverActivity extends BaseActivity {
    private ActivityMyManagerBinding binding;

    private LookLiveAdapter adapter;

    private String id;

    /**
     * True while a request is in flight; both onSuccess and onError clear it.
     */
    private boolean isSave = false;

    /**
     * The 1-based page number sent to the server. The listeners move it, and failures roll it
     * back.
     */
    private int page = 1;

    /**
     * False for a first-page load, which replaces the list; true for a load-more, which appends to
     * it.
     */
    private boolean isMore = false;

    /**
     * The adapter shares this list, so it is changed in place and the adapter is notified instead
     * of the list being replaced.
     */
    private List<LoveLookBean.ObjBean> list = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_manager;
    }

    @Override
    public void initView() {
        // Replaces the base layout's content container with this screen's binding root, sized to
        // fill it.
        layout_2.removeAllViews();
        binding = ActivityMyManagerBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(),0,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        setPageTitle(getResources().getString(R.string.lovelook));

        id = getIntent().getStringExtra("id");

        binding.recycleview.setLayoutManager(new LinearLayoutManager(ContextUitls.getContext()));
        adapter = new LookLiveAdapter(this,list);
        binding.recycleview.setAdapter(adapter);

        getData();


    }

    @Override
    public void initData() {
        // If the request started from initView is still running, isSave stops this call from
        // starting a second one.
        getData();
    }

    private void getData(){
        // A call made while a request is running only shows the loading dialog and returns. Any
        // page or isMore change a listener made in the meantime is used only by the next call.
        if(isSave){
            ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
            return;
        }

        isSave = true;
        ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));

        OkGo.<String>get("https://api.example/api/Foten_live_index")
                .params("id",id)
                .params("page",""+page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        // The response is parsed only when a response object is present. Otherwise
                        // the dialog is closed and nothing else changes.
                        if(response != null){
                            try {
                                Gson gson = new Gson();
                                LoveLookBean bean = gson.fromJson(json,LoveLookBean.class);
                                if(bean.isSuccess()){
                                    if(isLoadShow){
                                        setLoadGone();
                                    }
                                    if(bean.getObj() != null && bean.getObj().size() > 0){
                                        if(isMore){
                                            list.addAll(bean.getObj());
                                            adapter.notifyDataSetChanged();
                                        }else{
                                            // A first page replaces the old rows and turns
                                            // load-more back on, since an earlier empty page may
                                            // have switched it off.
                                            list.clear();
                                            list.addAll(bean.getObj());

                                            binding.swip.setEnableLoadMore(true);
                                            adapter.notifyDataSetChanged();
                                        }
                                    }else{
                                        // For an empty result on a first page, the load view is
                                        // shown with code 1. On a later page, load-more is
                                        // switched off and page goes back one. For example, a
                                        // load-more that raised page from 2 to 3 and got nothing
                                        // leaves page at 2.
                                        if(!isMore){
                                            setLoadShow(bean.getMsg(),1);
                                        }else{
                                            ToastUtils.showToast(mInstance,"没有更多了");
                                            binding.swip.setEnableLoadMore(false);
                                            page--;
                                        }
                                    }

                                }else{
                                    // For a server-side failure, a first page shows the load view
                                    // with code 3. A later page rolls page back and shows the
                                    // server message.
                                    if(!isMore){
                                        setLoadShow(bean.getMsg(),3);
                                    }else{
                                        page--;
                                        ToastUtils.showToast(mInstance,bean.getMsg());
                                    }
                                }

                            }catch (Exception e){
                                // A parse failure shows the load view with code 2 whatever isMore
                                // is, and it leaves page unchanged.
                                e.printStackTrace();
                                setLoadShow("",2);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        // Network errors follow the same split: a first page shows the load view
                        // with code 3, and a later page rolls page back and shows a toast.
                        if(!isMore){
                            setLoadShow(getString(R.string.request_server_fail),3);
                        }else{
                            page--;
                            ToastUtils.showToast(mInstance,getString(R.string.request_server_fail));
                        }
                    }
                });
    }

    @Override
    public void initListeners() {
        binding.swip.setOnRefreshListener(onRefresh());
        binding.swip.setOnLoadMoreListener(loadMore());
    }

    @Override
    public void refresh() {
        // Hides the load view, then retries with the current page and isMore.
        if(isLoadShow){
            setLoadGone();
        }
        getData();
    }
    private OnRefreshListener onRefresh(){
        return new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // page and isMore are reset only when no request is running, but getData is still
                // called. The refresh indicator closes at once rather than when the data arrives.
                if(!isSave){
                    page = 1;
                    if(isMore){
                        isMore = false;
                    }
                }
                getData();
                refreshLayout.finishRefresh();
            }
        };
    }

    private OnLoadMoreListener loadMore(){
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised only when no request is running, so a pull during a request does
                // not skip a page.
                if(!isSave){
                    page += 1;
                    if(!isMore){
                        isMore = true;
                    }
                }
                getData();
                refreshLayout.finishLoadMore();
            }
        };
    }
}
