package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's PoiDetailResult (the SDK can't be had).
 */
public class PoiDetailResult extends SearchResult {
}
