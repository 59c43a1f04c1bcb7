/*
 * Row holder for RecyclerView lists that looks up child views by id once, caches them, and offers
 * setters that fill in text or load images into those cached views.
 */
package com.alrolio.mo.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.utils.GlideImgManager;
import com.alrolio.mo.utils.UIUtils2;

/**
 * 通用的viewholder
 */
public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps each view id to the child found under itemView, so repeated binds skip the tree search.
     */
    private SparseArray<View> mViews = null;

    public CommonRecyclerViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
    }

    //根据id获取View
    public <T extends View> T getView(int viewid) {
        // On a cache miss, the findViewById result is stored. The cast to T is unchecked, so the
        // caller's variable type must match the real view class.
        View view = mViews.get(viewid);
        if (view == null) {
            view = itemView.findViewById(viewid);
            mViews.put(viewid, view);
        }
        return (T) view;
    }

    public void setText(int viewid, String text) {
        TextView textView = this.getView(viewid);
        textView.setText(text);
    }

    public void setImage(ImageView imageView, int id) {
        imageView.setImageResource(id);
    }

    public void setImage(int viewid, String url) {
        ImageView imageView = this.getView(viewid);
        GlideImgManager.glideLoader(UIUtils2.getContext(), url, imageView, 1);
    }

    /**
     * Same as setImage(int, String), except that the last argument passed to glideLoader is 0
     * instead of 1.
     */
    public void setImage2(int viewid, String url) {
        ImageView imageView = this.getView(viewid);
        GlideImgManager.glideLoader(UIUtils2.getContext(), url, imageView, 0);
    }

    public void setImage(int viewid, int res_id) {
        ImageView imageView = this.getView(viewid);
        imageView.setImageResource(res_id);
    }
}
