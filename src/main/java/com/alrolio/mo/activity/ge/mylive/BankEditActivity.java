/*
 * Adds or edits one payment account, which is a bank card, an Alipay account or a WeChat account
 * chosen by the pay_type extra (3, 2 or 1), and posts it to the server. initView reads the id and
 * pay_type extras and relabels the form, and initData loads the saved record only when an id was
 * passed. The save button validates the fields, builds the request params and hands them to
 * editOrAdd. getData and editOrAdd share the isSave flag, so while one request runs, a second call
 * only shows the loading dialog and returns. After a successful save the page returns result code
 * 100, which BankListActivity checks before reloading its list.
 */
package com.alrolio.mo.activity.ge.mylive;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.nanchen.bankcardutil.BankInfoUtil;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BankBean;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.databinding.ActivityBankEditBinding;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 页面说明：银行卡或者微信、支付宝账户编辑页面
 */
public class BankEditActivity extends BaseActivity {
    private ActivityBankEditBinding binding;
    /**
     * Record id from the intent: empty or null means add mode, otherwise edit mode. It selects the
     * add or edit URL, the bank-card title, and whether card_name or bank_id plus user_name are
     * sent.
     */
    private String id;
    /**
     * 3 is bank card, 2 is Alipay, 1 is WeChat; 0 when the extra is missing, which leaves the
     * bank-card layout with no title set and no type param sent.
     */
    private int pay_type;
    /**
     * Busy flag set before each request and cleared in both callbacks, so only one request is in
     * flight.
     */
    private boolean isSave = false;
    private TextView tvSave;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_edit;
    }

    @Override
    public void initView() {
        // Clears whatever layout_2 holds, then puts the bound layout at index 0 filling it.
        layout_2.removeAllViews();
        binding = ActivityBankEditBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Intent intent = getIntent();
        if (null != intent) {
            id = intent.getStringExtra("id");
            pay_type = intent.getIntExtra("pay_type", 0);
            // Only the bank-card title depends on id; the Alipay and WeChat branches set a fixed
            // title.
            if (3 == pay_type) {//添加银行卡
                setPageTitle(getString(TextUtils.isEmpty(id) ? R.string.add_bank_ka : R.string.edit_bank_ka));
            } else if (2 == pay_type) {//添加支付宝
                setPageTitle("添加支付宝账户");
                // Hides the bank-name row, and that field is not validated for Alipay or WeChat.
                binding.llBankName.setVisibility(View.GONE);
                binding.tvCard.setText("支付宝账户");
                binding.etBankNum.setHint("请输入支付宝账户/手机号");
                binding.tvUserName.setText("用户名称");
                binding.etUser.setHint("请输入用户姓名");
            } else if (1 == pay_type) {//添加微信
                setPageTitle("添加微信账户");
                binding.llBankName.setVisibility(View.GONE);
                binding.tvCard.setText("微信账户");
                // Changes the label's existing params object in place, giving it a width of 120 dp
                // converted to pixels.
                ViewGroup.LayoutParams layoutParams = binding.tvCard.getLayoutParams();
                layoutParams.width = SizeUtils.dp2px(120);
                binding.etBankNum.setHint("请输入微信账户/手机号");
                binding.tvUserName.setText("用户名称");
                binding.etUser.setHint("请输入用户姓名");
            }
        }
        // The view returned by getTopView(2) is cast to a TextView and shown as the save button.
        tvSave = (TextView) getTopView(2);
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText(getString(R.string.only_save));
    }

    @Override
    public void initData() {
        // In add mode there is no saved record to fetch.
        if (!TextUtils.isEmpty(id)) {
            getData();//获取详情信息
        }
    }

    @Override
    public void initListeners() {
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and the first empty field shows its toast and returns, so
                // nothing is sent. Bank cards need name, number and holder; the other kinds need
                // account and user name.
                if (3 == pay_type) {//添加银行卡
                    if (TextUtils.isEmpty(text(binding.etBankName))) {//银行卡名称为空
                        ToastUtils.showToast(getString(R.string.ka_name_empty));
                        return;
                    }
                    if (TextUtils.isEmpty(text(binding.etBankNum))) {//银行卡号为空
                        ToastUtils.showToast(getString(R.string.ka_num_empty));
                        return;
                    }
                    if (TextUtils.isEmpty(text(binding.etUser))) {//持卡人姓名为空
                        ToastUtils.showToast(getString(R.string.ka_peple_name_empty));
                        return;
                    }
                } else {//添加微信或者支付宝
                    if (TextUtils.isEmpty(text(binding.etBankNum))) {//账户不能为空
                        ToastUtils.showToast("账户不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(text(binding.etUser))) {//用户名不能为空
                        ToastUtils.showToast("用户名不能为空");
                        return;
                    }
                }
                HttpParams params = new HttpParams();
                // "id" carries the logged-in userid from BaseActivity; the account's own id goes
                // as bank_id only when editing.
                params.put("id", userid);
                if (3 == pay_type) {//添加银行卡
                    // Bank cards send the bank name typed or filled in; Alipay and WeChat send a
                    // fixed label, and any other pay_type sends no type.
                    params.put("type", text(binding.etBankName));
                } else if (2 == pay_type) {
                    params.put("type", "支付宝");
                } else if (1 == pay_type) {
                    params.put("type", "微信");
                }
                params.put("number", text(binding.etBankNum));
                params.put("class_id", pay_type);
                // A new record sends the holder as card_name, while an edit sends bank_id and the
                // same text as user_name.
                if (TextUtils.isEmpty(id)) {//新增
                    params.put("card_name", text(binding.etUser));//持卡人
                } else {//编辑
                    params.put("bank_id", id);
                    params.put("user_name", text(binding.etUser));//用户名称
                }
                editOrAdd(params);//保存信息
            }
        });
        // Runs on every change to the number field, including the setText calls in getData.
        binding.etBankNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Looks up the bank from the trimmed number on each change. A result equal to the
                // wei_zhi string clears the bank name, and any other result is written into it.
                // This also runs for Alipay and WeChat numbers, filling the hidden field.
                BankInfoUtil bankInfoUtil = new BankInfoUtil(binding.etBankNum.getText().toString().trim());
                String bankName = bankInfoUtil.getBankName();
                String bankId = bankInfoUtil.getBankId();
                String bankCardType = bankInfoUtil.getCardType();
                if (getString(R.string.wei_zhi).equals(bankName)) {
                    binding.etBankName.setText("");
                } else {
                    binding.etBankName.setText(bankName);
                }
                Log.i("AAAAA", "转换后的内容  bankName ： " + bankName);
                Log.i("AAAAA", "转换后的内容  bankId ： " + bankId);
                Log.i("AAAAA", "转换后的内容  bankCardType ： " + bankCardType);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void refresh() {
        // Retry hook from BaseActivity: hides the load-state view if it is showing, then reloads
        // the record.
        if (isLoadShow) setLoadGone();
        getData();
    }

    /**
     * 获取详情信息
     */
    private void getData() {
        // A second call while busy only shows the dialog again and sends nothing.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Asks for one record by user id, record id and account kind, sent as class_id.
        OkGo.post("https://api.app.example/api/bankCardAlone")
                .params("id", userid)
                .params("bank_id", id)
                .params("class_id", pay_type)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        // isSave is cleared before the failure view appears, so a retry through
                        // refresh can send again.
                        isSave = false;
                        setLoadShow(getString(R.string.request_server_fail), 3);
                    }

                    @Override
                    public void onSuccess(String resultData, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        // A null response leaves the form unchanged.
                        if (null != response) {
                            try {
                                BankBean bean = new Gson().fromJson(resultData, BankBean.class);
                                // A success flag with no obj is treated as a failure, and the
                                // server's message is shown in the load-state view.
                                if (bean.isSuccess() && bean.getObj() != null) {
                                    if (isLoadShow) setLoadGone();
                                    // Setting the number fires the text watcher, which fills
                                    // the bank name from the lookup, or empties it when unknown;
                                    // the saved name is set after it so the server's one stays.
                                    binding.etBankNum.setText(bean.getObj().getNumber());
                                    binding.etBankName.setText(bean.getObj().getType());
                                    // The holder name is read from the record's card_name field.
                                    binding.etUser.setText(bean.getObj().getCard_name());
                                } else {
                                    setLoadShow(bean.getMsg(), 3);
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
     * 编辑/新建当前账户信息
     */
    private void editOrAdd(HttpParams httpParams) {
        String url = TextUtils.isEmpty(id) ? "https://api.app.example/api/bankCardAdd"
                : "https://api.app.example/api/bankCardEdit";//根据有无id判断编辑还是新增
        // Same busy guard as getData: while a load or save is running, a save tap sends nothing.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post(url)
                .params(httpParams)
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
                                // The success field is compared to the string "true"; the server
                                // message is toasted either way.
                                BaseBean bean = new Gson().fromJson(resultData, BaseBean.class);
                                ToastUtils.showToast(bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
                                    // Code 100 is what BankListActivity.onActivityResult checks
                                    // before auto-refreshing.
                                    setResult(100);
                                    finish();
                                }
                            } catch (Exception e) {
                                // A parse failure only prints the trace, so the page stays open
                                // with no toast.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
