/*
 * Binds ChongZhiActivity's fields to views in its layout and routes their events. Text changes in
 * the amount field go to onChange. Clicks on the confirm button, the clear icon and both pay
 * option layouts go to OnViewClick through debounced listeners. Views that carry listeners are
 * held here so unbind can detach them and clear the activity's fields. unbind succeeds only once.
 */
package com.elrenor.wszt.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;

public class ChongZhiActivity_ViewBinding implements Unbinder {
  private ChongZhiActivity target;

  private View view2131230806;

  /**
   * Stored so unbind can remove this same watcher instance; removal matches by object.
   */
  private TextWatcher view2131230806TextWatcher;

  private View view2131230759;

  private View view2131230903;

  private View view2131230904;

  private View view2131230901;

  @UiThread
  public ChongZhiActivity_ViewBinding(ChongZhiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongZhiActivity_ViewBinding(final ChongZhiActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and the onChange source, so the description names both in a
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.et_money, "field 'mEtMoney' and method 'onChange'");
    target.mEtMoney = Utils.castView(view, R.id.et_money, "field 'mEtMoney'", EditText.class);
    view2131230806 = view;
    // Only onTextChanged forwards to the activity. The before and after callbacks do nothing.
    view2131230806TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131230806TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'OnViewClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view2131230759 = view;
    // All four click sources share OnViewClick, which switches on the view id to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClosed' and method 'OnViewClick'");
    target.mIvClosed = Utils.castView(view, R.id.iv_close, "field 'mIvClosed'", ImageView.class);
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pay_wei, "field 'mLayoutWei' and method 'OnViewClick'");
    target.mLayoutWei = Utils.castView(view, R.id.layout_pay_wei, "field 'mLayoutWei'", FrameLayout.class);
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    // The check marks get no listener, so they are looked up with their type and are not kept for
    // unbind.
    target.guan1 = Utils.findRequiredViewAsType(source, R.id.iv_gouxuan_1, "field 'guan1'", ImageView.class);
    target.guan2 = Utils.findRequiredViewAsType(source, R.id.iv_gouxuan_2, "field 'guan2'", ImageView.class);
    // layout_pay_ali has no activity field. Only its listener is bound, and its view is kept here
    // just so unbind can clear that listener.
    view = Utils.findRequiredView(source, R.id.layout_pay_ali, "method 'OnViewClick'");
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChongZhiActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMoney = null;
    target.btnOk = null;
    target.mIvClosed = null;
    target.mLayoutWei = null;
    target.guan1 = null;
    target.guan2 = null;

    ((TextView) view2131230806).removeTextChangedListener(view2131230806TextWatcher);
    view2131230806TextWatcher = null;
    view2131230806 = null;
    // Click listeners are set to null so a late click cannot reach the activity after its fields
    // are cleared.
    view2131230759.setOnClickListener(null);
    view2131230759 = null;
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
  }
}
