/*
 * Shows a paged, pull-to-refresh feed of user posts. The feed can be narrowed by a search keyword,
 * by a label tab and by a type switch. Every load goes through getDataList. It reads the shared
 * fields page, context (the keyword), currentLabelId and currentType, and isRefresh decides which
 * refresh-layout animation is closed when the response arrives. Each row is bound in the adapter's
 * convert callback, which wires the follow, delete, like, label and avatar actions. Those actions
 * send authorised requests and then patch the matching entries of mList in place, without
 * reloading the page.
 */
package com.alrolio.mo.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.DongTaiXiQiActivity;
import com.alrolio.mo.activity.DynamicLabelActivity;
import com.alrolio.mo.activity.PostDynamicActivity;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.adapter.CommonRecyclerViewAdapter;
import com.alrolio.mo.adapter.CommonRecyclerViewHolder;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.bean.DTDianZanBean;
import com.alrolio.mo.bean.DTListBeanNew;
import com.alrolio.mo.bean.DeleteDTBean;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.utils.ApiJsonCompat;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.DataEvent;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.GlideCircleTransform;
import com.alrolio.mo.utils.GlideRoundTransform;
import com.alrolio.mo.utils.SpaceItemDecoration;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The BaseFragment hooks below (getLayout, initView, initData, initListeners, refresh) fill in the
 * view and request logic; all views are looked up in initView, so the listener and request code
 * relies on those fields being set.
 */
public class DynamicFragment extends BaseFragment {

    RecyclerView recycler;
    SmartRefreshLayout refreshLayout;
    ImageView smal_room_bg_iv;
    private ImageView img_search;
    private EditText edit_sr;
    private View rl_search;
    private HorizontalScrollView ll_top_scroll;
    private LinearLayout ll_top;


    /**
     * Page index sent with the next feed request. Refresh, search and tab changes reset it to 1,
     * load-more increments it, and a failed load-more rolls it back.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter's constructor; the click, follow, like and delete
     * handlers all read and change rows through this list by position or by object.
     */
    private List<DTListBeanNew.Item> mList = new ArrayList<>();
    private com.alrolio.mo.adapter.CommonRecyclerViewAdapter<DTListBeanNew.Item> mAdapter;
    /**
     * Requested page size; the server's answer decides how many rows actually arrive.
     */
    private static final int PAGE_SIZE = 6;// 每次加载个数

    /**
     * Picks whether a response closes the pull-to-refresh animation (true) or the load-more
     * animation (false).
     */
    private boolean isRefresh = false;//是否刷新
    /**
     * Feed type selected from outside; getDataList sends tab "0" when this is 1 and tab "1" for
     * any other value.
     */
    private int currentType = 0;
    /**
     * Current search keyword, set by triggerSearch and resent by every later refresh, load-more
     * and tab change until the next search.
     */
    private String context = "";
    /**
     * When true, the search bar is hidden and requestTabs makes no label request.
     */
    private boolean mHideHeader = false;
    /**
     * Selected label filter; 0 means no filter, and getDataList then sends an empty label_id
     * parameter.
     */
    private long currentLabelId = 0L;
    private static final String BASE_URL = "https://api.example";
    private static final String EXTRA_LABEL_ID = "label_id";
    /**
     * Label tabs from the last successful request, kept so renderTabs can rebuild the strip.
     */
    private final java.util.List<com.alrolio.mo.bean.DTTabBean.Tab> mTabs = new java.util.ArrayList<>();
    /**
     * Set only after a successful, non-empty label response, so a failed or empty response lets a
     * later requestTabs call retry.
     */
    private boolean mTabsLoaded = false;

    /**
     * Can be called before or after the views exist; the flag is stored either way, and
     * applyHideHeader runs again from initView once the views are found.
     */
    public void setHideHeader(boolean hide) {
        this.mHideHeader = hide;
        applyHideHeader();
    }

    /**
     * Each call hides the label strip whatever the flag says; only renderTabs makes it visible
     * again, so calling this after the tabs have loaded hides them again.
     */
    private void applyHideHeader() {
        if (rl_search != null) {
            rl_search.setVisibility(mHideHeader ? View.GONE : View.VISIBLE);
        }
        if (ll_top_scroll != null) {
            ll_top_scroll.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_dynamic;
    }

    /**
     * Finds the views, sets up the search box, the refresh header, the list layout and the row
     * adapter, and attaches the refresh and load-more listeners that feed getDataList.
     */
    @Override
    public void initView(View view) {
        recycler = (RecyclerView) view.findViewById(R.id.recycler);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.sound_smart);
        smal_room_bg_iv = (ImageView) view.findViewById(R.id.smal_room_bg_iv);
        img_search = (ImageView) view.findViewById(R.id.img_search);
        edit_sr = (EditText) view.findViewById(R.id.edit_sr);
        rl_search = view.findViewById(R.id.rl_search);
        ll_top_scroll = (HorizontalScrollView) view.findViewById(R.id.ll_top_scroll);
        ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
        // Runs right after the lookups so that a setHideHeader call made before the view existed
        // takes effect now.
        applyHideHeader();
        // 搜索框设置
        edit_sr.setHint("搜索用户昵称、ID、内容");
        // Together with setSingleLine this gives the keyboard a search key whose action
        // initListeners catches.
        edit_sr.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edit_sr.setSingleLine(true);
        removeTitleView();
        removeTopView();
        //设置 Header
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(getResources().getColor(R.color.rank_yellow)));

