/*
 * Shows an account page with a membership header, two tabs over one record list, and a QR-code
 * share dialog. The login flag and VIP level read through SPUtils decide how the header looks.
 * refreshData drives both network calls: getList fills the paged record list, and getAccountInfo
 * fills the two header figures and applies the level again. tabIsXue is state shared by the tab
 * methods, the request body and both response handlers, and page is shared by refresh, load-more
 * and error rollback. showQrCode builds a dialog whose share buttons use mShareData and mListener,
 * and it hands QR rendering to MyTask, which writes the bitmap into imageView.
 */
package com.elrenor.wszt.ui.fragment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.liverloop.baselibrary.base.BaseDialog;
import com.liverloop.baselibrary.base.BaseDialogFragment;
import com.liverloop.baselibrary.umeng.Platform;
import com.liverloop.baselibrary.umeng.UmengClient;
import com.liverloop.baselibrary.umeng.UmengShare;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.bean.AccountBean;
import com.elrenor.wszt.bean.LoginBean;
import com.elrenor.wszt.bean.RecordsBean;
import com.elrenor.wszt.event.PayEvent;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.ui.activity.BuyVipActivity;
import com.elrenor.wszt.ui.activity.ChongZhiActivity;
import com.elrenor.wszt.ui.activity.LoginActivity;
import com.elrenor.wszt.ui.adapter.RecordsMoneyAdapter;
import com.elrenor.wszt.util.CommonUtils;
import com.elrenor.wszt.util.ConstraintUtil;
import com.elrenor.wszt.util.SPUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * VIP
 */

