/*
 * ButterKnife binding for the answer row. The constructor looks up three children of source by id
 * and assigns them to the row's package-private fields. findRequiredViewAsType throws if a view is
 * missing or has the wrong type. unbind nulls those fields and drops the target, so a second
 * unbind fails.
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

public class LearnAnserRadioButton_ViewBinding implements Unbinder {
  private LearnAnserRadioButton target;

  @UiThread
  public LearnAnserRadioButton_ViewBinding(LearnAnserRadioButton target) {
    // With a single argument, the row itself is the root searched for its child views.
    this(target, target);
  }

  @UiThread
  public LearnAnserRadioButton_ViewBinding(LearnAnserRadioButton target, View source) {
    this.target = target;

    target.answerRb = Utils.findRequiredViewAsType(source, R.id.question_answer_rb, "field 'answerRb'", RadioButton.class);
    target.answerTv = Utils.findRequiredViewAsType(source, R.id.question_answer_text, "field 'answerTv'", TextView.class);
    target.answerResultIv = Utils.findRequiredViewAsType(source, R.id.question_answer_result_iv, "field 'answerResultIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnAnserRadioButton target = this.target;
    // target is cleared below, so a repeated unbind lands here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answerRb = null;
    target.answerTv = null;
    target.answerResultIv = null;
  }
}
