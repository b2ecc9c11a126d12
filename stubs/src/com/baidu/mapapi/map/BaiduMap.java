// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BaiduMap), which no package registry serves: a
// plain stand-in that lets the code run. Nothing is drawn, and with no map shown no tap reaches the
// click listener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    BaiduMap() {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }

    public void addOverlay(OverlayOptions options) {
    }

    public void clear() {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }
}
