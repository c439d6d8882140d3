/*
 * Collects an organisation application from a form, converts the typed address to coordinates, and
 * submits everything to the server. Pressing OK first checks the required fields in order, then
 * starts an asynchronous geocode of the address. Only a successful geocode with at least one match
 * calls apply, which sends the form text, the login token and the coordinates, and closes the
 * screen once the server accepts. The location callbacks from the two implemented interfaces are
 * empty, so the coordinates come only from the typed address.
 */
package com.elrenor.wszt.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.hjq.bar.TitleBar;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.bean.Datainfo;
import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.helper.InputTextHelper;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.util.MapListener;

public class JiGouActivity extends MyActivity implements MapListener, AMapLocationListener {

    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_type)
    EditText etType;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    InputTextHelper inputTextHelper;
    @BindView(R.id.et_dec)
    EditText etDec;
    @BindView(R.id.btn_ok)
    Button btnOk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jigou;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
        // The status bar takes the button colour with light text, because dark font is turned off.
        getStatusBarConfig().statusBarColor(R.color.color_button_right).statusBarDarkFont(false).init();
    }

    @Override
    protected void initData() {

    }

    /**
     * 提交机构申请
     */
    private void apply(String lon, String lat) {
        // Loading stays visible until onNext or onError calls showComplete, so both paths must
        // clear it.
        showLoading();
        // Note the argument order: latitude goes before longitude here, while apply receives them
        // the other way round. For example, lon 114.3 and lat 30.5 give apply("114.3", "30.5"),
        // which sends "30.5" then "114.3".
        RetrofitHelper.apiService()
                .addMachine(etTitle.getText().toString(), LoginUserBean.getInstance().getLoginInfo().getData().getApi_token(),
                        etAddress.getText().toString(), etPhone.getText().toString(), etDec.getText().toString(), etName.getText().toString(), lat, lon)
                .compose(RxJavaHelper.scheduler()).subscribe(new HttpObserver<Datainfo>() {
            @Override
            public void onNext(Datainfo data) {
                super.onNext(data);
                // On success, hide the loading state, tell the user the application awaits review,
                // then close the form. A refusal shows the server's message and keeps the form.
                showComplete();
                if (data.code == 200) {
                    toast("提交成功，请耐心等待工作人员审核！");

                    finish();
                } else {
                    toast(data.msg);
                }

            }

            @Override
            public void onError(Throwable e) {
                // The loading state is cleared before the base observer handles the error, so a
                // failed request cannot leave the spinner up.
                showComplete();
                super.onError(e);
            }
        });
    }

    @OnClick(R.id.btn_ok)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_ok) {
            Log.i("lgq", "dddwww====");

            // Fields are checked in this fixed order: title, description, address, phone, contact.
            // The first empty one shows its own toast and stops the submit, so only one problem is
            // reported per tap. The type field is not checked.
            if (TextUtils.isEmpty(etTitle.getText().toString())) {
                toast("请填写机构名称！");
                return;
            }
            if (TextUtils.isEmpty(etDec.getText().toString())) {
                toast("请填写机构详细描述！");
                return;
            }
            if (TextUtils.isEmpty(etAddress.getText().toString())) {
                toast("请填写机构地址！");
                return;
            }
            if (TextUtils.isEmpty(etPhone.getText().toString())) {
                toast("请填写机构联系人电话！");
                return;
            }
            if (TextUtils.isEmpty(etName.getText().toString())) {
                toast("请填写机构联系人！");
                return;
            }

            Log.i("lgq", "dddwww====1111");
            // Submission continues asynchronously in the geocode callback, so this method returns
            // before anything is sent.
            getLatlon(etAddress.getText().toString());
        }
    }

    private void getLatlon(String name1) {
        Log.i("lgq", "dddwww====");
        GeocodeSearch geocoderSearch;
        // A new search object and listener are created on each tap, so repeated taps start
        // independent lookups.
        geocoderSearch = new GeocodeSearch(JiGouActivity.this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            //返回逆地理编码
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
            }

            //返回地理编码
            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                //解析result获取坐标信息
                Log.i("lgq", "dddwww====" + rCode);
                // On any other result code, this callback shows nothing and submits nothing.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getGeocodeAddressList() != null
                            && result.getGeocodeAddressList().size() > 0) {
                        // Only the first match is used, even when the geocoder returns several
                        // candidates for the address.
                        GeocodeAddress address = result.getGeocodeAddressList().get(0);
                        double lat = address.getLatLonPoint().getLatitude();
                        double lon = address.getLatLonPoint().getLongitude();
                        String adcode = address.getAdcode();
                        // The doubles are turned into their default string form, for example 30.5
                        // becomes "30.5", before they are sent.
                        apply(String.valueOf(lon), String.valueOf(lat));

                        Log.e("lgq地理编码", adcode + "");
                        Log.e("lgq纬度latitude", lat + "");
                        Log.e("lgq经度longititude", lon + "");
                    } else {
                        Toast.makeText(JiGouActivity.this, "地名出错", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        //第一个参数是要查询的详细地址，第二个参数是城市
        GeocodeQuery query = new GeocodeQuery(name1.trim(), "29");
        // The address is trimmed before the query, and the second argument is a fixed value that
        // does not depend on the form.
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    @Override
    public void setLonLat(String string, String string1) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }
}
