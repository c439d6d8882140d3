/*
 * Binds Study5MoveFragment's sixteen view fields, including the HzView, H8View, ZzView and Z8View
 * widgets, to views in its layout, and routes two start buttons to the fragment's onClickView2.
 * Every lookup throws an IllegalStateException if its id is absent or the view has the wrong type,
 * so the layout must contain all of them. The two buttons are held in this object's fields only so
 * unbind can remove their listeners. unbind clears every fragment field and may run only once.
 */
package com.elrenor.wszt.ui.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;
import com.elrenor.wszt.widget.AnswerKeyboard;
import com.elrenor.wszt.widget.H8View;
import com.elrenor.wszt.widget.HzView;
import com.elrenor.wszt.widget.ResultView;
import com.elrenor.wszt.widget.Z8View;
import com.elrenor.wszt.widget.ZzView;

public class Study5MoveFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is the signal that the bindings were already cleared.
   */
  private Study5MoveFragment target;

  private View startTrainZView;
  private View startTrain8View;

  /**
   * Runs on the main thread with source as the root of the inflated layout.
   */
  @UiThread
  public Study5MoveFragment_ViewBinding(final Study5MoveFragment target, View source) {
    this.target = target;

    View view;
    // Field names and ids do not always match (resultView reads test_vm_ll_finish, testTargetImg
    // reads stagetest_countdown_iv), so renaming an id means editing the matching line here.
    target.mIvYanJi = Utils.findRequiredViewAsType(source, R.id.iv_yanji, "field 'mIvYanJi'", ImageView.class);
    target.mIvYanJiContinue = Utils.findRequiredViewAsType(source, R.id.iv_yanji_continue, "field 'mIvYanJiContinue'", ImageView.class);
    target.mLayoutInfoZ = Utils.findRequiredViewAsType(source, R.id.layout_info_z, "field 'mLayoutInfoZ'", ConstraintLayout.class);
    target.mLayoutInfo8 = Utils.findRequiredViewAsType(source, R.id.layout_info_8, "field 'mLayoutInfo8'", ConstraintLayout.class);
    target.testVmCountdownView = Utils.findRequiredViewAsType(source, R.id.test_vm_ll_countdown, "field 'testVmCountdownView'", ConstraintLayout.class);
    target.testTargetImg = Utils.findRequiredViewAsType(source, R.id.stagetest_countdown_iv, "field 'testTargetImg'", ImageView.class);
    target.testCountDownText = Utils.findRequiredViewAsType(source, R.id.stagetest_countdown_text, "field 'testCountDownText'", TextView.class);
    target.trainVmLlContent = Utils.findRequiredViewAsType(source, R.id.train_vm_ll_content, "field 'trainVmLlContent'", FrameLayout.class);
    target.trainVmIv01 = Utils.findRequiredViewAsType(source, R.id.train_vm_hz_iv_01, "field 'trainVmIv01'", ImageView.class);
    target.trainVmLayoutHz = Utils.findRequiredViewAsType(source, R.id.train_vm_layout_hz, "field 'trainVmLayoutHz'", RelativeLayout.class);
    target.testVmAnswerview = Utils.findRequiredViewAsType(source, R.id.test_vm_answerview, "field 'testVmAnswerview'", AnswerKeyboard.class);
    target.resultView = Utils.findRequiredViewAsType(source, R.id.test_vm_ll_finish, "field 'resultView'", ResultView.class);
    target.mHzView = Utils.findRequiredViewAsType(source, R.id.hz_view, "field 'mHzView'", HzView.class);
    target.mH8View = Utils.findRequiredViewAsType(source, R.id.h8_view, "field 'mH8View'", H8View.class);
    target.mZzView = Utils.findRequiredViewAsType(source, R.id.zz_view, "field 'mZzView'", ZzView.class);
    target.mZ8View = Utils.findRequiredViewAsType(source, R.id.z8_view, "field 'mZ8View'", Z8View.class);
    // Both start buttons call onClickView2 with the clicked view, so the view argument is what
    // tells the Z button from the 8 button.
    view = Utils.findRequiredView(source, R.id.iv_start_train_z, "method 'onClickView2'");
    startTrainZView = view;
    // The debouncing listener drops a click that follows the previous one too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_train_8, "method 'onClickView2'");
    startTrain8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView2(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local and clearing the field first makes a second call fail at the
    // null check.
    Study5MoveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields ends the fragment's hold on the layout's views.
    target.mIvYanJi = null;
    target.mIvYanJiContinue = null;
    target.mLayoutInfoZ = null;
    target.mLayoutInfo8 = null;
    target.testVmCountdownView = null;
    target.testTargetImg = null;
    target.testCountDownText = null;
    target.trainVmLlContent = null;
    target.trainVmIv01 = null;
    target.trainVmLayoutHz = null;
    target.testVmAnswerview = null;
    target.resultView = null;
    target.mHzView = null;
    target.mH8View = null;
    target.mZzView = null;
    target.mZ8View = null;

    // Detaching the listeners removes the views' references to the fragment, which each anonymous
    // listener captures.
    startTrainZView.setOnClickListener(null);
    startTrainZView = null;
    startTrain8View.setOnClickListener(null);
    startTrain8View = null;
  }
}
