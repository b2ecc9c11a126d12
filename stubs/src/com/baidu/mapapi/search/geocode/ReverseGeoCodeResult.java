// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.geocode.ReverseGeoCodeResult), which no
// package registry serves: the address and places around a point (none from the stand-in GeoCoder).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    private String address;
    private int cityCode;
    private List<PoiInfo> poiList;

    public String getAddress() {
        return address;
    }

    /** Baidu's id of the city. */
    public int getCityCode() {
        return cityCode;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
