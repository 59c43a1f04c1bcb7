/*
 * Lets the user pick a front and a back identity image from the gallery, asks for media or storage
 * permission first when needed, and then uploads both images before submitting their returned URLs
 * for review. A picked content URI becomes a readable local file: the code uses the MediaStore
 * path when that file exists, and otherwise copies the stream into the cache. Images over 180 KB
 * are then shrunk, and the result is stored in path1 or path2. On submit, authenticate runs as a
 * chain driven by the position field: the success callback for the front upload stores its URL and
 * starts the back upload, and the back upload's callback calls upDate. pendingImageType carries
 * the chosen slot across the permission request and the return from the settings screen.
 */
package com.alrolio.mo.activity.ge;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.databinding.AcAuthenticateBinding;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.utils.ApiJsonCompat;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Activity for identity verification; its layout is inflated into the inherited layout_2
 * container, and all work starts from user taps.
 */
public class AuthenticateAc extends BaseActivity {

    /**
     * Used only by the runtime permission request and checked in onRequestPermissionsResult;
     * gallery picks use the slot numbers 1 and 2 as their request codes instead.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
    private static final String TAG_AUTH = "AuthenticateAc";

    /**
     * Slot (1 or 2) waiting for a permission answer; 0 means nothing is pending, and every
     * consumer resets it to 0 after acting on it.
     */
    private int pendingImageType = 0;

