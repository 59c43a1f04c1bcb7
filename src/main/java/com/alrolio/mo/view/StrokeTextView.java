/*
 * Outline text: onDraw paints the text once with a stroke paint in strokeColor, then again filled
 * in fillColor. Both colours start as the XML text colour and strokeWidth starts at 0, so until
 * setStrokeWidthDp is called only the fill pass runs.
 */
package com.alrolio.mo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that draws its text twice: an outline in the stroke colour, then the fill colour on
 * top.
 */
public class StrokeTextView extends AppCompatTextView {
    private int strokeColor;
    private int fillColor;
    private float strokeWidth;
    /** True while onDraw swaps colours, so the swaps do not schedule another draw. */
    private boolean drawing;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Taken from the XML textColor, so without setter calls the text looks as declared.
        fillColor = getCurrentTextColor();
        strokeColor = fillColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    public void setFillColor(int color) {
        fillColor = color;
        invalidate();
    }

    public void setStrokeWidthDp(float dp) {
        // The width is kept in pixels, for example 2dp at density 3 gives 6px; a width of 0 or
        // less skips the outline.
        strokeWidth = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawing = true;
        Paint paint = getPaint();
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokeWidth);
            setTextColor(strokeColor);
            super.onDraw(canvas);
        }
        // The fill pass comes last and covers the inner half of the stroke, so the outline shows
        // around the glyphs.
        paint.setStyle(Paint.Style.FILL);
        setTextColor(fillColor);
        super.onDraw(canvas);
        drawing = false;
    }

    @Override
    public void invalidate() {
        if (!drawing) {
            super.invalidate();
        }
    }
}
