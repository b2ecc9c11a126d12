// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BitmapDescriptor), which no package registry
// serves: the image a marker would show (the stand-in map draws none).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
