/*
 * Holder for header rows that caches child views by id and offers a chainable setter for click
 * listeners.
 */
package com.elrenor.wszt.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * 头部行的 ViewHolder
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }

    public HeaderViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        View view = getView(id);
        // An id not found in this row is skipped silently, and this holder is returned either way
        // so calls can be chained.
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }
}
