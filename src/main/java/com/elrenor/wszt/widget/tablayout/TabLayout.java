/*
 * Keeps a list of Tab objects in step with a horizontal LinearLayout strip inside the scroll view,
 * so a tab's index in the list is both its position and the place of its TextView in the strip.
 * selectTab is the path each new selection takes: it recolours the texts, informs the listener,
 * turns an attached pager and moves the indicator. The indicator is no view but two floats drawn
 * in onDraw, set in onLayout once tab positions are known or moved by a ValueAnimator. Changes
 * made in an attached pager come back in through a page listener, and changes of its adapter
 * through a data set observer that rebuilds every tab.
 */
package com.elrenor.wszt.widget.tablayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A small tab strip: a row of text tabs in a HorizontalScrollView with an indicator line under the
 * selected one. setupWithViewPager builds the tabs from the adapter's page titles and keeps tab and
 * page in step both ways. The tabs share the width when they fit, otherwise the row scrolls.
 * setNeedSwitchAnimation makes the indicator slide between tabs; setIndicatorWidthWrapContent makes
 * it as wide as the tab's text instead of the whole tab.
 */
public class TabLayout extends HorizontalScrollView {
    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_INDICATOR = Color.parseColor("#FF6A00");

    /**
     * The single child of the scroll view; it holds the tab TextViews in the same order as the
     * tabs list.
     */
    private final LinearLayout strip;
    /**
     * Index in this list equals each tab's position field; addTab and populateFromAdapter both set
     * position from the list size before adding.
     */
    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;

