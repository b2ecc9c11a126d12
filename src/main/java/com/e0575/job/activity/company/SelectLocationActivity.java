/*
 * Lets the user pick a company address on a Baidu map and returns it as CompanyLocation JSON via
 * finishWithData. A device fix centres the map on the user, and reverse geocoding that point fills
 * the list with nearby places; tapping the map or a map place drops a marker there and geocodes
 * that point instead. Choosing a list item returns its name, address and coordinates, while save
 * returns only the typed address text. baiduMap is set in initViews and used by initMap, so
 * onCreate must call them in that order; geoCoder lives from initMap to onDestroy.
 */
package com.e0575.job.activity.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.e0575.job.R;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.adapter.company.SelectLocationAdapter;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.bean.company.CompanyLocation;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.ButtonStateUtil;
import com.e0575.job.util.InputFilterUtils;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.LocationHelper;
import com.e0575.job.util.LogUtil;
import com.e0575.job.view.keyboard.utils.TextWatcherAdapter;
import com.e0575.job.view.recycleview.NoChangeItemAnimator;

public class SelectLocationActivity extends BaseActivity {
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.mapview)
    MapView mMapView;
    @BindView(R.id.recyclerview_bottom)
    RecyclerView recyclerviewBottom;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Latest device fix taken in the location callback; moveToMyLocation reads it and must not run
     * while it is null.
     */
    private BDLocation myLocation;
    private GeoCoder geoCoder;
    private BaseRecyclerViewAdapter adapter;
    private BaiduMap baiduMap;
    /**
     * Checked before a fix from LocationHelper is applied.
     */
    private boolean firstLocate = true;

    /**
     * 生成一个将要跳转到本 Activity 的 Intent
     *
     * @param context 来自的 context
     * @return Intent
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, SelectLocationActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        ButterKnife.bind(this);
        initViews();
        // Runs after initViews because it registers a click listener on baiduMap, which initViews
        // assigns.
        initMap();
    }

    private void initViews() {
        setTextViewContent(R.id.title, "选择公司地址");
        setTextViewContent(R.id.tv_right, "保存");
        baiduMap = mMapView.getMap();
        // The map's location layer must be on for setMyLocationData in moveToMyLocation to show
        // the user's position.
        baiduMap.setMyLocationEnabled(true);
        mMapView.showZoomControls(false);
        recyclerviewBottom.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewBottom.setItemAnimator(new NoChangeItemAnimator());
        adapter = new SelectLocationAdapter();
        adapter.bindToRecyclerView(recyclerviewBottom);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter's items are the PoiInfo list put there by the reverse geocode
                // callback, hence the cast.
                PoiInfo poiInfo = (PoiInfo) adapter.getData().get(position);
                CompanyLocation location = new CompanyLocation();
                location.name = poiInfo.name;
                location.address = poiInfo.address;
                location.latitude = poiInfo.location.latitude;
                location.longitude = poiInfo.location.longitude;
                // The result carries no doorplate; PublishJobLocationActivity keeps its own
                // doorplate text.
                finishWithData(JsonUtil.toJson(location));
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
        // Uses the same address length limit as the doorplate box on the publishing screen.
        InputFilterUtils.setMaxLength(etContent, AppConfig.getAddressMaxLength());
        etContent.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                updateSaveButton();
            }
        });
        // Sets the starting state: the box begins empty, so save starts disabled until text is
        // typed.
        updateSaveButton();
    }

    public void showMarker(LatLng latLng) {
        // Clearing first removes the previous tap's marker, so only one marker is on the map at a
        // time.
        baiduMap.clear();
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.publish_job_mark);
        MarkerOptions option = new MarkerOptions().
                position(latLng).
                draggable(false).
                icon(bitmap);
        baiduMap.addOverlay(option);
        // Each tapped point refreshes the nearby-places list through the geocoder.
        reverseGeocode(latLng);
    }

    private void initMap() {
        geoCoder = GeoCoder.newInstance();
        LocationHelper.requestLocation(getApplicationContext(), new LocationHelper.LocationCallback() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // mMapView is nulled in onDestroy, so a fix that arrives after destroy is ignored.
                if (location != null && mMapView != null) {
                    if (firstLocate) {
                        myLocation = location;
                        updateLocationConfig(true);
                        LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                        // Geocoding the fix fills the list with places around the user before any
                        // tap.
                        reverseGeocode(ll);
                    }
                    LogUtil.debug("location.getLongitude() " + location.getLongitude() + " location.getLatitude() " + location.getLatitude());
                }
            }
        });
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                LogUtil.debug("onMapClick  latLng.getLongitude() " + latLng.longitude + " latLng.getLatitude() " + latLng.latitude);
                showMarker(latLng);
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                LogUtil.debug("onMapPoiClick  mapPoi.getLongitude() " + mapPoi.getPosition().longitude + " mapPoi.getLatitude() " + mapPoi.getPosition().latitude);
                showMarker(mapPoi.getPosition());
            }
        });
        //设置地址变化监听，得到新坐标后需要做的操作
        OnGetGeoCoderResultListener geoListener = new OnGetGeoCoderResultListener() {
            //地理编码查询结果回调函数
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                LogUtil.debug("onGetGeoCodeResult");
            }

            // 反地理编码查询结果回调函数
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                LogUtil.debug("onGetReverseGeoCodeResult " + (result.getPoiList() != null ? result.getPoiList().size() : ""));
                // A failed lookup returns early and leaves the previous list on screen.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                String address = result.getAddress();
                String baseCity = result.getCityCode() + ""; //百度的城市Id
                // Replaces the list with the places found around the geocoded point.
                adapter.setNewData(result.getPoiList());
            }
        };
        geoCoder.setOnGetGeoCodeResultListener(geoListener);
    }

    public void reverseGeocode(LatLng latLng) {
        // Asks for places within a 1000-metre radius of the point; results come back in
        // onGetReverseGeoCodeResult.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng).radius(1000));
    }

    private void updateLocationConfig(boolean isFollow) {
        if (myLocation != null) {
            BitmapDescriptor currentMarker = BitmapDescriptorFactory.fromResource(R.drawable.publish_job_index);
            // NORMAL mode with direction off draws the fix as a fixed marker without turning the
            // map to follow it.
            MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, currentMarker);
            baiduMap.setMyLocationConfiguration(config);
            moveToMyLocation();
        }
    }

    /**
     * Precondition: myLocation is set. The clear button calls this once a fix has come.
     */
    public void moveToMyLocation() {
        // Accuracy is the fix radius, so the map's accuracy circle matches the fix.
        MyLocationData locData = new MyLocationData.Builder().accuracy(myLocation.getRadius())
                .direction(myLocation.getDirection()).latitude(myLocation.getLatitude())
                .longitude(myLocation.getLongitude()).build();
        baiduMap.setMyLocationData(locData);
        LatLng ll = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 18 is set with the target so each recentre shows the same close street view.
        builder.target(ll).zoom(18.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }


    @OnClick({R.id.left, R.id.tv_right, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tv_right:
                // Only the typed text is returned, with no name or coordinates.
                CompanyLocation location = new CompanyLocation();
                location.address = etContent.getText().toString();
                finishWithData(JsonUtil.toJson(location));
                break;
            case R.id.iv_clear:
                // Guards the precondition of moveToMyLocation, so a tap before any fix does
                // nothing.
                if (myLocation != null) {
                    moveToMyLocation();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // MapView has to receive the activity's lifecycle calls to run its rendering.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The location layer is turned off before the map view is destroyed and nulled; the null
        // field then makes a late fix skip its map work.
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        // Releases the geocoder created in initMap.
        geoCoder.destroy();
        geoCoder = null;
        super.onDestroy();
    }

    public void updateSaveButton() {
        // Save is enabled only while the address box has text.
        boolean isSelect = (etContent.getText().length() != 0);
        ButtonStateUtil.setEnabled(getActivity(), tvRight, isSelect);
    }
}
