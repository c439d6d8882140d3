/*
 * Attaches Study11EndFragment.onClick to the btn_end_finish view and removes that listener in
 * unbind; no view is stored in the fragment.
 */
package com.elrenor.wszt.ui.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;

public class Study11EndFragment_ViewBinding implements Unbinder {
  private Study11EndFragment target;

  /**
   * Held so unbind can detach the listener from exactly the view it was set on.
   */
  private View viewBtnEndFinish;

  @UiThread
  public Study11EndFragment_ViewBinding(final Study11EndFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_end_finish, "method 'onClick'");
    viewBtnEndFinish = view;
    // The debouncing listener ignores clicks arriving before its re-enable runs, so one tap
    // triggers one back press.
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
    Study11EndFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBtnEndFinish.setOnClickListener(null);
    viewBtnEndFinish = null;
  }
}
