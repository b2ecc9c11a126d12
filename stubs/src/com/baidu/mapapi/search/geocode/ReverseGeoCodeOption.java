// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.geocode.ReverseGeoCodeOption), which no
// package registry serves: the point and radius to look around (the stand-in GeoCoder finds nothing,
// so they are not kept).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    public ReverseGeoCodeOption location(LatLng location) {
        return this;
    }

    public ReverseGeoCodeOption radius(int radius) {
        return this;
    }
}
