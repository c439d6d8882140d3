/*
 * Finds each view the fragment uses inside the source view and writes it into the fragment's
 * fields. Four of them (the left and right book content views, the finish image and the continue
 * image) also get click listeners that forward to target.onViewClicked. Those four views are kept
 * in this object's fields as well, so that unbind can later clear the fragment's fields and detach
 * the listeners. The constructor must run on the UI thread before the fragment touches any bound
 * field, and unbind may be called only once; target doubles as the flag that says whether the
 * bindings are still live.
 */
package com.elrenor.wszt.ui.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;
import com.elrenor.wszt.widget.BookView;
import com.elrenor.wszt.widget.CustomChronometer;
import com.elrenor.wszt.widget.TrialAnswerRagdioGroup;

public class Study12AssesFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private Study12AssesFragment target;

  /**
   * Holds the left book content view only so unbind can remove its click listener; the other three
   * View fields do the same for the right content, finish and continue views.
   */
  private View view2131297016;

  private View view2131297017;

  private View view2131296561;

  private View view2131296540;

  @UiThread
  public Study12AssesFragment_ViewBinding(final Study12AssesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class, and puts the quoted text in the message. A layout change that drops or retypes
    // one of these views therefore fails here, not later with a null field.
    target.trainSgIvCountdown = Utils.findRequiredViewAsType(source, R.id.train_sg_iv_countdown, "field 'trainSgIvCountdown'", ImageView.class);
    target.bookNameTv = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'bookNameTv'", TextView.class);
    // The clickable views are looked up as plain View first and cast afterwards, so the uncast
    // reference can be stored for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.tv_book_content_left, "field 'leftContentTv' and method 'onViewClicked'");
    target.leftContentTv = Utils.castView(view, R.id.tv_book_content_left, "field 'leftContentTv'", BookView.class);
    view2131297016 = view;
    // The debouncing listener ignores further clicks until the main thread's queue has run once
    // more, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book_content_right, "field 'rightContentTv' and method 'onViewClicked'");
    target.rightContentTv = Utils.castView(view, R.id.tv_book_content_right, "field 'rightContentTv'", BookView.class);
    view2131297017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.answerList = Utils.findRequiredViewAsType(source, R.id.question_answer_list, "field 'answerList'", TrialAnswerRagdioGroup.class);
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title_tv, "field 'questionTitle'", TextView.class);
    target.trainSgTvTime = Utils.findRequiredViewAsType(source, R.id.trail_tv_time, "field 'trainSgTvTime'", CustomChronometer.class);
    target.csBookContent = Utils.findRequiredViewAsType(source, R.id.cs_book_content, "field 'csBookContent'", ConstraintLayout.class);
    target.csAnswerContent = Utils.findRequiredViewAsType(source, R.id.cs_answer_content, "field 'csAnswerContent'", ConstraintLayout.class);
    target.layoutAnswer = Utils.findRequiredViewAsType(source, R.id.layout_answer, "field 'layoutAnswer'", ConstraintLayout.class);
    target.layoutResult = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'layoutResult'", ConstraintLayout.class);
    target.tvShowRight = Utils.findRequiredViewAsType(source, R.id.tv_show_right, "field 'tvShowRight'", TextView.class);
    target.tvShowError = Utils.findRequiredViewAsType(source, R.id.tv_show_error, "field 'tvShowError'", TextView.class);
    target.tvSerial = Utils.findRequiredViewAsType(source, R.id.tv_serial, "field 'tvSerial'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'mIvFinish' and method 'onViewClicked'");
    target.mIvFinish = Utils.castView(view, R.id.iv_finish, "field 'mIvFinish'", ImageView.class);
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.bookLayout = Utils.findRequiredViewAsType(source, R.id.layout_book, "field 'bookLayout'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumbers = Utils.findRequiredViewAsType(source, R.id.tv_numbers, "field 'tvNumbers'", TextView.class);
    target.tvRights = Utils.findRequiredViewAsType(source, R.id.tv_rights, "field 'tvRights'", TextView.class);
    // Field names and ids do not always match (tvTimes uses tv_time, tvError uses tv_errors), so
    // renaming an id means editing the matching lookup here.
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTimes'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_errors, "field 'tvError'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_continue, "field 'mIvContinue' and method 'onViewClicked'");
    target.mIvContinue = Utils.castView(view, R.id.iv_continue, "field 'mIvContinue'", ImageView.class);
    view2131296540 = view;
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
    Study12AssesFragment target = this.target;
    // A second call to unbind fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trainSgIvCountdown = null;
    target.bookNameTv = null;
    target.leftContentTv = null;
    target.rightContentTv = null;
    target.answerList = null;
    target.questionTitle = null;
    target.trainSgTvTime = null;
    target.csBookContent = null;
    target.csAnswerContent = null;
    target.layoutAnswer = null;
    target.layoutResult = null;
    target.tvShowRight = null;
    target.tvShowError = null;
    target.tvSerial = null;
    target.mIvFinish = null;
    target.mRecyclerView = null;
    target.bookLayout = null;
    target.tvName = null;
    target.tvNumbers = null;
    target.tvRights = null;
    target.tvTimes = null;
    target.tvError = null;
    target.tvSpeed = null;
    target.tvScore = null;
    target.mIvContinue = null;

    // The anonymous listeners capture target, so detaching them drops the references from the
    // views back to the fragment.
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
  }
}
