// Stand-in for AMap's geocoding search (com.amap.api.services.geocoder.GeocodeSearch, search 6.9.2): the served
// class asks AMap's server, so under Robolectric its answer never reaches the app's listener. This one shadows
// the jar's class (compiled sources come first on the class path) and hands the address on to Android's
// android.location.Geocoder; the matches come back on the main thread as the jar's GeocodeResult and
// GeocodeAddress, with AMap's result codes. Geocoder takes no city, so the query's city is not used.
// Only the members the app calls.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    /** How many matches to ask Geocoder for. */
    private static final int MAX_RESULTS = 10;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(query.getLocationName(), MAX_RESULTS, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    answer(query, addresses, AMapException.CODE_AMAP_SUCCESS);
                }

                @Override
                public void onError(String errorMessage) {
                    answer(query, null, AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION);
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    answer(query, geocoder.getFromLocationName(query.getLocationName(), MAX_RESULTS),
                            AMapException.CODE_AMAP_SUCCESS);
                } catch (IOException e) {
                    answer(query, null, AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION);
                }
            }
        }, "GeocodeSearch").start();
    }

    private void answer(GeocodeQuery query, List<Address> addresses, final int code) {
        List<GeocodeAddress> found = new ArrayList<>();
        if (addresses != null) {
            for (Address address : addresses) {
                if (!address.hasLatitude() || !address.hasLongitude()) {
                    continue;
                }
                GeocodeAddress match = new GeocodeAddress();
                match.setFormatAddress(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null);
                match.setProvince(address.getAdminArea());
                match.setCity(address.getLocality());
                match.setDistrict(address.getSubLocality());
                match.setLatLonPoint(new LatLonPoint(address.getLatitude(), address.getLongitude()));
                found.add(match);
            }
        }
        final GeocodeResult result = code == AMapException.CODE_AMAP_SUCCESS ? new GeocodeResult(query, found) : null;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGeocodeSearched(result, code);
                }
            }
        });
    }
}
