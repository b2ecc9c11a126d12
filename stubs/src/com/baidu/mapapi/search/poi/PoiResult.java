// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.poi.PoiResult), which no package registry
// serves: the stand-in PoiSearch makes none.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    private List<PoiInfo> pois;
    private List<?> addrs;

    public List<PoiInfo> getAllPoi() {
        return pois;
    }

    public List<?> getAllAddr() {
        return addrs;
    }
}
