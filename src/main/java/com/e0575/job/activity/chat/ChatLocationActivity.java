/*
 * Lets the user pick a location and returns it to the caller as a JSON CompanyLocation through
 * finishWithData. On creation the views and the two lists are set up first, then the search
 * objects and a location request. A location fix centers the map and reverse-geocodes the
 * position, and the nearby POIs it returns fill the bottom list. Tapping the map or a map POI
 * drops a marker and reverse-geocodes that point instead. Typed text asks for keyword suggestions
 * in the fix's city, then a detail search on their uids fills the search list. Tapping either
 * list, or the right title button, ends the screen with the chosen location.
 */
package com.e0575.job.activity.chat;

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
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.e0575.job.R;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.adapter.chat.ChatLocationAdapter;
import com.e0575.job.adapter.company.SelectLocationAdapter;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.bean.company.CompanyLocation;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.InputFilterUtils;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.KeyboardUtils;
import com.e0575.job.util.LocationHelper;
import com.e0575.job.util.LogUtil;
import com.e0575.job.view.keyboard.utils.TextWatcherAdapter;
import com.e0575.job.view.recycleview.NoChangeItemAnimator;

public class ChatLocationActivity extends BaseActivity {

    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_content_clear)
    TextView tv_content_clear;
    @BindView(R.id.mapview)
    MapView mMapView;
    @BindView(R.id.recyclerview_bottom)
    RecyclerView recyclerviewBottom;
    @BindView(R.id.recyclerview_search)
    RecyclerView recyclerviewSearch;
    @BindView(R.id.divider)
    View divider;

    /**
     * locationAdapter holds PoiInfo items from reverse geocoding and searchAdapter holds
     * PoiDetailInfo items from the detail search. The click handlers cast to these types, so
     * putting another item type into either list would throw ClassCastException on tap.
     */
    private BaseRecyclerViewAdapter locationAdapter;
    private BaseRecyclerViewAdapter searchAdapter;
    /**
     * Read by the location callback to decide whether a fix updates location, centers the map and
     * reloads the nearby list; it starts true.
     */
    private boolean firstLocation = true;
    private BaiduMap baiduMap;
    /**
     * Latest location fix, null until the first callback. searchSuggestions and the iv_clear
     * branch check it; centerOnLocation dereferences it without a check.
     */
    private BDLocation location;
    /**
     * Created in initSearch and destroyed and nulled in onDestroy, so they are usable only between
     * those two calls.
     */
    private GeoCoder geoCoder;
    private PoiSearch poiSearch;
    private SuggestionSearch suggestionSearch;

    /**
     * The picked location comes back through finishWithData as a JSON string of CompanyLocation.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ChatLocationActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_location);
        ButterKnife.bind(this);
        // initView must run first: initSearch registers a click listener on baiduMap, which is
        // assigned only in initView.
        initView();
        initSearch();
    }

    private void initView() {
        setTextViewContent(R.id.title, "选择地址");
        baiduMap = mMapView.getMap();
        // Turns on the my-location layer so the data pushed by centerOnLocation is drawn.
        baiduMap.setMyLocationEnabled(true);
        mMapView.showZoomControls(false);

        recyclerviewBottom.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewBottom.setItemAnimator(new NoChangeItemAnimator());
        locationAdapter = new SelectLocationAdapter();
        locationAdapter.bindToRecyclerView(recyclerviewBottom);
        // Copies the tapped PoiInfo's name, address and coordinates into a CompanyLocation and
        // finishes with it as JSON.
        locationAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PoiInfo info = (PoiInfo) locationAdapter.getData().get(position);
                CompanyLocation location = new CompanyLocation();
                location.name = info.name;
                location.address = info.address;
                location.latitude = info.location.latitude;
                location.longitude = info.location.longitude;
                finishWithData(JsonUtil.toJson(location));
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });

        recyclerviewSearch.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewSearch.setItemAnimator(new NoChangeItemAnimator());
        searchAdapter = new ChatLocationAdapter();
        searchAdapter.bindToRecyclerView(recyclerviewSearch);
        searchAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Search results are PoiDetailInfo, so fields are read through getters rather than
                // the public fields PoiInfo has.
                PoiDetailInfo info = (PoiDetailInfo) searchAdapter.getData().get(position);
                CompanyLocation location = new CompanyLocation();
                location.name = info.getName();
                location.address = info.getAddress();
                location.latitude = info.getLocation().latitude;
                location.longitude = info.getLocation().longitude;
                finishWithData(JsonUtil.toJson(location));
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
        InputFilterUtils.addFilter(etContent, AppConfig.getInputFilter());

        // The search list and its clear button are visible only while the text box has focus;
        // losing focus, for example through the tv_content_clear branch, hides both.
        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (focus) {
                    recyclerviewSearch.setVisibility(View.VISIBLE);
                    tv_content_clear.setVisibility(View.VISIBLE);
                } else {
                    recyclerviewSearch.setVisibility(View.GONE);
                    tv_content_clear.setVisibility(View.GONE);
                }
            }
        });

        etContent.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Empty text clears the list locally and sends no request; any other change,
                // including each keystroke, sends a new suggestion request.
                if (s.length() == 0) {
                    searchAdapter.getData().clear();
                    searchAdapter.notifyDataSetChanged();
                } else {
                    searchSuggestions(String.valueOf(s));
                }
                refreshSearch();
            }
        });

        refreshSearch();
    }

    /**
     * Clearing the map first removes the previous marker, so at most one marker from this method
     * is shown. The reverse geocode then replaces the bottom list with POIs around the tapped
     * point.
     */
    public void markLocation(LatLng latLng) {
        baiduMap.clear();
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.publish_job_mark);
        MarkerOptions option = new MarkerOptions().position(latLng).draggable(false).icon(bitmap);
        baiduMap.addOverlay(option);
        reverseGeocode(latLng);
    }

    private void initSearch() {
        geoCoder = GeoCoder.newInstance();
        poiSearch = PoiSearch.newInstance();
        suggestionSearch = SuggestionSearch.newInstance();

        // Null fixes are ignored, and so are fixes that arrive after onDestroy, because onDestroy
        // sets mMapView to null.
        LocationHelper.requestLocation(getApplicationContext(), new LocationHelper.LocationCallback() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location != null && mMapView != null) {
                    if (firstLocation) {
                        ChatLocationActivity.this.location = location;
                        showMyLocation(true);
                        // Loads POIs around the device position into the bottom list, the same
                        // path a map tap takes through markLocation.
                        reverseGeocode(new LatLng(location.getLatitude(), location.getLongitude()));
                    }
                    LogUtil.debug("location.getLongitude() " + location.getLongitude() + " location.getLatitude() " + location.getLatitude());
                }
            }
        });

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                LogUtil.debug("onMapClick  latLng.getLongitude() " + latLng.longitude + " latLng.getLatitude() " + latLng.latitude);
                markLocation(latLng);
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                LogUtil.debug("onMapPoiClick  mapPoi.getLongitude() " + mapPoi.getPosition().longitude + " mapPoi.getLatitude() " + mapPoi.getPosition().latitude);
                markLocation(mapPoi.getPosition());
            }
        });

        // Only reverse geocoding is requested in this class; the forward-geocode callback just
        // logs.
        OnGetGeoCoderResultListener geoCoderResultListener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                LogUtil.debug("onGetGeoCodeResult");
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                LogUtil.debug("onGetReverseGeoCodeResult " + (result.getPoiList() != null ? result.getPoiList().size() : ""));
                // On an error result the bottom list keeps its previous contents.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    locationAdapter.setNewData(result.getPoiList());
                }
            }
        };
        geoCoder.setOnGetGeoCodeResultListener(geoCoderResultListener);

        OnGetSuggestionResultListener suggestionResultListener = new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                LogUtil.debug("SuggestionResult " + suggestionResult.getAllSuggestions());
                if (suggestionResult.getAllSuggestions() != null) {
                    // Joins every suggestion uid with commas, e.g. uids a, b, c give "a,b,c", so
                    // one detail search covers all suggestions.
                    String poiUid = "";
                    for (int i = 0; i < suggestionResult.getAllSuggestions().size(); i++) {
                        if (i == 0) {
                            poiUid += suggestionResult.getAllSuggestions().get(i).getUid();
                        } else {
                            poiUid += ("," + suggestionResult.getAllSuggestions().get(i).getUid());
                        }
                    }
                    // Its results come back in onGetPoiDetailResult(PoiDetailSearchResult), which
                    // fills the search list.
                    poiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUids(poiUid));
                }
            }
        };
        suggestionSearch.setOnGetSuggestionResultListener(suggestionResultListener);
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                LogUtil.debug("onGetPoiResult " + result.getAllPoi() + result.getAllAddr());
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult result) {
                LogUtil.debug("onGetPoiDetailResult ");
            }

            // The only POI callback that updates the UI; it replaces the search list with the
            // detail results.
            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult result) {
                LogUtil.debug("onGetPoiDetailResult ");
                searchAdapter.setNewData(result.getPoiDetailInfoList());
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult result) {
                LogUtil.debug("onGetPoiIndoorResult ");
            }
        });
    }

    public void searchSuggestions(String key) {
        // With no fix yet, typing sends nothing. citylimit(false) lets suggestions come from
        // outside the fix's city.
        if (location != null) {
            suggestionSearch.requestSuggestion(new SuggestionSearchOption().city(location.getCity()).citylimit(false).keyword(key));
        }
    }

    public void reverseGeocode(LatLng latLng) {
        // Asks for POIs around the point within radius 1000; the answer arrives in
        // onGetReverseGeoCodeResult.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng).radius(1000));
    }

    private void showMyLocation(boolean needMoveCenter) {
        if (location != null) {
            // NORMAL mode keeps the camera where centerOnLocation moves it; false turns the
            // direction display off; the dot uses the publish_job_index drawable.
            MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, BitmapDescriptorFactory.fromResource(R.drawable.publish_job_index));
            baiduMap.setMyLocationConfiguration(config);
            centerOnLocation();
        }
    }

    public void centerOnLocation() {
        // Requires location to be non-null. Pushes the fix's accuracy, direction and position to
        // the my-location layer, then animates the camera to the fix at zoom 18.
        MyLocationData myLocationData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(location.getDirection()).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        baiduMap.setMyLocationData(myLocationData);
        LatLng target = new LatLng(location.getLatitude(), location.getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(target).zoom(18f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    public void refreshSearch() {
    }

    /**
     * Handles clicks for the back icon, the right title button, the text box, its clear button and
     * the recenter icon.
     */
    @OnClick({R.id.left, R.id.tv_right, R.id.et_content, R.id.tv_content_clear, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tv_right:
                // Returns only the typed text as the address; name and coordinates keep
                // CompanyLocation's defaults.
                CompanyLocation location = new CompanyLocation();
                location.address = etContent.getText().toString();
                finishWithData(JsonUtil.toJson(location));
                break;
            case R.id.et_content:
                // Making the box focusable and requesting focus fires the focus listener, which
                // shows the search list, then the keyboard is opened.
                etContent.setFocusable(true);
                etContent.setFocusableInTouchMode(true);
                etContent.requestFocus();
                KeyboardUtils.showKeyboard(getActivity(), etContent);
                break;
            case R.id.tv_content_clear:
                // Turning focusability off drops the box's focus, and the focus listener then
                // hides the search list and the clear button.
                etContent.setFocusable(false);
                etContent.setFocusableInTouchMode(false);
                break;
            case R.id.iv_clear:
                // Guarded because centerOnLocation dereferences location.
                if (this.location != null) {
                    centerOnLocation();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // MapView needs the activity's resume and pause calls passed on to it.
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
        // Turns off the my-location layer before destroying the map. The search objects are
        // destroyed so their result listeners are not called on this finished activity.
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        geoCoder.destroy();
        geoCoder = null;
        suggestionSearch.destroy();
        suggestionSearch = null;
        poiSearch.destroy();
        poiSearch = null;
        super.onDestroy();
    }
}
