/*
 * Connects the views of Study7ShuFragment's layout to its fields through ButterKnife and sends
 * clicks on the start-learn button to the fragment's onViewClicked. The constructor does every
 * lookup at once against the given root view, and unbind undoes all of it. The pair is meant to
 * run once each, because a second unbind throws.
 */
package com.elrenor.wszt.ui.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;
import com.elrenor.wszt.widget.CustomChronometer;
import com.elrenor.wszt.widget.ResultView;

public class Study7ShuFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private Study7ShuFragment target;

    /**
     * The start-learn button is kept here only so unbind can detach its click listener later.
     */
    private View view7f090115;

    @UiThread
    public Study7ShuFragment_ViewBinding(final Study7ShuFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at once if the id is absent from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.mIvShuer = Utils.findRequiredViewAsType(source, R.id.iv_shuer, "field 'mIvShuer'", ImageView.class);
        target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'mLayoutInfo'", ConstraintLayout.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
        target.trainSgIvCountdown = Utils.findRequiredViewAsType(source, R.id.train_sg_iv_countdown, "field 'trainSgIvCountdown'", ImageView.class);
        target.trainSgNumberlist = Utils.findRequiredViewAsType(source, R.id.train_sg_numberlist, "field 'trainSgNumberlist'", RecyclerView.class);
        target.testCountDownTv = Utils.findRequiredViewAsType(source, R.id.train_sg_tv_countdown, "field 'testCountDownTv'", TextView.class);
        target.trainSgResultView = Utils.findRequiredViewAsType(source, R.id.train_sg_resultview, "field 'trainSgResultView'", ResultView.class);
        target.trainSgLlContent = Utils.findRequiredViewAsType(source, R.id.train_sg_ll_content, "field 'trainSgLlContent'", ConstraintLayout.class);
        target.mRootShowError = Utils.findRequiredViewAsType(source, R.id.trail_constraint_error_hint, "field 'mRootShowError'", ConstraintLayout.class);
        target.mtvShowNumber = Utils.findRequiredViewAsType(source, R.id.tv_trail_error_number, "field 'mtvShowNumber'", TextView.class);
        target.trainSgTvTime = Utils.findRequiredViewAsType(source, R.id.train_sg_tv_time, "field 'trainSgTvTime'", CustomChronometer.class);
        view = Utils.findRequiredView(source, R.id.iv_btn_start_learn, "method 'onViewClicked'");
        view7f090115 = view;
        // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap
        // reaches onViewClicked once; the anonymous listener holds the final target captured from
        // the constructor parameter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Study7ShuFragment target = this.target;
        // Reading the field into a local and nulling it before clearing makes any later call fail
        // here instead of touching the fragment's fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvShuer = null;
        target.mLayoutInfo = null;
        target.mTvInfo = null;
        target.trainSgIvCountdown = null;
        target.trainSgNumberlist = null;
        target.testCountDownTv = null;
        target.trainSgResultView = null;
        target.trainSgLlContent = null;
        target.mRootShowError = null;
        target.mtvShowNumber = null;
        target.trainSgTvTime = null;

        // Detaching the listener drops the anonymous class's reference to the fragment, so the
        // button no longer keeps the fragment reachable.
        view7f090115.setOnClickListener(null);
        view7f090115 = null;
    }
}
