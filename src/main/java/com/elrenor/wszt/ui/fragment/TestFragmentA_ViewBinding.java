/*
 * Binds six views of TestFragmentA's app-bar and toolbar layout into the fragment's fields by id
 * and releases them again in unbind. There are no click handlers, so the two methods are a plain
 * set-then-clear pair.
 */
package com.elrenor.wszt.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.elrenor.wszt.R;
import com.elrenor.wszt.widget.XCollapsingToolbarLayout;

public class TestFragmentA_ViewBinding implements Unbinder {
  private TestFragmentA target;

  /**
   * Runs on the main thread after inflation. Any missing id, or a view of the wrong class, throws
   * IllegalStateException naming the field, so the layout and these classes must stay in step.
   */
  @UiThread
  public TestFragmentA_ViewBinding(TestFragmentA target, View source) {
    this.target = target;

    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_test_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    // The view under this id must be an XCollapsingToolbarLayout or a subclass of it; a stock
    // collapsing layout fails the type check.
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.ctl_test_bar, "field 'mCollapsingToolbarLayout'", XCollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.t_test_title, "field 'mToolbar'", Toolbar.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_test_a_bar, "field 'mTitleBar'", TitleBar.class);
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.tv_test_address, "field 'mAddressView'", TextView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.tv_test_search, "field 'mSearchView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target first means a repeated unbind hits the null check and throws.
    TestFragmentA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mToolbar = null;
    target.mTitleBar = null;
    target.mAddressView = null;
    target.mSearchView = null;
  }
}
