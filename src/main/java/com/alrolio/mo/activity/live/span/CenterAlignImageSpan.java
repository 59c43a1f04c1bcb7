/*
 * An ImageSpan whose drawable is drawn centred on the vertical middle of the text line, not on the
 * baseline.
 */
package com.alrolio.mo.activity.live.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(@NonNull Drawable drawable) {
        super(drawable);
    }

    public CenterAlignImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();

        // 以文字行的垂直中心对齐图片
        int transY = y;
        // y is the baseline and ascent is negative. With y=100, ascent=-40 and descent=10, transY
        // = (200-30)/2 = 85, the line's middle. A drawable 20 tall then starts at 85-10 = 75.
        transY += y + fm.descent + fm.ascent;
        transY = transY / 2 - b.getBounds().bottom / 2;

        // save/restore keeps the translation from shifting anything drawn on the canvas after this
        // span.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
