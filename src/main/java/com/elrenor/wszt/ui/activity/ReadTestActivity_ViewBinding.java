/*
 * Attaches a debounced click listener to each of the six menu views of a ReadTestActivity; all of
 * them forward to its onClick. unbind removes the listeners again. No activity fields are set. The
 * views are kept only in this object's fields so that unbind can reach them. Create the binding
 * once, after the content view is set, and call unbind once; a second call throws
 * IllegalStateException.
 */
package com.elrenor.wszt.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;

public class ReadTestActivity_ViewBinding implements Unbinder {
  private ReadTestActivity target;

  /**
   * One saved reference per clickable view. These are needed because the activity has no fields
   * for these views.
   */
  private View test5View;
  private View test4View;
  private View read3View;
  private View read4View;
  private View read5View;
  private View read6View;

  @UiThread
  public ReadTestActivity_ViewBinding(ReadTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadTestActivity_ViewBinding(final ReadTestActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the method in the error raised when the id is missing from the source
    // view.
    view = Utils.findRequiredView(source, R.id.tv_test_5, "method 'onClick'");
    test5View = view;
    // Debouncing ignores quick repeat taps, so a double tap does not start the same test screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_test_4, "method 'onClick'");
    test4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_3, "method 'onClick'");
    read3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_4, "method 'onClick'");
    read4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_5, "method 'onClick'");
    read5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_6, "method 'onClick'");
    read6View = view;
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
    // The target is copied to a local and the field is nulled first, so a second unbind fails at
    // the check below.
    ReadTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each listener to null removes the anonymous objects that refer to the activity. Each
    // view reference is then dropped.
    test5View.setOnClickListener(null);
    test5View = null;
    test4View.setOnClickListener(null);
    test4View = null;
    read3View.setOnClickListener(null);
    read3View = null;
    read4View.setOnClickListener(null);
    read4View = null;
    read5View.setOnClickListener(null);
    read5View = null;
    read6View.setOnClickListener(null);
    read6View = null;
  }
}
