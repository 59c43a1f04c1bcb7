/*
 * Shows one feed post ("zone") with its comment list. It lets the signed-in user follow the
 * author, like, collect, share, play the video, and post, reply to or delete comments, then
 * reports what changed back to the caller. initView inflates the binding and builds the
 * RecyclerView adapter with a header for the post and a footer. getData then posts the zone_id to
 * the details endpoint and feeds the reply into setHeaderData and the adapter. Each action has its
 * own OkGo request, and each success marks isChanged, updates the matching flag or count and calls
 * getData again so the screen shows the server's state.
 */
package com.alrolio.mo.activity.home;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.popwindow.TalkChoseWindow;
import com.alrolio.mo.adapter.DynamicDetailAdapter;
import com.alrolio.mo.adapter.DynamicPreviewAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.DynamicDetailBean;
import com.alrolio.mo.databinding.ActivityDynamicDetailBinding;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.interfaces.MyPopResultListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ContextUitls;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.GoActivityUtils;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.ScreenUtils;
import com.alrolio.mo.utils.SoftHideKeyBoardUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.view.tag.EvaluateAdapter;
import com.alrolio.mo.view.tag.FlowTagView;
import com.alrolio.mo.view.tag.TagModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Relies on BaseActivity for mInstance, userid, layout_2, text() and the load-state helpers
 * setLoadShow, setLoadGone and isLoadShow used below.
 */
public class DynamicDetailActivity extends BaseActivity {

    private ActivityDynamicDetailBinding  binding;

    private DynamicDetailAdapter adapter;

    /**
     * Guards getData: true from the moment a details request is sent until its onError or
     * onSuccess runs, so a second getData in between sends nothing.
     */
    private boolean isSave = false;
    // 点赞数量
    private String admireCount = "0";
    // 收藏数量
    private String collectCount = "0";
    // 列表id
    private String zone_id;
    // 发布人 id
    private String zoneImid;

    // 动态的详情类
    private DynamicDetailBean.ObjBean.ZoneBean zone;

    // 动态的分享链接
    private String shareUrl;

    // 进该页面的位置
    private int position;
    // 数据是否发生改变（点赞，关注，收藏，评论）
    private boolean isChanged = false;

    // 数据是否点赞过0，没点赞过，其他点赞过
    private String isLike = "";
    // 数据是否关注过
    private String isLove = "";
    // 数据是否收藏过
    private String isCollect = "";
    // 评论的数量
    private int commentCount = 0;
    // 头部View(XML)
    private TextView tvTheme, tvContent, tvName, tvFocus, tvAdmire, tvComment, tvCollection, tvShare,useLevel;
    /**
     * Header views, looked up in addHeader and written by setHeaderData; they stay null until
     * addHeader has run.
     */
    private RelativeLayout rlVideo;
    private ImageView ivVideo, ivHeader;
    private NineGridView ngvImgs;
    private FlowTagView ftvTags;

    // 评论删除弹框
    private List<String> popList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    /**
     * Order matters here: the header views must exist before getData's reply reaches
     * setHeaderData, and the adapter must exist before initListeners attaches its comment
     * listener, so recycler, header and footer are set up first and getData is called last.
     */
    @Override
    public void initView() {
        // Empties layout_2 and adds the binding root at index 0 with MATCH_PARENT on both sides,
        // so the visible content comes from ActivityDynamicDetailBinding.
        layout_2.removeAllViews();
       binding =  ActivityDynamicDetailBinding.inflate(getLayoutInflater());

        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        SoftHideKeyBoardUtil.assistActivity(this);
        removeTitleView();
        // zone_id is required: with none, getData only shows a data-error toast and sends no
        // request. position defaults to -1, which stops any result from being set on back.
        zone_id = getIntent().getStringExtra("zone_id");
        position = getIntent().getIntExtra("position", -1);
        Log.e("DynamicDetail", "initView zone_id=" + zone_id + ", position=" + position);

        // 设置recycler
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts with null data; the comment list arrives later through setNewData in getData.
        adapter = new DynamicDetailAdapter(R.layout.item_dynamic_detail, null);
        binding.recycler.setAdapter(adapter);
        // Header and footer are attached once; addHeader also fills the view fields that every
        // later setHeaderData call writes into.
        adapter.addHeaderView(addHeader());
        adapter.addFooterView(footerView());

        getData();
    }

