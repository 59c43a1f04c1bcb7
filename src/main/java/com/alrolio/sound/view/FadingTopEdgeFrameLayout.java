/*
 * Fades the top edge of its children's drawing to transparent using an offscreen layer and a
 * four-stop DST_IN gradient. The fade height is either a share of the view height or a fixed pixel
 * height set in dp, and whichever setter ran last decides which applies. The gradient is cached
 * and rebuilt after a size change or either setter.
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
 * 顶边上沿逐渐透明的容器，与 {@link FadingEdgeRecyclerView} 同样用 {@link android.graphics.PorterDuff.Mode#DST_IN} 蒙版整体衰减。
 */
public class FadingTopEdgeFrameLayout extends FrameLayout {

    private final Paint fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LinearGradient fadeGradient;
    /**
     * Default share is 0.72 of the height. setFadeHeightFraction clamps new values to the range
     * 0.08 to 1.
     */
    private float fadeHeightFraction = 0.72f;
    /** 大于 0 时用固定像素高度衰减区，优先于 {@link #fadeHeightFraction}。 */
    private float fadeTopHeightPx = 0f;
    /** 为 false 时不绘制蒙版。 */
    private boolean fadeEnabled = true;

    public FadingTopEdgeFrameLayout(Context context) {
        super(context);
        applySoftwareLayerForMask();
    }

    public FadingTopEdgeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applySoftwareLayerForMask();
    }

    public FadingTopEdgeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applySoftwareLayerForMask();
    }

    private void applySoftwareLayerForMask() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fadeGradient = null;
    }

    public void setFadeHeightFraction(float fraction) {
        fadeHeightFraction = Math.max(0.08f, Math.min(1f, fraction));
        // Clearing the pixel height switches back to the fraction mode.
        fadeTopHeightPx = 0f;
        fadeGradient = null;
        invalidate();
    }

    /**
     * 顶边向下逐渐透明的高度（dp），设置后优先于比例制。
     */
    public void setFadeTopHeightDp(float fadeTopHeightDp) {
        // At least 1 px. Any positive value here overrides the fraction until
        // setFadeHeightFraction is called again.
        fadeTopHeightPx = Math.max(1f, fadeTopHeightDp * getResources().getDisplayMetrics().density);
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
            float fadePx;
            if (fadeTopHeightPx > 0f) {
                // Pixel mode is capped at half the height, but fraction mode is not. On a 300 px
                // view, 216 px becomes 150 px, while a fraction of 0.72 gives 216 px.
                fadePx = Math.min(fadeTopHeightPx, Math.max(1f, h * 0.5f));
            } else {
                fadePx = Math.max(1f, h * fadeHeightFraction);
            }
            // Alpha climbs from transparent at the top to opaque at fadePx, and CLAMP keeps the
            // rest of the view fully opaque.
            fadeGradient = new LinearGradient(
                    0f, 0f, 0f, fadePx,
                    new int[]{0x00FFFFFF, 0x33FFFFFF, 0x99FFFFFF, 0xFFFFFFFF},
                    new float[]{0f, 0.35f, 0.7f, 1f},
                    Shader.TileMode.CLAMP);
            fadePaint.setShader(fadeGradient);
            fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        }
        // The layer keeps the mask limited to the children's pixels, so the background behind this
        // view is not faded.
        int save = canvas.saveLayer(0f, 0f, w, h, null);
        super.dispatchDraw(canvas);
        canvas.drawRect(0f, 0f, w, h, fadePaint);
        canvas.restoreToCount(save);
    }
}
