/*
 * Binds ArtricleActivity's title bar and HtmlView fields to their views under a root view, and
 * unbind sets both fields back to null. unbind works only once; a second call throws
 * IllegalStateException because target is already cleared.
 */
package com.elrenor.wszt.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.elrenor.wszt.R;
import com.elrenor.wszt.widget.HtmlView;

public class ArtricleActivity_ViewBinding implements Unbinder {
  private ArtricleActivity target;

  @UiThread
  public ArtricleActivity_ViewBinding(ArtricleActivity target) {
    // Uses the window's decor view as the search root, so both views must be in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtricleActivity_ViewBinding(ArtricleActivity target, View source) {
    this.target = target;

    // Both views are required, so a layout lacking either id fails here with a message naming the
    // field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.htmlView = Utils.findRequiredViewAsType(source, R.id.tv_html, "field 'htmlView'", HtmlView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtricleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.htmlView = null;
  }
}
