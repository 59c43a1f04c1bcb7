/*
 * Fades the bottom edge of everything its children draw down to transparent. dispatchDraw draws
 * the children into an offscreen layer, then draws a vertical gradient over it with DST_IN, so
 * each child pixel keeps only as much alpha as the mask has there. The gradient is built lazily
 * and cached, and a size change or a new fraction clears the cache.
 */
package com.alrolio.sound.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 对已绘制的子层整体做 {@link PorterDuff.Mode#DST_IN}，底边透明、底边上沿大面积不透明。
 */
public class FadingBottomEdgeFrameLayout extends FrameLayout {

    private final Paint fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private android.graphics.LinearGradient fadeGradient;
    /**
     * Share of the view height used for the fade. The setter clamps it to the range 0.08 to 0.5.
     */
    private float fadeHeightFraction = 0.28f;
    private boolean fadeEnabled = true;

    public FadingBottomEdgeFrameLayout(Context context) {
        super(context);
        init();
    }

    public FadingBottomEdgeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FadingBottomEdgeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClipChildren(true);
        setClipToPadding(true);
        // DST_IN 渐变蒙版需离屏缓冲。
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cached gradient holds pixel positions, so it must be rebuilt for the new height.
        fadeGradient = null;
    }

    /**
     * 底边向下减弱的高度占比（相对本控件高度）。
     */
    public void setFadeHeightFraction(float fraction) {
        // For example, 0.6 becomes 0.5 and 0.01 becomes 0.08.
        fadeHeightFraction = Math.max(0.08f, Math.min(0.5f, fraction));
        fadeGradient = null;
        invalidate();
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        if (this.fadeEnabled == fadeEnabled) {
            return;
        }
        this.fadeEnabled = fadeEnabled;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        if (!fadeEnabled) {
            super.dispatchDraw(canvas);
            return;
        }
        if (fadeGradient == null) {
            // For example, h = 500 with 0.28 gives fadePx = 140 and fadeTop = 360. Alpha climbs
            // from 0 at the bottom row to full at y = 360, and CLAMP keeps everything above that
            // fully opaque.
            float fadePx = Math.max(1f, h * fadeHeightFraction);
            float bottom = h;
            float fadeTop = bottom - fadePx;
            fadeGradient = new android.graphics.LinearGradient(
                    0f, bottom, 0f, fadeTop,
                    0x00FFFFFF, 0xFFFFFFFF,
                    Shader.TileMode.CLAMP);
            fadePaint.setShader(fadeGradient);
            fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        }
        // The layer keeps DST_IN limited to the children's pixels, leaving whatever is behind this
        // view untouched.
        int save = canvas.saveLayer(0f, 0f, w, h, null);
        super.dispatchDraw(canvas);
        canvas.drawRect(0f, 0f, w, h, fadePaint);
        canvas.restoreToCount(save);
    }
}
