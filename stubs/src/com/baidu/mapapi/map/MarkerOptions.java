// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MarkerOptions), which no package registry
// serves: the stand-in map draws no marker, so the options are not kept.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }
}
