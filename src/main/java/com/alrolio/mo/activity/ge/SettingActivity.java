/*
 * Runs the settings screen. It inflates its own view binding into the base activity's container
 * and fills the ID, phone, verification, language and cache-size rows. Each row is drawn first
 * from local user storage, then overwritten by three asynchronous requests (security info,
 * my-center and member info) in whatever order they return. Taps open web pages, check for
 * updates, clear the cache, switch the language or log out. The member-info result is held in
 * mData, which feeds the fancy-ID fallback and gates the verification and contact taps. Every
 * logout path ends in logoutRes, which resets local user data and restarts at the login screen.
 */
package com.alrolio.mo.activity.ge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.base.MyApplication;
import com.alrolio.mo.bean.GeRenMessageBean;
import com.alrolio.mo.bean.LanguageSelectBean;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.bean.SettingInfoBean;
import com.alrolio.mo.bean.VipInfoBean;
import com.alrolio.mo.databinding.ActivitySetting2Binding;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.utils.AutoUpdateHelper;
import com.alrolio.mo.utils.CacheUtil;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.sound.activity.LoginFirstActivity;
import com.alrolio.sound.bean.LogoutTalkMaiZuoBean;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Overrides the BaseActivity hooks getLayoutId, initView, initData, initListeners and refresh;
 * layout_2, mInstance, setPageTitle and applyCompactTitleBarInsets come from that base class.
 */
public class SettingActivity extends BaseActivity {
/**
 * Assigned in initView. setCache, getVersions and the network callbacks all read it, so they must
 * not run before initView; only the ID refresh path checks it for null.
 */
private ActivitySetting2Binding binding;

    @Override
    public int getLayoutId() {
        return com.alrolio.mo.R.layout.activity_setting2;
    }

