// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no
// registry serves in a support-library build. A layout around its content: pulling down while
// the content is at its top calls OnRefreshListener; pulling up at the bottom, or (auto load-more)
// scrolling the content to its end, calls OnLoadMoreListener. A text header/footer shows the state.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int MODE_NONE = 0;
    private static final int MODE_REFRESH = 1;
    private static final int MODE_LOAD = 2;

    private final int mTouchSlop;
    private final int mTriggerHeight;
    private final TextView mHeader;
    private final TextView mFooter;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableNestedScroll = true;
    private boolean mEnableOverScrollBounce = true;
    private boolean mEnableOverScrollDrag = false;
    private boolean mNoMoreData = false;

    private boolean mRefreshing = false;
    private boolean mLoading = false;

    private float mDownY;
    private int mMode = MODE_NONE;
    private float mOffset;
    private ValueAnimator mAnimator;

    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (!mEnableAutoLoadMore || !canStartLoadMore()) {
                return;
            }
            View target = findScrollTarget();
            // The content was scrolled (it is not at its top) and reached its end.
            if (target != null && target.canScrollVertically(-1) && !target.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        mHeader = createIndicator(context, Gravity.TOP);
        mFooter = createIndicator(context, Gravity.BOTTOM);
    }

    private TextView createIndicator(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setTextColor(0xFF666666);
        view.setVisibility(INVISIBLE);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mTriggerHeight);
        lp.gravity = gravity;
        view.setLayoutParams(lp);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Header first so the content draws over it; the footer on top at the bottom edge.
        addView(mHeader, 0);
        addView(mFooter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mHeader.getParent() == null) {
            addView(mHeader, 0);
            addView(mFooter);
        }
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    // ---------------------------------------------------------------- RefreshLayout

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    /** Whether reaching the end of the content by scrolling loads more (else only a pull up does). */
    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        // Stored only; nothing in this stub reads the flag, and dragging goes through
        // onInterceptTouchEvent and onTouchEvent alone, with no nested scrolling. In the library,
        // this flag turns on nested scrolling between the layout and its content.
        mEnableNestedScroll = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        // Stored only; this stub has no fling handling, so nothing bounces at the content's edges.
        // In the library, this flag lets a fling past an edge overshoot and spring back.
        mEnableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        // Stored only; in this stub a drag moves the content only when startingMode finds that a
        // refresh or a load-more can start. In the library, this flag lets the content be dragged
        // past its edges even when nothing is triggered.
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (!mLoading) {
            mFooter.setVisibility(INVISIBLE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            mHeader.setText("刷新完成");
        }
        animateOffsetTo(0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        mFooter.setVisibility(INVISIBLE);
        if (mMode == MODE_NONE) {
            animateOffsetTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        mNoMoreData = true;
        return this;
    }

    /** Shows the refreshing header and calls the refresh listener. */
    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading || !mEnableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    // ---------------------------------------------------------------- state changes

    private boolean canStartLoadMore() {
        return mEnableLoadMore && !mNoMoreData && !mLoading && !mRefreshing && mLoadMoreListener != null;
    }

    private void startRefresh() {
        mRefreshing = true;
        mHeader.setText("正在刷新...");
        mHeader.setVisibility(VISIBLE);
        animateOffsetTo(mTriggerHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mLoading = true;
        mFooter.setText("正在加载...");
        mFooter.setVisibility(VISIBLE);
        mFooter.bringToFront();
        mLoadMoreListener.onLoadMore(this);
    }

    // ---------------------------------------------------------------- dragging

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mMode = MODE_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMode == MODE_NONE) {
                    mMode = startingMode(ev.getY() - mDownY);
                }
                return mMode != MODE_NONE;
            default:
                break;
        }
        return false;
    }

    private int startingMode(float dy) {
        if (mRefreshing || mLoading) {
            return MODE_NONE;
        }
        View target = findScrollTarget();
        if (dy > mTouchSlop && mEnableRefresh && (target == null || !target.canScrollVertically(-1))) {
            return MODE_REFRESH;
        }
        if (dy < -mTouchSlop && canStartLoadMore() && (target == null || !target.canScrollVertically(1))) {
            return MODE_LOAD;
        }
        return MODE_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mMode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                if (mMode == MODE_NONE) {
                    mMode = startingMode(dy);
                    if (mMode == MODE_NONE) {
                        return true;
                    }
                }
                if (mMode == MODE_REFRESH) {
                    setOffset(Math.max(0, dy / 2));
                    mHeader.setVisibility(VISIBLE);
                    mHeader.setText(mOffset >= mTriggerHeight ? "释放立即刷新" : "下拉可以刷新");
                } else {
                    setOffset(Math.min(0, dy / 2));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int mode = mMode;
                mMode = MODE_NONE;
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (mode == MODE_REFRESH && up && mOffset >= mTriggerHeight) {
                    startRefresh();
                } else if (mode == MODE_LOAD && up && -mOffset >= mTriggerHeight / 2f && canStartLoadMore()) {
                    animateOffsetTo(0);
                    startLoadMore();
                } else {
                    animateOffsetTo(0);
                }
                return true;
            }
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void setOffset(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeader) {
                child.setTranslationY(offset - mTriggerHeight);
            } else if (child != mFooter) {
                child.setTranslationY(offset);
            }
        }
        if (offset <= 0 && !mRefreshing) {
            mHeader.setVisibility(INVISIBLE);
        }
    }

    private void animateOffsetTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mOffset == target) {
            setOffset(target);
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    // ---------------------------------------------------------------- content lookup

    /** The first visible scrolling view among the content (the content itself or a descendant). */
    private View findScrollTarget() {
        ArrayDeque<View> queue = new ArrayDeque<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter && child.getVisibility() == VISIBLE) {
                queue.add(child);
            }
        }
        View first = queue.peek();
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (isScrollingView(view)) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    if (child.getVisibility() == VISIBLE) {
                        queue.add(child);
                    }
                }
            }
        }
        return first;
    }

    private static boolean isScrollingView(View view) {
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView
                || view instanceof android.support.v4.view.ScrollingView;
    }
}
