/*
 * Shows dynamic-post search results in a paged list. searchWithKeyword posts the keyword, user id
 * and page, parses the reply into DongTaiBean, and replaces or extends list, which the adapter
 * renders. Pull-to-refresh resets page to 1 and load-more advances it; both reuse kw, and isNet
 * allows only one search request at a time. Row clicks reach onAdapterClick with a flag and
 * dispatch to per-row POST actions, which patch that entry's flags and counters only on a "true"
 * reply. Results from the detail screens come back through onActivityResult and patch the same
 * entries without a new request.
 */
package com.alrolio.mo.activity.home.search;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.activity.home.DynamicDetailActivity;
import com.alrolio.mo.activity.home.VideoActivity;
import com.alrolio.mo.adapter.DongTaiLieBiaoAdapter;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.DongTaiBean;
import com.alrolio.mo.bean.DynamicRefreshStorage;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.GoActivityUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 搜索话题数据
 */
public class TopicFragment extends BaseFragment implements AdapterClickListener {
    /**
     * Holds the most recent confirmation dialog built for a flag 2 click. Each such click replaces
     * it.
     */
    private Dialog dialog;
    private DongTaiLieBiaoAdapter adapter;
    private SmartRefreshLayout refresh;
    private RecyclerView recycler;
    /**
     * Rows shared with the adapter by reference. After any change here, call notifyDataSetChanged,
     * or the list does not redraw.
     */
    private List<DongTaiBean.DataBean> list = new ArrayList<>();
    /**
     * 1-based page number sent with each search. It is stepped back after a later page fails, so
     * the next load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Set by pull-to-refresh so that whichever callback runs calls finishRefresh. Both callbacks
     * clear it.
     */
    private boolean isRefresh = false;
    /**
     * Works like isRefresh, but for load-more: it tells the callbacks to call finishLoadMore.
     */
    private boolean more = false;
    /**
     * Keyword of the latest search request. Refresh and load-more search with it again.
     */
    private String kw = "";
    /**
     * True while a search request is outstanding. It is set before execute and cleared at the
     * start of both callbacks, so new search requests are skipped until the reply arrives.
     */
    private boolean isNet = false;
    /**
     * Request code given when DynamicActivity is started for flag 3. onActivityResult only handles
     * results with this code.
     */
    private final int REFRESH = 10097;

    @Override
    public void initData() {

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_search;
    }

