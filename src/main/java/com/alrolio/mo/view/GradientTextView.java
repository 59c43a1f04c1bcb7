/*
 * Adds an optional horizontal gradient to text drawing. setNicknameGradient stores two colours and
 * a flag, and while the flag is set onDraw puts a fresh LinearGradient on the paint before every
 * draw. clearNicknameGradient clears the flag and removes the shader, so later draws use the plain
 * text colour.
 */
package com.alrolio.mo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that can paint its text with a horizontal start-to-end colour gradient (nicknames).
 */
public class GradientTextView extends AppCompatTextView {
    private int startColor, endColor;
    private boolean gradient;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNicknameGradient(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        gradient = true;
        invalidate();
    }

    public void clearNicknameGradient() {
        gradient = false;
        // The shader has to be removed here, because onDraw only ever sets it and the last
        // gradient would otherwise stay on the paint.
        getPaint().setShader(null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (gradient) {
            // The gradient spans the drawn text, from its first to its last pixel column.
            float left = getCompoundPaddingLeft();
            // At least 1 px, so empty text still gives the gradient a non-zero length.
            float width = Math.max(1f, getPaint().measureText(getText().toString()));
            getPaint().setShader(new LinearGradient(left, 0, left + width, 0,
                    startColor, endColor, Shader.TileMode.CLAMP));
        }
        // super.onDraw draws the text with whatever shader the paint holds.
        super.onDraw(canvas);
    }
}
