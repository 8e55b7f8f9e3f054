package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocationListener (the SDK can't be had).
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
