// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.geocode.GeoCodeResult), which no package
// registry serves.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
