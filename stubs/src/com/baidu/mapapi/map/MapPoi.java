// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapPoi), which no package registry serves: a
// point of interest tapped on the map (the stand-in map reports none).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {
    private LatLng position;

    public LatLng getPosition() {
        return position;
    }
}
