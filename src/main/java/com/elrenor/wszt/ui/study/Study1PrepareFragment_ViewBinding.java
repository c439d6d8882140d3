/*
 * Looks up the fragment's eight course and error images and its two arrow images in the source
 * view and writes them into its fields, failing if any is missing or of another type. The two
 * arrows also get debouncing click listeners that pass the clicked view to target.onClick, and
 * they are kept in this object's fields so unbind can detach them. unbind clears all ten fields
 * and both listeners, and throws if called a second time.
 */
package com.elrenor.wszt.ui.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;

public class Study1PrepareFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which takes that as the sign that the bindings are already cleared.
   */
  private Study1PrepareFragment target;

  private View view2131296575;

  private View view2131296594;

  @UiThread
  public Study1PrepareFragment_ViewBinding(final Study1PrepareFragment target, View source) {
    this.target = target;

    View view;
    target.mIvCourse1 = Utils.findRequiredViewAsType(source, R.id.iv_course_1, "field 'mIvCourse1'", ImageView.class);
    target.mIvCourse2 = Utils.findRequiredViewAsType(source, R.id.iv_course_2, "field 'mIvCourse2'", ImageView.class);
    target.mIvCourse3 = Utils.findRequiredViewAsType(source, R.id.iv_course_3, "field 'mIvCourse3'", ImageView.class);
    target.mIvCourse4 = Utils.findRequiredViewAsType(source, R.id.iv_course_4, "field 'mIvCourse4'", ImageView.class);
    target.mIvError1 = Utils.findRequiredViewAsType(source, R.id.iv_error_1, "field 'mIvError1'", ImageView.class);
    target.mIvError2 = Utils.findRequiredViewAsType(source, R.id.iv_error_2, "field 'mIvError2'", ImageView.class);
    target.mIvError3 = Utils.findRequiredViewAsType(source, R.id.iv_error_3, "field 'mIvError3'", ImageView.class);
    target.mIvError4 = Utils.findRequiredViewAsType(source, R.id.iv_error_4, "field 'mIvError4'", ImageView.class);
    // The left arrow is found as a plain View so the same reference can both be cast for the field
    // and be stored for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both arrows route to onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onClick'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    view2131296594 = view;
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
    Study1PrepareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCourse1 = null;
    target.mIvCourse2 = null;
    target.mIvCourse3 = null;
    target.mIvCourse4 = null;
    target.mIvError1 = null;
    target.mIvError2 = null;
    target.mIvError3 = null;
    target.mIvError4 = null;
    target.mIvLeft = null;
    target.mIvRight = null;

    // Detaching the listeners drops their captured reference to the fragment.
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
  }
}
