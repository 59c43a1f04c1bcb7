/*
 * Pushes every item down by a fixed pixel gap, the first item included, with nothing added below
 * the last.
 */
package com.alrolio.mo.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A gap of space pixels above every item of a vertical list. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the top offset is set; left, right and bottom keep the values RecyclerView passed
        // in.
        outRect.top = space;
    }
}
