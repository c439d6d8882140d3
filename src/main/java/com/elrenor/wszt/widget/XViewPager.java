package com.elrenor.wszt.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The home screen's ViewPager. XViewPagerHelper puts its XScroller into ViewPager's own mScroller
 * field, so the pager scrolls with it.
 */
public class XViewPager extends ViewPager {

    public XViewPager(Context context) {
        super(context);
    }

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
