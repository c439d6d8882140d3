/*
 * Binds ShuActivity's info text field and wires the start button to its onClick through a
 * debouncing listener. The button view is kept so unbind can detach the listener after the field
 * is cleared. A binding can be unbound only once.
 */
package com.elrenor.wszt.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;

public class ShuActivity_ViewBinding implements Unbinder {
  private ShuActivity target;

  private View view2131296355;

  @UiThread
  public ShuActivity_ViewBinding(ShuActivity target) {
    // The search starts at the window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShuActivity_ViewBinding(final ShuActivity target, View source) {
    this.target = target;

    View view;
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    // The start button is bound for its click only; no field holds it.
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'onClick'");
    view2131296355 = view;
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
    ShuActivity target = this.target;
    // Calling unbind again throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInfo = null;

    view2131296355.setOnClickListener(null);
    view2131296355 = null;
  }
}
