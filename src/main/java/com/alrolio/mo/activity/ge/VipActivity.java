/*
 * Shows a VIP membership page with a header (nickname, avatar, VIP badge, expiry and gold), a row
 * of selectable plans and a fixed list of privileges. requestConfig fills the header and replaces
 * mPlans, then buildPlans redraws the row. Tapping a plan stores its index in selectedPlan and
 * redraws the row, and the renew button sends the selected plan's id to the buy endpoint. A
 * successful purchase updates gold and expiry in place and then runs requestConfig again. Both
 * requests carry a Bearer header built from the stored token and stop with a login toast when
 * there is no token.
 */
package com.alrolio.mo.activity.ge;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.VipConfigBean;
import com.alrolio.mo.bean.VipConfigBean.DataBean;
import com.alrolio.mo.bean.VipConfigBean.DataBean.ListBean;
import com.alrolio.mo.bean.VipRenewalBean;
import com.alrolio.mo.utils.ApiJsonCompat;
import com.alrolio.mo.utils.GoActivityUtils;
import com.alrolio.mo.utils.NicknameGradientColors;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.view.GradientTextView;
import com.alrolio.mo.view.RadiusImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class VipActivity extends BaseActivity {

    /**
     * Holds the plans from the last successful config response, cleared and refilled there.
     * Entries from the parsed list may be null, which buildPlans tolerates.
     */
    private final List<ListBean> mPlans = new ArrayList<>();
    /**
     * Index into mPlans of the highlighted plan. It starts at 0 and is reset to 0 when a reload
     * brings a shorter list, so it can be 0 while the list is empty; the renew button's range
     * check handles that case.
     */
    private int selectedPlan = 0;

    private LinearLayout layoutPlans;
    private LinearLayout layoutRights;

    @Override
    public void refresh() {
        requestConfig();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void initView() {
        // The base top bar is removed; this layout has its own back button, which is wired below.
        removeTopView();
        View statusBarSpace = findViewById(R.id.status_bar_space);
        // The platform's status_bar_height dimension is looked up by name. An id of 0 means it was
        // not found, and a height of 0 hides the spacer instead of sizing it.
        int statusBarHeightRes = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = statusBarHeightRes > 0 ? getResources().getDimensionPixelSize(statusBarHeightRes) : 0;
        if (statusBarSpace != null && statusBarHeight > 0) {
            statusBarSpace.getLayoutParams().height = statusBarHeight;
        } else if (statusBarSpace != null) {
            statusBarSpace.setVisibility(View.GONE);
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_recharge).setOnClickListener(v -> GoActivityUtils.openWallet(mInstance));
        findViewById(R.id.btn_renew).setOnClickListener(v -> {
            // Before the config arrives, mPlans is empty (size 0, index 0), so the check fails and
            // the select-plan toast is shown instead of a purchase.
            if (selectedPlan < 0 || selectedPlan >= mPlans.size()) {
                ToastUtils.showShort(getString(R.string.vip_select_plan));
                return;
            }
            requestBuyVip(mPlans.get(selectedPlan));
        });

        layoutPlans = findViewById(R.id.layout_plans);
        layoutRights = findViewById(R.id.layout_rights);

        // The privileges are a static array, so they are built once here; the plans wait for the
        // config response.
        buildRights();
    }

    @Override
    public void initData() {
        requestConfig();
    }

    @Override
    public void initListeners() {
    }

    /**
     * Rebuilds every plan cell from scratch on each call. Each cell has width 0 and weight 1, so N
     * plans share the row equally. Every cell after the first gets an 8dp left margin converted
     * with the screen density: at density 2.0 that is 16 px. A click does not just swap
     * backgrounds; it stores the index and rebuilds the whole row, so the selected background
     * always follows selectedPlan.
     */
    private void buildPlans() {
        if (layoutPlans == null) {
            return;
        }
        layoutPlans.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < mPlans.size(); i++) {
            ListBean bean = mPlans.get(i);
            View item = inflater.inflate(R.layout.item_vip_plan, layoutPlans, false);
            TextView tvName = item.findViewById(R.id.tv_plan_name);
            TextView tvPrice = item.findViewById(R.id.tv_plan_price);
            // A null plan entry still gets a cell, with an empty name and a price of "0".
            tvName.setText(bean == null ? "" : bean.getName());
            tvPrice.setText(bean == null ? "0" : String.valueOf(bean.getPrice()));

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            if (i > 0) {
                lp.leftMargin = (int) (8 * getResources().getDisplayMetrics().density);
            }
            item.setLayoutParams(lp);
            item.setBackgroundResource(i == selectedPlan
                    ? R.drawable.bg_vip_plan_cell_selected
                    : R.drawable.bg_vip_plan_cell);
            // The loop index is copied to a final local so the click lambda can capture it.
            final int index = i;
            item.setOnClickListener(v -> {
                selectedPlan = index;
                buildPlans();
            });
            layoutPlans.addView(item);
        }
    }

    /**
     * Adds one cell per RIGHTS entry, in array order; Glide crops each icon to a circle. Existing
     * cells are removed first, so repeated calls do not duplicate them.
     */
    private void buildRights() {
        if (layoutRights == null) {
            return;
        }
        layoutRights.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (Right right : RIGHTS) {
            View cell = inflater.inflate(R.layout.item_vip_privilege, layoutRights, false);
            ImageView iv = cell.findViewById(R.id.iv_icon);
            TextView tvName = cell.findViewById(R.id.tv_name);
            TextView tvDesc = cell.findViewById(R.id.tv_desc);
            Glide.with(this).load(right.iconRes).circleCrop().into(iv);
            tvName.setText(right.nameRes);
            tvDesc.setText(right.descRes);
            layoutRights.addView(cell);
        }
    }

    private void requestConfig() {
        String auth = buildBearerAuthorizationHeader();
        if (TextUtils.isEmpty(auth)) {
            ToastUtils.showShort(getString(R.string.i18n_please_login));
            return;
        }
        // The loading dialog opens only after the token check passes, so a missing token never
        // leaves a dialog open; both callbacks close it first.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>get("https://app.example/api/v2/user/vip/config")
                .headers("Authorization", auth)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        // The exception's own message is shown when it is non-empty; otherwise the
                        // generic failure text is shown.
                        ToastUtils.showShort(e != null && !TextUtils.isEmpty(e.getMessage())
                                ? e.getMessage() : getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response == null) {
                            ToastUtils.showShort(getString(R.string.request_server_fail));
                            return;
                        }
                        try {
                            // Success is checked on the raw string with ApiJsonCompat before Gson
                            // parsing; on failure, the server message is shown, or the generic
                            // text if that message is empty.
                            if (!ApiJsonCompat.isV2ApiSuccess(s)) {
                                String msg = ApiJsonCompat.pickV2ApiMessage(s);
                                ToastUtils.showShort(TextUtils.isEmpty(msg)
                                        ? getString(R.string.request_server_fail) : msg);
                                return;
                            }
                            VipConfigBean bean = new Gson().fromJson(s, VipConfigBean.class);
                            DataBean data = bean == null ? null : bean.getData();
                            // The response may carry the fields under data or under obj. When only
                            // obj is present, its fields are copied into a new DataBean and each
                            // ListBeanX is converted to a ListBean, skipping null entries, so the
                            // code below reads a single shape. If obj has no list, data's list
                            // stays null and mPlans ends up empty.
                            if (data == null && bean != null && bean.getObj() != null) {
                                data = new DataBean();
                                data.setColor_css_e(bean.getObj().getColor_css_e());
                                data.setColor_css_s(bean.getObj().getColor_css_s());
                                data.setGold(bean.getObj().getGold());
                                data.setIs_vip(bean.getObj().getIs_vip());
                                data.setName(bean.getObj().getName());
                                data.setPortrait(bean.getObj().getPortrait());
                                data.setVip_end_time(bean.getObj().getVip_end_time());
                                data.setWebsitePrefix(bean.getObj().getWebsitePrefix());
                                if (bean.getObj().getList() != null) {
                                    ArrayList<ListBean> plans = new ArrayList<>();
                                    for (VipConfigBean.ObjBean.ListBeanX src : bean.getObj().getList()) {
                                        if (src == null) {
                                            continue;
                                        }
                                        ListBean dst = new ListBean();
                                        dst.setId(src.getId());
                                        dst.setName(src.getName());
                                        dst.setDays(src.getDays());
                                        dst.setPrice(src.getPrice());
                                        dst.setBadge(src.getBadge());
                                        dst.setSort(src.getSort());
                                        plans.add(dst);
                                    }
                                    data.setList(plans);
                                }
                            }
                            // If neither shape is present, a failure toast is shown and the
                            // current header and plans are left as they were.
                            if (data == null) {
                                ToastUtils.showShort(getString(R.string.request_server_fail));
                                return;
                            }
                            refreshHeader(data);
                            // The header is refreshed before the plan list is replaced as a whole.
                            mPlans.clear();
                            if (data.getList() != null) {
                                mPlans.addAll(data.getList());
                            }
                            // A selection stays in place across reloads while it is still in
                            // range. For example, if index 2 was selected and the new list has 2
                            // plans, the selection falls back to 0.
                            if (selectedPlan >= mPlans.size()) {
                                selectedPlan = 0;
                            }
                            buildPlans();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(getString(R.string.request_server_fail));
                        }
                    }
                });
    }

    /**
     * Each view is looked up on every call. The name, expiry, gold and badge views are skipped
     * when the layout lacks them.
     */
    private void refreshHeader(DataBean data) {
        GradientTextView tvName = findViewById(R.id.tv_name);
        TextView tvExpire = findViewById(R.id.tv_expire);
        TextView tvGold = findViewById(R.id.tv_gold);
        RadiusImageView riv = findViewById(R.id.riv_avatar);
        ImageView ivBadge = findViewById(R.id.iv_vip_badge);

        if (tvName != null) {
            String nickname = TextUtils.isEmpty(data.getName())
                    ? "--" : data.getName();
            int[] colors = NicknameGradientColors.resolvePair(data.getColor_css_s(), data.getColor_css_e());
            // When resolvePair returns null, the gradient is cleared and the nickname is drawn in
            // opaque white (0xFFFFFFFF).
            if (colors != null) {
                tvName.setText(nickname);
                tvName.setNicknameGradient(colors[0], colors[1]);
                tvName.setVisibility(View.VISIBLE);
            } else {
                tvName.clearNicknameGradient();
                tvName.setText(nickname);
                tvName.setTextColor(0xFFFFFFFF);
            }
        }
        UiUtils.setImageUseGild(data.getPortrait(), riv);
        if (ivBadge != null) {
            ivBadge.setVisibility(data.getIs_vip() == 1 ? View.VISIBLE : View.GONE);
        }
        if (tvExpire != null) {
            // The expiry date is shown only for a VIP with a positive end time. The end time is in
            // seconds and is multiplied by 1000 for Date; for example, 86400 becomes 86400000 ms.
            // The date is formatted in the default locale and time zone.
            if (data.getIs_vip() == 1 && data.getVip_end_time() > 0) {
                String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        .format(new Date(data.getVip_end_time() * 1000L));
                tvExpire.setText(getString(R.string.vip_expire_fmt, date));
            } else {
                tvExpire.setText(getString(R.string.vip_open_tip));
            }
        }
        if (tvGold != null) {
            tvGold.setText(String.valueOf(data.getGold()));
        }
    }

    /**
     * The body is a JSON object with the single key "config_id" holding the plan's id. If put
     * throws, the method returns without a toast and without a request.
     */
    private void requestBuyVip(ListBean plan) {
        if (plan == null) {
            return;
        }
        String auth = buildBearerAuthorizationHeader();
        if (TextUtils.isEmpty(auth)) {
            ToastUtils.showShort(getString(R.string.i18n_please_login));
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("config_id", plan.getId());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("https://app.example/api/v2/user/vip/buy")
                .headers("Authorization", auth)
                .upJson(body)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showShort(e != null && !TextUtils.isEmpty(e.getMessage())
                                ? e.getMessage() : getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response == null) {
                            ToastUtils.showShort(getString(R.string.request_server_fail));
                            return;
                        }
                        try {
                            VipRenewalBean bean = new Gson().fromJson(s, VipRenewalBean.class);
                            String msg = "";
                            // The message is the first non-empty one of realMessage, message and
                            // msg, in that order.
                            if (bean != null) {
                                if (!TextUtils.isEmpty(bean.getRealMessage())) {
                                    msg = bean.getRealMessage();
                                } else if (!TextUtils.isEmpty(bean.getMessage())) {
                                    msg = bean.getMessage();
                                } else if (!TextUtils.isEmpty(bean.getMsg())) {
                                    msg = bean.getMsg();
                                }
                            }
                            // The purchase counts as successful when isSuccess is true or code
                            // equals 1; a null bean or neither condition shows the failure toast.
                            if (bean == null || (!bean.isSuccess() && bean.getCode() != 1)) {
                                ToastUtils.showShort(TextUtils.isEmpty(msg)
                                        ? getString(R.string.request_server_fail) : msg);
                                return;
                            }
                            ToastUtils.showShort(TextUtils.isEmpty(msg) ? "购买成功" : msg);
                            // 成功后就地更新顶部金币/到期时间
                            int gold = -1;
                            int vipEndTime = 0;
                            if (bean.getData() != null) {
                                gold = bean.getData().getGold();
                                vipEndTime = bean.getData().getVip_end_time();
                            } else if (bean.getObj() != null) {
                                gold = bean.getObj().getGold();
                                vipEndTime = bean.getObj().getVip_end_time();
                            }
                            if (gold >= 0) {
                                TextView tvGold = findViewById(R.id.tv_gold);
                                if (tvGold != null) {
                                    tvGold.setText(String.valueOf(gold));
                                }
                            }
                            if (vipEndTime > 0) {
                                TextView tvExpire = findViewById(R.id.tv_expire);
                                if (tvExpire != null) {
                                    String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                            .format(new Date(vipEndTime * 1000L));
                                    // The expiry text set here is temporary; the requestConfig
                                    // call below rewrites both header views through refreshHeader.
                                    tvExpire.setText(date + " 到期");
                                }
                            }
                            // 最后重新拉取会员配置
                            requestConfig();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(getString(R.string.request_server_fail));
                        }
                    }
                });
    }

    /**
     * Prefers getToken_New and falls back to getToken; returns null when both are empty. A leading
     * "bearer" prefix in any letter case, plus the whitespace after it, is stripped before the
     * standard prefix is added. For example, " bearer abc " is trimmed to "bearer abc", becomes
     * "abc", and the result is "Bearer abc".
     */
    private String buildBearerAuthorizationHeader() {
        String token = UserInfoUtils.getToken_New();
        if (TextUtils.isEmpty(token)) {
            token = UserInfoUtils.getToken();
        }
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        String t = token.trim();
        if (t.toLowerCase().startsWith("bearer")) {
            t = t.replaceFirst("(?i)^bearer\\s*", "");
        }
        return "Bearer " + t;
    }

    /**
     * Holds the string and mipmap resource ids for one privilege cell; the ids are fixed at
     * construction.
     */
    private static final class Right {
        final int nameRes;
        final int descRes;
        final int iconRes;

        Right(int nameRes, int descRes, int iconRes) {
            this.nameRes = nameRes;
            this.descRes = descRes;
            this.iconRes = iconRes;
        }
    }

    /**
     * The seven privileges, in display order; buildRights adds one cell for each.
     */
    private static final Right[] RIGHTS = new Right[]{
            new Right(R.string.vip_r1_name, R.string.vip_r1_desc, R.mipmap.q1),
            new Right(R.string.vip_r2_name, R.string.vip_r2_desc, R.mipmap.q2),
            new Right(R.string.vip_r3_name, R.string.vip_r3_desc, R.mipmap.q3),
            new Right(R.string.vip_r4_name, R.string.vip_r4_desc, R.mipmap.q4),
            new Right(R.string.vip_r5_name, R.string.vip_r5_desc, R.mipmap.q5),
            new Right(R.string.vip_r6_name, R.string.vip_r6_desc, R.mipmap.q6),
            new Right(R.string.vip_r7_name, R.string.vip_r7_desc, R.mipmap.q7)
    };
}
