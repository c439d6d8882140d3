/*
 * Connects NewsVideoFragment's @BindView fields to the views found in a source view, and clears
 * them again on unbind. The constructor looks up each id with ButterKnife's required, type-checked
 * lookup, so a missing view or a view of the wrong class fails at bind time. Unbind nulls every
 * field so the fragment stops referring to the view hierarchy, and it may run once per binding.
 */
package com.elrenor.wszt.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenor.wszt.R;

public class NewsVideoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private NewsVideoFragment target;

  @UiThread
  public NewsVideoFragment_ViewBinding(NewsVideoFragment target, View source) {
    this.target = target;

    // The quoted field description appears in ButterKnife's error message when the lookup fails.
    target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_video, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLayoutPorgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'mLayoutPorgress'", LinearLayout.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", ConstraintLayout.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsVideoFragment target = this.target;
    // A second unbind on the same binding throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even though the fragment object outlives
    // them.
    target.ivNo = null;
    target.btnRefresh = null;
    target.tvSearch = null;
    target.progressBar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLayoutPorgress = null;
    target.mLayoutEmpty = null;
    target.mLayoutError = null;
  }
}
