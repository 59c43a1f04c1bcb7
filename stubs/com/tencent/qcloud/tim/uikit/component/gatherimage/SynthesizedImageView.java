// Stand-in for TUIKit's SynthesizedImageView: shows the first of an avatar's image addresses
// (or its default image) with rounded corners.
package com.tencent.qcloud.tim.uikit.component.gatherimage;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public class SynthesizedImageView extends ImageView {
    private int mDefaultImage;
    private int mRadius;
    private int mTargetWidth;
    private int mTargetHeight;

    public SynthesizedImageView(Context context) {
        this(context, null);
    }

    public SynthesizedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SynthesizedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRadius);
            }
        });
    }

    public void defaultImage(int resId) {
        mDefaultImage = resId;
    }

    public void setRadius(int radius) {
        mRadius = radius;
        setClipToOutline(radius > 0);
        invalidateOutline();
    }

    public void synthesizedWidthHeight(int width, int height) {
        mTargetWidth = width;
        mTargetHeight = height;
    }

    /**
     * Only the first address is shown here. TUIKit's SynthesizedImageView tiles up to nine of them
     * into one picture, as it does for a group's avatar.
     */
    public void displayImage(List<Object> urls) {
        Object first = urls == null || urls.isEmpty() ? null : urls.get(0);
        if (first == null || "".equals(first)) {
            if (mDefaultImage != 0) {
                setImageResource(mDefaultImage);
            } else {
                setImageDrawable(null);
            }
            return;
        }
        RequestBuilder<?> request = Glide.with(getContext().getApplicationContext())
                .load(first).placeholder(mDefaultImage).error(mDefaultImage);
        if (mTargetWidth > 0 && mTargetHeight > 0) {
            request = request.override(mTargetWidth, mTargetHeight);
        }
        request.into(this);
    }
}
