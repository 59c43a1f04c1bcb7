/*
 * Builds and sends a feed post made of text, photos or one video, an optional address and chosen
 * topics. Picked media go into mImagePath, the grid model where an empty PathBean is the add cell,
 * and into mPathList, the local files to upload. The post button uploads those files one request
 * at a time, gathers the returned URLs in mPathStrList, then dynamicAdd sends them with the text,
 * address and comma-joined topic ids. Topics come from the server into mHuaTiList and are toggled
 * in a bottom dialog that keeps mTopicList and mTopicIdList in step; on confirm they are drawn as
 * wrapped tags in binding.llBq and joined into lable. The shared field flag switches grid
 * rendering, the upload chain and URL joining between photo and video mode, and permission
 * requests park the pending action in fields so onRequestPermissionsResult can resume it.
 */
package com.alrolio.mo.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.CommonRecyclerViewAdapter;
import com.alrolio.mo.adapter.CommonRecyclerViewHolder;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.BaseBean2;
import com.alrolio.mo.bean.HuaTiBean;
import com.alrolio.mo.bean.PathBean;
import com.alrolio.mo.databinding.ActivityPostDynamicBinding;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.GlideImgManager;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PostDynamicActivity extends BaseActivity {

    /**
     * Request code for the storage permission dialog; the camera request uses 101, and the two
     * must differ so onRequestPermissionsResult can route each result to its own branch.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
    private ActivityPostDynamicBinding binding;
    /**
     * Set to false by the image picker and the camera, and to true by the video picker, before
     * their results arrive. The grid adapter, the post button and dynamicAdd all branch on it, so
     * it must match the media currently held in mPathList.
     */
    private boolean flag = false;// true 表示视频

    private CommonRecyclerViewAdapter<PathBean> mImageAdapter;
    /**
     * JPEG of a frame of the chosen video, written by compressImage in onActivityResult case 2;
     * the grid shows it in place of the video and updateVideo uploads it as the second file.
     */
    private File mVideoImageFile;

    /**
     * Grid data for rvImage. An entry whose path is empty renders as the add cell; after each pick
     * or delete the code re-adds one empty entry only when the list has fewer than 9 entries and
     * none is left.
     */
    private List<PathBean> mImagePath = new ArrayList<>();

    /**
     * Local paths to upload, in pick order. The upload chain walks it by index starting at 0, and
     * the delete button removes a path from it by value so it stays in step with mImagePath.
     */
    private List<String> mPathList = new ArrayList<>();
    /**
     * Server URLs returned by the upload chain, appended in upload order; cleared at each post so
     * URLs from an earlier attempt are not sent again.
     */
    private List<String> mPathStrList = new ArrayList<>();
    //等待权限的相册选择来源：-1=无待执行，0=图片，1=视频
    private int pendingImageSelectPosition = -1;

    /**
     * Comma-joined topic ids built by syncTopicsToPage and sent as the lable parameter; it stays
     * empty until the topic dialog is confirmed at least once.
     */
    private String lable = "";
    // 等待权限的相机启动标志
    private boolean pendingCameraAfterPermission = false;

    /**
     * Selection is matched by this string, so two topics with the same name count as one selected
     * entry; index i here is meant to pair with index i of mTopicIdList.
     */
    private List<String> mTopicList = new ArrayList<>(); // 存储选中的话题标签（格式: #话题名）
    // 保存最终提交的话题ID列表
    private List<Integer> mTopicIdList = new ArrayList<>();

    // 话题列表适配器
    private CommonRecyclerViewAdapter<HuaTiBean.DataBean> mTopicAdapter;
    // 话题布局渲染重试计数器，避免无限重试导致死循环
    private int mTopicLayoutRetry = 0;

    // 从接口获取的话题列表数据源
    private List<HuaTiBean.DataBean> mHuaTiList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_dynamic;
    }

    @Override
    public void initView() {
        // Clears whatever layout_2 held and puts this screen's binding root at index 0, stretched
        // to fill it, so every later lookup goes through binding.
        layout_2.removeAllViews();
        binding = ActivityPostDynamicBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0,
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        removeTitleView();
        removeTopView();

        // 初始化时检查权限
        if (!checkStoragePermission()) {
            // Asked once at start with no pending action, so a grant here opens nothing and a
            // denial only shows the matching toast.
            requestStoragePermission();
        }

        // The grid starts as a single empty entry, which convert draws as the add cell.
        mImagePath.clear();
        mImagePath.add(new PathBean());
        initRecyclerView();
    }

    private void initRecyclerView() {

        // The fetch and the dialog start together; the dialog's adapter is bound to mHuaTiList,
        // which request_List refills later and then refreshes through mTopicAdapter, so the list
        // can first appear with old or no rows.
        binding.htAdd.setOnClickListener(v -> {
            request_List();
            showTopicDialog();

        });

        binding.leftFinish.setOnClickListener(v -> finish());

        // Writes a fixed text into tvAddress; dynamicAdd later sends that text as the address
        // unless it equals the i18n_l_4aca948c7c string resource.
        binding.llAddress.setOnClickListener(v -> {
            binding.tvAddress.setText("火星");
        });

        // Three cells per row.
        binding.rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        mImageAdapter = new CommonRecyclerViewAdapter<PathBean>(this, mImagePath) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, PathBean input, final int position) {
                ImageView ivDelete = (ImageView) holder.getView(R.id.iv_delete);
                if (!StringUtils.isEmpty(input.getPath())) {
                    if (flag) {
                        ((ImageView) holder.getView(R.id.iv_video)).setVisibility(View.VISIBLE);
                        GlideImgManager.glideLoaderFileAdd(PostDynamicActivity.this, mVideoImageFile, (ImageView) holder.getView(R.id.iv_image), 1);
                        ivDelete.setVisibility(View.VISIBLE);
                    } else {
                        ((ImageView) holder.getView(R.id.iv_video)).setVisibility(View.GONE);
                        GlideImgManager.glideLoaderFileAdd(PostDynamicActivity.this, new File(input.getPath()), (ImageView) holder.getView(R.id.iv_image), 1);
                        ivDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivDelete.setVisibility(View.GONE);
                    ((ImageView) holder.getView(R.id.iv_video)).setVisibility(View.GONE);
                    ((ImageView) holder.getView(R.id.iv_image)).setImageResource(R.mipmap.sc_img);
                }
                // The position is the one captured at bind time, hence the bounds check before
                // reading it. Example: video mode holds one entry; deleting it leaves an empty
                // list, the size is under 9 and no add cell exists, so an empty entry is added and
                // the single visible cell turns back into the add cell.
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (position < mImagePath.size()
                                && !StringUtils.isEmpty(mImagePath.get(position).getPath())) {
                            // Removes the first equal string from the upload list, keeping
                            // mPathList aligned with what the grid still shows.
                            mPathList.remove(mImagePath.get(position).getPath());
                        }
                        mImagePath.remove(position);
                        // Re-adds the add cell only when none remains; with an add cell already
                        // present the list is left as it is.
                        if (mImagePath.size() < 9) {
                            boolean isHavePlus = false;
                            for (PathBean path : mImagePath) {
                                if (StringUtils.isEmpty(path.getPath())) {
                                    isHavePlus = true;
                                    break;
                                }
                            }
                            if (!isHavePlus) {
                                mImagePath.add(new PathBean());
                            }
                        }
                        if (mImageAdapter != null) {
                            mImageAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_add_image;
            }

            @Override
            public int getItemCount() {
                // Video mode shows exactly one cell, the first entry, whatever the list length.
                if (flag) {
                    return 1;
                }
                return super.getItemCount();
            }
        };

        binding.rvImage.setAdapter(mImageAdapter);

        mImageAdapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                List<String> picList = new ArrayList<>();
                picList.clear();
                for (int i = 0; i < mImagePath.size(); i++) {
                    if (!StringUtils.isEmpty(mImagePath.get(i).getPath())) {
                        picList.add(mImagePath.get(i).getPath());
                    }
                }
                picList.addAll(picList);
                // Every cell tap, whether on the add cell or on a photo, opens the camera or
                // gallery chooser.
                dialog();
            }
        });
    }

    /**
     * Type 0 means image and 1 video, matching openImageSelector. Without storage access the type
     * is parked in pendingImageSelectPosition and the picker opens from onRequestPermissionsResult
     * once access is granted.
     */
    private void setHead(int type) {
        // 检查并请求存储权限
        if (!checkStoragePermission()) {
            pendingImageSelectPosition = type;
            requestStoragePermission();
            return;
        }
        openImageSelector(type);
    }

    // 打开图片/视频选择器
    private void openImageSelector(int type) {
        // Type 0 starts the image picker with request code 1; any other value starts the video
        // picker with request code 2. flag changes here, before the picker returns, whatever the
        // user then picks.
        if (type == 0) {
            flag = false;
            try {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 1);
            } catch (Exception e) {
                e.printStackTrace();
                com.alrolio.mo.utils.ToastUtils.showToast("无法打开相册");
            }
        } else {
            flag = true;
            try {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("video/*");
                startActivityForResult(intent, 2);
            } catch (Exception e) {
                e.printStackTrace();
                com.alrolio.mo.utils.ToastUtils.showToast("无法打开相册");
            }
        }
    }

    /**
     * Without camera permission this parks pendingCameraAfterPermission, asks with code 101 and
     * returns; the result handler calls back here once granted. The capture intent carries no
     * output location, so the photo comes back as a small bitmap in the data extra handled by case
     * 3.
     */
    private void openCamera() {
        // 打开相机前自动检查并请求相机权限
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            pendingCameraAfterPermission = true;
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 101);
            return;
        }
        flag = false; // 拍照时视频标志置为 false
        try {
            android.content.Intent intent = new android.content.Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Shows a toast instead of starting when no app can handle image capture.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, 3);
            } else {
                com.alrolio.mo.utils.ToastUtils.showToast("无法打开相机");
            }
        } catch (Exception e) {
            e.printStackTrace();
            com.alrolio.mo.utils.ToastUtils.showToast("无法打开相机");
        }
    }

    /**
     * Saves the camera bitmap so it can be uploaded like a gallery file: JPEG at quality 90 into
     * the external cache, or the internal cache when getExternalCacheDir returns null, named with
     * the current milliseconds. Any exception during the write lands in the catch before the lists
     * are touched, so nothing is added.
     */
    private void addCameraBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        try {
            java.io.File cacheDir = (getExternalCacheDir() != null) ? getExternalCacheDir() : getCacheDir();
            java.io.File imgFile = new java.io.File(cacheDir, "camera_" + System.currentTimeMillis() + ".jpg");
            java.io.FileOutputStream fos = new java.io.FileOutputStream(imgFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();

            String filePath = imgFile.getAbsolutePath();
            com.alrolio.mo.bean.PathBean bean = new com.alrolio.mo.bean.PathBean();
            bean.setPath(filePath);
            // Appended to both lists together so the grid's delete button can later find the same
            // path in mPathList.
            mImagePath.add(bean);
            mPathList.add(filePath);

            // 维持 +号占位逻辑（与相册选取一致）
            if (mImagePath.size() < 9) {
                boolean existsPlus = false;
                for (com.alrolio.mo.bean.PathBean p : mImagePath) {
                    if (com.blankj.utilcode.util.StringUtils.isEmpty(p.getPath())) {
                        existsPlus = true;
                        break;
                    }
                }
                if (!existsPlus) {
                    mImagePath.add(new com.alrolio.mo.bean.PathBean());
                }
            }

            if (mImageAdapter != null) {
                mImageAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            com.alrolio.mo.utils.ToastUtils.showToast("拍照图片保存失败");
        }
    }

    @Override
    public void initData() {

    }

    // 检查存储权限
    private boolean checkStoragePermission() {
        // On API 33 and above only READ_MEDIA_IMAGES is checked, on older versions
        // READ_EXTERNAL_STORAGE; this single result gates both the image and the video picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) ==
                    PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED;
        }
    }

    // 请求存储权限
    private void requestStoragePermission() {
        // Each branch asks for two permissions, but the result handler only reads grantResults[0],
        // the first one listed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO},
                    PERMISSION_REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_CODE);
        }
    }

    // 处理权限请求结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The camera branch returns early so a camera result never reaches the storage branch. The
        // pending flag is cleared before the call, so openCamera sees permission granted and goes
        // straight to capture.
        if (requestCode == 101) { // 相机权限处理
            if (grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                if (pendingCameraAfterPermission) {
                    pendingCameraAfterPermission = false;
                    openCamera();
                }
            } else {
                com.alrolio.mo.utils.ToastUtils.showToast("需要相机权限才能拍照");
            }
            return;
        }

        // 相册读取权限
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first requested permission decides. After a grant the parked type opens its
            // picker and is reset to -1; on denial the parked value is left in place.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (pendingImageSelectPosition != -1) {
                    openImageSelector(pendingImageSelectPosition);
                    pendingImageSelectPosition = -1;
                }
            } else {
                // When the rationale should not be shown after a denial, Android will not show the
                // dialog again, so the user is sent to system settings; otherwise a shorter reason
                // is shown.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                                Manifest.permission.READ_MEDIA_IMAGES :
                                Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    com.alrolio.mo.utils.ToastUtils.showToast("请在设置中手动授予存储权限");
                } else {
                    com.alrolio.mo.utils.ToastUtils.showToast("需要存储权限才能选择图片");
                }
            }
        }
    }

    @Override
    public void initListeners() {

        binding.tvZp.setOnClickListener(v -> {
        });

        // Rejects a post with neither text nor files. With files it clears old URLs and starts the
        // upload chain at index 0, photos through update and a video through updateVideo with
        // false so the video file goes first; text alone goes straight to dynamicAdd.
        binding.btPost.setOnClickListener(v -> {
            if (StringUtils.isEmpty(binding.etText.getText().toString().trim())
                    && mPathList.size() == 0) {
                Toast.makeText(this, "请输入内容或者图片视频", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mPathList.size() > 0) {// 有图片和视频
                mPathStrList.clear();
                if (!flag) {
                    if (!mPathList.isEmpty()) {
                        update(mPathList.get(0), 0);
                    } else {
                        Toast.makeText(this, "图片路径为空", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (!mPathList.isEmpty()) {
                        updateVideo(mPathList.get(0), false);
                    } else {
                        Toast.makeText(this, "视频路径为空", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {// 全部为文字，无图片视频
                dynamicAdd();
            }
        });
    }

    @Override
    public void refresh() {
    }

    /**
     * Uploads mPathList[num] as the multipart field img, then on success calls itself for num + 1
     * until the last index, which hands over to dynamicAdd. Example with 3 paths: update(p0, 0)
     * stores url0, 1 is not 3 so update(p1, 1) stores url1, then update(p2, 2) stores url2, 3
     * equals 3 so dynamicAdd runs with three URLs.
     */
    private void update(final String path, final int num) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.uploading));
        File file = new File(path);
        HttpParams params = new HttpParams();
        params.put("img", file);

        OkGo.<String>post("https://api.service.example/api/apiUpload")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (response == null) {
                            return;
                        }
                        try {
                            BaseBean2 baseBean = new Gson().fromJson(body,
                                    BaseBean2.class);
                            // An ok response with an empty URL is treated as a failure; any
                            // failure closes the loading dialog and stops the chain, leaving the
                            // URLs gathered so far unused.
                            if (baseBean != null && baseBean.isOk()) {
                                String imgUrl = baseBean.resolveUrl();
                                if (TextUtils.isEmpty(imgUrl)) {
                                    ViewUtils.cancelLoadingDialog();
                                    ToastUtils.showToast(getString(R.string.request_server_fail));
                                    return;
                                }

                                // 逐张上传，全部上传完成后再提交动态
                                if (num + 1 != mPathList.size()) {
                                    mPathStrList.add(imgUrl);
                                    update(mPathList.get(num + 1), num + 1);
                                } else {
                                    mPathStrList.add(imgUrl);
                                    dynamicAdd();
                                }
                            } else {
                                ViewUtils.cancelLoadingDialog();
                                // Shows the server's message when there is one, else the generic
                                // failure string.
                                String message = (baseBean == null) ? "" : baseBean.pickMessage();
                                ToastUtils.showToast(TextUtils.isEmpty(message)
                                        ? getString(R.string.request_server_fail)
                                        : message);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ViewUtils.cancelLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network failure stops the chain; the next press of the post button
                        // starts again from index 0 with mPathStrList cleared.
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }
                });
    }

    /**
     * The parameter flag shadows the field and is the one the callback reads. The first call, with
     * false, uploads the video at path; the second, with true, ignores path and uploads
     * mVideoImageFile. After both, mPathStrList holds the video URL then the cover URL, and
     * dynamicAdd in video mode sends only element 0.
     */
    private void updateVideo(final String path, boolean flag) {
        ViewUtils.createLoadingDialog(mInstance, "视频上传中...");
        HttpParams params = new HttpParams();
        if (!flag) {
            File file = new File(path);
            params.put("img", file);
        } else {
            File file = mVideoImageFile;
            params.put("img", file);
        }

        OkGo.<String>post("https://api.service.example/api/apiUpload")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (response == null) {
                            return;
                        }
                        try {
                            BaseBean2 baseBean = new Gson().fromJson(body,
                                    BaseBean2.class);
                            if (baseBean != null && baseBean.isOk()) {
                                String imgUrl = baseBean.resolveUrl();
                                if (TextUtils.isEmpty(imgUrl)) {
                                    ViewUtils.cancelLoadingDialog();
                                    ToastUtils.showToast(getString(R.string.request_server_fail));
                                    return;
                                }
                                // 先上传视频，再上传视频封面
                                if (!flag) {
                                    mPathStrList.add(imgUrl);
                                    updateVideo("", true);
                                } else {
                                    mPathStrList.add(imgUrl);
                                    dynamicAdd();
                                }
                            }else {
                                ViewUtils.cancelLoadingDialog();
                                String message = (baseBean == null) ? "" : baseBean.pickMessage();
                                ToastUtils.showToast(TextUtils.isEmpty(message)
                                        ? getString(R.string.request_server_fail)
                                        : message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ViewUtils.cancelLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }
                });
    }


    //动态上传
    private void dynamicAdd() {
        // In photo mode the URLs are joined with commas, for example a, b, c becomes "a,b,c", and
        // a text-only post sends an empty string. In video mode only the first URL is taken.
        String imgUrl = ""; // 初始化图片URL
        if (!flag) {// 不是视频上传
            if (mPathStrList.size() > 0) {
                for (int i = 0; i < mPathStrList.size(); i++) {
                    if (i == 0) {
                        imgUrl += mPathStrList.get(i);
                    } else {
                        imgUrl += "," + mPathStrList.get(i);
                    }
                }
            }
        } else {// 视频上传
            imgUrl = mPathStrList.get(0);
        }

        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        HttpParams params = new HttpParams();
        // Sends the user id, the joined media URLs, the address, the topic ids from lable and the
        // trimmed text as name.
        params.put("id", UserInfoUtils.getUserId(this));
        params.put("imgurl", imgUrl);

        // 定位为空不上传
        String locationText = binding.tvAddress.getText().toString().trim();
        // The address is sent only when the field holds something other than this string resource;
        // otherwise an empty address goes out.
        if (getString(R.string.i18n_l_4aca948c7c).equals(locationText)) {
            locationText = "";
        }
        params.put("address", locationText);
        // 传递用户选中的话题
        params.put("lable", lable);
        params.put("name", binding.etText.getText().toString().trim());

        OkGo.<String>post("https://api.service.example/api/sendtopic")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // The loading dialog is closed first so it goes away on every success
                        // path, including a parse failure.
                        ViewUtils.cancelLoadingDialog();
                        if (response == null) {
                            return;
                        }
                        try {
                            BaseBean baseBean = new Gson().fromJson(body,
                                    BaseBean.class);
                            ToastUtils.showToast(baseBean.getMsg());
                            // The server's message is shown whatever the outcome; only a success
                            // field equal to the string true also shows the confirmation and
                            // closes the screen. A null or unparsable body throws inside the try
                            // and is only logged.
                            if ("true".equals(baseBean.getSuccess())) {
                                Toast.makeText(PostDynamicActivity.this
                                        , "提交成功"
                                        , Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }
                });
    }


    /**
     * The activity has finished a sub-activity, accept the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed pickers return without touching the lists, so flag may already have
        // been changed by openImageSelector.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Gallery image: the content Uri is resolved to a file path; an empty result adds
            // nothing, but the grid is refreshed anyway.
            case 1: // 相册选择图片
                if (data == null) return;
                Uri imgUri = data.getData();
                if (imgUri != null) {
                    String pathImg = CommonUtil.getRealPathFromUri(this, imgUri);
                    if (!StringUtils.isEmpty(pathImg)) {
                        PathBean pathBean = new PathBean();
                        pathBean.setPath(pathImg);
                        mImagePath.add(pathBean);
                        mPathList.add(pathImg);

                        if (mImagePath.size() < 9) {
                            boolean isHavePlus = false;
                            for (PathBean path : mImagePath) {
                                if (StringUtils.isEmpty(path.getPath())) {
                                    isHavePlus = true;
                                    break;
                                }
                            }
                            if (!isHavePlus) {
                                mImagePath.add(new PathBean());
                            }
                        }
                    }
                }
                mImageAdapter.notifyDataSetChanged();
                break;
            // Gallery video replaces everything: both lists are cleared and hold only the video,
            // with no add cell. The thumbnail is taken from the video and compressed into
            // mVideoImageFile before the grid refreshes, so convert can load it.
            case 2: // 相册选择视频
                if (data == null) return;
                Uri videoUri = data.getData();
                if (videoUri != null) {
                    mPathList.clear();
                    mImagePath.clear();
                    String pathOther = CommonUtil.getRealPathFromUri(this, videoUri);
                    if (!StringUtils.isEmpty(pathOther)) {
                        PathBean pathBean = new PathBean();
                        pathBean.setPath(pathOther);
                        mPathList.add(pathOther);
                        Bitmap videoThumb = getVideoThumb(pathOther);
                        mVideoImageFile = compressImage(videoThumb);
                        mImagePath.add(pathBean);
                    }
                }
                mImageAdapter.notifyDataSetChanged();
                break;
            // Camera result: the bitmap in the data extra is preferred; if there is none, a
            // returned Uri is resolved to a path and appended without the add cell check.
            // Exceptions here are only logged.
            case 3:
                try {
                    android.graphics.Bitmap bitmap = null;
                    if (data != null && data.getExtras() != null) {
                        Object extra = data.getExtras().get("data");
                        if (extra instanceof android.graphics.Bitmap) {
                            bitmap = (android.graphics.Bitmap) extra;
                        }
                    }
                    if (bitmap != null) {
                        addCameraBitmap(bitmap);
                    } else if (data != null && data.getData() != null) {
                        String path = CommonUtil.getRealPathFromUri(this, data.getData());
                        if (!StringUtils.isEmpty(path)) {
                            PathBean pathBean = new PathBean();
                            pathBean.setPath(path);
                            mImagePath.add(pathBean);
                            mPathList.add(path);
                            mImageAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    // 获取视频第一帧图片
    public static Bitmap getVideoThumb(String path) {
        // setDataSource needs a readable local path; the no-argument getFrameAtTime lets the
        // retriever choose the frame.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        return media.getFrameAtTime();
    }


    /**
     * Starts at JPEG quality 100 and, while the result is over 500 KB, lowers quality by 10 and
     * encodes again. The size is measured in whole KB by integer division: 513,024 bytes is 501
     * and loops again, 512,999 bytes is 500 and stops. The file is named from the current time to
     * the second in the external storage root.
     */
    public static File compressImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);        //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        while (baos.toByteArray().length / 1024 > 500) {    //循环判断如果压缩后图片是否大于500kb,大于继续压缩
            baos.reset();//重置baos即让下一次的写入覆盖之前的内容
            options -= 10;//每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            int length = baos.toByteArray().length;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String filename1 = formatter.format(date);
        File file = new File(Environment.getExternalStorageDirectory(), filename1 + ".png");
        // Write errors are only logged and the File is returned either way, so the caller gets a
        // path even when nothing was written.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The bitmap is recycled here, so the caller must not draw or reuse it after this returns.
        recycleBitmap(bitmap);
        return file;
    }


    /**
     * Null arrays, null entries and already recycled bitmaps are skipped, so calling it twice on
     * the same bitmap does nothing the second time.
     */
    public static void recycleBitmap(Bitmap... bitmaps) {
        if (bitmaps == null) {
            return;
        }
        for (Bitmap bm : bitmaps) {
            if (null != bm && !bm.isRecycled()) {
                bm.recycle();
            }
        }
    }


    // 显示底部弹窗（50%高度）
    private void showTopicDialog() {
        // 创建底部弹窗
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        // 加载自定义布局
        View dialogView = View.inflate(this, R.layout.dialog_add_topic, null);
        // A new dialog and a new adapter are built on every call; mTopicAdapter is reassigned so
        // request_List's refresh reaches the list in the dialog most recently opened.
        dialog.setContentView(dialogView);

        // 初始化“已选话题”列表
        LinearLayout llTopicsContainer = dialogView.findViewById(R.id.ll_topics_container);
        TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recycleView);
        //关闭
        dialogView.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 设置每个item的间距
        int spacingPx = (int) (20 * getResources().getDisplayMetrics().density);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = spacingPx; // 每个item底部留20dp间距
            }
        });
        // 初始化适配器，传入数据源和上下文
        mTopicAdapter = new CommonRecyclerViewAdapter<HuaTiBean.DataBean>(this, mHuaTiList) {

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_topic_list; // 返回item布局ID
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, HuaTiBean.DataBean data, int position) {
                // 填充数据到VH
                holder.setText(R.id.tv_topic_name, "#" + data.getName());
                // Appending an empty string turns the numeric heat value into text for setText.
                holder.setText(R.id.tv_topic_hot, data.getHot_num() + "");

                // 判断当前话题是否选中，设置文字颜色
                String currentTopic = "#" + data.getName(); // 统一格式为#话题名
                // Colour is taken from mTopicList on every bind, so notifyItemChanged after a
                // toggle is enough to recolour the row.
                boolean isSelected = mTopicList.contains(currentTopic); // 选中判断
                TextView tvTopicName = (TextView) holder.getView(R.id.tv_topic_name);
                tvTopicName.setTextColor(Color.parseColor(isSelected ? "#A360FF" : "#333333")); // 选中紫色，未选黑色

            }
        };
        recyclerView.setAdapter(mTopicAdapter);

        // 点击事件：切换选中状态并同步已选标签
        mTopicAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            // Reads from mHuaTiList by position, so the adapter's rows must match this list;
            // request_List keeps that true by refilling the same list object.
            HuaTiBean.DataBean currentData = mHuaTiList.get(position);
            String currentTopic = "#" + currentData.getName(); // 当前点击的话题名
            int topicId = currentData.getId(); // 获取当前点击的话题ID

            // 切换选中状态：未选则添加，已选则移除
            boolean isSelected = mTopicList.contains(currentTopic);
            if (!isSelected) {
                // The 10-topic cap applies only to adding; removing is always allowed.
                if (mTopicList.size() >= 10) {
                    // 最多选10个
                    ToastUtils.showToast("最多选择10个话题");
                    return;
                }
                mTopicList.add(currentTopic); // 添加标签
                mTopicIdList.add(topicId); // 同步添加ID到ID列表（与标签顺序一致）
            } else {
                mTopicList.remove(currentTopic); // 移除标签
                mTopicIdList.remove(Integer.valueOf(topicId)); // 同步移除ID（用Integer.valueOf避免索引误判）
            }

            // 通知当前item刷新颜色
            mTopicAdapter.notifyItemChanged(position);
            // 刷新“已选话题”标签列表
            refreshTopicTags(llTopicsContainer);
        });

        // 实时刷新标签列表
        refreshTopicTags(llTopicsContainer);

        // Only confirm copies the selection into lable and the page. Closing with the close icon
        // keeps the toggles in mTopicList and mTopicIdList, yet lable and the page tags stay as
        // they were until a later confirm.
        tvConfirm.setOnClickListener(v -> {
            // 将选中的话题渲染到当前页面
            syncTopicsToPage();
            dialog.dismiss(); // 关闭弹窗
        });

        // 设置弹窗显示在底部，高度50%
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 底部弹出
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Half the screen in pixels, for example 1200 px on a 2400 px tall screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 2); // 宽占满，高50%

        // 显示弹窗
        dialog.show();
    }

    // ========== 已选话题标签：支持手动换行的流式布局 ==========
    private void refreshTopicTags(LinearLayout llTopicsContainer) {
        // The container is cleared at once so an empty selection shows no tags; the rebuild waits
        // for the next layout pass, where getWidth returns the container's real width.
        llTopicsContainer.removeAllViews();
        if (mTopicList.isEmpty()) return;

        int hMargin = (int) (8 * getResources().getDisplayMetrics().density); // 水平间距
        int vMargin = (int) (8 * getResources().getDisplayMetrics().density); // 垂直间距
        int padding = (int) (5 * getResources().getDisplayMetrics().density); // 标签内边距

        llTopicsContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so each call lays out once; the second clear
                // drops anything added between scheduling and running.
                llTopicsContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                llTopicsContainer.removeAllViews();

                int maxWidth = llTopicsContainer.getWidth(); // 容器最大宽度
                LinearLayout currentRow = null; // 当前行
                int currentRowWidth = 0; // 当前行已用宽度

                // 遍历话题，手动换行
                for (int i = 0; i < mTopicList.size(); i++) {
                    final int tagIndex = i;

                    // 1. 创建标签布局
                    LinearLayout tagLayout = new LinearLayout(PostDynamicActivity.this);
                    tagLayout.setOrientation(LinearLayout.HORIZONTAL);
                    tagLayout.setGravity(Gravity.CENTER);
                    tagLayout.setBackgroundResource(R.drawable.back_ht_select1);

                    // 标签文字
                    TextView tvTopic = new TextView(PostDynamicActivity.this);
                    tvTopic.setText(mTopicList.get(i));
                    tvTopic.setTextColor(Color.parseColor("#A360FF"));
                    tvTopic.setTextSize(12);
                    tvTopic.setPadding(padding * 2, padding, padding * 2, padding);
                    tagLayout.addView(tvTopic);

                    // 测量标签实际宽度
                    tagLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    // Each tag is measured with no size limit and its end margin is added. Example
                    // with width 600 and tags of 250, 250 and 200: the first two share a row at
                    // 500, then 500 plus 200 exceeds 600 so the third starts a new row.
                    int tagWidth = tagLayout.getMeasuredWidth() + hMargin;

                    // 手动换行：如果无当前行 或 当前行放不下
                    if (currentRow == null || (currentRowWidth + tagWidth) > maxWidth) {
                        currentRow = new LinearLayout(PostDynamicActivity.this);
                        currentRow.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        rowParams.bottomMargin = vMargin; // 行间距
                        currentRow.setLayoutParams(rowParams);
                        llTopicsContainer.addView(currentRow);
                        currentRowWidth = 0; // 重置当前行宽度
                    }

                    // 标签布局参数（水平间距）
                    LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    tagParams.setMarginEnd(hMargin);
                    tagLayout.setLayoutParams(tagParams);

                    // 标签点击事件（同时移除话题和对应ID）
                    tagLayout.setOnClickListener(v -> {
                        // 同步移除ID（确保标签删除后，ID也同步删除，保持顺序一致）
                        if (tagIndex < mTopicIdList.size()) {
                            mTopicIdList.remove(tagIndex);
                        }
                        mTopicList.remove(tagIndex); // 移除话题
                        refreshTopicTags(llTopicsContainer); // 刷新列表
                    });

                    // 添加标签到当前行
                    currentRow.addView(tagLayout);
                    currentRowWidth += tagWidth; // 累加当前行宽度
                }
            }
        });
        llTopicsContainer.requestLayout();
    }

    // 将选中的话题同步显示到当前页面
    private void syncTopicsToPage() {
        // 拼接话题ID
        StringBuilder sb = new StringBuilder();
        // Joins ids in selection order, for example 3, 7 and 12 become "3,7,12"; no selection
        // gives an empty string.
        for (int i = 0; i < mTopicIdList.size(); i++) {
            if (i > 0) {
                sb.append(","); // 逗号分隔
            }
            sb.append(mTopicIdList.get(i));
        }
        lable = sb.toString();

        LinearLayout llBq = binding.llBq;

        // 清空之前添加的话题标签（避免重复添加）
        // 注意：保留原布局中第一个控件，只移除动态添加的标签
        while (llBq.getChildCount() > 1) { // 假设第一个是原有布局，从index1开始删
            llBq.removeViewAt(1);
        }

        if (mTopicList.isEmpty()) {
            return;
        }

        int horizontalMargin = (int) (10 * getResources().getDisplayMetrics().density); // 水平间距
        int verticalMargin = (int) (5 * getResources().getDisplayMetrics().density); // 垂直间距
        int padding = (int) (5 * getResources().getDisplayMetrics().density); // 内边距

        // 用ViewTreeObserver确保获取最新宽度
        llBq.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 只执行一次，立即移除监听（避免重复添加）
                llBq.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // 再次清空一次，确保无残留（双重保险）
                while (llBq.getChildCount() > 1) {
                    llBq.removeViewAt(1);
                }

                int maxWidth = llBq.getWidth();
                // 处理宽度为0的情况（布局未加载完成），避免逻辑错误
                if (maxWidth <= 0) {
                    if (mTopicLayoutRetry < 3 && llBq.getParent() != null) {
                        mTopicLayoutRetry++;
                        llBq.post(() -> syncTopicsToPage());
                    }
                    return;
                }
                // 布局稳定后重置重试次数
                mTopicLayoutRetry = 0;

                // 标签换行逻辑
                LinearLayout currentRow = null;
                int currentRowWidth = 0;

                // 生成标签
                for (String topicTag : mTopicList) {
                    // 创建标签容器
                    LinearLayout tagLayout = new LinearLayout(PostDynamicActivity.this);
                    tagLayout.setOrientation(LinearLayout.HORIZONTAL);
                    tagLayout.setGravity(Gravity.CENTER);
                    tagLayout.setBackgroundResource(R.drawable.back_ht_select);

                    // 标签文字
                    TextView tvTopic = new TextView(PostDynamicActivity.this);
                    tvTopic.setText(topicTag);
                    tvTopic.setTextColor(ContextCompat.getColor(PostDynamicActivity.this, R.color.secondcolor));
                    tvTopic.setTextSize(12);
                    tvTopic.setPadding(padding * 2, padding, padding * 2, padding);
                    tagLayout.addView(tvTopic);

                    // 测量标签宽度
                    tagLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    // Same wrapping rule as the dialog tags, but with 10 dp spacing and each new
                    // row's margin on top rather than bottom.
                    int measuredTagWidth = tagLayout.getMeasuredWidth() + horizontalMargin;

                    // 换行判断
                    if (currentRow == null || (currentRowWidth + measuredTagWidth) > maxWidth) {
                        currentRow = new LinearLayout(PostDynamicActivity.this);
                        currentRow.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, // 横向占满
                                ViewGroup.LayoutParams.WRAP_CONTENT  // 高度自适应
                        );
                        rowParams.topMargin = verticalMargin; // 行间距
                        currentRow.setLayoutParams(rowParams);
                        llBq.addView(currentRow);
                        currentRowWidth = 0;
                    }

                    // 设置标签容器的水平间距和布局参数
                    LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, // 宽度自适应文字
                            ViewGroup.LayoutParams.WRAP_CONTENT  // 高度自适应
                    );
                    tagParams.setMarginEnd(horizontalMargin); // 标签间距
                    tagLayout.setLayoutParams(tagParams);

                    // 添加标签到行并更新宽度
                    currentRow.addView(tagLayout);
                    currentRowWidth += measuredTagWidth;
                }
            }
        });

        // 触发布局测量（确保宽度最新）
        llBq.requestLayout();
    }


    // 底部弹窗：拍照或从相册选取
    private void dialog() {
        // Offers only the camera and the image gallery, and both set flag to false, so this
        // chooser always leaves the grid in photo mode.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme); // 完全透明弹框
        View contentView = View.inflate(this, R.layout.dialog_layout, null);
        dialog.setContentView(contentView); // 设置弹框内容

        // 获取布局中的控件
        TextView tvImage = contentView.findViewById(R.id.tv_image); // 拍照按钮
        TextView tvVideo = contentView.findViewById(R.id.tv_video); // 从相册选取
        // findViewById returns null when the layout has no such id, hence the check before wiring
        // the cancel button.
        View tvCancel = contentView.findViewById(R.id.tv_cancel); // 如果有取消按钮
        // 设置拍照点击事件
        tvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openCamera();
            }
        });

        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 从相册选取图片
                setHead(0);
            }
        });

        // 可选：取消按钮（如果布局中有）
        if (tvCancel != null) {
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 靠底对齐
        // A transparent window background lets the layout's own drawable show, and the width
        // matches the screen.
        window.setBackgroundDrawableResource(android.R.color.transparent); // 透明背景
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }



    // 获取话题标签列表
    private void request_List() {
        // Fetches all topics with no parameters. On success the same list object the adapter holds
        // is cleared and refilled, then sorted by hot_num with the highest first, for example 5,
        // 12, 8 becomes 12, 8, 5. An unsuccessful body keeps the old list, and parse errors are
        // only logged.
        HttpParams params = new HttpParams(); // 无参数传，根据接口要求添加
        OkGo.<String>get("https://api.service.example/api/getTopicLabels")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (response == null) return;
                        try {
                            HuaTiBean baseBean = (new Gson().fromJson(body, HuaTiBean.class));
                            if (baseBean != null && baseBean.isSuccess()) {
                                if (baseBean.getData() != null) {
                                    // 先清空旧数据，再添加新数据（避免重复累积）
                                    mHuaTiList.clear();
                                    mHuaTiList.addAll(baseBean.getData());
                                    // 按热度降序排序（数值大的在前面）
                                    Collections.sort(mHuaTiList, (o1, o2) -> Integer.compare(o2.getHot_num(), o1.getHot_num()));
                                    // 通知适配器更新
                                    if (mTopicAdapter != null) {
                                        // Null until the topic dialog has been opened once; the
                                        // next dialog is built from the already filled list.
                                        mTopicAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only a toast is shown; mHuaTiList keeps whatever an earlier fetch
                        // loaded.
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }
                });
    }

}
