/*
 * Fills the three view fields of MyTestsActivity with views looked up by id and sets them back to
 * null on unbind. The one-argument constructor searches the whole window, and unbind may be called
 * only once.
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

public class MyTestsActivity_ViewBinding implements Unbinder {
  private MyTestsActivity target;

  @UiThread
  public MyTestsActivity_ViewBinding(MyTestsActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTestsActivity_ViewBinding(MyTestsActivity target, View source) {
    this.target = target;

    // Each lookup finds the id and casts the view to the given class; a missing id or a wrong type
    // throws, and the message names the field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTestsActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
