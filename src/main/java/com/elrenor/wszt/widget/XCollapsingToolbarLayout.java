/*
 * Tracks whether the collapsing toolbar's scrims are shown and tells one listener each time that
 * changes. Every setScrimsShown call is passed on with animation turned on, whatever the caller
 * asked for.
 */
package com.elrenor.wszt.widget;

import android.content.Context;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.AttributeSet;

public class XCollapsingToolbarLayout extends CollapsingToolbarLayout {
    private boolean isScrimsShown;
    private OnScrimsListener mListener;

    public XCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        super.setScrimsShown(shown, true);

        // The flag starts false, so a first call with false reports nothing, and repeated calls
        // with the same value are not reported either.
        if (this.isScrimsShown != shown) {
            this.isScrimsShown = shown;
            if (this.mListener != null) {
                this.mListener.onScrimsStateChange(this.isScrimsShown);
            }
        }
    }

    public boolean isScrimsShown() {
        return this.isScrimsShown;
    }

    public void setOnScrimsListener(OnScrimsListener listener) {
        this.mListener = listener;
    }

    public interface OnScrimsListener {
        void onScrimsStateChange(boolean shown);
    }
}
