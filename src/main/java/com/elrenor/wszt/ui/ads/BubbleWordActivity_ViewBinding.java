/*
 * Connects BubbleWordActivity's annotated fields and click handler to the views of its layout and
 * undoes those links on request. The constructor looks up the progress bar, the WebView and the
 * code text by id, assigns them straight into the activity's fields, and wires the OK button to
 * the activity's onClick through a debouncing listener. unbind clears the fields and the listener;
 * a second call throws because target is already null.
 */
package com.elrenor.wszt.ui.ads;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;

public class BubbleWordActivity_ViewBinding implements Unbinder {
  private BubbleWordActivity target;

  /**
   * Keeps the OK button so that unbind can remove its listener after the fields are cleared.
   */
  private View view7f0f0065;

  @UiThread
  public BubbleWordActivity_ViewBinding(BubbleWordActivity target) {
    // With no source view given, the window's decor view is searched, so this must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BubbleWordActivity_ViewBinding(final BubbleWordActivity target, View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_web_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view7f0f0065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BubbleWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mWebView = null;
    target.mTvCode = null;

    view7f0f0065.setOnClickListener(null);
    view7f0f0065 = null;
  }
}