    @Override
    public void initView() {
        // Empties the base container before adding this screen's inflated root at index 0,
        // stretched to fill both directions; without the removal, any existing children would stay
        // next to the new root.
        layout_2.removeAllViews();
        binding = ActivitySetting2Binding.inflate(getLayoutInflater());
        layout_2.addView(
                binding.getRoot(),
                0,
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
        setPageTitle(getResources().getString(com.alrolio.mo.R.string.settings));
        applyCompactTitleBarInsets();
        // The version label is set at once, while data_request only starts an asynchronous fetch
        // whose callback may later overwrite the ID, phone, verification and language rows.
        getVersions();
         data_request();
    }

    @Override
    public void initData() {
        // Cached values are shown first: the stored login object, the cache size and the ID from
        // stored values. Two requests then refresh them. refreshSettingIdFromMyCenter returns
        // silently without a token, while getData always sends its request.
        loadCache();
        setCache();
        refreshSettingIdDisplay();
        refreshSettingIdFromMyCenter();
        getData();
    }

    private void getVersions() {
        // The version name is the single format argument, filling the placeholder in the localized
        // current-version string.
        Object[] formatArgs = new Object[] {com.alrolio.mo.utils.AppVersionUtils.getVersionName(this)};
        binding.tvVersion.setText(getString(com.alrolio.mo.R.string.i18n_current_version, formatArgs));
    }

    @Override
    public void initListeners() {
        // Switching language is a two-step dialog: pick a language, then confirm the reload,
        // before anything is stored or sent.
        binding.tvQh.setOnClickListener(v -> {
            switchLangauge();
        });

        // Each web-page row appends the raw stored token (not the Bearer header form) as the t
        // query parameter. The token is read when the row is tapped, so a token refreshed after
        // the screen opened is used.
        binding.llIdCode.setOnClickListener(v -> {
            Intent intent = new Intent(mInstance, WebViewActivity.class);
            intent.putExtra("url", "https://h5.example/#/pages/user/security/index?t=" + UserInfoUtils.getToken_New());
            startActivity(intent);
        });
        binding.llGhsjh.setOnClickListener(v -> {
            Intent intent = new Intent(mInstance, WebViewActivity.class);
            intent.putExtra("url", "https://h5.example/#/pages/user/security/bind-phone?t=" + UserInfoUtils.getToken_New());
            startActivity(intent);
        });
        binding.llKefu.setOnClickListener(v -> {
            Intent intent = new Intent(mInstance, WebViewActivity.class);
            intent.putExtra("url", "https://h5.example/#/pages/user/blacklist/index?t=" + UserInfoUtils.getToken_New());
            startActivity(intent);
        });
        binding.llGywm.setOnClickListener(v -> {
            Intent intent = new Intent(mInstance, WebViewActivity.class);
            intent.putExtra("url", "https://h5.example/#/pages/user/about/index?t=" + UserInfoUtils.getToken_New());
            Log.e("result_data","https://h5.example/#/pages/user/about/index");
            startActivity(intent);
        });
        binding.llZxzh.setOnClickListener(v -> {
            Intent intent = new Intent(mInstance, WebViewActivity.class);
            intent.putExtra("url", "https://h5.example/#/pages/user/security/index?t=" + UserInfoUtils.getToken_New());
            startActivity(intent);
        });
        // The check-updates row and the version label share one handler, so tapping the version
        // text also checks for updates.
        binding.llJcgx.setOnClickListener(v -> AutoUpdateHelper.checkForUpdate(this, true));
        binding.tvVersion.setOnClickListener(v -> AutoUpdateHelper.checkForUpdate(this, true));
        // Needs mData from getData; before it arrives, the user is asked to refresh. Starting the
        // chat intent throws when no installed app handles its custom URI scheme, and that case
        // shows the install-app message.
        binding.llLxkf.setOnClickListener(v -> {
            if (mData != null) {
                try {
                    String url = String.format("mqqwpa://im/chat?chat_type=wpa&uin=%1$s&version=1&src_type=web", "100000000");
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    ToastUtils.showToast(getString(com.alrolio.mo.R.string.i18n_install_qq));
                }
            } else {
                ToastUtils.showToast(getString(com.alrolio.mo.R.string.i18n_userinfo_fail_refresh));
            }
        });
        // Routes on mData.getIslive(). "1" and "2" open the status screen with that value as the
        // type extra, and every other value, including "-1", opens the verification form. Nothing
        // happens until getData has filled mData.
        binding.llVerified.setOnClickListener(v -> {
            Log.i("wu", "mData==" + (mData == null));

            if (mData != null) {
                if (mData.getIslive().equals("1")){
                    startActivity(new Intent(this, AuthenticateStateAc.class).putExtra("type","1"));
                }else  if (mData.getIslive().equals("2")){
                    startActivity(new Intent(this, AuthenticateStateAc.class).putExtra("type","2"));

                }else  if (mData.getIslive().equals("-1")){
                    startActivity(new Intent(mInstance, AuthenticateAc.class));

                }else {
                    startActivity(new Intent(mInstance, AuthenticateAc.class));

                }
            }
        });

        binding.tvSetPwd.setOnClickListener(v -> {

            startActivity(new Intent(mInstance, Set_pwdActivity.class));

        });
        // Only position 1 from the confirmation dialog clears the cache; other positions do
        // nothing here. After a successful clear, setCache re-measures so the label reflects the
        // emptied directory.
        binding.llClearCache.setOnClickListener(v -> {
            DialogUtils.createDialog(mInstance, "",
                    getString(com.alrolio.mo.R.string.sure_delete_ruan_cun),
                    "", "",
                    new DialogClickListener() {
                        @Override
                        public void click(int position) {
                            switch (position) {

                                case 1:

                                    boolean b = CacheUtil.clearAllCache(MyApplication.getInstance());
                                    if (b) {
                                        ToastUtils.showToast(getResources().getString(com.alrolio.mo.R.string.clearCarchSuccess));
                                        setCache();
                                    } else {
                                        ToastUtils.showToast(getString(com.alrolio.mo.R.string.cao_zuo_error));
                                    }
                                    break;
                            }
                        }
                    }).show();
        });
        binding.tvFeedback.setOnClickListener(v -> {

            startActivity(new Intent(mInstance, FeedbackActivity.class));

        });

        binding.tvAbout.setOnClickListener(v -> {
            Intent intent = new Intent(mInstance, WebViewActivity.class);
            intent.putExtra("title", getResources().getString(com.alrolio.mo.R.string.about_us));
            intent.putExtra("url", "https://api.example/api/article");
            startActivity(intent);
        });
        // As with cache clearing, only position 1 from the confirmation dialog starts logout.
        binding.tvLogout.setOnClickListener(v -> {
            DialogUtils.createDialog(mInstance, "",
                    getString(com.alrolio.mo.R.string.sure_exit_login),
                    "", "",
                    new DialogClickListener() {
                        @Override
                        public void click(int position) {
                            switch (position) {
                                case 1:
                                    logout();
                                    break;
                            }
                        }
                    }).show();

        });

        binding.tvSwitch.setOnClickListener(v -> {
        });
    }

    /**
     * Normalizes the stored token into one Bearer header: trim, strip an existing case-insensitive
     * bearer prefix together with its following whitespace, then add a canonical prefix. For
     * example "  bearer   abc" and "abc" both give "Bearer abc", while "Bearer" alone strips to
     * empty and returns null. Callers treat null as having no usable token.
     */
    private static String buildAuthorizationHeader() {
        String raw = UserInfoUtils.getToken_New();
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        String t = raw.trim();
        if (t.toLowerCase().startsWith("bearer")) {
            t = t.replaceFirst("(?i)^bearer\\s*", "");
        }
        if (TextUtils.isEmpty(t)) {
            return null;
        }
        return "Bearer " + t;
    }

    /**
     * Fetches security info with the bearer header. With no token it shows a toast and sends
     * nothing, so the rows keep whatever they already show.
     */
    private void data_request() {
        String authHeader = buildAuthorizationHeader();
        if (TextUtils.isEmpty(authHeader)) {
            ToastUtils.showToast("tokenNew为空");
            return;
        }

        OkGo.<String>get("https://api.example/api/v2/user/security/info")
                .headers("Authorization", authHeader)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // A null response changes nothing. Missing data, unsuccessful replies and parse
                // exceptions all fall back to local user values.
                if (response != null) {
                    try {
                        SettingInfoBean settingInfoBean = new Gson().fromJson(body, SettingInfoBean.class);
                        if (settingInfoBean == null || settingInfoBean.getData() == null) {
                            fillSettingUserFallback();
                            return;
                        }
                        // A reply is accepted if any one of three markers signals success: the
                        // success flag, code 1, or the exact message string compared here. Only
                        // when all three fail is it treated as an error.
                        if (!settingInfoBean.isSuccess()
                                && settingInfoBean.getCode() != 1
                                && !"成功".equals(settingInfoBean.getMessage())) {
                            fillSettingUserFallback();
                            return;
                        }
                        SettingInfoBean.DataBean dataBean = settingInfoBean.getData();
                        // Server id and fancy id go through formatSettingIdText, which shows the
                        // fancy id when both are positive and differ.
                        refreshSettingIdDisplay(dataBean.getId(), dataBean.getIds());

                        // The phone falls back to the locally stored phone, then to the not-set
                        // label; verification status falls back to the not-auth label the same
                        // way.
                        String phone = dataBean.getPhone();
                        if (TextUtils.isEmpty(phone)) {
                            phone = UserInfoUtils.getUserInfo(mInstance, "phone");
                        }
                        binding.tvPhone.setText(TextUtils.isEmpty(phone) ? getString(com.alrolio.mo.R.string.i18n_not_set) : phone);
                        binding.tvRz.setText(TextUtils.isEmpty(dataBean.getAuth_status()) ? getString(com.alrolio.mo.R.string.i18n_not_auth) : dataBean.getAuth_status());

                        // The label uses the server language, or the stored or default locale when
                        // that is blank, yet syncLanguageStoreFromApi receives the raw server
                        // value whether blank or not.
                        String lang = TextUtils.isEmpty(dataBean.getLanguage())
                                ? com.alrolio.mo.utils.LocaleHelper.resolveStoredOrDefault(mInstance)
                                : dataBean.getLanguage();
                        binding.tvQh.setText(formatLanguageLabel(lang));
                        syncLanguageStoreFromApi(dataBean.getLanguage());
                    } catch (Exception e) {
                        e.printStackTrace();
                        fillSettingUserFallback();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network or HTTP failure also falls back, so the ID and phone rows show local
                // values.
                super.onError(call, response, e);
                fillSettingUserFallback();
            }
        });
    }

