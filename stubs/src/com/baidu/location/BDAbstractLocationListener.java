// Stand-in for Baidu location (com.baidu.location.BDAbstractLocationListener), which no package
// registry serves.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    /** On the main thread; check getLocType() for a failed fix. */
    public abstract void onReceiveLocation(BDLocation location);
}
