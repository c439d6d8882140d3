/*
 * Binds a MeFragment's views to its fields and sends clicks on twenty of them to the fragment's
 * single onViewClicked method. The constructor looks up each view by resource id under the source
 * view and stores it on the fragment. For each clickable view it also keeps its own reference and
 * attaches a debouncing click listener. unbind may run only once: it nulls every fragment field
 * the constructor set, removes each listener through the saved references and drops those
 * references, and a second call throws.
 */
package com.elrenor.wszt.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. unbind sets this to null, which also marks the bindings as
   * cleared so that a repeated unbind fails at once.
   */
  private MeFragment target;

  /**
   * Each clickable view is kept here as well as in a fragment field, because unbind nulls the
   * fragment fields first and still needs these references to remove the listeners afterwards.
   */
  private View ivSettingView;
  private View linPersonalView;
  private View frameYuEView;
  private View frameEducationView;
  private View frameStudyCouponView;
  private View tvTeyueView;
  private View tvStudyRecordView;
  private View tvMyTeamView;
  private View tvInviteView;
  private View tvMyAccountView;
  private View tvMessageView;
  private View tvContractView;
  private View tvRemaindView;
  private View tvCollectView;
  private View tvCopponView;
  private View tvPetView;
  private View tvCustomerServiceView;
  private View tvSpecialServiceView;
  private View tvFeedbackView;
  private View ivBuyVipView;

  /**
   * Runs on the UI thread, and source is the inflated root to search. If an id is missing from
   * source, or a view is not of the expected class, the ButterKnife Utils call throws an
   * IllegalStateException whose message includes the quoted field description. Binding then fails
   * here, in the constructor, rather than leaving a null field for later.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // This local is reused for every clickable view. Each view is first found as a plain View so
    // that the same instance can be cast into the fragment field, saved in a field of this class
    // and given a listener.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The lookup and the cast are split into two calls here, unlike the display-only views,
    // because the untyped View is still needed for setOnClickListener and for the matching line in
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    // DebouncingOnClickListener drops rapid repeated clicks and passes the rest on through
    // doClick. Every clickable view forwards to the same target.onViewClicked, which receives the
    // clicked view v so it can tell the views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the captured constructor parameter, not this.target. Clicks stop after unbind only
        // because unbind removes this listener, not because the field is nulled.
        target.onViewClicked(v);
      }
    });
    // Display-only views use findRequiredViewAsType, which looks up and casts in a single call and
    // keeps no extra reference in this class.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_personal, "field 'linPersonal' and method 'onViewClicked'");
    target.linPersonal = Utils.castView(view, R.id.lin_personal, "field 'linPersonal'", LinearLayout.class);
    linPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each of the three frame groups that follow binds an icon and two text views for display,
    // then binds the enclosing FrameLayout as the clickable element.
    target.ivRemining = Utils.findRequiredViewAsType(source, R.id.iv_remining, "field 'ivRemining'", ImageView.class);
    target.tvYueTitle = Utils.findRequiredViewAsType(source, R.id.tv_yue_title, "field 'tvYueTitle'", TextView.class);
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame_yu_e, "field 'frameYuE' and method 'onViewClicked'");
    target.frameYuE = Utils.castView(view, R.id.frame_yu_e, "field 'frameYuE'", FrameLayout.class);
    frameYuEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivEducation = Utils.findRequiredViewAsType(source, R.id.iv_education, "field 'ivEducation'", ImageView.class);
    target.tvEducationTitle = Utils.findRequiredViewAsType(source, R.id.tv_education_title, "field 'tvEducationTitle'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame_education, "field 'frameEducation' and method 'onViewClicked'");
    target.frameEducation = Utils.castView(view, R.id.frame_education, "field 'frameEducation'", FrameLayout.class);
    frameEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivStudyCoupon = Utils.findRequiredViewAsType(source, R.id.iv_study_coupon, "field 'ivStudyCoupon'", ImageView.class);
    target.tvStudyCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_study_coupon_title, "field 'tvStudyCouponTitle'", TextView.class);
    target.tvStudyCoupon = Utils.findRequiredViewAsType(source, R.id.tv_study_coupon, "field 'tvStudyCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame_study_coupon, "field 'frameStudyCoupon' and method 'onViewClicked'");
    target.frameStudyCoupon = Utils.castView(view, R.id.frame_study_coupon, "field 'frameStudyCoupon'", FrameLayout.class);
    frameStudyCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here the clickable elements are text views, and each follows the same steps: look up,
    // cast, save, then attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_teyue, "field 'tvTeyue' and method 'onViewClicked'");
    target.tvTeyue = Utils.castView(view, R.id.tv_teyue, "field 'tvTeyue'", TextView.class);
    tvTeyueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_study_record, "field 'tvStudyRecord' and method 'onViewClicked'");
    target.tvStudyRecord = Utils.castView(view, R.id.tv_study_record, "field 'tvStudyRecord'", TextView.class);
    tvStudyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_team, "field 'tvMyTeam' and method 'onViewClicked'");
    target.tvMyTeam = Utils.castView(view, R.id.tv_my_team, "field 'tvMyTeam'", TextView.class);
    tvMyTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onViewClicked'");
    target.tvInvite = Utils.castView(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_account, "field 'tvMyAccount' and method 'onViewClicked'");
    target.tvMyAccount = Utils.castView(view, R.id.tv_my_account, "field 'tvMyAccount'", TextView.class);
    tvMyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onViewClicked'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
    tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onViewClicked'");
    target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", TextView.class);
    tvContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remaind, "field 'tvRemaind' and method 'onViewClicked'");
    target.tvRemaind = Utils.castView(view, R.id.tv_remaind, "field 'tvRemaind'", TextView.class);
    tvRemaindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coppon, "field 'tvCoppon' and method 'onViewClicked'");
    target.tvCoppon = Utils.castView(view, R.id.tv_coppon, "field 'tvCoppon'", TextView.class);
    tvCopponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pet, "field 'tvPet' and method 'onViewClicked'");
    target.tvPet = Utils.castView(view, R.id.tv_pet, "field 'tvPet'", TextView.class);
    tvPetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "field 'tvCustomerService' and method 'onViewClicked'");
    target.tvCustomerService = Utils.castView(view, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    tvCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_special_service, "field 'tvSpecialService' and method 'onViewClicked'");
    target.tvSpecialService = Utils.castView(view, R.id.tv_special_service, "field 'tvSpecialService'", TextView.class);
    tvSpecialServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onViewClicked'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivBuyVip is the twentieth and last view given a listener, matching the twenty saved View
    // fields above.
    view = Utils.findRequiredView(source, R.id.iv_buy_vip, "field 'ivBuyVip' and method 'onViewClicked'");
    target.ivBuyVip = Utils.castView(view, R.id.iv_buy_vip, "field 'ivBuyVip'", ImageView.class);
    ivBuyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvVipTip is display-only, so it gets no saved reference and unbind only nulls its fragment
    // field.
    target.tvVipTip = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip, "field 'tvVipTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local lets this.target be nulled first. A second call then sees null
    // and throws "Bindings already cleared." instead of touching released views.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 34 fragment fields set in the constructor is cleared here, display-only ones
    // such as title and tvVipTip included.
    target.title = null;
    target.ivSetting = null;
    target.ivHeader = null;
    target.tvNickname = null;
    target.tvSign = null;
    target.linPersonal = null;
    target.ivRemining = null;
    target.tvYueTitle = null;
    target.tvYue = null;
    target.frameYuE = null;
    target.ivEducation = null;
    target.tvEducationTitle = null;
    target.tvEducation = null;
    target.frameEducation = null;
    target.ivStudyCoupon = null;
    target.tvStudyCouponTitle = null;
    target.tvStudyCoupon = null;
    target.frameStudyCoupon = null;
    target.tvTeyue = null;
    target.tvStudyRecord = null;
    target.tvMyTeam = null;
    target.tvInvite = null;
    target.tvMyAccount = null;
    target.tvMessage = null;
    target.tvContract = null;
    target.tvRemaind = null;
    target.tvCollect = null;
    target.tvCoppon = null;
    target.tvPet = null;
    target.tvCustomerService = null;
    target.tvSpecialService = null;
    target.tvFeedback = null;
    target.ivBuyVip = null;
    target.tvVipTip = null;

    // Listener removal goes through the saved View references because the fragment fields were
    // nulled above. Setting null detaches the anonymous listener, which captures the fragment.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    linPersonalView.setOnClickListener(null);
    linPersonalView = null;
    frameYuEView.setOnClickListener(null);
    frameYuEView = null;
    frameEducationView.setOnClickListener(null);
    frameEducationView = null;
    frameStudyCouponView.setOnClickListener(null);
    frameStudyCouponView = null;
    tvTeyueView.setOnClickListener(null);
    tvTeyueView = null;
    tvStudyRecordView.setOnClickListener(null);
    tvStudyRecordView = null;
    tvMyTeamView.setOnClickListener(null);
    tvMyTeamView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
    tvMyAccountView.setOnClickListener(null);
    tvMyAccountView = null;
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    tvContractView.setOnClickListener(null);
    tvContractView = null;
    tvRemaindView.setOnClickListener(null);
    tvRemaindView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvCopponView.setOnClickListener(null);
    tvCopponView = null;
    tvPetView.setOnClickListener(null);
    tvPetView = null;
    tvCustomerServiceView.setOnClickListener(null);
    tvCustomerServiceView = null;
    tvSpecialServiceView.setOnClickListener(null);
    tvSpecialServiceView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    ivBuyVipView.setOnClickListener(null);
    ivBuyVipView = null;
  }
}