    /**
     * Null until initView runs; initListeners and onActivityResult dereference it.
     */
    private AcAuthenticateBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.ac_authenticate;
    }

    @Override
    public void initView() {
        // Clears the container before adding the bound view at index 0, so any earlier children
        // are replaced rather than stacked.
        layout_2.removeAllViews();
        binding = AcAuthenticateBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        setPageTitle(getString(R.string.i18n_auth_apply_title));
        applyCompactTitleBarInsets();

    }

    @Override
    public void initListeners() {

        // The slot number is passed as both the pending slot and the gallery request code, so
        // onActivityResult knows which preview and path field to fill.
        binding.ivImage1.setOnClickListener(v -> checkPermissionAndOpenGallery(1));

        binding.ivImage2.setOnClickListener(v -> checkPermissionAndOpenGallery(2));

        // Both images are required, and each missing one gets its own toast. Resetting position
        // and the URL fields makes a repeated submit start a fresh front-then-back chain instead
        // of reusing URLs from an earlier attempt.
        binding.tvComm.setOnClickListener(v -> {
            if (StringUtils.isEmpty(path1)) {
                Toast.makeText(AuthenticateAc.this, getString(R.string.i18n_l_6e3d4d7b2a), Toast.LENGTH_SHORT).show();
                return;
            }
            if (StringUtils.isEmpty(path2)) {
                Toast.makeText(AuthenticateAc.this, getString(R.string.i18n_l_94cb99e39a), Toast.LENGTH_SHORT).show();
                return;
            }
            position = 1;
            pathStr1 = "";
            pathStr2 = "";
            pathStr3 = "";
            authenticate(path1);
        });
    }

    /**
     * Android 13 (TIRAMISU) and later need READ_MEDIA_IMAGES, while older versions need
     * READ_EXTERNAL_STORAGE (WRITE is requested alongside it). If the permission is already held,
     * the gallery opens at once. Otherwise the slot is saved and the gallery opens later from
     * onRequestPermissionsResult or onResume.
     */
    private void checkPermissionAndOpenGallery(int imageType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                pendingImageType = imageType;
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                        PERMISSION_REQUEST_CODE);
                return;
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                pendingImageType = imageType;
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_CODE);
                return;
            }
        }
        openGallery(imageType);
    }

    /**
     * The request code is the slot number. If no app can handle ACTION_PICK,
     * startActivityForResult throws, which is caught here and reported as a toast.
     */
    private void openGallery(int requestCode) {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.i18n_auth_cannot_open_gallery), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first result is checked, which is the read permission on both paths.
            // Clearing the slot after opening keeps onResume from opening the picker a second
            // time.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (pendingImageType > 0) {
                    openGallery(pendingImageType);
                    pendingImageType = 0;
                }
            } else {
                showPermissionDeniedDialog();
            }
        }
    }

    /**
     * The dialog's cancel and settings labels are passed in that order; a click at position 1
     * opens the app settings, and any other position takes no action here.
     */
    private void showPermissionDeniedDialog() {
        DialogUtils.createDialog(this, getString(R.string.i18n_auth_need_storage_permission), getString(R.string.i18n_auth_storage_permission_hint),
                getString(R.string.cancle), getString(R.string.to_setting), new DialogClickListener() {
                    @Override
                    public void click(int position) {
                        if (position == 1) {
                            openAppSettings();
                        }
                    }
                }).show();
    }

    private void openAppSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package: URI points the settings screen at this app's own details page, where
            // the user can grant storage access by hand.
            Uri uri = Uri.parse("package:" + getPackageName());
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.i18n_auth_cannot_open_settings), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the permission when the activity comes back to the front, for example from the
        // settings screen. Either the gallery opens or a hint toast appears, and in both cases the
        // slot is cleared so the prompt does not repeat on every resume.
        if (pendingImageType > 0) {
            boolean hasPermission;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
            } else {
                hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            }
            if (hasPermission) {
                openGallery(pendingImageType);
                pendingImageType = 0;
            } else {
                Toast.makeText(this, getString(R.string.i18n_auth_grant_storage), Toast.LENGTH_LONG).show();
                pendingImageType = 0;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI leaves the earlier selection untouched. The
        // same holds when the path cannot be resolved (null).
        if (resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                String path = resolveImagePath(uri);
                if (path != null) {
                    path = compressImageIfNeeded(path);
                    if (requestCode == 1) {
                        // The preview loads through the application context, and the stored path
                        // is the compressed copy when compression produced one.
                        Glide.with(mInstance.getApplicationContext()).load(path).into(binding.ivImage1);
                        path1 = path;
                    } else if (requestCode == 2) {
                        Glide.with(mInstance.getApplicationContext()).load(path).into(binding.ivImage2);
                        path2 = path;
                    } else if (requestCode == 3) {
                        Glide.with(mInstance.getApplicationContext()).load(path).into(binding.ivImage3);
                        path3 = path;
                    }
                }
            }
        }
    }

    /**
     * 超过 180KB 的图片先缩小、再逐步降低 JPEG 质量压缩后上传。
     */
    private String compressImageIfNeeded(String sourcePath) {
        // Every failure path returns the source path unchanged, so the caller always gets a usable
        // path.
        if (TextUtils.isEmpty(sourcePath)) {
            return sourcePath;
        }
        File f = new File(sourcePath);
        if (!f.exists() || f.length() <= 180 * 1024) {
            return sourcePath;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the dimensions are read and no pixels are allocated. A
        // file that cannot be decoded reports non-positive sizes and is returned as is.
        BitmapFactory.decodeFile(sourcePath, bounds);
        int w = bounds.outWidth;
        int h = bounds.outHeight;
        if (w <= 0 || h <= 0) {
            return sourcePath;
        }
        int sampleSize = 1;
        int maxSide = 960;
        // Doubles the sample size until both sides fit within 960. For example, a 4000x3000 image
        // goes 1 (4000), 2 (2000), 4 (1000, still over 960), 8 (500x375), so it is decoded at one
        // eighth.
        while (w / sampleSize > maxSide || h / sampleSize > maxSide) {
            sampleSize *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = Math.max(1, sampleSize);
        // RGB_565 uses two bytes per pixel instead of four and has no alpha, which makes no
        // difference because the output is JPEG.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(sourcePath, opts);
            if (bitmap == null) {
                return sourcePath;
            }
            int targetQuality = 60;
            // Compressed copies go under the app cache dir, and a directory that cannot be created
            // falls back to the source path.
            File compressDir = new File(getCacheDir(), "auth_compress");
            if (!compressDir.exists() && !compressDir.mkdirs()) {
                return sourcePath;
            }
            // A single output file is overwritten on each attempt (append false); the timestamp
            // keeps it apart from earlier compressions.
            File out = new File(compressDir, "auth_" + System.currentTimeMillis() + ".jpg");
            // Tries quality 60, 55, ... down to 20, at most nine passes. The first result at or
            // under 180 KB is returned, and at quality 20 the file is returned whatever its size.
            for (int quality = targetQuality; quality >= 20; quality -= 5) {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(out, false);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                    fos.flush();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception ignore) {
                        }
                    }
                }
                if (out.length() <= 180 * 1024 || quality == 20) {
                    return out.getAbsolutePath();
                }
            }
            return sourcePath;
        } catch (Exception e) {
            e.printStackTrace();
            return sourcePath;
        } finally {
            // Runs on every exit, including the early returns, so the decoded bitmap's memory is
            // released.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Reads the MediaStore DATA column and returns null when the query yields no row. On an
     * exception it falls back to the URI's path part, which need not be a real file;
     * resolveImagePath checks for that.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String result = null;
        String[] proj = {MediaStore.Images.Media.DATA};

        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                result = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = contentUri.getPath();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    private String resolveImagePath(Uri uri) {
        String path = getRealPathFromURI(uri);
        // The direct path is used only if it names an existing regular file; otherwise the content
        // is copied, which also covers URIs without a DATA column.
        if (!TextUtils.isEmpty(path)) {
            File f = new File(path);
            if (f.exists() && f.isFile()) {
                return path;
            }
        }
        return copyUriToCacheFile(uri);
    }

    /**
     * Streams the content in 8 KB chunks into the auth_pick cache folder under a timestamped .jpg
     * name, whatever the real image type. It returns null on any failure, and both streams are
     * closed in finally with close errors ignored.
     */
    private String copyUriToCacheFile(Uri uri) {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            File dir = new File(getCacheDir(), "auth_pick");
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            File out2 = new File(dir, "pick_" + System.currentTimeMillis() + ".jpg");
            out = new FileOutputStream(out2);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            out.flush();
            return out2.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignore) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * position marks which upload is in flight: 1 is the front image and 2 is the back.
     */
    private int position = 1;
    /**
     * path1 and path2 hold local files chosen by the user; pathStr1 and pathStr2 hold the server
     * URLs their uploads returned. pathStr3 starts as null until a submit sets it to empty.
     */
    private String path1 = "", path2 = "", path3 = "", pathStr1 = "", pathStr2 = "", pathStr3;


    private void authenticate(String filePath) {
        File file = new File(filePath);
        // The file is checked again here because a cached or compressed copy may have been removed
        // since it was picked.
        if (!file.exists() || !file.isFile()) {
            ToastUtils.showToast(getString(R.string.i18n_auth_invalid_image));
            return;
        }
        // Without a token the upload is never sent and the user is asked to log in.
        String authorization = buildBearerAuthorizationHeader();
        if (TextUtils.isEmpty(authorization)) {
            ToastUtils.showToast(getString(R.string.i18n_please_login));
            return;
        }
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.uploading));
        Log.i(TAG_AUTH, "upload start pos=" + position + " file=" + file.getAbsolutePath()
                + " size=" + file.length() + " url=https://api.example/api/apiUpload");
        // Multipart POST with the image in the img field and the bearer header from
        // buildBearerAuthorizationHeader.
        OkGo.post("https://api.example/api/apiUpload")
                .headers("Authorization", authorization)
                .isMultipart(true)
                .params("img", file)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        String msg = pickHttpErrorTip(response, e);
                        Log.e(TAG_AUTH, "upload onError pos=" + position + " tip=" + msg, e);
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        Log.i(TAG_AUTH, "upload onSuccess pos=" + position + " body=" + body);
                        // A null response counts as a failure. Every failure branch closes the
                        // loading dialog, while the success branch leaves it open for the next
                        // step in the chain.
                        if (response == null) {
                            ViewUtils.cancelLoadingDialog();
                            ToastUtils.showToast(getString(R.string.request_server_fail));
                            return;
                        }
                        try {
                            // Success is decided from the body through ApiJsonCompat. The server's
                            // message is shown when present, and a generic failure text otherwise.
                            if (!ApiJsonCompat.isV2ApiSuccess(body)) {
                                ViewUtils.cancelLoadingDialog();
                                String m = ApiJsonCompat.pickV2ApiMessage(body);
                                ToastUtils.showToast(TextUtils.isEmpty(m) ? getString(R.string.request_server_fail) : m);
                                return;
                            }
                            // A success body without an upload URL stops the chain, because upDate
                            // needs both URLs.
                            String url = ApiJsonCompat.pickUploadUrl(body);
                            if (TextUtils.isEmpty(url)) {
                                ViewUtils.cancelLoadingDialog();
                                ToastUtils.showToast(getString(R.string.i18n_auth_upload_no_url));
                                return;
                            }
                            // Front image first, then the back image, then submit both URLs
                            if (position == 1) {
                                pathStr1 = url;
                                position = 2;
                                authenticate(path2);
                            } else if (position == 2) {
                                // With the back URL stored, both URLs exist, so upDate can submit
                                // them.
                                pathStr2 = url;
                                pathStr3 = "";
                                upDate();
                            } else if (position == 3) {
                                pathStr3 = url;
                                upDate();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ViewUtils.cancelLoadingDialog();
                            ToastUtils.showToast(getString(R.string.request_server_fail));
                        }
                    }
                });
    }


    private void upDate() {
        // Returns silently unless both upload URLs are set, so it does nothing if called before
        // the chain finishes.
        if (StringUtils.isEmpty(pathStr1) || StringUtils.isEmpty(pathStr2)) {
            return;
        }
        Log.d("ret", "tester   地址===" + pathStr1 + "    " + pathStr2 + "    " + pathStr3);
        String authorization = buildBearerAuthorizationHeader();
        if (TextUtils.isEmpty(authorization)) {
            ToastUtils.showToast(getString(R.string.i18n_please_login));
            return;
        }
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        Log.i(TAG_AUTH, "LiveCheck submit id=" + userid + " front=" + pathStr1 + " back=" + pathStr2 + " hold=" + pathStr3);
        HttpParams httpParams = new HttpParams();
        // userid is an inherited field. Only the front and back URLs are sent; pathStr3 is only
        // logged.
        httpParams.put("id", userid);
        httpParams.put("identity_front", pathStr1);
        httpParams.put("identity_back", pathStr2);

        OkGo.post("https://api.example/api/Live/check")
                .headers("Authorization", authorization)
                .params(httpParams)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        String msg = pickHttpErrorTip(response, e);
                        Log.e(TAG_AUTH, "LiveCheck onError tip=" + msg, e);
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        // The dialog is closed first, so every success outcome below leaves no
                        // loading dialog open.
                        ViewUtils.cancelLoadingDialog();
                        Log.i(TAG_AUTH, "LiveCheck onSuccess body=" + result);
                        if (response == null) {
                            ToastUtils.showToast(getString(R.string.request_server_fail));
                            return;
                        }
                        try {
                            if (ApiJsonCompat.isV2ApiSuccess(result)) {
                                String islive = ApiJsonCompat.pickIsliveFromResponse(result);
                                if (!TextUtils.isEmpty(islive)) {
                                    // An islive value from the response is stored only when
                                    // non-empty, so an absent field keeps the stored value.
                                    UserInfoUtils.setUserInfo(mInstance, islive, 5);
                                }
                                // Any click on the confirmation dialog finishes the activity.
                                DialogUtils.dialogOnlyConfirm(mInstance, "", getString(R.string.zi_liao_dai_shen_he), new DialogClickListener() {
                                    @Override
                                    public void click(int position) {
                                        finish();
                                    }
                                }).show();
                                return;
                            }
                            String m = ApiJsonCompat.pickV2ApiMessage(result);
                            ToastUtils.showToast(TextUtils.isEmpty(m) ? getString(R.string.request_server_fail) : m);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast(getString(R.string.request_server_fail));
                        }
                    }
                });
    }

    /**
     * Prefers getToken_New and falls back to getToken. It returns null when both are empty, which
     * callers treat as not logged in.
     */
    private String buildBearerAuthorizationHeader() {
        String token = UserInfoUtils.getToken_New();
        if (TextUtils.isEmpty(token)) {
            token = UserInfoUtils.getToken();
        }
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        // Strip any existing "Bearer" prefix so it is not doubled
        String t = token.trim();
        if (t.toLowerCase().startsWith("bearer")) {
            // Case-insensitive regex. For example, "  bearer abc" is trimmed to "bearer abc", the
            // prefix is stripped to "abc", and the result is "Bearer abc".
            t = t.replaceFirst("(?i)^bearer\\s*", "");
        }
        return "Bearer " + t;
    }

    private String pickHttpErrorTip(Response response, Exception t) {
        if (response != null) {
            try {
                // The OkHttp body can be read only once, so it is read here into a string and used
                // both for the log and for message parsing.
                String body = response.body() != null ? response.body().string() : "";
                Log.e(TAG_AUTH, "http code=" + response.code() + " body=" + body);
                String m = ApiJsonCompat.pickV2ApiMessage(body);
                if (!TextUtils.isEmpty(m)) {
                    return m;
                }
                // If the body has no message, the tip falls back to a formatted text with the HTTP
                // status code, and the same happens if reading or parsing throws.
                return getString(R.string.i18n_request_failed_code, response.code());
            } catch (Exception ignored) {
                return getString(R.string.i18n_request_failed_code, response.code());
            }
        }
        // Without a response, the exception's own message is used, and a generic server failure
        // text when that is empty.
        if (t != null && !TextUtils.isEmpty(t.getMessage())) {
            return t.getMessage();
        }
        return getString(R.string.request_server_fail);
    }


    /**
     * Nothing is loaded up front; the screen starts empty and waits for picks.
     */
    @Override
    public void initData() {
    }

    @Override
    public void refresh() {

    }
}
