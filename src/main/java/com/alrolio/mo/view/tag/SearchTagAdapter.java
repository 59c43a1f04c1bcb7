/*
 * Shows plain keyword strings as tags from item_search_tag, with no highlight; a tap passes the
 * string itself to the listener.
 */
package com.alrolio.mo.view.tag;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolio.mo.R;

/**
 * Search keywords (history or hot words) as tags; a tap reports the keyword.
 */
public class SearchTagAdapter extends TagBaseAdapter<String> {
    private ClickListener clickListener;

    public interface ClickListener {
        void itemClick(String keywords);
    }

    public SearchTagAdapter(Context context) {
        super(context, null);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflate(R.layout.item_search_tag, parent);
        TextView tv = view.findViewById(R.id.tv);
        final String keywords = getItem(position);
        tv.setText(keywords);
        // When no listener has been set, taps do nothing.
        view.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.itemClick(keywords);
            }
        });
        return view;
    }
}
