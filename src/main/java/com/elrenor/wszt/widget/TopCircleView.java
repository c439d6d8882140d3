/*
 * Draws a ring with a small ball on it and moves the ball around the ring with two independent
 * animators. Both animators write the ball's angle in radians into currentAngle and call
 * invalidate, and onDraw places the ball from that angle. The one-shot animator is driven by play,
 * pause and stop, tracks state and reports start and end to the listener. The repeating animator
 * is started by startCirMotion and follows window attach and detach. Size, colours and timing come
 * from CircleView attributes, read once in the constructor.
 */
package com.elrenor.wszt.widget;

import android.animation.Animator;
import android.animation.TimeInterpolator;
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

public class TopCircleView extends View {
    private int mRingColor;
    private int mGlobuleColor;
    private float mRingWidth;
    private float mRingRadius;
    private float mGlobuleRadius;
    private Paint mPaint;
    /**
     * Ball position in radians, written by whichever animator updated last; it stays 0 until an
     * animator runs.
     */
    private float currentAngle;
    /**
     * Length of one turn in milliseconds, read when each animator is built; setDuration changes
     * only the one-shot animator and leaves this value alone.
     */
    private float mCycleTime;
    /**
     * Holds one of the three STATE_ values; play() branches on it, and onAnimationEnd resets it to
     * STATE_STOP after a full turn.
     */
    public int state;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_STOP = 3;
    private ValueAnimator valueAnimator;
    private ValueAnimator rateAnim;
    public IPlayStatusListener iPlayStatusListener;

    public interface IPlayStatusListener{
        void start();
        void end();
    }

    public TopCircleView(Context context) {
        this(context, null);
    }

    public TopCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes must be read before initAnim, which builds the one-shot animator from
        // mCycleTime.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleView, defStyleAttr, 0);

        mRingColor = array.getColor(R.styleable.CircleView_ringColor, Color.GRAY);
        mGlobuleColor = array.getColor(R.styleable.CircleView_globuleColor, Color.BLUE);
        mRingWidth = array.getDimension(R.styleable.CircleView_ringWidth, 10);
        mGlobuleRadius = array.getDimension(R.styleable.CircleView_globuleRadius, 25);
        mCycleTime = array.getInteger(R.styleable.CircleView_cycleTime, 1200);
        mRingRadius = array.getDimension(R.styleable.CircleView_ringRadius, 50);

        array.recycle();

