package com.liverloop.baselibrary.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * "Send code" button: a click starts a countdown from 60 seconds, showing the seconds left and
 * staying disabled until it reaches 0, when the original text comes back. The click listener
 * runs after the countdown has started, so it can call {@link #resetState()} to take it back.
 */
public class CountdownView extends AppCompatTextView implements Runnable {

    private static final int TOTAL_SECOND = 60;
    private static final String TIME_UNIT = "秒";

    private int mCurrentSecond;
    private CharSequence mRecordText;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        start();
        return super.performClick();
    }

    /** Starts counting down from 60 seconds. */
    public void start() {
        removeCallbacks(this);
        if (mRecordText == null) {
            mRecordText = getText();
        }
        setEnabled(false);
        mCurrentSecond = TOTAL_SECOND;
        run();
    }

    /** Stops the countdown and restores the original text and the enabled state. */
    public void resetState() {
        removeCallbacks(this);
        if (mRecordText != null) {
            setText(mRecordText);
            mRecordText = null;
        }
        setEnabled(true);
    }

    @Override
    public void run() {
        if (mCurrentSecond <= 0) {
            resetState();
            return;
        }
        setText(mCurrentSecond + TIME_UNIT);
        mCurrentSecond--;
        postDelayed(this, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
