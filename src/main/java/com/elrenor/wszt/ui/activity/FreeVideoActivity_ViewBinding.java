/*
 * Finds FreeVideoActivity's RecyclerView and SmartRefreshLayout by id and assigns them to its
 * fields; unbind clears both fields and throws IllegalStateException on a second call.
 */
package com.elrenor.wszt.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenor.wszt.R;

public class FreeVideoActivity_ViewBinding implements Unbinder {
  private FreeVideoActivity target;

  @UiThread
  public FreeVideoActivity_ViewBinding(FreeVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeVideoActivity_ViewBinding(FreeVideoActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the window's content or has another type, so
    // binding has to follow setting the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_Layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeVideoActivity target = this.target;
    // Clearing this.target first is what makes a repeated unbind detectable here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
