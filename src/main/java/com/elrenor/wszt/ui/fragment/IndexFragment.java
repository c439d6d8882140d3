/*
 * Drives the app's home screen. It takes one device location fix, then builds four lists: two
 * horizontal video lists, a horizontal teacher list and a vertical machine list. It fills those
 * lists and a banner from five independent network requests. The location callback is the only
 * caller of initRecyclerView, which creates the adapters and starts the first refreshData.
 * Pull-to-refresh, the error views' retry buttons and onRestart all route through refreshData as
 * well, and it does nothing until those adapters exist. Login state gates most navigation and
 * decides whether the new-user image shows. Sharing opens a dialog whose QR image is encoded in
 * the background by MyTask and written through the shared imageView field.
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
import android.support.v7.widget.SnapHelper;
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
import com.elrenor.wszt.ui.activity.JiGouActivity;
import com.elrenor.wszt.ui.activity.LoginActivity;
import com.elrenor.wszt.ui.activity.MchineListActivity;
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
 * Setup starts in initView; initData is empty. View fields are bound by ButterKnife in
 * onCreateView and released in onDestroyView.
 */
public class IndexFragment extends MyLazyFragment {
    /**
     * Created in onCreateView and used in onDestroyView to release the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.recycler_view_1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.new_banner)
    Banner mNewBanner;
    @BindView(R.id.recycler_view_2)
    RecyclerView mRecyclerView2;
    @BindView(R.id.recycler_teacher)
    RecyclerView mRecyclerTeacher;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view_machine)
    RecyclerView mRecyclerMachine;
    @BindView(R.id.iv_new_user)
    ImageView ivNewUser;

    /**
     * One error view per list, created by initRecyclerView and shown as that adapter's empty view
     * when its request fails. Each view's retry button reloads all five requests, not just its own
     * list.
     */
    private View mErrorView1, mErrorView2, mErrorView3, mErrorView4;
    private Gson gson;
    private String cityCode;

    Index1Apapter mAdapter1;
    /**
     * Initial backing list for the adapter; rows from the server arrive later through setNewData.
     */
    List<VideoListInfo.DataBean> mDataList1 = new ArrayList<>();

    Index2Adapter mAdapter2;
    List<VideoListInfo.DataBean> mDataList2 = new ArrayList<>();

    Index3Adapter mAdapter3;
    List<TeacherListInfo.DataBean> mDataList3 = new ArrayList<>();
    Index4Adapter mAdapter4;
    List<MachinInfo.DataBean> mDataList4 = new ArrayList<>();

    /**
     * Both stay 0.0 until a location fix succeeds. After a failed fix the machine request and
     * Index4Adapter both receive 0.0, 0.0.
     */
    private double lon, lat;
    private AMapLocationClient mLocation;
    private AMapLocationClientOption mLocationOption;

    @BindView(R.id.tv_location)
    TextView tvLocation;

    /**
     * Creates the fragment with no arguments; all state is built later in initView.
     */
    public static IndexFragment newInstance() {
        IndexFragment fragment = new IndexFragment();
        return fragment;
    }

    /**
     * mListener, mShareQDialog and mShareData are shared between showQrCode, its dialog buttons
     * and the share callbacks. A successful share dismisses the current dialog.
     */
    private UmengShare.OnShareListener mListener;
    private BaseDialog mShareQDialog;
    private UmengShare.ShareData mShareData;

