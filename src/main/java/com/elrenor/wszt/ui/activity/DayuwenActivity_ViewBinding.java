/*
 * Connects DayuwenActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's fields and routes taps on the eight course icons and the two buttons to the
 * activity's onClick. The clickable views are also kept in this object's own fields, so unbind can
 * later detach their listeners and clear every field in the activity. ButterKnife.bind in
 * DayuwenActivity.onCreate creates this object, and unbind may be called only once.
 */
package com.elrenor.wszt.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;

public class DayuwenActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that is how a second unbind is detected.
   */
  private DayuwenActivity target;

  /**
   * Views that received a click listener, held so unbind can remove it. The mIvTg marks get no
   * listener and so have no entry here.
   */
  private View ivStudy1View;
  private View ivStudy2View;
  private View ivStudy3View;
  private View ivStudy4View;
  private View ivStudy5View;
  private View ivStudy6View;
  private View ivStudy7View;
  private View ivStudy8View;
  private View btnStartView;
  private View btnTestView;

  @UiThread
  public DayuwenActivity_ViewBinding(DayuwenActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous click listener captures it. A required view that is
   * missing or of the wrong type makes the Utils lookup throw, and the description string names
   * the field and method in that error.
   */
  @UiThread
  public DayuwenActivity_ViewBinding(final DayuwenActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view takes the same three steps: find it and cast it into the activity field,
    // remember it for unbind, and install a listener that forwards the tapped view to onClick,
    // where view.getId() picks the case.
    view = Utils.findRequiredView(source, R.id.iv_study_1, "field 'mIvStudy1' and method 'onClick'");
    target.mIvStudy1 = Utils.castView(view, R.id.iv_study_1, "field 'mIvStudy1'", ImageView.class);
    ivStudy1View = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // first one, so a fast double tap on Start does not launch StudyActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_study_2, "field 'mIvStudy2' and method 'onClick'");
    target.mIvStudy2 = Utils.castView(view, R.id.iv_study_2, "field 'mIvStudy2'", ImageView.class);
    ivStudy2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_study_3, "field 'mIvStudy3' and method 'onClick'");
    target.mIvStudy3 = Utils.castView(view, R.id.iv_study_3, "field 'mIvStudy3'", ImageView.class);
    ivStudy3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_study_4, "field 'mIvStudy4' and method 'onClick'");
    target.mIvStudy4 = Utils.castView(view, R.id.iv_study_4, "field 'mIvStudy4'", ImageView.class);
    ivStudy4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_study_5, "field 'mIvStudy5' and method 'onClick'");
    target.mIvStudy5 = Utils.castView(view, R.id.iv_study_5, "field 'mIvStudy5'", ImageView.class);
    ivStudy5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_study_6, "field 'mIvStudy6' and method 'onClick'");
    target.mIvStudy6 = Utils.castView(view, R.id.iv_study_6, "field 'mIvStudy6'", ImageView.class);
    ivStudy6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_study_7, "field 'mIvStudy7' and method 'onClick'");
    target.mIvStudy7 = Utils.castView(view, R.id.iv_study_7, "field 'mIvStudy7'", ImageView.class);
    ivStudy7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_study_8, "field 'mIvStudy8' and method 'onClick'");
    target.mIvStudy8 = Utils.castView(view, R.id.iv_study_8, "field 'mIvStudy8'", ImageView.class);
    ivStudy8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The buttons are bound like the icons. onClick checks isEnabled itself before acting on them.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onClick'");
    target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test, "field 'mBtnTest' and method 'onClick'");
    target.mBtnTest = Utils.castView(view, R.id.btn_test, "field 'mBtnTest'", Button.class);
    btnTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The marks are only shown or hidden by init and hideMarks, so each is looked up and cast in
    // one step with no listener.
    target.mIvTg1 = Utils.findRequiredViewAsType(source, R.id.iv_tg_1, "field 'mIvTg1'", ImageView.class);
    target.mIvTg2 = Utils.findRequiredViewAsType(source, R.id.iv_tg_2, "field 'mIvTg2'", ImageView.class);
    target.mIvTg3 = Utils.findRequiredViewAsType(source, R.id.iv_tg_3, "field 'mIvTg3'", ImageView.class);
    target.mIvTg4 = Utils.findRequiredViewAsType(source, R.id.iv_tg_4, "field 'mIvTg4'", ImageView.class);
    target.mIvTg5 = Utils.findRequiredViewAsType(source, R.id.iv_tg_5, "field 'mIvTg5'", ImageView.class);
    target.mIvTg6 = Utils.findRequiredViewAsType(source, R.id.iv_tg_6, "field 'mIvTg6'", ImageView.class);
    target.mIvTg7 = Utils.findRequiredViewAsType(source, R.id.iv_tg_7, "field 'mIvTg7'", ImageView.class);
    target.mIvTg8 = Utils.findRequiredViewAsType(source, R.id.iv_tg_8, "field 'mIvTg8'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the bindings exactly once. target is nulled first so a repeated call throws
    // IllegalStateException, then every activity field is nulled. @CallSuper requires overriding
    // subclasses to call this method.
    DayuwenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStudy1 = null;
    target.mIvStudy2 = null;
    target.mIvStudy3 = null;
    target.mIvStudy4 = null;
    target.mIvStudy5 = null;
    target.mIvStudy6 = null;
    target.mIvStudy7 = null;
    target.mIvStudy8 = null;
    target.mBtnStart = null;
    target.mBtnTest = null;
    target.mIvTg1 = null;
    target.mIvTg2 = null;
    target.mIvTg3 = null;
    target.mIvTg4 = null;
    target.mIvTg5 = null;
    target.mIvTg6 = null;
    target.mIvTg7 = null;
    target.mIvTg8 = null;

    // Each anonymous listener holds the activity, so removing it stops the view from keeping the
    // activity reachable. The stored view reference is then dropped as well.
    ivStudy1View.setOnClickListener(null);
    ivStudy1View = null;
    ivStudy2View.setOnClickListener(null);
    ivStudy2View = null;
    ivStudy3View.setOnClickListener(null);
    ivStudy3View = null;
    ivStudy4View.setOnClickListener(null);
    ivStudy4View = null;
    ivStudy5View.setOnClickListener(null);
    ivStudy5View = null;
    ivStudy6View.setOnClickListener(null);
    ivStudy6View = null;
    ivStudy7View.setOnClickListener(null);
    ivStudy7View = null;
    ivStudy8View.setOnClickListener(null);
    ivStudy8View = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnTestView.setOnClickListener(null);
    btnTestView = null;
  }
}
