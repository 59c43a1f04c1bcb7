/*
 * Fades the top of a RecyclerView's drawn content to transparent with a self-drawn mask in place
 * of the platform fading edge. dispatchDraw draws the items into an offscreen layer and applies a
 * cached four-stop gradient with DST_IN. The fade height is set in dp, and the gradient is rebuilt
 * after a size change or a new height.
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

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 顶边衰减：对已绘制内容做 {@link PorterDuff.Mode#DST_IN} 蒙版，
 * 使列表上沿逐步透明。
 */
public class FadingEdgeRecyclerView extends RecyclerView {

    private final Paint fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LinearGradient fadeGradient;
    /**
     * Defaults to 72 dp; for example, at density 3 that is 216 px.
     */
    private float fadeTopHeightPx;
    private boolean fadeEnabled = true;

    public FadingEdgeRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public FadingEdgeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FadingEdgeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The built-in edge effect is switched off here, and both fading-edge strength getters
        // return 0, so only the custom mask fades the list.
        setVerticalFadingEdgeEnabled(false);
        setFadingEdgeLength(0);
        // DST_IN 需要离屏缓冲。
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        float density = context.getResources().getDisplayMetrics().density;
        fadeTopHeightPx = 72f * density;
    }

    /** 顶边逐渐透明区域高度（dp）。 */
    public void setFadeTopHeightDp(float fadeTopHeightDp) {
        float density = getResources().getDisplayMetrics().density;
        // At least 1 px, so the gradient never has zero length.
        fadeTopHeightPx = Math.max(1f, fadeTopHeightDp * density);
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
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fadeGradient = null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // With the fade off or no size yet, the list draws normally without an offscreen layer.
        if (!fadeEnabled || getWidth() <= 0 || getHeight() <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        ensureFadeGradient();
        int save = canvas.saveLayer(0f, 0f, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        canvas.drawRect(0f, 0f, getWidth(), getHeight(), fadePaint);
        canvas.restoreToCount(save);
    }

    private void ensureFadeGradient() {
        if (fadeGradient != null) {
            return;
        }
        // The fade covers at most half the view. For example, 216 px on a 300 px view becomes
        // min(216, 150) = 150 px.
        float fadeH = Math.min(fadeTopHeightPx, Math.max(1f, getHeight() * 0.5f));
        // Alpha rises in steps over the fade height, and CLAMP keeps everything below fadeH fully
        // opaque.
        fadeGradient = new LinearGradient(
                0f, 0f, 0f, fadeH,
                new int[]{0x00FFFFFF, 0x33FFFFFF, 0x99FFFFFF, 0xFFFFFFFF},
                new float[]{0f, 0.35f, 0.7f, 1f},
                Shader.TileMode.CLAMP);
        fadePaint.setShader(fadeGradient);
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /** 用自绘蒙版替代系统 fading edge，避免双重衰减。 */
    @Override
    protected float getTopFadingEdgeStrength() {
        return 0f;
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // Returning 0 here too means the bottom edge never gets the platform fade either.
        return 0f;
    }
}
