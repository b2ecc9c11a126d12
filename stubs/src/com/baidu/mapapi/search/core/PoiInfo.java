// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.core.PoiInfo), which no package registry
// serves: a place in a search result (the stand-in searches find none).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;

    public String getAddress() {
        return address;
    }
}
