// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener),
// which no package registry serves.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
