/*
 * Links the fragment's mLayoutWebInfo field to the layout_web view found in the source view as a
 * LinearLayout, failing if that view is missing. unbind nulls both that field and the stored
 * target, so a second unbind throws IllegalStateException.
 */
package com.elrenor.wszt.ui.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;

public class TopicVideoInfoFragment_ViewBinding implements Unbinder {
  private TopicVideoInfoFragment target;

  @UiThread
  public TopicVideoInfoFragment_ViewBinding(TopicVideoInfoFragment target, View source) {
    this.target = target;

    target.mLayoutWebInfo = Utils.findRequiredViewAsType(source, R.id.layout_web, "field 'mLayoutWebInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicVideoInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutWebInfo = null;
  }
}
