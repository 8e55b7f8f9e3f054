package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu search SDK's PoiSortType (the SDK can't be had).
 */
public enum PoiSortType {
    comprehensive, distance_from_near_to_far
}
