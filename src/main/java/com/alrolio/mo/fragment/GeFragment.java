/*
 * Shows the signed-in user's profile page. When the page loads, the header is filled at once from
 * the locally stored login user. Then the personal-center endpoint is fetched, again on every
 * resume and each time the fragment is shown. A successful response is mapped into a
 * VipInfoBean.ObjDTO, saved through UserInfoUtils, and used to redraw the avatar, name gradient,
 * counts, ID, tag pills, level icons, verification row and role-gated entries. State shared across
 * methods: the last fetched dto (mData), the verification status (mycenterIslive), the nickname
 * gradient colors and the displayed ID (id_data). Click handlers open web pages with the current
 * token appended, or open native activities; some are gated on verification status or runtime
 * permissions.
 */
package com.alrolio.mo.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.ge.AuthenticateAc;
import com.alrolio.mo.activity.ge.AuthenticateStateAc;
import com.alrolio.mo.activity.ge.FanBadgeActivity;
import com.alrolio.mo.activity.ge.FriendFollowFollowerListActivity;
import com.alrolio.mo.activity.ge.MyHuiZhangActivity;
import com.alrolio.mo.activity.ge.SettingActivity;
import com.alrolio.mo.activity.ge.VipActivity;
import com.alrolio.mo.activity.user.MyPackageActivity;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.bean.GeRenMessageBean;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.bean.VipInfoBean;
import com.alrolio.mo.permission.VoiceRoomPermissionGate;
import com.alrolio.mo.utils.CharmLevelIconUtil;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.GoActivityUtils;
import com.alrolio.mo.utils.NicknameGradientColors;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.TextGradientUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.view.GradientTextView;
import com.alrolio.sound.activity.SoundLiveOnLineActivityNew;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * BaseFragment supplies mInstance and the getLayout, initView, initListeners and initData hooks
 * overridden below.
 */
public class GeFragment extends BaseFragment {

    ImageView ivHeader,iv_message;
    LinearLayout ll_ge_header_right;
    TextView tvName;
    TextView tv_over;
    TextView tv_friend;
    TextView tv_attention;
    TextView tv_fan;
    TextView tv_id;
    ImageView img_right;
    LinearLayout llFocus;
    LinearLayout llFans;
    LinearLayout llExtension;
    LinearLayout tvLiveBroadcast;
    LinearLayout tvShare;
    LinearLayout ll_setting;
    LinearLayout ll_wdfk,ll_wdhz;
    LinearLayout ll_jlb;
    LinearLayout ll_ltzb;
    LinearLayout ll_zs;
    LinearLayout ll_jw;
    LinearLayout ll_vip;
    private TextView tvJwTitle;
    LinearLayout tvManager;
    LinearLayout tvAboutus;
    LinearLayout tvMyPACKAGE;
    LinearLayout ll_kefu,ll_glzx,ll_dcgl,ll_verified;
    TextView tvRz;
    View geIdRowSpacer;
    View llGeIdRow;
    /**
     * Login user read from local storage in loadCache; it drives only the first, cached render.
     */
    private LoginBean.ObjBean obj;
    /**
     * Latest dto from a successful mycenter fetch, set in refreshObj; it stays null until then,
     * and openRealNameAuthPage refuses to navigate while it is null.
     */
    private VipInfoBean.ObjDTO mData;
    TextView txt_wdfk;
    TextView tv_lj;
    ImageView tv_copy;
    /**
     * ID currently shown in tv_id and copied by copyAccountId: the special number when one differs
     * from the plain id, otherwise the id; empty means nothing to copy.
     */
    String id_data = "";
    private LinearLayout ll_xb_sex;
    private ImageView ivGenderIcon;
    private ImageView ivPillLocation;
    private TextView tv_pill_age;
    private TextView tv_pill_location;
    private TextView tv_pill_level;
    private TextView tv_pill_level_charm;
    private LinearLayout ll_dj;
    private LinearLayout ll_level_charm;
    private ImageView ivHeaderMedal;
    /** 会员等级徽章图标 */
    private ImageView imgLevel;
    private boolean isLoad=false;
    /** mycenter 返回的 islive：0 未认证 / 1 认证中 / 2 已认证；-1 表示尚未成功拉取 */
    private int mycenterIslive = -1;
    private String URL = "";
    private String Contact_URL = "https://wpa.qq.com/msgrd?v=3&uin=10000&site=qq&menu=yes";

    /** mycenter color_css_s / color_css_e：昵称渐变色 */
    private String mycenterNameColorStart;
    private String mycenterNameColorEnd;

    /**
     * Accepts "1"/"男" as male and "2"/"女" as female; other numeric text is truncated, so "1.0" and
     * "1.9" give male. Empty or unparseable input returns false, so an unknown sex shows the
     * female pill.
     */
    private static boolean isMaleSex(String sex) {
        if (TextUtils.isEmpty(sex)) {
            return false;
        }
        String t = sex.trim();
        if ("2".equals(t) || "女".equals(t)) {
            return false;
        }
        if ("1".equals(t) || "男".equals(t)) {
            return true;
        }
        try {
            double d = Double.parseDouble(t);
            return (int) d == 1;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The token is read at click time, so the web page always receives the current session's token
     * in its t parameter.
     */
    private void openUserProfilePage() {
        Intent intent = new Intent(mInstance, WebViewActivity.class);
        intent.putExtra("url", "https://web.example/#/pages/user/profile/index?t=" + UserInfoUtils.getToken_New());
        startActivity(intent);
    }

    /** 展示等级规则页 */
    private void openLevelRulePage(String tab, TextView levelTv) {
        // Example: tab "wealth" with pill text "12" gives ...?tab=wealth&level=12&t=<token>; blank
        // or missing pill text leaves out the level parameter.
        StringBuilder url = new StringBuilder("https://web.example/#/pages/user/level-rule/index?tab=")
                .append(tab);
        if (levelTv != null && levelTv.getText() != null) {
            String lv = levelTv.getText().toString().trim();
            if (!TextUtils.isEmpty(lv)) {
                url.append("&level=").append(lv);
            }
        }
        url.append("&t=").append(UserInfoUtils.getToken_New());
        Intent intent = new Intent(mInstance, WebViewActivity.class);
        intent.putExtra("url", url.toString());
        startActivity(intent);
    }

    private void copyAccountId() {
        // An empty id_data means no profile has been bound yet, so a toast is shown instead of
        // copying an empty string.
        if (TextUtils.isEmpty(id_data)) {
            ToastUtils.showToast(getString(R.string.i18n_no_account_id));
            return;
        }
        ClipboardManager cm = (ClipboardManager) mInstance.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard service the copy is skipped silently, with no toast.
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("user_id", id_data));
            ToastUtils.showToast(getString(R.string.i18n_copied));
        }
    }

