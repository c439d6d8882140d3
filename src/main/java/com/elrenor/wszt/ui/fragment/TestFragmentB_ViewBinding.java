/*
 * Binds TestFragmentB's switch and countdown views and routes countdown clicks to the fragment's
 * onClick through a debounced listener. unbind clears both fields and detaches that listener.
 */
package com.elrenor.wszt.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liverloop.baselibrary.widget.CountdownView;
import com.liverloop.baselibrary.widget.SwitchButton;
import com.elrenor.wszt.R;

public class TestFragmentB_ViewBinding implements Unbinder {
  private TestFragmentB target;

  /**
   * Kept apart from the fragment's field so unbind can still remove the listener from the same
   * view.
   */
  private View cvTestCountdown;

  @UiThread
  public TestFragmentB_ViewBinding(final TestFragmentB target, View source) {
    this.target = target;

    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.sb_test_switch, "field 'mSwitchButton'", SwitchButton.class);
    View view;
    // A single lookup serves both the field and the click binding; castView then checks that the
    // view is a CountdownView.
    view = Utils.findRequiredView(source, R.id.cv_test_countdown, "field 'mCountdownView' and method 'onClick'");
    target.mCountdownView = Utils.castView(view, R.id.cv_test_countdown, "field 'mCountdownView'", CountdownView.class);
    cvTestCountdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestFragmentB target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchButton = null;
    target.mCountdownView = null;

    // Removing the listener drops the anonymous class's reference to target, which would otherwise
    // keep the fragment reachable from the view.
    cvTestCountdown.setOnClickListener(null);
    cvTestCountdown = null;
  }
}