    /** 安全接口失败时，用本地用户缓存兜底 ID / 手机号 */
    private void fillSettingUserFallback() {
        refreshSettingIdDisplay();
        String phone = UserInfoUtils.getUserInfo(mInstance, "phone");
        binding.tvPhone.setText(TextUtils.isEmpty(phone) ? getString(com.alrolio.mo.R.string.i18n_not_set) : phone);
    }

    /**
     * The cache-only variant: zero ids mean there is no network value, so formatSettingIdText uses
     * the stored user id and the cached fancy id.
     */
    private void refreshSettingIdDisplay() {
        refreshSettingIdDisplay(0, 0);
    }

    /**
     * Does nothing until initView has created the binding, so initData and the asynchronous
     * callbacks can call it regardless of timing.
     */
    private void refreshSettingIdDisplay(int networkId, int networkFancyId) {
        if (binding == null || binding.tvId == null) {
            return;
        }
        binding.tvId.setText(formatSettingIdText(networkId, networkFancyId));
    }

    /**
     * Network values win outright only when both ids are positive and distinct, returning the
     * fancy id. Otherwise the id (network if positive, else the stored user id) is paired with the
     * cached fancy id. Example: (1001, 8888) gives "8888". (1001, 1001) or (1001, 0) falls
     * through, showing the cached fancy id if it differs from "1001", else "1001". (0, 0) uses
     * stored values only.
     */
    private String formatSettingIdText(int networkId, int networkFancyId) {
        if (networkFancyId > 0 && networkId > 0 && networkFancyId != networkId) {
            return String.valueOf(networkFancyId);
        }
        String cachedId = networkId > 0 ? String.valueOf(networkId) : UserInfoUtils.getUserId(mInstance);
        String cachedFancyId = resolveCachedFancyId();
        return resolveSettingIdDisplay(cachedId, cachedFancyId);
    }

