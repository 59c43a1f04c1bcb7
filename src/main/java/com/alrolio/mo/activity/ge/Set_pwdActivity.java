/*
 * Lets the user set a payment password with an SMS code. initView inflates the binding into
 * layout_2, and initData builds the countdown timer on the get-code view; both rely on that
 * binding. Tapping get-code sends a request with the user id and starts the countdown only when
 * the server reports success. Tapping confirm checks the inputs locally, then posts the code and
 * password. On a successful reply the password is stored through UserInfoUtils and the screen
 * closes.
 */
package com.alrolio.mo.activity.ge;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.CodeBean;
import com.alrolio.mo.databinding.ActivitySetPwdBinding;
import com.alrolio.mo.utils.TimeCountUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 设置支付密码
 */


public class Set_pwdActivity extends BaseActivity {

    /**
     * Set only in initView; every other method reads its views through it, so initView must run
     * first.
     */
    private ActivitySetPwdBinding binding;
    /**
     * Built in initData; getCode calls start on it, so a successful code reply before initData
     * would fail.
     */
    private TimeCountUtil timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    public void initView() {
        // Clears layout_2 first so only this page's view is shown, inserted at index 0 and filling
        // the parent.
        layout_2.removeAllViews();
        binding=ActivitySetPwdBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(),0,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));

        setPageTitle("设置支付密码");

    }

    @Override
    public void initData() {


        timer = null;
        // 60000 ms total with 1000 ms ticks gives 60 ticks on tvGetCode.
        timer = new TimeCountUtil(this, 60000L, 1000L,binding.tvGetCode);
    }
    /**
     * 获取设置的第一次密码
     */
    private String getOnePwdNum() {
        // Trimmed, so input of only spaces counts as empty and outer spaces never become part of
        // the password.
        return binding.pwdOne.getText().toString().trim();
    }
    /**
     * 获取设置的第二次密码
     */
    private String getTwoPwdNum() {
        return binding.pwdTwo.getText().toString().trim();
    }
    /**
     * 获取验证码
     */
    private String getExchangeCode() {
        return binding.etNum.getText().toString().trim();
    }

/**
 * 获取短信验证码
 */
private void getCode() {
    String userId = UserInfoUtils.getUserId(mInstance);
    GetRequest request = OkGo.get("https://api.example/api/msm").params("id", userId);
    request.execute(new StringCallback() {
        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            // A null response is skipped with no message to the user.
            if (response != null) {
                CodeBean codeBean;
                try {
                    // A parse failure is only printed; the user sees no toast.
                    codeBean = new Gson().fromJson(s, CodeBean.class);
                    ToastUtils.showToast(mInstance, codeBean.getMsg());
                    // The server message is shown on both outcomes, but the countdown starts only
                    // on success.
                    if (codeBean.isSuccess()) {
                        /**
                         * 开始倒计时
                         */
                        timer.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    });
}

    /**
     * Called from the confirm listener after its checks, so code and pwd are non-empty and the two
     * entries match.
     */
    public void getSetPwd(String code, String pwd) {
        PostRequest params = OkGo.post("https://api.example/api/MemberAgent/upPayPwd")
                .params("pay_pwd", pwd)
                .params("code", code)
                .params("id", UserInfoUtils.getUserId(mInstance));
        params.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response != null) {
                    try {
                        BaseBean moneyBean = new Gson().fromJson(s, BaseBean.class);
                        // Success is compared as the string "true" here, while CodeBean exposes a
                        // boolean isSuccess.
                        if ("true".equals(moneyBean.getSuccess())) {
                            UserInfoUtils.setUserInfo(Set_pwdActivity.this, pwd, 11);
                            ToastUtils.showToast(mInstance, moneyBean.getMsg());
                            // Closes only on success; on failure the page stays open so the user
                            // can retry.
                            finish();
                        } else {
                            ToastUtils.showToast(mInstance, moneyBean.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                System.out.println();
                ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
            }
        });
    }

    /**
     * Empty, so a refresh leaves the entered fields as they are.
     */
    @Override
    public void refresh() {

    }

    @Override
    public void initListeners() {
        //获取验证码
        binding.tvGetCode.setOnClickListener(v ->getCode());
        //确定密码
        binding.tvDialogSure.setOnClickListener(v -> {
            // Checks run in order: first entry, second entry, match, then code; the first failure
            // shows a toast and stops. For example, "1234" and "1243" show the mismatch toast and
            // send nothing.
            if (TextUtils.isEmpty(getOnePwdNum())) {
                ToastUtils.showToast("请输入密码");
                return;
            }
            if (TextUtils.isEmpty(getTwoPwdNum())) {
                ToastUtils.showToast("请输入密码");
                return;
            }
            if (!getOnePwdNum().equals(getTwoPwdNum())) {
                ToastUtils.showToast("两次输入密码不一致");
                return;
            }
            if (TextUtils.isEmpty(getExchangeCode())) {
                ToastUtils.showToast("请输入验证码");
                return;
            }
            // The getters read and trim the fields again, so the values sent are the ones present
            // at the tap.
            getSetPwd(getExchangeCode(), getOnePwdNum());
        });
    }
}