    @Override
    public void initData() {
        setPageTitle(getResources().getString(R.string.dongtaideails));

        binding.tvTitle.setText(getResources().getString(R.string.dongtaideails));

    }

    @Override
    public void initListeners() {
        // Sending a comment needs a login, non-empty text and a zone_id; a guest is sent to the
        // login screen instead. comment() reads the text box again when it builds the request.
        binding.tvComment.setOnClickListener(view -> {
            if (UserInfoUtils.isLogin(mInstance)) {
                if (TextUtils.isEmpty(text(binding.etComment))) {
                    ToastUtils.showToast(mInstance.getResources().getString(R.string.comment_notempty));
                    return;
                }
                if (TextUtils.isEmpty(zone_id)) {
                    ToastUtils.showToast(mInstance.getResources().getString(R.string.dataerror));
                    return;
                }
                comment();
            } else {
                GoActivityUtils.goLogin(mInstance);
            }

        });

        // Same result rules as onKeyDown: the caller gets result code 1001 with the flags only if
        // something changed and position is 0 or more; otherwise the activity just finishes with
        // no result set.
        binding.ivLeft.setOnClickListener(view -> {
            // 直接返回的操作，用在接收返回数据的页面
            if (isChanged && position > -1) {
                Intent intentData = new Intent();
                intentData.putExtra("zone_id", zone_id);
                intentData.putExtra("isLike", isLike);
                intentData.putExtra("isLove", isLove);
                intentData.putExtra("isCollect", isCollect);
                // commentCount is a net change, not a total: two comments posted and one deleted
                // here give 1.
                intentData.putExtra("commentCount", commentCount);
                intentData.putExtra("position", position);
                setResult(1001, intentData);
            }
            finish();
        });

        // 点击评论弹出删除/回复框
        adapter.setCommentListener(new DynamicDetailAdapter.CommentListener() {
            @Override
            public void clickComment(String zocoId, String imId) {
                showWindow(zocoId, imId);
            }
        });
    }

