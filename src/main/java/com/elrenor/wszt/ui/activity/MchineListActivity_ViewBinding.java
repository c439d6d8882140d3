/*
 * Binds MchineListActivity's mRecyclerMachine and refresh fields to their views by id, and nulls
 * both on unbind.
 */
package com.elrenor.wszt.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MchineListActivity_ViewBinding implements Unbinder {
  private MchineListActivity target;

  @UiThread
  public MchineListActivity_ViewBinding(MchineListActivity target) {
    // Without an explicit root, lookup starts at the decor view, which needs the content view in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MchineListActivity_ViewBinding(MchineListActivity target, View source) {
    this.target = target;

    // Each lookup throws right away if the id is absent or the view has a different type, naming
    // the field in the message.
    target.mRecyclerMachine = Utils.findRequiredViewAsType(source, R.id.recycler_machine, "field 'mRecyclerMachine'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MchineListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target makes a repeated unbind throw.
    this.target = null;

    target.mRecyclerMachine = null;
    target.refresh = null;
  }
}
