/*
 * Binds Study4SolidFragment's six view fields to views in its layout by id, and sends clicks on
 * the start button to the fragment's onClick. Each lookup throws if its id is missing or the view
 * has another type. unbind clears the fields and the start button's listener, and it may be called
 * only once.
 */
package com.elrenor.wszt.ui.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;
import com.elrenor.wszt.widget.LearnAnswerRagdioGroup;

public class Study4SolidFragment_ViewBinding implements Unbinder {
  private Study4SolidFragment target;

  /**
   * The start button has no field in the fragment, so it is kept here only so unbind can remove
   * its listener.
   */
  private View startTrainZView;

  @UiThread
  public Study4SolidFragment_ViewBinding(final Study4SolidFragment target, View source) {
    this.target = target;

    View view;
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    target.mLayoutInfoZ = Utils.findRequiredViewAsType(source, R.id.layout_info_move, "field 'mLayoutInfoZ'", ConstraintLayout.class);
    target.mIvOval = Utils.findRequiredViewAsType(source, R.id.iv_oval, "field 'mIvOval'", ImageView.class);
    target.mLayoutAnswer = Utils.findRequiredViewAsType(source, R.id.layout_answer, "field 'mLayoutAnswer'", ConstraintLayout.class);
    target.mTrialAnswerRagdioGroup = Utils.findRequiredViewAsType(source, R.id.question_answer_list, "field 'mTrialAnswerRagdioGroup'", LearnAnswerRagdioGroup.class);
    target.mTxRight = Utils.findRequiredViewAsType(source, R.id.tv_show_right, "field 'mTxRight'", TextView.class);
    // Found untyped because it only needs a listener; the description names the method for the
    // error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_start_train_z, "method 'onClick'");
    startTrainZView = view;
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
    Study4SolidFragment target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCountDown = null;
    target.mLayoutInfoZ = null;
    target.mIvOval = null;
    target.mLayoutAnswer = null;
    target.mTrialAnswerRagdioGroup = null;
    target.mTxRight = null;

    // Removing the listener drops the reference to the fragment held by the anonymous listener.
    startTrainZView.setOnClickListener(null);
    startTrainZView = null;
  }
}
