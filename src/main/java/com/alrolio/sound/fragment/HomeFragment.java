/*
 * Home screen holding a ViewPager and a row of shortcut buttons. initView binds the views, and
 * initData and initListeners use them, so both must run after it. initData puts a single
 * SoundHomeTuiJianFragment into the pager. initListeners wires each button to another screen,
 * three of them a WebViewActivity given a page address with the current token appended. Showing
 * the fragment again after it was hidden refreshes that first page, and permission results go to a
 * voice-room gate first.
 */
package com.alrolio.sound.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.home.NobilityMallActivity;
import com.alrolio.mo.activity.home.QualityReceptionActivity;
import com.alrolio.mo.activity.home.RoomSearchActivity;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.permission.VoiceRoomPermissionGate;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.adapter.SoundFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    ViewPager vp;
    private SoundFragmentAdapter adapter;
    /**
     * Filled in initData; onHiddenChanged expects index 0 to hold the SoundHomeTuiJianFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    LinearLayout ll_more;
    LinearLayout ll_leaderboard;
    TextView tv_tuijian;
    TextView tv_geren;
    TextView tv_biaoge;
    TextView tv_nvshen;
    TextView tv_nanshen;
    TextView tv_liaotian;
    TextView tv_wode;
    private ImageView ll_fhb;
    private ImageView ll_xgx;
    private ImageView ll_thd;
    RelativeLayout sound_search_iv;
    /**
     * Created with this fragment when the field is initialized; onRequestPermissionsResult gives
     * it each result before the default handling.
     */
    private final VoiceRoomPermissionGate voiceRoomGate = new VoiceRoomPermissionGate(this);

    @Override
    public int getLayout() {
        return R.layout.fragment_home_new;
    }

    @Override
    public void initView(View view) {
        vp = view.findViewById(R.id.sound_vp);
        ll_leaderboard = view.findViewById(R.id.ll_leaderboard);
        sound_search_iv = view.findViewById(R.id.sound_search_iv);
        ll_fhb = view.findViewById(R.id.ll_fhb);
        ll_xgx = view.findViewById(R.id.ll_xgx);
        ll_thd = view.findViewById(R.id.ll_thd);
        ll_more = (LinearLayout) view.findViewById(R.id.ll_more);
        removeTitleView();
        removeTopView();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the fragment becomes visible. The checks skip the refresh when the list
        // is empty, when the first page is another type, or when that page is not added or has no
        // view, so refresh runs only once the page's views exist.
        if (!hidden) {
            if (fragments != null && fragments.size() > 0) {
                if (fragments.get(0) != null && fragments.get(0) instanceof SoundHomeTuiJianFragment) {
                    SoundHomeTuiJianFragment soundHomeFragment = (SoundHomeTuiJianFragment) fragments.get(0);
                    if (soundHomeFragment.isAdded() && soundHomeFragment.getView() != null) {
                        soundHomeFragment.refresh();
                    }
                }
            }

        }
    }

    @Override
    public void initData() {
        SoundHomeTuiJianFragment soundHomeFragment = new SoundHomeTuiJianFragment();
        fragments.add(soundHomeFragment);
        // The child fragment manager ties the page to this fragment's own lifecycle rather than
        // the activity's.
        adapter = new SoundFragmentAdapter(getChildFragmentManager(), fragments);
        vp.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        vp.setCurrentItem(0);
    }

    @Override
    public void initListeners() {
        // The token is read when the button is clicked, so each opened page gets the current
        // value. This button adds type=1 to the leaderboard page, while ll_leaderboard opens the
        // same page without it.
        ll_fhb.setOnClickListener(v -> {
            Intent intent = new Intent(mInstance, WebViewActivity.class);
            intent.putExtra("url","https://h5.web.example/#/pages/rank/leaderboard/index?type=1&t="+ UserInfoUtils.getToken_New());
            startActivity(intent);
        });
        ll_xgx.setOnClickListener(v -> {
            Intent intent = new Intent(mInstance, WebViewActivity.class);
            intent.putExtra("url","https://h5.web.example/#/pages/user/liang/shop?t="+UserInfoUtils.getToken_New());
            startActivity(intent);
        });
        ll_thd.setOnClickListener(v -> {
            startActivity(new Intent(mInstance, NobilityMallActivity.class));
        });
        sound_search_iv.setOnClickListener(v -> openLiveSearchPage());
        ll_more.setOnClickListener(v -> {
            startActivity(new Intent(mInstance, QualityReceptionActivity.class));
        });
        ll_leaderboard.setOnClickListener(v -> {
            Intent intent = new Intent(mInstance, WebViewActivity.class);
            intent.putExtra("url","https://h5.web.example/#/pages/rank/leaderboard/index?t=" + UserInfoUtils.getToken_New());
            startActivity(intent);
        });
    }

    private void openLiveSearchPage() {
        startActivity(new Intent(mInstance, RoomSearchActivity.class));
    }

    /**
     * If the gate reports the request handled by returning true, the super call is skipped;
     * otherwise the result falls through to the default handling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (voiceRoomGate.handleFragmentResult(requestCode, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void refresh() {

    }
}
