/*
 * Collects an anchor application (anchor type, optional guild, name, ID number, phone with
 * verification code and two ID card photos) and posts it as one multipart request. initView
 * inflates the form into the base layout. initData prepares the code timer and loads the guild
 * list into two parallel arrays. initListeners wires the choice dialogs, the gallery picker and
 * the submit button. Picked photos come back through onActivityResult as compressed file paths,
 * and authenticaiton checks every field in order before uploadData maps the choices to request
 * values, with isSave guarding against a second request in flight.
 */
package com.alrolio.mo.activity.ge.authentication;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.GuildsBean;
import com.alrolio.mo.databinding.ActivityAuthenticationingBinding;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.TimeCountUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.view.bottomdialog.BottomDialog;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 描述：主播认证
 */
public class AuthenticationingActivity extends BaseActivity{

    private ActivityAuthenticationingBinding binding;
    private TimeCountUtil timer = null;    // 读秒工具

    /**
     * Compressed local paths of the two picked photos; they are empty until a pick succeeds, and
     * authenticaiton blocks submission while either is empty.
     */
    private String frontUrl = "", behindUrl = "";
    /**
     * Request codes passed to the picker so onActivityResult can tell which photo a result belongs
     * to.
     */
    private final int IMG_FRONT = 10090, IMG_BEHIND = 10091;
    /**
     * Set by choseGuild to position minus one; uploadData only uses it when it indexes into
     * guildIds.
     */
    private int guildId = -1;    // 选择的公会下标    [默认为-1]
    /**
     * Filled together by refreshData so index i of guilds names the id at index i of guildIds;
     * both stay null until the guild request returns a non-empty list.
     */
    private String[] guilds = null;    // 公会列表
    private String[] guildIds = null;    // 公会ID列表
    /**
     * Set just before the upload and cleared in both upload callbacks.
     */
    private boolean isSave = false;    // 避免重复提交

    @Override
    public int getLayoutId() {
        return R.layout.activity_authenticationing;
    }

