/*
 * RoundedImageView set to an oval, with mutateBackground(true) so the background is clipped to the
 * same shape as the image.
 */
package com.alrolio.mo.view;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Image view cut to a circle, background included (avatars, colour swatches).
 */
public class RadiusImageView extends RoundedImageView {

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mutateBackground(true);
        setOval(true);
    }
}
