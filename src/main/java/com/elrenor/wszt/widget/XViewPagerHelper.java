package com.elrenor.wszt.widget;

import android.support.v4.view.ViewPager;

import java.lang.reflect.Field;

public class XViewPagerHelper {
    XViewPager viewPager;
    XScroller scroller;

    public XViewPagerHelper(XViewPager viewPager) {
        this.viewPager = viewPager;
        this.init();
    }

    public void setCurrentItem(int item) {
        this.setCurrentItem(item, true);
    }

    public XScroller getScroller() {
        return scroller;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        // Moves of more than one page skip the animation. From 0 to 3 is instant, while 0 to 1
        // animates. The flag is reset afterwards so later scrolls animate again.
        if (Math.abs(this.viewPager.getCurrentItem() - item) > 1) {
            this.scroller.setNoDuration(true);
            this.viewPager.setCurrentItem(item, smoothScroll);
            this.scroller.setNoDuration(false);
        } else {
            this.scroller.setNoDuration(false);
            this.viewPager.setCurrentItem(item, smoothScroll);
        }

    }

    private void init() {
        this.scroller = new XScroller(viewPager.getContext());

        try {
            // Replaces ViewPager's own mScroller field with the XScroller. If the field is not
            // found, the error is only printed, the pager keeps its old scroller, and
            // setNoDuration has no effect.
            Field declaredField = ViewPager.class.getDeclaredField("mScroller");
            declaredField.setAccessible(true);
            declaredField.set(this.viewPager, this.scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }
}
