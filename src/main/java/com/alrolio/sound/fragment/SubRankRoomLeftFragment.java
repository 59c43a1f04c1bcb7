/*
 * Shows one page-by-page ranking list for a room, where the two factory arguments are sent as
 * status_date and roomid. Pull-to-refresh reloads page 1 and replaces the list. Load-more asks for
 * the next page and appends it. isRefresh and isLoad tell the shared reply handler in load which
 * of the two to do. Tapping an avatar opens that user's page, and tapping the follow control calls
 * the follow or unfollow endpoint depending on the row's love value, then updates that row in
 * place. Ranking requests are tagged with the fragment and cancelled in onDestroyView.
 */
package com.alrolio.sound.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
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
import com.alrolio.mo.activity.Constants;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.activity.live.PaiHangBean2;
import com.alrolio.mo.bean.ResultBean;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.adapter.NewLeftRankAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SubRankRoomLeftFragment extends Fragment{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclve;
    private NewLeftRankAdapter adapter;
    /**
     * The page number sent by load, starting at 1. Handlers step it back after an empty or failed
     * reply.
     */
    private int page = 1;
    /**
     * One list object shared with the adapter, so the adapter sees every clear and addAll made
     * here. They are followed by notifyDataSetChanged.
     */
    private List<PaiHangBean2.ObjBean> list = new ArrayList<>();
    /**
     * Exactly one of isRefresh and isLoad is set before each request. The reply handler checks
     * both to decide whether to replace the rows or append to them.
     */
    boolean isRefresh;
    boolean isLoad;

    /**
     * param1 ends up as status_date and param2 as roomid in every ranking request.
     */
    public static SubRankRoomLeftFragment newInstance(String param1, String param2) {
        SubRankRoomLeftFragment fragment = new SubRankRoomLeftFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sub_rank_fragment2, container, false);
        recyclve = view.findViewById(R.id.recyclve);
        refreshLayout = view.findViewById(R.id.smart_refresh);
        initView();
        return view;
    }

    /**
     * The adapter is built around the shared list before the first load, so that load only has to
     * fill the list and notify.
     */
    private void initView(){
        recyclve.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NewLeftRankAdapter(getActivity(), list);
        recyclve.setAdapter(adapter);
        // The first load counts as a refresh, so its rows replace whatever is in the list.
        isRefresh = true;
        isLoad = false;
        load();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // load() only queues the request. isRefresh and isLoad are set right after it,
                // before the reply is handled.
                page = 1;
                load();
                isRefresh = true;
                isLoad = false;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page moves ahead before the request. An empty or failed reply moves it back, so
                // the same page is asked for again next time.
                page = page + 1;
                load();
                isRefresh = false;
                isLoad = true;
            }
        });
        adapter.setRankIOnitemClickListener(new IOnitemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // riv opens the user's detail page. tv_at toggles follow, but only when the row's
                // uid differs from the current user. love 0 means not yet followed, so it sends a
                // follow; any other value sends an unfollow.
                if (view.getId() == R.id.riv){
                    goDetail(list.get(position).getUid());
                } else if (view.getId() == R.id.tv_at){
                    //关注
                    if (!UserInfoUtils.getUserId(getActivity()).equals(list.get(position).getUid())){
                        if (list.get(position).getLove() == 0){
                            likeSome(list.get(position).getUid(),position);
                        }else {
                            unLikeSome(list.get(position).getUid(),position);
                        }
                    }
                }
            }
        });
    }

    //取消关注
    private void unLikeSome(final String mid, final int position){
        OkGo.get(Constants.unLikeSomeOne)
                .params("id", UserInfoUtils.getUserId(getActivity()))
                .params("mid", mid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            ResultBean resultBean = new Gson().fromJson(body, ResultBean.class);
                            if (resultBean.isSuccess()){
                                ToastUtils.showToast(getString(R.string.qu_xiao_guan_zhu_success));
                                list.get(position).setLove(0);
                                adapter.notifyDataSetChanged();
                            }else {
                                ToastUtils.showToast(getString(R.string.qu_xiao_guan_zhu_fail));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    //关注
    private void likeSome(final String mid, final int position){
        OkGo.get(Constants.LikeSomeOne)
                .params("id", UserInfoUtils.getUserId(getActivity()))
                .params("mid", mid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            ResultBean resultBean = new Gson().fromJson(body, ResultBean.class);
                            if (resultBean.isSuccess()){
                                ToastUtils.showToast(getString(R.string.guan_zhu_success));
                                list.get(position).setLove(1);
                                adapter.notifyDataSetChanged();
                            }else {
                                ToastUtils.showToast(getString(R.string.guan_zhu_fail));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending ranking requests tagged with this fragment before the view goes
        // away, so their callbacks do not touch a destroyed refreshLayout.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    /**
     * Sends the user id, page, status_date and roomid. The reply is merged according to isRefresh
     * and isLoad.
     */
    private void load(){
        OkGo.get("https://api.example/api/Live/live_ranking_bution")
                .params("id", UserInfoUtils.getUserId(getActivity()))
                .params("page", "" + page)
                .params("status_date", mParam1)
                .params("roomid", mParam2)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (response != null){
                            try {
                                Log.i("AAAA ","rank   ：   " + body);
                                PaiHangBean2 bean = new Gson().fromJson(body,PaiHangBean2.class);
                                if (bean.isSuccess()){
                                    if (isRefresh){
                                        refreshLayout.finishRefresh();
                                        // After a refresh, an empty page keeps the old rows and
                                        // steps page back. Refreshing at page 1 with no rows
                                        // leaves page at 0, so the next load-more asks for page 1.
                                        if (bean.getObj().size() == 0){
                                            page = page -1;
                                        }else {
                                            list.clear();
                                            list.addAll(bean.getObj());
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                    if (isLoad){
                                        refreshLayout.finishLoadMore();
                                        if (bean.getObj().size() == 0){
                                            page = page -1;
                                        }else {
                                            // Load-more appends to the end of the list, so rows
                                            // from earlier pages stay in order above it.
                                            list.addAll(bean.getObj());
                                            adapter.notifyDataSetChanged();
                                        }
                                    }

                                }else {
                                    // When the server reports failure, both refresh and load-more
                                    // are stopped whichever one was running. Only a load-more
                                    // rolls page back.
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    if (isLoad){
                                        page = page - 1;
                                    }
                                    ToastUtils.showToast(bean.getMsg());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (isLoad){
                            page = page - 1;
                        }
                        // getString needs an attached fragment, so the toast is skipped once the
                        // fragment has been removed. The refresh layout is still stopped above
                        // that check.
                        if (!isAdded()) return;
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }
                });
    }

    /**
     * Opens DynamicActivity for the tapped user, passing their uid as the "id" extra.
     */
    private void goDetail(String id){
        Intent intent = new Intent(getActivity(), DynamicActivity.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }
}
