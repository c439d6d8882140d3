/*
 * Binds StudyActivity's close button: it finds the iv_close view, stores it in the activity's
 * mIvClose field and routes debounced clicks to the activity's onClick, and unbind undoes both.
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

public class StudyActivity_ViewBinding implements Unbinder {
  private StudyActivity target;

  private View ivCloseView;

  @UiThread
  public StudyActivity_ViewBinding(StudyActivity target) {
    // Searching from the window's decor view means the activity layout must already be set, or the
    // required lookup of iv_close fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyActivity_ViewBinding(final StudyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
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
    StudyActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
