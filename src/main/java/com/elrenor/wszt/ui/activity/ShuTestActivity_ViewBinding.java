/*
 * Binds twelve layout views of ShuTestActivity to its fields by id. The back button and the
 * restart button each get a debouncing listener that passes the clicked view to onViewClicked.
 * Both clickable views are kept in fields, so unbind can remove their listeners after nulling the
 * activity's fields. Each lookup is required: a missing id or a wrong view type throws when the
 * binding is built. A binding can be unbound only once.
 */
package com.elrenor.wszt.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;
import com.elrenor.wszt.widget.CustomChronometer;

public class ShuTestActivity_ViewBinding implements Unbinder {
  private ShuTestActivity target;

  /**
   * These fields hold the two clickable views, so their listeners can be detached in unbind.
   */
  private View view2131296973;

  private View view2131296354;

  @UiThread
  public ShuTestActivity_ViewBinding(ShuTestActivity target) {
    // The decor view is the search root, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShuTestActivity_ViewBinding(final ShuTestActivity target, View source) {
    this.target = target;

    View view;
    target.trainSgIvCountdown = Utils.findRequiredViewAsType(source, R.id.train_sg_iv_countdown, "field 'trainSgIvCountdown'", ImageView.class);
    target.trainSgNumberlist = Utils.findRequiredViewAsType(source, R.id.train_sg_numberlist, "field 'trainSgNumberlist'", RecyclerView.class);
    target.layoutResultView = Utils.findRequiredViewAsType(source, R.id.layout_result_view, "field 'layoutResultView'", LinearLayout.class);
    // The time view must be a CustomChronometer; a view of another type makes the typed lookup
    // throw.
    target.trainSgTvTime = Utils.findRequiredViewAsType(source, R.id.train_sg_tv_time, "field 'trainSgTvTime'", CustomChronometer.class);
    target.trainSgLlContent = Utils.findRequiredViewAsType(source, R.id.train_sg_ll_content, "field 'trainSgLlContent'", ConstraintLayout.class);
    // The back button is stored in a field and also forwards its clicks.
    view = Utils.findRequiredView(source, R.id.train_sg_btn_back, "field 'trainSgBtnBack' and method 'onViewClicked'");
    target.trainSgBtnBack = Utils.castView(view, R.id.train_sg_btn_back, "field 'trainSgBtnBack'", Button.class);
    view2131296973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookup uses the layout id, which is named differently from the field it fills.
    target.mRootShowError = Utils.findRequiredViewAsType(source, R.id.trail_constraint_error_hint, "field 'mRootShowError'", ConstraintLayout.class);
    target.mtvShowNumber = Utils.findRequiredViewAsType(source, R.id.tv_trail_error_number, "field 'mtvShowNumber'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvTitle'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvPingJun = Utils.findRequiredViewAsType(source, R.id.tv_ping_jun, "field 'tvPingJun'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The restart button is bound for its click only and shares onViewClicked with the back
    // button; the view passed in tells them apart.
    view = Utils.findRequiredView(source, R.id.btn_restart, "method 'onViewClicked'");
    view2131296354 = view;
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
    ShuTestActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trainSgIvCountdown = null;
    target.trainSgNumberlist = null;
    target.layoutResultView = null;
    target.trainSgTvTime = null;
    target.trainSgLlContent = null;
    target.trainSgBtnBack = null;
    target.mRootShowError = null;
    target.mtvShowNumber = null;
    target.tvTitle = null;
    target.tvScore = null;
    target.tvPingJun = null;
    target.tvRight = null;

    // The listeners are detached and the views released, so no click reaches the activity after
    // unbinding.
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
  }
}
