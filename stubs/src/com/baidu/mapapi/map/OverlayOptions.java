// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.OverlayOptions), which no package registry serves.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
