/*
 * Shows a swipeable full-screen gallery of the image paths passed in the "image" extra, with one
 * ImageViewFragment per path inside a ViewPager. initView builds the fragment list, clamps the
 * "index" extra to a valid page, and keeps a "current/total" text indicator in step with the page
 * through a change listener. The close button's margins are pushed clear of the status bar by a
 * window-insets listener, and tapping it finishes the activity.
 */
package com.alrolio.mo.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alrolio.mo.R;
import com.alrolio.mo.adapter.ViewPagerAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.fragment.ImageViewFragment;

import java.util.ArrayList;
import java.util.List;

public class ImageViewDetailsActivity extends BaseActivity {
    ViewPager vp_viewpager;
    TextView tvIndicator;
    private List<BaseFragment> mList = new ArrayList<>();
    private List<String> mImageList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_imageview_details;
    }

    @Override
    public void initView() {
        vp_viewpager = (ViewPager) findViewById(R.id.vp_viewpager);
        tvIndicator = (TextView) findViewById(R.id.tv_indicator);
        removeTitleView();
        removeTopView();

        // This is an unchecked cast. A missing extra yields null, which is replaced by an empty
        // list so the loop and the adapter still run with zero pages.
        mImageList = (List<String>) getIntent().getSerializableExtra("image");
        if (mImageList == null)
            mImageList = new ArrayList<>();
        // Clearing first keeps fragments from being added twice if initView runs again on the same
        // instance.
        mList.clear();
        for (int i = 0; i < mImageList.size(); i++) {
            mList.add(ImageViewFragment.getFragment(mImageList.get(i)));
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(supportFragmentManager, mList);
        vp_viewpager.setAdapter(viewPagerAdapter);
        // Clamps the requested index into [0, size-1]. With 3 images, an index of 7 becomes 2 and
        // -1 becomes 0. With no images the upper bound is max(0,-1)=0, so the start is 0.
        int startIndex = Math.max(0, Math.min(getIntent().getIntExtra("index", 0), Math.max(0, mList.size() - 1)));
        vp_viewpager.setCurrentItem(startIndex);
        // The listener is attached after setCurrentItem, so it never reports the starting page;
        // the indicator is set directly here instead.
        updateIndicator(startIndex);
        vp_viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        applyCloseButtonInsets();
    }

    /**
     * Shows the 1-based position over the fragment count. It falls back to the raw image list,
     * then to 1, so an empty gallery reads "1/1" rather than "1/0".
     */
    private void updateIndicator(int position) {
        if (tvIndicator == null) {
            return;
        }
        int total = 0;
        if (mList != null && !mList.isEmpty()) {
            total = mList.size();
        } else if (mImageList != null) {
            total = mImageList.size();
        }
        if (total <= 0) {
            total = 1;
        }
        tvIndicator.setText((position + 1) + "/" + total);
    }

    private void applyCloseButtonInsets() {
        FrameLayout closeLayout = (FrameLayout) findViewById(R.id.fl_image_preview_close);
        if (closeLayout == null) {
            return;
        }
        // The margins are recomputed from scratch on each insets dispatch, so repeated dispatches
        // don't pile up. The cast requires the view's parent to be a FrameLayout.
        ViewCompat.setOnApplyWindowInsetsListener(closeLayout, (view, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.topMargin = systemBars.top + dpToPx(10);
            params.rightMargin = dpToPx(10) + systemBars.right;
            view.setLayoutParams(params);
            return insets;
        });
        // Forces a dispatch so the margins are set even if insets were already delivered before
        // the listener was attached.
        ViewCompat.requestApplyInsets(closeLayout);
    }

    /**
     * Rounds to the nearest pixel. For example, 10dp at density 2.75 gives 27.5+0.5, which
     * truncates to 28.
     */
    private int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        View closeBtn = findViewById(R.id.fl_image_preview_close);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(v -> finish());
        }
    }

    @Override
    public void refresh() {
    }
}
