/*
 * Locates the device once, marks that position on a map, then runs a nearby keyword search and
 * drops a marker for each result. onCreate builds the map, location client, search and
 * marker-click handler, then starts locating. The location listener handles only the first
 * in-range fix, and the search reply it triggers goes to the result listener, which fills resList.
 * Each marker's z-index carries its meaning: 99 is the device position, and 0 upward are indexes
 * into resList, which the click handler uses to pick the bubble text. One inflated bubble view is
 * reused for every info window.
 */
package com.neusoft.tianjin.function.syyb.lbssearch.loc;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.application.MyApplication;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.lbssearch.entity.LLitudeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: BaiduMapInstitutionNearByActivity
 * @Description: 附近的所有型-经办机构
 *
 */
public class BaiduMapInstitutionNearByActivity extends SiActivity {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private InfoWindow mInfoWindow;

    private View overLayView;
    private OverlayOptions overlayOptions;
    private TextView popupText;

    private MyLocationListener mMyLocationListener;
    private MyOnGetPoiSearchResultListener mMyOnGetPoiSearchResultListener;
    private EmptyOnInfoWindowClickListener mEmptyOnInfoWindowClickListener;

    private LocationClient mLocationClient;
    /**
     * Set on the first accepted fix, so later callbacks neither clear the map nor start another
     * search.
     */
    private boolean isLocationDone = false;

    private PoiSearch mPoiSearch = null;
    /**
     * Results of the latest search, in the order of their markers' z-indexes; null until a
     * successful reply arrives.
     */
    private List<PoiInfo> resList;

    // 参数
    private String poiKeyword;

    // Marker判断参数
    private int locError = 0; // 定位失败次数
    /**
     * Z-index of the marker whose bubble is showing. It starts at 99 to match the bubble shown
     * with the device marker, so tapping that marker first does not rebuild it.
     */
    private int curMarker = MY_LOCATION_ZINDEX;
    private static final String MY_LOCATION_TXT = "我的位置"; // 我的位置的弹出文本
    private static final int MY_LOCATION_ZINDEX = 99; // 我的位置的ZIndex

    // 地图中心
    private static final double DEFAULT_MAP_CENTER_LATITUDE = 39.121339;
    private static final double DEFAULT_MAP_CENTER_LONGTITUDE = 117.208973;


