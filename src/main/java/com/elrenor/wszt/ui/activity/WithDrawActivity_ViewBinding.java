/*
 * Binds WithDrawActivity's views from a root view, wires their listeners, and undoes both in
 * unbind. The constructor looks up each required view by id and assigns it into the activity's
 * fields. It adds a text watcher on the money field that forwards edits to onChange, and debounced
 * click listeners on three views that all call OnViewClick. The views carrying listeners are kept
 * in fields here so that unbind can detach them later, and unbind may succeed only once per
 * binding.
 */
package com.elrenor.wszt.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.elrenor.wszt.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private WithDrawActivity target;

  private View view2131755205;

  /**
   * Kept so the very same watcher instance can be removed in unbind, since
   * removeTextChangedListener matches the object that was added.
   */
  private TextWatcher view2131755205TextWatcher;

  private View view2131755208;

  private View view2131755209;

  private View view2131755211;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // Searches from the window's decor view, so every id looked up below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.tvTixian = Utils.findRequiredViewAsType(source, R.id.tv_tixian, "field 'tvTixian'", TextView.class);
    target.tvXuexibi = Utils.findRequiredViewAsType(source, R.id.tv_xuexibi, "field 'tvXuexibi'", TextView.class);
    View view;
    // Fetched once and then cast, because this view is both the etMoney field and the source of
    // the text events for onChange.
    view = Utils.findRequiredView(source, R.id.et_money, "field 'etMoney' and method 'onChange'");
    target.etMoney = Utils.castView(view, R.id.et_money, "field 'etMoney'", EditText.class);
    view2131755205 = view;
    view2131755205TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged is forwarded; the other two callbacks are empty, so onChange runs
        // once per edit with the changed range.
        target.onChange(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131755205TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_all_draw, "field 'tvAllDraw' and method 'OnViewClick'");
    target.tvAllDraw = Utils.castView(view, R.id.tv_all_draw, "field 'tvAllDraw'", TextView.class);
    view2131755208 = view;
    // The debouncing listener keeps a rapid double tap from running OnViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share OnViewClick, so that method must tell them apart by the
        // view it is passed, for example by its id.
        target.OnViewClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'OnViewClick'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    view2131755209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'OnViewClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131755211 = view;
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
    WithDrawActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.tvTixian = null;
    target.tvXuexibi = null;
    target.etMoney = null;
    target.tvAllDraw = null;
    target.etName = null;
    target.etAccount = null;
    target.tvUpdate = null;
    target.btnPay = null;

    ((TextView) view2131755205).removeTextChangedListener(view2131755205TextWatcher);
    // Dropped only after the watcher has been removed from the EditText, because the removal needs
    // this same instance.
    view2131755205TextWatcher = null;
    view2131755205 = null;
    // Clearing the listener removes the view's reference to the anonymous listener, which holds
    // target.
    view2131755208.setOnClickListener(null);
    view2131755208 = null;
    view2131755209.setOnClickListener(null);
    view2131755209 = null;
    view2131755211.setOnClickListener(null);
    view2131755211 = null;
  }
}
