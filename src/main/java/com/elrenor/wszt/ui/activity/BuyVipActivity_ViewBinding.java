/*
 * Connects BuyVipActivity to its layout. It looks up the two check-mark images as required views,
 * and routes taps on the pay, WeChat and Alipay rows to onClick through debouncing listeners. The
 * one-argument constructor searches from the window's decor view, and unbind detaches everything
 * once.
 */
package com.elrenor.wszt.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;

public class BuyVipActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks a binding that has already been released.
   */
  private BuyVipActivity target;

  /**
   * The activity keeps no fields for the three row views, so they are held only here, where unbind
   * can remove their listeners.
   */
  private View layoutPayView;
  private View layoutPayWeiView;
  private View layoutPayAliView;

  @UiThread
  public BuyVipActivity_ViewBinding(BuyVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyVipActivity_ViewBinding(final BuyVipActivity target, View source) {
    this.target = target;

    View view;
    // iv_gouxuan_1 becomes guan1 and iv_gouxuan_2 becomes guan2; onClick shows guan1 for the
    // WeChat row and guan2 for the Alipay row.
    target.guan1 = Utils.findRequiredViewAsType(source, R.id.iv_gouxuan_1, "field 'guan1'", ImageView.class);
    target.guan2 = Utils.findRequiredViewAsType(source, R.id.iv_gouxuan_2, "field 'guan2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_pay, "method 'onClick'");
    layoutPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pay_wei, "method 'onClick'");
    layoutPayWeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pay_ali, "method 'onClick'");
    layoutPayAliView = view;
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
    BuyVipActivity target = this.target;
    // A second unbind fails here instead of touching references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guan1 = null;
    target.guan2 = null;

    layoutPayView.setOnClickListener(null);
    layoutPayView = null;
    layoutPayWeiView.setOnClickListener(null);
    layoutPayWeiView = null;
    layoutPayAliView.setOnClickListener(null);
    layoutPayAliView = null;
  }
}
