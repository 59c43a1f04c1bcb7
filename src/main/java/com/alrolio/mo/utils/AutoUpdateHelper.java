/*
 * Runs the in-app update flow on the main thread. checkForUpdate queries the version endpoint with
 * OkGo, and handleCheckResponse parses the reply with Gson; when an update with a download path is
 * reported, it shows a non-cancellable update dialog. Tapping its button swaps it for a progress
 * dialog and streams the APK on a background thread, which posts progress, completion or failure
 * back through the main-thread Handler. The finished APK goes to the system installer through a
 * FileProvider URI; if that launch fails on Android O or later, the file is kept as
 * pendingInstallApk and the unknown-sources settings page opens, so the host should call
 * tryInstallPendingApk when it returns. All state is static and shared, and dismissAll resets it.
 */
package com.alrolio.mo.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.AutoUpdateBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 通用自动升级：版本检测、下载更新弹窗及进度弹窗。
 * Header: Authorization: Bearer token
 * Query：platform=android，num=当前应用 versionName
 */
public final class AutoUpdateHelper {

    /**
     * Handler on the main looper; the download thread posts through it so that dialog updates and
     * the static flags changed by the post methods are handled on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Set while a version request is in flight and cleared in both callbacks; together with
     * downloading it turns repeated checkForUpdate calls into no-ops.
     */
    private static boolean checking;
    /**
     * True from startDownload until the posted complete or failed callback runs; it blocks new
     * checks and a second download.
     */
    private static boolean downloading;
    private static Dialog updateDialog;
    private static Dialog progressDialog;
    /**
     * Weak so the static field does not keep a finished Activity alive; always read through
     * getHostActivity, which also rejects finishing activities.
     */
    private static WeakReference<Activity> hostRef;
    /**
     * APK waiting for install permission; set only when launching the installer threw, and cleared
     * on a successful launch, on a missing file, or when no settings page is offered.
     */
    private static File pendingInstallApk;

    /**
     * 检查版本更新。有更新且存在下载地址时弹出更新弹窗，确认后显示下载进度并安装。
     */
    public static void checkForUpdate(Activity activity) {
        checkForUpdate(activity, false);
    }

