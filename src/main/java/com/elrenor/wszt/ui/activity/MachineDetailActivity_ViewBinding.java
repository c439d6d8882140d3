/*
 * Connects MachineDetailActivity's nine annotated fields to views found under a root view, casting
 * each one to its field type. No click listeners are attached. unbind nulls every field and throws
 * if called a second time.
 */
package com.elrenor.wszt.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;
import com.elrenor.wszt.widget.tablayout.TabLayout;

public class MachineDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used to detect a repeated unbind.
   */
  private MachineDetailActivity target;

  @UiThread
  public MachineDetailActivity_ViewBinding(MachineDetailActivity target) {
    // Looks views up from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MachineDetailActivity_ViewBinding(MachineDetailActivity target, View source) {
    this.target = target;

    // A plain View field needs no cast, so it uses the untyped lookup.
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.ivMachine = Utils.findRequiredViewAsType(source, R.id.iv_machine, "field 'ivMachine'", ImageView.class);
    target.tvMachineName = Utils.findRequiredViewAsType(source, R.id.tv_machine_name, "field 'tvMachineName'", TextView.class);
    target.tvMachineDesc = Utils.findRequiredViewAsType(source, R.id.tv_machine_desc, "field 'tvMachineDesc'", TextView.class);
    target.tvEvalation = Utils.findRequiredViewAsType(source, R.id.tv_evalation, "field 'tvEvalation'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.tvStudentNum = Utils.findRequiredViewAsType(source, R.id.tv_student_num, "field 'tvStudentNum'", TextView.class);
    target.mTabFans = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabFans'", TabLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mVpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MachineDetailActivity target = this.target;
    // A second unbind fails fast instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view1 = null;
    target.ivMachine = null;
    target.tvMachineName = null;
    target.tvMachineDesc = null;
    target.tvEvalation = null;
    target.tvCourseNum = null;
    target.tvStudentNum = null;
    target.mTabFans = null;
    target.mVpContent = null;
  }
}
