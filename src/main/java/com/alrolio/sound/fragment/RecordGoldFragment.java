/*
 * Shows the current user's records as a paged list that grows as more pages are loaded. getData
 * requests one page for the user id and the current page number, then appends that page to obj, or
 * replaces obj when the page is 1, and hands obj to RecordListAdapter. Pull-to-refresh resets to
 * page 1, load-more advances the page, and a SmashGoldEndEvent reloads page 1 after a short delay.
 * All three paths share page and obj, and the first load starts from initView.
 */
package com.alrolio.sound.fragment;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.adapter.RecordListAdapter;
import com.alrolio.sound.bean.RecordBean;
import com.alrolio.sound.bean.RecordListBean;
import com.alrolio.sound.event.SmashGoldEndEvent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordGoldFragment extends BaseFragment {
    RecordListAdapter adapter;
    RecyclerView rv;
    SmartRefreshLayout refreshLayout;
    /**
     * Holds every page loaded so far and is the list passed to the adapter. It is cleared only
     * when a page-1 response arrives.
     */
    private List<RecordBean> obj = new ArrayList<>();

    /**
     * A 1-based page number sent with each request. It is raised before a load-more request and
     * lowered again when that page comes back empty.
     */
    private int page = 1;

    @Override
    public int getLayout() {
        return R.layout.fragment_record_gold;
    }

    @Override
    public void initView(View view) {

        refreshLayout = view.findViewById(R.id.record_refresh);
        rv = view.findViewById(R.id.record_rv);
        removeTopView();
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(getResources().getColor(R.color.rank_yellow)));
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecordListAdapter(R.layout.record_item_lay);
        rv.setAdapter(adapter);

        // The first load runs as soon as the views exist, using page 1.
        getData();

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request. getData undoes this if the server
                // returns no rows.
                page++;
                getData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // obj is cleared when page 1 arrives so it replaces the list instead of
                // appending to it.
                getData();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(SmashGoldEndEvent event) {
        // Reloads from page 1 300 ms after the event. The Handler is created on the main
        // thread, so getData runs there too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getData();
            }
        }, 300);
    }

    /**
     * Both the refresh and load-more indicators are finished, after 200 ms, on every path, because
     * this method does not track which gesture started the request.
     */
    private void getData() {
        OkGo.<String>get("https://apix.app.example/api/Probability/probabilityitmlist").
                params("id", UserInfoUtils.getUserId(getActivity())).
                params("page", page).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (response != null) {
                                refreshLayout.finishLoadMore(200);
                                refreshLayout.finishRefresh(200);
                                RecordListBean listBean = new Gson().fromJson(s, RecordListBean.class);
                                if (listBean != null && listBean.isSuccess()) {
                                    List<RecordBean> data = listBean.getObj().getData();
                                    // An empty later page keeps the list as it is. For example, if
                                    // page 3 returns nothing, page goes back to 2, so the next
                                    // load-more asks for 3 again. The indicators are already
                                    // finished above, so returning early leaves nothing pending.
                                    if (data.size() == 0 && page > 1) {
                                        page--;
                                        return;
                                    }
                                    // Page 1 replaces earlier contents, so a refresh or an event
                                    // reload does not duplicate rows.
                                    if (page == 1) {
                                        obj.clear();
                                    }
                                    obj.addAll(data);
                                    // The same obj list instance is handed to the adapter on every
                                    // load.
                                    adapter.setNewData(obj);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                refreshLayout.finishLoadMore(200);
                                refreshLayout.finishRefresh(200);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            refreshLayout.finishLoadMore(200);
                            refreshLayout.finishRefresh(200);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        refreshLayout.finishLoadMore(200);
                        refreshLayout.finishRefresh(200);
                    }
                });
    }


    @Override
    public void refresh() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }


}
