/*
 * Connects a ChangePsdActivity instance to its layout. The constructor looks up each required view
 * by id and stores it in the activity's fields. It also wires three text-change callbacks and four
 * debounced click callbacks back to activity methods. Each view that gets a listener is kept in a
 * field of this object, along with each TextWatcher, so unbind can later detach exactly those
 * listeners. The views must already exist when the constructor runs, since every lookup is
 * required, and unbind may succeed only once.
 */
package com.elrenor.wszt.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.elrenor.wszt.R;

public class ChangePsdActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private ChangePsdActivity target;

  private View view2131230801;

  /**
   * Kept so unbind can remove this exact watcher instance. removeTextChangedListener matches by
   * object, so a newly built watcher would not detach this one.
   */
  private TextWatcher view2131230801TextWatcher;

  private View view2131230800;

  private TextWatcher view2131230800TextWatcher;

  private View view2131230799;

  private TextWatcher view2131230799TextWatcher;

  private View view2131230759;

  private View view2131231179;

  private View view2131231180;

  private View view2131231181;

  @UiThread
  public ChangePsdActivity_ViewBinding(ChangePsdActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePsdActivity_ViewBinding(final ChangePsdActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has another type. The quoted text
    // names the field and method in that error.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.et_old, "field 'etOld' and method 'onText1Changed'");
    target.etOld = Utils.castView(view, R.id.et_old, "field 'etOld'", EditText.class);
    view2131230801 = view;
    // Only onTextChanged forwards to the activity; the before and after callbacks are left empty.
    view2131230801TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onText1Changed(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131230801TextWatcher);
    // This field forwards to onText3Changed and etNewTw0 below forwards to onText2Changed, so the
    // method numbers do not follow the field order.
    view = Utils.findRequiredView(source, R.id.et_new, "field 'etNew' and method 'onText3Changed'");
    target.etNew = Utils.castView(view, R.id.et_new, "field 'etNew'", EditText.class);
    view2131230800 = view;
    view2131230800TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onText3Changed(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131230800TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_new_tw0, "field 'etNewTw0' and method 'onText2Changed'");
    target.etNewTw0 = Utils.castView(view, R.id.et_new_tw0, "field 'etNewTw0'", EditText.class);
    view2131230799 = view;
    view2131230799TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onText2Changed(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131230799TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view2131230759 = view;
    // The debouncing listener suppresses rapid repeated clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All three icon views share onClickPasd, so that method must tell them apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.iv_password_1, "field 'mIvPassword1' and method 'onClickPasd'");
    target.mIvPassword1 = Utils.castView(view, R.id.iv_password_1, "field 'mIvPassword1'", ImageView.class);
    view2131231179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPasd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_2, "field 'mIvPassword2' and method 'onClickPasd'");
    target.mIvPassword2 = Utils.castView(view, R.id.iv_password_2, "field 'mIvPassword2'", ImageView.class);
    view2131231180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPasd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_3, "field 'mIvPassword3' and method 'onClickPasd'");
    target.mIvPassword3 = Utils.castView(view, R.id.iv_password_3, "field 'mIvPassword3'", ImageView.class);
    view2131231181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPasd(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is read and cleared before anything else, so a repeated call fails with
    // IllegalStateException instead of working on nulled fields.
    ChangePsdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views found by this binding.
    target.tbTitle = null;
    target.etOld = null;
    target.etNew = null;
    target.etNewTw0 = null;
    target.btnOk = null;
    target.mIvPassword1 = null;
    target.mIvPassword2 = null;
    target.mIvPassword3 = null;

    ((TextView) view2131230801).removeTextChangedListener(view2131230801TextWatcher);
    view2131230801TextWatcher = null;
    view2131230801 = null;
    ((TextView) view2131230800).removeTextChangedListener(view2131230800TextWatcher);
    view2131230800TextWatcher = null;
    view2131230800 = null;
    ((TextView) view2131230799).removeTextChangedListener(view2131230799TextWatcher);
    view2131230799TextWatcher = null;
    view2131230799 = null;

    // Listeners are detached before the view references are dropped, so no later click can call
    // into the activity after its fields are cleared.
    view2131230759.setOnClickListener(null);
    view2131230759 = null;
    view2131231179.setOnClickListener(null);
    view2131231179 = null;
    view2131231180.setOnClickListener(null);
    view2131231180 = null;
    view2131231181.setOnClickListener(null);
    view2131231181 = null;
  }
}
