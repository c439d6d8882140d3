/*
 * Shows a home screen with a banner, VIP and free video rows, a teacher row and a nearby machine
 * list, and lets the user share an invite. The screen starts a one-shot location fix, and only
 * when that fix reports back, whether it succeeds or fails, are the four lists built and the first
 * load made. After that, every refresh goes through refreshData, which fires five independent
 * network requests, each filling its own adapter. Login state is read both from LoginUserBean and
 * from SPUtils, and it decides whether taps open a screen or the login page. Sharing builds a
 * dialog and fills its QR code image from a background task.
 */
package com.elrenor.wszt.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.liverloop.baselibrary.base.BaseDialog;
import com.liverloop.baselibrary.base.BaseDialogFragment;
import com.liverloop.baselibrary.umeng.Platform;
import com.liverloop.baselibrary.umeng.UmengClient;
import com.liverloop.baselibrary.umeng.UmengShare;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.bean.BannerBean;
import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.bean.MachinInfo;
import com.elrenor.wszt.bean.TeacherListInfo;
import com.elrenor.wszt.bean.UserInfo;
import com.elrenor.wszt.bean.VideoListInfo;
import com.elrenor.wszt.event.LoginSuccessEvent;
import com.elrenor.wszt.event.PayEvent;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.ui.activity.AllCourseActivity;
import com.elrenor.wszt.ui.activity.BuyVipActivity;
import com.elrenor.wszt.ui.activity.FreeVideoActivity;
import com.elrenor.wszt.ui.activity.LoginActivity;
import com.elrenor.wszt.ui.activity.ReadTestActivity;
import com.elrenor.wszt.ui.adapter.Index1Apapter;
import com.elrenor.wszt.ui.adapter.Index2Adapter;
import com.elrenor.wszt.ui.adapter.Index3Adapter;
import com.elrenor.wszt.ui.adapter.Index4Adapter;
import com.elrenor.wszt.ui.ads.CourseActivity;
import com.elrenor.wszt.ui.topic.SpecialTopicDetailActivity;
import com.elrenor.wszt.util.SPUtils;
import com.elrenor.wszt.widget.gravitysnaphelper.GravitySnapHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Fragment whose lists stay unbuilt until the location callback runs, so refreshData does nothing
 * useful before then.
 */
public class SpecialMachineFragment extends MyLazyFragment {

