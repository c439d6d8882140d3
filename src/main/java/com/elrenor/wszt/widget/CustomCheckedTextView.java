/*
 * Checkable text view that adds nothing to AppCompatCheckedTextView; each constructor passes its
 * arguments straight to the matching superclass one.
 */
package com.elrenor.wszt.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.util.AttributeSet;

/**
 * Cell of the Schulte grid (TSchulteGridItemAdapter); a plain checkable text view.
 */
public class CustomCheckedTextView extends AppCompatCheckedTextView {

    public CustomCheckedTextView(Context context) {
        super(context);
    }

    /**
     * This is the form layout inflation uses when the view is declared in XML.
     */
    public CustomCheckedTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCheckedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
