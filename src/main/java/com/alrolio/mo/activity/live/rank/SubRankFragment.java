/*
 * Shows one page-by-page ranking list for the date filter passed in as the first argument. Each
 * load() sends an OkGo GET with the user id, page and filter to Constants.homeRank. It parses the
 * reply with Gson and appends its rows to the list that LiveRankAdapter shares. Pull-to-refresh
 * starts again from page 1 with an empty list, and stopping a scroll on the last row asks for the
 * next page. Every request is tagged with this fragment so that onDestroyView can cancel any still
 * in flight.
 */
package com.alrolio.mo.activity.live.rank;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.Constants;
import com.alrolio.mo.adapter.LiveRankAdapter;
import com.alrolio.mo.bean.live.LiveRankBean;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SubRankFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SubRankFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Sent as the status_date query parameter on every load; it stays null when the fragment was
     * built without arguments.
     */
    private String mParam1;
    private String mParam2;
    private RecyclerView recyclve;
    private SwipeRefreshLayout swip;
    /**
     * Page to request next. It starts at 1, is reset to 1 on refresh, goes up by one when the list
     * is scrolled to its end, and goes back down when that page comes back empty or fails.
     */
    private int page = 1;
    /**
     * The adapter holds this same list object, so load() and onRefresh() change it in place and
     * must notify the adapter afterwards.
     */
    private List<LiveRankBean.ObjBean> list = new ArrayList<>();
    private LiveRankAdapter adapter;

    public SubRankFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SubRankFragment.
     */
    public static SubRankFragment newInstance(String param1, String param2) {
        // The values go into the arguments Bundle rather than fields because Android keeps a
        // fragment's arguments when it recreates the fragment.
        SubRankFragment fragment = new SubRankFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the bare constructor; both params
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sub_rank, container, false);
        // Both views must be found before initView(), which wires them up. load() comes last
        // because its callbacks use swip and adapter.
        recyclve = view.findViewById(R.id.recyclve);
        swip = view.findViewById(R.id.swip);
        initView();
        load();
        return view;
    }

    private void load() {
        // The page is sent as text, e.g. "3". tag(this) groups the request under this fragment for
        // cancelTag in onDestroyView.
        GetRequest okGo = OkGo.get(Constants.homeRank).params("id", UserInfoUtils.getUserId(getActivity()), new boolean[0])
                .params("page", ""+page, new boolean[0])
                .params("status_date", mParam1, new boolean[0])
                .tag(this);
        okGo.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The refresh spinner stops whatever the outcome, including a reply that fails to
                // parse.
                swip.setRefreshing(false);
                if(response!=null){
                    try {
                        Log.i("AAAA ","rank   ：   "+s);
                        Gson gson = new Gson();
                        LiveRankBean liveRankBean = gson.fromJson(s, LiveRankBean.class);
                        if(liveRankBean.isSuccess()){
                            // An empty page steps page back so the next scroll to the end asks for
                            // the same page again. For example, page 3 comes back empty, page
                            // becomes 2, and the next scroll increments it to 3 again.
                            if(liveRankBean.getObj().size()==0){
                                page--;
                                return;
                            }
                            // Rows are appended, not replaced, so earlier pages stay visible;
                            // onRefresh clears the list before page 1 is fetched again.
                            list.addAll(liveRankBean.getObj());
                            adapter.notifyDataSetChanged();
                        }else{
                            // When the server reports failure, page is rolled back only above 1,
                            // so this branch never pushes it below 1; the server's message is
                            // shown as a toast.
                            if(page>1){
                                page--;
                            }
                            ToastUtils.showToast(liveRankBean.getMsg());
                        }
                    } catch (Exception e) {
                        // A parse failure is only printed, and page is left as it was.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                swip.setRefreshing(false);
                if(page>1){
                    page--;
                }
                // getString needs the fragment to be attached, so the toast is skipped once it has
                // been removed; the spinner and page rollback still happen.
                if (!isAdded()) return;
                ToastUtils.showToast(getString(R.string.request_server_fail));
            }
        });
    }

    private void initView() {
        recyclve.setLayoutManager(new LinearLayoutManager(getActivity()));
        swip.setColorSchemeColors(getResources().getColor(R.color.theme));
        swip.setOnRefreshListener(this);
        adapter = new LiveRankAdapter(getActivity(), list);
        recyclve.setAdapter(adapter);
        // Paging trigger: the next page is loaded only when a scroll comes to rest on the last
        // row.
        recyclve.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                //获取最后一个可见的ItemPosition
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getAdapter().getItemCount();

                // 判断是否滚动到底部，到底则加载下一页
                if (newState == 0 && (lastVisibleItem == (totalItemCount - 1) && recyclerView.getChildCount() > 0)) {
                    page++;
                    load();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Requests are cancelled before the views go away so that no callback touches swip or the
        // adapter afterwards.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // The list is cleared and the adapter notified before the fetch, so old rows disappear at
        // once instead of mixing with the new page 1.
        page = 1 ;
        list.clear();
        adapter.notifyDataSetChanged();
        load();
    }
}
