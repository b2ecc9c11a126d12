// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.poi.PoiSearch), which no package registry
// serves: a plain stand-in that lets the code run. There is no search service, so a detail search
// reports RESULT_NOT_FOUND with no places, later on the main thread as the real search does.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiDetailResult(new PoiDetailSearchResult());
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
