/*
 * Keeps the scroll state as currentItem plus a sub-row offset. Every move, from touch or from a
 * ValueAnimator, goes through moveBy, which turns the pair into an absolute position and splits it
 * again around the nearest row. onMeasure takes the row height from item 0 and sizes the view to
 * visibleItems rows. onDraw places the current row at the centre with extra rows on each side.
 * Item views are cached per index and cleared whenever the adapter or the size changes.
 */
package com.alrolio.sound.wheel;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.HashMap;
import java.util.Map;

/**
 * Vertical wheel showing visibleItems adapter views, the current one in the middle. It scrolls
 * by dragging (snapping to the nearest item on release) or by {@link #scroll(int, int)}; a cyclic
 * wheel wraps around its ends. Disabled, it ignores touch but still scrolls from code.
 */
public class WheelView extends View {
    private AbstractWheelAdapter adapter;
    /**
     * With the default 5, half is 2 and onDraw draws rows -3 to +3, so partly visible edge rows
     * are filled too.
     */
    private int visibleItems = 5;
    private boolean cyclic;
    private int currentItem;
    /** Pixels the items are moved up from their rest position, within half an item. */
    private float offset;
    /**
     * Row height in px; it is 0 until measured, and scrolling, moving and drawing all do nothing
     * while it is 0.
     */
    private int itemHeight;
    /**
     * The previous touch y, used to turn each move into a delta.
     */
    private float lastY;
    private ValueAnimator animator;
    /**
     * Per-index cache of item views; cyclic indices are wrapped before lookup, so each row has one
     * entry.
     */
    private final Map<Integer, View> views = new HashMap<>();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(AbstractWheelAdapter adapter) {
        this.adapter = adapter;
        // Old views belong to the previous adapter, and itemHeight is reset so the next measure
        // takes it from the new item 0.
        views.clear();
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    /**
     * Requests layout because the measured height is itemHeight times this count.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = count();
        if (count == 0) {
            return;
        }
        stopAnimation();
        offset = 0;
        // Example with 10 items: -1 becomes 9 when cyclic and 0 otherwise; 12 becomes 2 when
        // cyclic and 9 otherwise.
        currentItem = cyclic ? Math.floorMod(index, count) : Math.max(0, Math.min(index, count - 1));
        invalidate();
    }

    /** Scrolls itemsToScroll items (negative: backwards) over time ms, decelerating. */
    public void scroll(int itemsToScroll, int time) {
        // Subtracting the current offset lands exactly on a row: with 40 px rows at offset 8,
        // scroll(2, t) moves 72 px, ending two rows on with offset 0.
        animateBy(itemsToScroll * (float) itemHeight - offset, time);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void animateBy(float distance, int time) {
        stopAnimation();
        if (itemHeight == 0 || count() == 0) {
            return;
        }
        // done holds the value already applied, so each frame moves only the difference and the
        // total moved equals distance; it is an array because the lambda can only capture
        // effectively final locals.
        final float[] done = {0};
        animator = ValueAnimator.ofFloat(0, distance);
        animator.setDuration(time);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            float value = (float) a.getAnimatedValue();
            moveBy(value - done[0]);
            done[0] = value;
        });
        animator.start();
    }

    /** Moves the items up by dy px; currentItem follows the item nearest the middle. */
    private void moveBy(float dy) {
        int count = count();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        // Absolute scroll position in px, measured from item 0 resting at the centre.
        float pos = currentItem * (float) itemHeight + offset + dy;
        if (cyclic) {
            float total = count * (float) itemHeight;
            // The double modulo keeps negatives in range: with 10 rows of 40 px, pos -10 becomes
            // 390, which rounds to row 10, wraps to row 0 and leaves offset -10.
            pos = (pos % total + total) % total;
        } else {
            // The ends can be overdrawn by half an item at most.
            pos = Math.max(-itemHeight / 2f, Math.min(pos, (count - 0.5f) * itemHeight));
        }
        // Example, not cyclic, 10 rows of 40 px: pos 375 gives row 9 and offset 15; past the end,
        // pos is held at 380, giving row 9 and offset 20.
        int nearest = Math.round(pos / itemHeight);
        if (!cyclic) {
            nearest = Math.max(0, Math.min(nearest, count - 1));
        }
        offset = pos - nearest * (float) itemHeight;
        // In cyclic mode nearest can equal count, and floorMod wraps it back to 0.
        currentItem = Math.floorMod(nearest, count);
        invalidate();
    }

    private View itemView(int index) {
        // The cached view is offered for reuse, and whatever the adapter returns replaces it in
        // the cache.
        View view = adapter.getItem(index, views.get(index), null);
        views.put(index, view);
        // This class is a plain View with no children, so item views never get a layout pass and
        // are measured and laid out here. Width is fixed to the wheel's once known, so rows fill
        // it; before that they take their natural width.
        if (view.getMeasuredWidth() == 0 || view.isLayoutRequested()) {
            int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
            view.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        if (count() > 0) {
            // Only item 0 is measured, so every row is taken to be as tall as it; a fresh view is
            // asked for without a cache.
            View first = adapter.getItem(0, null, null);
            first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = first.getMeasuredHeight();
            width = first.getMeasuredWidth();
        }
        // Example: item 0 at 40 px with 5 visible rows asks for 200 px, subject to the parent's
        // spec.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Cached views were measured for the old width, so they are dropped.
        views.clear();
        // When measuring found no rows, the row height is derived from the real height instead:
        // 200 px over 5 rows gives 40.
        if (visibleItems > 0 && h > 0 && itemHeight == 0) {
            itemHeight = h / visibleItems;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        int half = visibleItems / 2;
        // Top of the centre row, shifted up by offset: 200 px tall, 40 px rows and offset 10 gives
        // 70.
        float centerTop = (getHeight() - itemHeight) / 2f - offset;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        // One row beyond half on each side covers the rows that are partly scrolled into view.
        for (int i = -half - 1; i <= half + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = Math.floorMod(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            View view = itemView(index);
            canvas.save();
            // Each row is centred horizontally by its own width and placed whole itemHeights away
            // from the centre row.
            canvas.translate((getWidth() - view.getWidth()) / 2f, centerTop + i * itemHeight);
            view.draw(canvas);
            canvas.restore();
        }
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled or empty lets the touch go to other handlers.
        if (!isEnabled() || count() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                lastY = event.getY();
                // Stops parent views from intercepting the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up lowers y and gives a positive dy, which moves towards later items.
                moveBy(lastY - event.getY());
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearest row over 200 ms by undoing the leftover offset; currentItem
                // was already updated during the drag.
                animateBy(-offset, 200);
                break;
        }
        // Consuming every event keeps the MOVE and UP events of the gesture arriving here.
        return true;
    }
}
