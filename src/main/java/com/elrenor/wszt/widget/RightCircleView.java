package com.elrenor.wszt.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * Right half of the horizontal figure 8: the ball starts at the left of the ring, where it meets
 * LeftCircleView, and goes once around anticlockwise on screen, so the 8 is drawn without a turn back.
 */
public class RightCircleView extends BaseCircleView {
    private PlayListener playListener;

    public interface PlayListener {
        void start();

        void end();
    }

    public RightCircleView(Context context) {
        this(context, null);
    }

    public RightCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    @Override
    float startAngle() {
        return 180;
    }

    @Override
    boolean clockwise() {
        return false;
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
