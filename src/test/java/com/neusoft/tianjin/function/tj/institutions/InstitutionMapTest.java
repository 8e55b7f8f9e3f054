/*
 * Covers the service-institution list, one institution shown on the map, and the nearby-agency
 * map, using the Backend and the map SDK classes as the app calls them. list() opens the
 * institution list for the orgtype passed in the TYPEID extra. Because responses arrive
 * asynchronously, each test polls with Backend.waitFor until an adapter count, a started intent, a
 * toast or a marker count shows the answer has landed. Some tests edit the "institutions" array in
 * insurance.json before the screen opens, and tearDown resets the device location that one test
 * moves.
 */
package com.neusoft.tianjin.function.tj.institutions;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.lbssearch.loc.BaiduMapInstitutionNearByActivity;
import com.neusoft.tianjin.function.syyb.lbssearch.loc.BaiduMapLocateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.gov.hrss.tj.Backend;

import static com.neusoft.tianjin.function.syyb.SyybScreens.pullUp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Service institutions by type, one of them on the map, and the places near the device, against
 * the stand-in backend and the map SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InstitutionMapTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        // Restores the default position, the same latitude the nearby test expects as the map
        // centre, after nothingNearTheDeviceSaysSo moves the device.
        LocationClient.setDeviceLocation(new BDLocation(39.117, 117.200, 30f));
    }

    private static ServiceInstitutionActivity list(String type) {
        Intent intent = new Intent().putExtra(ServiceInstitutionActivity.TYPEID, type);
        return Robolectric.buildActivity(ServiceInstitutionActivity.class, intent).setup().get();
    }

    /** Waits for the screen to start another (after the detail arrives). */
    private static Intent waitForStart(final android.app.Activity screen) {
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                // peek does not consume the intent, so getNextStartedActivity below still returns
                // it.
                return shadowOf(screen).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(screen).getNextStartedActivity();
    }

    private static BaiduMap map(android.app.Activity screen) {
        return ((MapView) screen.findViewById(R.id.bmapView)).getMap();
    }

    @Test
    public void institutionsOfATypeInTianjinThenOneOnTheMap() {
        ServiceInstitutionActivity screen = list("1");
        final ListView rows = ((PullToRefreshListView) screen.findViewById(R.id.listViewContent)).getRefreshableView();
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                // More than one, because the list keeps a header row even when empty, as
                // aTypeWithoutInstitutionsSaysSo shows with a count of 1.
                return rows.getAdapter().getCount() > 1;
            }
        });
        // one header row, then the three Tianjin agencies (not the one in Shijiazhuang)
        assertEquals(4, rows.getAdapter().getCount());
        // Position 1 is the first institution, since position 0 is the header.
        TextView first = (TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.txtItem);
        assertEquals("天津市社会保险基金管理中心", first.getText().toString());

        // Clicking the third institution leads to a detail request, and the map screen is started
        // only after that answer arrives.
        rows.performItemClick(null, 3, 3);
        Intent intent = waitForStart(screen);
        assertEquals(BaiduMapLocateActivity.class.getName(), intent.getComponent().getClassName());
        BaiduMapLocateActivity mapScreen = Robolectric.buildActivity(BaiduMapLocateActivity.class, intent).setup().get();
        BaiduMap map = map(mapScreen);
        // The map is centred on the chosen institution at zoom 14, with one marker and its name in
        // the info window.
        assertEquals(39.0179, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(117.7012, map.getMapStatus().target.longitude, 1e-9);
        assertEquals(14f, map.getMapStatus().zoom, 0f);
        assertEquals(1, map.getMarkers().size());
        assertEquals(39.0179, map.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals("滨海新区社会保险经办中心", map.getInfoWindow().getBitmapDescriptor().getText());
    }

    @Test
    public void aPullUpBringsTheNextPageOfInstitutions() {
        ArrayNode places = (ArrayNode) Backend.server().data().file("insurance.json").get("institutions");
        // Nine type-1 Tianjin entries are added to the three already present, making twelve to
        // page through.
        for (int i = 1; i <= 9; i++) {
            places.addObject().put("infoid", "L20" + i).put("orgtype", "1").put("regioncode", "120101")
                    .put("orgname", "和平区社保服务站" + i).put("address", "天津市和平区").put("longitude", "117.19").put("latitude", "39.11");
        }
        ServiceInstitutionActivity screen = list("1");
        ListView rows = ((PullToRefreshListView) screen.findViewById(R.id.listViewContent)).getRefreshableView();
        // Eleven rows are the header plus a first page of ten of the twelve institutions.
        waitForRows(rows, 11);
        pullUp(screen, R.id.listViewContent);
        // The pull-up loads the remaining two: 1 + 10 + 2 = 13.
        waitForRows(rows, 13);
    }

    private static void waitForRows(final ListView rows, final int count) {
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                // Uses an exact count, so a page that overshoots keeps the wait from ever being
                // met.
                return rows.getAdapter().getCount() == count;
            }
        });
    }

    @Test
    public void aTypeWithoutInstitutionsSaysSo() {
        ((ArrayNode) Backend.server().data().file("insurance.json").get("institutions")).removeAll();
        ServiceInstitutionActivity screen = list("2");
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                // With the array emptied, the screen reports that there is no data, and the list
                // keeps only its header.
                return "无此区域数据".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(1, ((PullToRefreshListView) screen.findViewById(R.id.listViewContent)).getRefreshableView()
                .getAdapter().getCount());
    }

    @Test
    public void agenciesNearTheDeviceNearestFirst() {
        BaiduMapInstitutionNearByActivity screen = Robolectric.buildActivity(BaiduMapInstitutionNearByActivity.class).setup().get();
        final BaiduMap map = map(screen);
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                // More than one, because the device's own marker is added before the agencies
                // arrive.
                return map.getMarkers().size() > 1;
            }
        });
        List<Marker> markers = map.getMarkers();
        // me, then the 2 social-insurance agencies (not the pharmacies or the hospitals)
        assertEquals(3, markers.size());
        Marker me = markers.get(0);
        // The device's own marker is the first one and carries z-index 99. The map centres on the
        // default device latitude, and the info window opens on it.
        assertEquals(99, me.getZIndex());
        assertEquals(39.117, map.getMapStatus().target.latitude, 1e-9);
        assertEquals("我的位置", map.getInfoWindow().getBitmapDescriptor().getText());

        // Tapping a marker moves the info window to that place, and tapping the device marker
        // brings its label back.
        map.tapMarker(markers.get(1));
        assertEquals("天津市社会保险基金管理中心", map.getInfoWindow().getBitmapDescriptor().getText());
        map.tapMarker(markers.get(2));
        assertEquals("南开区社会保险经办中心", map.getInfoWindow().getBitmapDescriptor().getText());
        map.tapMarker(me);
        assertEquals("我的位置", map.getInfoWindow().getBitmapDescriptor().getText());
    }

    @Test
    public void nothingNearTheDeviceSaysSo() {
        // Shijiazhuang: no agency of the data within 30 km
        LocationClient.setDeviceLocation(new BDLocation(38.0428, 114.5149, 30f));
        BaiduMapInstitutionNearByActivity screen = Robolectric.buildActivity(BaiduMapInstitutionNearByActivity.class).setup().get();
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return "未找到结果".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Only the device's own marker remains when nothing lies near.
        assertEquals(1, map(screen).getMarkers().size());
    }
}
