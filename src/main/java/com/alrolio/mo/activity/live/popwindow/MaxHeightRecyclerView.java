/*
 * A RecyclerView whose height can be capped by a maxHeight layout attribute, with taller content
 * scrolling inside the cap.
 */
package com.alrolio.mo.activity.live.popwindow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;

/**
 * 为最大高度的RecyclerView,超过需要滚动
 */
public class MaxHeightRecyclerView extends RecyclerView {
    private int mMaxHeight;

    /**
     * Code-only construction reads no attributes, so mMaxHeight stays 0 and there is no cap.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context,attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context,attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a=context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // A missing attribute keeps 0, and match_parent or wrap_content values come back negative,
        // so either leaves the height uncapped.
        mMaxHeight=a.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight,mMaxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        //根据mMaxHeight确定高度
        int mheightSpec=heightSpec;
        // With a 300 px cap the parent's height spec becomes AT_MOST 300, so 500 px of rows
        // measure at 300.
        if (mMaxHeight>0){
            mheightSpec= MeasureSpec.makeMeasureSpec(mMaxHeight,MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, mheightSpec);
    }
}
