/*
 * Runs the withdrawal form: the user picks one of three payout methods (type 1, 2 or 3, the last
 * being a bank card), sees the account held for it, enters an amount and submits. paramsMap keeps
 * one WithDrawParams per type; initData creates the entries, then the first saved account for
 * types 3 and 2 is fetched, and an account chosen in BankListActivity overwrites the matching
 * entry through onActivityResult. pay_type names the selected method, and setCheckedPay keeps the
 * checked flags and the three checkboxes in step with it. Submitting checks the amount and the
 * selected entry's account_id, posts them and closes the screen on success.
 */
package com.alrolio.mo.activity.ge.mylive;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BankListBean;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.MoneyOutRulsBean;
import com.alrolio.mo.databinding.ActivityWithdrawBinding;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 提现
 */
public class WithdrawActivity extends BaseActivity {
    private ActivityWithdrawBinding binding ;
    /**
     * Guards only the withdrawal post; the account-list and description requests do not use it.
     */
    private boolean isSave;
    private TextView tvWithdraw;
    private final String mTag = "WithdrawActivity";
    /**
     * Available balance as passed in the "money" extra; it is the cap applied by controlMax and
     * the value filled in by the full-amount button.
     */
    String money ="0";
    /**
     * Request code shared by all three BankListActivity launches.
     */
    private final int REFRESH = 10083;
    //提现方式
    private int pay_type =2;
    /**
     * One entry per payout type 1, 2 and 3, created in initParams; empty until then.
     */
    private final Map<Integer, WithDrawParams> paramsMap = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView() {
        layout_2.removeAllViews();
        binding = ActivityWithdrawBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setPageTitle(getString(R.string.only_ti_xian));
        // The top-bar view at index 2 from the base class is shown and serves as the link to
        // WithdrawListActivity.
        tvWithdraw = (TextView) getTopView(2);
        tvWithdraw.setText(getString(R.string.ti_xian_min_xi));
        tvWithdraw.setVisibility(View.VISIBLE);
         // If this runs before initParams has filled paramsMap, only the checkboxes are set,
         // matching the default pay_type of 2.
         setCheckedPay();
    }
    private void setCheckedPay() {
        // Clears every entry's checked flag and sets the one for pay_type, so at most one entry is
        // checked; a pay_type outside 1 to 3 changes neither flags nor checkboxes.
        if (paramsMap.containsKey(pay_type)) {
            for (WithDrawParams value : paramsMap.values()) {
                value.checked = false;
            }
            Objects.requireNonNull(paramsMap.get(pay_type)).checked = true;
        }
        if (pay_type == 2) {
            binding.cbZfb.setChecked(true);
            binding.cbWx.setChecked(false);
            binding.cbBank.setChecked(false);
        } else if(pay_type == 1) {
            binding.cbZfb.setChecked(false);
            binding.cbBank.setChecked(false);
            binding.cbWx.setChecked(true);
        } else if (pay_type == 3) {
            binding.cbZfb.setChecked(false);
            binding.cbWx.setChecked(false);
            binding.cbBank.setChecked(true);
        }
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            money = getIntent().getStringExtra("money");
        }

