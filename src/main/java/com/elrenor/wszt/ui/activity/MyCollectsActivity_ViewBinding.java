/*
 * Connects MyCollectsActivity's title bar, tab layout and pager fields to views found by id,
 * failing when a view is missing or has the wrong type. unbind nulls those fields.
 */
package com.elrenor.wszt.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.elrenor.wszt.R;
import com.elrenor.wszt.widget.tablayout.TabLayout;

public class MyCollectsActivity_ViewBinding implements Unbinder {
  private MyCollectsActivity target;

  @UiThread
  public MyCollectsActivity_ViewBinding(MyCollectsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectsActivity_ViewBinding(MyCollectsActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectsActivity target = this.target;
    // unbind can run only once, and a second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
