/*
 * Attaches the launcher's background and icon views to the activity as plain View fields, with no
 * type cast, and clears them again on unbind. It keeps the target only so that unbind can null
 * those two fields. Calling unbind twice throws.
 */
package com.elrenor.wszt.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity launcherActivity) {
    this(launcherActivity, launcherActivity.getWindow().getDecorView());
  }

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    this.target = target;

    // These lookups throw if either id is missing from the layout, so a bad layout fails at
    // startup.
    target.mImageView = Utils.findRequiredView(source, R.id.iv_launcher_bg, "field 'mImageView'");
    target.mIconView = Utils.findRequiredView(source, R.id.iv_launcher_icon, "field 'mIconView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mIconView = null;
  }
}
