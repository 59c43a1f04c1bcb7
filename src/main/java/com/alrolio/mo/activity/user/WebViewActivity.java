/*
 * Hosts one H5 page in a WebView that starts hidden and fades in on the first of three events:
 * page commit, page finish, or a 2.5 second timer. initView hides the view and keeps its bottom
 * margin in step with the window insets. initData sets up the WebView settings, the WebClient, a
 * chrome client for file inputs and the androidHost JavaScript bridge, then loads the intent's url
 * through H5CacheVersionHelper. A file upload runs from the chrome client through a permission
 * check (request 1003) and a camera/album bottom sheet to startActivityForResult. onActivityResult
 * then passes the chosen Uris to whichever upload callback is pending. Bridge calls reach the
 * activity only through a weak reference and do their view work on the UI thread.
 */
package com.alrolio.mo.activity.user;

import android.content.ClipData;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.GooglePayActivity;
import com.alrolio.mo.activity.msg.ChatActivity;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.permission.CameraAlbumPermissions;
import com.alrolio.mo.permission.PermissionUtils;
import com.alrolio.mo.permission.VoiceRoomPermissionGate;
import com.alrolio.mo.utils.H5CacheVersionHelper;
import com.alrolio.mo.utils.LocaleHelper;
import com.alrolio.mo.utils.LoginNavigationHelper;
import com.alrolio.mo.utils.SessionExpireHelper;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.activity.SoundLiveOnLineActivityNew;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * initView must run before initData, because initData uses webView without a null check and
 * installWebViewBottomNavInset returns early while webView is null.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Shared by the camera and album launches; onActivityResult sends any result with this code to
     * the pending upload callback.
     */
    private static final int FILECHOOSER_RESULTCODE = 2;

    /**
     * Null after onDestroy. Code that can run late (posted runnables, the H5 load callback, bridge
     * methods) checks it first, while onResume and onPause use it directly.
     */
    private WebView webView;
    /**
     * Single-Uri callback stored by the openFileChooser overloads. Every path that answers it also
     * sets it to null, so the page receives one value per request.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Multi-Uri callback from onShowFileChooser. The WebView waits for one onReceiveValue call,
     * with null meaning cancel, so cancel, permission denial and the activity result each answer
     * it and clear it.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Camera output location created before the picker sheet is shown; it becomes the reported
     * result when the camera returns no Uri of its own.
     */
    private Uri imageUri;
    /**
     * Set once the WebView has been shown. It lets the fade-in run only once per load and tells
     * onPageStarted to keep the view hidden until then; navigateToUrl clears it.
     */
    private boolean mWebContentRevealed = false;

    /**
     * Package-private so the static bridge can delay a voice-room launch until the gate's
     * permissions are granted.
     */
    void runWhenVoiceRoomGranted(Runnable action) {
        voiceRoomGate.runWhenGranted(action);
    }

    /**
     * Built with this activity when the activity is created; onRequestPermissionsResult offers
     * every permission result to it first.
     */
    private final VoiceRoomPermissionGate voiceRoomGate = new VoiceRoomPermissionGate(this);
    /**
     * Starts true so the first loaded page becomes the root of back navigation.
     * mClearHistoryRunnable clears it after one history wipe, so later page loads keep their
     * history until navigateToUrl sets it again.
     */
    private boolean mPendingClearHistory = true;

    /**
     * Posted 320 ms after onPageFinished while history clearing is armed. It turns the flag off
     * before clearHistory so only one wipe happens per navigation, and it does nothing once
     * onDestroy has set webView to null.
     */
    private final Runnable mClearHistoryRunnable = new Runnable() {
        @Override
        public void run() {
            if (webView == null || !mPendingClearHistory) {
                return;
            }
            mPendingClearHistory = false;
            webView.clearHistory();
        }
    };

    /** 拦截左上角返回，优先网页历史于 Activity 栈 */
    private final Runnable mInjectNavBackTapRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted three times after each page finish and removed in onDestroy; each run
            // replaces the listener that the previous run installed.
            injectNavBackTapBridge();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void setStatusBar() {
        // Sets up the edge-to-edge window here instead of the inherited status bar styling.
        applyWebViewWindowImmersive();
    }

    @Override
    protected void applyWebViewImmersiveUi() {
        removeTopView();
        applyWebViewWindowImmersive();
    }

    /**
     * Called from initView, onResume and every window focus gain; each call applies the same flags
     * again, so repeated calls change nothing further.
     */
    private void applyWebViewWindowImmersive() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // 让内容绘制到系统栏区域
        WindowCompat.setDecorFitsSystemWindows(window, false);
        // FLAG_TRANSLUCENT_STATUS would lay its own tint over the bar. Clearing it and adding
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the bar background itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(window, window.getDecorView());
        if (controller != null) {
            // Asks for dark status bar icons, which suits a light page colour behind the bar.
            controller.setAppearanceLightStatusBars(true);
        }
    }

    @Override
    public void initView() {
        applyWebViewImmersiveUi();
        ensureGlobalNoticeOverlayOnTop();
        webView = findViewById(R.id.webview);
        // Fully transparent and invisible at first so no blank or half-drawn frame shows;
        // revealWebContent fades it in. The transparent background lets the activity layout show
        // through until then.
        webView.setAlpha(0f);
        webView.setVisibility(android.view.View.INVISIBLE);
        webView.setBackgroundColor(0x00000000);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        installWebViewBottomNavInset();
    }

    /**
     * The listener goes on webview_root, or on the WebView if the layout has no such root, so
     * every later inset change, including the keyboard opening, updates the margin. The first
     * apply reads the root's insets and falls back to the decor view's when the root has none yet.
     * requestApplyInsets makes the listener fire once the views are attached, and the listener
     * returns the insets unconsumed so other views still get them.
     */
    private void installWebViewBottomNavInset() {
        if (webView == null) {
            return;
        }
        View root = findViewById(R.id.webview_root);
        if (root == null) {
            root = webView;
        }
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            applyWebViewBottomMargin(resolveWebViewBottomInset(insets));
            return insets;
        });
        WindowInsetsCompat ins = ViewCompat.getRootWindowInsets(root);
        if (ins == null && getWindow() != null && getWindow().getDecorView() != null) {
            ins = ViewCompat.getRootWindowInsets(getWindow().getDecorView());
        }
        applyWebViewBottomMargin(resolveWebViewBottomInset(ins));
        ViewCompat.requestApplyInsets(root);
    }

    /**
     * 仅对 WebView 预留底部 margin，不给外层页面加内边距。
     */
    private void applyWebViewBottomMargin(int bottomPx) {
        if (webView == null) {
            return;
        }
        // Negative values are clamped to 0. Nothing happens when the margin already matches, which
        // avoids a new layout pass on every inset dispatch, or when the parent's params have no
        // margins.
        int resolved = Math.max(bottomPx, 0);
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutParams;
        if (lp.bottomMargin == resolved) {
            return;
        }
        lp.bottomMargin = resolved;
        webView.setLayoutParams(lp);
    }

    /**
     * Uses the largest bottom value among navigation bar, tappable element and IME insets, so an
     * open keyboard takes priority. Example: nav 48, tappable 48, ime 700 gives 700; with the
     * keyboard hidden it gives 48; null insets give 0.
     */
    private static int resolveWebViewBottomInset(@Nullable WindowInsetsCompat insets) {
        if (insets == null) {
            return 0;
        }
        Insets nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        Insets tap = insets.getInsets(WindowInsetsCompat.Type.tappableElement());
        Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
        return Math.max(Math.max(Math.max(0, nav.bottom), Math.max(0, tap.bottom)),
                Math.max(0, ime.bottom));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing or empty title falls back to the xiang_qing string.
        String title = intent.getStringExtra("title");
        setPageTitle(TextUtils.isEmpty(title) ? getString(R.string.xiang_qing) : title);
        WebSettings webSettings = webView.getSettings();
        // WebView里允许执行js
        webSettings.setJavaScriptEnabled(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        // 启用内置缩放
        webSettings.setBuiltInZoomControls(true);
        // 设置是否使用WebView推荐的"viewport"
        webSettings.setUseWideViewPort(true);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        webSettings.setBlockNetworkImage(false);
        // Compatibility mode lets some insecure subresources load inside secure pages, rather than
        // allowing all or blocking all.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // Strips the "; wv" token that WebView adds to its user agent, so the page cannot tell
        // from that token that it runs in an embedded view. The agent is rewritten only when the
        // token is present.
        String webViewUserAgent = webSettings.getUserAgentString();
        if (!TextUtils.isEmpty(webViewUserAgent) && webViewUserAgent.contains("; wv")) {
            webViewUserAgent = webViewUserAgent.replace("; wv", "");
            webSettings.setUserAgentString(webViewUserAgent);
        }
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // Exposes WebViewHostBridge to page scripts as window.androidHost. The injected back-tap
        // script and the removal in onDestroy use the same name, so all three must change
        // together.
        webView.addJavascriptInterface(new WebViewHostBridge(this), "androidHost");
        webView.setWebViewClient(new WebClient());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> uploadMsg,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Any pending single-Uri request is answered with null before the new callback is
                // stored, so it does not stay waiting.
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                mUploadCallbackAboveL = uploadMsg;
                take();
                // Returning true tells WebView that this client will deliver the result through
                // uploadMsg.
                return true;
            }

            // These openFileChooser overloads override nothing in the public WebChromeClient API,
            // so they carry no @Override. Each stores the single-Uri callback and opens the same
            // picker, ignoring any accept type or capture hint.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                mUploadMessage = valueCallback;
                take();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                mUploadMessage = valueCallback;
                take();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                mUploadMessage = valueCallback;
                take();
            }
        });
        // An empty url finishes the activity at once; finish does not stop initData, so the return
        // is needed.
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            Log.e("WebViewActivity", "empty url, finish");
            ToastUtils.showShort("页面地址无效");
            finish();
            return;
        }
        loadH5Url(url);
        // Backup reveal after 2500 ms in case neither onPageCommitVisible nor onPageFinished
        // arrives, for example on a stalled load. The flag check stops an already visible page
        // from being shown again.
        webView.postDelayed(() -> {
            if (!mWebContentRevealed && webView != null) {
                revealWebContent(webView);
            }
        }, 2500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILECHOOSER_RESULTCODE
                && (mUploadMessage != null || mUploadCallbackAboveL != null)) {
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                Uri result = null;
                if (resultCode == RESULT_OK && data != null) {
                    result = data.getData();
                }
                mUploadMessage.onReceiveValue(result != null ? result : imageUri);
                mUploadMessage = null;
            }
        } else if (mUploadCallbackAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, data);
        }
    }

    /**
     * The flag is set before animating, so later calls from onPageCommitVisible, onPageFinished
     * and the 2500 ms timer do nothing. The fade takes 120 ms, and the notice overlay is raised
     * again so it stays above the newly visible WebView.
     */
    private void revealWebContent(WebView view) {
        if (mWebContentRevealed || view == null) {
            return;
        }
        mWebContentRevealed = true;
        view.setVisibility(android.view.View.VISIBLE);
        view.animate().alpha(1f).setDuration(120).start();
        ensureGlobalNoticeOverlayOnTop();
    }

    /**
     * 重置首帧可见状态并加载新 URL
     */
    public void navigateToUrl(String url) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Arms history clearing again so the new page becomes the root of back navigation, and
        // hides the view so the new page fades in the same way as the first load.
        mPendingClearHistory = true;
        mWebContentRevealed = false;
        webView.setAlpha(0f);
        webView.setVisibility(android.view.View.INVISIBLE);
        loadH5Url(url);
    }

    /**
     * H5CacheVersionHelper calls back with the url to load. The callback checks for a destroyed
     * WebView (null) and a finishing activity before calling loadUrl.
     */
    private void loadH5Url(@NonNull String url) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        H5CacheVersionHelper.prepareLoad(this, webView, url, finalUrl -> {
            if (webView == null || isFinishing()) {
                return;
            }
            webView.loadUrl(finalUrl);
        });
    }

    /**
     * 注入左上角返回区域的点击拦截：在该区域 touchend 时调用 androidHost.goBackOrClose()。
     */
    private void injectNavBackTapBridge() {
        if (webView == null) {
            return;
        }
        // The script stops early when androidHost.goBackOrClose is missing. Otherwise it installs
        // a capture-phase touchend listener that treats a touch with clientX in (0, 72) and
        // clientY in (0, 88) CSS pixels as a back tap. It calls preventDefault (hence
        // passive:false) and stops propagation so the page's own handler does not also run, then
        // calls goBackOrClose. A tap within 400 ms of the last handled one is ignored. The
        // listener stored on window is removed first, so repeated injections leave only one.
        String js = "(function(){try{var h=window.androidHost;if(!h||!h.goBackOrClose)return;"
                + "function inNavBackZone(x,y){if(x<=0&&y<=0)return false;return x>0&&x<72&&y>0&&y<88;}"
                + "function yhhcNavTap(e){var n=Date.now();if(!window.__yhhcNavTapTs)window.__yhhcNavTapTs=0;if(n-window.__yhhcNavTapTs<400)return;"
                + "try{var x=e.clientX,y=e.clientY;if(e.changedTouches&&e.changedTouches.length){x=e.changedTouches[0].clientX;y=e.changedTouches[0].clientY;}"
                + "else if(e.touches&&e.touches.length){x=e.touches[0].clientX;y=e.touches[0].clientY;}"
                + "if(!inNavBackZone(x,y))return;window.__yhhcNavTapTs=n;e.preventDefault();if(e.stopImmediatePropagation)e.stopImmediatePropagation();if(e.stopPropagation)e.stopPropagation();h.goBackOrClose();}catch(z){}}"
                + "if(window.__yhhcNavTapFn){window.removeEventListener('touchend',window.__yhhcNavTapFn,{capture:true});}"
                + "window.__yhhcNavTapFn=yhhcNavTap;window.addEventListener('touchend',yhhcNavTap,{capture:true,passive:false});}catch(e){}})();";
        webView.evaluateJavascript(js, null);
    }

    /**
     * True when at least one installed activity can handle the intent; callers use it to show a
     * toast instead of calling startActivity with nothing to receive the intent.
     */
    private boolean isIntentAvaileble(Context mContext, Intent intent) {
        PackageManager packageManager = mContext.getPackageManager();
        List<ResolveInfo> info = packageManager.queryIntentActivities(intent, 0);
        return info.size() > 0;
    }

    /**
     * Replaces the current client with one that hands the four listed non-web schemes to an
     * external app, and cancels the load on SSL errors instead of proceeding. If launching throws,
     * it returns false and WebView handles the url itself.
     */
    private void startWebView(String url) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String str) {
                try {
                    if (str == null) return false;
                    if (str.startsWith("weixin:") //微信
                            || str.startsWith("alipays:") //支付宝
                            || str.startsWith("mailto:") //邮件
                            || str.startsWith("tel:")//电话
                    ) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }

                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
                handler.cancel();
            }

        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        loadH5Url(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyWebViewImmersiveUi();
        // Resumes the WebView timers and processing paused in onPause; the window flags are
        // applied again on every resume.
        webView.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            applyWebViewImmersiveUi();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses WebView processing while the activity is hidden; onResume undoes this.
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Delayed runnables are removed before destroy so they never run on a destroyed view. The
        // bridge is detached, and webView is set to null so the null checks in callbacks and
        // bridge methods stop further use.
        if (webView != null) {
            webView.removeCallbacks(mClearHistoryRunnable);
            webView.removeCallbacks(mInjectNavBackTapRunnable);
            webView.removeJavascriptInterface("androidHost");
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The hardware back button walks the page history first and leaves the activity only from
        // the root page, the same rule as the bridge's goBackOrClose.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Any result other than OK gives null, which WebView treats as cancel. For OK, a missing
     * intent means a camera capture into imageUri. Otherwise the order is: ClipData items
     * (multi-select), then the data string, then getData, then imageUri. Example: ClipData with 3
     * items gives a 3-element array, and the data string is not used.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE && mUploadCallbackAboveL != null) {
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                if (intent == null) {
                    results = new Uri[]{imageUri};
                } else {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (results == null && dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                    if (results == null && intent.getData() != null) {
                        results = new Uri[]{intent.getData()};
                    }
                    if (results == null && imageUri != null) {
                        results = new Uri[]{imageUri};
                    }
                }
            }
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The voice-room gate handles its own request codes first. Only code 1003, sent by take,
        // continues. Full grant opens the picker sheet; any denial answers both upload callbacks
        // with null so the page's file input is released.
        if (voiceRoomGate.handleActivityResult(requestCode, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1003) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            takeInternal();
        } else {
            Toast.makeText(this, "需要相机与存储权限才能选择或拍摄图片", Toast.LENGTH_SHORT).show();
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }
    }

    /**
     * When any image-picker permission is missing, this requests the set with code 1003; the flow
     * continues in onRequestPermissionsResult.
     */
    private void take() {
        if (!CameraAlbumPermissions.hasAll(this)) {
            ActivityCompat.requestPermissions(this, CameraAlbumPermissions.forImagePicker(), 1003);
            return;
        }
        takeInternal();
    }

    /**
     * Creates the camera output Uri before showing the sheet so that both the camera launch and
     * onActivityResult can use it. dismiss does not fire the cancel listener, so choosing camera
     * or album keeps the callback pending for onActivityResult. Back press, a touch outside the
     * sheet and the cancel button all answer null through cancelFileUpload.
     */
    private void takeInternal() {
        prepareCameraOutputUri();
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_webview_image_pick_bottom, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.setOnCancelListener(dialogInterface -> cancelFileUpload());
        dialog.setOnShowListener(dialogInterface -> {
            // Clears the default background of the sheet container so the inflated layout's own
            // background and shape show.
            View bottomSheet = dialog.findViewById(
                    com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackgroundColor(0x00000000);
            }
        });
        view.findViewById(R.id.tv_pick_camera).setOnClickListener(v -> {
            dialog.dismiss();
            launchCameraForUpload();
        });
        view.findViewById(R.id.tv_pick_album).setOnClickListener(v -> {
            dialog.dismiss();
            launchAlbumForUpload();
        });
        view.findViewById(R.id.tv_pick_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            cancelFileUpload();
        });
        dialog.show();
    }

    private void prepareCameraOutputUri() {
        imageUri = CameraAlbumPermissions.createCaptureOutputUri(this);
    }

    /**
     * Creates the output Uri if it is missing. If no camera app resolves, the upload ends with
     * null. If launching with the output Uri throws, it retries with an intent that has no output
     * target, so the result depends on what the camera returns. If that also fails, the upload
     * ends with null.
     */
    private void launchCameraForUpload() {
        if (imageUri == null) {
            imageUri = CameraAlbumPermissions.createCaptureOutputUri(this);
        }
        if (!CameraAlbumPermissions.canResolveCapture(this)) {
            Toast.makeText(this, "未找到可用的相机应用", Toast.LENGTH_SHORT).show();
            cancelFileUpload();
            return;
        }
        Intent intent = CameraAlbumPermissions.buildCaptureIntent(this, imageUri);
        try {
            startActivityForResult(intent, FILECHOOSER_RESULTCODE);
        } catch (Exception e) {
            Log.e("WebViewActivity", "launch camera with output failed", e);
            try {
                startActivityForResult(CameraAlbumPermissions.buildCaptureIntentWithoutOutput(),
                        FILECHOOSER_RESULTCODE);
            } catch (Exception ex) {
                Log.e("WebViewActivity", "launch camera fallback failed", ex);
                Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
                cancelFileUpload();
            }
        }
    }

    /**
     * Opens any app that can return an openable image; the single chosen Uri comes back through
     * onActivityResult.
     */
    private void launchAlbumForUpload() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, FILECHOOSER_RESULTCODE);
    }

    /**
     * Answers whichever callback is pending with null and clears it; calling it twice does nothing
     * more, because each callback is already null by then.
     */
    private void cancelFileUpload() {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    /**
     * 将 document / content / file Uri 解析为本地文件路径，解析不到时返回 null
     */
    public static String getPath(Context context, Uri uri) {
        // For document Uris: an external-storage id such as "primary:DCIM/a.jpg" maps to the
        // external storage root plus "/DCIM/a.jpg", and other volumes fall through to null. A
        // downloads id is a numeric row id added to the public downloads Uri; a non-numeric id
        // makes Long.valueOf throw. A media id such as "image:42" queries the matching MediaStore
        // table with _id=42. Plain content Uris query _data directly, and file Uris return their
        // path.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                return getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Asks only for the _data column and returns the first row's value. It returns null when the
     * provider gives no cursor or no rows, and throws if _data is missing from the cursor. The
     * finally block always closes the cursor.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Each check compares the Uri authority with a fixed platform documents provider authority.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Client installed by initData. It drives the fade-in, the history clearing and the back-tap
     * injection, and keeps http and https loads inside the WebView.
     */
    private class WebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A load that starts before the first reveal is kept hidden; once the view has been
            // shown, later navigations stay visible.
            if (!mWebContentRevealed) {
                view.setAlpha(0f);
                view.setVisibility(android.view.View.INVISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overload passes the url to the string overload so both platform
            // paths use one set of rules.
            if (request == null || request.getUrl() == null) {
                return super.shouldOverrideUrlLoading(view, request);
            }
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("ssss", "shouldOverrideUrlLoading: " + url);
            if (url == null) return false;
            try {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                if (url.startsWith("weixin:")
                        || url.startsWith("alipays:")
                        || url.startsWith("mailto:")
                        || url.startsWith("tel:")
                        //dyurl
                        || url.startsWith("snssdk1128:")
                        //ksurl
                        || url.startsWith("kwai:")
                        //hssurl
                        || url.startsWith("hotsoon:")
                        //hson
                        || url.startsWith("snssdk:")
                        //xigua
                        || url.startsWith("snssdk1112:")
                        //wsurl
                        || url.startsWith("weishi:")
                        //weibo
                        || url.startsWith("weibo:")
                ) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (!isIntentAvaileble(WebViewActivity.this, intent)) {
                        Toast.makeText(WebViewActivity.this, "尚未安装此应用！", Toast.LENGTH_LONG).show();
                    } else {
                        startActivity(intent);
                    }
                    return true;
                }
            } catch (Exception e) {
                return false;
            }

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.i("ssss", "onPageFinished");
            // Shows the view here too, in case onPageCommitVisible never fired for this load.
            revealWebContent(view);
            // Runs only while history clearing is armed; earlier posts are removed so repeated
            // page finishes schedule a single wipe.
            if (mPendingClearHistory) {
                view.removeCallbacks(mClearHistoryRunnable);
                view.postDelayed(mClearHistoryRunnable, 320);
            }
            // 页面可能晚于 onPageFinished 才渲染完，分几次重复注入返回拦截
            view.removeCallbacks(mInjectNavBackTapRunnable);
            view.postDelayed(mInjectNavBackTapRunnable, 450);
            view.postDelayed(mInjectNavBackTapRunnable, 1400);
            view.postDelayed(mInjectNavBackTapRunnable, 3200);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            // Can fire before onPageFinished, once the new page's first frame is ready to draw, so
            // the fade-in starts as early as possible.
            super.onPageCommitVisible(view, url);
            revealWebContent(view);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // 仅记录主框架的加载失败
            if (request != null && request.isForMainFrame() && error != null) {
                Log.e("WebViewActivity", "main frame error: " + error.getDescription()
                        + " url=" + request.getUrl());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Only main-frame HTTP errors are logged; subresource failures such as a missing image
            // are ignored.
            if (request == null || !request.isForMainFrame() || errorResponse == null) {
                return;
            }
            Log.e("WebViewActivity", "main frame HTTP " + errorResponse.getStatusCode()
                    + " url=" + request.getUrl());
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {

    }

    /** H5 与 Java 通信桥接 */
    private static class WebViewHostBridge {
        private final WeakReference<WebViewActivity> mRef;

        WebViewHostBridge(WebViewActivity activity) {
            mRef = new WeakReference<>(activity);
        }

        @JavascriptInterface
        public void logout() {
            final WebViewActivity activity = mRef.get();
            if (activity == null) return;
            activity.runOnUiThread(() ->
                    SessionExpireHelper.forceLogoutToLogin(activity));
        }

        @JavascriptInterface
        public void tokenExpired() {
            logout();
        }

        @JavascriptInterface
        public void closePage() {
            WebViewActivity activity = mRef.get();
            if (activity == null) return;
            activity.runOnUiThread(activity::finish);
        }

        @JavascriptInterface
        public void googlePlayPay(String productId, String orderId) {
            WebViewActivity activity = mRef.get();
            if (activity == null) return;
            String pid = productId == null ? "" : productId.trim();
            int oid = parseOrderId(orderId);
            activity.runOnUiThread(() -> {
                if (TextUtils.isEmpty(pid)) {
                    ToastUtils.showToast(activity,
                            activity.getString(R.string.google_billing_product_not_found));
                    return;
                }
                if (oid <= 0) {
                    ToastUtils.showToast(activity,
                            activity.getString(R.string.google_billing_verify_failed));
                    return;
                }
                Intent intent = new Intent(activity, GooglePayActivity.class);
                intent.putExtra("extra_product_id", pid);
                intent.putExtra("extra_order_id", oid);
                activity.startActivity(intent);
            });
        }

        /**
         * Accepts whole numbers that may arrive from JavaScript with a trailing ".0"; "1024.0"
         * becomes 1024. Null, blank, other decimals such as "12.5" and values outside int range
         * all return 0, which googlePlayPay rejects.
         */
        private int parseOrderId(String raw) {
            if (raw == null) {
                return 0;
            }
            String t = raw.trim();
            if (t.isEmpty()) {
                return 0;
            }
            if (t.endsWith(".0")) {
                t = t.substring(0, t.length() - 2);
            }
            try {
                return Integer.parseInt(t);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        @JavascriptInterface
        public void setAppLanguage(String code) {
            final WebViewActivity activity = mRef.get();
            if (activity == null) return;
            activity.runOnUiThread(() -> LocaleHelper.persistFromH5(activity, code));
        }

        @JavascriptInterface
        public void startFirstActivity() {
            final WebViewActivity activity = mRef.get();
            if (activity == null) return;
            activity.runOnUiThread(() -> {
                LocaleHelper.applyToResources(activity);
                LoginNavigationHelper.navigateToHomeAfterProfileComplete(activity);
            });
        }

        /**
         * 资料填写完成后进入首页，并把 H5 传入的 url 交给导航处理。
         */
        @JavascriptInterface
        public void startFirstActivity(String url) {
            final WebViewActivity activity = mRef.get();
            if (activity == null) return;
            activity.runOnUiThread(() -> {
                LocaleHelper.applyToResources(activity);
                LoginNavigationHelper.navigateToHomeAfterProfileComplete(activity, url);
            });
        }

        @JavascriptInterface
        public void goBackOrClose() {
            final WebViewActivity activity = mRef.get();
            if (activity == null) return;
            activity.runOnUiThread(() -> {
                if (activity.webView != null && activity.webView.canGoBack()) {
                    activity.webView.goBack();
                } else {
                    activity.finish();
                }
            });
        }

        @JavascriptInterface
        public String start_talk(String arg) {
            Log.e("result_js", arg);
            WebViewActivity activity = mRef.get();
            if (activity == null) return "0";
            if (TextUtils.isEmpty(arg)) return "0";
            StartTalkArgs parsed = parseStartTalkArg(arg);
            if (parsed.roomId <= 0) {
                return "0";
            }
            final int roomId = parsed.roomId;
            final String pwd = parsed.pwd != null ? parsed.pwd : "";
            final WebViewActivity act = activity;
            activity.runOnUiThread(() -> activity.runWhenVoiceRoomGranted(() -> {
                Intent intent = new Intent(act, SoundLiveOnLineActivityNew.class);
                intent.putExtra("sdk_app_id", 1600150100);
                intent.putExtra("user_sig",
                        UserInfoUtils.getUserInfo(act, "UserSig"));
                intent.putExtra("app_scene", 3);
                intent.putExtra("role", 21);
                intent.putExtra("user_id", "");
                intent.putExtra("room_id", roomId);
                intent.putExtra("first", false);
                intent.putExtra("flag", false);
                intent.putExtra("from_sound_home_tuijian", true);
                intent.putExtra("enter_pwd", pwd);
                if (!TextUtils.isEmpty(pwd)) {
                    intent.putExtra("isPwd", true);
                    intent.putExtra("paw", pwd);
                }
                act.startActivity(intent);
            }));
            return "123";
        }

        /**
         * 支持 "123"、"123,密码" 或 JSON：{"roomid":"123","pwd":""} / {"room_id":"123","paw":""}
         */
        private static StartTalkArgs parseStartTalkArg(String raw) {
            // Tried in order. First, text with no leading brace splits at the first comma: "123,
            // ab" gives room 123 and password "ab", and a non-numeric left side leaves room 0.
            // Next comes a plain integer, then JSON, reading roomid, room_id or live_id for the id
            // and pwd, paw or password for the password. JSON is recognised only by its leading
            // brace, because JSON text also contains commas. Any failure leaves roomId 0, which
            // start_talk rejects.
            StartTalkArgs out = new StartTalkArgs();
            out.pwd = "";
            String s = raw.trim();
            try {
                int comma = s.indexOf(',');
                if (comma >= 0 && !s.startsWith("{")) {
                    String left = s.substring(0, comma).trim();
                    String right = s.substring(comma + 1).trim();
                    try {
                        out.roomId = Integer.parseInt(left);
                    } catch (Exception ignored) {
                    }
                    out.pwd = right;
                    return out;
                }
                out.roomId = Integer.parseInt(s);
                return out;
            } catch (Exception ignored) {
            }
            try {
                JSONObject o = new JSONObject(s);
                String ridStr = o.optString("roomid");
                if (TextUtils.isEmpty(ridStr)) {
                    ridStr = o.optString("room_id");
                }
                if (TextUtils.isEmpty(ridStr)) {
                    ridStr = o.optString("live_id");
                }
                if (!TextUtils.isEmpty(ridStr)) {
                    out.roomId = Integer.parseInt(ridStr.trim());
                }
                String pwd = o.optString("pwd");
                if (TextUtils.isEmpty(pwd)) {
                    pwd = o.optString("paw");
                }
                if (TextUtils.isEmpty(pwd)) {
                    pwd = o.optString("password");
                }
                out.pwd = pwd != null ? pwd.trim() : "";
            } catch (Exception ignored) {
            }
            return out;
        }

        /** 打开与指定用户的单聊，成功返回 "123"，否则返回 "0" */
        @JavascriptInterface
        public String private_chat(String arg) {
            // A numeric argument is used as the user id directly. Otherwise it is parsed as JSON,
            // taking uid or id (as text or number), name or title, and portrait, img or head. If
            // JSON parsing throws, uid keeps the trimmed raw text; only an empty id returns "0".
            Log.e("result_js_chat", arg);
            WebViewActivity activity = mRef.get();
            if (activity == null) return "0";
            if (TextUtils.isEmpty(arg)) return "0";
            String uid = arg.trim();
            String name = "";
            String img = "";
            try {
                Integer.parseInt(uid);
            } catch (Exception ignored) {
                try {
                    JSONObject o = new JSONObject(uid);
                    uid = o.optString("uid");
                    if (TextUtils.isEmpty(uid) && o.has("uid")) {
                        uid = String.valueOf(o.optInt("uid"));
                    }
                    if (TextUtils.isEmpty(uid)) {
                        uid = o.optString("id");
                    }
                    if (TextUtils.isEmpty(uid) && o.has("id")) {
                        uid = String.valueOf(o.optInt("id"));
                    }
                    name = o.optString("name");
                    if (TextUtils.isEmpty(name)) {
                        name = o.optString("title");
                    }
                    img = o.optString("portrait");
                    if (TextUtils.isEmpty(img)) {
                        img = o.optString("img");
                    }
                    if (TextUtils.isEmpty(img)) {
                        img = o.optString("head");
                    }
                } catch (Exception ignored2) {
                }
            }
            if (TextUtils.isEmpty(uid)) {
                return "0";
            }
            final String targetUid = uid;
            final String finalName = name;
            final String finalImg = img;
            activity.runOnUiThread(() -> ChatActivity.startC2CChat(activity, targetUid, finalImg, finalName));
            return "123";
        }

        /**
         * Mutable holder filled by parseStartTalkArg; roomId stays 0 until a parse succeeds.
         */
        private static final class StartTalkArgs {
            int roomId;
            String pwd;
        }

        @JavascriptInterface
        public boolean isRootHistory() {
            WebViewActivity activity = mRef.get();
            if (activity == null || activity.webView == null) return true;
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return !activity.webView.canGoBack();
            }
            final AtomicBoolean res = new AtomicBoolean(true);
            final CountDownLatch latch = new CountDownLatch(1);
            activity.runOnUiThread(() -> {
                try {
                    res.set(activity.webView == null || !activity.webView.canGoBack());
                } finally {
                    latch.countDown();
                }
            });
            try {
                latch.await(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return res.get();
        }
    }

}