    @Override
    protected void initView() {
        // Only pull-down refresh is used; every list loads a single page, so load-more stays off
        // here and in each adapter.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        // A logged-in user's stored level is refreshed from the server before deciding the
        // new-user image. A logged-out user sees the image at once.
        if (LoginUserBean.getInstance().isLogin()) {
            getuserInfo();
        } else {
            ivNewUser.setVisibility(View.VISIBLE);
        }
        // Lists are not built here: initRecyclerView runs only from the location callback, so
        // nothing loads until a fix or a location error arrives.
        initLocation();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        // On success the dialog closes and a toast appears. On error only a toast with the error
        // message appears and the dialog stays open. Cancel does nothing.
        mListener = new UmengShare.OnShareListener() {
            @Override
            public void onSucceed(com.liverloop.baselibrary.umeng.Platform platform) {
                if (mShareQDialog != null) mShareQDialog.dismiss();
                toast("分享成功");
            }

            @Override
            public void onError(com.liverloop.baselibrary.umeng.Platform platform, Throwable error) {
                toast("分享失败，" + error.getMessage());
            }

            @Override
            public void onCancel(com.liverloop.baselibrary.umeng.Platform platform) {

            }
        };
        // Reacts to login while this screen is alive. Here the level comes from the login data as
        // a number, whereas getuserInfo compares the user-info level as the string "0".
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

    private void initLocation() {
        // Requests one high-accuracy fix that includes an address. Whether it succeeds or fails,
        // the callback builds the lists, so the first data load depends on this callback arriving.
        mLocation = new AMapLocationClient(mActivity);
        mLocationOption = new AMapLocationClientOption();
        mLocation.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null result is ignored, which leaves the loading state shown and the lists
                // unbuilt.
                if (aMapLocation != null) {
                    showComplete();
                    if (aMapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        lon = aMapLocation.getLongitude();//获取经度
                        lat = aMapLocation.getLatitude();//获取纬度

                        // The city name is available because setNeedAddress(true) is set below.
                        tvLocation.setText(aMapLocation.getCity());
                        initRecyclerView();
                    } else {
                        // A failed fix still builds the lists, using lon and lat at 0.0.
                        initRecyclerView();
                        //定位失败
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());

                    }
                }
            }
        });
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // With onceLocation the client delivers a single result, so initRecyclerView is expected
        // to run once per start.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setNeedAddress(true);
        // Timeout for the client's network lookup, in milliseconds: 30000 is 30 seconds.
        mLocationOption.setHttpTimeOut(30000);

        //给定位客户端对象设置定位参数
        mLocation.setLocationOption(mLocationOption);
        //启动定位
        mLocation.startLocation();
        // Loading is shown after the request starts and cleared by showComplete in the callback.
        showLoading();
    }

    private void getuserInfo() {
        // Fetches fresh user info for the stored login id. On code 200 it saves that info into
        // LoginUserBean and persists it, so later level and invite-code reads see the new values.
        RetrofitHelper.apiService().getUserInfo(LoginUserBean.getInstance().getLoginInfo().getData().getId())
                .compose(RxJavaHelper.scheduler())
                .subscribe(new HttpObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        super.onNext(userInfo);
                        if (userInfo.code == 200) {
                            LoginUserBean.getInstance().setUserInfo(userInfo);
                            LoginUserBean.getInstance().save();
                            // A level of "0" shows the new-user image; any other level hides it.
                            if (!LoginUserBean.getInstance().getUserInfo().data.level.equals("0")) {
                                ivNewUser.setVisibility(View.GONE);
                            } else {
                                ivNewUser.setVisibility(View.VISIBLE);

                            }
                        } else {
                            // Any code other than 200 only shows the server message and leaves the
                            // stored user info unchanged.
                            toast(userInfo.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void initRecyclerView() {
        // Each call creates new adapters. Index4Adapter receives lat and lon as they are at this
        // moment, so later changes to those fields don't reach it.
        mAdapter1 = new Index1Apapter(R.layout.item_vip_free_new, mDataList1);
        mAdapter2 = new Index2Adapter(R.layout.item_free_new, mDataList2);
        mAdapter3 = new Index3Adapter(R.layout.item_teacher, mDataList3);
        mAdapter4 = new Index4Adapter(R.layout.item_machine, mDataList4, lat, lon);

        LinearLayoutManager layout1 = new LinearLayoutManager(getActivity());

        LinearLayoutManager layout2 = new LinearLayoutManager(getActivity());

        LinearLayoutManager layoutTeach = new LinearLayoutManager(getActivity());
        LinearLayoutManager machine = new LinearLayoutManager(getActivity());
        // The three upper lists scroll sideways; the machine list is vertical.
        layout1.setOrientation(LinearLayoutManager.HORIZONTAL);
        layout2.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutTeach.setOrientation(LinearLayoutManager.HORIZONTAL);
        machine.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView1.setLayoutManager(layout1);
        mRecyclerView2.setLayoutManager(layout2);
        mRecyclerTeacher.setLayoutManager(layoutTeach);
        mRecyclerMachine.setLayoutManager(machine);

        mRecyclerView1.setAdapter(mAdapter1);
        mRecyclerView2.setAdapter(mAdapter2);
        mRecyclerTeacher.setAdapter(mAdapter3);
        mRecyclerMachine.setAdapter(mAdapter4);

        // With nested scrolling off, the machine list does not scroll on its own; it scrolls along
        // with the surrounding NestedScrollView.
        mRecyclerMachine.setHasFixedSize(true);
        mRecyclerMachine.setNestedScrollingEnabled(false);

        mAdapter1.setEnableLoadMore(false);
        mAdapter2.setEnableLoadMore(false);
        mAdapter3.setEnableLoadMore(false);
        mAdapter4.setEnableLoadMore(false);

        // Opening a topic requires the SPUtils login flag; otherwise the login screen opens. Both
        // ids are sent as strings. The second list uses the same rule.
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (SPUtils.getIsLogin()) {
                    SpecialTopicDetailActivity.start(getContext(),String.valueOf( mAdapter1.getData().get(position).getClass_id()),String.valueOf( mAdapter1.getData().get(position).getId()));
                } else {
                    startActivity(LoginActivity.class);
                }
            }
        });
        mAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (SPUtils.getIsLogin()) {
                    SpecialTopicDetailActivity.start(getContext(),String.valueOf( mAdapter2.getData().get(position).getClass_id()),String.valueOf( mAdapter2.getData().get(position).getId()));
                } else {
                    startActivity(LoginActivity.class);
                }
            }
        });

        mAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Only the first list snaps; after a fling it aligns an item's start edge.
        SnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(mRecyclerView1);

        // The parent is passed only for layout params and the view is not attached; the adapter
        // attaches it when it is set as the empty view.
        mErrorView1 = getLayoutInflater().inflate(R.layout.layout_error, (ViewGroup) mRecyclerView1.getParent(), false);
        mErrorView2 = getLayoutInflater().inflate(R.layout.layout_error, (ViewGroup) mRecyclerView2.getParent(), false);
        mErrorView3 = getLayoutInflater().inflate(R.layout.layout_error, (ViewGroup) mRecyclerTeacher.getParent(), false);
        mErrorView4 = getLayoutInflater().inflate(R.layout.layout_error, (ViewGroup) mRecyclerMachine.getParent(), false);

        mErrorView1.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshData();
            }
        });

        mErrorView2.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshData();
            }
        });
        mErrorView3.findViewById(R.id.btn_refresh).setOnClickListener(v -> refreshData());
        mErrorView4.findViewById(R.id.btn_refresh).setOnClickListener(v -> refreshData());
        // mAdapter4 is now set, so this first call sends all five requests.
        refreshData();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isLazyLoad() {
        return super.isLazyLoad();
    }

    /**
     * Returning to the screen reloads every list and the banner. If no location result has arrived
     * yet, the call only ends the refresh.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        refreshData();
    }

    @Override
    protected int getTitleId() {
        // 0 is returned for the title id.
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_new;
    }

    private boolean isRefreshing = false;


    /**
     * Fires five independent requests, and each one fills its own adapter. Until initRecyclerView
     * has run there are no adapters, so the call ends the refresh and the first load waits for location.
     */
    private void refreshData() {
        // mAdapter4 is assigned last of the four adapters in initRecyclerView, so a non-null value
        // means all four exist.
        if (mAdapter4 == null) {
            mRefreshLayout.finishRefresh();
            return;
        }
        getBannerList();
        getFreeVideo();
        getVipVideoList();
        getTeacherList();
        getMachine();
    }

    private void getMachine() {
        // Longitude goes first and latitude second, both as strings; "100" is passed as it stands.
        RetrofitHelper.apiService().getMachineList(String.valueOf(lon), String.valueOf(lat), "100")
                .compose(RxJavaHelper.scheduler())
                .subscribe(new HttpObserver<MachinInfo>() {
                    @Override
                    public void onNext(MachinInfo courseStudyListInfo) {
                        super.onNext(courseStudyListInfo);
                        // Only code 200 stops the spinner and replaces the rows. Another code
                        // shows the server message, and the spinner is left for the other requests
                        // to stop.
                        if (courseStudyListInfo.getCode() == 200) {
                            if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
                            mAdapter4.setNewData(courseStudyListInfo.getData());
                        } else {
                            toast(courseStudyListInfo.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a request failure the list shows its error view, whose button retries
                        // everything.
                        mAdapter4.setEmptyView(mErrorView4);
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    private void getVipVideoList() {
        // Every callback ends the refresh, so the spinner stops when the first request reports,
        // not the last.
        RetrofitHelper.apiService().getVideoList(2, 1, 10)
                .compose(RxJavaHelper.scheduler())
                .subscribe(new HttpObserver<VideoListInfo>() {
                    @Override
                    public void onNext(VideoListInfo courseStudyListInfo) {
                        super.onNext(courseStudyListInfo);
                        mRefreshLayout.finishRefresh();
                        mAdapter1.setNewData(courseStudyListInfo.getData());
                    }

                    @Override
                    public void onDataError() {
                        super.onDataError();
                        // A data error swaps in the error view. An empty result below only stops
                        // the spinner and keeps whatever rows were shown before.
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
        // Same flow as getVipVideoList, but with first argument 1, and it fills the second list.
        RetrofitHelper.apiService().getVideoList(1, 1, 10)
                .compose(RxJavaHelper.scheduler())
                .subscribe(new HttpObserver<VideoListInfo>() {
                    @Override
                    public void onNext(VideoListInfo courseStudyListInfo) {
                        super.onNext(courseStudyListInfo);
                        mRefreshLayout.finishRefresh();
                        mAdapter2.setNewData(courseStudyListInfo.getData());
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
        JsonObject object = new JsonObject();
        object.addProperty("page", "1");
        // The teacher request takes no arguments. Success replaces the teacher rows; a data error
        // shows mErrorView3.
        RetrofitHelper.apiService().getTeacherList()
                .compose(RxJavaHelper.scheduler())
                .subscribe(new HttpObserver<TeacherListInfo>() {
                    @Override
                    public void onNext(TeacherListInfo teacherListInfo) {
                        super.onNext(teacherListInfo);
                        mRefreshLayout.finishRefresh();
                        mAdapter3.setNewData(teacherListInfo.getData());
                        teacherListInfo.getData().size();
                    }

                    @Override
                    public void onDataError() {
                        super.onDataError();
                        mRefreshLayout.finishRefresh();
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
        // The banner has no error view and never ends the refresh. A reply with no items leaves
        // the current banner as it is.
        RetrofitHelper.apiService().getBanner()
                .compose(RxJavaHelper.scheduler())
                .subscribe(new HttpObserver<BannerBean>() {
                    @Override
                    public void onNext(BannerBean bannerBean) {
                        super.onNext(bannerBean);
                        if (bannerBean.getData().size() > 0) {
                            setNewBanner(bannerBean);
                        }
                    }
                });
    }

    /**
     * Static, and holds the fragment only weakly, so a pending encode does not keep a closed
     * screen alive. It runs once per showQrCode call.
     */
    private static class MyTask extends AsyncTask<String, String, Bitmap> {
        private final WeakReference<IndexFragment> vipFragment;

        MyTask(IndexFragment mActivityTest) {
            this.vipFragment = new WeakReference(mActivityTest);
        }

        @Override
        protected Bitmap doInBackground(String... strings) {

            // Gives up with null if the fragment is gone or detached, because resources and the dp
            // conversion both need it.
            if (vipFragment.get() == null || vipFragment.get().getContext() == null) {
                return null;
            }
            //通过Resource载入图片
            Bitmap logo = BitmapFactory.decodeResource(vipFragment.get().getResources(), R.mipmap.ic_launcher);
            // Encodes the invite link with the user's code, the same link showQrCode shares. The
            // size is 150 dp converted to pixels for this device, black on white.
            Bitmap codeBitmap = QRCodeEncoder.syncEncodeQRCode("http://app.example/api/login_page?invite=" + LoginUserBean.getInstance().getUserInfo().data.code, BGAQRCodeUtil.dp2px(vipFragment.get().getContext(), 150), Color.BLACK, Color.WHITE, logo);
            return codeBitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            IndexFragment fragment = vipFragment.get();
            if (fragment == null || fragment.isHidden() || fragment.isRemoving()) return;

            if (bitmap != null) {
                // imageView was set from the current dialog just before the task started.
                if (fragment.imageView != null) {
                    fragment.imageView.setImageBitmap(bitmap);
                }
            } else {
                // A null bitmap, from a failed encode or a detached fragment, produces a failure
                // toast.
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

    /**
     * The QR image view of the most recently opened share dialog; written by showQrCode and read
     * by MyTask.
     */
    private ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; the annotated view fields are bound to that view
        // here.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields are null, which is why mRefreshLayout and
        // mNewBanner are null-checked in some callbacks.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location client is released with the fragment, not with its view.
        if (mLocation != null) {
            mLocation.onDestroy();
        }
    }

    @OnClick({R.id.tv_search, R.id.tv_service, R.id.tv_super_free, R.id.tv_vip_free, R.id.tv_home_share, R.id.tv_vip_more,
            R.id.tv_free_more, R.id.iv_tongbu, R.id.iv_yuedu_test, R.id.iv_aiguo, R.id.iv_new_user, R.id.tv_machine_more})
    public void onViewClicked(View view) {
        // Each case opens its screen only when logged in and otherwise opens the login screen.
        // iv_aiguo checks LoginUserBean, while the rest check the SPUtils flag. tv_search has no
        // case, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.iv_aiguo:
                if (LoginUserBean.getInstance().isLogin()) {
                    AllCourseActivity.toActivity(mActivity, 1);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.iv_tongbu:
                if (SPUtils.getIsLogin()) {
                    startActivity(CourseActivity.class);
                } else
                    startActivity(LoginActivity.class);

                break;
            case R.id.iv_yuedu_test:
                if (SPUtils.getIsLogin()) {
                    startActivity(ReadTestActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.iv_new_user:
                if (SPUtils.getIsLogin()) {
                    // For a logged-in user the image opens the VIP purchase screen only at level
                    // "0"; any other level does nothing.
                    if (LoginUserBean.getInstance().getUserInfo().data.level.equals("0"))
                        startActivity(BuyVipActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_service:
                if (SPUtils.getIsLogin()) {
                    startActivity(JiGouActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_super_free:
                // tv_super_free and tv_free_more open the same list with 1; tv_vip_free and
                // tv_vip_more below both use 2.
                if (SPUtils.getIsLogin()) {
                    FreeVideoActivity.toActivity(mActivity, 1);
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
            case R.id.tv_machine_more:
                if (SPUtils.getIsLogin()) {
                    // Passes the current coordinates, which are 0.0 if no fix succeeded.
                    MchineListActivity.toActivity(mActivity, lon, lat);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_vip_free:
                if (SPUtils.getIsLogin()) {
                    FreeVideoActivity.toActivity(mActivity, 2);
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
            case R.id.tv_home_share:
                if (SPUtils.getIsLogin()) {
                    showQrCode();
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }

    //分享
    private void showQrCode() {

        // nextInt(3) yields 0, 1 or 2, and each value picks one logo and description. For example,
        // n = 2 selects the third image and text.
        Random random = new Random();
        int n = random.nextInt(3);
        mShareData = new UmengShare.ShareData(getActivity());
        mShareData.setShareTitle("让教育更简单，无师自通您身边的教育专家");
        if (n == 0) {
            mShareData.setShareLogo(R.mipmap.img_share_1);
            mShareData.setShareDescription("不再为教育花钱，著名教育机构经典课程等你拿，拿到手软。");

        }
        if (n == 1) {
            mShareData.setShareLogo(R.mipmap.img_share_2);
            mShareData.setShareDescription("掘金教育行业，教育不在只是消费品。");

        }
        if (n == 2) {
            mShareData.setShareLogo(R.mipmap.img_share_3);
            mShareData.setShareDescription("还在“选”？百位专家严格把控教育课程，提供无忧服务。");
        }


        if (mShareData != null) {
            // The shared link carries the user's invite code, the same code shown in the dialog
            // and encoded into the QR image.
            mShareData.setShareUrl("http://app.example/api/login_page?invite=" + LoginUserBean.getInstance().getUserInfo().data.code);
        }

        // Every call builds a new dialog. The three share buttons send the same data and listener
        // to different platforms, and the dialog closes only on close, cancel or a successful
        // share.
        mShareQDialog = new BaseDialogFragment.Builder<>(getActivity())
                .setContentView(R.layout.dialog_qr_code)
                .setAnimStyle(BaseDialog.AnimStyle.SCALE)
                .setCancelable(true)
                .setOnClickListener(R.id.iv_close, (baseDialog, v) -> {
                    baseDialog.dismiss();
                })
                .setOnClickListener(R.id.iv_qq, (baseDialog, v) -> {
                    UmengClient.share(getActivity(), com.liverloop.baselibrary.umeng.Platform.QQ, mShareData, mListener);
                })
                .setOnClickListener(R.id.iv_weix, (baseDialog, v) -> {
                    UmengClient.share(getActivity(), com.liverloop.baselibrary.umeng.Platform.WEIXIN, mShareData, mListener);

                })
                .setOnClickListener(R.id.iv_pengyouquan, (baseDialog, v) -> {
                    UmengClient.share(getActivity(), com.liverloop.baselibrary.umeng.Platform.CIRCLE, mShareData, mListener);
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
        // The views are looked up after create(), once the content view exists.
        TextView tv = mShareQDialog.findViewById(R.id.tv_tuijianma);
        if (tv != null) {
            tv.setText(String.format("%s%s", "推荐码:  ", LoginUserBean.getInstance().getUserInfo().data.code));
        }
        // imageView must be set before the task runs, since onPostExecute writes the bitmap into
        // it.
        imageView = mShareQDialog.findViewById(R.id.iv_code);
        MyTask myTask = new MyTask(IndexFragment.this);
        myTask.execute();
        mShareQDialog.show();
    }

    /**
     * Delivered on the main thread. Any pay event while logged in hides the new-user image without
     * checking the new level.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(PayEvent event) {
        if (event!=null&&SPUtils.getIsLogin()){
        ivNewUser.setVisibility(View.GONE);
        }
    }

    private void setNewBanner(BannerBean bannerBean) {
        // The view may already be unbound, in which case the reply is dropped.
        if (mNewBanner == null) return;
        List<String> list = new ArrayList<>();
        // Image addresses keep the server's order, so the banner shows items in that order.
        for (int i = 0; i < bannerBean.getData().size(); i++) {
            list.add(bannerBean.getData().get(i).getImage());
        }
        //设置图片加载器
        mNewBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mNewBanner.setImages(list);
        //设置banner动画效果
        mNewBanner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        mNewBanner.isAutoPlay(true);
        //设置轮播时间
        mNewBanner.setDelayTime(3000);
        //设置指示器位置
        mNewBanner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        mNewBanner.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rotation runs only while the fragment is started and is paused in onStop; the null check
        // covers an unbound view.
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


}
