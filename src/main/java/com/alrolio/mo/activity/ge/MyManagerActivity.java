/*
 * Shows a paged list of LiveManagerBean entries fetched for the signed-in user's id and lets the
 * user remove one by tapping it. getData requests the current page. isMore decides whether the
 * result replaces the list (refresh) or is appended (load more). An empty or failed load-more page
 * decrements page so the next attempt asks for the same page again. isSave marks a fetch in flight
 * so refresh and load-more leave page and isMore alone until it ends. cancle removes a row locally
 * after the server confirms, without reloading.
 */
package com.alrolio.mo.activity.ge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.MyManagerAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.LiveManagerBean;
import com.alrolio.mo.databinding.ActivityMyManagerBinding;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.utils.ContextUitls;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyManagerActivity extends BaseActivity {
    private ActivityMyManagerBinding binding;
    private MyManagerAdapter adapter;
    private boolean isSave=false;//是否正在获取数据
    /**
     * One-based page number sent as the page parameter; pull-to-refresh resets it to 1.
     */
    private int page = 1;
    /**
     * false means the next result replaces the list; true means it is appended to it.
     */
    private boolean isMore = false;
    private List<LiveManagerBean.ObjBean> list = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_manager;
    }

    @Override
    public void initView() {
        // Replaces whatever the base layout_2 holds with this screen's bound root at index 0,
        // filling the parent.
        layout_2.removeAllViews();
        binding= ActivityMyManagerBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(),0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setPageTitle(getString(R.string.wode_guanli));
        binding.recycleview.setLayoutManager(new LinearLayoutManager(ContextUitls.getContext()));
        adapter=new MyManagerAdapter(MyManagerActivity.this,list);
        binding.recycleview.setAdapter(adapter);
        // The first page is fetched here because initData is empty. initListeners dereferences
        // binding and adapter, so it depends on this method having run first.
        getData();
    }

    @Override
    public void initData() {

    }

    private void getData() {
        // While a fetch is in flight, it only shows the loading dialog and sends nothing.
        if (isSave){
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave=true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.get("https://api.badgeapp.example/api/Live/list_live_house_people")
                .params("id", UserInfoUtils.getUserId(mInstance))
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isSave=false;
                        if (response != null) {
                            try {
                                LiveManagerBean liveManagerBean = new Gson().fromJson(s, LiveManagerBean.class);
                                if (liveManagerBean.isSuccess()) {
                                    if (isLoadShow){
                                        setLoadGone();
                                    }
                                    // A non-empty refresh replaces the list and re-enables load
                                    // more, which an earlier empty page may have turned off. A
                                    // non-empty load-more page is appended.
                                    if (liveManagerBean.getObj()!=null&&liveManagerBean.getObj().size()>0){
                                        if (!isMore){//刷新
                                            list.clear();
                                            list.addAll(liveManagerBean.getObj());
                                            adapter.notifyDataSetChanged();
                                            binding.swip.setEnableLoadMore(true);
                                        }else{//加载
                                            list.addAll(liveManagerBean.getObj());
                                            adapter.notifyDataSetChanged();
                                        }
                                    }else{//无数据
                                        if (!isMore){//刷新
                                            //提示
                                            setLoadShow(liveManagerBean.getMsg(),1);
                                        }else{//加载
                                            ToastUtils.showToast(mInstance,liveManagerBean.getMsg());
                                            binding.swip.setEnableLoadMore(false);
                                            page--;
                                        }
                                    }
                                } else {
                                    // On a server-reported failure, refresh shows type 3; load
                                    // more restores the page number and toasts the message.
                                    if (!isMore){//刷新
                                        setLoadShow(liveManagerBean.getMsg(),3);
                                    }else {
                                        page--;
                                        ToastUtils.showToast(mInstance,liveManagerBean.getMsg());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A parse exception shows type 2 with empty text in either mode,
                                // and page is not restored.
                                setLoadShow("",2);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        isSave=false;
                        // Network errors follow the same split as a server-reported failure.
                        if (!isMore){//刷新
                            setLoadShow(getString(R.string.request_server_fail),3);
                        }else {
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
        adapter.setIOnitemClickListener(new IOnitemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Passes the tapped entry's id and its current list position to cancle.
                cancle(list.get(position).getId(),position);
            }
        });
    }

    private void cancle(int id,int position){
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.get("https://api.badgeapp.example/api/Live/clean_live_house_people")
                .params("live_id",UserInfoUtils.getUserId(mInstance))
                .params("user_play_id",id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try{
                            ViewUtils.cancelLoadingDialog();
                            BaseBean baseBean= new Gson().fromJson(s, BaseBean.class);
                            // success is compared as the string "true". Only then is the row
                            // removed by position; any other outcome changes nothing beyond
                            // closing the dialog.
                            if ("true".equals(baseBean.getSuccess())){//取消成功
                                ToastUtils.showToast(baseBean.getMsg());
                                list.remove(position);
                                adapter.notifyDataSetChanged();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                    }
                });
    }

    @Override
    public void refresh() {
        // Hides the load view and fetches again with page and isMore left as they are.
        if (isLoadShow){
            setLoadGone();
        }
        getData();
    }
    private OnRefreshListener onRefresh(){
        return new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page and isMore are reset only when no fetch is running. finishRefresh runs at
                // once, so the spinner stops before the data arrives.
                if (!isSave){
                    page = 1;
                    if (isMore){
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
                // For example, page 1 becomes 2 with isMore true, so the result is appended. Like
                // refresh, the spinner is finished immediately.
                if (!isSave){
                    page ++;
                    if (!isMore){
                        isMore = true;
                    }
                }
                getData();
                refreshLayout.finishLoadMore();
            }
        };
    }
}
