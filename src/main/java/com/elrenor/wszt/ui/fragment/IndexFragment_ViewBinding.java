/*
 * Binds the home screen's views to IndexFragment fields and sends clicks from twelve views to its
 * single onViewClicked handler. The constructor looks up each required view in source and keeps
 * every clicked view in a field so unbind can detach it later. unbind clears each bound field and
 * listener once. A second call throws, because target is already null.
 */
package com.elrenor.wszt.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.elrenor.wszt.R;

/**
 * 首页
 * */
public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live. unbind sets it to null and uses that as its already-cleared
   * check.
   */
  private IndexFragment target;

  /**
   * Each of the twelve view fields holds one clicked view so unbind can remove its listener. For
   * example, view2131296580 holds iv_new_user.
   */
  private View view2131296580;

  private View view2131297128;

  private View view2131297131;

  private View view2131297149;

  private View view2131297177;

  private View view2131297073;

  private View view2131297178;

  private View view2131297071;

  private View view2131296624;

  private View view2131296639;

  private View view2131296529;

  private View view2131297089;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.mNewBanner = Utils.findRequiredViewAsType(source, R.id.new_banner, "field 'mNewBanner'", Banner.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view_1, "field 'mRecyclerView1'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerTeacher = Utils.findRequiredViewAsType(source, R.id.recycler_teacher, "field 'mRecyclerTeacher'", RecyclerView.class);
    // iv_new_user is both a field and a click target. It is found once and then cast, so the field
    // and the listener share one view.
    view = Utils.findRequiredView(source, R.id.iv_new_user, "field 'ivNewUser' and method 'onViewClicked'");
    target.ivNewUser = Utils.castView(view, R.id.iv_new_user, "field 'ivNewUser'", ImageView.class);
    view2131296580 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled. Every listener forwards the view, so onViewClicked must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerMachine = Utils.findRequiredViewAsType(source, R.id.recycler_view_machine, "field 'mRecyclerMachine'", RecyclerView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // Views bound only for clicks, such as tv_search, get no field on the fragment, only the local
    // field here.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131297128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
    view2131297131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_super_free, "method 'onViewClicked'");
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_free, "method 'onViewClicked'");
    view2131297177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_share, "method 'onViewClicked'");
    view2131297073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_more, "method 'onViewClicked'");
    view2131297178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_free_more, "method 'onViewClicked'");
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_tongbu, iv_yuedu_test and iv_aiguo are bound for clicks only, unlike iv_new_user.
    view = Utils.findRequiredView(source, R.id.iv_tongbu, "method 'onViewClicked'");
    view2131296624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yuedu_test, "method 'onViewClicked'");
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_aiguo, "method 'onViewClicked'");
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_machine_more, "method 'onViewClicked'");
    view2131297089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference the view fields already
    // set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from holding its old views after unbinding.
    target.mNewBanner = null;
    target.mRecyclerView1 = null;
    target.mRecyclerView2 = null;
    target.mScrollView = null;
    target.mRefreshLayout = null;
    target.mRecyclerTeacher = null;
    target.ivNewUser = null;
    target.mRecyclerMachine = null;
    target.tvLocation = null;

    // Each listener is removed before its field is set to null. Reversing that order would leave
    // no reference to detach the listener from.
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131297128.setOnClickListener(null);
    view2131297128 = null;
    view2131297131.setOnClickListener(null);
    view2131297131 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
    view2131297177.setOnClickListener(null);
    view2131297177 = null;
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    view2131297178.setOnClickListener(null);
    view2131297178 = null;
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131297089.setOnClickListener(null);
    view2131297089 = null;
  }
}
