/*
 * Looks up the three child views of a TrialAnserRadioButton by id in the given source view and
 * stores them in its fields; unbind clears those fields again.
 */
package com.elrenor.wszt.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;

public class TrialAnserRadioButton_ViewBinding implements Unbinder {
  private TrialAnserRadioButton target;

  @UiThread
  public TrialAnserRadioButton_ViewBinding(TrialAnserRadioButton target) {
    this(target, target);
  }

  @UiThread
  public TrialAnserRadioButton_ViewBinding(TrialAnserRadioButton target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type, and
    // the quoted field name goes into that error.
    target.answerRb = Utils.findRequiredViewAsType(source, R.id.question_answer_rb, "field 'answerRb'", RadioButton.class);
    target.answerTv = Utils.findRequiredViewAsType(source, R.id.question_answer_text, "field 'answerTv'", TextView.class);
    target.answerResultIv = Utils.findRequiredViewAsType(source, R.id.question_answer_result_iv, "field 'answerResultIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialAnserRadioButton target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answerRb = null;
    target.answerTv = null;
    target.answerResultIv = null;
  }
}
