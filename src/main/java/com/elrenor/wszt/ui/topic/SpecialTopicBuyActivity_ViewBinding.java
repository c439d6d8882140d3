/*
 * Connects SpecialTopicBuyActivity's annotated fields to views in its layout and sends clicks from
 * four of them to the activity's single onClick, which tells them apart by view id. Every lookup
 * is required, so a missing id or a wrong view type throws during binding. The four clickable
 * views are also kept here so that unbind can detach their listeners after nulling the activity's
 * fields; unbind may run only once.
 */
package com.elrenor.wszt.ui.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.elrenor.wszt.R;

public class SpecialTopicBuyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to detect a second call.
   */
  private SpecialTopicBuyActivity target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor, since the
   * activity's own fields are nulled separately.
   */
  private View tvBuyVipView;
  private View layoutPayWeiView;
  private View layoutPayAliView;
  private View layoutPayView;

  @UiThread
  public SpecialTopicBuyActivity_ViewBinding(SpecialTopicBuyActivity target) {
    // Uses the decor view as the search root, so the activity layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialTopicBuyActivity_ViewBinding(final SpecialTopicBuyActivity target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and takes a click handler: findRequiredView
    // gives the raw view for the listener, and castView checks its type for the field.
    View view;
    target.guan1 = Utils.findRequiredViewAsType(source, R.id.iv_gouxuan_1, "field 'guan1'", ImageView.class);
    target.guan2 = Utils.findRequiredViewAsType(source, R.id.iv_gouxuan_2, "field 'guan2'", ImageView.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvMyPrice = Utils.findRequiredViewAsType(source, R.id.tv_my_price, "field 'tvMyPrice'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_vip, "field 'tvBuyVip' and method 'onClick'");
    target.tvBuyVip = Utils.castView(view, R.id.tv_buy_vip, "field 'tvBuyVip'", TextView.class);
    tvBuyVipView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous accepted tap has
    // finished being dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLearnCoin = Utils.findRequiredViewAsType(source, R.id.tv_learn_coin, "field 'tvLearnCoin'", TextView.class);
    target.vbLearnCoin = Utils.findRequiredViewAsType(source, R.id.vb_learn_coin, "field 'vbLearnCoin'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_pay_wei, "field 'layoutPayWei' and method 'onClick'");
    target.layoutPayWei = Utils.castView(view, R.id.layout_pay_wei, "field 'layoutPayWei'", FrameLayout.class);
    layoutPayWeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pay_ali, "field 'layoutPayAli' and method 'onClick'");
    target.layoutPayAli = Utils.castView(view, R.id.layout_pay_ali, "field 'layoutPayAli'", FrameLayout.class);
    layoutPayAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAllPrices = Utils.findRequiredViewAsType(source, R.id.tv_all_prices, "field 'tvAllPrices'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_pay, "field 'layoutPay' and method 'onClick'");
    target.layoutPay = Utils.castView(view, R.id.layout_pay, "field 'layoutPay'", LinearLayout.class);
    layoutPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvLearnMoney = Utils.findRequiredViewAsType(source, R.id.tv_learn_money, "field 'mTvLearnMoney'", TextView.class);
    target.mLayoutCoins = Utils.findRequiredViewAsType(source, R.id.layout_coins, "field 'mLayoutCoins'", LinearLayout.class);
    // place_wszt is bound as a plain View, so no type cast is checked for it.
    target.mViewWszt = Utils.findRequiredView(source, R.id.place_wszt, "field 'mViewWszt'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialTopicBuyActivity target = this.target;
    // A second call throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guan1 = null;
    target.guan2 = null;
    target.tbTitle = null;
    target.iv1 = null;
    target.tvName = null;
    target.tvOldPrice = null;
    target.tvMyPrice = null;
    target.tvVipPrice = null;
    target.tvBuyVip = null;
    target.tvLearnCoin = null;
    target.vbLearnCoin = null;
    target.layoutPayWei = null;
    target.layoutPayAli = null;
    target.tvAllPrices = null;
    target.layoutPay = null;
    target.mTvLearnMoney = null;
    target.mLayoutCoins = null;
    target.mViewWszt = null;

    // Listeners are removed through the held references because the activity fields were already
    // nulled above.
    tvBuyVipView.setOnClickListener(null);
    tvBuyVipView = null;
    layoutPayWeiView.setOnClickListener(null);
    layoutPayWeiView = null;
    layoutPayAliView.setOnClickListener(null);
    layoutPayAliView = null;
    layoutPayView.setOnClickListener(null);
    layoutPayView = null;
  }
}
