// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapView), which no package registry serves: a
// plain stand-in that lets the code run. It draws no map (there are no map tiles), so it is an empty
// view and a tap on it picks no point.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
