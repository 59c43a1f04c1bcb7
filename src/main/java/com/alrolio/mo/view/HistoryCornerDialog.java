/*
 * Loads the user's prize records from the server one page at a time into a RecyclerView inside a
 * dialog. getView builds the list and the SmartRefreshLayout, sets pull-down to reset page to 1
 * and pull-up to advance it, then fetches the first page. getData sends the current page, and its
 * callback either replaces the shared records list (page 1) or appends to it (later pages) before
 * handing it to the adapter. The page field is the only paging state, and a failed or empty later
 * page steps it back so the next pull-up asks for the same number again.
 */
package com.alrolio.mo.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.adapter.RoundHistoryAdapter;
import com.alrolio.mo.utils.BaseDialog;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.bean.RecordBean;
import com.alrolio.sound.bean.RecordListBean;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The user's egg-smash prize history, paged: pull down reloads page 1, pull up loads the next page.
 */
public class HistoryCornerDialog extends BaseDialog {
    private final Activity activity;
    private final List<RecordBean> records = new ArrayList<>();
    private RoundHistoryAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Next page to request; the refresh listeners change it before each getData, and the callback
     * steps it back when a later page brings nothing.
     */
    private int page = 1;

    public HistoryCornerDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public View getView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.custom_history_dialog, null);
        view.findViewById(R.id.top_view).setOnClickListener(v -> dismiss());
        RecyclerView rv = view.findViewById(R.id.firm_rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new RoundHistoryAdapter(activity, records);
        rv.setAdapter(adapter);
        refreshLayout = view.findViewById(R.id.record_refresh);
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            getData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            getData();
        });
        // The first load asks for page 1, since the field starts there.
        getData();
        return view;
    }

    private void getData() {
        // The page number is copied so the callback judges the response by the page it asked for,
        // even if a pull gesture has changed page in the meantime.
        final int requested = page;
        OkGo.<String>get("https://apix.app.example/api/Probability/probabilityitmlist")
                .params("id", UserInfoUtils.getUserId(activity))
                .params("page", requested)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Both indicators are ended because this one callback serves pull-down and
                        // pull-up alike.
                        refreshLayout.finishRefresh(200);
                        refreshLayout.finishLoadMore(200);
                        try {
                            RecordListBean bean = new Gson().fromJson(s, RecordListBean.class);
                            if (bean == null || !bean.isSuccess()) {
                                if (requested > 1) {
                                    // Example: page is 2, pull-up makes it 3, the reply fails,
                                    // page returns to 2, and the next pull-up asks for 3 again.
                                    // Page 1 is never stepped back.
                                    page--;
                                }
                                return;
                            }
                            List<RecordBean> data = bean.getObj().getData();
                            // An empty later page means the end: the page number steps back.
                            if (data.isEmpty() && requested > 1) {
                                page--;
                                return;
                            }
                            if (requested == 1) {
                                // Page 1 replaces the list, so a pull-down after several pages
                                // starts fresh instead of appending duplicates.
                                records.clear();
                            }
                            records.addAll(data);
                            // records is the same list the adapter was built with; passing it
                            // again makes the adapter redraw.
                            adapter.setNewData(records);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (requested > 1) {
                                page--;
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        refreshLayout.finishRefresh(200);
                        refreshLayout.finishLoadMore(200);
                        if (requested > 1) {
                            page--;
                        }
                    }
                });
    }
}
