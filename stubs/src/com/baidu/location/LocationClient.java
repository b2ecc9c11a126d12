// Stand-in for Baidu location (com.baidu.location.LocationClient), which no package registry serves:
// a device stand-in. start() gets one fix from the platform's LocationManager (the newest known
// fix of an enabled provider, else the next update within TIMEOUT_MS), adds the province, city and
// district the platform's Geocoder gives for it, and hands it to the listeners on the main thread.
// Without a fix the location has locType TypeCriteriaException.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    static final long TIMEOUT_MS = 10000;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationListener pending;
    private Runnable timeout;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            deliver(null);
            return;
        }
        try {
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (best == null || known.getTime() > best.getTime())) {
                    best = known;
                }
            }
            if (best != null) {
                deliver(best);
                return;
            }
            String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    ? LocationManager.NETWORK_PROVIDER
                    : manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
            if (provider == null) {
                deliver(null);
                return;
            }
            pending = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    stopUpdates(manager);
                    deliver(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            timeout = new Runnable() {
                @Override
                public void run() {
                    stopUpdates(manager);
                    deliver(null);
                }
            };
            manager.requestSingleUpdate(provider, pending, Looper.getMainLooper());
            mainHandler.postDelayed(timeout, TIMEOUT_MS);
        } catch (SecurityException e) {
            deliver(null);
        }
    }

    public void stop() {
        started = false;
        stopUpdates((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    private void stopUpdates(LocationManager manager) {
        if (pending != null && manager != null) {
            manager.removeUpdates(pending);
        }
        pending = null;
        if (timeout != null) {
            mainHandler.removeCallbacks(timeout);
        }
        timeout = null;
    }

    /** The address lookup may reach the network, so it runs off the main thread. */
    private void deliver(final Location fix) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BDLocation location = new BDLocation();
                if (fix != null) {
                    // This gives the platform's WGS-84 coordinates as LocationManager reports
                    // them. The Baidu SDK reports GCJ-02 by default, or BD-09 when asked, so in
                    // mainland China these points differ from the ones the SDK would give.
                    int type = LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                            ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
                    location.setFix(type, fix.getLatitude(), fix.getLongitude(), fix.getAccuracy(), fix.getBearing());
                    // This stub adds an address to every fix. The Baidu SDK fills province, city
                    // and district only when the client's options ask for an address, and leaves
                    // them null otherwise.
                    addAddress(location);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!started) {
                            return;
                        }
                        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                            listener.onReceiveLocation(location);
                        }
                    }
                });
            }
        }, "LocationClient").start();
    }

    private void addAddress(BDLocation location) {
        if (!Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                String city = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
                location.setAddress(address.getAdminArea(), city, address.getSubLocality());
            }
        } catch (Exception e) {
            // no address: the fix is handed on without one
        }
    }
}
