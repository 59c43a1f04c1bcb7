/*
 * ViewGroup that turns an adapter into wrapping rows of tags. reload throws away all children and
 * asks the adapter for a new view per item, adding tap handlers when a listener is set, and the
 * observer calls reload on every adapter change. onMeasure sizes each child and then calls place
 * for the total height; onLayout calls place again to set the positions, so both passes share one
 * wrapping rule.
 */
package com.alrolio.mo.view.tag;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alrolio.mo.R;

/**
 * Lays out one view per adapter item in rows, starting a new row when the next tag does not fit.
 * With isFixed every tag gets the width of one of columnSize equal columns. The tags are rebuilt
 * whenever the adapter reports a change. With an item click listener set, a tap on a tag reports
 * its position.
 */
public class FlowTagView extends ViewGroup {
    private final int columnSize;
    private final boolean isFixed;
    private final int lineSpacing;
    private final int tagSpacing;
    private BaseAdapter adapter;
    private TagItemClickListener itemClickListener;
    /**
     * Registered only with the current adapter; setAdapter moves it, so a replaced adapter no
     * longer rebuilds this view.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }

        @Override
        public void onInvalidated() {
            reload();
        }
    };

    public interface TagItemClickListener {
        void itemClick(int position);
    }

    public FlowTagView(Context context) {
        this(context, null);
    }

    public FlowTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int gap = Math.round(8 * getResources().getDisplayMetrics().density);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowTagView);
        // At least 1, which keeps the column-width division in onMeasure from dividing by zero.
        columnSize = Math.max(1, a.getInt(R.styleable.FlowTagView_columnSize, 3));
        isFixed = a.getBoolean(R.styleable.FlowTagView_isFixed, false);
        lineSpacing = a.getDimensionPixelSize(R.styleable.FlowTagView_lineSpacing, gap);
        tagSpacing = a.getDimensionPixelSize(R.styleable.FlowTagView_tagSpacing, gap);
        a.recycle();
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Rebuilds at once, also when the adapter is null, which just clears the tags.
        reload();
    }

    /** For views that are rebound with a fresh adapter, e.g. list rows. */
    public void setNewAdapter(BaseAdapter adapter) {
        setAdapter(adapter);
    }

    public void setItemClickListener(TagItemClickListener listener) {
        itemClickListener = listener;
        // Tap handlers are attached only in reload, so the tags are rebuilt to pick up the
        // listener.
        reload();
    }

    private void reload() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is always null, so the adapter builds every tag afresh.
            View tag = adapter.getView(i, null, this);
            if (itemClickListener != null) {
                final int position = i;
                tag.setOnClickListener(v -> itemClickListener.itemClick(position));
            }
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        // Example: 300px available, 24px spacing and 3 columns give (300 - 48) / 3 = 84px per tag.
        int cell = (available - tagSpacing * (columnSize - 1)) / columnSize;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isFixed) {
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, cell), MeasureSpec.EXACTLY), unspecified);
            } else {
                child.measure(unspecified, unspecified);
                // Free tags take their own width, but a tag wider than the row is squeezed to the
                // row width.
                if (available > 0 && child.getMeasuredWidth() > available) {
                    child.measure(MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY), unspecified);
                }
            }
        }
        // The height is the rows' total plus padding, then resolveSize fits it to the parent's
        // height spec.
        int height = place(available, false) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /** Walks the tags row by row, laying them out if asked; returns the height they take. */
    private int place(int available, boolean layout) {
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // A tag wraps only when its row already holds one, so the first tag of each row is
            // placed even if it is too wide.
            if (x > 0 && x + w > available) {
                x = 0;
                y += rowHeight + lineSpacing;
                rowHeight = 0;
            }
            if (layout) {
                int left = getPaddingLeft() + x, top = getPaddingTop() + y;
                child.layout(left, top, left + w, top + h);
            }
            // Example: 300px wide, 120px tags, 24px spacing. The first tag goes at 0 and the
            // second at 144, ending at 264. The third would end at 408, so it starts a new row at
            // y = row height + lineSpacing.
            x += w + tagSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
        // With no visible tags the height is 0.
        return y + rowHeight;
    }
}
