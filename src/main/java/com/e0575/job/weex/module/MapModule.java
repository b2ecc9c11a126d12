/*
 * Weex module that reports the device's position to a page. getCurrentPosition first asks for
 * location permission and then requests a location from LocationHelper. Every outcome goes back
 * through resultLocation as a map with a status string and a description.
 */
package com.e0575.job.weex.module;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.e0575.job.util.LocationHelper;
import com.e0575.job.util.PermissionUtil;
import com.e0575.job.weex.BaseWXModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.util.HashMap;
import java.util.Map;

public class MapModule extends BaseWXModule {
    @JSMethod(uiThread = true)
    public void getCurrentPosition(final JSCallback callback) {
        // The context is cast to Activity with no check, so this call needs an instance hosted in
        // an Activity.
        PermissionUtil.requestLocationPermission((Activity) mWXSDKInstance.getContext(), new PermissionUtil.PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    LocationHelper.requestLocation(mWXSDKInstance.getContext(), new LocationHelper.LocationCallback() {
                        @Override
                        public void onReceiveLocation(BDLocation location) {
                            super.onReceiveLocation(location);
                            // A fix counts as success only if it has both a province and a city; a
                            // location with coordinates but no city still reports status 0.
                            if (location != null && !TextUtils.isEmpty(location.getProvince()) && !TextUtils.isEmpty(location.getCity())) {
                                resultLocation(1, "获取成功", location, callback);
                            } else {
                                resultLocation(0, "获取失败", null, callback);
                            }
                        }
                    });
                } else {
                    // Status -1 means permission was refused; the page is answered before the
                    // settings dialog opens.
                    resultLocation(-1, "取消了地理定位服务的权限，请前往“设置”进行开启", null, callback);
                    PermissionUtil.showSettingsDialog(mWXSDKInstance.getContext(), "请前往开启\"定位\"功能", "去开启", "暂不开启");
                }
            }
        });
    }

    /**
     * Status is sent as a string ("1", "0" or "-1"). The data map with coordinates, province, city
     * and district is added only when a location is given, so failures carry just status and
     * descr.
     */
    public void resultLocation(int status, String descr, BDLocation location, JSCallback callback) {
        Map<String, Object> result = new HashMap<>();
        result.put("status", String.valueOf(status));
        result.put("descr", descr);
        if (location != null) {
            Map<String, String> data = new HashMap<>();
            data.put("longitude", String.valueOf(location.getLongitude()));
            data.put("latitude", String.valueOf(location.getLatitude()));
            data.put("province", location.getProvince());
            data.put("city", location.getCity());
            data.put("district", location.getDistrict());
            result.put("data", data);
        }
        try {
            callback.invoke(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
