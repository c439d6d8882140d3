// Stand-in for AMap's location client (com.amap.api.location.AMapLocationClient, location 4.7.2): the served
// client gets its fix from a device and AMap's network location service, so under Robolectric it never reaches
// the app's listener. This one shadows the jar's class (compiled sources come first on the class path) and hands
// on to Android's LocationManager: a single-fix option answers with the newest last known location of the mode's
// providers, else with the first update; continuous mode passes on every update. The address the option asks for
// comes from android.location.Geocoder. Results reach the listener on the main thread as the jar's AMapLocation.
// Only the members the app calls.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * startLocation first removes earlier update requests, then keeps the enabled providers of the
 * option's mode. A single-fix option with a cached fix answers at once; otherwise one update
 * request is registered per provider, and in single-fix mode the first update removes them all.
 * Every answer, errors included, is posted to the main looper and dropped if onDestroy has cleared
 * the listener.
 */
public class AMapLocationClient {

    private final Context mContext;
    private final LocationManager mManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<LocationListener> mRequests = new ArrayList<>();
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
        mManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option.clone();
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        stopRequests();
        List<String> providers = providers();
        if (providers.isEmpty()) {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location provider is enabled");
            return;
        }
        try {
            if (mOption.isOnceLocation()) {
                Location newest = null;
                for (String provider : providers) {
                    Location last = mManager.getLastKnownLocation(provider);
                    if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                        newest = last;
                    }
                }
                if (newest != null) {
                    deliver(newest);
                    return;
                }
            }
            for (String provider : providers) {
                LocationListener request = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        if (mOption.isOnceLocation()) {
                            stopRequests();
                        }
                        deliver(location);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                };
                mRequests.add(request);
                mManager.requestLocationUpdates(provider, mOption.getInterval(), 0f, request, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            stopRequests();
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, e.getMessage());
        }
    }

    public void onDestroy() {
        stopRequests();
        mListener = null;
    }

    /** The enabled providers that the option's mode uses. */
    private List<String> providers() {
        List<String> wanted = new ArrayList<>();
        AMapLocationClientOption.AMapLocationMode mode = mOption.getLocationMode();
        if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        }
        List<String> enabled = new ArrayList<>();
        for (String provider : wanted) {
            if (mManager.isProviderEnabled(provider)) {
                enabled.add(provider);
            }
        }
        return enabled;
    }

    private void stopRequests() {
        for (LocationListener request : mRequests) {
            mManager.removeUpdates(request);
        }
        mRequests.clear();
    }

    private void deliver(Location location) {
        final AMapLocation result = new AMapLocation(location);
        result.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        // Every fix not from GPS is reported as Wi-Fi here, while the SDK distinguishes further
        // types such as cell-tower fixes.
        result.setLocationType(LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_WIFI);
        // Android reports WGS-84 coordinates, so this stub marks them WGS84, while the SDK returns
        // GCJ-02 for fixes inside mainland China.
        result.setCoordType(AMapLocation.COORD_TYPE_WGS84);
        if (!mOption.isNeedAddress() || !Geocoder.isPresent()) {
            post(result);
            return;
        }
        // Geocoder may wait on the network: ask off the main thread, answer on it
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> found = new Geocoder(mContext, Locale.getDefault())
                            .getFromLocation(result.getLatitude(), result.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        Address address = found.get(0);
                        result.setCountry(address.getCountryName());
                        result.setProvince(address.getAdminArea());
                        result.setCity(address.getLocality());
                        result.setDistrict(address.getSubLocality());
                        result.setStreet(address.getThoroughfare());
                        result.setAddress(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null);
                    }
                } catch (IOException e) {
                    result.setLocationDetail("no address: " + e.getMessage());
                }
                post(result);
            }
        }, "AMapLocationClient-address").start();
    }

    private void fail(int code, String info) {
        AMapLocation result = new AMapLocation("");
        result.setErrorCode(code);
        result.setErrorInfo(info);
        post(result);
    }

    private void post(final AMapLocation result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onLocationChanged(result);
                }
            }
        });
    }
}
