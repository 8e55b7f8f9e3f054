package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu search SDK's PoiInfo (the SDK can't be had): one place found.
 */
public class PoiInfo {

    public String uid;
    public String name;
    public String address;
    public LatLng location;
}