        binding.tvLeft.setText(getString(R.string.ke_yong_yu_e)+ CommonUtil.formatNum(money)+getString(R.string.yuan));
        initParams();
        // Only types 3 and 2 get a prefilled account; type 1 receives one only from an account
        // chosen in BankListActivity. The two requests run side by side, each opening and
        // cancelling the loading dialog.
        getData(3);
        getData(2);
        getDesc();
    }
    private void initParams () {
        WithDrawParams wx = new WithDrawParams();
        wx.type = 1;
        paramsMap.put(wx.type,wx);
        WithDrawParams zfb = new WithDrawParams();
        zfb.type = 2;
        // Checked from the start to match the initial pay_type of 2.
        zfb.checked = true;
        paramsMap.put(zfb.type,zfb);
        WithDrawParams bank = new WithDrawParams();
        bank.type = 3;
        paramsMap.put(bank.type,bank);
    }
    private void getDesc() {
        // Loads the withdrawal rules text into tvDesc; a missing obj or bad JSON is caught and
        // leaves the text as it was.
        OkGo.get("https://api.service.example/api/txieyi").execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
            }
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if(response!=null) {
                    try {
                        MoneyOutRulsBean bean = new Gson().fromJson(s,MoneyOutRulsBean.class);
                        String content = bean.getObj().getContent();
                        binding.tvDesc.setText(content);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    @Override
    public void initListeners() {
        binding.etSum.addTextChangedListener(controlMax());
        tvWithdraw.setOnClickListener(withdrawList());
        //全部提现
        binding.llQuato.setOnClickListener(view -> {
            // Fills in the whole balance as formatted by CommonUtil.formatNum and puts the cursor
            // at the end.
            binding.etSum.setText(CommonUtil.formatNum(money));
            binding.etSum.setSelection(text(binding.etSum).length());
        });
        //选择银行卡
        binding.rlBanks.setOnClickListener(view->{
            // Each account picker passes type "1" and its own pay_type; the chosen account comes
            // back in onActivityResult.
            Intent intent = new Intent(this,BankListActivity.class);
            intent.putExtra("type","1");
            intent.putExtra("pay_type",3);
            startActivityForResult(intent,REFRESH);
        });
        binding.btnWithdraw.setOnClickListener(view->{
            // Blank input and amounts of 0 or less get the same toast; for example "12.5" passes
            // and is sent exactly as typed, while "0" does not.
            if (!TextUtils.isEmpty(text(binding.etSum))) {
                if (!(Double.parseDouble(CommonUtil.formatNum(text(binding.etSum))) <= 0)) {
                    withdraw(text(binding.etSum));
                } else {
                    ToastUtils.showToast(getString(R.string.ti_xian_jin_e_error));
                }
            } else {
                ToastUtils.showToast(getString(R.string.ti_xian_jin_e_error));
            }
        });

        binding.llZfb.setOnClickListener(view->{
           // Choosing a method only changes the selection; its account must already have been
           // loaded or picked.
           pay_type = 2;
           setCheckedPay();
        });
        binding.llWx.setOnClickListener(view->{
            pay_type =1;
            setCheckedPay();
        });
        binding.llBank.setOnClickListener(view->{
            pay_type =3;
            setCheckedPay();
        });
        binding.rlZfb.setOnClickListener(view->{
            Intent intent = new Intent(this,BankListActivity.class);
            intent.putExtra("type","1");
            intent.putExtra("pay_type",2);
            startActivityForResult(intent,REFRESH);
        });
        binding.rlWx.setOnClickListener(view->{
            Intent intent = new Intent(this,BankListActivity.class);
            intent.putExtra("type","1");
            intent.putExtra("pay_type",1);
            startActivityForResult(intent,REFRESH);
        });

    }
    private void withdraw(String money) {
        // Both account-backed branches require an account_id from the list request or the picker
        // and differ only in the message; a missing entry ends silently.
        WithDrawParams params =  paramsMap.get(pay_type);
        if (params == null) {
            return;
        }
        if (pay_type == 3) {
            if (TextUtils.isEmpty(params.account_id)) {
                ToastUtils.showToast(getString(R.string.select_ti_xian_ka_tip));
                return;
            }
        } else if (pay_type == 2 || pay_type == 1) {
            if (TextUtils.isEmpty(params.account_id)) {
                ToastUtils.showToast("请输入要提现的账户");
                return;
            }
        }
        doWithDraw(money);
    }
    private void doWithDraw(String withDrawNum) {
        WithDrawParams params =  paramsMap.get(pay_type);
        if (params == null || params.account_id == null) {
            return;
        }
        // While a withdrawal is posting, another tap shows the loading dialog again and posts
        // nothing.
        if(isSave){
            ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
            return;
        }
        isSave =true;
        ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
        // Sends the amount, the selected entry's account_id as bank_card_id and pay_type as
        // class_id.
        PostRequest req = OkGo.post("https://api.service.example/api/User/refundAdd").params("id",userid)
                .params("money",withDrawNum).params("bank_card_id",params.account_id).params("class_id",pay_type);

        req.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                isSave = false;
                ViewUtils.cancelLoadingDialog();
                ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                if (response != null) {
                    try {
                        BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                        // The server message is shown either way; only a success field equal to
                        // the string "true" closes the screen, which makes MyLeftActivity reload
                        // the balance.
                        ToastUtils.showToast(mInstance,bean.getMsg());
                        if ("true".equals(bean.getSuccess())) {
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    private void getData(int type) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Requests the first page of saved accounts of the given class; only the first account in
        // it is used.
        PostRequest req = OkGo.post("https://api.service.example/api/bankCard").params("id", userid).params("page", 1).params("class_id",type);
        req.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                if (response != null) {
                    try {
                        BankListBean bean = new Gson().fromJson(s, BankListBean.class);
                        if (bean.isSuccess()) {
                            if (isLoadShow) {
                                setLoadGone();
                            }
                            if (bean.getObj() != null && bean.getObj().size() > 0) {
                                BankListBean.ObjBean obj = bean.getObj().get(0);
                                if (obj != null) {
                                    String mCardNum = obj.getNumber();
                                    String bankNum = "";
                                    if (!TextUtils.isEmpty(mCardNum) && mCardNum.length() >= 4) {
                                        bankNum = mCardNum.substring(mCardNum.length() - 4, mCardNum.length());
                                    }
                                    showAccounInfo(obj, type);
                                }
                            }
                        } else {

                            ToastUtils.showToast(mInstance, bean.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    private void showAccounInfo(BankListBean.ObjBean bean,int type) {
        // Copies the account into the entry for type, so a later withdrawal sends its id; the
        // checked flags and pay_type are left alone.
        if (paramsMap.containsKey(type)){
           WithDrawParams params = paramsMap.get(type);
           params.name = bean.getCard_name();
           params.account_id = bean.getId();
           params.account = bean.getNumber();
        }
        // For type 3 the card shows its type and last four characters, e.g. a number ending in
        // 5678 shows 5678 followed by the wei_hao text; a number shorter than four characters is
        // shown whole.
        if (3 == type) {
            String cardNum = bean.getNumber();
            String tail = cardNum;
            if (!TextUtils.isEmpty(cardNum) && cardNum.length() >= 4) {
                tail = cardNum.substring(cardNum.length() - 4);
            }
            binding.tvBank.setText(bean.getType()+"（"+tail+getString(R.string.wei_hao)+"）");
            binding.tvName.setText(bean.getCard_name());
        } else if (2 == type){
            binding.tvZfbAccount.setText(bean.getNumber());
            binding.tvZfbName.setText(bean.getCard_name());
        } else if (1 == type) {
            binding.tvWxAccount.setText(bean.getNumber());
            binding.tvWxName.setText(bean.getCard_name());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void refresh() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to REFRESH carrying a "chose_account" extra is used; the returned
        // account's own pay_type decides which entry and views are updated, whichever button
        // opened the picker.
        if (resultCode == RESULT_OK) {
            if (requestCode == REFRESH) {
                if (data != null && Objects.requireNonNull(data.getExtras()).containsKey("chose_account")) {
                    BankListBean.ObjBean bean = (BankListBean.ObjBean)data.getSerializableExtra("chose_account");
                    showAccounInfo(bean,bean.pay_type);
                }
            }
        }
    }

    public TextWatcher controlMax() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // An amount above the balance is replaced by the balance with the cursor at the
                // end; with a balance of 100, typing 150 gives 100. setText runs this watcher
                // again, but the new value equals the balance, so it stops there.
                if (Double.parseDouble(CommonUtil.formatNum(text(binding.etSum))) > Double.parseDouble(money)) {
                    binding.etSum.setText(money);
                    binding.etSum.setSelection(text(binding.etSum).length());
                }
            }
        };
        return watcher;
    }

    /**
     * Opens WithdrawListActivity from the top-bar view.
     */
    private View.OnClickListener withdrawList() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mInstance, WithdrawListActivity.class));
            }
        };
    }

    /**
     * Dims the window to 30% opacity; lighton sets it back to fully opaque.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Per-method state: account_id is what doWithDraw sends as bank_card_id, name and account are
     * copied from the loaded account, and checked follows the current selection.
     */
    private class WithDrawParams {
        public boolean checked;
        public int type;//1-微信 2支付宝 3银行卡
        public String account_id;
        public String name;
        public String account;
    }
}
