/*
 * Registers a new account by phone number. The user requests an SMS code, fills in the code,
 * password and nickname, may pick a gender and an avatar, and submits everything in one
 * registration post. Picking an avatar opens the gallery through PictureSelector, and
 * onActivityResult passes the compressed file to changeAvatar. changeAvatar uploads it and, once
 * the server returns a path, keeps that path in userPic and shows the local image cropped to a
 * circle. The listeners and the upload callback write the fields phone, gender, nick and userPic,
 * and zhuCe reads them when it builds the request. A portrait is therefore sent only if an upload
 * has succeeded before submit. The screen closes when the registration reply reports success.
 */
package com.alrolio.mo.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.BaseBean2;
import com.alrolio.mo.databinding.ActivityZhuCeNewBinding;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.TimeCountUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ZhuCeActivity extends BaseActivity {

    /**
     * Values sent as the sex parameter; one of them is chosen by tapping a gender row.
     */
    private static final String MALE = "1";
    private static final String FEMALE = "2";

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhu_ce_new;
    }

    private ActivityZhuCeNewBinding binding;

    private EditText shouEdit;

    private EditText miEdit;

    private TextView yanText;

    private EditText yanEdit;

    private EditText yaoEdit;

    private TextView zhuText;

    private TextView xieText;

    private TimeCountUtil timer;
    private String nick;
    /**
     * Starts as "2", the same value as FEMALE, so a user who never taps a gender row is registered
     * with that value.
     */
    private String gender = "2";

    @Override
    public void initView() {
        layout_2.removeAllViews();
        binding=ActivityZhuCeNewBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setTopVis(3, View.GONE);
        // These lookups run after the bound root has been added to layout_2. Before that,
        // findViewById could not reach these views, because they would not yet be in the
        // activity's view hierarchy.
        shouEdit = findViewById(R.id.et_zhu_shou);
        miEdit = findViewById(R.id.et_zhu_mi);
        yanText = findViewById(R.id.tv_zhu_yan);
        yanEdit = findViewById(R.id.et_zhu_yan);
        yaoEdit = findViewById(R.id.et_zhu_tui);
        zhuText = findViewById(R.id.tv_zhu_ce);
        xieText = findViewById(R.id.tv_zhu_xie);
    }

    @Override
    public void initData() {
        setPageTitle(getString(R.string.register));
        timer = null;
        // The timer is bound to yanText and started only when a code request reports success.
        timer = new TimeCountUtil(this, 60000L, 1000L, yanText);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void initListeners() {
        yanText.setOnClickListener(view -> {
            // Trimming means a box that holds only spaces counts as empty and stops the request.
            phone = shouEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(mInstance, getResources().getString(R.string.please_enter_your_mobile_phone_number));
                return;
            }
            yanZhengMa();
        });
        zhuText.setOnClickListener(view -> {
            // The phone is read again at submit, so editing the box after asking for a code
            // changes the number that is registered.
            phone = shouEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(mInstance, getResources().getString(R.string.please_enter_your_mobile_phone_number));
                return;
            }
            String yan = yanEdit.getText().toString().trim();
            if (TextUtils.isEmpty(yan)) {
                ToastUtils.showToast(mInstance, getString(R.string.hint_input_code));
                return;
            }
            String mima = miEdit.getText().toString().trim();
            // The nickname is stored before the password check and is not validated, so an empty
            // name is sent as is.
            nick = binding.etNick.getText().toString().trim();
            if (TextUtils.isEmpty(mima)) {
                ToastUtils.showToast(mInstance, getString(R.string.input_pwd));
                return;
            }

            // Only the code and password are passed in; phone, gender, nick and userPic come from
            // fields.
            zhuCe(yan, mima);
        });

        xieText.setOnClickListener(view -> {
            Intent intent = new Intent(mInstance, WebViewActivity.class);
            intent.putExtra("title", getString(R.string.yonghu_xieyi));
            startActivity(intent);
        });

        // Opens the gallery for one compressed image. The pick comes back through onActivityResult
        // under CHOOSE_REQUEST.
        binding.ivLoginCamera.setOnClickListener(view -> PictureSelector.create(ZhuCeActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .maxSelectNum(1)
                .cropCompressQuality(70)
                .minimumCompressSize(50)
                .forResult(PictureConfig.CHOOSE_REQUEST));

        // Each gender row sets gender and repaints both rows, so only the chosen row shows the
        // checked background, white text and checked icon.
        binding.rlMale.setOnClickListener(view -> {
            gender=MALE;
            binding.rlMale.setBackgroundResource(R.drawable.btn_regist_nan_checked);
            binding.tvNan.setTextColor(getResources().getColor(R.color.white));
            binding.ivMale.setImageResource(R.drawable.iv_male_checked);
            binding.rlFemale.setBackgroundResource(R.drawable.btn_regist_gender_unchecked);
            binding.tvNv.setTextColor(getResources().getColor(R.color.regist_gender_unchecked));
            binding.ivFemale.setImageResource(R.drawable.iv_female_unchecked);
        });

        // Mirror of the male row: sets FEMALE and swaps the checked and unchecked styles between
        // the two rows.
        binding.rlFemale.setOnClickListener(view -> {
            gender=FEMALE;
            binding.rlFemale.setBackgroundResource(R.drawable.btn_regist_nv_checked);
            binding.tvNv.setTextColor(getResources().getColor(R.color.white));
            binding.ivFemale.setImageResource(R.drawable.iv_female_checked);
            binding.rlMale.setBackgroundResource(R.drawable.btn_regist_gender_unchecked);
            binding.tvNan.setTextColor(getResources().getColor(R.color.regist_gender_unchecked));
            binding.ivMale.setImageResource(R.drawable.iv_male_unchecked);
        });

    }

    private void yanZhengMa() {
        ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
        // Same SMS code request as on the password reset screen, sending only the phone number.
        OkGo.get("https://backend.example/api/msm")
                .params("phone", phone)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }
                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {
                        ViewUtils.cancelLoadingDialog();

                        if (response != null) {
                            try {
                                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                                // The server message is shown whether or not the request
                                // succeeded.
                                ToastUtils.showToast(mInstance, baseBean.getMsg());
                                // Comparing from the literal side treats a missing success value
                                // as failure instead of throwing.
                                if ("true".equals(baseBean.getSuccess())) {
                                    timer.start();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Written by both click listeners and read by both request builders.
     */
    private String phone;
    /**
     * Remote path of the uploaded avatar. It stays null until a changeAvatar upload succeeds and
     * is sent as portrait in whatever state it has at submit.
     */
    private String userPic;
    private void zhuCe(String yanz, String mima) {
        ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
        // Besides the form fields, invitecode is sent as an empty string and device as the fixed
        // value "1".
        OkGo.post("https://backend.example/api/regbyphone")
                .params("phone", phone)
                .params("code", yanz)
                .params("password", mima)
                .params("invitecode", "")
                .params("device", "1")
                .params("sex", gender)
                .params("portrait", userPic)
                .params("name", nick)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }
                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, baseBean.getMsg());
                                // Only a "true" success value closes the screen; on any other
                                // reply the form stays filled for another try.
                                if ("true".equals(baseBean.getSuccess())) {
                                    finish();
                                }
                            } catch (Exception e) {
                                // An unparseable reply is only logged, and the form stays open.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * avatarFile is the local compressed path from the picker. It is used both for the upload and
     * for the local preview.
     */
    private void changeAvatar(String avatarFile) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.uploading));
        File file = new File(avatarFile);
        HttpParams params = new HttpParams();
        // The file is sent as the img parameter of the upload request.
        params.put("img", file);
        OkGo.post("https://backend.example/api/apiUpload")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                BaseBean2 baseBean = new Gson().fromJson(s, BaseBean2.class);

                                // If Gson returns null, for example for an empty reply, the
                                // message becomes empty and no message is shown.
                                String msg = baseBean != null ? baseBean.pickMessage() : "";
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastUtils.showToast(msg);
                                }
                                if (baseBean != null && baseBean.isOk()) {
                                    String path = baseBean.resolveUrl();
                                    // A success flag without a path counts as a failure, so
                                    // neither the preview nor userPic changes.
                                    if (TextUtils.isEmpty(path)) {
                                        ToastUtils.showToast(getString(R.string.request_server_fail));
                                        return;
                                    }
                                    // The preview loads from the local file, and only after the
                                    // server path has been confirmed. So the picture on screen
                                    // matches the latest upload whose path is kept in userPic.
                                    Glide.with(mInstance.getApplicationContext()).load(avatarFile).
                                            apply(OptionsUtils.circleHeadCrop()).into(binding.ivLoginCamera);
                                    userPic = path;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled pick, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            // 188: avatar picked from the gallery
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // An empty selection does nothing, and only the first item is used, which matches
                // the one-image limit set when opening the gallery.
                if (selectList.size() > 0) {
                    // The compressed path is taken because the gallery was opened with compression
                    // on.
                    String selectPath = selectList.get(0).getCompressPath();
                    changeAvatar(selectPath);
                }
            }
        }
    }
}
