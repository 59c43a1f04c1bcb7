/*
 * Runs the user's fan badge screen: a header with the badge name and fan counts, a paged list of
 * fans, and a dialog to rename the badge. initData calls requestBadge for the header and
 * autoRefresh, whose onRefresh resets page to 1 before requestGroup, while onLoadMore bumps page
 * first and failures roll it back. requestBadge writes badgeName and notFirstModify, which the
 * rename dialog reads for its prefill and cost tip. requestUpdate posts the new name, writes
 * badgeName and reloads page 1. Each request asks auth() for an optional Authorization header.
 */
package com.alrolio.mo.activity.ge;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.adapter.CommonRecyclerViewAdapter;
import com.alrolio.mo.adapter.CommonRecyclerViewHolder;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.FanBadgeBean;
import com.alrolio.mo.bean.FanGroupBean;
import com.alrolio.mo.bean.FanUpdateBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.FanBadgeUiHelper;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class FanBadgeActivity extends BaseActivity {

    /**
     * Used both as the pageSize query value and as the end-of-list threshold: a reply with fewer
     * than 20 rows stops further load-more.
     */
    private static final int PAGE_SIZE = 20;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View tvEmpty;
    private TextView tvNoMore;
    private TextView tvFansTotal;
    private TextView tvFansWeek;
    private TextView tvBadgeTitle;
    private ImageView ivBadgeIcon;
    /** 徽章胶囊，渐变背景设置在其第一个子 View 上 */
    private View llBadgePill;
    /**
     * Rows are bound by the anonymous convert below; the code here changes its contents only
     * through refreshDatas.
     */
    private CommonRecyclerViewAdapter<FanGroupBean.DataBean.ListBean> mAdapter;

    /**
     * Handed to the adapter at construction; nothing below edits it directly.
     */
    private final List<FanGroupBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * One-based number of the page last requested; shared by onRefresh, onLoadMore and the failure
     * paths of requestGroup.
     */
    private int page = 1;

    /**
     * Shown in the header and prefilled in the rename dialog; set through safe() in requestBadge,
     * so it is not null after a parsed reply.
     */
    private String badgeName = "";
    /** 已有徽章名称时为 true，用于弹窗显示扣费提示 */
    private boolean notFirstModify = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fan_badge;
    }

    @Override
    public void initView() {
        removeTopView();
        fitSpace();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        llBadgePill = findViewById(R.id.ll_badge_pill);
        ivBadgeIcon = findViewById(R.id.iv_badge_icon);
        tvBadgeTitle = findViewById(R.id.tv_badge_title);
        tvFansTotal = findViewById(R.id.tv_fans_total);
        tvFansWeek = findViewById(R.id.tv_fans_week);
        tvEmpty = findViewById(R.id.tv_empty);
        tvNoMore = findViewById(R.id.tv_no_more);

        // The edit area opens the rename dialog with the current badgeName.
        findViewById(R.id.ll_edit).setOnClickListener(v -> showEditDialog());

        refreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeColors(getResources().getColor(R.color.rank_yellow)));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonRecyclerViewAdapter<FanGroupBean.DataBean.ListBean>(FanBadgeActivity.this, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, final FanGroupBean.DataBean.ListBean bean, int position) {
                // A null name becomes empty through safe, so a row reads like "Ann (ID 42)" or "
                // (ID 42)".
                holder.setText(R.id.tv_name, safe(bean.getName()) + " (ID " + bean.getUid() + ")");
                holder.setText(R.id.tv_days, getString(R.string.my_huizhang_owned_days, bean.getDays()));

                final ImageView riv = holder.getView(R.id.riv_avatar);
                // The portrait is resolved against the API host by CommonUtil.imageHttp and
                // cropped to a circle.
                Glide.with(FanBadgeActivity.this).load(CommonUtil.imageHttp(bean.getPortrait(), "https://api.example")).apply(OptionsUtils.circleHeadCrop()).into(riv);

                // The rank icon in the shared row layout is always hidden on this screen.
                holder.getView(R.id.iv_rank).setVisibility(View.GONE);

                final View llBadge = holder.getView(R.id.ll_badge_pill);
                final ImageView ivBadge = holder.getView(R.id.iv_badge_icon);
                final TextView tvBadgeLevel = holder.getView(R.id.tv_badge_level);
                final TextView tvBadgeTitle = holder.getView(R.id.tv_badge_title);
                FanGroupBean.DataBean.ListBean.BadgeStyleBean bs = bean.getBadge_style();
                // The gradient target is the pill's first child when the pill is a non-empty
                // ViewGroup, otherwise the pill itself, the same rule the header uses.
                final View bgTarget = llBadge instanceof ViewGroup && ((ViewGroup) llBadge).getChildCount() > 0
                        ? ((ViewGroup) llBadge).getChildAt(0) : llBadge;
                // A missing badge_style passes null for both colours and the icon; level, title,
                // the row's Glide request manager and a 10f corner size are always passed.
                FanBadgeUiHelper.bind(bgTarget, (FrameLayout) ivBadge.getParent(), ivBadge,
                        tvBadgeLevel, tvBadgeTitle,
                        bs == null ? null : bs.getBg_start(),
                        bs == null ? null : bs.getBg_end(),
                        bs != null ? bs.getIcon() : null,
                        bean.getLevel(), bean.getTitile(), Glide.with(FanBadgeActivity.this), 10f);
                // The pill takes whatever visibility the helper left on the gradient target, so
                // hiding the target hides the whole pill.
                llBadge.setVisibility(bgTarget.getVisibility());

                // Each row opens the profile of that row's uid.
                holder.itemView.setOnClickListener(v -> openUserProfile(bean.getUid()));
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_fan_group;
            }
        };
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestGroup(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page grows before the request so requestGroup sends the next page number; error
                // paths decrement it so a retry asks for the same page.
                page++;
                requestGroup(true);
            }
        });
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        requestBadge();
        // autoRefresh fires onRefresh, which loads page 1; the badge header request runs
        // independently of it.
        refreshLayout.autoRefresh();
    }

    @Override
    public void refresh() {
    }

    /**
     * Returns null when there is no stored token; otherwise trims it, drops one leading "bearer"
     * prefix in any case plus following spaces, and re-adds "Bearer ". Example: " bearer abc "
     * trims to "bearer abc", strips to "abc", returns "Bearer abc"; a bare "abc" also gives
     * "Bearer abc".
     */
    private String auth() {
        String token = UserInfoUtils.getToken_New();
        if (StringUtils.isEmpty(token)) {
            return null;
        }
        token = token.trim();
        token = token.replaceFirst("(?i)^bearer\\s*", "");
        return "Bearer " + token;
    }

    private void requestBadge() {
        StringCallback c = new StringCallback() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                try {
                    Gson g = new Gson();
                    // The reply may carry its payload under data or under obj; data wins when
                    // present.
                    FanBadgeBean b = g.fromJson(res, FanBadgeBean.class);
                    FanBadgeBean.DataBean d = null;
                    if (b != null && b.getData() != null) {
                        d = b.getData();
                    }
                    // 兼容 data 为 null、数据在 obj 中的场景
                    if (d == null && b != null && b.getObj() != null) {
                        FanBadgeBean.ObjBean obj = b.getObj();
                        tvFansTotal.setText(String.valueOf(obj.getFans_total()));
                        tvFansWeek.setText("(本周新增" + obj.getFans_week() + ")");
                        // 保存当前应援名称
                        badgeName = safe(obj.getBadge());
                    } else if (d != null) {
                        tvFansTotal.setText(String.valueOf(d.getFans_total()));
                        tvFansWeek.setText("(本周新增" + d.getFans_week() + ")");
                        // 保存当前应援名称
                        badgeName = safe(d.getBadge());
                    }
                    // If neither data nor obj was present, badgeName keeps its earlier value and
                    // only the view and flag below are refreshed.
                    if (TextUtils.isEmpty(badgeName)) {
                        badgeName = "";
                    }
                    tvBadgeTitle.setText(badgeName);
                    notFirstModify = !TextUtils.isEmpty(badgeName);
                    // The header pill always gets the same fixed gradient, default icon and a "?"
                    // level; only the name and fan counts come from the reply.
                    View pillTarget = llBadgePill instanceof ViewGroup && ((ViewGroup) llBadgePill).getChildCount() > 0
                            ? ((ViewGroup) llBadgePill).getChildAt(0) : llBadgePill;
                    pillTarget.setBackground(FanBadgeUiHelper.buildGradientBackground(FanBadgeActivity.this, "#8CE693", "#3ECF6E", 10f));
                    ivBadgeIcon.setImageResource(R.mipmap.fensituan_moren);
                    TextView tvBadgeLevel = findViewById(R.id.tv_badge_level);
                    if (tvBadgeLevel != null) {
                        tvBadgeLevel.setText("?");
                        tvBadgeLevel.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        };
        // The Authorization header is sent only when auth() yields a value; otherwise the request
        // goes without it.
        String at = auth();
        if (!StringUtils.isEmpty(at)) {
            OkGo.get("https://api.example/api/v2/user/badge/info")
                    .headers("Authorization", at)
                    .execute(c);
        } else {
            OkGo.get("https://api.example/api/v2/user/badge/info")
                    .execute(c);
        }
    }

    private void requestGroup(final boolean isLoadMore) {
        StringCallback c = new StringCallback() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                try {
                    Gson g = new Gson();
                    FanGroupBean b = g.fromJson(res, FanGroupBean.class);
                    // When data is absent but obj exists, a DataBean is built from obj's paging
                    // fields; its list stays null, so list below starts empty and is filled from
                    // obj's rows.
                    FanGroupBean.DataBean d = b == null ? null : b.getData();
                    // 兼容：obj.list -> data
                    if (d == null && b != null && b.getObj() != null) {
                        d = new FanGroupBean.DataBean();
                        d.setPage(b.getObj().getPage());
                        d.setPageSize(b.getObj().getPageSize());
                        d.setTotal(b.getObj().getTotal());
                    }

                    // A fresh empty list is used when no data list exists, so the obj copy below
                    // can add to it.
                    List<FanGroupBean.DataBean.ListBean> list = (d == null || d.getList() == null)
                            ? new ArrayList<FanGroupBean.DataBean.ListBean>()
                            : d.getList();

                    // obj rows are copied field by field, badge style included, only when data
                    // supplied no rows.
                    if (b != null && b.getObj() != null && b.getObj().getList() != null && !b.getObj().getList().isEmpty() && list.isEmpty()) {
                        for (FanGroupBean.ObjBean.ListBeanX o : b.getObj().getList()) {
                            FanGroupBean.DataBean.ListBean it = new FanGroupBean.DataBean.ListBean();
                            it.setName(o.getName());
                            it.setPortrait(o.getPortrait());
                            it.setDays(o.getDays());
                            it.setLevel(o.getLevel());
                            it.setUid(o.getUid());
                            it.setTitile(o.getTitile());
                            if (o.getBadge_style() != null) {
                                FanGroupBean.DataBean.ListBean.BadgeStyleBean bs = new FanGroupBean.DataBean.ListBean.BadgeStyleBean();
                                bs.setBg_start(o.getBadge_style().getBg_start());
                                bs.setBg_end(o.getBadge_style().getBg_end());
                                bs.setIcon(o.getBadge_style().getIcon());
                                bs.setImg_url(o.getBadge_style().getImg_url());
                                it.setBadge_style(bs);
                            }
                            list.add(it);
                        }
                    }

                    // refreshDatas gets true for a pull-to-refresh and false for load-more, and
                    // the matching refresh or load-more spinner is closed.
                    if (!isLoadMore) {
                        mAdapter.refreshDatas(list, true);
                        refreshLayout.finishRefresh();
                    } else {
                        mAdapter.refreshDatas(list, false);
                        refreshLayout.finishLoadMore();
                    }

                    // Example: a full page of 20 rows leaves load-more on; 7 rows sets no-more
                    // and, since the adapter has rows, shows tv_no_more. An empty adapter shows
                    // tvEmpty instead and hides tv_no_more.
                    boolean noMore = list.size() < PAGE_SIZE;
                    refreshLayout.setNoMoreData(noMore);
                    tvNoMore.setVisibility((mAdapter.getItemCount() > 0 && noMore) ? View.VISIBLE : View.GONE);
                    tvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    // A parse failure is reported like a network error: refresh finishes as
                    // failed, while load-more also decrements page so the same page is requested
                    // next time.
                    if (!isLoadMore) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        page--;
                        refreshLayout.finishLoadMore(false);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Same rollback as the parse-failure path: a failed load-more returns page to its
                // old number.
                if (!isLoadMore) {
                    refreshLayout.finishRefresh(false);
                } else {
                    page--;
                    refreshLayout.finishLoadMore(false);
                }
            }
        };

        // page and PAGE_SIZE go as query parameters on both variants; only the header differs.
        String at = auth();
        if (!StringUtils.isEmpty(at)) {
            OkGo.get("https://api.example/api/v2/user/badge/fans")
                    .headers("Authorization", at)
                    .params("page", page)
                    .params("pageSize", PAGE_SIZE)
                    .execute(c);
        } else {
            OkGo.get("https://api.example/api/v2/user/badge/fans")
                    .params("page", page)
                    .params("pageSize", PAGE_SIZE)
                    .execute(c);
        }
    }

    private void showEditDialog() {
        // A translucent full-screen themed dialog that is not closed by touching outside it.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCanceledOnTouchOutside(false);

        View v = getLayoutInflater().inflate(R.layout.dialog_fan_badge_edit, null);
        EditText etName = v.findViewById(R.id.et_name);
        TextView tvCostTip = v.findViewById(R.id.tv_cost_tip);

        etName.setText(badgeName);
        // Places the cursor after the prefilled name, or at 0 when the field is empty.
        etName.setSelection(etName.getText() == null ? 0 : etName.getText().length());
        // The cost tip appears only when a badge name already exists.
        tvCostTip.setVisibility(notFirstModify ? View.VISIBLE : View.GONE);

        v.findViewById(R.id.tv_cancel).setOnClickListener(vv -> dialog.dismiss());
        v.findViewById(R.id.tv_confirm).setOnClickListener(vv -> {
            // The name is trimmed and the dialog closed before the request; an empty result is
            // rejected inside requestUpdate.
            final String newName = etName.getText().toString().trim();
            dialog.dismiss();
            requestUpdate(newName);
        });

        dialog.setContentView(v);
        Window w = dialog.getWindow();
        if (w != null) {
            // Transparent background and no dimming; width is 85% of the screen, e.g. 1080 px
            // becomes 918 px, with height wrapping the content.
            w.setBackgroundDrawable(new ColorDrawable(0));
            w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.dimAmount = 0;
            w.setAttributes(lp);
            w.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    private static boolean isBadgeStyleNotEmpty(String checkResponseStrOrNull) {
        if (TextUtils.isEmpty(checkResponseStrOrNull)) {
            return false;
        }
        try {
            org.json.JSONObject root = new org.json.JSONObject(checkResponseStrOrNull);
            org.json.JSONObject obj = null;
            if (root.optJSONObject("data") != null) {
                obj = root.optJSONObject("data");
            } else if (root.optJSONObject("obj") != null) {
                obj = root.optJSONObject("obj");
            }
            if (obj == null) {
                return false;
            }
            if (obj.isNull("badge_style")) {
                return false;
            }
            Object bs = obj.opt("badge_style");
            if (bs instanceof org.json.JSONObject) {
                return ((org.json.JSONObject) bs).length() > 0;
            }
            if (bs instanceof String) {
                return !TextUtils.isEmpty(((String) bs).trim());
            }
            return bs != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Unlike the two reads, an update needs a token: an empty name or a missing token shows a
     * toast and sends nothing. Otherwise a loading dialog opens and the body {"name": name} is
     * posted as JSON.
     */
    private void requestUpdate(final String name) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("名称不能为空");
            return;
        }

        String at = auth();
        if (StringUtils.isEmpty(at)) {
            ToastUtils.showShort(getString(R.string.i18n_please_login));
            return;
        }
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        JSONObject root = new JSONObject();
        try {
            root.put("name", name);
        } catch (Exception e) {
        }

        PostRequest req = OkGo.post("https://api.example/api/v2/user/badge/update")
                .headers("Authorization", at)
                .upJson(root);
        req.execute(new StringCallback() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                // Falls back to the submitted name when neither data nor obj carries a badge, or
                // when the body fails to parse. A refusal (no success flag, code 1 or 200) shows
                // the server message and leaves the name as it was.
                String next = name;
                try {
                    Gson g = new Gson();
                    FanUpdateBean b = g.fromJson(res, FanUpdateBean.class);
                    if (b != null && !b.isSuccess() && b.getCode() != 1 && b.getCode() != 200) {
                        ToastUtils.showShort(TextUtils.isEmpty(b.getMsg()) ? getString(R.string.request_server_fail) : b.getMsg());
                        return;
                    }
                    if (b != null) {
                        if (b.getData() != null && !TextUtils.isEmpty(b.getData().getBadge())) {
                            next = b.getData().getBadge();
                        } else if (b.getObj() != null && !TextUtils.isEmpty(b.getObj().getBadge())) {
                            next = b.getObj().getBadge();
                        }
                    }
                } catch (Exception ignored) {
                }

                // After an accepted or unparsed reply, the header and badgeName take the resolved
                // name.
                badgeName = next;
                tvBadgeTitle.setText(next);

                ToastUtils.showShort("修改成功");

                // The list reloads from page 1 so the rows reflect the renamed badge.
                page = 1;
                requestGroup(false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The loading dialog opened before the post is closed on failure as well as on
                // success.
                ViewUtils.cancelLoadingDialog();
                ToastUtils.showShort(getString(R.string.request_server_fail));
            }
        });
    }

    /**
     * Opens the web profile in WebViewActivity, passing a URL that carries the uid and the current
     * token as query parameters in the "url" extra.
     */
    private void openUserProfile(int uid) {
        Intent it = new Intent(mInstance, WebViewActivity.class);
        String uii = "https://web.example/#/pages/user/profile/index";
        it.putExtra("url", uii + "?uid=" + uid + "&t=" + UserInfoUtils.getToken_New());
        startActivity(it);
    }

    /**
     * Maps null to the empty string so labels and badgeName never hold null.
     */
    private static String safe(String s) {
        return s == null ? "" : s;
    }

    /**
     * Sizes the status_bar_space view to the platform status_bar_height dimension; when that
     * resource is missing or zero the spacer is hidden.
     */
    private void fitSpace() {
        View v = findViewById(R.id.status_bar_space);
        if (v == null) return;
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int h = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
        if (h > 0) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            lp.height = h;
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }
}
