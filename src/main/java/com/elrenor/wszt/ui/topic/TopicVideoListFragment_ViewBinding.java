/*
 * Binds only a RecyclerView, with no refresh layout, into TopicVideoListFragment and nulls it on
 * unbind.
 */
package com.elrenor.wszt.ui.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;

public class TopicVideoListFragment_ViewBinding implements Unbinder {
  private TopicVideoListFragment target;

  @UiThread
  public TopicVideoListFragment_ViewBinding(TopicVideoListFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException at construction if recycler_view is missing from the layout or
    // is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicVideoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any later use of mRecyclerView before a new binding sees null.
    target.mRecyclerView = null;
  }
}
