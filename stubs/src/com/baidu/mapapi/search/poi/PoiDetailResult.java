// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.poi.PoiDetailResult), which no package
// registry serves: the stand-in PoiSearch makes none.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
