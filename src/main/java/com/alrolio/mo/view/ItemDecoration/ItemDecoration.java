/*
 * Gives RecyclerView cells equal gaps and can paint those gaps. getItemOffsets works out each
 * cell's left, right and top offsets from its column and row. onDraw calls getItemOffsets again
 * for every visible child and fills exactly those offsets with the paint colour, unless
 * setOnlySetItemOffsetsButNoDraw(true) has turned drawing off.
 */
package com.alrolio.mo.view.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid gaps: horizontalDp between columns and verticalDp between rows, shared out so that every
 * cell keeps the same width. The gaps are filled with color unless only offsets are wanted.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int horizontal;
    private final int vertical;
    private boolean onlyOffsets;

    public ItemDecoration(Context context, int color, float horizontalDp, float verticalDp) {
        float density = context.getResources().getDisplayMetrics().density;
        paint.setColor(color);
        // dp values become whole pixels once, here; for example 1.5dp at density 2 gives 3px.
        horizontal = Math.round(horizontalDp * density);
        vertical = Math.round(verticalDp * density);
    }

    public void setOnlySetItemOffsetsButNoDraw(boolean onlyOffsets) {
        this.onlyOffsets = onlyOffsets;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Outside a GridLayoutManager the list counts as one column, so row is the adapter
        // position and only the top gap applies.
        int span = 1, column = 0, row = parent.getChildAdapterPosition(view);
        if (row == RecyclerView.NO_POSITION) {
            return;
        }
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            span = glm.getSpanCount();
            // An item spanning the whole row gets no offsets at all.
            if (lp.getSpanSize() == span) {
                return;
            }
            column = lp.getSpanIndex();
            row = glm.getSpanSizeLookup().getSpanGroupIndex(row, span);
        }
        // Each column takes its share of the gaps. With span 3 and horizontal 30px, the three
        // columns get left/right of 0/20, 10/10 and 20/0, so every cell loses 20px and the offsets
        // of neighbours add up to 30px.
        outRect.left = column * horizontal / span;
        outRect.right = horizontal - (column + 1) * horizontal / span;
        // The first row gets no gap above it.
        outRect.top = row > 0 ? vertical : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (onlyOffsets) {
            return;
        }
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(offsets, child, parent, state);
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            // The three strips cover the left, right and top gaps. The left and right strips start
            // at t minus the top offset, so the corners are filled too.
            c.drawRect(l - offsets.left, t - offsets.top, l, b, paint);
            c.drawRect(r, t - offsets.top, r + offsets.right, b, paint);
            c.drawRect(l, t - offsets.top, r, t, paint);
        }
    }
}
