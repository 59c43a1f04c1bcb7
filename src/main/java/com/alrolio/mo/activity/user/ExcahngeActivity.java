/*
 * Screen that turns the user's score into diamonds. It shows the score passed in the launching
 * intent and reads the amount from a text field. Tapping exchange opens a bottom keypad dialog,
 * and filling the password field there posts the exchange. A separate dialog flow requests an SMS
 * code and sets the payment password. Every request sends the stored user id, and each reply is
 * parsed into BaseBean and shown as a toast.
 */
package com.alrolio.mo.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.databinding.ActivityExcahngeBinding;
import com.alrolio.mo.utils.SelectSexDialog;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.dialog.CommonDialog;
import com.alrolio.mo.view.CustomerKeyboard;
import com.alrolio.mo.view.PasswordEditText;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 兑换钻石
 */
public class ExcahngeActivity extends BaseActivity implements View.OnClickListener,
        CustomerKeyboard.CustomerKeyboardClickListener, PasswordEditText.PasswordFullListener {

    /**
     * Created in initView; initData, initListeners and getExchangeCount all read it, so they
     * depend on initView having run first.
     */
    private ActivityExcahngeBinding binding;
    /**
     * Null until payDialog runs, and replaced by a new view each time the keypad dialog opens.
     */
    private PasswordEditText mPasswordEt;
    private CustomerKeyboard mCustomerKeyboard;
    /**
     * Holds the most recently opened keypad dialog; onClick dismisses this one.
     */
    private CommonDialog.Builder builder;
    private SelectSexDialog selectSexDialog;
    @Override
    public int getLayoutId() {
        return R.layout.activity_excahnge;
    }

    @Override
    public void initView() {
        // Clears the inherited container before the inflated layout goes in at index 0 and fills
        // it.
        layout_2.removeAllViews();
        binding = ActivityExcahngeBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setPageTitle(getString(R.string.exchange_zuan));
    }

    @Override
    public void initData() {
        // The score arrives as a string and is shown unchanged.
        String score = getIntent().getStringExtra("Score");
        binding.tvCount.setText(score);
    }

    @Override
    public void initListeners() {
        binding.tvGetCode.setOnClickListener(v -> {
            getCode();
        });
        binding.tvExchange.setOnClickListener(v -> {
            String exchangeCount = getExchangeCount();
            // Only an empty or blank entry is rejected here; the trimmed text itself is later sent
            // as the score.
            if (TextUtils.isEmpty(exchangeCount)) {
                ToastUtils.showToast( "请输入兑换数量");
                return;
            }

            payDialog();
        });
    }



    public void showSetPWD(){
        selectSexDialog = new SelectSexDialog(this);

        selectSexDialog.setOnSelectSexResultListener(new SelectSexDialog.OnSelectSexResultListener() {
            @Override
            public void selectResult(String result) {
                // Tapping the dialog's result control sends another SMS code request.
                getCode();
            }
        });
        selectSexDialog.setOnSelectSureListener(new SelectSexDialog.OnSelectSureListener() {
            @Override
            public void selectSure(String result, String code) {
                // The code is checked before the password, so when both are empty only the code
                // prompt appears.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("请输入验证码！");
                    return;
                }
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.showToast("请输入支付密码！");
                    return;
                }
                getSetPwd(code, result);
            }
        });
        selectSexDialog.show();
    }

    public void getSetPwd(String code,String pwd){
        OkGo.<String>post("https://apix.service.example/api/MemberAgent/upPayPwd")
                .params("pay_pwd",pwd)
                .params("code",code)
                .params("id",UserInfoUtils.getUserId(mInstance))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {

                        // A blank body makes Gson return a null bean, and the exception from
                        // calling it is caught below, so no toast appears.
                        if (response!=null){
                            try {
                                System.out.println("修改支付密码为："+(body));
                                Gson gson = new Gson();
                                BaseBean bean = gson.fromJson(body, BaseBean.class);
                                // Comparing against the literal means a null success value takes
                                // the failure branch rather than throwing.
                                if ("true".equals(bean.getSuccess())){
                                    // Saves the new password locally, and this flow's dialog
                                    // closes only when the server reports success.
                                    UserInfoUtils.setUserInfo(ExcahngeActivity.this,pwd,11);

                                    ToastUtils.showToast(mInstance,bean.getMsg());
                                    selectSexDialog.dismiss();
                                }else{
                                    ToastUtils.showToast(mInstance,bean.getMsg());
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        System.out.println();
                        // Transport failures show a generic message, and the dialog stays open so
                        // the user can retry.
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }
                });
    }

    private void payDialog() {
        builder = new CommonDialog.Builder(this);
        builder.setView(R.layout.dialog_customer_keyboard)
                .fromBottom().fullWidth().create().show();
        //初始化
        mPasswordEt = builder.getView(R.id.password_edit_text);
        mCustomerKeyboard = builder.getView(R.id.custom_key_board);
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);
        ImageView imgClose = builder.getView(R.id.delete_dialog);
        imgClose.setOnClickListener(this);
        // With the field disabled, digits arrive only through the click and delete callbacks from
        // the custom keyboard.
        mPasswordEt.setEnabled(false);
        mPasswordEt.setOnPasswordFullListener(this);
    }

    private void submit(String pwd) {
        OkGo.<String>post("https://apix.service.example/api/User/exchangeGold")
                .params("id", UserInfoUtils.getUserId(mInstance))
                .params("score", getExchangeCount())
                .params("pay_pwd", pwd)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (response != null) {
                            try {
                                Gson gson = new Gson();
                                BaseBean bean = gson.fromJson(body, BaseBean.class);
                                // The server's message is shown whether the exchange succeeded or
                                // failed, and the keypad dialog is left open.
                                ToastUtils.showToast(mInstance,bean.getMsg());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }
                });
    }

    private String getExchangeCount() {
        String exchangeCount= binding.etCount.getText().toString().trim();
        return exchangeCount;
    }

    private void getCode() {
        String id = UserInfoUtils.getUserId(mInstance);
        OkGo.<String>get("https://apix.service.example/api/msm")
                .params("id",id)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (response!=null){
                            try {
                                Gson gson = new Gson();
                                BaseBean bean = gson.fromJson(body, BaseBean.class);
                                // The server's message is shown for both outcomes.
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                if ("true".equals(bean.getSuccess())){

                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public void refresh() {

    }

    @Override
    public void click(String i) {
        // Appends one keypad character; once the field is full, the PasswordEditText calls
        // passwordFull.
        mPasswordEt.addPassword(i);
    }

    @Override
    public void delete() {
        mPasswordEt.deleteLastPassword();
    }

    @Override
    public void passwordFull(String pwd) {
        // Sends the exchange request every time the field reports it is full.
        submit(pwd);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon in the keypad dialog has this activity as its listener, so every
        // click here closes that dialog.
        builder.dismiss();
    }
}
