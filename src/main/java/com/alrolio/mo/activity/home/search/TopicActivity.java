/*
 * Shows a paged feed of posts for one topic, with a header that starts from the intent extras and
 * can be replaced by whatever topic name, image and description the server returns. getData posts
 * the topic id and page number and merges each page into the shared list behind the adapter. It
 * serves both the pull-to-refresh and load-more gestures, using flags that say which animation to
 * finish. Row taps reach onAdapterClick as a type code and fan out to follow, like, collect,
 * copy-link, video and navigation actions; each changes one list entry after a successful reply
 * and redraws the list. Detail and profile screens are opened for a result, so onActivityResult
 * and isChangeData can copy changes made there back into the same entries.
 */
package com.alrolio.mo.activity.home.search;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.activity.home.DynamicDetailActivity;
import com.alrolio.mo.activity.home.VideoActivity;
import com.alrolio.mo.adapter.DongTaiLieBiaoAdapter;
import com.alrolio.mo.base.BaseActivity;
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

//话题
public class TopicActivity extends BaseActivity implements AdapterClickListener {

    private RecyclerView recycler;
    private SmartRefreshLayout refresh;
    /**
     * Adapter over list with a header view; every change to list in this class is followed by a
     * full notifyDataSetChanged rather than item-level updates.
     */
    private DongTaiLieBiaoAdapter adapter;

    /**
     * Rows shared by reference with the adapter, so they are only cleared and appended in place,
     * never reassigned; click positions index straight into this list.
     */
    private List<DongTaiBean.DataBean> list = new ArrayList<>();
    /**
     * One-based page number sent to the server; load more increments it before the request, and a
     * failed later page decrements it back.
     */
    private int page = 1;
    /**
     * isRefresh and more record which gesture started the pending request, so the callback
     * finishes the matching SmartRefreshLayout animation and then clears the flag.
     */
    private boolean isRefresh = false;
    private boolean more = false;
    private String kw = "";
    /**
     * True while a feed request is in flight; getData and both gesture listeners check it, so only
     * one feed request runs at a time.
     */
    private boolean isNet = false;
    /**
     * Holds the unfollow confirmation dialog built in onAdapterClick.
     */
    private Dialog dialog;
    /**
     * Header title, image and intro start from the intent extras and may be replaced by non-empty
     * values from the server attributes; bindTopicHeader reads all three.
     */
    private String topicTitle = "";
    /**
     * Topic id from the intent, sent as the tid parameter with every feed request.
     */
    private String tid;
    private String topicImage = "";
    private String topicIntro = "";
    private ImageView ivTopicBg;
    private TextView tvTopicTitle;
    private TextView tvTopicIntro;
    /**
     * Request code shared by the detail and profile screens, so onActivityResult tells their
     * results apart only by result code.
     */
    private final int REFRESH = 10096;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    public void initView() {
        recycler = findViewById(R.id.recycler);
        refresh = findViewById(R.id.refresh);

        // Extras are read before the header is built so bindTopicHeader below already has title,
        // image and intro; null extras become empty strings, so the isEmpty checks and setText
        // calls later always get a non-null value.
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            tid = intent.getStringExtra("id");
            topicTitle = title == null ? "" : title;
            String image = intent.getStringExtra("image");
            String intro = intent.getStringExtra("intro");
            topicImage = image == null ? "" : image;
            topicIntro = intro == null ? "" : intro;
            setPageTitle(title);
        }

        LinearLayoutManager manager = new LinearLayoutManager(mInstance);
        manager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(manager);

        // The adapter holds this same list instance, so later clear and addAll calls become
        // visible to it after a notify.
        adapter = new DongTaiLieBiaoAdapter(mInstance, list, this, userid);

        // Inflated against the RecyclerView with attachToRoot false, so it gets that parent's
        // layout params but is attached only through setHeaderView.
        View header = LayoutInflater.from(mInstance).inflate(R.layout.header_topic, recycler, false);
        ivTopicBg = header.findViewById(R.id.iv_topic_bg);
        tvTopicTitle = header.findViewById(R.id.tv_topic_title);
        tvTopicIntro = header.findViewById(R.id.tv_topic_intro);
        // Binding here shows the intent values at once; getData may rebind later when the server
        // sends topic attributes.
        bindTopicHeader();
        adapter.setHeaderView(header);