    /**
     * 检查版本更新。
     *
     * @param manualCheck true 时无更新或请求失败也给出提示。
     */
    public static void checkForUpdate(Activity activity, boolean manualCheck) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The call is dropped rather than queued, so only one check or download runs at a time.
        if (checking || downloading) {
            return;
        }
        checking = true;
        // The host is stored before the request so the async callbacks can reach it later; each
        // newer call replaces the older host.
        hostRef = new WeakReference<>(activity);
        String num = AppVersionUtils.getVersionName(activity);
        // Without a version name the server has nothing to compare against, so the check ends
        // here; the flag is reset first so later calls are not blocked.
        if (TextUtils.isEmpty(num)) {
            checking = false;
            if (manualCheck) {
                ToastUtils.showToast(activity.getString(R.string.request_server_fail));
            }
            return;
        }
        String url = "https://api.example/api/v2/index/version";
        OkGo.get(url)
                .params("platform", "android")
                .params("num", num)
                .headers("Authorization", buildAuthorization())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // The flag is cleared first in both callbacks, so a parse failure or a
                        // missing host never leaves further checks blocked.
                        checking = false;
                        handleCheckResponse(body, manualCheck);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        checking = false;
                        if (manualCheck) {
                            Activity a = getHostActivity();
                            if (a != null) {
                                ToastUtils.showToast(a.getString(R.string.request_server_fail));
                            }
                        }
                    }
                });
    }

    /**
     * Chooses between a silent return, a toast and the update dialog; toasts appear only for a
     * manual check. The host is looked up again because the Activity may have finished while the
     * request ran.
     */
    private static void handleCheckResponse(String body, boolean manualCheck) {
        Activity a = getHostActivity();
        if (a == null || TextUtils.isEmpty(body)) {
            if (manualCheck && a != null) {
                ToastUtils.showToast(a.getString(R.string.request_server_fail));
            }
            return;
        }
        try {
            AutoUpdateBean bean = new Gson().fromJson(body, AutoUpdateBean.class);
            if (bean == null) {
                if (manualCheck) {
                    ToastUtils.showToast(a.getString(R.string.request_server_fail));
                }
                return;
            }
            // Success is accepted in three shapes: the success flag, code 1, or whatever
            // ApiJsonCompat.isV2ApiSuccess recognises in the raw body; only when all three fail is
            // the server text (message, else msg) shown.
            boolean v1Success = bean.isSuccess() || bean.getCode() == 1;
            if (!v1Success && !ApiJsonCompat.isV2ApiSuccess(body)) {
                if (manualCheck) {
                    String message = !TextUtils.isEmpty(bean.getMessage()) ? bean.getMessage() : bean.getMsg();
                    ToastUtils.showToast(TextUtils.isEmpty(message) ? a.getString(R.string.request_server_fail) : message);
                }
                return;
            }
            // A null payload from resolvePayload is handled the same as "no update needed".
            AutoUpdateBean.DataBean data = bean.resolvePayload();
            if (data == null || !data.isNeed_update()) {
                if (manualCheck) {
                    ToastUtils.showToast(a.getString(R.string.i18n_already_latest));
                }
                return;
            }
            // An update flagged without a download path cannot proceed, so it is reported as a
            // server failure instead of opening a dialog whose button could not download anything.
            if (TextUtils.isEmpty(data.getDownload_path())) {
                if (manualCheck) {
                    ToastUtils.showToast(a.getString(R.string.request_server_fail));
                }
                return;
            }
            showUpdateDialog(a, data);
        } catch (Exception e) {
            if (manualCheck) {
                ToastUtils.showToast(a.getString(R.string.request_server_fail));
            }
        }
    }

    private static void showUpdateDialog(final Activity activity, final AutoUpdateBean.DataBean data) {
        // Both dialogs are closed first, so at most one update-related dialog is on screen.
        dismissUpdateDialog();
        dismissProgressDialog();

        Dialog dialog = new Dialog(activity, R.style.default_dialog_style);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_auto_update, null);
        dialog.setContentView(view);
        Window w = dialog.getWindow();
        if (w != null) {
            int screenW = ScreenUtils.getScreenWidth(activity);
            // Width is 82% of the screen, e.g. a 1080 px screen gives (int)(1080 * 0.82) = 885 px;
            // the height wraps the content.
            w.setLayout((int) (screenW * 0.82f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Neither back nor an outside touch closes it; inside this dialog the only exit is the
        // update button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView tvDescription = view.findViewById(R.id.tv_auto_update_description);
        TextView tvUpdateNow = view.findViewById(R.id.tv_auto_update_now);

        String description = formatDescription(data.getDescription());
        // An empty formatted list falls back to the generic tip_update string.
        tvDescription.setText(TextUtils.isEmpty(description) ? activity.getString(R.string.tip_update) : description);

        // 更新弹窗处于前台时拦截系统返回（KEYCODE_BACK = 4），避免意外收起弹窗
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

        tvUpdateNow.setOnClickListener(v -> {
            // The update dialog is closed before startDownload, which shows the progress dialog in
            // its place.
            dismissUpdateDialog();
            startDownload(activity, data.getDownload_path());
        });

        updateDialog = dialog;
        dialog.show();
    }

    /**
     * Runs on the main thread: it sets downloading, shows the progress dialog and prepares the
     * target file, then hands the network work to a new thread.
     */
    private static void startDownload(Activity activity, String downloadUrl) {
        if (downloading) {
            return;
        }
        downloading = true;
        showProgressDialog(activity);

        // The app-specific external Downloads directory is null when shared storage is
        // unavailable, so the internal cache directory is used instead.
        File downloadDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (downloadDir == null) {
            downloadDir = activity.getCacheDir();
        }
        // No thread has started yet to post a failure, so the flag and the progress dialog are
        // undone here.
        if (!downloadDir.exists() && !downloadDir.mkdirs()) {
            downloading = false;
            dismissProgressDialog();
            ToastUtils.showShort(activity.getString(R.string.auto_update_download_failed));
            return;
        }
        // The fixed name built from app_name means each download reuses one file; the old copy is
        // deleted so no bytes from an earlier download remain.
        File apkFile = new File(downloadDir, activity.getString(R.string.app_name) + "_update.apk");
        if (apkFile.exists()) {
            apkFile.delete();
        }

        final File finalApkFile = apkFile;
        // A plain thread, not OkGo, does the transfer; every result comes back through the post
        // methods.
        new Thread(() -> downloadApkFile(downloadUrl, finalApkFile)).start();
    }

    /**
     * Runs off the main thread and never touches views directly; each path ends by posting exactly
     * one of postDownloadComplete or postDownloadFailed, which resets downloading.
     */
    private static void downloadApkFile(String downloadUrl, File apkFile) {
        HttpURLConnection conn = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
            // 15 s to connect and 30 s between reads; a timeout throws and takes the failure path.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.connect();
            int code = conn.getResponseCode();
            // Any status outside 200–299 is a failure, reported before the output file is opened.
            if (code < 200 || code >= 300) {
                postDownloadFailed();
                return;
            }
            // Content length is -1 when the server does not send it; the file still downloads, but
            // no progress is posted.
            int length = conn.getContentLength();
            in = conn.getInputStream();
            out = new FileOutputStream(apkFile);
            byte[] buf = new byte[8192];
            long total = 0;
            int read;
            while ((read = in.read(buf)) != -1) {
                out.write(buf, 0, read);
                total += read;
                if (length > 0) {
                    // total is a long, so total * 100 cannot overflow; e.g. 4,194,304 of 8,388,608
                    // bytes gives 50. A progress post is made for every chunk of up to 8 KB read.
                    int percent = (int) (total * 100 / length);
                    postDownloadProgress(percent);
                }
            }
            out.flush();
            postDownloadComplete(apkFile);
        } catch (Exception e) {
            postDownloadFailed();
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception ignored) {}
            try {
                if (in != null) in.close();
            } catch (Exception ignored) {}
            if (conn != null) conn.disconnect();
        }
    }

    private static void postDownloadProgress(final int percent) {
        MAIN.post(() -> {
            // Progress posts that arrive after the dialog was closed (by completion, failure or
            // dismissAll) are dropped.
            if (progressDialog == null) {
                return;
            }
            ProgressBar pb = progressDialog.findViewById(R.id.pb_auto_update);
            TextView tv = progressDialog.findViewById(R.id.tv_auto_update_progress_percent);
            if (pb != null) {
                pb.setProgress(percent);
            }
            if (tv != null) {
                Activity a = getHostActivity();
                if (a != null) {
                    // The percent is passed as the format argument of
                    // auto_update_download_progress.
                    tv.setText(a.getString(R.string.auto_update_download_progress, percent));
                }
            }
        });
    }

    private static void postDownloadComplete(final File apkFile) {
        MAIN.post(() -> {
            // The flag and the dialog are reset on the main thread before install, so a later
            // check can start.
            downloading = false;
            dismissProgressDialog();
            Activity a = getHostActivity();
            // If the host is gone, the APK stays on disk but no install is started.
            if (a != null && !a.isFinishing()) {
                installApk(a, apkFile);
            }
        });
    }

    private static void postDownloadFailed() {
        MAIN.post(() -> {
            downloading = false;
            dismissProgressDialog();
            Activity a = getHostActivity();
            if (a != null) {
                ToastUtils.showShort(a.getString(R.string.auto_update_download_failed));
            }
        });
    }

    private static void showProgressDialog(Activity activity) {
        dismissProgressDialog();
        Dialog dialog = new Dialog(activity, R.style.default_dialog_style);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_auto_update_progress, null);
        dialog.setContentView(view);
        Window w = dialog.getWindow();
        if (w != null) {
            int screenW = ScreenUtils.getScreenWidth(activity);
            // 75% of the screen width, e.g. 810 px on a 1080 px screen.
            w.setLayout((int) (screenW * 0.75f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // 下载阶段同样拦截返回，直至下载完成或失败后再收起弹窗
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        progressDialog = dialog;
        dialog.show();
    }

    /**
     * 从未知来源授权页返回时，尝试安装已下载的 APK
     */
    public static void tryInstallPendingApk(Activity activity) {
        // Re-registers this activity as host and retries installApk, which can send the user to
        // settings again if permission is still missing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        File apk = pendingInstallApk;
        if (apk == null) {
            return;
        }
        // A file that has disappeared clears the pending state so it is not retried on every
        // return.
        if (!apk.exists()) {
            pendingInstallApk = null;
            return;
        }
        hostRef = new WeakReference<>(activity);
        installApk(activity, apk);
    }

    /**
     * The FileProvider authority is the package name plus ".fileprovider", which must match the
     * provider declared in the manifest; the read-URI grant lets the installer open the file.
     */
    private static void installApk(Activity activity, File apkFile) {
        if (!apkFile.exists()) {
            ToastUtils.showShort(activity.getString(R.string.auto_update_download_failed));
            pendingInstallApk = null;
            return;
        }
        try {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            android.net.Uri uri = FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".fileprovider", apkFile);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            activity.startActivity(installIntent);
            pendingInstallApk = null;
        } catch (Exception e) {
            // Any failure to start the installer is treated as missing install permission: on O
            // and later the file is kept pending and the per-app settings page opens, while older
            // versions end with a failure toast.
            pendingInstallApk = apkFile;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                openUnknownAppSourcesSettings(activity);
            } else {
                ToastUtils.showShort(activity.getString(R.string.auto_update_download_failed));
                pendingInstallApk = null;
            }
        }
    }

    /**
     * Opens the install-unknown-apps page for this package; the tip toast is shown whether or not
     * the page could be opened.
     */
    private static void openUnknownAppSourcesSettings(Activity activity) {
        try {
            Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    android.net.Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(settingsIntent);
            ToastUtils.showShort(activity.getString(R.string.auto_update_install_permission_tip));
        } catch (Exception e) {
            ToastUtils.showShort(activity.getString(R.string.auto_update_install_permission_tip));
        }
    }

    /**
     * 每条可能以「N.」开头；展示时合并为多行、自动 1.2.3… 重编号（忽略原 N）。
     */
    private static String formatDescription(List<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int displayIndex = 1;
        for (int i = 0; i < list.size(); i++) {
            String raw = list.get(i);
            if (TextUtils.isEmpty(raw)) {
                continue;
            }
            // Only a leading "digits." is removed after trimming, so ["3.Fix crash", " ", "7.
            // Faster"] becomes "1.Fix crash\n2. Faster": the blank entry trims to empty and is
            // skipped, and the space after "7." is kept.
            String content = raw.trim().replaceFirst("^\\d+\\.", "");
            if (TextUtils.isEmpty(content)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('\n');
            }
            // displayIndex counts only kept lines, so skipped entries leave no gap in the
            // numbering.
            sb.append(displayIndex++).append('.').append(content);
        }
        return sb.toString();
    }

    /**
     * Normalises the stored token to "Bearer <token>": a bare token gets the prefix, and an
     * existing prefix in any case and with any spacing is rewritten, e.g. "bearer   abc" becomes
     * "Bearer abc". With no token the header is just "Bearer ".
     */
    private static String buildAuthorization() {
        String token = UserInfoUtils.getToken_New();
        if (TextUtils.isEmpty(token)) {
            return "Bearer ";
        }
        token = token.trim();
        if (!token.toLowerCase().startsWith("bearer")) {
            token = "Bearer " + token;
        } else {
            token = token.replaceFirst("(?i)^bearer\\s*", "Bearer ");
        }
        return token;
    }

    /**
     * Returns null when no host was set, the reference was collected, or the Activity is
     * finishing, so every caller checks for null.
     */
    private static Activity getHostActivity() {
        if (hostRef == null) {
            return null;
        }
        Activity a = hostRef.get();
        if (a == null || a.isFinishing()) {
            return null;
        }
        return a;
    }

    /** 关闭并清理自动升级相关弹窗与状态 */
    public static void dismissAll() {
        // A download thread that is already running is not stopped; its later posts find no dialog
        // and no host, so they only reset downloading.
        dismissUpdateDialog();
        dismissProgressDialog();
        checking = false;
        downloading = false;
        pendingInstallApk = null;
        hostRef = null;
    }

    private static void dismissUpdateDialog() {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        // The reference is cleared even when the dialog was not showing, so no stale dialog is
        // kept.
        updateDialog = null;
    }

    private static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
