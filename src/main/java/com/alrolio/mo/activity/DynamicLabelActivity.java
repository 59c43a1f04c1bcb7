/*
 * Shows one topic page: the launch intent carries a label id and name, initView puts the name in
 * the title as "#name#", starts a detail request that later fills the background image, hot count,
 * hot icon and description card, and embeds a DynamicFragment for that label's posts below the
 * header. refresh is passed on to the embedded fragment. The view fields are assigned in initView
 * before the request starts, and the network callback null-checks each one before writing to it.
 */
package com.alrolio.mo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.DTListHuaTiDetailBean;
import com.alrolio.mo.fragment.DynamicFragment;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.UserInfoUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 动态话题展示页：显示话题详情头部（背景图、热度、描述）+ 内嵌话题动态列表
 */
public class DynamicLabelActivity extends BaseActivity {
    public static final String EXTRA_LABEL_ID = "label_id";
    public static final String EXTRA_LABEL_NAME = "label_name";

    private ImageView ivBg;
    private ImageView ivHot;
    private TextView tvHot;
    private TextView tvTitle;
    private View llIntroCard;
    private TextView tvDesc;

    private DynamicFragment mFragment;

    /**
     * A null context does nothing. Null id and name are stored as "", so this entry point never
     * puts null extras into the intent.
     */
    public static void start(Context context, String labelId, String labelName) {
        if (context == null) return;
        Intent intent = new Intent(context, DynamicLabelActivity.class);
        intent.putExtra(EXTRA_LABEL_ID, labelId == null ? "" : labelId);
        intent.putExtra(EXTRA_LABEL_NAME, labelName == null ? "" : labelName);
        context.startActivity(intent);
    }

    @Override
    public void refresh() {
        if (mFragment != null) mFragment.refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_label;
    }

    @Override
    public void initView() {
        // Hide default header/title from BaseActivity
        removeTitleView();
        removeTopView();

        Intent intent = getIntent();
        String labelId = intent.getStringExtra(EXTRA_LABEL_ID);
        String labelName = intent.getStringExtra(EXTRA_LABEL_NAME);
        // Callers that build the intent themselves may leave out the extras, so missing values
        // fall back to "" just as in start.
        if (labelId == null) labelId = "";
        if (labelName == null) labelName = "";

        ImageView ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvHot = findViewById(R.id.tv_hot);
        tvDesc = findViewById(R.id.tv_desc);
        ivHot = findViewById(R.id.iv_hot);
        ivBg = findViewById(R.id.iv_bg);
        llIntroCard = findViewById(R.id.ll_intro_card);

        // An empty name leaves the title blank instead of showing "##". A non-empty name from the
        // detail response can replace this text later.
        tvTitle.setText(TextUtils.isEmpty(labelName) ? "" : ("#" + labelName + "#"));
        ivBack.setOnClickListener(v -> finish());

        // Fetch topic detail to render header (bg/hot/desc)
        requestHuaTiDetail(labelId);

        // The null check keeps a single fragment instance if initView runs more than once.
        if (mFragment == null) {
            mFragment = new DynamicFragment();
            // Hide inner header/topic header inside DynamicFragment for this embedded场景
            mFragment.setHideHeader(true);
            Bundle args = new Bundle();
            args.putString(EXTRA_LABEL_ID, labelId);
            // commitNow runs the transaction synchronously, so the fragment is attached before
            // setInitialLabel is called on it below. The state-loss variant avoids an exception if
            // the activity state has already been saved.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, mFragment)
                    .commitNowAllowingStateLoss();
            mFragment.setInitialLabel(labelId);
        }
    }

    private void requestHuaTiDetail(String labelId) {
        // An empty id or "0" means there is no topic to describe, so the intro card is hidden and
        // no request is sent.
        if (StringUtils.isEmpty(labelId) || "0".equals(labelId)) {
            if (llIntroCard != null) llIntroCard.setVisibility(View.GONE);
            return;
        }
        String token = UserInfoUtils.getToken_New();
        // Without a login token nothing is requested, and the header keeps its layout defaults.
        if (StringUtils.isEmpty(token)) return;
        String safeToken = token.trim();
        // Strips any leading "bearer" prefix, in any letter case and with any following
        // whitespace, then adds "Bearer ". For example "bearer abc" and "abc" both become "Bearer
        // abc".
        String authValue = "Bearer " + (safeToken.toLowerCase().startsWith("bearer") ? safeToken.replaceFirst("(?i)^bearer\\s*", "") : safeToken);

        OkGo.<String>get("https://apix.backend.example/api/v2/user/square/label/detail")
                .headers("Authorization", authValue)
                .params("id", labelId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (response == null) return;
                        try {
                            DTListHuaTiDetailBean bean = DTListHuaTiDetailBean.parse(body);
                            // A parse failure, a non-success flag or a missing detail leaves the
                            // header as it is. Exceptions from parsing or rendering are caught by
                            // the outer try below.
                            if (bean == null || !bean.isSuccess()) return;
                            DTListHuaTiDetailBean.Detail detail = bean.getDetail();
                            if (detail == null) return;

                            // Title / image / hot / desc
                            if (!TextUtils.isEmpty(detail.getName()) && tvTitle != null)
                                tvTitle.setText("#" + detail.getName() + "#");

                            if (ivBg != null && !TextUtils.isEmpty(detail.getImage())) {
                                try {
                                    String img = detail.getImage();
                                    // A value that already starts with "http" is used as the URL
                                    // unchanged. Any other value is treated as a path and expanded
                                    // through CommonUtil.imageHttp.
                                    String url = img.startsWith("http") ? img : CommonUtil.imageHttp(img, "");
                                    Log.d("DynamicLabel", "topic image=" + img + " url=" + url);
                                    Glide.with(DynamicLabelActivity.this)
                                            .load(url)
                                            .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.nopic).error(R.mipmap.nopic))
                                            .into(ivBg);
                                } catch (Exception ignored) {
                                }
                            }

                            // The hot count is written whenever a detail is present, so a zero
                            // count shows "0".
                            if (tvHot != null) tvHot.setText(String.valueOf(detail.getHotNum()));
                            if (ivHot != null) {
                                // When the icon is empty or Glide throws, the hot icon falls back
                                // to the hm_img resource, so the view never keeps a stale image.
                                if (!TextUtils.isEmpty(detail.getIcon())) {
                                    try {
                                        Glide.with(DynamicLabelActivity.this)
                                                .load(CommonUtil.imageHttp(detail.getIcon(), ""))
                                                .apply(new RequestOptions().placeholder(R.mipmap.hm_img).error(R.mipmap.hm_img))
                                                .into(ivHot);
                                    } catch (Exception ignored) {
                                        ivHot.setImageResource(R.mipmap.hm_img);
                                    }
                                } else {
                                    ivHot.setImageResource(R.mipmap.hm_img);
                                }
                            }

                            // The intro card is visible only when the description is non-empty.
                            // Otherwise it is hidden, even if the layout showed it at first.
                            if (!TextUtils.isEmpty(detail.getDesc())) {
                                if (tvDesc != null) tvDesc.setText(detail.getDesc());
                                if (llIntroCard != null) llIntroCard.setVisibility(View.VISIBLE);
                            } else {
                                if (llIntroCard != null) llIntroCard.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }
}
