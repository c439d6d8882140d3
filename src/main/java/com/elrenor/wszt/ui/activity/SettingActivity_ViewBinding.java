/*
 * Binds SettingActivity's layout views to its fields and wires four of them to its onClick through
 * debouncing listeners. Lookups start from a root view, and each required id must exist and have
 * the expected type. The views that get listeners are kept in fields, so unbind can detach them
 * after clearing the activity's fields. A binding can be unbound only once.
 */
package com.elrenor.wszt.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liverloop.baselibrary.widget.SwitchButton;
import com.elrenor.wszt.R;
import com.elrenor.wszt.widget.SettingBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each of these fields holds a view that was given a click listener, so unbind can remove that
   * listener later.
   */
  private View view2131296347;

  private View view2131296841;

  private View view2131296838;

  private View view2131296844;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The window's decor view is the search root, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names both the field and the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.sb_setting_password, "field 'mSettingPassword' and method 'onClick'");
    target.mSettingPassword = Utils.castView(view, R.id.sb_setting_password, "field 'mSettingPassword'", SettingBar.class);
    view2131296841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The message row is bound as a field only and gets no click listener.
    target.mSettingMessage = Utils.findRequiredViewAsType(source, R.id.sb_setting_message, "field 'mSettingMessage'", SettingBar.class);
    view = Utils.findRequiredView(source, R.id.sb_setting_cache, "field 'mSettingCache' and method 'onClick'");
    target.mSettingCache = Utils.castView(view, R.id.sb_setting_cache, "field 'mSettingCache'", SettingBar.class);
    view2131296838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // onClick has no case for the switch id, so clicks on the switch fall into its default branch.
    view = Utils.findRequiredView(source, R.id.sb_setting_switch, "field 'mSwitchMessage' and method 'onClick'");
    target.mSwitchMessage = Utils.castView(view, R.id.sb_setting_switch, "field 'mSwitchMessage'", SwitchButton.class);
    view2131296844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    view2131296347 = view;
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
    SettingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingPassword = null;
    target.mSettingMessage = null;
    target.mSettingCache = null;
    target.mSwitchMessage = null;
    target.btnLogout = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    view2131296841.setOnClickListener(null);
    view2131296841 = null;
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131296844.setOnClickListener(null);
    view2131296844 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
  }
}
