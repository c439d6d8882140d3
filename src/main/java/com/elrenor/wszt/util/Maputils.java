/*
 * Looks up a place name with AMap geocoding and hands the first match's coordinates to a
 * MapListener. The search runs asynchronously, so getLatlon returns before the result arrives, and
 * the answer comes through the listener, which is set before the query is sent. Only result code
 * 1000 is handled; for any other code the listener is not called.
 */
package com.elrenor.wszt.util;

import android.content.Context;
import android.widget.Toast;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.LogUtils;

public class Maputils {


    public static void getLatlon(String cityName, Context context, MapListener mapListener) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                if (rCode == 1000) {
                    // A success with no addresses shows a toast instead of calling the listener.
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                            && geocodeResult.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        double longitude = address.getLatLonPoint().getLongitude();
                        double latitude = address.getLatLonPoint().getLatitude();
                        // Coordinates go out as decimal strings in longitude, latitude order, e.g.
                        // 116.4 becomes "116.4".
                        mapListener.setLonLat(String.valueOf(longitude), String.valueOf(latitude));
                        LogUtils.e("地理编码", address.getAdcode()+"");
                        LogUtils.e("纬度latitude", latitude + "");
                        LogUtils.e("经度longititude", longitude + "");
                    } else {
                        Toast.makeText(context, "地址名出错", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // cityName must not be null, as trim() is called on it.
        String trim = cityName.trim();

        GeocodeQuery query = new GeocodeQuery(trim, "30000");
        geocodeSearch.getFromLocationNameAsyn(query);
    }
}
