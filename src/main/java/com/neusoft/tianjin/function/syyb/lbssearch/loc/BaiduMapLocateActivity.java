/*
 * Shows one named place on a map. The caller passes latitude, longitude and a name as string
 * extras; the map is centred on that point at zoom 14, and a marker with a bubble holding the name
 * is drawn there. onCreate runs initView, initData, initBaiduMap and initPop in that order because
 * each step needs the map or the parsed position from an earlier one.
 */
package com.neusoft.tianjin.function.syyb.lbssearch.loc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.tianjin.R;

/**
 * @ClassName: BaiduMapLocateActivity
 * @Description: 显示某个具体地点
 *
 */
public class BaiduMapLocateActivity extends SiActivity {

	/**
	 * Extra keys that callers must set; coordinates are sent as strings and parsed in initData.
	 */
	public static final String STR_EXTRA_LONGIITUDE = "longitude";
	public static final String STR_EXTRA_LATITUDE = "latitude";
	public static final String STR_EXTRA_INSTITUTION_NAME = "institutionName";

	private static final float DEFAULT_ZOOM = 14.0f;

	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private InfoWindow mInfoWindow;
	private Marker mMarker;

	private OverlayOptions overlayOptions;
	private LatLng mLatLng; // parameter get from other activities
	private String longitude, latitude, institutionlName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baidu_map_locate);

		// 标题
		String actionBarTitle = "机构位置";

		// 返回按钮
		SiActionBar.getTitleAndBackActionBar(getActionBar(),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}, actionBarTitle);

		initView();
		initData();
		initEvent();

		initBaiduMap();
		initPop();

	}

	/**
	 * 初始化控件
	 */
	@Override
	public void initView() {
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		Intent intent = getIntent();
		longitude = intent.getStringExtra(STR_EXTRA_LONGIITUDE);
		latitude = intent.getStringExtra(STR_EXTRA_LATITUDE);
		institutionlName = intent.getStringExtra(STR_EXTRA_INSTITUTION_NAME);

		// Both extras must be present numeric strings. A missing extra gives null and
		// Double.valueOf throws NullPointerException, and text such as "abc" throws
		// NumberFormatException, so the activity fails during onCreate.
		mLatLng = new LatLng(Double.valueOf(latitude),
				Double.valueOf(longitude));
	}

	/**
	 * 初始化事件
	 */
	@Override
	public void initEvent() {

	}

	/**
	 * 初始化百度地图
	 */
	private void initBaiduMap() {
		// 初始化百度地图
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(mLatLng));
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(DEFAULT_ZOOM)); // 14为默认地图缩放级别
	}

	/**
	 * 设置自定义泡
	 */
	private void initPop() {
		overlayOptions = new MarkerOptions().position(mLatLng)
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.icon_gcoding)).zIndex(0)
				.draggable(false);
		// addOverlay returns an Overlay; built from MarkerOptions it is a Marker, whose position
		// then anchors the bubble.
		mMarker = (Marker) mBaiduMap.addOverlay(overlayOptions);

		View overLayView = getLayoutInflater().inflate(
				R.layout.custom_text_view, null);
		TextView popupText = (TextView) overLayView.findViewById(R.id.textcache);
		popupText.setText(institutionlName);
		LatLng ll = mMarker.getPosition();
		// The bubble shows the institution name, offset by minus pop_margin on the y axis, and its
		// click listener does nothing.
		mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(overLayView),
				ll, -1 * (int) getResources().getDimension(R.dimen.pop_margin),
				new InfoWindow.OnInfoWindowClickListener() {
					@Override
					public void onInfoWindowClick() {
					}
				});
		mBaiduMap.showInfoWindow(mInfoWindow);

	}

	@Override
	protected void onPause() {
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
		// Only the map view needs releasing here, since this activity uses no location or search
		// client.
		mMapView.onDestroy();
		super.onDestroy();
	}

}
