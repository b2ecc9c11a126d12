// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.core.PoiDetailInfo), which no package
// registry serves: a place's details in a search result (the stand-in searches find none).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiDetailInfo {
    private String name;
    private String address;
    private LatLng location;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }
}
