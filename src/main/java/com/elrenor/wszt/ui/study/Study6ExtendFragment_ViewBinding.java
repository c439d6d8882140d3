/*
 * Connects Study6ExtendFragment's four view fields and its start-button click to a root view, and
 * clears them again. The constructor looks up each required view and fails if one is missing or
 * has the wrong type. It sends start-button clicks through a debouncing listener to onViewClicked.
 * unbind sets target to null first, so a second call throws, and then clears the fields and the
 * listener.
 */
package com.elrenor.wszt.ui.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;

public class Study6ExtendFragment_ViewBinding implements Unbinder {
  private Study6ExtendFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View startLearnView;

  @UiThread
  public Study6ExtendFragment_ViewBinding(final Study6ExtendFragment target, View source) {
    this.target = target;

    View view;
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
    target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'mLayoutInfo'", ConstraintLayout.class);
    target.trainVeIvCountdown = Utils.findRequiredViewAsType(source, R.id.train_ve_iv_countdown, "field 'trainVeIvCountdown'", ImageView.class);
    target.trainVeLlContent = Utils.findRequiredViewAsType(source, R.id.train_ve_ll_content, "field 'trainVeLlContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_start_learn, "method 'onViewClicked'");
    startLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Study6ExtendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTag = null;
    target.mLayoutInfo = null;
    target.trainVeIvCountdown = null;
    target.trainVeLlContent = null;

    startLearnView.setOnClickListener(null);
    startLearnView = null;
  }
}
