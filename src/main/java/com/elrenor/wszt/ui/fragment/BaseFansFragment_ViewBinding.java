/*
 * Binds BaseFansFragment's list and refresh layout from a source view and nulls them on unbind.
 * Each lookup requires the view to exist with the expected type. unbind() clears the target first,
 * so a second call throws instead of running twice.
 */
package com.elrenor.wszt.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenor.wszt.R;

public class BaseFansFragment_ViewBinding implements Unbinder {
  private BaseFansFragment target;

  @UiThread
  public BaseFansFragment_ViewBinding(BaseFansFragment target, View source) {
    this.target = target;

    target.mListFans = Utils.findRequiredViewAsType(source, R.id.list_fans, "field 'mListFans'", ListView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFansFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListFans = null;
    target.mRefresh = null;
  }
}
