/*
 * Binds the course activity's btn_ok button to the activity's onClick() through a debouncing click
 * listener, and undoes that on unbind. The one-argument constructor uses the window's decor view
 * as the lookup root. The two-argument constructor keeps the found button so that unbind() can
 * detach its listener. unbind() clears the target first, so a second call throws.
 */
package com.elrenor.wszt.ui.ads;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;

public class CourseActivity_ViewBinding implements Unbinder {
  private CourseActivity target;

  /**
   * Holds the bound btn_ok view so unbind() can remove its listener and drop the reference.
   */
  private View view2131296351;

  @UiThread
  public CourseActivity_ViewBinding(CourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseActivity_ViewBinding(final CourseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296351.setOnClickListener(null);
    view2131296351 = null;
  }
}
