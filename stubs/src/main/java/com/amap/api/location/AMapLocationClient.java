/*
 * Stand-in for the client class of AMap's location SDK (com.amap:location 4.7.2,
 * com.amap.api.location.AMapLocationClient). The SDK's own client needs AMap's location service and
 * network, so off a device (under Robolectric) its listener is never called. This class shadows
 * the served jar's class (the compiled sources come first on the class path); the jar's other
 * classes (AMapLocation, AMapLocationClientOption, AMapLocationListener) are used as served.
 * It hands the request on to Android's LocationManager: the last known fix of the GPS or network
 * provider (if enabled), else one single update from the first enabled of them, waiting at most
 * the option's HTTP timeout; the city comes from android.location.Geocoder when the option asks
 * for an address.
 * Only the one-shot request the app makes is offered (every startLocation answers once).
 */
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

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private LocationListener mUpdate;

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    /** Answers the listener once, always later on the main thread, with a fix or an error. */
    public void startLocation() {
        final LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            answerError(AMapLocation.ERROR_CODE_FAILURE_INIT, "no location service");
            return;
        }
        try {
            for (String provider : PROVIDERS) {
                Location last = manager.isProviderEnabled(provider) ? manager.getLastKnownLocation(provider) : null;
                if (last != null) {
                    answer(last);
                    return;
                }
            }
            for (String provider : PROVIDERS) {
                if (manager.isProviderEnabled(provider)) {
                    requestSingle(manager, provider);
                    return;
                }
            }
        } catch (SecurityException e) {
            answerError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission");
            return;
        }
        answerError(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location provider enabled");
    }

    private void requestSingle(final LocationManager manager, String provider) {
        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                manager.removeUpdates(mUpdate);
                answerError(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "location timed out");
            }
        };
        mUpdate = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                mHandler.removeCallbacks(timeout);
                manager.removeUpdates(this);
                answer(location);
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
        manager.requestSingleUpdate(provider, mUpdate, Looper.getMainLooper());
        mHandler.postDelayed(timeout, mOption.getHttpTimeOut());
    }

    /** Builds the result off the main thread (the geocoder may block), then answers on it. */
    private void answer(final Location fix) {
        final boolean needAddress = mOption.isNeedAddress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AMapLocation location = new AMapLocation(fix);
                location.setErrorCode(0);
                location.setLocationType(LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                        ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_LAST_LOCATION_CACHE);
                if (needAddress && Geocoder.isPresent()) {
                    try {
                        List<Address> found = new Geocoder(mContext, Locale.getDefault())
                                .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                        if (found != null && !found.isEmpty()) {
                            location.setCity(found.get(0).getLocality());
                        }
                    } catch (Exception e) {
                        // no address: the fix itself still answers
                    }
                }
                deliver(location);
            }
        }, "AMapLocationClient").start();
    }

    private void answerError(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        deliver(location);
    }

    private void deliver(final AMapLocation location) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onLocationChanged(location);
                }
            }
        });
    }
}
