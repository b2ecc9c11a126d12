// Stand-in for the Baidu map SDK (com.baidu.mapapi.utils.route.RouteParaOption), which no package
// registry serves: a route's ends (the bus strategy is left to the Baidu Map app).
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

public class RouteParaOption {
    LatLng start;
    LatLng end;

    public RouteParaOption startPoint(LatLng start) {
        this.start = start;
        return this;
    }

    public RouteParaOption endPoint(LatLng end) {
        this.end = end;
        return this;
    }

    public RouteParaOption busStrategyType(EBusStrategyType type) {
        return this;
    }

    public enum EBusStrategyType {
        bus_recommend_way
    }
}
