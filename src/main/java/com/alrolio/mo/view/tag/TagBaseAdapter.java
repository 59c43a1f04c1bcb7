/*
 * Keeps the items in its own ArrayList, filled from the given list, with null treated as empty,
 * and serves the count, the items and positional ids to the view. Subclasses build each row with
 * inflate and styleChecked.
 */
package com.alrolio.mo.view.tag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrolio.mo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Common part of the {@link FlowTagView} adapters: a list of items, each one inflated view.
 * setData replaces the items (their objects are kept, not copied) and redraws the tags.
 */
abstract class TagBaseAdapter<T> extends BaseAdapter {
    protected final Context context;
    private final ArrayList<T> data = new ArrayList<>();

    TagBaseAdapter(Context context, List<T> items) {
        this.context = context;
        if (items != null) {
            data.addAll(items);
        }
    }

    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so changes made through it are only drawn after
     * notifyDataSetChanged.
     */
    public ArrayList<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever setData changes the order.
        return position;
    }

    protected View inflate(int layout, ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row its layout params without adding it
        // to the parent.
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }

    /** Selected tags are pink on the pink outline, the others grey. */
    protected void styleChecked(TextView tv, boolean checked) {
        tv.setTextColor(ContextCompat.getColor(context, checked ? R.color.pink_theme : R.color.gray));
        tv.setBackgroundResource(checked ? R.drawable.bg_tag_pink : R.drawable.bg_tag_gray);
    }
}
