/*
 * Draws the letters P and K side by side in the bold default typeface, each as a white outline
 * with a colored fill on top, centered in the view. The four paints are set up once in init from
 * fixed sizes; onMeasure sizes the view from the measured letters plus padding, and onDraw repeats
 * the same measurements to center the pair.
 */
package com.alrolio.sound.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * PK 标志：白色粗轮廓字 + 填充色，使用 Default Bold 字体。
 */
public class PkMonogramView extends View {

    private final Paint strokeP = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillP = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokeK = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillK = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Text size and letter gap defaults; textSp is converted to pixels only in init, so the paints
     * keep the size read at construction.
     */
    private float textSp = 34f;
    private float letterGapDp = 2f;
    private float strokeWidthPx;

    public PkMonogramView(Context context) {
        super(context);
        init(context);
    }

    public PkMonogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PkMonogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Outline width has a 3px floor: density 2 gives 8.4px, density 0.5 gives 3px.
        strokeWidthPx = Math.max(3f, 4.2f * density);

        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSp,
                context.getResources().getDisplayMetrics());
        Typeface bold = Typeface.DEFAULT_BOLD;

        strokeP.setTypeface(bold);
        strokeP.setTextSize(textPx);
        strokeP.setStyle(Paint.Style.STROKE);
        strokeP.setStrokeWidth(strokeWidthPx);
        strokeP.setStrokeJoin(Paint.Join.ROUND);
        strokeP.setColor(Color.WHITE);

        fillP.setTypeface(bold);
        fillP.setTextSize(textPx);
        fillP.setStyle(Paint.Style.FILL);
        fillP.setColor(0xFFFFCA28);

        strokeK.setTypeface(bold);
        strokeK.setTextSize(textPx);
        strokeK.setStyle(Paint.Style.STROKE);
        strokeK.setStrokeWidth(strokeWidthPx);
        strokeK.setStrokeJoin(Paint.Join.ROUND);
        strokeK.setColor(Color.WHITE);

        fillK.setTypeface(bold);
        fillK.setTextSize(textPx);
        fillK.setStyle(Paint.Style.FILL);
        fillK.setColor(0xFFEA80FC);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = fillP.getFontMetrics();
        // ascent is negative, so descent minus ascent is the full line height of the font.
        float textH = fm.descent - fm.ascent;
        int h = (int) Math.ceil(textH + getPaddingTop() + getPaddingBottom());

        float wP = fillP.measureText("P");
        float wK = fillK.measureText("K");
        float gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, letterGapDp,
                getResources().getDisplayMetrics());
        // Width is P's advance, the dp gap and K's advance plus horizontal padding; resolveSize
        // then fits it to the parent's constraints.
        int w = (int) Math.ceil(wP + gap + wK + getPaddingLeft() + getPaddingRight());

        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = fillP.getFontMetrics();
        float textH = fm.descent - fm.ascent;
        // 文字基线，垂直居中
        float x = (getHeight() - textH) / 2f - fm.ascent;

        float wP = fillP.measureText("P");
        float wK = fillK.measureText("K");
        float gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, letterGapDp,
                getResources().getDisplayMetrics());
        float total = wP + gap + wK;
        float startX = (getWidth() - total) / 2f;

        // Each letter's stroke is drawn before its fill, so the fill covers the inner half of the
        // outline and only the outer half shows as a white rim.
        canvas.drawText("P", startX, x, strokeP);
        canvas.drawText("P", startX, x, fillP);
        float kx = startX + wP + gap;
        canvas.drawText("K", kx, x, strokeK);
        canvas.drawText("K", kx, x, fillK);
    }
}
