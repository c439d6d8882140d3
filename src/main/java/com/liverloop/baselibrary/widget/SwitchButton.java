/*
 * Draws a two-state switch as a filled rounded track with a white circular thumb, and flips its
 * checked state on each click. A click goes through performClick to toggle and then setChecked,
 * which ignores an unchanged value, redraws and then tells the single listener. Measuring asks for
 * 51 by 31 dp unless the parent's spec decides otherwise, and drawing stays inside the padding.
 */
package com.liverloop.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;

/**
 * iOS-style on/off switch: a rounded track with a round thumb, toggled by a click.
 */
public class SwitchButton extends View implements Checkable {

    private static final int COLOR_ON = Color.parseColor("#4CD964");
    private static final int COLOR_OFF = Color.parseColor("#E5E5E5");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the wanted size when the spec is UNSPECIFIED, takes the spec size when
        // EXACTLY, and the smaller of the two when AT_MOST; for example a wrap_content switch in a
        // slot 40 dp wide gets 40 dp, not 51.
        int width = resolveSize(dp(51), widthMeasureSpec);
        int height = resolveSize(dp(31), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // When the padding leaves no room there is nothing to draw, and the radii below would come
        // out zero or negative.
        if (right <= left || height <= 0) {
            return;
        }
        // Half the content height makes both ends of the track semicircles; a 31 px tall track
        // gets a radius of 15.5.
        float radius = height / 2f;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mChecked ? COLOR_ON : COLOR_OFF);
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // The gap around the thumb grows with the height but is at least 1 px: 31 px gives 1.9375
        // and a thumb radius of 13.5625, while 8 px gives 0.5, which is raised to 1.
        float inset = Math.max(1f, height / 16f);
        float thumbRadius = radius - inset;
        // The thumb's centre sits one track radius in from the end, the centre of the end
        // semicircle, so it fits that end exactly.
        float cx = mChecked ? right - radius : left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, thumbRadius, mPaint);
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means a click listener set with setOnClickListener
        // already sees the new state.
        toggle();
        return super.performClick();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    /** Changing the state tells the listener. */
    @Override
    public void setChecked(boolean checked) {
        // The early return makes setting the current value silent: no redraw and no listener call.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    /**
     * The cast truncates: 51 dp at a density of 2.75 is 140.25 px, measured as 140.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton button, boolean isChecked);
    }
}
