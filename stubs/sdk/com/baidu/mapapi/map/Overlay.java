package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's Overlay (the SDK can't be had): something drawn on the map.
 */
public abstract class Overlay {

    int zIndex;

    public int getZIndex() {
        return zIndex;
    }
}
