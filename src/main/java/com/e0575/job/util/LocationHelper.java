package com.e0575.job.util;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

/**
 * One location fix with its address, from Baidu's location client. Each request starts a client
 * that stops after its first fix.
 */
public class LocationHelper {

    public static void requestLocation(Context context, final LocationCallback callback) {
        final LocationClient client = new LocationClient(context.getApplicationContext());
        client.registerLocationListener(new BDAbstractLocationListener() {
            private boolean received;

            @Override
            public void onReceiveLocation(BDLocation location) {
                if (received)
                    return;
                received = true;
                client.stop();
                // a failed fix (no provider, no permission, none in time) has no position to hand on
                callback.onReceiveLocation(location.getLocType() == BDLocation.TypeGpsLocation
                        || location.getLocType() == BDLocation.TypeNetWorkLocation ? location : null);
            }
        });
        client.start();
    }

    /**
     * Gets the fix, or null when none could be had; its province, city and district are empty
     * where no address was found.
     */
    public static class LocationCallback {
        public void onReceiveLocation(BDLocation location) {
        }
    }
}
