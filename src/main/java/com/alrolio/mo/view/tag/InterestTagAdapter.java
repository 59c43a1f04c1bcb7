/*
 * Renders each ITagModel as a new check box from item_interest_tag, showing its name and select
 * flag. A tap writes the new state straight back into that same object, so callers read the
 * selection from the items themselves.
 */
package com.alrolio.mo.view.tag;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.alrolio.mo.R;

/**
 * Interest tags as check boxes; checking one sets its select flag. With setUnClick(true) the tags
 * are only shown and cannot be toggled.
 */
public class InterestTagAdapter extends TagBaseAdapter<ITagModel> {
    private boolean unClick;

    public InterestTagAdapter(Context context) {
        super(context, null);
    }

    public void setUnClick(boolean unClick) {
        this.unClick = unClick;
        // Redraws so that the boxes already shown pick up the new clickable state.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflate(R.layout.item_interest_tag, parent);
        CheckBox cb = view.findViewById(R.id.tv);
        final ITagModel tag = getItem(position);
        cb.setText(tag.getName());
        // The checked state is set before the listener is attached, so restoring it never writes
        // back into the model.
        cb.setChecked(tag.isSelect());
        cb.setClickable(!unClick);
        cb.setOnCheckedChangeListener((button, checked) -> tag.setSelect(checked));
        return view;
    }
}
