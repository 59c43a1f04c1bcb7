/*
 * Custom view that animates itself. Each onDraw paints three bars whose heights follow a sine of
 * the uptime clock, then schedules the next frame while the view is shown, so no animator or timer
 * is needed.
 */
package com.alrolio.mo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * "Room is live" indicator: three vertical bars rising and falling out of step, animated while
 * the view is shown.
 */
public class SoundWaveBarsView extends View {
    private static final int BARS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SoundWaveBarsView(Context context) {
        this(context, null);
    }

    public SoundWaveBarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setWaveColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        // The width is split into five equal slots: bar, gap, bar, gap, bar. For example, 50px
        // gives a slot of 10 and bars at 0, 20 and 40.
        float slot = w / (float) (BARS * 2 - 1);
        float bottom = getPaddingTop() + h;
        // Dividing by 180 makes one rise and fall of |sin| last about 565 ms (180·π).
        double t = SystemClock.uptimeMillis() / 180.0;
        for (int i = 0; i < BARS; i++) {
            // Each bar runs the same wave shifted by a third of a period, between 30% and 100%.
            float level = 0.3f + 0.7f * (float) Math.abs(Math.sin(t + i * Math.PI / BARS));
            float left = getPaddingLeft() + i * 2 * slot;
            // A corner radius of half the slot rounds the bar ends into semicircles.
            canvas.drawRoundRect(left, bottom - h * level, left + slot, bottom, slot / 2, slot / 2, paint);
        }
        // Once the view is hidden the loop stops, and it resumes only when something draws the
        // view again.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
