package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for the Baidu search SDK's PoiResult (the SDK can't be had): one page of places.
 */
public class PoiResult extends SearchResult {

    private List<PoiInfo> allPoi;
    private int totalPoiNum;

    PoiResult(ERRORNO error, List<PoiInfo> allPoi, int totalPoiNum) {
        this.error = error;
        this.allPoi = allPoi;
        this.totalPoiNum = totalPoiNum;
    }

    /** The places of this page (null when nothing was found). */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    public int getTotalPoiNum() {
        return totalPoiNum;
    }
}
