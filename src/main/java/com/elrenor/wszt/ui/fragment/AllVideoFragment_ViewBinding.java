/*
 * Binds AllVideoFragment's four layout fields from a source view and clears them again. The
 * constructor looks each id up and casts it to the field's type, and a missing view makes the
 * lookup fail. unbind() nulls the target first, so calling it twice throws.
 */
package com.elrenor.wszt.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenor.wszt.R;

public class AllVideoFragment_ViewBinding implements Unbinder {
  private AllVideoFragment target;

  @UiThread
  public AllVideoFragment_ViewBinding(AllVideoFragment target, View source) {
    this.target = target;

    // Each lookup passes a description naming the field, used in the error raised when that view
    // is missing or of the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_video, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", ConstraintLayout.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any repeated unbind() fail at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLayoutEmpty = null;
    target.mLayoutError = null;
  }
}
