// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapStatus), which no package registry serves:
// where the map would look and how close (the stand-in map shows nothing, so it is not kept).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    public static class Builder {
        public Builder target(LatLng target) {
            return this;
        }

        public Builder zoom(float zoom) {
            return this;
        }

        public MapStatus build() {
            return new MapStatus();
        }
    }
}
