/*
 * Shows one comment with its paged replies and lets the user post a reply to it. initView puts the
 * binding into layout_2, adds a header for the parent comment and starts getData. getData posts
 * the user id, comment id and page number. On success it fills the header, replaces the reply list
 * on page 1 or extends it on later pages, and stores zoneId and zocoParentid for comment() to
 * send. Pull-to-refresh resets the page to 1 and load-more advances it. isSave keeps a second load
 * from starting while one is in flight, and a successful reply reloads from page 1.
 */
package com.alrolio.mo.activity.home;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.TalkDetailsAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.TalkDetailsBean;
import com.alrolio.mo.databinding.ActivityTalkDetailsBinding;
import com.alrolio.mo.interfaces.MyPopResultListener;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.view.RadiusImageView;
import com.alrolio.mo.view.popup.SendMessagePopupWindow;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TalkDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnRefreshListener, OnLoadMoreListener,View.OnClickListener {
    private ActivityTalkDetailsBinding binding;
    private RadiusImageView riv;
    private TextView btInputPop;
    private EditText etInputPop;
    private String zone_id;
    private TalkDetailsAdapter adapter;
    private boolean isMore = false;
    /**
     * 1-based page number sent to the server. The page == 1 branches in getData decide whether
     * results replace or extend the list.
     */
    private int page = 1;
    private TextView tv_name, tv_time, tv_content,tv_olddata;
    /**
     * True while a getData request is in flight. It is reset in both onSuccess and onError.
     */
    private boolean isSave = false;
    /**
     * Handed to the adapter at construction, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<TalkDetailsBean.ObjBean.CommentsBean> list = new ArrayList<>();
    private TalkDetailsBean.ObjBean.CommentBean info;
    /**
     * Taken from the parent comment on each successful load and sent by comment(). They stay null
     * until the first successful load.
     */
    private String zoneId, zocoParentid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_talk_details;
    }

    @Override
    public void initView() {
        // The base layout_2 container is emptied, and the binding root is added at index 0,
        // filling the parent.
        layout_2.removeAllViews();
        binding = ActivityTalkDetailsBinding.inflate(getLayoutInflater());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout_2.addView(binding.getRoot(), 0, params);
        // The input button and edit text are found through the activity, so this must run after
        // the binding root is attached.
        btInputPop = (TextView) findViewById(R.id.bt_input_pop);
        etInputPop = (EditText) findViewById(R.id.et_input_pop);
        removeTitleView();
        binding.tvTitle.setText(getResources().getString(R.string.talkdetail));
        // The extra key is "zonId" as written. If it is empty, getData shows a data error toast
        // and sends nothing.
        zone_id = getIntent().getStringExtra("zonId");
        Log.i("Scaro", "评论的id  :  " + zone_id);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TalkDetailsAdapter(R.layout.item_talk, list);
        binding.recycler.setAdapter(adapter);
        // The content view is passed only for layout params, with attachToRoot false. The header
        // is then added to the adapter so it scrolls with the replies.
        View header = LayoutInflater.from(this).inflate(R.layout.head_takl_details, (ViewGroup) findViewById(android.R.id.content), false);
        riv = (RadiusImageView) header.findViewById(R.id.riv);
        tv_name = (TextView) header.findViewById(R.id.tv_name);
        tv_time = (TextView) header.findViewById(R.id.tv_time);
        tv_content = (TextView) header.findViewById(R.id.tv_content);
        tv_olddata = (TextView) header.findViewById(R.id.tv_olddata);
        riv.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tv_content.setOnClickListener(this);
        tv_olddata.setOnClickListener(this);
        // The header views must exist before getData, because setHeaderData writes to them.
        adapter.addHeaderView(header);
        getData();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        binding.swip.setOnRefreshListener(this);
        binding.swip.setOnLoadMoreListener(this);
        btInputPop.setOnClickListener(this);
        binding.ivLeft.setOnClickListener(v -> {
            finish();
        });
        // A view keeps only one click listener, so this lambda replaces the activity listener set
        // just above. Because getComments trims the text, whitespace-only input shows the toast
        // and posts nothing.
        btInputPop.setOnClickListener(v -> {
            if (TextUtils.isEmpty(getComments())) {
                ToastUtils.showToast(getResources().getString(R.string.comment_notempty));
                return;
            }
            comment(getComments());
        });

        // This replaces the activity listener set in initView, so tapping this header view closes
        // the screen.
        tv_olddata.setOnClickListener(view -> {
             finish();
        });
    }


    @Override
    public void onClick(View view) {
    }

    @Override
    public void refresh() {
        // Hides the load or error view before reloading the current page.
        if (isLoadShow){
            setLoadGone();
        }
        getData();
    }

    private void getData() {
        if (TextUtils.isEmpty(zone_id)) {
            ToastUtils.showToast(getResources().getString(R.string.dataerror));
            return;
        }
        // While a request is running, only the loading dialog is shown and no second request
        // starts.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Sends userid as "id" and the comment id from the intent as "com_id".
        PostRequest request = OkGo.post("https://api.server.example/api/ZoneComment/CommentDetails")
                .params("id", userid)
                .params("com_id", zone_id)
                .params("page", page);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                if (response != null) {
                    try {
                        TalkDetailsBean talkDetailsBean = new Gson().fromJson(s, TalkDetailsBean.class);
                        if (talkDetailsBean.isSuccess()) {
                            info = talkDetailsBean.getObj().getComment();
                            zoneId =  info.getZoco_zoneid();
                            zocoParentid = info.getZoco_id();
                            // An empty page 1 still shows the parent comment and clears the
                            // replies. An empty later page means the end of the data, so load-more
                            // is turned off until a page-1 load with replies turns it back on.
                            if (talkDetailsBean.getObj().getComments().size() == 0) {
                                if (page == 1) {
                                    if (talkDetailsBean.getObj().getComment() == null) {
                                        setLoadShow(talkDetailsBean.getMsg(), 1);
                                        return;
                                    }
                                    setHeaderData(talkDetailsBean.getObj().getComment());
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.showToast(mInstance, getResources().getString(R.string.no_more_data));
                                    binding.swip.setEnableLoadMore(false);
                                }
                            } else {
                                if (isLoadShow){
                                    setLoadGone();
                                }
                                // Page 1 replaces the list and re-enables load-more. A later page
                                // is appended; for example, page 3 adds its replies after those of
                                // pages 1 and 2.
                                if (page == 1) {
                                    binding.swip.setEnableLoadMore(true);
                                    list.clear();
                                }
                                list.addAll(talkDetailsBean.getObj().getComments());
                                adapter.notifyDataSetChanged();
                                setHeaderData(talkDetailsBean.getObj().getComment());
                            }
                        } else {
                            // A failure on page 1 shows error view type 3. On a later page, page
                            // is decremented. For example, a load-more from 2 to 3 that fails puts
                            // page back to 2, so the next load-more asks for page 3 again.
                            if (page == 1) {
                                setLoadShow(talkDetailsBean.getMsg(), 3);
                            } else {
                                page--;
                                ToastUtils.showToast(mInstance, talkDetailsBean.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while parsing or reading the response shows load view type
                        // 2 with an empty message. isSave has already been reset at this point.
                        e.printStackTrace();
                        setLoadShow("", 2);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                // A network failure shows error view type 3 with a generic message, whatever the
                // page.
                setLoadShow(getString(R.string.request_server_fail), 3);
            }
        });
    }

    /**
     * Fills the header from the parent comment: avatar, nickname, time and text.
     */
    private void setHeaderData(TalkDetailsBean.ObjBean.CommentBean comment) {
        UiUtils.setImageUseGild(comment.getMemb_bigimg(), riv);
        tv_name.setText(comment.getMemb_nickname());
        tv_time.setText(comment.getZoco_time());
        tv_content.setText(comment.getZoco_content());
    }

    /**
     * The SwipeRefreshLayout variant reloads the current page without resetting page or the list.
     */
    @Override
    public void onRefresh() {
        if (isLoadShow){
            setLoadGone();
        }
        getData();
    }

    /**
     * If a load is running, this only stops the indicator. Otherwise it resets to page 1 and
     * clears the list at once, so the list stays empty until the response arrives. finishRefresh
     * runs right after the request starts, and the loading dialog shows progress after that.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (isSave) {
            refreshLayout.finishRefresh();
            return;
        }
        page = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        if (isMore) {
            isMore = false;
        }
        getData();
        refreshLayout.finishRefresh();
    }

    /**
     * page is advanced before the request. If the server reports failure, getData steps it back.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (isSave) {
            refreshLayout.finishLoadMore();
            return;
        }
        page++;
        if (!isMore) {
            isMore = true;
        }
        getData();
        refreshLayout.finishLoadMore();
    }

    /**
     * The text is trimmed, so whitespace-only input counts as empty.
     */
    public String getComments() {
        return etInputPop.getText().toString().trim();
    }

    private void showTalk() {
        SendMessagePopupWindow sendMessagePopupWindow = new SendMessagePopupWindow(this, tv_content);
        sendMessagePopupWindow.setMyPopResultListener(new MyPopResultListener() {
            @Override
            public void setPopText(String context, int commentId) {
                Log.i("AAAAA", "评论输入框的内容  ：  " + context);
                comment(context);
            }
        });
    }

    /**
     * Posts a reply using zoneId and zocoParentid from the last successful getData. On success it
     * reloads from the first page and clears the input.
     */
    private void comment(String context) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        PostRequest stringPostRequest = OkGo.post("https://api.server.example/api/ZoneComment/publish").params("id", userid)
                .params("content", context)
                .params("zoneId", zoneId)
                .params("zocoParentid", zocoParentid);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                if (response != null) {
                    try {
                        BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                        ToastUtils.showToast(mInstance, baseBean.getMsg());
                        // "true".equals(...) treats a null success field as failure. The server
                        // message is toasted on success and on failure alike.
                        if ("true".equals(baseBean.getSuccess())) {
                            page = 1;
                            // If a load is already running, getData starts no new request, so the
                            // new reply appears only on the next load.
                            getData();
                            etInputPop.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                // The input text is kept on failure, so the user can resend it.
                ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
            }
        });
    }

}