        //设置 RecyclerView 布局
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置分割线的间距，单位是像素
        int topMarging = (int) (getResources().getDisplayMetrics().density*2f);
        // Spacing is 2 dp turned into pixels; on a density-3 screen that is (int) 6.0 = 6 px.
        recycler.addItemDecoration(new SpaceItemDecoration(topMarging));
        // Every row uses one layout. The adapter reads mList directly, so changes to mList
        // followed by a notify call are what the list shows.
        mAdapter = new com.alrolio.mo.adapter.CommonRecyclerViewAdapter<DTListBeanNew.Item>(getContext(), mList) {
            @Override
            public int getLayoutViewId(int i) {
                return R.layout.item_community_type2;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, DTListBeanNew.Item item, int position) {
                // The fallback empty Item is only reached for a null row, which the next check
                // treats as a placeholder and returns early.
                final DTListBeanNew.Item currentItem = item != null ? item : new DTListBeanNew.Item();
                // 列表末尾的占位项 id 为 0，隐藏且不占高度
                final boolean invalidItem = item == null || item.getId() == 0L;
                // Visibility and height are set on every bind, not only for placeholders, because
                // a recycled holder may have been collapsed by an earlier placeholder and must be
                // given WRAP_CONTENT back.
                holder.itemView.setVisibility(invalidItem ? View.GONE : View.VISIBLE);
                android.view.ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                if (params != null) {
                    int targetHeight = invalidItem ? 0 : android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                    // LayoutParams are reassigned only when the height really changes, which
                    // avoids an extra layout request on every bind.
                    if (params.height != targetHeight) {
                        params.height = targetHeight;
                        holder.itemView.setLayoutParams(params);
                    }
                }
                if (invalidItem) {
                    return;
                }

                // On the viewer's own post the follow control is hidden and the delete button is
                // shown; on other posts it is the reverse.
                boolean isMine = isMyDynamic(currentItem);
                LinearLayout followButton = holder.getView(R.id.ll_follow);
                TextView deleteButton = holder.getView(R.id.tv_delete);
                followButton.setVisibility(isMine ? View.GONE : View.VISIBLE);
                deleteButton.setVisibility(isMine ? View.VISIBLE : View.GONE);
                // The delete listener is only set on own posts; on other posts the button is
                // hidden, so an old listener left on a recycled view cannot be reached.
                if (isMine) {
                    deleteButton.setOnClickListener(v -> showDeleteConfirm(position));
                }

                holder.setText(R.id.tv_community_nickname, currentItem.getNickname());
                // The follow label shows followed when isFollowed equals 1 and follow for any
                // other value; tapping it starts toggleFollow for this row's position.
                boolean followed = currentItem.getIsFollowed() == 1;
                holder.setText(R.id.tv_community_time, followed ? "已关注" : "关注");
                holder.getView(R.id.tv_community_time)
                        .setOnClickListener(v -> toggleFollow(position));

                TextView tvContext = holder.getView(R.id.tv_context);
                // Empty content hides the text view so a post with only images leaves no blank
                // line.
                if (StringUtils.isEmpty(currentItem.getContent())) {
                    tvContext.setVisibility(View.GONE);
                } else {
                    tvContext.setVisibility(View.VISIBLE);
                    tvContext.setText(currentItem.getContent());
                }

                TextView textContent = holder.getView(R.id.tv_community_text_content);
                // This secondary text view is always hidden in this layout.
                textContent.setVisibility(View.GONE);
                RecyclerView rvImage = (RecyclerView) holder.getView(R.id.rv_community_image);
                TextView tv_address = (TextView) holder.getView(R.id.tv_address);
                View ll_address = holder.getView(R.id.ll_address);
                // The location row appears only when the post carries an address.
                if (StringUtils.isEmpty(currentItem.getAddress())) {
                    ll_address.setVisibility(View.GONE);
                } else {
                    ll_address.setVisibility(View.VISIBLE);
                    tv_address.setText(currentItem.getAddress());
                }
                TextView tv_age = (TextView) holder.getView(R.id.tv_age);
                LinearLayout ll_bg = (LinearLayout) holder.getView(R.id.ll_bg);
                ImageView img_xb = (ImageView) holder.getView(R.id.img_xb);
                TextView tv_wealth = (TextView) holder.getView(R.id.tv_wealth);
                ImageView img_wealth = (ImageView) holder.getView(R.id.img_wealth);
                TextView tv_nr = (TextView) holder.getView(R.id.tv_nr);

                // The whole age, sex, level and badge block sits in one try so that a failure here
                // is only printed and the rest of the row still binds.
                tv_nr.setVisibility(View.GONE);
                try {
                    tv_age.setText(String.valueOf(currentItem.getAge()));
                    // Sex code 1 selects the male icon and background, 2 the female ones; any
                    // other code changes neither.
                    if (currentItem.getSex() == 1) {
                        img_xb.setImageResource(R.mipmap.boy_img);
                        ll_bg.setBackgroundResource(R.drawable.ge_header_tag_sex_male_bg);
                    } else if (currentItem.getSex() == 2) {
                        img_xb.setImageResource(R.mipmap.girl_img);
                        ll_bg.setBackgroundResource(R.drawable.ge_header_tag_sex_female_bg);
                    }
                    tv_wealth.setText(String.valueOf(currentItem.getLevel()));
                    // A missing level image shows the default icon; otherwise Glide loads the
                    // image, with the same icon as placeholder and error image.
                    if (!StringUtils.isEmpty(currentItem.getLevelImg())) {
                        Glide.with(getContext())
                                .load(CommonUtil.imageHttp(currentItem.getLevelImg(), ""))
                                .apply(new RequestOptions().placeholder(R.drawable.gift_diamond_icon).error(R.drawable.gift_diamond_icon))
                                .into(img_wealth);
                    } else {
                        img_wealth.setImageResource(R.drawable.gift_diamond_icon);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Label names and ids are matched by index in bindLabelTags.
                bindLabelTags((LinearLayout) holder.getView(R.id.ll_bq), currentItem.getLabelNames(),
                        currentItem.getLabelIds());
                TextView tvPlNum = holder.getView(R.id.tv_pl_num);
                TextView tv_time = holder.getView(R.id.tv_time);
                tvPlNum.setText(String.valueOf(currentItem.getCommentCount()));
                tv_time.setText(currentItem.getTime());
                holder.setText(R.id.tv_reward_number, String.valueOf(currentItem.getLoveCount()));
                // isLove equal to 1 shows the filled like icon; any other value shows the empty
                // one.
                if (currentItem.getIsLove() == 1) {
                    ((ImageView) holder.getView(R.id.iv_reward_img)).setImageResource(R.mipmap.dianzan);
                } else {
                    ((ImageView) holder.getView(R.id.iv_reward_img)).setImageResource(R.mipmap.unzan);
                }
                ImageView ivHead = holder.getView(R.id.iv_community_head);
                //清除旧头像
                ivHead.setImageDrawable(null);
                // Tapping the avatar opens the author's profile page for the post's uid; a uid of
                // 0 is ignored inside openUserProfileH5.
                ivHead.setOnClickListener(v -> openUserProfileH5(String.valueOf(currentItem.getUid())));
                // Both branches use the circle transform, so a missing portrait shows the default
                // image in the same round shape.
                if (!StringUtils.isEmpty(currentItem.getPortrait())) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.moren_img)
                            .error(R.mipmap.moren_img)
                            .transform(new GlideCircleTransform(getContext()));
                    Glide.with(getContext())
                            .load(CommonUtil.imageHttp(currentItem.getPortrait(), BASE_URL))
                            .apply(options)
                            .into(ivHead);
                } else {
                    RequestOptions options = new RequestOptions()
                            .transform(new GlideCircleTransform(getContext()));
                    Glide.with(getContext())
                            .load(R.mipmap.moren_img)
                            .apply(options)
                            .into(ivHead);
                }

                // The image grid gets a fresh 3-column layout manager and a new adapter on each
                // bind, built over the post's own image list.
                List<String> imageList = currentItem.getImageList();
                rvImage.setLayoutManager(new GridLayoutManager(getContext(), 3));
                CommonRecyclerViewAdapter<String> adapter = new CommonRecyclerViewAdapter<String>(getContext(), imageList) {
                    @Override
                    public void convert(CommonRecyclerViewHolder holder, String s, int position) {
                        ImageView ivType = holder.getView(R.id.iv_icils_is_video);
                        // The play badge appears on any entry that CommonUtil.isImgPath does not
                        // accept as an image path.
                        ivType.setVisibility(CommonUtil.isImgPath(s) ? View.GONE : View.VISIBLE);
                        if (imageList.size()==1){
                            Glide.with(getContext()).load(CommonUtil.imageHttp(s, ""))
                                    .apply(new RequestOptions().placeholder(R.mipmap.qidongtubiap)
                                            .error(R.mipmap.qidongtubiap).transform(new MultiTransformation<>(new CenterCrop(), new GlideRoundTransform(getContext(), 10)))).
                                    into((ImageView) holder.getView(R.id.iv_community_image));
                        }else {
                            Glide.with(getContext()).load(CommonUtil.imageHttp(s, ""))
                                    .apply(new RequestOptions().placeholder(R.mipmap.qidongtubiap)
                                            .error(R.mipmap.qidongtubiap).transform(new MultiTransformation<>(new CenterCrop(), new GlideRoundTransform(getContext(), 10)))).
                                    into((ImageView) holder.getView(R.id.iv_community_image));
                        }
                    }

                    @Override
                    public int getLayoutViewId(int i) {
                        return R.layout.item_community_image_layout;
                    }
                };
                rvImage.setAdapter(adapter);
                // The id is captured as a string once, so every click target in this row opens the
                // same detail page.
                String detailId = String.valueOf(currentItem.getId());
                // Tapping any thumbnail opens the post detail, whatever image index was tapped.
                adapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View v, int i) {
                        openDynamicDetail(detailId);
                    }
                });
                rvImage.setOnClickListener(v -> openDynamicDetail(detailId));
                ((LinearLayout) holder.getView(R.id.ll_pl)).setOnClickListener(v -> openDynamicDetail(detailId));
                ((LinearLayout) holder.getView(R.id.ll_zan)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is the one captured at bind time and is checked against the
                        // current list size before the row is read.
                        if (position < 0 || position >= mList.size()) {
                            return;
                        }
                        DTListBeanNew.Item dianZanBean = mList.get(position);
                        // Both branches end in toggleDianZan, and the server's answer decides
                        // whether the post ends up liked or not.
                        if (dianZanBean.getIsLove() == 1) {
                            remoFasList(position);
                        } else {
                            fasList(position);
                        }
                    }
                });
            }
        };
        recycler.setAdapter(mAdapter);
        // The row click looks the row up again by position and opens its detail; a placeholder has
        // id 0 and is dropped inside openDynamicDetail.
        mAdapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (position >= 0 && position < mList.size() && mList.get(position) != null) {
                    openDynamicDetail(String.valueOf(mList.get(position).getId()));
                }
            }
        });
        // Pull-to-refresh asks again for page 1, keeping the current keyword, label and type.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                getDataList(context);
            }
        });
        // Load-more moves to the next page first; if that request fails, getDataList's error
        // handler moves page back.
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                isRefresh = false;
                getDataList(context);
            }
        });

    }

    /**
     * Opens the detail screen for a post id. An empty id or "0" does nothing. When a row with that
     * id is still in mList, the first match is also passed as the item extra, so the detail screen
     * gets the row data along with the id.
     */
    private void openDynamicDetail(String id) {
        if (StringUtils.isEmpty(id) || "0".equals(id) || getContext() == null) {
            return;
        }
        DTListBeanNew.Item item = null;
        for (DTListBeanNew.Item dtItem : mList) {
            if (dtItem != null && id.equals(String.valueOf(dtItem.getId()))) {
                item = dtItem;
                break;
            }
        }
        Intent intent = new Intent(getContext(), DongTaiXiQiActivity.class)
                .putExtra("id", id);
        if (item != null) {
            intent.putExtra("item", item);
        }
        startActivity(intent);
    }

    /**
     * Opens the author's profile in the in-app web view. The user id and the current token are
     * added to the page address as query parameters; an empty id or "0" does nothing.
     */
    private void openUserProfileH5(String puid) {
        if (StringUtils.isEmpty(puid) || "0".equals(puid) || getContext() == null) {
            return;
        }
        String url = "https://h5.example/#/pages/user/profile/index?puid="
                + puid + "&t=" + UserInfoUtils.getToken_New();
        startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("url", url));
    }

    /**
     * Returns the Authorization header value, or null when there is no token. Any leading bearer
     * word, in any case, is removed before one "Bearer " prefix is added. For example " bearer
     * abc " is trimmed to "bearer  abc", cut to "abc", and returned as "Bearer abc".
     */
    private String buildBearerAuthorization() {
        String token = UserInfoUtils.getToken_New();
        if (StringUtils.isEmpty(token)) return null;
        token = token.trim();
        // The startsWith test uses the lower-cased token and the regex is case-insensitive and
        // allows zero spaces, so "BEARERabc" also becomes "abc".
        if (token.toLowerCase().startsWith("bearer")) {
            token = token.replaceFirst("(?i)^bearer\\s*", "");
        }
        return "Bearer " + token;
    }

    /**
     * Uids (as strings) that have a follow request in flight; a second tap on any row of the same
     * author is ignored until success or error removes the entry.
     */
    private final java.util.Set<String> mFollowSubmitting = new java.util.HashSet<>();

    /**
     * Toggles following the author of the row at position. It guards against bad positions, uid 0,
     * a missing login and a request already in flight. The new state comes from the server reply,
     * or is the reverse of the old state when the reply carries none, and it is copied to every
     * row by the same author.
     */
    private void toggleFollow(int position) {
        if (position < 0 || position >= mList.size()) return;
        DTListBeanNew.Item item = mList.get(position);
        if (item == null) return;
        String toId = String.valueOf(item.getUid());
        if (StringUtils.isEmpty(toId) || "0".equals(toId) || mFollowSubmitting.contains(toId)) return;

        String auth = buildBearerAuthorization();
        if (StringUtils.isEmpty(auth)) {
            ToastUtils.showShort("请先登录");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // All non-digits are stripped before parsing, so "u123" is sent as the number 123. If
            // nothing is left, parseLong throws and the raw string is sent instead.
            String cleanId = toId.replaceAll("\\D+", "");
            jsonObject.put("toid", Long.parseLong(cleanId));
        } catch (Exception e) {
            try {
                jsonObject.put("toid", toId);
            } catch (Exception ignored) {
                return;
            }
        }

        // The uid is marked busy only after the body has been built, because the returns above
        // come before any request and must not leave it marked.
        mFollowSubmitting.add(toId);
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post(BASE_URL + "/api/v2/user/follow/toggle")
                .headers("Authorization", auth)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The busy mark and the loading dialog are cleared before the isAdded
                        // check, so they are released even when the fragment has been detached.
                        mFollowSubmitting.remove(toId);
                        ViewUtils.cancelLoadingDialog();
                        if (!isAdded()) return;
                        ToastUtils.showShort(getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String resp, Call call, Response response) {
                        mFollowSubmitting.remove(toId);
                        ViewUtils.cancelLoadingDialog();
                        // ApiJsonCompat turns the reply into a success flag, an optional message
                        // and an optional follow state.
                        ApiJsonCompat.FollowToggleResult result = ApiJsonCompat.parseFollowToggleResponse(resp);
                        if (!result.success) {
                            ToastUtils.showShort(StringUtils.isEmpty(result.msg) ? "操作失败" : result.msg);
                            return;
                        }
                        // Example: the row shows isFollowed 0 and the reply has no state, so
                        // followed becomes 1; if the reply says followed=false, it becomes 0
                        // whatever the row showed.
                        int followed = result.hasFollowState ? (result.followed ? 1 : 0) : (item.getIsFollowed() == 1 ? 0 : 1);
                        item.setIsFollowed(followed);
                        // Other rows by the same uid are updated too, so each post by that author
                        // shows the same follow label.
                        for (DTListBeanNew.Item it : mList) {
                            if (it != null && it != item && it.getUid() == item.getUid()) {
                                it.setIsFollowed(followed);
                            }
                        }
                        // A full refresh is needed because rows other than the tapped one may have
                        // changed.
                        mAdapter.notifyDataSetChanged();
                        String msg = result.msg;
                        if (StringUtils.isEmpty(msg)) {
                            msg = followed == 1 ? "关注成功" : "取消关注成功";
                        }
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * True only when the row's uid equals the stored user id with non-digits removed. A row uid of
     * 0, a missing context, an empty id or a parse failure all give false.
     */
    private boolean isMyDynamic(DTListBeanNew.Item item) {
        if (item == null || item.getUid() == 0 || getContext() == null) {
            return false;
        }
        try {
            String userId = UserInfoUtils.getUserId(getContext());
            if (StringUtils.isEmpty(userId)) {
                return false;
            }
            long currentUid = Long.parseLong(userId.trim().replaceAll("\\D+", ""));
            return item.getUid() == currentUid;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Asks for confirmation before deleting; only a click index of 1 from the dialog goes on to
     * deleteDynamic, and any other index does nothing here.
     */
    private void showDeleteConfirm(int position) {
        if (getContext() == null || position < 0 || position >= mList.size()) {
            return;
        }
        android.app.Dialog dialog = DialogUtils.createDialog(getContext(), "提示", "确定删除这条动态吗？", "取消", "确定", new DialogClickListener() {
            @Override
            public void click(int i) {
                if (i == 1) {
                    deleteDynamic(position);
                }
            }
        });
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Sends a delete request for the post at position, using the post id as tid. On success it
     * removes the row that was captured when the request was sent, shows the server's message or a
     * default one, and leaves failures to a toast.
     */
    private void deleteDynamic(int position) {
        if (position < 0 || position >= mList.size() || mList.get(position) == null) {
            return;
        }
        DTListBeanNew.Item item = mList.get(position);
        String auth = buildBearerAuthorization();
        if (StringUtils.isEmpty(auth)) {
            ToastUtils.showShort("请先登录");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tid", item.getId());
        } catch (Exception ignored) {
            return;
        }
        // The loading dialog is closed in both callbacks, including the early return in onSuccess
        // when the response is null.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post(BASE_URL + "/api/v2/user/topic/delete")
                .headers("Authorization", auth)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        if (!isAdded()) return;
                        ToastUtils.showShort(getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String resp, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response == null) {
                            return;
                        }
                        try {
                            DeleteDTBean deleteDTBean = DeleteDTBean.parse(resp);
                            if (deleteDTBean != null && deleteDTBean.isSuccess()) {
                                // The row is removed as the object captured before the request,
                                // not by index, so rows shifting while the request was in flight
                                // do not change which row goes.
                                mList.remove(item);
                                // Only placeholders with id 0 may remain once the last real post
                                // is gone; clearing the list then leaves it fully empty rather
                                // than holding hidden rows.
                                boolean hasRealItem = false;
                                for (DTListBeanNew.Item dtItem : mList) {
                                    if (dtItem != null && dtItem.getId() != 0) {
                                        hasRealItem = true;
                                        break;
                                    }
                                }
                                if (!hasRealItem) {
                                    mList.clear();
                                }
                                mAdapter.notifyDataSetChanged();
                                // The server's message is shown when present, otherwise a default
                                // success text.
                                String msg = StringUtils.isEmpty(deleteDTBean.getMessage()) ? "删除成功" : deleteDTBean.getMessage();
                                ToastUtils.showShort(msg);
                            } else if (deleteDTBean != null && !StringUtils.isEmpty(deleteDTBean.getMessage())) {
                                ToastUtils.showShort(deleteDTBean.getMessage());
                            } else {
                                ToastUtils.showShort("删除失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fills the container with clickable label pills, wrapped into rows that fit the container's
     * width. Empty names are skipped, and an id with no name does nothing. When no name is
     * non-empty the container is hidden and nothing is posted.
     */
    private void bindLabelTags(LinearLayout container, List<String> labelNames, List<String> labelIds) {
        if (container == null) {
            return;
        }
        // Cleared at once so a recycled row does not show the last post's labels until the posted
        // layout pass runs.
        container.removeAllViews();
        boolean hasLabel = false;
        if (labelNames != null) {
            for (String name : labelNames) {
                if (!StringUtils.isEmpty(name)) {
                    hasLabel = true;
                    break;
                }
            }
        }
        if (!hasLabel) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        // The lists are copied because the layout work runs later on the main thread, after this
        // bind has returned.
        final List<String> safeNames = new ArrayList<>(labelNames);
        // A null id list becomes empty, so every label then opens with an empty id.
        final List<String> safeIds = labelIds == null ? new ArrayList<>() : new ArrayList<>(labelIds);
        // On a density-2 screen the spacing is 16 px and the vertical padding 10 px; the
        // horizontal padding is twice that, 20 px.
        int spacing = (int) (8f * getResources().getDisplayMetrics().density);
        int paddingVertical = (int) (5f * getResources().getDisplayMetrics().density);
        // 等容器完成布局拿到宽度后再按行排列标签
        container.post(() -> {
            // The post may run after the fragment or the row has been detached; it then does
            // nothing.
            if (!isAdded() || container.getParent() == null) {
                return;
            }
            // Each post clears the container before rebuilding, and posts run in order, so when a
            // row is rebound quickly the labels of the last bind are the ones that stay.
            container.removeAllViews();
            // A width of 0 (container not yet measured) turns off wrapping in the test below, so
            // every pill goes into one row.
            int maxWidth = container.getWidth();
            LinearLayout currentRow = null;
            int currentRowWidth = 0;
            for (int i = 0; i < safeNames.size(); i++) {
                final String name = safeNames.get(i);
                if (StringUtils.isEmpty(name)) {
                    continue;
                }
                String cleanName = name.trim();
                // Ids are matched to names by index; a missing or null id at that index becomes an
                // empty string.
                String cleanId = i < safeIds.size() && safeIds.get(i) != null ? safeIds.get(i).trim() : "";
                LinearLayout pill = new LinearLayout(getContext());
                pill.setOrientation(LinearLayout.HORIZONTAL);
                pill.setGravity(Gravity.CENTER);
                pill.setBackgroundResource(R.drawable.back_address);
                pill.setClickable(true);
                pill.setFocusable(true);
                // Tapping a pill opens the label screen with its trimmed id and name.
                pill.setOnClickListener(v -> DynamicLabelActivity.start(getContext(), cleanId, cleanName));

                TextView textView = new TextView(getContext());
                textView.setText("#" + cleanName);
                textView.setTextColor(Color.parseColor("#A360FF"));
                textView.setTextSize(12f);
                textView.setPadding(paddingVertical * 2, paddingVertical, paddingVertical * 2, paddingVertical);
                pill.addView(textView);
                // An unspecified measure gives the pill's natural width, so the wrap test can run
                // before the pill is attached.
                pill.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // The pill's width is counted with its end margin added, which matches the margin
                // set on it below.
                int pillWidth = pill.getMeasuredWidth() + spacing;
                // Example: width 300, each pill measuring 104 + 16 = 120. The first two use 240; a
                // third would reach 360 > 300, so it starts a new row and the count resets to 0.
                if (currentRow == null || (maxWidth > 0 && currentRowWidth + pillWidth > maxWidth)) {
                    currentRow = new LinearLayout(getContext());
                    currentRow.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The bottom margin keeps a gap between wrapped rows equal to the gap between
                    // pills.
                    rowParams.bottomMargin = spacing;
                    currentRow.setLayoutParams(rowParams);
                    container.addView(currentRow);
                    currentRowWidth = 0;
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMarginEnd(spacing);
                pill.setLayoutParams(params);
                currentRow.addView(pill);
                currentRowWidth += pillWidth;
            }

        });
    }


    /**
     * Same as fasList; the server decides the new like state.
     */
    private void remoFasList(final int i) {
        toggleDianZan(i);
    }

    private void fasList(final int i) {
        toggleDianZan(i);
    }

    /**
     * Toggles the like on the row at position i and updates its icon and count from the server's
     * answer. The server's is_love flag is read from data, or from obj when data is absent, and is
     * 0 when both are missing.
     */
    private void toggleDianZan(final int i) {
        if (i < 0 || i >= mList.size() || mList.get(i) == null) {
            return;
        }
        // The row is captured as an object, so the state is written to this item even if the list
        // changes before the reply arrives; the redraw still uses index i.
        final DTListBeanNew.Item item = mList.get(i);
        String auth = buildBearerAuthorization();
        if (StringUtils.isEmpty(auth)) {
            ToastUtils.showShort("请先登录");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tid", item.getId());
        } catch (Exception e) {
            return;
        }
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post(BASE_URL + "/api/v2/user/topic/love")
                .headers("Authorization", auth)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (isRefresh) refreshLayout.finishRefresh();
                        else refreshLayout.finishLoadMore();
                        ViewUtils.cancelLoadingDialog();
                        if (!isAdded()) return;
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String resp, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (isRefresh) refreshLayout.finishRefresh();
                        else refreshLayout.finishLoadMore();
                        if (response != null) {
                            try {
                                DTDianZanBean dianZanBean = new Gson().fromJson(resp, DTDianZanBean.class);
                                if (dianZanBean != null && dianZanBean.isSuccess()) {
                                    // A successful reply with neither data nor obj counts as not
                                    // liked.
                                    int isLove = 0;
                                    if (dianZanBean.getData() != null) {
                                        isLove = dianZanBean.getData().isIs_love() ? 1 : 0;
                                    } else if (dianZanBean.getObj() != null) {
                                        isLove = dianZanBean.getObj().isIs_love() ? 1 : 0;
                                    }
                                    item.setIsLove(isLove);
                                    int loveCount = item.getLoveCount();
                                    // Example: a count of 5 becomes 6 when liked; on an unlike the
                                    // count drops by 1 but never below 0, so 0 stays 0.
                                    item.setLoveCount(isLove == 1 ? loveCount + 1 : Math.max(0, loveCount - 1));
                                    // Only this position is redrawn, because only this row
                                    // changed.
                                    mAdapter.notifyItemChanged(i);
                                } else if (dianZanBean != null && !TextUtils.isEmpty(dianZanBean.getMessage())) {
                                    ToastUtils.showShort(dianZanBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Each start reloads page 1 with the current keyword, label and type, so returning to the
     * fragment brings the feed up to date.
     */
    @Override
    public void onStart() {
        super.onStart();
        page = 1;
        isRefresh = false;
        getDataList(context);
    }

    /**
     * Sets the label filter from a string id. An empty or unparsable value becomes 0, meaning no
     * filter. Before the view exists only the field is stored, and later loads and tab styling use
     * it.
     */
    public void setInitialLabel(String labelId) {
        long parsedId;
        if (!StringUtils.isEmpty(labelId)) {
            try {
                parsedId = Long.parseLong(labelId.trim());
            } catch (Exception e) {
                parsedId = 0L;
            }
        } else {
            parsedId = 0L;
        }
        currentLabelId = parsedId;
        // After the view is set up, the tab styles and page 1 of the feed change at once.
        if (isAdded() && recycler != null) {
            refreshTabStyles();
            page = 1;
            isRefresh = true;
            getDataList(context);
        }
    }

    /**
     * Reloads from page 1 only when the type really changes, so calling it again with the same
     * value sends no request.
     */
    public void setTypeAndRefresh(int type) {
        if (currentType != type) {
            currentType = type;
            page = 1;
            isRefresh = false;
            getDataList(context);
        }
    }

    /**
     * Data setup only fetches the label tabs; the feed itself is loaded from onStart.
     */
    @Override
    public void initData() {
        requestTabs();
    }

    /**
     * Only logs the event payload on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEvent(DataEvent event) {
        String s = event.data;
        Log.e("result_data", s + "-----");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fetches the label tabs once per fragment instance. Nothing is requested when the tabs are
     * already loaded, when the header is hidden, or when there is no token or context.
     */
    private void requestTabs() {
        if (mTabsLoaded || mHideHeader) {
            return;
        }
        String auth = buildBearerAuthorization();
        if (StringUtils.isEmpty(auth) || getContext() == null) {
            return;
        }
        OkGo.get(BASE_URL + "/api/v2/user/square/labels")
                .headers("Authorization", auth)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String resp, Call call, Response response) {
                        if (response == null) {
                            return;
                        }
                        try {
                            com.alrolio.mo.bean.DTTabBean tabBean = com.alrolio.mo.bean.DTTabBean.parse(resp);
                            if (tabBean != null && tabBean.isSuccess() && !tabBean.getTabs().isEmpty()) {
                                // An empty tab list is not stored and not counted as loaded, so
                                // the strip stays hidden and a later call asks again.
                                mTabsLoaded = true;
                                mTabs.clear();
                                mTabs.addAll(tabBean.getTabs());
                                renderTabs();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Rebuilds the tab strip from mTabs. The tab equal to currentLabelId is marked selected; a tap
     * selects a tab or, on the selected one, clears the filter, then reloads page 1.
     */
    private void renderTabs() {
        if (ll_top == null || ll_top_scroll == null || getContext() == null) {
            return;
        }
        ll_top.removeAllViews();
        if (mTabs.isEmpty()) {
            ll_top_scroll.setVisibility(View.GONE);
            return;
        }
        // This is the only place that makes the strip visible; applyHideHeader hides it again if
        // called later.
        ll_top_scroll.setVisibility(View.VISIBLE);
        float density = getResources().getDisplayMetrics().density;
        int paddingHorizontal = (int) (16f * density);
        int paddingVertical = (int) (4f * density);
        for (com.alrolio.mo.bean.DTTabBean.Tab tab : mTabs) {
            TextView textView = new TextView(getContext());
            textView.setText(tab.getName());
            textView.setTextSize(15f);
            textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            textView.setSingleLine(true);
            // The tag holds the tab id, read back as a Long by the click handler and by
            // refreshTabStyles.
            textView.setTag(tab.getId());
            applyTabStyle(textView, tab.getId() == currentLabelId);
            // 再次点击已选中的标签则取消筛选
            textView.setOnClickListener(v -> {
                long labelId = (Long) v.getTag();
                currentLabelId = labelId == currentLabelId ? 0L : labelId;
                refreshTabStyles();
                page = 1;
                isRefresh = true;
                getDataList(context);
            });
            ll_top.addView(textView);
        }
    }

    /**
     * Restyles the existing tabs from their tags, so a change of label needs no rebuild; views
     * whose tag is not a Long are skipped.
     */
    private void refreshTabStyles() {
        if (ll_top == null) {
            return;
        }
        for (int i = 0; i < ll_top.getChildCount(); i++) {
            View child = ll_top.getChildAt(i);
            if (child instanceof TextView && child.getTag() instanceof Long) {
                applyTabStyle((TextView) child, ((Long) child.getTag()) == currentLabelId);
            }
        }
    }

    /**
     * The selected tab is drawn in the accent color and bold; the others in plain dark text with
     * normal weight.
     */
    private void applyTabStyle(TextView textView, boolean selected) {
        textView.setTextColor(Color.parseColor(selected ? "#A360FF" : "#333333"));
        textView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }

    //获取动态列表
    private void getDataList(String content) {
        // The page is captured now so the callbacks can tell whether this was the first page and
        // whether page has since been changed by a newer request.
        int requestPage = page;
        String auth = buildBearerAuthorization();
        if (StringUtils.isEmpty(auth)) {
            ToastUtils.showShort("请先登录");
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        // One loading dialog per request, closed in both callbacks; the no-login return above
        // opens none and ends both refresh animations instead.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Sends the page, the page size, the keyword (empty for null), the label id (empty when 0)
        // and the tab value derived from currentType.
        OkGo.get(BASE_URL + "/api/v2/user/square/topics")
                .headers("Authorization", auth)
                .params("page", String.valueOf(page))
                .params("pageSize", String.valueOf(PAGE_SIZE))
                .params("keyword", content == null ? "" : content)
                .params(EXTRA_LABEL_ID, currentLabelId > 0 ? String.valueOf(currentLabelId) : "")
                .params("tab", currentType == 1 ? "0" : "1")
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Rolls back only a failed load-more that is still current. For example,
                        // page 3 fails while page is still 3, so page goes back to 2 and the next
                        // load-more asks for 3 again; if a refresh has since set page to 1,
                        // nothing changes.
                        if (requestPage > 1 && page == requestPage) page--;
                        if (isRefresh) refreshLayout.finishRefresh();
                        else refreshLayout.finishLoadMore();
                        ViewUtils.cancelLoadingDialog();
                        if (!isAdded()) return;
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String resp, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (isRefresh) refreshLayout.finishRefresh();
                        else refreshLayout.finishLoadMore();
                        if (response != null) {
                            try {
                                DTListBeanNew dtListBean = DTListBeanNew.parse(resp);
                                Log.e("DTList_parse", "success=" + (dtListBean != null && dtListBean.isSuccess()) + " size=" + (dtListBean == null ? -1 : dtListBean.getItems().size()));
                                if (dtListBean != null && dtListBean.isSuccess()) {
                                    List<DTListBeanNew.Item> items = dtListBean.getItems();
                                    // An empty successful page 1 clears the list; an empty later
                                    // page leaves the list as it is.
                                    if (items != null && items.size() > 0) {
                                        // Each non-empty page gets a placeholder with id 0 at its
                                        // end; convert hides and collapses any id-0 row wherever
                                        // it sits in the list.
                                        List<DTListBeanNew.Item> displayItems = new ArrayList<>(items);
                                        // 末尾追加一个空的占位项
                                        displayItems.add(new DTListBeanNew.Item());
                                        // requestPage == 1 is passed as the second flag, so page 1
                                        // is treated differently from later pages.
                                        mAdapter.refreshDatas(displayItems, requestPage == 1);
                                    } else if (requestPage == 1) {
                                        mAdapter.refreshDatas(new ArrayList<>(), true);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Wires the post button, the search icon and two keyboard paths for the search box; all search
     * paths meet in triggerSearch.
     */
    @Override
    public void initListeners() {
        smal_room_bg_iv.setOnClickListener(v -> startActivity(new Intent(getContext(), PostDynamicActivity.class)));
        img_search.setOnClickListener(v -> triggerSearch());
        // A hardware or soft Enter key-down starts a search and is consumed.
        edit_sr.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                triggerSearch();
                return true;
            }
            return false;
        });
        edit_sr.setOnEditorActionListener((v, actionId, event) -> {
            boolean enterPressed = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            // Search, done, unspecified actions and an Enter key-down all start a search, so most
            // keyboards' submit keys work.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                    || enterPressed) {
                triggerSearch();
                return true;
            }
            return false;
        });
    }

    /**
     * Time of the last accepted search, used to drop repeats.
     */
    private long mLastSearchTime = 0;

    /**
     * Starts a keyword search from page 1. The Enter key can reach both listeners, so a second
     * call within 500 ms is dropped: one at 1000 ms and another at 1300 ms give a single request.
     */
    private void triggerSearch() {
        long now = System.currentTimeMillis();
        // 500ms 内的重复触发忽略
        if (now - mLastSearchTime < 500) {
            return;
        }
        mLastSearchTime = now;
        // The keyboard is hidden only while the fragment still has a view, since its window token
        // comes from that view.
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        // The trimmed text is stored in the shared keyword field, so later refreshes and
        // load-mores keep this search.
        context = edit_sr.getText().toString().trim();
        page = 1;
        isRefresh = true;
        getDataList(context);
    }

    /**
     * Reloads with the current page, keyword, label and type without resetting page to 1.
     */
    @Override
    public void refresh() {
        getDataList(context);
    }

}
