/*
 * Shows the signed-in user's gift bag as a paged three-column grid with pull-to-refresh and
 * load-more, and opens a full-screen image preview when an item is tapped. Every full load
 * (initData, refresh, pull-to-refresh) sets page to 1 and calls requestData(false); load-more
 * increments page and calls requestData(true). The response is checked, then parsed with Gson into
 * MyGiftBagBean, and its items replace or extend mList, which the adapter reads directly. The
 * hasMore flag from the last successful parse decides whether later load-more gestures hit the
 * network. finishRefreshState and refreshEmpty run at the end of every request outcome to settle
 * the spinner, footer and empty view.
 */
package com.alrolio.mo.activity.home;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.CommonRecyclerViewAdapter;
import com.alrolio.mo.adapter.CommonRecyclerViewHolder;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.MyGiftBagBean;
import com.alrolio.mo.utils.ApiJsonCompat;
import com.alrolio.mo.utils.ContextUitls;
import com.alrolio.mo.utils.GlideRoundTransform;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.view.ItemDecoration.ItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NobilityGiftBagActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View tvEmpty;

    /**
     * The adapter holds this same list instance, so the grid changes only by mutating mList and
     * then calling notifyDataSetChanged; final keeps that shared reference from being swapped.
     */
    private final List<MyGiftBagBean.DataBean.ListBean> mList = new ArrayList<>();
    private CommonRecyclerViewAdapter<MyGiftBagBean.DataBean.ListBean> mAdapter;

    /**
     * One-based page number sent as the "page" query parameter. It goes back to 1 on every full
     * load and is incremented before each load-more request.
     */
    private int page = 1;
    /**
     * Set from has_more after each successful parse, and false whenever the parsed payload has no
     * data.
     */
    private boolean hasMore = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nobility_gift_bag;
    }

    @Override
    public void initView() {
        removeTopView();

        // 顶部状态栏 + 返回键
        View statusBarSpace = findViewById(R.id.status_bar_space);
        // The height comes from the system "status_bar_height" dimen. If that resource is missing
        // (resId 0) or its size is 0, the spacer is hidden rather than given a zero height.
        int statusBarHeight = 0;
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resId);
        }
        if (statusBarSpace != null) {
            if (statusBarHeight > 0) {
                statusBarSpace.getLayoutParams().height = statusBarHeight;
            } else {
                statusBarSpace.setVisibility(View.GONE);
            }
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once the last page reported no more data, load-more ends at once with the
                // no-more footer, makes no request and leaves page unchanged.
                if (!hasMore) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                page++;
                requestData(true);
            }
        });

        tvEmpty = findViewById(R.id.tv_empty);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        ItemDecoration itemDecoration = new ItemDecoration(ContextUitls.getContext(), 0, 10f, 10f);
        itemDecoration.setOnlySetItemOffsetsButNoDraw(true);
        recyclerView.addItemDecoration(itemDecoration);

        mAdapter = new CommonRecyclerViewAdapter<MyGiftBagBean.DataBean.ListBean>(this, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, MyGiftBagBean.DataBean.ListBean item, int position) {
                // A null item or empty name shows the fallback title. The count falls back to "1"
                // only for a null item; a real item always shows getNum().
                String name = (item != null && !TextUtils.isEmpty(item.getName()))
                        ? item.getName() : "爵位礼品";
                holder.setText(R.id.tv_title, name);
                holder.setText(R.id.tv_count, item == null ? "1" : String.valueOf(item.getNum()));
                ImageView iv = (ImageView) holder.getView(R.id.iv_cover);
                // Covers are center-cropped, then given rounded corners with radius 10. Items
                // without a URL set the placeholder directly, so a recycled cell never keeps the
                // previous item's image.
                if (item != null && !TextUtils.isEmpty(item.getImgurl())) {
                    Glide.with(NobilityGiftBagActivity.this)
                            .load(item.getImgurl())
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.zutu).error(R.mipmap.zutu)
                                    .transform(new MultiTransformation<>(new CenterCrop(), new GlideRoundTransform(NobilityGiftBagActivity.this, 10))))
                            .into(iv);
                } else {
                    iv.setImageResource(R.mipmap.zutu);
                }
            }

            @Override
            public int getLayoutViewId(int position) {
                return R.layout.item_nobility_gift;
            }
        };
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            // The position is checked against mList because the list may have been cleared or
            // changed since the cell was bound.
            if (position < 0 || position >= mList.size()) {
                return;
            }
            showGiftPreview(mList.get(position));
        });
    }

    @Override
    public void initData() {
        page = 1;
        // First load of page 1; it is not an append, so mList is cleared on success.
        requestData(false);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void refresh() {
        // Same full reload as pull-to-refresh: page resets to 1 and the list is replaced on
        // success.
        page = 1;
        requestData(false);
    }

    private void requestData(boolean loadMore) {
        String authHeader = buildBearerAuthorizationHeader();
        // Without a token, no request is sent. The refresh or load-more spinner is stopped and a
        // login prompt is shown, while the list and empty view stay as they were.
        if (TextUtils.isEmpty(authHeader)) {
            finishRefreshState(loadMore, false);
            ToastUtils.showShort(getString(R.string.i18n_please_login));
            return;
        }

        OkGo.get("https://api.service.example/api/v2/user/gift/bag")
                .headers("Authorization", authHeader)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response rsp) {
                        // A missing raw response is treated as a server failure: the no-more state
                        // is passed for load-more, an error toast is shown and the empty view is
                        // updated.
                        if (rsp == null) {
                            finishRefreshState(loadMore, false);
                            ToastUtils.showShort(getString(R.string.request_server_fail));
                            refreshEmpty();
                            return;
                        }
                        try {
                            // API-level failure is detected before Gson parsing. The server's own
                            // message is shown when present, otherwise a generic failure string.
                            if (!ApiJsonCompat.isV2ApiSuccess(response)) {
                                finishRefreshState(loadMore, false);
                                String msg = ApiJsonCompat.pickV2ApiMessage(response);
                                ToastUtils.showShort(TextUtils.isEmpty(msg) ? getString(R.string.request_server_fail) : msg);
                                refreshEmpty();
                                return;
                            }
                            MyGiftBagBean baseBean = new Gson().fromJson(response, MyGiftBagBean.class);
                            MyGiftBagBean.DataBean data = baseBean == null ? null : baseBean.getData();
                            // Fallback for payloads that carry the page under obj instead of data.
                            // Its paging fields are copied, and each non-null ListBeanX is
                            // converted to a ListBean with null entries skipped. If obj's list is
                            // null, data's list stays null and nothing is appended.
                            if (data == null && baseBean != null && baseBean.getObj() != null) {
                                data = new MyGiftBagBean.DataBean();
                                data.setHas_more(baseBean.getObj().isHas_more());
                                data.setPage(baseBean.getObj().getPage());
                                data.setPage_size(baseBean.getObj().getPage_size());
                                data.setTotal(baseBean.getObj().getTotal());
                                if (baseBean.getObj().getList() != null) {
                                    List<MyGiftBagBean.DataBean.ListBean> newList = new ArrayList<>();
                                    for (MyGiftBagBean.ObjBean.ListBeanX item : baseBean.getObj().getList()) {
                                        if (item == null) {
                                            continue;
                                        }
                                        MyGiftBagBean.DataBean.ListBean li = new MyGiftBagBean.DataBean.ListBean();
                                        li.setId(item.getId());
                                        li.setName(item.getName());
                                        li.setImgurl(item.getImgurl());
                                        li.setNum(item.getNum());
                                        li.setGifurl(item.getGifurl());
                                        newList.add(li);
                                    }
                                    data.setList(newList);
                                }
                            }
                            List<MyGiftBagBean.DataBean.ListBean> newList = data == null ? null : data.getList();
                            hasMore = data != null && data.isHas_more();
                            // A full load replaces the list and load-more appends to it. For
                            // example, page 1 with 10 items followed by page 2 with 10 items
                            // leaves mList with 20 entries.
                            if (!loadMore) {
                                mList.clear();
                            }
                            if (newList != null) {
                                mList.addAll(newList);
                            }
                            mAdapter.notifyDataSetChanged();
                            // hasMore is passed so a load-more that reached the last page switches
                            // the footer to no-more-data.
                            finishRefreshState(loadMore, hasMore);
                            refreshEmpty();
                        } catch (Exception e) {
                            e.printStackTrace();
                            finishRefreshState(loadMore, false);
                            ToastUtils.showShort(getString(R.string.request_server_fail));
                            refreshEmpty();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        finishRefreshState(loadMore, false);
                        // The exception's own message is preferred for the toast, falling back to
                        // the generic failure string.
                        String msg = e != null && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage()
                                : getString(R.string.request_server_fail);
                        ToastUtils.showShort(msg);
                        refreshEmpty();
                    }
                });
    }

    private void finishRefreshState(boolean loadMore, boolean hasMoreData) {
        // For load-more, hasMoreData chooses between a normal finish and the no-more-data footer.
        // For a full load, hasMoreData is ignored and the no-more state is always reset, so a list
        // that previously ran out can load more again.
        if (loadMore) {
            if (hasMoreData) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.resetNoMoreData();
        }
    }

    private void refreshEmpty() {
        if (tvEmpty != null) {
            // Runs after every request outcome, including failures, so the empty hint follows
            // mList's current size.
            tvEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** 全屏遮罩 + 点击空白或右上角 X 关闭 */
    private void showGiftPreview(MyGiftBagBean.DataBean.ListBean item) {
        // Items without an image URL do not open a preview.
        if (item == null || TextUtils.isEmpty(item.getImgurl())) {
            return;
        }
        // The translucent, no-title theme lets the dark root layer cover the whole window behind
        // the preview.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        FrameLayout root = new FrameLayout(this);
        root.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // ARGB colour: black at alpha 0xB3 (179 of 255, about 70 percent opacity).
        root.setBackgroundColor(Color.parseColor("#B3000000"));
        root.setClickable(true);
        // The image view has no click listener, so taps on it also reach root and close the
        // dialog, just like taps on the blank area.
        root.setOnClickListener(v -> dialog.dismiss());

        float density = getResources().getDisplayMetrics().density;
        // Converts 36dp to pixels for the side margins; at density 3.0 this gives 108px on each
        // side.
        int margin = (int) (36 * density);
        ImageView iv = new ImageView(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        lp.gravity = Gravity.CENTER;
        iv.setLayoutParams(lp);
        // With wrap-content height, adjustViewBounds makes the view's height follow the image's
        // aspect ratio at the available width.
        iv.setAdjustViewBounds(true);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(this)
                .load(item.getImgurl())
                .apply(new RequestOptions().placeholder(R.mipmap.zutu).error(R.mipmap.zutu))
                .into(iv);
        root.addView(iv);

        ImageView ivClose = new ImageView(this);
        // The close button is a 32dp square placed 20dp from the top-right corner. The status bar
        // height is added to the top margin so the button sits below the status bar in this
        // full-screen window.
        int s = (int) (32 * density);
        FrameLayout.LayoutParams lpClose = new FrameLayout.LayoutParams(s, s);
        lpClose.gravity = Gravity.TOP | Gravity.END;
        int eg = (int) (20 * density);
        int statusBarHeight = 0;
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resId);
        }
        lpClose.topMargin = eg + statusBarHeight;
        lpClose.rightMargin = eg;
        ivClose.setLayoutParams(lpClose);
        ivClose.setBackgroundResource(R.drawable.bg_preview_close);
        // A 9dp padding on each side leaves a 14dp area for the close icon inside the 32dp button.
        int p = (int) (9 * density);
        ivClose.setPadding(p, p, p, p);
        ivClose.setImageResource(R.drawable.ic_image_preview_close);
        ivClose.setOnClickListener(v -> dialog.dismiss());
        root.addView(ivClose);

        dialog.setContentView(root);
        dialog.show();
    }

    private String buildBearerAuthorizationHeader() {
        // getToken_New is preferred, with getToken as the fallback; the method returns null when
        // both are empty.
        String token = UserInfoUtils.getToken_New();
        if (TextUtils.isEmpty(token)) {
            token = UserInfoUtils.getToken();
        }
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        String t = token.trim();
        // Any leading "bearer" prefix, matched case-insensitively along with the whitespace after
        // it, is removed before the canonical prefix is added. For example, " bearer abc" becomes
        // "Bearer abc", and "abc" also becomes "Bearer abc".
        if (t.toLowerCase().startsWith("bearer")) {
            t = t.replaceFirst("(?i)^bearer\\s*", "");
        }
        return "Bearer " + t;
    }
}
