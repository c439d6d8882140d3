/*
 * RecyclerView holder that looks each child view up by id once and serves later requests from a
 * per-holder cache.
 */
package com.elrenor.wszt.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * 缓存子 View 的 ViewHolder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A null result is stored too, but it reads back as a miss, so an absent id is
            // searched again on each call.
            mViews.put(id, view);
        }
        return (T) view;
    }
}
