/*
 * Hosts a full-screen WebView that loads the URL from the launching intent, gives the page two
 * JavaScript bridges, and handles image uploads for file inputs. initView and initData set up and
 * load the view. After each page finishes, AppWebViewClient posts delayed tasks: one clears the
 * first page's history once, and others re-inject a script that sends history.back at the root to
 * WebviewHostBridge.closePage. A file input stores its callback in mUploadCallbackAboveL or
 * mUploadMessage and opens a combined camera and gallery chooser once camera permission is
 * granted. onActivityResult then answers that callback, after downscaling and recompressing any
 * images into the cache directory.
 */
package com.alrolio.mo.activity.home;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.GooglePayActivity;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.utils.H5UrlHelper;
import com.alrolio.mo.utils.SessionExpireHelper;
import com.alrolio.mo.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class WebviewActivity extends BaseActivity {

    private static final String TAG = "WebviewActivity";

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    /**
     * Request code for the CAMERA permission request; onRequestPermissionsResult ignores every
     * other code.
     */
    private static final int REQ_CAMERA_PERMISSION = 1003;

    /**
     * Used as the request code when starting the chooser, so onActivityResult acts only on results
     * carrying this value.
     */
    private static final int FILECHOOSER_RESULTCODE = 1002;
    /** 压缩后单文件最大边长（像素） */
    private static final int MAX_SIDE_PX = 1920;
    /** 压缩后目标大小（字节），当前 500KB */
    private static final int MAX_COMPRESSED_BYTES = 500 * 1024;

    private WebView webView;
    /**
     * Callback from onShowFileChooser; the chooser handlers answer and clear the other callback
     * before setting one, so at most one upload callback is pending.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Single-URI callback set by the openFileChooser overloads; delivered through deliverLegacy.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * FileProvider URI that camera apps are told to write to; replaced each time the chooser opens
     * and used as the fallback result when the returned intent carries no data.
     */
    private Uri cameraOutputUri;

    /** 首屏加载完成后只清一次历史记录。 */
    private boolean mPendingClearHistory = true;
    /**
     * Guarded by mPendingClearHistory, so only the first post that runs clears anything; later
     * posts from onPageFinished become no-ops. Once the list is cleared, canGoBack is false on the
     * first page, and a back press closes the activity.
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

    /** 注入 history 返回桥接脚本。 */
    private final Runnable mInjectHistoryBridgeRunnable = new Runnable() {
        @Override
        public void run() {
            injectHistoryBackBridge();
        }
    };

    /**
     * Does nothing when context is null or url is empty; no title extra is set, so initData falls
     * back to the default title string.
     */
    public static void start(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument start, but an empty title is left out so the default title is used.
     */
    public static void start(Context context, String url, String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(EXTRA_TITLE, title);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview2;
    }

    @Override
    protected void setStatusBar() {
        applyWebViewWindowImmersive();
    }

    /** 移除顶栏，窗口内容铺满至状态栏下。 */
    @Override
    protected void applyWebViewImmersiveUi() {
        removeTopView();
        applyWebViewWindowImmersive();
    }

    @SuppressWarnings("deprecation")
    private void applyWebViewWindowImmersive() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        WindowInsetsControllerCompat insetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        if (insetsController != null) {
            insetsController.setAppearanceLightStatusBars(true);
        }
    }

    @Override
    public void initView() {
        // Removes the top bar before the WebView is looked up; webView must be set here because
        // initData and the lifecycle methods use it.
        applyWebViewImmersiveUi();
        webView = findViewById(R.id.webview);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_TITLE);
        // An empty or missing title extra falls back to the string resource.
        if (!TextUtils.isEmpty(title)) {
            setPageTitle(title);
        } else {
            setPageTitle(getString(R.string.xiang_qing));
        }

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for both bridges and for the injected history script to work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        // LOAD_NO_CACHE makes every load go to the network rather than the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBlockNetworkImage(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");

        // Exposes JSInterface to page scripts as window.Android.
        webView.addJavascriptInterface(new JSInterface(this), "Android");

        // Blocks http subresources on https pages.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Exposed as window.androidHost; the injected history script looks for exactly this name,
        // and onDestroy removes it.
        webView.addJavascriptInterface(new WebviewHostBridge(this), "androidHost");

        webView.setWebViewClient(new AppWebViewClient());
        webView.setWebChromeClient(new AppWebChromeClient());

        // The URL is read only after the clients are attached; an empty value shows a toast and
        // closes the activity without loading anything.
        String url = intent.getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "缺少网页地址", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The language is added to the URL by H5UrlHelper before loading.
        webView.loadUrl(H5UrlHelper.appendLanguage(this, url));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the window setup on every resume and resumes the WebView that onPause paused;
        // webView is null after onDestroy, hence the checks.
        applyWebViewImmersiveUi();
        if (webView != null) {
            webView.onResume();
        }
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
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Pending delayed runnables are removed before destroy so none of them runs against a
            // destroyed view.
            webView.removeCallbacks(mClearHistoryRunnable);
            webView.removeCallbacks(mInjectHistoryBridgeRunnable);
            webView.removeJavascriptInterface("androidHost");
            webView.destroy();
            // Nulling the field makes the runnables, onBackPressed and isRootHistory treat the
            // view as gone; isRootHistory then returns true.
            webView = null;
        }
        super.onDestroy();
    }

    /** 注入：覆盖 history.back / history.go(-1)，处于根层时交由 Activity 关闭页面。 */
    private void injectHistoryBackBridge() {
        if (webView == null) {
            return;
        }
        String js =
                "(function(){try{"
                        + "var h=window.androidHost;"
                        + "if(!h||!h.closePage||!h.isRootHistory)return;"
                        + "if(!window.__yhhcOrigBack)window.__yhhcOrigBack=history.back.bind(history);"
                        + "history.back=function(){try{if(h.isRootHistory()){h.closePage();return;}}catch(e){}"
                        + "window.__yhhcOrigBack();};"
                        + "if(!window.__yhhcOrigGo)window.__yhhcOrigGo=history.go.bind(history);"
                        + "history.go=function(d){if(d===-1){try{if(h.isRootHistory()){h.closePage();return;}}catch(e){}}"
                        + "return window.__yhhcOrigGo(d);};"
                        + "}catch(e){}})();";
        // evaluateJavascript has to run on the UI thread; the runnables are posted to the view, so
        // they run there.
        webView.evaluateJavascript(js, null);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the WebView history first; the activity closes only when there is
        // nothing left to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != FILECHOOSER_RESULTCODE) {
            return;
        }
        // The array callback is checked first; deliverLegacy runs only when that callback is
        // absent.
        if (mUploadCallbackAboveL != null) {
            deliverAfterL(resultCode, intent);
        } else if (mUploadMessage != null) {
            deliverLegacy(resultCode, intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQ_CAMERA_PERMISSION) {
            return;
        }
        // Only the first result is checked because a single permission was requested. On denial,
        // the pending callback is answered with null so the page's file input can be used again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openImageChooserInternal();
        } else {
            Toast.makeText(this, "需要相机权限才能拍照上传", Toast.LENGTH_SHORT).show();
            cancelFileChooser();
        }
    }

    /**
     * Answers whichever callbacks are pending with null and clears them; used when the upload
     * cannot go ahead.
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
        // The field is cleared before any work, so the callback is answered exactly once even if
        // compression throws.
        ValueCallback<Uri[]> cb = mUploadCallbackAboveL;
        mUploadCallbackAboveL = null;
        if (cb == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            cb.onReceiveValue(null);
            return;
        }
        Uri[] uris = resolveResultUris(intent);
        if (uris == null || uris.length == 0) {
            cb.onReceiveValue(null);
            return;
        }
        // If any item fails, the whole selection is dropped. Example: with two picked images where
        // the second cannot be converted, the page receives null rather than one URI.
        try {
            Uri[] out = new Uri[uris.length];
            for (int i = 0; i < uris.length; i++) {
                out[i] = maybeCompressAndWrapUri(uris[i]);
            }
            cb.onReceiveValue(out);
        } catch (Exception e) {
            Log.e(TAG, "upload compress", e);
            cb.onReceiveValue(null);
        }
    }

    /**
     * Single-URI version of deliverAfterL. It takes the intent's data URI, else the camera output
     * URI, and answers null on cancel, missing data or a compression error.
     */
    private void deliverLegacy(int resultCode, Intent intent) {
        ValueCallback<Uri> cb = mUploadMessage;
        mUploadMessage = null;
        if (cb == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            cb.onReceiveValue(null);
            return;
        }
        Uri result = null;
        if (intent != null) {
            result = intent.getData();
        }
        if (result == null && cameraOutputUri != null) {
            result = cameraOutputUri;
        }
        if (result == null) {
            cb.onReceiveValue(null);
            return;
        }
        try {
            cb.onReceiveValue(maybeCompressAndWrapUri(result));
        } catch (Exception e) {
            Log.e(TAG, "upload legacy", e);
            cb.onReceiveValue(null);
        }
    }

    /**
     * Resolution order: a null intent gives the camera URI; otherwise ClipData items
     * (multi-select), then the data string, then the camera URI, then null.
     */
    private Uri[] resolveResultUris(Intent intent) {
        if (intent == null) {
            if (cameraOutputUri != null) {
                return new Uri[]{cameraOutputUri};
            }
            return null;
        }
        ClipData clipData = intent.getClipData();
        if (clipData != null && clipData.getItemCount() > 0) {
            Uri[] arr = new Uri[clipData.getItemCount()];
            for (int i = 0; i < clipData.getItemCount(); i++) {
                arr[i] = clipData.getItemAt(i).getUri();
            }
            return arr;
        }
        String dataString = intent.getDataString();
        if (!TextUtils.isEmpty(dataString)) {
            return new Uri[]{Uri.parse(dataString)};
        }
        if (cameraOutputUri != null) {
            return new Uri[]{cameraOutputUri};
        }
        return null;
    }

    /**
     * 若为图片且本地压缩成功，则使用应用缓存目录 + FileProvider 返回。
     * 非图片或压缩失败原样返回原 Uri。
     */
    private Uri maybeCompressAndWrapUri(Uri source) throws IOException {
        if (source == null) {
            return null;
        }
        String mime = getContentResolver().getType(source);
        boolean image = mime != null && mime.startsWith("image/");
        if (!image && source.getScheme() != null) {
            String lower = source.toString().toLowerCase();
            image = lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                    || lower.endsWith(".webp") || lower.endsWith(".bmp");
        }
        if (!image) {
            return source;
        }
        File out = compressImageToCacheFile(source);
        if (out == null || !out.exists()) {
            return source;
        }
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", out);
    }

    /**
     * Decodes twice: first for bounds only, then with a power-of-two sample size. After that it
     * scales the longest side to at most MAX_SIDE_PX and writes a JPEG into the cache. Returns
     * null when the stream can't be opened or the content isn't a decodable image, so the caller
     * keeps the original URI.
     */
    private File compressImageToCacheFile(Uri source) throws IOException {
        BitmapFactory.Options boundsOpt = new BitmapFactory.Options();
        boundsOpt.inJustDecodeBounds = true;
        InputStream is = getContentResolver().openInputStream(source);
        if (is == null) {
            return null;
        }
        BitmapFactory.decodeStream(is, null, boundsOpt);
        is.close();
        if (boundsOpt.outWidth <= 0 || boundsOpt.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles the sample until both sides fit. Example: 4000x3000 gives sample 2 (2000x1500,
        // still too wide), then 4 (1000x750), so the bitmap is decoded at a quarter size.
        while (boundsOpt.outWidth / sample > MAX_SIDE_PX || boundsOpt.outHeight / sample > MAX_SIDE_PX) {
            sample *= 2;
        }
        BitmapFactory.Options decodeOpt = new BitmapFactory.Options();
        decodeOpt.inSampleSize = sample;
        is = getContentResolver().openInputStream(source);
        if (is == null) {
            return null;
        }
        Bitmap decoded = BitmapFactory.decodeStream(is, null, decodeOpt);
        is.close();
        if (decoded == null) {
            return null;
        }
        // 等比例再压到目标长边
        Bitmap bmp = scaleDownIfNeeded(decoded, MAX_SIDE_PX);
        // scaleDownIfNeeded returns its input unchanged when no scaling is needed, so the decoded
        // bitmap is recycled only when a new one was made.
        if (bmp != decoded) {
            decoded.recycle();
        }
        File dir = new File(getCacheDir(), "webview_upload");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A millisecond timestamp names the file, so each pick writes a new file.
        File out = new File(dir, "up_" + System.currentTimeMillis() + ".jpg");
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int quality = 90;
        // Tries quality 90, 80, 70, 60 and 50, stopping at the first result of at most
        // MAX_COMPRESSED_BYTES. At 50 it stops anyway, so the file can still exceed the target.
        while (quality >= 50) {
            bos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            if (bos.size() <= MAX_COMPRESSED_BYTES || quality <= 50) {
                break;
            }
            quality -= 10;
        }
        try (FileOutputStream fos = new FileOutputStream(out)) {
            fos.write(bos.toByteArray());
            fos.flush();
        }
        bmp.recycle();
        return out;
    }

    /**
     * Returns src itself when the longest side already fits. Example: 2500x1000 with maxSide 1920
     * gives scale 0.768 and a 1920x768 filtered copy. After sampling, this mostly guards against
     * decoder output that is larger than expected.
     */
    private static Bitmap scaleDownIfNeeded(Bitmap src, int maxSide) {
        int w = src.getWidth();
        int h = src.getHeight();
        float scale = Math.max(w, h) > maxSide ? (float) maxSide / Math.max(w, h) : 1f;
        if (scale >= 1f) {
            return src;
        }
        Matrix m = new Matrix();
        m.postScale(scale, scale);
        return Bitmap.createBitmap(src, 0, 0, w, h, m, true);
    }

    private void openImageChooser() {
        // Camera permission gates the whole chooser, including the gallery. When asking for it,
        // control continues in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    REQ_CAMERA_PERMISSION);
            return;
        }
        openImageChooserInternal();
    }

    private void openImageChooserInternal() {
        // The output file is only named here; the camera app creates it through the granted URI.
        File picturesRoot = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "webview");
        if (!picturesRoot.exists()) {
            picturesRoot.mkdirs();
        }
        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        File photo = new File(picturesRoot, fileName);
        cameraOutputUri = FileProvider.getUriForFile(this,
                getPackageName() + ".fileprovider", photo);

        List<Intent> cameraIntents = new ArrayList<>();
        Intent captureBase = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        PackageManager pm = getPackageManager();
        // Lists camera activities; if none match with MATCH_DEFAULT_ONLY, it queries again without
        // the flag.
        List<ResolveInfo> resolvedHigh = pm.queryIntentActivities(captureBase, PackageManager.MATCH_DEFAULT_ONLY);
        // MATCH_DEFAULT_ONLY 无结果时不带标志再查一次
        if (resolvedHigh == null || resolvedHigh.isEmpty()) {
            resolvedHigh = pm.queryIntentActivities(captureBase, 0);
        }
        if (resolvedHigh != null) {
            for (ResolveInfo res : resolvedHigh) {
                // Activities that aren't exported can't be started from this app, so they get no
                // chooser entry.
                if (res == null || res.activityInfo == null || !res.activityInfo.exported) {
                    continue;
                }
                // Each camera app gets an explicit intent, so it shows as its own chooser entry.
                // Grant flags only apply to data and ClipData URIs, not extras, so the output URI
                // is also put in ClipData and granted directly to that package.
                Intent i = new Intent(captureBase);
                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                i.setPackage(res.activityInfo.packageName);
                i.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                i.setClipData(ClipData.newUri(getContentResolver(), "capture", cameraOutputUri));
                try {
                    grantUriPermission(res.activityInfo.packageName, cameraOutputUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } catch (Exception ignored) {
                }
                cameraIntents.add(i);
            }
        }

        // Gallery picker for openable images; it is the chooser's main intent, and the camera
        // intents are added as extra entries.
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");

        Intent chooser = Intent.createChooser(galleryIntent, getString(R.string.app_name));
        if (!cameraIntents.isEmpty()) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));
        }

        // If no activity can handle the chooser, the array callback is answered with null.
        try {
            startActivityForResult(chooser, FILECHOOSER_RESULTCODE);
        } catch (Exception e) {
            Log.e(TAG, "open image chooser failed", e);
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
        }
    }

    @Override
    public void refresh() {
    }

    @Override
    public void initListeners() {
    }

    /**
     * Exposed as window.Android. Bridge methods are called from a WebView background thread, not
     * the UI thread.
     */
    public class JSInterface {
        Context context;

        public JSInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public String finish_page(String id) {
            if (id.equals("1")) {
                finish();
            }
            return "0";
        }

        @JavascriptInterface
        public String shuaxin_reload(String id) {
            Log.e("result", "123789");
            finish();
            return "123";
        }

        @JavascriptInterface
        public String send_location(String lonlat) {
            return "123";
        }
    }

    public void send_location() {

    }

    /** 供 H5 调用：关闭页面、登出、发起内购，以及查询 WebView 是否处于历史根层。 */
    private static class WebviewHostBridge {
        private final WeakReference<WebviewActivity> mRef;

        WebviewHostBridge(WebviewActivity activity) {
            mRef = new WeakReference<>(activity);
        }

        @JavascriptInterface
        public void closePage() {
            final WebviewActivity activity = mRef.get();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> activity.finish());
        }

        @JavascriptInterface
        public void logout() {
            WebviewActivity activity = mRef.get();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> SessionExpireHelper.forceLogoutToLogin(activity));
        }

        @JavascriptInterface
        public void tokenExpired() {
            // Handled exactly like logout.
            logout();
        }

        @JavascriptInterface
        public boolean isRootHistory() {
            final WebviewActivity activity = mRef.get();
            if (activity == null || activity.webView == null) {
                return true;
            }
            // Waiting for runOnUiThread while already on the main thread would block until the
            // timeout, because the posted task could not run.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // 已在主线程时直接读取，不能等待 runOnUiThread
                return !activity.webView.canGoBack();
            }
            // canGoBack is read on the UI thread while this thread waits at most 2 seconds. On
            // timeout or interrupt, the initial true is returned, so history.back closes the page.
            final AtomicBoolean root = new AtomicBoolean(true);
            final CountDownLatch latch = new CountDownLatch(1);
            activity.runOnUiThread(() -> {
                try {
                    root.set(activity.webView == null || !activity.webView.canGoBack());
                } finally {
                    latch.countDown();
                }
            });
            try {
                latch.await(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return root.get();
        }

        /**
         * H5 充值页调用：用 product_id 与订单号启动 Google Play 内购页面。
         */
        @JavascriptInterface
        public void googlePlayPay(final String productId, final String orderId) {
            final WebviewActivity activity = mRef.get();
            if (activity == null) {
                return;
            }
            final String pid = productId == null ? "" : productId.trim();
            final int oid = parseOrderId(orderId);
            activity.runOnUiThread(() -> {
                if (TextUtils.isEmpty(pid)) {
                    ToastUtils.showToast(activity, activity.getString(R.string.google_billing_product_not_found));
                    return;
                }
                if (oid <= 0) {
                    ToastUtils.showToast(activity, activity.getString(R.string.google_billing_verify_failed));
                    return;
                }
                Intent intent = new Intent(activity, GooglePayActivity.class);
                intent.putExtra("extra_product_id", pid);
                intent.putExtra("extra_order_id", oid);
                activity.startActivity(intent);
            });
        }

        /**
         * Strips one trailing ".0" before parsing. Empty, non-numeric or out-of-int-range input
         * returns 0, and zero or negative ids are rejected by googlePlayPay.
         */
        private int parseOrderId(String orderId) {
            if (orderId == null) {
                return 0;
            }
            String trimmed = orderId.trim();
            if (trimmed.isEmpty()) {
                return 0;
            }
            if (trimmed.endsWith(".0")) {
                trimmed = trimmed.substring(0, trimmed.length() - 2);
            }
            try {
                return Integer.parseInt(trimmed);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private class AppWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (request != null && request.getUrl() != null) {
                return handleUrl(view, request.getUrl().toString());
            }
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(view, url);
        }

        /**
         * @return true=由本应用处理（已拦截或已拉起其它应用），false=WebView 继续加载该 URL
         */
        private boolean handleUrl(WebView view, String url) {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            try {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                if (url.startsWith("weixin:")
                        || url.startsWith("alipays:")
                        || url.startsWith("mailto:")
                        || url.startsWith("tel:")
                        || url.startsWith("snssdk1128:")
                        || url.startsWith("kwai:")
                        || url.startsWith("hotsoon:")
                        || url.startsWith("snssdk:")
                        || url.startsWith("snssdk1112:")
                        || url.startsWith("weishi:")
                        || url.startsWith("weibo:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(WebviewActivity.this, "尚未安装此应用！", Toast.LENGTH_LONG).show();
                    }
                    return true;
                }
                return true;
            } catch (Exception e) {
                Log.e(TAG, "override url", e);
                return false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The history clear is posted at 320 ms only until it has run once.
            if (mPendingClearHistory) {
                view.removeCallbacks(mClearHistoryRunnable);
                view.postDelayed(mClearHistoryRunnable, 320L);
            }
            // removeCallbacks drops every pending post of the runnable, so a new page finish
            // replaces the earlier schedule. The injection is repeated at 450, 1400 and 3200 ms;
            // the script saves the originals only once, so repeats don't stack wrappers.
            view.removeCallbacks(mInjectHistoryBridgeRunnable);
            view.postDelayed(mInjectHistoryBridgeRunnable, 450L);
            view.postDelayed(mInjectHistoryBridgeRunnable, 1400L);
            view.postDelayed(mInjectHistoryBridgeRunnable, 3200L);
        }
    }

    private class AppWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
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
         * The one- and two-argument forms delegate to the three-argument form with nulls;
         * acceptType and capture are never read.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMessage) {
            openFileChooser(uploadMessage, null, null);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMessage, String acceptType) {
            openFileChooser(uploadMessage, acceptType, null);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMessage, String acceptType, String capture) {
            // Answers any pending array callback with null before storing the single-URI one, so
            // only one callback waits on the chooser.
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
            mUploadMessage = uploadMessage;
            openImageChooser();
        }
    }
}
