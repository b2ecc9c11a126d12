// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapStatusUpdate), which no package registry serves.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    MapStatusUpdate() {
    }
}
