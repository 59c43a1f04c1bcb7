/*
 * Shows one dynamic post with its author, text, images, labels, like and follow state and a paged
 * comment list, and lets the user like, follow, comment, reply and report. initData first seeds
 * state from an optional list item in the intent, then request_XiQi fetches the detail for
 * bindData to render while request_PingLun fills PingLunAdapter page by page. Follow and like
 * state live in mIsFollowed, mIsLove and mLoveCount; network callbacks update them and
 * applyFollowLikeUI redraws them. Replies work through type_zt and pl_id: tapping a reply control
 * sets both, and the publish button reads them to pick the comment target. Every method reaches
 * views through binding, which initView creates.
 */
package com.alrolio.mo.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.msg.ConversationPeopleOnlineHelper;
import com.alrolio.mo.adapter.CommonRecyclerViewHolder;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.DTDianZanBean;
import com.alrolio.mo.bean.DTListBeanNew;
import com.alrolio.mo.bean.DTXiQiBean;
import com.alrolio.mo.bean.DongTaiXiQiReportBean;
import com.alrolio.mo.bean.FaBuPingLunBean;
import com.alrolio.mo.bean.PLListXiQiBean;
import com.alrolio.mo.databinding.ActivityDongTaiXiQiBinding;
import com.alrolio.mo.utils.ApiJsonCompat;
import com.alrolio.mo.utils.ChatKeyboardHeightPopup;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.GlideCircleTransform;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Draws into layout_2, a container provided by BaseActivity, which initView empties and refills
 * with this screen's binding root instead of using the layout from getLayoutId directly.
 */
