package com.e0575.job.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The chat map shows "距离当前位置" + getDistance(...) + "km": kilometres along the surface with two
 * decimals.
 */
public class DistanceUtilsTest {

    @Test
    public void distanceIsKilometresWithTwoDecimals() {
        // one degree of longitude on the equator
        assertEquals("111.19", DistanceUtils.getDistance(0, 0, 0, 1));
        // Shaoxing to Hangzhou, 51.1008... km: the trailing zero stays
        assertEquals("51.10", DistanceUtils.getDistance(30.0, 120.58, 30.27, 120.15));
        assertEquals("0.00", DistanceUtils.getDistance(30.0, 120.0, 30.0, 120.0));
    }
}
