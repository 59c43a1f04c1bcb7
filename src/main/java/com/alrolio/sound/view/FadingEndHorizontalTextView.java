/*
 * Fades the end of a TextView's text toward the right edge of the view without changing how it
 * measures. Every onDraw computes a horizontal mask from where the first layout line starts and
 * ends, then applies it with DST_IN over the text drawn into an offscreen layer. Nothing is
 * cached, so every text change triggers a fresh draw.
 */
package com.alrolio.sound.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 横向尾部衰减的 TextView：用 {@link PorterDuff.Mode#DST_IN} 仅对文字层做尾部衰减，
 * 不改变 {@link android.widget.TextView} 的测量宽度。
 */
public class FadingEndHorizontalTextView extends AppCompatTextView {

    private final Paint fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 尾部衰减带宽度下限（dp），短文本时仍能看到渐变。 */
    private float fadeBandMinDp = 36f;
    /** 尾部衰减带宽度占主行宽度比例（再与 minDp 取大）。 */
    private float fadeBandTextFraction = 0.28f;

    public FadingEndHorizontalTextView(@androidx.annotation.NonNull Context context) {
        super(context);
        init();
    }

    public FadingEndHorizontalTextView(@androidx.annotation.NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FadingEndHorizontalTextView(@androidx.annotation.NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The band's position depends on the first line's width, so a text change asks for a
        // redraw.
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int w = getWidth();
        final int h = getHeight();
        if (w <= 0 || h <= 0) {
            super.onDraw(canvas);
            return;
        }

        float density = getResources().getDisplayMetrics().density;
        float fadeBandMinPx = fadeBandMinDp * density;

        float left;
        float right;
        Layout layout = getLayout();
        // Worked example at density 3: a line from 10 to 210 gives lineW = 200 and bandW =
        // max(108, 56) = 108. The start is max(10 + 90, 210 − 108) = 102, and the fade runs from
        // there to the right edge of the view.
        if (layout != null && layout.getLineCount() > 0) {
            float lineLeft = layout.getLineLeft(0) + getTotalPaddingLeft();
            float lineRight = layout.getLineRight(0) + getTotalPaddingLeft();
            float lineW = Math.max(1f, lineRight - lineLeft);
            float bandW = Math.max(fadeBandMinPx, lineW * fadeBandTextFraction);
            // The fade never starts before 45% of the line, so short lines keep their left part
            // readable.
            left = lineLeft + lineW * 0.45f;
            left = Math.max(left, lineRight - bandW);
            // Keeps the start inside the view, at least 2 px before the right edge.
            left = Math.max(0f, Math.min(left, w - 2f));
            right = w;
        } else {
            // With no layout or no lines yet, the fade simply starts at 42% of the view width.
            left = Math.max(0f, w * 0.42f);
            right = w;
        }

        // A new gradient is created on every draw because the line extents can change between
        // frames.
        LinearGradient gradient = new LinearGradient(
                left, 0f, right, 0f,
                0xFFFFFFFF, 0x00FFFFFF,
                Shader.TileMode.CLAMP);
        fadePaint.setShader(gradient);
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        int saveCount = canvas.saveLayer(0f, 0f, w, h, null);
        super.onDraw(canvas);
        canvas.drawRect(0f, 0f, w, h, fadePaint);
        canvas.restoreToCount(saveCount);
    }
}
