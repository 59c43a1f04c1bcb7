/*
 * Lists comments addressed to the current user page by page in a pull-to-refresh list, and opens
 * the related post when an item is tapped. Refresh resets page to 1 and replaces the shared list,
 * while load-more increments page and appends. isLoad records which of the two started the
 * request, so the single response handler knows whether to clear, append or step the page back.
 * The view binding is inflated into the base class's layout_2 container rather than the layout
 * returned by getLayoutId.
 */
package com.alrolio.mo.activity.msg;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.home.DynamicDetailActivity;
import com.alrolio.mo.adapter.CommentMessageAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.CommentMessageBean;
import com.alrolio.mo.databinding.ActivityInteractMessageBinding;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class InteractMessageActivity extends BaseActivity {
    CommentMessageAdapter adapter;

    /**
     * True when the latest request came from load-more; the response handler reads it when the
     * reply arrives, so it reflects the most recent trigger.
     */
    boolean isLoad;
    /**
     * Page last requested; starts at 1.
     */
    int page=1;

    /**
     * Backing list handed to the adapter; refresh clears it and load-more appends to it.
     */
    List<CommentMessageBean.ObjBean> list = new ArrayList<>();
    private ActivityInteractMessageBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_interact_message;
    }

    @Override
    public void initView() {
        // The base container is emptied before the binding root is added at index 0 with full-size
        // parameters.
        layout_2.removeAllViews();
        binding = ActivityInteractMessageBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        setPageTitle(getResources().getString(R.string.hu_dong_message));
        setTopVis(View.INVISIBLE, View.VISIBLE);
        // The cast expects the base class's right title view to be a TextView; its text is cleared
        // so it shows nothing.
        TextView top_right = (TextView) getTopView(2);
        top_right.setText("");

        adapter = new CommentMessageAdapter(R.layout.item_comment_lay);
        binding.commentRv.setLayoutManager(new LinearLayoutManager(this));
        binding.commentRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the clicked item from the adapter's data and passes its zone_id to the
                // detail screen as a string extra.
                CommentMessageBean.ObjBean item = (CommentMessageBean.ObjBean) adapter.getData().get(position);
                int zone_id = item.getZone_id();
                Intent intent = new Intent(InteractMessageActivity.this, DynamicDetailActivity.class);
                intent.putExtra("zone_id", String.valueOf(zone_id));
                startActivity(intent);
            }
        });

        binding.commentSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1.
                isLoad = false;
                page = 1;
                getData();
            }
        });

        binding.commentSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoad = true;
                // Advanced before the request, so the reply handler sees the page that was asked
                // for.
                page++;
                getData();
            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // The first load runs with page 1 and isLoad false, so it is handled like a refresh.
        getData();
    }

    /***
     * 获取数据
     */
    private void getData() {
        // Sends the inherited userid and the current page. An empty page only ends the spinner, so
        // the items already shown stay. A later page that fails or comes back empty is asked again.
        OkGo.get("https://api.example/api/commentMe")
                .params("id", userid)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            // Only a response with an HTTP success status is parsed.
                            if (response != null && response.isSuccessful()) {
                                CommentMessageBean message = new Gson().fromJson(body, CommentMessageBean.class);
                                if (message == null) {
                                    binding.commentSmart.finishRefresh();
                                    binding.commentSmart.finishLoadMore();
                                    return;
                                }
                                List<CommentMessageBean.ObjBean> obj = message.getObj();
                                // A non-empty page finishes whichever spinner was running:
                                // load-more appends, refresh replaces.
                                if (obj != null && obj.size() > 0) {
                                    // Refresh comment data
                                    if (isLoad) {
                                        binding.commentSmart.finishLoadMore();
                                        list.addAll(obj);
                                    } else {
                                        binding.commentSmart.finishRefresh();
                                        list.clear();
                                        list.addAll(obj);
                                    }
                                    // The same list object is handed over each time, so the
                                    // adapter shows its full current contents.
                                    adapter.setNewData(list);
                                } else {
                                    if (isLoad) {
                                        binding.commentSmart.finishLoadMore();
                                        // If page 3 comes back empty, page drops to 2 and the next
                                        // load-more asks for 3.
                                        page--;
                                    } else {
                                        binding.commentSmart.finishRefresh();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Steps back only for load-more, since a refresh is already at page 1.
                        if (isLoad) {
                            page--;
                        }
                        // Both finish calls are made so whichever spinner is running stops.
                        binding.commentSmart.finishRefresh();
                        binding.commentSmart.finishLoadMore();
                    }
                });
    }

    @Override
    public void refresh() {

    }
}
