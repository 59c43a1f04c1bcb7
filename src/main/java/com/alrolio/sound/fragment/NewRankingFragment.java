/*
 * Shows one ranking period. It requests pages of ranking JSON from one of two endpoints chosen by
 * mParam2 and parses each with Gson into PaiHangBean2. The top three entries go into three fixed
 * header slots and the rest into a RecyclerView. The shared state is page, list and the RANK ID
 * fields: onRefresh resets and reloads, onLoadMore advances and appends, and load's callback
 * passes the accumulated list to setHeadData. Taps on the header slots and on list rows both end
 * in goDetail, which opens DynamicActivity for that uid. Requests carry this fragment as their
 * OkGo tag and are cancelled in onDestroyView.
 */
package com.alrolio.sound.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.activity.live.PaiHangBean2;
import com.alrolio.mo.adapter.NewRankAdapter;
import com.alrolio.mo.utils.ContextUitls;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.view.LevelView2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 贡献、魅力子页
 */
public class NewRankingFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    /**
     * Keys shared by newInstance and onCreate. param1 is sent as status_date. A param2 of "1"
     * selects the live_ranking_all endpoint and 贡献值 labels; any other value selects
     * live_ranking_play and 魅力值.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * page is 1-based. Refresh resets it to 1, load more increments it, and an empty or failed
     * later page steps it back.
     */
    private int page = 1;
    /**
     * Collects every row received since the last refresh. After setHeadData runs on page 1, it no
     * longer holds the first three rows, because list2 then points to this same object.
     */
    private List<PaiHangBean2.ObjBean> list = new ArrayList<>();
    /**
     * After the first setHeadData call, this is the same object as list and serves as the
     * adapter's data.
     */
    private List<PaiHangBean2.ObjBean> list2 = new ArrayList<>();
    private NewRankAdapter adapter;
    /**
     * Reassigned at the start of every load, so the value given here never reaches a request.
     */
    private String API = "https://api.example/api/Live/live_ranking_play";
    RecyclerView recycleview;
    SmartRefreshLayout refreshLayout;
    RoundedImageView rivAvator3;
    ImageView ivRankTop2Bg3;
    TextView tvNickname3;
    ImageView ivLevel3;
    LinearLayout llName3;
    ImageView ivNewlevel3;
    TextView tvNewlevel3;
    LinearLayout llNewUserlevel3;
    TextView tvMeili3;
    ConstraintLayout tab3;
    RoundedImageView rivAvator2;
    ImageView ivRankTop2Bg;
    TextView tvNickname;
    ImageView ivLevel;
    LinearLayout llName2;
    ImageView ivNewlevel2;
    TextView tvNewlevel2;
    LinearLayout llNewUserlevel2;
    TextView tvMeili2;
    ConstraintLayout tab2;
    RoundedImageView rivAvator1;
    ImageView ivRankTop1Bg;
    TextView tvNickname1;
    ImageView ivLevel1;
    LinearLayout llName1;
    ImageView ivNewlevel1;
    TextView tvNewlevel1;
    LinearLayout llNewUserlevel1;
    TextView tvMeili1;
    ConstraintLayout tab1;
    LevelView2 top3;
    LevelView2 top2;
    LevelView2 top1;
    /**
     * Uids for the three header slots. They stay empty until a first page with enough rows
     * arrives, and onClick shows a toast while a slot is still empty.
     */
    private String RANK1_ID = "";
    private String RANK2_ID = "";
    private String RANK3_ID = "";

    public NewRankingFragment() {
        // Required empty public constructor
    }

    public static NewRankingFragment newInstance(String param1, String param2) {
        NewRankingFragment fragment = new NewRankingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_new_ranking, container, false);
        recycleview = (RecyclerView) view.findViewById(R.id.recycleview);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swip);
        rivAvator2 = (RoundedImageView) view.findViewById(R.id.riv_avator2);
        ivRankTop2Bg = (ImageView) view.findViewById(R.id.iv_rank_top2_bg);
        tvNickname = (TextView) view.findViewById(R.id.tv_nickname);
        ivLevel = (ImageView) view.findViewById(R.id.iv_level);
        llName2 = (LinearLayout) view.findViewById(R.id.ll_name2);
        ivNewlevel2 = (ImageView) view.findViewById(R.id.iv_newlevel2);
        tvNewlevel2 = (TextView) view.findViewById(R.id.tv_newlevel2);
        llNewUserlevel2 = (LinearLayout) view.findViewById(R.id.ll_new_userlevel2);
        tvMeili2 = (TextView) view.findViewById(R.id.tv_meili2);
        tab1 = (ConstraintLayout) view.findViewById(R.id.tab1);
        rivAvator1 = (RoundedImageView) view.findViewById(R.id.riv_avator1);
        ivRankTop1Bg = (ImageView) view.findViewById(R.id.iv_rank_top1_bg);
        tvNickname1 = (TextView) view.findViewById(R.id.tv_nickname1);
        ivLevel1 = (ImageView) view.findViewById(R.id.iv_level1);
        llName1 = (LinearLayout) view.findViewById(R.id.ll_name1);
        ivNewlevel1 = (ImageView) view.findViewById(R.id.iv_newlevel1);
        tvNewlevel1 = (TextView) view.findViewById(R.id.tv_newlevel1);
        llNewUserlevel1 = (LinearLayout) view.findViewById(R.id.ll_new_userlevel1);
        tvMeili1 = (TextView) view.findViewById(R.id.tv_meili1);
        tab2 = (ConstraintLayout) view.findViewById(R.id.tab2);
        rivAvator3 = (RoundedImageView) view.findViewById(R.id.riv_avator3);
        ivRankTop2Bg3 = (ImageView) view.findViewById(R.id.iv_rank_top2_bg3);
        tvNickname3 = (TextView) view.findViewById(R.id.tv_nickname3);
        ivLevel3 = (ImageView) view.findViewById(R.id.iv_level3);
        llName3 = (LinearLayout) view.findViewById(R.id.ll_name3);
        ivNewlevel3 = (ImageView) view.findViewById(R.id.iv_newlevel3);
        tvNewlevel3 = (TextView) view.findViewById(R.id.tv_newlevel3);
        llNewUserlevel3 = (LinearLayout) view.findViewById(R.id.ll_new_userlevel3);
        tvMeili3 = (TextView) view.findViewById(R.id.tv_meili3);
        tab3 = (ConstraintLayout) view.findViewById(R.id.tab3);
        top3 = (LevelView2) view.findViewById(R.id.levle_top3);
        top2 = (LevelView2) view.findViewById(R.id.levle_top2);
        top1 = (LevelView2) view.findViewById(R.id.levle_top1);
        // Runs only after every field above is bound, because initView starts the first request
        // and its callback writes into these views.
        initView();
        return view;
    }


    /**
     * 初始化view
     */
    private void initView() {
        //通过mParam2判断进来的是什么界面  1为贡献榜  否则为魅力榜
        if (mParam2.equals("1")) {
            // Calls equals on mParam2, so the fragment must be created with a non-null second
            // argument. The header spinner colour follows the same "1" check that load uses for
            // the endpoint.
            refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(getResources().getColor(R.color.rank_yellow)));
        } else {
            refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(getResources().getColor(R.color.rank_blue)));
        }
        recycleview.setLayoutManager(new LinearLayoutManager(ContextUitls.getContext()));
        // The adapter starts empty. Rows arrive only through setNewData in setHeadData.
        adapter = new NewRankAdapter(R.layout.item_new_rank);
        recycleview.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Fetches page 1 as soon as the view exists, without showing the pull-to-refresh
        // animation.
        load();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list directly. This works because list and the adapter's data
                // are the same object, with the top three already removed. Example: page 1 returns
                // 10 rows, 7 are shown, and tapping position 0 opens list.get(0), the 4th-ranked
                // user.
                goDetail(list.get(position).getUid());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // tab1 opens the second-ranked uid and tab2 the first-ranked one, matching which header
        // slot each tab's layout holds. tab3 opens the third.
        if (v.getId() == R.id.tab1) {
            if (!TextUtils.isEmpty(RANK2_ID)) {
                goDetail(RANK2_ID);
            } else {
                ToastUtils.showToast("敬请期待");
            }
        } else if (v.getId() == R.id.tab2) {
            if (!TextUtils.isEmpty(RANK1_ID)) {
                goDetail(RANK1_ID);
            } else {
                ToastUtils.showToast("敬请期待");
            }
        } else if (v.getId() == R.id.tab3) {
            if (!TextUtils.isEmpty(RANK3_ID)) {
                goDetail(RANK3_ID);
            } else {
                ToastUtils.showToast("敬请期待");
            }
        }
    }

    /**
     * 打开该用户的DynamicActivity
     */
    private void goDetail(String uid) {
        // DynamicActivity reads the user id from the extra named "id". Nothing here checks whether
        // uid is empty.
        Intent intent = new Intent(getActivity(), DynamicActivity.class);
        intent.putExtra("id", uid);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Cancels requests that load tagged with this fragment, so no new page is requested
        // against views that are being destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // page is reset before load because load reads it. The lists are cleared and the adapter
        // notified so old rows vanish while page 1 is fetched again.
        page = 1;
        list.clear();
        list2.clear();
        adapter.notifyDataSetChanged();
        load();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // If this page comes back empty or fails, page is stepped back, so the next load more asks
        // for the same page again.
        page++;
        // load sends the incremented page. The callback steps page back if nothing new arrives.
        load();
    }


    private void load() {
        // The endpoint is chosen on every call. This uses the same "1" rule as the header colour
        // and the value labels.
        if (mParam2.equals("1")) {  //判断地址  是贡献还是魅力
            API = "https://api.example/api/Live/live_ranking_all";
        } else {
            API = "https://api.example/api/Live/live_ranking_play";
        }
        // Sends the user id, page as a decimal string, and mParam1 as status_date. The tag(this)
        // call lets onDestroyView cancel the request.
        OkGo.get(API)
                .params("id", UserInfoUtils.getUserId(getActivity()))
                .params("page", "" + page)
                .params("status_date", mParam1)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // A null response skips all handling, so neither the refresh nor the
                        // load-more indicator is finished here.
                        if (null != response) {
                            try {
                                Log.i("AAAA ", "rank   ：   " + body);
                                // Any Gson failure throws into the catch below before the
                                // indicators are finished.
                                PaiHangBean2 pai = new Gson().fromJson(body, PaiHangBean2.class);
                                if (pai.isSuccess()) {
                                    // Both indicators are finished because this one callback
                                    // serves both the pull-to-refresh and the load-more gesture.
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    // An empty later page rolls page back and returns before
                                    // touching list or the adapter. An empty page 1 falls through,
                                    // so setHeadData receives an empty list and shows no rows.
                                    if (pai.getObj().size() == 0 && page > 1) {
                                        --page;
                                        return;
                                    }
                                    // New rows are appended. The loop then marks every row in list
                                    // with mParam2, including rows from earlier pages, so the
                                    // adapter can pick its labels.
                                    list.addAll(pai.getObj());
                                    for (int i = 0; i < list.size(); i++) {
                                        list.get(i).setIsGongXian(mParam2);
                                    }
                                    // The whole accumulated list is passed in, not just this page,
                                    // which is why setHeadData checks page before touching the
                                    // header.
                                    setHeadData(list);

                                } else {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    // On a refused page 1 request, page stays at 1 and only the
                                    // server's message is shown.
                                    if (page > 1) {
                                        --page;
                                    }
                                    ToastUtils.showToast(pai.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // page is stepped back before the isAdded check so the counter stays in
                        // step even after the fragment has detached.
                        if (page > 1) {
                            --page;
                        }
                        // getString needs an attached fragment, so the toast is skipped once the
                        // fragment is no longer added.
                        if (!isAdded()) return;
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }
                });
    }


    /**
     * 设置排行榜头部数据
     */
    private void setHeadData(List<PaiHangBean2.ObjBean> list) {
        Log.i("Scarro", "list.size  =  " + list.size());
        Log.i("Scarro", "page  =  " + page);
        // Only page 1 fills the header. Later pages reach here with page above 1 and only refresh
        // the adapter.
        if (page == 1) {  //是第一页的情况下  才赋值上面前三名
            // The checks are nested. With one row only slot 1 is filled, with two rows slots 1 and
            // 2. Slots without a row keep whatever they showed before, and so does their RANK ID.
            if (list.size() >= 1) {
                RANK1_ID = list.get(0).getUid();
                UiUtils.setImageUseGild(list.get(0).getPortrait(), rivAvator1);
                tvNickname1.setText(list.get(0).getUsername());
                tvMeili1.setVisibility(View.VISIBLE);

                // Contribution rankings show the 贡献值 label and the level_charm badge built by
                // setlevel. Charm rankings hide that badge with INVISIBLE, which keeps its space,
                // and show the LevelView2 with getLevel instead.
                if (mParam2.equals("1")) {   //如果是贡献
                    tvMeili1.setText(this.list.get(0).getAllDiamond() + " 贡献值");
                    llNewUserlevel1.setVisibility(View.VISIBLE);
                    top1.setVisibility(View.GONE);
                    // A non-numeric level_charm throws NumberFormatException. The catch in
                    // onSuccess then stops this response before the adapter is updated.
                    setlevel(llNewUserlevel1, ivNewlevel1, tvNewlevel1, Integer.parseInt(list.get(0).getLevel_charm()));
                } else {
                    tvMeili1.setText(this.list.get(0).getAllDiamond() + " 魅力值");
                    llNewUserlevel1.setVisibility(View.INVISIBLE);
                    top1.setVisibility(View.VISIBLE);
                    top1.setCanUp(false);
                    top1.setLevel(list.get(0).getLevel() + "");

                }

                // this.list and the parameter are the same object here, because load passes
                // this.list.
                if (this.list.size() >= 2) {
                    RANK2_ID = list.get(1).getUid();
                    UiUtils.setImageUseGild(list.get(1).getPortrait(), rivAvator2);
                    tvNickname.setText(list.get(1).getUsername());
                    tvMeili2.setVisibility(View.VISIBLE);
                    if (mParam2.equals("1")) {   //如果是贡献
                        tvMeili2.setText(list.get(1).getAllDiamond() + " 贡献值");
                        llNewUserlevel2.setVisibility(View.VISIBLE);
                        top2.setVisibility(View.GONE);
                        setlevel(llNewUserlevel2, ivNewlevel2, tvNewlevel2, Integer.parseInt(list.get(1).getLevel_charm()));
                    } else {
                        tvMeili2.setText(list.get(1).getAllDiamond() + " 魅力值");
                        llNewUserlevel2.setVisibility(View.INVISIBLE);
                        top2.setVisibility(View.VISIBLE);
                        top2.setCanUp(false);
                        top2.setLevel(list.get(1).getLevel() + "");
                    }

                    if (this.list.size() >= 3) {
                        RANK3_ID = list.get(2).getUid();
                        UiUtils.setImageUseGild(list.get(2).getPortrait(), rivAvator3);
                        tvNickname3.setText(list.get(2).getUsername());
                        tvMeili3.setVisibility(View.VISIBLE);
                        if (mParam2.equals("1")) {   //如果是贡献
                            tvMeili3.setText(list.get(2).getAllDiamond() + " 贡献值");
                            llNewUserlevel3.setVisibility(View.VISIBLE);
                            top3.setVisibility(View.GONE);
                            setlevel(llNewUserlevel3, ivNewlevel3, tvNewlevel3, Integer.parseInt(list.get(2).getLevel_charm()));
                        } else {
                            tvMeili3.setText(list.get(2).getAllDiamond() + " 魅力值");
                            llNewUserlevel3.setVisibility(View.INVISIBLE);
                            top3.setVisibility(View.VISIBLE);
                            top3.setCanUp(false);
                            top3.setLevel(list.get(2).getLevel() + "");
                        }
                    }
                }
            }
        }
        // This shares the object rather than copying it. The removals below therefore also take
        // the top three out of this.list, which keeps item positions in step with list for
        // goDetail.
        list2 = list;  //先赋值数据到list2里面
        Log.i("SSS", "赋值后" + list.size() + "????");

        // Removes as many leading rows as the header shows, at most three. Example: 10 rows leave
        // 7, starting at the 4th rank, and 2 rows leave 0. Later pages skip this, so their rows
        // are simply appended after those already shown.
        if (page == 1) {
            //判断是否有前三之后   有几个就去除几个
            if (list2.size() >= 3) {

                list2.remove(0);
                list2.remove(0);
                list2.remove(0);
            } else if (list2.size() >= 2) {

                list2.remove(0);
                list2.remove(0);
            } else if (list2.size() >= 1) {
                list2.remove(0);
            }
        }
        //刷新适配器
        adapter.setNewData(list2);
        adapter.notifyDataSetChanged();
        // The header tabs become clickable only after the first successful response has been
        // handled. Taps before that do nothing.
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab3.setOnClickListener(this);
    }

    /**
     * 按等级设置等级标签的文字和背景
     */

    private void setlevel(LinearLayout llNewUserlevel1, ImageView nivNewlevel, TextView tvNewlevel, int level) {
        // Text bands: 0–4 新秀达人, 5–8 闪亮达人, 9–12 闪亮之星, 13–16 星光王者, 17–20 王权星神, and 21 至尊星帝.
        // Backgrounds are set per case. Negative values and values above 21 fall to the default,
        // the same as 21.
        switch (level) {
            // Every case repeats the same two calls for its band. Changing a band's look means
            // editing each of its cases, for example cases 5 through 8 for shanliangdaren.
            case 0:
                tvNewlevel.setText("新秀达人");
                llNewUserlevel1.setBackground(getResources().getDrawable(R.drawable.xiniudaren));
                break;
            case 1:
                tvNewlevel.setText("新秀达人");
                llNewUserlevel1.setBackground(getResources().getDrawable(R.drawable.xiniudaren));
                break;
            case 2:
                tvNewlevel.setText("新秀达人");
                llNewUserlevel1.setBackground(getResources().getDrawable(R.drawable.xiniudaren));
                break;
            case 3:
                tvNewlevel.setText("新秀达人");
                llNewUserlevel1.setBackground(getResources().getDrawable(R.drawable.xiniudaren));
                break;
            case 4:
                tvNewlevel.setText("新秀达人");
                llNewUserlevel1.setBackground(getResources().getDrawable(R.drawable.xiniudaren));
                break;
            case 5:
                tvNewlevel.setText("闪亮达人");
                llNewUserlevel1.setBackground(getResources().getDrawable(R.drawable.shanliangdaren));
                break;
            case 6:
                tvNewlevel.setText("闪亮达人");
                llNewUserlevel1.setBackground(getResources().getDrawable(R.drawable.shanliangdaren));
                break;
            case 7:
                tvNewlevel.setText("闪亮达人");
                llNewUserlevel1.setBackground(getResources().getDrawable(R.drawable.shanliangdaren));
                break;
            case 8:
                tvNewlevel.setText("闪亮达人");
                llNewUserlevel1.setBackground(getResources().getDrawable(R.drawable.shanliangdaren));
                break;
            case 9:
                tvNewlevel.setText("闪亮之星");
                llNewUserlevel1.setBackground(getResources().getDrawable(R.drawable.shanliangzhixing));
                break;
            case 10:
                tvNewlevel.setText("闪亮之星");
                llNewUserlevel1.setBackground(getResources().getDrawable(R.drawable.shanliangzhixing));
                break;
            case 11:
                tvNewlevel.setText("闪亮之星");
                llNewUserlevel1.setBackground(getResources().getDrawable(R.drawable.shanliangzhixing));
                break;
            case 12:
                tvNewlevel.setText("闪亮之星");
                llNewUserlevel1.setBackground(getResources().getDrawable(R.drawable.shanliangzhixing));
                break;
            case 13:
                tvNewlevel.setText("星光王者");
                llNewUserlevel1.setBackground(getResources().getDrawable(R.drawable.xingguangwangzhe));
                break;
            case 14:
                tvNewlevel.setText("星光王者");
                llNewUserlevel1.setBackground(getResources().getDrawable(R.drawable.xingguangwangzhe));
                break;
            case 15:
                tvNewlevel.setText("星光王者");
                llNewUserlevel1.setBackground(getResources().getDrawable(R.drawable.xingguangwangzhe));
                break;
            case 16:
                tvNewlevel.setText("星光王者");
                llNewUserlevel1.setBackground(getResources().getDrawable(R.drawable.xingguangwangzhe));
                break;
            case 17:
                tvNewlevel.setText("王权星神");
                llNewUserlevel1.setBackground(getResources().getDrawable(R.drawable.wangquanxingshen));
                break;
            case 18:
                tvNewlevel.setText("王权星神");
                llNewUserlevel1.setBackground(getResources().getDrawable(R.drawable.wangquanxingshen));
                break;
            case 19:
                tvNewlevel.setText("王权星神");
                llNewUserlevel1.setBackground(getResources().getDrawable(R.drawable.wangquanxingshen));
                break;
            case 20:
                tvNewlevel.setText("王权星神");
                llNewUserlevel1.setBackground(getResources().getDrawable(R.drawable.wangquanxingshen));
                break;
            case 21:
                tvNewlevel.setText("至尊星帝");
                llNewUserlevel1.setBackground(getResources().getDrawable(R.drawable.zhizunxingdi));
                break;
            // Besides out-of-range values, this also catches any level the cases above do not
            // list, giving it the 至尊星帝 text and background.
            default:
                llNewUserlevel1.setBackground(getResources().getDrawable(R.drawable.zhizunxingdi));
                tvNewlevel.setText("至尊星帝");
                break;
        }
    }


}