        mPaint = new Paint();
        initAnim();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: AT_MOST 400 wide and AT_MOST 600 high gives 169 x 169, while AT_MOST 120 wide
        // gives width 120 and height at most 120, so the view stays square.
        int deWidth = 169;//默认宽度
        int deHeight = 169;//默认高度

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        if (widthSpecMode == MeasureSpec.EXACTLY) {//确定的值，精确模式，是一个精确的值
            width = widthSpecSize;
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {//最大模式，取默认值与可用大小中较小者
            width = Math.min(deWidth, widthSpecSize);
        } else {
            width = deWidth;
        }

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {//最大模式，取宽度与可用大小中较小者
            height = Math.min(width, heightSpecSize);
        } else {
            height = deHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both centre coordinates use half the shorter side, so in a non-square view the ring sits
        // in the top-left square; mRingRadius is not scaled to fit.
        int centre = Math.min(getWidth(), getHeight()) / 2;
        mPaint.setStrokeWidth(mRingWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setColor(mRingColor);
        canvas.drawCircle(centre, centre, mRingRadius, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(mGlobuleColor);

        if (currentAngle == -1) {
            drawGlobule(canvas, centre);
        }

        // The ball is only drawn while valueAnimator or the circular motion is running. After
        // stop() only the ring is drawn unless the circular motion runs.
        if ((valueAnimator.isStarted() && valueAnimator.isRunning())
                || (rateAnim != null && rateAnim.isRunning())) {
            drawGlobule(canvas, centre);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only an animator that startCirMotion already created, and cancelling it on
        // detach is what lets this restart it on reattach.
        if (rateAnim != null && !rateAnim.isStarted()) {
            rateAnim.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (rateAnim != null) {
            rateAnim.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setIPlayStatusListener(IPlayStatusListener iPlayStatusListener) {
        this.iPlayStatusListener = iPlayStatusListener;
    }

    /**
     * 绘制球
     *
     * @param canvas 画布
     */
    private void drawGlobule(Canvas canvas, float centre) {
        // Example: the 90 degree start angle is PI/2, so cos is 0 and sin is 1, placing the ball
        // at (centre, centre + radius), the bottom of the ring, since screen y grows downward.
        float xCurrent = (float) (mRingRadius * Math.cos(currentAngle)) + centre;
        float yCurrent = (float) (centre + mRingRadius * Math.sin(currentAngle));
        canvas.drawCircle(xCurrent, yCurrent, mGlobuleRadius, mPaint);
    }

    public void startCirMotion() {
        // This animator is separate from valueAnimator and is kept in rateAnim. It repeats
        // forever, and play/pause/stop do not touch it.
        if (rateAnim != null) {
            rateAnim.cancel();
        }
        // From 90 to 450 degrees: one clockwise turn that starts and ends at the bottom of the
        // ring.
        rateAnim = ValueAnimator.ofFloat(90, 90 + 360);//每一帧变化产生更新角度

        // Repeats every mCycleTime ms until it is cancelled here, in onDetachedFromWindow, or by a
        // later call.
        rateAnim.setDuration((long) mCycleTime).setRepeatCount(ValueAnimator.INFINITE);

        rateAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float angle = (float) animation.getAnimatedValue();
                currentAngle = (float) (angle * Math.PI / 180);
                invalidate();
            }
        });

        rateAnim.setInterpolator(new TimeInterpolator() {
            //自定义插值器，这种设置可以实现在初始位置逐渐加速到最高点，然后再逐渐减速回到初始位置的效果
            @Override
            public float getInterpolation(float input) {
                // Maps time to fraction: input 0.25 gives about 0.354, 0.5 gives 0.5 (angle 270,
                // the top of the ring), 0.75 gives about 0.646 and 1 gives 1. The curve is
                // steepest at both ends and flat at the halfway point, where the two halves meet.
                if (input < 0.5) {
                    return (float) Math.sin(Math.PI * input) / 2;
                }
                return 1 - (float) Math.sin(Math.PI * input) / 2;
            }
        });
        rateAnim.start();
    }

    private void initAnim() {
        state = STATE_STOP;
        // From 90 down to -270 degrees: one counter-clockwise turn at constant speed, from the
        // bottom of the ring back to the bottom.
        valueAnimator = ValueAnimator.ofFloat(90, 90 - 360);

        valueAnimator.setDuration((long) mCycleTime);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float angle = (float) animation.getAnimatedValue();
                currentAngle = (float) (angle * Math.PI / 180);

                invalidate();
            }
        });
        valueAnimator.setInterpolator(new LinearInterpolator());

        // Both callbacks call iPlayStatusListener with no null check, so setIPlayStatusListener
        // must be called before play().
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                iPlayStatusListener.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A finished turn returns to STATE_STOP, so the next play() starts a new turn from
                // the bottom instead of resuming.
                state = STATE_STOP;
                iPlayStatusListener.end();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void play() {
        // In STATE_PLAYING this does nothing; from STATE_PAUSE it resumes at the paused angle.
        if (state == STATE_STOP) {
            valueAnimator.start();
            state = STATE_PLAYING;
        } else if (state == STATE_PAUSE) {
            valueAnimator.resume();
            state = STATE_PLAYING;
        }
    }

    public void pause() {
        valueAnimator.pause();
        state = STATE_PAUSE;
    }

    public void stop() {
        // end() jumps to the final value and fires onAnimationEnd, so the listener's end() also
        // runs here.
        if (valueAnimator.isRunning()) {
            valueAnimator.end();
        }
        state = STATE_STOP;
    }
    public void setDuration(long duration) {
        // Changes only the one-shot animator; startCirMotion keeps using mCycleTime.
        valueAnimator.setDuration(duration);
    }

    public void setRingRadius(int dp_28) {
        // The value is used as pixels, like the attribute read through getDimension, and
        // invalidate redraws the ring and ball at the new radius.
        mRingRadius=dp_28;
        invalidate();
    }
}
