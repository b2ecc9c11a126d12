// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.poi.PoiDetailSearchOption), which no
// package registry serves (the stand-in search finds nothing, so the option is not kept).
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
    public PoiDetailSearchOption poiUids(String uids) {
        return this;
    }
}
