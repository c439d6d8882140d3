/*
 * Fills NewCircleMoveTrain's view fields from a root view by resource id and later clears them.
 * The constructor looks up each of the eight views and writes it straight into the target's
 * package-private fields. unbind sets all eight back to null and drops the target.
 * ButterKnife.bind(this, view) in NewCircleMoveTrain finds this class by its name and calls the
 * constructor.
 */
package com.elrenor.wszt.ui.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;
import com.elrenor.wszt.widget.AnswerKeyboard;
import com.elrenor.wszt.widget.BottomCircleView;
import com.elrenor.wszt.widget.LeftCircleView;
import com.elrenor.wszt.widget.ResultView;
import com.elrenor.wszt.widget.RightCircleView;
import com.elrenor.wszt.widget.TopCircleView;

public class NewCircleMoveTrain_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private NewCircleMoveTrain target;

  @UiThread
  public NewCircleMoveTrain_ViewBinding(NewCircleMoveTrain target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is absent from source or
    // the view has a different type, and the quoted field name goes into that error.
    target.leftHCircleView = Utils.findRequiredViewAsType(source, R.id.h_circle_left, "field 'leftHCircleView'", LeftCircleView.class);
    target.rightHCircleView = Utils.findRequiredViewAsType(source, R.id.h_circle_right, "field 'rightHCircleView'", RightCircleView.class);
    target.mLayoutH8 = Utils.findRequiredViewAsType(source, R.id.layout_h8, "field 'mLayoutH8'", ConstraintLayout.class);
    target.mLayoutZ8 = Utils.findRequiredViewAsType(source, R.id.layout_z8, "field 'mLayoutZ8'", ConstraintLayout.class);
    target.topCircleView = Utils.findRequiredViewAsType(source, R.id.z_circle_top, "field 'topCircleView'", TopCircleView.class);
    target.bottomCircleView = Utils.findRequiredViewAsType(source, R.id.z_circle_bottom, "field 'bottomCircleView'", BottomCircleView.class);
    target.mAnswerKeyboard = Utils.findRequiredViewAsType(source, R.id.learn_answer_view, "field 'mAnswerKeyboard'", AnswerKeyboard.class);
    target.trainVeResultView = Utils.findRequiredViewAsType(source, R.id.train_ve_resultview, "field 'trainVeResultView'", ResultView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCircleMoveTrain target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftHCircleView = null;
    target.rightHCircleView = null;
    target.mLayoutH8 = null;
    target.mLayoutZ8 = null;
    target.topCircleView = null;
    target.bottomCircleView = null;
    target.mAnswerKeyboard = null;
    target.trainVeResultView = null;
  }
}
