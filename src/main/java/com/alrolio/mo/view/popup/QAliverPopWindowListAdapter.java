/*
 * RecyclerView adapter for simple popup lists. Each row inflates item_poplist_center and sets
 * tv_str from label, and a tap passes the row's current position to the IOnitemClickListener.
 * Subclasses change the shown text by overriding label.
 */
package com.alrolio.mo.view.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.interfaces.IOnitemClickListener;

import java.util.List;

/**
 * One centred text row (item_poplist_center) per entry of a bottom popup's list; a tap reports
 * the row's position.
 */
public class QAliverPopWindowListAdapter extends RecyclerView.Adapter<QAliverPopWindowListAdapter.Holder> {
    private final Context context;
    private final List<?> items;
    private IOnitemClickListener listener;

    public QAliverPopWindowListAdapter(Context context, List<String> items) {
        this(items, context);
    }

    /**
     * Takes any list. The arguments come in the other order because both constructors would
     * otherwise erase to the same signature.
     */
    QAliverPopWindowListAdapter(List<?> items, Context context) {
        this.context = context;
        this.items = items;
    }

    public void setOnitemClickListener(IOnitemClickListener listener) {
        this.listener = listener;
    }

    /** Text shown for an entry. */
    protected String label(Object item) {
        return String.valueOf(item);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_poplist_center, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.tvStr.setText(label(items.get(position)));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so a row that moved reports where it is now, and a
            // removed row, with NO_POSITION, reports nothing.
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onClick(v, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty popup.
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvStr;

        Holder(View itemView) {
            super(itemView);
            tvStr = itemView.findViewById(R.id.tv_str);
        }
    }
}
