/*
 * Extends LinearSnapHelper so that a scrolled list settles with an item against its start or end
 * edge. findSnapView chooses the item that should come to rest on that edge, and
 * calculateDistanceToFinalSnap measures how far that item still is from it; both work through one
 * OrientationHelper per axis, cached and rebuilt by helper(). When the gravity names neither edge,
 * both methods fall back to the centre snapping of LinearSnapHelper, and findSnapView does the
 * same for a manager that is not a LinearLayoutManager.
 */
package com.elrenor.wszt.widget.gravitysnaphelper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

/**
 * Snaps a LinearLayoutManager list so that an item settles against one edge instead of the centre:
 * Gravity.START or Gravity.TOP aligns an item's start with the list's start padding, Gravity.END or
 * Gravity.BOTTOM aligns an item's end with the list's end. Any other gravity snaps to the centre as
 * LinearSnapHelper does.
 */
public class GravitySnapHelper extends LinearSnapHelper {
    /**
     * A Gravity constant: START, TOP or LEFT select the start edge, END, BOTTOM or RIGHT the end
     * edge, and any other value means centre.
     */
    private final int gravity;
    /**
     * Cached per axis so findSnapView and the distance calculation reuse one helper; it is
     * replaced only when it belongs to a different layout manager.
     */
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    public GravitySnapHelper(int gravity) {
        this.gravity = gravity;
    }

    private boolean snapToStart() {
        return gravity == Gravity.START || gravity == Gravity.TOP || gravity == Gravity.LEFT;
    }

    private boolean snapToEnd() {
        return gravity == Gravity.END || gravity == Gravity.BOTTOM || gravity == Gravity.RIGHT;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                              @NonNull View targetView) {
        if (!snapToStart() && !snapToEnd()) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
        // Only the axes the manager can scroll get a distance; any other entry stays 0, so no snap
        // movement happens on it.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distance(targetView, helper(layoutManager));
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distance(targetView, helper(layoutManager));
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if ((!snapToStart() && !snapToEnd()) || !(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        OrientationHelper helper = helper(layoutManager);
        if (snapToStart()) {
            int first = manager.findFirstVisibleItemPosition();
            // An empty or unlaid list has no first visible position, so there is nothing to snap.
            if (first == RecyclerView.NO_POSITION) {
                return null;
            }
            // At the very end of the list nothing more can move to the start edge.
            if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                return null;
            }
            View view = manager.findViewByPosition(first);
            // Snap back to this item when at least half of it shows, else forward to the next.
            if (helper.getDecoratedEnd(view) >= helper.getDecoratedMeasurement(view) / 2
                    && helper.getDecoratedEnd(view) > 0) {
                // Example: a 200 px item whose decorated end is at 120 still shows more than half,
                // so it is returned and distance() gives its start, -80, and the list scrolls back
                // 80 px.
                return view;
            }
            // Otherwise the next item goes to the start edge; findViewByPosition gives null if
            // that item is not laid out, and then no snap happens.
            return manager.findViewByPosition(first + 1);
        } else {
            int last = manager.findLastVisibleItemPosition();
            if (last == RecyclerView.NO_POSITION) {
                return null;
            }
            // Mirror of the start case: with the first item fully shown, nothing more can be
            // pulled to the end edge.
            if (manager.findFirstCompletelyVisibleItemPosition() == 0) {
                return null;
            }
            View view = manager.findViewByPosition(last);
            // Example: with 1000 px of total space, a 200 px last item starting at 920 shows 80
            // px, less than half, so the item before it is snapped to the end instead.
            if (helper.getTotalSpace() - helper.getDecoratedStart(view) >= helper.getDecoratedMeasurement(view) / 2) {
                return view;
            }
            return manager.findViewByPosition(last - 1);
        }
    }

    private int distance(View targetView, OrientationHelper helper) {
        if (snapToStart()) {
            // Positive when the item lies beyond the start padding, so the list scrolls forward by
            // that many pixels; negative scrolls back.
            return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        // Measured against the end padding, so a positive value means the item's end still runs
        // past the visible end.
        return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        // A manager that can scroll vertically always gets the vertical helper, even if it can
        // also scroll horizontally.
        if (layoutManager.canScrollVertically()) {
            if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
                verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }
            return verticalHelper;
        }
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