    @Override
    public void initView() {
        setPageTitle(getString(R.string.zhi_bo_ren_zheng));
        // layout_2 comes from BaseActivity; its children are cleared so the inflated form is its
        // only content, added at index 0 with full width and height.
        layout_2.removeAllViews();
        binding = ActivityAuthenticationingBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(),0,new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initData() {
        // binding must already exist here because the timer is bound to binding.tvCode; getCode
        // starts it only after a successful code request.
        timer = new TimeCountUtil(this, 60000L,1000L,binding.tvCode);
        // The guild list is fetched only once, so the guild picker has no entries if this request
        // fails.
        getGuilds();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void initListeners() {
        binding.llAnchorType.setOnClickListener(view -> {
            // tvAnchorType is passed to the dialog along with choseFinish, which shows or hides
            // the guild row based on the chosen label.
            DialogUtils.choseItem(this,new String[]{getString(R.string.gong_hui_zhu_bo),getString(R.string.du_li_zhu_bo)},getString(R.string.zhu_bo_type),binding.tvAnchorType,choseFinish());
        });
        binding.llGuild.setOnClickListener(view -> {
            // guilds stays null until getGuilds succeeds with at least one entry, so the picker
            // never opens on an empty list.
            if( guilds == null ){
                ToastUtils.showToast(getString(R.string.no_xiang_guan_data));
                return;
            }
            DialogUtils.choseItem(this,guilds,getString(R.string.select_gong_hui),binding.tvGuild,choseGuild());
        });
        binding.tvCode.setOnClickListener(view -> {
            // The code request needs only a non-empty phone field; its format is not checked here.
            if(TextUtils.isEmpty(text(binding.etPhone))){
                ToastUtils.showToast(getString(R.string.bint_input_phone));
                return;
            }
            getCode();
        });
        binding.ivFront.setOnClickListener(view -> {
            // Single-image gallery pick with compression at quality 70 and minimum size 50; the
            // result arrives in onActivityResult under IMG_FRONT.
            PictureSelector.create(mInstance)
                    .openGallery(PictureMimeType.ofImage())
                    .compress(true)
                    .maxSelectNum(1)
                    .cropCompressQuality(70)
                    .minimumCompressSize(50)
                    .forResult(IMG_FRONT);
        });
        binding.ivBehind.setOnClickListener(view -> {
            // Same picker settings as the front photo, returned under IMG_BEHIND.
            PictureSelector.create(mInstance)
                    .openGallery(PictureMimeType.ofImage())
                    .compress(true)
                    .maxSelectNum(1)
                    .cropCompressQuality(70)
                    .minimumCompressSize(50)
                    .forResult(IMG_BEHIND);
        });
        binding.btnAuthentication.setOnClickListener(view -> {
            authenticaiton();
        });
    }

    /**
     * 认证
     */
    private void authenticaiton(){
        // Checks run in this order, and the first empty field shows its toast and stops, so
        // nothing is sent until every check passes.
        if(TextUtils.isEmpty(text(binding.tvAnchorType))){
            ToastUtils.showToast(getString(R.string.zhu_bo_type));
            return;
        }
        // A guild is required only when the anchor type label equals gong_hui_zhu_bo.
        if(getString(R.string.gong_hui_zhu_bo).equals(text(binding.tvAnchorType)) && TextUtils.isEmpty(text(binding.tvGuild))){
            ToastUtils.showToast(getString(R.string.select_suo_gong_hui));
            return;
        }
        if(TextUtils.isEmpty(text(binding.etName))){
            ToastUtils.showToast(getString(R.string.please_input_name));
            return;
        }
        if(TextUtils.isEmpty(text(binding.etIdentify))){
            ToastUtils.showToast(getString(R.string.please_input_id_card));
            return;
        }
        if(TextUtils.isEmpty(text(binding.etPhone))){
            ToastUtils.showToast(getString(R.string.qsr_shou_ji_hao));
            return;
        }
        if(TextUtils.isEmpty(text(binding.etCode))){
            ToastUtils.showToast(getString(R.string.bint_input_phone));
            return;
        }

        // Both paths are set in onActivityResult; an empty compressed path leaves them empty.
        if(TextUtils.isEmpty(frontUrl)){
            ToastUtils.showToast(getString(R.string.select_id_card_zm));
            return;
        }
        if(TextUtils.isEmpty(behindUrl)){
            ToastUtils.showToast(getString(R.string.select_id_card_fm));
            return;
        }
        uploadData();
    }

    private void uploadData(){
        // Type codes are "1" for gong_hui_zhu_bo and "0" for du_li_zhu_bo. "-1" means the label
        // matched neither and stops the upload. guildIdShow defaults to "0" when no guild applies.
        String anchorType = "-1",guildIdShow = "0";    // 申请主播类型    0:独立主播    1:工会主播
        if( getString(R.string.gong_hui_zhu_bo).equals(text(binding.tvAnchorType)) ){
            anchorType = "1";
        }else if( getString(R.string.du_li_zhu_bo).equals(text(binding.tvAnchorType)) ){
            anchorType = "0";
        }
        if("-1".equals(anchorType)){
            ToastUtils.showToast(getString(R.string.select_zhu_bo_error));
            return;
        }
        // A submission already in flight only brings back the loading dialog; no second request is
        // made.
        if(isSave){
            ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
        // For example, choosing position 1 gives guildId 0 and sends guildIds[0]. A guildId of -1,
        // or an index past the array, keeps "0". The id is sent whenever it is set, even if the
        // guild row was hidden later.
        if( guildId > -1 && guildIds != null && guildIds.length > guildId ){
            guildIdShow = guildIds[guildId];
        }
        Log.i("AAAAA","上传参数liveTypeId ："+guildIdShow);
        Log.i("AAAAA","liveType ："+anchorType);
        HttpParams params = new HttpParams();
        params.put("id",userid);
        params.put("live_type",anchorType);
        params.put("live_type_id",guildIdShow);
        params.put("name",text(binding.etName));
        params.put("cardno",text(binding.etIdentify));
        params.put("phone",text(binding.etPhone));
        params.put("code",text(binding.etCode));
        // The two photos are attached as files, which makes this a multipart post.
        params.put("identity_front", new File(frontUrl));
        params.put("identity_back", new File(behindUrl));
        OkGo.post("https://api.example/api/Live/check")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception exception) {
                        super.onError(call, response, exception);
                        ViewUtils.cancelLoadingDialog();
                        // isSave is cleared on both error and success so the user can submit
                        // again.
                        isSave = false;
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isSave = false;
                        if(response != null){
                            try {
                                JSONObject object = new JSONObject(body);
                                // msg is read before success is checked, so a body without msg
                                // throws into the catch, which only prints the stack trace.
                                boolean success = object.getBoolean("success");
                                String msg = object.getString("msg");
                                if(success) {
                                    // On success, the islive value inside obj is stored through
                                    // UserInfoUtils, and the activity closes once the confirm
                                    // dialog is clicked.
                                    String islive = object.getJSONObject("obj").getString("islive");
                                    UserInfoUtils.setUserInfo(mInstance,islive,5);
                                    DialogUtils.dialogOnlyConfirm(mInstance,"",getString(R.string.zi_liao_dai_shen_he), new DialogClickListener() {
                                        @Override
                                        public void click(int which) {
                                            finish();
                                        }
                                    }).show();
                                }else{
                                    ToastUtils.showToast(msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getCode(){
        // The loading dialog is cancelled in both callbacks.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.get("https://api.example/api/msm")
                .params("phone", text(binding.etPhone))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception exception) {
                        super.onError(call, response, exception);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance,getResources().getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if(response != null){
                            try {
                                BaseBean bean = new Gson().fromJson(body,BaseBean.class);
                                ToastUtils.showToast(mInstance,bean.getMsg());
                                // The success flag is compared as a string, and the countdown
                                // starts only when it equals "true"; the server message is shown
                                // either way.
                                if("true".equals(bean.getSuccess())){
                                    timer.start();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    // 获取公会列表
    private void getGuilds(){
        OkGo.post("https://api.example/api/Live/typeName")
                .params("id",userid)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception exception) {
                        // A failed guild request is ignored, which leaves guilds null.
                        super.onError(call, response, exception);
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if(response != null){
                            try {
                                GuildsBean bean = new Gson().fromJson(body,GuildsBean.class);
                                // Only a successful, non-empty list replaces the arrays; otherwise
                                // the earlier values remain.
                                if(bean.isSuccess() && bean.getObj()!=null && bean.getObj().size()>0){
                                    refreshData(bean.getObj());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void refreshData(List<GuildsBean.ObjBean> datas){
        // Both arrays take the list's size and order, which choseGuild and uploadData rely on to
        // match a label with its id.
        guilds = new String[datas.size()];
        guildIds = new String[datas.size()];
        int len = datas.size();
        for( int i = 0; i < len; i++ ){
            guildIds[i] = datas.get(i).getLive_type_id();
            guilds[i] = datas.get(i).getName();
        }
    }

    private BottomDialog.OnChoseFinishListener choseFinish(){
        return new BottomDialog.OnChoseFinishListener() {
            @Override
            public void onFinished(String string, int position) {
                // Showing or hiding the guild row does not clear tvGuild or guildId.
                if(getString(R.string.gong_hui_zhu_bo).equals(string)){
                    binding.llGuild.setVisibility(View.VISIBLE);
                    binding.lineGuild.setVisibility(View.VISIBLE);
                }else{
                    binding.llGuild.setVisibility(View.GONE);
                    binding.lineGuild.setVisibility(View.GONE);
                }
            }
        };
    }
    private BottomDialog.OnChoseFinishListener choseGuild(){
        return new BottomDialog.OnChoseFinishListener() {
            @Override
            public void onFinished(String string, int position) {
                // Stores position minus one, which is the index uploadData reads from guildIds.
                guildId = position -1;
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored and keep any earlier photo.
        if(resultCode == RESULT_OK){
            List<LocalMedia> list;
            switch (requestCode) {
                case IMG_FRONT:
                    list = PictureSelector.obtainMultipleResult(data);
                    if (list.size() > 0) {
                        // The path is assigned even when it is empty, which clears an earlier pick
                        // and makes authenticaiton reject the form; a non-empty path is previewed
                        // with Glide.
                        if(!TextUtils.isEmpty( frontUrl = list.get(0).getCompressPath() )){
                            Glide.with(mInstance.getApplicationContext())
                                    .load(frontUrl)
                                    .apply(OptionsUtils.defaultOptions())
                                    .into(binding.ivFront);
                        }else{
                            ToastUtils.showToast(getString(R.string.tupian_selct_error));
                        }
                    }
                    break;
                case IMG_BEHIND:
                    list = PictureSelector.obtainMultipleResult(data);
                    if (list.size() > 0) {
                        LocalMedia media = list.get(0);
                        // Same handling as the front photo, applied to behindUrl and ivBehind.
                        if(!TextUtils.isEmpty( behindUrl = list.get(0).getCompressPath())){
                            Glide.with(mInstance.getApplicationContext())
                                    .load(behindUrl)
                                    .apply(OptionsUtils.defaultOptions())
                                    .into(binding.ivBehind);
                        }else{
                            ToastUtils.showToast(getString(R.string.tupian_selct_error));
                        }
                    }
                    break;
            }
        }
    }
}
