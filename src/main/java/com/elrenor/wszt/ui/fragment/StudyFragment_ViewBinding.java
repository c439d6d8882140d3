/*
 * Wires a StudyFragment to its inflated layout. The constructor looks up each required child view
 * in source by resource id and stores it, cast to the requested widget type, into the fragment's
 * matching field. unbind later nulls those same fields. The two calls are a pair: construct once
 * after the layout exists, and call unbind once when the views go away. No listeners are attached
 * here, so unbinding only drops references.
 */
package com.elrenor.wszt.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.elrenor.wszt.R;

public class StudyFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, which becomes null after unbind; that null is what detects a repeated
   * unbind.
   */
  private StudyFragment target;

  /**
   * Must run on the main thread. Each lookup throws IllegalStateException, naming the field from
   * its description string, if the id is absent from source or the found view is not the requested
   * class. A layout edit that removes or retypes one of these views therefore fails here at bind
   * time, not later with a NullPointerException.
   */
  @UiThread
  public StudyFragment_ViewBinding(StudyFragment target, View source) {
    this.target = target;

    // These assignments write straight into target's fields, so each field must be visible from
    // this package and assignable from the requested class.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    target.ivRepair = Utils.findRequiredViewAsType(source, R.id.iv_repair, "field 'ivRepair'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivNonstop = Utils.findRequiredViewAsType(source, R.id.iv_nonstop, "field 'ivNonstop'", ImageView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.reRepair = Utils.findRequiredViewAsType(source, R.id.re_repair, "field 'reRepair'", RelativeLayout.class);
    target.tvMachineName = Utils.findRequiredViewAsType(source, R.id.tv_machine_name, "field 'tvMachineName'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.linGps = Utils.findRequiredViewAsType(source, R.id.lin_gps, "field 'linGps'", LinearLayout.class);
    target.ivMachine = Utils.findRequiredViewAsType(source, R.id.iv_machine, "field 'ivMachine'", ImageView.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The three divider views use the untyped lookup, so they stay plain View and only their
    // presence is checked.
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
    target.tvIntrouduceTitle = Utils.findRequiredViewAsType(source, R.id.tv_introuduce_title, "field 'tvIntrouduceTitle'", TextView.class);
    target.tvIntrouduce = Utils.findRequiredViewAsType(source, R.id.tv_introuduce, "field 'tvIntrouduce'", TextView.class);
    target.view3 = Utils.findRequiredView(source, R.id.view_3, "field 'view3'");
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.reVip = Utils.findRequiredViewAsType(source, R.id.re_vip, "field 'reVip'", RelativeLayout.class);
    target.linList = Utils.findRequiredViewAsType(source, R.id.lin_list, "field 'linList'", LinearLayout.class);
  }

  /**
   * Per CallSuper, any override of this method must call through to it.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference to a local so the field can be cleared before the fragment fields are
    // reset; a second call then finds null and throws instead of silently passing.
    StudyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the detached view tree be collected while the fragment
    // instance stays alive. Any field added to the constructor needs a matching line here.
    target.mapView = null;
    target.ivRepair = null;
    target.tvName = null;
    target.tvScore = null;
    target.tvLocation = null;
    target.ivNonstop = null;
    target.tvDistance = null;
    target.reRepair = null;
    target.tvMachineName = null;
    target.tvTip = null;
    target.tvRecommend = null;
    target.linGps = null;
    target.ivMachine = null;
    target.tvAddressTitle = null;
    target.tvAddress = null;
    target.view1 = null;
    target.tvPhoneTitle = null;
    target.tvPhone = null;
    target.view2 = null;
    target.tvIntrouduceTitle = null;
    target.tvIntrouduce = null;
    target.view3 = null;
    target.ivClose = null;
    target.reVip = null;
    target.linList = null;
  }
}
