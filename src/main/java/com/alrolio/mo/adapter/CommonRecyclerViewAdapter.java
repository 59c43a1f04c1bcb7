/*
 * Maps adapter positions to list positions around an optional single header. Position 0 is the
 * header when one is set, and every other position is shifted down by one before the subclass is
 * called. A row's view type is the layout resource id the subclass returns, so onCreateViewHolder
 * inflates that id directly; only the header uses the reserved type -1. The list given to the
 * constructor is held and changed in place by refreshDatas.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a caller's list: subclasses name each row's layout and bind it. An
 * optional header view sits above the rows (full width in a grid); positions passed to convert
 * and to the click listener are list positions, header not counted.
 */
public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<CommonRecyclerViewHolder> {
    /**
     * This is negative, so it cannot clash with a real layout resource id, which is always
     * positive.
     */
    private static final int TYPE_HEADER = -1;
    protected final Context context;
    private final List<T> datas;
    private View headerView;
    private OnRecyclerViewItemClickListener itemClickListener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public CommonRecyclerViewAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    /** Layout resource of the row at this list position. */
    public abstract int getLayoutViewId(int position);

    public abstract void convert(CommonRecyclerViewHolder holder, T t, int position);

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Only one header is kept, and a second call replaces the first. A full notify is needed
     * because adding the header shifts every row's adapter position by one.
     */
    public void addHeaderView(View view) {
        headerView = view;
        notifyDataSetChanged();
    }

    /**
     * Refresh replaces the rows with the given ones, otherwise they are appended. The caller's
     * list object stays the adapter's list.
     */
    public void refreshDatas(List<T> list, boolean isRefresh) {
        if (isRefresh) {
            datas.clear();
        }
        // A null list leaves the rows as they are (already cleared if refreshing), and the adapter
        // still notifies.
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // With a header and 5 items this returns 6.
        return datas.size() + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        // For example, with a header set, adapter position 3 asks the subclass for the layout of
        // list position 2.
        return getLayoutViewId(position - headerCount());
    }

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header view is wrapped as it is, not inflated.
        if (viewType == TYPE_HEADER) {
            return new CommonRecyclerViewHolder(headerView);
        }
        return new CommonRecyclerViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonRecyclerViewHolder holder, int position) {
        // The header has no list item, so it gets no click listener and no convert call.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // The list position is computed at bind time and captured by the click listener below.
        final int dataPosition = position - headerCount();
        holder.itemView.setOnClickListener(v -> {
            // The listener is looked up on each click, so a listener set after binding still
            // receives the click.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, dataPosition);
            }
        });
        convert(holder, datas.get(dataPosition), dataPosition);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only grid layouts need this, because in a linear list each row already spans the full
        // width.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager glm = (GridLayoutManager) recyclerView.getLayoutManager();
            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The header gets the whole span count so it fills one row. For example, with
                    // 3 spans the header takes 3 and each item takes 1.
                    return position < headerCount() ? glm.getSpanCount() : 1;
                }
            });
        }
    }
}