    private static String formatIdLabel(String idRaw) {
        // Null or empty input still yields the bare prefix "ID:", so the label never shows "null".
        String v = TextUtils.isEmpty(idRaw) ? "" : idRaw;
        return "ID:" + v;
    }

    /**
     * 靓号 {@code characterNum} 非空且与 {@code id} 不同时优先展示；否则展示 {@code id}。
     */
    private static String resolveProfileIdDisplay(String id, String characterNum) {
        // Example: id "1001" with characterNum "8888" shows "8888"; characterNum "1001" or blank
        // shows "1001"; both null give "".
        String uid = id == null ? "" : id.trim();
        String num = characterNum == null ? "" : characterNum.trim();
        if (!TextUtils.isEmpty(num) && !num.equals(uid)) {
            return num;
        }
        return uid;
    }

    private static String formatAgeDisplay(String age) {
        if (TextUtils.isEmpty(age)) {
            return "";
        }
        return age.trim();
    }

    /** 胶囊内等级：去掉开头的 lv 前缀，为空时显示 0 */
    private static String formatLevelDisplay(String level) {
        // Examples: null gives "0", "Lv5" gives "5", "LV 12" gives "12" and "7" stays "7"; the
        // text "lv" alone is only two characters, so it is not stripped and comes back as "lv".
        if (TextUtils.isEmpty(level)) {
            return "0";
        }
        String lv = level.trim();
        if (lv.length() > 2 && lv.toLowerCase().startsWith("lv")) {
            lv = lv.substring(2).trim();
            if (TextUtils.isEmpty(lv)) {
                return "0";
            }
        }
        return lv;
    }

    /** 性别胶囊：{@code mipmap/boy_img}、{@code mipmap/girl_img} 及对应背景 */
    private void applyGenderPillStyle(String sex) {
        // These views may be missing from the inflated layout, and the pill is then left
        // untouched.
        if (ivGenderIcon == null || ll_xb_sex == null) {
            return;
        }
        boolean male = isMaleSex(sex);
        ll_xb_sex.setBackgroundResource(male
                ? R.drawable.ge_header_tag_sex_male_bg
                : R.drawable.ge_header_tag_sex_female_bg);
        ivGenderIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int resId = male ? R.mipmap.boy_img : R.mipmap.girl_img;
        // Uses the application context, so the load is not tied to this fragment's lifecycle; the
        // fixed override size keeps every pill icon the same square.
        Glide.with(mInstance.getApplicationContext())
                .load(resId)
                .override(headerPillIconPx(), headerPillIconPx())
                .fitCenter()
                .into(ivGenderIcon);
    }