    /**
     * Prefers the non-blank fancy number in mData from getData, then the stored characterNum. The
     * result may be empty, and resolveSettingIdDisplay also copes with null.
     */
    private String resolveCachedFancyId() {
        if (mData != null && !TextUtils.isEmpty(mData.getCharacterNum())) {
            return mData.getCharacterNum();
        }
        return UserInfoUtils.getUserInfo(mInstance, "characterNum");
    }

    /**
     * Refreshes the ID from my-center data and keeps the stored fancy id in line with the server.
     * When the fancy id is positive and differs from the id, both are saved. Otherwise the stored
     * and in-memory fancy ids are blanked, so only the plain id is shown later. Without a token it
     * returns with no message, and parse exceptions are swallowed.
     */
    private void refreshSettingIdFromMyCenter() {
        String authHeader = buildAuthorizationHeader();
        if (TextUtils.isEmpty(authHeader)) {
            return;
        }

        OkGo.<String>get("https://api.example/api/v2/user/mycenter")
                .headers("Authorization", authHeader)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // Also guards against a reply arriving before initView has created the
                        // binding.
                        if (binding == null || response == null) {
                            return;
                        }
                        try {
                            GeRenMessageBean geRenMessageBean = new Gson().fromJson(body, GeRenMessageBean.class);
                            if (geRenMessageBean == null || geRenMessageBean.getData() == null) {
                                return;
                            }
                            GeRenMessageBean.DataBean dataBean = geRenMessageBean.getData();
                            refreshSettingIdDisplay(dataBean.getId(), dataBean.getIds());
                            if (dataBean.getIds() > 0 && dataBean.getIds() != dataBean.getId()) {
                                VipInfoBean.ObjDTO objDTO = new VipInfoBean.ObjDTO();
                                objDTO.setId(String.valueOf(dataBean.getId()));
                                objDTO.setCharacterNum(String.valueOf(dataBean.getIds()));
                                UserInfoUtils.saveUserInfo(mInstance, objDTO);
                            } else {
                                // Setting an empty string rather than leaving the old value means
                                // resolveCachedFancyId yields empty. Clearing mData's copy too
                                // stops the in-memory value from overriding storage.
                                UserInfoUtils.setUserInfoParam(mInstance, "", "characterNum");
                                if (mData != null) {
                                    mData.setCharacterNum("");
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
    }

    private String resolveSettingIdDisplay(int networkId, int networkFancyId) {
        if (networkFancyId > 0 && networkFancyId != networkId) {
            return String.valueOf(networkFancyId);
        }
        if (networkId > 0) {
            return String.valueOf(networkId);
        }
        return getString(com.alrolio.mo.R.string.i18n_not_set);
    }

    /**
     * Trims both values and treats null as empty. The fancy id is shown only when it is non-empty
     * and differs from the id. For example ("1001", " 8888 ") gives "8888", ("1001", "1001") gives
     * "1001", and ("", "") gives the not-set label.
     */
    private String resolveSettingIdDisplay(String cachedId, String cachedFancyId) {
        String id = cachedId == null ? "" : cachedId.trim();
        String fancy = cachedFancyId == null ? "" : cachedFancyId.trim();
        if (!TextUtils.isEmpty(fancy) && !fancy.equals(id)) {
            return fancy;
        }
        return TextUtils.isEmpty(id) ? getString(com.alrolio.mo.R.string.i18n_not_set) : id;
    }

    private void switchLangauge() {
        final String[] items = new String[] {
                getString(com.alrolio.mo.R.string.lan_chinese),
                getString(com.alrolio.mo.R.string.lan_traditional),
                getString(com.alrolio.mo.R.string.lan_en)
        };
        // Parallel to items: the chosen index maps a display name to its locale code, so any new
        // language must be added to both arrays at the same position.
        final String[] locals = new String[] { "zh_CN", "zh_TW", "en" };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(com.alrolio.mo.R.string.switchLanguage);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String locale = locals[which];
                Dialog reloadDialog = DialogUtils.createDialog(mInstance, "",
                        getString(com.alrolio.mo.R.string.switch_language_reload_tip),
                        "", "",
                        new DialogClickListener() {
                            @Override
                            public void click(int position) {
                                switch (position) {
                                    case 1:
                                        // The locale is stored and the label updated before
                                        // changeLanguage contacts the server, so the local choice
                                        // stands even if that request fails.
                                        com.alrolio.mo.utils.Store.setLanguageLocal(SettingActivity.this, locale);
                                        binding.tvQh.setText(formatLanguageLabel(locale));
                                        changeLanguage(locale);
                                        break;
                                }
                            }
                        });
                // createDialog's result is null-checked before it is shown.
                if (reloadDialog != null) {
                    reloadDialog.show();
                }
            }
        });
        builder.show();
    }

