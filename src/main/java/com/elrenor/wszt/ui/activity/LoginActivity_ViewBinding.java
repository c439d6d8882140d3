/*
 * Connects LoginActivity's annotated fields to views found under a root view and sends clicks on
 * three of them to onViewClicked. Each of those three views is kept in a field, so unbind can
 * detach its listener.
 */
package com.elrenor.wszt.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liverloop.baselibrary.widget.CountdownView;
import com.elrenor.wszt.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it doubles as the flag that detects a second unbind.
   */
  private LoginActivity target;

  private View view2131296408;

  private View view2131297087;

  private View view2131296634;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The view is looked up once and then cast. The same reference serves the typed field, the
    // listener and the field kept for unbind.
    view = Utils.findRequiredView(source, R.id.cv_countdown, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.cv_countdown, "field 'tvGetcode'", CountdownView.class);
    view2131296408 = view;
    // All three listeners forward to the same onViewClicked, which dispatches on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131297087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'ivWx' and method 'onViewClicked'");
    target.ivWx = Utils.castView(view, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    view2131296634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etCode = null;
    target.tvGetcode = null;
    target.tvLogin = null;
    target.ivWx = null;

    // Removing the listeners stops the views from holding callbacks into the activity after
    // unbind.
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131297087.setOnClickListener(null);
    view2131297087 = null;
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
  }
}
