package com.elrenor.wszt.util;

import android.support.constraint.ConstraintLayout;
import android.support.transition.TransitionManager;

/**
 * ConstraintLayout 约束修改工具：开始一次带过渡动画的修改
 */
public class ConstraintUtil {

    private final ConstraintLayout mLayout;

    public ConstraintUtil(ConstraintLayout layout) {
        mLayout = layout;
    }

    /**
     * Starts a delayed transition on the layout, so the next change to it animates.
     */
    public ConstraintBegin beginWithAnim() {
        TransitionManager.beginDelayedTransition(mLayout);
        return new ConstraintBegin();
    }

    /**
     * 一次约束修改
     */
    public static class ConstraintBegin {
    }
}
