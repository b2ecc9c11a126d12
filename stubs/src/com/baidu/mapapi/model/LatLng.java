// Stand-in for the Baidu map SDK (com.baidu.mapapi.model.LatLng), which no package registry serves.
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
