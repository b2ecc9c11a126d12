// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.poi.PoiDetailSearchResult), which no
// package registry serves: the details of the places asked for (none from the stand-in PoiSearch).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiDetailSearchResult extends SearchResult {
    private List<PoiDetailInfo> details;

    public List<PoiDetailInfo> getPoiDetailInfoList() {
        return details;
    }
}
