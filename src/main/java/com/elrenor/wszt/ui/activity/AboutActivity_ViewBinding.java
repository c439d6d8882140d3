/*
 * Connects AboutActivity's fields and click handlers to views found under a root view. The
 * constructor looks up each required view, assigns the three TextView fields, and attaches a
 * debouncing listener to six views. The two policy links forward to OnClickProcol and the four
 * settings rows forward to onClick. Each clicked view is kept in a field so unbind can detach its
 * listener and drop the reference. unbind works only once, because it clears target first and any
 * later call throws IllegalStateException.
 */
package com.elrenor.wszt.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view7f090169;

  private View view7f0901a5;

  private View view7f0903b6;

  private View view7f0903bd;

  private View view7f0903be;

  private View view7f0903c0;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches the window's decor view, so every bound view must live in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // The description strings name the field or method, so a view missing from the layout fails
    // with a message pointing at the binding.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    // The view is looked up once and serves both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'mTvXieYi' and method 'OnClickProcol'");
    target.mTvXieYi = Utils.castView(view, R.id.tv_xieyi, "field 'mTvXieYi'", TextView.class);
    view7f0903b6 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickProcol(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "field 'mTvYinSi' and method 'OnClickProcol'");
    target.mTvYinSi = Utils.castView(view, R.id.tv_yinsi, "field 'mTvYinSi'", TextView.class);
    view7f0903bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickProcol(p0);
      }
    });
    // Views bound only for clicks have no activity field; the stored reference exists just so
    // unbind can reach them.
    view = Utils.findRequiredView(source, R.id.sb_setting_repack, "method 'onClick'");
    view7f090169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_comment, "method 'onClick'");
    view7f0901a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_phone, "method 'onClick'");
    view7f0903be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_update, "method 'onClick'");
    view7f0903c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail fast instead of touching
    // released views.
    this.target = null;

    target.mTvVersion = null;
    target.mTvXieYi = null;
    target.mTvYinSi = null;

    // The anonymous listeners capture target, so they are removed to stop the views from keeping
    // the activity reachable.
    view7f0903b6.setOnClickListener(null);
    view7f0903b6 = null;
    view7f0903bd.setOnClickListener(null);
    view7f0903bd = null;
    view7f090169.setOnClickListener(null);
    view7f090169 = null;
    view7f0901a5.setOnClickListener(null);
    view7f0901a5 = null;
    view7f0903be.setOnClickListener(null);
    view7f0903be = null;
    view7f0903c0.setOnClickListener(null);
    view7f0903c0 = null;
  }
}
