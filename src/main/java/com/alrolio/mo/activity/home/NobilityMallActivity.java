/*
 * Shows the nobility ranks the user can buy as a three-column grid, lets the user select one,
 * confirms the choice in a dialog and posts the purchase. requestData fetches the list with a
 * bearer Authorization header, refills mList in place and repaints the adapter. It runs from
 * initData, from pull-to-refresh, from refresh() and again after a successful purchase.
 * selectedPos is shared between item clicks, cell binding and the buy button, so it is
 * bounds-checked wherever it is read against mList. Both network calls build their header through
 * buildBearerAuthorizationHeader and stop with a login prompt when no token is stored.
 */
package com.alrolio.mo.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.CommonRecyclerViewAdapter;
import com.alrolio.mo.adapter.CommonRecyclerViewHolder;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.CommoditiesBuyBean;
import com.alrolio.mo.bean.ListOfCommoditiesBean;
import com.alrolio.mo.utils.ApiJsonCompat;
import com.alrolio.mo.utils.ContextUitls;
import com.alrolio.mo.utils.GlideRoundTransform;
import com.alrolio.mo.utils.GoActivityUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.view.ItemDecoration.ItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * V2：贵族商店列表 + 购买
 */
public class NobilityMallActivity extends BaseActivity {

    /**
     * Created in initView over mList. Every bind compares the row position with selectedPos to
     * pick the card background, so any change to selectedPos needs a notifyDataSetChanged to
     * repaint.
     */
    private CommonRecyclerViewAdapter<ListOfCommoditiesBean.DataBean.ListBean> mAdapter;
    /**
     * The adapter is given this same instance, so requestData clears and refills it in place
     * instead of assigning a new list.
     */
    private final List<ListOfCommoditiesBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Index of the highlighted card in mList. It starts at 0, so the first card is preselected
     * even before any click and even if that card is locked.
     */
    private int selectedPos = 0;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private TextView tvCurrentLevel;
    private TextView tvBalance;
    /**
     * Shown only while mList is empty; refreshEmpty toggles it after every load attempt.
     */
    private View tvEmpty;