    /**
     * Maps a language code to its display label after trimming and turning hyphens into
     * underscores. Any code starting with en, in any case, gives English. zh_TW, zh_HK or zh_Hant
     * give the traditional label. Everything else, including null, blank or zh_CN, gives the
     * lan_chinese label. For example "en-US" becomes "en_US" and matches English, and "zh-hk"
     * becomes "zh_hk" and matches traditional.
     */
    private String formatLanguageLabel(String language) {
        String raw = language == null ? "" : language.trim();
        String normalized = raw.replace('-', '_');
        if ("en".equalsIgnoreCase(normalized) || normalized.toLowerCase().startsWith("en")) {
            return getString(com.alrolio.mo.R.string.lan_en);
        }
        if ("zh_TW".equalsIgnoreCase(normalized)
                || "zh_HK".equalsIgnoreCase(normalized)
                || "zh_Hant".equalsIgnoreCase(normalized)
                || "zh-TW".equalsIgnoreCase(raw)
                || "zh-tw".equalsIgnoreCase(raw)) {
            return getString(com.alrolio.mo.R.string.lan_traditional);
        }
        return getString(com.alrolio.mo.R.string.lan_chinese);
    }

    /**
     * Hands the server's language, possibly blank, to LocaleHelper for persisting.
     */
    private void syncLanguageStoreFromApi(String language) {
        com.alrolio.mo.utils.LocaleHelper.persistFromH5(this, language);
    }

