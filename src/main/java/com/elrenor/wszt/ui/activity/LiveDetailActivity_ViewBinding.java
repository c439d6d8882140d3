/*
 * Attaches the video player and the HTML description view to the live-detail activity fields, with
 * typed lookups that fail at bind time if either id is missing or has another type. The
 * one-argument constructor searches the whole window's decor view. Unbind nulls both fields and
 * the stored target, so a second call throws instead of running twice.
 */
package com.elrenor.wszt.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;
import com.elrenor.wszt.R;
import com.elrenor.wszt.widget.HtmlView;

public class LiveDetailActivity_ViewBinding implements Unbinder {
  private LiveDetailActivity target;

  @UiThread
  public LiveDetailActivity_ViewBinding(LiveDetailActivity liveDetailActivity) {
    this(liveDetailActivity, liveDetailActivity.getWindow().getDecorView());
  }

  @UiThread
  public LiveDetailActivity_ViewBinding(LiveDetailActivity target, View source) {
    this.target = target;

    target.mGsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.gsy_video_player, "field 'mGsyVideoPlayer'", NormalGSYVideoPlayer.class);
    target.mHtmlView = Utils.findRequiredViewAsType(source, R.id.tv_html, "field 'mHtmlView'", HtmlView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the destroyed activity's views be collected. After this, code
    // that reads mGsyVideoPlayer, such as getCurPlay, sees null.
    target.mGsyVideoPlayer = null;
    target.mHtmlView = null;
  }
}
