/*
 * Shows and edits the user's profile. Fields are first filled from the locally stored user info,
 * then refreshed from the server; the server reply is saved locally and drawn again, including the
 * interest tags. Avatar changes go through the image picker, an upload and an update of the chat
 * SDK's face URL. Gender changes go through a bottom dialog, a post and an update of both local
 * storage and the chat SDK. Name and sign are edited in other screens, and the interest list is
 * edited in a screen started for a result; when those return, onActivityResult either re-reads the
 * cached field or refetches everything. The interest list filled by refreshObj is what the tags
 * screen receives.
 */
package com.alrolio.mo.activity.ge;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.personal.ChangeNickActivity;
import com.alrolio.mo.activity.ge.personal.ChangeSignActivity;
import com.alrolio.mo.activity.ge.personal.PersonTagsActivity;
import com.alrolio.mo.activity.ge.personal.ResetPwdActivity;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.BaseBean2;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.bean.VipInfoBean;
import com.alrolio.mo.databinding.ActivityPersonalCenterBinding;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.view.bottomdialog.BottomDialog;
import com.alrolio.mo.view.tag.ITagModel;
import com.alrolio.mo.view.tag.InterestTagAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PersonalCenterActivity extends BaseActivity {
    private ActivityPersonalCenterBinding binding;
    /**
     * Request codes for startActivityForResult; onActivityResult picks which field to reload by
     * matching them, and the image picker uses the literal 188 instead.
     */
    private final int REFRESH_CACHE1 = 10086;
    private final int REFRESH_CACHE2 = 10087;
    private final int REFRESH_CACHE3 = 10088;
    private final int REFRESH_NET = 10089;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    public void initView() {
        layout_2.removeAllViews();
        binding = ActivityPersonalCenterBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initData() {
        setPageTitle(getString(R.string.ge_ren_zi_liao));
        loadCache();
        getData();
    }

    @Override
    public void initListeners() {
        binding.llHeader.setOnClickListener(v -> {
            try {
                // Opens any app that can pick an image; the catch covers the case where none is
                // installed, which makes startActivityForResult throw ActivityNotFoundException.
                Intent getAlbum = new Intent(Intent.ACTION_PICK);
                getAlbum.setType("image/*");
                startActivityForResult(getAlbum, 188);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "无法打开相册", Toast.LENGTH_SHORT).show();
            }
        });
        binding.llName.setOnClickListener(v -> startActivityForResult(new Intent(this, ChangeNickActivity.class), REFRESH_CACHE1));
        binding.llPhone.setOnClickListener(v -> startActivityForResult(new Intent(this, ChangeNickActivity.class), REFRESH_CACHE1));
        // Offers male and female labels; the chosen label goes to choseFinish, which posts the
        // change.
        binding.llGender.setOnClickListener(v -> DialogUtils.choseItem(this, new String[]{getString(R.string.sex_nan), getString(R.string.sex_nv)}, getString(R.string.pc_gender), binding.tvGender, choseFinish()));
        binding.llSign.setOnClickListener(v -> startActivityForResult(new Intent(this, ChangeSignActivity.class), REFRESH_CACHE3));
        binding.tvPwd.setOnClickListener(v -> startActivity(new Intent(this, ResetPwdActivity.class)));
        binding.tvTags.setOnClickListener(v -> {
            Intent intent = new Intent(this, PersonTagsActivity.class);
            // The current interests go to the tags screen as a String[] extra; the extra is left
            // out when the list is still null (no successful fetch yet) or empty.
            if (interest != null && interest.size() > 0) {
                String[] interestArray = new String[interest.size()];
                int size = interest.size();
                for (int i = 0; i < size; i++) {
                    interestArray[i] = interest.get(i);
                }
                intent.putExtra("interest", interestArray);
            }
            // Returning from the tags screen refetches the whole profile instead of reading the
            // cache.
            startActivityForResult(intent, REFRESH_NET);
        });
    }

    /**
     * Fills the fields from the stored user info so the screen has content before the network
     * reply; getData then overwrites them.
     */
    private void loadCache() {
        LoginBean.ObjBean info = UserInfoUtils.getUserInfo(mInstance);
        binding.tvName.setText(info.getName());
        String header = info.getPortrait();
        if (!TextUtils.isEmpty(header))
            Glide.with(mInstance.getApplicationContext())
                    .load(CommonUtil.imageHttp(header, "https://api.app-backend.example"))
                    .apply(OptionsUtils.circleHeadCrop())
                    .into(binding.ivHeader);
        binding.tvPhone.setText(info.getPhone());
        // Stored sex codes map as "1" to the male label, "2" to the female label, and anything
        // else, null included, to an empty text.
        binding.tvGender.setText("1".equals(info.getSex()) ? getString(R.string.sex_nan) : ("2".equals(info.getSex()) ? getString(R.string.sex_nv) : ""));
        binding.tvSign.setText(info.getSign());
    }

    /**
     * Fetches the profile for userid, saves it locally and redraws the screen with it. Any
     * exception in the callback, including one from parsing, is only printed, so the screen keeps
     * showing the cached values.
     */
    private void getData() {
        OkGo.<String>post("https://api.app-backend.example/api/memberInfo")
                .params("id", userid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (response != null) {
                                VipInfoBean vipInfoBean = new Gson().fromJson(s, VipInfoBean.class);
                                if (vipInfoBean.getSuccess()) {
                                    VipInfoBean.ObjDTO objDTO = vipInfoBean.getObj();
                                    if (objDTO != null) {
                                        // Joins the interests with commas for local storage, e.g.
                                        // ["music","film"] becomes "music,film," and the last
                                        // character is cut to give "music,film"; with an empty
                                        // list this separate store is skipped.
                                        if (objDTO.getInterest().size() > 0) {
                                            String interest = "";
                                            for (String j : objDTO.getInterest()) {
                                                interest += j;
                                                interest += ",";
                                            }
                                            if (interest.length() > 0) {
                                                interest = interest.substring(0, interest.length() - 1);
                                                UserInfoUtils.setUserInfo(mInstance, interest, 6);
                                            }
                                        }
                                        // The full object is saved after the joined interest
                                        // string, and only then drawn, so later cache reads see
                                        // the new values.
                                        UserInfoUtils.saveUserInfo(mInstance, objDTO);
                                        refreshObj(objDTO);
                                    }
                                } else {
                                    ToastUtils.showToast(vipInfoBean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }
                });
    }

    /**
     * Interest names from the latest server reply; null until the first successful fetch, which
     * the tags click handler checks for.
     */
    private List<String> interest;
    /**
     * Created once on the first non-empty interest list and reused after that.
     */
    private InterestTagAdapter adapter;

    private void refreshObj(VipInfoBean.ObjDTO objDTO) {
        binding.tvName.setText(objDTO.getName());
        String header = objDTO.getPortrait();
        if (!TextUtils.isEmpty(header))
            Glide.with(mInstance.getApplicationContext())
                    .load(CommonUtil.imageHttp(header, "https://api.app-backend.example"))
                    .apply(OptionsUtils.circleHeadCrop())
                    .into(binding.ivHeader);
        binding.tvPhone.setText(objDTO.getPhone());
        binding.tvGender.setText("1".equals(objDTO.getSex()) ? getString(R.string.sex_nan) : ("2".equals(objDTO.getSex()) ? getString(R.string.sex_nv) : ""));
        binding.tvSign.setText(objDTO.getSign());
        // Uses the server list directly, so later tags-screen launches send exactly these names.
        interest = objDTO.getInterest();
        // With an empty list the tag view is left as it was, keeping any earlier adapter and tags.
        if (interest.size() > 0) {
            List<ITagModel> takeInterest = new ArrayList<>();
            int size = interest.size();
            for (int i = 0; i < size; i++) {
                ITagModel takeBean = new ITagModel();
                // Tag ids are just list positions as text ("0", "1", ...), so they only stay
                // stable while the order stays the same.
                takeBean.setId(i + "");
                takeBean.setName(interest.get(i));
                takeInterest.add(takeBean);
            }
            if (adapter == null) {
                adapter = new InterestTagAdapter(mInstance);
                // Tags here are shown read-only.
                adapter.setUnClick(true);
            }
            adapter.setData(takeInterest);
            binding.ftvTags.setAdapter(adapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image (code 188 with RESULT_OK) is resolved to a file path and uploaded; no
        // upload happens if the intent, the URI or the resolved path is null.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        String compressPath = getRealPathFromURI(uri);
                        if (compressPath != null) {
                            changeAvatar(compressPath);
                        }
                    }
                }
            }
        } else {
            // The other request codes are handled only when the result is not RESULT_OK: the
            // cache-based codes re-read one stored field, and REFRESH_NET refetches from the
            // server.
            if (requestCode == REFRESH_CACHE1) {
                binding.tvName.setText(UserInfoUtils.getUserInfo(mInstance).getName());
            } else if (requestCode == REFRESH_CACHE2)
                binding.tvPhone.setText(UserInfoUtils.getUserInfo(mInstance).getPhone());
            else if (requestCode == REFRESH_CACHE3)
                binding.tvSign.setText(UserInfoUtils.getUserInfo(mInstance).getSign());
            else if (requestCode == REFRESH_NET) {
                getData();
            }
        }
    }

    /**
     * Turns a content URI into a file path by reading the media DATA column. It returns null when
     * the query yields no cursor or no rows, and falls back to the URI's own path when the query
     * throws; the finally block closes the cursor on every path, including the early returns.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                return cursor.getString(column_index);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return contentUri.getPath();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Uploads the image file together with the user id as a multipart post. On success it shows
     * the server message, sends the returned relative avatar path, with the server base in front,
     * to the chat SDK, and draws the local file.
     */
    private void changeAvatar(String compressPath) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.uploading));
        File file = new File(compressPath);
        HttpParams params = new HttpParams();
        params.put("id", userid, true);
        params.put("img", file);
        OkGo.<String>post("https://api.app-backend.example/api/uploadAvatar").params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                BaseBean2 baseBean = new Gson().fromJson(s, BaseBean2.class);
                                String msg = "";
                                if (baseBean != null)
                                    msg = baseBean.pickMessage();
                                // The server message is shown whether or not the upload succeeded,
                                // unless it is empty.
                                if (!TextUtils.isEmpty(msg))
                                    ToastUtils.showToast(msg);
                                if (baseBean != null && baseBean.isOk()) {
                                    String avatar = baseBean.resolveUrl();
                                    // An ok reply without an avatar path is treated as a failure
                                    // and no avatar is updated.
                                    if (TextUtils.isEmpty(avatar))//头像为空
                                        ToastUtils.showToast(getString(R.string.request_server_fail));
                                    else {
                                        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                                        v2TIMUserFullInfo.setFaceUrl("https://api.app-backend.example" + avatar);
                                        //修改个人资料
                                        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
                                            @Override
                                            public void onError(int code, String desc) {
                                                //失败
                                                Log.e("AAAAA", "modifySelfProfile failed: " + code + " desc" + desc);
                                            }

                                            @Override
                                            public void onSuccess() {
                                                //成功
                                                Log.e("AAAAA", "modifySelfProfile success");
                                            }
                                        });
                                        // Loads the picked local file instead of the uploaded URL,
                                        // so the new avatar appears without another network round
                                        // trip.
                                        Glide.with(mInstance.getApplicationContext())
                                                .load(compressPath)
                                                .apply(OptionsUtils.circleHeadCrop())
                                                .into(binding.ivHeader);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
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
     * Passes only the chosen label on; the index is ignored and the gender is worked out again
     * from the label text.
     */
    private BottomDialog.OnChoseFinishListener choseFinish() {
        return new BottomDialog.OnChoseFinishListener() {
            @Override
            public void onFinished(String cardName, int index) {
                changeGender(cardName);
            }
        };
    }

    /**
     * Maps the chosen label to a gender code (male label 1, female label 2, anything else 0),
     * posts it, and only on success updates the stored sex and the chat SDK gender. Each step
     * compares against the label again instead of reusing gender.
     */
    private void changeGender(String cardName) {
        int gender = getString(R.string.sex_nan).equals(cardName) ? 1 : (getString(R.string.sex_nv).equals(cardName) ? 2 : 0);
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        HttpParams params = new HttpParams();
        params.put("id", userid,true);
        params.put("sex", gender,true);
        OkGo.<String>post("https://api.app-backend.example/api/InformationPerfect").params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                                ToastUtils.showToast(baseBean.getMsg());
                                // Success is checked as the string "true", so any other value,
                                // null included, leaves local storage and the chat SDK unchanged
                                // while the message toast is still shown.
                                if ("true".equals(baseBean.getSuccess())) {
                                    // Same mapping as gender above, as text, because the stored
                                    // sex is kept as a string ("1", "2" or "0").
                                    String sex = getString(R.string.sex_nan).equals(cardName) ? "1" : (getString(R.string.sex_nv).equals(cardName) ? "2" : "0");
                                    UserInfoUtils.setUserInfo(mInstance, sex, 3);
                                    V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                                    v2TIMUserFullInfo.setGender(getString(R.string.sex_nan).equals(cardName) ? V2TIMUserFullInfo.V2TIM_GENDER_MALE : (getString(R.string.sex_nv).equals(cardName) ? V2TIMUserFullInfo.V2TIM_GENDER_FEMALE : V2TIMUserFullInfo.V2TIM_GENDER_UNKNOWN));
                                    //修改个人资料
                                    V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
                                        @Override
                                        public void onError(int code, String desc) {
                                            //失败
                                        }

                                        @Override
                                        public void onSuccess() {
                                            //成功
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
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

    @Override
    public void refresh() {

    }
}
