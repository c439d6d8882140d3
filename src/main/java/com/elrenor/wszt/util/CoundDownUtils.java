/*
 * Wraps one shared Android CountDownTimer behind a lazily created singleton, forwarding ticks and
 * the finish to an OnCountDown callback. countDown() replaces any earlier timer, stop() cancels
 * while keeping it, and destroy() cancels and drops it; the isStop flag keeps a stopped timer from
 * reporting its finish.
 */
package com.elrenor.wszt.util;

import android.os.CountDownTimer;

public class CoundDownUtils {

    public static CoundDownUtils mInstance;
    private static CountDownTimer mTimer;
    public boolean isRunning = false;
    public boolean isStop = false;

    public static CoundDownUtils getInstance() {
        if (mInstance == null) {
            mInstance = new CoundDownUtils();
        }
        return mInstance;
    }

    public void countDown(long millisInFuture, long countDownInterval, final OnCountDown onCountDown) {
        // isRunning stays true after stop() and after a natural finish, so every later call
        // destroys the old timer and builds a new one with the new durations and callback.
        if (isRunning) {
            destroy();
        }
        if (mTimer == null) {
            mTimer = new CountDownTimer(millisInFuture, countDownInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    onCountDown.onTick(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    if (!isStop) {
                        onCountDown.onFinish();
                    }
                }
            };
        }
        mTimer.start();
        isStop = false;
        isRunning = true;
    }

    public void destroy() {
        if (mTimer != null && isRunning) {
            mTimer.cancel();
            mTimer = null;
            isRunning = false;
        }
    }

    public void stop() {
        if (mTimer != null && isRunning) {
            isStop = true;
            mTimer.cancel();
        }
    }

    public interface OnCountDown {

        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
