/*
 * Runs phone-number login with an SMS code behind an image captcha, across three requests that
 * must happen in order. On start it fills in the last used region code and phone number, clears
 * any stored login and fetches a captcha image whose id is kept in captchaId. The send button
 * checks the phone and the typed captcha text, then posts them with captchaId and selectedReg; a
 * successful reply sets hasSentSms and starts a 60-second countdown, and any failure fetches a new
 * captcha. The login button requires hasSentSms and the agreement checkbox, posts phone, code,
 * region and language, and on success stores tokens and user data before handing navigation to
 * LoginNavigationHelper.
 */
package com.alrolio.mo.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.LoginIdActivity;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.utils.ActivityUtils;
import com.alrolio.mo.utils.DeviceModelUtil;
import com.alrolio.mo.utils.LocaleHelper;
import com.alrolio.mo.utils.LoginNavigationHelper;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Relies on BaseActivity for mInstance, the context passed to every toast, dialog, intent and
 * UserInfoUtils call below.
 */
public class LoginActivity extends BaseActivity {
    
    /**
     * shouEdit holds the phone number; miEdit holds the SMS code that login sends as the "code"
     * parameter.
     */
    private EditText shouEdit,miEdit;
    private TextView dengText,zhuText,wangText;
    private LinearLayout left_finish;
    /**
     * Read from the launching intent and used only by the back key to pick between restarting
     * MainActivity and simply finishing.
     */
    private boolean relogin;
    private TextView tv_protocol, tv_privacy;
    private CheckBox cb_agree;
    private TextView tv_send_yzm;
    private CountDownTimer countDownTimer;
    /**
     * With INTERVAL this gives about one tick per second for 60 seconds, each tick rewriting the
     * resend label.
     */
    private static final long TOTAL_TIME = 60000; // 60 seconds
    private static final long INTERVAL = 1000; // Update every 1 second
    private EditText etCaptcha;
    private ImageView ivCaptcha;
    private TextView tvRegionCode;
    private LinearLayout llLoginRegion;
    /** 与接口 reg 一致，例如 +86 */
    private String selectedReg = "+86";
    /**
     * Stays empty until a captcha reply carries a non-empty id, and is only ever replaced by a
     * non-empty id, so a failed fetch keeps the previous one.
     */
    private String captchaId = "";
    /**
     * True while the countdown runs; the send listener ignores clicks while it is set.
     */
    private boolean isCounting = false;
    /**
     * Set after the first successful SMS request and not reset anywhere here, so one success
     * unlocks login for the rest of this screen.
     */
    private boolean hasSentSms = false;
    private ImageView img_id, img_dx, img_phone;
    /** 登录接口 language 参数 */
    private String language = "zh";
    private String locale;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_new_latest;
    }

    @Override
    public void initView() {
        removeTopView();
        shouEdit = (EditText) findViewById(R.id.et_login_shou);
        miEdit = (EditText) findViewById(R.id.et_login_mi);
        dengText = (TextView) findViewById(R.id.tv_login_login);
        zhuText = (TextView) findViewById(R.id.tv_login_zhu);
        wangText = (TextView) findViewById(R.id.tv_login_forget);
        tv_protocol = findViewById(R.id.tv_protocol);
        tv_privacy = findViewById(R.id.tv_privacy);
        cb_agree = findViewById(R.id.cb_agree);
        tv_send_yzm = findViewById(R.id.tv_send_yzm);
        left_finish = findViewById(R.id.left_finish);
        etCaptcha = findViewById(R.id.et_login_captcha);
        ivCaptcha = findViewById(R.id.iv_login_captcha);
        tvRegionCode = findViewById(R.id.tv_login_region_code);
        llLoginRegion = findViewById(R.id.ll_login_region);
        // Must run after shouEdit and tvRegionCode are looked up, because it writes the restored
        // values into them.
        restoreLastPhoneLoginFields();
        img_id = (ImageView) findViewById(R.id.img_id);
        img_dx = (ImageView) findViewById(R.id.img_dx);
        img_phone = (ImageView) findViewById(R.id.img_phone);
    }
    @Override
    public void refresh() {

    }

    @Override
    public void initData() {

        // Defaults to false when the extra is absent.
        relogin = getIntent().getBooleanExtra("relogin", false);
        // A stored session is wiped before a new login starts, so the old user data does not stay
        // in place next to the new credentials.
        if (UserInfoUtils.isLogin(mInstance)) {
            UserInfoUtils.resetUserInfo(mInstance);
        }
        // Fetched right away so captchaId is normally set before the user taps send.
        fetchImageCaptcha();
    }

    //发送验证码（POST /api/msm）
    private void sendVerificationCode(String phoneNumber) {
        data_send_yzm(phoneNumber);
    }

    private void startCountDown() {
        // The flag and the disabled click block a second SMS request until onFinish clears them.
        isCounting = true;
        tv_send_yzm.setClickable(false);
        tv_send_yzm.setTextColor(Color.parseColor("#8a8a8a"));

        countDownTimer = new CountDownTimer(TOTAL_TIME, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, e.g. 59,400 ms left shows 59 seconds.
                int secondsRemaining = (int) (millisUntilFinished / 1000);
                tv_send_yzm.setText(getString(R.string.i18n_resend_after_seconds, secondsRemaining));
            }

            @Override
            public void onFinish() {
                // Undoes everything startCountDown set: the flag, clickability, label and color.
                isCounting = false;
                tv_send_yzm.setClickable(true);
                tv_send_yzm.setText(getString(R.string.i18n_send_verify_code));
                tv_send_yzm.setTextColor(Color.parseColor("#A360FF"));
            }
        }.start();
    }

    @Override
    public void initListeners() {

        //发送验证码
        tv_send_yzm.setOnClickListener(v -> {
            // Clicks during the countdown do nothing, with no message.
            if (!isCounting) {
                String phoneNumber = shouEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    Toast.makeText(this, getString(R.string.i18n_please_input_phone), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The 11-digit length rule applies only to mainland codes (see
                // isChinaMainlandReg); other regions accept any non-empty number.
                if (isChinaMainlandReg(selectedReg) && phoneNumber.length() != 11) {
                    Toast.makeText(this, getString(R.string.i18n_please_correct_phone), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etCaptcha == null ? "" : etCaptcha.getText().toString().trim())) {
                    Toast.makeText(this, getString(R.string.i18n_please_input_captcha), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Without a captcha id the request cannot be paired with an image, so a new
                // captcha is requested and this click is dropped.
                if (TextUtils.isEmpty(captchaId)) {
                    Toast.makeText(this, getString(R.string.i18n_please_get_captcha), Toast.LENGTH_SHORT).show();
                    fetchImageCaptcha();
                    return;
                }
                sendVerificationCode(phoneNumber);
            }
        });

        if (ivCaptcha != null) {
            ivCaptcha.setOnClickListener(v -> fetchImageCaptcha());
        }
        if (llLoginRegion != null) {
            llLoginRegion.setOnClickListener(v -> showRegionPicker());
        }

        //登录
        dengText.setOnClickListener(v -> {
            // Checks run in order: phone, code, code length, captcha text, SMS sent, agreement;
            // the first failure shows its toast and stops the login.
            String shou = shouEdit.getText().toString().trim();
            if (TextUtils.isEmpty(shou)) {
                ToastUtils.showToast(mInstance, getString(R.string.qsr_shou_ji_hao));
                return;
            }
            String mi = miEdit.getText().toString().trim();
            if (TextUtils.isEmpty(mi)) {
                ToastUtils.showToast(mInstance, getResources().getString(R.string.qsr_yan_zheng_ma));
                return;
            }
            // A code shorter than six characters, such as "12345", is refused before any request.
            if (mi.length() < 6) {
                ToastUtils.showToast(mInstance, getResources().getString(R.string.password_length_must_not_be_less_than_6_bits));
                return;
            }
            // The captcha text must be non-empty here even though login does not send it.
            if (TextUtils.isEmpty(etCaptcha == null ? "" : etCaptcha.getText().toString().trim())) {
                ToastUtils.showToast(mInstance, getString(R.string.i18n_please_input_captcha));
                return;
            }
            if (!hasSentSms) {
                ToastUtils.showToast(mInstance, getString(R.string.i18n_please_send_sms_first));
                return;
            }
            if (!cb_agree.isChecked()) {
                ToastUtils.showToast(mInstance, getString(R.string.i18n_agree_terms_first));
                return;
            }
            login(shou,mi);
        });
        //注册
        zhuText.setOnClickListener(v -> startActivity(new Intent(mInstance, ZhuCeActivity.class)));
        //忘记密码
        wangText.setOnClickListener(v -> startActivity(new Intent(mInstance, WangJiActivity.class)));

        // Set listener for the hyperlink
        tv_protocol.setOnClickListener(v -> {
            // Both legal links open WebViewActivity, passing the page through the "title" and
            // "url" extras.
            Intent intent = new Intent(mInstance, WebViewActivity.class);
            intent.putExtra("title", getString(R.string.i18n_service_agreement));
            intent.putExtra("url", "https://api.app.example/api/fuwuxy");
            startActivity(intent);
        });
        tv_privacy.setOnClickListener(v -> {
            Intent intent = new Intent(mInstance, WebViewActivity.class);
            intent.putExtra("title", getString(R.string.i18n_privacy_policy));
            intent.putExtra("url", "https://api.app.example/api/yinsi");
            startActivity(intent);
        });

        left_finish.setOnClickListener(v -> {
            finish();
        });

        // img_id and img_dx switch to the other login screens; img_phone is looked up but given no
        // listener here.
        img_id.setOnClickListener(v -> {
            Intent intent = new Intent(LoginActivity.this, LoginIdActivity.class);
            startActivity(intent);
        });
        img_dx.setOnClickListener(v -> {
            Intent intent = new Intent(LoginActivity.this, LoginEmailActivity.class);
            startActivity(intent);
        });

    }

    /**
     * 获取短信验证码（POST /api/msm）
     * 参数：phone、code、captchaId、reg(+86)
     * captchaId 由图形验证码接口 /api/v2/index/sms/captcha 获取
     */
    private void data_send_yzm(String phone) {
        // The captcha text is read when the request is built, so it matches whatever is in the
        // field at send time.
        String code = etCaptcha == null ? "" : etCaptcha.getText().toString().trim();
        // The loading dialog is closed in both onSuccess and onError.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Null captchaId or selectedReg is sent as an empty string rather than omitted.
        OkGo.post("https://api.app.example/api/msm")
                .params("phone", phone)
                .params("code", code)
                .params("captchaId", captchaId == null ? "" : captchaId)
                .params("reg", selectedReg == null ? "" : selectedReg)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        // When response is null only the dialog closes; no toast, countdown or
                        // captcha refresh follows.
                        if (response != null) {
                            try {
                                Gson gson = new Gson();
                                BaseBean baseBean = gson.fromJson(str, BaseBean.class);
                                ToastUtils.showToast(mInstance, baseBean.getMsg());
                                // Success is the exact string "true"; any other value, including
                                // null, counts as failure.
                                if ("true".equals(baseBean.getSuccess())) {
                                    hasSentSms = true;
                                    startCountDown();
                                } else {
                                    // After a refused request a new captcha is fetched, so the
                                    // next attempt has a fresh image and id.
                                    fetchImageCaptcha();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                        // Network failure also replaces the captcha, matching the refused-request
                        // path.
                        fetchImageCaptcha();
                    }
                });
    }

    /** 图形验证码：GET /api/v2/index/sms/captcha */
    private void fetchImageCaptcha() {
        // Runs without a loading dialog; every failure below is only logged, leaving the previous
        // image and captchaId in place.
        OkGo.get("https://api.app.example/api/v2/index/sms/captcha")
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onSuccess(String body, okhttp3.Call call, okhttp3.Response response) {
                        if (TextUtils.isEmpty(body)) return;
                        try {
                            JSONObject root = new JSONObject(body);
                            // The payload is read from "data", falling back to "obj"; if neither
                            // is an object the reply is ignored.
                            JSONObject data = root.optJSONObject("data");
                            if (data == null) data = root.optJSONObject("obj");
                            if (data == null) {
                                Log.e("LoginCaptcha", "no data/obj in response");
                                return;
                            }
                            String newCaptchaId = data.optString("captchaId", "");
                            String b64s = data.optString("b64s", "");
                            // The image is still bound even when the id is empty, in which case
                            // the old captchaId stays.
                            if (!TextUtils.isEmpty(newCaptchaId)) captchaId = newCaptchaId;
                            bindCaptchaImage(b64s);
                        } catch (Exception e) {
                            Log.e("LoginCaptcha", "parse fail", e);
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("LoginCaptcha", "request fail: https://api.app.example/api/v2/index/sms/captcha", e);
                    }
                });
    }

    /**
     * 将接口返回的 b64s 字段转成图片。
     * 支持：纯 base64（无 data:）、data:image/png;base64,xxx、含换行/空格的 base64。
     */
    private void bindCaptchaImage(String b64s) {
        // Looks the view up again in case this runs before initView has bound it.
        if (ivCaptcha == null) {
            ivCaptcha = findViewById(R.id.iv_login_captcha);
        }
        if (ivCaptcha == null || TextUtils.isEmpty(b64s)) {
            Log.e("LoginCaptcha", "bind skip, iv=" + (ivCaptcha != null) + " b64empty=" + TextUtils.isEmpty(b64s));
            return;
        }
        try {
            String trimmed = b64s.trim();
            String clean;
            // A prefixed value such as "data:image/png;base64,abcd" becomes "abcd"; text with no
            // comma is kept whole.
            if ((trimmed.startsWith("data:") || trimmed.contains("base64")) && trimmed.indexOf(',') > 0) {
                clean = trimmed.substring(trimmed.indexOf(',') + 1);
            } else {
                clean = trimmed;
            }
            // Line breaks are removed and spaces are turned into '+' before decoding.
            clean = clean.replace("\n", "").replace("\r", "").replace(" ", "+");
            // 补齐 base64 末尾的 '='
            while (clean.length() % 4 != 0) clean += "=";
            // Invalid base64 throws IllegalArgumentException, which the catch below logs.
            byte[] bytes = Base64.decode(clean, Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not a decodable image, which takes
            // the log branch.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                // runOnUiThread runs the block at once when already on the UI thread and posts it
                // otherwise.
                runOnUiThread(() -> {
                    // Skips the update when the activity is already finishing.
                    if (!isFinishing() && ivCaptcha != null) {
                        ivCaptcha.setImageBitmap(bitmap);
                        ivCaptcha.setBackgroundColor(Color.TRANSPARENT);
                        ivCaptcha.invalidate();
                    }
                });
            } else {
                Log.e("LoginCaptcha", "bitmap null, bytes=" + (bytes != null ? bytes.length : 0));
            }
        } catch (Exception e) {
            Log.e("LoginCaptcha", "bindCaptchaImage fail", e);
        }
    }

    private void login(String phone,String code) {
        ViewUtils.createLoadingDialog(mInstance,getString(R.string.logining));
        String device_model = DeviceModelUtil.getLoginDeviceModel();
        // The language is recomputed on every login from the stored locale, overwriting the
        // field's "zh" default.
        String storedLang = LocaleHelper.resolveStoredOrDefault(mInstance);
        language = LocaleHelper.toApiLanguage(storedLang);
        OkGo.post("https://api.app.example/api/loginMobile")
                .params("phone",phone)
                .params("code",code)
                .params("device","1")
                .params("device_model",device_model)
                .params("reg", selectedReg == null ? "" : selectedReg)
                .params("language", language)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if(response != null){
                            try {
                                Gson gson=new Gson();
                                LoginBean loginBean=gson.fromJson(s, LoginBean.class);
                                ToastUtils.showToast(mInstance, loginBean.getMsg());
                                // Success is judged by isLoginHttpSuccess; any other reply leaves
                                // only the message toast shown just above.
                                if (loginBean != null && loginBean.isLoginHttpSuccess()) {
                                    LoginBean.ObjBean info = loginBean.resolveUserPayload();
                                    // Without a user payload nothing is stored and the screen
                                    // stays open.
                                    if (info == null) {
                                        ToastUtils.showToast(mInstance, getString(R.string.i18n_login_data_error));
                                        return;
                                    }
                                    // 存储用户信息
                                    String token = info.getToken();
                                    String tokenNew = info.getTokenNew();

                                    // If token is empty and tokenNew is not, tokenNew becomes the
                                    // main token; e.g. token "" and tokenNew "n1" stores "n1",
                                    // otherwise token is stored as is, even when empty.
                                    if (TextUtils.isEmpty(token) && !TextUtils.isEmpty(tokenNew)) {
                                        UserInfoUtils.setToken(tokenNew);
                                    } else {
                                        UserInfoUtils.setToken(token);
                                    }
                                    // tokenNew is also stored on its own, whichever value went
                                    // into the main token.
                                    UserInfoUtils.setToken_New(tokenNew);
                                    // Must follow both setToken calls so the shared request
                                    // headers pick up the new tokens.
                                    UserInfoUtils.refreshOkGoCommonAuthHeaders();

                                    UserInfoUtils.saveUserInfo(mInstance, info);
                                    String sig = info.getUserSig();
                                    UserInfoUtils.setUserSig(mInstance, sig);
                                    // Saved here so restoreLastPhoneLoginFields can prefill the
                                    // same phone and region next time.
                                    UserInfoUtils.saveLastPhoneLogin(mInstance, phone, selectedReg);

                                    LoginNavigationHelper.navigateAfterLogin(mInstance, info);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed login keeps hasSentSms and the current captcha, so the user can
                        // retry without a new SMS.
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance,LoginActivity.this.getResources().getString(R.string.request_server_fail));
                    }
                });

    }

    /** 从 {@link UserInfoUtils} 恢复上次成功的手机号登录区号与手机号。 */
    private void restoreLastPhoneLoginFields() {
        // An empty stored region keeps the "+86" default; the region label is set either way.
        String reg = UserInfoUtils.getLastPhoneLoginReg(mInstance);
        if (!TextUtils.isEmpty(reg)) {
            selectedReg = reg.trim();
        }
        if (tvRegionCode != null) {
            tvRegionCode.setText(selectedReg);
        }
        String mobile = UserInfoUtils.getLastPhoneLoginMobile(mInstance);
        if (shouEdit != null && !TextUtils.isEmpty(mobile)) {
            shouEdit.setText(mobile);
            // Places the cursor after the restored number.
            shouEdit.setSelection(shouEdit.getText().length());
        }
    }

    /**
     * 底部弹窗选择国家/区号。
     */
    private void showRegionPicker() {
        // The dialog opens with the current code passed in.
        LoginRegionBottomDialog dialog = LoginRegionBottomDialog.newInstance(selectedReg);
        dialog.setOnRegionSelectedListener(bean -> {
            // A null choice or one with an empty code leaves selectedReg unchanged.
            if (bean == null || TextUtils.isEmpty(bean.getCode())) return;
            selectedReg = bean.getCode().trim();
            if (tvRegionCode != null) tvRegionCode.setText(selectedReg);
        });
        dialog.show(getSupportFragmentManager(), "login_region_picker");
    }

    /**
     * Empty or null counts as mainland, so the 11-digit rule then applies; " +86 " and "86" give
     * true, "+852" gives false.
     */
    private static boolean isChinaMainlandReg(String reg) {
        if (TextUtils.isEmpty(reg)) return true;
        String t = reg.trim();
        return "+86".equals(t) || "86".equals(t);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with relogin clears the activity stack through ActivityUtils and starts
        // MainActivity; otherwise the screen just finishes. Both branches return false without
        // calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (relogin) {
                ActivityUtils.getInstance().clearActivity();
                startActivity(new Intent(mInstance, MainActivity.class));
                return false;
            } else {
                finish();
                return false;

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing into tv_send_yzm after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
