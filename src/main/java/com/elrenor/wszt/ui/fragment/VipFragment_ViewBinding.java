/*
 * Connects the fragment's views to the inflated layout and routes seven of them to the fragment's
 * single onClickView handler. The constructor finds each view by id; views that also take clicks
 * are found first and cast in a separate step, because the same View object receives the listener
 * and is kept in a private field. unbind clears the fragment's fields, then removes each stored
 * listener. A second call to unbind throws.
 */
package com.elrenor.wszt.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;

public class VipFragment_ViewBinding implements Unbinder {
  private VipFragment target;

  /**
   * The seven click views are kept here, not only on the fragment, so unbind can still reach them
   * after the fragment's fields are nulled.
   */
  private View ivVipBgClickView;

  private View tvTitleClickView;

  private View ivImageTagClickView;

  private View tvChongzhiClickView;

  private View tvTixianClickView;

  private View layoutXuexiClickView;

  private View layoutJifenClickView;

  @UiThread
  public VipFragment_ViewBinding(final VipFragment target, View source) {
    this.target = target;

    // One variable is reused for every lookup that also needs a listener.
    View view;
    // The view is found first and cast separately, because the uncast View is the one that gets
    // the listener and is stored.
    view = Utils.findRequiredView(source, R.id.iv_vip_bg, "field 'ivVipBg' and method 'onClickView'");
    target.ivVipBg = Utils.castView(view, R.id.iv_vip_bg, "field 'ivVipBg'", ImageView.class);
    ivVipBgClickView = view;
    // Butter Knife's debouncing listener filters out rapid repeat clicks. Every bound view calls
    // the same onClickView, so the fragment must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClickView'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Views with no click binding are found and cast in one call.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.mLayoutLeft = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'mLayoutLeft'", ConstraintLayout.class);
    target.mLayoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'mLayoutRight'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_image_tag, "field 'ivImageTag' and method 'onClickView'");
    target.ivImageTag = Utils.castView(view, R.id.iv_image_tag, "field 'ivImageTag'", ImageView.class);
    ivImageTagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
    target.tvYueNumber = Utils.findRequiredViewAsType(source, R.id.tv_yue_number, "field 'tvYueNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chongzhi, "field 'tvChongzhi' and method 'onClickView'");
    target.tvChongzhi = Utils.castView(view, R.id.tv_chongzhi, "field 'tvChongzhi'", TextView.class);
    tvChongzhiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvYong = Utils.findRequiredViewAsType(source, R.id.tv_yong, "field 'tvYong'", TextView.class);
    target.tvYongNumbers = Utils.findRequiredViewAsType(source, R.id.tv_yong_numbers, "field 'tvYongNumbers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tixian, "field 'tvTixian' and method 'onClickView'");
    target.tvTixian = Utils.castView(view, R.id.tv_tixian, "field 'tvTixian'", TextView.class);
    tvTixianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // These two are bound as plain View, with no type check.
    target.xuexiPlace = Utils.findRequiredView(source, R.id.xuexi_place, "field 'xuexiPlace'");
    target.jifenPlace = Utils.findRequiredView(source, R.id.jifen_place, "field 'jifenPlace'");
    target.tvXuexi = Utils.findRequiredViewAsType(source, R.id.xuexi, "field 'tvXuexi'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    // This view is bound only for its click and has no field on the fragment, so the stored
    // reference is the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.layout_xuexi, "method 'onClickView'");
    layoutXuexiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_jifen, "method 'onClickView'");
    layoutJifenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipFragment target = this.target;
    // The null target marks bindings that were already cleared, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the fragment, including those for the clickable views.
    target.ivVipBg = null;
    target.tvTitle = null;
    target.ivImage = null;
    target.mLayoutLeft = null;
    target.mLayoutRight = null;
    target.ivImageTag = null;
    target.tvYue = null;
    target.tvYueNumber = null;
    target.tvChongzhi = null;
    target.tvYong = null;
    target.tvYongNumbers = null;
    target.tvTixian = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.xuexiPlace = null;
    target.jifenPlace = null;
    target.tvXuexi = null;
    target.tvJifen = null;

    // Listeners are removed through the stored views, which is why those references were kept.
    // Each one is then nulled so this binding no longer holds the layout.
    ivVipBgClickView.setOnClickListener(null);
    ivVipBgClickView = null;
    tvTitleClickView.setOnClickListener(null);
    tvTitleClickView = null;
    ivImageTagClickView.setOnClickListener(null);
    ivImageTagClickView = null;
    tvChongzhiClickView.setOnClickListener(null);
    tvChongzhiClickView = null;
    tvTixianClickView.setOnClickListener(null);
    tvTixianClickView = null;
    layoutXuexiClickView.setOnClickListener(null);
    layoutXuexiClickView = null;
    layoutJifenClickView.setOnClickListener(null);
    layoutJifenClickView = null;
  }
}
