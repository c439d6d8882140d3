/*
 * A Scroller that can cut a scroll's duration to zero, so a scroll started while the flag is set
 * jumps straight to its end. XViewPagerHelper sets the flag around jumps of more than one page.
 */
package com.elrenor.wszt.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class XScroller extends Scroller {
    private boolean noDuration = false;

    XScroller(Context context) {
        super(context);
    }

    public XScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public XScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.noDuration ? 0 : duration);
    }

    void setNoDuration(boolean noDuration) {
        this.noDuration = noDuration;
    }
}
