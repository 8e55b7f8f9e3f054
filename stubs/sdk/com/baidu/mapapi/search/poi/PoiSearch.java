/*
 * Answers nearby searches from the bundled places.json rather than from Baidu's online place
 * service, so results never depend on the network.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's PoiSearch (the place-search service can't be had). A nearby
 * search is answered from the places in places.json beside this class (name, category, address,
 * position): those whose name or category holds the keyword and that lie within the radius, nearest
 * first when asked, one page of them. The answer reaches the listener on the main thread.
 */
public class PoiSearch {

    private static final double EARTH_RADIUS = 6371000d;
    private static List<JsonNode> places;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    /** Sends the search; false if the option lacks a keyword or a location. */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.keyword == null || option.location == null) {
            return false;
        }
        // The search runs at once on the calling thread here; only the delivery of its result is
        // posted to the main looper.
        final PoiResult result = search(option);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    private static PoiResult search(PoiNearbySearchOption option) {
        final LatLng centre = option.location;
        List<JsonNode> found = new ArrayList<JsonNode>();
        for (JsonNode place : places()) {
            // Matching is a plain, case-sensitive substring test on name and category, where the
            // online service does its own keyword matching.
            boolean matches = place.path("name").asText().contains(option.keyword)
                    || place.path("category").asText().contains(option.keyword);
            if (matches && distance(centre, position(place)) <= option.radius) {
                found.add(place);
            }
        }
        // The comprehensive sort leaves places in file order here; the online service ranks them
        // itself.
        if (option.sortType == PoiSortType.distance_from_near_to_far) {
            Collections.sort(found, new Comparator<JsonNode>() {
                @Override
                public int compare(JsonNode a, JsonNode b) {
                    return Double.compare(distance(centre, position(a)), distance(centre, position(b)));
                }
            });
        }
        int from = option.pageNum * option.pageCapacity;
        if (option.pageNum < 0 || option.pageCapacity <= 0 || from >= found.size()) {
            return new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, found.size());
        }
        List<PoiInfo> page = new ArrayList<PoiInfo>();
        for (JsonNode place : found.subList(from, Math.min(found.size(), from + option.pageCapacity))) {
            PoiInfo info = new PoiInfo();
            info.uid = place.path("uid").asText();
            info.name = place.path("name").asText();
            info.address = place.path("address").asText();
            info.location = position(place);
            page.add(info);
        }
        return new PoiResult(SearchResult.ERRORNO.NO_ERROR, page, found.size());
    }

    private static LatLng position(JsonNode place) {
        return new LatLng(place.path("latitude").asDouble(), place.path("longitude").asDouble());
    }

    /** Great-circle distance in metres. */
    static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static synchronized List<JsonNode> places() {
        if (places == null) {
            List<JsonNode> list = new ArrayList<JsonNode>();
            InputStream in = PoiSearch.class.getResourceAsStream("places.json");
            if (in == null) {
                throw new IllegalStateException("places.json is not on the class path");
            }
            try {
                for (JsonNode place : new ObjectMapper().readTree(in)) {
                    list.add(place);
                }
                in.close();
            } catch (IOException e) {
                throw new IllegalStateException("places.json", e);
            }
            places = list;
        }
        return places;
    }
}
