// Stand-in for TUIKit's TitleBarLayout, built in code: a back icon on the left, a centred title
// and a right group holding a text and an icon.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Builds its bar in code, with fixed sizes and colours, and has no setTitle; text goes straight
 * into getMiddleTitle() or getRightTitle(). This is unlike TUIKit's TitleBarLayout, which
 * implements ITitleBarLayout with setTitle(text, position).
 */
public class TitleBarLayout extends RelativeLayout {
    private final LinearLayout mLeftGroup;
    private final LinearLayout mRightGroup;
    private final ImageView mLeftIcon;
    private final ImageView mRightIcon;
    private final TextView mMiddleTitle;
    private final TextView mRightTitle;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(12);
        mLeftGroup = group(ALIGN_PARENT_START);
        mLeftIcon = new ImageView(context);
        mLeftIcon.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        mLeftGroup.addView(mLeftIcon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        mLeftGroup.setPadding(pad, pad, pad, pad);

        mMiddleTitle = new TextView(context);
        mMiddleTitle.setTextColor(Color.BLACK);
        mMiddleTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mMiddleTitle.setSingleLine();
        mMiddleTitle.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams mlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mlp.addRule(CENTER_IN_PARENT);
        addView(mMiddleTitle, mlp);

        mRightGroup = group(ALIGN_PARENT_END);
        mRightGroup.setPadding(pad, pad, pad, pad);
        mRightTitle = new TextView(context);
        mRightTitle.setTextColor(Color.BLACK);
        mRightGroup.addView(mRightTitle);
        mRightIcon = new ImageView(context);
        mRightIcon.setVisibility(GONE);
        mRightGroup.addView(mRightIcon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        setMinimumHeight(dp(48));
    }

    private LinearLayout group(int alignRule) {
        LinearLayout g = new LinearLayout(getContext());
        g.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(alignRule);
        lp.addRule(CENTER_VERTICAL);
        addView(g, lp);
        return g;
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        mLeftGroup.setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        mRightGroup.setOnClickListener(listener);
    }

    public LinearLayout getLeftGroup() {
        return mLeftGroup;
    }

    public ImageView getLeftIcon() {
        return mLeftIcon;
    }

    public TextView getMiddleTitle() {
        return mMiddleTitle;
    }

    public LinearLayout getRightGroup() {
        return mRightGroup;
    }

    public ImageView getRightIcon() {
        return mRightIcon;
    }

    public TextView getRightTitle() {
        return mRightTitle;
    }
}