    /**
     * Sends the chosen locale, converted to the API's language value, in a PUT to the user profile
     * endpoint. Without a token it fails fast with the generic error. A loading dialog covers the
     * request and is cancelled in both callbacks.
     */
    private void changeLanguage(final String locale) {
        String authHeader = buildAuthorizationHeader();
        if (TextUtils.isEmpty(authHeader)) {
            ToastUtils.showToast(getString(com.alrolio.mo.R.string.request_server_fail));
            return;
        }
        String language = com.alrolio.mo.utils.LocaleHelper.toLanguageSelectApi(locale);
        JSONObject params = new JSONObject();
        // JSONObject.put declares a checked JSONException, hence the try; if it throws, no request
        // is sent and no loading dialog is opened.
        try {
            params.put("language", language);
        } catch (Exception e) {
            ToastUtils.showToast(getString(com.alrolio.mo.R.string.request_server_fail));
            return;
        }

        ViewUtils.createLoadingDialog(mInstance, getString(com.alrolio.mo.R.string.loading));
        OkGo.<String>put("https://api.example/api/v2/user/me")
                .headers("Authorization", authHeader)
                .upJson(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(getString(com.alrolio.mo.R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        try {
                            if (response != null) {
                                LanguageSelectBean languageSelectBean =
                                        new Gson().fromJson(body, LanguageSelectBean.class);
                                if (languageSelectBean == null) {
                                    ToastUtils.showToast(getString(com.alrolio.mo.R.string.request_server_fail));
                                    return;
                                }
                                // Toasts the first non-empty of message, msg and data; if all
                                // three are empty, no toast is shown.
                                String showMsg = !TextUtils.isEmpty(languageSelectBean.getMessage())
                                        ? languageSelectBean.getMessage()
                                        : (!TextUtils.isEmpty(languageSelectBean.getMsg())
                                        ? languageSelectBean.getMsg()
                                        : languageSelectBean.getData());
                                if (!TextUtils.isEmpty(showMsg)) {
                                    ToastUtils.showToast(showMsg);
                                }
                                // Any of the success flag, code 1 or code 200 counts as success.
                                // Only then is the refresh string posted on the default EventBus;
                                // otherwise the toast alone reports the outcome.
                                if (languageSelectBean.isSuccess()
                                        || languageSelectBean.getCode() == 1
                                        || languageSelectBean.getCode() == 200) {
                                    EventBus.getDefault().post("EVENT_REFRESH_LANGUAGE");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast(getString(com.alrolio.mo.R.string.request_server_fail));
                        }
                    }
                });
    }

    /**
     * Measures the app cache directory. If measuring throws, the label shows "0". Runs from
     * initData and again after a successful clear.
     */
    private void setCache() {
        String totalCacheSize = "0";
        try {
            totalCacheSize = CacheUtil.getCacheSize(MyApplication.getInstance().getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.tvCache.setText(totalCacheSize);
    }

    /**
     * The server logout is best effort. An accepted reply, a rejected reply, a parse error and a
     * network error all continue to logoutImThenClearLocal, with a toast for every outcome except
     * an accepted reply. Without a token the server call is skipped.
     */
    private void logout() {
        String authHeader = buildAuthorizationHeader();
        if (TextUtils.isEmpty(authHeader)) {
            logoutImThenClearLocal();
            return;
        }
        com.alrolio.mo.utils.ViewUtils.createLoadingDialog(mInstance, getString(com.alrolio.mo.R.string.loading));
        OkGo.<String>post("https://api.example/api/v2/user/logout")
                .headers("Authorization", authHeader)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        com.alrolio.mo.utils.ViewUtils.cancelLoadingDialog();
                        try {
                            LogoutTalkMaiZuoBean bean = new Gson().fromJson(body, LogoutTalkMaiZuoBean.class);
                            if (bean == null || !bean.isRequestOk()) {
                                // Prefers the bean's own error text; a null bean or empty text
                                // falls back to the generic failure string.
                                String msg = bean != null ? bean.pickErrMsg() : "";
                                ToastUtils.showToast(
                                        TextUtils.isEmpty(msg) ? getString(com.alrolio.mo.R.string.request_server_fail) : msg);
                            }
                        } catch (Exception e) {
                            Log.e("SettingActivity", "logout parse fail", e);
                            ToastUtils.showToast(getString(com.alrolio.mo.R.string.request_server_fail));
                        }
                        logoutImThenClearLocal();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        com.alrolio.mo.utils.ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(getString(com.alrolio.mo.R.string.request_server_fail));
                        logoutImThenClearLocal();
                    }
                });
    }

    /**
     * Logs out of the IM SDK only when the stored im_login flag is "1". Both its success and error
     * callbacks go on to logoutRes, so a failed IM logout never blocks the local sign-out.
     */
    private void logoutImThenClearLocal() {
        if ("1".equals(UserInfoUtils.getUserInfo(mInstance, "im_login"))) {
            V2TIMManager.getInstance().logout(new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    logoutRes();
                }

                @Override
                public void onError(int i, String s) {
                    logoutRes();
                }
            });
        } else {
            logoutRes();
        }
    }

    @Override
    public void refresh() {
    }

    private LoginBean.ObjBean obj;
    /**
     * Member data from getData; null until that request succeeds. refreshSettingIdFromMyCenter may
     * blank its fancy number.
     */
    private VipInfoBean.ObjDTO mData;

    /**
     * Stores the member object, then redraws the ID, so a fancy number it carries can take part in
     * resolveCachedFancyId.
     */
    private void refreshObj(VipInfoBean.ObjDTO obj) {
        Log.i("wu", "obj==" + obj.toString());
        this.mData = obj;
        refreshSettingIdDisplay();
        obj.getPortrait();
    }

    /**
     * Posts the stored user id as a form parameter to the member-info endpoint instead of using
     * the bearer header. A success reply saves the member object locally and hands it to
     * refreshObj.
     */
    private void getData() {
        OkGo.<String>post("https://api.example/api/memberInfo")
                .params("id", UserInfoUtils.getUserId(mInstance))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getString(com.alrolio.mo.R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (response != null) {
                            try {
                                VipInfoBean vipInfoBean = new Gson().fromJson(body, VipInfoBean.class);
                                // A failed reply shows the server's msg and leaves mData
                                // unchanged; exceptions in this block are only logged.
                                if (vipInfoBean.getSuccess() == false) {
                                    ToastUtils.showToast(vipInfoBean.getMsg());
                                    return;
                                }
                                VipInfoBean.ObjDTO obj = vipInfoBean.getObj();
                                if (obj != null) {
                                    // Joins interests with commas and drops the trailing one. For
                                    // example [music, travel] builds "music,travel," and then
                                    // "music,travel". The size check stops substring from being
                                    // called on an empty string, where the end index would be -1.
                                    if (obj.getInterest() != null && obj.getInterest().size() > 0) {
                                        String interest = "";
                                        for (String s : obj.getInterest()) {
                                            interest += s + ",";
                                        }
                                        String sneed = interest.substring(0, interest.length() - 1);
                                        UserInfoUtils.setUserInfo(mInstance, sneed, 6);
                                    }
                                    // Saved locally before refreshObj sets mData, so the stored
                                    // characterNum and mData agree when the ID is redrawn.
                                    UserInfoUtils.saveUserInfo(mInstance, obj);
                                    refreshObj(obj);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.i("wu", "e===" + e.getMessage());
                            }
                        }
                    }
                });
    }

    private void loadCache() {
        obj = UserInfoUtils.getUserInfo(mInstance);
        obj.getPortrait();
    }

    /**
     * Final step of every logout path. It closes any floating voice room (a Throwable there is
     * only logged, so it cannot stop the sign-out), resets stored user info, and starts the login
     * screen in a new task that clears the back stack before finishing this activity.
     */
    private void logoutRes() {
        try {
            com.alrolio.mo.utils.VoiceRoomFloatOverlayManager.getInstance().exitSmallRoom(true);
        } catch (Throwable e) {
            Log.e("SettingActivity", "release voice room on logout failed", e);
        }
        UserInfoUtils.resetUserInfo(mInstance);
        Intent intent = new Intent(mInstance, LoginFirstActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