    /** 胶囊内图标边长 */
    private int headerPillIconPx() {
        // Edge length in pixels for every pill and level icon; all Glide loads in this class use
        // it as the override size.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                getResources().getDimension(R.dimen.ge_header_tag_pill_icon_size),
                getResources().getDisplayMetrics());
    }

    /**
     * Used for the static location pin; resId is any drawable or mipmap that Glide can load.
     */
    private void bindHeaderPillStaticIcon(ImageView iv, int resId) {
        if (iv == null) {
            return;
        }
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int s = headerPillIconPx();
        Glide.with(mInstance.getApplicationContext())
                .load(resId)
                .override(s, s)
                .fitCenter()
                .into(iv);
    }

    /**
     * Renders the cached login user. When country is empty, location falls back to a string
     * resource, and charm level text is set here, while level icons are bound separately by
     * loadCache.
     */
    private void bindHeaderTagsFromLogin(LoginBean.ObjBean src) {
        if (src == null) {
            return;
        }
        applyGenderPillStyle(src.getSex());
        if (tv_pill_age != null) {
            tv_pill_age.setText(formatAgeDisplay(src.getAge()));
        }
        if (tv_pill_location != null) {
            String c = src.getCountry();
            tv_pill_location.setText(TextUtils.isEmpty(c) ? getString(R.string.i18n_mars) : c);
        }
        if (tv_pill_level != null) {
            tv_pill_level.setText(formatLevelDisplay(src.getLevel()));
        }
        bindCharmLevelText(src.getLevel_charm());
    }

    /**
     * Same as the login variant, but location tries country, then regaddress, then the fallback
     * string. The level icons here are number-based, and a later URL-based call in
     * requestMyMessage can replace them.
     */
    private void bindHeaderTagsFromVip(VipInfoBean.ObjDTO src) {
        if (src == null) {
            return;
        }
        applyGenderPillStyle(src.getSex());
        if (tv_pill_age != null) {
            tv_pill_age.setText(formatAgeDisplay(src.getAge()));
        }
        if (tv_pill_location != null) {
            String c = src.getCountry();
            if (TextUtils.isEmpty(c)) {
                c = src.getRegaddress();
            }
            tv_pill_location.setText(TextUtils.isEmpty(c) ? getString(R.string.i18n_mars) : c);
        }
        if (tv_pill_level != null) {
            tv_pill_level.setText(formatLevelDisplay(src.getLevel()));
        }
        bindCharmLevelText(src.getLevelCharm());
        // 缓存/详情聚合可能没有 img_level，仍按数字映射 CharmLevelIconUtil
        bindHeaderLevelImages(src.getLevel(), src.getLevelCharm());
    }

    /**
     * Shared by both tag binders and both level-image binders, so the charm pill text always goes
     * through formatLevelDisplay.
     */
    private void bindCharmLevelText(String levelCharm) {
        if (tv_pill_level_charm != null) {
            tv_pill_level_charm.setText(formatLevelDisplay(levelCharm));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The gate handles the request codes it issued; any other result goes on to the default
        // handling.
        if (voiceRoomGate.handleFragmentResult(requestCode, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Needs a logged-in user id. The room id is read from the per-user stored key; when it is
     * missing or not positive, the numeric user id is used instead. Example: user "10086" with no
     * stored room gets room 10086, while a non-numeric id shows a toast and nothing is launched.
     */
    private void startMyVoiceLiveRoom() {
        Context ctx = getActivity();
        final String userId = UserInfoUtils.getUserId(ctx);
        if (TextUtils.isEmpty(userId)) {
            ToastUtils.showToast(getString(R.string.i18n_please_login));
            return;
        }

        int roomIdInt = SPUtils.getInstance().getInt(SoundLiveOnLineActivityNew.spKeyVoiceAnchorRoomId(userId), 0);
        if (roomIdInt <= 0) {
            try {
                roomIdInt = Integer.parseInt(userId.trim());
            } catch (NumberFormatException e) {
                ToastUtils.showToast(getString(R.string.i18n_room_parse_fail));
                return;
            }
        }

        String userSig = UserInfoUtils.getUserInfo(mInstance, "UserSig");
        final int sdkAppId = 0; // SDKAppID 占位，替换为实际值

        Intent intent = new Intent(mInstance, SoundLiveOnLineActivityNew.class);
        intent.putExtra("sdk_app_id", sdkAppId);
        intent.putExtra("user_sig", userSig);
        intent.putExtra("app_scene", 3);
        intent.putExtra("role", 20);
        intent.putExtra("user_id", userId);
        intent.putExtra("room_id", roomIdInt);
        intent.putExtra("first", true);
        Log.i("wu", "live_type==" + "live_type");
        intent.putExtra("flag", false);
        startActivity(intent);
    }

    /**
     * Network callbacks can arrive after the fragment is detached or the activity is finishing;
     * getString and getResources need an attached fragment, so callbacks stop early when this
     * returns false.
     */
    private boolean isProfilePageAlive() {
        Activity act = getActivity();
        return isAdded() && act != null && !act.isFinishing() && !act.isDestroyed();
    }

    /** 拉取 mycenter 个人中心数据并刷新页面 */
    private void requestMyMessage() {
        String uid = UserInfoUtils.getUserId(mInstance);
        // A user id of "0" is treated the same as no login.
        if (TextUtils.isEmpty(uid) || "0".equals(uid.trim())) {
            ToastUtils.showToast(getString(R.string.i18n_please_login));
            return;
        }
        String rawToken = UserInfoUtils.getToken_New();
        if (TextUtils.isEmpty(rawToken)) {
            ToastUtils.showToast(getString(R.string.i18n_please_login));
            return;
        }
        // Normalizes the header: "abc", "Bearer abc" and "bearer   abc" all become "Bearer abc",
        // so the prefix is never doubled.
        String t = rawToken.trim();
        if (t.toLowerCase().startsWith("bearer")) {
            t = t.replaceFirst("(?i)^bearer\\s*", "");
        }
        final String authorization = "Bearer " + t;
        // The loading dialog shown here is dismissed in both callbacks, but only once
        // isProfilePageAlive passes.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.get("https://api.example/api/v2/user/mycenter")
                .headers("Authorization", authorization)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (!isProfilePageAlive()) {
                            return;
                        }
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(GeFragment.this.mInstance, getResources().getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (!isProfilePageAlive()) {
                            return;
                        }
                        ViewUtils.cancelLoadingDialog();
                        // A null response gives no toast and no change; the page keeps its cached
                        // content.
                        if (response == null) {
                            return;
                        }
                        try {
                            GeRenMessageBean.DataBean data = null;
                            GeRenMessageBean geRenMessageBean = new Gson().fromJson(body, GeRenMessageBean.class);
                            if (geRenMessageBean == null) {
                                ToastUtils.showToast(getString(R.string.i18n_profile_parse_fail));
                                return;
                            }
                            // A parsed body can still carry a business failure; the server's
                            // message is shown when present, otherwise a generic failure text.
                            if (!isGeRenMessageOk(geRenMessageBean)) {
                                String msg = pickGeRenErrMsg(geRenMessageBean);
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastUtils.showToast(msg);
                                } else {
                                    ToastUtils.showToast(getString(R.string.request_server_fail));
                                }
                                return;
                            }
                            data = geRenMessageBean.getData();
                            if (data == null) {
                                Log.i("wu", "mycenter data null, body=" + body);
                                ToastUtils.showToast(getString(R.string.i18n_profile_parse_fail));
                                return;
                            }
                            // The dto is a plain copy of the response fields and so always
                            // non-null here; the check guards the mapper's null contract.
                            VipInfoBean.ObjDTO obj = mapGeRenDataToVipObj(data);
                            if (obj == null) {
                                ToastUtils.showToast(getString(R.string.i18n_profile_parse_fail));
                                return;
                            }
                            // Joins the interests with commas, e.g. ["music","games"] becomes
                            // "music,games", and stores the result in slot 6. An empty list is
                            // skipped, so the substring call never runs on an empty string.
                            List<String> inter = obj.getInterest();
                            if (inter != null && inter.size() > 0) {
                                String intergg = "";
                                for (String in : inter) {
                                    intergg += in + ",";
                                }
                                intergg = intergg.substring(0, intergg.length() - 1);
                                UserInfoUtils.setUserInfo(mInstance, intergg, 6);
                            }
                            UserInfoUtils.saveUserInfo(mInstance, obj);
                            // Clears any special number stored earlier, so loadCache does not show
                            // a stale one when the server returns none.
                            if (TextUtils.isEmpty(obj.getCharacterNum())) {
                                UserInfoUtils.setUserInfoParam(mInstance, "", "characterNum");
                            }
                            // Kept in memory for the anchor-entry gate and also stored in slot 5.
                            mycenterIslive = data.getIslive();
                            UserInfoUtils.setUserInfo(mInstance, String.valueOf(mycenterIslive), 5);
                            // Must run before refreshObj, because refreshObj draws the nickname
                            // with the stored gradient colors.
                            rememberProfileNameGradient(data.getColor_css_s(), data.getColor_css_e());
                            refreshObj(obj);
                            applyRealNameAuthStatusDisplay(mycenterIslive);
                            applyManagementCenterVisibility(data.getRole());
                            applyDcglVisibility(data.getIs_c());
                            // Must come after refreshObj: refreshObj binds number-based icons
                            // through bindHeaderTagsFromVip, and this call replaces them with the
                            // server image URLs when present.
                            bindHeaderLevelImages(data.getLevel_img(), data.getLevel_charm_img(),
                                    obj.getLevel(), obj.getLevelCharm());
                            applyJwEntryTitle(data.getJw_level());
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i("wu", "requestMyMessage e=" + e.getMessage());
                            ToastUtils.showToast(getString(R.string.request_server_fail));
                        }
                    }
                });
    }

    /**
     * Accepts either the success flag or a code of 1 or 200; e.g. success false with code 200
     * counts as success, and code 0 does not.
     */
    private static boolean isGeRenMessageOk(GeRenMessageBean bean) {
        if (bean == null) {
            return false;
        }
        if (bean.isSuccess()) {
            return true;
        }
        // code 为 1 或 200 也视为成功
        int c = bean.getCode();
        return c == 1 || c == 200;
    }

    private void applyManagementCenterVisibility(int role) {
        if (ll_glzx == null) {
            return;
        }
        // Only roles 1 and 2 see the management entry; every other value, including the default 0
        // set in initView, hides it.
        boolean show = role == 1 || role == 2;
        ll_glzx.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void applyDcglVisibility(int isC) {
        if (ll_dcgl == null) {
            return;
        }
        // Shown only when is_c is exactly 1.
        ll_dcgl.setVisibility(isC == 1 ? View.VISIBLE : View.GONE);
    }

    /** mycenter jw_level：有爵位显示「我的爵位」，否则显示开通入口文案 */
    private void applyJwEntryTitle(int jwLevel) {
        if (tvJwTitle == null) {
            return;
        }
        // Any positive jw_level shows the owned title; 0 or negative shows the purchase-entry
        // text.
        tvJwTitle.setText(jwLevel > 0 ? getString(R.string.i18n_my_jw) : getString(R.string.i18n_l_8342d1d910));
    }

    /** 主播功能入口：未认证或认证中时提示并拦截 */
    private boolean canOpenAnchorFeatureByIslive() {
        // Status 0 is blocked with an "authenticate first" toast and 1 is blocked with an
        // "awaiting review" toast. Any other value, including 2 and an unknown -1 when nothing
        // valid is stored, lets the entry open.
        int live = mycenterIslive;
        if (live < 0) {
            String sp = UserInfoUtils.getUserInfo(mInstance, "islive");
            if (!TextUtils.isEmpty(sp)) {
                live = -1;
                try {
                    live = Integer.parseInt(sp.trim());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        if (live == 0) {
            ToastUtils.showShort(getString(R.string.i18n_please_auth_first));
            return false;
        }
        if (live == 1) {
            ToastUtils.showShort(getString(R.string.i18n_wait_auth_pass));
            return false;
        }
        return true;
    }

    /**
     * Prefers server image URLs for the member and charm icons and falls back per icon to the
     * number mapping; pill visibility always follows the numeric levels.
     */
    private void bindHeaderLevelImages(String levelImgUrl, String levelCharmImgUrl,
            String levelFromMember, String levelCharmFromMember) {
        bindCharmLevelText(levelCharmFromMember);
        bindGeHeaderLevelIcon(imgLevel, levelImgUrl, parseLevelInt(levelFromMember));
        bindGeHeaderLevelIcon(ivHeaderMedal, levelCharmImgUrl, parseLevelInt(levelCharmFromMember));
        applyHeaderLevelPillVisibility(levelFromMember, levelCharmFromMember);
    }

    /**
     * Number-only variant, used where no image URLs are available: the cache and the dto binding.
     */
    private void bindHeaderLevelImages(String levelFromMember, String levelCharmFromMember) {
        bindCharmLevelText(levelCharmFromMember);
        bindGeHeaderLevelIcon(imgLevel, null, parseLevelInt(levelFromMember));
        bindGeHeaderLevelIcon(ivHeaderMedal, null, parseLevelInt(levelCharmFromMember));
        applyHeaderLevelPillVisibility(levelFromMember, levelCharmFromMember);
    }

    /**
     * A level of 1 or below hides its pill: null, "0", "1" and unparseable text hide it, while "2"
     * or "2.5" shows it.
     */
    private void applyHeaderLevelPillVisibility(String levelFromMember, String levelCharmFromMember) {
        final int lv = parseLevelInt(levelFromMember);
        final int charm = parseLevelInt(levelCharmFromMember);
        if (ll_dj != null) {
            ll_dj.setVisibility(lv <= 1 ? View.GONE : View.VISIBLE);
        }
        if (ll_level_charm != null) {
            ll_level_charm.setVisibility(charm <= 1 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 会员/魅力勋章：有图片地址则按 URL 加载，否则用 {@link CharmLevelIconUtil} 按数字取 mipmap。
     */
    private void bindGeHeaderLevelIcon(ImageView iv, String levelImgUrl, int level) {
        if (iv == null) {
            return;
        }
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        final int s = headerPillIconPx();
        // A non-blank URL is passed through CommonUtil.imageHttp with the API host and loaded in
        // place of the numeric icon; the early return keeps the mipmap load from overwriting it.
        if (!TextUtils.isEmpty(levelImgUrl)) {
            String url = CommonUtil.imageHttp(levelImgUrl.trim(), "https://api.example");
            Glide.with(mInstance.getApplicationContext())
                    .load(url)
                    .override(s, s)
                    .fitCenter()
                    .into(iv);
            return;
        }
        // Fallback mapping from level number to a bundled icon; level 0 covers missing or
        // unparseable input.
        int resId = CharmLevelIconUtil.getCharmLevelIconRes(level);
        Glide.with(mInstance.getApplicationContext())
                .load(resId)
                .override(s, s)
                .fitCenter()
                .into(iv);
    }

    /**
     * "5" gives 5, "5.7" gives 5 by truncation, and null, empty or "abc" give 0.
     */
    private static int parseLevelInt(String levelStr) {
        if (TextUtils.isEmpty(levelStr)) {
            return 0;
        }
        try {
            return Integer.parseInt(levelStr.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(levelStr.trim());
            } catch (NumberFormatException ignored) {
                return 0;
            }
        }
    }

    /**
     * Needs a non-null stored user, since its fields are read without checks. The gradient colors
     * are loaded before the name is drawn, so a previously seen gradient appears at once. Follow
     * and fan counts come from their own stored keys rather than from the user object.
     */
    private void loadCache() {
        obj = UserInfoUtils.getUserInfo(mInstance);
        // 与 setUserInfoParam 的 key 一致
        mycenterNameColorStart = UserInfoUtils.getUserInfo(mInstance, "color_css_s");
        mycenterNameColorEnd = UserInfoUtils.getUserInfo(mInstance, "color_css_e");
        bindProfileNameWithGradient(obj.getName());
        final String portrait = obj.getPortrait();
        if (!TextUtils.isEmpty(portrait)) {
            Glide.with(mInstance.getApplicationContext())
                    .load(CommonUtil.imageHttp(portrait, "https://api.example"))
                    .apply(OptionsUtils.circleHeadCrop())
                    .into(ivHeader);
        }
        bindProfileStatCounts(obj.getZonecount(), UserInfoUtils.getUserInfo(mInstance, "lovecount"),
                UserInfoUtils.getUserInfo(mInstance, "fancount"), obj.getLookcount());

        tv_over.setText(formatDiamondCount(obj.getGold()));
        // Uses the stored special number, which requestMyMessage clears when the server sends
        // none.
        id_data = resolveProfileIdDisplay(obj.getId(), UserInfoUtils.getUserInfo(mInstance, "characterNum"));
        tv_id.setText(formatIdLabel(id_data));
        bindHeaderTagsFromLogin(obj);
        bindHeaderLevelImages(obj.getLevel(), obj.getLevel_charm());
    }

    /**
     * Null, empty or whitespace-only input shows "0", so counts never render as blank.
     */
    private static String formatStatCount(String v) {
        if (TextUtils.isEmpty(v)) {
            return "0";
        }
        String s = v.trim();
        return TextUtils.isEmpty(s) ? "0" : s;
    }

    private void bindProfileStatCounts(String friendCount, String followCount, String fansCount, String visitorCount) {
        if (tv_friend != null) {
            tv_friend.setText(formatStatCount(friendCount));
        }
        if (tv_attention != null) {
            tv_attention.setText(formatStatCount(followCount));
        }
        if (tv_fan != null) {
            tv_fan.setText(formatStatCount(fansCount));
        }
        if (txt_wdfk != null) {
            txt_wdfk.setText(formatStatCount(visitorCount));
        }
    }

    /**
     * Same rule as formatStatCount, applied to the diamond balance.
     */
    private static String formatDiamondCount(String gold) {
        if (TextUtils.isEmpty(gold)) {
            return "0";
        }
        String t = gold.trim();
        return TextUtils.isEmpty(t) ? "0" : t;
    }

    /**
     * The dto must be non-null; it becomes mData, which the verification row click relies on.
     */
    private void refreshObj(VipInfoBean.ObjDTO dto) {
        Log.i("wu", "obj==" + dto.toString());
        mData = dto;
        final String portrait = dto.getPortrait();
        if (!TextUtils.isEmpty(portrait)) {
            Glide.with(mInstance.getApplicationContext())
                    .load(CommonUtil.imageHttp(portrait, "https://api.example"))
                    .apply(OptionsUtils.circleHeadCrop())
                    .into(ivHeader);
        }
        bindProfileNameWithGradient(TextUtils.isEmpty(dto.getName()) ? getString(R.string.i18n_guest) : dto.getName());
        bindProfileStatCounts(dto.getZonecount(), dto.getLovecount(), dto.getFancount(), dto.getLookcount());

        tv_over.setText(formatDiamondCount(dto.getGold()));

        // An empty id keeps the previous id_data and label. Dtos built by mapGeRenDataToVipObj
        // always carry an id, because it is produced with String.valueOf.
        if (!TextUtils.isEmpty(dto.getId())) {
            id_data = resolveProfileIdDisplay(dto.getId(), dto.getCharacterNum());
            if (tv_id != null) {
                tv_id.setText(formatIdLabel(id_data));
            }
        }

        bindHeaderTagsFromVip(dto);

        // Unparseable islive text is shown as "not verified" (0); an empty value leaves the row as
        // it was.
        if (!TextUtils.isEmpty(dto.getIslive())) {
            try {
                int l = Integer.parseInt(dto.getIslive().trim());
                applyRealNameAuthStatusDisplay(l);
            } catch (NumberFormatException ignored) {
                applyRealNameAuthStatusDisplay(0);
            }
        }
    }

    /**
     * Priority is message, then msg, then realMessage; an empty result makes the caller fall back
     * to a generic text.
     */
    private static String pickGeRenErrMsg(GeRenMessageBean bean) {
        if (bean == null) {
            return "";
        }
        if (!TextUtils.isEmpty(bean.getMessage())) {
            return bean.getMessage();
        }
        if (!TextUtils.isEmpty(bean.getMsg())) {
            return bean.getMsg();
        }
        if (!TextUtils.isEmpty(bean.getRealMessage())) {
            return bean.getRealMessage();
        }
        return "";
    }

    /**
     * Only non-empty values overwrite, so a response without colors keeps the previous gradient.
     * Values are stored under the keys loadCache reads back.
     */
    private void rememberProfileNameGradient(String start, String end) {
        if (!TextUtils.isEmpty(start)) {
            mycenterNameColorStart = start;
            UserInfoUtils.setUserInfoParam(mInstance, start, "color_css_s");
        }
        if (!TextUtils.isEmpty(end)) {
            mycenterNameColorEnd = end;
            UserInfoUtils.setUserInfoParam(mInstance, end, "color_css_e");
        }
    }

    /** 有 color_css_s/e 则 GradientTextView / TextGradientUtil，否则恢复默认色。 */
    private void bindProfileNameWithGradient(String name) {
        if (tvName == null) {
            return;
        }
        final String display = TextUtils.isEmpty(name) ? getString(R.string.i18n_guest) : name;
        // A null pair means no usable colors: the name is shown in the default color and any
        // earlier gradient is cleared.
        final int[] p = NicknameGradientColors.resolvePair(mycenterNameColorStart, mycenterNameColorEnd);
        if (p != null && tvName instanceof GradientTextView) {
            GradientTextView g = (GradientTextView) tvName;
            g.setText(display);
            g.setNicknameGradient(p[0], p[1]);
        } else if (p != null) {
            TextGradientUtil.applyResolved(tvName, p[0], p[1], R.color.firstcolor, display);
        } else {
            tvName.setText(display);
            TextGradientUtil.clear(tvName, R.color.firstcolor);
        }
    }

    /** mycenter 数据转为 {@link VipInfoBean.ObjDTO} */
    private static VipInfoBean.ObjDTO mapGeRenDataToVipObj(GeRenMessageBean.DataBean data) {
        if (data == null) {
            return null;
        }
        VipInfoBean.ObjDTO out = new VipInfoBean.ObjDTO();
        out.setId(String.valueOf(data.getId()));
        if (data.getIds() > 0 && data.getIds() != data.getId()) {
            out.setCharacterNum(String.valueOf(data.getIds()));
        }
        out.setName(data.getNickname());
        out.setPortrait(data.getPortrait());
        out.setGold(String.valueOf(data.getGold()));
        out.setLevel(String.valueOf(data.getLevel()));
        out.setLevelCharm(String.valueOf(data.getLevel_charm()));
        out.setCountry(data.getAddress());
        out.setAge(String.valueOf(data.getAge()));
        out.setSex(String.valueOf(data.getSex()));
        out.setLovecount(String.valueOf(data.getFollow_count()));
        out.setFancount(String.valueOf(data.getFans_count()));
        out.setZonecount(String.valueOf(data.getFriend_count()));
        out.setLookcount(String.valueOf(data.getVisitor_count()));
        out.setIslive(String.valueOf(data.getIslive()));
        return out;
    }

    /**
     * 实名认证状态行：islive=2 已认证时整块隐藏；1 认证中；-1 未通过；其余为未认证。
     */
    private void applyRealNameAuthStatusDisplay(int islive) {
        if (ll_verified != null) {
            ll_verified.setVisibility(islive == 2 ? View.GONE : View.VISIBLE);
        }
        if (tvRz != null) {
            // islive=2 已认证：整块隐藏，不显示任何认证提示
            if (islive == 2) {
                return;
            }
            if (islive == 1) {
                tvRz.setText(getString(R.string.i18n_auth_reviewing));
            } else if (islive == -1) {
                tvRz.setText(getString(R.string.i18n_auth_failed));
            } else {
                tvRz.setText(getString(R.string.i18n_not_auth));
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_ge3;
    }
    /**
     * Created with this fragment; it asks for the voice-room permissions and runs the queued
     * action once they are granted.
     */
    private final VoiceRoomPermissionGate voiceRoomGate = new VoiceRoomPermissionGate(this);

    /**
     * Some ids may be absent from the layout, which is why other methods null-check these fields.
     */
    @Override
    public void initView(View view) {
        tv_copy = view.findViewById(R.id.tv_copy);
        geIdRowSpacer = view.findViewById(R.id.ge_id_row_spacer);
        llGeIdRow = view.findViewById(R.id.ll_ge_id_row);
        txt_wdfk = view.findViewById(R.id.txt_wdfk);
        ll_ge_header_right = view.findViewById(R.id.ll_ge_header_right);
        ivHeader = view.findViewById(R.id.iv_header);
        img_right = view.findViewById(R.id.img_right);
        tvName = view.findViewById(R.id.tv_name);
        tv_attention = view.findViewById(R.id.tv_attention);
        tv_fan = view.findViewById(R.id.tv_fan);
        tv_friend = view.findViewById(R.id.tv_friend);
        tv_over = view.findViewById(R.id.tv_over);
        tv_id = view.findViewById(R.id.tv_id);
        llFocus = view.findViewById(R.id.ll_focus);
        llFans = view.findViewById(R.id.ll_fans);
        llExtension = view.findViewById(R.id.ll_extension);
        tvLiveBroadcast = view.findViewById(R.id.tv_live_broadcast);
        tvShare = view.findViewById(R.id.tv_share);
        ll_setting = view.findViewById(R.id.ll_setting);
        ll_wdfk = view.findViewById(R.id.ll_wdfk);
        ll_zs = view.findViewById(R.id.ll_zs);
        ll_jw = view.findViewById(R.id.ll_jw);
        tvJwTitle = view.findViewById(R.id.tv_jw_title);
        ll_jlb = view.findViewById(R.id.ll_jlb);
        ll_ltzb = view.findViewById(R.id.ll_ltzb);
        ll_wdhz = view.findViewById(R.id.ll_wdhz);
        ll_vip = view.findViewById(R.id.ll_vip);
        tvManager = view.findViewById(R.id.tv_manager);
        tvAboutus = view.findViewById(R.id.tv_aboutus);
        tvMyPACKAGE = view.findViewById(R.id.tv_my_package);
        iv_message = view.findViewById(R.id.iv_message);
        ll_kefu = view.findViewById(R.id.ll_kefu);
        ll_glzx = view.findViewById(R.id.ll_glzx);
        ll_dcgl = view.findViewById(R.id.ll_dcgl);
        /* 默认隐藏，待 mycenter 返回 role / is_c 后再更新 */
        applyManagementCenterVisibility(0);
        applyDcglVisibility(0);
        ll_verified = view.findViewById(R.id.ll_verified);
        tvRz = view.findViewById(R.id.tv_rz);
        tv_lj = view.findViewById(R.id.tv_lj);

        ll_xb_sex = view.findViewById(R.id.ll_xb_sex);
        ll_dj = view.findViewById(R.id.ll_dj);
        ll_level_charm = view.findViewById(R.id.ll_level_charm);
        ivGenderIcon = view.findViewById(R.id.txt_name);
        // Binds the static location icon while the field is being assigned.
        bindHeaderPillStaticIcon(ivPillLocation = view.findViewById(R.id.iv_pill_location), R.mipmap.location_img);
        tv_pill_age = view.findViewById(R.id.tv_pill_age);
        tv_pill_location = view.findViewById(R.id.tv_pill_location);
        tv_pill_level = view.findViewById(R.id.tv_pill_level);
        tv_pill_level_charm = view.findViewById(R.id.tv_pill_level_charm);
        ivHeaderMedal = view.findViewById(R.id.iv_header_medal);
        imgLevel = view.findViewById(R.id.img_level);

        removeTitleView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inset handling runs after the base view setup, so the status-bar view from the base
        // layout already exists.
        bindGeStatusBarInsets(view);
    }

    /**
     * Hides and collapses the base class's status-bar view and removes the root's padding. The
     * content then gets top padding equal to the live status-bar inset instead; requestApplyInsets
     * makes the listener run even if insets were already dispatched.
     */
    private void bindGeStatusBarInsets(View view) {
        View statusBarView = getTopView(7);
        if (statusBarView != null) {
            ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
            if (lp != null) {
                lp.height = 0;
                statusBarView.setLayoutParams(lp);
            }
            statusBarView.setVisibility(View.GONE);
        }

        View root = view.findViewById(R.id.fragment_ge_root);
        View content = view.findViewById(R.id.fragment_ge_content);
        if (root == null || content == null) {
            return;
        }

        root.setPadding(0, 0, 0, 0);

        ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> {
            int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });
        ViewCompat.requestApplyInsets(content);
    }

    @Override
    public void initData() {
        // The cache render comes first, so the header is filled before the network reply arrives.
        loadCache();
        getData();
    }

    @Override
    public void onResume() {
        // Insets are requested again because they may have changed while paused. Every resume
        // issues a new profile request.
        super.onResume();
        Log.i("wu", "GeFragment onResume==");
        View root = getView();
        if (root != null) {
            View content = root.findViewById(R.id.fragment_ge_content);
            if (content != null) {
                ViewCompat.requestApplyInsets(content);
            }
        }
        getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetches when the fragment is shown again with show/hide, which does not go through
        // onResume.
        if (!hidden) {
            Log.i("wu", "GeFragment onHiddenChanged==");
            getData();
        }
    }

    @Override
    public void initListeners() {
        // These three entries open the same list screen on tabs 0, 1 and 2.
        llExtension.setOnClickListener(v -> {
            Intent intent = new Intent(mInstance, FriendFollowFollowerListActivity.class);
            intent.putExtra("tab", 0);
            startActivity(intent);
        });
        llFocus.setOnClickListener(v -> {
            Intent intent = new Intent(mInstance, FriendFollowFollowerListActivity.class);
            intent.putExtra("tab", 1);
            startActivity(intent);
        });
        llFans.setOnClickListener(v -> {
            Intent intent = new Intent(mInstance, FriendFollowFollowerListActivity.class);
            intent.putExtra("tab", 2);
            startActivity(intent);
        });
        ll_wdfk.setOnClickListener(v -> {
            Intent intent = new Intent(mInstance, WebViewActivity.class);
            intent.putExtra("url", "https://web.example/#/pages/user/visitor/index?t=" + UserInfoUtils.getToken_New());
            startActivity(intent);
        });
        ll_zs.setOnClickListener(v -> GoActivityUtils.openWallet(mInstance));
        ll_jw.setOnClickListener(v -> {
            Intent intent = new Intent(mInstance, WebViewActivity.class);
            intent.putExtra("url", "https://web.example/#/pages/user/juewei/index?t=" + UserInfoUtils.getToken_New());
            startActivity(intent);
        });
        // The level pills link to the rule page and pass the level text currently shown in the
        // pill.
        if (ll_dj != null) {
            ll_dj.setOnClickListener(v -> openLevelRulePage("wealth", tv_pill_level));
        }
        if (ll_level_charm != null) {
            ll_level_charm.setOnClickListener(v -> openLevelRulePage("charm", tv_pill_level_charm));
        }
        ll_jlb.setOnClickListener(v -> Toast.makeText(getActivity(), getString(R.string.i18n_under_construction), Toast.LENGTH_SHORT).show());
        ll_ltzb.setOnClickListener(v -> {
            Intent intent = new Intent(mInstance, WebViewActivity.class);
            intent.putExtra("url", "https://web.example/#/pages/decorate/index?t=" + UserInfoUtils.getToken_New());
            startActivity(intent);
        });
        ll_wdhz.setOnClickListener(v -> {
            Intent intent = new Intent(mInstance, MyHuiZhangActivity.class);
            startActivity(intent);
        });
        ll_vip.setOnClickListener(v -> {
            Intent intent = new Intent(mInstance, VipActivity.class);
            startActivity(intent);
        });
        ivHeader.setOnClickListener(v -> openUserProfilePage());
        ll_ge_header_right.setOnClickListener(v -> openUserProfilePage());
        if (img_right != null) {
            img_right.setOnClickListener(v -> openUserProfilePage());
        }
        if (tv_copy != null) {
            tv_copy.setOnClickListener(v -> copyAccountId());
        }
        if (tv_id != null) {
            tv_id.setOnClickListener(v -> copyAccountId());
        }
        if (geIdRowSpacer != null) {
            geIdRowSpacer.setOnClickListener(v -> openUserProfilePage());
        }
        if (llGeIdRow != null) {
            llGeIdRow.setOnClickListener(v -> openUserProfilePage());
        }
        tvShare.setOnClickListener(v -> {
            Intent intent = new Intent(mInstance, WebViewActivity.class);
            intent.putExtra("url", "https://web.example/#/pages/guild/sign/index?t=" + UserInfoUtils.getToken_New());
            startActivity(intent);
        });
        // This entry and the next are both gated by the verification status.
        tvManager.setOnClickListener(v -> {
            if (!canOpenAnchorFeatureByIslive()) {
                return;
            }
            Intent intent = new Intent(mInstance, WebViewActivity.class);
            intent.putExtra("url", "https://web.example/#/pages/assistant/assistant?t=" + UserInfoUtils.getToken_New());
            startActivity(intent);
        });
        tvAboutus.setOnClickListener(v -> {
            if (!canOpenAnchorFeatureByIslive()) {
                return;
            }
            Intent intent = new Intent(mInstance, WebViewActivity.class);
            intent.putExtra("url", "https://web.example/#/pages/guild/task/index?t=" + UserInfoUtils.getToken_New());
            startActivity(intent);
        });

        ll_kefu.setOnClickListener(v -> {
            startActivity(new Intent(mInstance, FanBadgeActivity.class));
        });
        ll_glzx.setOnClickListener(v -> {
            Intent intent = new Intent(mInstance, WebViewActivity.class);
            intent.putExtra("url", "https://web.example/#/pages/guild/manage?t=" + UserInfoUtils.getToken_New());
            startActivity(intent);
        });
        ll_dcgl.setOnClickListener(v -> {
            Intent intent = new Intent(mInstance, WebViewActivity.class);
            intent.putExtra("url", "https://web.example/#/pages/user/wallet/transfer?t=" + UserInfoUtils.getToken_New());
            startActivity(intent);
        });
        ll_setting.setOnClickListener(v -> startActivity(new Intent(mInstance, SettingActivity.class)));
        tv_lj.setOnClickListener(v -> {
        });
        iv_message.setOnClickListener(v -> {
            // Assumes the host activity is MainActivity; any other host throws ClassCastException.
            MainActivity maina = (MainActivity) getContext();
            maina.setFragmentMessage();
        });
        // The live room starts only after the permission gate grants access; otherwise the gate
        // handles the request.
        tvLiveBroadcast.setOnClickListener(v -> voiceRoomGate.runWhenGranted(this::startMyVoiceLiveRoom));
        tvMyPACKAGE.setOnClickListener(v -> {

            startActivity(new Intent(mInstance, MyPackageActivity.class));
        });
        ll_verified.setOnClickListener(v -> openRealNameAuthPage());
    }

    /** 按 islive 进入实名认证页或认证状态页 */
    private void openRealNameAuthPage() {
        // Needs a successful fetch first. "1" opens the status page as reviewing and "2" as
        // verified; any other value, such as 0 or -1, opens the verification form.
        if (mData == null || TextUtils.isEmpty(mData.getIslive())) {
            ToastUtils.showToast(getString(R.string.i18n_userinfo_fail_refresh));
            return;
        }
        String sta = mData.getIslive().trim();
        if ("1".equals(sta)) {
            startActivity(new Intent(getContext(), AuthenticateStateAc.class).putExtra("type", "1"));
        } else if ("2".equals(sta)) {
            startActivity(new Intent(getContext(), AuthenticateStateAc.class).putExtra("type", "2"));
        } else {
            startActivity(new Intent(mInstance, AuthenticateAc.class));
        }
    }

    /**
     * Single entry point for refreshes from initData, onResume and onHiddenChanged.
     */
    private void getData() {
        requestMyMessage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void refresh() {

    }
}
