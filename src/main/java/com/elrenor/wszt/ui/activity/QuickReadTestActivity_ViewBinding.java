/*
 * Connects a QuickReadTestActivity to the views in its layout. The constructor looks up each
 * required view by id and stores it in a field of the activity. Five of those views also get a
 * debounced click listener, and all five listeners forward to the activity's single onViewClicked
 * method. Those five views are kept in this object's own fields so that unbind can detach the
 * listeners later. Create the binding once, after the content view is set, and call unbind once.
 * After unbind every bound field on the activity is null.
 */
package com.elrenor.wszt.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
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

public class QuickReadTestActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled in. It is set to null in unbind, which also marks this
   * binding as used up.
   */
  private QuickReadTestActivity target;

  /**
   * These fields are needed because unbind nulls the activity's fields before it removes the
   * listeners. The activity's fields can no longer be used to reach the clickable views at that
   * point.
   */
  private View leftContentView;
  private View rightContentView;
  private View finishView;
  private View backView;
  private View answerBackView;

  /**
   * This constructor binds against the window's decor view, so the activity's content view must
   * already be set. If a required id cannot be found, the lookup fails.
   */
  @UiThread
  public QuickReadTestActivity_ViewBinding(QuickReadTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickReadTestActivity_ViewBinding(final QuickReadTestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view and casts it in one step. The quoted string is used
    // only to name the field in the error raised when the view is missing or has the wrong type.
    target.bookNameTv = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'bookNameTv'", TextView.class);
    View view;
    // A clickable view is fetched as a plain View and cast separately. The same reference is then
    // used for the field, the saved listener target and setOnClickListener.
    view = Utils.findRequiredView(source, R.id.tv_book_content_left, "field 'leftContentTv' and method 'onViewClicked'");
    target.leftContentTv = Utils.castView(view, R.id.tv_book_content_left, "field 'leftContentTv'", BookView.class);
    leftContentView = view;
    // A debouncing listener ignores quick repeat taps. All five listeners call the same
    // onViewClicked, so that method must tell the views apart by the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book_content_right, "field 'rightContentTv' and method 'onViewClicked'");
    target.rightContentTv = Utils.castView(view, R.id.tv_book_content_right, "field 'rightContentTv'", BookView.class);
    rightContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views bound from here on have no listener. They are only assigned to the activity, and
    // unbind only clears them.
    target.answerList = Utils.findRequiredViewAsType(source, R.id.question_answer_list, "field 'answerList'", TrialAnswerRagdioGroup.class);
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title_tv, "field 'questionTitle'", TextView.class);
    target.trainSgTvTime = Utils.findRequiredViewAsType(source, R.id.trail_tv_time, "field 'trainSgTvTime'", CustomChronometer.class);
    target.csBookContent = Utils.findRequiredViewAsType(source, R.id.cs_book_content, "field 'csBookContent'", ConstraintLayout.class);
    target.csAnswerContent = Utils.findRequiredViewAsType(source, R.id.cs_answer_content, "field 'csAnswerContent'", ConstraintLayout.class);
    target.layoutAnswer = Utils.findRequiredViewAsType(source, R.id.layout_answer, "field 'layoutAnswer'", ConstraintLayout.class);
    target.layoutResult = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'layoutResult'", ConstraintLayout.class);
    target.tvShowRight = Utils.findRequiredViewAsType(source, R.id.tv_show_right, "field 'tvShowRight'", TextView.class);
    target.tvShowError = Utils.findRequiredViewAsType(source, R.id.tv_show_error, "field 'tvShowError'", TextView.class);
    target.iV1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iV1'", ImageView.class);
    target.iV2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iV2'", ImageView.class);
    target.iV3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iV3'", ImageView.class);
    target.iV4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iV4'", ImageView.class);
    target.iV5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iV5'", ImageView.class);
    target.iV6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'iV6'", ImageView.class);
    target.iV7 = Utils.findRequiredViewAsType(source, R.id.iv_7, "field 'iV7'", ImageView.class);
    target.iV8 = Utils.findRequiredViewAsType(source, R.id.iv_8, "field 'iV8'", ImageView.class);
    target.tvSerial = Utils.findRequiredViewAsType(source, R.id.tv_serial, "field 'tvSerial'", TextView.class);
    // The finish, back and answer-back images are bound the same way as the two book pages: a
    // field, a saved reference and a forwarding listener.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'mIvFinish' and method 'onViewClicked'");
    target.mIvFinish = Utils.castView(view, R.id.iv_finish, "field 'mIvFinish'", ImageView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_answer_back, "field 'mIvABack' and method 'onViewClicked'");
    target.mIvABack = Utils.castView(view, R.id.iv_answer_back, "field 'mIvABack'", ImageView.class);
    answerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining text views and the book layout are for display only and get no listener.
    target.bookLayout = Utils.findRequiredViewAsType(source, R.id.layout_book, "field 'bookLayout'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumbers = Utils.findRequiredViewAsType(source, R.id.tv_numbers, "field 'tvNumbers'", TextView.class);
    target.tvRights = Utils.findRequiredViewAsType(source, R.id.tv_rights, "field 'tvRights'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTimes'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_errors, "field 'tvError'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled first. This way a later call hits
    // the check below, and this call can still clear the activity's fields.
    QuickReadTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null here. Activity code that reads
    // any of them after unbind gets null.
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
    target.iV1 = null;
    target.iV2 = null;
    target.iV3 = null;
    target.iV4 = null;
    target.iV5 = null;
    target.iV6 = null;
    target.iV7 = null;
    target.iV8 = null;
    target.tvSerial = null;
    target.mIvFinish = null;
    target.mIvBack = null;
    target.mIvABack = null;
    target.bookLayout = null;
    target.tvName = null;
    target.tvNumbers = null;
    target.tvRights = null;
    target.tvTimes = null;
    target.tvError = null;
    target.tvSpeed = null;
    target.tvScore = null;

    // Removing each listener means the views no longer hold anonymous objects that refer to the
    // activity. Each view reference is then dropped.
    leftContentView.setOnClickListener(null);
    leftContentView = null;
    rightContentView.setOnClickListener(null);
    rightContentView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    backView.setOnClickListener(null);
    backView = null;
    answerBackView.setOnClickListener(null);
    answerBackView = null;
  }
}