public class DongTaiXiQiActivity extends BaseActivity {
    /**
     * type_zt picks what the publish button comments on: "0" is the dynamic itself, "1" a
     * top-level comment and "2" a second-level reply. pl_id holds that comment's id and is read
     * only when type_zt is not "0". type_zt goes back to "0" only after a successful publish.
     */
    private String type = "0",type_zt = "0",pl_id = "0";
    private DongTaiXiQiActivity.PingLunAdapter pingLunAdapter;
    private ActivityDongTaiXiQiBinding binding;
    private String dynamicId;
    /**
     * Page of comments last requested. Load-more bumps it before the request, and every failure
     * path in request_PingLun steps it back, so a retry asks for the same page again.
     */
    private int mCommentPage = 1;
    /**
     * Sent as pageSize and also used as the end-of-list threshold: a later page returning fewer
     * rows than this, e.g. 4 rows on page 3, marks the list as having no more data.
     */
    private static final int COMMENT_PAGE_SIZE = 10;
    /**
     * Author uid that the follow toggle targets; 0 means unknown and makes toggleFollow show a
     * toast instead of sending.
     */
    private long mToUid = 0;
    private int mIsFollowed = 0; // 0未关注 1已关注
    private int mIsLove = 0;     // 0未点赞 1已点赞
    /**
     * Displayed like count; each like toggle moves it by one locally rather than re-reading it
     * from the server.
     */
    private int mLoveCount = 0;
    /**
     * True while a follow request is in flight so repeated taps don't send overlapping toggles;
     * both callbacks clear it.
     */
    private boolean mFollowSubmitting = false;
    /**
     * Optional list item passed in the "item" extra. When present it drives the age, sex and
     * wealth tags, its follow and like values can only be raised by the detail response, and it is
     * written back as those states change.
     */
    private DTListBeanNew.Item mItem;
    /**
     * Keyboard height watcher that keeps the bottom bar above the keyboard; startKeyboardFloat
     * replaces it and onDestroy releases it.
     */
    private ChatKeyboardHeightPopup mKeyboardPopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dong_tai_xi_qi;
    }

    @Override
    public void initView() {
        // 配合 ChatKeyboardHeightPopup：由我们自己用 margin 把底部栏顶到键盘上方，窗口不随键盘调整
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The container is emptied before the binding root is added so the screen's root is its
        // only child.
        layout_2.removeAllViews();
        binding= ActivityDongTaiXiQiBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(),0,new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The base title and top bars are removed because this layout carries its own back button
        // and three-dot menu.
        removeTitleView();
        removeTopView();

        //-----------------------------评论列表start------------
        pingLunAdapter=new DongTaiXiQiActivity.PingLunAdapter();
        binding.recycleview.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the enclosing scroll container handles scrolling
        // instead of the list itself.
        binding.recycleview.setNestedScrollingEnabled(false);
        binding.recycleview.setAdapter(pingLunAdapter);
        //-----------------------------评论列表end------------

        startKeyboardFloat();
    }

    /**
     * Keeps the bottom input bar above the soft keyboard by changing its bottom margin every time
     * the popup reports a new keyboard height. Any previous popup is released first, so calling
     * this twice leaves only one active listener.
     */
    private void startKeyboardFloat() {
        try {
            stopKeyboardFloat();
            mKeyboardPopup = new ChatKeyboardHeightPopup(this, keyboardHeight -> {
                try {
                    final View bottomBar = binding.llBottom;
                    if (bottomBar == null) return;

                    float density = getResources().getDisplayMetrics().density;
                    final int desiredGap = Math.round(4 * density);
                    final int extraLift = Math.round(8 * density);
                    // With density 3 and a 900px keyboard the margin is 900 + 24 = 924px; with the
                    // keyboard closed (height 0) it drops to the 12px resting gap.
                    final int bottomMargin = keyboardHeight > 0
                            ? (keyboardHeight + extraLift)
                            : desiredGap;

                    ViewGroup.LayoutParams lp = bottomBar.getLayoutParams();
                    // Margin params move the bar through layout; any other params fall back to a
                    // translation, which only shifts where it is drawn. Math.max keeps a negative
                    // reported height from pushing the bar down.
                    if (lp instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) lp).bottomMargin = Math.max(0, bottomMargin);
                        bottomBar.setLayoutParams(lp);
                    } else {
                        bottomBar.setTranslationY(-Math.max(0, bottomMargin));
                    }
                } catch (Exception ignored) {
                }
            });
            // Errors during construction or start are swallowed, leaving the bar at its layout
            // position.
            mKeyboardPopup.start();
        } catch (Exception ignored) {
        }
    }

    /**
     * Releases the popup if one exists and nulls the field even when release throws.
     */
    private void stopKeyboardFloat() {
        try {
            if (mKeyboardPopup != null) {
                mKeyboardPopup.release();
            }
        } catch (Exception ignored) {
        }
        mKeyboardPopup = null;
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so the popup stops calling back into a view tree that is
        // being torn down.
        stopKeyboardFloat();
        super.onDestroy();
    }

    @Override
    public void initData() {
        // The "id" extra is the dynamic id that every request here uses. If it is null,
        // toggleDianZan returns at once and parseReportId yields 0.
        dynamicId = getIntent().getStringExtra("id");
        try {
            // The optional item gives follow, like, count and tag state immediately, before the
            // detail request answers. A missing or wrong-typed extra is ignored, and bindData then
            // takes those values from the server.
            Serializable extra = getIntent().getSerializableExtra("item");
            if (extra instanceof DTListBeanNew.Item) {
                mItem = (DTListBeanNew.Item) extra;
                mToUid = mItem.getUid();
                mIsFollowed = mItem.getIsFollowed();
                mIsLove = mItem.getIsLove();
                mLoveCount = mItem.getLoveCount();
                applyFollowLikeUI();
                applyUserTagsFromItem();
            }
        } catch (Exception ignored) {
        }
        // The detail and the first comment page are requested together; neither callback waits for
        // the other.
        request_XiQi(dynamicId);

        mCommentPage = 1;
        request_PingLun(mCommentPage);

    }

    @Override
    public void initListeners() {
        binding.roomSetBack.setOnClickListener(view -> finish());

        // 动态详情：右上角三个点 = 举报动态（type=0 动态）
        binding.ivTopMore.setOnClickListener(v -> showReportDialog(0, parseReportId(dynamicId), 0));
        // Enlarges the tap area of the small three-dot icon through its parent; see
        // expandDotsTouchArea.
        expandDotsTouchArea((android.view.View) binding.ivTopMore.getParent(), binding.ivTopMore);

        // 评论列表：下拉刷新 + 上拉加载更多
        binding.commentSmart.setOnRefreshListener(refreshLayout -> {
            // A refresh returns to page 1 and clears the no-more-data flag so load-more works
            // again after the end was reached earlier.
            mCommentPage = 1;
            binding.commentSmart.resetNoMoreData();
            request_PingLun(mCommentPage);
        });
        binding.commentSmart.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request; request_PingLun steps it back if the load
            // fails.
            mCommentPage++;
            request_PingLun(mCommentPage);
        });

        binding.tvLzGz.setOnClickListener(v -> toggleFollow());
        binding.llZan.setOnClickListener(v -> toggleDianZan());

        // 底部评论入口：跳到评论页
        binding.llPl.setOnClickListener(v -> {
            // This entry opens a separate comment screen with the dynamic id; it does not use the
            // inline input below.
            startActivity(new Intent(DongTaiXiQiActivity.this, PingLunActivity.class)
                    .putExtra("dynamicId", dynamicId));
        });

        binding.imgFabu.setOnClickListener(v -> {
            // Both reply modes send type "1" with pl_id, so the server isn't told whether the
            // target is a top-level comment or a reply. A type_zt outside "0" to "2" sends
            // nothing.
            if(type_zt.equals("0")){
                //走评论动态
                Push_PingLun(dynamicId,"0");
            }else if(type_zt.equals("1")) {
                //评论  回复评论（一级评论下面的评论）
                Push_PingLun(pl_id,"1");
            }else if(type_zt.equals("2")) {
                //评论   回复评论（一级评论下的评论的回复消息）
                Push_PingLun(pl_id,"1");
            }

        });
    }


    //加载动态
    private void request_XiQi(String id) {
        //加载loading
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Fetches the detail by appending the id to the path; page is fixed at 1. A null bean, an
        // unsuccessful flag or null data returns without touching the UI, and parse errors are
        // only logged; both callbacks close the loading dialog.
        OkGo.<String>get("https://apix.app.example/api/topicList/"+id).params("page",1)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        //加载结束
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        //加载结束
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                DTXiQiBean dtXiQiBean = new Gson().fromJson(body, DTXiQiBean.class);
                                if (dtXiQiBean == null) return;
                                if (!dtXiQiBean.isSuccess()) return;
                                if (dtXiQiBean.getData() == null) return;

                                DTXiQiBean.DataBean d = dtXiQiBean.getData();
                                bindData(d);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    //==============================数据渲染
    private void bindData(DTXiQiBean.DataBean d) {

        // Renders the detail into the header and post card. Name and avatar come from userInfo,
        // falling back to empty text and the placeholder image when it is absent.
        binding.tvCommunityNickname.setText(d.getUserInfo() != null ? d.getUserInfo().getName() : "");
        if(d.getUserInfo()!=null){
            if(d.getUserInfo().getPortrait()!=null){
                Glide.with(this)
                        .load(CommonUtil.imageHttp(d.getUserInfo().getPortrait(),"https://apix.app.example"))
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.moren_img)
                                .error(R.mipmap.moren_img)
                                .transform(new GlideCircleTransform(this)))
                        .into(binding.ivCommunityHead);
            }
        }

        binding.tvContext.setText(d.getName());

        // With a list item its tags are reapplied; otherwise only the level goes into the age
        // view, and the sex and wealth views keep their layout defaults.
        if (mItem != null) {
            applyUserTagsFromItem();
        } else {
            if (d.getUserInfo() != null) {
                binding.tvAge.setText(String.valueOf(d.getUserInfo().getLevel()));
            }
        }

        // 点赞按钮由接口返回（islove/love_count）控制显示；关注按钮由我们主动切换
        if (mItem == null) {
            // Without an item the server values are taken exactly as returned, including the
            // author uid when userInfo exists.
            mIsFollowed = d.getIslike();
            mIsLove = d.getIslove();
            mLoveCount = d.getLove_count();
            if (d.getUserInfo() != null) {
                try {
                    mToUid = d.getUid();
                } catch (Exception ignored) {
                }
            }
        } else {
            // With an item the two sources are merged so neither can lower the other: flags only
            // go up to 1 and the count only rises. Item count 5 and server 7 gives 7; server 3
            // keeps 5.
            if (d.getIslike() == 1) mIsFollowed = 1;
            if (d.getIslove() == 1) mIsLove = 1;
            if (d.getLove_count() > mLoveCount) mLoveCount = d.getLove_count();
        }
        applyFollowLikeUI();

        if (d.getUserInfo() != null) {
            int level=d.getUserInfo().getLevel();
        }
        // 地区
        if (d.getAddress() != null && !d.getAddress().trim().isEmpty()) {
            binding.llAddress.setVisibility(View.VISIBLE);
            binding.tvAddress.setText(d.getAddress());
        } else {
            binding.llAddress.setVisibility(View.GONE);
        }
        // Both the comment counter and the section title use zone_count; dt_comment_title is a
        // format string taking that number.
        binding.tvPlNum.setText(String.valueOf(d.getZone_count()));
        binding.tvZoonCount.setText(getString(R.string.dt_comment_title, d.getZone_count()));
        binding.tvTime.setText(localizeTime(d.getTime_txt()));
        // 每次全量重建图片区域，避免重复 addView
        binding.llImg.removeAllViews();
        if (d.getImgurl() !=  null && !d.getImgurl().isEmpty()) {
            // imgurl is a comma-separated list of paths. Each piece is trimmed and expanded by
            // CommonUtil.imageHttp with an empty base, and an empty piece between two commas still
            // yields an entry.
            String[] dyImages = d.getImgurl().split(",");
            // 按接口返回顺序全量构造预览 ImageInfo。
            // 与下面的 imageViews 列表按同一下标对应。
            final java.util.List<ImageInfo> imageInfos = new java.util.ArrayList<>();
            for (String path : dyImages) {
                String fullUrl = CommonUtil.imageHttp(path.trim(),"");
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(fullUrl);
                info.setBigImageUrl(fullUrl);
                imageInfos.add(info);
            }

            // 按三等分计算每张图的边长，横向换行渲染
            int containerPx = getResources().getDisplayMetrics().widthPixels
                    - (int) (10 * getResources().getDisplayMetrics().density) * 2
                    - (int) (6 * getResources().getDisplayMetrics().density) * 2;
            final int gap = (int) (6 * getResources().getDisplayMetrics().density);
            final int bitmapSize = containerPx / 3;
            LinearLayout currentRow = null;
            // 创建的图片容器列表，用于点击预览时获取坐标
            final java.util.List<android.widget.ImageView> imageViews = new java.util.ArrayList<>();
            // i % 3 opens a new row at indexes 0, 3, 6 and so on, and every image except the first
            // in its row gets a left gap. Five images give a row of 3 and a row of 2.
            for (int i = 0; i < dyImages.length; i++) {
                // 每行 3 张，换行
                if (i % 3 == 0) {
                    currentRow = new LinearLayout(this);
                    currentRow.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    rowLp.bottomMargin = gap;
                    currentRow.setLayoutParams(rowLp);
                    binding.llImg.addView(currentRow);
                }

                android.widget.ImageView img = new android.widget.ImageView(this);
                LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(bitmapSize, bitmapSize);
                if (i % 3 != 0) imgLp.leftMargin = gap;
                img.setLayoutParams(imgLp);
                img.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
                // Center crop runs before rounded corners so the 10dp corners are cut from the
                // cropped square rather than from the original bitmap.
                Glide.with(this)
                        .load(CommonUtil.imageHttp(dyImages[i].trim(), ""))
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.qidongtubiap)
                                .error(R.mipmap.qidongtubiap)
                                .transform(new MultiTransformation(
                                        new CenterCrop(),
                                        new RoundedCorners((int) (10 * getResources().getDisplayMetrics().density))
                                )))
                        .into(img);

                img.setClickable(true);
                img.setFocusable(true);
                // The index is copied into a final local for the lambda. imageViews is filled in
                // the same order as imageInfos, so the index names the same picture in both lists
                // when the preview opens.
                final int finalIndex = i;
                img.setOnClickListener(v -> openImagePreview(imageInfos, imageViews, finalIndex));
                imageViews.add(img);
                if (currentRow != null) currentRow.addView(img);
            }
        }

        // 标签放到“动态卡片里面”且长度贴合文字
        java.util.List<DTXiQiBean.DataBean.LabelBean> labels = new java.util.ArrayList<>();
        // Null labels and labels with blank names are dropped before layout; if none remain the
        // label container is hidden.
        if (d.getLabel() != null) {
            for (DTXiQiBean.DataBean.LabelBean lb : d.getLabel()) {
                if (lb == null) continue;
                if (lb.getName() == null || lb.getName().trim().isEmpty()) continue;
                labels.add(lb);
            }
        }
        if (labels.isEmpty()) {
            binding.recycleviewLabel.setVisibility(View.GONE);
        } else {
            binding.recycleviewLabel.setVisibility(View.VISIBLE);
            // Old tags are cleared here and again inside the listener so a repeated bind never
            // keeps earlier tags.
            binding.recycleviewLabel.removeAllViews();
            final int gapPx = (int) (10 * getResources().getDisplayMetrics().density);
            // The container width is only known after layout, so tags are placed in a one-shot
            // global layout listener. It removes itself on the first call so later layout passes
            // don't rebuild the rows, and requestLayout below triggers that pass.
            binding.recycleviewLabel.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.recycleviewLabel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    binding.recycleviewLabel.removeAllViews();
                    int containerW = binding.recycleviewLabel.getWidth();
                    int currentW = 0;
                    android.widget.LinearLayout currentRow = null;
                    for (DTXiQiBean.DataBean.LabelBean lb : labels) {
                        android.view.View tag = android.view.View.inflate(DongTaiXiQiActivity.this, R.layout.item_label_tag, null);
                        android.widget.TextView tvName = tag.findViewById(R.id.tv_label_name);
                        tvName.setText("#" + lb.getName());

                        // Id and name are trimmed for DynamicLabelActivity, and null becomes an
                        // empty string.
                        final String labelId = lb.getId() == null ? "" : lb.getId().trim();
                        final String labelName = lb.getName() == null ? "" : lb.getName().trim();
                        tag.setClickable(true);
                        tag.setFocusable(true);
                        tag.setOnClickListener(v -> DynamicLabelActivity.start(
                                DongTaiXiQiActivity.this, labelId, labelName));

                        // Measuring with an unspecified spec gives the tag's natural width; tagW
                        // adds its end margin. With a 900px container, 30px gap and 270px tags,
                        // each takes 300: three reach exactly 900, which is not greater than 900,
                        // so the fourth starts a new row.
                        tag.measure(android.view.View.MeasureSpec.UNSPECIFIED, android.view.View.MeasureSpec.UNSPECIFIED);
                        int tagW = tag.getMeasuredWidth() + gapPx;

                        if (currentRow == null || (currentW + tagW) > containerW) {
                            currentRow = new android.widget.LinearLayout(DongTaiXiQiActivity.this);
                            currentRow.setOrientation(android.widget.LinearLayout.HORIZONTAL);
                            android.widget.LinearLayout.LayoutParams rowLp = new android.widget.LinearLayout.LayoutParams(
                                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
                            rowLp.bottomMargin = gapPx;
                            currentRow.setLayoutParams(rowLp);
                            binding.recycleviewLabel.addView(currentRow);
                            currentW = 0;
                        }
                        android.widget.LinearLayout.LayoutParams tagLp = new android.widget.LinearLayout.LayoutParams(
                                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
                        tagLp.setMarginEnd(gapPx);
                        tag.setLayoutParams(tagLp);
                        currentRow.addView(tag);
                        currentW += tagW;
                    }
                }
            });
            binding.recycleviewLabel.requestLayout();
        }
    }

    private void openImagePreview(final java.util.List<ImageInfo> imageInfos,
                                 final java.util.List<android.widget.ImageView> imageViews,
                                 final int index) {
        // Records each thumbnail's size and window position in its ImageInfo so
        // ImagePreviewActivity can animate from the tapped spot. The status bar height is read by
        // reflection on the platform's internal dimension; if that fails it stays 0 and Y values
        // are used unchanged.
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            int x = Integer.parseInt(c.getField("status_bar_height").get(o).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
        }
        try {
            // 这里使用 ImagePreviewActivity 的回传/过渡效果，需要坐标是“状态栏下的坐标系”
            for (int i = 0; i < imageInfos.size() && i < imageViews.size(); i++) {
                android.widget.ImageView img = imageViews.get(i);
                if (img == null) continue;
                // Views not yet laid out have zero width and are skipped, leaving their ImageInfo
                // position fields unset.
                if (img.getWidth() == 0) continue;
                com.lzy.ninegrid.ImageInfo tmpInfo = imageInfos.get(i);
                tmpInfo.imageViewWidth = img.getWidth();
                tmpInfo.imageViewHeight = img.getHeight();
                int[] location = new int[2];
                img.getLocationInWindow(location);
                tmpInfo.imageViewX = location[0];
                // Subtracting the status bar moves the window Y into the below-status-bar
                // coordinates the preview expects, e.g. window Y 600 with a 72px bar gives 516.
                tmpInfo.imageViewY = location[1] - statusBarHeight;
            }

            android.content.Intent intent = new android.content.Intent(this, com.lzy.ninegrid.preview.ImagePreviewActivity.class);
            android.os.Bundle bundle = new android.os.Bundle();
            // The list passes as Serializable because bindData built it as an ArrayList;
            // CURRENT_ITEM selects the tapped image.
            bundle.putSerializable("IMAGE_INFO", (java.io.Serializable) imageInfos);
            bundle.putInt("CURRENT_ITEM", index);
            intent.putExtras(bundle);
            startActivity(intent);
            // The window animation is switched off so the preview's own transition is the only one
            // shown.
            overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills age, sex badge and wealth level from mItem, and does nothing until both binding and
     * mItem exist. Sex values other than 1 or 2 leave the badge as it was; a blank level image
     * shows the diamond icon.
     */
    private void applyUserTagsFromItem() {
        if (binding == null) return;
        if (mItem == null) return;
        try {
            // 年龄
            binding.tvAge.setText(String.valueOf(mItem.getAge()));

            // 性别背景
            if (mItem.getSex() == 1) {
                binding.imgXb.setImageResource(R.mipmap.boy_img);
                binding.llBg.setBackgroundResource(R.drawable.ge_header_tag_sex_male_bg);
            } else if (mItem.getSex() == 2) {
                binding.imgXb.setImageResource(R.mipmap.girl_img);
                binding.llBg.setBackgroundResource(R.drawable.ge_header_tag_sex_female_bg);
            }

            // 财富
            binding.tvWealth.setText(String.valueOf(mItem.getLevel()));
            String levelImg = mItem.getLevelImg();
            if (levelImg != null && !levelImg.trim().isEmpty()) {
                Glide.with(this)
                        .load(CommonUtil.imageHttp(levelImg, ""))
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.gift_diamond_icon)
                                .error(R.drawable.gift_diamond_icon))
                        .into(binding.imgWealth);
            } else {
                binding.imgWealth.setImageResource(R.drawable.gift_diamond_icon);
            }
        } catch (Exception ignored) {
        }
    }

    private void applyFollowLikeUI() {
        // Returning early lets initData call this even if binding is not yet set; the three state
        // fields are then drawn on the next call.
        if (binding == null) return;
        // 关注
        binding.tvLzGz.setText(getString(mIsFollowed == 1 ? R.string.dt_followed : R.string.dt_follow));

        // 点赞（未点赞：dianzan_img；已点赞：dianzan_img_num）
        if (mIsLove == 1) {
            binding.ivRewardImg.setImageResource(R.mipmap.dianzan_img_num);
        } else {
            binding.ivRewardImg.setImageResource(R.mipmap.dianzan_img);
        }
        binding.tvRewardNumber.setText(String.valueOf(mLoveCount));
    }

    // 监测当前设备是否为英文环境
    private boolean isEnglish() {
        try {
            // Only the first locale in the list counts; any error returns false, so time strings
            // stay in their original form.
            Locale locale = getResources().getConfiguration().getLocales().get(0);
            return locale != null && "en".equalsIgnoreCase(locale.getLanguage());
        } catch (Exception e) {
            return false;
        }
    }

    // 把接口返回的中文相对时间（如 “刚刚”、“2分钟前”、“5天前”）在英文环境下翻译
    private String localizeTime(String raw) {
        // Null becomes an empty string; blank text and any non-English locale return the trimmed
        // input unchanged.
        if (raw == null) return "";
        String s = raw.trim();
        if (s.isEmpty()) return s;
        if (!isEnglish()) return s;
        try {
            if ("刚刚".equals(s)) return getString(R.string.dt_time_just_now);

            java.util.regex.Matcher m;
            // Patterns are tried in order (seconds, minutes, hours, days, weeks, months, years),
            // and find() matches anywhere in the string, so the days-ago form with 5 gives
            // dt_time_days_ago formatted with 5. A number too large for int makes parseInt throw,
            // and the raw string is returned.
            m = java.util.regex.Pattern.compile("(\\d+)秒前").matcher(s);
            if (m.find()) return getString(R.string.dt_time_seconds_ago, Integer.parseInt(m.group(1)));
            m = java.util.regex.Pattern.compile("(\\d+)分钟前").matcher(s);
            if (m.find()) return getString(R.string.dt_time_minutes_ago, Integer.parseInt(m.group(1)));
            m = java.util.regex.Pattern.compile("(\\d+)小时前").matcher(s);
            if (m.find()) return getString(R.string.dt_time_hours_ago, Integer.parseInt(m.group(1)));
            m = java.util.regex.Pattern.compile("(\\d+)天前").matcher(s);
            if (m.find()) return getString(R.string.dt_time_days_ago, Integer.parseInt(m.group(1)));
            m = java.util.regex.Pattern.compile("(\\d+)周前").matcher(s);
            if (m.find()) return getString(R.string.dt_time_weeks_ago, Integer.parseInt(m.group(1)));
            m = java.util.regex.Pattern.compile("(\\d+)个月前").matcher(s);
            if (m.find()) return getString(R.string.dt_time_months_ago, Integer.parseInt(m.group(1)));
            m = java.util.regex.Pattern.compile("(\\d+)年前").matcher(s);
            if (m.find()) return getString(R.string.dt_time_years_ago, Integer.parseInt(m.group(1)));

            // Each day word is two characters, so substring(2) keeps whatever follows it, such as
            // a clock time, after the translated word. Today and Tomorrow are fixed English words
            // rather than resources.
            if (s.startsWith("昨天")) return getString(R.string.dt_time_yesterday) + s.substring(2);
            if (s.startsWith("前天")) return getString(R.string.dt_time_day_before) + s.substring(2);
            if (s.startsWith("今天")) return "Today" + s.substring(2);
            if (s.startsWith("明天")) return "Tomorrow" + s.substring(2);
        } catch (Exception ignored) {
        }
        return s;
    }

    /**
     * Reads the stored token and trims it; null or blank gives null, which callers turn into a
     * login prompt. A leading bearer prefix in any letter case is stripped and then re-added in
     * one form: "bearer abc" and "abc" both become "Bearer abc".
     */
    private String buildBearer2() {
        try {
            String token = UserInfoUtils.getToken_New();
            if (token == null) return null;
            token = token.trim();
            if (token.isEmpty()) return null;
            if (token.toLowerCase().startsWith("bearer")) {
                token = token.replaceFirst("(?i)^bearer\\s*", "");
            }
            return "Bearer " + token;
        } catch (Exception ignored) {
            return null;
        }
    }

    private void toggleFollow() {
        if (mFollowSubmitting) return;
        // Falls back to the item's uid when the detail hasn't supplied one yet.
        if (mToUid == 0 && mItem != null) mToUid = mItem.getUid();
        if (mToUid == 0) {
            ToastUtils.showToast(getString(R.string.dt_user_missing));
            return;
        }
        String bearer = buildBearer2();
        if (bearer == null) {
            ToastUtils.showToast(getString(R.string.i18n_please_login));
            return;
        }
        JSONObject req = new JSONObject();
        try {
            req.put("toid", mToUid);
        } catch (Exception e) {
            return;
        }
        // The flag is set only after every local check has passed, so early returns never leave it
        // stuck on true.
        mFollowSubmitting = true;
        OkGo.<String>post("https://apix.app.example/api/v2/user/follow/toggle")
                .headers("Authorization", bearer)
                .upJson(req)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mFollowSubmitting = false;
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        mFollowSubmitting = false;
                        try {
                            // ApiJsonCompat parses the reply; a failure shows the server message
                            // when present, otherwise dt_op_failed, and leaves the state
                            // unchanged.
                            ApiJsonCompat.FollowToggleResult r = ApiJsonCompat.parseFollowToggleResponse(body);
                            if (!r.success) {
                                String m = r.msg != null && !r.msg.isEmpty() ? r.msg : getString(R.string.dt_op_failed);
                                ToastUtils.showToast(m);
                                return;
                            }
                            // When the reply carries no follow state the toggle is assumed to have
                            // flipped the current value: 1 becomes 0 and 0 becomes 1.
                            boolean followed = r.hasFollowState ? r.followed : (mIsFollowed != 1);
                            mIsFollowed = followed ? 1 : 0;
                            if (mItem != null) mItem.setIsFollowed(mIsFollowed);
                            applyFollowLikeUI();

                            // The server message is preferred for the toast; otherwise it picks
                            // the follow or unfollow confirmation that matches the new state.
                            String showMsg = (r.msg != null && !r.msg.isEmpty()) ? r.msg
                                    : (mIsFollowed == 1 ? getString(R.string.dt_follow_ok) : getString(R.string.dt_unfollow_ok));
                            ToastUtils.showToast(showMsg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void toggleDianZan() {
        if (dynamicId == null || dynamicId.isEmpty()) return;
        String bearer = buildBearer2();
        if (bearer == null) {
            ToastUtils.showToast(getString(R.string.i18n_please_login));
            return;
        }
        final long tid;
        try {
            // The numeric id is taken by stripping every non-digit, e.g. "t_42" gives 42; with no
            // digits parseLong throws and the method returns without any message.
            tid = Long.parseLong(dynamicId.replaceAll("\\D+", ""));
        } catch (Exception e) {
            return;
        }
        JSONObject req = new JSONObject();
        try {
            req.put("tid", tid);
        } catch (Exception e) {
            return;
        }
        OkGo.<String>post("https://apix.app.example/api/v2/user/topic/love")
                .headers("Authorization", bearer)
                .upJson(req)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            DTDianZanBean b = new Gson().fromJson(body, DTDianZanBean.class);
                            if (b != null && b.isSuccess()) {
                                int nextLove;
                                // The new state is read from data, then obj; with neither it
                                // counts as unliked.
                                if (b.getData() != null) {
                                    nextLove = b.getData().isIs_love() ? 1 : 0;
                                } else if (b.getObj() != null) {
                                    nextLove = b.getObj().isIs_love() ? 1 : 0;
                                } else {
                                    nextLove = 0;
                                }
                                mIsLove = nextLove;
                                // The count moves by one from the local value and never goes below
                                // 0: 5 liked gives 6, and 0 unliked stays 0.
                                mLoveCount = nextLove == 1 ? (mLoveCount + 1) : Math.max(0, mLoveCount - 1);
                                if (mItem != null) {
                                    mItem.setIsLove(mIsLove);
                                    mItem.setLoveCount(mLoveCount);
                                }
                                applyFollowLikeUI();
                            } else {
                                // A failed reply shows a toast only when the server sent a
                                // message.
                                if (b != null && b.getMessage() != null) ToastUtils.showToast(b.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //======================评论列表
    private class PingLunAdapter extends RecyclerView.Adapter<CommonRecyclerViewHolder> {
        /**
         * The adapter owns its own row list: setData replaces it for page 1, and addData appends
         * later pages.
         */
        private List<PLListXiQiBean.DataBean> list = new ArrayList<>();

        void setData(List<PLListXiQiBean.DataBean> data) {
            list.clear();
            if (data != null) list.addAll(data);
            notifyDataSetChanged();
        }

        /**
         * Appends with a range insert so existing rows aren't rebound, e.g. 10 rows plus 10 new
         * inserts at position 10 with count 10. A null or empty page does nothing.
         */
        void addData(List<PLListXiQiBean.DataBean> data) {
            if (data == null || data.isEmpty()) return;
            int start = list.size();
            list.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }

        @Override
        public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pinglun_list, parent, false);
            return new CommonRecyclerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CommonRecyclerViewHolder holder, int position) {
            // User fields are drawn only when user_info is present; content, time, the reply
            // control and the report control are bound for every row.
            PLListXiQiBean.DataBean data = list.get(position);
            PLListXiQiBean.DataBean.UserInfoBean userinfo = data.getUser_info();
            if (userinfo != null) {
                ((TextView) holder.getView(R.id.tv_community_nickname)).setText(userinfo.getName());
                Glide.with(DongTaiXiQiActivity.this)
                        .load(CommonUtil.imageHttp(userinfo.getPortrait(),"https://apix.app.example"))
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.moren_img)
                                .error(R.mipmap.moren_img)
                                .transform(new GlideCircleTransform(DongTaiXiQiActivity.this)))
                        .into((ImageView) holder.getView(R.id.iv_community_head));
                // 年龄
                int age = userinfo.getAge();
                final TextView tvAge = (TextView) holder.getView(R.id.tv_age);
                // An age of 0 or less shows empty text instead of a number.
                if (age > 0) {
                    tvAge.setText(String.valueOf(age));
                } else {
                    tvAge.setText("");
                }
                // 性别背景
                if (userinfo.getSex() == 1) {
                    ((ImageView) holder.getView(R.id.img_xb)).setImageResource(R.mipmap.boy_img);
                    ((LinearLayout) holder.getView(R.id.ll_bg)).setBackgroundResource(R.drawable.ge_header_tag_sex_male_bg);
                } else if (userinfo.getSex() == 2) {
                    ((ImageView) holder.getView(R.id.img_xb)).setImageResource(R.mipmap.girl_img);
                    ((LinearLayout) holder.getView(R.id.ll_bg)).setBackgroundResource(R.drawable.ge_header_tag_sex_female_bg);
                }

                // 财富等级 + 工会（没有财富图标时整块隐藏）
                final android.widget.TextView tvWealth = (android.widget.TextView) holder.getView(R.id.tv_wealth);
                final android.widget.ImageView imgWealth = (android.widget.ImageView) holder.getView(R.id.img_wealth);
                final android.view.View llWealth = holder.getView(R.id.ll_wealth);
                String levelImg = userinfo.getLevel_img();
                // The whole wealth block is hidden when there is no level image, and the level
                // number is written only when the block shows.
                boolean hasWealthImg = levelImg != null && !levelImg.trim().isEmpty();
                if (llWealth != null) {
                    // 没有时不占位
                    llWealth.setVisibility(hasWealthImg ? android.view.View.VISIBLE : android.view.View.GONE);
                }

                if (hasWealthImg) {
                    if (tvWealth != null) tvWealth.setText(String.valueOf(userinfo.getLevel()));
                    if (imgWealth != null) {
                        Glide.with(DongTaiXiQiActivity.this)
                                .load(CommonUtil.imageHttp(levelImg, ""))
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.gift_diamond_icon)
                                        .error(R.drawable.gift_diamond_icon))
                                .into(imgWealth);
                    }
                }

                android.widget.TextView tvNr = (android.widget.TextView) holder.getView(R.id.tv_nr);
                if (tvNr != null) {
                    // The guild name is trimmed; when blank the view is hidden so it takes no
                    // space.
                    String ghName = userinfo.getGh_name();
                    if (ghName == null) ghName = "";
                    ghName = ghName.trim();
                    if (!ghName.isEmpty()) {
                        tvNr.setVisibility(android.view.View.VISIBLE);
                        tvNr.setText(ghName);
                    } else {
                        tvNr.setVisibility(android.view.View.GONE);
                    }
                }
                // 评论点赞按钮：默认用 dianzan_img
                ((ImageView) holder.getView(R.id.iv_reward_img)).setImageResource(R.mipmap.dianzan_img);
            }
            ((TextView) holder.getView(R.id.tv_context)).setText(data.getContent());
            // 详情页评论：不显示“地区”
            ((TextView) holder.getView(R.id.tv_lz_time)).setText(localizeTime(data.getTime()));
            ((TextView) holder.getView(R.id.tv_hf)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.etFeedback.setHint(getString(R.string.dt_reply_hint,
                            userinfo != null ? userinfo.getName() : ""));
                    type_zt = "1";
                    pl_id = String.valueOf(data.getId());
                }
            });

            // 评论举报（点击三点弹出举报入口；type=1 评论）
            android.view.View ivPlMore = holder.getView(R.id.iv_pl_more);
            if (ivPlMore != null) {
                // Type 1 reports a comment, so tid is 0 and comId carries this comment's id.
                ivPlMore.setOnClickListener(v -> showReportDialog(1, 0, data.getId()));
                expandDotsTouchArea((android.view.View) ivPlMore.getParent(), ivPlMore);
            }

            LinearLayout ll_second = (LinearLayout) holder.getView(R.id.ll_second);
            // The container is cleared on every bind because holders are reused; otherwise replies
            // from a previously bound comment would remain.
            ll_second.removeAllViews();
            if (data.getList() != null && !data.getList().isEmpty()) {
                ll_second.setVisibility(View.VISIBLE);
                for (PLListXiQiBean.DataBean.ListBean pld : data.getList()) {
                    View view_pl_second = LayoutInflater.from(DongTaiXiQiActivity.this)
                            .inflate(R.layout.item_pinglun_second, ll_second, false);
                    PLListXiQiBean.DataBean.ListBean.UserInfoBeanX userInfo_second = pld.getUser_info();
                    if (userInfo_second != null) {
                        Glide.with(DongTaiXiQiActivity.this)
                                .load(CommonUtil.imageHttp(userInfo_second.getPortrait(),"https://apix.app.example"))
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.moren_img)
                                        .error(R.mipmap.moren_img)
                                        .transform(new GlideCircleTransform(DongTaiXiQiActivity.this)))
                                .into((ImageView)view_pl_second.findViewById(R.id.head_second));
                    }
                    // Sender, target and content default to empty strings so the formatting below
                    // never sees null.
                    String fromName = (userInfo_second != null && userInfo_second.getName() != null) ? userInfo_second.getName() : "";
                    String toName = pld.getReply_name() != null ? pld.getReply_name().trim() : "";
                    String content = pld.getContent() != null ? pld.getContent() : "";

                    TextView tvSecondContent = (TextView) view_pl_second.findViewById(R.id.tv_second_content);
                    // With no reply target the sender name and content are joined directly.
                    if (toName.isEmpty()) {
                        tvSecondContent.setText(fromName + content);
                    } else {
                        String finalText = getString(R.string.dt_second_reply_fmt, fromName, toName, content);
                        android.text.SpannableString sp = new android.text.SpannableString(finalText);
                        // Highlights the @target part; end is start plus 1 for the @ plus the name
                        // length, e.g. target "Li" found at 5 gives 5 to 8. If the formatted text
                        // has no such substring it stays uncolored.
                        int start = finalText.indexOf("@" + toName);
                        if (start >= 0) {
                            int end = start + 1 + toName.length();
                            sp.setSpan(new android.text.style.ForegroundColorSpan(0xFF7A5CFA), start, end,
                                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // 发送者名字加粗
                        try {
                            // Bolds the first fromName.length characters; the try keeps a range
                            // error from aborting the bind.
                            sp.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD),
                                    0, fromName.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception ignored) {
                        }
                        tvSecondContent.setText(sp);
                    }
                    ((TextView) view_pl_second.findViewById(R.id.time_second)).setText(localizeTime(pld.getTime()));

                    // 二级评论回复（点击回复对应二级评论）
                    View replyBtn = view_pl_second.findViewById(R.id.tv_second_reply);
                    if (replyBtn != null) {
                        final String fNameForBtn = fromName;
                        // Focuses the input and opens the keyboard explicitly, then sets type_zt
                        // "2" with this reply's id as the target.
                        replyBtn.setOnClickListener(v -> {
                            binding.etFeedback.setHint(getString(R.string.dt_reply_hint, fNameForBtn));
                            binding.etFeedback.requestFocus();
                            // 显式把软键盘打开
                            try {
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.showSoftInput(binding.etFeedback, 0);
                                }
                            } catch (Exception ignored) {
                            }
                            type_zt = "2";
                            pl_id = String.valueOf(pld.getId());
                        });
                    }

                    // 二级评论点击回复
                    String fName = userInfo_second != null ? userInfo_second.getName() : "";
                    // Tapping anywhere on the reply row sets the same hint, focus and target, but
                    // opens no keyboard explicitly.
                    view_pl_second.setOnClickListener(v -> {
                        binding.etFeedback.setHint(getString(R.string.dt_reply_hint, fName));
                        binding.etFeedback.requestFocus();
                        type_zt = "2";
                        pl_id = String.valueOf(pld.getId());
                    });
                    ll_second.addView(view_pl_second);
                }
            } else {
                ll_second.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
    //发布评论
    private void Push_PingLun(String id,String type) {
        //加载loading
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Sends the target id as pid, the input text as cont and the reply type as query
        // parameters.
        OkGo.<String>get("https://apix.app.example/api/topicCom/publish").params("pid",id).params("cont",binding.etFeedback.getText().toString())
                .params("type",type)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        //加载结束
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        //加载结束
                        ViewUtils.cancelLoadingDialog();
                        try {
                            if (response != null) {
                                FaBuPingLunBean bean = new Gson().fromJson(body, FaBuPingLunBean.class);
                                // Success means the flag or a message equal to the server's
                                // success text. It clears the input, reloads page 1 and resets
                                // type_zt to "0"; any other outcome keeps the text and reply
                                // target and shows nothing.
                                if(bean.isSuccess()||"操作成功".equals(bean.getMsg())){
                                    ToastUtils.showToast(getString(R.string.dt_comment_ok));
                                    binding.etFeedback.getText().clear();
                                    mCommentPage = 1;
                                    binding.commentSmart.resetNoMoreData();
                                    request_PingLun(mCommentPage);
                                    type_zt = "0";
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Delegates to ConversationPeopleOnlineHelper and turns any exception into null. The result
     * goes straight into the Authorization header for comments and reports.
     */
    private String buildBearer() {
        try {
            return ConversationPeopleOnlineHelper.buildBearerAuthorization();
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * 评论列表的 user_info 字段可能不全，采用原始 JSON 兜底，
     * 按下标逐条把评论里可能存在的
     * level_img / gh_name / sex / level 以及可能的别名字段灌回 JavaBean，
     * 让现有 adapter 里的财富/工会展示逻辑无需改动即可生效。
     */
    private void backfillCommentUserInfo(String body, List<PLListXiQiBean.DataBean> target) {
        // Server entries are matched to beans by index, stopping at the shorter of the two lists;
        // nothing is done for a null body or an empty list.
        if (body == null || target == null || target.isEmpty()) return;
        try {
            JSONObject root = new JSONObject(body);
            JSONArray dataArr = null;
            // If data is an object its list is used; if data is an array, getJSONObject throws and
            // the array itself is taken. If data is an object without list, obj.list is tried
            // next.
            if (root.has("data")) {
                try {
                    JSONObject obj = root.getJSONObject("data");
                    if (obj.has("list")) dataArr = obj.getJSONArray("list");
                } catch (Exception ignored) {
                    try {
                        dataArr = root.getJSONArray("data");
                    } catch (Exception ignored2) {
                    }
                }
            }
            if (dataArr == null && root.has("obj")) {
                try {
                    JSONObject obj = root.getJSONObject("obj");
                    if (obj.has("list")) dataArr = obj.getJSONArray("list");
                } catch (Exception ignored) {
                }
            }
            if (dataArr == null) return;

            for (int i = 0; i < dataArr.length() && i < target.size(); i++) {
                try {
                    JSONObject cmt = dataArr.getJSONObject(i);
                    // Both user_info and userinfo keys are accepted; entries lacking either, or
                    // whose bean has no user, are skipped.
                    JSONObject u = cmt.optJSONObject("user_info");
                    if (u == null) u = cmt.optJSONObject("userinfo");
                    if (u == null) continue;
                    PLListXiQiBean.DataBean.UserInfoBean tu = target.get(i).getUser_info();
                    if (tu == null) continue;

                    // Alias keys are tried in order and the first non-blank value wins; optStrKeys
                    // returns an empty string when none matches, which the blank check then skips.
                    String levelImg = optStrKeys(u,
                            "level_img", "levelImg", "wealth_icon", "wealthIcon",
                            "fortune_icon", "fortuneIcon", "level_icon", "levelIcon",
                            "wealth_img", "vip_icon");
                    if (levelImg != null && !levelImg.trim().isEmpty()) {
                        tu.setLevel_img(levelImg);
                    }
                    String ghName = optStrKeys(u, "gh_name", "ghName", "guild_name",
                            "guildName", "gonghui_name", "union_name", "family_name");
                    if (ghName != null && !ghName.trim().isEmpty()) {
                        tu.setGh_name(ghName);
                    }
                    // 性别：取到非 0 值时才覆盖，否则保持原值
                    int incomingSex = optIntKeys(u, tu.getSex(), "sex", "gender");
                    if (incomingSex != 0) tu.setSex(incomingSex);
                    // 等级：同上，取到非 0 值时才覆盖
                    int incomingLevel = optIntKeys(u, tu.getLevel(), "level",
                            "wealth_level", "fortune_level", "vip_level");
                    if (incomingLevel != 0) tu.setLevel(incomingLevel);
                } catch (Exception ignored) {
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the value of the first key that yields a number. getInt is tried first; if it
     * throws, digits are pulled from the string form, so "Lv.12" gives 12. A value with no digits,
     * or too long for int, moves on to the next key; when all keys fail the fallback is returned.
     */
    private static int optIntKeys(JSONObject obj, int fallback, String... keys) {
        for (String k : keys) {
            try {
                if (obj.has(k) && !obj.isNull(k)) {
                    try {
                        return obj.getInt(k);
                    } catch (Exception ignored) {
                        String s = obj.optString(k, "");
                        if (s != null && !(s = s.trim()).isEmpty()) {
                            // Removing every non-digit joins separate numbers and drops a minus
                            // sign, e.g. "1-2" becomes 12 and "-3" becomes 3.
                            s = s.replaceAll("\\D+", "");
                            if (!s.isEmpty()) return Integer.parseInt(s);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return fallback;
    }

    /**
     * Returns the first present, non-null, non-blank value untrimmed, with non-string values
     * converted by optString (5 becomes "5"), or an empty string when no key matches.
     */
    private static String optStrKeys(JSONObject obj, String... keys) {
        for (String k : keys) {
            try {
                if (obj.has(k) && !obj.isNull(k)) {
                    String s = obj.optString(k, "");
                    if (s != null && !s.trim().isEmpty()) return s;
                }
            } catch (Exception ignored) {
            }
        }
        return "";
    }

    //加载评论列表
    private void request_PingLun(int page) {
        // Sends the page, the page size and the dynamic id as tid; the callbacks close either the
        // refresh or the load-more indicator depending on the page.
        OkGo.<String>get("https://apix.app.example/api/v2/user/topic/comments")
                .headers("Authorization", buildBearer())
                .params("page",page)
                .params("pageSize",COMMENT_PAGE_SIZE)
                .params("tid",dynamicId)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed page 1 ends the refresh as failed; a failed later page rolls
                        // the counter back so load-more requests the same page again.
                        if (page == 1) binding.commentSmart.finishRefresh(false);
                        else {
                            mCommentPage--;
                            binding.commentSmart.finishLoadMore(false);
                        }
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (response != null) {
                            try {
                                PLListXiQiBean plListXiQiBean = new Gson().fromJson(body, PLListXiQiBean.class);
                                if (plListXiQiBean != null && plListXiQiBean.isSuccess()) {
                                    // 兜底：把“财富/工会”可能在 user_info 里的其它字段名灌回模型
                                    backfillCommentUserInfo(body, plListXiQiBean.getData());
                                    List<PLListXiQiBean.DataBean> newData = plListXiQiBean.getData();
                                    // Page 1 replaces all rows and only ends the refresh; the
                                    // no-more-data state is set only from later pages.
                                    if (page == 1) {
                                        pingLunAdapter.setData(newData);
                                        binding.commentSmart.finishRefresh(true);
                                    } else {
                                        pingLunAdapter.addData(newData);
                                        int size = (newData == null) ? 0 : newData.size();
                                        // A short page ends paging, e.g. 7 rows with a page size
                                        // of 10; a full page leaves load-more enabled.
                                        if (size < COMMENT_PAGE_SIZE) {
                                            binding.commentSmart.finishLoadMoreWithNoMoreData();
                                        } else {
                                            binding.commentSmart.finishLoadMore(true);
                                        }
                                    }
                                } else {
                                    // An unsuccessful reply rolls back the same way as a network
                                    // error but shows no toast.
                                    if (page == 1) binding.commentSmart.finishRefresh(false);
                                    else {
                                        mCommentPage--;
                                        binding.commentSmart.finishLoadMore(false);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (page == 1) binding.commentSmart.finishRefresh(false);
                                else {
                                    mCommentPage--;
                                    binding.commentSmart.finishLoadMore(false);
                                }
                            }
                        }
                    }
                });
    }

    //------------ 举报 ----------------
    private void showReportDialog(final int type, final long tid, final long comId) {
        // Type 0 reports the dynamic (tid set, comId 0) and type 1 a comment (tid 0, comId set).
        // The menu sheet leads to the reason-input sheet.
        BottomSheetDialog d = new BottomSheetDialog(this);
        android.view.View menu = getLayoutInflater().inflate(R.layout.dialog_report_menu, null);
        menu.findViewById(R.id.tv_report).setOnClickListener(dv -> {
            d.dismiss();
            showReportInputDialog(type, tid, comId);
        });
        menu.findViewById(R.id.tv_cancel).setOnClickListener(dv -> d.dismiss());
        d.setContentView(menu);
        d.show();
        // Called after show, since the Material sheet container is part of the dialog's view tree
        // only from then on.
        makeSheetTransparent(d);
    }

    /**
     * Clears the background of Material's sheet container so the inflated layout's own background
     * shows through; nothing happens if the container isn't found.
     */
    private static void makeSheetTransparent(BottomSheetDialog dialog) {
        try {
            android.view.View sheet = dialog
                    .findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (sheet != null) sheet.setBackgroundColor(0x00000000);
        } catch (Exception ignored) {
        }
    }

    private void showReportInputDialog(final int type, final long tid, final long comId) {
        BottomSheetDialog d = new BottomSheetDialog(this);
        android.view.View input = getLayoutInflater().inflate(R.layout.dialog_report_input, null);
        android.widget.EditText et = input.findViewById(R.id.et_report_reason);
        input.findViewById(R.id.tv_report_submit).setOnClickListener(sv -> {
            // A blank reason shows a toast and keeps the sheet open; otherwise the keyboard is
            // hidden before the sheet closes and the report is sent.
            String reason = et.getText().toString().trim();
            if (reason.isEmpty()) {
                ToastUtils.showToast(getString(R.string.dt_report_input_empty));
                return;
            }
            hideSoftInput(et);
            d.dismiss();
            requestDongTaiReport(type, tid, comId, reason);
        });
        input.findViewById(R.id.tv_report_input_cancel).setOnClickListener(cv -> {
            hideSoftInput(et);
            d.dismiss();
        });
        d.setContentView(input);
        d.show();
        makeSheetTransparent(d);
        // Deferred with post so focus and the keyboard request happen once the dialog window is
        // attached.
        et.post(() -> {
            et.requestFocus();
            try {
                android.view.inputmethod.InputMethodManager imm =
                        (android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) imm.showSoftInput(et, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * Hides the keyboard through the anchor's window token; a null anchor or a missing service
     * does nothing.
     */
    private void hideSoftInput(android.view.View anchor) {
        try {
            android.view.inputmethod.InputMethodManager imm =
                    (android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null && anchor != null) {
                imm.hideSoftInputFromWindow(anchor.getWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Posted so the icon's hit rectangle is read after layout, then grown by 10dp on every side;
     * at density 3 that is 30.5 truncated to 30px. A parent holds only one TouchDelegate, so a
     * later call on the same parent replaces the earlier one.
     */
    private static void expandDotsTouchArea(final android.view.View dotParent, final android.view.View dot) {
        if (dotParent == null || dot == null) return;
        dotParent.post(() -> {
            try {
                android.graphics.Rect r = new android.graphics.Rect();
                dot.getHitRect(r);
                int pad = (int) (10 * dotParent.getResources().getDisplayMetrics().density + 0.5f);
                r.top -= pad;
                r.bottom += pad;
                r.left -= pad;
                r.right += pad;
                dotParent.setTouchDelegate(new android.view.TouchDelegate(r, dot));
            } catch (Exception ignored) {
            }
        });
    }

    private static long parseReportId(String s) {
        if (s == null) return 0;
        try {
            // Keeps only the digits, so "abc12" gives 12; no digits, or a number too long for
            // long, returns 0.
            String n = s.replaceAll("\\D+", "");
            return Long.parseLong(n);
        } catch (Exception ignored) {
            return 0;
        }
    }

    private void requestDongTaiReport(final int type, final long tid, final long comId, final String reason) {
        // The loading dialog opens before the JSON is built, so the error branch below has to
        // close it again.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        JSONObject req = new JSONObject();
        try {
            req.put("tid", tid);
            req.put("reason", reason == null ? "" : reason);
            req.put("type", type);
            req.put("comId", comId);
        } catch (Exception e) {
            ViewUtils.cancelLoadingDialog();
            ToastUtils.showToast(getString(R.string.request_server_fail));
            return;
        }
        OkGo.<String>post("https://apix.app.example/api/v2/user/reports")
                .headers("Authorization", buildBearer())
                .upJson(req)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response == null) return;
                        try {
                            DongTaiXiQiReportBean r = new Gson().fromJson(body, DongTaiXiQiReportBean.class);
                            // Success means the flag or a code of 1 or 200.
                            boolean ok = r != null && (r.isSuccess() || r.getCode() == 1 || r.getCode() == 200);
                            String msg = "";
                            // The toast text comes from the first non-empty message among
                            // data.message, obj.message, message, msg and realMessage.
                            if (r != null) {
                                if (r.getData() != null && r.getData().getMessage() != null && !r.getData().getMessage().isEmpty()) {
                                    msg = r.getData().getMessage();
                                } else if (r.getObj() != null && r.getObj().getMessage() != null && !r.getObj().getMessage().isEmpty()) {
                                    msg = r.getObj().getMessage();
                                } else if (r.getMessage() != null && !r.getMessage().isEmpty()) {
                                    msg = r.getMessage();
                                } else if (r.getMsg() != null && !r.getMsg().isEmpty()) {
                                    msg = r.getMsg();
                                } else if (r.getRealMessage() != null && !r.getRealMessage().isEmpty()) {
                                    msg = r.getRealMessage();
                                }
                            }
                            // Without a server message the toast falls back to the report-ok or
                            // report-failed string, matching the success test.
                            if (msg.isEmpty()) msg = getString(ok ? R.string.dt_report_ok : R.string.dt_report_fail);
                            ToastUtils.showToast(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A reply that can't be parsed still shows the report-ok string.
                            ToastUtils.showToast(getString(R.string.dt_report_ok));
                        }
                    }
                });
    }

    /**
     * Does nothing here; comment reloading goes through the pull-to-refresh handler set in
     * initListeners.
     */
    @Override
    public void refresh() {

    }
}
