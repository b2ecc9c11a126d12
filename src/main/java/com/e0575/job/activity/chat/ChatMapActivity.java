/*
 * Shows a destination passed in by the intent on a map, with the user's distance to it. It can
 * also open a transit route from the current position to the destination in the Baidu Maps app.
 * newIntent stores latitude, longitude and name under the keys "0", "1" and "2", and onCreate
 * reads them back. Each location fix updates the distance text, the my-location layer, the camera
 * and the destination marker. currentLocation stays null until the first fix, and the route button
 * checks it.
 */
package com.e0575.job.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.e0575.job.R;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.util.ColorUtils;
import com.e0575.job.util.DistanceUtils;
import com.e0575.job.util.LocationHelper;
import com.e0575.job.util.LogUtil;
import com.e0575.job.util.NotificationUtil;
import com.e0575.job.util.ToastUtil;
import com.flyco.roundview.RoundTextView;

public class ChatMapActivity extends BaseActivity {

    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.mapview)
    MapView mapview;
    @BindView(R.id.top_bar_parent)
    RelativeLayout topBarParent;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_next)
    RoundTextView tvNext;

    /**
     * Package name used to check whether the Baidu Maps app is installed before opening a route.
     */
    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";

    /**
     * Destination coordinates read from the intent; missing extras leave them at 0.
     */
    private double latitude;
    private double longitude;
    private String destinationName;
    private LatLng destination;
    private BaiduMap baiduMap;
    /**
     * Most recent fix, null until the location callback runs.
     */
    private BDLocation currentLocation;

    public static Intent newIntent(Context context, double latitude, double longitude, String destinationName) {
        Intent intent = new Intent(context, ChatMapActivity.class);
        intent.putExtra("0", latitude);
        intent.putExtra("1", longitude);
        intent.putExtra("2", destinationName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_map);
        ButterKnife.bind(this);
        latitude = getIntent().getDoubleExtra("0", 0);
        longitude = getIntent().getDoubleExtra("1", 0);
        destinationName = getIntent().getStringExtra("2");
        tvName.setText(destinationName);
        right.setVisibility(View.GONE);
        // On API 23 and later, the top bar is moved down by the status bar height by changing its
        // existing layout params in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) topBarParent.getLayoutParams();
            params.setMargins(0, ColorUtils.getStatusBarHeight(getActivity()), 0, 0);
        }
        initMap();
    }

    private void initMap() {
        destination = new LatLng(latitude, longitude);
        baiduMap = mapview.getMap();
        baiduMap.setMyLocationEnabled(true);

        LocationHelper.requestLocation(getApplicationContext(), new LocationHelper.LocationCallback() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location != null) {
                    // The distance comes from DistanceUtils, using the fix as the first point and
                    // the destination as the second, and the text appends "km" to it.
                    tvData.setText("距离当前位置" +DistanceUtils.getDistance(location.getLatitude(), location.getLongitude(), latitude, longitude)+"km");
                    currentLocation = location;
                    updateMyLocation();
                    // markDestination clears the map before adding its marker, so repeated fixes
                    // leave a single destination marker.
                    markDestination(destination);
                    LogUtil.debug("location.getLongitude() " + location.getLongitude() + " location.getLatitude() " + location.getLatitude());
                }
            }
        });
    }

    /**
     * Requires currentLocation to be non-null. The dot is placed at the fix, but the camera is
     * centered on the destination coordinates at zoom 18.
     */
    public void updateMyLocation() {
        MyLocationData myLocationData = new MyLocationData.Builder()
                .accuracy(currentLocation.getRadius())
                .direction(currentLocation.getDirection()).latitude(currentLocation.getLatitude())
                .longitude(currentLocation.getLongitude()).build();
        baiduMap.setMyLocationData(myLocationData);
        LatLng target = new LatLng(latitude, longitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(target).zoom(18.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Removes all overlays, then adds one fixed marker at latLng.
     */
    public void markDestination(LatLng latLng) {
        baiduMap.clear();
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.publish_job_mark);
        MarkerOptions option = new MarkerOptions().position(latLng).draggable(false).icon(bitmap);
        baiduMap.addOverlay(option);
    }


    @Override
    protected void onResume() {
        mapview.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapview.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Turns off the my-location layer before destroying the map, then nulls the view
        // reference.
        baiduMap.setMyLocationEnabled(false);
        mapview.onDestroy();
        mapview = null;
        super.onDestroy();
    }

    @OnClick({R.id.left, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tv_next:
                // If the app is installed but no fix has arrived yet, a toast is shown and no
                // route is opened.
                if (NotificationUtil.isAppInstalled(getActivity(), BAIDU_MAP_PACKAGE)) {
                    if (currentLocation == null) {
                        ToastUtil.show("获取失败");
                        break;
                    }
                    LatLng start = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                    LatLng end = new LatLng(latitude, longitude);
                    // Builds a transit route from the fix to the destination using the recommended
                    // bus strategy.
                    RouteParaOption option = new RouteParaOption()
                            .startPoint(start)
                            .endPoint(end)
                            .busStrategyType(RouteParaOption.EBusStrategyType.bus_recommend_way);
                    // A failure to open the route is told to the user. BaiduMapRoutePlan.finish runs
                    // afterwards whether or not opening threw.
                    try {
                        BaiduMapRoutePlan.openBaiduMapTransitRoute(option, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show("打开百度地图失败");
                    }
                    BaiduMapRoutePlan.finish(this);
                }else {
                    ToastUtil.show("百度地图未安装");
                }
                break;
            default:
                break;
        }
    }
}
