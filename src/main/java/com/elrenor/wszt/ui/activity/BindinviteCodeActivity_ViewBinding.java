/*
 * Connects BindinviteCodeActivity to its layout. It looks up the code field and the confirm text
 * as required views, and routes taps on confirm and skip to onViewClicked through debouncing
 * listeners. The one-argument constructor searches from the window's decor view, and unbind
 * releases the fields and listeners once.
 */
package com.elrenor.wszt.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;

public class BindinviteCodeActivity_ViewBinding implements Unbinder {
  private BindinviteCodeActivity target;

  /**
   * The clicked views are kept here so unbind can detach their listeners; skip has no field on the
   * activity, so this is its only reference.
   */
  private View tvConfirmView;
  private View tvSkipView;

  @UiThread
  public BindinviteCodeActivity_ViewBinding(BindinviteCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindinviteCodeActivity_ViewBinding(final BindinviteCodeActivity target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The description names both the field and the method, so a missing view's error says what
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onViewClicked'");
    tvSkipView = view;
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
    BindinviteCodeActivity target = this.target;
    // target becomes null after the first unbind, so a second call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tvConfirm = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
