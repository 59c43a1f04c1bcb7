/*
 * Paints a rounded card split by a slanted line into a left and a right gradient region, with a
 * blurred white band and a solid white line along the split. onSizeChanged stores the size and
 * calls rebuild, which recomputes the split points, the clip path, both region paths, the
 * pixel-positioned gradients and the line paints. onDraw clips to the rounded shape and paints the
 * two regions, then the band, then the line. setCornerRadiusDp reuses the stored size to run the
 * same rebuild.
 */
package com.alrolio.sound.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * PK 页大面积背景：左粉 / 紫，右蓝（对角分割），圆角矩形裁剪，分割线为模糊高光带 + 实线。
 */
public class PkDiagonalSplitBackgroundView extends View {

    private final Paint leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint coreLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipRound = new Path();
    private final Path leftPath = new Path();
    private final Path rightPath = new Path();

    private float cornerPx;
    private int lastW;
    private int lastH;
    /** 顶边分割 X，底边分割 X（对角斜切） */
    private float xTop;
    private float xBottom;

    public PkDiagonalSplitBackgroundView(Context context) {
        super(context);
        init(context);
    }

    public PkDiagonalSplitBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PkDiagonalSplitBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        cornerPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16f, context.getResources().getDisplayMetrics());

        // Software rendering is used so the blur mask filter and the line's shadow layer are
        // actually drawn, since hardware-accelerated canvases do not apply BlurMaskFilter.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        coreLinePaint.setStyle(Paint.Style.STROKE);
        coreLinePaint.setStrokeCap(Paint.Cap.ROUND);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setCornerRadiusDp(float dp) {
        cornerPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        // Before the first layout lastW and lastH are 0, so rebuild returns at once and the new
        // radius is picked up when onSizeChanged runs.
        rebuild(lastW, lastH);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        lastW = w;
        lastH = h;
        rebuild(w, h);
    }

    private void rebuild(int w, int h) {
        if (w <= 0 || h <= 0) return;

        // 顶边分割点比底边更靠右，形成对角斜切
        xTop = w * 0.545f;
        // For a 400px wide view xTop is 218 and xBottom is 182, so the split leans 36px across the
        // full height.
        xBottom = w * 0.455f;

        clipRound.reset();
        clipRound.addRoundRect(new RectF(0, 0, w, h), cornerPx, cornerPx, Path.Direction.CW);

        // Each region stops 0.75px short of the split line, leaving a 1.5px seam that the core
        // line, at least 2.5px wide, covers.
        float o = 0.75f;
        leftPath.reset();
        leftPath.moveTo(0, 0);
        leftPath.lineTo(xTop - o, 0);
        leftPath.lineTo(xBottom - o, h);
        leftPath.lineTo(0, h);
        leftPath.close();

        rightPath.reset();
        rightPath.moveTo(xTop + o, 0);
        rightPath.lineTo(w, 0);
        rightPath.lineTo(w, h);
        rightPath.lineTo(xBottom + o, h);
        rightPath.close();

        // 从左下向右上渐变：洋红 → 深紫
        leftPaint.setShader(new LinearGradient(
                0f, h,
                w * 0.55f, 0f,
                Color.parseColor("#C8F050C8"),
                Color.parseColor("#A8481840"),
                Shader.TileMode.CLAMP));

        // 从底部偏左向右上渐变：天蓝 → 深蓝
        rightPaint.setShader(new LinearGradient(
                w * 0.45f, h,
                w, 0f,
                Color.parseColor("#C838B8FF"),
                Color.parseColor("#A8082048"),
                Shader.TileMode.CLAMP));

        // The gradients above use absolute pixel endpoints, so they only fit the size passed in
        // and must be rebuilt whenever it changes.
        float density = getResources().getDisplayMetrics().density;

        // 分割线：半透明白色模糊光带 + 白色实线芯线
        glowPaint.setShader(null);
        glowPaint.setColor(0xAAFFFFFF);
        glowPaint.setStrokeWidth(12f * density);
        glowPaint.setMaskFilter(new BlurMaskFilter(16f * density, BlurMaskFilter.Blur.NORMAL));

        coreLinePaint.setMaskFilter(null);
        coreLinePaint.setShader(null);
        // The floor keeps the line visible on low-density screens: density 0.75 gives 2.5px,
        // density 2 gives 6px.
        coreLinePaint.setStrokeWidth(Math.max(2.5f, 3f * density));
        coreLinePaint.setColor(Color.WHITE);
        coreLinePaint.setShadowLayer(8f * density, 0f, 0f, 0xAAFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = lastW > 0 ? lastW : getWidth();
        int h = lastH > 0 ? lastH : getHeight();
        if (w <= 0 || h <= 0) return;
        // An empty left path means rebuild has not yet run with a valid size, so the shapes are
        // built here before drawing.
        if (leftPath.isEmpty()) {
            rebuild(w, h);
        }
        int save = canvas.save();
        canvas.clipPath(clipRound);
        canvas.drawPath(leftPath, leftPaint);
        canvas.drawPath(rightPath, rightPaint);
        // Line ends are pulled in from the top and bottom edges by 1% of the height, capped at
        // 2px: a 100px tall view gets 1px, a 300px one gets 2px.
        float inset = Math.min(2f, h * 0.01f);
        float yt = inset;
        float yb = h - inset;
        canvas.drawLine(xTop, yt, xBottom, yb, glowPaint);
        canvas.drawLine(xTop, yt, xBottom, yb, coreLinePaint);
        canvas.restoreToCount(save);
    }
}
