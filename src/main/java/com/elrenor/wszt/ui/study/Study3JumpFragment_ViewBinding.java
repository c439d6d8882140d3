/*
 * Routes clicks on btn_jump_next to Study3JumpFragment.onClick through a debouncing listener, and
 * removes that listener in unbind; calling unbind again throws.
 */
package com.elrenor.wszt.ui.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;

public class Study3JumpFragment_ViewBinding implements Unbinder {
  private Study3JumpFragment target;

  private View viewBtnJumpNext;

  @UiThread
  public Study3JumpFragment_ViewBinding(final Study3JumpFragment target, View source) {
    this.target = target;

    View view;
    // The message mentions only the method, since this button backs no field; a layout without the
    // id throws here.
    view = Utils.findRequiredView(source, R.id.btn_jump_next, "method 'onClick'");
    viewBtnJumpNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Study3JumpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the listener releases the fragment that it captured.
    viewBtnJumpNext.setOnClickListener(null);
    viewBtnJumpNext = null;
  }
}
