/*
 * Binding for the same two views as the other list fragments, a RecyclerView and a
 * SwipeRefreshLayout, filled at construction and released by a single unbind call.
 */
package com.elrenor.wszt.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;

public class MyTestShuFragment_ViewBinding implements Unbinder {
  private MyTestShuFragment target;

  @UiThread
  public MyTestShuFragment_ViewBinding(MyTestShuFragment target, View source) {
    this.target = target;

    // The description string is what appears in the exception when the view is missing or of the
    // wrong class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTestShuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
