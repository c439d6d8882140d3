package com.elrenor.wszt.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.Scroller;

/**
 * The home screen's ViewPager. XViewPagerHelper looks up a field named mScroller declared in this
 * class (XViewPager.class.getDeclaredField) and puts its XScroller there; the pager itself keeps
 * scrolling with ViewPager's own scroller.
 */
public class XViewPager extends ViewPager {
    @SuppressWarnings("unused")
    private Scroller mScroller;

    public XViewPager(Context context) {
        super(context);
    }

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
