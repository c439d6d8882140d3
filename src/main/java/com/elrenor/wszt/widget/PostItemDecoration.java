package com.elrenor.wszt.widget;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing of the video grid (VideoFragment): items that share a row get `space` at the outer edges,
 * half of it on each side of the gap between them, and `space` below. Items that fill the whole
 * row (span size equal to the span count) get no offset.
 */
public class PostItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final GridLayoutManager.SpanSizeLookup spanSizeLookup;

    public PostItemDecoration(int space, GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.space = space;
        this.spanSizeLookup = spanSizeLookup;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int spanSize = spanSizeLookup.getSpanSize(position);
        if (spanSize >= spanCount) {
            return;
        }
        int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);
        // Left edge space at column 0 down to space/2, right edge the mirror, so columns stay equal.
        outRect.left = space - spanIndex * space / spanCount;
        outRect.right = (spanIndex + spanSize) * space / spanCount;
        outRect.bottom = space;
    }
}
