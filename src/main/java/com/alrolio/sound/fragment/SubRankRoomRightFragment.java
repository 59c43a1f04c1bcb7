/*
 * Shows a room's charm ranking for a given date as a paged list fetched from a ranking endpoint,
 * with pull-to-refresh, load-more, profile opening and a follow toggle on each row. newInstance
 * stores two strings in the arguments, onCreate reads them back, and load() sends them as
 * status_date and roomid. onCreateView finds the views, and initView wires the adapter, the
 * listeners and the first fetch. Each ranking response then updates the shared list and the page
 * counter and notifies the adapter, while the follow calls change the love flag of the clicked row
 * in that same list.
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
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.Constants;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.activity.live.PaiHangBean2;
import com.alrolio.mo.adapter.RankAdapter;
import com.alrolio.mo.bean.ResultBean;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SubRankRoomRightFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SubRankRoomRightFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    RecyclerView recyclve;
    SmartRefreshLayout refreshLayout;

    /**
     * Always set as the opposite of isLoad before or right after each fetch; the response handler
     * in load() reads both to choose between replacing the list and appending to it.
     */
    boolean isRefresh;

    boolean isLoad;
    /**
     * The 1-based page of the ranking last requested. It is reset to 1 on refresh and raised by
     * one on load more, and lowered again when that page comes back empty or fails.
     */
    private int page = 1;


    /**
     * Rows are changed in place by load() and by the follow callbacks, and each change is followed
     * by notifyDataSetChanged on the adapter.
     */
    private List<PaiHangBean2.ObjBean> list = new ArrayList<>();
    private RankAdapter adapter;

    private String mParam1;
    private String mParam2;

    public SubRankRoomRightFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SubRankRoomRightFragment.
     */
    public static SubRankRoomRightFragment newInstance(String param1, String param2) {
        // The two values travel in the argument bundle so they are still there when Android
        // recreates the fragment, which is also why the empty public constructor above must exist.
        SubRankRoomRightFragment fragment = new SubRankRoomRightFragment();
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
            // mParam1 becomes the status_date query value and mParam2 the roomid value in load();
            // both stay null when no arguments were set.
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sub_rank_fragment2, container, false);
        recyclve = view.findViewById(R.id.recyclve);
        refreshLayout = view.findViewById(R.id.smart_refresh);
        // initView must run after both findViewById calls, since it uses recyclve and
        // refreshLayout straight away.
        initView();
        return view;
    }

    private void initView() {
        recyclve.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RankAdapter(getActivity(), list);
        recyclve.setAdapter(adapter);

        // The first fetch is treated as a refresh, so its rows replace the empty list; page keeps
        // its starting value of 1.
        isRefresh = true;
        isLoad = false;
        load();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starts over from page 1, so the refresh branch of load() clears the list and
                // fills it with the first page.
                page = 1;
                load();
                isRefresh = true;
                isLoad = false;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 have loaded, page becomes 3; if page 3 comes back
                // empty or fails, load() lowers it to 2, so the next load-more asks for 3 again.
                page = page + 1;
                load();
                isRefresh = false;
                isLoad = true;
            }
        });

        adapter.setRankIOnitemClickListener(new IOnitemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // A tap on riv opens the profile for that row's uid; a tap on tv_at toggles follow
                // state, and does nothing when the row's uid is the current user's own id.
                if (v.getId() == R.id.riv) {
                    goDetail(list.get(position).getUid());
                } else if (v.getId() == R.id.tv_at) {
                    if (!UserInfoUtils.getUserId(getActivity()).equals(list.get(position).getUid())) {
                        // A love value of 0 means the row is not followed, so the tap follows; any
                        // other value unfollows.
                        if (list.get(position).getLove() == 0) {
                            //  关注
                            likeSome(list.get(position).getUid(), position);
                        } else {
                            unLikeSome(list.get(position).getUid(), position);
                        }
                    }
                }
            }
        });
    }

    // 取消关注
    private void unLikeSome(String mid, final int position) {
        // Sends the current user id and the target mid. On success it sets love to 0 on the row at
        // the position captured when it was clicked. This request has no tag, so the cancelTag
        // call in onDestroyView does not cancel it.
        OkGo.<String>get(Constants.unLikeSomeOne)
                .params("id", UserInfoUtils.getUserId(getActivity()))
                .params("mid", mid)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            // If parsing fails or yields null, the exception lands in the catch
                            // below, which only prints the stack trace, and no toast is shown.
                            ResultBean o = gson.fromJson(s, ResultBean.class);
                            boolean b = o.isSuccess();
                            if (b) {
                                ToastUtils.showToast(getString(R.string.qu_xiao_guan_zhu_success));
                                list.get(position).setLove(0);
                                adapter.notifyDataSetChanged();
                            } else {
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

    // 关注
    private void likeSome(String mid, final int position) {
        // Works like unLikeSome against the follow endpoint, except that success sets love to 1
        // before redrawing.
        OkGo.<String>get(Constants.LikeSomeOne)
                .params("id", UserInfoUtils.getUserId(getActivity()))
                .params("mid", mid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            ResultBean o = gson.fromJson(s, ResultBean.class);
                            boolean b = o.isSuccess();
                            if (b) {
                                ToastUtils.showToast(getString(R.string.guan_zhu_success));
                                list.get(position).setLove(1);
                                adapter.notifyDataSetChanged();
                            } else {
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
        // Cancels the ranking requests from load(), which are tagged with this fragment, so they
        // stop once the view is gone.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    private void load() {
        // Asks for the current page for this user, date and room. How the result is applied
        // depends on isRefresh and isLoad.
        OkGo.<String>get("https://api.example/api/Live/live_ranking_charm")
                .params("id", UserInfoUtils.getUserId(getActivity()))
                .params("page", "" + page)
                .params("status_date", mParam1)
                .params("roomid", mParam2)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response != null) {
                            try {
                                Log.i("AAAA ", "rank   ：   " + s);
                                Gson gson = new Gson();
                                PaiHangBean2 o = gson.fromJson(s, PaiHangBean2.class);
                                boolean b = o.isSuccess();
                                if (b) {
                                    if (isRefresh) {
                                        refreshLayout.finishRefresh();
                                        // An empty refresh result leaves the old rows on screen
                                        // and lowers page by one.
                                        if (o.getObj().size() == 0) {
                                            page = page - 1;
                                        } else {
                                            list.clear();
                                            list.addAll(o.getObj());
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                    // Load-more adds the new rows after the existing ones instead
                                    // of clearing the list.
                                    if (isLoad) {
                                        refreshLayout.finishLoadMore();
                                        if (o.getObj().size() == 0) {
                                            page = page - 1;
                                        } else {
                                            list.addAll(o.getObj());
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    // Both indicators are stopped because the code does not track
                                    // which one is running. page is rolled back only for
                                    // load-more, because a refresh already requested page 1.
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    if (isLoad){
                                        page = page - 1;
                                    }
                                    ToastUtils.showToast(o.getMsg());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // This is the same rollback as the failure branch above. The isAdded check
                        // comes before getString, which needs the fragment to be attached to a
                        // context.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (isLoad){
                            page = page - 1;
                        }
                        if (!isAdded()) return;
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }
                });
    }


    private void goDetail(String uid) {
        // The profile screen receives the uid under the extra key "id".
        Intent intent = new Intent(getActivity(), DynamicActivity.class);
        intent.putExtra("id", uid);
        startActivity(intent);
    }
}
