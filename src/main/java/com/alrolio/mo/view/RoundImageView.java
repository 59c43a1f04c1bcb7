/*
 * Turns off the oval shape set by the parent class and rounds the corners by 10dp converted to
 * pixels, for example 30px at density 3.
 */
package com.alrolio.mo.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Image view with 10dp rounded corners (room covers).
 */
public class RoundImageView extends RadiusImageView {

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOval(false);
        setCornerRadius(10 * getResources().getDisplayMetrics().density);
    }
}
