/*
 * Attaches a debounced click listener to each of nine buttons in TestFragmentD's layout, all
 * forwarding to the fragment's onClick(View), and stores each button so unbind can detach it. No
 * view is written into the fragment. The fragment can tell the buttons apart only through the View
 * argument. Adding a button therefore takes a new lookup, field and listener, plus matching lines
 * in unbind.
 */
package com.elrenor.wszt.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;

public class TestFragmentD_ViewBinding implements Unbinder {
  private TestFragmentD target;

  /**
   * These button references are held only by this binding and are unbind's only way to reach the
   * views and clear their listeners.
   */
  private View btnTestDialog;

  private View btnTestLogin;

  private View btnTestRegister;

  private View btnTestForget;

  private View btnTestReset;

  private View btnTestSetting;

  private View btnTestAbout;

  private View btnTestBrowser;

  private View btnTestPay;

  /**
   * Must run on the main thread after the layout exists. The first id missing from source throws
   * IllegalStateException and stops the remaining bindings.
   */
  @UiThread
  public TestFragmentD_ViewBinding(final TestFragmentD target, View source) {
    this.target = target;

    View view;
    // The description names the handler rather than a field and shows up only in the failure
    // message.
    view = Utils.findRequiredView(source, R.id.btn_test_dialog, "method 'onClick'");
    btnTestDialog = view;
    // Debounced listeners share one enabled flag, so a tap on any of these buttons briefly blocks
    // taps on all the others until the re-enable step posted to the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_login, "method 'onClick'");
    btnTestLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_register, "method 'onClick'");
    btnTestRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_forget, "method 'onClick'");
    btnTestForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_reset, "method 'onClick'");
    btnTestReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_setting, "method 'onClick'");
    btnTestSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_about, "method 'onClick'");
    btnTestAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_browser, "method 'onClick'");
    btnTestBrowser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_pay, "method 'onClick'");
    btnTestPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * With no fragment fields to clear, the target reference is checked and nulled directly rather
   * than through a local copy.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws, so unbind must be called at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each anonymous listener captured target, so detaching it is what lets the fragment be
    // collected while the buttons live on.
    btnTestDialog.setOnClickListener(null);
    btnTestDialog = null;
    btnTestLogin.setOnClickListener(null);
    btnTestLogin = null;
    btnTestRegister.setOnClickListener(null);
    btnTestRegister = null;
    btnTestForget.setOnClickListener(null);
    btnTestForget = null;
    btnTestReset.setOnClickListener(null);
    btnTestReset = null;
    btnTestSetting.setOnClickListener(null);
    btnTestSetting = null;
    btnTestAbout.setOnClickListener(null);
    btnTestAbout = null;
    btnTestBrowser.setOnClickListener(null);
    btnTestBrowser = null;
    btnTestPay.setOnClickListener(null);
    btnTestPay = null;
  }
}
