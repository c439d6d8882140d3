package com.elrenor.wszt.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * Lower half of the vertical figure 8 (TopCircleView is the upper one): the ball starts at the top
 * of the ring, where the two rings meet, and goes once around clockwise on screen.
 */
public class BottomCircleView extends BaseCircleView {
    private PlayListener playListener;

    public interface PlayListener {
        void start();

        void end();
    }

    public BottomCircleView(Context context) {
        this(context, null);
    }

    public BottomCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    @Override
    float startAngle() {
        return 270;
    }

    @Override
    boolean clockwise() {
        return true;
    }

    @Override
    void onLapStart() {
        if (playListener != null) {
            playListener.start();
        }
    }

    @Override
    void onLapEnd() {
        if (playListener != null) {
            playListener.end();
        }
    }
}
