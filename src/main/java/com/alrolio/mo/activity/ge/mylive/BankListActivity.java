/*
 * Lists the user's saved accounts of one kind (pay_type 3 bank cards, 2 Alipay, 1 WeChat), loaded
 * page by page from the server into a BankListAdapter inside a SmartRefreshLayout. The type extra
 * decides what tapping a row does: "1" returns the row to the caller as a result, and "2" opens
 * BankEditActivity on it. Pull-to-refresh resets page to 1 and load-more increments it. isMore
 * tells the response handler whether to replace or append rows, and each failed or empty load-more
 * steps page back. isSave is shared by the list and delete requests so one runs at a time. A
 * delete or a save on the edit page ends in an auto-refresh.
 */
package com.alrolio.mo.activity.ge.mylive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.BankListAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BankListBean;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.databinding.ActivityBankListBinding;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.ScreenUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 页面说明：银行卡列表/微信账户列表/支付宝账户列表
 */
public class BankListActivity extends BaseActivity {
    private ActivityBankListBinding binding;
    private TextView tvAdd;
    private BankListAdapter adapter;

    /**
     * Request code used for both the edit and add launches, checked together with result code 100.
     */
    private final int REFRESH = 10082;
    private boolean isSave = false;
    /**
     * One-based page sent with each list request; it stays on the last page that loaded because
     * failures step it back.
     */
    private int page = 1;
    /**
     * Account kind from the intent; 0 makes getData send nothing.
     */
    private int pay_type;
    /**
     * "1" means the list acts as a picker, "2" means rows open the editor; any other value makes
     * row taps do nothing.
     */
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_list;
    }

    @Override
    public void initView() {
        //设置头部
        layout_2.removeAllViews();
        binding = ActivityBankListBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The shared topView is then resized to exactly the status bar height above this layout's
        // own title row.
        removeTopView();

        int height = ScreenUtils.getStatusBarHeight(this);

        topView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        tvAdd = (TextView) getTopView(2);

        //获取传递过来的数据
        Intent intent = getIntent();
        if (null != intent) {
            type = intent.getStringExtra("type");//1-选择账户界面进来,不做操作，2-银行卡/支付宝/微信列表界面进来，进入编辑页面
            pay_type = intent.getIntExtra("pay_type", 0);
        }
        tvAdd.setVisibility(View.VISIBLE);
        tvAdd.setText(getString(R.string.only_add));
        // The bank-card title is set first and then overwritten for Alipay or WeChat, so pay_type
        // 0 keeps it.
        binding.tvTitle.setText(getString(R.string.wode_yin_hang_ka));
        if (3 == pay_type) {//添加银行卡
            binding.tvTitle.setText(getString(R.string.wode_yin_hang_ka));
        } else if (2 == pay_type) {//添加支付宝
            binding.tvTitle.setText("我的支付宝账户");
        } else if (1 == pay_type) {//添加微信
            binding.tvTitle.setText("我的微信账户");
        }
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));

        // Starts with null data, which getData fills; the adapter also receives pay_type.
        adapter = new BankListAdapter(this, R.layout.item_bank_list, null, pay_type);
        binding.recycler.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initListeners() {
        adapter.setItemClick(new BankListAdapter.ItemClick() {
            @Override
            public void clickItem(BankListBean.ObjBean obj) {//点击条目
                // Picker mode: the row goes back under "chose_account" with RESULT_OK and the page
                // closes. putExtra accepting the object means ObjBean is Serializable or
                // Parcelable.
                if ("1".equals(type)) {//1-选择账户界面进来,不做操作
                    Intent intent = new Intent();
                    obj.pay_type = pay_type;//不同类型的账户，传到选择界面做区分显示
                    intent.putExtra("chose_account", obj);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if ("2".equals(type)) {//2-银行卡/支付宝/微信列表界面进来，进入编辑页面
                    Intent intent = new Intent(BankListActivity.this, BankEditActivity.class);
                    intent.putExtra("pay_type", pay_type);
                    intent.putExtra("id", obj.getId());
                    startActivityForResult(intent, REFRESH);
                }
            }

            @Override
            public void delItem(String itemId) {
                // Bank cards use the resource prompt, and the other kinds use a fixed question.
                String message = getString(R.string.tip_delete_bank_ka);
                if (3 != pay_type)
                    message = "是否删除账户";
                DialogUtils.createDialog(mInstance, "", message, "", "", new DialogClickListener() {
                    @Override
                    public void click(int isCheckOk) {//1-确认，0-取消
                        // Only 1, the confirm button, deletes; cancel does nothing.
                        if (isCheckOk == 1) {
                            delBank(itemId);//删除银行卡/微信/支付宝
                        }
                    }
                }).show();
            }
        });
        binding.refresh.setOnRefreshListener(onRefresh());
        binding.refresh.setOnLoadMoreListener(loadMore());
        binding.ivBack.setOnClickListener(v -> finish());
        // No id is passed, so BankEditActivity opens in add mode.
        binding.ivAdd.setOnClickListener(v -> {
            Intent intent = new Intent(BankListActivity.this, BankEditActivity.class);
            intent.putExtra("pay_type", pay_type);
            startActivityForResult(intent, REFRESH);
        });
        // Tapping the empty view reloads from page 1.
        binding.llNodata.setOnClickListener(v -> {
            page = 1;
            getData();
        });
    }

    @Override
    public void refresh() {
        // Retry hook from BaseActivity: hides the load-state view and reloads with the current
        // page and isMore.
        if (isLoadShow) setLoadGone();
        getData();
    }

    /**
     * 请求银行卡列表
     */
    private void getData() {
        // Without an account kind, no request is made.
        if (pay_type == 0) return;
        // While a list or delete request is running, a new call only shows the dialog again.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("https://api.app.example/api/bankCard")
                .params("id", userid)
                .params("page", page)
                .params("class_id", pay_type)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        // A first load shows the failure view. A failed load-more steps page back,
                        // so 3 failing returns to 2 and the next scroll asks for 3 again.
                        if (!isMore) {
                            setLoadShow(getString(R.string.request_server_fail), 3);//自定义加载失败方法
                        } else {//加载更多
                            page--;
                            ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                        }
                    }

                    @Override
                    public void onSuccess(String resultData, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        if (null != response) {
                            try {
                                BankListBean bankListBean = new Gson().fromJson(resultData, BankListBean.class);
                                if (bankListBean.isSuccess()) {//请求成功
                                    if (isLoadShow) setLoadGone();
                                    if (bankListBean.getObj() != null && bankListBean.getObj().size() > 0) {//成功获取到数据
                                        // A refresh replaces the rows and re-enables load-more,
                                        // which an empty last page turns off.
                                        if (!isMore) {//数据重新加载或者第一次进来
                                            adapter.setNewData(bankListBean.getObj());
                                            binding.refresh.setEnableLoadMore(true);
                                        } else {
                                            adapter.addData(bankListBean.getObj());
                                        }
                                        binding.llNodata.setVisibility(View.GONE);
                                        binding.llData.setVisibility(View.VISIBLE);
                                    } else {//成功获取到数据，但是没有数据返回
                                        // An empty first page swaps in the no-data view. An empty
                                        // later page toasts the message, stops load-more and steps
                                        // page back.
                                        if (!isMore) {//没有数据
                                            binding.llData.setVisibility(View.GONE);
                                            binding.llNodata.setVisibility(View.VISIBLE);
                                        } else {//加载更多没有更多数据了
                                            ToastUtils.showToast(mInstance, bankListBean.getMsg());
                                            binding.refresh.setEnableLoadMore(false);
                                            page--;
                                        }
                                    }
                                } else {//请求未成功
                                    // For a first load that the server rejects, nothing changes
                                    // beyond hiding the dialog.
                                    if (isMore) {//加载更多分支
                                        page--;
                                        ToastUtils.showToast(mInstance, bankListBean.getMsg());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Unparseable JSON shows the load-state view with an empty
                                // message.
                                setLoadShow("", 2);
                            }
                        }
                    }
                });
    }

    /**
     * 删除银行卡
     */
    private void delBank(String resultData) {
        // The parameter holds the itemId passed from delItem and is sent as bank_id.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("https://api.app.example/api/bankCardDel")
                .params("id", userid)
                .params("bank_id", resultData)
                .params("class_id", pay_type)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        ToastUtils.showToast(getString(R.string.request_server_error));
                    }

                    @Override
                    public void onSuccess(String resultData, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        if (null != response) {
                            try {
                                BaseBean bean = new Gson().fromJson(resultData, BaseBean.class);
                                ToastUtils.showToast(bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
                                    // autoRefresh runs the onRefresh listener, which reloads from
                                    // page 1 and replaces the rows.
                                    binding.refresh.autoRefresh();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the code BankEditActivity sets after a successful save; a back press gives a
        // different code and no reload.
        if (requestCode == REFRESH && resultCode == 100) {//编辑或新增返回
            binding.refresh.autoRefresh();
        }
    }

    /**
     * SmartRefreshLayout刷新/加载
     */
    private boolean isMore = false;

    private OnRefreshListener onRefresh() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // While busy, page and isMore stay as they are, and getData below only shows the
                // dialog.
                if (!isSave) {
                    page = 1;
                    if (isMore) isMore = false;
                }
                getData();
                // The refresh header closes at once, without waiting for the response; the loading
                // dialog covers the wait.
                refreshLayout.finishRefresh();
            }
        };
    }

    private OnLoadMoreListener loadMore() {
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page goes up before the request, e.g. 1 to 2, and isMore makes the response
                // append; a failure or empty result steps it back.
                if (!isSave) {
                    page++;
                    if (!isMore) isMore = true;
                }
                getData();
                refreshLayout.finishLoadMore();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