    /**
     * Current rank from the last list response, or 0 when the response had no data. Here it only
     * feeds the header text.
     */
    private int jwLevel = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nobility_mall;
    }

    @Override
    public void initView() {
        removeTopView();

        // 把 status_bar_space 高度设置成系统状态栏高度
        View statusBarSpace = findViewById(R.id.status_bar_space);
        int statusBarHeight = 0;
        // Looks up the platform status bar height by resource name. getIdentifier returns 0 when
        // the name is unknown, so the height stays 0 and the spacer is hidden below.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        if (statusBarSpace != null) {
            if (statusBarHeight > 0) {
                statusBarSpace.getLayoutParams().height = statusBarHeight;
            } else {
                // 没有状态栏（或异常）就隐藏占位
                statusBarSpace.setVisibility(View.GONE);
            }
        }

        // 顶部栏：返回 + 背包
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_backpack).setOnClickListener(v -> startActivity(new Intent(this, NobilityGiftBagActivity.class)));

        tvCurrentLevel = findViewById(R.id.tv_current_level);
        tvBalance = findViewById(R.id.tv_balance);

        findViewById(R.id.tv_recharge).setOnClickListener(v -> GoActivityUtils.openWallet(mInstance));

        // Checks the selection again at tap time because a reload may have shrunk or emptied the
        // list. With an empty list, selectedPos 0 is not below size 0, so only the toast appears.
        findViewById(R.id.btn_buy).setOnClickListener(v -> {
            if (selectedPos < 0 || selectedPos >= mList.size()) {
                ToastUtils.showShort("请选择要购买的爵位");
                return;
            }
            ListOfCommoditiesBean.DataBean.ListBean item = mList.get(selectedPos);
            // A null item passes this test, but showBuyConfirmDialog returns at once for null, so
            // no dialog opens.
            if (item != null && !item.isCan_buy()) {
                ToastUtils.showShort("爵位等级不符合");
                return;
            }
            showBuyConfirmDialog(item);
        });

        refreshLayout = findViewById(R.id.refreshLayout);
        // The whole list comes from one request, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        tvEmpty = findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        ItemDecoration itemDecoration = new ItemDecoration(ContextUitls.getContext(), 0, 10, 10);
        itemDecoration.setOnlySetItemOffsetsButNoDraw(true);
        recyclerView.addItemDecoration(itemDecoration);

        mAdapter = new CommonRecyclerViewAdapter<ListOfCommoditiesBean.DataBean.ListBean>(this, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, ListOfCommoditiesBean.DataBean.ListBean data, int position) {
                // The title comes from the numeric level through jueWeiName, not from the item's
                // title field. A null row shows an empty title and a price of "0".
                holder.setText(R.id.tv_title, data == null ? "" : jueWeiName(data.getLevel()));
                holder.setText(R.id.tv_price, data == null ? "0" : String.valueOf(data.getMoney()));

                ImageView ivCover = holder.getView(R.id.iv_cover);
                // The remote image is center-cropped and then rounded. The placeholder image is
                // also set when the URL is empty, so a recycled cell never keeps the previous
                // row's picture.
                if (data != null && !TextUtils.isEmpty(data.getImage())) {
                    Glide.with(NobilityMallActivity.this)
                            .load(data.getImage())
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.zutu)
                                    .error(R.mipmap.zutu)
                                    .transform(new MultiTransformation<>(new CenterCrop(), new GlideRoundTransform(NobilityMallActivity.this, 10))))
                            .into(ivCover);
                } else {
                    ivCover.setImageResource(R.mipmap.zutu);
                }

                // Null rows count as not buyable, so they show the lock.
                boolean canBuy = data != null && data.isCan_buy();
                View ivLock = holder.getView(R.id.iv_lock);
                if (ivLock != null) {
                    ivLock.setVisibility(canBuy ? View.GONE : View.VISIBLE);
                }

                // 选中高亮
                View card = holder.getView(R.id.root_card);
                if (card != null) {
                    card.setBackgroundResource(position == selectedPos ? R.drawable.bg_nobility_card_selected : R.drawable.bg_nobility_card);
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_nobility_mall;
            }
        };

        recyclerView.setAdapter(mAdapter);

        // Clicks on locked items are refused with the same toast as the buy button. Only a
        // purchasable item can become selected by a click, but the default index 0 is never tested
        // here.
        mAdapter.setOnRecyclerViewItemClickListener((v, position) -> {
            if (position < 0 || position >= mList.size()) {
                return;
            }
            ListOfCommoditiesBean.DataBean.ListBean item = mList.get(position);
            if (item != null && !item.isCan_buy()) {
                ToastUtils.showShort("爵位等级不符合");
                return;
            }
            selectedPos = position;
            // A full refresh repaints both the previously highlighted card and the new one.
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void initData() {
        requestData();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void refresh() {
        requestData();
    }

    private void requestData() {
        String token = buildBearerAuthorizationHeader();
        // Without a token the spinner is stopped and the current list is left as it is.
        if (TextUtils.isEmpty(token)) {
            refreshLayout.finishRefresh();
            ToastUtils.showShort(getString(R.string.i18n_please_login));
            return;
        }

        GetRequest request = OkGo.get("https://api.mall.example/api/v2/user/juewei/shop/list")
                .headers("Authorization", token);

        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Failures keep the previous items in mList, so the empty view reflects the old
                // list, not this failed request.
                refreshLayout.finishRefresh();
                ToastUtils.showShort(e != null && !TextUtils.isEmpty(e.getMessage())
                        ? e.getMessage()
                        : getString(R.string.request_server_fail));
                refreshEmpty();
            }

            @Override
            public void onSuccess(String rawBody, Call call, Response response) {
                refreshLayout.finishRefresh();
                // A missing response is handled like a failed request.
                if (response == null) {
                    ToastUtils.showShort(getString(R.string.request_server_fail));
                    refreshEmpty();
                    return;
                }
                try {
                    // The success flag and the error message are read from the raw JSON envelope
                    // before the typed parse. A failed reply shows the server's message when there
                    // is one.
                    if (!ApiJsonCompat.isV2ApiSuccess(rawBody)) {
                        String msg = ApiJsonCompat.pickV2ApiMessage(rawBody);
                        ToastUtils.showShort(TextUtils.isEmpty(msg) ? getString(R.string.request_server_fail) : msg);
                        refreshEmpty();
                        return;
                    }

                    ListOfCommoditiesBean bean = new Gson().fromJson(rawBody, ListOfCommoditiesBean.class);
                    ListOfCommoditiesBean.DataBean data = bean == null ? null : bean.getData();
                    
                    // 兼容API返回格式：如果data为空，尝试从obj.list获取数据
                    if (data == null && bean != null && bean.getObj() != null) {
                        // 从obj.list转换为data格式，通过手动复制字段
                        data = new ListOfCommoditiesBean.DataBean();
                        data.setJw_level(bean.getObj().getJw_level());
                        
                        if (bean.getObj().getList() != null) {
                            List<ListOfCommoditiesBean.DataBean.ListBean> newList = new ArrayList<>();
                            for (ListOfCommoditiesBean.ObjBean.ListBeanX objItem : bean.getObj().getList()) {
                                if (objItem == null) {
                                    continue;
                                }
                                ListOfCommoditiesBean.DataBean.ListBean dataItem = new ListOfCommoditiesBean.DataBean.ListBean();
                                // 手动复制字段
                                dataItem.setId(objItem.getId());
                                dataItem.setLevel(objItem.getLevel());
                                dataItem.setMoney(objItem.getMoney());
                                dataItem.setImage(objItem.getImage());
                                dataItem.setGift(objItem.getGift());
                                dataItem.setTitle(objItem.getTitle());
                                dataItem.setCreate_time(objItem.getCreate_time());
                                dataItem.setCan_buy(objItem.isCan_buy());
                                newList.add(dataItem);
                            }
                            data.setList(newList);
                        }
                    }
                    
                    // When data is absent, level 0 is used, which jueWeiName renders as the "no
                    // rank" text.
                    jwLevel = data == null ? 0 : data.getJw_level();
                    tvCurrentLevel.setText("当前等级：" + jueWeiName(jwLevel));

                    List<ListOfCommoditiesBean.DataBean.ListBean> list = data == null ? null : data.getList();

                    // Refilled in place because the adapter reads this same list.
                    mList.clear();
                    if (list != null) {
                        mList.addAll(list);
                    }
                    // Keeps the selection inside the new list, for example index 4 with three
                    // items becomes 0. For an empty list, 0 is still out of range, which the buy
                    // button catches.
                    if (selectedPos >= mList.size()) {
                        selectedPos = 0;
                    }
                    mAdapter.notifyDataSetChanged();
                    refreshEmpty();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(getString(R.string.request_server_fail));
                    refreshEmpty();
                }
            }
        });
    }

    private void refreshEmpty() {
        if (tvEmpty != null) {
            tvEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Levels 1 to 5 map to fixed rank names. Zero or negative gives the "no rank" text, and
     * anything above 5 falls back to a generic label plus the number, so 7 gives "爵位7".
     */
    private String jueWeiName(int level) {
        switch (level) {
            case 1:
                return "男爵";
            case 2:
                return "子爵";
            case 3:
                return "伯爵";
            case 4:
                return "公爵";
            case 5:
                return "国王";
            default:
                return level <= 0 ? "暂无爵位" : ("爵位" + level);
        }
    }

    private void showBuyConfirmDialog(ListOfCommoditiesBean.DataBean.ListBean item) {
        if (item == null) {
            return;
        }

        // A translucent, title-less theme lets the window settings below control the size and
        // dimming.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        View view = getLayoutInflater().inflate(R.layout.dialog_nobility_buy, null);

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        // The dialog is dismissed before the request starts, so a second tap on confirm cannot
        // send a second purchase from the same dialog.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            requestBuy(item);
        });

        dialog.setContentView(view);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Width is 82% of the screen, truncated by the int cast. For example, 1080 px gives
            // 885.6, which becomes 885.
            params.width = (int) (dm.widthPixels * 0.82f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = android.view.Gravity.CENTER;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
        }

        // Tapping outside dismisses the dialog without buying.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void requestBuy(ListOfCommoditiesBean.DataBean.ListBean item) {
        if (item == null) {
            return;
        }
        String token = buildBearerAuthorizationHeader();
        if (TextUtils.isEmpty(token)) {
            ToastUtils.showShort(getString(R.string.i18n_please_login));
            return;
        }

        // Builds the body {"shop_id": id}. If put throws, the method returns before the loading
        // dialog is created, so no dialog is left open.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shop_id", item.getId());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Both the error and the success callbacks cancel this loading dialog first.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));

        PostRequest post = OkGo.post("https://api.mall.example/api/v2/user/juewei/shop/buy")
                .headers("Authorization", token)
                .upJson(jsonObject);

        post.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                ToastUtils.showShort(e != null && !TextUtils.isEmpty(e.getMessage())
                        ? e.getMessage()
                        : getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String rawBody, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                if (response == null) {
                    ToastUtils.showShort(getString(R.string.request_server_fail));
                    return;
                }
                try {
                    CommoditiesBuyBean bean = new Gson().fromJson(rawBody, CommoditiesBuyBean.class);
                    String msg = "";
                    // The first non-empty field wins, in this order: realMessage, message, then
                    // msg. If all are empty, msg stays "" and a default text is used below.
                    if (bean != null && !TextUtils.isEmpty(bean.getRealMessage())) {
                        msg = bean.getRealMessage();
                    } else if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                        msg = bean.getMessage();
                    } else if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
                        msg = bean.getMsg();
                    }

                    // Either the boolean success flag or code 1 counts as a successful purchase.
                    if (bean != null && (bean.isSuccess() || bean.getCode() == 1)) {
                        ToastUtils.showShort(TextUtils.isEmpty(msg) ? "购买成功" : msg);
                        // 刷新列表（以更新 can_buy/当前爵位）
                        selectedPos = 0;
                        requestData();
                    } else {
                        ToastUtils.showShort(TextUtils.isEmpty(msg) ? getString(R.string.request_server_fail) : msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(getString(R.string.request_server_fail));
                }
            }
        });
    }

    /**
     * V2 Authorization：统一构造 Bearer token（兼容 token 中误带 "Bearer"）
     */
    private String buildBearerAuthorizationHeader() {
        // Prefers the token from getToken_New and falls back to getToken. It returns null when
        // both are empty, and callers treat null as not logged in.
        String tokenNew = UserInfoUtils.getToken_New();
        if (TextUtils.isEmpty(tokenNew)) {
            tokenNew = UserInfoUtils.getToken();
        }
        if (TextUtils.isEmpty(tokenNew)) {
            return null;
        }
        String tokenTrimmed = tokenNew.trim();
        // Removes a leading "bearer" in any letter case, plus any spaces after it, so the prefix
        // is never doubled. For example, " Bearer abc " trims to "Bearer abc", becomes "abc" and
        // is returned as "Bearer abc"; a plain "abc" also gives "Bearer abc".
        String normalized = tokenTrimmed.toLowerCase().startsWith("bearer")
                ? tokenTrimmed.replaceFirst("(?i)^bearer\\s*", "")
                : tokenTrimmed;
        return "Bearer " + normalized;
    }
}
