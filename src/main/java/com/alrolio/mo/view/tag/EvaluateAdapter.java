/*
 * Tag adapter for FlowTagView: getView ignores convertView, inflates a fresh item_tag on every
 * call and puts the tag's name in tv_tag.
 */
package com.alrolio.mo.view.tag;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolio.mo.R;

import java.util.List;

/**
 * Read-only tags under a post (item_tag).
 */
public class EvaluateAdapter extends TagBaseAdapter<TagModel> {

    public EvaluateAdapter(Context context, List<TagModel> tags) {
        super(context, tags);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflate(R.layout.item_tag, parent);
        ((TextView) view.findViewById(R.id.tv_tag)).setText(getItem(position).getName());
        return view;
    }
}
