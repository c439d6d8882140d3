/*
 * Shows a map centred on a single location fix of the device, fetches the nearby machines from the
 * server and places one marker per machine with an icon chosen by its level. Control runs initView
 * to initMap to initLocation, which starts a one-shot fix and shows a loading state; a successful
 * fix stores lon and lat, moves the camera and calls getMachine, whose response fills machines and
 * calls drawMarker for each entry. Tapping a marker matches its title against the machine names:
 * levels 0 and 1 fill one of two bottom cards in this screen, while levels 2 to 4 open
 * MachineDetailActivity. The map view and the location client are tied to the fragment lifecycle
 * through onActivityCreated, onDestroyView and onDestroy.
 */
package com.elrenor.wszt.ui.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.google.gson.Gson;
import com.liverloop.baselibrary.image.ImageLoader;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.bean.MachinInfo;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.ui.activity.MachineDetailActivity;
import com.elrenor.wszt.ui.activity.MchineListActivity;

import java.text.DecimalFormat;
import java.util.List;

public class StudyFragment extends MyLazyFragment {
    @BindView(R.id.mapview)
    MapView mapView;
    @BindView(R.id.iv_repair)
    ImageView ivRepair;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.re_repair)
    RelativeLayout reRepair;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.lin_gps)
    LinearLayout linGps;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.view_3)
    View view3;
    @BindView(R.id.iv_nonstop)
    ImageView ivNonstop;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_machine)
    ImageView ivMachine;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_machine_name)
    TextView tvMachineName;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_introuduce)
    TextView tvIntrouduce;
    @BindView(R.id.re_vip)
    RelativeLayout reVip;
    @BindView(R.id.lin_list)
    LinearLayout linList;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;
    @BindView(R.id.tv_phone_title)
    TextView tvPhoneTitle;
    @BindView(R.id.tv_introuduce_title)
    TextView tvIntrouduceTitle;
    /**
     * Taken lazily from mapView in initMap and reused afterwards.
     */
    private AMap aMap;
    private AMapLocationClient mLocation;
    private AMapLocationClientOption mLocationOption;
    Unbinder unbinder;
    /**
     * lon and lat hold the last successful fix and stay 0 until one arrives; score is shared by
     * both card branches of the marker listener, so a tap whose source value is missing shows the
     * score left by an earlier tap.
     */
    private double score,lon,lat;
    /**
     * Replaced by each successful response; the marker listener searches this list by name.
     */
    private List<MachinInfo.DataBean> machines;
    private Gson gson;
    private String cityCode;
    /**
     * Last tapped machine of level 0, 2, 3 or 4; a level 1 tap leaves it unchanged.
     */
    private MachinInfo.DataBean machine;
    public static StudyFragment newInstance() {
        return new StudyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_organ;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    /**
     * initMap also starts location; the list link passes the current lon and lat, which are still
     * 0 if no fix has arrived.
     */
    @Override
    protected void initView() {
        initMap();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reVip.setVisibility(View.GONE);
            }
        });
        linList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MchineListActivity.toActivity(getActivity(),lon,lat);
            }
        });
    }

    /**
     * Scans machines linearly and acts on the first entry whose name equals the marker title; the
     * level string picks the branch, and a match with an unknown level keeps scanning. Returning
     * false leaves the map's default marker handling in place.
     */
    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            for (int i=0;i<machines.size();i++){
                if (TextUtils.equals(machines.get(i).getName(), marker.getTitle())){
                    //普通机器
                    if (machines.get(i).level.equals("0")){
                        machine = machines.get(i);
                        Log.e("111111",""+machine.getName());
                        reRepair.setVisibility(View.VISIBLE);
                        reVip.setVisibility(View.GONE);
                        if (machines.get(i).getImage()!=null&&!TextUtils.isEmpty(machines.get(i).getImage()))
                            ImageLoader.loadImage(ivRepair, machines.get(i).getImage());
                        // When evaluation is null, score is not updated and keeps its previous
                        // value.
                        if (machines.get(i).getEvaluation()!=null)
                            score=Double.parseDouble(machines.get(i).getEvaluation());
                        if (machines.get(i).getName()!=null)
                            tvName.setText(machines.get(i).getName());
                        tvScore.setText(formatDouble(score));
                        if (machines.get(i).getName()!=null)
                            tvLocation.setText(machines.get(i).getAddress());
                        // Straight-line distance from the stored fix to the machine in metres;
                        // 2345.6 m becomes 2.3456, formatted with "0.0" as "2.3km".
                        float distance = AMapUtils.calculateLineDistance(new LatLng(lat,lon), new LatLng(Double.parseDouble(machine.getLatitude()), Double.parseDouble(machine.getLongitude())));
                        DecimalFormat decimalFormat = new DecimalFormat("0.0");
                        tvDistance.setText(decimalFormat.format(distance / 1000) + "km");
                        ivNonstop.setVisibility(View.INVISIBLE);
                        return false;
                    //vip
                    }else if (machines.get(i).level.equals("1")){
                        reRepair.setVisibility(View.GONE);
                        reVip.setVisibility(View.VISIBLE);
                        if (machines.get(i).getImage()!=null&&!TextUtils.isEmpty(machines.get(i).getImage()))
                            ImageLoader.loadImage(ivMachine, machines.get(i).getImage());
                        if (machines.get(i).getEvaluation()!=null)
                            score=machines.get(i).getRecommend();
                        if (machines.get(i).getName()!=null)
                            tvMachineName.setText(machines.get(i).getName());
                        // score is a double, so a recommend value of 4 shows as "推荐指数：4.0".
                        tvRecommend.setText("推荐指数："+score);
                        tvAddress.setText(machines.get(i).getAddress());
                        tvPhone.setText(machines.get(i).getPhone());
                        tvIntrouduce.setText(machines.get(i).explain);
                        return false;
                        //高级vip
                    }else if (machines.get(i).level.equals("2")){
                        machine = machines.get(i);
                        reRepair.setVisibility(View.GONE);
                        reVip.setVisibility(View.GONE);
                        Log.e("111111",String.valueOf(machine.getId()));
                        MachineDetailActivity.toActivity(getActivity(),String.valueOf(machine.getId()));
                        return false;
                        //特约机器
                    }else if (machines.get(i).level.equals("3")){
                        machine = machines.get(i);
                        reRepair.setVisibility(View.GONE);
                        reVip.setVisibility(View.GONE);
                        Log.e("111111",String.valueOf(machine.getId()));
                        MachineDetailActivity.toActivity(getActivity(),String.valueOf(machine.getId()));
                        return false;
                    }else if (machines.get(i).level.equals("4")){
                        machine = machines.get(i);
                        reRepair.setVisibility(View.GONE);
                        reVip.setVisibility(View.GONE);
                        Log.e("111111",String.valueOf(machine.getId()));
                        MachineDetailActivity.toActivity(getActivity(),String.valueOf(machine.getId()));
                        return false;
                    }
                }
            }
            // No machine name matched the marker title, or the matched level is not 0 to 4.
            return false;
        }
    };
    /**
     * 初始化地图
     */
    private void initMap() {
        // Repeated calls reuse the map already obtained.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        mUiSettings.setZoomControlsEnabled(false);// 设置默认缩放按钮是否显示
        aMap.setMapLanguage(AMap.CHINESE);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);// 矢量地图模式
        // Registered before any marker exists, so it covers every marker added later by
        // drawMarker.
        aMap.setOnMarkerClickListener(markerClickListener);
        //展示自定义定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // Location starts only after the map is configured, because its callback moves the camera.
        initLocation();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        mLocation = new AMapLocationClient(mActivity);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位监听
        mLocation.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // showComplete runs for every non-null result, success or error, ending the
                // loading state started after startLocation.
                if (null != location) {
                    showComplete();
                    if (location.getErrorCode() == 0) {
                        lon=location.getLongitude();
                        lat=location.getLatitude();
                        // Zoom is applied first and the centre second, as two separate camera
                        // moves.
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(13f));
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat,lon)));
                        // The fetch waits for a successful fix so the request carries real
                        // coordinates instead of the initial zeros.
                        getMachine();

                    } else {
                        //定位失败
                        Log.e("AmapError","location Error, ErrCode:"
                                + location.getErrorCode() + ", errInfo:"
                                + location.getErrorInfo());
                    }
                }
            }
        });
        //设置定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        //设置定位参数
        mLocationOption.setNeedAddress(true);//设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setHttpTimeOut(30*1000);//设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        // Options must be set on the client before startLocation for the single-shot mode to
        // apply.
        mLocation.setLocationOption(mLocationOption);
        // 启动定位
        mLocation.startLocation();
        // Cleared by showComplete in the location callback; if no callback arrives the loading
        // state stays.
        showLoading();
    }
    /**
     * "#.0" keeps one decimal with half-even rounding and no required integer digit: 4.56 becomes
     * "4.6" and 0.5 becomes ".5".
     */
    public static String formatDouble(double d){
        DecimalFormat decimalFormat=new DecimalFormat("#.0");
        String p=decimalFormat.format(d);
        return p;
    }
    /**
     * Sends longitude, latitude and the fixed third argument "10000" as strings; results are
     * delivered on the thread chosen by RxJavaHelper.scheduler.
     */
    private void getMachine() {
        RetrofitHelper.apiService()
                .getMachineList(String.valueOf(lon),String.valueOf(lat),"10000")
                .compose(RxJavaHelper.scheduler())
                .subscribe(new HttpObserver<MachinInfo>() {
                    @Override
                    public void onNext(MachinInfo info) {
                        super.onNext(info);
                        // Code 200 means success; markers are added for every returned machine,
                        // and any other code only shows the server message.
                        if (info.getCode() == 200) {
                            machines=info.getData();
                            for (MachinInfo.DataBean bean:machines) {
                                drawMarker(bean);
                            }
                        } else {
                            toast(info.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left entirely to the HttpObserver base class.
                        super.onError(e);
                    }
                });
    }
    /**
     * 往地图添加marker
     */
    public void drawMarker(MachinInfo.DataBean bean) {
        MarkerOptions markerOptions = new MarkerOptions();
        // Coordinates arrive as strings and are parsed here; the title set below is the machine
        // name the click listener matches on.
        LatLng latLng = new LatLng(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude()));
        //设置Marker坐标位置
        markerOptions.position(latLng);
        //设置Marker标题
        markerOptions.title(bean.getName()).snippet(bean.getAddress());
        //设置Marker是否可以拖动
        markerOptions.draggable(false);
        // Levels 0 to 3 get their own icon; any other level, including 4, keeps the map's default
        // marker icon.
        if (bean.level.equals("0"))
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.
                decodeResource(mActivity.getResources(),R.mipmap.ic_normal)));
        else if (bean.level.equals("1"))
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.
                decodeResource(mActivity.getResources(),R.mipmap.ic_vip_machine)));
        else if (bean.level.equals("2"))
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.
                decodeResource(mActivity.getResources(),R.mipmap.ic_gaoji)));
        else if (bean.level.equals("3"))
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.
                decodeResource(mActivity.getResources(),R.mipmap.ic_teyue)));



        Marker marker = aMap.addMarker(markerOptions);
        // The bean is attached to the marker, although the click listener finds machines by title,
        // not by this object.
        marker.setObject(bean);
    }


    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding targets the view from this first super call, while the method returns the view
        // from a second call to super.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle saveInstanceState) {
        super.onActivityCreated(saveInstanceState);
        // MapView needs its lifecycle forwarded; its create step runs here, once binding has
        // already filled mapView.
        mapView.onCreate(saveInstanceState);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is destroyed before unbind, which nulls the bound fields including mapView.
        mapView.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mLocation is null if initView never ran, so no location client was created.
        if (mLocation != null) {
            mLocation.onDestroy();
        }
    }
}