    @Override
    public void initView(View view) {
        refresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        recycler = (RecyclerView) view.findViewById(R.id.recycler);
        removeTopView();

        LinearLayoutManager manager = new LinearLayoutManager(mInstance);
        manager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(manager);
        // The adapter gets the same list instance, this fragment as its click listener, and the
        // user id known at creation. onResume updates that id later.
        adapter = new DongTaiLieBiaoAdapter(mInstance, list, this, mInstance.userid);
        recycler.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // If a search is already running, the spinner is closed at once and page is left
                // unchanged. No request follows that could close it, and no page is skipped.
                if (isNet) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // more must be set before the request so that the callbacks know to close the
                // load-more spinner.
                more = true;
                page++;
                searchWithKeyword(kw);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Same guard as for load-more: without a new request, nothing else would call
                // finishRefresh.
                if (isNet) {
                    refreshLayout.finishRefresh();
                    return;
                }
                // Setting page to 1 before the call makes the success path clear the list and
                // enable load-more again.
                isRefresh = true;
                page = 1;
                searchWithKeyword(kw);
            }
        });
    }

    @Override
    public void refresh() {
        // Restarts from the first page with the stored keyword. The empty-keyword case also goes
        // through the normal request.
        page = 1;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        searchWithKeyword(kw);
    }

    @Override
    public void searchWithKeyword(String keyword) {
        // Only a changed keyword resets paging. Load-more, which has already raised page, and
        // refresh, which has already set it to 1, pass the same kw, so their page survives.
        // Example: kw "cat" on page 3, then "dog" is passed, so the request uses page 1.
        if (!TextUtils.equals(kw, keyword)) {
            page = 1;
        }
        // kw is stored even when the request below is skipped, so the next refresh or load-more
        // uses the newest keyword.
        kw = keyword;
        // While a search is in flight, only the loading dialog is shown and no second request is
        // sent.
        if (isNet) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        // The flag is set before execute, so a gesture made while this request runs finds isNet
        // true.
        isNet = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // The page number is sent as a string. The user id and the raw keyword go as the other two
        // params.
        PostRequest request = OkGo.post("https://api.example/api/SearchTopic")
                .params("id", mInstance.userid)
                .params("page", page + "")
                .params("search", keyword);
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                // Clears the busy flag and ends whichever gesture started the request before the
                // isAdded check. This way the refresh layout stops spinning even when the fragment
                // is no longer attached.
                super.onError(call, response, e);
                isNet = false;
                ViewUtils.cancelLoadingDialog();
                if (isRefresh) {
                    isRefresh = false;
                    refresh.finishRefresh();
                }

                if (more) {
                    more = false;
                    refresh.finishLoadMore();
                }
                // getString and the load-state view need an attached fragment, so the method stops
                // here once it is detached.
                if (!isAdded()) return;
                // A failure on the first page replaces the list area with an error load state. On
                // a later page, page is rolled back and a toast is shown. Example: page 4 fails,
                // page becomes 3, and the next load-more asks for 4 again.
                if (page == 1) {
                    setLoadShow(getString(R.string.request_server_fail), 3, 0);
                } else {
                    page--;
                    ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Same cleanup order as onError: the busy flag, the dialog and the gesture
                // spinners are released before the attachment check.
                isNet = false;
                ViewUtils.cancelLoadingDialog();
                if (isRefresh) {
                    isRefresh = false;
                    refresh.finishRefresh();
                }
                if (more) {
                    more = false;
                    refresh.finishLoadMore();
                }
                if (!isAdded()) return;
                // Any exception in parsing or in the steps below, such as a null obj or
                // attributes, goes to the catch block. It shows a load state with an empty
                // message.
                try {
                    Gson gson = new Gson();
                    DongTaiBean bean = gson.fromJson(s, DongTaiBean.class);
                    if ("true".equals(bean.getSuccess())) {
                        // An empty result on the first page shows the server message as a load
                        // state. On a later page it means the end was reached, so load-more is
                        // disabled until a first page with rows enables it again.
                        if (bean.getObj().size() == 0) {
                            if (page == 1) {
                                setLoadShow(bean.getMsg(), 1, 0);
                            } else {
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                refresh.setEnableLoadMore(false);
                            }
                            return;
                        }
                        // isLoadShow comes from the base fragment. The state view is hidden as
                        // soon as rows arrive.
                        if (isLoadShow) {
                            setLoadGone();
                        }
                        // The first page replaces the rows and later pages append. Example: page 1
                        // brings 10 rows and page 2 brings 10 more, so list holds 20.
                        if (page == 1) {
                            refresh.setEnableLoadMore(true);
                            list.clear();
                        }
                        list.addAll(bean.getObj());
                        // The image URL prefix is taken from every successful response's
                        // attributes and given to the adapter before the redraw.
                        adapter.setStr(bean.getAttributes().getImgUrlPre());
                        adapter.notifyDataSetChanged();
                    } else {
                        // An unsuccessful reply is handled like a network error, but the server's
                        // message is shown instead of the generic text.
                        if (page == 1) {
                            setLoadShow(bean.getMsg(), 3, 0);
                        } else {
                            page--;
                            ToastUtils.showToast(mInstance, bean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setLoadShow("", 2, 0);
                }
            }
        });
    }

    @Override
    public void onAdapterClick(int position, View view, int flag) {
        // The adapter passes the position of the tapped row and a flag for the control that was
        // hit. The follow, like, collect and play branches send logged-out users to the login
        // screen instead.
        switch (flag) {
            //点击了主item
            case 0:
                Intent intent = new Intent(mInstance, DynamicDetailActivity.class);
                // The detail screen is opened by zone_id only and is not started for result.
                intent.putExtra("zone_id", list.get(position).getZone_id());
                startActivity(intent);
                break;
            //关注
            case 1:
                if (UserInfoUtils.isLogin(mInstance)) {
                    guanZhu(position);
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            //已关注
            case 2:
                // 每次重建对话框，使其作用于当前点击的条目
                dialog = DialogUtils.createDialog(mInstance, "",
                        getString(R.string.qu_xiao), "确认", "我再想想", new DialogClickListener() {
                            @Override
                            public void click(int i) {
                                // Only button index 0 sends the request for the captured position.
                                // Any other index does nothing here.
                                if (i == 0) {
                                    qxGuanZhu(position);
                                }
                            }
                        });
                // The dialog is shown right after it is built, so it always refers to the row that
                // was just tapped.
                dialog.show();
                break;
            //查看用户动态
            case 3:
                DongTaiBean.DataBean bean = list.get(position);
                // The author's zone_imid is passed as "id". The activity is started for result
                // with REFRESH, so changes made there come back through onActivityResult with
                // resultCode 1002.
                if (bean != null) {
                    String zone_imid = bean.getZone_imid();
                    Intent commentIntent = new Intent(mInstance, DynamicActivity.class);
                    commentIntent.putExtra("id", zone_imid);
                    startActivityForResult(commentIntent, REFRESH);
                }
                break;
            //点赞
            case 4:
                if (UserInfoUtils.isLogin(mInstance)) {
                    dianZan(position);
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            //取消点赞
            case 5:
                qxDianZan(position);
                break;
            //收藏
            case 6:
                if (UserInfoUtils.isLogin(mInstance)) {
                    shouCang(position);
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            //取消收藏
            case 7:
                qxShouCang(position);
                break;
            //复制
            case 8:
                ClipboardManager cm = (ClipboardManager) mInstance.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the row's share URL, as returned by the server, as plain text.
                cm.setText(list.get(position).getShareUrl());
                ToastUtils.showToast(mInstance, "已复制到剪切板");
                break;
            //点击播放
            case 9:
                if (UserInfoUtils.isLogin(mInstance)) {
                    canLook(position);
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
        }
    }

    private void canLook(int posi) {
        // Videos by the current user play right away. For anyone else, a request with the user id
        // and video id goes out first, and only a "true" reply opens VideoActivity.
        if (mInstance.userid.equals(list.get(posi).getZone_imid())) {
            Intent intent = new Intent(mInstance, VideoActivity.class);
            intent.putExtra("url", list.get(posi).getVideo().getSmurl());
            intent.putExtra("img", list.get(posi).getVideo().getImgurl());
            startActivity(intent);
        } else {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            // Both the user id and the video id are read when the request is built. The callback
            // reads the video URLs again from list at posi.
            PostRequest request = OkGo.post("https://api.example/api/member/Subtraction").params("id", mInstance.userid)
                    .params("sid", list.get(posi).getVideo().getId());
            request.execute(new StringCallback() {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ViewUtils.cancelLoadingDialog();
                    if (!isAdded()) return;
                    ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ViewUtils.cancelLoadingDialog();
                    // The server message is shown as a toast whenever parsing succeeds, whether or
                    // not the player is opened. Parse errors are only printed.
                    if (response != null) {
                        try {
                            Gson gson = new Gson();
                            BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                            ToastUtils.showToast(mInstance, baseBean.getMsg());
                            if ("true".equals(baseBean.getSuccess())) {
                                Intent intent = new Intent(mInstance, VideoActivity.class);
                                intent.putExtra("url", list.get(posi).getVideo().getSmurl());
                                intent.putExtra("img", list.get(posi).getVideo().getImgurl());
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    private void guanZhu(int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Posts islike 1 with the row author's zone_imid. On a "true" reply, the isLove flag of
        // this row becomes "1".
        PostRequest request = OkGo.post("https://api.example/api/Like/uplike").params("id", mInstance.userid)
                .params("touid", list.get(posi).getZone_imid())
                .params("islike", 1);
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                if (!isAdded()) return;
                ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                        ToastUtils.showToast(mInstance, baseBean.getMsg());
                        if ("true".equals(baseBean.getSuccess())) {
                            // Only the tapped row's flag is set here. The redraw uses the
                            // adapter's full notify.
                            list.get(posi).setIsLove("1");
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void qxGuanZhu(int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Same endpoint as guanZhu, but it sends islike 0. On a "true" reply, the row's isLove
        // flag is set back to "0".
        PostRequest request = OkGo.post("https://api.example/api/Like/uplike").params("id", mInstance.userid)
                .params("touid", list.get(posi).getZone_imid())
                .params("islike", 0);
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                if (!isAdded()) return;
                ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                        ToastUtils.showToast(mInstance, baseBean.getMsg());
                        if ("true".equals(baseBean.getSuccess())) {
                            list.get(posi).setIsLove("0");
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void dianZan(int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Posts the row's zone id. On a "true" reply, isLike is set to "1" and the like count goes
        // up by one.
        PostRequest request = OkGo.post("https://api.example/api/Zone/love").params("id", mInstance.userid)
                .params("zoneId", list.get(posi).getZone_id());
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                if (!isAdded()) return;
                ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                        ToastUtils.showToast(mInstance, baseBean.getMsg());
                        if ("true".equals(baseBean.getSuccess())) {
                            list.get(posi).setIsLike("1");
                            // The count is kept as a string: it is read through CommonUtil.getInt
                            // with 0 as the second argument, raised by one and stored back.
                            // Example: "5" becomes "6".
                            int like_count = CommonUtil.getInt(list.get(posi).getLike_count(), 0);
                            list.get(posi).setLike_count((like_count + 1) + "");
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void qxDianZan(int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // The cancel endpoint takes the same params as dianZan. On a "true" reply, isLike is set
        // to "0" and the count goes down by one.
        PostRequest request = OkGo.post("https://api.example/api/Zone/cancelLove").params("id", mInstance.userid)
                .params("zoneId", list.get(posi).getZone_id());
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                if (!isAdded()) return;
                ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                        ToastUtils.showToast(mInstance, baseBean.getMsg());
                        if ("true".equals(baseBean.getSuccess())) {
                            list.get(posi).setIsLike("0");
                            int like_count = CommonUtil.getInt(list.get(posi).getLike_count(), 0);
                            // Example: a like count of "6" becomes "5". The result is not clamped
                            // here.
                            list.get(posi).setLike_count((like_count - 1) + "");
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void shouCang(int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Sends the row's zone_id. On a "true" reply, isCollect is set to "1" and collectcount
        // goes up by one, for example from "2" to "3".
        PostRequest request = OkGo.post("https://api.example/api/Collect/add").params("id", mInstance.userid)
                .params("zone_id", list.get(posi).getZone_id());
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                if (!isAdded()) return;
                ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                        ToastUtils.showToast(mInstance, baseBean.getMsg());
                        if ("true".equals(baseBean.getSuccess())) {
                            list.get(posi).setIsCollect("1");
                            int collect = CommonUtil.getInt(list.get(posi).getCollectcount(), 0);
                            list.get(posi).setCollectcount((collect + 1) + "");
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void qxShouCang(int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Reverses shouCang: on a "true" reply, isCollect is set to "0" and collectcount goes down
        // by one, for example from "3" to "2".
        PostRequest request = OkGo.post("https://api.example/api/Collect/del").params("id", mInstance.userid)
                .params("zone_id", list.get(posi).getZone_id());
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                if (!isAdded()) return;
                ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                        ToastUtils.showToast(mInstance, baseBean.getMsg());
                        if ("true".equals(baseBean.getSuccess())) {
                            list.get(posi).setIsCollect("0");
                            int collect = CommonUtil.getInt(list.get(posi).getCollectcount(), 0);
                            list.get(posi).setCollectcount((collect - 1) + "");
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the request started from flag 3 are handled. resultCode 1001 carries
        // the changes for one row; 1002 carries a list of DynamicRefreshStorage entries.
        if (requestCode == REFRESH) {
            if (resultCode == 1001) {
                String zone_id = data.getStringExtra("zone_id");
                int position = data.getIntExtra("position", -1);
                // A missing zone_id, or position left at its default of -1, means there is nothing
                // to apply.
                if (TextUtils.isEmpty(zone_id) || position <= -1) {
                    return;
                }
                // The returned position must still hold the same zone_id, so that changes never
                // land on another row.
                if (!zone_id.equals(list.get(position).getZone_id()))
                    return;
                // -1000 is the default for an absent extra. Any other value is added to the
                // current count as a change. Example: 12 comments and a value of -2 give 10. A
                // negative total is ignored.
                int commentCount = data.getIntExtra("commentCount", -1000);
                if (commentCount != -1000) {
                    int surComment = Integer.parseInt(CommonUtil
                            .formatNum(list.get(position).getZone_commentcount())) + commentCount;
                    if (surComment >= 0) {
                        list.get(position).setZone_commentcount(surComment + "");
                        adapter.notifyDataSetChanged();
                    }
                }
                // The flag and the count change only when the row has a flag that differs from the
                // returned one, so the count moves once per real change. Example: "0" to "1" with
                // 7 likes gives 8.
                String isLike = data.getStringExtra("isLike");
                if (!TextUtils.isEmpty(isLike)) {
                    String likeStatus = list.get(position).getIsLike();
                    if (!TextUtils.isEmpty(likeStatus) && !likeStatus.equals(isLike)) {
                        list.get(position).setIsLike(isLike);
                        int likeCount = CommonUtil.getInt(list.get(position).getLike_count(), 0);
                        if ("1".equals(isLike)) {
                            likeCount = likeCount + 1;
                        } else if ("0".equals(isLike)) {
                            likeCount = likeCount - 1;
                        }
                        list.get(position).setLike_count(likeCount + "");
                        adapter.notifyDataSetChanged();
                    }

                }
                // isLove has no counter, so only the flag is copied when it differs.
                String isLove = data.getStringExtra("isLove");
                if (!TextUtils.isEmpty(isLove)) {
                    String loveStatus = list.get(position).getIsLove();
                    if (!TextUtils.isEmpty(loveStatus) && !loveStatus.equals(isLove)) {
                        list.get(position).setIsLove(isLove);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Handled like isLike: a differing "1" or "0" moves collectcount by one in that
                // direction.
                String isCollect = data.getStringExtra("isCollect");
                if (!TextUtils.isEmpty(isCollect)) {
                    String collectStatus = list.get(position).getIsCollect();
                    if (!TextUtils.isEmpty(collectStatus) && !collectStatus.equals(isCollect)) {
                        list.get(position).setIsCollect(isCollect);
                        int collect = CommonUtil.getInt(list.get(position).getCollectcount(), 0);
                        if ("1".equals(isCollect)) {
                            collect = collect + 1;
                        } else if ("0".equals(isCollect)) {
                            collect = collect - 1;
                        }
                        list.get(position).setCollectcount(collect + "");
                        adapter.notifyDataSetChanged();
                    }
                }
            } else if (resultCode == 1002) {
                // The storages are applied only when the list is present and not empty.
                ArrayList<DynamicRefreshStorage> storages = data.getParcelableArrayListExtra("storages");
                if (storages != null && storages.size() > 0) {
                    isChangeData(storages);
                }
            }

        }
    }

    @Override
    public void onResume() {
        // Reads the stored user id again each time the fragment resumes, for example after the
        // login screen was opened from a row action. A stored "0" keeps the current id.
        super.onResume();
        String userId = UserInfoUtils.getUserId(mInstance);
        if (!userId.equals("0")) {
            mInstance.userid = UserInfoUtils.getUserId(mInstance);
            // The adapter exists only after initView, so an early onResume only updates
            // mInstance.userid.
            if (adapter != null) {
                adapter.setUserId(mInstance.userid);
            }
        }
    }


    //检查哪些数据需要刷新数据
    private void isChangeData(ArrayList<DynamicRefreshStorage> storages) {
        //查找存在的数据哪些需要刷新
        for (int s = 0; s < storages.size(); s++) {
            // Entry 0 is keyed by author: its isLove value is copied to every row whose zone_imid
            // matches. Entries after it are keyed by zone_id.
            if (s == 0) {
                String zoneImid = storages.get(s).getZoneImid();
                String love = storages.get(s).getIsLove();
                // Entry 0 is skipped when either the author id or the love value is empty.
                if (TextUtils.isEmpty(zoneImid) || TextUtils.isEmpty(love))
                    continue;
                for (int b = 0; b < list.size(); b++) {
                    if (list.get(b).getZone_imid().equals(zoneImid)) {
                        if (!list.get(b).getIsLove().equals(love)) {
                            list.get(b).setIsLove(love);
                        }
                    }
                }
            } else {
                for (int b = 0; b < list.size(); b++) {
                    String zone_id = storages.get(s).getZoneId();
                    String like = storages.get(s).getIsLike();
                    String collect = storages.get(s).getIsCollect();
                    String commentCount = storages.get(s).getCommentCount();
                    // Entries without a zone id cannot match a row and are skipped.
                    if (TextUtils.isEmpty(zone_id))
                        continue;
                    for (int q = 0; q < list.size(); q++) {
                        if (zone_id.equals(list.get(q).getZone_id())) {
                            // As in onActivityResult, a changed like flag moves like_count by one.
                            // Example: "1" replacing "0" on a row with 3 likes gives 4.
                            if (!TextUtils.isEmpty(like) && !like.equals(list.get(q).getIsLike())) {
                                list.get(q).setIsLike(like);
                                int likeCount = CommonUtil.getInt(list.get(q).getLike_count(), 0);
                                if ("1".equals(like)) {
                                    likeCount = likeCount + 1;
                                } else if ("0".equals(like)) {
                                    likeCount = likeCount - 1;
                                }
                                list.get(q).setLike_count(likeCount + "");
                            }
                            // Collect changes follow the same rule and adjust collectcount by one.
                            if (!TextUtils.isEmpty(collect) && !collect.equals(list.get(q).getIsCollect())) {
                                list.get(q).setIsCollect(collect);
                                int collectCount = CommonUtil.getInt(list.get(q).getCollectcount(), 0);
                                if ("1".equals(collect)) {
                                    collectCount = collectCount + 1;
                                } else if ("0".equals(collect)) {
                                    collectCount = collectCount - 1;
                                }
                                list.get(q).setCollectcount(collectCount + "");
                            }
                            // Here the comment count replaces the stored string outright. It is
                            // not added as a change, as in the 1001 path.
                            if (!TextUtils.isEmpty(commentCount)) {
                                list.get(q).setZone_commentcount(commentCount);
                            }
                        }
                    }
                }
            }
        }
        //刷新数据
        adapter.notifyDataSetChanged();
    }
}