public class VipFragment extends MyLazyFragment {
    @BindView(R.id.layout_left)
    ConstraintLayout mLayoutLeft;
    @BindView(R.id.xuexi)
    TextView tvXuexi;
    @BindView(R.id.xuexi_place)
    View xuexiPlace;
    @BindView(R.id.layout_right)
    ConstraintLayout mLayoutRight;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.jifen_place)
    View jifenPlace;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_image_tag)
    ImageView ivImageTag;
    @BindView(R.id.iv_vip_bg)
    ImageView ivVipBg;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.tv_yue_number)
    TextView tvYueNumber;
    @BindView(R.id.tv_yong)
    TextView tvYong;
    @BindView(R.id.tv_yong_numbers)
    TextView tvYongNumbers;
    @BindView(R.id.tv_chongzhi)
    TextView tvChongzhi;
    @BindView(R.id.tv_tixian)
    TextView tvTixian;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Selects the tab. True means the balance tab, which sends record type "1". False means the
     * points tab, which sends type "2". It is read again each time a request is built and each
     * time a response arrives.
     */
    private boolean tabIsXue = true;
    /**
     * Each helper is built over one tab header layout in initView. The begin handles in left and
     * right come from beginWithAnim on those helpers.
     */
    ConstraintUtil constraintUtilLeft;
    ConstraintUtil constraintUtilRight;
    ConstraintUtil.ConstraintBegin left;
    ConstraintUtil.ConstraintBegin right;
    private RecordsMoneyAdapter mAdapter1;
    /**
     * Set by the latest getAccountInfo response and null until then. showQrCode reads its invite
     * code for the share link.
     */
    public AccountBean mData;
    private View mEmptyView1;
    private View mErrorView1;
    /**
     * Starts as an immutable empty list, so the adapter begins with no rows until setNewData or
     * addData supplies real lists.
     */
    private List<RecordsBean> mList = Collections.emptyList();
    /**
     * Page number sent to the server. refreshData sets it to 1, load-more raises it before the
     * request, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Created on each showQrCode call. getAccountInfo also updates its share URL if it exists when
     * account data arrives.
     */
    private UmengShare.ShareData mShareData;
    private BaseDialog mShareQDialog;
    /**
     * Target for the QR bitmap. showQrCode assigns it from the dialog before starting MyTask, and
     * MyTask.onPostExecute fills it.
     */
    ImageView imageView; //二维码图片
    @Override
    protected void initData() {

    }

    public static VipFragment newInstance() {
        return new VipFragment();
    }

    /**
     * Wires the list, the refresh gesture and the error retry button to refreshData and getList.
     * It then sets the header by login state and selects the balance tab. The adapter must exist
     * before isNotLogin runs, because isNotLogin sets the adapter's empty view.
     */
    @Override
    protected void initView() {
        constraintUtilLeft = new ConstraintUtil(mLayoutLeft);
        constraintUtilRight = new ConstraintUtil(mLayoutRight);
        left = constraintUtilLeft.beginWithAnim();
        right = constraintUtilRight.beginWithAnim();
        mAdapter1 = new RecordsMoneyAdapter(R.layout.item_vip, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter1);
        // Scrolling to the end calls getList(false), which raises page before asking for the next
        // batch.
        mAdapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(false);
            }
        }, recyclerView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // Both views are inflated against the list's parent for layout params but not attached.
        // They only appear when passed to setEmptyView in the getList callbacks.
        mEmptyView1 = getLayoutInflater().inflate(R.layout.layout_empty,
                (ViewGroup) recyclerView.getParent(), false);
        mErrorView1 = getLayoutInflater().inflate(R.layout.layout_error,
                (ViewGroup) recyclerView.getParent(), false);
        // Logged-in users get the header for their stored level and can pull to refresh.
        // Logged-out users get the login prompt, and pulling is disabled.
        if (SPUtils.getIsLogin()) {
            initVip(SPUtils.getVipLevel());
            refreshLayout.setEnabled(true);
        } else {
            isNotLogin();
            refreshLayout.setEnabled(false);
        }
        isXueXi();
        mErrorView1.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        if (SPUtils.getIsLogin()) {
            refreshData();
        }
        // Shared by all three share buttons in showQrCode. Only a successful share closes the QR
        // dialog. A failure shows the error message, and a cancel does nothing.
        mListener = new UmengShare.OnShareListener() {
            @Override
            public void onSucceed(Platform platform) {
                if (mShareQDialog != null) {
                    mShareQDialog.dismiss();
                }
                toast("分享成功");
            }

            @Override
            public void onError(Platform platform, Throwable throwable) {
                toast("分享失败，" + throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform) {
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Runs on the main thread for each delivered PayEvent. It reloads the list and account figures
     * only when a user is logged in, so balances reflect a completed payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(PayEvent event) {
        if (event != null && SPUtils.getIsLogin()) {
            refreshData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    /**
     * Checks the login flag again on return, because it may have changed in another screen. With
     * no login it shows the prompt and disables pull-to-refresh.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (SPUtils.getIsLogin()) {
            refreshData();
        } else {
            isNotLogin();
            refreshLayout.setEnabled(false);
        }
    }

    /**
     * Tab clicks set tabIsXue before calling isXueXi or isJifen, because the refresh those methods
     * start reads tabIsXue to choose the record type. Actions that need an account send logged-out
     * users to LoginActivity.
     */
    @OnClick({R.id.layout_xuexi, R.id.tv_chongzhi, R.id.layout_jifen, R.id.tv_tixian, R.id.iv_image_tag, R.id.iv_vip_bg, R.id.tv_title})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.layout_xuexi:
                tabIsXue = true;
                isXueXi();
                break;
            case R.id.tv_chongzhi:
                if (SPUtils.getIsLogin()) {
                    startActivity(ChongZhiActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.layout_jifen:
                tabIsXue = false;
                isJifen();
                break;
            case R.id.tv_tixian:
                if (SPUtils.getIsLogin()) {
                    if (mData != null) {
                        if (mData.accounTotal != null) {
                            String moneyStr = mData.accountInviteReturn;
                        }
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.iv_image_tag:
                if (SPUtils.getIsLogin()) {
                    // Level "0" leads to the purchase screen. Any other stored level, including
                    // values outside 0–6, opens the share dialog.
                    if (SPUtils.getVipLevel().equals("0")) {
                        startActivity(BuyVipActivity.class);
                    } else {
                        showQrCode();
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            // The background and title react only for logged-out users, who are sent to log in.
            case R.id.iv_vip_bg:
            case R.id.tv_title:
                if (!SPUtils.getIsLogin()) {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Balance tab: it highlights this tab, shows the top-up and withdraw buttons, and relabels
     * both figures. When logged in it shows the spinner and reloads.
     */
    private void isXueXi() {
        tvJifen.setTextColor(getResources().getColor(R.color.color_tab));
        tvXuexi.setTextColor(getResources().getColor(R.color.color_button_right));
        xuexiPlace.setVisibility(View.VISIBLE);
        jifenPlace.setVisibility(View.INVISIBLE);
        tvChongzhi.setVisibility(View.VISIBLE);
        tvTixian.setVisibility(View.VISIBLE);
        tvYue.setText("余额");
        tvYong.setText("可用");
        if (SPUtils.getIsLogin()) {
            refreshLayout.setRefreshing(true);
            refreshData();
        }
    }

    /**
     * Points tab: it highlights this tab, hides the two money buttons with GONE, and relabels the
     * figures for total points and balance. It then reloads like the balance tab.
     */
    private void isJifen() {
        tvXuexi.setTextColor(getResources().getColor(R.color.color_tab));
        tvJifen.setTextColor(getResources().getColor(R.color.color_button_right));
        xuexiPlace.setVisibility(View.INVISIBLE);
        jifenPlace.setVisibility(View.VISIBLE);
        tvChongzhi.setVisibility(View.GONE);
        tvTixian.setVisibility(View.GONE);
        tvYue.setText("总积分");
        tvYong.setText("余额");
        if (SPUtils.getIsLogin()) {
            refreshLayout.setRefreshing(true);
            refreshData();
        }
    }

    /**
     * Each call inflates a new login prompt and makes it the adapter's empty view.
     * setNewData(null) clears the rows, so the prompt shows, and tapping it opens LoginActivity.
     * Both figures are reset to "--".
     */
    private void isNotLogin() {
        View view = getLayoutInflater().inflate(R.layout.layout_go_login,
                (ViewGroup) recyclerView.getParent(), false);
        mAdapter1.setEmptyView(view);
        mAdapter1.setNewData(null);
        tvTitle.setText("未登录");
        ivVipBg.setImageDrawable(getResources().getDrawable(R.drawable.vip_weidenglu));
        ivImage.setVisibility(View.INVISIBLE);
        ivImageTag.setImageDrawable(getResources().getDrawable(R.mipmap.ic_join_vip));
        tvYueNumber.setText("--");
        tvYueNumber.setTextColor(getResources().getColor(R.color.color_button_right));
        tvYongNumbers.setText("--");
        tvYongNumbers.setTextColor(getResources().getColor(R.color.color_button_right));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LoginActivity.class);
            }
        });
    }

    /**
     * Each level method sets the title text, the background drawable and the tag icon. Ordinary
     * members get the join icon, and levels 1 to 6 get the share icon.
     */
    private void isPuTong() {
        tvTitle.setText("普通会员");
        ivVipBg.setImageDrawable(getResources().getDrawable(R.drawable.vip_putonghuiyuan));
        ivImage.setVisibility(View.INVISIBLE);
        ivImageTag.setImageDrawable(getResources().getDrawable(R.mipmap.ic_join_vip));
    }

    private void isVip() {
        tvTitle.setText("VIP会员");
        ivVipBg.setImageDrawable(getResources().getDrawable(R.drawable.vip_viphuiyuan));
        ivImage.setVisibility(View.INVISIBLE);
        ivImageTag.setImageDrawable(getResources().getDrawable(R.mipmap.ic_vip_share));
    }

    private void isGaoJiXiaoQu() {
        tvTitle.setText("高级校区");
        ivVipBg.setImageDrawable(getResources().getDrawable(R.drawable.vip_gaojixiaoqu));
        ivImage.setVisibility(View.INVISIBLE);
        ivImageTag.setImageDrawable(getResources().getDrawable(R.mipmap.ic_vip_share));
    }

    private void isTeYueXiaoQu() {
        tvTitle.setText("特约校区");
        ivVipBg.setImageDrawable(getResources().getDrawable(R.drawable.vip_teyuexiaoqu));
        ivImage.setVisibility(View.INVISIBLE);
        ivImageTag.setImageDrawable(getResources().getDrawable(R.mipmap.ic_vip_share));
    }

    private void isJinPaiGaoJiXiaoQu() {
        tvTitle.setText("金牌高级校区");
        ivVipBg.setImageDrawable(getResources().getDrawable(R.drawable.vip_jinpaigaojixiaoqu));
        // ivImage is visible only for levels 4 and 5. Every other level method hides it.
        ivImage.setVisibility(View.VISIBLE);
        ivImageTag.setImageDrawable(getResources().getDrawable(R.mipmap.ic_vip_share));
    }

    private void isJinPaiTeYueXiaoQu() {
        tvTitle.setText("金牌特约校区");
        ivVipBg.setImageDrawable(getResources().getDrawable(R.drawable.vip_jinpaiteyuexiaoqu));
        ivImage.setVisibility(View.VISIBLE);
        ivImageTag.setImageDrawable(getResources().getDrawable(R.mipmap.ic_vip_share));
    }

    /**
     * This is the only level method that changes tvTitle's text color. It sets the color to white.
     */
    private void isLianHeChuangShiRen() {
        tvTitle.setText("联合创始人");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        ivVipBg.setImageDrawable(getResources().getDrawable(R.drawable.vip_lianhechuangshiren));
        ivImage.setVisibility(View.INVISIBLE);
        ivImageTag.setImageDrawable(getResources().getDrawable(R.mipmap.ic_vip_share));
    }

    /**
     * Page must be reset to 1 before getList(true), because a refresh does not change page itself
     * and would otherwise request the page that load-more last reached.
     */
    private void refreshData() {
        page = 1;
        getList(true);
        getAccountInfo();
    }

    /**
     * With isRefresh true the first page replaces the list, and with false the next page is
     * appended. It also applies the stored VIP level to the header first. Example: after a refresh
     * page is 1, and a load-more sends page 2. If that fails, page returns to 1, so the next
     * load-more asks for 2 again.
     */
    private void getList(final boolean isRefresh) {
        if (SPUtils.getIsLogin()) {
            String vipLevel = SPUtils.getVipLevel();
            initVip(vipLevel);
            refreshLayout.setEnabled(true);
        }
        if (!isRefresh) {
            page++;
        }
        JsonObject object = new JsonObject();
        object.addProperty("studentId", SPUtils.getUserId());

        // tabIsXue is read when the request is built, so the type matches the tab that was active
        // at that moment.
        if (tabIsXue) {
            object.addProperty("type", "1");
        } else {
            object.addProperty("type", "2");
        }
        object.addProperty("page", page);
        RetrofitHelper.apiService().getRecordsList(object)
                .compose(RxJavaHelper.<List<RecordsBean>>scheduler())
                .compose(RxJavaHelper.<List<RecordsBean>>baseMapper())
                .compose(RxJavaHelper.<RecordsBean>listMapper())
                .subscribe(new HttpObserver<List<RecordsBean>>() {
                    // A refresh with no rows shows the empty view. Otherwise it replaces the data,
                    // and fewer than 10 rows ends paging. Example: 7 rows means no load-more,
                    // while 10 rows leaves load-more enabled.
                    @Override
                    public void onNext(List<RecordsBean> list) {
                        super.onNext(list);
                        if (isRefresh) {
                            refreshLayout.setRefreshing(false);
                            if (list.size() == 0) {
                                mAdapter1.setNewData(list);
                                mAdapter1.setEmptyView(mEmptyView1);
                            } else {
                                // On the points tab each returned bean is stamped with type "2" in
                                // place before display. The new list holds the same objects.
                                if (!tabIsXue) {
                                    List<RecordsBean> mList = new ArrayList<>();
                                    for (int i = 0; i < list.size(); i++) {
                                        RecordsBean bean = list.get(i);
                                        bean.type = "2";
                                        mList.add(bean);
                                    }
                                    mAdapter1.setNewData(mList);
                                } else {
                                    mAdapter1.setNewData(list);
                                }
                                if (list.size() < 10) {
                                    mAdapter1.loadMoreEnd(true);
                                }
                            }

                        } else {
                            // Load-more always clears the loading state first. A non-empty batch
                            // is appended, and an empty batch marks the end of paging.
                            mAdapter1.loadMoreComplete();
                            if (list.size() > 0) {
                                if (!tabIsXue) {
                                    List<RecordsBean> mList = new ArrayList<>();
                                    for (int i = 0; i < list.size(); i++) {
                                        RecordsBean bean = list.get(i);
                                        bean.type = "2";
                                        mList.add(bean);
                                    }
                                    mAdapter1.addData(mList);
                                } else {
                                    mAdapter1.addData(list);
                                }

                            } else {
                                mAdapter1.loadMoreEnd(true);
                            }
                        }
                    }

                    // A failed refresh only stops the spinner and keeps the current rows. A failed
                    // load-more rolls page back, marks the load as failed and sets the error view,
                    // whose button calls refreshData.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isRefresh) {
                            refreshLayout.setRefreshing(false);
                        } else {
                            page--;
                            mAdapter1.loadMoreComplete();
                            mAdapter1.loadMoreFail();
                            mAdapter1.setEmptyView(mErrorView1);
                        }
                    }

                    // With no data, a refresh clears the rows and shows the empty view. A
                    // load-more simply ends paging.
                    @Override
                    public void onDataEmpty() {
                        super.onDataEmpty();
                        if (isRefresh) {
                            refreshLayout.setRefreshing(false);
                            mAdapter1.setNewData(null);
                            mAdapter1.setEmptyView(mEmptyView1);
                        } else {
                            mAdapter1.loadMoreComplete();
                            mAdapter1.loadMoreEnd(true);
                        }
                    }
                });
    }

    //会员分类（0未开通、1会员、2高级校区、3特约校区、4金牌高级校区、5金牌特约校区、6联合创始人）
    private void initVip(String vipLevel) {
        // Empty level strings are treated like "0". Levels outside "0" to "6" leave the header
        // unchanged. A null level throws NullPointerException, because a switch on a null String
        // does so.
        switch (vipLevel) {
            case "0":
            case "":
                isPuTong();
                break;
            case "1":
                isVip();
                break;
            case "2":
                isGaoJiXiaoQu();
                break;
            case "3":
                isTeYueXiaoQu();
                break;
            case "4":
                isJinPaiGaoJiXiaoQu();
                break;
            case "5":
                isJinPaiTeYueXiaoQu();
                break;
            case "6":
                isLianHeChuangShiRen();
                break;
        }
    }

    /**
     * Does nothing when logged out. On success it fills the two header figures for the current tab
     * and sets the header from the server's level. It also writes the level and invite code into
     * the stored user record. Errors are left to HttpObserver.
     */
    private void getAccountInfo() {
        if (!SPUtils.getIsLogin()) return;
        JsonObject object = new JsonObject();
        object.addProperty("studentId", SPUtils.getUserId());
        RetrofitHelper.apiService().getAccountInfo(object)
                .compose(RxJavaHelper.<AccountBean>scheduler())
                .compose(RxJavaHelper.<AccountBean>baseMapper())
                .subscribe(new HttpObserver<AccountBean>() {
                    @Override
                    public void onNext(AccountBean data) {
                        super.onNext(data);
                        mData = data;
                        // The tab is checked when the response arrives. If the user switched tabs
                        // while the request was in flight, the figures follow the newly selected
                        // tab.
                        if (tabIsXue) {
                            String jinE = "0";
                            String jinE2 = "0";
                            if (!TextUtils.isEmpty(data.accounTotal)) {
                                // The balance fields arrive as whole-number strings of cents. For
                                // example, "12345" shows as 123.45 and "3000" as 30. An empty field
                                // shows 0.
                                jinE = CommonUtils.formatCents(Integer.valueOf(data.accounTotal));
                            }
                            if (!TextUtils.isEmpty(data.accountInviteReturn)) {
                                jinE2 = CommonUtils.formatCents(Integer.valueOf(data.accountInviteReturn));
                            }
                            tvYueNumber.setText(jinE);
                            tvYongNumbers.setText(jinE2);
                        } else {
                            // Points values are shown as received, without cent conversion.
                            tvYueNumber.setText(data.totalAccountPoints);
                            tvYongNumbers.setText(data.accountPoints);
                        }
                        String vipLevel = data.vipLevel;
                        initVip(vipLevel);
                        // The stored record is read, changed and saved back, so later reads of the
                        // stored user info see the server's level and invite code.
                        LoginBean loginBean = SPUtils.getUserInfo();
                        loginBean.vipLevel = data.vipLevel;
                        loginBean.inviteCode = data.inviteCode;
                        // If a share dialog has already been built, its link now uses the fresh
                        // invite code, because the share buttons read mShareData when clicked.
                        if (mShareData != null) {
                            mShareData.setShareUrl("http://invite.example/shareRegister.html?invite_code=" + loginBean.inviteCode);
                        }
                        SPUtils.putUserInfo(loginBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }

    /**
     * Assigned in initView and passed to every UmengClient.share call. If showQrCode ran before
     * initView, shares would get null.
     */
    private UmengShare.OnShareListener mListener;

    /**
     * Builds new share data and a new QR dialog on each call. The dialog text and the QR image use
     * SPUtils.getCode, while the share link uses mData.inviteCode.
     */
    private void showQrCode() {
        Random rand = new Random();
        // nextInt(3) returns 0, 1 or 2, so exactly one of the three blocks below picks the logo
        // and description pair.
        int num = rand.nextInt(3);

        mShareData = new UmengShare.ShareData(getActivity());
        mShareData.setShareTitle("让教育更简单，无师自通您身边的教育专家");
        if (num == 0) {
            mShareData.setShareLogo(R.mipmap.img_share_1);
            mShareData.setShareDescription("不再为教育花钱，著名教育机构经典课程等你拿，拿到手软。");
        }
        if (num == 1) {
            mShareData.setShareLogo(R.mipmap.img_share_2);
            mShareData.setShareDescription("掘金教育行业，教育不在只是消费品。");
        }
        if (num == 2) {
            mShareData.setShareLogo(R.mipmap.img_share_3);
            mShareData.setShareDescription("还在“选”？百位专家严格把控教育课程，提供无忧服务。");
        }

        // the share url is filled in later by getAccountInfo when account data is not loaded yet
        if (mShareData != null && mData != null) {
            mShareData.setShareUrl("http://invite.example/shareRegister.html?invite_code=" + mData.inviteCode);
        }
        // The dialog is cancelable, and its close button dismisses it. Each share button passes
        // the current mShareData and mListener to UmengClient for QQ, WeChat or the WeChat moments
        // feed.
        mShareQDialog = new BaseDialogFragment.Builder<>(getActivity())
                .setContentView(R.layout.dialog_qr_code)
                .setAnimStyle(BaseDialog.AnimStyle.SCALE)
                .setCancelable(true)
                .setOnClickListener(R.id.iv_close, (dialog, v) -> dialog.dismiss())
                .setOnClickListener(R.id.iv_qq, (dialog, v) -> UmengClient.share(getActivity(), Platform.QQ, mShareData, mListener))
                .setOnClickListener(R.id.iv_weix, (dialog, v) -> UmengClient.share(getActivity(), Platform.WEIXIN, mShareData, mListener))
                .setOnClickListener(R.id.iv_pengyouquan, (dialog, v) -> UmengClient.share(getActivity(), Platform.CIRCLE, mShareData, mListener))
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

        // The lookup may return null, so the code text is set only when the view exists.
        TextView tvCode = mShareQDialog.findViewById(R.id.tv_tuijianma);
        if (tvCode != null) {
            tvCode.setText(String.format("%s%s", "推荐码:  ", SPUtils.getCode()));
        }
        // The field must be set before MyTask starts, because onPostExecute reads it from the
        // fragment.
        imageView = mShareQDialog.findViewById(R.id.iv_code);//二维码图片
        // Rendering starts before the dialog is shown. The image fills in whenever the task
        // finishes, and failures only toast.
        new MyTask(this).execute();
        mShareQDialog.show();
    }

    /**
     * Holds the fragment through a WeakReference, so a pending render does not keep the fragment
     * alive. Each step checks whether it is gone.
     */
    private static class MyTask extends AsyncTask<String, String, Bitmap> {
        private final WeakReference<VipFragment> vipFragment;

        MyTask(VipFragment fragment) {
            vipFragment = new WeakReference<>(fragment);
        }

        /**
         * Returns null if the fragment or its context is gone. Otherwise it decodes the launcher
         * icon as the centre logo and encodes the invite link as a black-on-white square 150 dp
         * wide.
         */
        @Override
        protected Bitmap doInBackground(String... strings) {
            if (vipFragment.get() == null || vipFragment.get().getContext() == null)
                return null;
            Resources resources = vipFragment.get().getResources();
            //这里的 R.mipmap.ic_launcher  生成二维码 的LOGO标志
            Bitmap logoBitmap = BitmapFactory.
                    decodeResource(resources, R.mipmap.ic_launcher);
            return QRCodeEncoder.syncEncodeQRCode("http://invite.example/shareRegister.html?invite_code=" + SPUtils.getCode(),
                    BGAQRCodeUtil.dp2px(vipFragment.get().getContext(), 150),
                    Color.BLACK, Color.WHITE, logoBitmap);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Skips the result if the fragment is gone, hidden or being removed. A null bitmap, from a
         * lost context or a failed encode, shows a failure toast instead of an image.
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            VipFragment vipFragment = this.vipFragment.get();
            if (vipFragment == null || vipFragment.isHidden() || vipFragment.isRemoving()) return;
            if (bitmap != null) {
                if (vipFragment.imageView != null)
                    vipFragment.imageView.setImageBitmap(bitmap);
            } else {
                vipFragment.toast("二维码生成失败");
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

        /**
         * Cancellation only defers to AsyncTask, and a cancelled task never reaches onPostExecute,
         * so imageView stays empty.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }
}
