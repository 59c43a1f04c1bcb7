/*
 * Shows an H5 page in a WebView inside a fragment and links it to native features. initView sets
 * up the WebView and registers a JavaScript bridge named "androidHost". initData picks the URL,
 * either from the arguments or a default that carries the login token, and loads whatever
 * H5CacheVersionHelper passes back. A back-press callback is enabled only while the page has
 * history or has declared sub-page mode through left_finish, and it then routes back presses into
 * the page. A file input from the page parks a ValueCallback in a field, then goes through a
 * permission check, a camera/album bottom sheet and an activity result; every path ends by
 * delivering to that callback or cancelling it. Keyboard, navigation bar and host bottom bar
 * heights are tracked to set the WebView's bottom margin and to inject matching CSS padding into
 * the page.
 */
package com.alrolio.mo.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.msg.ChatActivity;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.permission.CameraAlbumPermissions;
import com.alrolio.mo.permission.PermissionUtils;
import com.alrolio.mo.utils.H5CacheVersionHelper;
import com.alrolio.mo.utils.SessionExpireHelper;
import com.alrolio.mo.utils.UserInfoUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 广场页（WebView 加载 H5）。
 */
public class DTFragment extends BaseFragment {

    /**
     * Argument keys used by newInstance. Within this class only ARG_URL is read back, in initData.
     */
    public static final String ARG_URL = "url";
    public static final String ARG_TITLE = "title";

