/*
 * Shows a pull-to-refresh list filled from a remote endpoint. initView sets up the RecyclerView
 * and adapter, hooks the swipe gesture to getData and runs one first load. getData sends a GET
 * with the current type, parses the body with Gson and replaces the adapter data on success. Both
 * callbacks stop the refresh spinner.
 */
package com.alrolio.sound.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.sound.adapter.JackPotListAdapter;
import com.alrolio.sound.bean.JackPotBean;
import com.alrolio.sound.bean.RecordBean;
import com.alrolio.sound.bean.RecordListBean2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class JackpotGoldFragment extends BaseFragment {
    JackPotListAdapter adapter;
    List<JackPotBean> beanList=new ArrayList<>();
    SwipeRefreshLayout refreshLayout;
    RecyclerView rv;
    /**
     * Sent as the type query parameter, 1 unless setType is called; the first load uses the new
     * value only if setType runs before initView.
     */
    int type=1;
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_jackpot_gold;
    }

    @Override
    public void initView(View view) {
        refreshLayout=view.findViewById(R.id.jackpot_refresh);
        rv=view.findViewById(R.id.jackpot_rv);
        removeTopView();
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter=new JackPotListAdapter(R.layout.jackpot_item_lay);
        rv.setAdapter(adapter);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.userlevel1), getResources().getColor(R.color.userlevel2), getResources().getColor(R.color.userlevel3));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        getData();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    private void getData() {
        // Each call starts a new request, and one already running is not cancelled, so a swipe
        // during the first load can lead to two responses landing in turn.
        OkGo.get("https://api.backend.example/api/Probability/probabilitylist").params("type",type).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    if (response != null) {
                        // The spinner stops before parsing, so a malformed body still clears it.
                        // The parse error is then caught and only printed, and the earlier list
                        // stays.
                        refreshLayout.setRefreshing(false);
                        RecordListBean2 bean = new Gson().fromJson(s, RecordListBean2.class);
                        // Data is replaced only when parsing yields an object whose isSuccess is
                        // true; otherwise the list keeps its earlier items.
                        if (bean != null && bean.isSuccess()) {
                            List<RecordBean> list = bean.getObj();
                            adapter.setNewData(list );
                        }
                    }else {
                        refreshLayout.setRefreshing(false);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network or HTTP failure also ends the refresh gesture, and the list keeps what
                // it showed.
                refreshLayout.setRefreshing(false);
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
}
