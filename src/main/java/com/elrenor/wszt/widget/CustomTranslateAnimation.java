package com.elrenor.wszt.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

/**
 * Moves a view inside a FrameLayout by animating its top and left margins (the besom of
 * Study10TestFragment sweeping down over the text). Unlike a TranslateAnimation the view really
 * moves, so it stays where the sweep ended.
 */
public class CustomTranslateAnimation extends Animation {
    private final FrameLayout view;
    private final int fromTopMargin;
    private final int fromLeftMargin;
    private final int toTopMargin;
    private final int toLeftMargin;

    public CustomTranslateAnimation(FrameLayout view, int fromTopMargin, int fromLeftMargin,
                                    int toTopMargin, int toLeftMargin) {
        this.view = view;
        this.fromTopMargin = fromTopMargin;
        this.fromLeftMargin = fromLeftMargin;
        this.toTopMargin = toTopMargin;
        this.toLeftMargin = toLeftMargin;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.topMargin = (int) (fromTopMargin + (toTopMargin - fromTopMargin) * interpolatedTime);
        params.leftMargin = (int) (fromLeftMargin + (toLeftMargin - fromLeftMargin) * interpolatedTime);
        view.setLayoutParams(params);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
