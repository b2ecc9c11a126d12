// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MyLocationData), which no package registry
// serves: the device's position for the map to draw (the stand-in map draws none, so it is not kept).
package com.baidu.mapapi.map;

public class MyLocationData {
    public static class Builder {
        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
