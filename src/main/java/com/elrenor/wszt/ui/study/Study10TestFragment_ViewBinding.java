/*
 * Wires Study10TestFragment to its layout: the constructor looks up each view by id and stores it
 * in the fragment's fields, and attaches a click listener to the continue image that forwards to
 * onViewClicked. unbind reverses this, nulling every view field, detaching that listener and
 * dropping the binding's own reference to the fragment. Every lookup is required, so a layout
 * missing any of these ids fails at construction rather than later at use.
 */
package com.elrenor.wszt.ui.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;
import com.elrenor.wszt.widget.CustomTextView;
import com.elrenor.wszt.widget.TrialAnswerRagdioGroup;

public class Study10TestFragment_ViewBinding implements Unbinder {
  private Study10TestFragment target;

  /**
   * Kept only so unbind can remove the click listener from the same view; the fragment's own
   * mIvContinue field is nulled separately.
   */
  private View viewIvContinue;

  @UiThread
  public Study10TestFragment_ViewBinding(final Study10TestFragment target, View source) {
    this.target = target;

    View view;
    target.mIvClassRoomTest = Utils.findRequiredViewAsType(source, R.id.iv_class_room_test, "field 'mIvClassRoomTest'", ImageView.class);
    // Found as a plain View first because it serves both the field and the click method; the
    // message names both, so a missing id points at each.
    view = Utils.findRequiredView(source, R.id.iv_continue, "field 'mIvContinue' and method 'onViewClicked'");
    // castView then checks the type and throws if iv_continue is not an ImageView.
    target.mIvContinue = Utils.castView(view, R.id.iv_continue, "field 'mIvContinue'", ImageView.class);
    viewIvContinue = view;
    // DebouncingOnClickListener drops any click that arrives before its posted re-enable runs, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, so this listener keeps the fragment reachable
        // until unbind removes it.
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.trainReadView = Utils.findRequiredViewAsType(source, R.id.train_qk_read, "field 'trainReadView'", ConstraintLayout.class);
    target.trainSgIvCountdown = Utils.findRequiredViewAsType(source, R.id.train_sg_iv_countdown, "field 'trainSgIvCountdown'", ImageView.class);
    target.bookNameTv = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'bookNameTv'", TextView.class);
    target.bookContent = Utils.findRequiredViewAsType(source, R.id.book_content, "field 'bookContent'", FrameLayout.class);
    target.readTvBookName = Utils.findRequiredViewAsType(source, R.id.read_tv_book_name, "field 'readTvBookName'", TextView.class);
    target.readTvTrainingGrade = Utils.findRequiredViewAsType(source, R.id.read_tv_training_grade, "field 'readTvTrainingGrade'", TextView.class);
    // This is a CustomTextView, whose setText strips the \P paragraph markers before display.
    target.readTvText = Utils.findRequiredViewAsType(source, R.id.read_tv_text, "field 'readTvText'", CustomTextView.class);
    target.readIvBesom = Utils.findRequiredViewAsType(source, R.id.read_iv_besom, "field 'readIvBesom'", FrameLayout.class);
    target.csAnswerContent = Utils.findRequiredViewAsType(source, R.id.cs_answer_content, "field 'csAnswerContent'", ConstraintLayout.class);
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title_tv, "field 'questionTitle'", TextView.class);
    target.answerList = Utils.findRequiredViewAsType(source, R.id.question_answer_list, "field 'answerList'", TrialAnswerRagdioGroup.class);
    target.layoutAnswer = Utils.findRequiredViewAsType(source, R.id.layout_answer, "field 'layoutAnswer'", ConstraintLayout.class);
    target.tvShowRight = Utils.findRequiredViewAsType(source, R.id.tv_show_right, "field 'tvShowRight'", TextView.class);
    target.tvShowError = Utils.findRequiredViewAsType(source, R.id.tv_show_error, "field 'tvShowError'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.layoutResult = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'layoutResult'", ConstraintLayout.class);
    target.tvNumbers = Utils.findRequiredViewAsType(source, R.id.tv_numbers, "field 'tvNumbers'", TextView.class);
    target.tvRights = Utils.findRequiredViewAsType(source, R.id.tv_rights, "field 'tvRights'", TextView.class);
    // Field names do not always mirror ids: tvError reads tv_errors and tvTimes reads tv_time, so
    // search by id when editing the layout.
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_errors, "field 'tvError'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTimes'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvSerial = Utils.findRequiredViewAsType(source, R.id.tv_serial, "field 'tvSerial'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Study10TestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind throws at the check above rather
    // than running again.
    this.target = null;

    target.mIvClassRoomTest = null;
    target.mIvContinue = null;
    target.mRecyclerView = null;
    target.trainReadView = null;
    target.trainSgIvCountdown = null;
    target.bookNameTv = null;
    target.bookContent = null;
    target.readTvBookName = null;
    target.readTvTrainingGrade = null;
    target.readTvText = null;
    target.readIvBesom = null;
    target.csAnswerContent = null;
    target.questionTitle = null;
    target.answerList = null;
    target.layoutAnswer = null;
    target.tvShowRight = null;
    target.tvShowError = null;
    target.tvName = null;
    target.layoutResult = null;
    target.tvNumbers = null;
    target.tvRights = null;
    target.tvError = null;
    target.tvSpeed = null;
    target.tvTimes = null;
    target.tvScore = null;
    target.tvSerial = null;

    // Removing the listener drops the anonymous class's reference to the fragment from the view,
    // which is still held here until the next line.
    viewIvContinue.setOnClickListener(null);
    viewIvContinue = null;
  }
}
