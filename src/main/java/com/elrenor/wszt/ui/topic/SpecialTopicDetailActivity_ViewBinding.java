/*
 * Connects SpecialTopicDetailActivity's fields, among them a video player, a tab layout and a view
 * pager, to views in its layout, and wires up clicks. The comment box, the collect row and the buy
 * button all go to onClickComment, while the share row goes to onClick and is never stored on the
 * activity. Every lookup is required and type-checked, so a layout missing one of these ids fails
 * during binding. unbind nulls the fields, detaches the four listeners, and throws if it runs
 * twice.
 */
package com.elrenor.wszt.ui.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;
import com.elrenor.wszt.R;
import com.elrenor.wszt.widget.tablayout.TabLayout;

public class SpecialTopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private SpecialTopicDetailActivity target;

  /**
   * References kept only so unbind can remove the click listeners.
   */
  private View etCommentView;
  private View layoutCollectView;
  private View tvTopicBuyView;
  private View linShareView;

  @UiThread
  public SpecialTopicDetailActivity_ViewBinding(SpecialTopicDetailActivity target) {
    // Searches from the window's decor view, so the activity layout must already be attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialTopicDetailActivity_ViewBinding(final SpecialTopicDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mGsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.gsy_video_player, "field 'mGsyVideoPlayer'", NormalGSYVideoPlayer.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // et_comment is a TextView field that is also a click target; it shares onClickComment with
    // the collect and buy views, and that handler gets the tapped view to tell them apart.
    view = Utils.findRequiredView(source, R.id.et_comment, "field 'etComment' and method 'onClickComment'");
    target.etComment = Utils.castView(view, R.id.et_comment, "field 'etComment'", TextView.class);
    etCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_collect, "field 'layoutCollect' and method 'onClickComment'");
    target.layoutCollect = Utils.castView(view, R.id.layout_collect, "field 'layoutCollect'", LinearLayout.class);
    layoutCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComment(p0);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", LinearLayout.class);
    target.mTvTopicInfo = Utils.findRequiredViewAsType(source, R.id.tv_topic_info, "field 'mTvTopicInfo'", TextView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_topic_buy, "field 'mTvTopicBuy' and method 'onClickComment'");
    target.mTvTopicBuy = Utils.castView(view, R.id.tv_topic_buy, "field 'mTvTopicBuy'", TextView.class);
    tvTopicBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComment(p0);
      }
    });
    // lin_share has only a method binding: the view is held in linShareView alone, for unbinding,
    // and no activity field points to it.
    view = Utils.findRequiredView(source, R.id.lin_share, "method 'onClick'");
    linShareView = view;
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
    SpecialTopicDetailActivity target = this.target;
    // A repeat call throws here instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mGsyVideoPlayer = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.etComment = null;
    target.layoutCollect = null;
    target.ivShare = null;
    target.layoutEdit = null;
    target.mTvTopicInfo = null;
    target.mLayoutContent = null;
    target.emptyView = null;
    target.layoutError = null;
    target.mTvCollect = null;
    target.mIvCollect = null;
    target.mTvTopicBuy = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity, which they
    // hold through the final target parameter.
    etCommentView.setOnClickListener(null);
    etCommentView = null;
    layoutCollectView.setOnClickListener(null);
    layoutCollectView = null;
    tvTopicBuyView.setOnClickListener(null);
    tvTopicBuyView = null;
    linShareView.setOnClickListener(null);
    linShareView = null;
  }
}
