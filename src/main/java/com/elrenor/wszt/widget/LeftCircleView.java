package com.elrenor.wszt.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * Left half of the horizontal figure 8: the ball starts at the right of the ring, where it meets
 * RightCircleView, and goes once around clockwise on screen.
 */
public class LeftCircleView extends BaseCircleView {
    private IPlayStatusListener iPlayStatusListener;

    public interface IPlayStatusListener {
        void start();

        void end();
    }

    public LeftCircleView(Context context) {
        this(context, null);
    }

    public LeftCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIPlayStatusListener(IPlayStatusListener iPlayStatusListener) {
        this.iPlayStatusListener = iPlayStatusListener;
    }

    @Override
    float startAngle() {
        return 0;
    }

    @Override
    boolean clockwise() {
        return true;
    }

    @Override
    void onLapStart() {
        if (iPlayStatusListener != null) {
            iPlayStatusListener.start();
        }
    }

    @Override
    void onLapEnd() {
        if (iPlayStatusListener != null) {
            iPlayStatusListener.end();
        }
    }
}
