/*
 * Settings page for the relation between the logged-in user and one other user, whose id comes in
 * the "id" intent extra. initView loads the blacklist state and, through getData, the user's
 * profile, the friend list and the follow status from the app server. Each answer arrives on its
 * own callback, in any order, and updates only its own switch, label or header views. The follow
 * and blacklist controls call the server or IM SDK and then read that same source again
 * (checkFriend, getBlackList). So isYourGuan and isYourBlackAdd follow the latest reported state,
 * not the tap itself.
 */
package com.alrolio.mo.activity.msg;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.CheckFriendBean;
import com.alrolio.mo.databinding.ActivityRelateSettingBinding;
import com.alrolio.mo.utils.GlideRoundTransform;
import com.alrolio.mo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RelateSettingActivity extends BaseActivity {

    /**
     * Created in initView; every listener and every SDK or server callback reaches its views
     * through it.
     */
    private ActivityRelateSettingBinding binding;

    /**
     * The other user's id; compared to userid to detect one's own page, and matched against friend
     * and blacklist entries.
     */
    String id;

    /**
     * Follow state from the latest checkFriend reply; guanZhua uses it to choose between sending
     * islike 0 and islike 1.
     */
    boolean isYourGuan;

    /**
     * Whether id is on the blacklist, per the latest getBlackList reply; laBlack uses it to choose
     * between removing and adding.
     */
    boolean isYourBlackAdd;

    /**
     * Single-element list holding id, built in initView for looking up another user's profile.
     */
    ArrayList<String> listId;

    /**
     * Profile from the latest successful getUsersInfo call; setData reads it.
     */
    V2TIMUserFullInfo userProfile;

    /**
     * Reused by deleteFriend, which clears it before each use so it holds only id.
     */
    List<String> idList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_relate_setting;
    }

    @Override
    public void initView() {
        // Replaces the base layout's content with this screen's binding root, filling the parent.
        layout_2.removeAllViews();
        binding = ActivityRelateSettingBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setPageTitle(getResources().getString(R.string.about_set));
        Intent intent = getIntent();
        // The "id" extra is required: getData and the list callbacks call id.equals on it.
        id = intent.getStringExtra("id");
        listId=new ArrayList<>();
        listId.add(id);
        // Both lookups start here and may answer in either order.
        getBlackList();
        getData();
    }

    private void getData() {
        // On one's own page the profile is looked up by the SDK's logged-in user, not by id. If
        // the SDK reports no logged-in user, the return also skips the follow and friend-list
        // lookups below.
        if (id.equals(userid)) {
            String selfId = V2TIMManager.getInstance().getLoginUser();//获取登录用户ID
            if (TextUtils.isEmpty(selfId)) {
                return;
            }
            List<String> list = new ArrayList<>();
            list.add(selfId);
            V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                    // Only the first profile returned is used.
                    if (v2TIMUserFullInfos!=null&&v2TIMUserFullInfos.size()>0) {
                        userProfile=v2TIMUserFullInfos.get(0);
                        setData();
                    }
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }else {
            // On another user's page the profile is looked up by listId.
            V2TIMManager.getInstance().getUsersInfo(listId, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                    if (v2TIMUserFullInfos!=null&&v2TIMUserFullInfos.size()>0) {
                        userProfile=v2TIMUserFullInfos.get(0);
                        setData();
                    }
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }
        //判断是否是好友
        checkFriend();
        //获取好友列表
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            // Scans the friend list for id. On a match the button shows the delete label, and the
            // button's click handler reads that text to pick deleteFriend. With no match the label
            // stays as the layout set it.
            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                if (v2TIMFriendInfos != null) {
                    for (int i = 0; i < v2TIMFriendInfos.size(); i++) {
                        V2TIMFriendInfo roleBean = v2TIMFriendInfos.get(i);
                        String userID = roleBean.getUserID();
                        if (id.equals(userID)) {//已添加好友
                            binding.setAddFriendTv.setText(getString(R.string.delete_hao_you));
                            return;
                        }
                    }
                }

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    private void checkFriend() {
        // Asks the server about the follow relation from userid (id) to the shown user (lid).
        OkGo.<String>post("https://api.example/api/checkFriend")
                .params("id",userid)
                .params("lid",id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response == null) {
                            return;
                        }
                        // A null bean or message throws here and is caught, leaving the switch and
                        // isYourGuan unchanged.
                        try {
                            Gson gson = new Gson();
                            CheckFriendBean checkFriendBean = gson.fromJson(s, CheckFriendBean.class);
                            // Only this exact reply text counts as following; any other message,
                            // including an error text, sets the switch off.
                            if (checkFriendBean.getMsg().equals("您已关注对方")){
                                binding.setGzSb.setChecked(true);
                                isYourGuan=true;
                            }else {
                                binding.setGzSb.setChecked(false);
                                isYourGuan=false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fills the header from userProfile. Gender 1 shows one sex icon and any other value shows the
     * other. The level is shown as "LV" plus the number, so level 5 gives "LV5".
     */
    private void setData() {
        if (userProfile!=null){
            //获取好友等级
            long level = userProfile.getLevel();
            String name = userProfile.getNickName();
            String headUrl = userProfile.getFaceUrl();
            int gender = userProfile.getGender();
            if (gender==1){
                Glide.with(RelateSettingActivity.this).load(R.mipmap.ic_sex_man).into(binding.userSetSexIv);
            }else {
                Glide.with(RelateSettingActivity.this).load(R.mipmap.ic_sex_woman).into(binding.userSetSexIv);
            }
            binding.userSetNameTv.setText(name);
            RequestOptions options = new RequestOptions()
                    .error(com.tencent.qcloud.tim.uikit.R.drawable.default_head)
                    .placeholder(com.tencent.qcloud.tim.uikit.R.drawable.default_head)
                    .circleCrop();
            options.transform(new GlideRoundTransform(this, 25));
            // The avatar load is bound to the application context, not this activity, with the
            // default head as placeholder and error image.
            Glide.with(getApplicationContext())
                    .load(headUrl)
                    .apply(options)
                    .into(binding.userSetHeadIv);
            String lvStr=String.valueOf(level);
            binding.relateLevelTv.setText("LV"+lvStr);
        }
    }

    /**
     * 获取黑名单
     */
    private void getBlackList() {
        // Scans the SDK blacklist for id; a match sets the flag and checks the switch. With no
        // match the flag is cleared but the switch is left as it was. An SDK error also clears the
        // flag.
        V2TIMManager.getFriendshipManager().getBlackList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> friendInfoResults) {
                if (friendInfoResults != null) {
                    for (int i = 0; i < friendInfoResults.size(); i++) {
                        V2TIMFriendInfo roleBean = friendInfoResults.get(i);
                        String userID = roleBean.getUserProfile().getUserID();
                        if (id.equals(userID)) {
                            isYourBlackAdd = true;
                            if (isYourBlackAdd) {
                                binding.relateLhSb.setChecked(true);
                            }else {
                                binding.relateLhSb.setChecked(false);
                            }
                            return;
                        }
                    }
                    isYourBlackAdd = false;

                }
            }

            @Override
            public void onError(int i, String s) {
                isYourBlackAdd = false;
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // Opens DynamicActivity for the shown user.
        binding.vHead.setOnClickListener(v -> {
            Intent intent = new Intent(RelateSettingActivity.this, DynamicActivity.class);
            intent.putExtra("id",id);
            startActivity(intent);
        });
        binding.setTopChatSb.setOnClickListener(v -> {
            topChat();
        });
        binding.setMessageOffSb.setOnClickListener(v -> {
        });
        binding.setNoSeeTaSb.setOnClickListener(v -> {
        });
        // Tapping follow never flips isYourGuan directly; guanZhua reads the state again from the
        // server.
        binding.setGzSb.setOnClickListener(v -> {
            guanZhua();
        });
        binding.relateLhSb.setOnClickListener(v -> {
            laBlack();
        });
        // Opens TipOffsActivity with id passed as "uid", the user the report is filed against.
        binding.setRelateV6.setOnClickListener(v -> {
            Intent intent = new Intent(RelateSettingActivity.this, TipOffsActivity.class);
            intent.putExtra("uid",id);
            startActivity(intent);
        });
        // The button's text decides the action: the add label calls addFriend, the delete label
        // calls deleteFriend, and any other text does nothing.
        binding.setAddFriendTv.setOnClickListener(v -> {
            String s = binding.setAddFriendTv.getText().toString();
            if (s.equals(getString(R.string.add_friend2))) {
                addFriend();
            } else {
                if (s.equals(getString(R.string.delete_hao_you))){
                    deleteFriend();
                }
            }
        });
    }

    /**
     * Removes id from the friend list with delete type 2. The screen closes once the SDK returns a
     * non-null result list; on an SDK error it stays open with no message.
     */
    private void deleteFriend() {
        idList.clear();
        idList.add(id);
        V2TIMManager.getFriendshipManager().deleteFromFriendList(idList, 2, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                if (v2TIMFriendOperationResults != null) {
                    ToastUtils.showToast("success");
                    finish();
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * Sends islike 0 when currently following and 1 otherwise, with userid as sender and id as
     * target. After a success reply, and also on a network error, checkFriend runs again so the
     * switch shows the server's state. Only the unfollow branch toasts the server message.
     */
    private void guanZhua(){
        if (isYourGuan){//取消关注
            OkGo.<String>post("https://api.example/api/Like/uplike")
                    .params("id", userid)
                    .params("touid", id)
                    .params("islike", 0)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            checkFriend();
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (response==null){
                                return;
                            }

                            try {
                                Gson gson = new Gson();
                                BaseBean commentTipOffBean = gson.fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, commentTipOffBean.getMsg());
                                // The success field is compared as the string "true".
                                if ("true".equals(commentTipOffBean.getSuccess())) {
                                    checkFriend();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }else {
            //点赞
            OkGo.<String>post("https://api.example/api/Like/uplike")
                    .params("id", userid)
                    .params("touid", id)
                    .params("islike", 1)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            checkFriend();
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                if (response == null) {
                                    return;
                                }
                                Gson gson = new Gson();
                                BaseBean commentTipOffBean = gson.fromJson(s, BaseBean.class);
                                if ("true".equals(commentTipOffBean.getSuccess())) {
                                    checkFriend();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * 拉黑
     */
    private void laBlack() {
        // Removes id from or adds it to the blacklist depending on isYourBlackAdd. On success it
        // reads the blacklist again so the flag and switch follow the stored list; on an SDK error
        // neither changes.
        List<String> list = new ArrayList<>();
        list.add(id);
        if (isYourBlackAdd) {
            V2TIMManager.getFriendshipManager().deleteFromBlackList(list, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                @Override
                public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                    getBlackList();
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }else {//加入黑名单
            V2TIMManager.getFriendshipManager().addToBlackList(list, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                @Override
                public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                    getBlackList();
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }

    }

    /**
     * 添加好友
     */
    private void addFriend() {
        // Sends a friend request with add type 2. A result code of 0 toasts success, the listed
        // codes each map to their own string resource, and any other code shows resultInfo when it
        // is non-empty. The screen closes after any non-null result. On an SDK error it stays open
        // and toasts the SDK's message.
        V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(id);
        application.setAddType(2);
        V2TIMManager.getFriendshipManager().addFriend(application, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onError(int i, String s) {

                ToastUtils.showToast(s);
            }

            @Override
            public void onSuccess(V2TIMFriendOperationResult v2tIMFriendOperationResult) {
                if (v2tIMFriendOperationResult != null) {
                    int resultCode = v2tIMFriendOperationResult.getResultCode();
                    String resultInfo = v2tIMFriendOperationResult.getResultInfo();
                    if (resultCode == 0) {
                        ToastUtils.showToast("success");
                    } else if (TextUtils.equals(resultInfo, "Err_SNS_FriendAdd_Friend_Exist")) {
                        ToastUtils.showToast(getString(R.string.is_your_hao_you));
                    } else if (resultCode == 30010) {//好友数超上限
                        ToastUtils.showToast(getString(R.string.hao_you_shu_shang_xian));
                    } else if (resultCode == 30007) {//被加好友黑名单设置为拒绝
                        ToastUtils.showToast(getString(R.string.bei_jia_la_hei));
                    } else if (resultCode == 30008) {//在对方的黑名单中
                        ToastUtils.showToast(getString(R.string.you_in_hei_min_dan));
                    }
                    else if (resultCode == 30539) {//等待验证
                        ToastUtils.showToast(getString(R.string.deng_dai_shen));
                    } else {
                        if (!TextUtils.isEmpty(resultInfo)) {
                            ToastUtils.showToast(resultInfo);
                        }
                    }
                    finish();
                }
            }
        });
    }

    private void topChat() {

    }

    @Override
    public void refresh() {

    }
}
