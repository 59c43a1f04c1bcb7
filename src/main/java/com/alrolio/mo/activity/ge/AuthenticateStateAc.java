/*
 * Shows the real-name verification review result: initView puts the bound layout in place of
 * layout_2's old content, sets the title and compact insets, then reads the "type" intent extra to
 * pick the single status line.
 */
package com.alrolio.mo.activity.ge;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.databinding.AcAuthenticateStateBinding;

// 实名认证审核
public class AuthenticateStateAc extends BaseActivity {

    private String type = "";

    private AcAuthenticateStateBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.ac_authenticate_state;
    }

    @Override
    public void initView() {
        layout_2.removeAllViews();
        binding = AcAuthenticateStateBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setPageTitle(getString(R.string.i18n_auth_review_title));
        applyCompactTitleBarInsets();

        // The value "1" shows the reviewing text; any other string shows the complete text.
        type = getIntent().getStringExtra("type");
        if (type.equals("1")){
            binding.tvState.setText(getString(R.string.i18n_auth_status_reviewing));
        }else {
            binding.tvState.setText(getString(R.string.i18n_auth_status_complete));
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void refresh() {

    }
}
