// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.core.SearchResult), which no package
// registry serves. The stand-in searches have no search service, so every result they report is
// RESULT_NOT_FOUND with no data.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }
}
