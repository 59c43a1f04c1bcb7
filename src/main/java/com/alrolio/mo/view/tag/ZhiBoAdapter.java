/*
 * Draws each ITagModel from item_search_tag and styles it from the tag's own select flag, so a
 * changed flag shows after notifyDataSetChanged; this adapter handles no clicks.
 */
package com.alrolio.mo.view.tag;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolio.mo.R;

import java.util.List;

/**
 * Live-category tags of the bottom popup; selected ones are highlighted. The popup handles taps.
 */
public class ZhiBoAdapter extends TagBaseAdapter<ITagModel> {

    public ZhiBoAdapter(Context context, List<ITagModel> tags) {
        // The tags are copied into the base list, so later additions to the caller's list only
        // show after setData.
        super(context, tags);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflate(R.layout.item_search_tag, parent);
        TextView tv = view.findViewById(R.id.tv);
        ITagModel tag = getItem(position);
        tv.setText(tag.getName());
        styleChecked(tv, tag.isSelect());
        return view;
    }
}
