/*
 * Signs a user in with an account id and password, then stores the returned session and moves on.
 * Opening the screen clears any stored login, and the id field is prefilled from the last
 * successful id login. The login button validates input locally and posts to the loginId endpoint
 * with the stored or default language. A successful reply saves the tokens, refreshes OkGo's
 * shared auth headers, saves the profile and signature, remembers the id, and hands off to
 * LoginNavigationHelper. When the "relogin" extra is set, Back clears the activity stack and opens
 * MainActivity instead of just closing.
 */
package com.alrolio.mo.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.user.LoginActivity;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.utils.ActivityUtils;
import com.alrolio.mo.utils.LocaleHelper;
import com.alrolio.mo.utils.LoginNavigationHelper;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class LoginIdActivity extends BaseActivity {
    /** 倒计时时长（毫秒） */
    private static final long TOTAL_TIME = 60000;
    /** 倒计时间隔（毫秒） */
    private static final long INTERVAL = 1000;
    private LinearLayout left_finish;
    private EditText shouEdit, miEdit;
    private TextView dengText, zhuText, wangText;
    private TextView tv_protocol, tv_privacy;
    private CheckBox cb_agree;
    private TextView tv_send_yzm;
    private CountDownTimer countDownTimer;
    private boolean isCounting = false;
    private ImageView img_phone;
    private String locale;
    private boolean relogin;
    private ImageView qq, wecaht;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_id;
    }

    @Override
    public void initView() {
        removeTopView();

        shouEdit = (EditText) findViewById(R.id.et_login_shou);
        miEdit = (EditText) findViewById(R.id.et_login_mi);
        dengText = (TextView) findViewById(R.id.tv_login_login);
        zhuText = (TextView) findViewById(R.id.tv_login_zhu);
        wangText = (TextView) findViewById(R.id.tv_login_forget);
        tv_protocol = (TextView) findViewById(R.id.tv_protocol);
        tv_privacy = (TextView) findViewById(R.id.tv_privacy);
        cb_agree = (CheckBox) findViewById(R.id.cb_agree);
        tv_send_yzm = (TextView) findViewById(R.id.tv_send_yzm);
        img_phone = (ImageView) findViewById(R.id.img_phone);
        left_finish = (LinearLayout) findViewById(R.id.left_finish);

        // Must run after shouEdit is looked up above; the helper also skips quietly if the view is
        // missing.
        restoreLastIdLoginField();
    }

    private void restoreLastIdLoginField() {
        String lastId = UserInfoUtils.getLastIdLogin(mInstance);
        if (shouEdit != null && !TextUtils.isEmpty(lastId)) {
            shouEdit.setText(lastId);
            // Puts the cursor after the restored id so typing continues at its end.
            shouEdit.setSelection(shouEdit.getText().length());
        }
    }

    @Override
    public void initData() {
        relogin = getIntent().getBooleanExtra("relogin", false);
        // Any existing session is wiped as soon as the screen opens, so a user who backs out
        // without logging in is left logged out.
        if (UserInfoUtils.isLogin(mInstance))
            UserInfoUtils.resetUserInfo(mInstance);
    }

    @Override
    public void initListeners() {
        img_phone.setOnClickListener(view -> {
            Intent intent = new Intent(mInstance, LoginActivity.class);
            startActivity(intent);
        });
        left_finish.setOnClickListener(view -> {
            finish();
        });
        dengText.setOnClickListener(v -> {
            // The id only has to be non-empty after trimming. The password must be at least 6
            // characters after trimming, so " 12345 " (5 characters) is rejected.
            String shou = shouEdit.getText().toString().trim();
            if (TextUtils.isEmpty(shou)) {
                ToastUtils.showToast(mInstance, getString(R.string.qsr_shou_ji_hao));
                return;
            }
            String mi = miEdit.getText().toString().trim();
            if (mi.length() < 6) {
                ToastUtils.showToast(mInstance, getResources().getString(R.string.password_length_must_not_be_less_than_6_bits));
                return;
            }
            login(shou, mi);
        });
    }

    /**
     * 账号登录。
     */
    private void login(String id, String password) {
        // The dialog is dismissed in both onError and onSuccess, so every finished request closes
        // it.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.logining));
        PostRequest logins = OkGo.post("https://api.app.example/api/loginId")
                .params("id", id, new boolean[0])
                .params("password", password, new boolean[0])
                .params("language", LocaleHelper.toApiLanguage(LocaleHelper.resolveStoredOrDefault(mInstance)), new boolean[0]);
        logins.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String str, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        LoginBean loginBean = gson.fromJson(str, LoginBean.class);
                        // The response carries tokens, so only its length is logged
                        LogUtils.dTag("login_result", "str length == " + (str == null ? 0 : str.length()));
                        // The server's message is shown whether the login succeeded or not; the
                        // success check comes only after it.
                        ToastUtils.showToast(mInstance, loginBean.getMsg());

                        if (loginBean != null && loginBean.isLoginHttpSuccess()) {
                            LoginBean.ObjBean loginobj = loginBean.resolveUserPayload();
                            if (loginobj == null) {
                                ToastUtils.showToast(mInstance, getString(R.string.i18n_login_data_error));
                                return;
                            }
                            String token = loginobj.getToken();
                            String tokenNew = loginobj.getTokenNew();
                            // The legacy token is used unless it is empty and tokenNew is present.
                            // For example, token "" with tokenNew "abc" stores "abc" in both
                            // slots.
                            if (TextUtils.isEmpty(token) && !TextUtils.isEmpty(tokenNew)) {
                                UserInfoUtils.setToken(tokenNew);
                            } else {
                                UserInfoUtils.setToken(token);
                            }
                            UserInfoUtils.setToken_New(tokenNew);
                            // Has to follow the two setToken calls so that later OkGo requests
                            // carry the new credentials.
                            UserInfoUtils.refreshOkGoCommonAuthHeaders();
                            UserInfoUtils.saveUserInfo(mInstance, loginobj);
                            String usersig = loginobj.getUserSig();
                            LogUtils.dTag("login_result", "usersig == " + (TextUtils.isEmpty(usersig) ? "empty" : "***"));
                            UserInfoUtils.setUserSig(mInstance, usersig);
                            // The id is saved only after a successful login, so
                            // restoreLastIdLoginField prefills it next time.
                            UserInfoUtils.saveLastIdLogin(mInstance, id);
                            LoginNavigationHelper.navigateAfterLogin(mInstance, loginobj);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (relogin) {
                ActivityUtils.getInstance().clearActivity();
                startActivity(new Intent(mInstance, MainActivity.class));
            } else
                finish();
            // Returning false after handling Back skips the superclass handling, so the default
            // back behaviour does not run as well.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void refresh() {

    }
}
