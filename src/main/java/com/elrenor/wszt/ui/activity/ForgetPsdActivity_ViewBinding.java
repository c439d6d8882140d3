/*
 * Connects the forget-password screen's views to a ForgetPsdActivity and later detaches them. The
 * constructor finds each required view in the source tree and stores it in the activity's fields.
 * It sends clicks on seven views to target.onClick and password text changes to
 * target.onTextChanged. Views that carry listeners are also kept in this object's fields so unbind
 * can remove those listeners. unbind may run once per binding; a second call throws
 * IllegalStateException.
 */
package com.elrenor.wszt.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liverloop.baselibrary.widget.CountdownView;
import com.elrenor.wszt.R;

/**
 * Implements ButterKnife's Unbinder so the owner can release every view reference and listener
 * with one unbind call.
 */
public class ForgetPsdActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ForgetPsdActivity target;

  /**
   * Views with listeners are stored here so unbind can reach them, including buttons such as
   * btn_cancel that have no field on the activity.
   */
  private View countDownView;
  private View passwordView;
  /**
   * Stored because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher passwordTextWatcher;
  private View ivPasswordView;
  private View cancelView;
  private View nextView;
  private View backView;
  private View next2View;
  private View loginView;

  @UiThread
  public ForgetPsdActivity_ViewBinding(ForgetPsdActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPsdActivity_ViewBinding(final ForgetPsdActivity target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and gets a listener; the raw view is kept
    // before it is cast.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mForget1 = Utils.findRequiredViewAsType(source, R.id.layout_forget_1, "field 'mForget1'", ConstraintLayout.class);
    target.mForget2 = Utils.findRequiredViewAsType(source, R.id.layout_forget_2, "field 'mForget2'", ConstraintLayout.class);
    target.mForget3 = Utils.findRequiredViewAsType(source, R.id.layout_forget_3, "field 'mForget3'", ConstraintLayout.class);
    target.mProcessLeft = Utils.findRequiredView(source, R.id.view_process_left, "field 'mProcessLeft'");
    target.mProcessCenter = Utils.findRequiredView(source, R.id.view_process_center, "field 'mProcessCenter'");
    target.mProcessRight = Utils.findRequiredView(source, R.id.view_process_right, "field 'mProcessRight'");
    // The description names both the field and the method, so a missing view reports both bindings
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.cv_password_forget_countdown, "field 'mCountDownView' and method 'onClick'");
    target.mCountDownView = Utils.castView(view, R.id.cv_password_forget_countdown, "field 'mCountDownView'", CountdownView.class);
    countDownView = view;
    // All seven click bindings call the same target.onClick, which must tell the views apart by
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword' and method 'onTextChanged'");
    target.mEtPassword = Utils.castView(view, R.id.et_password, "field 'mEtPassword'", EditText.class);
    passwordView = view;
    // Only onTextChanged is forwarded, with the text, start, replaced length and new length; the
    // before and after hooks do nothing.
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_password, "field 'mIvPassword' and method 'onClick'");
    target.mIvPassword = Utils.castView(view, R.id.iv_password, "field 'mIvPassword'", ImageView.class);
    ivPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    // Cancel, next, back, next_2 and login are bound for clicks only and get no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_2, "method 'onClick'");
    next2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared so the rest of the method can still reach the
    // activity.
    ForgetPsdActivity target = this.target;
    // Guards against a double unbind, where the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references into the view hierarchy.
    target.mForget1 = null;
    target.mForget2 = null;
    target.mForget3 = null;
    target.mProcessLeft = null;
    target.mProcessCenter = null;
    target.mProcessRight = null;
    target.mCountDownView = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mEtPassword = null;
    target.mIvPassword = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners hold the activity.
    countDownView.setOnClickListener(null);
    countDownView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    ivPasswordView.setOnClickListener(null);
    ivPasswordView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
    next2View.setOnClickListener(null);
    next2View = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
