/*
 * Connects MainActivity's annotated fields to views found by id, either in the window's decor view
 * or in a given root. Each lookup fails when the view is missing or has the wrong type. The four
 * tab containers are also wired to onTabClick through debounced click listeners. Those container
 * views are kept so unbind can remove their listeners after it nulls the target's fields. A
 * binding can be cleared only once.
 */
package com.elrenor.wszt.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;
import com.elrenor.wszt.widget.XViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null marks the bindings as already cleared.
   */
  private MainActivity target;

  /**
   * These references survive the nulling of the target's fields in unbind, so its listeners can
   * still be detached.
   */
  private View tabIndexView;
  private View tabLearnView;
  private View tabVideoView;
  private View tabMeView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Using the decor view lets the lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home_pager, "field 'mViewPager'", XViewPager.class);
    target.mTabIndexImage = Utils.findRequiredViewAsType(source, R.id.tab_index_image, "field 'mTabIndexImage'", ImageView.class);
    target.mTabIndexText = Utils.findRequiredViewAsType(source, R.id.tab_index_text, "field 'mTabIndexText'", TextView.class);
    // Fetching the view and casting it are two steps here, because the same view fills a field and
    // also receives the click handler. The description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.tab_index, "field 'mTabIndex' and method 'onTabClick'");
    target.mTabIndex = Utils.castView(view, R.id.tab_index, "field 'mTabIndex'", LinearLayout.class);
    tabIndexView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding one to onTabClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.mTabLearnImage = Utils.findRequiredViewAsType(source, R.id.tab_learn_image, "field 'mTabLearnImage'", ImageView.class);
    target.mTabLearnText = Utils.findRequiredViewAsType(source, R.id.tab_learn_text, "field 'mTabLearnText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_learn, "field 'mTabLearn' and method 'onTabClick'");
    target.mTabLearn = Utils.castView(view, R.id.tab_learn, "field 'mTabLearn'", LinearLayout.class);
    tabLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.mTabVideoImage = Utils.findRequiredViewAsType(source, R.id.tab_video_image, "field 'mTabVideoImage'", ImageView.class);
    target.mTabVideoText = Utils.findRequiredViewAsType(source, R.id.tab_video_text, "field 'mTabVideoText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_video, "field 'mTabVideo' and method 'onTabClick'");
    target.mTabVideo = Utils.castView(view, R.id.tab_video, "field 'mTabVideo'", LinearLayout.class);
    tabVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.mTabMeImage = Utils.findRequiredViewAsType(source, R.id.tab_me_image, "field 'mTabMeImage'", ImageView.class);
    target.mTabMeText = Utils.findRequiredViewAsType(source, R.id.tab_me_text, "field 'mTabMeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_me, "field 'mTabMe' and method 'onTabClick'");
    target.mTabMe = Utils.castView(view, R.id.tab_me, "field 'mTabMe'", LinearLayout.class);
    tabMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of clearing fields of an activity that is no longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabIndexImage = null;
    target.mTabIndexText = null;
    target.mTabIndex = null;
    target.mTabLearnImage = null;
    target.mTabLearnText = null;
    target.mTabLearn = null;
    target.mTabVideoImage = null;
    target.mTabVideoText = null;
    target.mTabVideo = null;
    target.mTabMeImage = null;
    target.mTabMeText = null;
    target.mTabMe = null;

    // Removing the listener drops the anonymous class's reference to the activity held by this
    // view.
    tabIndexView.setOnClickListener(null);
    tabIndexView = null;
    tabLearnView.setOnClickListener(null);
    tabLearnView = null;
    tabVideoView.setOnClickListener(null);
    tabVideoView = null;
    tabMeView.setOnClickListener(null);
    tabMeView = null;
  }
}
