/*
 * Binds VideoDetailActivity's views into its fields and attaches two click handlers, then undoes
 * all of it in unbind. The constructor looks up each view by id under the given root and assigns
 * it straight into the activity's fields. The two clickable views are also kept here so that
 * unbind can detach their listeners. unbind may run only once, and after it the activity's view
 * fields are null.
 */
package com.elrenor.wszt.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;
import com.elrenor.wszt.R;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  private View etCommentView;

  private View layoutCollectView;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every id must be present somewhere in
    // the activity's inflated window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    target.mGsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.gsy_video_player, "field 'mGsyVideoPlayer'", NormalGSYVideoPlayer.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    View view;
    // The same view is both the mEtComment field and a click source, so it is fetched once and
    // then cast. The description string only shows up in the exception thrown when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.et_comment, "field 'mEtComment' and method 'onClick'");
    target.mEtComment = Utils.castView(view, R.id.et_comment, "field 'mEtComment'", TextView.class);
    etCommentView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before passing the click on to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // layout_collect has no field on the activity; it is looked up only to attach the onCloickVI
    // handler.
    view = Utils.findRequiredView(source, R.id.layout_collect, "method 'onCloickVI'");
    layoutCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloickVI(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    // A second unbind fails with an exception rather than touching state that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGsyVideoPlayer = null;
    target.mIvShare = null;
    target.mIvCollect = null;
    target.mEtComment = null;
    target.mRecyclerView = null;
    target.mTvCollect = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    etCommentView.setOnClickListener(null);
    etCommentView = null;
    layoutCollectView.setOnClickListener(null);
    layoutCollectView = null;
  }
}
