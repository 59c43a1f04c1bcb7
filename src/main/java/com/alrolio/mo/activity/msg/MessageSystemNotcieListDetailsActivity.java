/*
 * Shows one system notice, fetched by id from the sys-note endpoint, as HTML inside a WebView.
 * initView reads the id and an optional title from the launching Intent and sets up the WebView,
 * and then initData calls loadDetail. loadDetail works like the list screen: a loading flag allows
 * one request at a time, a Bearer header is built from the stored token, and failures or empty
 * content go to setLoadShow. On success a non-empty server title replaces the page title, and the
 * content is wrapped in a small HTML page before it is loaded. onDestroy destroys the WebView.
 */
package com.alrolio.mo.activity.msg;

import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.MessageSystemNotcieListDetailsBean;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 消息 - 系统通知详情（GET /index/sys-note/{noticeId}）
 */
public class MessageSystemNotcieListDetailsActivity extends BaseActivity {
    /**
     * Intent key for the notice id. If it is missing or not positive, loadDetail stops with the
     * failure state.
     */
    public static final String EXTRA_NOTICE_ID = "notice_id";
    /**
     * Intent key for a title that is shown until the loaded notice supplies its own.
     */
    public static final String EXTRA_TITLE = "notice_title";

    private WebView webView;
    private int noticeId;
    private boolean loading;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_system_notcie_list_details;
    }

    @Override
    protected void setStatusBar() {
    }

    @Override
    public void initView() {
        applyCompactTitleBarInsets();
        webView = findViewById(R.id.wv_notice_content);
        setupWebView();

        // Defaults to 0 when the extra is absent, and loadDetail rejects 0 before any request.
        noticeId = getIntent().getIntExtra(EXTRA_NOTICE_ID, 0);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // Falls back to the generic details string when no title was passed.
        setPageTitle(TextUtils.isEmpty(title) ? getString(R.string.xiang_qing) : title);
    }

    @Override
    public void initData() {
        loadDetail();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void refresh() {
        if (isLoadShow) {
            setLoadGone();
        }
        loadDetail();
    }

    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(false);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // Wide viewport plus overview mode fit the page to the screen width. This matches the
        // device-width viewport meta tag that wrapHtmlContent writes.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    private void loadDetail() {
        if (loading) {
            return;
        }
        // The id is checked before the token, so a bad id fails without a network call.
        if (noticeId <= 0) {
            setLoadShow(getString(R.string.request_server_fail), 3);
            return;
        }
        String auth = buildBearerAuthorization();
        if (TextUtils.isEmpty(auth)) {
            setLoadShow(getString(R.string.chong_xin_login), 3);
            return;
        }
        loading = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.get("https://api.example/api/v2/index/sys-note/" + noticeId)
                .headers("Authorization", auth)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String res, Call call, Response response) {
                        loading = false;
                        ViewUtils.cancelLoadingDialog();
                        if (response == null) {
                            setLoadShow(getString(R.string.request_server_fail), 3);
                            return;
                        }
                        try {
                            MessageSystemNotcieListDetailsBean bean = new Gson()
                                    .fromJson(res, MessageSystemNotcieListDetailsBean.class);
                            if (bean == null || !bean.isSuccess()) {
                                String msg = bean != null ? bean.getMessage() : "";
                                if (TextUtils.isEmpty(msg) && bean != null) {
                                    msg = bean.getMsg();
                                }
                                setLoadShow(
                                        TextUtils.isEmpty(msg)
                                                ? getString(R.string.request_server_fail)
                                                : msg,
                                        3);
                                return;
                            }
                            MessageSystemNotcieListDetailsBean.DataBean data = bean.getDetail();
                            // A notice with blank content counts as no data, even if it has a
                            // title.
                            if (data == null || TextUtils.isEmpty(data.getContent())) {
                                setLoadShow(getString(R.string.zan_wu_shu_ju), 1);
                                return;
                            }
                            if (isLoadShow) {
                                setLoadGone();
                            }
                            // The server title replaces the Intent title only when it is
                            // non-empty.
                            if (!TextUtils.isEmpty(data.getTitle())) {
                                setPageTitle(data.getTitle());
                            }
                            String html = wrapHtmlContent(data.getContent());
                            // Loads the wrapped string directly with a null base URL, declared as
                            // text/html in UTF-8.
                            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse or render errors show state 2 with an empty message.
                            setLoadShow("", 2);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Clearing the flag here keeps later refresh calls from being blocked.
                        loading = false;
                        ViewUtils.cancelLoadingDialog();
                        setLoadShow(getString(R.string.request_server_fail), 3);
                    }
                });
    }

    /**
     * Wraps the notice's HTML fragment in a full page. Its CSS adds 12px padding, breaks long
     * words and limits images to the screen width. A null fragment gives an empty body.
     */
    private static String wrapHtmlContent(String content) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">"
                + "<style>"
                + "body{margin:0;padding:12px;font-size:15px;line-height:1.6;color:#333;word-wrap:break-word;}"
                + "img{max-width:100%;height:auto;display:block;}"
                + "p{margin:0 0 8px;}"
                + "</style></head><body>"
                + (content == null ? "" : content)
                + "</body></html>";
    }

    /**
     * Same normalisation as the list screen: it trims the token, strips a leading "bearer" in any
     * case together with the spaces after it, and adds "Bearer ". For example, "BEARER xyz"
     * becomes "Bearer xyz". Returns null when no token is stored.
     */
    private static String buildBearerAuthorization() {
        String t = UserInfoUtils.getToken_New();
        if (TextUtils.isEmpty(t)) {
            return null;
        }
        String trimmed = t.trim();
        if (trimmed.toLowerCase().startsWith("bearer")) {
            trimmed = trimmed.replaceFirst("(?i)^bearer\\s*", "");
        }
        return "Bearer " + trimmed;
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and the field cleared before the base class finishes teardown.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
