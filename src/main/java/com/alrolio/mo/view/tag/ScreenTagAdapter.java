/*
 * Draws each ITagModel from item_search_tag and styles it pink only when its id equals checkedId.
 * A tap first moves checkedId to that tag and redraws, then reports the tag. The highlight is kept
 * in the adapter and never in the tags' select flags.
 */
package com.alrolio.mo.view.tag;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolio.mo.R;

/**
 * Filter tags of the user search, at most one highlighted: the tapped one, or the one whose id
 * was given to setChecked. clearBgColor removes the highlight.
 */
public class ScreenTagAdapter extends TagBaseAdapter<ITagModel> {
    private String checkedId;
    private ClickListener clickListener;

    public interface ClickListener {
        void itemClick(ITagModel tag);
    }

    public ScreenTagAdapter(Context context) {
        super(context, null);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setChecked(String id) {
        checkedId = id;
        notifyDataSetChanged();
    }

    public void clearBgColor() {
        setChecked(null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflate(R.layout.item_search_tag, parent);
        TextView tv = view.findViewById(R.id.tv);
        final ITagModel tag = getItem(position);
        tv.setText(tag.getName());
        // Because of the null check, a null checkedId highlights nothing, not even a tag whose id
        // is null. For example, checkedId "3" with tag ids "1" and "3" highlights only the second
        // tag.
        styleChecked(tv, checkedId != null && TextUtils.equals(checkedId, tag.getId()));
        view.setOnClickListener(v -> {
            setChecked(tag.getId());
            if (clickListener != null) {
                clickListener.itemClick(tag);
            }
        });
        return view;
    }
}
