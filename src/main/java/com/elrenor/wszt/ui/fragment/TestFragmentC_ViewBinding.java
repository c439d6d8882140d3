/*
 * Binds TestFragmentC's image view and seven buttons. Each button gets a debounced listener that
 * forwards to the fragment's single onClick(View), which must tell the buttons apart by the view
 * passed in. Each button is also kept in a private field so unbind can detach its listener and
 * drop the reference. Construction and unbind form a one-time pair.
 */
package com.elrenor.wszt.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;

public class TestFragmentC_ViewBinding implements Unbinder {
  private TestFragmentC target;

  /**
   * The button fields exist only so unbind can undo the listeners; the fragment holds no field for
   * these buttons.
   */
  private View btnTestImage;

  private View btnTestToast;

  private View btnTestPermission;

  private View btnTestStateBlack;

  private View btnTestStateWhite;

  private View btnTestSwipeEnabled;

  private View btnTestSwipeDisable;

  /**
   * Main thread only. Lookups run in this order, and the first missing id throws
   * IllegalStateException, leaving the buttons before it already wired.
   */
  @UiThread
  public TestFragmentC_ViewBinding(final TestFragmentC target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_test_image, "field 'mImageView'", ImageView.class);
    View view;
    // The description names only the method, because this button feeds no field; it appears in the
    // exception message if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_test_image, "method 'onClick'");
    btnTestImage = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable step posted by the
    // previous debounced click has run on the main thread, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The local view variable is reused for every button; the field assignment right after it is
    // what keeps each reference for unbind.
    view = Utils.findRequiredView(source, R.id.btn_test_toast, "method 'onClick'");
    btnTestToast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_permission, "method 'onClick'");
    btnTestPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_state_black, "method 'onClick'");
    btnTestStateBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_state_white, "method 'onClick'");
    btnTestStateWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_swipe_enabled, "method 'onClick'");
    btnTestSwipeEnabled = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_swipe_disable, "method 'onClick'");
    btnTestSwipeDisable = view;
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
    TestFragmentC target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mImageView is the only fragment field here; the buttons are tracked by this binding instead.
    target.mImageView = null;

    // Each listener captured target, so removing all seven releases the fragment from the buttons.
    btnTestImage.setOnClickListener(null);
    btnTestImage = null;
    btnTestToast.setOnClickListener(null);
    btnTestToast = null;
    btnTestPermission.setOnClickListener(null);
    btnTestPermission = null;
    btnTestStateBlack.setOnClickListener(null);
    btnTestStateBlack = null;
    btnTestStateWhite.setOnClickListener(null);
    btnTestStateWhite = null;
    btnTestSwipeEnabled.setOnClickListener(null);
    btnTestSwipeEnabled = null;
    btnTestSwipeDisable.setOnClickListener(null);
    btnTestSwipeDisable = null;
  }
}
