/*
 * Shows the signed-in user's profile screen: header, balances, member level and a menu of entries.
 * When a login exists it fetches the user record from the server, caches it in LoginUserBean, and
 * fills the views. It fetches again on login, withdrawal, profile-update, name-change and payment
 * events. Most menu clicks first send logged-out users to the login screen, then open a target
 * screen. The invite entry builds a share dialog whose QR image is encoded on a background
 * AsyncTask that holds the fragment only weakly.
 */
package com.elrenor.wszt.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.liverloop.baselibrary.base.BaseDialog;
import com.liverloop.baselibrary.base.BaseDialogFragment;
import com.liverloop.baselibrary.umeng.Platform;
import com.liverloop.baselibrary.umeng.UmengClient;
import com.liverloop.baselibrary.umeng.UmengShare;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.bean.LoginBean;
import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.bean.UpdateNameInfo;
import com.elrenor.wszt.bean.UserInfo;
import com.elrenor.wszt.bean.WithDrawSuccessEvent;
import com.elrenor.wszt.event.LoginSuccessEvent;
import com.elrenor.wszt.event.PayEvent;
import com.elrenor.wszt.event.UpdateSuccessEvent;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.ui.activity.BuyVipActivity;
import com.elrenor.wszt.ui.activity.FeedbackActivity;
import com.elrenor.wszt.ui.activity.LoginActivity;
import com.elrenor.wszt.ui.activity.MyCollectsActivity;
import com.elrenor.wszt.ui.activity.MyTeamActivity;
import com.elrenor.wszt.ui.activity.MyTestsActivity;
import com.elrenor.wszt.ui.activity.ServiceCodeActivity;
import com.elrenor.wszt.ui.activity.SettingActivity;
import com.elrenor.wszt.ui.activity.UserInfoActivity;
import com.elrenor.wszt.ui.activity.WithDrawActivity;
import com.elrenor.wszt.util.SPUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class MeFragment extends MyLazyFragment {
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.tv_yue_title)
    TextView tvYueTitle;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_education_title)
    TextView tvEducationTitle;
    @BindView(R.id.tv_study_coupon)
    TextView tvStudyCoupon;
    @BindView(R.id.tv_study_coupon_title)
    TextView tvStudyCouponTitle;
    @BindView(R.id.frame_yu_e)
    FrameLayout frameYuE;
    @BindView(R.id.frame_education)
    FrameLayout frameEducation;
    @BindView(R.id.frame_study_coupon)
    FrameLayout frameStudyCoupon;
    @BindView(R.id.tv_my_account)
    TextView tvMyAccount;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_study_record)
    TextView tvStudyRecord;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_remaind)
    TextView tvRemaind;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_special_service)
    TextView tvSpecialService;
    @BindView(R.id.tv_customer_service)
    TextView tvCustomerService;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.lin_personal)
    LinearLayout linPersonal;
    @BindView(R.id.iv_buy_vip)
    ImageView ivBuyVip;
    @BindView(R.id.tv_my_team)
    TextView tvMyTeam;
    @BindView(R.id.tv_teyue)
    TextView tvTeyue;
    @BindView(R.id.tv_pet)
    TextView tvPet;
    @BindView(R.id.tv_coppon)
    TextView tvCoppon;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.tv_vip_tip)
    TextView tvVipTip;
    @BindView(R.id.iv_study_coupon)
    ImageView ivStudyCoupon;
    @BindView(R.id.iv_education)
    ImageView ivEducation;
    @BindView(R.id.iv_remining)
    ImageView ivRemining;

    private LoginBean mData;
    /**
     * Created on the first special-service click and reused after that, so repeated taps share one
     * permission helper.
     */
    private RxPermissions rxPermissions;
    /**
     * Rebuilt on every showQrCode call. The share buttons read it when tapped, so they always send
     * the data of the most recent dialog.
     */
    private UmengShare.ShareData mShareData;
    /**
     * Passed unchanged to every UmengClient.share call in the dialog.
     */
    private UmengShare.OnShareListener mListener;
    /**
     * The QR image view of the most recently built dialog. showQrCode sets it and
     * MyTask.onPostExecute reads it, so a newer dialog replaces the older target.
     */
    private ImageView imageView;
    /**
     * Holds the last dialog built by showQrCode. Each invite click builds a new one.
     */
    private BaseDialog mShareQDialog;


    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_new;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The first fetch happens only when a session already exists. The subscriptions below are
        // added either way, so a later login still loads the profile.
        if (LoginUserBean.getInstance().isLogin()) {
            getuserInfo();
        }
        // Each of the four events below triggers the same full refetch. None of the event payloads
        // are used.
        addRxBusSubscribe(LoginSuccessEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                getuserInfo();
            }
        });
        addRxBusSubscribe(WithDrawSuccessEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                getuserInfo();
            }
        });

        addRxBusSubscribe(UpdateSuccessEvent.class, new Action1<UpdateSuccessEvent>() {
            @Override
            public void call(UpdateSuccessEvent updateSuccess) {
                getuserInfo();
            }
        });

        addRxBusSubscribe(UpdateNameInfo.class, new Action1() {
            @Override
            public void call(Object o) {
                getuserInfo();
            }
        });
    }

    /**
     * EventBus delivers payment results on the main thread. A refetch picks up a changed level or
     * balance after a purchase.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(PayEvent payEvent) {
        if (payEvent != null) {
            // This checks the login flag kept in SPUtils, not LoginUserBean. A payment event while
            // that flag is false sends no request.
            if (SPUtils.getIsLogin()) {
                getuserInfo();
            }
        }

    }


    /**
     * Reads the user id from the stored login data, so callers run it only after a login check.
     * The loading indicator is hidden in both onNext and onError, so it never stays up after the
     * request finishes.
     */
    private void getuserInfo() {
        showLoading();
        RetrofitHelper.apiService().getUserInfo(LoginUserBean.getInstance().getLoginInfo().getData().getId())
                .compose(RxJavaHelper.scheduler())//线程工具
                .subscribe(new HttpObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        super.onNext(userInfo);
                        showComplete();
                        // Only code 200 counts as success. Any other code leaves the views as they
                        // were and shows the server's message.
                        if (userInfo.code == 200) {
                            // The record is cached and saved before the views are filled. The
                            // special-service dialer and the invite dialog later read the phone
                            // and invite code from this cache, not from the views.
                            LoginUserBean.getInstance().setUserInfo(userInfo);
                            LoginUserBean.getInstance().save();
                            Log.e("avater", String.valueOf(userInfo.data.avatar));
                            // An empty or null avatar URL skips Picasso, so the header keeps
                            // whatever image it already shows.
                            if (userInfo.data.avatar != null && !TextUtils.isEmpty(userInfo.data.avatar)) {
                                Picasso.with(mActivity).load(userInfo.data.avatar).into(ivHeader);
                            }
                            tvNickname.setText(userInfo.data.username);
                            // The invite code shown under the name is the same code that
                            // showQrCode puts into the share link and QR image.
                            tvSign.setText("推荐码:" + userInfo.data.code);
                            tvYue.setText(userInfo.data.balance);
                            tvEducation.setText(userInfo.data.education_fund);
                            tvStudyCoupon.setText(userInfo.data.Learn_currency);
                            // The level arrives as a string from "0" to "4". Only "0" keeps the
                            // buy-VIP button visible. For example, level "2" hides the button and
                            // sets the third label. A value outside "0" to "4" matches no branch,
                            // and both the label and the button keep their previous state.
                            if (userInfo.data.level.equals("0")) {
                                tvVipTip.setText("普通用户");
                                ivBuyVip.setVisibility(View.VISIBLE);
                            } else if (userInfo.data.level.equals("1")) {
                                ivBuyVip.setVisibility(View.GONE);
                                tvVipTip.setText("VIP用户");
                            } else if (userInfo.data.level.equals("2")) {
                                ivBuyVip.setVisibility(View.GONE);
                                tvVipTip.setText("高级校区");
                            } else if (userInfo.data.level.equals("3")) {
                                ivBuyVip.setVisibility(View.GONE);
                                tvVipTip.setText("特约校区");
                            } else if (userInfo.data.level.equals("4")) {
                                ivBuyVip.setVisibility(View.GONE);
                                tvVipTip.setText("入驻机构");
                            }
                        } else {
                            toast(userInfo.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showComplete();
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    /**
     * Every case except tv_special_service begins with the same login check: a logged-out user is
     * sent to LoginActivity and the method returns. Cases with nothing after the check do only
     * that.
     */
    @OnClick({R.id.iv_setting, R.id.frame_yu_e, R.id.frame_education, R.id.frame_study_coupon, R.id.tv_my_account, R.id.tv_collect, R.id.tv_study_record, R.id.tv_contract, R.id.tv_message, R.id.tv_remaind, R.id.tv_feedback, R.id.tv_special_service, R.id.tv_customer_service, R.id.lin_personal, R.id.iv_buy_vip, R.id.tv_my_team, R.id.tv_teyue, R.id.tv_pet, R.id.tv_coppon, R.id.tv_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_teyue:
                if (!LoginUserBean.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                break;
            case R.id.frame_yu_e:
                if (!LoginUserBean.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                } else {
                    // Withdrawal has its own static starter that takes the host activity instead
                    // of a class reference.
                    WithDrawActivity.start(mActivity);
                }
                break;
            case R.id.frame_education:
                if (!LoginUserBean.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                break;
            case R.id.frame_study_coupon:
                if (!LoginUserBean.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                break;
            case R.id.tv_my_account:
                if (!LoginUserBean.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                break;
            case R.id.tv_collect:
                if (!LoginUserBean.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                startActivity(MyCollectsActivity.class);
                break;
            case R.id.tv_study_record:
                if (!LoginUserBean.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                startActivity(MyTestsActivity.class);
                break;
            case R.id.tv_contract:
                if (!LoginUserBean.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                break;
            case R.id.tv_message:
                if (!LoginUserBean.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                break;
            case R.id.tv_remaind:
                if (!LoginUserBean.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                break;
            case R.id.tv_feedback:
                if (!LoginUserBean.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                startActivity(FeedbackActivity.class);
                break;
            case R.id.tv_customer_service:
                if (!LoginUserBean.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                } else {

                    // Customer service opens the same screen that the special-service entry falls
                    // back to when no inviter phone is known.
                    ServiceCodeActivity.toActivity(mActivity);
                }
                break;
            case R.id.tv_pet:
                if (!LoginUserBean.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                break;
            case R.id.tv_coppon:
                if (!LoginUserBean.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                break;
            case R.id.tv_invite:
                if (!LoginUserBean.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                } else {
                    showQrCode();
                }
                break;
            case R.id.lin_personal:
                if (!LoginUserBean.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                } else {
                    startActivity(UserInfoActivity.class);
                }
                break;
            case R.id.tv_my_team:
                if (!LoginUserBean.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                } else {
                    // The 0 is passed straight to MyTeamActivity.toActivity. Its meaning is
                    // decided there.
                    MyTeamActivity.toActivity(mActivity,0);
                }
                break;
            case R.id.iv_buy_vip:
                if (!LoginUserBean.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                } else {
                    startActivity(BuyVipActivity.class);
                }
                break;
            case R.id.tv_special_service:
                // The helper is created before the login check, so it exists even when this click
                // ends up redirecting to login.
                if (rxPermissions == null)
                    rxPermissions = new RxPermissions(mActivity);
                if (!LoginUserBean.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // The call runs asynchronously. A denied permission (granted false) does nothing
                // at all, with no dial and no fallback screen.
                rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // Reads the user record cached by getuserInfo. When that record has no
                            // invite data or no phone, the service code screen opens instead of
                            // the dialer.
                            if (LoginUserBean.getInstance().getUserInfo().data.invite_data!=null&&LoginUserBean.getInstance().getUserInfo().data.invite_data.phone != null) {
                                // ACTION_DIAL only fills in the dialer with the number. The user
                                // still has to place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + LoginUserBean.getInstance().getUserInfo().data.invite_data.phone));
                                startActivity(intent);
                            } else {
                                ServiceCodeActivity.toActivity(mActivity);
                            }
                        }

                    }

                });
                break;

            case R.id.iv_setting:
                if (!LoginUserBean.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                } else {
                    startActivity(SettingActivity.class);
                }

                break;


        }

    }

    private void showQrCode() {
        // nextInt(3) returns 0, 1 or 2, so exactly one of the three branches below sets the logo
        // and description. The title is the same every time.
        Random random = new Random();
        int find = random.nextInt(3);
        mShareData = new UmengShare.ShareData(getActivity());
        mShareData.setShareTitle("让教育更简单，无师自通您身边的教育专家");
        if (find == 0) {
            mShareData.setShareLogo(R.mipmap.img_share_1);
            mShareData.setShareDescription("不再为教育花钱，著名教育机构经典课程等你拿，拿到手软。");
        }
        if (find == 1) {
            mShareData.setShareLogo(R.mipmap.img_share_2);
            mShareData.setShareDescription("掘金教育行业，教育不在只是消费品。");
        }
        if (find == 2) {
            mShareData.setShareLogo(R.mipmap.img_share_3);
            mShareData.setShareDescription("还在“选”？百位专家严格把控教育课程，提供无忧服务。");
        }
        if (mShareData != null) {
            // The invite link ends with the cached user's invite code. MyTask encodes this same
            // link into the QR image, so the share and the QR code point to the same page.
            mShareData.setShareUrl("http://app.example/api/login_page?invite=" + LoginUserBean.getInstance().getUserInfo().data.code);
        }

        // The share buttons leave the dialog open after sharing. Only iv_close, or a cancel, which
        // setCancelable(true) allows, dismisses it.
        mShareQDialog = new BaseDialogFragment.Builder<>(getActivity())
                .setContentView(R.layout.dialog_qr_code)
                .setAnimStyle(BaseDialog.AnimStyle.SCALE)
                .setCancelable(true)
                .setOnClickListener(R.id.iv_close, (dialog, v) -> {
                    dialog.dismiss();
                })
                .setOnClickListener(R.id.iv_qq, (dialog, v) -> {
                    // The three share buttons differ only in the platform constant. All of them
                    // send the shared mShareData with mListener.
                    UmengClient.share(getActivity(), Platform.QQ, mShareData, mListener);
                })
                .setOnClickListener(R.id.iv_weix, (dialog, v) -> {
                    UmengClient.share(getActivity(), Platform.WEIXIN, mShareData, mListener);
                })
                .setOnClickListener(R.id.iv_pengyouquan, (dialog, v) -> {
                    UmengClient.share(getActivity(), Platform.CIRCLE, mShareData, mListener);
                })
                .addOnShowListener(new BaseDialog.OnShowListener() {
                    @Override
                    public void onShow(BaseDialog dialog) {

                    }
                })
                .addOnCancelListener(new BaseDialog.OnCancelListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .addOnDismissListener(new BaseDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(BaseDialog dialog) {
                    }
                })
                .create();
        // The invite-code text view is looked up after create(), so it exists in the inflated
        // dialog. The null check covers a layout without that id.
        TextView textView = mShareQDialog.findViewById(R.id.tv_tuijianma);
        if (textView != null) {
            textView.setText(String.format("%s%s", "推荐码:  ", LoginUserBean.getInstance().getUserInfo().data.code));
        }
        // The image view is stored before the task starts, because onPostExecute sets the QR
        // bitmap into this field.
        imageView = mShareQDialog.findViewById(R.id.iv_code);
        // A new task is started for each dialog. It gets the fragment only through a
        // WeakReference.
        new MyTask(this).execute();
        mShareQDialog.show();
    }

    // Builds the invite QR code in the background and shows it in the dialog.
    private static class MyTask extends AsyncTask<String, String, Bitmap> {
        /**
         * The weak reference lets the fragment be collected while encoding is still running. Each
         * callback has to re-read it and handle null.
         */
        private final WeakReference<MeFragment> vipFragment;

        MyTask(MeFragment fragment) {
            vipFragment = new WeakReference<>(fragment);
        }


        /**
         * Runs off the main thread. It returns null when the fragment is gone or no longer
         * attached to a context, because the resources and the dp conversion both need one.
         */
        @Override
        protected Bitmap doInBackground(String... strings) {
            if (vipFragment.get() == null || vipFragment.get().getContext() == null)
                return null;
            // The launcher icon is decoded here and passed to the encoder as the logo.
            Bitmap logo = BitmapFactory.decodeResource(vipFragment.get().getResources(), R.mipmap.ic_launcher);
            // The size is 150 dp turned into pixels for the current screen density, with black
            // modules on a white background. It reads the same cached invite code as the share
            // link.
            return QRCodeEncoder.syncEncodeQRCode("http://app.example/api/login_page?invite=" + LoginUserBean.getInstance().getUserInfo().data.code
                    , BGAQRCodeUtil.dp2px(vipFragment.get().getContext(), 150), Color.BLACK, Color.WHITE, logo);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        /**
         * Runs on the main thread. It skips all work if the fragment has been collected, is
         * hidden, or is being removed, so no view of a dismissed screen is touched.
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            MeFragment fragment = vipFragment.get();

            if (fragment == null || fragment.isHidden() || fragment.isRemoving()) {
                return;
            }
            // A null result, for example from a detached fragment that is still present, shows a
            // failure toast. Otherwise the bitmap goes into the image view of the newest dialog.
            if (result != null) {
                if (fragment.imageView != null) {
                    fragment.imageView.setImageBitmap(result);
                }
            } else {
                fragment.toast("二维码生成失败");
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled(Bitmap bitmap) {
            super.onCancelled(bitmap);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }
}
