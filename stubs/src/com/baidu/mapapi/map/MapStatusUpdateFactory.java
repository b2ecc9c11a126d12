// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapStatusUpdateFactory), which no package
// registry serves.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate();
    }
}