    /**
     * Builds the popup choices from who wrote the comment: the current user's own comment gets
     * both the delete and reply labels, anyone else's only reply. popList is a reused field, so it
     * is cleared first or labels would pile up across popups.
     */
    private void showWindow(String zocoId, String imId) {
        popList.clear();
        if (UserInfoUtils.getUserId(this).equals(imId)) {
            popList.add(mInstance.getResources().getString(R.string.delete));
            popList.add(mInstance.getResources().getString(R.string.hui_fu));
        } else {
            popList.add(mInstance.getResources().getString(R.string.hui_fu));
        }
        TalkChoseWindow pop = new TalkChoseWindow(DynamicDetailActivity.this, binding.recycler, popList);  // this为所在的Activity
        pop.setMyPopResultListener(new MyPopResultListener() {
            @Override
            public void setPopText(String text, int popId) {
                // The popup reports the label text of the chosen item, so each action is matched
                // by both its Chinese and its English label; any other text falls to default and
                // does nothing.
                switch (text) {
                    default:
                        break;
                    case "删除":
                    case "Delete":
                        delComment(zocoId);
                        break;
                    case "回复":
                    case "Reply":
                        // Reply opens TalkDetailsActivity with the comment id under the key zonId;
                        // nothing is sent from this screen for a reply.
                        Intent intent = new Intent(ContextUitls.getContext(),TalkDetailsActivity.class);
                        intent.putExtra("zonId",zocoId);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Hides the load-state view if it is showing, then reloads; if a load is already in flight,
     * getData only shows the loading dialog.
     */
    @Override
    public void refresh() {
        if (isLoadShow) {
            setLoadGone();
        }
        getData();
    }

    // 初始化动态详情信息
    private void getData() {
        Log.e("DynamicDetail", "getData zone_id=" + zone_id);
        // Without a zone_id nothing is requested and the page keeps what it shows, with only a
        // toast.
        if (TextUtils.isEmpty(zone_id)) {
            ToastUtils.showToast(mInstance.getResources().getString(R.string.dataerror));
            return;
        }
        // A request already in flight is not repeated: the loading dialog is shown and the call
        // returns, and the first request's callback clears isSave.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        Log.e("zone_id", zone_id + "----");
        // Posts the current user's id and the zone_id; the reply string is parsed as
        // DynamicDetailBean below.
        OkGo.post("https://api.example/api/Zone/details").params("id", userid).params("zone_id", zone_id).execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                // A network failure shows load state 3 with the server-failure text; the header
                // and list keep what they showed before.
                isSave = false;
                setLoadShow(getString(R.string.request_server_fail), 3);
            }

            @Override
            public void onSuccess(String str, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                // isSave is cleared before parsing, so a later getData can send again even if
                // parsing below throws.
                isSave = false;
                if (response != null) {
                    // A parse error, or any exception thrown while filling the header, such as a
                    // member level that is not a number, is caught below and shows load state 2.
                    try {
                        DynamicDetailBean bean = new Gson().fromJson(str, DynamicDetailBean.class);
                        if (bean.isSuccess()) {
                            // On success the load-state view is hidden; a missing obj shows state
                            // 1 with the server message, while a missing zone or comment list just
                            // leaves that part of the screen as it was.
                            if (isLoadShow) {
                                setLoadGone();
                            }
                            DynamicDetailBean.ObjBean objBean = bean.getObj();
                            if (objBean == null) {
                                setLoadShow(bean.getMsg(), 1);
                                return;
                            }
                            if (objBean.getZone() != null) {
                                // Kept in the field for canLook, which needs the video details
                                // after the header is drawn.
                                zone = objBean.getZone();
                                setHeaderData(objBean.getZone(), bean.getAttributes());
                            }
                            if (objBean.getComment() != null) {
                                // setNewData replaces the whole comment list, so after each action
                                // the list matches the server's.
                                adapter.setNewData(objBean.getComment());
                            }
                        } else {
                            // A reply whose success is false shows state 3 with the server
                            // message.
                            setLoadShow(bean.getMsg(), 3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i("AAAAA", "详情获取数据 异常 ：" + e.toString());
                        setLoadShow("", 2);
                    }
                }
            }
        });
    }

    // 头部数据设置
    private void setHeaderData(DynamicDetailBean.ObjBean.ZoneBean zone, DynamicDetailBean.HeadBean headBean) {
        // zone表示动态头部内容
        // headBean表示图片域名

        shareUrl = zone.getShareUrl();
        // shareUrl is what the share action copies; zoneImid is the author id sent as touid by the
        // follow and unfollow requests.
        zoneImid = zone.getZone_imid();
        admireCount = zone.getLike_count();
        collectCount = zone.getCollectcount();

        tvTheme.setText(zone.getTopic());
        tvContent.setText(zone.getZone_content());
        String level = zone.getMember_level();


        // Shown as "lv" plus the raw value, e.g. "lv35".
        useLevel.setText("lv"+level);

        // The level must parse as an integer, else NumberFormatException ends setHeaderData here
        // and getData's catch takes over. Bands are checked from the top: 35 fails >= 40 but
        // passes >= 30, so it gets c5_user_level2; anything under 10, negatives included, gets
        // c5_user_level5.
        Integer levelNumber = Integer.valueOf(level);
        if (levelNumber>= 40){
            useLevel.setBackground(getResources().getDrawable(R.drawable.c5_user_level1));
        }else if (levelNumber>= 30){
            useLevel.setBackground(getResources().getDrawable(R.drawable.c5_user_level2));
        }else if (levelNumber>= 20){
            useLevel.setBackground(getResources().getDrawable(R.drawable.c5_user_level3));
        }else if (levelNumber>= 10){
            useLevel.setBackground(getResources().getDrawable(R.drawable.c5_user_level4));
        }else {
            useLevel.setBackground(getResources().getDrawable(R.drawable.c5_user_level5));
        }



        // Image host prefix from the reply's attributes; it stays empty when headBean is null and
        // is passed with each image path to CommonUtil.imageHttp.
        String url = "";
        // 图片域名URL
        if (headBean != null) {
            url = headBean.getImgUrlPre();
        }
        // Type "2" shows the video cover and hides the image grid; any other type, null included,
        // hides the video block and shows the grid only when there are images.
        if ("2".equals(zone.getType())) {  // 是视频
            ngvImgs.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            // 视频
            String imgurl = zone.getVideo().getImgurl();
            // An empty cover path loads the nopic placeholder instead of building a URL.
            Glide.with(mInstance).load(TextUtils.isEmpty(imgurl) ? R.mipmap.nopic : CommonUtil.imageHttp(imgurl, url))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide carry on with its normal failure
                            // handling.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // 预览图宽度取屏幕宽度的一半，高度按比例缩放
                            float scale = (ScreenUtils.getScreenWidth(mInstance) / 2f) / resource.getIntrinsicWidth();
                            // Worked example: screen width 1080 px and a 640 x 360 cover give
                            // scale 540 / 640 = 0.84375 and height round(303.75) = 304, so ivVideo
                            // becomes 540 x 304 and FIT_XY fills that box, keeping the picture's
                            // ratio.
                            int hei = Math.round(resource.getIntrinsicHeight() * scale);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(mInstance) / 2, hei);
                            ivVideo.setLayoutParams(params);
                            if (ivVideo.getScaleType() != ImageView.ScaleType.FIT_XY)
                                ivVideo.setScaleType(ImageView.ScaleType.FIT_XY);
                            // Returning false still lets Glide put the drawable into ivVideo; this
                            // listener only resizes the view first.
                            return false;
                        }
                    }).into(ivVideo);
            // 视频预览图的点击事件
            ivVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Code 9 checks login before canLook.
                    headerViewClick(9);
                }
            });
        } else {
            rlVideo.setVisibility(View.GONE);
            // 图集
            if (zone.getImg() != null && zone.getImg().size() > 0) {
                ngvImgs.setVisibility(View.VISIBLE);
                ArrayList<ImageInfo> imageList = new ArrayList<>();
                List<DynamicDetailBean.ObjBean.ZoneBean.ImgBean> img = zone.getImg();
                if (img != null) {
                    for (DynamicDetailBean.ObjBean.ZoneBean.ImgBean bean : img) {
                        ImageInfo imageInfo = new ImageInfo();
                        // The same full URL is used for both thumbnail and large image.
                        imageInfo.setThumbnailUrl(CommonUtil.imageHttp(bean.getZoimImgurl(), url));
                        imageInfo.setBigImageUrl(CommonUtil.imageHttp(bean.getZoimImgurl(), url));
                        imageList.add(imageInfo);
                    }
                }
                // A new DynamicPreviewAdapter is set on every header fill, so the grid always
                // shows the latest list.
                ngvImgs.setAdapter(new DynamicPreviewAdapter(mInstance, imageList));
            } else {
                ngvImgs.setVisibility(View.GONE);
            }
        }

        // 头像
        Glide.with(mInstance).load(CommonUtil.imageHttp(zone.getMemb_bigimg(), "https://api.example"))
                .apply(OptionsUtils.circleHeadCrop()).into(ivHeader);
        // 用户昵称
        tvName.setText(zone.getMemb_nickname());
        // The follow button is hidden on the user's own post; otherwise its text, colour and
        // background show the reply's isLove, where only "1" counts as followed.
        if (userid.equals(zone.getZone_imid())) {
            tvFocus.setVisibility(View.GONE);
        } else {
            tvFocus.setVisibility(View.VISIBLE);
            // 关注 判断“已关注”
            if ("1".equals(zone.getIsLove())) {
                tvFocus.setText(mInstance.getResources().getString(R.string.unat));
                tvFocus.setTextColor(ContextCompat.getColor(mInstance, R.color.gray));
                tvFocus.setBackgroundResource(R.drawable.shape_round_tr_gray_50);
            } else {
                tvFocus.setText(mInstance.getResources().getString(R.string.at));
                tvFocus.setBackgroundResource(R.drawable.shape_round_rou_50);
                tvFocus.setTextColor(ContextCompat.getColor(mInstance, R.color.theme));
            }
            tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads isLove from the zone passed into this call; each reload builds a new
                    // listener with the new zone, so after a successful follow a click maps to 2
                    // and goes through the confirm dialog.
                    headerViewClick("1".equals(zone.getIsLove()) ? 2 : 1);
                }
            });
        }

        // 标签
        if (zone.getInterest().size() > 0) {
            // Each interest string becomes one TagModel for the flow tag view.
            ftvTags.setVisibility(View.VISIBLE);
            List<TagModel> models = new ArrayList<>();
            for (String tag : zone.getInterest()) {
                TagModel model = new TagModel();
                model.setName(tag);
                models.add(model);
            }
            // This local adapter shadows the activity's DynamicDetailAdapter field and is used
            // only for the tag view.
            EvaluateAdapter adapter = new EvaluateAdapter(mInstance, models);
            ftvTags.setAdapter(adapter);
        } else {
            ftvTags.setVisibility(View.GONE);
        }

        // 是否点赞
        if ("1".equals(zone.getIsLike())) {
            // The like icon follows the server's isLike, where only "1" counts as liked; a click
            // then maps to 5 to unlike or 4 to like.
            setLeftDrawable(tvAdmire, R.mipmap.dianzan);
        } else {
            setLeftDrawable(tvAdmire, R.mipmap.unzan);
        }
        // Counts are the server's strings as they are, so they change only when getData reloads
        // after an action.
        tvAdmire.setText(zone.getLike_count());
        tvAdmire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headerViewClick("1".equals(zone.getIsLike()) ? 5 : 4);
            }
        });
        // 评论数
        tvComment.setText(zone.getZone_commentcount());
        // 评论图标
        setLeftDrawable(tvComment, R.mipmap.common);
        // 是否收藏
        if ("1".equals(zone.getIsCollect())) {
            setLeftDrawable(tvCollection, R.mipmap.bg_collection_star1);
        } else {
            setLeftDrawable(tvCollection, R.mipmap.shoucang);
        }
        tvCollection.setText(zone.getCollectcount());
        tvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as likes: collected maps to 7, not collected to 6.
                headerViewClick("1".equals(zone.getIsCollect()) ? 7 : 6);
            }
        });
        // Share has no on/off state: code 8 always copies the link.
        tvShare.setText(zone.getSharecount());
        setLeftDrawable(tvShare, R.mipmap.fenxiang);
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headerViewClick(8);
            }
        });
    }

    /**
     * Inflates the header with no parent and keeps references to its views; it must run before
     * setHeaderData, which writes into them without null checks.
     */
    private View addHeader() {
        View view = LayoutInflater.from(this).inflate(R.layout.header_dynamic_detail, null);
        tvTheme = view.findViewById(R.id.tv_theme);
        tvContent = view.findViewById(R.id.tv_content);
        rlVideo = view.findViewById(R.id.rl_video);
        ivVideo = view.findViewById(R.id.iv_video);
        ngvImgs = view.findViewById(R.id.ngv_imgs);
        ivHeader = view.findViewById(R.id.iv_header);
        tvName = view.findViewById(R.id.tv_name);
        tvFocus = view.findViewById(R.id.tv_focus);
        ftvTags = view.findViewById(R.id.ftv_tags);
        tvAdmire = view.findViewById(R.id.tv_admire);
        tvComment = view.findViewById(R.id.tv_comment);
        tvCollection = view.findViewById(R.id.tv_collection);
        tvShare = view.findViewById(R.id.tv_share);
        useLevel = view.findViewById(R.id.tv_user_level);
        return view;
    }

    /**
     * Puts the icon at the start side of tv at 18 dp square with 5 dp padding, adding 0.5 before
     * the int cast to round dp to px: at density 3.0 that is 54 px and 15 px. A resource that
     * yields no drawable leaves tv unchanged.
     */
    private void setLeftDrawable(TextView tv, int imgId) {
        Drawable drawable = ContextCompat.getDrawable(mInstance, imgId);
        if (drawable == null) return;
        int size = (int) (18 * getResources().getDisplayMetrics().density + 0.5f);
        drawable.setBounds(0, 0, size, size);
        // setCompoundDrawablesRelative uses the drawable's own bounds, so they are set just above;
        // with zero bounds the icon would have no size.
        tv.setCompoundDrawablesRelative(drawable, null, null, null);

        int padding = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
        tv.setCompoundDrawablePadding(padding);
    }

    /**
     * Removes any footer first so a repeat call does not stack footers; inflating against the
     * recycler's parent gives the root layout params, while attachToRoot false leaves adding it to
     * the adapter.
     */
    private View footerView() {
        adapter.removeAllFooterView();
        return getLayoutInflater().inflate(R.layout.footer_dynamic, (ViewGroup) binding.recycler.getParent(), false);
    }

    // 上面动态的点击事件处理
    private void headerViewClick(int type) {
        // 1=关注 2=取消关注 4=点赞 5=取消点赞 6=收藏 7=取消收藏 8=分享 9=播放视频
        switch (type) {
            // Every code except 8 needs a login; a guest is sent to the login screen and nothing
            // is requested.
            case 1:
                if (UserInfoUtils.isLogin(mInstance)) {
                    guanZhu();
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 2:
                if (UserInfoUtils.isLogin(mInstance)) {
                    // Unfollowing asks first; only which == 0, the confirm choice, sends
                    // qxGuanZhu.
                    Dialog dialog = DialogUtils.createDialog(mInstance, "", getString(R.string.qu_xiao),
                            mInstance.getResources().getString(R.string.ok),
                            mInstance.getResources().getString(R.string.letmesee),
                            new DialogClickListener() {
                                @Override
                                public void click(int which) {
                                    //0确定取消，1还是看看
                                    if (which == 0) {
                                        qxGuanZhu();
                                    }
                                }
                            });
                    dialog.show();
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }

                break;
            case 4:
                if (UserInfoUtils.isLogin(mInstance)) {
                    dianZan();
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }

                break;
            case 5:
                if (UserInfoUtils.isLogin(mInstance)) {
                    qxDianZan();
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }

                break;
            case 6:
                if (UserInfoUtils.isLogin(mInstance)) {
                    shouCang();
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 7:
                if (UserInfoUtils.isLogin(mInstance)) {
                    qxShouCang();
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 8:
                // 分享
                ClipboardManager copyManager = (ClipboardManager) mInstance.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies shareUrl as it stood at the last header fill; before any details load it
                // is still null.
                copyManager.setText(shareUrl);
                ToastUtils.showToast(mInstance, mInstance.getResources().getString(R.string.copyban));
                break;
            case 9:
                if (UserInfoUtils.isLogin(mInstance)) {
                    // 播放动态里的视频
                    canLook();
                } else {
                    GoActivityUtils.goLogin(mInstance);
                }

                break;
        }
    }

    // 查看动态里的视频
    private void canLook() {
        // Does nothing until details have loaded with a video.
        if (zone == null || zone.getVideo() == null) {
            return;
        }
        // The author plays their own video straight away; anyone else first posts the video id to
        // the Subtraction endpoint, and the player opens only when that reply has success "true".
        if (userid.equals(zone.getZone_imid())) {
            Intent intent = new Intent(mInstance, VideoActivity.class);
            intent.putExtra("url", zone.getVideo().getSmurl());
            intent.putExtra("img", zone.getVideo().getImgurl());
            startActivity(intent);
        } else {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            OkGo.post("https://api.example/api/member/Subtraction")
                    .params("id", userid)
                    .params("sid", zone.getVideo().getId())
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            ViewUtils.cancelLoadingDialog();
                            ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                        }

                        @Override
                        public void onSuccess(String str, Call call, Response response) {
                            ViewUtils.cancelLoadingDialog();
                            if (response != null) {
                                try {
                                    BaseBean bean = new Gson().fromJson(str, BaseBean.class);
                                    // The server message is shown whether or not the call
                                    // succeeded.
                                    ToastUtils.showToast(mInstance, bean.getMsg());
                                    if ("true".equals(bean.getSuccess())) {
                                        // VideoActivity gets the video's smurl as url and its
                                        // cover path as img.
                                        Intent intent = new Intent(mInstance, VideoActivity.class);
                                        intent.putExtra("url", zone.getVideo().getSmurl());
                                        intent.putExtra("img", zone.getVideo().getImgurl());
                                        startActivity(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }
    }

    // 关注
    private void guanZhu() {
        // Follows the post's author with islike 1 and touid zoneImid; on a "true" success isLove
        // becomes "1" and getData redraws the header, which swaps the button to its unfollow look.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("https://api.example/api/Like/uplike")
                .params("id", userid)
                .params("touid", zoneImid)
                .params("islike", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                BaseBean bean = new Gson().fromJson(str, BaseBean.class);
                                ToastUtils.showToast(bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
                                    // isChanged only ever goes from false to true, here and in
                                    // every other action, so one success is enough for the result
                                    // to be sent on back.
                                    if (!isChanged) isChanged = true;
                                    isLove = "1";
                                    getData();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    // 取消关注
    private void qxGuanZhu() {
        // Same request as guanZhu with islike 0; reached only through the confirm dialog.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("https://api.example/api/Like/uplike")
                .params("id", userid)
                .params("touid", zoneImid)
                .params("islike", 0)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                BaseBean bean = new Gson().fromJson(str, BaseBean.class);
                                ToastUtils.showToast(bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
                                    if (!isChanged) isChanged = true;
                                    isLove = "0";
                                    getData();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    // 点赞
    private void dianZan() {
        // Likes by zoneId; on "true" isLike becomes "1" and the page reloads, while a failure only
        // shows a toast and changes nothing.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("https://api.example/api/Zone/love")
                .params("id", userid)
                .params("zoneId", zone_id)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                BaseBean bean = new Gson().fromJson(str, BaseBean.class);
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
                                    if (!isChanged) isChanged = true;
                                    isLike = "1";
                                    getData();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    // 取消点赞
    private void qxDianZan() {
        // Mirrors dianZan against the cancelLove endpoint and sets isLike to "0".
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("https://api.example/api/Zone/cancelLove")
                .params("id", userid)
                .params("zoneId", zone_id)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                BaseBean bean = new Gson().fromJson(str, BaseBean.class);
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
                                    if (!isChanged) isChanged = true;
                                    isLike = "0";
                                    getData();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    // 收藏
    private void shouCang() {
        // Collects the post; success is a string field and only the exact value "true" counts.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("https://api.example/api/Collect/add")
                .params("id", userid)
                .params("zone_id", zone_id)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                BaseBean bean = new Gson().fromJson(str, BaseBean.class);
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
                                    isCollect = "1";
                                    if (!isChanged) isChanged = true;
                                    getData();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    // 取消收藏
    private void qxShouCang() {
        // Mirrors shouCang against the delete endpoint and sets isCollect to "0".
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("https://api.example/api/Collect/del")
                .params("id", userid)
                .params("zone_id", zone_id)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                BaseBean bean = new Gson().fromJson(str, BaseBean.class);
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
                                    if (!isChanged) isChanged = true;
                                    isCollect = "0";
                                    getData();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    // 评论
    private void comment() {
        // Sends the input box text read through text(); on success the box is cleared,
        // commentCount goes up by one and the list reloads, so the new comment shows up from the
        // server's list.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("https://api.example/api/ZoneComment/publish")
                .params("id", userid)
                .params("zoneId", zone_id)
                .params("content", text(binding.etComment))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                BaseBean bean = new Gson().fromJson(str, BaseBean.class);
                                ToastUtils.showToast(mInstance, bean.getMsg());
                                if ("true".equals(bean.getSuccess())) {
                                    if (!isChanged) isChanged = true;
                                    commentCount = commentCount + 1;
                                    binding.etComment.setText("");
                                    getData();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    // 删除评论
    private void delComment(String commentId) {
        // Deletes by comment id and shows the server message only when the delete fails. A success
        // lowers commentCount by one, so deleting one older comment with nothing posted here gives
        // -1.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("https://api.example/api/ZoneComment/delete")
                .params("id", userid)
                .params("zocoId", commentId)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                BaseBean bean = new Gson().fromJson(str, BaseBean.class);
                                if ("true".equals(bean.getSuccess())) {
                                    if (!isChanged) isChanged = true;
                                    commentCount = commentCount - 1;
                                    getData();
                                } else {
                                    ToastUtils.showToast(bean.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Handles back the same way as the toolbar arrow: result code 1001 with the flags only when
     * isChanged is true and position is 0 or more, then finish(). Other keys fall through to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 直接返回的操作，用在接收返回数据的页面
            if (isChanged && position > -1) {
                Intent intentData = new Intent();
                intentData.putExtra("zone_id", zone_id);
                intentData.putExtra("isLike", isLike);
                intentData.putExtra("isLove", isLove);
                intentData.putExtra("isCollect", isCollect);
                intentData.putExtra("commentCount", commentCount);
                intentData.putExtra("position", position);
                setResult(1001, intentData);
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