    // POI搜索默认值
    private static final int POI_SEARCH_RADIUS = 30000;    // 搜索半径，单位米
    /**
     * Requested page size; with 20 results per page the POI z-indexes 0 to 19 stay below the
     * device marker's 99.
     */
    private static final int POI_SEARCH_PAGE_CAPACITY = 20;// 每页检索条数
    private static final int POI_SEARCH_PAGE_NUM = 0;//页码，从0起


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_map_institution_near_me);

        // 参数设置（硬编码）
        poiKeyword = "社保";
        String actionBarTitle = "附近的经办机构";

        // 返回按钮
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, actionBarTitle);
        // initView, initData and initEvent are empty here, so all setup happens in initMapView.
        initMapView();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    /**
     * @Title: initMapView
     * @Description: 初始化地图
     */
    private void initMapView() {
        // 初始化Map
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();

        LLitudeEntity ll = new LLitudeEntity();
        ll.setLatitude(DEFAULT_MAP_CENTER_LATITUDE);
        ll.setLongitude(DEFAULT_MAP_CENTER_LONGTITUDE);

        // The map is centred on the fixed default coordinates at zoom 14 until a location fix
        // moves it.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(ll.getLatitude(), ll.getLongitude())));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(14.0f));

        // 初始化定位
        mLocationClient = new LocationClient(MyApplication.getInstance());
        mMyLocationListener = new MyLocationListener();
        // The listener is registered before the client is started at the end of this method.
        mLocationClient.registerLocationListener(mMyLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度
        option.setCoorType("bd09ll");                           // 坐标系
        option.setScanSpan(0);                                  // 定位扫描间隔,0则不扫描
        option.setIsNeedAddress(true);                          // 需要地址
        option.setOpenGps(true);                                // 打开GPS
        mLocationClient.setLocOption(option);

        // 设置定位自定义图标
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, false,
                BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding)
        ));

        // POI检索
        mPoiSearch = PoiSearch.newInstance();
        mMyOnGetPoiSearchResultListener = new MyOnGetPoiSearchResultListener();
        // Search replies go to MyOnGetPoiSearchResultListener, which adds the result markers.
        mPoiSearch.setOnGetPoiSearchResultListener(mMyOnGetPoiSearchResultListener);

        // InfoWindow
        overLayView = getLayoutInflater().inflate(
                R.layout.custom_text_view, null);
        // This shared TextView is rewritten before each bubble is built, because fromView renders
        // the view's current content into a bitmap.
        popupText = (TextView) overLayView.findViewById(R.id.textcache);
        mEmptyOnInfoWindowClickListener = new EmptyOnInfoWindowClickListener();

        // Marker点击事件
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // A tap on the marker whose bubble is already up is ignored. Otherwise the old
                // bubble is hidden and a new one is built at the tapped marker, offset by minus
                // pop_margin on the y axis.
                if (curMarker != marker.getZIndex()) {
                    mBaiduMap.hideInfoWindow();
                    if (marker.getZIndex() == MY_LOCATION_ZINDEX) {
                        // 我的位置
                        curMarker = marker.getZIndex();
                        popupText.setText(MY_LOCATION_TXT);
                        mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(overLayView),
                                marker.getPosition(), -1 * (int) getResources().
                                getDimension(R.dimen.pop_margin),
                                mEmptyOnInfoWindowClickListener);
                        mBaiduMap.showInfoWindow(mInfoWindow);
                    } else {
                        // 附近的其他经办机构
                        curMarker = marker.getZIndex();
                        // For POI markers the z-index doubles as the list index: the marker with
                        // z-index 3 shows resList.get(3).name.
                        popupText.setText(resList.get(marker.getZIndex()).name);
                        mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(overLayView),
                                marker.getPosition(), -1 * (int) getResources().
                                getDimension(R.dimen.pop_margin),
                                mEmptyOnInfoWindowClickListener);
                        mBaiduMap.showInfoWindow(mInfoWindow);
                    }
                }
                return false;
            }
        });

        // 开启定位
        mLocationClient.start();
    }


    // 定位监听器
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 如果没有结果，或者地图不存在，停止定位并跳过本次定位结果处理
            if (location == null || mMapView == null) {
                mLocationClient.stop();
                return;
            }
            // 只处理中国区域内的定位结果
            if (location.getLatitude() >= 3.51 && location.getLatitude() <= 53.33 && location.getLongitude() >= 73.33 && location.getLongitude() <= 135.05) {
                if (!isLocationDone) {
                    // The flag is set before the work, so only the first accepted fix is processed
                    // even if the client keeps reporting.
                    isLocationDone = true;

                    // 清空图层
                    mBaiduMap.clear();

                    // 地图定位
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                            .latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();
                    mBaiduMap.setMyLocationData(locData);

                    // 生成定位泡泡
                    popupText.setText(MY_LOCATION_TXT);
                    LatLng ll = new LatLng(location.getLatitude(), location
                            .getLongitude());
                    // The device marker uses z-index 99, which the click handler treats as the
                    // device position rather than a resList index.
                    overlayOptions = new MarkerOptions().position(ll)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding)).zIndex(MY_LOCATION_ZINDEX)
                            .draggable(false);
                    mBaiduMap.addOverlay(overlayOptions);
                    mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(overLayView), ll, -1 * (int) getResources().getDimension(R.dimen.pop_margin),
                            mEmptyOnInfoWindowClickListener);
                    mBaiduMap.showInfoWindow(mInfoWindow);
                    // The map pans to the fix and keeps zoom 14. A nearby search for the keyword
                    // then goes out around the same point: 30000 m radius, first page of 20,
                    // nearest first.
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(ll));

                    // 开启POI搜索
                    mPoiSearch.searchNearby(new PoiNearbySearchOption()
                            .keyword(poiKeyword)
                            .location(
                                    new LatLng(location.getLatitude(), location
                                            .getLongitude()))
                            .radius(POI_SEARCH_RADIUS).pageNum(POI_SEARCH_PAGE_NUM).pageCapacity(POI_SEARCH_PAGE_CAPACITY)
                            .sortType(PoiSortType.distance_from_near_to_far));
                }
            } else {
                // Out-of-range fixes are counted, and the sixth one stops the client because
                // locError reaches 6, which is greater than 5.
                locError++;
                if (locError > 5) {
                    mLocationClient.stop();
                }
            }
        }
    }

    // POI搜索监听器
    private class MyOnGetPoiSearchResultListener implements OnGetPoiSearchResultListener {
        @Override
        public void onGetPoiResult(PoiResult result) {
            // 获取POI检索结果
            if (result == null
                    || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                // A null reply or RESULT_NOT_FOUND shows a long toast and adds no markers. Other
                // non-success codes match neither branch and produce nothing.
                Toast.makeText(BaiduMapInstitutionNearByActivity.this,
                        "未找到结果", Toast.LENGTH_LONG).show();
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // resList is replaced rather than appended, so marker z-index i matches entry i of
                // this reply.
                resList = new ArrayList<PoiInfo>();
                resList.addAll(result.getAllPoi());
                for (int i = 0; i < resList.size(); i++) {
                    // Markers are added on top of the device marker without clearing the map.
                    overlayOptions = new MarkerOptions().position(resList.get(i).location)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding)).zIndex(i)
                            .draggable(false);
                    mBaiduMap.addOverlay(overlayOptions);
                }
            }
        }

        // 详细POI检索未使用
        @Override
        public void onGetPoiDetailResult(PoiDetailResult result) {
        }
    }

    // 空Window点击事件
    private class EmptyOnInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {
        /**
         * Passed to every InfoWindow here; tapping a bubble does nothing.
         */
        @Override
        public void onInfoWindowClick() {
        }
    }


    @Override
    protected void onPause() {
        // The MapView lifecycle is forwarded so the map pauses and resumes with the activity.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Location updates stop before the search and map are destroyed, since the location
        // listener uses both.
        mLocationClient.unRegisterLocationListener(mMyLocationListener);
        mLocationClient.stop();
        mPoiSearch.destroy();
        mMapView.onDestroy();
        super.onDestroy();
    }


}
