/*
 * Edits a voice room's settings. `initView` fills the form from intent extras and requests the tag
 * list, marking the tag whose name equals the current room label. The toggles flip `special` and
 * `quality` between 0 and 1. A picked image is uploaded first to obtain a server URL. `savePost`
 * sends every field and, on success, posts a `SmashGoldenEvent` on EventBus and finishes. `labId`
 * and `FACE_IMG` are shared state, filled by the tab and upload callbacks and read only when
 * saving, so saving before the upload returns sends the earlier `FACE_IMG`.
 */
package com.alrolio.sound.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.BaseBean2;
import com.alrolio.mo.bean.LiveTabBean;
import com.alrolio.mo.databinding.ActivitySoundRoomSettingBinding;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.view.GridSpacingItemDecoration;
import com.alrolio.sound.adapter.RoomSetTabAdapter;
import com.alrolio.sound.event.SmashGoldenEvent;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SoundRoomSettingActivity extends BaseActivity {

    String roomName;
    String roomTab;
    String paw;
    String topPic;
    int roomId;
    /**
     * Flag read from the intent: 0 shows the gift switch off and any other value shows it on.
     * Tapping the switch resets it to 0 or 1.
     */
    int special;
    /**
     * Same 0 or nonzero scheme as `special`, bound to the sound switch.
     */
    int quality;
    String title;
    /**
     * Never changed here, so `savePost` always sends an empty `fans_title`.
     */
    String fans_title = "";
    /**
     * Id of the selected tag, sent as `lcid`. It stays null until the tag list loads with a name
     * matching `roomTab` or the user taps a tag.
     */
    String labId;
    private String roomBg;
    /**
     * Server URL from the last successful image upload, sent as `bgimg`. It stays empty unless
     * `changeAvatar` succeeds.
     */
    private String FACE_IMG = "";
    RoomSetTabAdapter adapter;

    private ActivitySoundRoomSettingBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sound_room_setting;
    }

    @Override
    public void initView() {

        layout_2.removeAllViews();
        binding = ActivitySoundRoomSettingBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();

        RelativeLayout.LayoutParams roomlayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        layout_2.addView(root, 0, roomlayout);

        removeTopView();
        roomName = getIntent().getStringExtra("room_name");
        roomTab = getIntent().getStringExtra("room_lab");
        paw = getIntent().getStringExtra("paw");
        topPic = getIntent().getStringExtra("top_pic");
        roomId = getIntent().getIntExtra("roomid",0);
        special = getIntent().getIntExtra("special",0);
        quality = getIntent().getIntExtra("quality",0);
        roomBg = getIntent().getStringExtra("roombg");

        // For example, an intent value of 2 checks the switch; the first tap then sets `special`
        // to 0.
        if (special == 0) {
            binding.roomSetSbGift.setChecked(false);
        } else {
            binding.roomSetSbGift.setChecked(true);
        }
        if (quality == 0) {
            binding.roomSetSbYinxiao.setChecked(false);
        } else {
            binding.roomSetSbYinxiao.setChecked(true);
        }
        binding.roomSetNameEt.setText(roomName);
        // A password of "0" is shown as an empty field; `savePost` turns an empty field back into
        // "0", so the two sides match.
        if (!StringUtils.isEmpty(paw) && !"0".equals(paw)) {
            binding.roomSetPawEt.setText(paw);
        }
        if (!StringUtils.isEmpty(topPic)) {
            binding.roomSetHuaTiEt.setText(topPic);
        }

        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        binding.roomSetTabRv.setLayoutManager(gridLayoutManager);
        adapter = new RoomSetTabAdapter(R.layout.room_set_tab_lay);
        binding.roomSetTabRv.setAdapter(adapter);
        // The column count given to the spacing decoration matches the layout manager's 4 spans.
        binding.roomSetTabRv.addItemDecoration(new GridSpacingItemDecoration(4, SizeUtils.dp2px(15), false));
        getTab();
        // Single selection: every item is cleared, then the tapped one is marked and its id
        // becomes `labId`. A full redraw is needed because two items change.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<LiveTabBean.ObjBean> datas = adapter.getData();
                for (int i = 0; i < datas.size(); i++) {
                    LiveTabBean.ObjBean bean = datas.get(i);
                    bean.setCheck(false);
                }
                datas.get(position).setCheck(true);
                adapter.notifyDataSetChanged();
                labId = datas.get(position).getId();
            }
        });

        // An existing background is loaded through `CommonUtil.imageHttp`; otherwise the add-face
        // placeholder drawable is shown.
        if (!StringUtils.isEmpty(roomBg)) {
            String imageUrl = CommonUtil.imageHttp(roomBg, "");
            Glide.with(this).load(imageUrl).into(binding.ivFace);
        } else {
            Glide.with(this).load(R.drawable.iv_add_room_face).into(binding.ivFace);
        }
    }

    /**
     * 查询直播tab
     */
    private void getTab() {
        // Posts the current user id. Only a successful, non-empty list reaches `dealTabs`, so
        // other responses leave the list and `labId` untouched.
        OkGo.<String>post("https://api.example/api/Live/livelcid")
                .params("id", UserInfoUtils.getUserId(this))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response != null) {
                            try {
                                LiveTabBean bean = new Gson().fromJson(s, LiveTabBean.class);
                                if (bean.isSuccess() && bean.getObj() != null && bean.getObj().size() > 0) {
                                    dealTabs(bean.getObj());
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
                    }
                });
    }

    /**
     * Marks at most the tags named exactly `roomTab`, records the matching id in `labId` and hands
     * the list to the adapter. If nothing matches, `labId` keeps its previous value.
     */
    private void dealTabs(List<LiveTabBean.ObjBean> datas) {
        for (int i = 0; i < datas.size(); i++) {
            LiveTabBean.ObjBean bean = datas.get(i);

            if (bean.getName().equals(roomTab)) {
                bean.setCheck(true);
                labId = bean.getId();
            } else {
                bean.setCheck(false);
            }
        }
        adapter.setNewData(datas);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // BaseActivity calls refresh() only when its error overlay is tapped: the listeners are attached now.
        refresh();
        binding.roomSetBack.setOnClickListener(v -> finish());
    }

    @Override
    public void refresh() {

        binding.roomSetSave.setOnClickListener(v -> savePost());

        binding.ivFace.setOnClickListener(v -> chosePic());

        binding.roomSetBlackFl.setOnClickListener(v -> {
            Intent intent = new Intent(SoundRoomSettingActivity.this, AdminListActivity.class);
            intent.putExtra("roomid", roomId);
            startActivity(intent);
        });

        // Only the local field changes here; the new value reaches the server when the user saves.
        binding.roomSetSbYinxiao.setOnClickListener(v -> {
            if (quality == 0) {
                quality = 1;
            } else {
                quality = 0;
            }

        });

        binding.roomSetSave.setOnClickListener(v -> savePost());

        binding.roomSetSbGift.setOnClickListener(v -> {
            if (special == 0) {
                special = 1;
            } else {
                special = 0;
            }

        });

    }


    private void chosePic() {
        // Opens the gallery for a single uncompressed image. The result comes back through
        // `onActivityResult` under `CHOOSE_REQUEST`.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(false)
                .maxSelectNum(1)
                .cropCompressQuality(70)
                .minimumCompressSize(50)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectImage = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used, matching `maxSelectNum(1)`.
                    if (selectImage.size() > 0) {
                        LocalMedia localMedia = selectImage.get(0);
                        Log.i("Scarro", "onActivityResult  ： " + localMedia.getPath());
                        changeAvatar(localMedia.getPath());
                    }
                    break;
            }
        }
    }

    private void changeAvatar(String compressPath) {
        // The loading dialog stays up until one of the two callbacks below closes it.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.uploading));
        File file = new File(compressPath);
        // Uploads the local file as `img`; the background only changes on the server when
        // `savePost` later sends the returned URL.
        OkGo.<String>post("https://api.example/api/apiUpload")
                .params("img", file)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                BaseBean2 bean2 = new Gson().fromJson(s, BaseBean2.class);
                                String message = "";
                                if (bean2 != null){
                                    message = bean2.pickMessage();
                                }
                                // Any server message is shown, whether or not the upload
                                // succeeded.
                                if (!TextUtils.isEmpty(message)) {
                                    ToastUtils.showToast(message);
                                }
                                if (bean2 != null &&bean2.isOk()) {
                                    String imageUrl = bean2.resolveUrl();
                                    // An OK response without a URL keeps the previous `FACE_IMG`
                                    // and preview.
                                    if (TextUtils.isEmpty(imageUrl)){
                                        ToastUtils.showToast(getString(R.string.request_server_fail));
                                        return;
                                    }

                                    // The preview loads the local file path, while `FACE_IMG`
                                    // keeps the server URL for saving. Glide is bound to the
                                    // application context, not to this activity.
                                    Glide.with(mInstance.getApplicationContext()).load(compressPath).into(binding.ivFace);
                                    Log.i("Scarro", "服务器图片地址  ：  " + imageUrl);
                                    FACE_IMG = imageUrl;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Steps run in order: the room name is required, the password is normalised, then the topic is
     * read before the loading dialog opens.
     */
    private void savePost() {
        title = binding.roomSetNameEt.getText().toString();
        if (StringUtils.isEmpty(title)) {
            ToastUtils.showToast("请输入房间名称");
            return;
        }
        paw = binding.roomSetPawEt.getText().toString();
        // For example, a blank password field sends `pwd=0`, and the event below then gets
        // `setLook(false)`.
        if (TextUtils.isEmpty(paw)) {
            paw = "0";
        }
        topPic = binding.roomSetHuaTiEt.getText().toString();
        ViewUtils.createLoadingDialog(this, getString(R.string.loading));
        // `userid` comes from the base activity, and `screen` is always sent empty.
        OkGo.<String>post("https://api.example/api/Live/setliveform")
                .params("topic", topPic)
                .params("lcid", labId)
                .params("title", title)
                .params("pwd", paw)
                .params("id", userid)
                .params("roomid", roomId)
                .params("special", special)
                .params("screen", "")
                .params("quality", quality)
                .params("fans_title", fans_title)
                .params("bgimg", FACE_IMG)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                BaseBean firstBean = new Gson().fromJson(s, BaseBean.class);
                                // The success flag is compared as the string "true".
                                if (firstBean.getSuccess().equals("true")) {
                                    ToastUtils.showToast(firstBean.getMsg());
                                    SmashGoldenEvent event = new SmashGoldenEvent();
                                    // `look` is true only when a password other than "0" was
                                    // saved.
                                    if ("0".equals(paw)) {
                                        event.setLook(false);
                                    } else {
                                        event.setLook(true);
                                    }
                                    // `faceImg` is set only when an upload succeeded during this
                                    // visit, so the event otherwise carries no new image.
                                    if (!TextUtils.isEmpty(FACE_IMG))
                                        event.faceImg = FACE_IMG;
                                    event.setType(3);
                                    // The event goes out before `finish`, so subscribers are
                                    // notified even as this screen closes.
                                    EventBus.getDefault().post(event);
                                    finish();
                                } else {
                                    ToastUtils.showToast(firstBean.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure only the dialog closes; the screen stays open with the form
                        // intact.
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                    }
                });
    }
}
