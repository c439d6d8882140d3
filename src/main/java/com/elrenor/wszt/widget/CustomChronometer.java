package com.elrenor.wszt.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

import java.util.Locale;

/**
 * Chronometer whose text is always "mm:ss:cc" (minutes, seconds, hundredths) of the time since
 * getBase(). Callers read the first two fields as minutes and seconds (QuickReadTestActivity,
 * Study2AdmissionFragment, Study12AssesFragment) and all three in TrainUtils.formatUseTime
 * (Study7ShuFragment). The hour prefix callers pass to setFormat is therefore not shown.
 */
public class CustomChronometer extends Chronometer {
    private static final long TICK_MS = 10;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            updateText();
            postDelayed(this, TICK_MS);
        }
    };

    public CustomChronometer(Context context) {
        super(context);
        updateText();
    }

    public CustomChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateText();
    }

    public CustomChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateText();
    }

    @Override
    public void setBase(long base) {
        super.setBase(base);
        updateText();
    }

    /** Starts counting (the framework ticker is not used, it only updates once a second). */
    @Override
    public void start() {
        running = true;
        removeCallbacks(tick);
        post(tick);
    }

    /** Stops counting; the text keeps the exact time of the stop. */
    @Override
    public void stop() {
        if (running) {
            running = false;
            removeCallbacks(tick);
            updateText();
        }
    }

    private void updateText() {
        long elapsed = Math.max(0, SystemClock.elapsedRealtime() - getBase());
        long minutes = elapsed / 60000;
        long seconds = elapsed / 1000 % 60;
        long hundredths = elapsed / 10 % 100;
        setText(String.format(Locale.US, "%02d:%02d:%02d", minutes, seconds, hundredths));
    }
}
