/*
 * Draws the span's text as a tag: the drawable is stretched into a background sized from the
 * measured text, and the text is then drawn over it in the TextView's default text colour.
 */
package com.alrolio.mo.activity.live.span;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class MySpan extends ImageSpan {
    /**
     * The constructor replaces this with the TextView's text size in pixels.
     */
    private int textSize = 20;//默认为20像素
    private int color = Color.GRAY;
    private TextView mTextView;
    public MySpan(Drawable drawable,TextView textView) {
        super(drawable);
        this.mTextView = textView;
        this.textSize = (int) textView.getTextSize();
    }

    /**
     * These are static and are recomputed for each MySpan on every draw.
     */
    static float textY;
    static float textboundhight;
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        //取出标签
        String realText = text.subSequence(start,end).toString();

        Rect textRect = new Rect();
        // Measuring and drawing use 20px on the Paint passed in, not the textSize field.
        paint.setTextSize(20);//改变当前画笔的文字大小 不影响原Span的文字大小

        paint.getTextBounds(realText,0,realText.length(),textRect);//获取到文字占位的矩形
        int height = textRect.height();//textview文字高度
        int textWidth = textRect.width();//textview文字宽度

        Drawable b = getDrawable();
        // The background is 1.6 times the text width, so 50px of text gives an 80px-wide drawable.
        // Its top and bottom come from the line's top and bottom scaled by 1.1 and 0.95.
        b.setBounds(0,(int)(top*1.1),(int)(textWidth*1.6),(int)(bottom*0.95));

        // The drawable is drawn first through ImageSpan so that the text drawn next appears on top
        // of it.
        super.draw(canvas,realText, start, end, x, top, y, bottom, paint);
        paint.setColor(mTextView.getTextColors().getDefaultColor());
        paint.setTypeface(Typeface.create("normal", Typeface.NORMAL));
        Rect imageBounds = getDrawable().getBounds();//获取Drawable宽高
        //计算textx 与 texty
        float textX = x + imageBounds.width()/3-textRect.width()/3;//图加字居中
        MySpan.textboundhight = textRect.height();
        // The baseline sits half the text height below the drawable's middle, counted from top, so
        // the glyphs come out roughly centred inside the background.
        MySpan.textY = top + imageBounds.height()/2+MySpan.textboundhight/2;//文字高度 y轴坐标
        canvas.drawText(realText,textX,MySpan.textY,paint);//textx y轴坐标 x起始为图片起始
    }

}