    /**
     * Holds the view bindings made in onCreateView; onDestroyView releases them through it.
     */
    Unbinder unbinder;
    @BindView(R.id.recycler_view_1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.recycler_view_2)
    RecyclerView mRecyclerView2;
    @BindView(R.id.recycler_teacher)
    RecyclerView mRecyclerTeacher;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.recycler_view_machine)
    RecyclerView mRecyclerMachine;
    /**
     * Adapters for the VIP video, free video, teacher and machine rows; all four are created only
     * in initRecyclerView, so they are null until the first location result arrives.
     */
    Index1Apapter mAdapter1;
    Index2Adapter mAdapter2;
    Index3Adapter mAdapter3;
    Index4Adapter mAdapter4;
    /**
     * Backing lists passed to the adapters at construction; later loads swap in new data through
     * setNewData rather than editing these lists.
     */
    List<VideoListInfo.DataBean> mDataList1 = new ArrayList<>();
    List<VideoListInfo.DataBean> mDataList2 = new ArrayList<>();
    List<TeacherListInfo.DataBean> mDataList3 = new ArrayList<>();
    List<MachinInfo.DataBean> mDataList4 = new ArrayList<>();
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.new_banner)
    Banner mNewBanner;
    /**
     * The share dialog currently on screen; the share listener dismisses it after a successful
     * share.
     */
    private BaseDialog mShareQDialog;
    private UmengShare.ShareData mShareData;
    private UmengShare.OnShareListener mListener;
    private ImageView imageView;
    /**
     * One retry view per list, inflated in initRecyclerView and shown as that list's empty view
     * when its request fails.
     */
    private View mErrorView1, mErrorView2, mErrorView3, mErrorView4;
    private AMap aMap;
    private String cityCode;
    private Gson gson;
    @BindView(R.id.iv_new_user)
    ImageView ivNewUser;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    private boolean isRefreshing = false;

    public static SpecialMachineFragment newInstance() {
        return new SpecialMachineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_special_machine;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Only pull-to-refresh is used here; load-more is switched off, because each list is
        // loaded as a single fixed request.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        // A logged-in user's level decides whether the new-user image shows, so it waits for the
        // user-info response; a guest always sees it.
        if (LoginUserBean.getInstance().isLogin()) {
            getuserInfo();
        } else {
            ivNewUser.setVisibility(View.VISIBLE);
        }
        // The list setup and the first data load depend on this location request completing, not
        // on initView itself.
        initLocation();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        // Shared by all three share targets in showQrCode; only a successful share closes the
        // dialog, while an error leaves it open and shows the error message.
        mListener = new UmengShare.OnShareListener() {
            @Override
            public void onSucceed(Platform platform) {
                if (mShareQDialog != null) {
                    mShareQDialog.dismiss();
                }
                toast("分享成功");
            }

            @Override
            public void onError(Platform platform, Throwable t) {
                toast("分享失败，" + t.getMessage());
            }

            @Override
            public void onCancel(Platform platform) {

            }
        };

        // After a login, a level of 0 shows the new-user image and any other level hides it, the
        // same rule getuserInfo applies to the string level "0".
        addRxBusSubscribe(LoginSuccessEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                if (LoginUserBean.getInstance().getLoginInfo().getData().getLevel() != 0) {
                    ivNewUser.setVisibility(View.GONE);
                } else {
                    ivNewUser.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private AMapLocationClient mLocation;
    private AMapLocationClientOption mLocationOption;
    /**
     * Last fixed position, read by getMachine and Index4Adapter; both stay 0.0 when the fix fails,
     * so the machine request is then sent with "0.0" for each.
     */
    private double lat;
    private double lon;

    /**
     * Starts a single high-accuracy location request and shows a loading state that the listener
     * clears when the result arrives.
     */
    private void initLocation() {
        mLocation = new AMapLocationClient(mActivity);
        mLocationOption = new AMapLocationClientOption();
        mLocation.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The tvLocation check skips a result that arrives after the views have been
                // unbound, since ButterKnife clears bound fields on unbind.
                if (aMapLocation != null && tvLocation != null) {
                    showComplete();
                    // Both the success and the error branch call initRecyclerView, so the lists
                    // still load when location fails; only the city label and the coordinates
                    // depend on success.
                    if (aMapLocation.getErrorCode() == 0) {
                        // 可在其中解析amapLocation获取相应内容。
                        lon = aMapLocation.getLongitude();
                        lat = aMapLocation.getLatitude();
                        Log.e("定位城市", aMapLocation.getCity());
                        tvLocation.setText(aMapLocation.getCity());
                        initRecyclerView();
                    } else {
                        //定位失败
                        initRecyclerView();
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }

                }
            }
        });
        // Asks for one fix that uses the latest position with a reverse-geocoded address, which
        // supplies the city shown in tvLocation, and a 30000 ms network timeout.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true); // 可选，是否单次定位
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setNeedAddress(true); //可选，设置是否返回逆地理地址信息
        mLocationOption.setHttpTimeOut(30000); //可选，设置网络请求超时时间
        mLocation.setLocationOption(mLocationOption);
        mLocation.startLocation();//启动定位
        // Paired with showComplete in the listener above.
        showLoading();
    }

    /**
     * Fetches the logged-in user's record by id, stores and saves it in LoginUserBean, then
     * updates the new-user image; a code other than 200 only toasts the server message.
     */
    private void getuserInfo() {
        RetrofitHelper.apiService().getUserInfo(LoginUserBean.getInstance().getLoginInfo().getData().getId())
                .compose(RxJavaHelper.scheduler())
                .subscribe(new HttpObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo info) {
                        super.onNext(info);
                        if (info.code == 200) {
                            LoginUserBean.getInstance().setUserInfo(info);
                            LoginUserBean.getInstance().save();
                            // Here the level is a string, so "0" means the user still sees the
                            // new-user image.
                            if (!LoginUserBean.getInstance().getUserInfo().data.level.equals("0")) {
                                ivNewUser.setVisibility(View.GONE);
                            } else {
                                ivNewUser.setVisibility(View.VISIBLE);
                            }
                        } else {
                            toast(info.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }
                });
    }


    /**
     * Builds the four adapters and their layout managers, wires item clicks and retry views, then
     * makes the first load; it runs from the location callback.
     */
    private void initRecyclerView() {
        mAdapter1 = new Index1Apapter(R.layout.item_vip_free_new, mDataList1);
        mAdapter2 = new Index2Adapter(R.layout.item_free_new, mDataList2);
        mAdapter3 = new Index3Adapter(R.layout.item_teacher, mDataList3);
        // The machine adapter receives the coordinates as they stand when it is built, so 0.0 and
        // 0.0 after a failed fix.
        mAdapter4 = new Index4Adapter(R.layout.item_machine, mDataList4,lat,lon);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity());
        LinearLayoutManager layoutManager4 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager4.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView1.setLayoutManager(layoutManager1);
        mRecyclerView2.setLayoutManager(layoutManager2);
        mRecyclerTeacher.setLayoutManager(layoutManager3);
        mRecyclerMachine.setLayoutManager(layoutManager4);
        mRecyclerView1.setAdapter(mAdapter1);
        mRecyclerView2.setAdapter(mAdapter2);
        mRecyclerTeacher.setAdapter(mAdapter3);
        mRecyclerMachine.setAdapter(mAdapter4);
        // The vertical machine list sits inside the NestedScrollView, so its own nested scrolling
        // is turned off and the outer view scrolls it.
        mRecyclerMachine.setHasFixedSize(true);
        mRecyclerMachine.setNestedScrollingEnabled(false);
        mAdapter1.setEnableLoadMore(false);
        mAdapter2.setEnableLoadMore(false);
        mAdapter3.setEnableLoadMore(false);
        mAdapter4.setEnableLoadMore(false);
        // A tap opens topic detail with the item's class_id and id as strings when SPUtils reports
        // a login, and otherwise opens the login page; the free row below follows the same rule.
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (SPUtils.getIsLogin()) {
                    SpecialTopicDetailActivity.start(getContext(), String.valueOf(mAdapter1.getData().get(position).getClass_id()),
                            String.valueOf(mAdapter1.getData().get(position).getId()));
                } else {
                    startActivity(LoginActivity.class);
                }
            }
        });
        mAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (SPUtils.getIsLogin()) {
                    SpecialTopicDetailActivity.start(getContext(), String.valueOf(mAdapter2.getData().get(position).getClass_id()),
                            String.valueOf(mAdapter2.getData().get(position).getId()));
                } else {
                    startActivity(LoginActivity.class);
                }
            }
        });
        // Teacher taps are accepted but do nothing.
        mAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Snaps the VIP row so that scrolling settles with an item aligned to the start edge.
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(mRecyclerView1);

        // Inflated against each list's parent for layout params but not attached, because the
        // adapter places it when setEmptyView is called.
        mErrorView1 = getLayoutInflater().inflate(R.layout.layout_error, (ViewGroup) mRecyclerView1.getParent(), false);
        mErrorView2 = getLayoutInflater().inflate(R.layout.layout_error, (ViewGroup) mRecyclerView2.getParent(), false);
        mErrorView3 = getLayoutInflater().inflate(R.layout.layout_error, (ViewGroup) mRecyclerTeacher.getParent(), false);
        mErrorView4 = getLayoutInflater().inflate(R.layout.layout_error, (ViewGroup) mRecyclerMachine.getParent(), false);
        // Each retry button reloads all five requests, not just the list that failed.
        mErrorView1.findViewById(R.id.btn_refresh).setOnClickListener(v -> refreshData());
        mErrorView2.findViewById(R.id.btn_refresh).setOnClickListener(v -> refreshData());
        mErrorView3.findViewById(R.id.btn_refresh).setOnClickListener(v -> refreshData());
        mErrorView4.findViewById(R.id.btn_refresh).setOnClickListener(v -> refreshData());

        // First load; it can only happen once mAdapter1 has been assigned above.
        refreshData();
    }

    @Override
    protected boolean isLazyLoad() {
        // Keeps the base class's lazy-load choice unchanged.
        return super.isLazyLoad();
    }


    @Override
    protected void onRestart() {
        // Coming back to this screen reloads every list.
        super.onRestart();
        refreshData();
    }

    private void refreshData() {
        // Before the location callback has built the adapters, a pull-to-refresh just ends the
        // spinner, since the requests below would write into null adapters.
        if (mAdapter1 == null) {
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
            }
            return;
        }
        // The five requests run in parallel and each calls finishRefresh on its own outcome, so
        // the spinner ends on whichever finishes first.
        getBannerList();
        getFreeVideo();
        getVipVideoList();
        getTeacherList();
        getMachine();
    }

    private void getMachine() {
        // Sends longitude before latitude, as plain strings, together with the fixed "100"
        // argument.
        RetrofitHelper.apiService().getMachineList(String.valueOf(lon), String.valueOf(lat), "100").compose(RxJavaHelper.scheduler())
                .subscribe(new HttpObserver<MachinInfo>() {
                    @Override
                    public void onNext(MachinInfo machinInfo) {
                        super.onNext(machinInfo);
                        // Only a 200 code ends the refresh and replaces the machine rows; any
                        // other code only toasts the message.
                        if (machinInfo.getCode() == 200) {
                            mRefreshLayout.finishRefresh();
                            mAdapter4.setNewData(machinInfo.getData());
                        } else {
                            toast(machinInfo.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // This error view belongs to the machine list alone.
                        mAdapter4.setEmptyView(mErrorView4);
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    private void getVipVideoList() {
        // Loads the VIP row into mAdapter1; its first argument 2 matches the value tv_vip_more
        // passes to FreeVideoActivity.
        RetrofitHelper.apiService()
                .getVideoList(2, 1, 10)
                .compose(RxJavaHelper.scheduler())
                .subscribe(new HttpObserver<VideoListInfo>() {
                    @Override
                    public void onNext(VideoListInfo videoListInfo) {
                        super.onNext(videoListInfo);
                        mRefreshLayout.finishRefresh();
                        mAdapter1.setNewData(videoListInfo.getData());
                    }

                    @Override
                    public void onDataError() {
                        super.onDataError();
                        // A data error shows this row's retry view; an empty result only stops the
                        // refresh, leaving the previous rows in place.
                        mAdapter1.setEmptyView(mErrorView1);
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onDataEmpty() {
                        super.onDataEmpty();
                        mRefreshLayout.finishRefresh();
                    }
                });

    }

    private void getFreeVideo() {
         // Loads the free row into mAdapter2, using 1, the value tv_free_more passes to
         // FreeVideoActivity.
         RetrofitHelper.apiService()
                 .getVideoList(1, 1, 10)
                 .compose(RxJavaHelper.scheduler())
                 .subscribe(new HttpObserver<VideoListInfo>() {
                     @Override
                     public void onNext(VideoListInfo videoListInfo) {
                         super.onNext(videoListInfo);
                         mRefreshLayout.finishRefresh();
                         mAdapter2.setNewData(videoListInfo.getData());
                     }

                     @Override
                     public void onDataError() {
                         super.onDataError();
                         mRefreshLayout.finishRefresh();
                         mAdapter2.setEmptyView(mErrorView2);
                     }

                     @Override
                     public void onDataEmpty() {
                         super.onDataEmpty();
                         mRefreshLayout.finishRefresh();
                     }
                 });
    }

    private void getTeacherList() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("page", "1");
        // Loads the teacher row with no arguments; error and empty results are handled like the
        // video rows.
        RetrofitHelper
                .apiService()
                .getTeacherList()
                .compose(RxJavaHelper.scheduler())
                .subscribe(new HttpObserver<TeacherListInfo>() {
                    @Override
                    public void onNext(TeacherListInfo teacherListInfo) {
                        super.onNext(teacherListInfo);
                        mRefreshLayout.finishRefresh();
                        mAdapter3.setNewData(teacherListInfo.getData());
                        if(teacherListInfo.getData().size()>0){

                        }
                    }

                    @Override
                    public void onDataError() {
                        super.onDataError();
                        mRefreshLayout.finishRefresh();
                        // A teacher-list error sets the empty view on mAdapter3 with mErrorView3.
                        mAdapter3.setEmptyView(mErrorView3);
                    }

                    @Override
                    public void onDataEmpty() {
                        super.onDataEmpty();
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    private void getBannerList() {
        RetrofitHelper.apiService()
                .getBanner()
                .compose(RxJavaHelper.scheduler())
                .subscribe(new HttpObserver<BannerBean>() {
                    @Override
                    public void onNext(BannerBean bannerBean) {
                        super.onNext(bannerBean);
                        // An empty banner list leaves the current banner untouched.
                        if (bannerBean.getData().size() > 0) {
                            setNewBanner(bannerBean);
                        }
                    }
                });
    }


    /**
     * Collects one image address per banner item, in server order, and restarts the banner with
     * them; the null check covers a response that arrives after the views are unbound.
     */
    private void setNewBanner(BannerBean bannerBean) {
        if (mNewBanner == null) {
            return;
        }
        List<String> mList = new ArrayList<>();
        for (int i = 0; i < bannerBean.getData().size(); i++) {
            mList.add(bannerBean.getData().get(i).getImage());
        }
        mNewBanner.setImageLoader(new GlideImageLoader());
        mNewBanner.setImages(mList);
        mNewBanner.setBannerAnimation(Transformer.Default);
        mNewBanner.isAutoPlay(true);
        // Each slide stays for 3000 ms while autoplay runs.
        mNewBanner.setDelayTime(3000);
        mNewBanner.setIndicatorGravity(6);
        mNewBanner.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay follows the fragment's visibility: it resumes here and stops in onStop so the
        // banner does not keep cycling off screen.
        if (mNewBanner != null) {
            mNewBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mNewBanner != null) {
            mNewBanner.stopAutoPlay();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has inflated the layout, so the @BindView fields exist by the
        // time initView uses them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings; later callbacks depend on the null checks on bound views.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocation != null) {
            // Releases the location client, which was created in initLocation and lives until the
            // fragment is destroyed.
            mLocation.onDestroy();
        }
    }


    @OnClick({R.id.iv_aiguo, R.id.iv_yuedu_test, R.id.tv_vip_more, R.id.tv_free_more, R.id.iv_tongbu, R.id.iv_share,
            R.id.iv_new_user})
    public void onViewClicked(View view) {
        // Every entry first checks login and sends guests to the login page; iv_aiguo checks
        // LoginUserBean while the others check SPUtils.
        switch (view.getId()) {
            case R.id.iv_aiguo:
                if (LoginUserBean.getInstance().isLogin()) {
                    // Opens the course list with the argument 1.
                    AllCourseActivity.toActivity(mActivity, 1);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.iv_yuedu_test:
                if (SPUtils.getIsLogin()) {
                    startActivity(ReadTestActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_vip_more:
                if (SPUtils.getIsLogin()) {
                    FreeVideoActivity.toActivity(mActivity, 2);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_free_more:
                if (SPUtils.getIsLogin()) {
                    FreeVideoActivity.toActivity(mActivity, 1);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.iv_tongbu:
                if (SPUtils.getIsLogin()) {
                    startActivity(CourseActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.iv_share:
                if (SPUtils.getIsLogin()) {
                    showQrCode();
                } else {
                    startActivity(LoginActivity.class);
                }
                break;

            // A logged-in user with level "0" goes to the VIP purchase screen; any other level
            // makes the tap do nothing.
            case R.id.iv_new_user:
                if (SPUtils.getIsLogin()) {
                    if (LoginUserBean.getInstance().getUserInfo().data.level.equals("0")) {
                        startActivity(BuyVipActivity.class);
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }


    /**
     * Builds share data, shows the QR dialog and starts the task that fills in its QR image; it
     * needs a logged-in user, because it reads the invite code from the stored user info.
     */
    private void showQrCode() {
        // nextInt(3) yields 0, 1 or 2, each choosing one logo and description; for example, 1
        // picks img_share_2 with its matching text.
        int nextInt = new Random().nextInt(3);
        mShareData = new UmengShare.ShareData(getActivity());

        mShareData.setShareTitle("让教育更简单，无师自通您身边的教育专家");
        if (nextInt == 0) {
            mShareData.setShareLogo(R.mipmap.img_share_1);
            mShareData.setShareDescription("不再为教育花钱，著名教育机构经典课程等你拿，拿到手软。");
        }
        if (nextInt == 1) {
            mShareData.setShareLogo(R.mipmap.img_share_2);
            mShareData.setShareDescription("掘金教育行业，教育不在只是消费品。");
        }
        if (nextInt == 2) {
            mShareData.setShareLogo(R.mipmap.img_share_3);
            mShareData.setShareDescription("还在“选”？百位专家严格把控教育课程，提供无忧服务。");
        }
        if (mShareData != null) {
            // The share link ends with the user's invite code, the same address that MyTask
            // encodes into the QR image.
            mShareData.setShareUrl("http://wszt.example/api/login_page?invite=" + LoginUserBean.getInstance().getUserInfo().data.code);
        }
        // The close icon dismisses the dialog, and the three share icons send the same mShareData
        // through mListener to QQ, WeChat or WeChat Moments.
        mShareQDialog = new BaseDialogFragment.Builder<>(getActivity())
                .setContentView(R.layout.dialog_qr_code)
                .setAnimStyle(BaseDialog.AnimStyle.SCALE)
                .setCancelable(true)
                .setOnClickListener(R.id.iv_close, (BaseDialog.OnClickListener<ImageView>) (dialog, view) -> {
                    dialog.dismiss();
                })
                .setOnClickListener(R.id.iv_qq, (BaseDialog.OnClickListener<ImageView>) (dialog, view) -> {
                    UmengClient.share(getActivity(), Platform.QQ, mShareData, mListener);
                })
                .setOnClickListener(R.id.iv_weix, (BaseDialog.OnClickListener<ImageView>) (dialog, view) -> {
                    UmengClient.share(getActivity(), Platform.WEIXIN, mShareData, mListener);
                })
                .setOnClickListener(R.id.iv_pengyouquan, (BaseDialog.OnClickListener<ImageView>) (dialog, view) -> {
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

        // The dialog is created but not yet shown, so its views can be looked up and filled first;
        // the text view shows the invite code after its label.
        TextView textView = mShareQDialog.findViewById(R.id.tv_tuijianma);
        if (textView != null) {
            textView.setText(String.format("%s%s", "推荐码:  ", LoginUserBean.getInstance().getUserInfo().data.code));
        }
        // Stored in a field because MyTask sets the finished QR bitmap on it after the dialog is
        // already visible.
        imageView = (ImageView) mShareQDialog.findViewById(R.id.iv_code);
        MyTask mTask = new MyTask(this);
        mTask.execute();
        mShareQDialog.show();
    }

    /**
     * 支付完成
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(PayEvent event) {
        // Any payment event while logged in hides the new-user image without checking the new
        // level.
        if (event != null && SPUtils.getIsLogin()) {
            ivNewUser.setVisibility(View.GONE);
        }

    }

    /**
     * Generates the invite QR bitmap off the main thread and hands it to the fragment's imageView
     * when done.
     */
    private static class MyTask extends AsyncTask<String, String, Bitmap> {

        /**
         * A weak reference so that a pending task does not keep a closed fragment alive; each step
         * re-checks it.
         */
        private final WeakReference<SpecialMachineFragment> vipFragment;

        MyTask(SpecialMachineFragment fragment) {
            vipFragment = new WeakReference<SpecialMachineFragment>(fragment);
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // Returns null when the fragment or its context is gone, which onPostExecute reports
            // as a failure toast if the fragment is still there.
            if (vipFragment.get() == null || vipFragment.get().getContext() == null) {
                return null;
            }
            // The launcher icon is drawn at the centre of a 150 dp black-on-white code that
            // encodes the invite link.
            Bitmap logoBitmap = BitmapFactory.decodeResource(vipFragment.get().getResources(), R.mipmap.ic_launcher);
            // 根据地址做二维码
            Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(
                    "http://wszt.example/api/login_page?invite=" + LoginUserBean.getInstance().getUserInfo().data.code
                    , BGAQRCodeUtil.dp2px(vipFragment.get().getContext(), 150), Color.BLACK, Color.WHITE, logoBitmap);
            return bitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            final SpecialMachineFragment fragment = vipFragment.get();
            // Skips the update when the fragment has been collected, hidden or is being removed,
            // so no bitmap is set on a screen that is leaving.
            if (fragment == null || fragment.isHidden() || fragment.isRemoving()) {
                return;
            }
            // A null result, from a missing context or a failed encode, shows a failure toast
            // instead of an image.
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
