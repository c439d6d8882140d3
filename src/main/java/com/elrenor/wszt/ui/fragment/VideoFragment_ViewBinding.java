/*
 * Connects the fragment's five view fields to the inflated layout. The constructor looks up each
 * id in source, checks its type and assigns it, failing on a missing view. unbind nulls the fields
 * and drops the target, and any further unbind throws IllegalStateException.
 */
package com.elrenor.wszt.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenor.wszt.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids fails when the binding is
    // created rather than later.
    target.mLayoutPorgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'mLayoutPorgress'", LinearLayout.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", ConstraintLayout.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", ConstraintLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views from a destroyed layout.
    target.mLayoutPorgress = null;
    target.mLayoutEmpty = null;
    target.mLayoutError = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
