/*
 * Shows the signed-in user's badge cards in a list and lets the user wear or take off the badge of
 * one selected card. initData loads the list. The first card with flag 1 becomes selectedIndex,
 * the adapter is refilled, and bindBottom fills the bottom bar with that card's name, portrait and
 * button label. Tapping a card moves selectedIndex, redraws every card and rebinds the bottom bar.
 * The bottom button calls requestWear, which posts a wear or unwear request and, on success,
 * reloads the list silently so flags, selection and label follow the server.
 */
package com.alrolio.mo.activity.ge;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.adapter.CommonRecyclerViewAdapter;
import com.alrolio.mo.adapter.CommonRecyclerViewHolder;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.CancelWearingBadgesBean;
import com.alrolio.mo.bean.ChuanDaiMyHuiZhangBean;
import com.alrolio.mo.bean.MyDeHuiZhangBean;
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

public class MyHuiZhangActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private View tvEmpty;

    private RoundedImageView rivSelected;
    private TextView tvSelectedName;
    private TextView tvWear;

    private CommonRecyclerViewAdapter<MyDeHuiZhangBean.DataBean.ListBean> mAdapter;
    /**
     * The same list instance handed to the adapter at construction; bindBottom and requestWear
     * read the selected card from it.
     */
    private final List<MyDeHuiZhangBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Position of the card drawn highlighted and shown in the bottom bar. Each list load resets it
     * to the first worn card, or 0 if none is worn. It is clamped before use because it can
     * outlive a shorter list.
     */
    private int selectedIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_huizhang;
    }

    @Override
    public void initView() {
        removeTopView();
        // Sizes the layout's own status bar spacer, since the page is laid out from the top of the
        // window.
        fitStatusBarSpace();

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // 右上角“帮助”图标，跳转规则页
        View help = findViewById(R.id.iv_help);
        if (help != null) {
            help.setOnClickListener(v -> {
                Intent intent = new Intent(mInstance, WebViewActivity.class);
                // The token is read at click time and appended as the t query parameter, so the
                // rule page sees whichever login is current when the icon is tapped.
                intent.putExtra("url", "https://h5.badgeapp.example/#/pages/badge/badge-rule?t=" + UserInfoUtils.getToken_New());
                startActivity(intent);
            });
        }

        recyclerView = findViewById(R.id.recyclerView);
        tvEmpty = findViewById(R.id.tv_empty);

        rivSelected = findViewById(R.id.riv_selected);
        tvSelectedName = findViewById(R.id.tv_selected_name);
        tvWear = findViewById(R.id.tv_wear);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new CommonRecyclerViewAdapter<MyDeHuiZhangBean.DataBean.ListBean>(this, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, MyDeHuiZhangBean.DataBean.ListBean bean, int position) {
                RoundedImageView riv = holder.getView(R.id.riv_host);

                Glide.with(MyHuiZhangActivity.this)
                        .load(CommonUtil.imageHttp(bean.getHost_portrait(), "https://api.badgeapp.example"))
                        .apply(OptionsUtils.circleHeadCrop())
                        .into(riv);

                // safe maps a null or empty host name to an empty string before it reaches the
                // holder.
                holder.setText(R.id.tv_name, safe(bean.getHost_name()));
                holder.setText(R.id.tv_days, getString(R.string.my_huizhang_owned_days, bean.getDays()));

                TextView tvGrowth = holder.getView(R.id.tv_growth);
                // Renders label, exp_exp and "/max_exp" as one string; only the current value is
                // purple.
                tvGrowth.setText(colored(getString(R.string.my_huizhang_growth_label),
                        String.valueOf(bean.getExp_exp()),
                        "/" + bean.getMax_exp()));

                // Uses the exp and next_level_exp pair, which is separate from the growth pair
                // above.
                TextView tvProgress = holder.getView(R.id.tv_progress);
                tvProgress.setText(colored(getString(R.string.my_huizhang_progress_label),
                        String.valueOf(bean.getExp()),
                        "/" + bean.getNext_level_exp()));

                holder.setText(R.id.tv_rank, "No." + bean.getRank());
                bindBadge(holder, bean);

                View cardRoot = holder.getView(R.id.card_root);
                // Both backgrounds are set explicitly because recycled holders would otherwise
                // keep the highlight of a card they showed earlier.
                cardRoot.setBackgroundResource(position == selectedIndex
                        ? R.drawable.bg_my_huizhang_native_card
                        : R.drawable.bg_my_huizhang_native_card_normal);

                // position is captured at bind time. notifyDataSetChanged rebinds every card,
                // which clears the old highlight and gives each listener its current position.
                cardRoot.setOnClickListener(v -> {
                    selectedIndex = position;
                    mAdapter.notifyDataSetChanged();
                    bindBottom();
                });
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_my_huizhang_native;
            }
        };

        recyclerView.setAdapter(mAdapter);

        // The button acts on whichever card is selected at the moment of the tap.
        tvWear.setOnClickListener(v -> requestWear());
    }

    /**
     * Passes the card's style colours and icon, plus its level and title, to
     * FanBadgeUiHelper.bind. When badge_style is null, left colour, right colour and icon are all
     * passed as null.
     */
    private void bindBadge(CommonRecyclerViewHolder holder, MyDeHuiZhangBean.DataBean.ListBean bean) {
        View box = holder.getView(R.id.fl_badge);
        ImageView iconView = holder.getView(R.id.iv_badge_icon);
        TextView level = holder.getView(R.id.tv_badge_level);
        TextView rankText = holder.getView(R.id.tv_badge_title);

        MyDeHuiZhangBean.DataBean.ListBean.BadgeStyleBean style = bean.getBadge_style();
        FanBadgeUiHelper.bind(
                box,
                null,
                iconView,
                level,
                rankText,
                style == null ? null : style.resolveLeft(),
                style == null ? null : style.resolveRight(),
                style == null ? null : style.getIcon(),
                bean.getLevel(),
                bean.getTitile(),
                Glide.with(this),
                11f
        );
    }

    /**
     * Colours prefix gray, center purple and suffix gray. For example, prefix "Growth " (7 chars)
     * and center "120" give gray on 0–7, purple on 7–10, and gray from 10 to the end of "/500".
     */
    private CharSequence colored(String prefix, String center, String suffix) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(prefix + center + suffix);
        int grayColor = 0xFF999999;
        int purpleColor = 0xFFA970FF;

        ssb.setSpan(new ForegroundColorSpan(grayColor), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(purpleColor), prefix.length(), prefix.length() + center.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(grayColor), prefix.length() + center.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    private static String safe(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    @Override
    public void initData() {
        requestList();
    }

    /* ===========================
     * 数据请求
     * =========================== */

    private void requestList() {
        // The plain form always shows the loading dialog; the silent form is used after wear or
        // unwear.
        requestList(false);
    }

    /**
     * @param silent true 时佩戴/取消佩戴成功后静默刷新，不弹加载框（避免关 Loading 后又开 Loading）
     */
    private void requestList(boolean silent) {
        // In silent mode the dialog is neither opened nor closed, so it does not reappear after
        // the wear callback has already closed it.
        if (!silent) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        }

        final String url = "https://api.badgeapp.example/api/v2/user/badge/my";

        StringCallback callback = new StringCallback() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                if (!silent) {
                    ViewUtils.cancelLoadingDialog();
                }
                try {
                    Gson gson = new Gson();
                    MyDeHuiZhangBean bean = gson.fromJson(res, MyDeHuiZhangBean.class);

                    List<MyDeHuiZhangBean.DataBean.ListBean> list;
                    // A missing body, data or list falls back to an empty list, so the empty view
                    // appears instead of a null dereference.
                    if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                        list = bean.getData().getList();
                    } else {
                        list = new ArrayList<>();
                    }

                    // 查找 flag==1（已佩戴）的徽章
                    selectedIndex = 0;
                    // The first worn card wins. For example, flags [0, 0, 1, 1] give selectedIndex
                    // 2; with no flag 1 it stays 0.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getFlag() == 1) {
                            selectedIndex = i;
                            break;
                        }
                    }


                    // The empty view follows the adapter's item count. bindBottom runs last so the
                    // bottom bar reflects the new selection.
                    mAdapter.refreshDatas(list, true);
                    tvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    bindBottom();

                } catch (Exception e) {

                    // Any parse or bind exception only shows the empty view; no toast is given.
                    tvEmpty.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (!silent) {
                    ViewUtils.cancelLoadingDialog();
                }
                tvEmpty.setVisibility(View.VISIBLE);
                // Network failure also shows the empty view, even if cards from an earlier load
                // are still listed.
                ToastUtils.showShort(getString(R.string.request_server_fail));
            }
        };

        // The Authorization header is sent only when a token exists; otherwise the list is
        // requested without it.
        String auth = auth();
        if (!StringUtils.isEmpty(auth)) {
            OkGo.get(url).headers("Authorization", auth).execute(callback);
        } else {
            OkGo.get(url).execute(callback);
        }
    }

    private void bindBottom() {
        // With no cards, the name is cleared and the button gets the same label used for an unworn
        // card.
        if (mList.isEmpty()) {
            tvSelectedName.setText("");
            tvWear.setText(R.string.i18n_l_43b3b4d5c1);
            return;
        }
        // Clamps into range. For example, selectedIndex 5 with 3 cards gives 2, and an empty list
        // never gets here.
        int idx = Math.max(0, Math.min(selectedIndex, mList.size() - 1));
        MyDeHuiZhangBean.DataBean.ListBean b = mList.get(idx);
        tvSelectedName.setText(safe(b.getHost_name()));
        Glide.with(this)
                .load(CommonUtil.imageHttp(b.getHost_portrait(), "https://api.badgeapp.example"))
                .apply(OptionsUtils.circleHeadCrop())
                .into(rivSelected);
        // Label depends only on the selected card's flag: 1 shows the unwear text, any other value
        // shows the wear text.
        tvWear.setText(getString(
                b.getFlag() == 1 ? R.string.my_huizhang_unwear : R.string.i18n_l_43b3b4d5c1));
    }

    private void requestWear() {
        // No cards means no request. A missing token shows a login toast. A worn card goes to
        // requestUnwear; any other card is sent to the wear endpoint.
        if (mList.isEmpty()) {
            return;
        }
        int idx = Math.max(0, Math.min(selectedIndex, mList.size() - 1));
        MyDeHuiZhangBean.DataBean.ListBean b = mList.get(idx);
        final int cardId = b.getId();

        String auth = auth();
        if (StringUtils.isEmpty(auth)) {
            ToastUtils.showShort(getString(R.string.i18n_please_login));
            return;
        }

        // 已佩戴：取消佩戴
        if (b.getFlag() == 1) {
            requestUnwear(cardId, auth);
            return;
        }

        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));

        // 构造多字段 JSON，尽量兼容不同命名
        JSONObject json = new JSONObject();
        try {
            json.put("card_id", cardId);
            json.put("CardId", cardId);
            json.put("cardId", cardId);
            json.put("id", cardId);
        } catch (Exception ignored) {
        }

        PostRequest request = OkGo.post("https://api.badgeapp.example/api/v2/user/badge/wear")
                .headers("Authorization", auth)
                .upJson(json);  // 自动 application/json

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                Log.i("MyHuiZhang", "wear success raw=" + res);
                try {
                    Gson gson = new Gson();
                    ChuanDaiMyHuiZhangBean bean = gson.fromJson(res, ChuanDaiMyHuiZhangBean.class);

                    // The call counts as success on isSuccess or code 1 or 200. Success toasts the
                    // data text and reloads silently so the worn flag and button label update.
                    boolean ok = bean != null && (bean.isSuccess() || bean.getCode() == 1 || bean.getCode() == 200);
                    if (ok) {
                        ToastUtils.showShort(bean.getData());
                        requestList(true);
                    } else {
                        // Failure text is chosen in order: message, then msg, then getRealMessage.
                        // If all are empty, the wear-fail text plus the raw response is shown.
                        String msg = (bean == null) ? "" :
                                (!TextUtils.isEmpty(bean.getMessage()) ? bean.getMessage() :
                                        (!TextUtils.isEmpty(bean.getMsg()) ? bean.getMsg() : bean.getRealMessage()));
                        ToastUtils.showShort(TextUtils.isEmpty(msg) ? getString(R.string.my_huizhang_wear_fail) + "：" + res : msg);
                    }
                } catch (Exception e) {
                    // An unparsable body shows the wear-fail text followed by the raw response.
                    ToastUtils.showShort(getString(R.string.my_huizhang_wear_fail) + "：" + res);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                String raw = "";
                try {
                    // Reads the error body, which can be consumed only once, for the log and the
                    // toast suffix.
                    if (response != null && response.body() != null) {
                        raw = response.body().string();
                    }
                } catch (Exception ignored) {
                }
                Log.e("MyHuiZhang", "wear error response=" + raw, e);
                ToastUtils.showShort(getString(R.string.request_server_fail)
                        + (TextUtils.isEmpty(raw) ? "" : (":" + raw)));
            }
        });
    }

    /** 已佩戴：POST /api/v2/user/badge/unwear，body { "card_id": id } */
    private void requestUnwear(int cardId, String auth) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        JSONObject json = new JSONObject();
        try {
            json.put("card_id", cardId);
        } catch (Exception ignored) {
        }

        PostRequest request = OkGo.post("https://api.badgeapp.example/api/v2/user/badge/unwear")
                .headers("Authorization", auth)
                .upJson(json);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                Log.i("MyHuiZhang", "unwear success raw=" + res);
                try {
                    Gson gson = new Gson();
                    CancelWearingBadgesBean bean = gson.fromJson(res, CancelWearingBadgesBean.class);
                    // Uses the same success rule as wearing: isSuccess, code 1 or code 200.
                    boolean ok = bean != null && (bean.isSuccess() || bean.getCode() == 1 || bean.getCode() == 200);
                    if (ok) {
                        // Prefers pickMsg. If that is empty, it uses the string form of data, and
                        // otherwise an empty toast.
                        String msg = bean.pickMsg();
                        if (TextUtils.isEmpty(msg)) {
                            msg = "";
                            if (bean.getData() != null) {
                                msg = String.valueOf(bean.getData());
                            }
                        }
                        ToastUtils.showShort(msg);
                        requestList(true);
                    } else {
                        String msg = bean != null ? bean.pickMsg() : "";
                        // The unwear failure fallback reuses the wear-fail text plus the raw
                        // response.
                        ToastUtils.showShort(TextUtils.isEmpty(msg) ? getString(R.string.my_huizhang_wear_fail) + "：" + res : msg);
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(getString(R.string.my_huizhang_wear_fail) + "：" + res);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                String raw = "";
                try {
                    if (response != null && response.body() != null) {
                        // As with wearing, the body is read once for the log and appended to the
                        // toast when non-empty.
                        raw = response.body().string();
                    }
                } catch (Exception ignored) {
                }
                Log.e("MyHuiZhang", "unwear error response=" + raw, e);
                ToastUtils.showShort(getString(R.string.request_server_fail)
                        + (TextUtils.isEmpty(raw) ? "" : (":" + raw)));
            }
        });
    }

    /** 复用本机已登录 token，修剪并去掉已有的 Bearer 前缀后重新拼接 */
    private String auth() {
        String t = UserInfoUtils.getToken_New();
        if (StringUtils.isEmpty(t)) {
            return null;
        }
        // Trim runs before the prefix is stripped case-insensitively with any spaces after it. For
        // example, "  bearer abc " becomes "bearer abc", then "abc", then "Bearer abc".
        t = t.trim().replaceFirst("(?i)^bearer\\s*", "");
        return "Bearer " + t;
    }

    @Override
    public void initListeners() {}

    @Override
    public void refresh() {}

    /** 按系统 dimen status_bar_height 设置状态栏占位高度 */
    private void fitStatusBarSpace() {
        View space = findViewById(R.id.status_bar_space);
        if (space == null) {
            return;
        }
        // Looks up the platform's status_bar_height dimen by name; an id of 0 means not found and
        // gives height 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int heightPx = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
        // A height of 0 hides the spacer entirely rather than leaving it at its layout height.
        if (heightPx > 0) {
            ViewGroup.LayoutParams lp = space.getLayoutParams();
            lp.height = heightPx;
            space.setVisibility(View.VISIBLE);
        } else {
            space.setVisibility(View.GONE);
        }
    }


}
