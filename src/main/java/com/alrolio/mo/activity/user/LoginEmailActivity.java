/*
 * Drives email-plus-code sign-in. An image captcha loads on start, and an email code is sent only
 * after the email format, the typed captcha text and a stored captcha id all pass; then the email
 * and code are submitted to log in. The captcha fetch stores the server's captchaId in a field
 * that the send request reads later, so a fetch must succeed before sending can work, and a failed
 * send fetches a new captcha. hasSentEmailCode gates login until one send has succeeded, while
 * isCounting and a 60-second CountDownTimer block repeated sends. A successful login stores the
 * tokens, refreshes the shared request headers and saves the user and the email, then hands
 * navigation to LoginNavigationHelper.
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
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.LoginIdActivity;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.EmailLoginBean;
import com.alrolio.mo.bean.EmailLoginYanZhengMaBean;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.utils.ActivityUtils;
import com.alrolio.mo.utils.DeviceModelUtil;
import com.alrolio.mo.utils.LoginNavigationHelper;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class LoginEmailActivity extends BaseActivity {

    private LinearLayout leftFinish;

    private EditText emailEdit;
    private EditText codeEdit;
    private EditText etCaptcha;
    private ImageView ivCaptcha;
    private TextView loginBtn;
    private TextView sendCodeBtn;
    private CheckBox cbAgree;
    private ImageView imgPhone;
    private ImageView imgId;
    /**
     * Read from the "relogin" intent extra; decides whether Back rebuilds the main screen or only
     * closes this one.
     */
    private boolean relogin;

    /**
     * Id of the captcha image now shown, set only by fetchImageCaptcha when the server returns a
     * non-empty id; while it is empty, the send button refetches instead of sending.
     */
    private String captchaId = "";
    /** 是否已成功发送邮箱验证码（前端校验，避免未发送验证码就点登录） */
    private boolean hasSentEmailCode = false;

    private CountDownTimer countDownTimer;
    private static final long TOTAL_TIME = 60 * 1000; // 60秒
    private static final long INTERVAL = 1000; // 每秒间隔
    /**
     * True from startCountDown until the timer finishes; the send listener returns early while it
     * is set.
     */
    private boolean isCounting = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_email;
    }

    @Override
    public void initView() {
        removeTopView();
        emailEdit = findViewById(R.id.et_login_shou);
        codeEdit = findViewById(R.id.et_login_mi);
        etCaptcha = findViewById(R.id.et_login_captcha);
        ivCaptcha = findViewById(R.id.iv_login_captcha);
        loginBtn = findViewById(R.id.tv_login_login);
        sendCodeBtn = findViewById(R.id.tv_send_yzm);
        cbAgree = findViewById(R.id.cb_agree);
        leftFinish = findViewById(R.id.left_finish);
        imgPhone = findViewById(R.id.img_phone);
        imgId = findViewById(R.id.img_id);
        // Runs after the fields are bound, so emailEdit exists when the saved email is filled in.
        restoreLastEmailLoginField();
    }

    /** 仅回填上次成功登录的邮箱 */
    private void restoreLastEmailLoginField() {
        String savedEmail = UserInfoUtils.getLastEmailLogin(mInstance);
        if (emailEdit != null && !TextUtils.isEmpty(savedEmail)) {
            emailEdit.setText(savedEmail);
            // Places the cursor after the restored text.
            emailEdit.setSelection(emailEdit.getText().length());
        }
    }

    @Override
    public void initData() {
        relogin = getIntent().getBooleanExtra("relogin", false);
        // Any stored session is cleared on entry, so this screen always works from a logged-out
        // state.
        if (UserInfoUtils.isLogin(mInstance)) {
            UserInfoUtils.resetUserInfo(mInstance);
        }
        // Loaded at start so that a captchaId is usually present before the user presses send.
        fetchImageCaptcha();
    }

    @Override
    public void initListeners() {
        leftFinish.setOnClickListener(v -> finish());
        if (ivCaptcha != null) {
            ivCaptcha.setOnClickListener(v -> fetchImageCaptcha());
        }

        sendCodeBtn.setOnClickListener(v -> {
            // Ignores taps during the cooldown; startCountDown also makes the button unclickable,
            // so this is a second guard.
            if (isCounting) {
                return;
            }
            String email = emailEdit.getText().toString().trim();

            if (TextUtils.isEmpty(email)) {
                Toast.makeText(this, getString(R.string.email_login_hint), Toast.LENGTH_SHORT).show();
                return;
            }
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                Toast.makeText(this, getString(R.string.email_login_invalid), Toast.LENGTH_SHORT).show();
                return;
            }
            String captchaCode = etCaptcha != null ? etCaptcha.getText().toString().trim() : "";
            if (TextUtils.isEmpty(captchaCode)) {
                Toast.makeText(this, "请输入图形验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            // Typed captcha text is useless without the id it belongs to, so a missing id triggers
            // a new fetch instead of a request.
            if (TextUtils.isEmpty(captchaId)) {
                Toast.makeText(this, "请先获取图形验证码", Toast.LENGTH_SHORT).show();
                fetchImageCaptcha();
                return;
            }

            sendVerificationCode(email);
        });

        loginBtn.setOnClickListener(v -> {
            String emailStr = emailEdit.getText().toString().trim();
            if (TextUtils.isEmpty(emailStr)) {
                ToastUtils.showToast(mInstance, getString(R.string.email_login_hint));
                return;
            }
            if (!Patterns.EMAIL_ADDRESS.matcher(emailStr).matches()) {
                ToastUtils.showToast(mInstance, getString(R.string.email_login_invalid));
                return;
            }
            String code = codeEdit.getText().toString().trim();

            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast(mInstance, getResources().getString(R.string.qsr_yan_zheng_ma));
                return;
            }
            // Codes shorter than four characters are rejected before any request is made.
            if (code.length() < 4) {
                ToastUtils.showToast(mInstance, getResources().getString(R.string.password_length_must_not_be_less_than_6_bits));
                return;
            }
            String captchaCode = etCaptcha != null ? etCaptcha.getText().toString().trim() : "";
            if (TextUtils.isEmpty(captchaCode)) {
                ToastUtils.showToast(mInstance, "请输入图形验证码");
                return;
            }
            // Blocks login until a send request has returned success on this screen; nothing in
            // this class sets the flag back to false.
            if (!hasSentEmailCode) {
                ToastUtils.showToast(mInstance, "请先发送验证码");
                return;
            }
            // The agreement box is enforced only when the view was found in the layout.
            if (cbAgree != null && !cbAgree.isChecked()) {
                ToastUtils.showToast(mInstance, "请先同意服务协议和隐私政策");
                return;
            }
            login(emailStr, code);
        });

        imgPhone.setOnClickListener(v ->
                startActivity(new Intent(mInstance, LoginActivity.class)));
        imgId.setOnClickListener(v ->
                startActivity(new Intent(mInstance, LoginIdActivity.class)));

    }

    private void sendVerificationCode(String email) {
        // Reads the captcha text again at send time instead of taking it from the listener.
        String captchaCode = etCaptcha != null ? etCaptcha.getText().toString().trim() : "";
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.get("https://apix.app.example/api/v2/user/sms/email-code")
                .params("email", email)
                .params("code", captchaCode)
                .params("captchaId", captchaId != null ? captchaId : "")
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                        // A request failure also fetches a new captcha, so the user retries
                        // against a fresh image and id.
                        fetchImageCaptcha();
                    }

                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        try {
                            if (response != null) {
                                Gson gson = new Gson();
                                EmailLoginYanZhengMaBean bean = gson.fromJson(str, EmailLoginYanZhengMaBean.class);
                                if (bean == null) {
                                    return;
                                }
                                // The server's message is shown whether or not the send succeeded.
                                String msg = bean.resolveDataMessage();
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastUtils.showToast(mInstance, msg);
                                }
                                // Success arms the login check and starts the cooldown; any other
                                // result loads a new captcha.
                                if (bean.isRequestSuccess()) {
                                    hasSentEmailCode = true;
                                    startCountDown();
                                } else {
                                    fetchImageCaptcha();
                                }
                            }
                        } catch (Exception e) {
                            fetchImageCaptcha();
                        }
                    }
                });
    }


    private void fetchImageCaptcha() {
        OkGo.get("https://apix.app.example/api/v2/index/sms/captcha")
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("LoginCaptcha", "email page request fail", e);
                    }

                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        if (TextUtils.isEmpty(str)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            // Accepts the payload under "data" or, failing that, "obj"; with
                            // neither, the current captcha and id stay as they are.
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data == null) {
                                data = jsonObject.optJSONObject("obj");
                            }
                            if (data == null) {
                                return;
                            }
                            String newCaptchaId = data.optString("captchaId", "");
                            String b64s = data.optString("b64s", "");
                            // An empty id keeps the previous captchaId, even though the image
                            // below may still change.
                            if (!TextUtils.isEmpty(newCaptchaId)) {
                                captchaId = newCaptchaId;
                            }
                            bindCaptchaImage(b64s);
                        } catch (Exception e) {
                            Log.e("LoginCaptcha", "email page parse fail", e);
                        }
                    }
                });
    }

    private void bindCaptchaImage(String b64s) {
        if (ivCaptcha == null) {
            // Looks the view up again in case it was null when first bound.
            ivCaptcha = findViewById(R.id.iv_login_captcha);
        }
        if (ivCaptcha == null || TextUtils.isEmpty(b64s)) {
            return;
        }
        try {
            String pureBase64 = b64s.trim();
            int commaIndex = pureBase64.indexOf(',');
            // Strips a data-URI prefix: "data:image/png;base64,AAAA" keeps only "AAAA", the text
            // after the first comma.
            if ((pureBase64.startsWith("data:") || pureBase64.contains("base64")) && commaIndex > 0) {
                pureBase64 = pureBase64.substring(commaIndex + 1);
            }
            // Removes line breaks and maps spaces back to '+', since a '+' that has passed through
            // form encoding arrives as a space.
            pureBase64 = pureBase64.replace("\n", "").replace("\r", "").replace(" ", "+");
            // Pads to a multiple of four: a 10-character string gets "==" to reach 12.
            while (pureBase64.length() % 4 != 0) {
                pureBase64 += "=";
            }
            byte[] decodedBytes = Base64.decode(pureBase64, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            // decodeByteArray returns null for bytes that are not an image; in that case the old
            // image stays.
            if (bitmap != null) {
                runOnUiThread(() -> {
                    // Skips the update if the activity is finishing by the time the posted task
                    // runs.
                    if (!isFinishing() && ivCaptcha != null) {
                        ivCaptcha.setImageBitmap(bitmap);
                        ivCaptcha.setBackgroundColor(Color.TRANSPARENT);
                        ivCaptcha.invalidate();
                    }
                });
            }
        } catch (Exception e) {
            Log.e("LoginCaptcha", "email bindCaptchaImage fail", e);
        }
    }


    /**
     * Called only after a send request reports success.
     */
    private void startCountDown() {
        isCounting = true;
        sendCodeBtn.setClickable(false);
        sendCodeBtn.setTextColor(Color.parseColor("#8a8a8a"));

        countDownTimer = new CountDownTimer(TOTAL_TIME, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds, truncated: 59,400 ms left shows 59.
                int seconds = (int) (millisUntilFinished / 1000);
                sendCodeBtn.setText(seconds + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                // Restores the send button; login stays allowed because hasSentEmailCode remains
                // true.
                isCounting = false;
                sendCodeBtn.setClickable(true);
                sendCodeBtn.setText("发送验证码");
                sendCodeBtn.setTextColor(Color.parseColor("#A360FF"));
            }
        }.start();
    }

    private void login(String emailStr, String codeStr) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.logining));
        String deviceModel = DeviceModelUtil.getLoginDeviceModel();

        OkGo.get("https://apix.app.example/api/loginEmail")
                .params("email", emailStr)
                .params("code", codeStr)
                .params("device", "1")
                .params("device_model", deviceModel)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        try {
                            if (response != null) {
                                Gson gson = new Gson();
                                EmailLoginBean bean = gson.fromJson(str, EmailLoginBean.class);
                                // 响应中含登录凭证，不记录原文
                                LogUtils.dTag("email_login_result", "response received");
                                if (bean == null) {
                                    ToastUtils.showToast(mInstance, "登录失败，请稍后重试");
                                    return;
                                }
                                if (!TextUtils.isEmpty(bean.getMsg())) {
                                    ToastUtils.showToast(mInstance, bean.getMsg());
                                }
                                // Only the bean's success flag leads to storing a session;
                                // otherwise only the message, if any, is shown.
                                if (bean.isLoginHttpSuccess()) {
                                    LoginBean.ObjBean objBean = bean.resolveUserPayload();
                                    if (objBean == null) {
                                        ToastUtils.showToast(mInstance, "登录数据异常");
                                        return;
                                    }
                                    String token = objBean.getToken();
                                    String tokenNew = objBean.getTokenNew();
                                    // Falls back to tokenNew as the main token when token is
                                    // empty: token "" and tokenNew "abc" stores "abc" in both; if
                                    // both are empty, the empty token is stored.
                                    if (TextUtils.isEmpty(token) && !TextUtils.isEmpty(tokenNew)) {
                                        UserInfoUtils.setToken(tokenNew);
                                    } else {
                                        UserInfoUtils.setToken(token);
                                    }
                                    UserInfoUtils.setToken_New(tokenNew);
                                    // Follows the setToken calls so that the shared request
                                    // headers pick up the new values.
                                    UserInfoUtils.refreshOkGoCommonAuthHeaders();
                                    UserInfoUtils.saveUserInfo(mInstance, objBean);
                                    UserInfoUtils.setUserSig(mInstance, objBean.getUserSig());
                                    // Saved only after a successful login;
                                    // restoreLastEmailLoginField reads it on the next visit.
                                    UserInfoUtils.saveLastEmailLogin(mInstance, emailStr);
                                    LoginNavigationHelper.navigateAfterLogin(mInstance, objBean);
                                }
                            }
                        } catch (Exception e) {
                            // Parse or storage errors are only printed; the loading dialog was
                            // already closed at the top of the callback.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void refresh() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // On a relogin, Back clears the activity stack and opens MainActivity instead of
            // simply leaving.
            if (relogin) {
                ActivityUtils.getInstance().clearActivity();
                startActivity(new Intent(mInstance, MainActivity.class));
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its callbacks no longer change the button after the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
