package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's OverlayOptions (the SDK can't be had): what an overlay is
 * made from.
 */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
