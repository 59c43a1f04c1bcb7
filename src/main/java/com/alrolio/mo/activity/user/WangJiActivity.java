/*
 * Resets a forgotten password with an SMS code. The code button sends the typed phone number to
 * the SMS request and, when the reply reports success, starts a countdown on that button. The
 * submit button checks the phone, code, password and repeated password, then posts them to the
 * reset request and closes the screen once the server reports success. Both buttons re-read the
 * phone box before their requests, so the reset uses the number in the box at submit time. Server
 * messages are shown for both requests whether they succeed or not, and network errors show a
 * generic failure message.
 */
package com.alrolio.mo.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.utils.TimeCountUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class WangJiActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_wang_ji_new;
    }


    private EditText shouEdit;

    private EditText miEdit;

    private TextView yanText;

    private EditText yanEdit;

    private TextView textView;

    /**
     * Repeat-password box, compared against miEdit before submit.
     */
    private EditText mima2;

    /**
     * Header views in this layout. initData calls removeTopView and then sets the title on
     * titlename.
     */
    LinearLayout llLeft;
    TextView titlename;
    @Override
    public void initView() {
        shouEdit = findViewById(R.id.et_zhu_shou);
        miEdit = findViewById(R.id.et_zhu_mi);
        yanText = findViewById(R.id.tv_zhu_yan);
        yanEdit = findViewById(R.id.et_zhu_yan);
        textView = findViewById(R.id.tv_wang_ji);
        mima2 = findViewById(R.id.et_zhu_mi2);
        llLeft = findViewById(R.id.ll_left);
        titlename = findViewById(R.id.titlename);


    }

    @Override
    public void initData() {
        removeTopView();
        titlename.setText(getString(R.string.forgetpwd));

        timer = null;
        // The timer is bound to yanText and started only from yanZhengMa's success branch, so a
        // failed code request leaves no countdown running.
        timer = new TimeCountUtil(this, 60000L, 1000L, yanText);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void initListeners() {
        yanText.setOnClickListener(view -> {
            // Trimming means a box that holds only spaces counts as empty and stops the request.
            phone = shouEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(mInstance, getResources().getString(R.string.please_enter_your_mobile_phone_number));
                return;
            }
            yanZhengMa();
        });
        textView.setOnClickListener(view -> {
            // The phone is read again here rather than reused from the code request, so editing
            // the box after asking for a code changes the number that is sent.
            phone = shouEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(mInstance, getResources().getString(R.string.please_enter_your_mobile_phone_number));
                return;
            }
            String yan = yanEdit.getText().toString().trim();
            if (TextUtils.isEmpty(yan)) {
                ToastUtils.showToast(mInstance, getString(R.string.hint_input_code));
                return;
            }
            String mima = miEdit.getText().toString().trim();
            if (TextUtils.isEmpty(mima)) {
                ToastUtils.showToast(mInstance, getString(R.string.input_pwd));
                return;
            }
            // Both entries are trimmed before the comparison, so passwords that differ only in
            // leading or trailing spaces are accepted as equal.
            if (!mima2.getText().toString().trim().equals(mima)){
                ToastUtils.showToast(mInstance, getString(R.string.pwd_not_same));
                return;
            }

            // The code and password are passed in, and phone is read from the field that was set
            // just above.
            wangJi(yan, mima);
        });
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
finish();
            }
        });

    }

    private TimeCountUtil timer;
    private void yanZhengMa() {
        ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
        OkGo.get("https://backend.example/api/msm")
                .params("phone", phone)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }
                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {
                        ViewUtils.cancelLoadingDialog();

                        if (response != null) {
                            try {
                                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                                // The server message is shown even when the request fails, so the
                                // user sees the reason the server gives.
                                ToastUtils.showToast(mInstance, baseBean.getMsg());
                                // Comparing from the literal side treats a missing success value
                                // as failure instead of throwing.
                                if ("true".equals(baseBean.getSuccess())) {
                                    timer.start();
                                }
                            } catch (Exception e) {
                                // An unparseable reply is only logged, and the dialog is already
                                // closed.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Written by both click listeners just before their requests and read when each request is
     * built.
     */
    private String phone;
    private void wangJi(String yanz, String mima) {
        ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
        OkGo.post("https://backend.example/api/forgetpass")
                .params("phone", phone)
                .params("code", yanz)
                .params("password", mima)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }
                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, baseBean.getMsg());
                                // Only a "true" success value closes the screen; any other reply
                                // keeps the form filled so the user can try again.
                                if ("true".equals(baseBean.getSuccess())) {
                                    finish();
                                }
                            } catch (Exception e) {
                                // A reply Gson cannot parse is only logged, and the form stays
                                // open.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