    /**
     * Null when there are no tabs or right after a rebuild; targetIndicator must only run while it
     * is set.
     */
    private Tab selectedTab;
    private OnTabSelectedListener onTabSelectedListener;
    private boolean needSwitchAnimation;
    private boolean indicatorWidthWrapContent;
    /** Indicator edges in strip coordinates; animated between tabs. */
    private float indicatorLeft;
    private float indicatorRight;
    /**
     * Kept so a new selection can cancel a slide still in progress.
     */
    private ValueAnimator indicatorAnimator;

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    /**
     * Both listeners are created once and reused for every pager, so the same instances can be
     * removed and unregistered when the pager changes.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private DataSetObserver adapterObserver;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip stretch to the full width, so weighted tabs share the width when they fit
        // and the row scrolls only when they do not.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the indicator would never be drawn.
        setWillNotDraw(false);
        indicatorHeight = dp(2);
        tabPadding = dp(12);
        indicatorPaint.setColor(COLOR_INDICATOR);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setNeedSwitchAnimation(boolean needSwitchAnimation) {
        this.needSwitchAnimation = needSwitchAnimation;
    }

    public void setIndicatorWidthWrapContent(boolean indicatorWidthWrapContent) {
        this.indicatorWidthWrapContent = indicatorWidthWrapContent;
        requestLayout();
        invalidate();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        // Width WRAP_CONTENT with weight 1 hands out the spare width equally when the tabs are
        // narrower than the row.
        strip.addView(tab.view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        if (selectedTab == null) {
            // The first tab added becomes selected, without animation because there is no previous
            // tab to slide from.
            selectTab(tab, false);
        }
    }

    @Nullable
    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getTabCount() {
        return tabs.size();
    }

    /**
     * Replaces the tabs by one per page of the pager's adapter (titled by getPageTitle), selects the
     * pager's current page and follows the pager from then on; selecting a tab turns the pager.
     */
    public void setupWithViewPager(@Nullable ViewPager pager) {
        // Detach from the previous pager and adapter first, or their callbacks would keep changing
        // these tabs.
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (pagerAdapter != null && adapterObserver != null) {
            pagerAdapter.unregisterDataSetObserver(adapterObserver);
        }
        viewPager = pager;
        pagerAdapter = null;
        if (pager == null) {
            return;
        }
        if (pageChangeListener == null) {
            pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    Tab tab = getTabAt(position);
                    // Stops a loop: selectTab turns the pager, the pager reports the page it just
                    // showed, and that tab is already selected here.
                    if (tab != null && tab != selectedTab) {
                        selectTab(tab, true);
                    }
                }
            };
            adapterObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Any adapter change rebuilds every tab from scratch, titles and selection
                    // included.
                    populateFromAdapter();
                }
            };
        }
        pager.addOnPageChangeListener(pageChangeListener);
        pagerAdapter = pager.getAdapter();
        if (pagerAdapter != null) {
            pagerAdapter.registerDataSetObserver(adapterObserver);
        }
        populateFromAdapter();
    }

    private void populateFromAdapter() {
        // The old selection is dropped without onTabUnselected, so the listener hears only the
        // onTabSelected of the rebuilt tab.
        tabs.clear();
        strip.removeAllViews();
        selectedTab = null;
        if (pagerAdapter == null) {
            return;
        }
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            CharSequence title = pagerAdapter.getPageTitle(i);
            Tab tab = newTab().setText(title == null ? "" : title.toString());
            tab.position = tabs.size();
            tabs.add(tab);
            strip.addView(tab.view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // An index the new tab list cannot hold yields null, and the rebuilt tabs then keep no
        // selection.
        Tab current = getTabAt(viewPager.getCurrentItem());
        if (current != null) {
            selectTab(current, false);
        }
    }

    private void selectTab(Tab tab, boolean animate) {
        Tab previous = selectedTab;
        // Tapping the already selected tab only reports a reselection; colours, pager and
        // indicator stay as they are.
        if (previous == tab) {
            if (onTabSelectedListener != null) {
                onTabSelectedListener.onTabReselected(tab);
            }
            return;
        }
        selectedTab = tab;
        if (previous != null) {
            previous.view.setTextColor(COLOR_NORMAL);
            if (onTabSelectedListener != null) {
                onTabSelectedListener.onTabUnselected(previous);
            }
        }
        tab.view.setTextColor(COLOR_SELECTED);
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(tab);
        }
        // The bounds check keeps setCurrentItem to pages the adapter has; a tab added by addTab
        // beyond the adapter's count does not turn the pager.
        if (viewPager != null && viewPager.getCurrentItem() != tab.position
                && pagerAdapter != null && tab.position < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(tab.position);
        }
        // The slide runs only when the caller asked for it, animation is enabled, and a previous
        // tab exists to slide from.
        moveIndicator(animate && needSwitchAnimation && previous != null);
    }

    private void moveIndicator(boolean animate) {
        if (indicatorAnimator != null) {
            // Cancelling leaves the indicator wherever the old slide stopped, and the new slide
            // starts from there.
            indicatorAnimator.cancel();
        }
        if (!animate || strip.getWidth() == 0) {
            // Laid out later: onLayout puts the indicator under the selected tab.
            if (strip.getWidth() == 0) {
                indicatorLeft = indicatorRight = 0;
            } else {
                // Without animation the indicator jumps straight under the selected tab.
                float[] to = targetIndicator();
                indicatorLeft = to[0];
                indicatorRight = to[1];
            }
            invalidate();
            scrollToSelected();
            return;
        }
        // Starting from the current values lets an interrupted slide continue smoothly from
        // mid-way.
        final float fromLeft = indicatorLeft;
        final float fromRight = indicatorRight;
        final float[] to = targetIndicator();
        indicatorAnimator = ValueAnimator.ofFloat(0f, 1f);
        // The slide takes 200 ms, interpolating both edges by the same fraction so the width
        // changes along the way.
        indicatorAnimator.setDuration(200);
        indicatorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                indicatorLeft = fromLeft + (to[0] - fromLeft) * f;
                indicatorRight = fromRight + (to[1] - fromRight) * f;
                invalidate();
            }
        });
        indicatorAnimator.start();
        scrollToSelected();
    }

    /** Left and right of the indicator under the selected tab, in strip coordinates. */
    private float[] targetIndicator() {
        TextView view = selectedTab.view;
        float left = view.getLeft();
        float right = view.getRight();
        if (indicatorWidthWrapContent) {
            // Measures only the text, without the tab padding; example: a tab spanning 100 to 300
            // with 80 px of text gives an indicator from 160 to 240.
            float textWidth = view.getPaint().measureText(view.getText().toString());
            float centre = (left + right) / 2f;
            left = centre - textWidth / 2f;
            right = centre + textWidth / 2f;
        }
        return new float[]{left, right};
    }

    private void scrollToSelected() {
        if (selectedTab == null) {
            return;
        }
        final View view = selectedTab.view;
        // Posted rather than run now; the tab's position and width are read when the runnable
        // runs, not when it is posted.
        post(new Runnable() {
            @Override
            public void run() {
                // Scrolls so the tab's centre sits in the middle of the row; example: row 400 px,
                // tab at 500 and 100 px wide gives a scroll to 350.
                smoothScrollTo(view.getLeft() - (getWidth() - view.getWidth()) / 2, 0);
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Skipped while a slide runs, so a layout pass does not snap the indicator ahead of the
        // animation.
        if (selectedTab != null && (indicatorAnimator == null || !indicatorAnimator.isRunning())) {
            float[] to = targetIndicator();
            indicatorLeft = to[0];
            indicatorRight = to[1];
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero-width indicator, as set before the strip is laid out, draws nothing.
        if (selectedTab != null && indicatorRight > indicatorLeft) {
            int bottom = getHeight() - getPaddingBottom();
            // Adding strip.getLeft() moves the strip-relative edges into this view's coordinates;
            // the line sits on the bottom padding edge.
            canvas.drawRect(indicatorLeft + strip.getLeft(), bottom - indicatorHeight,
                    indicatorRight + strip.getLeft(), bottom, indicatorPaint);
        }
    }

    private int dp(float value) {
        // The cast drops the fraction, so on some screens a dp value comes out one pixel short.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** One tab: its text view and position in the strip. */
    public class Tab {
        private final TextView view;
        /**
         * Stays -1 until the tab is added to the list; select() ignores taps until then.
         */
        private int position = -1;

        private Tab() {
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view.setTextColor(COLOR_NORMAL);
            view.setSingleLine(true);
            view.setPadding(tabPadding, 0, tabPadding, 0);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
        }

        public Tab setText(String text) {
            view.setText(text);
            if (this == selectedTab) {
                // A new text changes the width of a wrap-content indicator, and onLayout
                // recomputes it after this layout pass.
                requestLayout();
            }
            return this;
        }

        public CharSequence getText() {
            return view.getText();
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            if (position >= 0) {
                // Tab taps animate; selectTab still slides only when setNeedSwitchAnimation has
                // enabled it.
                selectTab(this, true);
            }
        }
    }
}
