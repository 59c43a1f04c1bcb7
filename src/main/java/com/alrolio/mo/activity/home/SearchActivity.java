/*
 * Runs the search screen: a keyword box above a history-and-hot-words panel, which gives way to a
 * two-page result pager (rooms, then users) once a search is made. Keywords that are typed, tapped
 * as tags or preset through the intent all reach performSearchJudge. It records history, switches
 * panels and calls searchKeywords, which sends the text to the page chosen by the type field. The
 * two tabs set type and flip pages, and the filter popup, reachable from the users page, collects
 * gender and tag and hands both to that page on confirm. Interest tags and hot words are fetched
 * from the server in initData and fill tagModels and the hot-word tags when they arrive.
 */
package com.alrolio.mo.activity.home;

import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.home.search.UserFragment;
import com.alrolio.mo.adapter.ViewPageAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.HotsBean;
import com.alrolio.mo.bean.InterestListBean;
import com.alrolio.mo.databinding.ActivitySearchBinding;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.historylog.SearchHistoryModel;
import com.alrolio.mo.utils.historylog.SpHistoryStorage;
import com.alrolio.mo.view.tag.FlowTagView;
import com.alrolio.mo.view.tag.ITagModel;
import com.alrolio.mo.view.tag.ScreenTagAdapter;
import com.alrolio.mo.view.tag.SearchTagAdapter;
import com.alrolio.sound.fragment.SearchRoomFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity {
    /** 打开搜索页时预填关键词 */
    public static final String EXTRA_KEYWORD = "extra_keyword";

    private ActivitySearchBinding binding;
    private SearchRoomFragment roomFragment;
    private UserFragment user;
    /**
     * -1 selects the rooms page and 0 the users page; the tab listener moves the pager to index
     * type + 1.
     */
    private int type = -1;
    /**
     * Guards initFragments so the pager adapter is built only the first time results are shown.
     */
    private boolean isFragmentsInit = false;

    private SpHistoryStorage spHistory;
    private SearchTagAdapter historyAdapter, hotAdapter;
    private ScreenTagAdapter screenAdapter;
    private PopupWindow popupWindow;
    private View popupView;
    private TranslateAnimation animation;
    /**
     * Current filter choice: gender holds "全部", "1" or "0", and tag holds a tag id or "全部". Both
     * start empty, and "全部" is turned into "" on confirm before reaching the user page.
     */
    private String gender = "", tag = "";
    /**
     * Tags offered in the filter popup; filled by getTags on success or, if still null when the
     * popup opens, rebuilt from stored user info.
     */
    private List<ITagModel> tagModels;
    /**
     * Whether the "all" tag chip is selected, so the chip colours flip only on a real change.
     */
    private boolean isAllCheck = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        // Replaces the inherited container's content with this screen's bound layout, which fills
        // it at index 0.
        layout_2.removeAllViews();
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        removeTopView();
    }

    @Override
    public void initData() {
        spHistory = SpHistoryStorage.getInstance(mInstance, 8);
        historyAdapter = new SearchTagAdapter(SearchActivity.this);
        hotAdapter = new SearchTagAdapter(SearchActivity.this);
        screenAdapter = new ScreenTagAdapter(SearchActivity.this);
        binding.llLogs.ftvHistory.setAdapter(historyAdapter);
        binding.llLogs.ftvHot.setAdapter(hotAdapter);
        // Starts on the history panel, which also loads saved history into the history tags.
        showSearch(true);
        // Marks the rooms tab as selected to match type's starting value of -1.
        binding.llResult.rbAll.setChecked(true);
        // Both requests run asynchronously, and each result reaches its adapter whenever it
        // arrives.
        getTags();
        getHots();

        String presetKeyword = null;
        if (getIntent() != null) {
            presetKeyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        }
        if (!TextUtils.isEmpty(presetKeyword)) {
            binding.etSearch.setText(presetKeyword);
            binding.etSearch.setSelection(presetKeyword.length());
            // Posted rather than called directly so the search runs after the current setup pass
            // on the main thread has finished.
            binding.etSearch.post(this::performSearchJudge);
        }
    }

    @Override
    public void initListeners() {
        binding.etSearch.addTextChangedListener(textListener());
        // History and hot tags share one handler that only fills the box; the search still has to
        // be confirmed.
        historyAdapter.setClickListener(tagClick());
        hotAdapter.setClickListener(tagClick());
        // The rooms tab maps to type -1 and the users tab to type 0, so the pager index is always
        // the type plus one.
        binding.llResult.rbAll.setOnCheckedChangeListener(checkedChangeListener(-1));
        binding.llResult.rbUser.setOnCheckedChangeListener(checkedChangeListener(0));
        binding.etSearch.setOnEditorActionListener(searchListener());
        binding.ivBack.setOnClickListener(view -> finish());
        binding.ivScreen.setOnClickListener(view -> showScreen(gender, tag));
        binding.tvSearch.setOnClickListener(view -> performSearchJudge());
        // Clears stored history, then refreshes the history tags from the now empty store.
        binding.llLogs.ivDel.setOnClickListener(view -> {
            spHistory.clear();
            resetData();
        });
    }

    @Override
    public void refresh() {
    }


    private TextView.OnEditorActionListener searchListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; any other action returns false
                // and falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearchJudge();
                    return true;
                }
                return false;
            }
        };
    }

    private CompoundButton.OnCheckedChangeListener checkedChangeListener(int type) {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Records the tab and jumps the pager without animation. The filter icon shows
                    // only for users, and the search button only for rooms.
                    SearchActivity.this.type = type;
                    binding.llResult.vpSearch.setCurrentItem(type + 1, false);
                    binding.ivScreen.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
                    binding.tvSearch.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
                    // An empty box only shows a hint; the tab has already switched.
                    if (TextUtils.isEmpty(text(binding.etSearch))) {
                        ToastUtils.showToast(mInstance.getResources().getString(R.string.inputsearchcontent));
                        return;
                    }
                    // Re-runs the current keyword on the newly picked page, which relies on
                    // initFragments having created both pages.
                    searchKeywords();
                }
            }
        };
    }

    private void showSearch(boolean b) {
        if (b) {
            resetData();
        }
        // This value is overridden below whenever b is true or the users page is not current, so
        // the search button ends up hidden only when results are shown on the users page (index
        // 1).
        binding.tvSearch.setVisibility(b ? View.VISIBLE : View.GONE);
        if (b || binding.llResult.vpSearch.getCurrentItem() != 1) {
            binding.ivScreen.setVisibility(View.GONE);
            binding.tvSearch.setVisibility(View.VISIBLE);
        } else {
            binding.ivScreen.setVisibility(View.VISIBLE);
        }
        binding.llLogs.llHistory.setVisibility(b ? View.VISIBLE : View.GONE);
        binding.llResult.llResult.setVisibility(b ? View.GONE : View.VISIBLE);

        // The pager is built lazily, on the first switch to results and never again.
        if (!b && !isFragmentsInit) {
            isFragmentsInit = true;
            initFragments();
        }
    }

    private TextWatcher textListener() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit swaps the filter icon back for the search button, so new text has to be
                // searched before it can be filtered.
                if (binding.ivScreen.getVisibility() == View.VISIBLE) {
                    binding.ivScreen.setVisibility(View.GONE);
                }
                if (binding.tvSearch.getVisibility() == View.GONE) {
                    binding.tvSearch.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    private SearchTagAdapter.ClickListener tagClick() {
        return new SearchTagAdapter.ClickListener() {
            @Override
            public void itemClick(String keywords) {
                binding.etSearch.setText(keywords);
                // Moves the cursor to the end of the inserted keyword.
                binding.etSearch.setSelection(keywords.length());
            }
        };
    }

    /*读取搜索记录并刷新历史标签*/
    private void resetData() {
        // Order comes from sortHistory, and only each entry's text is shown.
        ArrayList<SearchHistoryModel> histories = spHistory.sortHistory();
        List<String> datas = new ArrayList<>();
        for (SearchHistoryModel history : histories) {
            datas.add(history.getContent());
        }
        historyAdapter.setData(datas);
    }

    /*初始化搜索结果fragment*/
    private void initFragments() {
        // On the first call both pages are created, so index 0 holds rooms and index 1 holds
        // users, the order that searchKeywords and the tab listeners depend on.
        List<Fragment> fragments = new ArrayList<>();
        if (roomFragment == null) {
            roomFragment = new SearchRoomFragment();
            fragments.add(roomFragment);
        }
        if (user == null) {
            user = new UserFragment();
            fragments.add(user);
        }

        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
        binding.llResult.vpSearch.setAdapter(adapter);
        // With two pages, a limit of 2 keeps both alive, so switching tabs does not drop a page's
        // loaded results.
        binding.llResult.vpSearch.setOffscreenPageLimit(2);
        binding.llResult.vpSearch.setCurrentItem(0);
        type = -1;
    }

    /*点击搜索*/
    private void performSearchJudge() {
        // Empty input stops here with a hint, and nothing is saved.
        if (TextUtils.isEmpty(text(binding.etSearch))) {
            ToastUtils.showToast("请输入要搜索的内容");
            return;
        }
        // Each non-empty search is saved to history before results are shown.
        spHistory.save(text(binding.etSearch));
        // Leaves the history panel for results, which also builds the pager on the first search.
        if (binding.llLogs.llHistory.getVisibility() == View.VISIBLE) {
            showSearch(false);
        }
        // On the users page, a search hides the search button and shows the filter icon so the new
        // results can be filtered.
        if (binding.tvSearch.getVisibility() == View.VISIBLE
                && binding.ivScreen.getVisibility() == View.GONE
                && binding.llResult.vpSearch.getCurrentItem() == 1) {
            binding.tvSearch.setVisibility(View.GONE);
            binding.ivScreen.setVisibility(View.VISIBLE);
        }

        searchKeywords();
    }

    /*搜索*/
    private void searchKeywords() {
        // type picks the page: -1 for rooms, 0 for users; any other value does nothing.
        switch (type) {
            case -1:
                roomFragment.getRoomData(text(binding.etSearch));
                break;
            case 0:
                user.searchWithKeyword(text(binding.etSearch));
                break;
        }
    }

    /**
     * 筛选显示搜索
     */
    private void showScreen(String g, String t) {
        // Built once from two comma-joined strings in user info, pairing names and ids by
        // position; for example, "A,B" and "3,7" give A with id 3 and B with id 7. Skipped if
        // getTags has already filled the list.
        if (tagModels == null) {
            String tagStr = UserInfoUtils.getUserInfo(mInstance, "interesting_tag");
            String tagIds = UserInfoUtils.getUserInfo(mInstance, "interesting_ids");
            String[] tags = tagStr.split(",");
            String[] ids = tagIds.split(",");
            tagModels = new ArrayList<>();
            if (tags.length > 0 && ids.length > 0) {
                for (int i = 0, length = tags.length; i < length; i++) {
                    ITagModel tagModel = new ITagModel();
                    tagModel.setId(ids[i]);
                    tagModel.setName(tags[i]);
                    tagModels.add(tagModel);
                }
            }
        }

        // Dims the window before showing, and each dismissal path calls lighton to undo it.
        lightoff();
        // The popup and its listeners are built once and reused, so g and t set the initial
        // selection only on this first build.
        if (popupWindow == null) {
            popupView = View.inflate(SearchActivity.this, R.layout.pop_bottom_screen, null);
            RadioButton rbAll = popupView.findViewById(R.id.rb_all);
            RadioButton rbBoy = popupView.findViewById(R.id.rb_boy);
            RadioButton rbGirl = popupView.findViewById(R.id.rb_girl);
            TextView tvAll = popupView.findViewById(R.id.tv_all);
            TextView tvConfirm = popupView.findViewById(R.id.tv_confirm);
            FlowTagView ftvTags = popupView.findViewById(R.id.ftv_tags);

            popupWindow = new PopupWindow(popupView
                    , ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // A background together with focusable and outside-touchable lets a tap outside or the
            // back key dismiss the popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            // Slides the panel up from one parent height below to its resting place over 200 ms,
            // speeding up as it moves.
            animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1,
                    Animation.RELATIVE_TO_PARENT, 0);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);

            if (screenAdapter == null) {
                screenAdapter = new ScreenTagAdapter(mInstance);
            }
            screenAdapter.setData(tagModels);
            ftvTags.setAdapter(screenAdapter);

            // An empty or "全部" gender checks the all button; any value other than the three listed
            // leaves every button unchecked.
            if ("全部".equals(g) || TextUtils.isEmpty(g)) {
                rbAll.setChecked(true);
            } else if ("男".equals(g)) {
                rbBoy.setChecked(true);
            } else if ("女".equals(g)) {
                rbGirl.setChecked(true);
            }

            // An empty or "全部" tag highlights the all chip; any other value is passed to the
            // adapter to mark that tag.
            if ("全部".equals(t) || TextUtils.isEmpty(t)) {
                tvAll.setTextColor(ContextCompat.getColor(mInstance, R.color.pink_theme));
                tvAll.setBackgroundResource(R.drawable.bg_tag_pink);
            } else {
                screenAdapter.setChecked(t);
            }

            // Gender codes written by upCheck: index 0 gives "全部", 1 gives "1", 2 gives "0".
            rbAll.setOnCheckedChangeListener(upCheck(0));
            rbBoy.setOnCheckedChangeListener(upCheck(1));
            rbGirl.setOnCheckedChangeListener(upCheck(2));
            screenAdapter.setClickListener(new ScreenTagAdapter.ClickListener() {
                @Override
                public void itemClick(ITagModel tag) {
                    // The first tag picked after "all" greys the all chip once, and every pick
                    // stores the tag's id as the filter.
                    if (isAllCheck) {
                        isAllCheck = false;
                        tvAll.setTextColor(ContextCompat.getColor(mInstance, R.color.gray));
                        tvAll.setBackgroundResource(R.drawable.bg_tag_gray);
                    }
                    SearchActivity.this.tag = tag.getId();
                }
            });
            tvAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting all again stores the "全部" marker and clears the tag highlights in
                    // the adapter.
                    if (!isAllCheck) {
                        tag = "全部";
                        isAllCheck = true;
                        screenAdapter.clearBgColor();
                        tvAll.setTextColor(ContextCompat.getColor(mInstance, R.color.pink_theme));
                        tvAll.setBackgroundResource(R.drawable.bg_tag_pink);
                    }
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        lighton();
                    }
                    // The "全部" marker becomes an empty string, so choosing all genders with tag 5
                    // sends ("", "5") to the user page.
                    if ("全部".equals(gender)) {
                        gender = "";
                    }
                    if ("全部".equals(tag)) {
                        tag = "";
                    }
                    // Depends on initFragments having created the users page, which the filter
                    // icon's visibility rules only allow once results are shown.
                    user.setGender(gender, tag);
                }
            });
        }

        // Tapping while the popup is open closes and reopens it, so the slide-in animation
        // replays.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }
        // Anchored to the bottom centre of the window holding the search view.
        popupWindow.showAtLocation((View) findViewById(R.id.search), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }

    /**
     * Maps the radio index to a gender code; only the newly checked button writes, so the callback
     * for the button being unchecked does nothing.
     */
    private CompoundButton.OnCheckedChangeListener upCheck(int i) {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (i == 0) {
                        gender = "全部";
                    } else if (i == 1) {
                        gender = "1";
                    } else if (i == 2) {
                        gender = "0";
                    }
                }
            }
        };
    }

    /*屏幕变暗*/
    private void lightoff() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Window alpha 0.3 dims the whole activity behind the popup; lighton restores full
        // opacity.
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
    }

    /*屏幕变亮*/
    private void lighton() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    /*获取标签数据*/
    private void getTags() {
        // Sends the current userid; on success it replaces tagModels and writes the names and ids
        // out as two comma-joined strings.
        OkGo.post("https://api.example/api/interestList")
                .params("id", userid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null response is ignored, and parse errors are printed and swallowed
                        // so the screen keeps working.
                        if (response != null) {
                            try {
                                Gson gson = new Gson();
                                InterestListBean bean = gson.fromJson(s, InterestListBean.class);
                                if (bean.isSuccess()) {
                                    List<ITagModel> obj = bean.getObj();
                                    if (obj != null && obj.size() > 0) {
                                        // Once set here, showScreen uses this list instead of
                                        // rebuilding from stored strings.
                                        tagModels = obj;
                                        int size = obj.size();
                                        String tags = "";
                                        String ids = "";
                                        // For tags A (id 3) and B (id 7), the loop builds "A,B,"
                                        // and "3,7,", then the trailing comma is cut to give "A,B"
                                        // and "3,7".
                                        for (int i = 0; i < size; i++) {
                                            tags += obj.get(i).getName() + ",";
                                            ids += obj.get(i).getId() + ",";
                                        }
                                        if (tags.length() > 0) {
                                            tags = tags.substring(0, tags.length() - 1);
                                            ids = ids.substring(0, ids.length() - 1);
                                            UserInfoUtils.setUserInfo(mInstance, tags, 8);
                                            UserInfoUtils.setUserInfo(mInstance, ids, 9);
                                        }
                                    }
                                } else {
                                    // A failed result shows the server's own message instead.
                                    ToastUtils.showToast(bean.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network or server error shows a generic failure message.
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }
                });
    }

    /*获取热搜标签数据*/
    private void getHots() {
        // Hot-word entries are reduced to their word text and replace the hot tags; an empty or
        // missing list leaves the current tags as they are.
        OkGo.post("https://api.example/api/HotWord/hotWordList")
                .params("id", userid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response != null) {
                            try {
                                Gson gson = new Gson();
                                HotsBean bean = gson.fromJson(s, HotsBean.class);
                                if (bean.isSuccess()) {
                                    List<HotsBean.ObjBean> obj = bean.getObj();
                                    if (obj != null && obj.size() > 0) {
                                        List<String> words = new ArrayList<>();
                                        for (HotsBean.ObjBean objBean : obj) {
                                            words.add(objBean.getWord());
                                        }
                                        hotAdapter.setData(words);
                                    }
                                } else {
                                    ToastUtils.showToast(bean.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing on destroy keeps the popup from outliving the activity's window.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
