/*
 * Wires Study2AdmissionFragment's view fields to views in a layout by resource id, and routes
 * clicks on four of those views to the fragment's onViewClicked. The constructor fills each field
 * from the source view, and each lookup throws if an id is absent or the view has the wrong type.
 * It also keeps the four clickable views in its own fields. unbind may run only once: afterwards
 * every fragment field it set is null and those four views have no click listener. Through the
 * Unbinder interface the fragment can release its views without knowing this class.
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

public class Study2AdmissionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, and a later call uses that null
   * to detect that the bindings were already cleared.
   */
  private Study2AdmissionFragment target;

  /**
   * These clickable views are kept here only so unbind can remove their listeners, because the
   * fragment's own fields are nulled before that step.
   */
  private View leftContentView;
  private View rightContentView;
  private View finishView;
  private View continueView;

  /**
   * Must run on the main thread with source as the root of the inflated layout; every id below has
   * to exist there, or the lookup throws an IllegalStateException naming the field given in the
   * description string.
   */
  @UiThread
  public Study2AdmissionFragment_ViewBinding(final Study2AdmissionFragment target, View source) {
    this.target = target;

    // A reused holder for each view that needs both a field and a click listener.
    View view;
    target.trainSgIvCountdown = Utils.findRequiredViewAsType(source, R.id.train_sg_iv_countdown, "field 'trainSgIvCountdown'", ImageView.class);
    target.bookNameTv = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'bookNameTv'", TextView.class);
    // Clickable views are first found untyped so that one object can both be cast for the field
    // and get a listener; castView fails if the view is not a BookView.
    view = Utils.findRequiredView(source, R.id.tv_book_content_left, "field 'leftContentTv' and method 'onViewClicked'");
    target.leftContentTv = Utils.castView(view, R.id.tv_book_content_left, "field 'leftContentTv'", BookView.class);
    leftContentView = view;
    // The debouncing listener drops a click that follows the previous one too closely, and it
    // passes the clicked view so the fragment can tell the four sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the left page: both page views call one handler.
    view = Utils.findRequiredView(source, R.id.tv_book_content_right, "field 'rightContentTv' and method 'onViewClicked'");
    target.rightContentTv = Utils.castView(view, R.id.tv_book_content_right, "field 'rightContentTv'", BookView.class);
    rightContentView = view;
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
    // The finish and continue images share onViewClicked with the two page views, so that method
    // has to branch on the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'mIvFinish' and method 'onViewClicked'");
    target.mIvFinish = Utils.castView(view, R.id.iv_finish, "field 'mIvFinish'", ImageView.class);
    finishView = view;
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
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTimes'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_errors, "field 'tvError'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_continue, "field 'mIvContinue' and method 'onViewClicked'");
    target.mIvContinue = Utils.castView(view, R.id.iv_continue, "field 'mIvContinue'", ImageView.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a repeated call hits the
    // null check and throws instead of touching released views.
    Study2AdmissionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference lets the layout be collected while the fragment object lives on;
    // any later use of these fields fails with a NullPointerException instead of acting on a
    // detached view.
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

    // Each anonymous listener holds the fragment, so clearing the listeners removes that reference
    // from the views.
    leftContentView.setOnClickListener(null);
    leftContentView = null;
    rightContentView.setOnClickListener(null);
    rightContentView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
