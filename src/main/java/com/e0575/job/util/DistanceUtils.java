package com.e0575.job.util;

import java.math.BigDecimal;

/**
 * Distance between two points given in degrees, along the earth's surface (haversine formula).
 */
public class DistanceUtils {
    private static final double EARTH_RADIUS_KM = 6371.0;

    /**
     * The distance in kilometres as text with two decimals, rounded half up: "1.25". The caller
     * adds the unit.
     */
    public static String getDistance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double km = 2 * EARTH_RADIUS_KM * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return new BigDecimal(km).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
