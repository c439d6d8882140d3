/*
 * Attaches the application form's views to the activity fields and routes clicks on the OK button
 * to the activity's onClick. The binding keeps the activity and the button so that unbind can
 * later clear both and detach the listener.
 */
package com.elrenor.wszt.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.elrenor.wszt.R;

public class JiGouActivity_ViewBinding implements Unbinder {
  private JiGouActivity target;

  private View btnOkView;

  @UiThread
  public JiGouActivity_ViewBinding(JiGouActivity jiGouActivity) {
    // The one-argument form looks up views under the window's decor view, which is the whole
    // activity layout.
    this(jiGouActivity, jiGouActivity.getWindow().getDecorView());
  }

  @UiThread
  public JiGouActivity_ViewBinding(final JiGouActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, so a layout without
    // these ids fails at bind time, not later with a null.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etType = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'etType'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etDec = Utils.findRequiredViewAsType(source, R.id.et_dec, "field 'etDec'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // The debouncing listener drops a repeat tap that arrives right after the first, which keeps a
    // double tap from starting two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JiGouActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.etTitle = null;
    target.etType = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.etDec = null;
    target.btnOk = null;

    // Removing the listener drops the button's reference back to the activity, so a destroyed
    // activity is not held through its views.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
