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
                callback.onReceiveLocation(location);
            }
        });
        client.start();
    }

    /**
     * Gets the fix; its province, city and district are empty where no address was found.
     */
    public static class LocationCallback {
        public void onReceiveLocation(BDLocation location) {
        }
    }
}
