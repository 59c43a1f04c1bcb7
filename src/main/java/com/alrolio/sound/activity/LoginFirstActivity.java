/*
 * Runs the first login screen: a looping background video plus buttons that either open the phone,
 * email and id login screens or start Google, Facebook or LINE sign-in. onCreate registers each
 * provider's callback or result launcher before any button can be used, and each provider flow
 * ends by handing its token to loginServerThirdByToken. That method posts the platform name and
 * token as JSON, shows the server's message, stores the returned tokens and user info through
 * UserInfoUtils, and then navigates on. Video playback follows the activity lifecycle: it starts
 * on resume, pauses on pause and is released on destroy.
 */
package com.alrolio.sound.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.gson.Gson;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.LoginIdActivity;
import com.alrolio.mo.activity.user.LoginActivity;
import com.alrolio.mo.activity.user.LoginEmailActivity;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.bean.LoginFirstBean;
import com.alrolio.mo.databinding.ActivityLoginFirstBinding;
import com.alrolio.mo.utils.DeviceModelUtil;
import com.alrolio.mo.utils.LocaleHelper;
import com.alrolio.mo.utils.LoginNavigationHelper;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.view.CenterCropVideoView;

import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class LoginFirstActivity extends AppCompatActivity {

    private ActivityLoginFirstBinding binding;
    /**
     * Collects Facebook login results; onActivityResult must forward results to it for the
     * registered callback to fire.
     */
    private CallbackManager facebookCallbackManager;
    /**
     * Google client built in initGoogleSignIn; it is null until then, which startGoogleLogin
     * checks.
     */
    private GoogleSignInClient googleSignInClient;
    /**
     * Receives the result of the Google sign-in screen and passes its data to
     * handleGoogleSignInResult.
     */
    private ActivityResultLauncher<Intent> googleSignInLauncher;
    /** LINE 登录：跳转 LINE 完成授权后回传结果 */
    private ActivityResultLauncher<Intent> lineLoginLauncher;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Attaches the context returned by LocaleHelper.wrap as the base, so this activity's
        // resources resolve through it.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge drawing lets content go under the system bars; applyLoginWindowInsets pads
        // it back.
        EdgeToEdge.enable(this);
        binding = ActivityLoginFirstBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applyLoginWindowInsets();
        initLoginBgVideo();
        initFacebookLogin();
        // The launchers are registered here in onCreate because registerForActivityResult must run
        // before the activity reaches STARTED; registering them later throws.
        initGoogleSignIn();
        initLineLogin();
        initlistener();
    }

    private void applyLoginWindowInsets() {
        // Top and bottom padding is set to the system bar insets while side padding is kept; for
        // example, a 24px status bar and a 48px navigation bar give 24 on top and 48 at the
        // bottom.
        ViewCompat.setOnApplyWindowInsetsListener(binding.loginContentScroll, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(
                    v.getPaddingLeft(),
                    bars.top,
                    v.getPaddingRight(),
                    bars.bottom);
            // Insets are returned unconsumed so child views still receive them.
            return insets;
        });
    }

    private void initLoginBgVideo() {
        CenterCropVideoView video = binding.vvLoginBg;
        // Guards against a layout without the video view.
        if (video == null) {
            return;
        }
        try {
            // Builds an android.resource URI from the package name and the raw resource id.
            String uri = "android.resource://" + getPackageName() + "/" + R.raw.denglu_first_new;
            video.setLooping(true);
            video.setVideoURI(Uri.parse(uri));
        } catch (Exception e) {
            // A video failure is only logged, so the login buttons still work.
            Log.e("LoginFirstActivity", "login bg video failed", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks isPlaying first, so start is not called on a video that is already running.
        if (binding != null && binding.vvLoginBg != null && !binding.vvLoginBg.isPlaying()) {
            binding.vvLoginBg.start();
        }
    }

    @Override
    protected void onPause() {
        if (binding != null && binding.vvLoginBg != null) {
            // Paused before super.onPause, so playback stops while the screen is hidden.
            binding.vvLoginBg.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (binding != null && binding.vvLoginBg != null) {
            // Releases the player before the activity is torn down.
            binding.vvLoginBg.release();
        }
        super.onDestroy();
    }

    private void initFacebookLogin() {
        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // A null result, or a token that is null or empty, is reported to the user instead
                // of sent to the server.
                AccessToken accessToken = loginResult != null ? loginResult.getAccessToken() : null;
                if (accessToken == null || TextUtils.isEmpty(accessToken.getToken())) {
                    ToastUtils.showToast(LoginFirstActivity.this, "Facebook 登录未返回 token");
                    return;
                }
                // Facebook passes its access token under the platform name facebook.
                loginServerThirdByToken("facebook", accessToken.getToken());
            }

            @Override
            public void onCancel() {
                ToastUtils.showToast(LoginFirstActivity.this, "Facebook登录已取消");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e("LoginFirstActivity", "Facebook login error", error);
                ToastUtils.showToast(LoginFirstActivity.this, "Facebook登录失败");
            }
        });
    }

    private void initGoogleSignIn() {
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail();
        // 仅在配置了 Web client_id 时请求 idToken
        String webClientId = getString(R.string.google_web_client_id);
        // The idToken is requested only when the id is non-empty and does not contain YOUR_;
        // otherwise handleGoogleSignInResult gets no idToken and tells the user to set
        // google_web_client_id.
        if (!TextUtils.isEmpty(webClientId) && !webClientId.contains("YOUR_")) {
            builder.requestIdToken(webClientId);
        }
        GoogleSignInOptions gso = builder.build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        googleSignInLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A result without data is treated as cancellation; any result with data,
                    // whatever its result code, goes to handleGoogleSignInResult, which reports
                    // errors itself.
                    if (result.getData() == null) {
                        ToastUtils.showToast(LoginFirstActivity.this, "Google登录已取消");
                        return;
                    }
                    handleGoogleSignInResult(result.getData());
                }
        );
    }

    private void initlistener() {
        binding.imgPhone.setOnClickListener(v -> {
            // The phone, email and id buttons only open their own login screens; the other three
            // start third-party flows.
            startActivity(new Intent(LoginFirstActivity.this, LoginActivity.class));
        });
        binding.imgDx.setOnClickListener(v -> {
            startActivity(new Intent(LoginFirstActivity.this, LoginEmailActivity.class));
        });
        binding.imgId.setOnClickListener(v -> {
            startActivity(new Intent(LoginFirstActivity.this, LoginIdActivity.class));
        });
        binding.btnGoole.setOnClickListener(v -> startGoogleLogin());
        binding.btnFacebook.setOnClickListener(v -> startFacebookLogin());
        binding.btnLine.setOnClickListener(v -> startLineLogin());
    }

    private void initLineLogin() {
        // LINE's result, including a null data intent, always goes to handleLineLoginResult, which
        // decides between success, cancel and failure.
        lineLoginLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleLineLoginResult(result.getData())
        );
    }

    private void startLineLogin() {
        if (lineLoginLauncher == null) {
            ToastUtils.showToast(this, "LINE登录初始化失败");
            return;
        }
        String channelId = getString(R.string.line_channel_id);
        // An empty channel id stops here, before the LINE SDK is called.
        if (TextUtils.isEmpty(channelId)) {
            ToastUtils.showToast(this, "请先配置 LINE Channel ID");
            return;
        }
        try {
            // Only the PROFILE scope is requested; if building or launching the intent throws, the
            // error is logged and reported.
            LineAuthenticationParams params = new LineAuthenticationParams.Builder()
                    .scopes(Arrays.asList(Scope.PROFILE))
                    .build();
            Intent loginIntent = LineLoginApi.getLoginIntent(this, channelId, params);
            lineLoginLauncher.launch(loginIntent);
        } catch (Exception e) {
            Log.e("LoginFirstActivity", "LINE login start failed", e);
            ToastUtils.showToast(this, "LINE登录启动失败");
        }
    }

    private void handleLineLoginResult(Intent data) {
        if (data == null) {
            ToastUtils.showToast(this, "LINE登录已取消");
            return;
        }
        LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
        if (result == null) {
            ToastUtils.showToast(this, "LINE登录失败");
            return;
        }
        // SUCCESS sends the access token string to the server, CANCEL only shows a toast, and
        // every other response code is logged with its error data.
        if (result.getResponseCode() == LineApiResponseCode.SUCCESS) {
            // A missing credential, access token or token string counts as no token.
            if (result.getLineCredential() == null
                    || result.getLineCredential().getAccessToken() == null
                    || TextUtils.isEmpty(result.getLineCredential().getAccessToken().getTokenString())) {
                ToastUtils.showToast(this, "LINE 登录未返回 token");
                return;
            }
            loginServerThirdByToken("line", result.getLineCredential().getAccessToken().getTokenString());
            return;
        }
        if (result.getResponseCode() == LineApiResponseCode.CANCEL) {
            ToastUtils.showToast(this, "LINE登录已取消");
            return;
        }
        Log.e("LoginFirstActivity", "LINE login failed: " + result.getErrorData());
        ToastUtils.showToast(this, "LINE登录失败");
    }

    private void startGoogleLogin() {
        if (googleSignInClient == null || googleSignInLauncher == null) {
            ToastUtils.showToast(this, "Google登录初始化失败");
            return;
        }
        // Signing out first means the account chooser is shown again instead of reusing the last
        // signed-in account; the sign-in screen opens after sign-out completes, whether or not
        // sign-out succeeded.
        googleSignInClient.signOut().addOnCompleteListener(task -> {
            Intent signInIntent = googleSignInClient.getSignInIntent();
            googleSignInLauncher.launch(signInIntent);
        });
    }

    private void startFacebookLogin() {
        if (facebookCallbackManager == null) {
            ToastUtils.showToast(this, "Facebook登录初始化失败");
            return;
        }
        String fbAppId = getString(R.string.facebook_app_id);
        // An app id that is empty or made only of zeros is treated as not configured.
        if (TextUtils.isEmpty(fbAppId) || fbAppId.matches("0+")) {
            ToastUtils.showToast(this, "请先在 strings.xml 配置 facebook_app_id 与 facebook_client_token");
            return;
        }
        // Logging out first clears any current Facebook session so a fresh login runs; the result
        // arrives through onActivityResult and the callback registered in initFacebookLogin.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    private void handleGoogleSignInResult(Intent data) {
        try {
            // getResult with ApiException.class rethrows a failed sign-in as ApiException, so its
            // status code can be read below.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data)
                    .getResult(ApiException.class);
            if (account == null) {
                ToastUtils.showToast(this, "Google登录失败，请重试");
                return;
            }
            String idToken = account.getIdToken();
            // Without a configured web client id no idToken is issued, so the server call is
            // skipped.
            if (TextUtils.isEmpty(idToken)) {
                ToastUtils.showToast(this, "Google 未返回 idToken，请在 strings.xml 配置 google_web_client_id");
                return;
            }
            loginServerThirdByToken("google", idToken);
        } catch (ApiException e) {
            int code = e.getStatusCode();
            Log.e("LoginFirstActivity", "Google sign in failed, code=" + code, e);
            // ApiException 10 = DEVELOPER_ERROR：与控制台 OAuth / 包名 / SHA-1 不一致
            if (code == 10) {
                ToastUtils.showToast(this,
                        "Google登录配置错误(10)：请在 Google Cloud 凭据中为包名 com.alrolio.dada 添加本机签名 SHA-1，并与 Web 客户端同项目");
            } else {
                ToastUtils.showToast(this, "Google登录失败(" + code + ")");
            }
        } catch (Exception e) {
            Log.e("LoginFirstActivity", "Google sign in exception", e);
            ToastUtils.showToast(this, "Google登录失败，请稍后重试");
        }
    }

    /**
     * 第三方登录：Facebook、LINE 传 access token，Google 传 idToken，统一以 access_token 字段提交。
     */
    private void loginServerThirdByToken(String platform, String accessToken) {
        // An empty token stops here, before the loading dialog is shown, so no dialog is left
        // open.
        if (TextUtils.isEmpty(accessToken)) {
            ToastUtils.showToast(this, "登录凭证为空");
            return;
        }
        ViewUtils.createLoadingDialog(this, getString(R.string.loading));
        String deviceModel = DeviceModelUtil.getLoginDeviceModel();
        JSONObject jsonObject = new JSONObject();
        try {
            // Fields sent: platform, the token as access_token, device fixed to "1" and the model
            // from DeviceModelUtil.
            jsonObject.put("platform", platform);
            jsonObject.put("access_token", accessToken);
            jsonObject.put("device", "1");
            jsonObject.put("device_model", deviceModel);
        } catch (Exception e) {
            // The dialog opened above is closed on this exit and in both request callbacks.
            ViewUtils.cancelLoadingDialog();
            ToastUtils.showToast(this, "登录参数错误");
            return;
        }

        OkGo.<String>post("https://api.backend.example/api/login/third")
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String res, Call call, Response response) {
                        // The dialog is closed before any parsing, so it disappears even when the
                        // response is null or cannot be parsed.
                        ViewUtils.cancelLoadingDialog();
                        if (response == null) {
                            return;
                        }
                        try {
                            LoginFirstBean loginFirstBean = new Gson().fromJson(res, LoginFirstBean.class);
                            if (loginFirstBean == null) {
                                ToastUtils.showToast(LoginFirstActivity.this, "登录失败，请稍后重试");
                                return;
                            }
                            // 依次取 message、msg、realMessage
                            String serverMessage = loginFirstBean.getMessage();
                            if (TextUtils.isEmpty(serverMessage)) {
                                serverMessage = loginFirstBean.getMsg();
                            }
                            if (TextUtils.isEmpty(serverMessage)) {
                                serverMessage = loginFirstBean.getRealMessage();
                            }
                            if (!TextUtils.isEmpty(serverMessage)) {
                                ToastUtils.showToast(LoginFirstActivity.this, serverMessage);
                            }

                            // When the HTTP success flag is false, nothing more happens beyond the
                            // message toast above.
                            boolean loginHttpSuccess = loginFirstBean.isLoginHttpSuccess();
                            LoginBean.ObjBean userInfo = loginFirstBean.resolveUserPayload();

                            // A success flag without a user payload from resolveUserPayload is
                            // reported as bad data and stops here.
                            if (loginHttpSuccess && userInfo == null) {
                                ToastUtils.showToast(LoginFirstActivity.this, "登录数据异常");
                                return;
                            }

                            if (loginHttpSuccess && userInfo != null) {
                                String token = userInfo.getToken();
                                String tokenNew = userInfo.getTokenNew();
                                // At least one of the two tokens must be non-empty to continue.
                                if (TextUtils.isEmpty(token) && TextUtils.isEmpty(tokenNew)) {
                                    ToastUtils.showToast(LoginFirstActivity.this, "登录失败：未返回凭证");
                                    return;
                                }
                                // Token fallback: token "" with tokenNew "n1" stores "n1" in both
                                // slots; token "t1" with tokenNew "" stores "t1" and an empty new
                                // token.
                                if (TextUtils.isEmpty(token) && !TextUtils.isEmpty(tokenNew)) {
                                    UserInfoUtils.setToken(tokenNew);
                                } else {
                                    UserInfoUtils.setToken(token);
                                }
                                UserInfoUtils.setToken_New(tokenNew);
                                // Runs after both tokens are stored; navigation comes last, once
                                // user info and signature are saved.
                                UserInfoUtils.refreshOkGoCommonAuthHeaders();
                                UserInfoUtils.saveUserInfo(LoginFirstActivity.this, userInfo);
                                String userSig = userInfo.getUserSig();
                                UserInfoUtils.setUserSig(LoginFirstActivity.this, userSig);
                                LoginNavigationHelper.navigateAfterLogin(LoginFirstActivity.this, userInfo);
                            }
                        } catch (Exception e) {
                            Log.e("LoginFirstActivity", "parse three-login response failed", e);
                            ToastUtils.showToast(LoginFirstActivity.this, "登录失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        // Network and HTTP failures show one generic message; the response is not
                        // inspected.
                        ToastUtils.showToast(LoginFirstActivity.this, getString(R.string.request_server_fail));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook login returns through this callback, so its CallbackManager must receive the
        // result before super; the Google and LINE launchers are handled separately.
        if (facebookCallbackManager != null) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
