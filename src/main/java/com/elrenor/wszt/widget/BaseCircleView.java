package com.elrenor.wszt.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.elrenor.wszt.R;

/**
 * Shared part of Bottom/Left/RightCircleView: a ring (styleable CircleView, same defaults as
 * TopCircleView) with a ball that goes once around it from a start angle, in a given direction,
 * over setDuration ms. Subclasses pick the start angle and direction and report the lap to
 * their own listener type. A lap cut short by stop() is not reported as ended.
 */
abstract class BaseCircleView extends View {
    private int mRingColor;
    private int mGlobuleColor;
    private float mRingWidth;
    private float mRingRadius;
    private float mGlobuleRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float currentAngle;
    private ValueAnimator valueAnimator;
    private boolean stopping;

    BaseCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleView, defStyleAttr, 0);
        mRingColor = array.getColor(R.styleable.CircleView_ringColor, Color.GRAY);
        mGlobuleColor = array.getColor(R.styleable.CircleView_globuleColor, Color.BLUE);
        mRingWidth = array.getDimension(R.styleable.CircleView_ringWidth, 10);
        mGlobuleRadius = array.getDimension(R.styleable.CircleView_globuleRadius, 25);
        int cycleTime = array.getInteger(R.styleable.CircleView_cycleTime, 1200);
        mRingRadius = array.getDimension(R.styleable.CircleView_ringRadius, 50);
        array.recycle();

        float from = startAngle();
        float to = clockwise() ? from + 360 : from - 360;
        currentAngle = (float) Math.toRadians(from);
        valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(cycleTime);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentAngle = (float) Math.toRadians((float) animation.getAnimatedValue());
                invalidate();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                onLapStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                invalidate();
                if (!stopping) {
                    onLapEnd();
                }
            }
        });
    }

    /** Angle in degrees (0 = right, 90 = bottom, screen coordinates) where the ball starts. */
    abstract float startAngle();

    /** True to go clockwise on screen (growing angle). */
    abstract boolean clockwise();

    abstract void onLapStart();

    abstract void onLapEnd();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same sizing as TopCircleView: 169 px when unconstrained, square when it can be.
        int width = resolveSize(169, widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                ? Math.min(width, MeasureSpec.getSize(heightMeasureSpec))
                : resolveSize(169, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centre = Math.min(getWidth(), getHeight()) / 2;
        mPaint.setStrokeWidth(mRingWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mRingColor);
        canvas.drawCircle(centre, centre, mRingRadius, mPaint);

        // The ball is only shown while a lap runs.
        if (valueAnimator.isRunning()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mGlobuleColor);
            float x = (float) (centre + mRingRadius * Math.cos(currentAngle));
            float y = (float) (centre + mRingRadius * Math.sin(currentAngle));
            canvas.drawCircle(x, y, mGlobuleRadius, mPaint);
        }
    }

    /** Starts one lap from the start angle; does nothing while a lap is running. */
    public void play() {
        if (!valueAnimator.isStarted()) {
            stopping = false;
            valueAnimator.start();
        }
    }

    /** Ends the running lap at once, without reporting it as ended. */
    public void stop() {
        if (valueAnimator.isStarted()) {
            stopping = true;
            valueAnimator.cancel();
            stopping = false;
        }
    }

    public void setDuration(long duration) {
        valueAnimator.setDuration(duration);
    }
}