        recycler.setAdapter(adapter);
    }

    /**
     * Fills the header from topicTitle, topicIntro and topicImage; each view is null-checked, so a
     * header layout lacking one of these ids is skipped instead of throwing.
     */
    private void bindTopicHeader() {
        if (tvTopicTitle != null) {
            tvTopicTitle.setText(topicTitle);
        }
        if (tvTopicIntro != null) {
            // An empty intro falls back to the title, e.g. title Travel with an empty intro shows
            // Travel in both text views.
            tvTopicIntro.setText(TextUtils.isEmpty(topicIntro) ? topicTitle : topicIntro);
        }
        if (ivTopicBg != null) {
            // With no image the placeholder is set directly and the method returns; loading the
            // image is the last step, so returning here skips nothing else.
            if (TextUtils.isEmpty(topicImage)) {
                ivTopicBg.setImageResource(R.mipmap.nopic);
                return;
            }
            // Values already starting with http are used as they are; any other value goes through
            // CommonUtil.imageHttp together with the server base address.
            String imageUrl = topicImage.startsWith("http") ? topicImage : CommonUtil.imageHttp(topicImage, "https://api.example");
            // centerCrop fills the header area, and the same placeholder covers both the loading
            // and the error state.
            Glide.with(mInstance).load(imageUrl).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.nopic).error(R.mipmap.nopic)).into(ivTopicBg);
        }
    }

    @Override
    public void initData() {
        // Only the first page is requested here; further pages come from the load-more listener.
        getData();
    }

    @Override
    public void initListeners() {
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load more during an in-flight request only closes the animation; otherwise it
                // flags more, advances page and fetches, e.g. with page 2 shown the request asks
                // for page 3.
                if (isNet) {
                    refreshlayout.finishLoadMore();
                    return;
                }
                more = true;
                page++;
                getData();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh during an in-flight request only stops the spinner; otherwise page
                // resets to 1, so the success path clears list before adding the fresh rows.
                if (isNet) {
                    refreshlayout.finishRefresh();
                    return;
                }
                isRefresh = true;
                page = 1;
                getData();
            }
        });
    }

    @Override
    public void refresh() {
        // Reloads page 1 behind a loading dialog; isRefresh stays false here because there is no
        // pull animation to finish.
        page = 1;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        getData();
    }

    /**
     * Fetches one page of the topic feed for the current page value and merges it into list;
     * callers set page, and isRefresh or more, before calling.
     */
    public void getData() {
        // A call while a request is pending only shows the loading dialog and returns without
        // sending; the pending request's callback cancels that dialog.
        if (isNet) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        // Set before the asynchronous post, so gestures that arrive before the reply are turned
        // away.
        isNet = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("https://api.example/api/SearchTopic")
                .params("id", userid).params("page", page + "").params("tid", tid)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Errors clear the busy flag and the dialog first, so the next gesture can
                        // retry.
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
                        // A failed first page switches to the page-level load state; a failed
                        // later page steps page back so the next load more asks for the same page
                        // again, e.g. page 3 fails, page returns to 2, and the next load more
                        // requests 3.
                        if (page == 1) {
                            setLoadShow(getString(R.string.request_server_fail), 3);
                        } else {
                            page--;
                            ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                        }
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Same cleanup as onError, done before parsing so a parse failure still
                        // leaves the gestures usable.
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
                        try {
                            DongTaiBean baseBean = new Gson().fromJson(s, DongTaiBean.class);
                            if ("true".equals(baseBean.getSuccess())) {
                                // An empty first page goes to the load state with the server
                                // message; an empty later page ends paging, turning load more off
                                // with page left at the empty number, and only a non-empty first
                                // page turns it back on.
                                if (baseBean.getObj().size() == 0) {
                                    if (page == 1) {
                                        setLoadShow(baseBean.getMsg(), 1);
                                    } else {
                                        ToastUtils.showToast(mInstance, baseBean.getMsg());
                                        refresh.setEnableLoadMore(false);
                                    }
                                } else {
                                    // A successful non-empty page hides any load-state view shown
                                    // earlier.
                                    if (isLoadShow) {
                                        setLoadGone();
                                    }
                                    // Page 1 replaces the rows and re-enables load more that an
                                    // earlier empty page may have disabled; later pages only
                                    // append.
                                    if (page == 1) {
                                        refresh.setEnableLoadMore(true);
                                        list.clear();
                                    }
                                    list.addAll(baseBean.getObj());
                                    // Topic attributes are read only on a non-empty page; setStr
                                    // hands the image URL prefix to the adapter.
                                    if (baseBean.getAttributes() != null) {
                                        adapter.setStr(baseBean.getAttributes().getImgUrlPre());
                                        String topicImg = baseBean.getAttributes().getTopicImg();
                                        String topicDesc = baseBean.getAttributes().getTopicDesc();
                                        // Only a null topicDesc falls back to description; an
                                        // empty string does not, and is then skipped by the
                                        // isEmpty check below.
                                        if (topicDesc == null) {
                                            topicDesc = baseBean.getAttributes().getDescription();
                                        }
                                        String topicName = baseBean.getAttributes().getTopicName();
                                        // Only non-empty server values replace the current header
                                        // fields, and the header is rebound only when at least one
                                        // of them changed.
                                        boolean changed = false;
                                        if (!TextUtils.isEmpty(topicImg)) {
                                            topicImage = topicImg;
                                            changed = true;
                                        }
                                        if (!TextUtils.isEmpty(topicDesc)) {
                                            topicIntro = topicDesc;
                                            changed = true;
                                        }
                                        if (!TextUtils.isEmpty(topicName)) {
                                            topicTitle = topicName;
                                            changed = true;
                                        }
                                        if (changed) {
                                            bindTopicHeader();
                                        }
                                    }
                                    // Runs after both the rows and the adapter prefix are updated,
                                    // so the redraw uses the new prefix.
                                    adapter.notifyDataSetChanged(); //刷新
                                }
                            } else {
                                // A reply whose success is not the string true is handled like a
                                // network failure: load state on page 1, page rollback and a toast
                                // on later pages.
                                if (page == 1) {
                                    setLoadShow(baseBean.getMsg(), 3);
                                } else {
                                    page--;
                                    ToastUtils.showToast(mInstance, baseBean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            // Catches any exception from parsing or from handling the reply,
                            // including a null obj list, and shows the load state with an empty
                            // message whatever page was requested.
                            e.printStackTrace();
                            setLoadShow("", 2);
                        }
                    }
                });
    }

    @Override
    public void onAdapterClick(int posi, View v, int type) {
        switch (type) {
            case 0:
                // Opened for a result with zone_id and position, so onActivityResult can confirm
                // the row still matches before applying changes.
                Intent intent0 = new Intent(mInstance, DynamicDetailActivity.class); //动态详情
                intent0.putExtra("zone_id", list.get(posi).getZone_id());
                intent0.putExtra("position", posi);
                startActivityForResult(intent0, REFRESH);
                break;
            case 1: //关注
                if (UserInfoUtils.isLogin(mInstance)) {
                    guanZhu(posi);
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 2: //取消关注
                // The listener's own type parameter shadows the outer one and means the dialog
                // button; only 0 runs qxGuanZhu.
                dialog = DialogUtils.createDialog(mInstance, "", getString(R.string.qu_xiao), "确认", "我再想想", new DialogClickListener() {
                    @Override
                    public void click(int type) {
                        if (type == 0) {
                            qxGuanZhu(posi);
                        }
                    }
                });
                dialog.show();
                break;
            case 3:
                // Opens the author's page with the post's zone_imid as id, using the same request
                // code so its result goes through onActivityResult too.
                DongTaiBean.DataBean dataBean = list.get(posi);
                if (dataBean != null) {
                    String id = dataBean.getZone_imid();
                    Intent intent = new Intent(mInstance, DynamicActivity.class); //个人主页
                    intent.putExtra("id", id);
                    startActivityForResult(intent, REFRESH);
                }
                break;
            case 4:
                if (UserInfoUtils.isLogin(mInstance)) { //点赞
                    dianZan(posi);
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 5: //取消点赞
                qxDianZan(posi);
                break;
            case 6: //收藏
                if (UserInfoUtils.isLogin(mInstance)) {
                    shouCang(posi);
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 7: //取消收藏
                qxShouCang(posi);
                break;
            case 8: //复制分享链接
                // Copies the row's share URL to the system clipboard and confirms with a toast.
                ClipboardManager cmb = (ClipboardManager) mInstance.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(list.get(posi).getShareUrl());
                ToastUtils.showToast(mInstance, "已复制到剪切板");
                break;
            case 9: //视频动态
                if (UserInfoUtils.isLogin(mInstance)) {
                    canLook(posi);
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
        }
    }

    /**
     * The post's author opens the video at once; anyone else must first get a success reply from
     * the Subtraction endpoint for the video id, and only then is the player started with the same
     * url and img extras.
     */
    private void canLook(final int posi) {
        if (userid.equals(list.get(posi).getZone_imid())) {
            Intent intent = new Intent(mInstance, VideoActivity.class);
            intent.putExtra("url", list.get(posi).getVideo().getSmurl());
            intent.putExtra("img", list.get(posi).getVideo().getImgurl());
            startActivity(intent);
        } else {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            OkGo.<String>post("https://api.example/api/member/Subtraction")
                    .params("id", userid).params("sid", list.get(posi).getVideo().getId())
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            ViewUtils.cancelLoadingDialog();
                            ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            ViewUtils.cancelLoadingDialog();
                            if (response != null) {
                                try {
                                    BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                                    // The server message is shown whether or not the request
                                    // succeeded.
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


    /**
     * Follows the row's author through the uplike endpoint with islike 1, while qxGuanZhu sends 0
     * to the same endpoint; only the tapped row's isLove becomes 1, and other rows by that author
     * keep their value until a reload or an isChangeData batch.
     */
    private void guanZhu(final int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("https://api.example/api/Like/uplike")
                .params("id", userid).params("touid", list.get(posi).getZone_imid()).params("islike", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, baseBean.getMsg());
                                if ("true".equals(baseBean.getSuccess())) {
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

    private void qxGuanZhu(final int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("https://api.example/api/Like/uplike")
                .params("id", userid).params("touid", list.get(posi).getZone_imid()).params("islike", 0)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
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

    /**
     * Likes a post by zone id; on success isLike becomes 1 and like_count grows by one, read
     * through CommonUtil.getInt with 0 as the default argument, e.g. 12 becomes 13.
     */
    private void dianZan(final int posi) { //点赞
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("https://api.example/api/Zone/love")
                .params("id", userid).params("zoneId", list.get(posi).getZone_id())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, baseBean.getMsg());
                                if ("true".equals(baseBean.getSuccess())) {
                                    list.get(posi).setIsLike("1");
                                    int num = CommonUtil.getInt(list.get(posi).getLike_count(), 0);
                                    ++num;
                                    list.get(posi).setLike_count(num + "");
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Reverse of dianZan on the cancelLove endpoint: isLike becomes 0 and the count drops by one,
     * e.g. 13 to 12, with no lower bound applied here.
     */
    private void qxDianZan(final int posi) { //取消点赞
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("https://api.example/api/Zone/cancelLove")
                .params("id", userid).params("zoneId", list.get(posi).getZone_id())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, baseBean.getMsg());
                                if ("true".equals(baseBean.getSuccess())) {
                                    list.get(posi).setIsLike("0");
                                    int num = CommonUtil.getInt(list.get(posi).getLike_count(), 0);
                                    --num;
                                    list.get(posi).setLike_count(num + "");
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Collects a post by zone_id; success sets isCollect to 1 and raises collectcount by one,
     * stored back as a string.
     */
    private void shouCang(final int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("https://api.example/api/Collect/add")
                .params("id", userid).params("zone_id", list.get(posi).getZone_id())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, baseBean.getMsg());
                                if ("true".equals(baseBean.getSuccess())) {
                                    list.get(posi).setIsCollect("1");
                                    int num = CommonUtil.getInt(list.get(posi).getCollectcount(), 0);
                                    ++num;
                                    list.get(posi).setCollectcount(num + "");
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Mirror of shouCang on the del endpoint: isCollect becomes 0 and collectcount drops by one.
     */
    private void qxShouCang(final int posi) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("https://api.example/api/Collect/del")
                .params("id", userid).params("zone_id", list.get(posi).getZone_id())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, baseBean.getMsg());
                                if ("true".equals(baseBean.getSuccess())) {
                                    list.get(posi).setIsCollect("0");
                                    int num = CommonUtil.getInt(list.get(posi).getCollectcount(), 0);
                                    --num;
                                    list.get(posi).setCollectcount(num + "");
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
    public void onResume() {
        super.onResume();
        // Picks up a login made on another screen: a stored id other than 0 replaces userid and is
        // pushed into the adapter, while a stored 0 leaves the current userid as it was.
        if (!UserInfoUtils.getUserId(mInstance).equals("0")) {
            userid = UserInfoUtils.getUserId(mInstance);
            if (adapter != null) {
                adapter.setUserId(userid);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1001 describes changes to one post; result 1002 carries a batch of
        // DynamicRefreshStorage records.
        if (requestCode == REFRESH) {
            if (resultCode == 1001) {
                // zone_id and position are read back from the result intent and checked against
                // list before anything is changed.
                String id = data.getStringExtra("zone_id");
                int posi = data.getIntExtra("position", -1);
                // The position must be in range and still hold the same zone_id, since a refresh
                // while the child screen was open may have reordered or replaced list.
                if (!TextUtils.isEmpty(id) && posi > -1 && posi < list.size() && id.equals(list.get(posi).getZone_id())) {
                    // -1000 marks a missing commentCount; any other value is a delta added to the
                    // current count, e.g. count 7 and delta -2 give 5, and a result below 0 is
                    // dropped, leaving the count unchanged.
                    int commentCount_ = data.getIntExtra("commentCount", -1000);
                    if (commentCount_ != -1000) {
                        // The stored comment count is passed through CommonUtil.formatNum before
                        // Integer.parseInt.
                        int commentCount = Integer.parseInt(CommonUtil.formatNum(list.get(posi).getZone_commentcount()));
                        commentCount += commentCount_;
                        if (commentCount >= 0) {
                            list.get(posi).setZone_commentcount(commentCount + "");
                            adapter.notifyDataSetChanged();
                        }
                    }
                    String isLike_ = data.getStringExtra("isLike");
                    // Like state is applied only when both the returned and the current value are
                    // non-empty and differ; the count moves by one only for 1 or 0, so any other
                    // value changes the flag but not the count.
                    if (!TextUtils.isEmpty(isLike_)) {
                        String isLike = list.get(posi).getIsLike(); //原
                        if (!TextUtils.isEmpty(isLike)) {
                            if (!isLike.equals(isLike_)) {
                                list.get(posi).setIsLike(isLike_);
                                int likeCount = CommonUtil.getInt(list.get(posi).getLike_count(), 0);
                                if ("1".equals(isLike_)) {
                                    likeCount++;
                                } else if ("0".equals(isLike_)) {
                                    likeCount--;
                                }
                                list.get(posi).setLike_count(likeCount + "");
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // Follow state has no counter here, so only the flag is copied when it
                    // differs.
                    String isLove_ = data.getStringExtra("isLove");
                    if (!TextUtils.isEmpty(isLove_)) {
                        String isLove = list.get(posi).getIsLove(); //原
                        if (!TextUtils.isEmpty(isLove)) {
                            if (!isLove.equals(isLove_)) {
                                list.get(posi).setIsLove(isLove_);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // Same rule as the like block, applied to isCollect and collectcount.
                    String isCollect_ = data.getStringExtra("isCollect");
                    if (!TextUtils.isEmpty(isCollect_)) {
                        String isCollect = list.get(posi).getIsCollect(); //原
                        if (!TextUtils.isEmpty(isCollect)) {
                            if (!isCollect.equals(isCollect_)) {
                                list.get(posi).setIsCollect(isCollect_);
                                int collectcount = CommonUtil.getInt(list.get(posi).getCollectcount(), 0);
                                if ("1".equals(isCollect_)) {
                                    collectcount++;
                                } else if ("0".equals(isCollect_)) {
                                    collectcount--;
                                }
                                list.get(posi).setCollectcount(collectcount + "");
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            } else if (resultCode == 1002) {
                // A missing or empty batch is ignored.
                ArrayList<DynamicRefreshStorage> storages = data.getParcelableArrayListExtra("storages");
                if (storages != null && storages.size() > 0) {
                    isChangeData(storages);
                }
            }
        }
    }

    /**
     * Applies a batch of changes from a child screen and redraws once at the end. The first record
     * is read only for zoneImid and isLove and updates every row by that author; each later record
     * is matched by zoneId and updates like, collect and comment state of matching rows.
     */
    private void isChangeData(ArrayList<DynamicRefreshStorage> storages) { //动态点赞 评论 收藏更新
        for (int j = 0; j < storages.size(); j++) {
            if (j == 0) {
                String zoneImid = storages.get(j).getZoneImid();
                String isLove = storages.get(j).getIsLove();
                // Both fields must be non-empty; rows by other authors are left untouched.
                if (!TextUtils.isEmpty(zoneImid) && !TextUtils.isEmpty(isLove)) {
                    int imLength = list.size();
                    for (int i = 0; i < imLength; i++) {
                        if (list.get(i).getZone_imid().equals(zoneImid)) {
                            if (!list.get(i).getIsLove().equals(isLove)) {
                                list.get(i).setIsLove(isLove);
                            }
                        }
                    }
                }
            } else {
                int length = list.size();
                for (int i = 0; i < length; i++) {
                    // The record's fields are read inside the row loop, and a record with an empty
                    // zoneId changes nothing.
                    String zoneId = storages.get(j).getZoneId();
                    String isLike = storages.get(j).getIsLike();
                    String isCollect = storages.get(j).getIsCollect();
                    String commentCount = storages.get(j).getCommentCount();
                    if (!TextUtils.isEmpty(zoneId)) {
                        int len = list.size();
                        for (int k = 0; k < len; k++) {
                            if (zoneId.equals(list.get(k).getZone_id())) {
                                // Like and collect counts move by one only when the flag actually
                                // changes, so matching the same record against a row again does
                                // not count it twice.
                                if (!TextUtils.isEmpty(isLike) && !isLike.equals(list.get(k).getIsLike())) {
                                    list.get(k).setIsLike(isLike);
                                    int likeCount = CommonUtil.getInt(list.get(k).getLike_count(), 0);
                                    if ("1".equals(isLike)) {
                                        likeCount++;
                                    } else if ("0".equals(isLike)) {
                                        likeCount--;
                                    }
                                    list.get(k).setLike_count(likeCount + "");
                                }
                                if (!TextUtils.isEmpty(isCollect) && !isCollect.equals(list.get(k).getIsCollect())) {
                                    list.get(k).setIsCollect(isCollect);
                                    int collect = CommonUtil.getInt(list.get(k).getCollectcount(), 0);
                                    if ("1".equals(isCollect)) {
                                        collect++;
                                    } else if ("0".equals(isCollect)) {
                                        collect--;
                                    }
                                    list.get(k).setCollectcount(collect + "");
                                }
                                // The comment count is replaced with the record's value, not added
                                // as a delta the way onActivityResult does.
                                if (!TextUtils.isEmpty(commentCount)) {
                                    list.get(k).setZone_commentcount(commentCount);
                                }
                            }
                        }
                    }
                }
            }
        }
        // One notify covers every row changed above.
        adapter.notifyDataSetChanged();
    }
}
