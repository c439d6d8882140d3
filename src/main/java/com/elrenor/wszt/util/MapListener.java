/*
 * Callback for a geocoded point, as longitude and latitude strings.
 */
package com.elrenor.wszt.util;

public interface MapListener {
    void setLonLat(String longitude, String latitude);
}
