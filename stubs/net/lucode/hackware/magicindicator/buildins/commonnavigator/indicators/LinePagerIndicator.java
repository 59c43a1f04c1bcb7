// Stand-in for net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
// (MagicIndicator): a rounded line at the bottom, as wide as the title or of a fixed width in MODE_EXACTLY.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMode;
    private float mLineHeight, mLineWidth, mYOffset, mRoundRadius, mLeft, mRight;

    public LinePagerIndicator(Context context) {
        super(context);
        // The line width stays 0 until setLineWidth is called, unlike MagicIndicator, which
        // defaults it to 10dp.
        mLineHeight = 3 * getResources().getDisplayMetrics().density;
    }

    public void setColors(Integer... colors) {
        // Only the first color is used, while MagicIndicator blends between the listed colors as
        // the pages scroll.
        if (colors.length > 0) mPaint.setColor(colors[0]);
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    @Override
    public void onPageScrolled(float left, float right) {
        mLeft = left;
        mRight = right;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float l = mLeft, r = mRight;
        if (mMode == MODE_EXACTLY) {
            float center = (l + r) / 2;
            l = center - mLineWidth / 2;
            r = center + mLineWidth / 2;
        }
        float bottom = getHeight() - mYOffset;
        canvas.drawRoundRect(l, bottom - mLineHeight, r, bottom, mRoundRadius, mRoundRadius, mPaint);
    }
}
