package com.elrenor.wszt;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Robolectric's ShadowGeocoder keeps its answers per Geocoder, and the app makes its own Geocoder: with this
 * shadow (@Config(shadows = ShadowAnyGeocoder.class)) every Geocoder gives the addresses a test set.
 */
@Implements(Geocoder.class)
public class ShadowAnyGeocoder {

    private static List<Address> sAddresses = new ArrayList<>();

    /** Every lookup, by name or by position, finds these. */
    public static void answer(Address... addresses) {
        sAddresses = new ArrayList<>(Arrays.asList(addresses));
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return first(maxResults);
    }

    @Implementation(minSdk = 33)
    protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
        listener.onGeocode(first(maxResults));
    }

    private static List<Address> first(int max) {
        return new ArrayList<>(sAddresses.subList(0, Math.min(max, sAddresses.size())));
    }
}
