/*
 * Binds the countdown text and the next button of Study8RecessFragment through ButterKnife and
 * puts a debounced click listener on the button that calls the fragment's onClick. unbind clears
 * both fields and the listener, and it throws if called twice.
 */
package com.elrenor.wszt.ui.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;

public class Study8RecessFragment_ViewBinding implements Unbinder {
    private Study8RecessFragment target;

    private View view7f09005d;

    @UiThread
    public Study8RecessFragment_ViewBinding(final Study8RecessFragment target, View source) {
        this.target = target;

        View view;
        target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
        // The button is looked up once and used both as the mBtnNext field, after a checked cast
        // to ImageView, and as the click source.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", ImageView.class);
        view7f09005d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Study8RecessFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCountDown = null;
        target.mBtnNext = null;

        // Removing the listener releases the fragment reference it captured.
        view7f09005d.setOnClickListener(null);
        view7f09005d = null;
    }
}