    /**
     * Stores url and title in the arguments Bundle so they survive fragment recreation. A null or
     * blank url makes initData fall back to the default page.
     */
    public static DTFragment newInstance(String url, String title) {
        DTFragment fragment = new DTFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays null before initView, after onDestroyView, or when the layout has no R.id.webview
     * view. Every method that touches it checks for null first.
     */
    private WebView webView;
    /** H5 通过 left_finish 声明当前处于子页面，返回键交给 H5 回退 */
    private volatile boolean h5SubPageBackMode = false;
    /**
     * Created disabled in onViewCreated and tied to the view lifecycle. Its enabled flag is
     * recomputed only by updateWebBackCallbackEnabled.
     */
    private OnBackPressedCallback webBackCallback;
    /**
     * Both launchers are registered in onCreate, so they are non-null afterwards. The legacy
     * requestPermissions and startActivityForResult branches run only when a launcher is null.
     */
    private ActivityResultLauncher<String[]> imagePermissionLauncher;
    private ActivityResultLauncher<Intent> imagePickerLauncher;

    /**
     * Request code for the legacy startActivityForResult path. The matching legacy permission
     * request uses the literal 1003.
     */
    private static final int FILECHOOSER_RESULTCODE = 1002;

    /**
     * Pending page callbacks, one holding a single Uri and one holding a Uri array. Whichever is
     * set is invoked once, with a result or with null, and is then cleared.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Capture target made before the chooser sheet opens. It is the fallback result when a picker
     * returns no data URI.
     */
    private Uri cameraOutputUri;

    @Override
    public int getLayout() {
        return R.layout.fragment_d_t;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    // If the fragment is detached by the time permissions return, the pending
                    // callback gets null so the page's file input does not stay waiting.
                    if (!isAdded()) {
                        cancelFileChooser();
                        return;
                    }
                    // Every requested permission must be granted. For example, {camera: true,
                    // storage: false} sets all to false, so a toast is shown and the chooser is
                    // cancelled. An empty map leaves all true.
                    boolean all = true;
                    if (result != null) {
                        for (Boolean ok : result.values()) {
                            if (ok == null || !ok) {
                                all = false;
                                break;
                            }
                        }
                    } else {
                        all = false;
                    }
                    if (all) {
                        openImageChooserInternal();
                    } else {
                        Toast.makeText(requireContext(), "需要相机与存储权限才能选择或拍摄图片", Toast.LENGTH_SHORT).show();
                        cancelFileChooser();
                    }
                });
        // Camera and album results both arrive here and are routed by result code and data to
        // deliverPickerResult.
        imagePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> deliverPickerResult(result.getResultCode(), result.getData()));
    }

    @Override
    public void initView(View view) {
        removeTopView();
        webView = view.findViewById(R.id.webview);
        if (webView == null) {
            return;
        }

        // A colour value of 0 is fully transparent, so the fragment's background shows until the
        // page paints.
        webView.setBackgroundColor(0);
        // Runs before any insets are known, so the margin comes from the dimen fallback in
        // getBottomInsetPx.
        applyWebViewBottomMargin();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setBlockNetworkImage(false);

        // JavascriptInterface methods run on a WebView background thread rather than the UI
        // thread, which is why the bridge methods post their UI work with runOnUiThread.
        webView.addJavascriptInterface(new WebViewHostBridge(this), "androidHost");

        // Pages loaded over HTTPS cannot pull in plain-HTTP subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webView.setWebViewClient(new DTWebViewClient());
        webView.setWebChromeClient(new DTWebChromeClient());
    }

    // ==================== H5 与原生 JS 主动交互 ====================

    /** 【3.left_finish】H5 调用 window.androidHost.left_finish("1")：
     *  返回 "1" 表示子页面返回交给 WebView 处理；"0" 表示按系统默认行为
     */
    private static class WebViewHostBridge {
        /**
         * A weak reference, so the bridge held by the WebView does not keep the fragment alive.
         * Once it is cleared or the fragment is detached, each method returns "0" or does nothing.
         */
        private final WeakReference<DTFragment> mRef;
        WebViewHostBridge(DTFragment owner) {
            mRef = new WeakReference<>(owner);
        }

        @JavascriptInterface
        public String left_finish(String args) {
            DTFragment f = mRef.get();
            if (f == null || !f.isAdded()) {
                return "0";
            }
            final boolean enable = parseLeftFinishEnable(args);
            f.requireActivity().runOnUiThread(() -> {
                f.h5SubPageBackMode = enable;
                f.updateWebBackCallbackEnabled();
            });
            return enable ? "1" : "0";
        }

        /** 公共解析：支持 “1” / “true” / “{\"enable\":true}” 等形式 */
        private static boolean parseLeftFinishEnable(String args) {
            if (args == null) return false;
            String s = args.trim();
            if (s.isEmpty()) return false;
            // "1" and "0" are matched exactly on the trimmed text, the words case-insensitively,
            // and anything else is tried as JSON. For example, " TRUE " gives true and
            // "{\"enable\":\"1\"}" gives true. The text "2" matches no word and fails as JSON, so
            // it gives false.
            String lower = s.toLowerCase();
            if ("1".equals(s) || "true".equals(lower) || "yes".equals(lower)
                    || "enable".equals(lower) || "on".equals(lower) || "sub".equals(lower)) {
                return true;
            }
            if ("0".equals(s) || "false".equals(lower) || "no".equals(lower)
                    || "disable".equals(lower) || "off".equals(lower) || "root".equals(lower)) {
                return false;
            }
            try {
                JSONObject obj = new JSONObject(s);
                if (obj.has("enable")) {
                    Object v = obj.get("enable");
                    if (v instanceof Boolean) return (Boolean) v;
                    // Numbers are truncated before the test, so {"enable":0.5} becomes 0 and gives
                    // false.
                    if (v instanceof Number) return ((Number) v).intValue() != 0;
                    String vs = String.valueOf(v);
                    return "1".equals(vs) || "true".equalsIgnoreCase(vs);
                }
            } catch (Exception ignored) { }
            return false;
        }

        /** 【1.HideBottomMenu】 */
        @JavascriptInterface
        public String HideBottomMenu(String args) {
            return "123";
        }

        /** 【2.private_chat】 */
        @JavascriptInterface
        public String private_chat(String args) {
            // Accepts either a bare id or a JSON object, and returns "123" once the chat launch is
            // posted or "0" when no id can be found.
            Log.e("result_js_chat", args);
            DTFragment f = mRef.get();
            if (f == null || !f.isAdded() || TextUtils.isEmpty(args)) {
                return "0";
            }
            String uid = args.trim();
            String title = "";
            String img = "";
            try {
                // The parse only tests whether the text is numeric: "10086" stays the uid, with an
                // empty title and portrait. Text that is neither an int nor JSON fails both parses
                // and is kept as the uid as is.
                Integer.parseInt(uid);
            } catch (Exception notNumber) {
                try {
                    JSONObject obj = new JSONObject(uid);
                    // Keys are tried in order: uid then id, name then title, portrait then img
                    // then head. For example, {"id":7,"name":"A"} gives uid "7", title "A" and an
                    // empty portrait.
                    uid = obj.optString("uid");
                    if (TextUtils.isEmpty(uid) && obj.has("uid")) {
                        uid = String.valueOf(obj.optInt("uid"));
                    }
                    if (TextUtils.isEmpty(uid)) {
                        uid = obj.optString("id");
                    }
                    if (TextUtils.isEmpty(uid) && obj.has("id")) {
                        uid = String.valueOf(obj.optInt("id"));
                    }

                    title = obj.optString("name");
                    if (TextUtils.isEmpty(title)) {
                        title = obj.optString("title");
                    }

                    img = obj.optString("portrait");
                    if (TextUtils.isEmpty(img)) {
                        img = obj.optString("img");
                    }
                    if (TextUtils.isEmpty(img)) {
                        img = obj.optString("head");
                    }
                } catch (Exception ignore) {
                }
            }
            if (TextUtils.isEmpty(uid)) {
                return "0";
            }
            final String chatUid = uid;
            final String chatPortrait = img;
            final String chatName = title;
            // The chat screen is started on the UI thread with the values captured in the final
            // locals above.
            f.requireActivity().runOnUiThread(() -> ChatActivity.startC2CChat(f.requireContext(), chatUid,chatPortrait,chatName));
            return "123";
        }

        /** 退出登录 */
        @JavascriptInterface
        public void logout() {
            DTFragment f = mRef.get();
            if (f == null || !f.isAdded()) {
                return;
            }
            f.requireActivity().runOnUiThread(() -> SessionExpireHelper.forceLogoutToLogin(f.requireActivity()));
        }

        /** tokenExpired与logout相同 */
        @JavascriptInterface
        public void tokenExpired() {
            // Delegates to logout, so both page signals end in the same forced logout.
            logout();
        }

        /** 关闭当前 H5 */
        @JavascriptInterface
        public void closePage() {
            DTFragment f = mRef.get();
            if (f == null || !f.isAdded()) {
                return;
            }
            f.requireActivity().runOnUiThread(() -> {
                if (f.getParentFragmentManager().getBackStackEntryCount() > 0) {
                    f.getParentFragmentManager().popBackStack();
                } else {
                    f.requireActivity().finish();
                }
            });
        }
    }

    @Override
    public void initData() {
        // Nothing is loaded when initView found no WebView.
        if (webView == null) {
            return;
        }
        // The default page appends the current token as the t query parameter. A non-blank ARG_URL
        // replaces it entirely, token included.
        String defaultUrl = "https://h5.square.example/#/pages/square/index?t="+UserInfoUtils.getToken_New();
        Bundle arguments = getArguments();
        if (arguments != null) {
            String url = arguments.getString(ARG_URL);
            if (url != null && !url.trim().isEmpty()) {
                defaultUrl = url;
            }
        }
        final String finalDefaultUrl = defaultUrl;
        // The final URL comes back through the callback. The webView and isAdded checks stop a
        // callback that arrives after onDestroyView from loading into a destroyed view.
        H5CacheVersionHelper.prepareLoad(getContext(), webView, finalDefaultUrl, loadUrl -> {
            if (webView != null && isAdded()) {
                webView.loadUrl(loadUrl);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        installKeyboardInsetTracking(view);
        // Starts disabled. While enabled it takes back presses ahead of the activity's default
        // handling, and binding it to getViewLifecycleOwner removes it when the view is destroyed.
        webBackCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                tryGoBackInWebView();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), webBackCallback);
        updateWebBackCallbackEnabled();
    }

    /**
     * 根据 H5 历史决定是否拦截返回键：
     * - WebView 能回退 / H5 已通过 left_finish 声明子页面 → 由 WebView 处理 goBack。
     * - 否则放行，让 Activity 默认处理。
     */
    public boolean tryGoBackInWebView() {
        if (webView == null) {
            return false;
        }
        if (webView.canGoBack()) {
            webView.goBack();
            // The enabled state is rechecked in a posted task, so the check runs after goBack has
            // been queued instead of reading canGoBack at once.
            webView.post(this::updateWebBackCallbackEnabled);
            return true;
        }
        if (h5SubPageBackMode) {
            webView.evaluateJavascript("(function(){try{if(window.history&&window.history.length>1){window.history.back();}}catch(e){}})();", null);
            webView.post(this::updateWebBackCallbackEnabled);
            return true;
        }
        return false;
    }

    /**
     * Enabled only while the fragment is added, not hidden, and either the WebView can go back or
     * sub-page mode is on. For example, a hidden tab with history stays disabled, so back reaches
     * the activity.
     */
    private void updateWebBackCallbackEnabled() {
        if (webBackCallback == null || webView == null) {
            return;
        }
        boolean visible = isAdded() && !isHidden();
        webBackCallback.setEnabled(visible && (webView.canGoBack() || h5SubPageBackMode));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateWebBackCallbackEnabled();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null && getActivity().getWindow() != null) {
            mSavedActivitySoftInputMode =
                    getActivity().getWindow().getAttributes().softInputMode;
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        if (webView != null) {
            webView.onResume();
            // Re-applies the margin and CSS padding from the last known insets after returning to
            // the screen.
            refreshWebViewBottomInsets();
        }
        updateWebBackCallbackEnabled();
    }

    /**
     * -1 means no mode is saved, so onPause restores nothing.
     */
    private int mSavedActivitySoftInputMode = -1;

    /**
     * The global layout listener is kept so it can be removed from the activity content view. A
     * positive mLastImeInsetPx replaces the normal bottom inset.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mKeyboardLayoutListener;
    private int mLastImeInsetPx;
    private int mLastNavBarInsetPx;

    @Override
    public void onPause() {
        // Restores the mode before super.onPause and resets it to -1, so a second pause without a
        // resume restores nothing.
        if (mSavedActivitySoftInputMode != -1 && getActivity() != null
                && getActivity().getWindow() != null) {
            getActivity().getWindow().setSoftInputMode(mSavedActivitySoftInputMode);
            mSavedActivitySoftInputMode = -1;
        }
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // The layout listener sits on the activity's content view, which outlives this view, so it
        // is removed before the WebView is destroyed. Nulling webView makes pending posted tasks
        // and callbacks skip their work.
        uninstallKeyboardInsetTracking();
        if (webView != null) {
            webView.destroy();
        }
        webView = null;
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // With the launcher registered, results already arrive through imagePickerLauncher, so
        // this early return keeps them from being delivered twice.
        if (imagePickerLauncher != null) {
            return;
        }
        if (requestCode != FILECHOOSER_RESULTCODE) {
            return;
        }
        deliverPickerResult(resultCode, intent);
    }

    /**
     * The array callback takes priority. For the single-Uri callback, a non-OK result or a missing
     * data URI delivers cameraOutputUri instead, which may itself be null.
     */
    private void deliverPickerResult(int resultCode, Intent intent) {
        if (mUploadCallbackAboveL != null) {
            deliverAfterL(resultCode, intent);
            return;
        }
        if (mUploadMessage != null) {
            Uri result = resultCode == Activity.RESULT_OK && intent != null
                    ? intent.getData()
                    : null;
            if (result == null) {
                result = cameraOutputUri;
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    /**
     * Completes whichever callback is pending with null and clears it. A second call does nothing
     * because both fields are already null.
     */
    private void cancelFileChooser() {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    private void deliverAfterL(int resultCode, Intent intent) {
        // The field is cleared before the callback is invoked, so no later path can deliver to it
        // again.
        ValueCallback<Uri[]> cb = mUploadCallbackAboveL;
        mUploadCallbackAboveL = null;
        if (cb == null) {
            return;
        }
        // Results are built in this order: a non-OK result gives null; ClipData with three items
        // gives an array of three; otherwise the data URI alone; and if there is still nothing, as
        // happens when the camera writes to its output URI and returns no data, the array holds
        // cameraOutputUri.
        if (resultCode != Activity.RESULT_OK) {
            cb.onReceiveValue(null);
            return;
        }
        Uri[] results = null;
        if (intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null && clip.getItemCount() > 0) {
                results = new Uri[clip.getItemCount()];
                for (int i = 0; i < clip.getItemCount(); i++) {
                    results[i] = clip.getItemAt(i).getUri();
                }
            } else if (intent.getData() != null) {
                results = new Uri[]{intent.getData()};
            }
        }
        if (results == null && cameraOutputUri != null) {
            results = new Uri[]{cameraOutputUri};
        }
        cb.onReceiveValue(results);
    }

    /**
     * Entry point from the chrome client. Missing permissions trigger a request, and the sheet
     * opens from the permission result; otherwise it opens straight away.
     */
    private void openImageChooser() {
        if (!isAdded()) {
            cancelFileChooser();
            return;
        }
        if (!CameraAlbumPermissions.hasAll(requireContext())) {
            if (imagePermissionLauncher != null) {
                imagePermissionLauncher.launch(CameraAlbumPermissions.forImagePicker());
            } else {
                requestPermissions(CameraAlbumPermissions.forImagePicker(), 1003);
            }
            return;
        }
        openImageChooserInternal();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (imagePermissionLauncher != null) {
            return;
        }
        if (requestCode != 1003) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            openImageChooserInternal();
        } else {
            Toast.makeText(requireContext(), "需要相机与存储权限才能选择或拍摄图片", Toast.LENGTH_SHORT).show();
            cancelFileChooser();
        }
    }

    /**
     * Creates the capture URI before showing the sheet, so a later result can fall back to it.
     */
    private void openImageChooserInternal() {
        if (getContext() == null || !isAdded()) {
            cancelFileChooser();
            return;
        }
        cameraOutputUri = CameraAlbumPermissions.createCaptureOutputUri(requireContext());

        View sheetView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_webview_image_pick_bottom, null);
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        dialog.setContentView(sheetView);
        // The cancel listener fires for back presses or outside touches, not for dismiss(). The
        // buttons can therefore dismiss the sheet without cancelling the pending callback.
        dialog.setOnCancelListener(d -> cancelFileChooser());
        dialog.setOnShowListener(d -> {
            // Clears the Material sheet container's background so the inflated layout's own
            // background is what shows.
            View flat = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (flat != null) {
                flat.setBackgroundColor(0);
            }
        });

        sheetView.findViewById(R.id.tv_pick_camera).setOnClickListener(v -> {
            dialog.dismiss();
            launchCameraForUpload();
        });
        sheetView.findViewById(R.id.tv_pick_album).setOnClickListener(v -> {
            dialog.dismiss();
            launchAlbumForUpload();
        });
        sheetView.findViewById(R.id.tv_pick_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            cancelFileChooser();
        });

        dialog.show();
    }

    /**
     * Rebuilds the capture URI if it is missing, and stops with a toast when no camera app can
     * handle the capture intent.
     */
    private void launchCameraForUpload() {
        if (getContext() == null || !isAdded()) {
            cancelFileChooser();
            return;
        }
        if (cameraOutputUri == null) {
            cameraOutputUri = CameraAlbumPermissions.createCaptureOutputUri(requireContext());
        }
        if (!CameraAlbumPermissions.canResolveCapture(requireContext())) {
            Toast.makeText(requireContext(), "未找到可用的相机应用", Toast.LENGTH_SHORT).show();
            cancelFileChooser();
            return;
        }
        Intent captureIntent = CameraAlbumPermissions.buildCaptureIntent(requireContext(), cameraOutputUri);
        try {
            if (imagePickerLauncher != null) {
                imagePickerLauncher.launch(captureIntent);
            } else {
                startActivityForResult(captureIntent, FILECHOOSER_RESULTCODE);
            }
        } catch (Exception e) {
            // If launching with an output URI throws, a capture intent without output is tried. If
            // that also fails, a toast is shown and the callback is cancelled.
            Log.e("DTFragment", "launch camera with output failed", e);
            try {
                Intent fallback = CameraAlbumPermissions.buildCaptureIntentWithoutOutput();
                if (imagePickerLauncher != null) {
                    imagePickerLauncher.launch(fallback);
                } else {
                    startActivityForResult(fallback, FILECHOOSER_RESULTCODE);
                }
            } catch (Exception ex) {
                Log.e("DTFragment", "launch camera fallback failed", ex);
                Toast.makeText(requireContext(), "无法打开相机", Toast.LENGTH_SHORT).show();
                cancelFileChooser();
            }
        }
    }

    /**
     * Requests a single openable image. Its result goes through deliverPickerResult like the
     * camera result.
     */
    private void launchAlbumForUpload() {
        if (getContext() == null || !isAdded()) {
            cancelFileChooser();
            return;
        }
        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        getContentIntent.setType("image/*");
        if (imagePickerLauncher != null) {
            imagePickerLauncher.launch(getContentIntent);
        } else {
            startActivityForResult(getContentIntent, FILECHOOSER_RESULTCODE);
        }
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void refresh() {
    }

    /**
     * Keyboard height comes from two sources. The insets listener on this view records the IME and
     * navigation-bar heights. The layout listener on the activity content view estimates keyboard
     * height from the visible frame when no IME inset is reported.
     */
    private void installKeyboardInsetTracking(@NonNull View root) {
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            Insets nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            Insets tap = insets.getInsets(WindowInsetsCompat.Type.tappableElement());
            // The bottom inset is the larger of the navigation bar and tappable-element insets,
            // each clamped at 0.
            mLastNavBarInsetPx = Math.max(Math.max(0, nav.bottom), Math.max(0, tap.bottom));
            mLastImeInsetPx = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
            refreshWebViewBottomInsets();
            return insets;
        });
        ViewCompat.requestApplyInsets(root);

        View content = requireActivity().findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        mKeyboardLayoutListener = () -> {
            if (!isAdded() || webView == null) {
                return;
            }
            WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(content);
            if (insets != null) {
                int imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
                // A positive IME inset wins and skips the estimate. The refresh runs only when the
                // value changes, so layout passes do not re-inject the CSS every time.
                if (imeBottom > 0) {
                    if (imeBottom != mLastImeInsetPx) {
                        mLastImeInsetPx = imeBottom;
                        refreshWebViewBottomInsets();
                    }
                    return;
                }
            }
            // 无 IME insets 时，按可见区域高度差估算键盘高度
            Rect rect = new Rect();
            content.getWindowVisibleDisplayFrame(rect);
            int screenHeight = content.getRootView().getHeight();
            int heightDiff = screenHeight - rect.bottom;
            // A height gap above 15% of the screen counts as a keyboard. For a 2400 px screen the
            // threshold is 360: a visible bottom at 1500 gives 900, a keyboard; at 2280 the gap is
            // 120, so 0.
            int threshold = (int) (screenHeight * 0.15f);
            int kb = heightDiff > threshold ? heightDiff : 0;
            if (kb != mLastImeInsetPx) {
                mLastImeInsetPx = kb;
                refreshWebViewBottomInsets();
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardLayoutListener);
    }

    /**
     * Resets the IME height so a recreated view does not start with a stale keyboard offset.
     * mLastNavBarInsetPx keeps its value.
     */
    private void uninstallKeyboardInsetTracking() {
        if (mKeyboardLayoutListener != null && getActivity() != null) {
            View content = getActivity().findViewById(android.R.id.content);
            if (content != null) {
                content.getViewTreeObserver().removeOnGlobalLayoutListener(mKeyboardLayoutListener);
            }
            mKeyboardLayoutListener = null;
        }
        mLastImeInsetPx = 0;
    }

    /**
     * Native margin and page padding are always updated together, so both use the same
     * getTotalBottomInsetPx value.
     */
    private void refreshWebViewBottomInsets() {
        applyWebViewBottomMargin();
        injectWebViewBottomSafeArea();
    }

    /**
     * Each navigation callback rechecks the back callback and the bottom bar. onPageStarted and
     * doUpdateVisitedHistory post the back-callback update so canGoBack is read after the history
     * entry is recorded.
     */
    private class DTWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (view != null) {
                view.post(() -> updateWebBackCallbackEnabled());
            }
            updateLlBottomVisibilityForUrl(pickUrl(view, url));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            updateWebBackCallbackEnabled();
            updateLlBottomVisibilityForUrl(pickUrl(view, url));
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            updateLlBottomVisibilityForUrl(pickUrl(view, url));
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            if (view != null) {
                view.post(() -> updateWebBackCallbackEnabled());
            }
            updateLlBottomVisibilityForUrl(pickUrl(view, url));
        }

        /**
         * Prefers the URL passed to the callback and falls back to the WebView's current URL.
         */
        private String pickUrl(WebView view, String callbackUrl) {
            if (callbackUrl != null && !callbackUrl.isEmpty()) {
                return callbackUrl;
            }
            if (view != null) {
                return view.getUrl();
            }
            return null;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (request != null && request.getUrl() != null) {
                return handleUrl(request.getUrl().toString());
            }
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the request, so pages with certificate errors do not load.
            handler.cancel();
        }

        /**
         * Other schemes are opened with ACTION_VIEW when an app resolves them, or a toast is
         * shown. Both cases return true so the WebView does not try to load them. An exception,
         * for example from a malformed URI, returns false.
         */
        private boolean handleUrl(String url) {
            if (url == null || url.trim().isEmpty()) {
                return false;
            }
            try {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(requireContext(), "尚未安装此应用！", Toast.LENGTH_LONG).show();
                }
                return true;
            } catch (Exception ex) {
                return false;
            }
        }
    }

    /** 依据当前 URL 决定是否展示宿主 Activity 的底部栏（仅广场页 /pages/square/index 显示） */
    private void updateLlBottomVisibilityForUrl(String url) {
        // Skipped unless this fragment is resumed and visible, so page loads in a background
        // instance do not toggle the host's shared ll_bottom bar.
        if (!isAdded() || isHidden() || !isResumed()) {
            return;
        }
        boolean isSquare = url != null && url.contains("/pages/square/index");
        View llBottom = requireActivity().findViewById(R.id.ll_bottom);
        if (llBottom != null) {
            llBottom.setVisibility(isSquare ? View.VISIBLE : View.GONE);
        }
        // Reaching the square page clears sub-page mode, so back presses there go to the activity
        // unless the WebView still has history.
        if (isSquare) {
            h5SubPageBackMode = false;
        }
        applyWebViewBottomMargin();
        injectWebViewBottomSafeArea();
        updateWebBackCallbackEnabled();
    }

    /**
     * When the host bar is hidden, only the navigation inset is used. When it is visible and
     * measured, its height alone is used. Before it is measured, the dimen rounded to the nearest
     * pixel plus the navigation inset is used; for example, 56.4 px and 48 px give 104.
     */
    private int getBottomInsetPx() {
        View llBottom = null;
        try {
            llBottom = requireActivity().findViewById(R.id.ll_bottom);
        } catch (Throwable ignored) {
        }
        int bottomInset = Math.max(0, mLastNavBarInsetPx);
        if (llBottom != null && llBottom.getVisibility() != View.VISIBLE) {
            return bottomInset;
        }
        if (llBottom != null && llBottom.getHeight() > 0) {
            return llBottom.getHeight();
        }
        // 兜底：测量前使用底部导航的约略高度
        return (int) (getResources().getDimension(R.dimen.dt_webview_bottom_inset_for_main_tab) + 0.5f) + bottomInset;
    }

    /**
     * A visible keyboard replaces the bar and navigation inset rather than adding to them.
     */
    private int getTotalBottomInsetPx() {
        return mLastImeInsetPx > 0 ? mLastImeInsetPx : getBottomInsetPx();
    }

    private void applyWebViewBottomMargin() {
        if (webView == null) return;
        int b = getTotalBottomInsetPx();
        ViewGroup.LayoutParams lp = webView.getLayoutParams();
        // Applied only when the parent's layout params support margins; otherwise nothing changes.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.bottomMargin = Math.max(b, 0);
            webView.setLayoutParams(lp);
        }
    }

    private void injectWebViewBottomSafeArea() {
        if (webView == null) return;
        int pad = Math.max(getTotalBottomInsetPx(), 0);
        // Sets padding-bottom with !important on html, body, the scrolling element and common
        // app-root selectors. A style element with a fixed id is created once and then rewritten,
        // so repeated calls update one rule instead of stacking new ones.
        String css = "(function(){"
                + "var p=" + pad + ";"
                + "function pb(n){try{if(n)n.style.setProperty('padding-bottom',p+'px','important');}catch(e){}}"
                + "pb(document.documentElement);pb(document.body);"
                + "var se=document.scrollingElement||document.documentElement;pb(se);"
                + "['#app','#root','#__next','#__nuxt','.uni-page-body','uni-page','page','main','.app','[data-app]']"
                + ".forEach(function(s){try{var a=document.querySelectorAll(s);for(var i=0;i<a.length;i++)pb(a[i]);}catch(e){}});"
                + "var id='__dt_native_bottom_safe';var e=document.getElementById(id);"
                + "if(!e){e=document.createElement('style');e.id=id;document.head.appendChild(e);}"
                + "e.textContent='html,body,page{box-sizing:border-box!important;}"
                + "#__next,#__nuxt,#app,#root,.uni-page-body,uni-page,main{min-height:auto!important;padding-bottom:'+p+'px!important;}';"
                + "})();";
        webView.evaluateJavascript(css, null);
        // The same script runs again at 300, 900 and 2000 ms so roots rendered later by the page
        // also get padded. Each run reuses the pad value fixed when this call was made.
        webView.postDelayed(() -> {
            if (webView != null && isAdded()) {
                webView.evaluateJavascript(css, null);
            }
        }, 300);
        webView.postDelayed(() -> {
            if (webView != null && isAdded()) {
                webView.evaluateJavascript(css, null);
            }
        }, 900);
        webView.postDelayed(() -> {
            if (webView != null && isAdded()) {
                webView.evaluateJavascript(css, null);
            }
        }, 2000);
    }

    private class DTWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At full progress the margin and padding are re-applied in a posted task, after the
            // page has been committed.
            if (newProgress == 100 && webView != null) {
                webView.post(() -> {
                    applyWebViewBottomMargin();
                    injectWebViewBottomSafeArea();
                });
            }
        }

        @Override
        public boolean onShowFileChooser(
                WebView webView,
                ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // Any earlier pending callback of either kind gets null first, so at most one is ever
            // pending. Returning true means this class owns the callback. FileChooserParams is not
            // read, so the camera/album sheet always appears.
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
            mUploadCallbackAboveL = filePathCallback;
            openImageChooser();
            return true;
        }

        /**
         * The one- and two-argument forms pass null for the missing values and end in the
         * three-argument form.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, null, null);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg, acceptType, null);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // Cancels a pending array callback, then stores the single-Uri callback that
            // deliverPickerResult will fill.
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
            mUploadMessage = uploadMsg;
            openImageChooser();
        }
    }

}
