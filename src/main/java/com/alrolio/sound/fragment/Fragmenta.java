/*
 * Fragment that only inflates the rvitem2 layout; every hook it overrides is empty, so it shows
 * that layout with no views bound, no data loaded and no listeners set.
 */
package com.alrolio.sound.fragment;

import android.view.View;

import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseFragment;

public class Fragmenta extends BaseFragment {

    @Override
    public int getLayout() {
        return R.layout.rvitem2;
    }

    @Override
    public void initView(View view) {


    }


    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {

    }
}
