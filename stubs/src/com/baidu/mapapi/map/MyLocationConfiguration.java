// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MyLocationConfiguration), which no package
// registry serves: how the map would draw the device's position (the stand-in map draws none).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }

    public enum LocationMode {
        NORMAL
    }
}
