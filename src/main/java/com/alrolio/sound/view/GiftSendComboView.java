/*
 * Keeps the combo in three fields: active, count, and a sending flag that blocks taps while a
 * request is out. A single Runnable posted on the view's own queue ends the combo when time runs
 * out. deadline mirrors that timer so onDraw can shrink the ring in step with it.
 */
package com.alrolio.sound.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Combo-send button. After a successful send, startCombo shows it with a countdown ring and the
 * combo count; each tap sends the same gift again through the listener, and each further success
 * adds one and restarts the countdown. When the countdown runs out, or on cancelCombo, the button
 * hides and the listener hears onComboEnded.
 */
public class GiftSendComboView extends View {
    /**
     * Each startCombo opens a 3000 ms window before the combo ends on its own.
     */
    private static final long COMBO_MS = 3000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    /**
     * Kept as one Runnable instance so removeCallbacks cancels exactly the pending end.
     */
    private final Runnable endRunnable = this::endCombo;
    private OnComboActionListener listener;
    private boolean active;
    /**
     * Set when a tap really starts a send and cleared by the next startCombo or end; further taps
     * are ignored while it is set.
     */
    private boolean sending;
    private int count;
    /**
     * Uptime at which the ring reaches zero, the drawn counterpart of the posted end.
     */
    private long deadline;

    public interface OnComboActionListener {
        /** Sends once more; returns whether a send actually started. */
        boolean onComboSend(int count);

        void onComboEnded();
    }

    public GiftSendComboView(Context context) {
        this(context, null);
    }

    public GiftSendComboView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setVisibility(GONE);
        setOnClickListener(v -> performComboSend());
    }

    public void setOnComboActionListener(OnComboActionListener listener) {
        this.listener = listener;
    }

    public boolean isComboActive() {
        return active;
    }

    /** Sends the next gift of the combo; a no-op outside a combo. */
    public void performComboSend() {
        if (active && !sending && listener != null) {
            // Offers count + 1, the number this send would reach. When a send starts, the timer is
            // removed so the combo cannot expire while the reply is pending; the next startCombo
            // or cancelCombo settles it.
            sending = listener.onComboSend(count + 1);
            if (sending) {
                removeCallbacks(endRunnable);
            }
        }
    }

    public void startCombo() {
        active = true;
        sending = false;
        // Example: the first success after a normal send makes count 1, and after three successes
        // the button shows x3.
        count++;
        deadline = SystemClock.uptimeMillis() + COMBO_MS;
        // The old end is removed before the new one is posted, so only one timer is ever pending.
        removeCallbacks(endRunnable);
        postDelayed(endRunnable, COMBO_MS);
        setVisibility(VISIBLE);
        invalidate();
    }

    public void cancelCombo() {
        // Outside a combo, cancelling does nothing and the listener hears no onComboEnded.
        if (active) {
            endCombo();
        }
    }

    private void endCombo() {
        removeCallbacks(endRunnable);
        active = false;
        sending = false;
        // Resetting count makes the next combo start again at 1.
        count = 0;
        setVisibility(GONE);
        if (listener != null) {
            listener.onComboEnded();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is 1/14 of the shorter side, and the radius leaves room for it: a 140 px view
        // gives stroke 10 and radius 60.
        float stroke = size / 14f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f - stroke;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FF5C8A"));
        canvas.drawCircle(cx, cy, r, paint);
        // The ring shrinks with the time left in the combo.
        float left = active ? Math.max(0, deadline - SystemClock.uptimeMillis()) / (float) COMBO_MS : 0;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.WHITE);
        ring.set(cx - r, cy - r, cx + r, cy + r);
        // The arc starts at the top (-90°); with 1500 ms left of 3000, it sweeps 180°.
        canvas.drawArc(ring, -90, 360 * left, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 4f);
        canvas.drawText("连送", cx, cy - size / 16f, paint);
        canvas.drawText("x" + count, cx, cy + size / 4f, paint);
        if (active) {
            // Redraws every frame while active so the ring keeps shrinking; the loop stops once
            // endCombo clears active.
            postInvalidateOnAnimation();
        }
    }
}
