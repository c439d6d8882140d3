/*
 * Binds the views of the fragment's layout into the target fragment's fields and routes taps on
 * seven of them to the fragment's single onViewClicked(View) handler. The constructor does all
 * lookups and listener wiring in one pass over the source view, and unbind later nulls the same
 * fields and detaches every listener. The two calls form a pair: bind once, then unbind exactly
 * once, since the target reference is the only state that tells them apart.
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

public class SpecialMachineFragment_ViewBinding implements Unbinder {
  private SpecialMachineFragment target;

  /**
   * These seven View fields keep the clickable views only so that unbind can remove their
   * listeners; the target fragment holds no field for most of them.
   */
  private View view2131296580;

  private View view2131297128;

  private View view2131297178;

  private View view2131297071;

  private View view2131296624;

  private View view2131296639;

  private View view2131296529;

  @UiThread
  public SpecialMachineFragment_ViewBinding(final SpecialMachineFragment target, View source) {
    this.target = target;

    View view;
    target.mNewBanner = Utils.findRequiredViewAsType(source, R.id.new_banner, "field 'mNewBanner'", Banner.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view_1, "field 'mRecyclerView1'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerTeacher = Utils.findRequiredViewAsType(source, R.id.recycler_teacher, "field 'mRecyclerTeacher'", RecyclerView.class);
    // This view is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and the same reference kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_new_user, "field 'ivNewUser' and method 'onViewClicked'");
    target.ivNewUser = Utils.castView(view, R.id.iv_new_user, "field 'ivNewUser'", ImageView.class);
    view2131296580 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click has
    // finished dispatching, so rapid taps on any of these views reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerMachine = Utils.findRequiredViewAsType(source, R.id.recycler_view_machine, "field 'mRecyclerMachine'", RecyclerView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // This and the following views bind only a method, so the View reference is stored just in the
    // binding, not in the fragment.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131297128 = view;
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
  }

  /**
   * Clearing target first makes a second unbind call throw instead of silently repeating the work.
   */
  @Override
  @CallSuper
  public void unbind() {
    SpecialMachineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewBanner = null;
    target.mRecyclerView1 = null;
    target.mRecyclerView2 = null;
    target.mScrollView = null;
    target.mRefreshLayout = null;
    target.mRecyclerTeacher = null;
    target.ivNewUser = null;
    target.mRecyclerMachine = null;
    target.tvLocation = null;

    // Detaching listeners stops views that outlive the binding from calling back into the
    // fragment; each reference is then dropped so the binding holds no views.
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131297128.setOnClickListener(null);
    view2131297128 = null;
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
  }
}
